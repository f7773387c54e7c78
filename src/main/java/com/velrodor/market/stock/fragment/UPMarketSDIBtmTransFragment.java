/*
 * Shows up to twenty recent trades for the current security in two side-by-side columns of ten
 * prebuilt rows. startRefreshData asks the monitor agent for up to 200 records through fetchCode8.
 * On a default-mode result, updateView copies the records into mTransDataList. updateContentView
 * then turns each Telemetry into a TransItem with a time or repeat counter, a large-order flag and
 * a direction, and splits the last twenty across the columns. A non-null mTransDataList also marks
 * that a load has happened: showErrorView stays silent once it exists, and setData reuses it to
 * redraw.
 */
package com.velrodor.market.stock.fragment;

import app.quote.api.Telemetry;
import app.quote.model.MarketDataResult;
import app.quote.model.QuoteCallback;
import app.quote.model.Session2;
import app.quote.model.StockQuoteData;
import app.market.ChangeColors;
import app.market.TextFormats;
import app.util3.DoubleUtils;
import app.util3.NumberFormatter;

import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.velrodor.common.AppConfig;
import com.velrodor.market.MarketBaseFragment;
import com.velrodor.market.MarketLayoutIds;
import com.velrodor.market.MarketViewIds;
import com.velrodor.market.SecondaryResIds;
import com.velrodor.market.TertiaryResIds;
import com.velrodor.sdk.market.UPMarketMonitorAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 行情单股-图表-其他-逐笔成交
 */
public class UPMarketSDIBtmTransFragment extends MarketBaseFragment implements View.OnClickListener {
    private LinearLayout mTransContentLeft, mTransContentRight;
    private TextView mEmptyView;
    private TextView mErrorView;
    private View mLoadingView;
    private View mDivView;
    private UPMarketMonitorAgent mMonitor;
    private List<Telemetry> mTransDataList;
    /**
     * Shares per lot. updateContentView replaces it each time from stock.everyHand, falling back
     * to 100 when that is zero or negative.
     */
    private int mEveryHand = 100;

    private int mTvSize;
    private int mTvSmallSize;

    // 逐笔成交个数
    private static final int TOTAL_TRANS_COUNT = 20;

    @Override
    public int getFragmentLayoutId() {
        return MarketLayoutIds.transFragmentLayout;
    }

    @Override
    public void initView(View view) {
        mMonitor = new UPMarketMonitorAgent(getContext());
        mEmptyView = view.findViewById(MarketViewIds.transEmptyView);
        mErrorView = view.findViewById(MarketViewIds.transErrorView);
        mLoadingView = view.findViewById(MarketViewIds.transLoadingView);
        mTransContentLeft = view.findViewById(MarketViewIds.transContentLeft);
        mTransContentRight = view.findViewById(MarketViewIds.transContentRight);

        mDivView = view.findViewById(MarketViewIds.transDivider);

        mErrorView.setOnClickListener(this);

        mTvSize = getResources().getDimensionPixelSize(SecondaryResIds.transVolumeTextSize);
        mTvSmallSize = getResources().getDimensionPixelSize(SecondaryResIds.transVolumeTextSizeSmall);

        initContentView(mTransContentLeft);
        initContentView(mTransContentRight);
    }

