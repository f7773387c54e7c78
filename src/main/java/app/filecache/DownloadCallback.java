package app.filecache;

/**
 * Receives the outcome of a DownloadCacheManager request.
 */
public interface DownloadCallback {
    public void onResult(DownloadResult result);
}
