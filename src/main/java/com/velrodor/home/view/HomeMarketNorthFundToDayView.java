/*
 * Draws an intraday chart of three fund series (the north, hgt and sgt lists) on one shared
 * vertical scale, with time labels along the bottom and five value labels on the left. The data
 * setters turn Segments items into FundPoint lists, widen each series' max/min and show its latest
 * value in one of three external TextViews, then request a redraw. onDraw runs drawAxis first,
 * because it computes the combined range, label sizes and point spacing that the curve and touch
 * drawing read afterwards. A long press turns on a crosshair that follows the finger and shows
 * each series' value at that slot until the finger lifts.
 */
package com.velrodor.home.view;

import app.quote.api.Schedule;
import app.quote.api.Segments;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.velrodor.common.util.FontUtils;
import com.velrodor.common.util.StockUtils;
import com.znz.goldfinger.R;

import java.util.ArrayList;
import java.util.List;

import app.chart2.ChartResources;
import app.market.ChangeColors;
import app.market.TextFormats;

import app.util3.NumberFormatter;

import app.quote.model.Messenger;

/**
 * Registers itself as its own long-click listener, so View's built-in long-press detection in
 * super.onTouchEvent switches on crosshair mode.
 */
public class HomeMarketNorthFundToDayView extends View implements View.OnLongClickListener {
    // 存放测量字体宽高的值
    private static final Rect sTextBounds = new Rect();

    /**
     * Top, middle and bottom labels for the north, hgt and sgt values. setValueText uses them
     * without a null check, so setValueViews must run before any data setter or draw.
     */
    private TextView topValueView;
    private TextView middleValueView;
    private TextView bottomValueView;
    /**
     * labelHeight, chartLeft and rightAxisWidth are recomputed by drawAxis on every frame from
     * text measurements. They are zero until the first draw.
     */
    private int labelHeight;
    private int chartLeft;
    private int rightAxisWidth;
    /**
     * Filled by setMinuteDate with one entry per slot across all schedules.
     */
    private List<MinutePoint> minuteList = new ArrayList<>();
    /**
     * One point per segment, in input order; a list index is the horizontal slot used by the
     * curves and by getTouchItemIndex.
     */
    private List<FundPoint> hgtList = new ArrayList<>();
    private List<FundPoint> sgtList = new ArrayList<>();
    private List<FundPoint> northList = new ArrayList<>();
    private Paint gridPaint;
    private Paint curvePaint;
    private TextPaint textPaint;
    private Context context;
    /**
     * Both come from dimension resources: textSpace pads labels and the plot edges, and rectHeight
     * shortens the crosshair line above the time box.
     */
    private int textSpace;
    private int rectHeight;
    /**
     * Per-series bounds start at zero, and the setters use -Double.MAX_VALUE and Double.MAX_VALUE
     * as "nothing seen yet" sentinels.
     */
    private double minuteMax, minuteMin, lastMinuteRatio;
    private double hgtMax, hgtMin, lastHgtValue;
    private double northMax, northMin, lastNorthValue;
    private double sgtMax, sgtMin, lastSgtValue;
    /**
     * Combined bounds of the three series, set in drawAxis before any curve maps values to y.
     */
    private double chartMax, chartMin;
    /**
     * Number of horizontal slots the plot width is divided into; it fixes pointSpacing regardless
     * of how many points have arrived.
     */
    private int tradingPointCount;
    private float pointSpacing;
    /**
     * Last touch x in view pixels; it only matters while longPressed is true, and both are cleared
     * on up or cancel.
     */
    private float touchX;
    private boolean longPressed;

    public HomeMarketNorthFundToDayView(Context context) {
        this(context, null);
    }

