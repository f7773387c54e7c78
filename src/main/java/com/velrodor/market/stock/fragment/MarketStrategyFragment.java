/*
 * Shows two readings for the selected security and trade date: a net money-flow figure, and an
 * index signal panel with season text, style preference and a position gauge. startRefreshData,
 * initWithData and a date change each fire both requests through one UPMarketMonitorAgent created
 * in initView. Item id 1 carries the money flow and id 0 the index signal, and each callback
 * removes its own id after using a non-empty result. stopRefreshData and onStop clear every item.
 * mData.tradeDate is shared state: the date picker writes it and both requests read it to choose
 * the day.
 */
package com.velrodor.market.stock.fragment;

import app.quote.api.AuthInfo;
import app.quote.model.Session2;
import app.quote.api.Zone;
import app.quote.model.Messenger;
import app.quote.model.StockQuoteData;
import app.util3.DoubleUtils;
import app.util3.NumberFormatter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.velrodor.common.dialog.UPCalenderPickDialog;
import com.velrodor.common.util.AndroidUtils;
import com.velrodor.common.util.StockUtils;
import com.velrodor.common.widget.UPDateView;
import app.res.ColorRes2;
import com.velrodor.market.MarketBaseFragment;
import com.velrodor.market.MarketLayoutIds;
import com.velrodor.market.MarketStringRes;
import com.velrodor.market.MarketViewIds;
import com.velrodor.market.PrimaryResIds;
import com.velrodor.market.SecondaryResIds;
import com.velrodor.market.view.UPMarketDashboardView2;
import com.velrodor.sdk.market.UPMarketMonitorAgent;
import com.velrodor.sdk.market.data.UPMarketIndexData;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 对于个股详情的标题点击“策略”Fragment
 */
public class MarketStrategyFragment extends MarketBaseFragment {

    private static final String TAG = "MarketStrategyFragment";

    /**
     * Keys read from the index row's otherData map. CW feeds the gauge, the four season keys
     * choose the signal text and colour, and xpfg and dpfg choose the style text.
     */
    private static final String KEY_CW = "CW";
    /**
     * 春
     */
    private static final String KEY_SPRING_RED = "SPRING_red";
    /**
     * 夏
     */
    private static final String KEY_SUMMER_YELLOW = "SUMMER_yellow";
    /**
     * 冬
     */
    private static final String KEY_WINTER_BLUE = "WINTER_blue";
    /**
     * 秋
     */
    private static final String KEY_AUTUMN_GREEN = "AUTUMN_green";

    private static final String KEY_XP_FG = "xpfg";

    private static final String KEY_DP_FG = "dpfg";

    private static final SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Formats today as an eight-digit yyyyMMdd string, so it can be compared with the decimal text
     * of tradeDate.
     */
    private static final SimpleDateFormat sSDateFormat = new SimpleDateFormat("yyyyMMdd");

    UPMarketDashboardView2 mUPMarketDashboardView;
    private TextView mZjLxTv;
    private TextView mDpXhTv;
    private TextView mFgPhTv;

    /**
     * A single agent serves both requests; item ids 0 and 1 keep them apart for removal.
     */
    private UPMarketMonitorAgent mMonitor;

    public static MarketStrategyFragment instance(Session2 data) {
        MarketStrategyFragment fragment = new MarketStrategyFragment();
        fragment.mData = data;
        return fragment;
    }

    @Override
    public String getFragmentTitle(Context context) {
        return context.getString(MarketStringRes.strategyTitle);
    }

    @Override
    public int getFragmentLayoutId() {
        return MarketLayoutIds.strategyFragment;
    }

