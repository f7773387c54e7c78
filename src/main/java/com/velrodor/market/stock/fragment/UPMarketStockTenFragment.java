/*
 * Shows a ten-level order ladder for one quote, plus buy/sell totals, average prices and price
 * counts. In the default strict mode the ladder comes from the fragment's own subscription:
 * startRefreshData asks an UPMarketMonitorAgent through fetchReset, each default-mode result is
 * cached in mSHYMarketData and drawn, and stopRefreshData clears the agent. In that mode setData
 * only refreshes the price counts and, when precision changes, redraws the cached snapshot. With
 * strict mode turned off through newInstance, no subscription is made and every setData redraws
 * straight from the pushed quote. mPrecise holds the decimal places used for every price text and
 * is updated before each redraw that depends on it.
 */
package com.velrodor.market.stock.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import app.market.ChangeColors;
import app.quote.model.MarketDataResult;
import app.quote.model.QuoteCallback;
import app.quote.model.Session2;
import app.quote.model.StockQuoteData;
import app.util3.NumberFormatter;

import com.velrodor.base.log.UPLog;
import com.velrodor.market.MarketLayoutIds;
import com.velrodor.market.MarketViewIds;
import com.velrodor.market.PrimaryResIds;
import com.velrodor.market.SecondaryResIds;
import com.velrodor.sdk.market.UPMarketMonitorAgent;

/**
 * 十档看盘行情界面
 */
@SuppressLint("ClickableViewAccessibility")
public class UPMarketStockTenFragment extends UPMarketStockBaseFragment implements View.OnClickListener {

    /**
     * 传递事件的回调
     */
    public interface TenFragmentCallback {
        /**
         * 入口图标点击的回调
         *
         * @param context Context
         */
        void onEntranceClick(Context context, Session2 data);
    }

    private TextView mBuyNum;
    private TextView mSellNum;
    private TextView mBuyPrice;
    private TextView mSellPrice;
    private TextView mBuyVol;
    private TextView mSellVol;

    private LinearLayout mSellContent;
    private LinearLayout mBuyContent;

    private int mTvSize;
    private int mTvSmallSize;

    /**
     * Holds the last snapshot received from the monitor, so a precision change can redraw it
     * without waiting for the next result.
     */
    private Session2 mSHYMarketData;

    /**
     * Defaults to true, so a fragment created without newInstance takes the subscription path.
     */
    private boolean mL2StrictMode = true;
    private TenFragmentCallback mCallback;
    private UPMarketMonitorAgent mMonitor;
    /**
     * Starts at 0 and is copied from the quote's precision in initWithData (non-strict) or
     * setData.
     */
    private int mPrecise;

    /**
     * 初始化数据
     *
     * @param container 父容器
     */
    private void initContentView(ViewGroup container) {
        // Unlike the five-level rows, these rows get no click listener.
        String[] itemArray;
        if (container == mSellContent) {
            itemArray = getResources().getStringArray(PrimaryResIds.tenSellLabels);
        } else {
            itemArray = getResources().getStringArray(PrimaryResIds.tenBuyLabels);
        }
        for (String item : itemArray) {
            View view = LayoutInflater.from(getContext()).inflate(MarketLayoutIds.tenItem, container, false);
            TextView tvLabel = view.findViewById(MarketViewIds.itemLabel);
            tvLabel.setText(item);
            container.addView(view);
        }
    }

    public static UPMarketStockTenFragment newInstance(TenFragmentCallback callback, boolean l2StrictMode) {
        UPMarketStockTenFragment fragment = new UPMarketStockTenFragment();
        fragment.mCallback = callback;
        fragment.mL2StrictMode = l2StrictMode;
        return fragment;
    }

    /**
     * 更新十档行情
     *
     * @param data 行情数据
     */
    private void setSHYData(Session2 data) {
        // A null mRootView means the views are not built yet. The snapshot is then not cached
        // either, so a result that arrives that early is lost.
        if (null == data || null == mRootView) {
            return;
        }
        mSHYMarketData = data;
        updateView(data);
    }

    /**
     * 更新买卖数据
     */
    private void updateBuySellView(Session2 data) {
        if (null == data || null == mRootView) {
            return;
        }

        // Only the price-count views are touched here. They are refreshed on every setData in both
        // modes.
        if (null != data.details2) {
            mBuyNum.setText(NumberFormatter.formatVolume(data.details2.buyPriceCount));
            mSellNum.setText(NumberFormatter.formatVolume(data.details2.sellPriceCount));
        }
    }

