/*
 * Lays out up to three quote cells in a horizontal row and, when fewer than three are built,
 * appends one trailing edit cell that forwards its clicks to a listener. buildChildViews must run
 * first: it fills childViews, and every setter then finds a cell by its index in that list.
 * Setters ignore indexes at or past the list's size. They bind tags and click handlers,
 * change-ratio backgrounds and arrows, price texts with an optional trend chart, and two indexed
 * text slots per cell.
 */
package com.velrodor.market.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.market.ChangeColors;
import app.quote.model.Session2;
import app.util3.DoubleUtils;
import app.util3.ScreenUtils;

import com.velrodor.common.widget.UPFSTrendView;
import resources.LayoutRes2;
import com.velrodor.market.SecondaryResIds;
import com.velrodor.market.TertiaryResIds;
import com.velrodor.market.ViewIds;
import com.velrodor.market.list.ListCellTextBinder;

import java.util.ArrayList;

/**
 * 行情首页固定横的3格样式中子布局对象类
 */
public class MarketFixedHThreeChildViews extends LinearLayout {

    /**
     * Holds only the inflated quote cells, in the order they were added, so index 0 is the
     * leftmost cell; the divider and the edit cell are not in it.
     */
    private final ArrayList<View> childViews = new ArrayList<>(3);
    /**
     * Read at click time by dispatchEditClick, so it can be set before or after the cells are
     * built.
     */
    private OnClickListener editViewClickListener;

    public MarketFixedHThreeChildViews(Context context) {
        this(context, null);
    }

