package ui.state;

public interface ViewStateListener {

    /**
     * Called when the app comes to the foreground (its first activity started).
     */
    void onAppForeground();

    /**
     * Called when the app goes to the background (its last activity stopped).
     */
    void onAppBackground();
}