    /**
     * 更新界面数据
     *
     * @param parentLayout 包含内容的父容器
     */
    private void updateContentView(ViewGroup parentLayout, @NonNull Session2 data) {
        // details2 is not null-checked here; the only caller, updateView, returns early when it is
        // null.
        final double[] priceArray;
        final long[] volumeArray;
        if (parentLayout == mSellContent) {
            priceArray = data.details2.sellPrices;
            volumeArray = data.details2.sellVolumes;
        } else {
            priceArray = data.details2.buyPrices;
            volumeArray = data.details2.buyVolumes;
        }
        int childCount = parentLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View itemView = parentLayout.getChildAt(i);
            TextView tvPrice = itemView.findViewById(MarketViewIds.itemPrice);
            TextView tvVolume = itemView.findViewById(MarketViewIds.itemVolume);
            int position;
            // Same reversal as the five-level view: with 10 rows, row 0 shows index 9 and row 9
            // shows index 0.
            if (parentLayout == mSellContent) {
                position = childCount - 1 - i;
            } else {
                position = i;
            }
            if (null != priceArray
                    && position < priceArray.length
                    && 0 != priceArray[position]) {
                // Uses mPrecise rather than data.precision, so in strict mode a monitor snapshot
                // is formatted with the precision last taken from setData.
                tvPrice.setText(NumberFormatter.formatDecimal(priceArray[position], mPrecise));
                // Colour here always compares against refPrice, with no prevSettlePrice case.
                tvPrice.setTextColor(ChangeColors.colorForChange(getContext(), priceArray[position], data.refPrice));
            } else {
                tvPrice.setText("--");
                tvPrice.setTextColor(ChangeColors.getEqualColor(getContext()));
            }
            if (null != volumeArray
                    && position < volumeArray.length
                    && 0 != volumeArray[position]) {
                tvVolume.setText(NumberFormatter.formatVolume(volumeArray[position]));
            } else {
                tvVolume.setText("--");
            }
        }
    }

    /**
     * 更新界面数据
     */
    private void updateView(@NonNull Session2 data) {
        if (null == data.details2) {
            return;
        }
        mBuyPrice.setText(ChangeColors.formatValue(data.details2.buyAvgPrice, mPrecise));
        mSellPrice.setText(ChangeColors.formatValue(data.details2.sellAvgPrice, mPrecise));
        mBuyVol.setText(NumberFormatter.formatVolume(data.details2.buyVolume));
        mSellVol.setText(NumberFormatter.formatVolume(data.details2.sellVolume));

        mBuyPrice.setTextColor(ChangeColors.colorOrDefault(getContext(), data.details2.buyAvgPrice, data.refPrice));
        mSellPrice.setTextColor(ChangeColors.colorOrDefault(getContext(), data.details2.sellAvgPrice, data.refPrice));

        updateContentView(mSellContent, data);
        updateContentView(mBuyContent, data);
    }

    @Override
    public int getFragmentLayoutId() {
        return MarketLayoutIds.tenFragment;
    }

    @Override
    public void initView(View rootView) {
        mTvSize = getResources().getDimensionPixelSize(SecondaryResIds.textSize);
        mTvSmallSize = getResources().getDimensionPixelSize(SecondaryResIds.smallTextSize);
        mBuyNum = rootView.findViewById(MarketViewIds.buyNum);
        mSellNum = rootView.findViewById(MarketViewIds.sellNum);
        mBuyPrice = rootView.findViewById(MarketViewIds.buyPrice);
        mSellPrice = rootView.findViewById(MarketViewIds.sellPrice);
        mBuyVol = rootView.findViewById(MarketViewIds.buyVol);
        mSellVol = rootView.findViewById(MarketViewIds.sellVol);
        mSellContent = rootView.findViewById(MarketViewIds.sellContent);
        mBuyContent = rootView.findViewById(MarketViewIds.buyContent);
        rootView.findViewById(MarketViewIds.tenEntranceButton).setOnClickListener(this);
        initContentView(mSellContent);
        initContentView(mBuyContent);

        final NestedScrollView scrollView = rootView.findViewById(MarketViewIds.tenScrollView);
        final View bottomView = rootView.findViewById(MarketViewIds.tenScrollBottom);
        // Nested scrolling is off, so this inner scroll view does not pass its scroll on to an
        // outer scrolling parent.
        scrollView.setNestedScrollingEnabled(false);
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // On each new gesture the parent is told not to intercept, so vertical drags
                // scroll the ladder rather than the enclosing page. Returning false leaves normal
                // scrolling to the view.
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                }
                return false;
            }
        });
        // Posted so heights and positions are measured before the offset is computed. The context
        // check skips the work if the fragment has been detached by then.
        rootView.post(new Runnable() {
            @Override
            public void run() {
                if (getContext() != null) {
                    // 滚动到买卖分界处居中显示
                    int dimensionPixelSize = getResources().getDimensionPixelSize(SecondaryResIds.tenItemHeight);
                    // y is how many item rows fit in the visible height. For example, a 400 px
                    // view with 40 px rows gives y = 10.
                    float y = scrollView.getHeight() / (float) dimensionPixelSize;
                    // This works out to (bottom - 10 rows) - height/2, which places the point ten
                    // rows above bottomView's bottom at the vertical middle. In the example that
                    // is bottom - 400 - 40*(10 - 5) = bottom - 600.
                    scrollView.scrollTo(0, bottomView.getBottom() - scrollView.getHeight() - (int) (dimensionPixelSize * (10 - y / 2)));
                }
            }
        });
    }

    @Override
    public void initWithData(View rootView, @NonNull Session2 data) {
        // The entrance button and divider are made visible only for setCode 0; nothing here hides
        // them for other values.
        if (0 == data.setCode) {
            rootView.findViewById(MarketViewIds.tenEntranceButton).setVisibility(View.VISIBLE);
            rootView.findViewById(MarketViewIds.tenEntranceDivider).setVisibility(View.VISIBLE);
        }
        // In strict mode the ladder waits for the monitor subscription instead of drawing the
        // pushed quote.
        if (!mL2StrictMode) {
            mPrecise = data.precision;
            updateView(data);
        }
        updateBuySellView(data);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == MarketViewIds.tenEntranceButton) {
            if (null != mCallback) {
                // Passes mData, the quote last given to setData, not the monitor snapshot.
                mCallback.onEntranceClick(getContext(), mData);
            }
        }
    }

    @Override
    public void setData(Session2 data) {
        super.setData(data);

        updateBuySellView(data);
        // Non-strict: precision is refreshed before the redraw, and the method returns so the
        // strict path below is skipped.
        if (!mL2StrictMode) {
            if (null != data && null != mRootView) {
                mPrecise = data.precision;
                updateView(data);
            }
            return;
        }
        UPLog.d(getContext(), "UPMarketUITenFragment", "Strict mode.");
        // Strict: only a change in precision causes a redraw, which reuses the cached monitor
        // snapshot with the new precision.
        if (null != data
                && mPrecise != data.precision) {
            mPrecise = data.precision;
            if (null != mSHYMarketData) {
                setSHYData(mSHYMarketData);
            }
        }
    }


    @Override
    public void startRefreshData() {
        // Non-strict mode never subscribes, and stopRefreshData mirrors this check.
        if (!mL2StrictMode) {
            return;
        }
        // The request needs the quote's setCode and code, so nothing is fetched before setData has
        // supplied a quote.
        if (null == mData) {
            return;
        }
        // The agent is created lazily and reused across start/stop cycles.
        if (null == mMonitor) {
            mMonitor = new UPMarketMonitorAgent(getContext());
        }
        StockQuoteData stockData = new StockQuoteData(mData.setCode, mData.code);
        stockData.setChecked(true);
        mMonitor.fetchReset(0, stockData, new QuoteCallback() {
            @Override
            public void onResult(MarketDataResult data) {
                // Results can arrive after the fragment is detached, and they are dropped then.
                if (!isAdded()) {
                    return;
                }
                // Non-default results are ignored, leaving the last snapshot on screen.
                if (data.isDefaultMode()) {
                    setSHYData(data.getFirstBoard());
                }
            }
        });
    }

    @Override
    public void stopRefreshData() {
        if (!mL2StrictMode) {
            return;
        }
        if (null != mMonitor) {
            // Clears the agent's requests; a later startRefreshData registers again on the same
            // agent.
            mMonitor.clearAll();
        }
    }
}
