/*
 * A RecyclerView that never scrolls by itself. Its layout manager refuses vertical scrolling and
 * onMeasure lets it grow to the full height of its rows, so an outer scrolling parent moves it as
 * a whole. showEmptyView and showContentView flip one flag, which both onMeasure and draw check.
 * In the empty state the view is a fixed 60dp tall and only the placeholder text is drawn.
 */
package com.velrodor.market.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Vertical list that measures all of its rows instead of scrolling, for use inside a scrolling
 * page; in the empty state it keeps a short height and shows a "no data" line instead of rows.
 */
public class MarketVFullyListView extends RecyclerView {
    private final Paint mEmptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean mShowEmpty;

    public MarketVFullyListView(Context context) {
        this(context, null);
    }

    public MarketVFullyListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarketVFullyListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                // With vertical scrolling refused, swipes are left to the enclosing scrolling
                // page.
                return false;
            }
        });
        setNestedScrollingEnabled(false);
        // Keeps draw running so the empty-state text can be painted.
        setWillNotDraw(false);
        mEmptyPaint.setColor(0xFF999999);
        mEmptyPaint.setTextAlign(Paint.Align.CENTER);
        mEmptyPaint.setTextSize(13 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void showContentView() {
        // Skips the relayout when the state does not change.
        if (mShowEmpty) {
            mShowEmpty = false;
            requestLayout();
            invalidate();
        }
    }

    public void showEmptyView() {
        if (!mShowEmpty) {
            mShowEmpty = true;
            requestLayout();
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (mShowEmpty) {
            setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthSpec),
                    (int) (60 * getResources().getDisplayMetrics().density));
            return;
        }
        // A very large AT_MOST height lets the layout manager measure every row and settle on
        // their total height. Shifting right by 2 keeps the size within the bits a MeasureSpec can
        // hold.
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }

    @Override
    public void draw(Canvas canvas) {
        // Skipping super.draw hides every attached row while the empty state lasts.
        if (mShowEmpty) {
            Paint.FontMetrics fm = mEmptyPaint.getFontMetrics();
            // Subtracting half of ascent plus descent centres the text vertically on the middle of
            // the view.
            canvas.drawText("暂无数据", getWidth() / 2f, getHeight() / 2f - (fm.ascent + fm.descent) / 2f, mEmptyPaint);
            return;
        }
        super.draw(canvas);
    }
}
