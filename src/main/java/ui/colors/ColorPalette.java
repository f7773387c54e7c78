package ui.colors;

import android.graphics.Color;

/**
 * Shared ARGB colour constants parsed once when the class loads; PRIMARY_COLOR is another name for
 * ACCENT_BLUE.
 */
public class ColorPalette {
    public static final int LIGHT_GRAY = Color.parseColor("#dddddd");
    public static final int ACCENT_BLUE = Color.parseColor("#83cde6");

    /**
     * The eight-digit form carries an f0 alpha byte, so this grey is slightly translucent.
     */
    public static final int OVERLAY_GRAY = Color.parseColor("#f0cfcfcf");
    public static final int MID_GRAY = Color.parseColor("#b5b5b5");
    public static final int DARK_GRAY = Color.parseColor("#666666");

    public static final int PRIMARY_COLOR = ACCENT_BLUE;
}
