/*
 * A horizontal row of up to three inflated item views separated by transparent gaps. Each item has
 * three text fields and an underline view. initViews must run first: it fills two parallel lists,
 * the item views and their lines, at matching indexes. Every other method looks items up by index
 * in those lists, and an out-of-range index does nothing.
 */
package com.velrodor.optional.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import app.res.ColorRes2;
import com.velrodor.common.DimenRes2;
import com.velrodor.common.DrawableRes2;
import resources.LayoutRes2;
import com.velrodor.optional.OptionalViewIds;

import java.util.ArrayList;

import app.market.ChangeColors;
import app.util3.DoubleUtils;
import app.util3.ScreenUtils;

/**
 * 横向最多显示3个子View的父控件
 */

public class UPOptionalHThreeChildView extends LinearLayoutCompat {

    /**
     * Index i of mChildViews and of mLineViews belong to the same item; the loops below rely on
     * both lists having the same length.
     */
    private final ArrayList<View> mChildViews = new ArrayList<>(3);

    private final ArrayList<View> mLineViews = new ArrayList<>(3);

    public UPOptionalHThreeChildView(Context context) {
        this(context, null);
    }

    public UPOptionalHThreeChildView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setOrientation(HORIZONTAL);
        setShowDividers(SHOW_DIVIDER_MIDDLE);

        // A fully transparent 5dp divider drawn only between items creates the spacing without
        // visible lines.
        final ShapeDrawable divider = new ShapeDrawable(new RectShape());
        divider.setAlpha(0);
        divider.setIntrinsicWidth(ScreenUtils.dpToPx(5.0f));
        setDividerDrawable(divider);
    }

    /**
     * 获取第index个Item的第position个TextView
     * @param position 0~2
     */
    private TextView getChildSubView(int index, int position) {
        // Maps position 0, 1 and 2 to the left, right and top text views; any other position, or a
        // missing item, yields null, and callers then skip the update.
        View child = getChildView(index);
        if (child != null) {
            if (position == 0) {
                return child.findViewById(OptionalViewIds.leftId);
            } else if (position == 1) {
                return child.findViewById(OptionalViewIds.rightId);
            } else if (position == 2) {
                return child.findViewById(OptionalViewIds.topId);
            }else {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * 获取子View
     */
    private View getChildView(int index) {
        if (index < mChildViews.size()) {
            return mChildViews.get(index);
        } else {
            return null;
        }
    }

    public void clearSelectedSubView() {
        for (int i = 0; i < mChildViews.size(); i++) {
            // Iterates by mChildViews size but reads mLineViews, which holds the same count
            // because initViews adds to both together.
            View child = mLineViews.get(i);
            if (child != null) {
                child.setVisibility(View.GONE);
            }
        }
    }

    public int getChildViewCount() {
        return mChildViews.size();
    }

    public void initViews(int childrenCount) {
        // Anything above 3 is cut to 3. The weight sum equals the item count so weighted items
        // share the width evenly.
        childrenCount = Math.min(childrenCount, 3);
        setWeightSum(childrenCount);

        Resources res = getContext().getResources();
        int spacing = res.getDimensionPixelSize(DimenRes2.childSpacing);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Each call appends items without clearing the lists or existing children, so calling it
        // twice yields more than three items.
        for (int i = 0; i < childrenCount; i++) {
            // Inflated with attachToRoot false so the item picks up this layout's params, then
            // attached by addView.
            View itemView = inflater.inflate(LayoutRes2.threeChildItemLayout, this, false);
            View subView = itemView.findViewById(OptionalViewIds.childViewId);
            subView.setBackgroundResource(DrawableRes2.neutralBg);
            mChildViews.add(subView);
            
            View lineView = itemView.findViewById(OptionalViewIds.lineViewId);
            mLineViews.add(lineView);
            
            addView(itemView);
        }
    }

    public void setChildBgColor(int index, double chg) {
        View child = getChildView(index);
        if (child != null) {
            // The sign of chg picks the background. Example: 0.5 selects the rise background, -0.2
            // the fall background, and 0 the neutral one.
            int compare = DoubleUtils.compareDoubles(chg, 0);
            float outerR[] = {2, 2, 2, 2, 2, 2, 2, 2};
            RoundRectShape roundRect = new RoundRectShape(outerR, null, outerR);
            ShapeDrawable shape = new ShapeDrawable(roundRect);

            if (compare > 0) {
                shape.getPaint().setColor(child.getResources().getColor(ColorRes2.riseColor));
                child.setBackgroundResource(DrawableRes2.riseBg);
            } else if (compare < 0) {
                shape.getPaint().setColor(child.getResources().getColor(ColorRes2.fallColor));
                child.setBackgroundResource(DrawableRes2.fallBg);
            } else {
                shape.getPaint().setColor(child.getResources().getColor(ColorRes2.equalColor));
                child.setBackgroundResource(DrawableRes2.neutralBg);
            }

            View lineView = mLineViews.get(index);
            // The underline colour is reset on every call, whatever the sign of chg.
            lineView.setBackgroundColor(ContextCompat.getColor(getContext(), ColorRes2.lineColor));
        }
    }

    /**
     * 设置Item的点击事件
     * @param index index Item对应的index
     * @param data 需要传递的消息对象
     * @param listener View.OnClickListener点击事件
     */
    public void setChildClickListener(int index, Object data, View.OnClickListener listener) {
        View child = getChildView(index);
        if (child != null) {
            // The data rides on the view tag, so a shared listener can read it back from the
            // clicked view with getTag.
            child.setTag(data);
            child.setOnClickListener(listener);
        }
    }

    /**
     * Only the line at position is shown. A position outside 0 to count-1 hides every line, the
     * same as clearSelectedSubView.
     */
    public void setSelectedSubView(int position) {
        for (int i = 0; i < mChildViews.size(); i++) {
            View child = mLineViews.get(i);
            if (child != null) {
                child.setVisibility(i == position ? View.VISIBLE : View.GONE);
            }
        }
    }

    public void setText(int index, int position, String text) {
        TextView textView = getChildSubView(index, position);
        if (textView != null) {
            textView.setText(text);
        }
    }

    public void setTextColor(int index, int position, double fd) {
        TextView textView = getChildSubView(index, position);
        if (textView != null) {
            // The colour comes from the sign-based mapping in ChangeColors, so rises and falls use
            // the app's market colours.
            int colorRes = ChangeColors.colorFor(getContext(), fd);
            textView.setTextColor(colorRes);
        }
    }
}
