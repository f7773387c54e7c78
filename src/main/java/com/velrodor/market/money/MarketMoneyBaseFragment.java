/*
 * Shared base for money list pages that turns the page type and sort state into a StockQuoteData
 * request, which the subclass then sends. For the optional type, the request is built from the
 * user's stored positions, leaving out categories 20 through 23. When nothing remains, a separate
 * empty view is shown, and its button opens search. Other types ask for 100 rows. Sorting is done
 * by the request, so sortData does nothing and sortDataByRefreshData returns true.
 */
package com.velrodor.market.money;

import android.content.Context;
import android.view.View;

import app.optional.OptionalDataGateway;
import app.quote.model.StockQuoteData;
import app.user.model.OptionalStock;

import com.velrodor.common.util.UPRouterUtil;
import com.velrodor.common.widget.UPEmptyView;
import com.velrodor.market.MarketLayoutIds;
import com.velrodor.market.MarketStringRes;
import com.velrodor.market.MarketViewIds;
import com.velrodor.market.l2.fragment.MarketL2BaseFragment;
import com.velrodor.sdk.market.UPMarketMonitorAgent;

import java.util.List;

import user.LoginChangeListener;

/**
 * 市场资金Fragment的基类
 */
abstract class MarketMoneyBaseFragment<T> extends MarketL2BaseFragment<T> implements LoginChangeListener, View.OnClickListener {
    public static final int TYPE_HS = -2;
    public static final int TYPE_OPTIONAL = -1;

    /**
     * The default equals TYPE_OPTIONAL, and the value is also sent as the request code through
     * setCode.
     */
    protected int mType = -1;
    protected String mTitle;

    /**
     * Read by subclasses to choose between a monitored request and a one-off request.
     */
    protected boolean mKeepRefreshing;
    /**
     * Created by subclasses on demand; stopRefreshData removes its item -1.
     */
    protected UPMarketMonitorAgent mMonitor;
    private UPEmptyView mOptionalEmptyView;

    @Override
    public int getFragmentLayoutId() {
        return MarketLayoutIds.market_money_list_fragment;
    }

    @Override
    public String getFragmentTitle(Context context) {
        return mTitle;
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);

        mOptionalEmptyView = rootView.findViewById(MarketViewIds.optional_empty_view);
        mOptionalEmptyView.setButtonClickListener(this);
    }

    @Override
    public void onOptionalDataChange(List<OptionalStock> arrayList) {
        // 自选股改变且可见时刷新数据
        if (isVisibleToUser()) {
            // Refreshes only while visible; a hidden page picks up the change on its next refresh.
            startRefreshData(0);
        }
    }

    @Override
    protected void showEmptyView() {
        super.showEmptyView(getResources().getString(MarketStringRes.money_empty_text));
        // While the optional empty view is showing, the generic empty view and the list are
        // hidden, so only one empty state appears.
        if (mOptionalEmptyView.getVisibility() == View.VISIBLE) {
            mEmptyView.setVisibility(View.GONE);
            mListView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        if (view == mOptionalEmptyView) {
            UPRouterUtil.openSearch(getContext());
        }
    }

    @Override
    public void sortData(List<T> dataList, int sortType, int sortName) {

    }

    @Override
    public boolean sortDataByRefreshData() {
        return true;
    }

    @Override
    public void startRefreshData(int changeMode) {
        // Stopping first keeps an earlier request or monitor item from delivering rows after the
        // parameters change.
        stopRefreshData();

        StockQuoteData quoteData = new StockQuoteData();

        if (mType == TYPE_OPTIONAL) {
            final List<OptionalStock> dataList = OptionalDataGateway.getAllPositions(getContext());
            boolean isEmpty = dataList == null || dataList.isEmpty();
            mOptionalEmptyView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
            if (isEmpty) {
                // A null list clears the rows shown so far.
                setDataList(null);
                return;
            }
            for (OptionalStock stock : dataList) {
                switch (stock.category) {
                    case 20:
                    case 21:
                    case 22:
                    case 23:
                        break;
                    default:
                        quoteData.addPair(stock.setCode, stock.code);
                        break;
                }
            }
            // If every position was filtered out, the same empty state is shown as for having no
            // positions.
            if (quoteData.getIdCount() == 0) {
                mOptionalEmptyView.setVisibility(View.VISIBLE);
                setDataList(null);
                return;
            }
        } else {
            quoteData.setWantNum(100);
        }

        // The sort level comes from the subclass mapping of the sorted column index, and the
        // direction from mSortType.
        int column = getSortColumnIndex();
        quoteData.setLevel(getSortColumn(column));
        quoteData.setMode(mSortType);
        quoteData.setCode(mType);

        startRefreshData(quoteData);
    }

    @Override
    public void stopRefreshData() {
        super.stopRefreshData();
        if (mMonitor != null) {
            mMonitor.removeItem(-1);
        }
    }

    /**
     * 获取排序字段
     *
     * @param column 排序字段的索引
     */
    abstract int getSortColumn(int column);

    /**
     * 开始请求数据
     *
     * @param quoteData 请求参数
     */
    abstract void startRefreshData(StockQuoteData quoteData);
}
