/*
 * Shows the five-level order book as two column lists, sell above and buy below, with one row per
 * label string. initView inflates the rows once from two string arrays. updateView is called from
 * initWithData, onActive and, once started, setData. It takes the largest volume over both sides
 * so all bars share one scale, then fills each row with its price, a price colour and a volume
 * bar. Rows are matched to the price and volume arrays by index, and a missing or zero entry shows
 * "--".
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
import app.quote.model.Session2;
import app.util3.NumberFormatter;

import app.res.ColorRes2;
import com.velrodor.market.MarketBaseFragment;
import com.velrodor.market.MarketLayoutIds;
import com.velrodor.market.MarketViewIds;
import com.velrodor.market.PrimaryResIds;

/**
 * 买卖五档
 */
public class UPMarketSDIBtmFiveFragment extends MarketBaseFragment {


    /**
     * Both containers are compared by identity in initContentView and updateContentView to choose
     * the sell or buy arrays.
     */
    private LinearLayout mSellContent;
    private LinearLayout mBuyContent;

    @Override
    public int getFragmentLayoutId() {
        return MarketLayoutIds.market_sdi_btm_five_fragment;
    }

    @Override
    public void initView(View root) {
        mSellContent = (LinearLayout) root.findViewById(MarketViewIds.five_sell_content);
        mBuyContent = (LinearLayout) root.findViewById(MarketViewIds.five_buy_content);
        initContentView(mSellContent);
        initContentView(mBuyContent);
    }

    @Override
    public void initWithData(View root, @NonNull Session2 res) {
        super.initWithData(root, res);
        updateView(res);
    }

    @Override
    public void onActive() {
        super.onActive();
        // Redraws from the stored session when the fragment becomes active again.
        updateView(mData);
    }

    @Override
    public void setData(Session2 res) {
        super.setData(res);
        // Before the fragment has started, incoming sessions are not drawn here; onActive draws
        // them later.
        if (res != null && mIsStarted) {
            updateView(res);
        }
    }

    /**
     * The row count equals the number of label strings, and updateContentView later indexes the
     * price and volume arrays by that row position.
     */
    private void initContentView(ViewGroup contentView) {
        String[] primaryDatas;
        if (contentView == mSellContent) {
            primaryDatas = getResources().getStringArray(PrimaryResIds.primaryLoy1);
        } else {
            primaryDatas = getResources().getStringArray(PrimaryResIds.primaryLow1);
        }
        for (String primaryData : primaryDatas) {
            View session = LayoutInflater.from(getContext()).inflate(MarketLayoutIds.market_sdi_btm_five_item, contentView, false);
            TextView sessionText = (TextView) session.findViewById(MarketViewIds.five_item_title);
            sessionText.setText(primaryData);
            contentView.addView(session);
        }
    }

    private void updateView(@NonNull Session2 res) {
        // onActive passes mData, which can be null, so this check is needed despite the
        // annotation.
        if (res == null || res.details2 == null) {
            return;
        }
        long maxVol = getMaxVol(res);
        updateContentView(mSellContent, res, maxVol);
        updateContentView(mBuyContent, res, maxVol);
    }

    /**
     * Returns the maximum over both sides, e.g. a buy maximum of 800 and a sell maximum of 1200
     * give 1200, so a 600-lot row fills half its bar on either side; it returns 0 when both arrays
     * are null or hold only zeros.
     */
    private long getMaxVol(@NonNull Session2 res) {
        long maxVol = 0;
        Session2.Details details = res.details2;
        if (details == null) {
            return maxVol;
        }
        if (details.buyVolumes != null) {
            for (long buyVol : details.buyVolumes) {
                maxVol = Math.max(maxVol, buyVol);
            }
        }
        if (details.sellVolumes != null) {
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
        // Loops over the rows rather than the array length, so rows beyond the arrays' end show
        // "--".
        int childCount = contentView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = contentView.getChildAt(i);
            TextView priceTv = (TextView) childAt.findViewById(MarketViewIds.five_item_price);
            TextView volumeTv = (TextView) childAt.findViewById(MarketViewIds.five_item_volume);
            ProgressBar buySellVol = (ProgressBar) childAt.findViewById(MarketViewIds.five_item_progress);
            int color;
            // A zero price counts as an empty level and gets the neutral colour.
            if (prices == null || i >= prices.length || prices[i] == 0) {
                priceTv.setText("--");
                color = ChangeColors.getEqualColor(getContext());
            } else {
                priceTv.setText(NumberFormatter.formatDecimal(prices[i], res.precision));
                // For these market and category codes, colour is measured against prevSettlePrice,
                // otherwise against the previous close, refPrice. The last test reads mData, not res.
                if (res.setCode == 8 || res.category == 13 || mData.category == 23) {
                    color = ChangeColors.colorForChange(getContext(), prices[i], res.prevSettlePrice);
                } else {
                    color = ChangeColors.colorForChange(getContext(), prices[i], res.refPrice);
                }
            }
            priceTv.setTextColor(color);
            // Empty levels still pass through the bar update with 0, so progress left from an
            // earlier session is reset.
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
     * Progress is the share of maxVol in percent, e.g. 300 of 1200 gives 25. Any positive volume
     * under 1% rounds up to 1, e.g. 5 of 1200 gives 0.41, cut to 0, then set to 1, so it stays
     * visible. A new two-layer drawable is built on each call so the bar takes the row's price
     * colour, and the background and progress ids let the ProgressBar find its layers. When maxVol
     * is 0, only the progress is reset and the old drawable stays.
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
