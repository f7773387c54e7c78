/*
 * Base for market list screens that show each row of type T as a fixed left column plus a
 * horizontal strip of further columns, one per title after the first. It inflates those views and
 * binds each row by handing the text to updateFixedView and updateView. When scrolling settles, it
 * works out a start row and passes it to requestScrollData, which records it in mFromPosition.
 * setDataList stores the new list, orders it and gives it to the list view with its page offset.
 * Item clicks subtract mFromPosition before indexing mMarketDataList.
 */
package com.velrodor.market.list;

import app.quote.api.MoneyFlowItem;
import app.quote.model.Session2;
import app.quote.model.StatusCodes;
import app.market.chip.MarketNavigator;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.res.ColorRes2;
import com.velrodor.market.MarketViewIds;
import com.velrodor.market.MarketLayoutIds;
import com.velrodor.market.l2.fragment.MarketL2BaseFragment;

import java.util.List;

/**
 * 行情列表 Fragment 基类
 */
public abstract class MarketListBaseFragment<T> extends MarketL2BaseFragment<T> {
    /**
     * Absolute start row of the current page: requestScrollData sets it and onItemClick subtracts
     * it.
     */
    protected int mFromPosition = 0;
    /**
     * Page size used when centring the request window around the visible rows.
     */
    protected static final int REQUEST_NUMBER = 30;

    /**
     * When false, onScrollStateChanged requests no new page.
     */
    protected boolean mLoadByPage = true;

    public int getFixedView() {
        return MarketLayoutIds.fixedViewLayout;
    }

    @Override
    public int getFragmentLayoutId() {
        return MarketLayoutIds.fragmentLayout;
    }

    @Override
    public View onCreateFixedView(Context context, ViewGroup parent) {
        View fixedView = LayoutInflater.from(getContext()).inflate(getFixedView(), parent, false);
        fixedView.setLayoutParams(getTitleLayoutParams(0));
        return fixedView;
    }

    @Override
    public View onCreateOtherView(Context context) {
        LinearLayout otherView = new LinearLayout(context);
        otherView.setOrientation(LinearLayout.HORIZONTAL);
        otherView.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        int count = mListTitles.length;
        // Column 0 is the fixed view, so the loop starts at 1; each cell is tagged with its title
        // so onBindOtherView can find it again with findViewWithTag.
        for (int i = 1; i < count; i++) {
            View view = LayoutInflater.from(context).inflate(MarketLayoutIds.otherViewLayout, otherView, false);
            view.setTag(mListTitles[i]);
            otherView.addView(view, getTitleLayoutParams(i));
        }
        return otherView;
    }

    @Override
    public View onCreateBottomView(Context context, ViewGroup parent) {
        return null;
    }


    @Override
    public void onBindFixedView(View view, T data, int position) {
        ImageView iconView = (ImageView) view.findViewById(MarketViewIds.iconView);
        TextView nameView = (TextView) view.findViewById(MarketViewIds.nameView);
        TextView codeView = (TextView) view.findViewById(MarketViewIds.codeView);
        TextView tagView = (TextView) view.findViewById(MarketViewIds.tagView);
        View flag1View = view.findViewById(MarketViewIds.flagAView);
        View flag2View = view.findViewById(MarketViewIds.flagBView);
        View flag3View = view.findViewById(MarketViewIds.flagCView);
        view.findViewById(MarketViewIds.hiddenView);

        // Flags are set only for Session2 and MoneyFlowItem rows, and the third flag only for
        // Session2; rows of other types leave the flag views unchanged.
        if (data instanceof Session2) {
            Session2 session = (Session2) data;
            flag1View.setVisibility(session != null && StatusCodes.isCode27(session.origCategory) ? View.VISIBLE : View.GONE);
            flag2View.setVisibility(session != null && StatusCodes.isCode80(session.origCategory) ? View.VISIBLE : View.GONE);
            flag3View.setVisibility(session != null && StatusCodes.isCode13To15(session.setCode) ? View.VISIBLE : View.GONE);
        } else if (data instanceof MoneyFlowItem) {
            MoneyFlowItem moneyFlow = (MoneyFlowItem) data;
            flag1View.setVisibility(moneyFlow != null && StatusCodes.isCode27(moneyFlow.origCategory) ? View.VISIBLE : View.GONE);
            flag2View.setVisibility(moneyFlow != null && StatusCodes.isCode80(moneyFlow.origCategory) ? View.VISIBLE : View.GONE);
        }

        updateFixedView(nameView, codeView, tagView, data);
        updateFixedIconView(iconView, data);
    }

