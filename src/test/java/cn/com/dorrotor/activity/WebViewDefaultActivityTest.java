/*
 * Drives WebViewDefaultActivity, switching the network by swapping the shadow
 * ConnectivityManager's active NetworkInfo, and checks loading, the retry view, the wake lock and
 * how the WebViewClient routes each kind of link. Helpers build the screen with a "url" extra and
 * find the WebView (wv) and retry view (tv_error).
 */
package cn.com.dorrotor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.com.dorrotor.Constants;
import cn.com.dorrotor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WebViewDefaultActivityTest {
    /**
     * Offline toast text, compared exactly.
     */
    private static final String OFFLINE = "网络不可用，请检查您的网络连接";
    private final Application app = RuntimeEnvironment.getApplication();
    private final ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
    /**
     * The default active network, kept so setOnline(true) can restore it after null was set.
     */
    private final NetworkInfo online = connectivity.getActiveNetworkInfo();

    private ActivityController<WebViewDefaultActivity> start(String url) {
        Intent intent = new Intent(app, WebViewDefaultActivity.class).putExtra("url", url);
        return Robolectric.buildActivity(WebViewDefaultActivity.class, intent).setup();
    }

    private static WebView webView(WebViewDefaultActivity activity) {
        return activity.findViewById(R.id.wv);
    }

    private static View retry(WebViewDefaultActivity activity) {
        return activity.findViewById(R.id.tv_error);
    }

    private void setOnline(boolean on) {
        shadowOf(connectivity).setActiveNetworkInfo(on ? online : null);
    }

    @Test
    public void onlineLoadsUrlAndHoldsWakeLockWhileResumed() {
        ActivityController<WebViewDefaultActivity> controller = start(Constants.MAIN_URL);
        assertEquals(Constants.MAIN_URL, shadowOf(webView(controller.get())).getLastLoadedUrl());
        assertEquals(View.GONE, retry(controller.get()).getVisibility());
        // getLatestWakeLock is the last lock created, here the one the screen took.
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        controller.pause();
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());

        // An empty url extra must not lead to any load.
        assertNull(shadowOf(webView(start("").get())).getLastLoadedUrl());
    }

    @Test
    public void offlineShowsToastAndRetryAndLoadsNothing() {
        setOnline(false);
        WebViewDefaultActivity activity = start(Constants.MAIN_URL).get();
        assertEquals(OFFLINE, ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, retry(activity).getVisibility());
        // Null means loadUrl was never called while offline.
        assertNull(shadowOf(webView(activity)).getLastLoadedUrl());
    }

    @Test
    public void retryToastsOfflineAndReloadsStartUrlOnline() {
        setOnline(false);
        WebViewDefaultActivity activity = start(Constants.MAIN_URL).get();
        // Counting toasts, rather than reading the latest text, proves the click shows a new toast
        // instead of leaving the first one as the latest.
        int toasts = ShadowToast.shownToastCount();
        retry(activity).performClick();
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals(View.VISIBLE, retry(activity).getVisibility());

        setOnline(true);
        retry(activity).performClick();
        assertEquals(Constants.MAIN_URL, shadowOf(webView(activity)).getLastLoadedUrl());
        assertEquals(View.GONE, retry(activity).getVisibility());
    }

    @Test
    public void routesLinks() {
        WebViewDefaultActivity activity = start(Constants.MAIN_URL).get();
        WebView view = webView(activity);
        WebViewClient client = shadowOf(view).getWebViewClient();

        // After about:blank, MAIN_URL can only become the last loaded URL if the client loads it
        // itself while returning false, since calling the client directly loads nothing.
        view.loadUrl("about:blank");
        assertFalse(client.shouldOverrideUrlLoading(view, Constants.MAIN_URL));
        assertEquals(Constants.MAIN_URL, shadowOf(view).getLastLoadedUrl());

        // Each must be handed to another app as an ACTION_VIEW intent with the exact URL as data,
        // with true returned so the WebView doesn't load it.
        for (String url : new String[] {"weixin://wap/pay?prepayid=1", "alipays://platformapi/startapp", "http://v.example/player/1"}) {
            assertTrue(client.shouldOverrideUrlLoading(view, url));
            Intent intent = shadowOf(app).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(Uri.parse(url), intent.getData());
        }

        // The parsed intent must keep its scheme, gain CATEGORY_BROWSABLE, and lose both the
        // explicit component and the SEL selector.
        assertTrue(client.shouldOverrideUrlLoading(view, "intent://scan/#Intent;scheme=demo;component=com.example/.Hidden;SEL;component=com.example/.Internal;end"));
        Intent parsed = shadowOf(app).getNextStartedActivity();
        assertEquals("demo", parsed.getScheme());
        assertTrue(parsed.hasCategory(Intent.CATEGORY_BROWSABLE));
        assertNull(parsed.getComponent());
        assertNull(parsed.getSelector());

        // A link that no earlier case catches loads in the same view and is stored as LastUrl in
        // the userinfo preferences.
        String other = "http://other.example/page";
        assertTrue(client.shouldOverrideUrlLoading(view, other));
        assertEquals(other, shadowOf(view).getLastLoadedUrl());
        assertEquals(other, app.getSharedPreferences("userinfo", 0).getString("LastUrl", null));

        // checkActivities(true) makes startActivity throw when nothing resolves the intent, so the
        // install toasts below must come from the screen handling that failure.
        shadowOf(app).checkActivities(true);
        client.shouldOverrideUrlLoading(view, "weixin://wap/pay?prepayid=1");
        assertEquals("请安装微信最新版", ShadowToast.getTextOfLatestToast());
        client.shouldOverrideUrlLoading(view, "alipays://platformapi/startapp");
        assertEquals("请安装支付宝最新版", ShadowToast.getTextOfLatestToast());
        // An unhandled non-payment scheme must still be consumed without the failure escaping.
        assertTrue(client.shouldOverrideUrlLoading(view, "demo://v.example/player/1"));

        setOnline(false);
        // Offline, even an ordinary link is consumed, and the offline toast and the retry view
        // appear instead of a load.
        assertTrue(client.shouldOverrideUrlLoading(view, other));
        assertEquals(OFFLINE, ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, retry(activity).getVisibility());
    }
}
