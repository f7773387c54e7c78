/*
 * Draws a price-level overlay on the minute chart for one security. It also shows two price and
 * volume pairs, one from the last entry and one from the first entry of the fetched summary. The
 * chart side supplies its vertical range through setMaxMinValue or onMaxMinChanged, and its
 * main-graph bounds through onMainGraphChanged. startRefreshData fetches the summary under item 0
 * of a monitor agent and redraws with the stored range. Requests run only while the fragment is
 * active and MarketStockMinuteFragment.showContentIndex is 1; otherwise item 0 is removed.
 */
package com.velrodor.market.stock.fragment;

import app.quote.api.Summary;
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
import com.velrodor.market.MarketViewIds;
import com.velrodor.market.view.MarketThousandPerspView;
import com.velrodor.sdk.market.UPMarketMonitorAgent;

import com.velrodor.common.DimenRes2;

/**
 * 分时图 - 千血线图
 */
public class MarketThousandPerspFragment extends MarketBaseFragment {


    private UPMarketMonitorAgent mMonitor;
    /**
     * Last chart range received. Both the range callback and the data callback use it when
     * redrawing.
     */
    private double mMaxValue;
    private double mMinValue;

    /**
     * Latest summary, kept so a range change can redraw without a new request. It is null until
     * the first successful reply.
     */
    private Summary mPriceOrderData;

    private TextView mZlwPriceTv;

    private TextView mZlwHandTv;

    private TextView mZcwPriceTv;

    private TextView mZcwHandTv;

    /**
     * Set after the first initView, so later view rebuilds do not start a request from initView.
     * startRefreshData clears it when it is called before the agent exists.
     */
    private boolean mHadInitView;

    private MarketThousandPerspView mThousandView;

    @Override
    public int getFragmentLayoutId() {
        return MarketLayoutIds.thousandPerspFragment;
    }

    @Override
    public void initView(View contentView) {
        mMonitor = new UPMarketMonitorAgent(getContext());
        mThousandView = contentView.findViewById(MarketViewIds.thousandView);
        mZlwPriceTv = contentView.findViewById(MarketViewIds.zlwPriceText);
        mZlwHandTv = contentView.findViewById(MarketViewIds.zlwHandText);
        mZcwPriceTv = contentView.findViewById(MarketViewIds.zcwPriceText);
        mZcwHandTv = contentView.findViewById(MarketViewIds.zcwHandText);

        if (!mHadInitView) {
            startRefreshData(0);
        }
        mHadInitView = true;
    }

    /**
     * Sizes the overlay to the main graph's bottom edge minus a dimension offset. A bottom of 600
     * px with a 40 px offset gives a height of 560.
     */
    public void onMainGraphChanged(Rect rect) {
        if (mThousandView != null) {
            ((ViewGroup.MarginLayoutParams) mThousandView.getLayoutParams()).height =
                    rect.bottom - getResources().getDimensionPixelSize(DimenRes2.mainGraphOffset);
            mThousandView.requestLayout();
        }
    }

    /**
     * Redraws only when the range differs from the stored one, then stores it in every case.
     * Before the first summary arrives, the view is passed a null summary.
     */
    public void onMaxMinChanged(double maxValue, double minValue) {

        if (mThousandView != null) {
            if (mMaxValue != maxValue || mMinValue != minValue) {
                mThousandView.setData(mData, mPriceOrderData, maxValue, minValue);
            }
        }
        mMaxValue = maxValue;
        mMinValue = minValue;
    }

    /**
     * 暂存图表最大最小价值
     */
    public void setMaxMinValue(double maxValue, double minValue) {
        // Stores the range without redrawing; the next summary reply draws with it.
        mMaxValue = maxValue;
        mMinValue = minValue;
    }


    @Override
    public void startRefreshData(int refreshLayoutType) {

        // A null agent means initView has not run yet. Clearing the flag lets that first initView
        // start the request.
        if (mMonitor == null) {
            mHadInitView = false;
            return;
        }
        // Inactive, without data, or another minute-chart content showing: any item 0 already
        // monitored is removed instead of requested.
        if (mData == null || !mIsActiveState || MarketStockMinuteFragment.showContentIndex != 1) {
            stopRefreshData();
            return;
        }

        StockQuoteData data = new StockQuoteData(mData.setCode, mData.code);

        mMonitor.fetchCode16(0, data, new QuoteCallback() {
            @Override
            public void onResult(MarketDataResult result) {
                if (!isAdded()) {
                    return;
                }
                String zlwPriceStr = "--";
                String zlwVolStr = "--";
                String zcwPriceStr = "--";
                String zcwVolStr = "--";
                // A failed reply or a missing summary leaves all four texts as "--" and the
                // overlay as it was.
                if (result.isDefaultMode() && result.getMainInfo() != null) {
                    mPriceOrderData = result.getMainInfo();
                    mThousandView.setData(mData, mPriceOrderData, mMaxValue, mMinValue);
                    if (mPriceOrderData.last != null) {
                        zlwPriceStr = NumberFormatter.formatDecimal(mPriceOrderData.last.value, 2);
                        // The start value is divided by 100 in long arithmetic before formatting,
                        // so 25,050 becomes 250.
                        zlwVolStr = NumberFormatter.formatVolume(mPriceOrderData.last.start / 100L);
                    }
                    if (mPriceOrderData.first != null) {
                        zcwPriceStr = NumberFormatter.formatDecimal(mPriceOrderData.first.value, 2);
                        zcwVolStr = NumberFormatter.formatVolume(mPriceOrderData.first.start / 100L);
                    }

                }
                mZlwPriceTv.setText(zlwPriceStr);
                mZlwHandTv.setText(zlwVolStr);

                mZcwPriceTv.setText(zcwPriceStr);
                mZcwHandTv.setText(zcwVolStr);

                // The index is checked again after the asynchronous reply, because the minute
                // fragment may have switched content while the request was in flight.
                if (MarketStockMinuteFragment.showContentIndex != 1) {
                    stopRefreshData();
                }
            }
        });
    }

    @Override
    public void stopRefreshData() {
        if (mMonitor != null) {
            // Item 0 is the only id this fragment registers.
            mMonitor.removeItem(0);
        }
    }

}