    @Override
    public void onBindOtherView(View view, T data, int position) {
        int count = mListTitles.length;
        for (int i = 1; i < count; i++) {
            TextView textView = (TextView) view.findViewWithTag(mListTitles[i]);
            // A null row shows "--" in the secondary text colour in every column instead of
            // calling updateView.
            if (data == null) {
                textView.setText("--");
                textView.setTextColor(getResources().getColor(ColorRes2.secondaryText));
            } else {
                updateView(textView, i, data);
            }
        }
    }

    @Override
    public void onBindBottomView(View view, T data, int position) {
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (!mLoadByPage) // 非分页加载数据，直接返回
            return;
        // The request is sized to hold roughly half the leftover page before the first visible
        // row. For example, with rows 40 to 49 visible the leftover is 30-(49-40-1)=22, half is
        // 11, and the start is 29; with rows 10 to 19 visible the start would be -1, so it is
        // clamped to 0.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            LinearLayoutManager llm = (LinearLayoutManager) recyclerView.getLayoutManager();
            int firstPosition = llm.findFirstVisibleItemPosition();
            int lastPos = llm.findLastVisibleItemPosition();
            int position = Math.max(firstPosition - (REQUEST_NUMBER - (lastPos - firstPosition - 1)) / 2, 0);
            requestScrollData(position);
        }
    }

    @Override
    public void onItemClick(List<T> adapter, int position) {
        // position counts from the top of the whole list, so subtracting the page start gives an
        // index into the loaded page; a null list or an index outside it does nothing.
        int listPosition = position - mFromPosition;
        if (mMarketDataList == null || listPosition < 0 || listPosition >= mMarketDataList.size())
            return;
        MarketNavigator.openStockList(getContext(), mMarketDataList, listPosition);
    }

    /**
     * The base only records the page start; subclasses override this to fetch data.
     */
    public void requestScrollData(int position) {
        mFromPosition = position;
    }

    @Override
    public void setDataList(List<T> dataList) {
        // -1 for position and total, and refresh true, so the list is replaced.
        setDataList(dataList, -1, -1, true);
    }

    public void setDataList(List<T> dataList, int position, int totalNum, boolean refresh) {
        if (!isAdded()) return;
        // mDataList is stored even while scrolling, but in that case showing it, setting the page
        // data and stopping the refresh indicator are all skipped.
        if (refresh) {
            mDataList = dataList;

            // 滚动中，不更新数据
            if (mScrollState != RecyclerView.SCROLL_STATE_IDLE) return;
            mMarketDataList = null;
            if (mDataList == null || mDataList.isEmpty()) {
                showEmptyView();
            } else {
                // Because sortDataByRefreshData returns true here, the local sortData runs only if
                // a subclass overrides it to return false.
                if (!sortDataByRefreshData()) {
                    sortData(mDataList, mSortColumnIndex, mSortType);
                }
                sortMarketData(mDataList);
                showRecycleView();
            }
            mListView.setPageData(mDataList, position, totalNum);
        } else {
            if (mDataList == null || mDataList.size() == 0) {
                showErrorView();
            }
        }
        mListView.getRefreshLayout().stop();
    }

    @Override
    public int itemHeight() {
        return 0;
    }

    /**
     * true keeps the order the data arrived in, so setDataList skips sortData.
     */
    @Override
    public boolean sortDataByRefreshData() {
        return true;
    }
}
