/*
 * Re-exports drawable resource ids from R.drawable.
 */
package res;

import com.znz.goldfinger.R;

public final class DrawableRes {
    public static final int arrow = R.drawable.arrow;
    public static final int dot = R.drawable.dot;
    public static final int down = R.drawable.down;
    public static final int lock = R.drawable.lock;
    public static final int marker = R.drawable.marker;
    /**
     * refreshArrow, scaledArrow, scaledDot and scaledMarker are camel-case aliases of snake-case
     * R.drawable names. The other fields keep the R names.
     */
    public static final int refreshArrow = R.drawable.refresh_arrow;
    public static final int scaledArrow = R.drawable.scaled_arrow;
    public static final int scaledDot = R.drawable.scaled_dot;
    public static final int scaledMarker = R.drawable.scaled_marker;
    public static final int up = R.drawable.up;
}
