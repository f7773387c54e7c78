/*
 * Shows a sortable table of fund-flow rows read from each Snapshot's fundData, in one of two modes
 * picked by TYPE_GOLD or TYPE_DIE. newInstance stores the mode in both the field and the arguments
 * Bundle, and onCreate reads it back so a recreated fragment keeps it. startRefreshData sends
 * request code 0x11 or 0x12 through Messenger.dispatchType22, guarded by the shared mIsRequesting
 * flag; the callback clears that flag and hands the notice list to setDataList. sortData and
 * updateView map the same column indexes 1 to 5 onto price, changeRatio, netInflow, firstPercent
 * and secondPercent.
 */
package com.velrodor.market.l2.fragment;

import app.quote.api.Snapshot;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.market.ChangeColors;
import app.util3.DoubleUtils;
import app.util3.NumberFormatter;
import app.util3.ScreenUtils;

import com.velrodor.common.util.ChangeFormatUtil;
import app.market.chip.StockTextUtil;
import com.velrodor.market.MarketStringRes;
import com.velrodor.market.PrimaryResIds;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.quote.model.MarketDataResult;
import app.quote.model.QuoteCallback;
import app.quote.model.StockQuoteData;
import app.quote.model.Messenger;

public class MarketL2FundFragment extends MarketL2BaseFragment<Snapshot> {

    public static final int TYPE_GOLD = 0;
    public static final int TYPE_DIE = 1;

    /**
     * Picks the title and the request code; TYPE_GOLD sends 0x11 and every other value sends 0x12.
     */
    private int mType;

