package cn.com.dorrotor.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.dorrotor.R;
import cn.com.dorrotor.utils.NetWorkUtil;
import cn.com.dorrotor.view.ScrollWebView;

public class WebViewDefaultActivity extends BaseWebViewActivity {
    private CookieManager cm;
    private String startUrl;
    private TextView tv_error;
    private ScrollWebView wv;

    @Override // cn.com.dorrotor.activity.BaseActivity
    public void initDate() {
        setActivityMODE(false);
    }

    @Override // cn.com.dorrotor.activity.BaseActivity
    public void initView() {
        setContentView(R.layout.layout_webview_default);
        this.wv = findViewById(R.id.wv);
        // Hands the view to BaseWebViewActivity before any page is loaded into it.
        setWebView(this.wv);
        this.tv_error = findViewById(R.id.tv_error);
        this.tv_error.setOnClickListener(this);
        // startUrl is kept for retries from tv_error and for matching in shouldOverrideUrlLoading. A
        // null or empty extra loads nothing.
        this.startUrl = getIntent().getStringExtra("url");
        if (this.startUrl != null && !this.startUrl.equals("")) {
            if (!NetWorkUtil.isNetworkConnected(this.mContext)) {
                Toast.makeText(this.mContext.getApplicationContext(), "网络不可用，请检查您的网络连接", Toast.LENGTH_SHORT).show();
                this.tv_error.setVisibility(View.VISIBLE);
            } else {
                this.wv.loadUrl(this.startUrl);
                this.tv_error.setVisibility(View.GONE);
            }
        }
        this.wv.setWebViewClient(new BaseWebViewActivity.MyWebViewClient() {
            @Override // cn.com.dorrotor.activity.BaseWebViewActivity.MyWebViewClient, android.webkit.WebViewClient
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Log.e("ERROR", errorCode + "------" + description + "-----" + failingUrl);
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override // android.webkit.WebViewClient
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                // Only logs the URL and the response details, then defers to the default handling.
                Log.e("ERROR", "------" + request.getUrl() + "-----" + errorResponse.getEncoding() + "-----" + errorResponse.getMimeType() + "-----" + errorResponse.getReasonPhrase() + "-----" + errorResponse.getStatusCode());
                super.onReceivedHttpError(view, request, errorResponse);
            }

            @Override // cn.com.dorrotor.activity.BaseWebViewActivity.MyWebViewClient, android.webkit.WebViewClient
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // When offline, this branch shows tv_error and falls through to the final return
                // true, so the WebView does not navigate.
                if (!NetWorkUtil.isNetworkConnected(WebViewDefaultActivity.this.mContext)) {
                    Toast.makeText(WebViewDefaultActivity.this.mContext.getApplicationContext(), "网络不可用，请检查您的网络连接", Toast.LENGTH_SHORT).show();
                    WebViewDefaultActivity.this.tv_error.setVisibility(View.VISIBLE);
                } else if (WebViewDefaultActivity.this.startUrl.equals(url)) {
                    view.loadUrl(url);
                    return false;
                } else if (url.startsWith("weixin://wap/pay?")) {
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        WebViewDefaultActivity.this.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(WebViewDefaultActivity.this.mContext.getApplicationContext(), "请安装微信最新版", Toast.LENGTH_SHORT).show();
                    }
                    return true;
                } else if (url.startsWith("alipays://")) {
                    try {
                        Intent intent2 = new Intent();
                        intent2.setAction(Intent.ACTION_VIEW);
                        intent2.setData(Uri.parse(url));
                        WebViewDefaultActivity.this.startActivity(intent2);
                        return true;
                    } catch (ActivityNotFoundException e2) {
                        Toast.makeText(WebViewDefaultActivity.this.mContext.getApplicationContext(), "请安装支付宝最新版", Toast.LENGTH_SHORT).show();
                        return true;
                    }
                } else if (url.contains("intent://")) {
                    try {
                        // Clearing the component and selector and adding BROWSABLE means the
                        // parsed intent resolves only to browsable activities, not to a class
                        // named in the URL.
                        // Parse or start failures are logged and the link is still consumed.
                        Intent intent3 = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                        intent3.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent3.setComponent(null);
                        intent3.setSelector(null);
                        WebViewDefaultActivity.this.startActivity(intent3);
                        return true;
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        return true;
                    }
                } else if (url.contains("player")) {
                    try {
                        Intent intent4 = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        WebViewDefaultActivity.this.startActivity(intent4);
                    } catch (ActivityNotFoundException e4) {
                        e4.printStackTrace();
                    }
                    return true;
                } else {
                    // This saves the clicked url as "LastUrl". commit() writes synchronously
                    // before the link is passed on.
                    WebViewDefaultActivity.this.getSharedPreferences("userinfo", MODE_PRIVATE).edit().putString("LastUrl", url).commit();
                    return super.shouldOverrideUrlLoading(view, url);
                }
                // This is reached only from the offline branch; returning true keeps the WebView
                // on its current page.
                return true;
            }
        });
        this.wv.setWebChromeClient(new BaseWebViewActivity.MyWebChromeClient() {
            @Override // cn.com.dorrotor.activity.BaseWebViewActivity.MyWebChromeClient, android.webkit.WebChromeClient
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // A retry reloads startUrl. If the device is still offline, tv_error stays visible and the
        // method returns before loading.
        if (v.getId() == R.id.tv_error) {
            if (!NetWorkUtil.isNetworkConnected(this.mContext)) {
                Toast.makeText(this.mContext.getApplicationContext(), "网络不可用，请检查您的网络连接", Toast.LENGTH_SHORT).show();
                this.tv_error.setVisibility(View.VISIBLE);
                return;
            }
            this.wv.loadUrl(this.startUrl);
            this.tv_error.setVisibility(View.GONE);
        }
    }
}
