/*
 * Reads and writes single values in the private shared preferences file named after the app's
 * package, looked up through the application context on each call.
 */
package com.talvolin.yyd.util2;

import android.content.Context;
import android.content.SharedPreferences;

import com.talvolin.yyd.AppContext;

public class AppPrefs {
    public static void putValue(String key, Object value) {
        SharedPreferences.Editor editor = AppContext.getInstance().getSharedPreferences(AppContext.getInstance().getPackageName(), Context.MODE_PRIVATE).edit();
        // Only String, Integer, Long, Float and Boolean are stored; any other type, or null,
        // writes nothing, though commit still runs.
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        }
        // commit writes synchronously on the calling thread and returns after the file is saved.
        editor.commit();
    }

    public static String getString(String key) {
        SharedPreferences prefs = AppContext.getInstance().getSharedPreferences(AppContext.getInstance().getPackageName(), Context.MODE_PRIVATE);
        String value = "";
        if (prefs != null) {
            // Falls back to an empty string when the key is absent; a key holding a non-String
            // value makes getString throw ClassCastException.
            value = prefs.getString(key, "");
        }
        return value;
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        SharedPreferences prefs = AppContext.getInstance().getSharedPreferences(AppContext.getInstance().getPackageName(), Context.MODE_PRIVATE);
        boolean value = defaultValue;
        if (prefs != null) {
            value = prefs.getBoolean(key, defaultValue);
        }
        return value;
    }
}
