/*
 * A single-method callback interface carrying the chosen index; a lambda can implement it.
 */
package app.pickview;

/**
 * Receives the position confirmed in a picker.
 */
public interface SelectListener {
    void onSelect(int position);
}
