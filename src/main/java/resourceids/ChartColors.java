/*
 * Re-exports the two marker color ids from R.color.
 */
package resourceids;

import com.znz.goldfinger.R;

public final class ChartColors {
    public static final int markerColor = R.color.markerColor;
    public static final int selectedMarkerColor = R.color.selectedMarkerColor;
}
