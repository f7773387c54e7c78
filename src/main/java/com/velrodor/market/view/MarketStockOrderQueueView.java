/*
 * Draws a grid of order volumes, one formatted number per fixed-size cell, for up to 50 orders
 * from the array given to setOrders. setOrders stores the orders, picks the fill color and asks
 * for either a new layout or a redraw. onMeasure then derives the column count from the width and
 * the row count from the order count, and onDraw walks the cells row by row using those two
 * fields. Orders of kind 1 and 3, and the outline of kind 2, appear only in the "on" phase of
 * blinkState, which blinkHandler flips through a short chain of delayed messages that setOrders
 * starts.
 */
package com.velrodor.market.view;

import app.quote.api.Report;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.util3.NumberFormatter;

import com.velrodor.common.util.FontUtils;
import app.res.ColorRes2;
import com.velrodor.market.SecondaryResIds;

public class MarketStockOrderQueueView extends View {

    /**
     * Paint color for cells whose kind sets no color of its own; setOrders picks it from its type
     * argument.
     */
    private int fillColor;
    private int emptyColor;
    private int upColor;
    private int downColor;

    private int cellWidth;
    private int cellHeight;
    private int lineHeight;
    /**
     * Horizontal space between columns only; rows are stacked with no gap.
     */
    private int cellGap;

    /**
     * Grid size computed in onMeasure; onDraw uses the values from the latest measure pass.
     */
    private int rows;
    private int columns;

    private Paint paint;
    private Rect cellRect = new Rect();
    private Report.Record[] orders;
    /**
     * Number of orders actually drawn: the array length capped at 50 by getMaxCount.
     */
    private int orderCount;

    /**
     * 1 while blinking cells are shown, 0 while they are hidden and after the blink sequence ends.
     */
    private int blinkState;
    // toggles blinkState every 250 ms until arg2 passes 4, then resets it
    private Handler blinkHandler = new Handler () {
        @Override
        public void handleMessage(Message msg) {
            // Starting from startBlink, messages arrive with arg2 0 to 5 and arg1 alternating 1,
            // 0, 1, 0, 1. So blinkState changes five times 250 ms apart, and the sixth message,
            // with arg2 5, sets it back to 0.
            if(msg.arg2 <= 4) {
                blinkState = msg.arg1;
                Message message = obtainMessage();
                message.arg2 = ++msg.arg2;
                message.arg1 = (blinkState == 0) ? 1 : 0;
                sendMessageDelayed(message, 250);
            } else {
                blinkState = 0;
            }
            invalidate();
        }
    };

    public MarketStockOrderQueueView(Context context) {
        super(context);
        init(context);
    }

    public MarketStockOrderQueueView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void startBlink() {
        // The first message arrives after 250 ms with arg1 1, so the first change is to the
        // visible phase.
        Message message = Message.obtain();
        message.arg1 = 1;
        message.arg2 = 0;
        blinkHandler.sendMessageDelayed(message, 250);
    }

    private void init(Context context) {
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        cellWidth = getResources().getDimensionPixelSize(SecondaryResIds.orderQueueCellWidth);
        cellHeight = getResources().getDimensionPixelSize(SecondaryResIds.orderQueueCellHeight);
        lineHeight = getResources().getDimensionPixelSize(SecondaryResIds.orderQueueLineHeight);
        cellGap = getResources().getDimensionPixelSize(SecondaryResIds.orderQueueCellGap);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTypeface(FontUtils.getDefaultTypeface(context));
        paint.setTextSize(getResources().getDimensionPixelSize(SecondaryResIds.orderQueueTextSize));

        emptyColor = Color.WHITE;
        upColor = ContextCompat.getColor(context, ColorRes2.orderQueueUp);
        downColor = ContextCompat.getColor(context, ColorRes2.orderQueueDown);
    }

    /**
     * True when any counted order has kind 1, 2 or 3, the kinds whose drawing depends on
     * blinkState; false when there are no orders.
     */
    private boolean hasActiveOrders () {
        if(orderCount == 0) {
            return false;
        } else {
            for(int i = 0; i < orderCount; ++i) {
                byte t = orders[i].kind;
                if(t == 1 || t == 2 || t == 3) {
                    return true;
                }
            }
            return false;
        }
    }

    private int getMaxCount() {
        return Math.min((orders != null) ? orders.length : 0, 50);
    }

