/*
 * Holds the style of one series value and the shared dash effects a drawer can apply.
 */
package series;

import android.graphics.DashPathEffect;
import android.graphics.PathEffect;
import android.graphics.PointF;

/**
 * One value of a data-series drawing on a bar, with its color, line width and style.
 */
public class Series {
    /**
     * The shared effects alternate on and off lengths from phase 0: dash is 12 on and 6 off, dot
     * is 3 on and 6 off, and dash-dot is 12, 6, 3, 6.
     */
    public static final PathEffect dashEffect = new DashPathEffect(new float[]{12, 6}, 0);
    public static final PathEffect dotEffect = new DashPathEffect(new float[]{3, 6}, 0);
    public static final PathEffect dashDotEffect = new DashPathEffect(new float[]{12, 6, 3, 6}, 0);

    public int color;
    public int width;
    public int type;
    /**
     * Boxed, so a bar may have no value (null).
     */
    public Double value;

    /**
     * Where a series value was drawn, for the markers, bars and sticks drawn over the line.
     */
    public static class SeriesPoint {
        public PointF position;
        public int color;
        public int width;
    }
}
