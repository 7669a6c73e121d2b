package app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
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
import android.os.Bundle;
import android.os.Looper;
import android.support.customtabs.ICustomTabsService;
import android.view.View;

import androidx.browser.customtabs.CustomTabsClient;
import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.facebook.AccessTokenSource;
import com.facebook.FacebookException;
import com.facebook.login.DefaultAudience;
import com.facebook.login.LoginBehavior;
import com.facebook.login.LoginClient;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Call;
import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class LoginPiecesTest {
    private final Context context = ApplicationProvider.getApplicationContext();
    private final List<Object> calls = new ArrayList<>();
    private final LoginClient.Request request = new LoginClient.Request(LoginBehavior.NATIVE_WITH_FALLBACK,
            Collections.singleton("email"), DefaultAudience.FRIENDS, "rerequest", "1234", "auth-1");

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

        @Override
        public void loginSuccess(String userId, Permissions permissions, String accessToken, Date expires, Date dataAccessExpires) {
            calls.add(userId + " " + permissions.granted + " " + accessToken + " " + expires + " " + dataAccessExpires);
        }
    }

    @Test
    public void useAnotherAccountSwapsTheContentViewAndRestartsTheLogin() {
        RecordingFragment fragment = new RecordingFragment();
        fragment.dialog = new Dialog(context) {
            @Override
            public void setContentView(View view) {
                calls.add(view);
            }
        };
        fragment.currentRequest = request;
        new ContentRefreshListener(fragment).onClick(null, 0);
        assertEquals(List.of("content smart=false", fragment.content, request), calls);

        // With no dialog and no request only the content view is built.
        calls.clear();
        new ContentRefreshListener(new RecordingFragment()).onClick(null, 0);
        assertEquals(List.of("content smart=false"), calls);
        assertThrows(NullPointerException.class, () -> new ContentRefreshListener(null).onClick(null, 0));
    }

    @Test
    public void continueCompletesTheLoginWithTheCapturedValues() {
        RecordingFragment fragment = new RecordingFragment();
        LoginFragment.Permissions permissions = new LoginFragment.Permissions(List.of("email"), List.of(), List.of());
        Date expires = new Date(5000L);
        new LoginConfirmListener(fragment, "42", permissions, "token", expires, null).onClick(null, 0);
        assertEquals(List.of("42 [email] token " + expires + " null"), calls);
        assertThrows(NullPointerException.class, () -> new LoginConfirmListener(fragment, null, permissions, "token", expires, null).onClick(null, 0));
    }

    @Test
    public void prefetchConnectionWarmsUpMakesOneSessionAndPrefetches() {
        boolean[] sessionGranted = {false};
        Binder binder = new Binder();
        ICustomTabsService service = (ICustomTabsService) Proxy.newProxyInstance(ICustomTabsService.class.getClassLoader(),
                new Class<?>[]{ICustomTabsService.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "asBinder":
                            return binder;
                        case "newSession":
                            calls.add("newSession");
                            return sessionGranted[0];
                        default:
                            calls.add(method.getName() + " " + args[method.getName().equals("warmup") ? 0 : 1]);
                            return true;
                    }
                });
        binder.attachInterface(service, ICustomTabsService.DESCRIPTOR);
        CustomTabConnection.customTabsClient = null;
        CustomTabConnection.session = null;
        Uri uri = Uri.parse("https://m.facebook.com/dialog/oauth");

        // Before the service connects nothing can be prefetched.
        CustomTabConnection.helper.mayLaunchUrl(uri);
        assertTrue(calls.isEmpty());

        CustomTabConnection connection = new CustomTabConnection();
        ComponentName name = new ComponentName("com.android.chrome", "Service");
        shadowOf((Application) context).setComponentNameAndServiceForBindService(name, binder);
        CustomTabsClient.bindCustomTabsService(context, "com.android.chrome", connection);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("warmup 0", "newSession"), calls);
        assertNull("a refused session is asked for again later", CustomTabConnection.session);

        calls.clear();
        sessionGranted[0] = true;
        CustomTabConnection.helper.mayLaunchUrl(uri);
        CustomTabConnection.helper.mayLaunchUrl(uri);
        assertEquals(List.of("newSession", "mayLaunchUrl " + uri, "mayLaunchUrl " + uri), calls);

        // Disconnecting keeps the client and the session.
        calls.clear();
        connection.onServiceDisconnected(name);
        CustomTabConnection.helper.mayLaunchUrl(uri);
        assertEquals(List.of("mayLaunchUrl " + uri), calls);
        assertThrows(NullPointerException.class, () -> connection.a(null, CustomTabConnection.customTabsClient));
    }

    // The login method's own members are Facebook's; the runnable calls only processResult and completeLogin.
    private abstract static class Handler extends LoginResultHandler {
        Handler() {
            super(new LoginClient(new Fragment()));
        }

        @Override public AccessTokenSource getTokenSource() { return null; }
        @Override public String getNameForLogging() { return null; }
        @Override public int tryAuthorize(LoginClient.Request request) { return 0; }
        @Override public int describeContents() { return 0; }
    }

    @Test
    public void runnableKindsCompleteTheLoginRunOnTheExecutorAndDeliverRetrofitResults() throws InterruptedException {
        // Kind 0: a code exchange that fails completes the login with its error.
        LoginResultHandler handler = new Handler() {
            @Override
            public void completeLogin(LoginClient.Request request, Bundle values, FacebookException error) {
                calls.add(values == null ? "error " + error.getMessage() : "values " + values.getString("code"));
            }
        };
        new TaskRunnable(handler, request, new Bundle(), 0).run();
        Bundle values = new Bundle();
        values.putString("code", "c0de");
        LoginResultHandler exchanging = new Handler() {
            @Override
            public Bundle processResult(LoginClient.Request request, Bundle values) {
                return values;
            }

            @Override
            public void completeLogin(LoginClient.Request request, Bundle values, FacebookException error) {
                calls.add("values " + values.getString("code"));
            }
        };
        new TaskRunnable(exchanging, request, values, 0).run();
        assertEquals(List.of("error No code param found from the request", "values c0de"), calls);

        // Kind 1: the command runs on the delegate executor and settles the completer.
        calls.clear();
        zc.i_2.b_2 completer = new zc.i_2.b_2() {
            @Override
            public void set(Object value) {
                calls.add("set " + value);
            }

            @Override
            public void setException(Throwable error) {
                calls.add("failed " + error.getMessage());
            }
        };
        ExecutorService executor = Executors.newSingleThreadExecutor();
        zc.h_2 holder = new zc.h_2(executor);
        Runnable failing = () -> {
            throw new IllegalStateException("boom");
        };
        new TaskRunnable(holder, (Runnable) () -> calls.add("ran on " + Thread.currentThread().getName()), completer, 1).run();
        new TaskRunnable(holder, failing, completer, 1).run();
        executor.shutdown();
        executor.awaitTermination(5, TimeUnit.SECONDS);
        assertEquals(3, calls.size());
        assertNotEquals("ran on " + Thread.currentThread().getName(), calls.get(0));
        assertEquals(List.of("set null", "failed boom"), calls.subList(1, 3));

        // Other kinds: a canceled call fails with "Canceled", otherwise the response is delivered.
        calls.clear();
        boolean[] canceled = {true};
        Call<?> delegate = (Call<?>) Proxy.newProxyInstance(Call.class.getClassLoader(), new Class<?>[]{Call.class},
                (proxy, method, args) -> canceled[0]);
        uh.h_2.a_2 call = new uh.h_2.a_2(delegate);
        uh.d_2 callback = new uh.d_2() {
            @Override
            public void a(uh.h_2.a_2 failedCall, Throwable error) {
                calls.add(error instanceof IOException ? error.getMessage() : error);
            }

            @Override
            public void b(uh.h_2.a_2 okCall, uh.s_2 response) {
                calls.add(response.response.body());
            }
        };
        new TaskRunnable(new uh.h_2$a_2$a(call), callback, new uh.s_2(Response.success("ok")), 2).run();
        canceled[0] = false;
        new TaskRunnable(new uh.h_2$a_2$a(call), callback, new uh.s_2(Response.success("ok")), 2).run();
        assertEquals(List.of("Canceled", "ok"), calls);
    }
}