    /**
     * A type of 1 selects the primary fill, any other value the secondary fill. A changed count
     * needs requestLayout because the row count, and so the height, comes from onMeasure; an
     * unchanged count only needs a redraw.
     */
    public void setOrders(int type, Report.Record[] orders) {
        int lastOrderCount = this.orderCount;

        this.orders = orders;
        this.orderCount = getMaxCount();
        this.fillColor = (type == 1) ? ContextCompat.getColor(getContext(), ColorRes2.orderQueuePrimaryFill) : ContextCompat.getColor(getContext(), ColorRes2.orderQueueSecondaryFill);

        if(lastOrderCount != orderCount) {
            requestLayout();
        } else {
            invalidate();
        }

        if(hasActiveOrders()) {
            startBlink();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (orders == null) {
            return;
        }
        int i, j;
        int left, top;
        Report.Record order;
        byte kind;
        Paint.FontMetricsInt metrics;
        int blickColorCon = (blinkState == 1) ? 1 : 0;
        for (i = 0; i < rows; i++) {
            for (j = 0; j < columns; j++) {
                // Cells are indexed in row-major order; with 4 columns, row 2 column 1 shows order
                // 9. Once the index reaches orderCount the whole draw ends, because every later
                // cell is empty.
                int n = i * columns + j;
                if (n >= orderCount) {
                    return;
                }
                order = orders[n];
                // x advances by cell width plus gap per column, y by cell height per row.
                left = (cellWidth + cellGap) * j;
                top = i * cellHeight;
                paint.setColor(fillColor);
                // Clears the strike-through flag that an earlier kind 3 cell may have left on the
                // shared paint.
                paint.setFlags(Paint.ANTI_ALIAS_FLAG);
                kind = order.kind;
                if (kind == 1) {
                    // drawn only in the visible blink phase
                    if (blickColorCon != 0) {
                        paint.setColor(downColor);
                    } else {
                        continue;
                    }
                } else if (kind == 2) {
                    if (blickColorCon != 0) {
                        paint.setStyle(Paint.Style.STROKE);
                        // Outlines a band of lineHeight centered in the cell; with cellHeight 40
                        // and lineHeight 20 it spans y 10 to 30. The number itself is still drawn
                        // in the fill color in both phases.
                        cellRect.set(left, top + (cellHeight - lineHeight) / 2, left + cellWidth, top + (cellHeight + lineHeight) / 2);
                        canvas.drawRect(cellRect, paint);
                        paint.setStyle(Paint.Style.FILL);
                    }
                } else if (kind == 5) {
                    paint.setColor(upColor);
                } else if (kind == 3) {
                    // drawn struck through, only in the visible blink phase
                    if (blickColorCon != 0) {
                        paint.setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
                    } else {
                        continue;
                    }
                } else if (kind == 4) {
                    paint.setStyle(Paint.Style.FILL);
                    // Fills the same band with the fill color, then switches to white so the
                    // number stays readable on it.
                    cellRect.set(left, top + (cellHeight - lineHeight) / 2, left + cellWidth, top + (cellHeight + lineHeight) / 2);
                    canvas.drawRect(cellRect, paint);
                    paint.setColor(emptyColor);
                }
                cellRect.set(left, top, left + cellWidth, top + cellHeight);
                metrics = paint.getFontMetricsInt();
                // Centers the text vertically: for a cell from 0 to 40 with font top -30 and
                // bottom 8, the baseline is (40 + 0 - 8 + 30) / 2 = 31.
                int baseline = (cellRect.bottom + cellRect.top - metrics.bottom - metrics.top) / 2;
                paint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(NumberFormatter.formatVolume(order.offset), cellRect.centerX(), baseline, paint);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if(this.orders == null) {
            setMeasuredDimension(width, 0);
            return;
        } else {
            // The last column needs no trailing gap, hence the extra gap added to the width: width
            // 300, cell 90 and gap 15 give 315 / 105 = 3 columns. Rows round up, so 7 orders in 3
            // columns take 3 rows; when no column fits, rows keeps its previous value.
            columns = (width + cellGap) / (cellWidth + cellGap);
            if (columns > 0) {
                rows = orderCount / columns + ((orderCount % columns > 0) ? 1 : 0);
            }

            int height = rows * cellHeight;
            setMeasuredDimension(width, height);
            // When the height is unchanged, invalidate makes sure the grid is still redrawn with
            // the new counts.
            if(getHeight() == height) {
                invalidate();
            }
        }
    }
}
