/*
 * One-method callback that hands a typed config result to its caller.
 */
package config;

/**
 * Receives a config answer on the main thread: code 0 with data, -1 without; methodId names the
 * request that answered.
 */
public interface ConfigCallback<T> {
    void onConfigResponse(int code, int methodId, T data);
}
