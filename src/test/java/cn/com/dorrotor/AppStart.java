/*
 * Resolves the launcher through the package manager instead of naming it. Both screens go through
 * one start helper, with the main looper's clock advanced between them, and the run ends by
 * printing what the final WebView last loaded.
 */
package cn.com.dorrotor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Starts the app with Robolectric as its host: the application and the manifest's launcher
 * activity, the splash's 2000 ms, then the screen the splash asked for. The README's start
 * command runs it; the normal test run leaves it out (its name matches no test pattern).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // get(0) throws if the manifest declares no launcher activity.
        ResolveInfo launcher = app.getPackageManager().queryIntentActivities(launch, 0).get(0);
        launch.setClassName(app, launcher.activityInfo.name);
        start(launch);
        // The main looper is paused, so the splash's delayed post runs only when idleFor moves the
        // fake clock past it; its startActivity is only recorded, hence the second start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        Activity screen = start(shadowOf(app).getNextStartedActivity());
        WebView webView = screen.findViewById(R.id.wv);
        System.out.println("Showing " + screen.getClass().getSimpleName() + ", web view loaded "
                + shadowOf(webView).getLastLoadedUrl());
    }

    private static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start, resume and visible, so its views exist
        // for findViewById afterwards.
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
