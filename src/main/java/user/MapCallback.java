/*
 * Generic single-method callback that receives one result of type T.
 */
package user;

/**
 * Receives a result built off the main thread, delivered on the main thread.
 */
public interface MapCallback<T> {
    void onResult(T result);
}
