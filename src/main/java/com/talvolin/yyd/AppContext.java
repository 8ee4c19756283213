package com.talvolin.yyd;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.talvolin.yyd.util2.Logger2;
import com.yolanda.nohttp.NoHttp;

/**
 * The application. Its instance is the app-wide Context handed out by getInstance().
 */
public class AppContext extends Application {

    /**
     * Null until onCreate runs.
     */
    private static AppContext instance;

    public static AppContext getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first: UserSession reads it as soon as its class is loaded.
        instance = this;

        // Every activity is tracked from creation to destruction, so ActivityStack knows the
        // current one.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Stays listed while paused or stopped, so currentActivity may return one in the
                // background.
                ActivityStack.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                ActivityStack.remove(activity);
            }
        });

        // Debug logging is on only when the installed app is marked debuggable.
        Logger2.setDebug("yyd", (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        // Application.onCreate runs before any activity, so both are ready before the first screen
        // sends a request.
        NoHttp.initialize(this);
        JPushInterface.init(this);
    }
}
