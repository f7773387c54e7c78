package ui.listener;

/**
 * Callback that receives a new width and height pair.
 */
public interface SizeListener {
    void onSizeChanged(int width, int height);
}
