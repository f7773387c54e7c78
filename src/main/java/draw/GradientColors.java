/*
 * Plain holder pairing a gradient type with its color values.
 */
package draw;

/**
 * Colors of a gradient drawing, top to bottom; type 0 spreads all colors, other types use the first
 * two.
 */
public class GradientColors {
    public int type;
    public int[] colors;
}
