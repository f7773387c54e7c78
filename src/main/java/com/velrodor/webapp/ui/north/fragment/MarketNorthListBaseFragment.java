/*
 * Provides a shared base for paged fixed-column market lists. Rows are requested in pages of
 * REQUEST_NUMBER, each non-fixed column cell is filled through the subclass's updateView, and
 * clicking a row opens a stock list. requestScrollData records the offset of the page being loaded
 * in mFromPosition, and onItemClick subtracts that offset before indexing mMarketDataList, so a
 * subclass that overrides requestScrollData must call super. updateMarketData copies rank and name
 * from FundFlowStats rows into the setCode and code fields of Session2.
 */
package com.velrodor.webapp.ui.north.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velrodor.common.fragment.DGFixedColumnBaseFragment;

import java.util.List;

import app.market.chip.MarketNavigator;
import app.fundflow.FundFlowStats;
import app.quote.model.Session2;

import app.res.ColorRes2;
import resources.LayoutRes2;
import app.res2.ResourceIds;

public abstract class MarketNorthListBaseFragment<T> extends DGFixedColumnBaseFragment<T> {
    /**
     * Page size for every history request; the subclass also uses it as the cap on the total when
     * paging is off.
     */
    protected static final int REQUEST_NUMBER = 30;
    protected int mFromPosition = 0;     // 分页的起始位置
    protected boolean mLoadByPage = true; // 是否分页加载，默认分页

    @Override
    public int getRequestNum() {
        return REQUEST_NUMBER;
    }

    @Override
    public void onBindOtherView(View itemView, T data, int position) {
        // Column 0 is the fixed column built by onCreateFixedView, so the loop starts at 1, and
        // each cell is found by its title string used as a view tag. A null row shows "--" in the
        // divider color in every cell.
        int titleNum = mListTitles.length;
        for (int i = 1; i < titleNum; i++) {
            TextView tvView = itemView.findViewWithTag(mListTitles[i]);
            if (data == null) {
                tvView.setText("--");
                tvView.setTextColor(getResources().getColor(ColorRes2.up_base_color_divider_line));
            } else {
                updateView(tvView, i, data);
            }
        }
    }

    @Override
    public View onCreateBottomView(Context context, ViewGroup parent) {
        return LayoutInflater.from(getContext()).inflate(LayoutRes2.fragment_optional_bottom, parent, false);
    }

    @Override
    public View onCreateFixedView(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(getContext()).inflate(LayoutRes2.fragment_optional_fixed_item, parent, false);
        view.setLayoutParams(getTitleLayoutParams(0));
        return view;
    }

    @Override
    public void onItemClick(List<T> data, int position) {
        // Example: after a page loaded from offset 30, a click at position 32 maps to index 2 of
        // mMarketDataList. Indexes outside the list are ignored.
        int realClickPosition = position - mFromPosition;           //计算真实点击的位置
        if (mMarketDataList != null && realClickPosition >= 0 && realClickPosition < mMarketDataList.size()) {
            MarketNavigator.openStockList(getContext(), mMarketDataList, realClickPosition);
        }
    }

    @Override
    public void requestScrollData(int position) {
        mFromPosition = position;               // 记录页数开始的位置
    }

    @Override
    public boolean sortDataByRefreshData() {
        return true;
    }

    @Override
    public boolean supportLoadByPage() {
        return true;
    }

    @Override
    protected void updateFirstTitleView(TextView firstTitleView) {
        // The first title gets no click handler, no compound drawables and left padding only.
        firstTitleView.setOnClickListener(null);
        firstTitleView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        firstTitleView.setPadding(getResources().getDimensionPixelSize(ResourceIds.thirdResId), 0, 0, 0);
    }

    @Override
    public void updateMarketData(T data, Session2 marketData) {
        // Data of any other type leaves marketData unchanged.
        if (data instanceof FundFlowStats) {
            FundFlowStats upBlockHotDetail = (FundFlowStats) data;
            marketData.setCode = upBlockHotDetail.getRank();
            marketData.code = upBlockHotDetail.getName();
        }
    }
}
