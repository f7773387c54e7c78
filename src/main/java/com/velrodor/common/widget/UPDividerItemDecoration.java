/*
 * Draws a solid divider after each RecyclerView item: below it in a vertical list, to its right in
 * a horizontal one. Color and thickness come from resources. getItemOffsets reserves the divider's
 * space after each decorated item and onDraw paints rectangles into that space, with an optional
 * ItemDecorationCallback deciding by adapter position which items get one. The last attached child
 * gets no painted divider unless setEnableFooterDivider(true) is called, though its space is still
 * reserved.
 */
package com.velrodor.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.common.ColorIds;
import com.velrodor.common.DimenRes2;

public class UPDividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * LinearLayout.VERTICAL or HORIZONTAL; the constructor throws IllegalArgumentException for
     * anything else.
     */
    private int mOrientation;
    private Paint mPaint;
    private int mDividerHeight; // divider高度，横向为宽度
    private int mPaddingLeft;//垂直方向使用
    private int mPaddingRight;//垂直方向使用

    /**
     * Null means every item is decorated.
     */
    private ItemDecorationCallback mCallback;

    /**
     * False by default, so the last attached child's divider is skipped when painting.
     */
    private boolean mEnableFooterDivider;

    public UPDividerItemDecoration(Context context) {
        this(context, 0);
    }

    public UPDividerItemDecoration(Context context, int paddingLeft) {
        this(context, LinearLayout.VERTICAL, paddingLeft, 0, null);
    }

    public UPDividerItemDecoration(Context context, int paddingLeft, int paddingRight) {
        this(context, LinearLayout.VERTICAL, paddingLeft, paddingRight, null);
    }

    public UPDividerItemDecoration(Context context, ItemDecorationCallback callback) {
        this(context, LinearLayout.VERTICAL, 0, 0, callback);
    }

    public UPDividerItemDecoration(Context context, int orientation, int paddingLeft, int paddingRight, ItemDecorationCallback callback) {
        mCallback = callback;
        mOrientation = orientation;
        mPaddingLeft = paddingLeft;
        mPaddingRight = paddingRight;
        if (orientation != LinearLayout.VERTICAL && orientation != LinearLayout.HORIZONTAL) {
            throw new IllegalArgumentException("请传入正确的参数");
        }
        // Color and thickness are read from resources here; setDividerColor and setDividerHeight
        // can replace them afterwards.
        int color = context.getResources().getColor(ColorIds.dividerColor);
        mDividerHeight = context.getResources().getDimensionPixelOffset(DimenRes2.dividerHeight);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(color);
    }

    private void drawVertical(Canvas c, RecyclerView parent) {
        // The line spans the list's width inside its padding and the extra insets; width 1080,
        // padding 16 on each side and insets 32/0 give left 48 and right 1064.
        final int left = parent.getPaddingLeft() + mPaddingLeft;
        final int right = parent.getMeasuredWidth() - parent.getPaddingRight() - mPaddingRight;

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            // Stops at the last attached child unless footer dividers are enabled; that child's
            // gap is still reserved by getItemOffsets.
            if (!mEnableFooterDivider && i == childCount - 1) {
                break;
            }
            final View child = parent.getChildAt(i);
            int childPosition = parent.getChildAdapterPosition(child);
            if (!needItemDecoration(childPosition)) {
                continue;
            }
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)child.getLayoutParams();
            // Starts just below the child's bottom margin, inside the gap getItemOffsets added,
            // and is mDividerHeight tall.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + mDividerHeight;
            c.drawRect(left, top, right, bottom, mPaint);
        }
    }

    private void drawHorizontal(Canvas c, RecyclerView parent) {
        // Horizontal dividers ignore the side insets and span the parent's height inside its
        // vertical padding.
        final int top = parent.getPaddingTop();
        final int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            if (!mEnableFooterDivider && i == childCount - 1) {
                break;
            }
            final View child = parent.getChildAt(i);
            int childPosition = parent.getChildAdapterPosition(child);
            if (!needItemDecoration(childPosition)) {
                continue;
            }
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)child.getLayoutParams();
            // Starts right after the child's right margin and is mDividerHeight wide.
            final int left = child.getRight() + params.rightMargin;
            final int right = left + mDividerHeight;
            c.drawRect(left, top, right, bottom, mPaint);
        }
    }

    // 返回是否需要进行paint
    private boolean needItemDecoration(int childPosition) {
        if (mCallback == null) {
            return true;
        }
        // The callback can receive RecyclerView.NO_POSITION (-1) for a child that has no adapter
        // position.
        return mCallback.shouldDecorate(childPosition);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Items the callback rejects get no offset, so no gap is left for them either.
        int childPosition = parent.getChildAdapterPosition(view);
        if (!needItemDecoration(childPosition)) {
            return;
        }
        if (mOrientation == LinearLayout.VERTICAL) {
            // Reserves the divider thickness below the item in vertical lists and to its right
            // otherwise.
            outRect.set(0, 0, 0, mDividerHeight);
        } else {
            outRect.set(0, 0, mDividerHeight, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // onDraw paints before the item views, so a child reaching into the reserved gap covers
        // the line.
        if (mOrientation == LinearLayout.VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    public void setDividerColor(int color) {
        mPaint.setColor(color);
    }

    public void setDividerHeight(int height) {
        mDividerHeight = height;
    }

    //最后一行添加分隔线
    public void setEnableFooterDivider(boolean enable) {
        mEnableFooterDivider = enable;
    }

    /**
     * Asked with an adapter position both when reserving space and when painting.
     */
    public static interface ItemDecorationCallback {

        boolean shouldDecorate(int position);

    }
}
