/*
 * Shows up to three stocks for one abnormal-move list (high, low or AM type, chosen by mBusiness),
 * with name, price, change and a type-specific value line on each row. startRefreshData asks
 * UPMarketMonitorAgent for three entries keyed by mBusiness. Its callback either fills the rows
 * through setChangesData or falls back to showErrorView, and stopRefreshData removes the same key.
 * Rows, dividers and text views sit in parallel three-slot arrays indexed by row. mDataList keeps
 * the shown stocks in the same order, so a tap on row i opens the stock list at position i.
 * initView must run before any refresh, because it assigns every view field.
 */
package com.velrodor.market.hq.fragment.abnormal;

import app.quote.api.Node;
import app.quote.model.MarketDataResult;
import app.quote.model.QuoteCallback;
import app.quote.model.Session2;
import app.quote.model.StockQuoteData;
import app.market.ChangeColors;
import app.market.chip.MarketNavigator;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.velrodor.common.UrlRouter;
import com.velrodor.common.util.ChangeFormatUtil;
import app.market.chip.StockTextUtil;
import com.velrodor.common.widget.UPEmptyView;
import com.velrodor.market.MarketBaseFragment;
import com.velrodor.market.MarketLayoutIds;
import com.velrodor.market.MarketStringRes;
import com.velrodor.market.MarketViewIds;
import com.velrodor.sdk.market.UPMarketMonitorAgent;

import java.util.ArrayList;
import java.util.List;

public class MarketStockAbnormalListFragment extends MarketBaseFragment implements View.OnClickListener {
    /**
     * Each of these arrays is built with three views, and slot i of every array belongs to row i,
     * so the loops use mItemViews.length as the shared bound.
     */
    private TextView[] mNameViews;
    private TextView[] mNowPriceViews;
    private TextView[] mChangeRatioViews;
    private TextView[] mAMViews;
    private View[] mItemViews;
    private View[] mItemDividers;
    private View mContentLayout;
    private UPEmptyView mErrorView;
    private View mLoadingView;
    private UPMarketMonitorAgent mMonitor;
    /**
     * Stocks shown in the rows, in row order; null until the first non-empty result, then cleared
     * and refilled in place by each update and emptied by showEmptyView.
     */
    private ArrayList<Session2> mDataList;

    public static final int LIST_TYPE_HIGH = 1;
    public static final int LIST_TYPE_LOW = 2;
    public static final int LIST_TYPE_AM = 3;
    /**
     * One of the LIST_TYPE_ values; it picks the title and value text, and it is also the request
     * code and the monitor key handed to mMonitor.
     */
    private int mBusiness;

