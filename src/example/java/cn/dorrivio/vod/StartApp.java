/*
 * Starts a local catalogue server and points the app's base URL property at it. It then runs the
 * single JUnit method under Robolectric, which launches MainActivity, lets the main looper work
 * for a while and prints the texts of the visible views. The exit code reflects whether that run
 * succeeded.
 */
package cn.dorrivio.vod;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.IOException;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import catalogue.CatalogueServer;
import cn.dorrivio.vod.ui.MainActivity;

/**
 * The app's start on this machine: runs the launcher activity under Robolectric, its host, and
 * prints the texts of the views that show. The catalogue server stand-in answers its calls. Not a
 * test: it asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    public static void main(String[] args) throws IOException {
        CatalogueServer server = CatalogueServer.start(CatalogueServer.DATA_FILE);
        // Set before JUnitCore runs, so the activity's calls go to this server.
        System.setProperty(App.BASE_URL_PROPERTY, server.url());
        Result result = new JUnitCore().run(StartApp.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        server.stop();
        // Exits with 0 only when the run had no failures; the server is stopped first.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Thirty rounds of idling plus 100 ms sleeps, about 3 seconds, give background calls time
        // to finish and post their results to the main looper.
        for (int i = 0; i < 30; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        System.out.println("Screen of " + activity.getClass().getSimpleName() + ":");
        print(activity.getWindow().getDecorView(), "  ");
    }

    private static void print(View view, String indent) {
        // isShown is false when the view or any ancestor is not visible, so hidden subtrees are
        // skipped entirely.
        if (!view.isShown()) {
            return;
        }
        // Empty texts are skipped, and every line uses the same indent, so the output is a flat
        // list.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
