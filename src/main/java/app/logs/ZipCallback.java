/*
 * Callback that ZipManager.submit calls exactly once for each upload it starts.
 */
package app.logs;

/**
 * Outcome of a log upload: code 0 and the name the file is stored under, or an error code and "".
 */
public interface ZipCallback {
    void onResult(int code, String zipLogPath);
}
