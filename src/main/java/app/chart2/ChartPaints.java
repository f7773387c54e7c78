/*
 * Shared static scratch Rect and Path, plus one dash PathEffect, which callers can reuse instead
 * of allocating their own when drawing.
 */
package app.chart2;

import android.graphics.DashPathEffect;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Rect;

public final class ChartPaints {

    public static final Rect tempRect = new Rect();
    public static final PathEffect dashEffect = new DashPathEffect(new float[] { 6 * 1, 3 * 1, 6 * 1, 4 * 1 }, 4 * 1);
    public static final Path tempPath = new Path();
}