    public MarketFixedHThreeChildViews(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setChildCount(int count, boolean sidePadding) {
        buildChildViews(count, sidePadding, false, false);
    }

    /**
     * The weight sum is 3 for every count. Counts above 3 are cut to 3, and a count of 0 builds
     * only the edit cell.
     */
    public void buildChildViews(int count, boolean sidePadding, boolean showDivider, boolean isLookThanMode) {
        count = Math.min(count, 3);

        setWeightSum(3f);

        Resources res = getContext().getResources();
        int sideSpacing = res.getDimensionPixelSize(SecondaryResIds.secondaryUpG);
        int topSpacing = res.getDimensionPixelSize(SecondaryResIds.secondaryUpH);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < count; ++i) {
            View child;
            child = inflater.inflate(LayoutRes2.e0, this, false);
            childViews.add(child);
            // With side padding each cell gets a left margin and only the last one also gets a
            // right margin, so the spacing between cells is not doubled; e.g. count 2 gives cell 0
            // a left margin and cell 1 both margins.
            if (sidePadding) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) child.getLayoutParams();
                lp.leftMargin = sideSpacing;
                if (i == count - 1) {
                    lp.rightMargin = sideSpacing;
                }
            }
            addView(child);
        }
        // Runs after the loop so the divider and the edit cell land to the right of the last quote
        // cell.
        addPlaceholderViews(count, sidePadding, sideSpacing);
    }

    public int getChildViewCount() {
        return childViews.size();
    }

    public void setChildChangeRatio(int childIndex, double changeratio) {
        // A positive ratio gives one background and arrow, a negative ratio the other pair, and a
        // ratio that DoubleUtils.compareDoubles finds equal to zero gets a neutral background with
        // the arrow hidden; e.g. 0.012 compares above zero and takes the first branch. The index
        // must name a built cell.
        View sub = getChildView(childIndex);
        ImageView ivChange = (ImageView) sub.findViewById(ViewIds.Z);
        int result = DoubleUtils.compareDoubles(changeratio, 0.0);
        ivChange.setVisibility(View.VISIBLE);
        if (result > 0) {
            sub.setBackgroundResource(TertiaryResIds.tertiaryLog0);
            ivChange.setImageResource(TertiaryResIds.tertiaryUpD);
        } else if (result < 0) {
            sub.setBackgroundResource(TertiaryResIds.tertiaryLof0);
            ivChange.setImageResource(TertiaryResIds.tertiaryUpC);
        } else {
            sub.setBackgroundResource(TertiaryResIds.tertiaryLoe0);
            ivChange.setVisibility(View.GONE);
        }
    }

    public void setChildData(int childIndex, Object data, View.OnClickListener clickListener) {
        // Stores the item in the cell's tag so the click listener can read it back from the
        // clicked view; an out-of-range index does nothing.
        View sub = getChildView(childIndex);
        if (sub != null) {
            sub.setTag(data);
            sub.setOnClickListener(clickListener);
        }
    }

    /**
     * 绑定股票行情
     */
    public void bindChildStock(int childIndex, Session2 branchStockItem) {
        // Fills the compact price and the change text from the same quote, both colored by its
        // change. The trend chart is optional in the cell layout and is only fed when present.
        View sub = getChildView(childIndex);
        TextView tv1 = (TextView) sub.findViewById(ViewIds.z3);
        TextView tv2 = (TextView) sub.findViewById(ViewIds.ck);
        ListCellTextBinder.setCompactPrice(getContext(), tv1, branchStockItem.nowPrice, branchStockItem.precision, branchStockItem.change);
        ListCellTextBinder.setPriceWithColorFlag(getContext(), tv2, branchStockItem.change, branchStockItem.precision, true, branchStockItem.change);
        UPFSTrendView trendView = sub.findViewById(ViewIds.z6);
        if (trendView != null) {
            trendView.setShowDivider(true);
            trendView.setData(branchStockItem);
        }
    }

    public void setChildText(int childIndex, int which, String text) {
        // which selects the text slot as in findTextView; any other value, or an out-of-range
        // index, leaves the cell untouched.
        TextView tv = findTextView(childIndex, which);
        if (tv != null) {
            tv.setText(text);
        }
    }

    public void setChildTextColor(int childIndex, int which, double value) {
        // The color comes from ChangeColors for the given value; unknown slots or indexes are
        // ignored.
        TextView tv = findTextView(childIndex, which);
        if (tv != null) {
            tv.setTextColor(ChangeColors.colorFor(getContext(), value));
        }
    }

    public void setOnEditViewClickListener(OnClickListener listener) {
        this.editViewClickListener = listener;
    }

    /**
     * Only which values 0 and 1 map to views. Any other value, like an out-of-range index, returns
     * null, which the callers treat as nothing to do.
     */
    private TextView findTextView(int childIndex, int which) {
        View sub = getChildView(childIndex);
        if (sub != null) {
            switch (which) {
                case 0:
                    return (TextView) sub.findViewById(ViewIds.Uj);
                case 1:
                    return (TextView) sub.findViewById(ViewIds.Vj);
            }
        }
        return null;
    }

    private View getChildView(int childIndex) {
        // Only the upper bound is checked; a negative index reaches ArrayList.get and throws
        // IndexOutOfBoundsException.
        if (childIndex < childViews.size()) {
            return childViews.get(childIndex);
        }
        return null;
    }

    private void addPlaceholderViews(int count, boolean sidePadding, int sideSpacing) {
        // Only rows with a free slot get the edit cell; a full row of 3 gets nothing.
        if (count < 3) {
            // The 1 px divider, inset 15 dp at top and bottom, separates the last quote cell from
            // the edit cell. It is added only when no margins do that job and at least one quote
            // cell exists.
            if (!sidePadding && count != 0) {
                View divider = new View(getContext());
                LinearLayout.LayoutParams dlp = new LinearLayout.LayoutParams(1, LinearLayout.LayoutParams.MATCH_PARENT);
                dlp.topMargin = dlp.bottomMargin = ScreenUtils.dpToPx(15);
                addView(divider, dlp);
            }
            View lastItem = LayoutInflater.from(getContext()).inflate(LayoutRes2.H, this, false);
            lastItem.setBackgroundResource(TertiaryResIds.tertiaryLor);
            lastItem.setOnClickListener(v -> dispatchEditClick(v));
            // Margins follow the same rule as the quote cells. With count 2 the edit cell is the
            // third and last, so it also gets a right margin; with count 1 or 0 it gets only a
            // left margin.
            if (sidePadding) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) lastItem.getLayoutParams();
                lp.leftMargin = sideSpacing;
                if (count == 2) {
                    lp.rightMargin = sideSpacing;
                }
            }
            addView(lastItem);
        }
    }

    /**
     * The null check lets the edit cell be clicked before any listener is set.
     */
    private void dispatchEditClick(View v) {
        if (editViewClickListener != null) {
            editViewClickListener.onClick(v);
        }
    }
}
