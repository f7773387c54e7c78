/*
 * Draws a nine-bar distribution of falling, flat and rising counts, with labels below it and a
 * three-part summary bar showing up and down totals. setData resets all state, folds one
 * statistics item into nine buckets, sets the vertical scale and invalidates. onDraw then draws
 * labels, bars and summary in that order. Indices 0 to 3 use fall colors, 4 the flat or neutral
 * color, and 5 up use rise colors. Until data arrives the bars are empty and their texts show zero
 * in a neutral color.
 */
package com.velrodor.market.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.velrodor.common.util.FontUtils;
import app.res.ColorRes2;
import com.velrodor.market.PrimaryResIds;
import com.velrodor.market.SecondaryResIds;
import com.velrodor.market.TertiaryResIds;

import app.chart2.ChartResources;
import app.market.ChangeColors;
import app.model2.ConfigInfo;

public class MarketHqZDFBView extends View {
    private final ChartResources sizeHelper = new ChartResources();
    private Paint paint;
    private TextPaint textPaint;
    /**
     * Nine bucket counts, running from the strongest fall at index 0 through the flat count at 4
     * to the strongest rise at 8.
     */
    private int[] values = new int[9];
    /**
     * Count that maps to the full bar area height; after setData it is at least 200 and a multiple
     * of 200.
     */
    private int maxValue = 200;
    private String[] labels;

    /**
     * Totals for the summary bar; flatCount always equals values[4].
     */
    private int upCount, downCount, flatCount;
    private boolean hasData = false;

    private PaintFlagsDrawFilter drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    private Drawable risingDrawable;
    private Drawable fallingDrawable;
    private Drawable flatDrawable;

    private Path pathOne = new Path();
    private Path pathTwo = new Path();
    private Path pathThree = new Path();

    public MarketHqZDFBView(Context context) {
        this(context, null);
    }