    public HomeMarketNorthFundToDayView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeMarketNorthFundToDayView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setOnLongClickListener(this);
        // Computed once from the period returned by Messenger.getPeriod, so the slot count does
        // not follow later period changes.
        tradingPointCount = TextFormats.totalMinutes(Messenger.getPeriod(context, 62, "000001", 0), true);
        gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        curvePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        curvePaint.setStyle(Paint.Style.FILL);
        curvePaint.setStrokeWidth(2.5f);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStrokeWidth(3f);
        float textHeight = ChartResources.getTimeLabelHeight(context);
        textPaint.setTextSize(textHeight);
        textPaint.setTypeface(FontUtils.getDefaultTypeface(getContext()));
        textSpace = context.getResources().getDimensionPixelOffset(R.dimen.home_market_north_fund_text_space);
        rectHeight = context.getResources().getDimensionPixelOffset(R.dimen.home_market_north_fund_rect_height);
    }

    /**
     * Falls back to mid for both bounds while they are still at their sentinel values, takes the
     * larger distance from mid, and requests a redraw so onDraw rebuilds the scale from the stored
     * bounds.
     */
    private void updateRange(double max, double min, double mid) {
        // This case is reached when a series bounds were reset to sentinels but no value followed.
        if (max == -Double.MAX_VALUE || min == Double.MAX_VALUE) {
            max = mid;
            min = mid;
        }
        double delta;
        if (Math.abs(max - mid) > Math.abs(mid - min)) {
            delta = Math.abs(max - mid);
        } else {
            delta = Math.abs(mid - min);
        }

        invalidate();
    }

    /**
     * Plots hgtList as connected line segments, using the chartMax/chartMin that drawAxis has just
     * set.
     */
    private void drawHgtCurve(Canvas canvas, float width, float height) {
        int chartBottom = (int) (height - labelHeight);
        int size = hgtList.size();
        Path path = new Path();
        PointF prePoint = new PointF();
        float x = chartLeft;
        float y;
        // Pixels per value unit. For example, with chartBottom 200, chartMax 10 and chartMin -10
        // the ratio is 10, so the value 0 maps to y = (10 - 0) * 10 = 100, the middle of the plot.
        float ratio = (float) (chartBottom / (chartMax - chartMin));

        curvePaint.setColor(0xFF328BFE);
        curvePaint.setStrokeWidth(4f);
        for (int i = 0; i < size; i++) {
            y = (float) ((chartMax - hgtList.get(i).value) * ratio);
            // The first point only seeds prePoint; every later point is joined to the previous
            // one.
            if (i == 0) {
                // 第一个点
                prePoint.set(x, y);
                path.moveTo(x, chartBottom);
            } else {
                canvas.drawLine(prePoint.x, prePoint.y, x, y, curvePaint);
                prePoint.set(x, y);
                path.lineTo(x, y);
                if (i == size -1) {
                    path.lineTo(x, chartBottom);
                }
                // x advances only after a segment is drawn, so the second point is placed at the
                // same x as the first.
                x += pointSpacing;
            }
        }
    }

    /**
     * Same mapping and walk as drawHgtCurve over northList. It is drawn last in onDraw, so this
     * series sits on top.
     */
    private void drawNorthCurve(Canvas canvas, float width, float height) {
        int chartBottom = (int) (height - labelHeight);
        int size = northList.size();
        Path path = new Path();
        float x = chartLeft;
        float y;
        float ratio = (float) (chartBottom / (chartMax - chartMin));
        PointF prePoint = new PointF();

        // Each series has its own fixed ARGB color; the stroke width of 4 overrides the 2.5 set in
        // the constructor.
        curvePaint.setColor(0xFFF54949);
        curvePaint.setStrokeWidth(4f);
        for (int i = 0; i < size; i++) {
            y = (float) ((chartMax - northList.get(i).value) * ratio);
            if (i == 0) {
                // 第一个点
                prePoint.set(x, y);
                path.moveTo(x, chartBottom);
            } else {
                canvas.drawLine(prePoint.x, prePoint.y, x, y, curvePaint);
                prePoint.set(x, y);
                path.lineTo(x, y);
                if (i == size - 1) {
                    path.lineTo(x, chartBottom);
                }
                x += pointSpacing;
            }
        }
    }

    /**
     * Same mapping and walk as drawHgtCurve over sgtList.
     */
    private void drawSgtCurve(Canvas canvas, float width, float height) {
        int chartBottom = (int) (height - labelHeight);
        int size = sgtList.size();
        Path path = new Path();
        float x = chartLeft;
        float y;
        float ratio = (float) (chartBottom / (chartMax - chartMin));
        PointF prePoint = new PointF();

        curvePaint.setColor(0xFFFFE300);
        curvePaint.setStrokeWidth(4f);
        for (int i = 0; i < size; i++) {
            y = (float) ((chartMax - sgtList.get(i).value) * ratio);
            if (i == 0) {
                // 第一个点
                prePoint.set(x, y);
                path.moveTo(x, chartBottom);
            } else {
                canvas.drawLine(prePoint.x, prePoint.y, x, y, curvePaint);
                prePoint.set(x, y);
                path.lineTo(x, y);
                if (i == size - 1) {
                    path.lineTo(x, chartBottom);
                }
                x += pointSpacing;
            }
        }
    }

    /**
     * Draws the axes, grid and labels, and sets the layout fields the later drawing depends on:
     * chartMax, chartMin, labelHeight, chartLeft, rightAxisWidth and pointSpacing.
     */
    private void drawAxis(Canvas canvas, float width, float height) {
        gridPaint.setStyle(Paint.Style.FILL);
        gridPaint.setColor(ContextCompat.getColor(context, R.color.up_main_north_fund_bottom_line_color));
        gridPaint.setStrokeWidth(1);
        textPaint.setColor(ContextCompat.getColor(context, R.color.up_common_secondary_less_color));
        // Series that have never received data still have bounds of 0, so zero stays inside the
        // combined range.
        chartMax = Math.max(Math.max(hgtMax, sgtMax), northMax);
        chartMin = Math.min(Math.min(hgtMin, sgtMin), northMin);
        // The midpoint of the range, used as the middle gridline. For example, with max 40 and min
        // -20 the midpoint is 10; frontLabel is then 25 and latterLabel is -5.
        double preClose = chartMin + ((chartMax - chartMin) / 2);
        String maxLabel = NumberFormatter.formatDecimal(chartMax, 2);
        String preCloseLabel = NumberFormatter.formatDecimal(preClose, 2);
        String minLabel = NumberFormatter.formatDecimal(chartMin, 2);
        String latterLabel = NumberFormatter.formatDecimal((chartMin + preClose) / 2.0, 2);
        String frontLabel = NumberFormatter.formatDecimal((chartMax + preClose) / 2.0, 2);
        // The longer of the two formatted extremes sets the left-margin width. On equal length the
        // max label is used.
        String yLabel = minLabel;
        if (minLabel.length() > maxLabel.length()) {
            yLabel = minLabel;
        } else {
            yLabel = maxLabel;
        }

        // 绘制时间标签
        textPaint.getTextBounds("09:30", 0, 5, sTextBounds);
        // Height reserved under the plot for the time row.
        labelHeight = sTextBounds.height() + textSpace;
        textPaint.getTextBounds("15:00", 0, 5, sTextBounds);
        float lastLabelWidth = sTextBounds.width();
        textPaint.getTextBounds(yLabel, 0, yLabel.length(), sTextBounds);
        // The left margin and the right reserve both use the widest value label, so the plot is
        // inset equally on both sides.
        chartLeft = sTextBounds.width() + textSpace;
        rightAxisWidth = sTextBounds.width();
        // Plot width divided by slot count, in float. For example, with width 1080, chartLeft 100,
        // rightAxisWidth 90 and textSpace 10, the plot is 880 px; with 240 slots that gives about
        // 3.67 px per slot.
        pointSpacing = (width - chartLeft - rightAxisWidth - textSpace) / tradingPointCount;
        // Half the x at which "15:00" starts, so "15:00" ends at the plot's right edge. "10:30"
        // and "14:00" sit at the midpoints on either side of this center.
        float centerX = (width - rightAxisWidth - textSpace - lastLabelWidth) / 2;
        canvas.drawText("09:30", chartLeft, height, textPaint);
        canvas.drawText("10:30", (chartLeft + centerX) / 2, height, textPaint);
        canvas.drawText("11:30/13:00", centerX, height, textPaint);
        canvas.drawText("14:00", (centerX + width - rightAxisWidth - textSpace) / 2, height, textPaint);
        canvas.drawText("15:00", width - rightAxisWidth - textSpace - lastLabelWidth, height, textPaint);
        // 绘制纵轴数值
        float bottomAxis = (height - labelHeight) / 2.0f;
        // Each value label is colored from its own formatted value parsed back to a double. The
        // labels run top to bottom at labelHeight, front, midline, later and the plot bottom.
        textPaint.setColor(ChangeColors.colorFor(getContext(), Double.valueOf(maxLabel)));
        canvas.drawText(maxLabel, 0, labelHeight, textPaint);
        textPaint.setColor(ChangeColors.colorFor(getContext(), Double.valueOf(frontLabel)));
        // Halfway between the top gridline and the midline; later is halfway between the midline
        // and the plot bottom.
        float front = (bottomAxis + labelHeight) / 2.0f;
        canvas.drawText(frontLabel, 0, front, textPaint);
        textPaint.setColor(ChangeColors.colorFor(getContext(), Double.valueOf(preCloseLabel)));
        canvas.drawText(preCloseLabel, 0, (height - labelHeight) / 2.0f, textPaint);
        textPaint.setColor(ChangeColors.colorFor(getContext(), Double.valueOf(latterLabel)));
        float later = ((height - labelHeight) + bottomAxis) / 2.0f;
        canvas.drawText(latterLabel, 0, later, textPaint);
        textPaint.setColor(ChangeColors.colorFor(getContext(), Double.valueOf(minLabel)));
        canvas.drawText(minLabel, 0, height - labelHeight, textPaint);
        // 绘制横向分割线
        canvas.drawLine(chartLeft, height - labelHeight, width - rightAxisWidth - textSpace, height - labelHeight, gridPaint);
        // 虚线路径
        DashPathEffect dashEffect = new DashPathEffect(new float[]{6, 6}, 1);
        // Reset clears the solid-line settings before the dashed style (6 on, 6 off) is applied to
        // the four inner gridlines.
        gridPaint.reset();
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStrokeWidth(1);
        gridPaint.setAntiAlias(true);
        gridPaint.setPathEffect(dashEffect);
        gridPaint.setColor(ContextCompat.getColor(context, R.color.up_common_divider_color));
        // Dashed lines are drawn at the same y values as the midline, later, front and max labels.
        Path path = new Path();
        path.moveTo(chartLeft, (height - labelHeight) / 2.0f);
        path.lineTo(width - rightAxisWidth - textSpace, (height - labelHeight) / 2.0f);
        canvas.drawPath(path, gridPaint);
        Path bottomAxisPath = new Path();
        bottomAxisPath.moveTo(chartLeft, later);
        bottomAxisPath.lineTo(width - rightAxisWidth - textSpace, later);
        canvas.drawPath(bottomAxisPath, gridPaint);
        Path topAxisPath = new Path();
        topAxisPath.moveTo(chartLeft, front);
        topAxisPath.lineTo(width - rightAxisWidth - textSpace, front);
        canvas.drawPath(topAxisPath, gridPaint);
        Path maxAxisPath = new Path();
        maxAxisPath.moveTo(chartLeft, labelHeight);
        maxAxisPath.lineTo(width - rightAxisWidth - textSpace, labelHeight);
        canvas.drawPath(maxAxisPath, gridPaint);

        // Leaves gridPaint at its defaults for drawTouchInfo.
        gridPaint.reset();
    }

    /**
     * Draws the crosshair and time box while long-pressed and fills the three value views for the
     * touched slot. Otherwise it puts the views back to the latest values.
     */
    private void drawTouchInfo(Canvas canvas, float width, float height) {
        // This path runs on every redraw that is not long-pressed, including right after the
        // finger lifts.
        if (!longPressed) {
            gridPaint.reset();
            //恢复显示最新值
            setValueText(topValueView, lastNorthValue);
            setValueText(middleValueView, lastHgtValue);
            setValueText(bottomValueView, lastSgtValue);
            return;
        }
        // Clamps the crosshair to the plot's horizontal extent, between chartLeft and the right
        // edge.
        if (touchX < chartLeft) {
            touchX = chartLeft;
        }
        if (touchX > width - rightAxisWidth - textSpace) {
            touchX = width - rightAxisWidth - textSpace;
        }
        gridPaint.setStyle(Paint.Style.FILL);
        gridPaint.setColor(ContextCompat.getColor(context, R.color.up_common_secondary_less_color));
        gridPaint.setStrokeWidth(2f);
        // The line stops rectHeight above the plot bottom to leave room for the time box.
        canvas.drawLine(touchX, 0, touchX, height - labelHeight - rectHeight, gridPaint);
        // The index can be past the end of a shorter list, so each series is checked separately
        // and a missing point shows as 0, which setValueText renders as "--".
        int touchPos = getTouchItemIndex();
        String timeLabel = "--";
        FundPoint northPoint = null;
        FundPoint hgtPoint = null;
        FundPoint sgtPoint = null;
        if (touchPos < northList.size()) {
            northPoint = northList.get(touchPos);
            timeLabel = TextFormats.formatMinutes((short) northPoint.type);
        }
        if (touchPos < hgtList.size()) {
            hgtPoint = hgtList.get(touchPos);
        }
        // When both exist, the sgt point's time overrides the north one.
        if (touchPos < sgtList.size()) {
            sgtPoint = sgtList.get(touchPos);
            timeLabel = TextFormats.formatMinutes((short) sgtPoint.type);
        }

        setValueText(topValueView, northPoint == null ? 0 : northPoint.value);
        setValueText(middleValueView, hgtPoint == null ? 0 : hgtPoint.value);
        setValueText(bottomValueView, sgtPoint == null ? 0 : sgtPoint.value);

        // 绘制时间方框，时分
        textPaint.setColor(ContextCompat.getColor(context, R.color.up_common_content_bg_color));
        textPaint.getTextBounds(timeLabel, 0, timeLabel.length(), sTextBounds);
        // The box is the label width plus textSpace on each side, centered on touchX, and rises
        // from the plot bottom by the text height plus 2 * textSpace.
        float left = touchX - (sTextBounds.width() / 2) - textSpace;
        float right = touchX + (sTextBounds.width() / 2) + textSpace;
        float top = height - labelHeight - sTextBounds.height() - (textSpace * 2);
        float bottom = height - labelHeight;
        canvas.drawRect(left, top, right, bottom, gridPaint);
        canvas.drawText(timeLabel, touchX - (sTextBounds.width() / 2), (height - labelHeight - (sTextBounds.height() - (textSpace * 2))), textPaint);
    }

    /**
     * Stops the parent from taking the gesture, for example a scrolling container, while the
     * finger drags the crosshair.
     */
    private void setParentInterceptDisallowed(boolean disallowIntercept) {
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(disallowIntercept);
        }
    }

    /**
     * Rounds the slot offset up and clamps it at 0. For example, with chartLeft 100 and spacing 4,
     * touchX 110 gives 10/4 = 2.5, then 2 + 1 = 3, while touchX 108 gives exactly 2.
     */
    private int getTouchItemIndex() {
        return Math.max(0, (int) ((touchX - chartLeft) / pointSpacing) + (((touchX - chartLeft) % pointSpacing) > 0 ? 1 : 0));
    }

    /**
     * Colors the text by the sign rules of StockUtils.getChangeColor. Zero is shown as "--" rather
     * than "0.00", so a real zero value is indistinguishable from a missing one.
     */
    private void setValueText(TextView textView, double value) {
        textView.setTextColor(StockUtils.getChangeColor(context, value));
        if (value == 0) {
            textView.setText("--");
        } else {
            textView.setText(NumberFormatter.formatDecimal(value, 2));
        }
    }

    /**
     * Must be called before any setter or draw, because setValueText writes to these views
     * directly.
     */
    public void setValueViews(TextView topView, TextView middleView, TextView bottomView) {
        this.topValueView = topView;
        this.middleValueView = middleView;
        this.bottomValueView = bottomView;
    }


    /**
     * Draws layers in order: axes first, since they set the scale, then the three curves, then
     * touch info on top.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // This line uses the previous frame's integer layout values and integer division (zero
        // margins on the first draw); drawAxis recomputes it in float before any curve reads it.
        pointSpacing = (width - chartLeft - rightAxisWidth - textSpace) / tradingPointCount;

        drawAxis(canvas, width, height);
        drawHgtCurve(canvas, width, height);
        drawSgtCurve(canvas, width, height);
        drawNorthCurve(canvas, width, height);
        drawTouchInfo(canvas, width, height);
    }

    /**
     * Enters crosshair mode on a long press; returning true consumes the long click.
     */
    @Override
    public boolean onLongClick(View v) {
        longPressed = true;
        setParentInterceptDisallowed(true);
        return true;
    }

    /**
     * Records x on down and move, and clears the long-press state on up or cancel. It redraws
     * after every event so the crosshair tracks the finger.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                touchX = event.getX();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                touchX = event.getX();
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                touchX = 0;
                longPressed = false;
                break;
            }
        }
        invalidate();
        // Passing the event to View keeps long-press detection working; without this call,
        // onLongClick would never fire.
        return super.onTouchEvent(event);
    }

    /**
     * Builds hgtList from each segment's endX divided by 100. Null or empty input clears the list
     * but keeps the previous bounds and latest value.
     */
    public void setHGTData(Segments data) {
        hgtList.clear();
        if (data == null || data.items == null || data.items.length <= 0) {
            updateRange(hgtMax, hgtMin, 0);
            return;
        }
        // Bounds are reset to sentinels only while both are still 0. Otherwise a new data set
        // widens the earlier range and never narrows it.
        if (hgtMax == hgtMin && hgtMax == 0) {
            hgtMax = -Double.MAX_VALUE;
            hgtMin = Double.MAX_VALUE;
        }
        final int size = data.items.length;

        for (int i = 0; i < size; i++) {
            Segments.Segment values = data.items[i];
            FundPoint item = new FundPoint();
            // The segment id is kept as the slot's time, later shown through
            // TextFormats.formatMinutes.
            item.value = values.endX / 100.0;
            item.type = values.id;

            hgtList.add(item);
            hgtMax = Math.max(hgtMax, (values.endX / 100.0));
            hgtMin = Math.min(hgtMin, (values.endX / 100.0));
            // Only the final item updates the latest value and the middle view.
            if (i == size - 1) {
                lastHgtValue = values.endX / 100.0;
                //恢复显示最新值
                setValueText(middleValueView, lastHgtValue);
                if (hgtList.size() > i) {
                    lastHgtValue = hgtList.get(i).value;
                    setValueText(middleValueView, lastHgtValue);
                }
            }
        }
        updateRange(hgtMax, hgtMin, 0);
    }

    /**
     * Turns each schedule's slots into MinutePoints with the change ratio against that schedule's
     * interval. A null list clears the points and redraws.
     */
    public void setMinuteDate(List<Schedule> minuteDate) {
        minuteList.clear();
        double preClose = 0;
        if (minuteDate == null) {
            updateRange(minuteMax, minuteMin, preClose);
            return;
        }
        for (Schedule schedule : minuteDate) {
            // Taken before the null-slots check, so a schedule without slots still changes the
            // reference price for the final updateRange call.
            preClose = schedule.interval;
            if (schedule.slots == null) {
                continue;
            }
            int index = 0;
            // Reset for each schedule that has slots, so only the last such schedule's prices
            // remain in the bounds, while minuteList keeps every slot.
            minuteMax = -Double.MAX_VALUE;
            minuteMin = Double.MAX_VALUE;

            final int size = schedule.slots.length;
            for (Schedule.Slot values : schedule.slots) {
                MinutePoint item = new MinutePoint();
                item.rawValue = values.price;
                item.time = values.minute;
                // Relative change from the reference. For example, price 10.5 with reference 10
                // gives (10.5 - 10) / 10 = 0.05.
                item.ratio = (values.price - preClose) / preClose;

                minuteList.add(item);
                minuteMax = Math.max(minuteMax, values.price);
                minuteMin = Math.min(minuteMin, values.price);
                if (index == size - 1) {
                    lastMinuteRatio = item.ratio;
                }
                index++;
            }
        }
        updateRange(minuteMax, minuteMin, preClose);
    }

    /**
     * Same flow as setHGTData, but it takes each segment's length divided by 100 and feeds the top
     * view.
     */
    public void setNorthData(Segments data) {
        northList.clear();
        if (data == null || data.items == null || data.items.length <= 0) {
            updateRange(northMax, northMin, 0);
            return;
        }
        if (northMax == northMin && northMax == 0) {
            northMax = -Double.MAX_VALUE;
            northMin = Double.MAX_VALUE;
        }
        final int size = data.items.length;

        for (int i = 0; i < size; i++) {
            Segments.Segment values = data.items[i];
            FundPoint item = new FundPoint();
            item.type = values.id;
            item.value = values.length / 100.0;

            northList.add(item);
            northMax = Math.max(northMax, (values.length / 100.0));
            northMin = Math.min(northMin, (values.length / 100.0));
            if (i == size - 1) {
                lastNorthValue = values.length / 100.0;
                //恢复显示最新值
                setValueText(topValueView, lastNorthValue);
                if (northList.size() > i) {
                    lastNorthValue = northList.get(i).value;
                    setValueText(topValueView, lastNorthValue);
                }
            }
        }
        updateRange(northMax, northMin, 0);
    }

    /**
     * Same flow as setHGTData, but it takes each segment's startX divided by 100 and feeds the
     * bottom view.
     */
    public void setSGTData(Segments data) {
        sgtList.clear();
        if (data == null || data.items == null || data.items.length <= 0) {
            updateRange(sgtMax, sgtMin, 0);
            return;
        }
        if (sgtMax == sgtMin && sgtMax == 0) {
            sgtMax = -Double.MAX_VALUE;
            sgtMin = Double.MAX_VALUE;
        }
        final int size = data.items.length;

        for (int i = 0; i < size; i++) {
            Segments.Segment values = data.items[i];
            FundPoint item = new FundPoint();
            item.type = values.id;
            item.value = values.startX / 100.0;

            sgtList.add(item);
            sgtMax = Math.max(sgtMax, (values.startX / 100.0));
            sgtMin = Math.min(sgtMin, (values.startX / 100.0));
            if (i == size - 1) {
                lastSgtValue = values.startX / 100.0;
                //恢复显示最新值
                setValueText(bottomValueView, lastSgtValue);
                if (sgtList.size() > i) {
                    lastSgtValue = sgtList.get(i).value;
                    setValueText(bottomValueView, lastSgtValue);
                }
            }
        }
        updateRange(sgtMax, sgtMin, 0);
    }

    /**
     * One plotted sample of a fund series. value is already divided by 100, and type holds the
     * segment id that drawTouchInfo formats as the time label.
     */
    class FundPoint {

        double value;
        int type;

        FundPoint() {

        }
    }

    /**
     * One price slot from setMinuteDate: rawValue is the price, ratio is the change against the
     * schedule's reference, and time is the slot's minute.
     */
    class MinutePoint {

        double rawValue;
        double ratio;
        int time;

        MinutePoint() {

        }
    }
}
