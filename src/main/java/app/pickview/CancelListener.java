/*
 * A single-method callback interface, so a lambda can implement it.
 */
package app.pickview;

/**
 * Told when a picker closes without a confirmed choice.
 */
public interface CancelListener {
    void onCancel();
}
