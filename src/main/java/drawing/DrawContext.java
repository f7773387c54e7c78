/*
 * Per-pass drawing state handed to series drawers; the size is fixed at construction, while every
 * other field is set and changed freely by whoever prepares or runs the pass.
 */
package drawing;

import android.graphics.Canvas;
import android.graphics.Paint;

import app.chart2.ChartResources;

/**
 * What a series drawer needs for one pass over a chart of width by height: the canvas and paint,
 * the value range (maxValue at y 0, scaledValue pixels per unit), the step of one item and the
 * gap (barWidth) before each item's body.
 */
public class DrawContext {
    public final int width;
    public final int height;
    public Canvas canvas;
    public Paint paint;
    public ChartResources resources;
    public double maxValue;
    public double minValue;
    public double scaledValue;
    public float barWidth;
    public float itemWidth;
    /**
     * X of the item being drawn, kept by drawers that need it between steps.
     */
    public float currentX;

    /**
     * Only the size is set here; canvas, paint and resources stay null until assigned.
     */
    public DrawContext(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
