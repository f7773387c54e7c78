/*
 * Runs the APK download in a started service and mirrors its progress in a notification whose tap
 * comes back to the same service. A start intent with a url creates the HttpDownloader, which
 * reports progress, completion and failure through this listener to the AppUpgradeNotifier. A
 * click intent installs the finished file. The downloader is static, so other code can ask for
 * status, readiness and the file through the static methods without binding. The service stops
 * itself when nothing is left to do, and stopping cancels any download still running.
 */
package com.velrodor.upgrade;

import android.Manifest;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.util3.AppUtils;
import com.velrodor.common.UPApplication2;
import com.znz.goldfinger.R;

import java.io.File;

import download.HttpDownloader;

/**
 * App升级下载服务类
 *
 */
public class AppUpgradeLoadService extends Service implements HttpDownloader.HttpDownloadListener {

    /**
     * Static so the status queries work without an instance; it keeps the last download, finished
     * or not, until a new one replaces it.
     */
    private static HttpDownloader downloader;
    /**
     * Created for each download in startDownload; until then it is null, which every callback
     * checks.
     */
    private AppUpgradeNotifier notifier;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * When a helper returns true, nothing remains to run and the service stops. A null intent, as
     * on a sticky restart, also stops it. START_STICKY asks the system to restart the service if
     * it is killed.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            if (TextUtils.equals("com.velrodor.upgrade.android.ACTION_START_DOWNLOAD", intent.getAction())) {
                if (startDownload(intent)) {
                    stopSelf();
                }
            } else if (TextUtils.equals("com.velrodor.upgrade.android.ACTION_CLICK", intent.getAction())) {
                if (handleClick(intent)) {
                    stopSelf();
                }
            }
        } else {
            stopSelf();
        }
        return START_STICKY;
    }

    /**
     * Only an active download is cancelled along with its notification; a finished or failed one
     * keeps its notification showing.
     */
    @Override
    public void onDestroy() {
        if (isDownloading()) {
            downloader.cancel();
            if (notifier != null) {
                notifier.cancel();
            }
        }
        super.onDestroy();
    }

    @Override
    public void onHttpDownloaderFinished(HttpDownloader downloader) {
        if (notifier != null) {
            notifier.showSuccess();
        }
        stopSelf();
    }

    @Override
    public void onHttpDownloaderProgress(HttpDownloader downloader, int progress) {
        if (notifier != null) {
            notifier.updateProgress(progress);
        }
    }

    @Override
    public void onHttpDownloaderFailed(HttpDownloader downloader, Exception e) {
        if (notifier != null) {
            notifier.showFailed();
        }
        stopSelf();
    }

    /**
     * Installs when the file is finished and present. Returns true, letting the caller stop the
     * service, unless a download is still running, so a tap during a download leaves the service
     * alive.
     */
    private boolean handleClick(Intent intent) {
        if (isDownloadReady()) {
            AppUpgradeHelper.installApk(this, getDownloadFile());
            cancelNotification(intent);
        }
        if (!isDownloading()) {
            return true;
        }
        return false;
    }

    /**
     * Removes the untagged notification whose id is the hash of the url extra; does nothing when
     * the extra is missing or empty.
     */
    private void cancelNotification(Intent intent) {
        if (!intent.hasExtra("url")) {
            return;
        }
        String url = intent.getStringExtra("url");
        if (!TextUtils.isEmpty(url)) {
            NotificationManagerCompat.from(this).cancel(url.hashCode());
        }
    }

    /**
     * Returns -1 when no download has been started in this process, otherwise the downloader's own
     * status code.
     */
    public static int getDownloadStatus() {
        if (downloader == null) {
            return -1;
        }
        return downloader.getStatus();
    }

    public static boolean isDownloading() {
        return downloader != null && downloader.getStatus() == HttpDownloader.STATUS_DOWNLOADING;
    }

    /**
     * Requires both the finished status and that the file still exists on disk, since it may have
     * been removed after the download.
     */
    public static boolean isDownloadReady() {
        if (downloader == null) {
            return false;
        }
        int status = downloader.getStatus();
        File file = downloader.getFile();
        return status == HttpDownloader.STATUS_FINISHED && file != null && file.exists();
    }

    /**
     * Returns false while a download runs, so a second start request neither restarts it nor stops
     * the service. Returns true when there is no url or no usable target, so the service stops.
     */
    private boolean startDownload(Intent intent) {
        if (isDownloading()) {
            return false;
        }
        String url = intent.hasExtra("url") ? intent.getStringExtra("url") : "";
        if (TextUtils.isEmpty(url)) {
            return true;
        }
        File target = getTargetFile(this, url);
        if (target == null) {
            return true;
        }
        // An old file at the same path is deleted so the download starts from an empty file.
        if (target.exists()) {
            target.delete();
        }
        downloader = new HttpDownloader(url, target, this);
        downloader.start();
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("ACTION_UPGRADE_DOWNLOAD_START"));
        // Created after start, so progress reported before this assignment is dropped by the null
        // checks. A max of 100 means progress is treated as a percent.
        notifier = new AppUpgradeNotifier(this, url, 100);
        return false;
    }

    public static File getDownloadFile() {
        if (downloader != null) {
            return downloader.getFile();
        }
        return null;
    }

    /**
     * With storage write permission the file goes into the app's external downloads directory,
     * named after the url's last path segment with ".apk" added if missing; a segment
     * "app-release" gives "app-release.apk". Without that permission it is always "upgrade.apk" in
     * the external cache directory. Returns null when the url has no last segment.
     */
    private static File getTargetFile(Context context, String url) {
        File target;
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            File dir = UPApplication2.getInstance().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            String filename = Uri.parse(url).getLastPathSegment();
            if (TextUtils.isEmpty(filename)) {
                return null;
            }
            if (!filename.endsWith(".apk")) {
                filename += ".apk";
            }
            target = new File(dir, filename);
        } else {
            target = new File(context.getExternalCacheDir(), "upgrade.apk");
        }
        return target;
    }

    /**
     * Holds one notification, keyed by the tag "UP_APP_UPGRADE" and the url's hash, and reuses its
     * builder for every update. If no application context is found, context stays null and every
     * method does nothing.
     */
    private static class AppUpgradeNotifier {
        private NotificationCompat.Builder mBuilder;
        private Context context;
        private int notificationId;
        private int lastProgress;
        private int maxProgress;
        private long lastUpdateTime;

        AppUpgradeNotifier(Context context, String url, int maxProgress) {
            this.context = AppUtils.getApplication(context);
            if (this.context == null) {
                return;
            }
            this.notificationId = url.hashCode();
            this.maxProgress = maxProgress;

            // Channels exist from Android O, and the channel id must match the one given to the
            // builder below. A failure to create the channel is ignored.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                try {
                    NotificationManager notificationManager = (NotificationManager) this.context.getSystemService(NOTIFICATION_SERVICE);
                    String name = this.context.getString(R.string.up_common_upgrade_notification_channel);
                    NotificationChannel channel = new NotificationChannel("channel_app_download", name, NotificationManager.IMPORTANCE_LOW);
                    notificationManager.createNotificationChannel(channel);
                } catch (Exception e) {
                    // NO OP
                }
            }
            mBuilder = new NotificationCompat.Builder(this.context, "channel_app_download")
                    .setSmallIcon(AppUtils.getAppIcon(this.context))
                    .setTicker(this.context.getString(R.string.up_common_upgrade_tickerText))
                    .setContentTitle(AppUtils.getAppLabel(this.context))
                    .setContentText(this.context.getString(R.string.up_common_upgrade_waiting_text))
                    .setProgress(maxProgress, 0, false)
                    .setAutoCancel(false);
            mBuilder.setContentIntent(createClickIntent(this.context, url))
                    .setDefaults(8);
            NotificationManagerCompat.from(this.context).notify("UP_APP_UPGRADE", notificationId, mBuilder.build());
        }

        /**
         * A tap sends ACTION_CLICK with the url back to this service, where handleClick installs
         * the file or does nothing.
         */
        private PendingIntent createClickIntent(Context context, String url) {
            Intent intent = new Intent("com.velrodor.upgrade.android.ACTION_CLICK");
            intent.setPackage(context.getPackageName());
            intent.setClass(context, AppUpgradeLoadService.class);
            intent.putExtra("url", url);
            return PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        }

        void cancel() {
            if (context != null) {
                NotificationManagerCompat.from(context).cancel("UP_APP_UPGRADE", notificationId);
            }
        }

        void showFailed() {
            if (context != null && mBuilder != null) {
                mBuilder.setContentText(context.getString(R.string.up_common_upgrade_download_failed));
                NotificationManagerCompat.from(context).notify("UP_APP_UPGRADE", notificationId, mBuilder.build());
            }
        }

        /**
         * Progress updates can be throttled away, so the bar is set to full here rather than
         * relying on the last update.
         */
        void showSuccess() {
            if (context != null && mBuilder != null) {
                mBuilder.setProgress(maxProgress, maxProgress, false);
                mBuilder.setContentText(context.getString(R.string.up_common_upgrade_download_success));
                NotificationManagerCompat.from(context).notify("UP_APP_UPGRADE", notificationId, mBuilder.build());
            }
        }

        /**
         * Example: 40 at t=1000 is shown, 41 at t=1150 is skipped (150 ms ≤ 200), and 42 at t=1250
         * is shown. Since lastProgress starts at 0, a report of 0 is never posted; the first
         * notification already shows 0.
         */
        void updateProgress(int progress) {
            if (context == null || mBuilder == null) {
                return;
            }
            long curTime = System.currentTimeMillis();
            // 进度未变化或距上次刷新不足200ms时不更新通知
            if (lastProgress == progress || (curTime - lastUpdateTime) <= 200L) {
                return;
            }
            mBuilder.setProgress(maxProgress, progress, false);
            mBuilder.setContentText(context.getString(R.string.up_common_upgrade_download_progress, progress));
            lastProgress = progress;
            lastUpdateTime = curTime;
            NotificationManagerCompat.from(context).notify("UP_APP_UPGRADE", notificationId, mBuilder.build());
        }
    }
}
