/*
 * Plain data holder for one ribbon bar.
 */
package app.chart5;

/**
 * One bar of a ribbon: its color and the values of the drawing's value, start and end fields.
 */
public class RibbonPoint {
    public int color;
    /**
     * Boxed Doubles, so each value can be null, unlike color.
     */
    public Double value;
    public Double start;
    public Double end;
}
