/*
 * Checks that the Application is Caijing and that every global accessor returns that instance. It
 * also checks that the splash makes its status bar translucent with dark icons, then after exactly
 * 2000 ms starts WebViewDefaultActivity with Constants.MAIN_URL under "url" and finishes.
 */
package cn.com.dorrotor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import cn.com.dorrotor.activity.SplashActivty;
import cn.com.dorrotor.activity.WebViewDefaultActivity;

import com.blankj.utilcode.util.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    @Test
    public void applicationIsCaijingAndInitialisesUtils() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof Caijing);
        // assertSame demands the very object Robolectric created, not an equal one.
        assertSame(app, Caijing.getContext());
        assertSame(app, Utils.getApp());
        assertSame(app, Caijing.getInstance());
    }

    @Test
    public void splashOpensWebScreenWithMainUrlAfter2000ms() {
        Application app = RuntimeEnvironment.getApplication();
        // The clock is read before setup so that the wait below subtracts whatever time setup
        // itself advanced.
        long created = SystemClock.uptimeMillis();
        SplashActivty splash = Robolectric.buildActivity(SplashActivty.class).setup().get();
        Window window = splash.getWindow();
        assertTrue((window.getAttributes().flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0);
        assertTrue((window.getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0);

        // If setup takes 0 ms, this idles 1999 ms, one short of the delay, so nothing may have
        // started yet and the splash must still be open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(created + 1999 - SystemClock.uptimeMillis()));
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(splash.isFinishing());

        // This millisecond reaches 2000, so the posted task must have run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewDefaultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Constants.MAIN_URL, next.getStringExtra("url"));
        assertTrue(splash.isFinishing());
    }
}
