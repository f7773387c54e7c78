/*
 * Draws a wheel of adapter labels around a centre slot and scrolls it by touch. The state is
 * mCurrentItem, the index in the centre row, plus mOffset, the pixel shift of every row from its
 * rest position; onDraw places row i at centerY + i * row + mOffset. Drag moves go through
 * scrollBy, which keeps mOffset within half a row by stepping mCurrentItem. Release runs settle,
 * which animates mOffset back to 0. setAdapter resets both values, and every path that changes
 * them calls invalidate.
 */
package com.velrodor.base2.ui.pickview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import pickview.PickAdapter;

/**
 * Vertical wheel picker: five rows are visible, the middle one is the current item; dragging
 * scrolls the rows and releasing snaps to the nearest one. With loop on, the ends wrap around.
 */
public class UPPickView extends View {
    /**
     * Rows shown at once; also fixes the row height as view height / 5 and the default height as
     * five 40dp rows.
     */
    private static final int VISIBLE_ROWS = 5;
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private PickAdapter<?> mAdapter;
    private boolean mLoop = true;
    private int mCurrentItem;
    /**
     * Pixel shift of all rows, kept within plus or minus half a row by scrollBy; positive moves
     * rows down and brings earlier items toward the centre.
     */
    private float mOffset;
    private float mLastY;
    /**
     * Running snap animation; a new touch-down cancels it so the drag starts from the current
     * offset.
     */
    private ValueAnimator mAnimator;

    public UPPickView(Context context) {
        this(context, null);
    }

    public UPPickView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UPPickView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(17 * getResources().getDisplayMetrics().scaledDensity);
        mLinePaint.setColor(0xFFE5E5E5);
        mLinePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    public void setLoop(boolean loop) {
        mLoop = loop;
        invalidate();
    }

    public void setAdapter(PickAdapter<?> adapter) {
        mAdapter = adapter;
        mCurrentItem = 0;
        mOffset = 0;
        invalidate();
    }

    /**
     * Index of the item in the middle row, or -1 without items.
     */
    public int getCurrentItem() {
        return count() == 0 ? -1 : mCurrentItem;
    }

    private int count() {
        return mAdapter == null ? 0 : mAdapter.getCount();
    }

    private float rowHeight() {
        // Before layout the height is 0, so this falls back to 40dp, the same row height onMeasure
        // asks for.
        return getHeight() > 0 ? getHeight() / (float) VISIBLE_ROWS : 40 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for five 40dp rows, but resolveSize lets an exact or smaller parent limit win.
        int height = resolveSize((int) (VISIBLE_ROWS * 40 * getResources().getDisplayMetrics().density), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = count();
        float row = rowHeight();
        float centerY = getHeight() / 2f;
        canvas.drawLine(0, centerY - row / 2, getWidth(), centerY - row / 2, mLinePaint);
        canvas.drawLine(0, centerY + row / 2, getWidth(), centerY + row / 2, mLinePaint);
        if (count == 0) {
            return;
        }
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // Draws one row beyond the two visible on each side, so a label sliding in from the edge
        // shows while mOffset is nonzero; with 5 rows half is 3 and i runs from -3 to 3.
        int half = VISIBLE_ROWS / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = mCurrentItem + i;
            if (mLoop) {
                // The double modulo keeps negative indices in range: with count 10, index -2 gives
                // ((-2 % 10) + 10) % 10 = 8.
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            float y = centerY + i * row + mOffset;
            // Distance from the centre as a fraction of three rows, capped at 1; with row 40 and
            // offset 0, the row at i = 1 gets 40 / 120, about 0.33.
            float distance = Math.min(1f, Math.abs(y - centerY) / (row * half));
            // The dark colour applies only when the label is within half a row of the centre,
            // since 0.5 / half equals (row / 2) / (row * half).
            mTextPaint.setColor(distance < 0.5f / half ? 0xFF222222 : 0xFF999999);
            // Set after setColor, which replaces alpha; alpha falls from 255 at the centre to 102
            // at distance 1.
            mTextPaint.setAlpha((int) (255 * (1f - 0.6f * distance)));
            // Subtracting the mean of ascent and descent centres the glyphs vertically on y.
            canvas.drawText(mAdapter.getLabel(index), getWidth() / 2f, y - (fm.ascent + fm.descent) / 2f, mTextPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (count() == 0) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (mAnimator != null) {
                    mAnimator.cancel();
                }
                mLastY = event.getY();
                // Keeps scrolling parents from taking over the drag once it has started here.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moves by the change since the previous event, not since touch-down.
                scrollBy(event.getY() - mLastY);
                mLastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                settle();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void scrollBy(float dy) {
        float row = rowHeight();
        int count = count();
        mOffset += dy;
        // Each time the shift passes half a row downward, the previous item takes the centre and
        // the shift drops by a row. With row 40 and offset 70: item minus 1 and offset 30, then
        // item minus 2 and offset -10.
        while (mOffset > row / 2) {
            // Without loop at the first item, stepping stops and the shift is capped at half a
            // row, so the list can't be dragged past its start.
            if (!mLoop && mCurrentItem == 0) {
                mOffset = Math.min(mOffset, row / 2);
                break;
            }
            mOffset -= row;
            // Adding count keeps the result non-negative when mCurrentItem is 0.
            mCurrentItem = (mCurrentItem - 1 + count) % count;
        }
        while (mOffset < -row / 2) {
            if (!mLoop && mCurrentItem == count - 1) {
                mOffset = Math.max(mOffset, -row / 2);
                break;
            }
            mOffset += row;
            mCurrentItem = (mCurrentItem + 1) % count;
        }
        invalidate();
    }

    private void settle() {
        // Animates from the current shift to 0, so the item scrollBy already chose lands in the
        // centre row.
        mAnimator = ValueAnimator.ofFloat(mOffset, 0f);
        mAnimator.setDuration(150);
        mAnimator.addUpdateListener(animation -> {
            mOffset = (float) animation.getAnimatedValue();
            invalidate();
        });
        mAnimator.start();
    }
}
