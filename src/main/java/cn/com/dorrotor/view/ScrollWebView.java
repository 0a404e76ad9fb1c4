/*
 * Plain WebView subclass with only the two-argument constructor, the one that layout inflation
 * calls.
 */
package cn.com.dorrotor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/** The WebView that layout_webview_default inflates. */
public class ScrollWebView extends WebView {
    public ScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
