package com.talvolin.yyd.util2;

import android.text.TextUtils;

import java.io.File;

public class FileUtil {

    /**
     * The file at the path, or null for an empty path.
     */
    public static File fromPath(String path) {
        return TextUtils.isEmpty(path) ? null : new File(path);
    }

    /**
     * False for null, so it can take fromPath's result for an empty path directly.
     */
    public static boolean exists(File file) {
        return file != null && file.exists();
    }
}
