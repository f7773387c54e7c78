/*
 * Adds bottom spacing under RecyclerView items and draws a left-inset divider line inside that
 * space, while a callback decides which positions get no space and which end a group with a larger
 * gap. getItemOffsets reserves the space, and onDraw paints a line mDividerHeight tall just below
 * each visible child that is not a group end. Only position 0 can also receive extra top padding.
 */
package com.velrodor.user.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.user.UserColorIds;
import com.velrodor.user.UserDimenIds;

/**
 * 模块分隔线。
 */
public class UserItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Lets the owner mark positions by adapter position; shouldSkipItem is checked before
     * isGroupEnd.
     */
    public interface DecorationCallback {
        boolean shouldSkipItem(int position);

        boolean isGroupEnd(int position);
    }

    private DecorationCallback mCallback;
    private Paint mPaint;
    private int mDividerHeight;
    private int mDividerSpaceHeight;
    private int mDividerMarginLeft;
    private int mDividerColor;
    /**
     * Extra top offset applied to the item at adapter position 0 only.
     */
    private int mTopPadding;

    public UserItemDecoration(Context context, DecorationCallback callback) {
        // Delegates with a top padding of 0.
        this(context, 0, callback);
    }

    public UserItemDecoration(Context context, int topPadding, DecorationCallback callback) {
        mCallback = callback;
        mTopPadding = topPadding;
        // The color and dimensions are resolved once here so drawing does not look up resources on
        // every frame.
        mDividerColor = ContextCompat.getColor(context, UserColorIds.dividerColorId);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.FILL);
        mDividerHeight = context
                .getResources().getDimensionPixelOffset(UserDimenIds.dividerHeightId);
        mDividerSpaceHeight = context
                .getResources().getDimensionPixelOffset(UserDimenIds.dividerSpaceHeightId);
        mDividerMarginLeft = context
                .getResources().getDimensionPixelOffset(UserDimenIds.dividerMarginLeftId);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // With topPadding 16, the first item gets a 16px top offset and all others get 0.
        int topPadding = position == 0 ? mTopPadding : 0;
        // Hidden views return without setting outRect, so they get no spacing.
        if (view.getVisibility() == View.GONE) { // 不处理隐藏的
            return;
        }
        if (mCallback != null && mCallback.shouldSkipItem(position)) { // 跳过的项不留任何间距
            outRect.set(0, 0, 0, 0);
        } else if (mCallback != null && mCallback.isGroupEnd(position)) { // 分组末尾，底部留出分组间距
            // A group end reserves mDividerSpaceHeight below it, and onDraw draws no line there.
            outRect.set(0, topPadding, 0, mDividerSpaceHeight);
        } else { // 其它
            // Ordinary items reserve exactly mDividerHeight, which matches the height of the line
            // onDraw paints.
            outRect.set(0, topPadding, 0, mDividerHeight);
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // Only children currently attached are iterated, so off-screen items cost nothing.
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View cview = parent.getChildAt(i);
            if (cview.getVisibility() == View.GONE) { // 不处理隐藏的
                continue;
            }
            int position = parent.getChildAdapterPosition(cview);
            // A group end gets no divider; drawing goes on with the children after it.
            if (mCallback != null && mCallback.isGroupEnd(position)) { // 遇到分组末尾，停止绘制Divider
                continue;
            }
            int left = parent.getPaddingLeft();
            int right = parent.getMeasuredWidth() - parent.getPaddingRight();
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) cview.getLayoutParams();
            // The line starts at the child's bottom plus its margin, which is where the offset
            // from getItemOffsets begins.
            int top = cview.getBottom() + lp.bottomMargin;
            int bottom = top + mDividerHeight;
            mPaint.setColor(mDividerColor);
            // The left edge is inset by mDividerMarginLeft past the padding, and the right edge
            // stops at the right padding.
            canvas.drawRect(left + mDividerMarginLeft, top, right, bottom, mPaint);
        }
    }
}
