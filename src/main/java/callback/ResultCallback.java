package callback;

/**
 * 结果的回调
 * Single-method callback that delivers a result of type T.
 */
public interface ResultCallback<T> {
    /**
     * 返回结果
     *
     * @param data 结果
     */
    void onResult(T data);
}
