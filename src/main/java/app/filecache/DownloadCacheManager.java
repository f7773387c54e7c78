/*
 * Downloads a URL into a directory once and reports the result through a DownloadCallback. The
 * static download method routes to a lazily created single manager, which skips empty URLs, URLs
 * already in progress and files already on disk. New downloads write to a "_temp" file and are
 * tracked in a static map keyed by URL until the downloader calls back. On finish the temp file
 * replaces the target, on failure it is deleted, and either way the entry is removed so the URL
 * can be requested again.
 */
package app.filecache;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.util.concurrent.ConcurrentHashMap;

import util.FileNameUtils;
import download.HttpDownloader;

public class DownloadCacheManager implements HttpDownloader.HttpDownloadListener {
    private static volatile DownloadCacheManager instance;
    /**
     * Keyed by URL; the presence of a key marks a download as running and blocks repeat requests
     * for it.
     */
    private static ConcurrentHashMap<String, PendingDownload> downloads = new ConcurrentHashMap<String, PendingDownload>();
    private DownloadCacheManager(Context context) {
    }

    /**
     * Double-checked locking with a volatile field so only one manager is ever created across
     * threads.
     */
    private static DownloadCacheManager getInstance(Context context) {
        if (instance == null) {
            synchronized (DownloadCacheManager.class) {
                if (instance == null) {
                    instance = new DownloadCacheManager(context);
                }
            }
        }
        return instance;
    }

    private void notifyResult(DownloadCallback callback, int status, String url, File file) {
        if (callback != null) {
            DownloadResult result = new DownloadResult();
            result.setStatus(status);
            result.setUrl(url);
            result.setFile(file);
            callback.onResult(result);
        }
    }

    public static void download(Context context, String url, File dir, DownloadCallback callback) {
        DownloadCacheManager manager = getInstance(context);
        manager.startDownload(url, dir, callback);
    }

    private void startDownload(String url, File dir, DownloadCallback callback) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // A second request for a running URL returns without calling its callback; only the first
        // caller is notified.
        if (downloads.containsKey(url)) {
            return;
        }

        String fileName = FileNameUtils.toFileName(url);
        if (TextUtils.isEmpty(fileName)) {
            return;
        }

        File targetFile = new File(dir, fileName);
        // An existing target file counts as a cached hit and is reported as success at once,
        // without a network request.
        if (targetFile.exists()) {
            notifyResult(callback, DownloadResult.STATUS_SUCCESS, url, targetFile);
            return;
        }

        // download into a temporary file, renamed to the target when finished
        File tempFile = new File(dir, fileName + "_temp");
        // Clears any leftover temp file from an earlier interrupted run before writing anew.
        tempFile.delete();

        HttpDownloader downloader = new HttpDownloader(url, tempFile, this);
        // Registered before start so the listener callbacks can always find the entry by URL.
        downloads.put(url, new PendingDownload(downloader, targetFile, tempFile, callback));

        downloader.start();
    }

    @Override
    public void onHttpDownloaderProgress(HttpDownloader task, int progress) {

    }

    @Override
    public void onHttpDownloaderFailed(HttpDownloader task, Exception e) {
        String url = task.getUrl();
        PendingDownload pendingDownload = downloads.get(url);
        if (pendingDownload != null) {
            File targetFile = pendingDownload.targetFile;
            // The partial temp file is discarded, while the result still carries the target path.
            pendingDownload.tempFile.delete();

            notifyResult(pendingDownload.callback, DownloadResult.STATUS_ERROR, url, targetFile);
        }
        downloads.remove(url);
    }

    @Override
    public void onHttpDownloaderFinished(HttpDownloader task) {
        String url = task.getUrl();
        PendingDownload pendingDownload = downloads.get(url);
        if (pendingDownload != null) {
            File targetFile = pendingDownload.targetFile;
            File tempFile = pendingDownload.tempFile;
            // Any existing target is removed first so the rename can put the fresh file in its
            // place.
            targetFile.delete();
            // A failed rename is reported as an error even though the download itself completed.
            if (tempFile.renameTo(targetFile)) {
                notifyResult(pendingDownload.callback, DownloadResult.STATUS_SUCCESS, url, targetFile);
            } else {
                notifyResult(pendingDownload.callback, DownloadResult.STATUS_ERROR, url, targetFile);
            }
        }
        downloads.remove(url);
    }

    private static class PendingDownload {
        HttpDownloader task;
        File targetFile;
        File tempFile;
        DownloadCallback callback;

        PendingDownload(HttpDownloader task, File targetFile, File tempFile, DownloadCallback callback) {
            this.task = task;
            this.targetFile = targetFile;
            this.tempFile = tempFile;
            this.callback = callback;
        }
    }
}
