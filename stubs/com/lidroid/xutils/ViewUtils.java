/* Stand-in for xUtils 2's ViewUtils, which no registry serves: only what the project calls. */
package com.lidroid.xutils;

import android.app.Activity;

public class ViewUtils {
    /** Would bind a screen's annotated fields; the project declares none, so there is nothing to bind. */
    public static void inject(Activity activity) {
    }
}