    @Override
    public void initView(View contentView) {
        mDpXhTv = contentView.findViewById(MarketViewIds.dpXhText);
        mFgPhTv = contentView.findViewById(MarketViewIds.fgPhText);
        mZjLxTv = contentView.findViewById(MarketViewIds.zjLxText);
        mUPMarketDashboardView = contentView.findViewById(MarketViewIds.dashboardView);
        UPDateView dateView = contentView.findViewById(MarketViewIds.dateView);
        dateView.setStyle(UPDateView.DATE_STYLE.DATE_STYLE_LEFT_RIGHT);
        // Picking a date stores it in mData.tradeDate and re-runs both requests for that day.
        dateView.setOnCalenderListener(new UPDateView.OnCalenderListener() {
            @Override
            public void onCalenderDialogShow(UPCalenderPickDialog pickDialog) {
                pickDialog.show(getChildFragmentManager());
            }

            @Override
            public void onCalenderChanged(int dates) {
                mData.tradeDate = dates;
                startZJLXData();
                startRefreshIndexData();
            }
        });

        // The gauge is set up once: its angle range, colour and label sections from resources, and
        // a starting value of zero.
        mUPMarketDashboardView.setAngleRange(175, 190);
        int[] colors1 = getResources().getIntArray(PrimaryResIds.primaryUpV1);
        String text1[] = getResources().getStringArray(PrimaryResIds.primaryUpT1);
        mUPMarketDashboardView.setSections(colors1, text1, 0);
        mUPMarketDashboardView.setValue(0, true, false);

        // Created only here, once the views exist; startRefreshIndexData returns early while it is
        // still null.
        mMonitor = new UPMarketMonitorAgent(getContext(), 3000);
    }

    /**
     * Replaces mData with the supplied session and issues both requests for it.
     */
    @Override
    public void initWithData(View view, @NonNull Session2 data) {
        mData = data;
        // 资金流向
        startZJLXData();
        // 大盘信号
        startRefreshIndexData();
    }

    @Override
    public void startRefreshData(int refreshLayoutType) {
        // 资金流向
        startZJLXData();
        // 大盘信号
        startRefreshIndexData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Clears every monitored item when the fragment stops, the same as stopRefreshData.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (mMonitor != null) {
            mMonitor.clearAll();
        }
    }

    @Override
    public void stopRefreshData() {
        if (mMonitor != null) {
            mMonitor.clearAll();
        }
    }

    /**
     * Requests one record (wantNum 1). Its start is Messenger.lastTradeDate applied to the stored
     * trade date, and the other settings are fixed.
     */
    private void startRefreshIndexData() {
        if (mMonitor == null || mData == null) {
            return;
        }

        // The trade date is read once, before the asynchronous call is made.
        final int laps = mData.tradeDate;
        StockQuoteData upRequest = new StockQuoteData(mData.setCode, mData.code);
        upRequest.addPair(mData.setCode, mData.code);
        upRequest.setEnd(0);
        upRequest.setStart(Messenger.lastTradeDate(laps, 0));
        upRequest.setCode(57);
        upRequest.setPeriod(0x01);
        upRequest.setWantNum(1);
        mMonitor.fetchCode48(0, upRequest, response -> {
            if (!isAdded()) {
                return;
            }
            // Only the first row is read. Seasons are tested in the order spring, summer, winter,
            // autumn, and the first key whose value equals 1 wins. If none equals 1, the text and
            // colour from the previous result stay.
            if (response.isDefaultMode()) {
                double cwPos = 0.0;
                List<UPMarketIndexData> indexDataList = response.getIndexDataList();
                if (AndroidUtils.isNotEmpty(indexDataList)) {
                    UPMarketIndexData upMarketIndexData = indexDataList.get(0);
                    Map<String, Double> otherData = upMarketIndexData.otherData;
                    if (otherData != null) {
                        if (otherData.containsKey(KEY_SPRING_RED) && otherData.get(KEY_SPRING_RED) == 1) {
                            mDpXhTv.setText(getString(MarketStringRes.signalSpring));
                            mDpXhTv.setTextColor(getResources().getColor(ColorRes2.signalRed));
                        } else if (otherData.containsKey(KEY_SUMMER_YELLOW) && otherData.get(KEY_SUMMER_YELLOW) == 1) {
                            mDpXhTv.setText(getString(MarketStringRes.signalSummer));
                            mDpXhTv.setTextColor(getResources().getColor(ColorRes2.signalYellow));
                        } else if (otherData.containsKey(KEY_WINTER_BLUE) && otherData.get(KEY_WINTER_BLUE) == 1) {
                            mDpXhTv.setText(getString(MarketStringRes.signalWinter));
                            mDpXhTv.setTextColor(getResources().getColor(ColorRes2.signalBlue));
                        } else if (otherData.containsKey(KEY_AUTUMN_GREEN) && otherData.get(KEY_AUTUMN_GREEN) == 1) {
                            mDpXhTv.setText(getString(MarketStringRes.signalAutumn));
                            mDpXhTv.setTextColor(getResources().getColor(ColorRes2.signalGreen));
                        }

                        Double dpFgPh = otherData.get(KEY_DP_FG);
                        Double xpFgPh = otherData.get(KEY_XP_FG);
                        // A missing style value counts as 0, so it never equals 1. If both flags
                        // are 1, large-cap wins; if neither is, the balanced text is shown.
                        if (dpFgPh == null) {
                            dpFgPh = 0D;
                        }
                        if (xpFgPh == null) {
                            xpFgPh = 0D;
                        }

                        if (dpFgPh == 1) {
                            mFgPhTv.setText(getString(MarketStringRes.styleLargeCap));
                            mFgPhTv.setTextColor(getResources().getColor(ColorRes2.signalRed));
                        } else if (xpFgPh == 1) {
                            mFgPhTv.setText(getString(MarketStringRes.styleSmallCap));
                            mFgPhTv.setTextColor(getResources().getColor(ColorRes2.signalYellow));
                        } else {
                            mFgPhTv.setText(getString(MarketStringRes.styleBalanced));
                            mFgPhTv.setTextColor(getResources().getColor(ColorRes2.signalNeutral));
                        }

                        // A missing CW value leaves the gauge at 0.
                        Double cwPosition = otherData.get(KEY_CW);
                        if (cwPosition == null) {
                            cwPosition = 0D;
                        }
                        cwPos = cwPosition;
                    }
                }
                // The position is truncated toward zero before it reaches the gauge, so 62.8
                // becomes 62. A reply not in default mode neither moves the gauge nor removes item
                // 0.
                mUPMarketDashboardView.setValue((int) cwPos, true, true);
                mMonitor.removeItem(0);
            }
        });
    }

