/*
 * Shows the buy and sell order queues for the stock in mData, but only when MarketSessionManager
 * reports the market available. Otherwise the lock layout stays visible and only its action is
 * wired. startRefreshData fetches through the monitor under key 0. In the returned list, a Report
 * with status 1 fills the buy views and one with status 2 fills the sell views. Price colour comes
 * from comparing each report's ratio with mData.refPrice, so setData redraws once when refPrice
 * first becomes non-zero.
 */
package com.velrodor.market.stock.fragment;

import app.market.ChangeColors;
import app.quote.api.Report;
import app.quote.model.MarketDataResult;
import app.quote.model.QuoteCallback;
import app.quote.model.Session2;
import app.quote.model.StockQuoteData;
import app.util3.DoubleUtils;
import app.util3.NumberFormatter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.velrodor.common.UrlRouter;
import com.velrodor.common.util.FeatureSwitch;
import com.velrodor.common.util.UPToastUtil;
import app.res.ColorRes2;
import resources.LayoutRes2;
import com.velrodor.market.MarketBaseFragment;
import com.velrodor.market.MarketSessionManager;
import com.velrodor.market.MarketStringRes;
import com.velrodor.market.ViewIds;
import com.velrodor.market.view.MarketStockOrderQueueView;
import com.velrodor.sdk.market.UPMarketMonitorAgent;

import java.util.List;

import user.UserManager;

/**
 * 行情主页，“排队”，委买排队、委卖排队
 */
public class MarketStockOrderQueueFragment extends MarketBaseFragment implements View.OnClickListener {
    private TextView mSellPriceView;
    private TextView mSellVolumeView;
    private TextView mSellNumView;
    private TextView mSellVolumeOfNumView;
    private MarketStockOrderQueueView mSellItemsView;
    private TextView mBuyPriceView;
    private TextView mBuyVolumeView;
    private TextView mBuyNumView;
    private TextView mBuyVolumeOfNumView;
    private MarketStockOrderQueueView mBuyItemsView;

    private UPMarketMonitorAgent mMonitor;
    /**
     * The latest list from the monitor. It is null until the first result, and until then updateUI
     * does nothing.
     */
    private List<Report> mOrderQueueDataList;

