/*
 * Computes and shows a stock's chip (cost) distribution on the main thread from K-line bars.
 * setKlineData keeps the most recent bars and submits them to ChipCalculator, which was built with
 * this fragment's handler. handleMessage takes a list of ChipBucket from MSG_UI_UPDATE and
 * redraws. updateChipData picks the bucket for the long-pressed date, else the date given to
 * updateData, else the last bucket, and setChipViewData fills the chart and labels. The host calls
 * onMainGraphChanged and onMaxMinChanged to keep the chip view's height and price bounds matched
 * to its main chart.
 */
package com.velrodor.market.stock.fragment;

import chip.ChipBucket;
import app.market.chip.ChipCalculator;
import app.chart2.ChartRenderer;
import app.quote.model.Session2;
import app.util3.NumberFormatter;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.velrodor.common.UrlRouter;
import com.velrodor.market.MarketBaseFragment;
import com.velrodor.market.MarketLayoutIds;
import com.velrodor.market.MarketViewIds;
import com.velrodor.market.SecondaryResIds;
import com.velrodor.market.view.MarketStockChipView;
import com.velrodor.market.view.UPMarketStockChipHSStatisticsView;
import com.velrodor.sdk.market.data.UPMarketKLineData;

import java.util.ArrayList;
import java.util.List;

/**
 * 个股详情-筹码分析Fragment
 */
