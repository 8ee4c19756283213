/*
 * Reports whether external storage is mounted read-write; MEDIA_MOUNTED_READ_ONLY and every other
 * state give false.
 */
package com.talvolin.yyd.util2;

import android.os.Environment;

public class StorageUtil {
    public static boolean isExternalStorageMounted(){
        String state = Environment.getExternalStorageState();
        return state.equals(Environment.MEDIA_MOUNTED);
    }
}