    private void updateUI() {
        // Also skipped once the context is gone, since colours and strings need it.
        if (mOrderQueueDataList == null || getContext() == null) return;
        for (Report data : mOrderQueueDataList) {
            final int color;
            // The queue price is compared with mData.refPrice to choose the rise, fall or flat
            // colour.
            if (data.ratio > mData.refPrice) {
                // 上涨
                color = ContextCompat.getColor(getContext(), ColorRes2.riseColor);
            } else if (data.ratio < mData.refPrice) {
                // 下跌
                color = ContextCompat.getColor(getContext(), ColorRes2.fallColor);
            } else {
                // 平
                color = ContextCompat.getColor(getContext(), ColorRes2.flatColor);
            }

            // The per-order figure is endTime divided by duration to one decimal, or 0.0 when
            // duration is 0. For example, endTime 5000 with duration 8 gives "625.0".
            String price = NumberFormatter.formatDecimal(data.duration != 0 ? (double) (data.endTime) / (double) (data.duration) : 0.0, 1);
            // A precision of 0 in the session falls back to 2 decimal places.
            String value = ChangeColors.formatValue(data.ratio, mData.precision != 0 ? mData.precision : 2);
            String volumeOfHand = NumberFormatter.formatAmount(data.endTime);
            String handStr = getString(MarketStringRes.orderQueueVolume, volumeOfHand);
            SpannableStringBuilder volumeForeground = new SpannableStringBuilder(handStr);
            // The colour span covers the first volumeOfHand.length() characters of handStr. It
            // lands on the amount only when the orderQueueVolume format puts the amount first.
            volumeForeground.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), ColorRes2.orderQueueVolumeColor)), 0, volumeOfHand.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Reports with any status other than 1 or 2 are ignored. A later report with the same
            // status overwrites the earlier one's views.
            if (data.status == 1) {
                mBuyPriceView.setTextColor(color);
                mBuyPriceView.setText(value);
                mBuyVolumeView.setText(volumeForeground);
                mBuyNumView.setText(getString(MarketStringRes.orderQueueNum, data.duration));
                mBuyVolumeOfNumView.setText(getString(MarketStringRes.orderQueueVolumeOfNum, price));
                mBuyItemsView.setOrders(data.status, data.entries);
            } else if (data.status == 2) {
                mSellPriceView.setTextColor(color);
                mSellPriceView.setText(value);
                mSellVolumeView.setText(volumeForeground);
                mSellNumView.setText(getString(MarketStringRes.orderQueueNum, data.duration));
                mSellVolumeOfNumView.setText(getString(MarketStringRes.orderQueueVolumeOfNum, price));
                mSellItemsView.setOrders(data.status, data.entries);
            }
        }
    }

    @Override
    public int getFragmentLayoutId() {
        return LayoutRes2.marketStockOrderQueueFragment;
    }

    @Override
    public String getFragmentTitle(Context context) {
        return context.getString(MarketStringRes.orderQueueTitle);
    }

    @Override
    public void initView(View view) {
        // Returning here leaves every view field and mMonitor null. startRefreshData and
        // stopRefreshData check mMonitor, so they do nothing in this state.
        if (!MarketSessionManager.isMarketAvailable()) {
            view.findViewById(ViewIds.orderQueueLockAction).setOnClickListener(this);
            return;
        }
        view.findViewById(ViewIds.orderQueueLockLayout).setVisibility(View.GONE);
        view.findViewById(ViewIds.orderQueueContentLayout).setVisibility(View.VISIBLE);
        TextView secondVip = view.findViewById(ViewIds.orderQueueVipTip);
        mSellPriceView = view.findViewById(ViewIds.orderQueueSellPrice);
        mSellVolumeView = view.findViewById(ViewIds.orderQueueSellVolume);
        mSellNumView = view.findViewById(ViewIds.orderQueueSellNum);
        mSellVolumeOfNumView = view.findViewById(ViewIds.orderQueueSellVolumeOfNum);
        mSellItemsView = view.findViewById(ViewIds.orderQueueSellItems);
        mBuyPriceView = view.findViewById(ViewIds.orderQueueBuyPrice);
        mBuyVolumeView = view.findViewById(ViewIds.orderQueueBuyVolume);
        mBuyNumView = view.findViewById(ViewIds.orderQueueBuyNum);
        mBuyVolumeOfNumView = view.findViewById(ViewIds.orderQueueBuyVolumeOfNum);
        mBuyItemsView = view.findViewById(ViewIds.orderQueueBuyItems);
        view.findViewById(ViewIds.orderQueueAddress).setOnClickListener(this);
        View tvArea = view.findViewById(ViewIds.orderQueueArea);
        tvArea.setOnClickListener(this);
        mMonitor = new UPMarketMonitorAgent(getContext());

        // The area link and the VIP tip text appear only for a signed-in user. The tip is
        // formatted with a FeatureSwitch value.
        if (UserManager.getUser(getContext()) != null) {
            tvArea.setVisibility(View.VISIBLE);
            secondVip.setText(getString(MarketStringRes.orderQueueVipTip, FeatureSwitch.getFeatureValue(getContext(), "")));
        } else {
            tvArea.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIds.orderQueueLockAction) {
            UrlRouter.openUrl(getContext(), "");
        } else if (v.getId() == ViewIds.orderQueueArea) {
            // 无操作
        } else if (v.getId() == ViewIds.orderQueueAddress) {
            UPToastUtil.show(mActivity, "暂无地址");
        }
    }

    @Override
    public void setData(Session2 data) {
        boolean needUpdate = false;
        // Compares the old mData with the incoming one, so this must run before super.setData
        // replaces it. It reads data.refPrice, so the data must be non-null whenever a session is
        // already held.
        if (mData != null) {
            // Redraws once when refPrice first turns non-zero, since the colours computed before
            // then compared prices against zero.
            needUpdate = DoubleUtils.allNearZero(mData.refPrice) && !DoubleUtils.allNearZero(data.refPrice);
        }

        super.setData(data);
        if (needUpdate) {
            updateUI();
        }
    }

    @Override
    public void startRefreshData(int type) {
        if (mMonitor != null && mData != null) {
            StockQuoteData stockQuoteData = new StockQuoteData(mData.setCode, mData.code);
            // Registered under key 0, the same key stopRefreshData removes.
            mMonitor.fetchCode15(0, stockQuoteData, new QuoteCallback() {
                @Override
                public void onResult(MarketDataResult result) {
                    if (!isAdded()) {
                        return;
                    }

                    if (result.isDefaultMode()) {
                        // Each result replaces the whole list rather than merging into it.
                        mOrderQueueDataList = result.getDayList();
                        updateUI();
                    }
                }
            });
        }
    }

    @Override
    public void stopRefreshData() {
        if (mMonitor != null) {
            mMonitor.removeItem(0);
        }
    }

}
