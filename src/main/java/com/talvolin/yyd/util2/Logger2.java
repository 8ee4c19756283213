package com.talvolin.yyd.util2;

public class Logger2 {

    private static boolean debugEnabled = false;

    public static void setDebug(String tag, boolean debug) {
        Logger2.debugEnabled = debug;
        com.orhanobut.logger.a.a(tag);
    }

    public static void debug(String msg, Object... args) {
        if (debugEnabled) {
            com.orhanobut.logger.a.a(msg, args);
        }
    }

    public static void info(String msg, Object... args) {
        if (debugEnabled) {
            com.orhanobut.logger.a.a(null, msg, args);
        }
    }

    public static void warning(String msg, Object... args) {
        if (debugEnabled) {
            com.orhanobut.logger.a.b(msg, args);
        }
    }
}
