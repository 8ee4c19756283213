/*
 * Launches the system package installer for an APK given by path or File, doing nothing unless
 * FileUtil.exists accepts the file.
 */
package com.talvolin.yyd.util2;

import com.talvolin.yyd.AppContext;

import java.io.File;

public final class ApkInstaller {

    public static void installFromPath(String apkPath, String authority){
        File file = FileUtil.fromPath(apkPath);
        installFile(file, authority);
    }

    public static void installFile(File file, String authority){
        if (FileUtil.exists(file)){
            AppContext.getInstance().startActivity(ApkIntentUtil.getInstallIntent(file, authority));
        }
    }
}
