/*
 * Shows a panel of labelled values for a long-pressed chart point: a time line plus rows of label
 * and value pairs built from ChartRenderer.ItemData. setData rebuilds the rows through buildLayout
 * and populateItems only when the active flag, the period or the secondary-volume choice differs
 * from the last build. It then fills the time text and every value on each call. Each value
 * TextView is tagged with its element id, which setContentValue uses to choose the field,
 * formatter and color. The container and time views come from onFinishInflate, so setData depends
 * on the view having been inflated from XML.
 */
package com.velrodor.market.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.chart2.ChartRenderer;
import app.market.ChangeColors;
import app.market.TextFormats;
import app.market.chip.StockTextUtil;
import app.quote.model.StatusCodes;
import app.util3.NumberFormatter;

import app.res.ColorRes2;
import com.velrodor.market.MarketLayoutIds;
import com.velrodor.market.MarketStringRes;
import com.velrodor.market.SecondaryResIds;
import com.velrodor.market.ViewIds;

public class MarketStockTrendLongClickView extends LinearLayout {

    /**
     * Maps each element id to its label string; populateItems reads it for every element, and
     * every id that buildLayout uses has an entry.
     */
    private static final SparseIntArray labelMap = new SparseIntArray();
    static {
        labelMap.put(ViewIds.itemPrice, MarketStringRes.trendLabelPrice);
        labelMap.put(ViewIds.itemAveragePrice, MarketStringRes.trendLabelAveragePrice);
        labelMap.put(ViewIds.itemChange, MarketStringRes.trendLabelChange);
        labelMap.put(ViewIds.itemVolume, MarketStringRes.trendLabelVolume);
        labelMap.put(ViewIds.itemAmount, MarketStringRes.trendLabelAmount);
        labelMap.put(ViewIds.itemSecondaryVolume, MarketStringRes.trendLabelSecondaryVolume);
        labelMap.put(ViewIds.itemSecondaryAmount, MarketStringRes.trendLabelSecondaryAmount);
        labelMap.put(ViewIds.itemChangeRatio, MarketStringRes.trendLabelChangeRatio);
        labelMap.put(ViewIds.itemOpen, MarketStringRes.trendLabelOpen);
        labelMap.put(ViewIds.itemClose, MarketStringRes.trendLabelClose);
        labelMap.put(ViewIds.itemHigh, MarketStringRes.trendLabelHigh);
        labelMap.put(ViewIds.itemLow, MarketStringRes.trendLabelLow);
    }

    private TextView timeView;
    private TextView[] itemViews;
    private ViewGroup itemContainer;
    /**
     * True inside the stock landscape activity, as StockTextUtil decides in the constructor;
     * selects the compact layout and its wider rows.
     */
    private final boolean compact;

    /**
     * The isActive, period and useSecondaryVolume values the current rows were built for; setData
     * compares against them to avoid rebuilding.
     */
    private boolean animating;
    private int lastKey;
    private boolean lastFlag;

    public MarketStockTrendLongClickView(Context context) {
        this(context, null);
    }

    public MarketStockTrendLongClickView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        compact = StockTextUtil.isInStockLandActivity(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Inflates the chosen layout into this horizontal view itself.
        LayoutInflater.from(getContext()).inflate(compact ? MarketLayoutIds.trendLongClickCompact : MarketLayoutIds.trendLongClickNormal, this, true);
        setBackgroundColor(ContextCompat.getColor(getContext(), ColorRes2.trendLongClickBackground));
        timeView = (TextView) findViewById(ViewIds.trendLongClickTime);
        itemContainer = (ViewGroup) findViewById(ViewIds.trendLongClickContent);
    }

    public void setData(ChartRenderer.ItemData data) {
        // An empty container means no rows have been built yet, so the first call always builds
        // them.
        if (itemContainer.getChildCount() == 0 || animating != data.isActive || lastKey != data.period || lastFlag != data.useSecondaryVolume) {
            animating = data.isActive;
            lastKey = data.period;
            lastFlag = data.useSecondaryVolume;
            buildLayout(data);
        }
        setTimeText(data);
        setContentValue(data);
    }

    /**
     * Active data shows the date, plus the time when the period is a special index; inactive data
     * joins month-day and minutes with a space.
     */
    private void setTimeText(ChartRenderer.ItemData data) {
        if (data.isActive) {
            if(ChangeColors.isSpecialIndex(data.period)) {
                timeView.setText(TextFormats.formatDateTime(data.date, data.time));
            } else {
                timeView.setText(TextFormats.formatDate(data.date));
            }
        } else {
            timeView.setText(TextFormats.formatMonthDay(data.date).concat(" ").concat(TextFormats.formatMinutes(data.time)));
        }
    }

