/*
 * Hosts the intraday and trend money fragments, plus a gene fragment only for categories that
 * StockUtils.isCategory1To4 accepts. initView creates the first two and commits them in one
 * transaction. initGeneFragment runs from initView and again from initWithData, because it does
 * nothing while mData is null. setData and setActiveState pass their values to every child that
 * exists. The intro control opens a dialog whose flag is true when setCode is 2 or 64.
 */
package com.velrodor.market.stock.fragment;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentTransaction;

import app.quote.model.Session2;

import com.velrodor.common.util.StockUtils;
import com.velrodor.market.MarketBaseFragment;
import com.velrodor.market.MarketLayoutIds;
import com.velrodor.market.MarketStringRes;
import com.velrodor.market.ViewIds;
import com.velrodor.market.view.UPMarketStockMoneyIntroDialog;

/**
 * 个股资金
 *
 */
public class MarketStockMoneyFragment extends MarketBaseFragment implements View.OnClickListener {
    private MarketStockMoneyDayFragment mDayMoneyFlowFragment;
    private MarketStockMoneyTrendFragment mHistoryMoneyFlowFragment;
    private MarketStockMoneyGeneFragment mStockGeneFragment;

    public static MarketStockMoneyFragment newInstance() {
        return new MarketStockMoneyFragment();
    }

    @Override
    public int getFragmentLayoutId() {
        return MarketLayoutIds.market_stock_money_fragment;
    }

    @Override
    public String getFragmentTitle(Context context) {
        return context.getString(MarketStringRes.stock_money_title);
    }

    @Override
    public void initView(View view) {
        // Children take the active state this fragment holds now; later changes reach them through
        // setActiveState.
        mDayMoneyFlowFragment = new MarketStockMoneyDayFragment();
        mDayMoneyFlowFragment.setActiveState(mIsActiveState);
        // The trend child is built with the argument 101.
        mHistoryMoneyFlowFragment = MarketStockMoneyTrendFragment.instance(101);
        mHistoryMoneyFlowFragment.setActiveState(mIsActiveState);

        view.findViewById(ViewIds.money_intro).setOnClickListener(this);
        // Both containers are filled in one transaction, and commitAllowingStateLoss does not
        // throw if the state was already saved.
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.replace(ViewIds.money_day_container, mDayMoneyFlowFragment);
        ft.replace(ViewIds.money_history_container, mHistoryMoneyFlowFragment);
        ft.commitAllowingStateLoss();

        initGeneFragment(view);
    }

    private void initGeneFragment(View view) {
        // Without mData the category is unknown, so the gene section is decided later from
        // initWithData.
        if (mData == null) {
            return;
        }
        // Only stocks for which StockUtils.isCategory1To4 returns true for minLevel get the gene
        // section; for the others, the title and container are hidden.
        if (StockUtils.isCategory1To4(mData.category)) {
            mStockGeneFragment = new MarketStockMoneyGeneFragment();
            mStockGeneFragment.setData(mData);
            mStockGeneFragment.setActiveState(mIsActiveState);
        } else {
            view.findViewById(ViewIds.money_gene_title).setVisibility(View.GONE);
            view.findViewById(ViewIds.money_gene_container).setVisibility(View.GONE);
        }
        // On a second run a new gene fragment is created, and replace swaps it into the container
        // in place of the earlier one.
        if (mStockGeneFragment != null) {
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            ft.replace(ViewIds.money_gene_container, mStockGeneFragment);
            ft.commitAllowingStateLoss();
        }
    }

    @Override
    public void initWithData(View contentView, @NonNull Session2 pageInfo) {
        super.initWithData(contentView, pageInfo);
        // This needs initView to have run, since both fields are dereferenced without a null
        // check.
        mDayMoneyFlowFragment.setData(mData);
        mHistoryMoneyFlowFragment.setData(mData);
        initGeneFragment(contentView);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIds.money_intro && mData != null) {
            // The dialog flag is true only for setCode 2 or 64, and nothing opens while mData is
            // null.
            new UPMarketStockMoneyIntroDialog(getContext(), mData.setCode == 2 || mData.setCode == 64).show();
        }
    }

    @Override
    public void startRefreshData(int duration) {

    }

    @Override
    public void stopRefreshData() {

    }

    @Override
    public void setActiveState(boolean isActiveState) {
        super.setActiveState(isActiveState);
        // The null checks cover calls made before initView has created the children.
        if (mDayMoneyFlowFragment != null) {
            mDayMoneyFlowFragment.setActiveState(isActiveState);
        }
        if (mHistoryMoneyFlowFragment != null) {
            mHistoryMoneyFlowFragment.setActiveState(isActiveState);
        }
        if (mStockGeneFragment != null) {
            mStockGeneFragment.setActiveState(isActiveState);
        }
    }

    @Override
    public void setData(Session2 data) {
        super.setData(data);
        // Data set before initView reaches the children through initWithData instead.
        if (mDayMoneyFlowFragment != null) {
            mDayMoneyFlowFragment.setData(data);
        }
        if (mHistoryMoneyFlowFragment != null) {
            mHistoryMoneyFlowFragment.setData(data);
        }
        if (mStockGeneFragment != null) {
            mStockGeneFragment.setData(data);
        }
    }
}
