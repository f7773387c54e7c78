/*
 * Horizontal row that inflates up to three item views, each with up to four text fields, and lets
 * callers set text, colors, backgrounds and click handlers by item index. Item views are tracked
 * in childViews apart from the row's own children, because divider views can sit between them.
 * setShadowBg must be called before buildChildren or addChildren, since the flag is read only
 * while building. Each build call appends to both the tracked list and the row.
 */
package com.velrodor.market.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrodor.common.widget.ShadowDrawable;
import app.res.ColorRes2;
import com.velrodor.market.MarketLayoutIds;
import com.velrodor.market.MarketViewIds;
import com.velrodor.market.SecondaryResIds;
import com.velrodor.market.TertiaryResIds;

import java.util.ArrayList;

import app.market.ChangeColors;
import app.util3.DoubleUtils;
import app.util3.ScreenUtils;

/**
 * 水平布局，一行有3个view组成的
 */
public class MarketHThreeChildView extends LinearLayout {

    private boolean shadowBg = false;
    /**
     * Item views in build order; an index here is the caller-facing item index, not the position
     * among the row's children, which may include dividers.
     */
    private final ArrayList<View> childViews = new ArrayList<>(3);

    public MarketHThreeChildView(Context context) {
        this(context, null);
    }

    public MarketHThreeChildView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setOrientation(HORIZONTAL);
    }

    /**
     * Maps child 0 to 3 onto the item's four text ids; any other child value or an out-of-range
     * index gives null, and the setters below then do nothing.
     */
    public TextView getTextView(int index, int child) {
        View childView = getChildView(index);
        if (childView != null) {
            if (child == 0) {
                return childView.findViewById(MarketViewIds.childTextFirst);
            } else if (child == 1) {
                return childView.findViewById(MarketViewIds.childTextSecond);
            } else if (child == 2) {
                return childView.findViewById(MarketViewIds.childTextThird);
            } else if (child == 3) {
                return childView.findViewById(MarketViewIds.childTextFourth);
            }
        }
        return null;
    }

    public View getChildView(int index) {
        if (index < childViews.size()) {
            return childViews.get(index);
        }
        return null;
    }

    public void addChildren(int childViewCount, boolean hasMargin) {
        buildChildren(childViewCount, hasMargin, false, false);
    }

    public void buildChildren(int childViewCount, boolean hasMargin, boolean isSmallText, boolean needRise) {
        // Clamps the count to three and uses it as the weight sum; a count of zero or less adds
        // nothing.
        childViewCount = Math.min(childViewCount, 3);
        setWeightSum(childViewCount);
        Context context = getContext();
        Resources resources = context.getResources();
        int innerMargin = resources.getDimensionPixelSize(SecondaryResIds.threeChildMargin);
        int fontSize = resources.getDimensionPixelSize(SecondaryResIds.threeChildTextSize);
        LayoutInflater inflater = LayoutInflater.from(context);
        for (int i = 0; i < childViewCount; i++) {
            View childView = inflater.inflate(MarketLayoutIds.hThreeChildItem, this, false);

            childViews.add(childView);
            if (hasMargin) {
                //加间隔
                if (shadowBg) {
                    //有阴影的时候
                    ShadowDrawable.applyShadowBackground(childView, ScreenUtils.dpToPx(5), getResources().getColor(ColorRes2.shadowColor), ScreenUtils.dpToPx(3), Gravity.NO_GRAVITY, ScreenUtils.dpToPx(1));
                    // The inflate above used this row as root without attaching, so the item
                    // already carries LinearLayout params and the cast holds.
                    LayoutParams arrayLp = (LayoutParams) childView.getLayoutParams();
                    // In shadow mode the inner gaps get a quarter margin and the outer edges a
                    // full one: with innerMargin 12 px and three items, the left margins are 12, 3
                    // and 3, and the last item gets a right margin of 12.
                    arrayLp.leftMargin = innerMargin / 4;
                    arrayLp.bottomMargin = ScreenUtils.dpToPx(4);
                    if (i == 0) {
                        arrayLp.leftMargin = innerMargin;
                    }
                    if (i == childViewCount - 1) {
                        arrayLp.rightMargin = innerMargin;
                    }
                } else {
                    childView.setBackgroundResource(TertiaryResIds.threeChildBg);
                    LayoutParams arrayLp = (LayoutParams) childView.getLayoutParams();
                    // In plain mode every item gets a full left margin and the last one also a
                    // right margin, so with 12 px and three items every gap is 12 px.
                    arrayLp.leftMargin = innerMargin;
                    arrayLp.bottomMargin = innerMargin;
                    if (i == childViewCount - 1) {
                        arrayLp.rightMargin = innerMargin;
                    }
                }
            } else {
                //不加间隔
                if (shadowBg) {
                    ShadowDrawable.applyShadowBackground(childView, ScreenUtils.dpToPx(5), getResources().getColor(ColorRes2.shadowColor), ScreenUtils.dpToPx(3), Gravity.NO_GRAVITY, ScreenUtils.dpToPx(1));
                } else {
                    childView.setBackgroundResource(TertiaryResIds.threeChildBg);
                }
            }
            // Both options set a text to the same dimension size: the third text for isSmallText
            // and the fourth for needRise.
            if (isSmallText) {
                TextView textView3 = childView.findViewById(MarketViewIds.childTextThird);
                textView3.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
            }
            if (needRise) {
                TextView textView3 = childView.findViewById(MarketViewIds.childTextFourth);
                textView3.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
            }
            addView(childView);
            // Without margins, a divider 1 px wide and 40 dp tall goes between items but not after
            // the last one, so three items make five row children.
            if (!hasMargin && i != childViewCount - 1) {
                View split = new View(getContext());
                split.setBackgroundResource(ColorRes2.dividerColor);
                LayoutParams arrayLp = new LayoutParams(1, ScreenUtils.dpToPx(40));
                arrayLp.gravity = Gravity.CENTER;
                addView(split, arrayLp);
            }
        }
    }

    public void setTrendBackground(int index, double value) {
        View childView = getChildView(index);
        if (childView != null) {
            // The sign of value picks the background (above zero rise, below zero fall, otherwise
            // equal), replacing whatever background was set during the build.
            int cr = DoubleUtils.compareDoubles(value, 0);
            if (cr > 0) {
                childView.setBackgroundResource(TertiaryResIds.threeChildRiseBg);
            } else if (cr < 0) {
                childView.setBackgroundResource(TertiaryResIds.threeChildFallBg);
            } else {
                childView.setBackgroundResource(TertiaryResIds.threeChildEqualBg);
            }
        }
    }

    public void setChildClickListener(int index, Object tag, OnClickListener l) {
        View view = getChildView(index);
        if (view != null) {
            // The tag is stored on the item view itself, so a shared listener can read it from the
            // view it receives.
            view.setTag(tag);
            view.setOnClickListener(l);
        }
    }

    public void setChildText(int index, int child, String text) {
        TextView textView = getTextView(index, child);
        if (textView != null) {
            textView.setText(text);
        }
    }

    public int getChildViewCount() {
        return childViews.size();
    }

    public void setChildTextColor(int index, int child, double value) {
        TextView textView = getTextView(index, child);
        if (textView != null) {
            // The color is derived from value by ChangeColors; the text content is left unchanged.
            int color = ChangeColors.colorFor(getContext(), value);
            textView.setTextColor(color);
        }
    }

    //设置每个子控件是否添加阴影背景
    public void setShadowBg(boolean shadowBg) {
        this.shadowBg = shadowBg;
    }
}
