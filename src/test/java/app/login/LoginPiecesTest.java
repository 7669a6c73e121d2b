/*
 * Exercises three login pieces with recording doubles. ContentRefreshListener rebuilds a
 * fragment's content and restarts its login. CustomTabConnection warms a browser service and
 * creates a session on demand. A TaskRunnable kind delivers a Retrofit response or a cancellation.
 * Each double appends to calls, and the assertions compare calls with the exact expected order.
 */
package app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.net.Uri;
import android.os.Binder;
import android.os.Looper;
import android.support.customtabs.ICustomTabsService;
import android.view.View;

import androidx.browser.customtabs.CustomTabsClient;
import androidx.test.core.app.ApplicationProvider;

import calls.ExecutorCallback;
import calls.ExecutorCallbackCall;
import calls.ResponseCallback;

import com.facebook.login.DefaultAudience;
import com.facebook.login.LoginBehavior;
import com.facebook.login.LoginClient;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Call;
import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class LoginPiecesTest {
    private final Context context = ApplicationProvider.getApplicationContext();
    /**
     * Shared log in call order, cleared between phases so each assertion sees only the latest
     * steps.
     */
    private final List<Object> calls = new ArrayList<>();
    private final LoginClient.Request request = new LoginClient.Request(LoginBehavior.NATIVE_WITH_FALLBACK,
            Collections.singleton("email"), DefaultAudience.FRIENDS, "rerequest", "1234", "auth-1");

    /**
     * Overrides the two steps the listener drives so they append to calls instead of building UI
     * or starting a real login; content is the view returned, so its identity can be checked.
     */
    private final class RecordingFragment extends LoginFragment {
        final View content = new View(context);

        @Override
        public View createContentView(boolean isSmartLogin) {
            calls.add("content smart=" + isSmartLogin);
            return content;
        }

        @Override
        public void startLogin(LoginClient.Request request) {
            calls.add(request);
        }
    }

    @Test
    public void useAnotherAccountSwapsTheContentViewAndRestartsTheLogin() {
        RecordingFragment fragment = new RecordingFragment();
        // The dialog double logs the view it is given, so the assertion can confirm it is the one
        // createContentView returned.
        fragment.dialog = new Dialog(context) {
            @Override
            public void setContentView(View view) {
                calls.add(view);
            }
        };
        fragment.currentRequest = request;
        new ContentRefreshListener(fragment).onClick(null, 0);
        // Expected order: the content view is built with smart login off, then set on the dialog,
        // then startLogin gets the fragment's currentRequest.
        assertEquals(List.of("content smart=false", fragment.content, request), calls);

        // With no dialog and no request only the content view is built.
        calls.clear();
        new ContentRefreshListener(new RecordingFragment()).onClick(null, 0);
        assertEquals(List.of("content smart=false"), calls);
        // A null fragment is not guarded against, so onClick fails with NullPointerException.
        assertThrows(NullPointerException.class, () -> new ContentRefreshListener(null).onClick(null, 0));
    }

    @Test
    public void prefetchConnectionWarmsUpMakesOneSessionAndPrefetches() {
        // A one-element array lets the proxy lambda read a value the test flips later; false makes
        // newSession refuse.
        boolean[] sessionGranted = {false};
        Binder binder = new Binder();
        // Stands in for the browser's service: asBinder returns the local binder, newSession
        // reports the flag, and every other call is logged with one argument and reports success.
        ICustomTabsService service = (ICustomTabsService) Proxy.newProxyInstance(ICustomTabsService.class.getClassLoader(),
                new Class<?>[]{ICustomTabsService.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "asBinder":
                            return binder;
                        case "newSession":
                            calls.add("newSession");
                            return sessionGranted[0];
                        default:
                            // Logs the first argument for warmup and the second for other methods,
                            // which for mayLaunchUrl is the URL, giving entries such as "warmup
                            // 0".
                            calls.add(method.getName() + " " + args[method.getName().equals("warmup") ? 0 : 1]);
                            return true;
                    }
                });
        // With the interface attached, asking the binder for ICustomTabsService returns this proxy
        // directly, without IPC.
        binder.attachInterface(service, ICustomTabsService.DESCRIPTOR);
        // These fields are static, so they are reset to keep state from other tests out of this
        // one.
        CustomTabConnection.customTabsClient = null;
        CustomTabConnection.session = null;
        Uri uri = Uri.parse("https://m.facebook.com/dialog/oauth");

        // Before the service connects nothing can be prefetched.
        CustomTabConnection.helper.mayLaunchUrl(uri);
        assertTrue(calls.isEmpty());

        CustomTabConnection connection = new CustomTabConnection();
        ComponentName name = new ComponentName("com.android.chrome", "Service");
        // Makes Robolectric hand this binder to a bindService call for this component.
        shadowOf((Application) context).setComponentNameAndServiceForBindService(name, binder);
        CustomTabsClient.bindCustomTabsService(context, "com.android.chrome", connection);
        // The connection callback runs on the main looper, so the looper is idled before calls is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("warmup 0", "newSession"), calls);
        assertNull("a refused session is asked for again later", CustomTabConnection.session);

        calls.clear();
        sessionGranted[0] = true;
        CustomTabConnection.helper.mayLaunchUrl(uri);
        CustomTabConnection.helper.mayLaunchUrl(uri);
        // The first prefetch creates the session and the second reuses it, so newSession appears
        // once before two mayLaunchUrl entries.
        assertEquals(List.of("newSession", "mayLaunchUrl " + uri, "mayLaunchUrl " + uri), calls);

        // Disconnecting keeps the client and the session.
        calls.clear();
        connection.onServiceDisconnected(name);
        CustomTabConnection.helper.mayLaunchUrl(uri);
        assertEquals(List.of("mayLaunchUrl " + uri), calls);
        assertThrows(NullPointerException.class, () -> connection.onCustomTabsServiceConnected(null, CustomTabConnection.customTabsClient));
    }

    @Test
    public void retrofitKindDeliversTheResponseOrCanceled() {
        // Other kinds: a canceled call fails with "Canceled", otherwise the response is delivered.
        boolean[] canceled = {true};
        Call<?> delegate = (Call<?>) Proxy.newProxyInstance(Call.class.getClassLoader(), new Class<?>[]{Call.class},
                (proxy, method, args) -> canceled[0]);
        ExecutorCallbackCall call = new ExecutorCallbackCall(delegate);
        ResponseCallback callback = new ResponseCallback() {
            @Override
            public void onFailure(ExecutorCallbackCall failedCall, Throwable error) {
                // IOExceptions are logged by message, so the cancellation compares as the plain
                // string "Canceled".
                calls.add(error instanceof IOException ? error.getMessage() : error);
            }

            @Override
            public void onResponse(ExecutorCallbackCall okCall, Response<?> response) {
                calls.add(response.body());
            }
        };
        // Kind 2 with the call canceled: onFailure gets an IOException whose message is
        // "Canceled".
        new TaskRunnable(new ExecutorCallback(call), callback, Response.success("ok"), 2).run();
        canceled[0] = false;
        // The same call, no longer canceled: onResponse gets the response, so its body "ok" is
        // logged.
        new TaskRunnable(new ExecutorCallback(call), callback, Response.success("ok"), 2).run();
        assertEquals(List.of("Canceled", "ok"), calls);
    }
}