    /**
     * The field is set for immediate use, and the Bundle copy is what onCreate reads when the
     * framework recreates the fragment without calling this factory.
     */
    public static MarketL2FundFragment newInstance(int type) {
        MarketL2FundFragment result = new MarketL2FundFragment();
        result.mType = type;
        Bundle args = new Bundle();
        args.putInt("type", type);
        result.setArguments(args);
        return result;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Uses the current field as the fallback, so a Bundle without "type" leaves mType
            // unchanged.
            mType = getArguments().getInt("type", mType);
        }
    }

    @Override
    public String getFragmentTitle(Context context) {
        switch (mType) {
            case TYPE_GOLD:
                return context.getString(MarketStringRes.l2FundGoldTitle);
            case TYPE_DIE:
                return context.getString(MarketStringRes.l2FundDieTitle);
        }
        // Reached for any mType other than the two constants, so the title is then null.
        return null;
    }

    @Override
    public String[] getListTitles() {
        return getResources().getStringArray(PrimaryResIds.l2FundTitles);
    }

    @Override
    public ViewGroup.LayoutParams getTitleLayoutParams(int index) {
        // Each column gets multiple/14.5 of the screen width; for example, index 1 on a 1080 px
        // screen gives 3.0/14.5*1080 = 223.4, truncated to 223 px. The six widths listed for
        // indexes 0 to 5 add up to 21.5 units, about 1.48 screen widths.
        float multiple = 4.0f;
        switch (index) {
            case 0:
                multiple = 4.0f;
                break;
            case 1:
                multiple = 3.0f;
                break;
            case 2:
                multiple = 3.5f;
                break;
            case 3:
                multiple = 4.0f;
                break;
            case 4:
                multiple = 3.5f;
                break;
            case 5:
                multiple = 3.5f;
                break;
            default:
                multiple = 3.0f;
                break;
        }
        multiple /= 14.5f;
        return new ViewGroup.LayoutParams((int) (ScreenUtils.getScreenWidth(getContext()) * multiple), ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public View onCreateView(Context context, ViewGroup viewGroup, int index) {
        TextView result = (TextView) super.onCreateView(context, viewGroup, index);
        // Columns 4 and 5 get the rise color once, here, because updateView sets only their text
        // and never their color.
        if (index == 4 || index == 5) {
            result.setTextColor(ChangeColors.getRiseColor(context));
        }
        return result;
    }

    @Override
    public void sortData(List<Snapshot> dataList, final int column, final int order) {
        // A null list is left alone; an empty or one-item list needs no reordering.
        if (dataList == null) {
            return;
        }
        Collections.sort(dataList, new Comparator<Snapshot>() {
            @Override
            public int compare(Snapshot o1, Snapshot o2) {
                // Column 0 and any column above 5 keep result at 0 for every pair, and because
                // Collections.sort is stable the existing order survives.
                int result = 0;
                if (column == 1) {
                    result = DoubleUtils.compareDoubles(o1.fundData.price, o2.fundData.price);
                } else if (column == 2) {
                    result = DoubleUtils.compareDoubles(o1.fundData.changeRatio, o2.fundData.changeRatio);
                } else if (column == 3) {
                    result = DoubleUtils.compareDoubles(o1.fundData.netInflow, o2.fundData.netInflow);
                } else if (column == 4) {
                    result = DoubleUtils.compareDoubles(o1.fundData.firstPercent, o2.fundData.firstPercent);
                } else if (column == 5) {
                    result = DoubleUtils.compareDoubles(o1.fundData.secondPercent, o2.fundData.secondPercent);
                }
                // An order of 1 keeps the ascending comparison; any other value negates it to sort
                // descending.
                return order == 1 ? result : -result;
            }
        });
    }

    @Override
    public void startRefreshData(int reason) {
        // The flag is cleared only inside the callback, so later calls do nothing until the
        // pending request answers.
        if (mIsRequesting) {
            return;
        }
        int type = mType == TYPE_GOLD ? 0x11 : 0x12;
        mIsRequesting = true;
        StockQuoteData quoteData = new StockQuoteData();
        quoteData.setCode(type);
        Messenger.dispatchType22(getContext(), quoteData, new QuoteCallback() {
            @Override
            public void onResult(MarketDataResult result) {
                mIsRequesting = false;
                // The fetched notice list replaces the table contents, together with the result's
                // default-mode flag.
                setDataList(result.getNoticeList(), result.isDefaultMode());
            }
        });
    }

    @Override
    public void updateFixedView(TextView nameView, TextView codeView, TextView tagView, Snapshot item) {
        // The description goes into the name slot and the name into the code slot; the tag view is
        // not touched.
        nameView.setText(item.description);
        codeView.setText(item.name);
    }

    @Override
    public void updateView(View view, int index, Snapshot item) {
        Context context = getContext();
        TextView tv = (TextView) view;
        if (index == 1) {
            tv.setText(NumberFormatter.formatDecimal(item.fundData.price, 2));
            // The price is colored by the sign of changeRatio, not by the price itself.
            tv.setTextColor(ChangeColors.colorFor(context, item.fundData.changeRatio));
        } else if (index == 2) {
            tv.setText(StockTextUtil.formatSignedPercent(item.fundData.changeRatio, item.fundData.changeRatio));
            tv.setTextColor(ChangeColors.colorFor(context, item.fundData.changeRatio));
        } else if (index == 3) {
            // Only a strictly positive inflow gets the rise color, so a value of 0 is shown in the
            // fall color.
            tv.setTextColor(item.fundData.netInflow > 0 ? ChangeColors.getRiseColor(context) : ChangeColors.getFallColor(context));
            // Net inflow is shown with one decimal; the other numeric columns use two.
            tv.setText(NumberFormatter.formatDecimal(item.fundData.netInflow, 1));
        } else if (index == 4) {
            // A "%" sign is appended to the two-decimal figure without scaling, so firstPercent
            // and secondPercent are treated as already in percent units.
            tv.setText(NumberFormatter.formatDecimal(item.fundData.firstPercent, 2).concat("%"));
        } else if (index == 5) {
            tv.setText(NumberFormatter.formatDecimal(item.fundData.secondPercent, 2).concat("%"));
        }
    }
}
