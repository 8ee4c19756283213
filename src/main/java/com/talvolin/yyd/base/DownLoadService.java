/*
 * Started service that downloads an APK whose URL arrives in the apk_url extra. onCreate chooses
 * and creates a download folder once: on external storage when it is mounted, otherwise under the
 * app's files directory. Each start command then checks the URL, builds a progress notification,
 * and passes the URL, folder, fixed file name, notification manager, builder and id to
 * DownloadNotifier. Binding is not offered: onBind returns null.
 */
package com.talvolin.yyd.base;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.talvolin.yyd.AppContext;
import com.talvolin.yyd.R;
import com.talvolin.yyd.download.DownloadNotifier;
import com.talvolin.yyd.util2.StorageUtil;
import com.talvolin.yyd.util2.ToastUtil;

import java.io.File;

public class DownLoadService extends Service {

    /**
     * Fixed id, 65536, passed to DownloadNotifier for every download.
     */
    private final int notificationId = 1 << 16;
    private NotificationManager notificationManager = null;
    private NotificationCompat.Builder notificationBuilder;

    private String apkUrl = "";
    private String downloadDir = "";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initDownloadDir();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent is possible when the system restarts the service. That case returns at
        // once and asks the system not to restart it again.
        if (intent == null) return START_NOT_STICKY;
        apkUrl = intent.getStringExtra("apk_url");
        startDownload(apkUrl, "yyd.apk");
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 创建下载目录
     */
    private void initDownloadDir() {
        if (StorageUtil.isExternalStorageMounted()) {

            // Both branches end in a trailing slash, so DownloadNotifier gets a directory path
            // ready for a file name to be appended.
            downloadDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/download/";
        } else {

            downloadDir = getApplicationContext().getFilesDir().getAbsolutePath() + "/download/";
        }

        File destDir = new File(downloadDir);
        if (!destDir.exists()) {
            destDir.mkdirs();
        }
    }

    private void startDownload(String url, String fileName) {

        // Only a non-empty URL ending in .apk is accepted. For example, a URL ending in .apk?v=2
        // is rejected with a toast.
        if (TextUtils.isEmpty(url) || !url.endsWith(".apk")) {
            ToastUtil.show("下载路径错误");
            return;
        }

        //通知栏相关
        initNotification();
        DownloadNotifier.startDownload(getApplicationContext(), url, downloadDir, fileName, notificationManager, notificationBuilder, notificationId);
    }


    /**
     * 初始化通知 (后台下载进度)
     */
    private void initNotification() {
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // A new builder is made on each start, so every download begins from the same ticker,
        // title and text.
        notificationBuilder = new NotificationCompat.Builder(getApplicationContext());
        notificationBuilder.setSmallIcon(R.drawable.ic_launcher);
        notificationBuilder.setPriority(NotificationCompat.PRIORITY_MAX);

        notificationBuilder.setTicker("正在下载新版本");
        notificationBuilder.setContentTitle(AppContext.getInstance().getResources().getString(R.string.app_name));
        notificationBuilder.setContentText("正在下载,请稍后...");
        notificationBuilder.setNumber(0);
        notificationBuilder.setAutoCancel(true);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        stopSelf();
    }
}
