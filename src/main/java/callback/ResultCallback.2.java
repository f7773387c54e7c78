package callback;

/**
 * Single-method callback that delivers a result of type T.
 */
public interface ResultCallback<T> {

    void onResult(T data);
}
