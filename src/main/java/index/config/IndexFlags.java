/*
 * Three boolean flags; isActive is true when enabled or forced is set. The one-argument
 * constructor sets enabled true, forced false and debug as given.
 */
package index.config;

public class IndexFlags {
    public boolean enabled;
    public boolean forced;
    public boolean debug;

    public IndexFlags() {
        this(false, false, false);
    }

    public IndexFlags(boolean enabled, boolean forced, boolean debug) {
        this.enabled = enabled;
        this.forced = forced;
        this.debug = debug;

    }

    public boolean isActive() {
        return enabled || forced;
    }

    public IndexFlags(boolean debug) {
        this(true, false, debug);
    }
}
