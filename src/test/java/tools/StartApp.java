/*
 * Launches one activity of the app under Robolectric against a freshly started server replacement
 * and reports what it shows. start() picks the activity and drives it to the visible state.
 * settle() then pumps the main looper, polling texts() until the screen stops changing, and the
 * decor view is drawn to a PNG. texts() relies on collect() to find the Compose roots in the view
 * tree and read their semantics nodes. The nested try blocks close the activity before the server.
 */
package tools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsOwnerKt;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import testing.ServerReplacement;

/**
 * Starts the app as Android would: the server replacement (stubs/server), then the Application and the
 * MAIN/LAUNCHER activity of the manifest (or -Dstart.activity=...); lets it load, writes what the window
 * shows to target/screenshots/start-<Activity>.png and prints the texts on screen.   mvn -Pstart test
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        // startForApp sets the app's static API and socket URLs before the activity is built.
        try (ServerReplacement server = ServerReplacement.startForApp()) {
            Context ctx = RuntimeEnvironment.getApplication();
            // setPackage limits the launcher query to this app's own activities.
            Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(ctx.getPackageName());
            String name = System.getProperty("start.activity");
            if (name == null || name.isEmpty()) {
                List<ResolveInfo> found = ctx.getPackageManager().queryIntentActivities(intent, 0);
                if (found.isEmpty()) throw new AssertionError("no MAIN/LAUNCHER activity in the manifest");
                // With several launcher activities, the first one the package manager returns is
                // used.
                name = found.get(0).activityInfo.name;
            }
            intent.setClassName(ctx, name);
            // The cast is unchecked, so a named class that is not an Activity is not caught here;
            // an unknown name throws ClassNotFoundException.
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
            // setup() runs create, start, postCreate, resume and visible, so the window is
            // attached before settling starts.
            try (ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup()) {
                View root = controller.get().getWindow().getDecorView();
                List<String> texts = settle(root);
                // The bitmap takes the decor view's current size; a zero width or height makes
                // createBitmap throw.
                Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
                root.draw(new Canvas(bitmap));
                File out = new File(System.getProperty("screenshot.dir", "target/screenshots"),
                        "start-" + cls.getSimpleName() + ".png");
                out.getParentFile().mkdirs();
                try (OutputStream os = new FileOutputStream(out)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
                }
                System.out.println("Started " + name + " against " + server.baseUrl() + " -> screenshot "
                        + out.getAbsolutePath() + " (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
                System.out.println("Texts on screen:");
                for (String text : texts) System.out.println("  " + text);
            }
        }
    }

    /** Runs the main looper until the texts on screen have changed from the first frame and then held for 2 s (at most 30 s). */
    private static List<String> settle(View root) throws InterruptedException {
        List<String> first = texts(root);
        List<String> last = first;
        long stableSince = System.currentTimeMillis();
        for (long end = System.currentTimeMillis() + 30_000; System.currentTimeMillis() < end; ) {
            // Each round advances the main looper's clock by 100 ms and runs what falls due, then
            // sleeps 50 ms of real time so that background work such as server calls can progress.
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(50);
            List<String> now = texts(root);
            if (!now.equals(last)) {
                last = now;
                stableSince = System.currentTimeMillis();
            } else if (!now.equals(first) && System.currentTimeMillis() - stableSince > Duration.ofSeconds(2).toMillis()) {
                break;
            }
        }
        return last;
    }

    /** The texts of the Compose semantics tree in reading order (top to bottom, then left to right). */
    private static List<String> texts(View view) {
        List<SemanticsNode> nodes = new ArrayList<>();
        collect(view, nodes);
        // A node at top 5 comes before one at top 10 whatever their left edges; equal tops order
        // by left.
        nodes.sort(Comparator.<SemanticsNode>comparingDouble(n -> n.getBoundsInRoot().getTop())
                .thenComparingDouble(n -> n.getBoundsInRoot().getLeft()));
        List<String> texts = new ArrayList<>();
        for (SemanticsNode node : nodes) {
            if (!node.getLayoutInfo().isPlaced()) continue; // composed ahead by a lazy list, not shown
            // Text holds a list of AnnotatedString per node, and each one is added as its own
            // entry; nodes without Text add nothing.
            List<AnnotatedString> text = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getText());
            if (text != null) for (AnnotatedString t : text) texts.add(t.getText());
        }
        return texts;
    }

    private static void collect(View view, List<SemanticsNode> nodes) {
        if (view instanceof RootForTest) {
            // Merging is off, so a text inside a clickable parent keeps its own node, and
            // deactivated nodes are skipped. Views inside a Compose root are not searched further.
            nodes.addAll(SemanticsOwnerKt.getAllSemanticsNodes(((RootForTest) view).getSemanticsOwner(), false, true));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), nodes);
        }
    }
}
