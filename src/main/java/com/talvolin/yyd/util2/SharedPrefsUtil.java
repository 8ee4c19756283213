/*
 * Reads and writes String and Boolean values in a private SharedPreferences file whose name the
 * caller chooses.
 */
package com.talvolin.yyd.util2;

import android.annotation.SuppressLint;
import android.content.Context;

/**
 * Lint's CommitPrefEdits check is silenced; each put commits synchronously on the calling thread.
 */
@SuppressLint("CommitPrefEdits")
public final class SharedPrefsUtil {

    public static String getString(Context context, String fileName,
                                    String key, String defValue) {
        // Returns defValue when the key is absent; a key stored with another type makes the getter
        // throw ClassCastException.
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE)
                .getString(key, defValue);
    }

    public static void putString(Context context, String fileName, String key,
                                  String value) {
        context.getSharedPreferences(fileName, Context.MODE_PRIVATE)
                .edit().putString(key, value).commit();
    }

    // Boolean
    public static boolean getBoolean(Context context, String fileName,
                                      String key, boolean defValue) {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE)
                .getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String fileName, String key,
                                   boolean value) {
        context.getSharedPreferences(fileName, Context.MODE_PRIVATE)
                .edit().putBoolean(key, value).commit();
    }
}
