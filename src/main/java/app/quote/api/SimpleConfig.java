/*
 * Extends BaseConfig with a single baseline value that starts at 0.0.
 */
package app.quote.api;

public final class SimpleConfig extends BaseConfig {
    public double baseline = 0.0;
}
