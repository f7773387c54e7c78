/*
 * Draws a horizontal row of page markers for a bound ViewPager, with the selected page shown as a
 * wider filled bar and the other pages as dots. setViewPager registers this view as the pager's
 * page change listener. onPageSelected records the new page and redraws, and the scroll and state
 * callbacks are passed on to an optional extra listener. onMeasure works out the width from the
 * same page count, radius, bar width and spacing that onDraw uses to place the markers from left
 * to right. SavedState keeps the selected page across instance-state save and restore, and
 * setViewPager must run before setCurrentItem.
 */
package com.velrodor.base2.ui.viewpager;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.res.ColorRes2;
import com.velrodor.common.DrawableRes2;
import com.velrodor.market.ViewIds;

public class UPCirclePageIndicator extends View implements UPPageIndicator {
    /**
     * Fill colour for pages that are not selected; mPaintFill below paints the selected page's
     * bar.
     */
    private final Paint mPaintPageFill = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Set up from attributes and reachable through the stroke getters and setters; onDraw does not
     * draw with it.
     */
    private final Paint mPaintStroke = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPaintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager.OnPageChangeListener mListener;
    /**
     * Created once in the constructor and reset on every draw to the selected bar's bounds.
     */
    private RectF mCurrentIndicatorRect;
    private ViewPager mViewPager;
    /**
     * Can end up past the adapter's last index after the data shrinks; onDraw checks for that
     * before drawing.
     */
    private int mCurrentPage;
    private int mCurrentIndicatorWidth;
    private int mIndicatorSpaceWidth;
    private boolean mCentered;
    private boolean mIsRectangle;
    private float mRadius;

    public UPCirclePageIndicator(Context context) {
        this(context, null);
    }

    public UPCirclePageIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UPCirclePageIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The layout editor skips every resource and attribute lookup; onDraw then returns early
        // because no pager is bound.
        if (isInEditMode()) return;

        Resources res = getResources();
        int defNormalColor = res.getColor(ColorRes2.indicator_page_color);
        int defCurrentColor = res.getColor(ColorRes2.indicator_fill_color);
        int defStrokeColor = res.getColor(ColorRes2.indicator_stroke_color);
        float defStrokeWidth = res.getDimension(DrawableRes2.indicator_stroke_width);
        float defRadius = res.getDimension(DrawableRes2.indicator_radius);

        int defCurrentIndicatorWidth = res.getDimensionPixelSize(DrawableRes2.indicator_current_width);
        int defIndicatorSpaceWidth = res.getDimensionPixelSize(DrawableRes2.indicator_space_width);
        // Any values set in XML override the resource defaults read above.
        TypedArray ta = context.obtainStyledAttributes(attrs, ViewIds.circle_page_indicator, defStyle, 0);
        mCurrentIndicatorRect = new RectF();
        mCurrentIndicatorWidth = ta.getDimensionPixelSize(ViewIds.circle_page_indicator_current_width, defCurrentIndicatorWidth);
        mIndicatorSpaceWidth = ta.getDimensionPixelSize(ViewIds.circle_page_indicator_space_width, defIndicatorSpaceWidth);

        // When this attribute is absent the markers are centred.
        mCentered = ta.getBoolean(ViewIds.circle_page_indicator_centered, true);

        mPaintPageFill.setStyle(Paint.Style.FILL);
        mPaintPageFill.setColor(ta.getColor(ViewIds.circle_page_indicator_page_color, defNormalColor));

        mPaintStroke.setStyle(Paint.Style.STROKE);
        mPaintStroke.setColor(ta.getColor(ViewIds.circle_page_indicator_stroke_color, defStrokeColor));
        mPaintStroke.setStrokeWidth(ta.getDimension(ViewIds.circle_page_indicator_stroke_width, defStrokeWidth));

        mPaintFill.setStyle(Paint.Style.FILL);
        mPaintFill.setColor(ta.getColor(ViewIds.circle_page_indicator_fill_color, defCurrentColor));

        mRadius = ta.getDimension(ViewIds.circle_page_indicator_radius, defRadius);

