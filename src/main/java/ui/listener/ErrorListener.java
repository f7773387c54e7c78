package ui.listener;

/**
 * Callback that receives a Throwable reported by some operation.
 */
public interface ErrorListener {
    void onError(Throwable t);
}
