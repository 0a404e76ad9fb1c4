/*
 * Application subclass whose onCreate stores itself in two static fields and initializes the
 * utilcode Utils helper, so other code can reach the application context without holding a
 * reference.
 */
package cn.com.dorrotor;

import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.Utils;

public class Caijing extends Application {
    private static Context context;
    private static Caijing application = null;

    @Override // android.app.Application
    public void onCreate() {
        context = this;
        application = this;
        super.onCreate();
        Utils.init(this);
    }

    /**
     * Returns null until onCreate has run.
     */
    public static Context getContext() {
        return context;
    }

    public static synchronized Caijing getInstance() {
        if (application == null) {
            application = new Caijing();
        }
        return application;
    }
}
