/*
 * Downloads a file through the shared download queue while mirroring its progress in a
 * notification, then hands the finished file to the APK installer. startDownload resets the
 * progress tracker, builds the request and registers a listener whose callbacks post, update or
 * cancel the notification with notificationId, reusing the caller's builder for each update.
 */
package com.talvolin.yyd.download;

import android.app.NotificationManager;
import android.content.Context;
import android.support.v4.app.NotificationCompat;

import com.talvolin.yyd.http.RequestManager;
import com.talvolin.yyd.util2.ApkInstaller;
import com.yolanda.nohttp.Headers;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.download.DownloadListener;
import com.yolanda.nohttp.download.DownloadRequest;

public class DownloadNotifier {
    /**
     * Highest percentage shown so far; static, so it is shared by every download started here.
     */
    static int lastProgress = 0;

    public static void startDownload(final Context context, String url, String fileFolder,
                                     String fileName, final NotificationManager notificationManager,
                                     final NotificationCompat.Builder builder, final int notificationId) {
        lastProgress = 0;
        DownloadRequest downloadRequest = NoHttp.createDownloadRequest(url, fileFolder, fileName, false, true);
        DownloadListener downloadListener = new DownloadListener() {
            @Override
            public void onDownloadError(int what, Exception exception) {
                exception.printStackTrace();
                notificationManager.cancel(notificationId);
            }

            @Override
            public void onStart(int what, boolean isResume, long rangeSize, Headers responseHeaders, long allCount) {
                notificationManager.notify(notificationId, builder.build());
            }

            @Override
            public void onProgress(int what, int progress, long fileCount) {
                // Skips repeats and drops, so callbacks of 42, 42, 43 post only two updates.
                if (progress > lastProgress) {
                    builder.setProgress(100, progress, false);
                    notificationManager.notify(notificationId, builder.build());
                    lastProgress = progress;
                }
            }

            @Override
            public void onFinish(int what, String filePath) {
                // The authority must match the app's FileProvider, which ApkIntentUtil uses on API
                // 24 and above.
                ApkInstaller.installFromPath(filePath, context.getPackageName() +".provider");
                notificationManager.cancel(notificationId);
            }

            @Override
            public void onCancel(int what) {

            }
        };
        RequestManager.getDownloadQueue().add(1, downloadRequest, downloadListener);
    }
}
