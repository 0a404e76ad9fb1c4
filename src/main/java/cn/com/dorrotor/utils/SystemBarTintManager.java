/*
 * Toggles one system UI flag on a screen's decor view; the constructor stores nothing, so the
 * activity is passed again on each call.
 */
package cn.com.dorrotor.utils;

import android.app.Activity;
import android.view.View;

/** Status-bar helper for a screen. */
public class SystemBarTintManager {
    public SystemBarTintManager(Activity activity) {
    }

    /** Dark status-bar icons (for a light bar) on when darkmode is true, off when false. */
    public void setStatusBarDarkMode(boolean darkmode, Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // Reading the flags first and writing them back keeps the other system UI bits as they
        // were.
        int flags = decor.getSystemUiVisibility();
        if (darkmode) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
