/*
 * Shows a paged strip of index quotes above a child list fragment. onCreate builds mIndexDataList
 * from three parallel resource arrays, and initView splits it into pages of three cells and
 * attaches MarketListFragment. startRefreshData subscribes to cached quotes for every index under
 * TAG_INDEX and passes the active state to the list. stopRefreshData removes that subscription and
 * deactivates the list. Each result is matched back to mIndexDataList by code, replacing the
 * stored entry and repainting its cell, so later taps open the list with the latest quote objects.
 */
package com.velrodor.market.hq.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.velrodor.base2.ui.refresh.UPRefreshLayout;
import com.velrodor.base2.ui.viewpager.UPCirclePageIndicator;
import com.velrodor.base2.ui.viewpager.UPViewPager;
import com.velrodor.base2.ui.widget.UPStateTextView;
import com.velrodor.common.util.ChangeFormatUtil;
import app.market.chip.StockTextUtil;
import com.velrodor.market.MarketBaseFragment;
import com.velrodor.market.MarketLayoutIds;
import com.velrodor.market.MarketStringRes;
import com.velrodor.market.MarketViewIds;
import com.velrodor.market.PrimaryResIds;
import com.velrodor.market.adapter.MarketViewPagerAdapter;
import com.velrodor.market.list.MarketListFragment;
import com.velrodor.market.view.MarketHThreeChildView;
import com.velrodor.sdk.market.UPMarketMonitorAgent;

import java.util.ArrayList;
import java.util.List;

import app.market.chip.MarketDataUtils;
import app.market.chip.MarketNavigator;
import app.util3.DoubleUtils;
import app.util3.NumberFormatter;
import app.quote.model.MarketDataResult;
import app.quote.model.QuoteCallback;
import app.quote.model.Session2;
import app.quote.model.StockQuoteData;
import app.quote.api.BaseConfig;

/**
 * 行情大盘页面，指数与列表
 */
public class MarketHqGZFragment extends MarketBaseFragment {

    /**
     * Monitor key for the index subscription; fetchCached registers under it and
     * stopRefreshIndexData removes the same key.
     */
    private static final int TAG_INDEX = 0;

    /**
     * Index entries in display order: position p sits on page p / 3 in cell p % 3. setIndexData
     * replaces entries in place with live quotes.
     */
    private ArrayList<Session2> mIndexDataList;
    /**
     * Page views in adapter order, used to turn an attached pager child back into its page number.
     */
    private ArrayList<View> mIndexItemViews;
    private UPViewPager mIndexViewPager;
    private UPCirclePageIndicator mIndexIndicator;
    private UPStateTextView mMarketHotTopMore;

    private MarketListFragment mListFragment;
    private UPMarketMonitorAgent mMonitor;

    @Override
    public int getFragmentLayoutId() {
        return MarketLayoutIds.market_hq_gz_fragment;
    }

    @Override
    public String getFragmentTitle(Context context) {
        return context.getResources().getString(MarketStringRes.market_hq_gz_title);
    }

    @Override
    public void initView(View contentView) {
        mMonitor = new UPMarketMonitorAgent(getContext());
        mIndexViewPager = contentView.findViewById(MarketViewIds.market_index_view_pager);
        mIndexIndicator = contentView.findViewById(MarketViewIds.market_index_indicator);

        mMarketHotTopMore = contentView.findViewById(MarketViewIds.market_hot_top_more);
        // Registered before initListFragment assigns mListFragment; this works only because the
        // field is read at click time, not here.
        mMarketHotTopMore.setOnClickListener(v -> mListFragment.clickMore());

        // initIndexView reads mIndexDataList, so onCreate must have filled it before initView
        // runs.
        initIndexView();
        initListFragment();

        UPRefreshLayout refreshLayout = contentView.findViewById(MarketViewIds.market_refresh_layout);
        setRefreshLayoutListener(refreshLayout);
    }

    @Override
    public void onCreate(@Nullable Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        // The three arrays are read by position, so the set code, code and name at one position
        // must describe the same index.
        mIndexDataList = MarketDataUtils.toStockListWithType(
                getResources().getIntArray(PrimaryResIds.market_gz_index_set_codes)
                , getResources().getStringArray(PrimaryResIds.market_gz_index_codes)
                , getResources().getStringArray(PrimaryResIds.market_gz_index_names)
                , 5);
    }

    @Override
    public void startRefreshData(int sort) {
        startRefreshIndexData();
        if (mListFragment != null) {
            // The index strip is refreshed regardless; only the list fragment receives the base
            // fragment's active state.
            mListFragment.setActiveState(mIsActiveState);
        }
    }

    @Override
    public void stopRefreshData() {
        stopRefreshIndexData();
        if (mListFragment != null) {
            mListFragment.setActiveState(false);
        }
    }

