package app.res;

/**
 * Integer resource identifiers for colors.
 */
public final class ColorRes2 {
    public static final int color1 = 2131099954;
    public static final int color2 = 2131099957;
    public static final int color3 = 2131099967;
    public static final int color4 = 2131100090;
}
