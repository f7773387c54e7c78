/*
 * Shows a volume-by-price distribution next to a price chart and fills in the latest price, traded
 * amount and average price texts. The data comes from a monitor agent request with id 1, and each
 * result is handed to MarketVolPriceDistributeView together with the session data and the chart's
 * current max/min range. initView creates the monitor and starts the first fetch only once.
 * startRefreshData fetches only while session data exists, the fragment is active and
 * MarketStockMinuteFragment.showContentIndex is 2; otherwise it stops request 1. onMaxMinChanged
 * redraws when the range changes, setMaxMinValue only stores it for the next result, and
 * onMainGraphChanged makes the view's height follow the host graph.
 */
package com.velrodor.market.stock.fragment;

import app.quote.api.Stats;
import app.quote.model.MarketDataResult;
import app.quote.model.QuoteCallback;
import app.quote.model.StockQuoteData;
import app.util3.NumberFormatter;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velrodor.market.MarketBaseFragment;
import com.velrodor.market.MarketLayoutIds;
import com.velrodor.market.MarketStringRes;
import com.velrodor.market.MarketViewIds;
import com.velrodor.market.view.MarketVolPriceDistributeView;
import com.velrodor.sdk.market.UPMarketMonitorAgent;

import com.velrodor.common.DimenRes2;

/**
 * 功能：率成交量分布的Fragment
 */
public class MarketVolPriceDistributeFragment extends MarketBaseFragment {
    // 率成交量数据
    private Stats mPriceVolData;
    // 布局资源引用
    private MarketVolPriceDistributeView mVolPriceView;
    private TextView mAveragePriceTv;
    private TextView mTransPriceTv;
    private TextView mTransVolTv;
    // 监测Agent
    private UPMarketMonitorAgent mMonitor;

    /**
     * Keeps repeated initView calls from starting another fetch; startRefreshData resets it to
     * false when it runs before the monitor exists.
     */
    private boolean mHadInitView;
    /**
     * Price range last passed in by the host. Each fetch result is drawn with it, and both values
     * are 0.0 until one of the setters runs.
     */
    private double mMaxValue;
    private double mMinValue;

    @Override
    public int getFragmentLayoutId() {
        return MarketLayoutIds.market_vol_price_distribute_fragment;
    }

    @Override
    public void initView(View root) {
        mMonitor = new UPMarketMonitorAgent(getContext());
        mVolPriceView = (MarketVolPriceDistributeView) root.findViewById(MarketViewIds.vol_price_view);
        mAveragePriceTv = (TextView) root.findViewById(MarketViewIds.average_price_tv);
        mTransPriceTv = (TextView) root.findViewById(MarketViewIds.trans_price_tv);
        mTransVolTv = (TextView) root.findViewById(MarketViewIds.trans_vol_tv);
        // Only the first initView starts fetching; later calls just rebind the views.
        if (!mHadInitView) {
            startRefreshData(0);
        }
        mHadInitView = true;
    }

    /**
     * 外部回调图表高度改变
     *
     * @param graphRect 图表的矩形位置
     */
    public void onMainGraphChanged(Rect graphRect) {
        if (mVolPriceView != null) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mVolPriceView.getLayoutParams();
            // The height is the graph's bottom edge minus a fixed offset, e.g. a bottom of 600px
            // and an offset of 40px give 560px; requestLayout makes the new height take effect.
            lp.height = graphRect.bottom - getResources().getDimensionPixelSize(DimenRes2.vol_price_bottom_offset);
            mVolPriceView.requestLayout();
        }
    }

    /**
     * 外部回调最大最小值改变
     *
     * @param maxValue 新的最大值
     * @param minValue 新的最小值
     */
    public void onMaxMinChanged(double maxValue, double minValue) {
        if (mVolPriceView != null) {
            // Redraws only for a different range. The fields below are updated either way, so a
            // later fetch result uses the new range even when the view did not exist yet.
            if (mMaxValue != maxValue || mMinValue != minValue) {
                mVolPriceView.setData(mData, mPriceVolData, maxValue, minValue);
            }
        }
        mMaxValue = maxValue;
        mMinValue = minValue;
    }

    /**
     * 设置最大最小值
     *
     * @param maxValue 新的最大值
     * @param minValue 新的最小值
     */
    public void setMaxMinValue(double maxValue, double minValue) {
        mMaxValue = maxValue;
        mMinValue = minValue;
    }

    @Override
    public void startRefreshData(int delayMillis) {
        if (mMonitor == null) {
            mHadInitView = false;
            return;
        }
        // Fetching continues only on content index 2; any other index, inactivity or missing
        // session data cancels request 1 instead.
        if (mData == null || !mIsActiveState || MarketStockMinuteFragment.showContentIndex != 2) {
            stopRefreshData();
            return;
        }
        // Request id 1 is the same id that stopRefreshData removes.
        mMonitor.fetchCode50(1, new StockQuoteData(mData.setCode, mData.code), new QuoteCallback() {
            @Override
            public void onResult(MarketDataResult result) {
                // The callback can arrive after the fragment is detached, when getString and the
                // views must not be touched.
                if (!isAdded()) {
                    return;
                }
                // These "--" texts stay when the result is not in default mode or the stats have
                // no latest entry.
                String tranPriceText = "--";
                String tranVolText = "--";
                if (result.isDefaultMode()) {
                    mPriceVolData = result.getExtraInfo();
                    mVolPriceView.setData(mData, mPriceVolData, mMaxValue, mMinValue);
                    if (mPriceVolData != null && mPriceVolData.latest != null) {
                        tranPriceText = getString(MarketStringRes.vol_price_trans_price, NumberFormatter.formatDecimal(mPriceVolData.latest.value, 2));
                        // The amount is latest.start times latest.value, e.g. 1000 and 12.5 give
                        // 12500 before volume formatting.
                        tranVolText = getString(MarketStringRes.vol_price_trans_amount,
                                NumberFormatter.formatVolume(mPriceVolData.latest.start * mPriceVolData.latest.value));
                    }
                }
                mTransPriceTv.setText(tranPriceText);
                mTransVolTv.setText(tranVolText);

                // The average price always comes from the session data with two decimals, whatever
                // the fetch returned.
                mAveragePriceTv.setText(NumberFormatter.formatDecimal(mData.avgPrice, 2));
                // 停留这一页才刷，否者暂停
                if (MarketStockMinuteFragment.showContentIndex != 2) {
                    stopRefreshData();
                }
            }
        });
    }

    @Override
    public void stopRefreshData() {
        if (mMonitor != null) {
            // Cancels only request 1, the one registered in startRefreshData.
            mMonitor.removeItem(1);
        }
    }
}