    /**
     * Fetches one money-flow record for the stored trade date and shows in mZjLxTv the sum of the
     * two inflows minus the two outflows.
     */
    private void startZJLXData() {
        if (!isAdded() || mData == null) {
            return;
        }
        StockQuoteData data = new StockQuoteData(mData.setCode, mData.code);

        String dateText = sSDateFormat.format(new Date());

        final int laps = mData.tradeDate;
        // A trade date of 0, or one equal to today, asks from start number 0 with timestamp -1.
        // Any other date sends lastTradeDate times 10000, computed in long arithmetic, which
        // appends four zero digits to the date value.
        if (laps == 0 || dateText.equals(String.valueOf(laps))) {
            data.setStartNo(0);
            data.setTimestamp(-1L);
        } else {
            data.setTimestamp(Messenger.lastTradeDate(mData.tradeDate, 0) * 10000L);
        }
        data.setHasMore(true);
        data.setWantNum(1);
        mMonitor.fetchCode18(1, data, response -> {
            if (!isAdded()) {
                return;
            }
            if (response.getInfoList() != null && response.getInfoList().size() > 0) {
                List<Zone> zoneList = response.getInfoList();
                AuthInfo information;
                // The -1 timestamp marks the request for today, and then the last entry of the
                // list is used. Otherwise the first entry is used.
                if (data.getTimestamp() == -1L) {
                    information = zoneList.get(zoneList.size() - 1).north;
                } else {
                    information = zoneList.get(0).north;
                }
                BigDecimal a = BigDecimal.valueOf(information.firstIn);
                BigDecimal b = BigDecimal.valueOf(information.secondIn);
                BigDecimal c = BigDecimal.valueOf(information.firstOut);
                BigDecimal d = BigDecimal.valueOf(information.secondOut);
                // Net = firstIn + secondIn − firstOut − secondOut, worked in BigDecimal built from
                // the doubles' decimal forms. For example, 5 + 3 − 2 − 1 gives 5.
                BigDecimal sum = a.add(b).subtract(c).subtract(d);
                double sum1 = sum.doubleValue();
                // A net value near zero shows "--" in the colour StockUtils gives for a change of
                // 0.
                if (DoubleUtils.allNearZero(sum1)) {
                    mZjLxTv.setText("--");
                    mZjLxTv.setTextColor(StockUtils.getChangeColor(getContext(), 0.0));
                } else {
                    mZjLxTv.setText(NumberFormatter.formatAmount(sum1, 2, false));
                    mZjLxTv.setTextColor(StockUtils.getChangeColor(getContext(), sum1));
                    // Formatted text longer than seven characters switches to the pixel size of
                    // SecondaryResIds.secondaryUpV. This code never resets the size.
                    if (mZjLxTv.getText().length() > 7) {
                        mZjLxTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(SecondaryResIds.secondaryUpV));
                    }
                }
                // Item 1 is removed only when the list came back non-empty.
                mMonitor.removeItem(1);
            }
        });
    }
}
