/*
 * Base for indicator charts that reads a horizontal and a vertical padding from the marker width
 * and height dimensions.
 */
package app.indexchart;

import android.content.Context;

import app.chart2.ChartRenderer;
import app.chart3.BaseIndicatorChart;
import resourceids.ChartDimens;

public abstract class PaddedChart<T> extends BaseIndicatorChart<T> {

    private final int horizontalPadding;
    private final int verticalPadding;

    public PaddedChart(Context context, ChartRenderer.ChartCallback callback, int width) {
        super(context, callback, width);
        horizontalPadding = context.getResources().getDimensionPixelSize(ChartDimens.markerWidth);
        verticalPadding = context.getResources().getDimensionPixelSize(ChartDimens.markerHeight);
    }

}
