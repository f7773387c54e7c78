/*
 * Runs one HTTP download per start() on a new thread that executes run(). The shared state is the
 * status, a cancel flag and the current worker thread. A worker counts as cancelled when the flag
 * is set or when it is no longer the current thread, so a cancel or a restart silences any older
 * worker. Every listener call is posted to the main looper and repeats that test just before it
 * runs, so callbacks already queued when cancel() is called are dropped.
 */
package download;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one URL into a file on a background thread. Progress (0-100), finish and failure are
 * reported to the listener on the main thread; a cancelled download reports nothing more.
 */
public class HttpDownloader implements Runnable {

    public static final int STATUS_IDLE = 0;
    public static final int STATUS_DOWNLOADING = 1;
    public static final int STATUS_FINISHED = 2;
    public static final int STATUS_FAILED = 3;
    public static final int STATUS_CANCELED = 4;

    private static final int TIMEOUT_MS = 15000;
    private static final int BUFFER_SIZE = 8192;

    private final String url;
    private final File file;
    private final HttpDownloadListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile int status = STATUS_IDLE;
    private volatile boolean canceled;
    private volatile Thread thread;

    public interface HttpDownloadListener {
        void onHttpDownloaderProgress(HttpDownloader downloader, int progress);

        void onHttpDownloaderFailed(HttpDownloader downloader, Exception e);

        void onHttpDownloaderFinished(HttpDownloader downloader);
    }

    public HttpDownloader(String url, File file, HttpDownloadListener listener) {
        this.url = url;
        this.file = file;
        this.listener = listener;
    }

    /**
     * A second start while downloading is ignored. From any other status, including finished,
     * failed or cancelled, a new thread starts, and a previous worker that is still running stops
     * at its next check because it is no longer the current thread.
     */
    public synchronized void start() {
        if (status == STATUS_DOWNLOADING) {
            return;
        }
        // Clearing the flag alone would revive an old worker; the thread identity test in
        // isCanceled is what keeps it stopped.
        canceled = false;
        status = STATUS_DOWNLOADING;
        thread = new Thread(this, "HttpDownloader");
        thread.start();
    }

    public synchronized void cancel() {
        canceled = true;
        if (status == STATUS_DOWNLOADING) {
            // Finished or failed states are left as they are; only a running download becomes
            // cancelled.
            status = STATUS_CANCELED;
        }
        if (thread != null) {
            thread.interrupt();
        }
    }

    public int getStatus() {
        return status;
    }

    public String getUrl() {
        return url;
    }

    public File getFile() {
        return file;
    }

    @Override
    public void run() {
        HttpURLConnection connection = null;
        final Thread self = Thread.currentThread();
        try {
            File dir = file.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setInstanceFollowRedirects(true);
            connection.setUseCaches(false);
            int code = connection.getResponseCode();
            // Any status outside 200-299, for example a 404, goes to the failure path.
            if (code < 200 || code >= 300) {
                throw new IOException("HTTP " + code + " for " + url);
            }
            // This is -1 when the server sends no length; then no progress is posted and the
            // completeness check below is skipped.
            long total = connection.getContentLengthLong();
            long done = 0;
            int lastProgress = -1;
            byte[] buffer = new byte[BUFFER_SIZE];
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                int n;
                while ((n = in.read(buffer)) != -1) {
                    if (isCanceled(self)) {
                        return;
                    }
                    out.write(buffer, 0, n);
                    done += n;
                    if (total > 0) {
                        // Percent of bytes so far, multiplied before dividing to keep precision:
                        // 8192 of 20000 bytes gives 40. Only changes are posted, so there are at
                        // most 101 posts.
                        int progress = (int) (done * 100 / total);
                        if (progress != lastProgress) {
                            lastProgress = progress;
                            postProgress(progress);
                        }
                    }
                }
                out.flush();
            }
            if (isCanceled(self)) {
                return;
            }
            // A body shorter or longer than the announced length counts as a failure.
            if (total > 0 && done != total) {
                throw new IOException("Incomplete download: " + done + " of " + total + " bytes");
            }
            status = STATUS_FINISHED;
            mainHandler.post(() -> {
                if (!isCanceled(self) && listener != null) {
                    listener.onHttpDownloaderFinished(this);
                }
            });
        } catch (Exception e) {
            // An exception in a cancelled or replaced worker is dropped without changing the
            // status.
            if (isCanceled(self)) {
                return;
            }
            status = STATUS_FAILED;
            mainHandler.post(() -> {
                if (!isCanceled(self) && listener != null) {
                    listener.onHttpDownloaderFailed(this, e);
                }
            });
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private boolean isCanceled(Thread self) {
        return canceled || thread != self;
    }

    private void postProgress(int progress) {
        // Captured on the worker thread, so the posted check compares against the worker that
        // produced this progress.
        final Thread self = Thread.currentThread();
        mainHandler.post(() -> {
            if (!isCanceled(self) && listener != null) {
                listener.onHttpDownloaderProgress(this, progress);
            }
        });
    }
}