    /**
     * The bar drawables are loaded here, after the shared setup in the three-argument constructor.
     */
    public MarketHqZDFBView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        risingDrawable = ContextCompat.getDrawable(context, TertiaryResIds.zdfbRiseBar);
        fallingDrawable = ContextCompat.getDrawable(context, TertiaryResIds.zdfbFallBar);
        flatDrawable = ContextCompat.getDrawable(context, TertiaryResIds.zdfbFlatBar);
    }

    public MarketHqZDFBView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        Resources res = context.getResources();
        labels = res.getStringArray(PrimaryResIds.zdfbLabels);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);

        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTypeface(FontUtils.getDefaultTypeface(context));

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.setDrawFilter(drawFilter);
        int width = getWidth();
        int height = getHeight();

        // Order matters: drawSummaryBar reuses textPaint with the text size that drawBars set
        // last.
        drawLabels(canvas, width, height);
        drawBars(canvas, width, height);
        drawSummaryBar(canvas, width, height);
    }

    private void drawLabels(Canvas canvas, int width, int height) {
        Context context = getContext();
        Resources res = getResources();

        int textSize2 = ChartResources.getMaTextSize(context);
        textPaint.setTextSize(textSize2);

        int risingColor = ChangeColors.getRiseColor(context);
        int fallingColor = ChangeColors.getFallColor(context);
        sizeHelper.getTrendBaseTextColor(context);

        int bottomMargin = res.getDimensionPixelSize(SecondaryResIds.zdfbLabelBottomMargin);

        int length = labels.length;
        // Labels and gaps fill the width exactly, since n items plus n-1 gaps of 5/8 item take
        // itemWidth*(13n-5)/8. For nine labels and width 1120: itemWidth = 1120*8/112 = 80, gap
        // 50.
        float itemWidth = width * 8f / (13 * length - 5);
        float spaceWidth = itemWidth * 5 / 8;
        float y = height - bottomMargin;
        float x = 0;
        for (int i = 0; i < length; i++) {
            String label = labels[i];
            if (i < 4) {
                textPaint.setColor(fallingColor);
            } else if (i == 4) {
                textPaint.setColor(ContextCompat.getColor(context, ColorRes2.neutralTextColor));
            } else {
                textPaint.setColor(risingColor);
            }
            float labelWidth = textPaint.measureText(label);
            float labelOffset = (itemWidth - labelWidth) / 2f;

            // Only the outer labels are clamped: the first may not start before 0, and the last
            // may not end past the width.
            if (i == 0) {
                if (x + labelOffset < 0) {
                    labelOffset = 0;
                }
            } else if (i == length - 1) {
                if (x + labelOffset + labelWidth > width) {
                    labelOffset = width - labelWidth - x;
                }
            }
            canvas.drawText(label, x + labelOffset, y, textPaint);

            x += itemWidth + spaceWidth;
        }
    }

    private void drawBars(Canvas canvas, int width, int height) {
        Context context = getContext();
        Resources res = getResources();

        int textSize2 = getResources().getDimensionPixelSize(SecondaryResIds.zdfbBarBottomMargin);
        int textSize = ChartResources.getTrendStrokeWidth(context);
        textPaint.setTextSize(textSize);

        int risingColor = ChangeColors.getRiseColor(context);
        int fallingColor = ChangeColors.getFallColor(context);
        int flatColor = ChangeColors.getEqualColor(context);

        int length = values.length;

        float space = res.getDimensionPixelSize(SecondaryResIds.zdfbBarSpace);
        // Nine bars and eight gaps span the width; with width 1120 and space 20, barWidth =
        // (1120-160)/9 ≈ 106.7.
        float barWidth = (width - space * 8) / 9.0f;
        // Headroom of a third more than the text size is kept above the tallest bar for its value
        // text.
        int pendingH = textSize * 4 / 3;

        int contentHeight = height - textSize2;

        // Pixels per count. With contentHeight 300, pendingH 40 and maxValue 200, rateH is 1.3: a
        // count of 50 draws 65 px, and maxValue reaches 260 px, leaving the headroom.
        float rateH = (contentHeight - pendingH) * 1.0f / maxValue;

        float left = 0;
        float bottom = height - textSize2;

        for (int i = 0; i < length; i++) {
            Drawable drawable;

            int value = values[i];

            // Math.ceil makes any nonzero count at least one pixel tall whenever rateH is
            // positive.
            float fillHeight = (float) Math.ceil(value * rateH);
            float top = bottom - fillHeight;

            if (i < 4) {
                drawable = fallingDrawable;
                textPaint.setColor(fallingColor);
                this.paint.setColor(fallingColor);
            } else if (i == 4) {
                drawable = flatDrawable;
                textPaint.setColor(flatColor);
                this.paint.setColor(flatColor);
            } else {
                drawable = risingDrawable;
                textPaint.setColor(risingColor);
                this.paint.setColor(risingColor);
            }
            String text = "0";
            if (hasData) {
                text = String.valueOf(value);
            }
            // Without data each bar shows 0 in the neutral color, overriding the bucket color just
            // set on textPaint.
            if (!hasData) {
                textPaint.setColor(getContext().getResources().getColor(ColorRes2.neutralTextColor));
            }
            float textWidth = textPaint.measureText(text);
            float textOffset = (barWidth - textWidth) / 2.0f;

            if (i == 0) {
                if (left + textOffset < 0) {
                    textOffset = 0;
                }
            } else if (i == length - 1) {
                if (left + textOffset + textWidth > width) {
                    textOffset = width - textWidth - left;
                }
            }
            // The value baseline sits a third of the text size above the bar top; the edge
            // clamping above mirrors drawLabels.
            canvas.drawText(text, left + textOffset, top - textSize / 3, textPaint);
            drawable.setBounds((int) left, (int) top, (int) barWidth + (int) left, (int) bottom);
            left += barWidth + space;
            drawable.draw(canvas);
        }
    }

    private void drawSummaryBar(Canvas canvas, int width, int height) {
        // Nothing is drawn, count texts included, while all three totals are zero, as they are
        // before any data arrives.
        int total = downCount + flatCount + upCount;
        if (total == 0) {
            return;
        }
        int upClr = ChangeColors.getRiseColor(getContext());
        int levelClr = ChangeColors.getEqualColor(getContext());
        int downClr = ChangeColors.getFallColor(getContext());

        int y = height - getResources().getDimensionPixelSize(SecondaryResIds.zdfbSummaryBarBottomMargin);
        Paint p = new Paint();
        // Each segment's length is its share of the full width: width 1000 with down 300, flat 100
        // and up 600 gives 300, 100 and 600 px. The whole bar is shifted 10 px right and is 15 px
        // tall.
        float size1 = (width - 0) * (downCount / (total * 1.0f));
        p.setColor(downClr);
        RectF rectF = new RectF(0 + 10, y, 0 + size1 + 10, y + 15);
        Path pathDown = new Path();
        pathDown.reset();
        pathDown.addRoundRect(rectF, (y + 15) / 2, (y + 15) / 2, Path.Direction.CW);
        canvas.drawPath(pathDown, p);


        float size2 = (width - 0) * (flatCount / (total * 1.0f));
        p.setColor(levelClr);
        Path pathFlat = new Path();
        // The flat segment is a slanted quadrilateral whose bottom edge is shifted left of its
        // top, so its ends lean against the neighbouring segments.
        pathFlat.moveTo(0 + size1 + 10 + 10, y);
        pathFlat.lineTo(0 + size1 + 10 + size2, y);
        pathFlat.lineTo(0 + size1 + 10 + size2 - 10, y + 15);
        pathFlat.lineTo(0 + size1 + 10 + 10 - 20, y + 15);
        pathFlat.close();
        canvas.drawPath(pathFlat, p);

        float size3 = (width - 0) * (upCount / (total * 1.0f));
        p.setColor(upClr);
        Path pathUp = new Path();
        // The up segment keeps the same slant on its left and ends with a 180-degree arc starting
        // from the top, which rounds its right end.
        pathUp.moveTo(0 + size1 + 10 + size2 + 10, y);
        pathUp.lineTo(0 + size1 + 10 + size2 + size3 - 10, y);
        pathUp.arcTo(new RectF(0 + size1 + 10 + size2 + size3 - 10 - 20, y, 0 + size1 + 10 + size2 + size3 - 10, y + 15), 270, 180);
        pathUp.lineTo(0 + size1 + 10 + size2 + 10 - 20, y + 15);
        canvas.drawPath(pathUp, p);

        // When there are flat counts, slanted slivers in the gap color are painted over the joins
        // at size1 and size1+size2 to separate the three segments.
        if (flatCount > 0) {
            Paint paint5 = new Paint();
            paint5.setColor(getResources().getColor(ColorRes2.barGapColor));
            float x = 0 + size1;
            Path path = new Path();
            path.moveTo(0 + size1 + 10, y);
            path.lineTo(x + 10 + 10, y);
            path.lineTo(x + 10 - 10, y + 15);
            path.lineTo(x + 10 - 20, y + 15);
            path.close();
            canvas.drawPath(path, paint5);
        }

        if (flatCount > 0) {
            Paint paint2 = new Paint();
            paint2.setColor(getResources().getColor(ColorRes2.barGapColor));
            float x = 0 + size1 + size2;
            Path path = new Path();
            path.moveTo(0 + size1 + size2 + 10, y);
            path.lineTo(x + 10 + 10, y);
            path.lineTo(x + 10 - 10, y + 15);
            path.lineTo(x + 10 - 20, y + 15);
            path.close();
            canvas.drawPath(path, paint2);
        }

        String upStr = String.valueOf(0);
        if (hasData) {
            upStr = String.valueOf(upCount);
        }
        String downStr = String.valueOf(0);
        if (hasData) {
            downStr = String.valueOf(downCount);
        }
        String level = String.valueOf(0);
        if (hasData) {
            level = String.valueOf(flatCount);
        }
        // The up total is right-aligned to the view width and the down total starts at x 0, both
        // on one baseline and at the text size left by drawBars.
        String up = "上涨 ".concat(upStr).concat(" 家");
        float upWidth = textPaint.measureText(up);
        textPaint.setColor(upClr);
        canvas.drawText(up, width - upWidth, height - getResources().getDimensionPixelSize(SecondaryResIds.zdfbSummaryTextBottomMargin), textPaint);

        textPaint.setColor(downClr);
        //下跌家数
        String down = "下跌 ".concat(downStr).concat(" 家");
        canvas.drawText(down, 0, height - getResources().getDimensionPixelSize(SecondaryResIds.zdfbSummaryTextBottomMargin), textPaint);

    }

    public void setData(ConfigInfo info) {
        // All state is reset first, so a null, missing or empty statistics list leaves an empty
        // chart with zeros and still triggers a redraw.
        upCount = 0;
        downCount = 0;
        flatCount = 0;
        maxValue = 200;
        for (int i = 0; i < values.length; i++) {
            values[i] = 0;
        }
        hasData = false;
        if (info != null && info.statisticsList != null && !info.statisticsList.isEmpty()) {
            // Only the first statistics item is read; its fine-grained counts are merged into the
            // nine buckets, with bucket 0 collecting dPer7 to dPer9 plus dtNum and bucket 8
            // collecting ztNum plus zPer8 and zPer9.
            ConfigInfo.StatisticsItem statisticsItem = info.statisticsList.get(0);
            values[0] = statisticsItem.dPer7 + statisticsItem.dPer8 + statisticsItem.dPer9 + statisticsItem.dtNum;
            values[1] = statisticsItem.dPer5 + statisticsItem.dPer6;
            values[2] = statisticsItem.dPer4 + statisticsItem.dPer3;
            values[3] = statisticsItem.dPer2 + statisticsItem.dPer1 + statisticsItem.dPer0;
            values[4] = statisticsItem.ppNum;
            values[8] = statisticsItem.ztNum + statisticsItem.zPer9 + statisticsItem.zPer8;
            values[7] = statisticsItem.zPer7 + statisticsItem.zPer6;
            values[6] = statisticsItem.zPer5 + statisticsItem.zPer4;
            values[5] = statisticsItem.zPer3 + statisticsItem.zPer2 + statisticsItem.zPer1 + statisticsItem.zPer0;

            // The up and down totals come straight from zNum and dNum rather than from summing
            // buckets.
            upCount = statisticsItem.zNum;
            downCount = statisticsItem.dNum;
            flatCount = values[4];

            //取9个柱中最大的值为刻度
            for (int value : values) {
                if (value > maxValue) {
                    maxValue = value;
                }
            }
            // Rounds the scale up to a multiple of 200: a largest bucket of 450 gives
            // ceil(2.25)*200 = 600, and anything at or below 200 keeps 200.
            maxValue = (int) Math.ceil(maxValue / 200f) * 200;
            hasData = true;
        }
        invalidate();
    }
}
