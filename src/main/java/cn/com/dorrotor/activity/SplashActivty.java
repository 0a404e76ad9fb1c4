package cn.com.dorrotor.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

import cn.com.dorrotor.Constants;
import cn.com.dorrotor.R;
import cn.com.dorrotor.utils.SystemBarTintManager;

public class SplashActivty extends Activity {
    private Handler handler;

    @Override // android.app.Activity
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The translucent flag is applied only on API 19 and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
        }
        new SystemBarTintManager(this).setStatusBarDarkMode(true, this);
        initView();
    }

    protected void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        if (on) {
            winParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        } else {
            winParams.flags &= ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        }
        win.setAttributes(winParams);
    }

    /**
     * Shows the splash layout for 2000 ms, then opens WebViewDefaultActivity. finish() removes the
     * splash, so Back does not return to it. The Runnable runs on the thread that created the
     * Handler, here the main thread. If the splash is destroyed first, for instance by Back, the
     * pending Runnable is removed in onDestroy and the web screen does not open.
     */
    public void initView() {
        getWindow().setFormat(PixelFormat.RGBA_8888);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DITHER);
        setContentView(R.layout.splash_layout);
        this.handler = new Handler();
        this.handler.postDelayed(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                Intent intent = new Intent(SplashActivty.this, WebViewDefaultActivity.class);
                intent.putExtra("url", Constants.MAIN_URL);
                SplashActivty.this.startActivity(intent);
                SplashActivty.this.finish();
            }
        }, 2000L);
    }

    @Override // android.app.Activity
    protected void onDestroy() {
        this.handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