    private void initContentView(ViewGroup content) {
        // Rows are created once and later only toggled and rebound. The 10 here must equal
        // TOTAL_TRANS_COUNT / 2, or items are dropped or rows stay unused.
        for (int i = 0; i < 10; i++) {
            content.addView(LayoutInflater.from(getContext()).inflate(MarketLayoutIds.transItemLayout, content, false));
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void setData(Session2 data) {
        // isDataValid looks at the mData held before this call, because super.setData has not run
        // yet. When it reports false after a list has loaded, the cached trades are redrawn with
        // the new data instead of waiting for a fetch.
        if (data != null && mIsStarted && mTransDataList != null && !isDataValid()) {
            // 数据无效时，沿用已有的成交列表刷新，不清空UI
            super.setData(data);
            updateContentView(data, mTransDataList);
            return;
        }
        super.setData(data);
    }

    @Override
    public void startRefreshData(int from) {
        if (mMonitor != null && mData != null) {
            // The request is keyed on setCode and code of the current data, and setChecked follows
            // AppConfig.isL2InStrictMode.
            StockQuoteData stockData = new StockQuoteData(mData.setCode, mData.code);
            stockData.setWantNum(200);
            stockData.setChecked(AppConfig.isL2InStrictMode(getContext()));
            // The callback can arrive after the fragment is detached, hence the isAdded guard
            // before touching views. Every result hides the loading view, and a non-default mode
            // goes to showErrorView.
            mMonitor.fetchCode8(0, stockData, new QuoteCallback() {
                @Override
                public void onResult(MarketDataResult result) {
                    if (!isAdded()) {
                        return;
                    }
                    mLoadingView.setVisibility(View.GONE);
                    if (result.isDefaultMode()) {
                        mErrorView.setVisibility(View.GONE);
                        updateView(result.getStepList());
                    } else {
                        showErrorView();
                    }
                }
            });
        }
    }

    @Override
    public void stopRefreshData() {
        // mMonitor is created in initView, so this relies on initView having run before the stop.
        mMonitor.clearAll();
    }

    private void updateView(List<Telemetry> list) {
        // The same list is reused. Clearing it before filling means a null or empty response
        // leaves mTransDataList non-null but empty, which still suppresses the error view later.
        if (mTransDataList == null) {
            mTransDataList = new ArrayList<>();
        }
        mTransDataList.clear();
        if (list == null || list.isEmpty()) {
            mTransContentLeft.setVisibility(View.GONE);
            mTransContentRight.setVisibility(View.GONE);
            mDivView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
        } else {
            mTransContentLeft.setVisibility(View.VISIBLE);
            mTransContentRight.setVisibility(View.VISIBLE);
            mDivView.setVisibility(View.VISIBLE);
            mEmptyView.setVisibility(View.GONE);

            mTransDataList.addAll(list);
        }

        // Runs even for an empty list; updateTickView then makes every row invisible.
        updateContentView(mData, mTransDataList);
    }

    /**
     * 分时成交的数据是否有效
     */
    private boolean isDataValid() {
        // Valid when mData exists and DoubleUtils.allNearZero is false for refPrice or for
        // prevSettlePrice.
        return mData != null && (!DoubleUtils.allNearZero(mData.refPrice) || !DoubleUtils.allNearZero(mData.prevSettlePrice));
    }

    private void showErrorView() {
        // The error view appears only before the first successful load; after that a failed
        // refresh keeps the last trades on screen.
        if (mTransDataList != null) {
            return;
        }
        mErrorView.setVisibility(View.VISIBLE);
    }

    private void updateContentView(@Nullable Session2 stock, @Nullable List<Telemetry> list) {
        if (stock == null || list == null) {
            return;
        }

        mEveryHand = stock.everyHand > 0 ? stock.everyHand : 100;
        mDataList.clear();
        int lastTransTime = 0;
        int sameTransCount = 0;
        for (int i = 0; i < list.size(); i++) {
            // Field mapping from Telemetry: value becomes price, timestamp becomes volume, kind
            // becomes direction, and id is the trade time passed to TextFormats.formatTime.
            Telemetry cjBean = list.get(i);

            TransItem item = new TransItem();
            item.price = cjBean.value;
            item.volume = cjBean.timestamp;
            item.direction = cjBean.kind;
            // Flagged large when price times volume reaches 200000. For example, price 10.0 with
            // volume 20000 gives 200000 and is flagged; volume 19999 is not.
            item.isLarge = item.price * item.volume >= 200000;
            // Consecutive records with the same id show the time once, then counters 2, 3 and so
            // on. For example, ids 930, 930, 931 give formatTime(930), "2", formatTime(931).
            // Because lastTransTime starts at 0, a first record with id 0 shows "1".
            if (lastTransTime == cjBean.id) {
                sameTransCount++;
                item.sequence = String.valueOf(sameTransCount);
            } else {
                item.sequence = TextFormats.formatTime(cjBean.id);
                lastTransTime = cjBean.id;
                sameTransCount = 1;
            }
            // 头部插入，随后整体反转，保持原有顺序
            mDataList.add(0, item);
        }
        // Inserting at the head and then reversing leaves mDataList in the source list's order.
        Collections.reverse(mDataList);

        // Split with TOTAL_TRANS_COUNT 20. Up to 10 items all go left and the right column is
        // blanked. With 11 to 20, the first 10 go left and the rest right. Above 20, only the last
        // 20 are kept: 35 items give pos 15, left 15–24, right 25–34.
        if (mDataList.size() <= TOTAL_TRANS_COUNT / 2) {
            updateTickView(mTransContentLeft, mDataList);
            updateTickView(mTransContentRight, null);
        } else if (mDataList.size() <= TOTAL_TRANS_COUNT) {
            updateTickView(mTransContentLeft, mDataList.subList(0, TOTAL_TRANS_COUNT / 2));
            updateTickView(mTransContentRight, mDataList.subList(TOTAL_TRANS_COUNT / 2, mDataList.size()));
        } else {
            // Only reached when size exceeds TOTAL_TRANS_COUNT, so pos is always positive here.
            int pos = mDataList.size() > TOTAL_TRANS_COUNT ? mDataList.size() - TOTAL_TRANS_COUNT : 0;
            updateTickView(mTransContentLeft, mDataList.subList(pos, pos + TOTAL_TRANS_COUNT / 2));
            updateTickView(mTransContentRight, mDataList.subList(pos + TOTAL_TRANS_COUNT / 2, mDataList.size()));
        }
    }

    /**
     * Rebuilt on every updateContentView call. The subLists handed to updateTickView are views
     * over it and are only read during that call.
     */
    final ArrayList<TransItem> mDataList = new ArrayList<>();

    private void updateTickView(ViewGroup group, List<TransItem> dataList) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View view = group.getChildAt(i);
            // Rows past the data are made INVISIBLE rather than GONE, so each column keeps its
            // height.
            if (dataList != null && i < dataList.size()) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.INVISIBLE);
                continue;
            }

