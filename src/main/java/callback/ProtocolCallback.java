/*
 * Single-method callback passing a result code and typed data from one request.
 */
package callback;

/**
 * Result of a protocol record request: code 0 on success, with its data.
 */
public interface ProtocolCallback<T> {
    void onResult(int code, T data);
}
