/*
 * Gates logging calls behind a static flag that stays false until setDebug enables it, and
 * forwards each enabled call to the orhanobut Logger.
 */
package com.talvolin.yyd.util2;

public class Logger2 {

    private static boolean debugEnabled = false;

    public static void setDebug(String tag, boolean debug) {
        // Each call adds another adapter with the given tag rather than replacing earlier ones.
        Logger2.debugEnabled = debug;
        com.orhanobut.logger.Logger.addLogAdapter(new com.orhanobut.logger.AndroidLogAdapter(com.orhanobut.logger.PrettyFormatStrategy.newBuilder().tag(tag).build()));
    }

    public static void debug(String msg, Object... args) {
        if (debugEnabled) {
            com.orhanobut.logger.Logger.d(msg, args);
        }
    }

    public static void info(String msg, Object... args) {
        if (debugEnabled) {
            com.orhanobut.logger.Logger.e(null, msg, args);
        }
    }

    public static void warning(String msg, Object... args) {
        if (debugEnabled) {
            com.orhanobut.logger.Logger.i(msg, args);
        }
    }
}