            TransItem item = dataList.get(i);
            if (item == null) {
                return;
            }
            TextView tvSequence = view.findViewById(MarketViewIds.transSequence);
            TextView tvPrice = view.findViewById(MarketViewIds.transPrice);
            View labelLarge = view.findViewById(MarketViewIds.transLargeLabel);
            TextView tvVolume = view.findViewById(MarketViewIds.transVolume);

            tvSequence.setText(item.sequence);
            tvPrice.setText(NumberFormatter.formatDecimal(item.price, mData.precision));

            // Volume is split into whole lots and a remainder. With a remainder and fewer than
            // 10000 lots, the lot count is followed by the remainder padded to two digits and
            // underlined. For example, volume 1205 at 100 per lot gives 12 and "05". Above 99 lots
            // the smaller size is used.
            long hand = item.volume / mEveryHand;//手
            long remainderHand = item.volume % mEveryHand;
            if (remainderHand != 0 && hand < 10000) {
                String remainderHandStr = remainderHand < 10 ? "0" + remainderHand : String.valueOf(remainderHand);

                tvVolume.setText(Html.fromHtml(new StringBuilder()
                        .append(hand)
                        .append("<u>")
                        .append(remainderHandStr)
                        .append("</u>")
                        .toString()));
                tvVolume.setTextSize(TypedValue.COMPLEX_UNIT_PX, hand > 99 ? mTvSmallSize : mTvSize);
            } else {
                tvVolume.setText(NumberFormatter.formatVolume(hand));
                tvVolume.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTvSize);
            }
            if (item.isLarge) {
                labelLarge.setVisibility(View.VISIBLE);
                // Direction 1 selects the sell label and the fall colour; any other value gets the
                // buy label and the rise colour.
                labelLarge.setBackgroundResource(item.direction == 1 ? TertiaryResIds.transLargeSellLabel : TertiaryResIds.transLargeBuyLabel);
            } else {
                labelLarge.setVisibility(View.GONE);
            }

            // Price colour compares the trade price with mData.refPrice through
            // ChangeColors.colorForChange.
            tvPrice.setTextColor(ChangeColors.colorForChange(getContext(), item.price, mData.refPrice));
            if (item.direction == 1) {
                tvVolume.setTextColor(ChangeColors.getFallColor(getContext()));
            } else {
                tvVolume.setTextColor(ChangeColors.getRiseColor(getContext()));
            }
        }
    }

    /**
     * Per-row display model built from one Telemetry record.
     */
    private class TransItem {
        String sequence;
        double price;
        long volume;
        byte direction;
        boolean isLarge;
    }
}
