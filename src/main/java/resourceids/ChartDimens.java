/*
 * Re-exports the marker height, icon size and width dimension ids from R.dimen.
 */
package resourceids;

import com.znz.goldfinger.R;

public final class ChartDimens {
    public static final int markerHeight = R.dimen.markerHeight;
    public static final int markerIconSize = R.dimen.markerIconSize;
    public static final int markerWidth = R.dimen.markerWidth;
}
