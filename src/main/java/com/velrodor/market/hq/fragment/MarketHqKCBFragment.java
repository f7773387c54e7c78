/*
 * Shows an index tab with a price header, an expandable index view that carries minute data and
 * statistics, a hidden scene area and a child list fragment. initView creates the monitor agent
 * and binds the views. startRefreshData then starts a minute-data fetch under TAG_MINUTE and a
 * quote fetch under TAG_ZDFB, both for code "000688", and asks the expand view to load its
 * statistics. Minute results are merged into mMinuteDataList and the monitor's start number moves
 * to the last slot. stopRefreshData clears every subscription on the monitor and cancels the
 * statistics load.
 */
package com.velrodor.market.hq.fragment;

import app.quote.api.Schedule;
import app.quote.model.Session2;
import app.quote.model.StockQuoteData;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.velrodor.base2.ui.refresh.UPRefreshLayout;
import com.velrodor.base2.ui.widget.UPStateTextView;
import com.velrodor.common.UrlRouter;
import com.velrodor.common.util.ChangeFormatUtil;
import com.velrodor.market.MarketBaseFragment;
import com.velrodor.market.MarketLayoutIds;
import com.velrodor.market.MarketStringRes;
import com.velrodor.market.MarketViewIds;
import com.velrodor.market.list.ListCellTextBinder;
import com.velrodor.market.list.MarketListFragment;
import com.velrodor.market.view.UPMarketIndexKCBExpandView;
import com.velrodor.sdk.market.UPMarketMonitorAgent;

import java.util.List;

/**
 * 市场模块的行情tab下的科创板的Tab
 *
 */
public class MarketHqKCBFragment extends MarketBaseFragment implements View.OnClickListener {

    /**
     * These tags key the two monitor subscriptions, and clearAll in stopRefreshData drops both.
     */
    private static final int TAG_ZDFB = 1;
    private static final int TAG_MINUTE = 2;

    private UPMarketIndexKCBExpandView mExpandView;
    private MarketListFragment mListFragment;
    private UPStateTextView mMarketHotTopMore;
    private UPMarketMonitorAgent mMonitor;

    private boolean reInitIndexView;
    /**
     * Holds the merged minute data; startRefreshMinute resets it, and it is handed to the expand
     * view after each merge.
     */
    private List<Schedule> mMinuteDataList; // 数据源

    private TextView mTvNowPrice;
    private TextView mTvChangeValue;
    private TextView mTvChangeRadioValue;

    private LinearLayout mMarketKCBSceneContainer;
    private LinearLayout mMarketKCBScenelayout;

    private View.OnClickListener mStatisticsClickListener = view -> UrlRouter.openUrl(getContext(),"");

    /**
     * Returns the index of the last slot in the last schedule, so a final schedule with 241 slots
     * gives 240; a null or empty list, or a last schedule without slots, gives 0.
     */
    private int getStartNo(List<Schedule> list) {
        if (list == null || list.isEmpty()) {
            return 0;
        }
        Schedule schedule = list.get(list.size() - 1);
        Schedule.Slot[] slots = schedule.slots;
        if (slots == null || slots.length == 0) {
            return 0;
        }
        return slots.length - 1;
    }


    private void initExpandView(View rootView) {
        mExpandView = rootView.findViewById(MarketViewIds.EXPAND_VIEW);
        mExpandView.setShowHSStatistics(true);
        mExpandView.setIndexSetCode(1);
        mExpandView.setup();
    }

    private void initListFragment() {
        mListFragment = MarketListFragment.instance(3);
        mListFragment.setActiveState(mIsActiveState);

        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.replace(MarketViewIds.LIST_CONTAINER, mListFragment);
        fragmentTransaction.commit();
    }

    private void initSceneView(View rootView) {
        mMarketKCBSceneContainer = rootView.findViewById(MarketViewIds.SCENE_CONTAINER);
        mMarketKCBScenelayout = rootView.findViewById(MarketViewIds.SCENE_LAYOUT);
        // The scene container starts hidden, and nothing else in this class makes it visible.
        mMarketKCBSceneContainer.setVisibility(View.GONE);
    }

