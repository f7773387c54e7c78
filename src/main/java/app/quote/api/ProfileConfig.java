/*
 * Extends BaseConfig with two Phase entries, each a count, a long amount and a minimum value; both
 * start null.
 */
package app.quote.api;

public final class ProfileConfig extends BaseConfig {
    public static final class Phase {
        public int count = 0;
        public long amount = 0L;
        public double minValue = 0.0;
    }
    public Phase primaryPhase = null;
    public Phase secondaryPhase = null;
}