public class MarketStockChipFragment extends MarketBaseFragment implements Handler.Callback,
        RadioGroup.OnCheckedChangeListener, View.OnClickListener {

    /**
     * What code handleMessage acts on; other codes are ignored.
     */
    public static final int MSG_UI_UPDATE = 0;
    private MarketStockChipView mChipView;
    private TextView mAllAgvTv;
    private TextView mMainAvgTv;
    private RadioGroup mChipGroup;
    private TextView mPriceRangeTv;
    private TextView mAffinityTv;
    private TextView mProfitTv;
    private TextView mTiedUpTv;
    private UPMarketStockChipHSStatisticsView mStatisticsView;

    private double mMaxValue;
    private double mMinValue;
    private double mClosePrice;
    private ChipBucket mChipData;
    private List<ChipBucket> mChipDataList;
    private Session2 mMarketData;
    /**
     * True shows the price5–price95 range and concentration90; false shows price15–price85 and
     * concentration70.
     */
    private boolean isChipNinety = true;// true 90  false70
    private List<UPMarketKLineData> mKLineDataList;
    /**
     * 0 means no long-press selection is active.
     */
    private int mSelectedDate;
    private ChartRenderer.ItemData mLongClickData;
    /**
     * 0 means updateData has not supplied a trading date yet.
     */
    private int mCurDate = 0;
    private Handler mHandler;
    private ChipCalculator mCalculator;
    private ImageView mHelpIv;
    /**
     * Stored so that a rect delivered before initView is applied once the chip view exists.
     */
    private Rect mGraphRect;

    @Override
    public int getFragmentLayoutId() {
        return MarketLayoutIds.marketStockChipFragment;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_UI_UPDATE: {
                if (!isAdded()) {
                    return false;
                }
                if (msg.obj instanceof List) {
                    final List<ChipBucket> chipBuckets = (List<ChipBucket>) msg.obj;
                    // An empty result keeps the previous buckets but still redraws with them.
                    if (!chipBuckets.isEmpty()) {
                        mChipDataList = new ArrayList<>(chipBuckets);
                    }
                    updateChipData();
                }
            }
            break;
        }
        return false;
    }

    @Override
    public void initView(View rootView) {
        // The main looper makes handleMessage run on the UI thread, where it may touch views.
        mHandler = new Handler(Looper.getMainLooper(), this);
        mCalculator = new ChipCalculator(mHandler);
        mChipView = rootView.findViewById(MarketViewIds.chipView);
        mAllAgvTv = rootView.findViewById(MarketViewIds.chipAllAvg);
        mMainAvgTv = rootView.findViewById(MarketViewIds.chipMainAvg);
        mChipGroup = rootView.findViewById(MarketViewIds.chipGroup);
        mPriceRangeTv = rootView.findViewById(MarketViewIds.chipPriceRange);
        mAffinityTv = rootView.findViewById(MarketViewIds.chipAffinity);
        mProfitTv = rootView.findViewById(MarketViewIds.chipProfit);
        mTiedUpTv = rootView.findViewById(MarketViewIds.chipTiedUp);
        mStatisticsView = rootView.findViewById(MarketViewIds.chipStatisticsView);
        mHelpIv = rootView.findViewById(MarketViewIds.chipHelp);
        // Replays a graph rect that arrived before the views were bound.
        if (mGraphRect != null) {
            onMainGraphChanged(mGraphRect);
        }
        rootView.findViewById(MarketViewIds.chipScrollContainer).setOnTouchListener((view, motionEvent) -> {
            if (motionEvent.getActionMasked() == MotionEvent.ACTION_DOWN) {
                view.getParent().requestDisallowInterceptTouchEvent(true);
            }
            return false;
        });
        mChipGroup.setOnCheckedChangeListener(this);
        mHelpIv.setOnClickListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int viewId) {
        if (viewId == MarketViewIds.chipNinety) {
            isChipNinety = true;
            updateChipData();
        } else if (viewId == MarketViewIds.chipSeventy) {
            isChipNinety = false;
            updateChipData();
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == MarketViewIds.chipHelp) {
            UrlRouter.openUrl(getContext(), "https://cdn.quotes.example/project/datacenter/DataCenterHelpHtml/dn_help_cmfb.html");
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the calculator, which holds the handler, once the views it would update are gone.
        mCalculator.stop();
    }

    public void onMainGraphChanged(Rect graphRect) {
        mGraphRect = graphRect;
        if (mChipView != null) {
            // The chip view takes the main graph's height.
            mChipView.getLayoutParams().height = graphRect.height();
            mChipView.requestLayout();
        }
    }

    public void onMaxMinChanged(double max, double min) {
        mMaxValue = max;
        mMinValue = min;
        // Bounds are always stored; an immediate redraw happens only if a bucket is already shown,
        // otherwise the next setChipViewData uses them.
        if (mChipData != null) {
            mChipView.setData(mChipData, max, min, mClosePrice);
        }
    }

    @Override
    public void setData(Session2 marketData) {
        mMarketData = marketData;
    }

    public void setKlineData(Session2 marketData, int period, List<UPMarketKLineData> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        // Keeps only the last 1500 bars: with 2000 bars, indices 500 to 1999 remain. The copy on
        // the next line detaches the list from the caller's list and from this sublist view.
        if (list.size() > 1500) {
            list = list.subList(list.size() - 1500, list.size());
        }
        mKLineDataList = new ArrayList<>(list);
        mCalculator.submit(period, mKLineDataList);

    }


    public void updateTrendLongClickData(ChartRenderer.ItemData data) {
        if (mMarketData != null && data != null) {
            // Repeating a long press on the same date does nothing. Null data or no market data
            // clears the selection, so the view falls back to mCurDate or to the last bucket.
            if (mSelectedDate == data.date) {
                return;
            }
            mSelectedDate = data.date;
            this.mLongClickData = data;

        } else {
            mSelectedDate = 0;
            mLongClickData = null;
        }
        updateChipData();
    }


    void updateData(int nTradeDate, double closePrice) {
        // A zero date is ignored. A null handler means initView has not run, so the date is not
        // stored either.
        if (nTradeDate == 0 || mHandler == null) {
            return;
        }
        mCurDate = nTradeDate;
        mClosePrice = closePrice;
        updateChipData();
    }

    private void updateChipData() {
        if (mChipDataList == null || mChipDataList.isEmpty()) {
            return;
        }
        // Priority: a long-pressed date, then mCurDate, then the newest bucket when neither is
        // set.
        int nTradeDate = mSelectedDate;
        if (nTradeDate == 0 && mCurDate == 0) {
            final ChipBucket chipBucket = mChipDataList.get(mChipDataList.size() - 1);
            // The newest bucket is paired with the close price of the newest K-line bar.
            final double closePrice = mKLineDataList.get(mKLineDataList.size() - 1).closePrice;
            setChipViewData(chipBucket, closePrice);
        } else {
            nTradeDate = nTradeDate == 0 ? mCurDate : nTradeDate;
            // A date earlier than the first bucket clears the display to "--" and 100% profit.
            if (nTradeDate < mChipDataList.get(0).date) {
                setChipViewData(null, 0);
            }
            // Bucket i is paired with K-line bar i by position, up to the shorter list. If several
            // buckets share the date, the last one wins. With no match, the display stays as it
            // was.
            for (int i = 0; i < Math.min(mKLineDataList.size(), mChipDataList.size()); i++) {
                if (mChipDataList.get(i).date == nTradeDate) {
                    setChipViewData(mChipDataList.get(i), mKLineDataList.get(i).closePrice);
                }
            }

        }

    }


    private void setChipViewData(ChipBucket data, double closePrice) {
        mChipData = data;
        mChipView.setData(data, mMaxValue, mMinValue, closePrice);
        mAllAgvTv.setText(data == null ? "--" : NumberFormatter.formatDecimal(data.avgCost, 2));
        // Six or more characters, such as "123.45", switch to the small size. "12.34" or "--" keep
        // the normal size.
        if (mAllAgvTv.length() > 5) {
            mAllAgvTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(SecondaryResIds.chipAvgTextSizeSmall));
        } else {
            mAllAgvTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(SecondaryResIds.chipAvgTextSizeNormal));

        }

        // profitRatio is a fraction. For example, 0.625 shows 62.5% profit and 37.5% tied up. With
        // no bucket, the split shows 100% profit and 0% tied up.
        double profit = data == null ? 100 : (data.profitRatio * 100);
        double tiedUp = 100 - profit;
        mProfitTv.setText(NumberFormatter.formatDecimal(profit, 1) + "%");
        mTiedUpTv.setText(NumberFormatter.formatDecimal(tiedUp, 1) + "%");
        mStatisticsView.setValues(profit, tiedUp);
        if (isChipNinety) {
            mPriceRangeTv.setText(data == null ? "--" : NumberFormatter.formatDecimal(data.price5, 2) + " - " + NumberFormatter.formatDecimal(data.price95, 2));
            mAffinityTv.setText(data == null ? "--" : NumberFormatter.formatDecimal(data.concentration90, 2) + '%');
        } else {
            mPriceRangeTv.setText(data == null ? "--" : NumberFormatter.formatDecimal(data.price15, 2) + " - " + NumberFormatter.formatDecimal(data.price85, 2));
            mAffinityTv.setText(data == null ? "--" : NumberFormatter.formatDecimal(data.concentration70, 2) + '%');
        }
    }

}
