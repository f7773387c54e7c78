package ui.state;

public interface ViewStateListener {

    /**
     * Called when the view becomes shown.
     */
    void onShow();

    /**
     * Called when the view becomes hidden.
     */
    void onHide();
}
