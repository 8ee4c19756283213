// Stands in for NoHttp's own Logger (not orhanobut's): error-level log lines.
package com.yolanda.nohttp;

import android.util.Log;

public class Logger {

    /**
     * This stub always logs, while NoHttp's Logger writes only after Logger.setDebugEnabled(true).
     */
    public static void e(Object msg) {
        Log.e("NoHttp", String.valueOf(msg));
    }
}
