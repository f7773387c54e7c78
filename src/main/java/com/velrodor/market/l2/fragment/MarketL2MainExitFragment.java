/*
 * Shows a sortable table of ProfileConfig rows with no mode parameter. startRefreshData sends
 * request code 0x03 through Messenger.dispatchType17 and passes the result's stock list, not its
 * notice list, to setDataList. This fragment never checks mIsRequesting, so every refresh call
 * sends a new request. Columns 3 and 4 read primaryPhase and columns 5 and 6 read secondaryPhase;
 * their colors are set once in onCreateView, while price and change ratio are recolored on every
 * update.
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

import com.velrodor.market.MarketStringRes;
import com.velrodor.market.PrimaryResIds;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.quote.model.QuoteCallback;
import app.quote.model.StockQuoteData;
import app.quote.model.MarketDataResult;
import app.quote.model.Messenger;

public class MarketL2MainExitFragment extends MarketL2BaseFragment<ProfileConfig> {

    @Override
    public String getFragmentTitle(Context context) {
        return context.getString(MarketStringRes.l2MainExitTitle);
    }

    @Override
    public String[] getListTitles() {
        return getResources().getStringArray(PrimaryResIds.l2MainExitTitles);
    }

    @Override
    public ViewGroup.LayoutParams getTitleLayoutParams(int index) {
        // Widths are multiple/14.5 of the screen width; indexes 4 and above all get 4.5 units, so
        // index 4 on a 1080 px screen gets 4.5/14.5*1080 = 335.2, truncated to 335 px. Indexes 0
        // to 6 add up to 28 units.
        float multiple = 4.0f;
        switch (index) {
            case 0:
                multiple = 4.0f;
                break;
            case 1:
                multiple = 3.0f;
                break;
            case 2:
                multiple = 4.0f;
                break;
            case 3:
                multiple = 3.5f;
                break;
            case 4:
                multiple = 4.5f;
                break;
            case 5:
                multiple = 4.5f;
                break;
            case 6:
                multiple = 4.5f;
                break;
            default:
                multiple = 4.5f;
                break;
        }
        multiple /= 14.5f;
        return new ViewGroup.LayoutParams((int) (ScreenUtils.getScreenWidth(getContext()) * multiple), ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public View onCreateView(Context context, ViewGroup viewGroup, int index) {
        TextView result = (TextView) super.onCreateView(context, viewGroup, index);
        // The colors are fixed here because updateView never sets a color for columns 3 to 6: the
        // primaryPhase columns get the rise color and the secondaryPhase columns the fall color.
        if (index == 3 || index == 4) {
            result.setTextColor(ChangeColors.getRiseColor(context));
        } else if (index == 5 || index == 6) {
            result.setTextColor(ChangeColors.getFallColor(context));
        }
        return result;
    }

    @Override
    public void sortData(List<ProfileConfig> dataList, final int column, final int order) {
        // A null list is ignored.
        if (dataList == null) {
            return;
        }
        Collections.sort(dataList, new Comparator<ProfileConfig>() {
            @Override
            public int compare(ProfileConfig o1, ProfileConfig o2) {
                int result = 0;
                if (column == 1) {
                    result = DoubleUtils.compareDoubles(o1.nowPrice, o2.nowPrice);
                } else if (column == 2) {
                    result = DoubleUtils.compareDoubles(o1.changeRatio, o2.changeRatio);
                } else if (column == 3) {
                    // The count difference gives the sign directly; counts of 7 and 3 give 4,
                    // which puts o1 after o2 in ascending order.
                    result = o1.primaryPhase.count - o2.primaryPhase.count;
                } else if (column == 4) {
                    // Amounts are compared as longs; prices and ratios are compared as doubles.
                    result = DoubleUtils.compareLongs(o1.primaryPhase.amount, o2.primaryPhase.amount);
                } else if (column == 5) {
                    result = o1.secondaryPhase.count - o2.secondaryPhase.count;
                } else if (column == 6) {
                    result = DoubleUtils.compareLongs(o1.secondaryPhase.amount, o2.secondaryPhase.amount);
                }
                // An order of 1 means ascending, and anything else reverses the result; column 0
                // compares equal, so the stable sort keeps the current order.
                return order == 1 ? result : -result;
            }
        });
    }

    @Override
    public void startRefreshData(int reason) {
        // There is no mIsRequesting guard, unlike the Snapshot-based lists.
        final StockQuoteData quoteData = new StockQuoteData();
        quoteData.setCode(0x03);
        Messenger.dispatchType17(getContext(), quoteData, new QuoteCallback() {
            @Override
            public void onResult(MarketDataResult result) {
                // The stock list is used here, not the notice list read by the dispatchType22
                // fragments.
                setDataList(result.getStockList(), result.isDefaultMode());
            }
        });
    }

    @Override
    public void updateFixedView(TextView nameView, TextView codeView, TextView tagView, ProfileConfig item) {
        // The name and code fields of ProfileConfig fill the fixed columns directly.
        nameView.setText(item.name);
        codeView.setText(item.code);
    }

    @Override
    public void updateView(View view, int index, ProfileConfig item) {
        TextView tv = (TextView) view;
        Context context = getContext();
        if (index == 1) {
            tv.setText(NumberFormatter.formatDecimal(item.nowPrice, 2));
            // The price is colored by the sign of changeRatio.
            tv.setTextColor(ChangeColors.colorFor(context, item.changeRatio));
        } else if (index == 2) {
            tv.setText(NumberFormatter.formatPercent(item.changeRatio, true));
            tv.setTextColor(ChangeColors.colorFor(context, item.changeRatio));
        } else if (index == 3) {
            // The counts and amounts are shown as raw numbers, with no decimal or unit formatting.
            tv.setText(String.valueOf(item.primaryPhase.count));
        } else if (index == 4) {
            tv.setText(String.valueOf(item.primaryPhase.amount));
        } else if (index == 5) {
            tv.setText(String.valueOf(item.secondaryPhase.count));
        } else if (index == 6) {
            tv.setText(String.valueOf(item.secondaryPhase.amount));
        }
    }
}
