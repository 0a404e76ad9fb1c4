/*
 * Abstract base for the app's screens. onCreate injects views, calls initDate, sets up the
 * immersive status bar, stores mContext, creates a screen-dim wake lock, calls initView, and shows
 * a toast when no network is connected. Subclasses supply initDate, initView and onClick. initDate
 * runs before mContext is set, so it must not use mContext, while initView can. The wake lock is
 * held from onResume to onPause, so the screen stays on only while the activity is in front.
 */
package cn.com.dorrotor.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import cn.com.dorrotor.R;
import cn.com.dorrotor.utils.NetWorkUtil;
import cn.com.dorrotor.utils.SystemBarTintManager;

import com.gyf.immersionbar.ImmersionBar;
import com.lidroid.xutils.ViewUtils;

import java.util.HashMap;

public abstract class BaseActivity extends FragmentActivity implements View.OnClickListener {
    public Context mContext;
    private HashMap<String, String> parms;
    private SystemBarTintManager mTintManager = null;
    private PowerManager.WakeLock wl = null;
    /**
     * Subclasses change this through setActivityMODE, for example from initDate.
     */
    public boolean MODE = true;

    public void setActivityMODE(boolean mode) {
        this.MODE = mode;
    }

    @Override // androidx.fragment.app.FragmentActivity, android.app.Activity
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.inject(this);
        initDate();
        ImmersionBar.with(this).statusBarColor(R.color.home_bg).fullScreen(true).statusBarAlpha(0.5f).init();
        this.mContext = this;
        // The lock must exist before onResume, which always follows onCreate and acquires it.
        this.wl = ((PowerManager) getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "AppWakeLock");
        initView();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        if (!NetWorkUtil.isNetworkConnected(this.mContext)) {
            Toast.makeText(this.mContext.getApplicationContext(), "网络不可用，请检查您的网络连接", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Only the translucent-status bit is set or cleared; the other window flags are kept as they
     * are.
     */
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

    @Override // android.view.View.OnClickListener
    public abstract void onClick(View v);

    @Override // androidx.fragment.app.FragmentActivity, android.app.Activity
    protected void onPause() {
        // This releases the lock taken in onResume. Because each pause follows exactly one resume,
        // acquire and release calls stay paired.
        this.wl.release();
        super.onPause();
    }

    @Override // androidx.fragment.app.FragmentActivity, android.app.Activity
    protected void onResume() {
        this.wl.acquire();
        super.onResume();
    }

    @Override // androidx.fragment.app.FragmentActivity, android.app.Activity
    protected void onDestroy() {
        super.onDestroy();
    }

    public abstract void initView();

    public abstract void initDate();
}
