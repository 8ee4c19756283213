/*
 * Builds the ACTION_VIEW intent that asks the system to install an APK file, returning null for a
 * null file.
 */
package com.talvolin.yyd.util2;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import com.talvolin.yyd.AppContext;

import java.io.File;

public final class ApkIntentUtil {

    public static Intent getInstallIntent(File file, String authority) {
        if (file == null) return null;
        Uri uri;
        Intent install = new Intent(Intent.ACTION_VIEW);
        // From API 24, handing a file URI to another app throws FileUriExposedException, so newer
        // releases share a FileProvider content URI with read permission granted instead.
        if (Build.VERSION.SDK_INT < 24) {
            uri = Uri.fromFile(file);
        } else {
            install.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            uri = FileProvider.getUriForFile(AppContext.getInstance(), authority, file);
        }
        install.setDataAndType(uri, "application/vnd.android.package-archive");
        return install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
