/*
 * Shows a sortable four-column table of Snapshot strategyData rows, for a type, subtype and title
 * given to newInstance and restored from the arguments Bundle in onCreate. startRefreshData sends
 * mType as the code and mSubType as the slot through Messenger.dispatchType22, guarded by
 * mIsRequesting. onResume calls it each time the fragment resumes, and the callback applies the
 * notice list only while the fragment is still added. Columns 1 and 2 use a two-line item layout
 * whose main and sub text views updateView fills. The default sort column is 1, the mask is
 * disabled and stopRefreshData does nothing.
 */
package com.velrodor.market.l2.fragment;

import app.quote.api.Snapshot;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.market.ChangeColors;
import app.market.chip.YmdFormatter;
import app.util3.DoubleUtils;
import app.util3.ScreenUtils;

import com.velrodor.common.util.ChangeFormatUtil;
import app.market.chip.StockTextUtil;
import app.res.ColorRes2;
import com.velrodor.market.MarketLayoutIds;
import com.velrodor.market.MarketStringRes;
import com.velrodor.market.MarketViewIds;
import com.velrodor.market.PrimaryResIds;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import app.quote.model.MarketDataResult;
import app.quote.model.QuoteCallback;
import app.quote.model.StockQuoteData;
import app.quote.model.Messenger;

public class MarketL2StrategyFragment extends MarketL2BaseFragment<Snapshot> {

    /**
     * mType and mSubType are sent as the request's code and slot; they are not compared with any
     * constant.
     */
    private int mType;
    private int mSubType;
    /**
     * Set only from newInstance or the Bundle, and returned unchanged as the fragment title.
     */
    private String mTitle;

