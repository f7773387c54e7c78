/*
 * Shows the ten-level order book, filling rows the same way as the five-level list: labels become
 * rows, prices are coloured against a reference price, and volume bars are scaled to the largest
 * volume on either side. A strict L2 flag from AppConfig, read in initView, chooses where rows get
 * their data. In strict mode, setData only logs and startRefreshData runs its own fetchReset
 * request with id 0, whose first board is drawn through setSHYData. Otherwise setData redraws from
 * each session once started. Price decimals come from mPrecise, which setData keeps up to date
 * from each session.
 */
package com.velrodor.market.stock.fragment;

import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.market.ChangeColors;
import app.quote.model.MarketDataResult;
import app.quote.model.QuoteCallback;
import app.quote.model.Session2;
import app.quote.model.StockQuoteData;
import app.util3.NumberFormatter;

import com.velrodor.base.log.UPLog;
import com.velrodor.common.AppConfig;
import app.res.ColorRes2;
import com.velrodor.market.MarketBaseFragment;
import com.velrodor.market.MarketLayoutIds;
import com.velrodor.market.MarketViewIds;
import com.velrodor.market.PrimaryResIds;
import com.velrodor.sdk.market.UPMarketMonitorAgent;

/**
 * 买卖十档
 */
public class UPMarketSDIBtmTenFragment extends MarketBaseFragment {

    private LinearLayout mSellContent;
    private LinearLayout mBuyContent;
    /**
     * Decimal places taken from the last non-null session in setData. They stay 0 until one
     * arrives and are used even for boards from the strict-mode fetch.
     */
    private int mPrecise;
    /**
     * Created lazily, and only in strict mode; stopRefreshData clears it only in that mode.
     */
    private UPMarketMonitorAgent mMonitor;
    /**
     * True until initView replaces it with the configured value, so calls made before initView
     * behave as strict mode.
     */
    private boolean mL2StrictMode = true;

    @Override
    public int getFragmentLayoutId() {
        return MarketLayoutIds.market_sdi_btm_ten_fragment;
    }

    @Override
    public void initView(View root) {
        mSellContent = (LinearLayout) root.findViewById(MarketViewIds.ten_sell_content);
        mBuyContent = (LinearLayout) root.findViewById(MarketViewIds.ten_buy_content);
        initContentView(mSellContent);
        initContentView(mBuyContent);
        mL2StrictMode = AppConfig.isL2InStrictMode(getContext());
    }

    @Override
    public void initWithData(View root, @NonNull Session2 res) {
        super.initWithData(root, res);
        // initWithData draws in both modes; only later setData calls depend on strict mode.
        updateView(res);
    }

    @Override
    public void onActive() {
        super.onActive();
        updateView(mData);
    }

    @Override
    public void setData(Session2 res) {
        super.setData(res);
        // Precision is stored even in strict mode so that boards from the fetch format with it.
        if (res != null) {
            mPrecise = res.precision;
        }
        if (mL2StrictMode) {
            UPLog.d(getContext(), "UPMarketSDIBtmTenFragment", "Strict mode.");
        } else {
            if (res != null && mIsStarted) {
                updateView(res);
            }
        }
    }

    @Override
    public void startRefreshData(int delayMillis) {
        // Without strict mode nothing is requested, and rows come only from setData; without
        // session data there is no code to request.
        if (mL2StrictMode && mData != null) {
            if (mMonitor == null) {
                mMonitor = new UPMarketMonitorAgent(getContext());
            }
            // Request id 0. A result that is not in default mode is ignored, and rows keep their
            // previous values.
            mMonitor.fetchReset(0, new StockQuoteData(mData.setCode, mData.code), new QuoteCallback() {

                @Override
                public void onResult(MarketDataResult result) {
                    if (!isAdded()) {
                        return;
                    }
                    if (result.isDefaultMode()) {
                        Session2 res = result.getFirstBoard();
                        setSHYData(res);
                    }
                }
            });
        }
    }

    @Override
    public void stopRefreshData() {
        if (mL2StrictMode && mMonitor != null) {
            mMonitor.clearAll();
        }
    }

    private void setSHYData(Session2 res) {
        // Draws only when the board exists and the root view has been created.
        if (res != null && mRootView != null) {
            updateView(res);
        }
    }

    private void initContentView(ViewGroup contentView) {
        String[] primaryDatas;
        if (contentView == mSellContent) {
            // The two label arrays decide how many rows each side gets.
            primaryDatas = getResources().getStringArray(PrimaryResIds.primaryUpN1);
        } else {
            primaryDatas = getResources().getStringArray(PrimaryResIds.primaryUpL1);
        }
        int length = primaryDatas.length;
        for (int i = 0; i < length; i++) {
            String primaryData = primaryDatas[i];
            View session = LayoutInflater.from(getContext()).inflate(MarketLayoutIds.market_sdi_btm_ten_item, contentView, false);
            TextView sessionText = (TextView) session.findViewById(MarketViewIds.ten_item_title);
            sessionText.setText(primaryData);
            contentView.addView(session);
        }
    }