    /**
     * 刷新最新分时数据
     */
    private void startRefreshMinute() {
        // Clearing the list makes getStartNo return 0 on the next line, so each refresh requests
        // minute data from the start instead of continuing from the cached end.
        if (mMinuteDataList != null) {
            mMinuteDataList.clear();
        }
        StockQuoteData stockQuoteData = new StockQuoteData(1, "000688");
        stockQuoteData.setStartNo(getStartNo(mMinuteDataList));
        // On a default-mode result, the new schedules are merged into the list, the merged list
        // goes to the expand view, and the monitor's start number is updated.
        mMonitor.fetchCode9(TAG_MINUTE, stockQuoteData, h -> {
            if (h.isDefaultMode()) {
                List<Schedule> indexList = h.getIndexList();
                mMinuteDataList = ChangeFormatUtil.mergeMinuteData(mMinuteDataList, indexList, 1);
                mExpandView.setMinuteData(mMinuteDataList);
                // The start position is moved to the last slot index, so later pushes continue from the
                // newest minute.
                mMonitor.setStartNo(TAG_MINUTE, getStartNo(mMinuteDataList));
            }
        });
    }


    /**
     * 刷新指数行情数据
     *
     */
    private void startRefreshStatisticsData() {
        StockQuoteData indexQuoteData = new StockQuoteData();
        indexQuoteData.setCode(12);
        indexQuoteData.addPair(1, "000688");
        mMonitor.fetchCached(TAG_ZDFB, indexQuoteData, h-> {
            // The result can arrive after the fragment has been detached; returning early keeps
            // mActivity and the views from being touched then.
            if (!isAdded()){
                return;
            }
            if (h.isDefaultMode()) {
                // Only the first board of the result is used, and a null board leaves the header
                // as it was.
                Session2 data = h.getFirstBoard();
                if (data != null) {
                    ListCellTextBinder.setCompactPrice(mActivity, mTvNowPrice, data.nowPrice, data.precision, data.change);
                    ListCellTextBinder.setPriceWithColorFlag(mActivity, mTvChangeValue, data.change, data.precision, true, data.change);
                    ListCellTextBinder.setChangeTextAndColor(mActivity, mTvChangeRadioValue, data.changeRatio, data.change, data.change);
                    mExpandView.setHqData(data);
                }
            }
        });
    }

    @Override
    public int getFragmentLayoutId() {
        return MarketLayoutIds.HQ_KCB_LAYOUT;
    }

    @Override
    public String getFragmentTitle(Context context) {
        return context.getString(MarketStringRes.TITLE_KCB);
    }

    @Override
    public void initView(View rootView) {
        mMonitor = new UPMarketMonitorAgent(getContext());

        mMarketHotTopMore = rootView.findViewById(MarketViewIds.HOT_TOP_MORE);
        mMarketHotTopMore.setOnClickListener(this);

        mTvNowPrice = rootView.findViewById(MarketViewIds.NOW_PRICE);
        mTvChangeValue = rootView.findViewById(MarketViewIds.CHANGE_VALUE);
        mTvChangeRadioValue = rootView.findViewById(MarketViewIds.CHANGE_RADIO_VALUE);

        initSceneView(rootView); // 场景
        initListFragment(); // list条目
        initExpandView(rootView); // 指数信息

        setRefreshLayoutListener((UPRefreshLayout) rootView.findViewById(MarketViewIds.REFRESH_LAYOUT));
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == MarketViewIds.HOT_TOP_MORE) { // 更多
            // The "more" button hands the action to the list fragment.
            mListFragment.clickMore();
        }
    }

    @Override
    public void startRefreshData(int refreshType) {
        startRefreshMinute();
        startRefreshStatisticsData();
        mExpandView.loadStatistics();
        if (mListFragment != null) {
            mListFragment.setActiveState(mIsActiveState);
        }
        // The refresh indicator stops as soon as the requests are issued, not when their data
        // arrives.
        mRefreshLayout.stop();
    }

    @Override
    public void stopRefreshData() {
        if (mMonitor != null) {
            // clearAll removes both the TAG_MINUTE and TAG_ZDFB subscriptions; the null check
            // covers a stop that comes before initView.
            mMonitor.clearAll();
        }
        mExpandView.cancelStatistics();
        if (mListFragment != null) {
            mListFragment.setActiveState(false);
        }
    }

}
