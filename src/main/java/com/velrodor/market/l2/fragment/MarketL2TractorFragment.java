/*
 * Shows a sortable list of items with a fixed name and code, plus columns for price, change ratio
 * and two groups of phase figures (count, amount, minimum value) taken from primaryPhase and
 * secondaryPhase. startRefreshData requests the list through Messenger.dispatchType17 and passes
 * the result to setDataList. onCreateView, updateFixedView, updateView and sortData build, fill
 * and order the rows. The column index is the shared key: getTitleLayoutParams sizes a column,
 * onCreateView picks its fixed color, updateView picks its field, and sortType 1 to 8 compares the
 * same field that column 1 to 8 shows.
 */
package com.velrodor.market.l2.fragment;

import app.quote.api.ProfileConfig;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.market.ChangeColors;
import app.util3.DoubleUtils;
import app.util3.NumberFormatter;
import app.util3.ScreenUtils;

import app.quote.model.MarketDataResult;
import app.quote.model.Messenger;
import app.quote.model.QuoteCallback;
import app.quote.model.StockQuoteData;

import com.velrodor.market.MarketStringRes;
import com.velrodor.market.PrimaryResIds;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * L2 Tractor Fragment类
 *
 */
public class MarketL2TractorFragment extends MarketL2BaseFragment<ProfileConfig> {

    @Override
    public String getFragmentTitle(Context context) {
        return context.getString(MarketStringRes.l2TractorTitle);
    }

    @Override
    public String[] getListTitles() {
        return getResources().getStringArray(PrimaryResIds.l2TractorListTitles);
    }

    @Override
    public ViewGroup.LayoutParams getTitleLayoutParams(int index) {
        // Each column gets a weight: 3.0 for column 1, 3.5 for column 3, 4.0 for columns 0 and 2,
        // and 4.5 for every other index. The width is the screen width times the weight over the
        // fixed 14.5, so on a 1080 px screen column 1 is (int)(1080 * 3.0 / 14.5) = 223 px.
        // Columns 0 to 3 add up to exactly 14.5, one screen width, and each further column at 4.5
        // reaches past it.
        final float ratio;
        switch (index) {
            case 1: {
                ratio = 3.0f;
                break;
            }
            case 3: {
                ratio = 3.5f;
                break;
            }
            case 0:
            case 2: {
                ratio = 4.0f;
                break;
            }
            default: {
                ratio = 4.5f;
                break;
            }
        }

        final float totalWeight = 14.5f;
        return new ViewGroup.LayoutParams((int) (ScreenUtils.getScreenWidth(getContext()) * (ratio / totalWeight)), ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public View onCreateView(Context context, ViewGroup parent, int index) {
        // The base cell is cast to TextView, so the base class must create a TextView for every
        // index. The color chosen here is set only once, and updateView sets colors only for
        // columns 1 and 2. Because of that, columns 3 to 5 keep the rise color and columns 6 to 8
        // keep the fall color each time a cell is rebound.
        TextView textView = (TextView) super.onCreateView(context, parent, index);
        switch (index) {
            case 3:
            case 4:
            case 5: {
                textView.setTextColor(ChangeColors.getRiseColor(context));
                break;
            }
            case 6:
            case 7:
            case 8: {
                textView.setTextColor(ChangeColors.getFallColor(context));
                break;
            }
        }
        return textView;
    }

    @Override
    public void sortData(List<ProfileConfig> list, final int sortType, final int sortMode) {
        if (null == list) {
            return;
        }

        // Sorts the list in place. Collections.sort is stable, so rows with equal keys keep their
        // current order. When sortType is outside 1 to 8, compareResult stays 0 and every row
        // keeps its order.
        Collections.sort(list, new Comparator<ProfileConfig>() {
            @Override
            public int compare(ProfileConfig o1, ProfileConfig o2) {
                int compareResult = 0;
                switch (sortType) {
                    case 1: {
                        compareResult = DoubleUtils.compareDoubles(o1.nowPrice, o2.nowPrice);
                        break;
                    }
                    case 2: {
                        compareResult = DoubleUtils.compareDoubles(o1.changeRatio, o2.changeRatio);
                        break;
                    }
                    case 3: {
                        // The counts are compared by plain int subtraction, so this sign holds
                        // only while the difference stays inside the int range.
                        compareResult = o1.primaryPhase.count - o2.primaryPhase.count;
                        break;
                    }
                    case 4: {
                        compareResult = DoubleUtils.compareLongs(o1.primaryPhase.amount, o2.primaryPhase.amount);
                        break;
                    }
                    case 5: {
                        compareResult = DoubleUtils.compareDoubles(o1.primaryPhase.minValue, o2.primaryPhase.minValue);
                        break;
                    }
                    case 6: {
                        // Same int subtraction as the primary count above, with the same range
                        // limit.
                        compareResult = o1.secondaryPhase.count - o2.secondaryPhase.count;
                        break;
                    }
                    case 7: {
                        compareResult = DoubleUtils.compareLongs(o1.secondaryPhase.amount, o2.secondaryPhase.amount);
                        break;
                    }
                    case 8: {
                        compareResult = DoubleUtils.compareDoubles(o1.secondaryPhase.minValue, o2.secondaryPhase.minValue);
                        break;
                    }
                }
                // sortMode 1 keeps the comparator's order; any other value negates it and reverses
                // the list, so prices 5, 9 become 9, 5.
                return sortMode == 1 ? compareResult : -compareResult;
            }
        });
    }

    @Override
    public void startRefreshData(int timerE) {
        // The request carries only code 1. Each callback hands the returned stock list and its
        // default-mode flag to setDataList.
        StockQuoteData stockData = new StockQuoteData();
        stockData.setCode(1);
        Messenger.dispatchType17(getContext(), stockData, new QuoteCallback() {
            @Override
            public void onResult(MarketDataResult data) {
                setDataList(data.getStockList(), data.isDefaultMode());
            }
        });
    }

    @Override
    public void updateFixedView(TextView nameView, TextView codeView, TextView tagView, ProfileConfig block) {
        nameView.setText(block.name);
        codeView.setText(block.code);
    }

    @Override
    public void updateView(View child, int index, ProfileConfig block) {
        TextView textView = (TextView) child;
        Context context = getContext();
        switch (index) {
            // The price column is colored by the change value changeRatio, not by its own value, so price
            // and change share one color.
            case 1: {
                textView.setText(NumberFormatter.formatDecimal(block.nowPrice, 2));
                textView.setTextColor(ChangeColors.colorFor(context, block.changeRatio));
                break;
            }
            case 2: {
                textView.setText(NumberFormatter.formatPercent(block.changeRatio, true));
                textView.setTextColor(ChangeColors.colorFor(context, block.changeRatio));
                break;
            }
            // Count and amount are printed raw with String.valueOf, while the minimum values in
            // columns 5 and 8 go through formatAmount.
            case 3: {
                textView.setText(String.valueOf(block.primaryPhase.count));
                break;
            }
            case 4: {
                textView.setText(String.valueOf(block.primaryPhase.amount));
                break;
            }
            case 5: {
                textView.setText(NumberFormatter.formatAmount(block.primaryPhase.minValue, 1));
                break;
            }
            case 6: {
                textView.setText(String.valueOf(block.secondaryPhase.count));
                break;
            }
            case 7: {
                textView.setText(String.valueOf(block.secondaryPhase.amount));
                break;
            }
            case 8: {
                textView.setText(NumberFormatter.formatAmount(block.secondaryPhase.minValue, 1));
                break;
            }
        }
    }
}
