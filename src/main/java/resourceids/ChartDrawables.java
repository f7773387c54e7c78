/*
 * Re-exports the marker icon drawable ids from R.drawable under camel-case names.
 */
package resourceids;

import com.znz.goldfinger.R;

public final class ChartDrawables {
    public static final int markerIcon = R.drawable.marker_icon;
    public static final int selectedMarkerIcon = R.drawable.selected_marker_icon;
}
