/*
 * Shows the market up/down distribution, turnover against the previous value, and today/yesterday
 * counts for limit-up, limit-down and consecutive boards. It also switches to a separate panel
 * before trading opens. onResume starts a detail request with id 0 on the RequestManager, which
 * fills the distribution view and the text fields. It then makes a cached fetch with id 0 on
 * UPMarketMonitorAgent, which decides whether mLayoutOpen or mGroupData is visible. onStop cancels
 * the detail request and removes monitor item 0. Both callbacks return early once the fragment is
 * no longer added, since they touch views.
 */
package com.velrodor.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import app.market.ChangeColors;
import app.market.data.RequestManager;
import app.model2.ConfigInfo;
import app.quote.model.Session2;
import app.quote.model.StockQuoteData;
import app.util3.NumberFormatter;

import com.velrodor.common.widget.UPCommonFragment;
import com.velrodor.market.view.MarketHqZDFBView;
import com.velrodor.sdk.market.UPMarketMonitorAgent;
import com.znz.goldfinger.R;

import java.util.List;

public class HomeMarketZDFBFragment extends UPCommonFragment {
    private MarketHqZDFBView mZDFBContainer;

    private TextView tv_real_time_amount;
    private TextView tv_diff_amount;
    private TextView tv_ztb_today_num;
    private TextView tv_ztb_yesterday_num;
    private TextView tv_dtb_today_num;
    private TextView tv_dtb_yesterday_num;
    private TextView tv_lbs_today_num;
    private TextView tv_lbs_yesterday_num;

    private UPMarketMonitorAgent mMonitor;
    private RequestManager mFPMonitor;
    private RelativeLayout mLayoutOpen;
    /**
     * Compared directly against Session2.tradeTime. Any lower value shows the not-open panel.
     */
    private static final int OPEN_TIME = 93000;
    private Group mGroupData;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.home_market_zdfb_fragment;
    }

    @Override
    public void initView(View view) {
        mMonitor = new UPMarketMonitorAgent(getContext());
        mFPMonitor = new RequestManager(getContext(), 3000);
        mZDFBContainer = view.findViewById(R.id.up_market_grail_zdfb_view);
        tv_real_time_amount = view.findViewById(R.id.tv_real_time_amount);
        tv_diff_amount = view.findViewById(R.id.tv_diff_amount);
        tv_ztb_today_num = view.findViewById(R.id.tv_ztb_today_num);
        tv_ztb_yesterday_num = view.findViewById(R.id.tv_ztb_yesterday_num);
        tv_dtb_today_num = view.findViewById(R.id.tv_dtb_today_num);
        tv_dtb_yesterday_num = view.findViewById(R.id.tv_dtb_yesterday_num);
        tv_lbs_today_num = view.findViewById(R.id.tv_lbs_today_num);
        tv_lbs_yesterday_num = view.findViewById(R.id.tv_lbs_yesterday_num);
        mLayoutOpen = view.findViewById(R.id.ll_show_no_open);
        mGroupData = view.findViewById(R.id.group_data);
    }

    //开盘前展示未开盘视图，否则展示数据
    private void initTradeStatue() {
        // If the result is not in default mode or has no first board, neither view changes and
        // both keep their current visibility.
        mMonitor.fetchCached(0, new StockQuoteData(1, "000001"), result -> {
            if (!isAdded()) return;
            Session2 firstBoard = result.getFirstBoard();
            if (result.isDefaultMode() && firstBoard != null) {
                int currentTime = firstBoard.tradeTime;
                // A tradeTime equal to OPEN_TIME already counts as open.
                if (currentTime < OPEN_TIME) {
                    mLayoutOpen.setVisibility(View.VISIBLE);
                    mGroupData.setVisibility(View.GONE);
                } else {
                    mLayoutOpen.setVisibility(View.GONE);
                    mGroupData.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        startRefreshStatisticsData();
        initTradeStatue();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mFPMonitor != null)
            mFPMonitor.cancel(0);
        if (mMonitor != null) {
            // Removes item 0, the same id used by fetchCached in initTradeStatue.
            mMonitor.removeItem(0);
        }
    }

    @Override
    public void stopRefreshData() {
        super.stopRefreshData();
        // Unlike onStop, this cancels only the detail request and leaves monitor item 0
        // registered.
        mFPMonitor.cancel(0);
    }

    //开始刷新统计数据
    private void startRefreshStatisticsData() {
        StockQuoteData data = new StockQuoteData();
        // Trend types 12 distribution, 15 limit-up/down and consecutive-board counts, 13 turnover.
        data.setCodes(new int[]{12, 15, 13});
        mFPMonitor.fetchDetail(0, data, response -> {
            if (!isAdded()) return;
            // Responses not flagged as the first request are ignored, so the fields keep their
            // last values.
            if (response.isFirstRequest()) {
                ConfigInfo configInfo = response.getConfig();
                if (configInfo != null) {
                    List<?> statistics = configInfo.statisticsList;
                    if (statistics != null && !statistics.isEmpty()) {
                        long updateTime = configInfo.statisticsList.get(0).time;
                    }
                    // The distribution view gets the whole config even when the turnover or trend
                    // sections below are missing.
                    mZDFBContainer.setData(configInfo);
                    if (configInfo.getPriceVolCurrent() != null && configInfo.getPriceVolCurrent().vecData != null && configInfo.getPriceVolCurrent().vecData.length > 0) {
                        double realSHSZAmout = configInfo.getPriceVolCurrent().vecData[0].dRealSHSZAmout;
                        double preSHSZAmout = configInfo.getPriceVolCurrent().vecData[0].dPreSHSZAmout;

                        double diffSHSZAmout = realSHSZAmout - preSHSZAmout;
                        // Two fraction digits are used only when the magnitude is at least 1.0E12.
                        // For example, 8.5E11 is formatted with 0 digits and 1.2E12 with 2. The
                        // difference below always uses 0 digits.
                        int fractionDigits = (realSHSZAmout >= 1.0E12D || realSHSZAmout <= -1.0E12D) ? 2 : 0;
                        tv_real_time_amount.setText(NumberFormatter.formatAmount(realSHSZAmout, fractionDigits));
                        tv_diff_amount.setText(NumberFormatter.formatAmount(diffSHSZAmout, 0));
                        // The text color comes from ChangeColors, based on the difference, not on
                        // the current amount.
                        int diffSHSZColor = ChangeColors.colorFor(mActivity, diffSHSZAmout);
                        tv_diff_amount.setTextColor(diffSHSZColor);
                    }
                    if (configInfo.trend != null) {
                        tv_ztb_today_num.setText(String.valueOf(configInfo.trend.iZTNum));
                        tv_ztb_yesterday_num.setText(String.valueOf(configInfo.trend.iLastZTNum));

                        tv_dtb_today_num.setText(String.valueOf(configInfo.trend.iDTNum));
                        tv_dtb_yesterday_num.setText(String.valueOf(configInfo.trend.iLastDTNum));

                        tv_lbs_today_num.setText(String.valueOf(configInfo.trend.iConBoardNum));
                        tv_lbs_yesterday_num.setText(String.valueOf(configInfo.trend.iLastConBoardNum));
                    }
                }
            }
        });
    }
}