    /**
     * 初始化指数
     */
    private void initIndexView() {
        // 每页显示 3 个指数
        int pageSize = (mIndexDataList.size() + 3 - 1)
                / 3;
        ArrayList<View> itemViews = new ArrayList<>();
        mIndexItemViews = itemViews;
        for (int i = 0; i < pageSize; i++) {
            MarketHThreeChildView childView = new MarketHThreeChildView(getContext());
            // pageSize holds the page count, rounded up. With 7 indices it is (7 + 2) / 3 = 3, and
            // only the last page is short: 7 - 2 * 3 = 1 cell. An empty list gives no pages at
            // all.
            int childCount = (i == pageSize - 1) ? (mIndexDataList.size() - i * 3) : 3;
            childView.addChildren(childCount, true);
            for (int j = 0; j < childCount; j++) {
                int index = i * 3 + j;
                childView.setChildText(j, 0, mIndexDataList.get(index).name);
                // index is the flat position in mIndexDataList; mIndexClickListener reads the
                // position back from the clicked view's tag.
                childView.setChildClickListener(j, index, mIndexClickListener);
            }
            itemViews.add(childView);
        }
        MarketViewPagerAdapter pagerAdapter = new MarketViewPagerAdapter(itemViews);
        mIndexViewPager.setAdapter(pagerAdapter);
        mIndexIndicator.setViewPager(mIndexViewPager);
    }

    /**
     * 初始化列表
     */
    private void initListFragment() {
        mListFragment = MarketListFragment.instance(2);
        mListFragment.setActiveState(mIsActiveState);

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // replace rather than add, so a second run over the same container does not stack another
        // list fragment.
        transaction.replace(MarketViewIds.market_list_container, mListFragment);
        transaction.commit();
    }

    /**
     * 更新指数行情
     */
    private void setIndexData(List<Session2> list) {
        if (list == null) {
            return;
        }
        // Only the pager's currently attached children are visited. indexOf recovers each child's
        // page, so cell j on page p reads entry p * 3 + j; for example, page 1, cell 2 is entry 5.
        for (int i = 0; i < mIndexViewPager.getChildCount(); i++) {
            MarketHThreeChildView childView = (MarketHThreeChildView) mIndexViewPager.getChildAt(i);
            int page = mIndexItemViews.indexOf(childView);
            for (int j = 0; j < childView.getChildCount(); j++) {
                int index = page * 3 + j;
                Session2 localInfo = mIndexDataList.get(index);

                // Matching is by code, so the order of the result list does not matter, and
                // indices missing from it keep their old text.
                BaseConfig target = MarketDataUtils.findByCode(list, localInfo.code);
                if (target != null) {
                    ((ArrayList) mIndexDataList).set(index, target);

                    childView.setChildText(j, 0, target.name);
                    // A price near zero counts as no quote, so all three numeric columns show --.
                    // Colors and background still follow change.
                    childView.setChildText(j, 1, (DoubleUtils.allNearZero(target.nowPrice) ? "--" : NumberFormatter.formatDecimal(target.nowPrice, target.precision)));
                    childView.setChildText(j, 2, (DoubleUtils.allNearZero(target.nowPrice) ? "--" : NumberFormatter.formatDecimal(target.change, target.precision, true)));
                    childView.setChildText(j, 3, (DoubleUtils.allNearZero(target.nowPrice) ? "--" : StockTextUtil.formatSignedPercent(target.changeRatio, target.change)));

                    childView.setChildTextColor(j, 1, target.change);
                    childView.setChildTextColor(j, 2, target.change);
                    childView.setChildTextColor(j, 3, target.change);
                    childView.setTrendBackground(j, target.change);
                }
            }
        }
    }

    /**
     * 开始刷新指数行情
     */
    private void startRefreshIndexData() {
        StockQuoteData stockQuoteData = new StockQuoteData();
        stockQuoteData.setFlagBool(true);

        int indexSize = mIndexDataList.size();
        for (int i = 0; i < indexSize; i++) {
            stockQuoteData.addPair(mIndexDataList.get(i).setCode, mIndexDataList.get(i).code);
        }
        // The callback can arrive after the fragment has been detached, which is why it checks
        // isAdded before touching views.
        mMonitor.fetchCached(TAG_INDEX, stockQuoteData, new QuoteCallback() {
            @Override
            public void onResult(MarketDataResult result) {
                if (!isAdded()) {
                    return;
                }
                // Only default-mode results repaint cells, but the refresh indicator is closed for
                // every result so it never stays spinning.
                if (result.isDefaultMode()) {
                    setIndexData(result.getBoardList());
                }
                stopRefreshLayout();
            }
        });
    }

    /**
     * 停止刷新指数行情
     */
    public void stopRefreshIndexData() {
        mMonitor.removeItem(TAG_INDEX);
    }

    private View.OnClickListener mIndexClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The tag is the flat index set in initIndexView. The whole list is passed so the next
            // screen can page through every index.
            int position = (int) v.getTag();
            MarketNavigator.openStockList(getContext(), mIndexDataList, position);
        }
    };
}
