package ui.listener;

/**
 * Callback that receives a changed integer value.
 */
public interface ValueListener {
    void onChanged(int v);
}
