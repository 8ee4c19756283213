// Stand-in for LiteCommon's HandlerUtil (com.litesuits.common.utils), written from the app's call in
// task/BackgroundTask: runs a Runnable on the main thread.
package com.litesuits.common.utils;

import android.os.Handler;
import android.os.Looper;

public class HandlerUtil {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void runOnUiThread(Runnable runnable) {
        MAIN.post(runnable);
    }
}
