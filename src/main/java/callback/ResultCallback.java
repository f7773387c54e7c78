package callback;

/**
 * 结果的回调
 */
public interface ResultCallback<T> {
    /**
     * 返回结果
     *
     * @param result 结果
     */
    void onResult(T result);
}
