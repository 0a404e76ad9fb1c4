/*
 * Enables JavaScript and DOM storage on a screen's WebView. It also supplies a client that reloads
 * each overridden link in that same view, and a chrome client that changes nothing.
 */
package cn.com.dorrotor.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Base for screens built around one WebView. setWebView readies the view for the site; the
 * nested clients are what the screen subclasses.
 */
public abstract class BaseWebViewActivity extends BaseActivity {

    public void setWebView(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // Without DOM storage, pages get no localStorage or sessionStorage.
        settings.setDomStorageEnabled(true);
    }

    public static class MyWebViewClient extends WebViewClient {
        /** A link passed on to here loads in the same web view instead of leaving the app. */
        @Override // android.webkit.WebViewClient
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            // True tells the WebView not to handle the URL itself, since the loadUrl above already
            // did.
            return true;
        }
    }

    public static class MyWebChromeClient extends WebChromeClient {
    }
}