    /**
     * Chooses which elements appear and in what order, and size, the number of items per row.
     * Non-compact layouts use 3 per row; compact uses 4, or 5 or 6 in the cases that set it. For
     * example, active data with status code 27 and a non-special period gives 9 elements, which
     * compact splits 5 + 4 and non-compact 3 + 3 + 3.
     */
    private void buildLayout(ChartRenderer.ItemData data) {
        int size = compact ? 4 : 3;
        int[] elements;
        if (data.isActive) {
            if (StatusCodes.isCode27(data.category) && !ChangeColors.isSpecialIndex(data.period)) {
                if (compact) {
                    elements = new int[]{ViewIds.itemOpen, ViewIds.itemHigh, ViewIds.itemVolume, ViewIds.itemSecondaryVolume, ViewIds.itemChangeRatio, ViewIds.itemClose, ViewIds.itemLow, ViewIds.itemAmount, ViewIds.itemSecondaryAmount};
                    size = 5;
                } else {
                    elements = new int[]{ViewIds.itemOpen, ViewIds.itemClose, ViewIds.itemChangeRatio, ViewIds.itemHigh, ViewIds.itemVolume, ViewIds.itemSecondaryVolume, ViewIds.itemLow, ViewIds.itemAmount, ViewIds.itemSecondaryAmount};
                }
            } else {
                // These are 7 elements: compact gives rows of 4 and 3, non-compact rows of 3, 3
                // and 1.
                elements = compact ? new int[]{ViewIds.itemOpen, ViewIds.itemHigh, ViewIds.itemVolume, ViewIds.itemChangeRatio, ViewIds.itemClose, ViewIds.itemLow, ViewIds.itemAmount}
                        : new int[]{ViewIds.itemOpen, ViewIds.itemHigh, ViewIds.itemVolume, ViewIds.itemClose, ViewIds.itemLow, ViewIds.itemAmount, ViewIds.itemChangeRatio};
            }
        } else {
            // Inactive data swaps volume and amount for their secondary versions when
            // useSecondaryVolume is set; compact puts all 6 in one row, non-compact splits them 3
            // + 3.
            if (compact) {
                elements = new int[]{ViewIds.itemPrice, ViewIds.itemChange, ViewIds.itemChangeRatio, ViewIds.itemAveragePrice,
                        data.useSecondaryVolume ? ViewIds.itemSecondaryVolume : ViewIds.itemVolume,
                        data.useSecondaryVolume ? ViewIds.itemSecondaryAmount : ViewIds.itemAmount};
                size = 6;
            } else {
                elements = new int[]{ViewIds.itemPrice, ViewIds.itemChange,
                        data.useSecondaryVolume ? ViewIds.itemSecondaryVolume : ViewIds.itemVolume,
                        ViewIds.itemAveragePrice, ViewIds.itemChangeRatio,
                        data.useSecondaryVolume ? ViewIds.itemSecondaryAmount : ViewIds.itemAmount};
            }
        }
        populateItems(elements, size, this.compact);
    }

