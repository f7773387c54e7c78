/*
 * Gates signals by bar index, remembering only the last bar index that let one through.
 */
package app.throttle;

/**
 * Lets a signal through at most once per interval bars: a signal at bar index passes when no
 * earlier one passed or the last one passed at least interval bars before.
 */
public class Throttle {
    private final int interval;
    private int lastIndex = -1;

    public Throttle(int interval) {
        this.interval = interval;
    }

    public boolean tryAcquire(boolean signal, int index) {
        if (!signal) {
            return false;
        }
        // A lastIndex of -1 means nothing has passed yet; with interval 5 after a pass at bar 3,
        // bar 7 is refused (7 - 3 = 4 < 5) and bar 8 passes.
        if (lastIndex >= 0 && index - lastIndex < interval) {
            return false;
        }
        lastIndex = index;
        return true;
    }
}