        mIsRectangle = ta.getBoolean(ViewIds.circle_page_indicator_rectangle, false);
        // The TypedArray is recycled only after every attribute has been read.
        ta.recycle();
    }

    /**
     * Width: the spec size under EXACTLY or with no pager bound, otherwise padding plus (count-1)
     * dot diameters, one bar width and (count-1) gaps. For example, 5 pages with radius 4, bar 20,
     * gap 6 and no padding give 32+20+24 = 76. The +1 before truncating to int keeps a fractional
     * width from being cut short, so the result is 77. AT_MOST caps it at the parent's limit.
     */
    private int measureLong(int measureSpec) {
        int measureMode = MeasureSpec.getMode(measureSpec);
        int measureSize = MeasureSpec.getSize(measureSpec);
        if (measureMode == MeasureSpec.EXACTLY || mViewPager == null) {
            return measureSize;
        } else {
            int count = mViewPager.getAdapter().getCount();
            float result = getPaddingLeft() + getPaddingRight() + (count - 1) * 2 * mRadius + mCurrentIndicatorWidth + (count - 1) * mIndicatorSpaceWidth;
            int desiredSize = (int) (result + 1);
            if (measureMode == MeasureSpec.AT_MOST) {
                measureSize = Math.min(desiredSize, measureSize);
            } else {
                measureSize = desiredSize;
            }
        }

        return measureSize;
    }

    /**
     * Height is one dot diameter plus vertical padding (+1 before truncating), and an AT_MOST spec
     * caps it. A radius of 4 with no padding gives 9.
     */
    private int measureShort(int measureSpec) {
        int measureMode = MeasureSpec.getMode(measureSpec);
        int measureSize = MeasureSpec.getSize(measureSpec);
        if (measureMode != MeasureSpec.EXACTLY) {
            float result = 2 * mRadius + getPaddingTop() + getPaddingBottom();
            int desiredSize = (int) (result + 1);
            if (measureMode == MeasureSpec.AT_MOST) {
                measureSize = Math.min(desiredSize, measureSize);
            } else {
                measureSize = desiredSize;
            }
        }

        return measureSize;
    }

    public int getFillColor() {
        return mPaintFill.getColor();
    }

    public void setFillColor(int fillColor) {
        mPaintFill.setColor(fillColor);
        invalidate();
    }

    public int getPageColor() {
        return mPaintPageFill.getColor();
    }

    public void setPageColor(int pageColor) {
        mPaintPageFill.setColor(pageColor);
        invalidate();
    }

    public float getRadius() {
        return mRadius;
    }

    /**
     * Only redraws, so the measured size keeps the old radius until something else asks for a new
     * layout.
     */
    public void setRadius(float radius) {
        mRadius = radius;
        invalidate();
    }

    public int getStrokeColor() {
        return mPaintStroke.getColor();
    }

    public void setStrokeColor(int strokeColor) {
        mPaintStroke.setColor(strokeColor);
        invalidate();
    }

    public float getStrokeWidth() {
        return mPaintStroke.getStrokeWidth();
    }

    public void setStrokeWidth(float strokeWidth) {
        mPaintStroke.setStrokeWidth(strokeWidth);
        invalidate();
    }

    public boolean isCentered() {
        return mCentered;
    }

    /**
     * Centring only changes drawing, not the measured width.
     */
    public void setCentered(boolean centered) {
        mCentered = centered;
        invalidate();
    }

    @Override
    public void notifyDataSetChanged() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mViewPager == null) {
            return;
        }
        int count = mViewPager.getAdapter().getCount();

        if (count == 0) {
            return;
        }

        // The selected index is past the end, for example 5 when only 3 pages remain. The pager is
        // moved to page 2 and this frame draws nothing, because setCurrentItem invalidates and the
        // next draw paints the corrected row.
        if (mCurrentPage >= count) {
            setCurrentItem(count - 1);
            return;
        }

        int longSize;
        int longPaddingBefore;
        int longPaddingAfter;
        int shortPaddingBefore;

        longSize = getWidth();
        longPaddingBefore = getPaddingLeft();
        longPaddingAfter = getPaddingRight();
        shortPaddingBefore = getPaddingTop();

        float startLeft = longPaddingBefore;
        if (mCentered) {
            // Shifts the row so that its total width sits in the middle of the space between the
            // paddings. For example, width 200 with no padding and a row 76 wide gives startLeft =
            // 100 - 38 = 62.
            startLeft += ((longSize - longPaddingBefore - longPaddingAfter) / 2.0f) - ((count - 1) * 2 * mRadius + mCurrentIndicatorWidth + (count - 1) * mIndicatorSpaceWidth) / 2.0f;
        }
        // Vertical centre shared by all dots; the bar spans the same band from top padding to top
        // padding + 2r.
        float dY = shortPaddingBefore + mRadius;
        float dX = startLeft;
        // dX enters each pass as the left edge of the marker. A dot moves it to its own centre,
        // and nextX becomes that centre + r + gap, the next left edge. Starting at 62 with r=4 and
        // gap 6, a dot at page 0 is centred at 66 and the next edge is 76. If page 1 is selected,
        // its bar spans 76 to 96 and the next edge is 102.
        for (int iLoop = 0; iLoop < count; iLoop++) {
            float nextX;
            if (iLoop == mCurrentPage) {
                nextX = dX + mCurrentIndicatorWidth + mIndicatorSpaceWidth;
                mCurrentIndicatorRect.set(dX, getPaddingTop(), dX + mCurrentIndicatorWidth, getPaddingTop() + 2 * mRadius);
            } else {
                dX = dX + mRadius;
                nextX = dX + mRadius + mIndicatorSpaceWidth;
            }

            if (iLoop == mCurrentPage) {
                // The rectangle style draws square dots and a plain bar. Otherwise the corner
                // radius of r on a bar 2r tall rounds its ends into semicircles.
                if (mIsRectangle) {
                    canvas.drawRect(mCurrentIndicatorRect, mPaintFill);
                } else {
                    canvas.drawRoundRect(mCurrentIndicatorRect, mRadius, mRadius, mPaintFill);
                }
            } else {
                if (mIsRectangle) {
                    canvas.drawRect(dX - mRadius, dY - mRadius, dX + mRadius, dY + mRadius, mPaintPageFill);
                } else {
                    canvas.drawCircle(dX, dY, mRadius, mPaintPageFill);
                }
            }
            dX = nextX;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measuredWidth;
        int measuredHeight;
        measuredWidth = measureLong(widthMeasureSpec);
        measuredHeight = measureShort(heightMeasureSpec);
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (mListener != null) {
            mListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mListener != null) {
            mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        mCurrentPage = position;
        invalidate();

        if (mListener != null) {
            mListener.onPageSelected(position);
        }
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // The cast expects the Parcelable produced by onSaveInstanceState below.
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        mCurrentPage = savedState.currentPage;
        requestLayout();
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState savedState = new SavedState(superState);
        savedState.currentPage = mCurrentPage;
        return savedState;
    }

    @Override
    public void setCurrentItem(int item) {
        if (mViewPager == null) {
            throw new IllegalStateException("ViewPager has not been bound.");
        }
        mViewPager.setCurrentItem(item);
        mCurrentPage = item;
        invalidate();
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mListener = listener;
    }

    @Override
    public void setViewPager(ViewPager view) {
        // Binding the pager that is already bound returns at once, so the listener is not added
        // twice.
        if (mViewPager == view) {
            return;
        }
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(this);
        }
        // An adapter is required because measuring and drawing both read its page count.
        if (view.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }

        mViewPager = view;
        mViewPager.addOnPageChangeListener(this);
        invalidate();
    }

    @Override
    public void setViewPager(ViewPager view, int initialPosition) {
        // Binds first, since setCurrentItem throws while no pager is bound.
        setViewPager(view);
        setCurrentItem(initialPosition);
    }

    /**
     * Saves the selected page index after the parent View's state.
     */
    static class SavedState extends BaseSavedState {
        /**
         * Required by Parcelable to rebuild the state from a Parcel.
         */
        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
        int currentPage;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        private SavedState(Parcel in) {
            super(in);
            // Reads in the same order writeToParcel writes: the parent's state first, then the
            // page int.
            currentPage = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(currentPage);
        }
    }
}