    /**
     * The type goes both into the field and into the arguments bundle; a fragment recreated by the
     * system starts with the field at 0 and gets the value back from the bundle in initView.
     */
    public static MarketStockAbnormalListFragment newInstance(int business) {
        MarketStockAbnormalListFragment fragment = new MarketStockAbnormalListFragment();
        fragment.mBusiness = business;
        Bundle args = new Bundle();
        args.putInt("business", business);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public int getFragmentLayoutId() {
        return MarketLayoutIds.market_stock_abnormal_list;
    }

    private String getLastTitle () {
        // LIST_TYPE_LOW and LIST_TYPE_AM get their own titles; any other value, including 0, falls
        // through to the high title.
        return getString(mBusiness ==  LIST_TYPE_LOW ? MarketStringRes.abnormal_title_low: mBusiness == LIST_TYPE_AM ? MarketStringRes.abnormal_title_am : MarketStringRes.abnormal_title_high);
    }
    @Override
    public void initView(View containerView) {
        if (getArguments() != null) {
            mBusiness = getArguments().getInt("business", mBusiness);
        }
        mMonitor = new UPMarketMonitorAgent(getContext());
        ((TextView) containerView.findViewById(MarketViewIds.abnormal_title)).setText(getLastTitle());
        mItemViews = new View[]{
                containerView.findViewById(MarketViewIds.abnormal_item_1),
                containerView.findViewById(MarketViewIds.abnormal_item_2),
                containerView.findViewById(MarketViewIds.abnormal_item_3),
        };

        for (int i = 0; i < mItemViews.length; ++i) {
            // The row index is stored as the tag so onClick can turn a tapped row back into its
            // mDataList position.
            mItemViews[i].setTag(i);
            mItemViews[i].setOnClickListener(this);
        }

        mItemDividers = new View[]{
                containerView.findViewById(MarketViewIds.abnormal_divider_1),
                containerView.findViewById(MarketViewIds.abnormal_divider_2),
                containerView.findViewById(MarketViewIds.abnormal_divider_3),
        };

        containerView.findViewById(MarketViewIds.abnormal_more).setOnClickListener(this);

        mNameViews = new TextView[]{
                containerView.findViewById(MarketViewIds.abnormal_name_1),
                containerView.findViewById(MarketViewIds.abnormal_name_2),
                containerView.findViewById(MarketViewIds.abnormal_name_3),
        };

        mNowPriceViews = new TextView[]{
                containerView.findViewById(MarketViewIds.abnormal_price_1),
                containerView.findViewById(MarketViewIds.abnormal_price_2),
                containerView.findViewById(MarketViewIds.abnormal_price_3),
        };

        mChangeRatioViews = new TextView[]{
                containerView.findViewById(MarketViewIds.abnormal_change_ratio_1),
                containerView.findViewById(MarketViewIds.abnormal_change_ratio_2),
                containerView.findViewById(MarketViewIds.abnormal_change_ratio_3),
        };
        mAMViews = new TextView[]{
                containerView.findViewById(MarketViewIds.abnormal_am_1),
                containerView.findViewById(MarketViewIds.abnormal_am_2),
                containerView.findViewById(MarketViewIds.abnormal_am_3),
        };

        mContentLayout = containerView.findViewById(MarketViewIds.abnormal_content);
        // Content stays hidden until a successful result; showErrorView relies on this to decide
        // whether a failure may take over the screen.
        mContentLayout.setVisibility(View.GONE);

        mErrorView = containerView.findViewById(MarketViewIds.abnormal_error_view);
        // The listener reads mLoadingView only when tapped, after initView has assigned it below.
        // A retry hides the error, shows loading and refetches with argument 0.
        mErrorView.setTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mErrorView.setVisibility(View.GONE);
                mLoadingView.setVisibility(View.VISIBLE);
                startRefreshData(0);
            }
        });
        mLoadingView = containerView.findViewById(MarketViewIds.abnormal_loading);
    }
    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == MarketViewIds.abnormal_more) {
            UrlRouter.openUrl(getContext(), "");
        } else if (id == MarketViewIds.abnormal_item_1 || id == MarketViewIds.abnormal_item_2 || id == MarketViewIds.abnormal_item_3) {
            // Placeholder rows have no entry in mDataList, so taps outside the list are ignored.
            final int position = (int) v.getTag();
            if (mDataList != null && position < mDataList.size()) {
                MarketNavigator.openStockList(getContext(), mDataList, position);
            }
        }
    }

    private void setChangesData(List<Node> changesList) {
        // A null or empty list shows the placeholder rows instead of hiding the content.
        if (changesList == null || changesList.isEmpty()) {
            showEmptyView();
            return;
        }

        // The same list is reused across updates, so click positions always index the latest
        // result.
        if (mDataList == null) {
            mDataList = new ArrayList<>(changesList.size());
        } else {
            mDataList.clear();
        }

        for (int i = 0; i < mItemViews.length; ++i) {
            // Rows past the end of a short list become INVISIBLE and keep their space: with two
            // entries, row 2 is hidden and mDataList ends up holding two items. A list longer than
            // three is cut to its first three entries, because the loop runs over the rows.
            if (changesList.size() < mItemViews.length && i >= changesList.size()) {
                mItemViews[i].setVisibility(View.INVISIBLE);
                mItemDividers[i].setVisibility(View.INVISIBLE);
            } else {
                mItemViews[i].setVisibility(View.VISIBLE);
                mItemDividers[i].setVisibility(View.VISIBLE);
                Node changes = changesList.get(i);
                mDataList.add(changes.target);

                mNameViews[i].setText(changes.target.name);
                mNowPriceViews[i].setText(ChangeColors.formatValue(changes.target.nowPrice, 2));
                // The price takes the colour of the change ratio rather than one of its own, so
                // price and change always share a colour.
                mNowPriceViews[i].setTextColor(ChangeColors.colorFor(getContext(), changes.target.changeRatio));
                mChangeRatioViews[i].setText(StockTextUtil.formatSignedPercent(changes.target.changeRatio, changes.target.change));
                mChangeRatioViews[i].setTextColor(ChangeColors.colorFor(getContext(), changes.target.changeRatio));
                // The value line formats the entry id with a string picked by the same list type
                // as the title.
                String am = "";
                if (mBusiness ==  LIST_TYPE_LOW) {
                    am = getString(MarketStringRes.abnormal_value_low, changes.id);
                } else if (mBusiness ==  LIST_TYPE_AM) {
                    am = getString(MarketStringRes.abnormal_value_am, changes.id);
                } else {
                    am = getString(MarketStringRes.abnormal_value_high, changes.id);
                }
                mAMViews[i].setText(am);
            }
        }

    }

    /**
     * Shows all three rows with "--" and the neutral colour for 0.0. Rows stay non-clickable in
     * effect, because mDataList is cleared and onClick ignores taps outside it.
     */
    private void showEmptyView() {
        mErrorView.setVisibility(View.GONE);
        if (mDataList != null) {
            mDataList.clear();
        }
        for (int i = 0; i < mItemViews.length; ++i) {
            mItemViews[i].setVisibility(View.VISIBLE);
            mItemDividers[i].setVisibility(View.VISIBLE);

            mNameViews[i].setText("--");
            mNowPriceViews[i].setText("--");
            mNowPriceViews[i].setTextColor(ChangeColors.colorFor(getContext(), 0.0));
            mChangeRatioViews[i].setText("--");
            mChangeRatioViews[i].setTextColor(ChangeColors.colorFor(getContext(), 0.0));
            mAMViews[i].setText("--");
        }
    }

    private void showErrorView() {
        // Once content has been shown, a failed refresh leaves the last data on screen instead of
        // covering it with the network error.
        if (mContentLayout.getVisibility() == View.VISIBLE) {
            return;
        }
        mErrorView.showType(UPEmptyView.UPEmptyType.UPEmptyTypeNetwork);
    }

    @Override
    public void startRefreshData(int arg) {
        super.startRefreshData(arg);

        StockQuoteData quoteData = new StockQuoteData();
        quoteData.setCode(mBusiness);
        quoteData.setWantNum(3);
        mMonitor.fetchCode57(mBusiness, quoteData, new QuoteCallback() {
            @Override
            public void onResult(MarketDataResult dataResult) {
                // The result can arrive after the fragment is detached; returning here keeps it
                // from touching views or calling getString without a host.
                if (!isAdded()) {
                    return;
                }

                mLoadingView.setVisibility(View.GONE);
                // isDefaultMode counts as success. The error view is hidden and the content shown
                // before the rows are filled, so even an empty result shows the placeholder rows.
                // In either case the loading view goes away first.
                if (dataResult.isDefaultMode()) {
                    mErrorView.setVisibility(View.GONE);
                    mContentLayout.setVisibility(View.VISIBLE);
                    setChangesData(dataResult.getNewsList());
                } else {
                    showErrorView();
                }
            }
        });
    }

    @Override
    public void stopRefreshData() {
        super.stopRefreshData();
        // Uses mBusiness, the same key passed to fetchCode57, so the request for this list type
        // stops.
        mMonitor.removeItem(mBusiness);
    }
}
