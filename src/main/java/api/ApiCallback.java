/*
 * A one-method callback for account requests.
 */
package api;

/**
 * Receives the outcome of an account request, on the main thread.
 */
public interface ApiCallback<T> {
    void onResult(ApiResponse<T> response);
}