    public static MarketL2StrategyFragment newInstance(int type, int subType, String title) {
        MarketL2StrategyFragment result = new MarketL2StrategyFragment();
        result.mType = type;
        result.mTitle = title;
        result.mSubType = subType;
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putInt("sub_type", subType);
        args.putString("title", title);
        result.setArguments(args);
        return result;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mType = getArguments().getInt("type", mType);
            mSubType = getArguments().getInt("sub_type", mSubType);
            // Each read falls back to the current field when its key is missing.
            mTitle = getArguments().getString("title", mTitle);
        }
    }

    @Override
    public int getDefaultSortColumnIndex() {
        // Sorts by change ratio by default, the first sortable column here.
        return 1;
    }

    @Override
    public String getFragmentTitle(Context context) {
        return mTitle;
    }

    @Override
    public String[] getListTitles() {
        return getResources().getStringArray(PrimaryResIds.l2StrategyTitles);
    }

    @Override
    public ViewGroup.LayoutParams getTitleLayoutParams(int index) {
        // The four widths add up to 6.6 units, so dividing by 6.6 makes indexes 0 to 3 fill
        // exactly one screen width; on a 1080 px screen, index 1 gets 1.9/6.6*1080 = 310.9,
        // truncated to 310 px. Any other index keeps 0 and gets zero width.
        float multiple = 0.0f;
        switch (index) {
            case 0:
                multiple = 1.6f;
                break;
            case 1:
                multiple = 1.9f;
                break;
            case 2:
                multiple = 1.6f;
                break;
            case 3:
                multiple = 1.5f;
                break;
        }
        multiple /= 6.6f;
        return new ViewGroup.LayoutParams((int) (ScreenUtils.getScreenWidth(getContext()) * multiple), ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public View onCreateView(Context context, ViewGroup viewGroup, int index) {
        switch (index) {
            case 1:
            case 2:
                // Columns 1 and 2 get the two-line layout, which updateView searches by view id;
                // it is inflated without attaching to the parent so the caller can add it.
                return LayoutInflater.from(context).inflate(MarketLayoutIds.l2StrategyTwoLineItem, viewGroup, false);
        }
        return super.onCreateView(context, viewGroup, index);
    }

    @Override
    public void sortData(List<Snapshot> dataList, final int column, final int order) {
        if (dataList == null) {
            return;
        }
        Collections.sort(dataList, new Comparator<Snapshot>() {
            @Override
            public int compare(Snapshot o1, Snapshot o2) {
                int result = 0;
                // Column 1 sorts by changeRatio, the main line, and ignores laterChangeRatio on
                // the sub line.
                if (column == 1) {
                    result = DoubleUtils.compareDoubles(o1.strategyData.changeRatio, o2.strategyData.changeRatio);
                } else if (column == 2) {
                    // date and minute of day combined into one sort key
                    result = DoubleUtils.compareLongs(o1.id * 10000 + o1.strategyData.minutes,
                            o2.id * 10000 + o2.strategyData.minutes);
                } else if (column == 3) {
                    // Signal types are compared as longs; column 0 and unknown columns compare
                    // equal, so the stable sort keeps the current order.
                    result = DoubleUtils.compareLongs(o1.strategyData.signalType, o2.strategyData.signalType);
                }
                // An order of 1 means ascending, and anything else reverses the result.
                return order == 1 ? result : -result;
            }
        });
    }

    @Override
    public void startRefreshData(int reason) {
        // Because of this guard, a resume while a request is pending sends nothing new.
        if (mIsRequesting) {
            return;
        }
        mIsRequesting = true;
        final StockQuoteData quoteData = new StockQuoteData();
        quoteData.setCode(mType);
        // The subtype goes into the slot field; the fund and light lists never set a slot.
        quoteData.setSlot(mSubType);
        Messenger.dispatchType22(getContext(), quoteData, new QuoteCallback() {
            @Override
            public void onResult(MarketDataResult result) {
                mIsRequesting = false;
                // The flag is cleared even when the fragment is no longer added, so a later resume
                // can request again, but the late result is then dropped.
                if (isAdded()) {
                    setDataList(result.getNoticeList(), result.isDefaultMode());
                }
            }
        });
    }

    /**
     * Overridden with an empty body, so no stop logic runs for this list.
     */
    @Override
    public void stopRefreshData() {
    }

    @Override
    public boolean isMaskEnable() {
        // Returns false, so the base class is told the mask is not enabled here.
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on every resume keeps the list current after returning to the screen.
        startRefreshData(0);
    }

    @Override
    public void updateFixedView(TextView nameView, TextView codeView, TextView tagView, Snapshot item) {
        // The description goes into the name slot and the name into the code slot; tagView is
        // unused.
        nameView.setText(item.description);
        codeView.setText(item.name);
    }

    @Override
    public void updateView(View view, int index, Snapshot item) {
        Context context = getContext();
        if (index == 1) {
            TextView tvPrice1 = view.findViewById(MarketViewIds.l2StrategySubText);
            TextView tvPrice2 = view.findViewById(MarketViewIds.l2StrategyMainText);

            // A laterChangeRatio of exactly -1.0 counts as "no value" and shows "--" in the equal
            // color, so a real -1.0 change also shows as "--".
            if (item.strategyData.laterChangeRatio == -1.0) {
                tvPrice1.setText("--");
                tvPrice1.setTextColor(ChangeColors.getEqualColor(context));
            } else {
                tvPrice1.setText(StockTextUtil.formatSignedPercent(item.strategyData.laterChangeRatio, item.strategyData.laterChangeRatio));
                tvPrice1.setTextColor(ChangeColors.colorFor(context, item.strategyData.laterChangeRatio));
            }

            // The main line always shows the signed change ratio, colored by its sign.
            tvPrice2.setText(StockTextUtil.formatSignedPercent(item.strategyData.changeRatio, item.strategyData.changeRatio));
            tvPrice2.setTextColor(ChangeColors.colorFor(context, item.strategyData.changeRatio));
        } else if (index == 2) {
            // Here the main text shows the date and the sub text the time, the reverse of the
            // slots used by column 1.
            TextView tvTime1 = view.findViewById(MarketViewIds.l2StrategyMainText);
            TextView tvTime2 = view.findViewById(MarketViewIds.l2StrategySubText);

            // The snapshot id is formatted as a date by YmdFormatter.
            tvTime1.setText(YmdFormatter.formatYmd(item.id));
            // minutes counts minutes since midnight: 570 gives 570/60 = 9 and 570%60 = 30, so
            // "09:30"; Locale.US keeps the digits ASCII.
            tvTime2.setText(String.format(Locale.US, "%02d:%02d", item.strategyData.minutes / 60, item.strategyData.minutes % 60));
        } else if (index == 3) {
            TextView tv = (TextView) view;
            // A signal type of 2 gets its own color and label; every other value shares the other
            // pair.
            int resId = item.strategyData.signalType == 2 ? ColorRes2.l2StrategySignalTypeTwoColor : ColorRes2.l2StrategySignalTypeOtherColor;
            tv.setTextColor(ContextCompat.getColor(context, resId));
            tv.setText(item.strategyData.signalType == 2 ? MarketStringRes.l2StrategySignalTypeTwo : MarketStringRes.l2StrategySignalTypeOther);
        }
    }
}