    private void updateView(@NonNull Session2 res) {
        // Without level details nothing is changed and the rows keep their previous values.
        if (res.details2 == null) {
            return;
        }
        long maxVol = getMaxVol(res);
        updateContentView(mSellContent, res, maxVol);
        updateContentView(mBuyContent, res, maxVol);
    }

    /**
     * Maximum over both sides, e.g. buy volumes 200 and 900 and sell volume 1500 give 1500; the
     * result is 0 when neither array has a positive value.
     */
    private long getMaxVol(@NonNull Session2 res) {
        long maxVol = 0;
        if (res.details2 == null) {
            return maxVol;
        }
        if (res.details2.buyVolumes != null) {
            for (long buyVol : res.details2.buyVolumes) {
                maxVol = Math.max(maxVol, buyVol);
            }
        }
        if (res.details2.sellVolumes != null) {
            for (long sellVol : res.details2.sellVolumes) {
                maxVol = Math.max(maxVol, sellVol);
            }
        }
        return maxVol;
    }

    private void updateContentView(ViewGroup contentView, @NonNull Session2 res, long maxVol) {
        double[] prices;
        long[] volumes;
        if (contentView == mSellContent) {
            prices = res.details2.sellPrices;
            volumes = res.details2.sellVolumes;
        } else {
            prices = res.details2.buyPrices;
            volumes = res.details2.buyVolumes;
        }
        // Rows beyond the end of the arrays show "--", because the loop runs over the rows.
        int childCount = contentView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = contentView.getChildAt(i);
            TextView priceTv = (TextView) childAt.findViewById(MarketViewIds.ten_item_price);
            TextView volumeTv = (TextView) childAt.findViewById(MarketViewIds.ten_item_volume);
            ProgressBar buySellVol = (ProgressBar) childAt.findViewById(MarketViewIds.ten_item_progress);
            int color;
            // A zero price is treated as an empty level and shown in the neutral colour.
            if (prices == null || i >= prices.length || prices[i] == 0) {
                priceTv.setText("--");
                color = ChangeColors.getEqualColor(getContext());
            } else {
                // Decimals come from mPrecise, the last setData session, not from the board passed
                // in.
                priceTv.setText(NumberFormatter.formatDecimal(prices[i], mPrecise));
                // These market and category codes are compared against prevSettlePrice, others
                // against the previous close, refPrice; the category 23 test reads mData.
                if (res.setCode == 8 || res.category == 13 || mData.category == 23) {
                    color = ChangeColors.colorForChange(getContext(), prices[i], res.prevSettlePrice);
                } else {
                    color = ChangeColors.colorForChange(getContext(), prices[i], res.refPrice);
                }

            }
            priceTv.setTextColor(color);
            // Empty levels still update the bar with 0 so an earlier fill is cleared.
            if (volumes == null || i >= volumes.length || volumes[i] == 0) {
                volumeTv.setText("--");
                updateBuySellVolBar(0, maxVol, color, buySellVol);
            } else {
                volumeTv.setText(NumberFormatter.formatVolume(volumes[i]));
                updateBuySellVolBar(volumes[i], maxVol, color, buySellVol);
            }
        }
    }


    /**
     * Percent of maxVol, e.g. 450 of 1500 gives 30, and a positive volume that would round to 0 is
     * shown as 1. The layered drawable is rebuilt so the bar uses the row's colour. A maxVol of 0
     * only resets the progress.
     */
    private void updateBuySellVolBar(long currentVol, long maxVol, int color, ProgressBar buySellVol) {
        if (maxVol != 0) {
            GradientDrawable gradientBackground = new GradientDrawable();
            gradientBackground.setColor(getResources().getColor(ColorRes2.vol_bar_background));
            GradientDrawable gradient = new GradientDrawable();
            gradient.setColor(color);
            Drawable[] drawables = new Drawable[2];
            drawables[0] = gradientBackground;
            drawables[1] = new ClipDrawable(gradient, Gravity.LEFT, ClipDrawable.HORIZONTAL);
            LayerDrawable bgLayers = new LayerDrawable(drawables);
            bgLayers.setId(0, android.R.id.background);
            bgLayers.setId(1, android.R.id.progress);
            buySellVol.setProgressDrawable(bgLayers);
            int progress = (int) (currentVol / (float) maxVol * 100);
            if (progress == 0 && currentVol > 0) {
                progress = 1;
            }
            buySellVol.setProgress(progress);
        } else {
            buySellVol.setProgress(0);
        }
    }
}