    /**
     * Replaces all rows and the itemViews array. A new horizontal row, whose weight sum equals
     * size, starts at each index that is a multiple of size; rows after the first get a top
     * margin.
     */
    private void populateItems(int[] elements, int size, boolean compact) {
        itemViews = new TextView[elements.length];
        itemContainer.removeAllViews();
        LinearLayout layout = null;
        TextView label;
        TextView value;
        for (int i = 0; i < elements.length; i++) {
            if (i % size == 0) {
                layout = new LinearLayout(getContext());
                layout.setOrientation(LinearLayout.HORIZONTAL);
                layout.setWeightSum(size);
                // Compact rows match the parent height; normal rows wrap their content.
                LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, compact ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT);
                if (i > 0) {
                    lp.topMargin = getResources().getDimensionPixelSize(SecondaryResIds.trendLongClickRowSpacing);
                }
                itemContainer.addView(layout, lp);
            }
            View item = LayoutInflater.from(getContext()).inflate(MarketLayoutIds.trendLongClickItem, layout, false);
            layout.addView(item);
            label = (TextView) item.findViewById(ViewIds.itemLabel);
            label.setText(getContext().getString(labelMap.get(elements[i])));
            value = (TextView) item.findViewById(ViewIds.itemValue);
            // The tag carries the element id, so setContentValue can format each value without
            // knowing the row layout.
            itemViews[i] = value;
            value.setTag(elements[i]);
        }
        int padding1 = getResources().getDimensionPixelSize(SecondaryResIds.trendLongClickPaddingHorizontal);
        int padding2 = 0;
        int padding3 = 0;
        // Padding depends on the row count. More than 2 rows use the multi-row vertical and time
        // padding, 2 rows use the normal padding with time padding, and 1 row gets no time
        // padding.
        if (itemContainer.getChildCount() > 2) {
            padding2 = getResources().getDimensionPixelSize(SecondaryResIds.trendLongClickPaddingVerticalMultiRow);
            padding3 = getResources().getDimensionPixelSize(SecondaryResIds.trendLongClickTimePaddingMultiRow);
        } else {
            padding2 = getResources().getDimensionPixelSize(SecondaryResIds.trendLongClickPaddingVertical);
            if(itemContainer.getChildCount() > 1) {
                padding3 = getResources().getDimensionPixelSize(SecondaryResIds.trendLongClickTimePadding);
            } else {
                padding3 = 0;
            }
        }
        setPadding(padding1, padding2, padding1, padding2);
        timeView.setPadding(0, 0, 0, padding3);
    }

    /**
     * Runs over the itemViews from the last build, so buildLayout must have run at least once;
     * setData makes sure it has.
     */
    private void setContentValue(ChartRenderer.ItemData data) {
        for(TextView valueView : itemViews) {
            int element = (Integer) valueView.getTag();
            if (element == ViewIds.itemPrice) {
                valueView.setText(NumberFormatter.formatDecimal(data.price, data.precision));
                valueView.setTextColor(ChangeColors.colorForChange(getContext(), data.price, data.referencePrice));
            } else if (element == ViewIds.itemAveragePrice) {
                // An average price of exactly 0 shows "--" and leaves the text color as it was.
                if (data.averagePrice == 0.0D) {
                    valueView.setText("--");
                } else {
                    valueView.setText(NumberFormatter.formatDecimal(data.averagePrice, data.precision));
                    valueView.setTextColor(ChangeColors.colorForChange(getContext(), data.averagePrice, data.referencePrice));
                }
            } else if (element == ViewIds.itemChange) {
                valueView.setText(NumberFormatter.formatDecimal(data.change, data.precision));
                valueView.setTextColor(ChangeColors.colorFor(getContext(), data.change));
            } else if (element == ViewIds.itemChangeRatio) {
                valueView.setText(NumberFormatter.formatPercent(data.changeRatio, true));
                // The ratio is colored by the sign of the absolute change, the same as the change
                // item.
                valueView.setTextColor(ChangeColors.colorFor(getContext(), data.change));
                adjustTextSize(valueView);
            } else if (element == ViewIds.itemAmount) {
                // Volumes and amounts keep the layout's text color.
                valueView.setText(NumberFormatter.formatVolume(data.amount));
            } else if (element == ViewIds.itemVolume) {
                valueView.setText(NumberFormatter.formatVolume(data.volume));
            } else if (element == ViewIds.itemSecondaryAmount) {
                valueView.setText(NumberFormatter.formatVolume(data.secondaryAmount));
            } else if (element == ViewIds.itemSecondaryVolume) {
                valueView.setText(NumberFormatter.formatVolume(data.secondaryVolume));
            } else if (element == ViewIds.itemOpen) {
                valueView.setText(NumberFormatter.formatDecimal(data.openPrice, data.precision));
                valueView.setTextColor(ChangeColors.colorForChange(getContext(), data.openPrice, data.referencePrice));
            } else if (element == ViewIds.itemClose) {
                valueView.setText(NumberFormatter.formatDecimal(data.closePrice, data.precision));
                valueView.setTextColor(ChangeColors.colorForChange(getContext(), data.closePrice, data.referencePrice));
            } else if (element == ViewIds.itemHigh) {
                valueView.setText(NumberFormatter.formatDecimal(data.highPrice, data.precision));
                valueView.setTextColor(ChangeColors.colorForChange(getContext(), data.highPrice, data.referencePrice));
            } else if (element == ViewIds.itemLow) {
                valueView.setText(NumberFormatter.formatDecimal(data.lowPrice, data.precision));
                valueView.setTextColor(ChangeColors.colorForChange(getContext(), data.lowPrice, data.referencePrice));
            }
        }
    }

    /**
     * Values longer than 8 characters get the long-text size and the rest get the normal size;
     * only the change ratio is passed through here.
     */
    protected void adjustTextSize(TextView view) {
        int smallSize = getResources().getDimensionPixelSize(SecondaryResIds.trendLongClickValueTextSize);
        int largeSize = getResources().getDimensionPixelSize(SecondaryResIds.trendLongClickValueLongTextSize);
        if (view.length() > 8) {
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, largeSize);
        } else {
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, smallSize);
        }
    }
}
