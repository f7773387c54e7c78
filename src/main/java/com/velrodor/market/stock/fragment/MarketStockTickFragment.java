/*
 * Shows tick-by-tick trades for one instrument in a RecyclerView with pull-to-refresh and
 * load-more. A tap on the error view, a pull, or a load-more goes through startRefreshData to
 * getTickData, which requests the latest wantNum ticks through Messenger.dispatchType7. The
 * callback switches between the loading, empty, error and list views and replaces the adapter's
 * data. Load-more enlarges the requested window and fetches it again in full rather than appending
 * to it. The adapter shows the list newest first and colors each price against a base price chosen
 * by market.
 */
package com.velrodor.market.stock.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util3.NumberFormatter;
import app.market.ChangeColors;
import app.market.TextFormats;
import app.quote.model.MarketDataResult;
import app.quote.model.Messenger;
import app.quote.model.QuoteCallback;
import app.quote.model.Session2;
import app.quote.model.StockQuoteData;
import app.quote.api.Metrics;

import com.velrodor.base2.ui.refresh.UPRefreshLayout;
import com.velrodor.common.widget.UPCommonFragment;
import app.res.ColorRes2;
import com.velrodor.market.MarketLayoutIds;
import com.velrodor.market.MarketStringRes;
import com.velrodor.market.MarketViewIds;
import com.velrodor.market.SecondaryResIds;

import java.util.ArrayList;
import java.util.List;

/**
 * 逐笔成交
 *
 */
public class MarketStockTickFragment extends UPCommonFragment implements View.OnClickListener, UPRefreshLayout.RefreshListener {

    private RecyclerView mListView;

    private View mEmptyView;
    private View mErrorView;
    private View mLoadingView;

    private UPRefreshLayout mRefreshLayout;
    private MyAdapter mAdapter;
    private Session2 mData;
    /**
     * The size of the requested tick window: it starts at 500 and only grows, by 500 per load-more
     * (1000, then 1500). Pull-to-refresh and retry keep the current size.
     */
    private int wantNum = 500;

    public MarketStockTickFragment() {
    }

    /**
     * The session is held only in the field, not in the arguments; while mData is null,
     * getTickData returns without sending a request.
     */
    public static MarketStockTickFragment instance(Session2 data) {
        MarketStockTickFragment fragment = new MarketStockTickFragment();
        fragment.mData = data;
        return fragment;
    }

    @Override
    public int getFragmentLayoutId() {
        return MarketLayoutIds.tickFragment;
    }

    @Override
    public String getFragmentTitle(Context context) {
        return context.getString(MarketStringRes.tickTitle);
    }

    @Override
    public void initView(View view) {
        mListView = (RecyclerView) view.findViewById(MarketViewIds.tickList);
        mEmptyView = view.findViewById(MarketViewIds.tickEmpty);
        mErrorView = view.findViewById(MarketViewIds.tickError);
        mLoadingView = view.findViewById(MarketViewIds.tickLoading);
        mRefreshLayout = (UPRefreshLayout) view.findViewById(MarketViewIds.tickRefreshLayout);
        // Load-more starts enabled; each successful non-empty result then enables or disables it
        // based on its size.
        mRefreshLayout.setRefreshEnabled(true);
        mRefreshLayout.setLoadMoreEnabled(true);
        mRefreshLayout.setRefreshListener(this);

        mListView.setLayoutManager(new LinearLayoutManager(getContext()));
        mErrorView.setOnClickListener(this);
        mAdapter = new MyAdapter(getContext());
        mListView.setAdapter(mAdapter);

    }

    @Override
    public void onClick(View v) {
        // Hides the error view before retrying; the loading view is not shown again here.
        mErrorView.setVisibility(View.GONE);
        startRefreshData(1); // 请求数据
    }

    @Override
    public void onLoadMore(UPRefreshLayout layout) {
        startRefreshData(4);
    }

    @Override
    public void onRefresh(UPRefreshLayout layout) {
        startRefreshData(2);
    }

    @Override
    public void startRefreshData(int type) {
        // Codes 1 (retry or initial load) and 2 (pull refresh) request the current window, code 4
        // (load more) widens it first, and any other code is ignored.
        switch (type) {
            case 1:
            case 2:
                getTickData();
                break;
            case 4:
                wantNum += 500;
                getTickData();
                break;
        }
    }

    private void getTickData() {
        if (mData == null) {
            return;
        }
        // A fresh request is built each time from the set code and code, with the current wantNum
        // as its size.
        StockQuoteData data = new StockQuoteData(mData.setCode, mData.code);
        data.setWantNum(wantNum);
        Messenger.dispatchType7(getContext(), data, new QuoteCallback() {
            @Override
            public void onResult(MarketDataResult resolve) {
                // The reply can arrive after the fragment is detached; the callback then returns
                // before touching any views.
                if (!isAdded()) {
                    return;
                }
                mLoadingView.setVisibility(View.GONE);
                // Stops the refresh and load-more indicators whatever the outcome, so neither
                // keeps spinning after a failure.
                mRefreshLayout.stop();
                //逐笔
                if (resolve.isDefaultMode()) {
                    mErrorView.setVisibility(View.GONE);
                    List<Metrics> metrics = resolve.getSortList();
                    if (metrics == null || metrics.isEmpty()) {
                        mListView.setVisibility(View.GONE);
                        mEmptyView.setVisibility(View.VISIBLE);
                    } else {
                        mListView.setVisibility(View.VISIBLE);
                        mEmptyView.setVisibility(View.GONE);
                        // Load-more stays enabled only when the result filled the requested
                        // window; for example, 730 ticks against a wantNum of 1000 means no more
                        // history, so load-more is turned off.
                        mRefreshLayout.setLoadMoreEnabled(metrics.size() >= wantNum);
                        mAdapter.setData(metrics);
                    }

                } else if (mAdapter.getItemCount() == 0) {
                    // A failed request shows the error view only when nothing is displayed yet; if
                    // rows are already shown, they stay and the failure is silent.
                    mListView.setVisibility(View.GONE);
                    mEmptyView.setVisibility(View.GONE);
                    mErrorView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private class MyAdapter extends RecyclerView.Adapter<MyHolder> {

        final Context mContext;
        final List<Metrics> mTickDataList;
        //价格项目之间的padding
        final int mPricePadding;
        final int mVolPadding;

        MyAdapter(Context context) {
            mContext = context;
            mTickDataList = new ArrayList<>();
            mPricePadding = context.getResources().getDimensionPixelSize(SecondaryResIds.tickPricePadding);
            mVolPadding = context.getResources().getDimensionPixelSize(SecondaryResIds.tickVolPadding);
        }

        @Override
        public int getItemCount() {
            return mTickDataList.size();
        }

        /**
         * Copies the given ticks into the adapter's own list, replacing the previous content; null
         * clears the list.
         */
        public void setData(List<Metrics> tickDataList) {
            mTickDataList.clear();
            if (tickDataList != null) {
                mTickDataList.addAll(tickDataList);
            }
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(@NonNull MyHolder holder, int position) {
            //逐笔顺序反转
            int index = mTickDataList.size() - 1 - position;
            // The last element of the list is shown at the top: with 3 ticks, position 0 reads
            // index 2 and position 2 reads index 0.
            Metrics data = mTickDataList.get(index);
            if (mData != null && data != null) {
                holder.time.setText(TextFormats.formatMinutes(data.kind));
                holder.price.setText(NumberFormatter.formatDecimal(data.mean, mData.precision));
                holder.vol.setText(NumberFormatter.formatVolume(data.total));
                //涨跌幅颜色，部分市场以另一基准价比较
                if (mData.setCode == 8 || mData.category == 13 || mData.category == 23) {
                    // When setCode is 8 or category is 13 or 23, prices compare with
                    // prevSettlePrice, otherwise with refPrice; a price equal to its base gets the
                    // neutral primary color.
                    if (data.mean == mData.prevSettlePrice) {
                        holder.price.setTextColor(ContextCompat.getColor(mContext, ColorRes2.textPrimary));
                    } else {
                        holder.price.setTextColor(ChangeColors.colorForChange(mContext, data.mean, mData.prevSettlePrice));
                    }
                } else {
                    if (data.mean == mData.refPrice) {
                        holder.price.setTextColor(ContextCompat.getColor(mContext, ColorRes2.textPrimary));
                    } else {
                        holder.price.setTextColor(ChangeColors.colorForChange(mContext, data.mean, mData.refPrice));
                    }
                }
                //买卖方向，部分市场不显示
                if (mData.category == 14) {
                    // Category 14 hides the direction flag; INVISIBLE keeps its layout space,
                    // unlike GONE.
                    holder.flag.setVisibility(View.INVISIBLE);
                } else {
                    // A flags value of 0 is shown as "B" in the rise color, and any other value as
                    // "S" in the fall color.
                    if (data.flags == 0) {
                        holder.flag.setText("B");
                        holder.flag.setTextColor(ChangeColors.getRiseColor(mContext));
                    } else {
                        holder.flag.setText("S");
                        holder.flag.setTextColor(ChangeColors.getFallColor(mContext));
                    }
                }

                //价格长度达到6位时不留padding
                if (holder.price.getText().length() >= 6) {
                    // The formatted price text decides the layout: "12.345" (6 characters) drops
                    // both paddings, while "9.87" keeps them. Both branches set padding, so a
                    // recycled holder never keeps the padding of an earlier row.
                    holder.price.setPadding(0, 0, 0, 0);
                    holder.vol.setPadding(0, 0, 0, 0);
                } else {
                    holder.price.setPadding(mPricePadding, 0, 0, 0);
                    holder.vol.setPadding(0, 0, mVolPadding, 0);
                }
            }
        }

        @NonNull
        @Override
        public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches the item view itself.
            View view = LayoutInflater.from(mContext).inflate(MarketLayoutIds.tickItem, parent, false);
            return new MyHolder(view);
        }
    }

    private class MyHolder extends RecyclerView.ViewHolder {
        //时间
        final TextView time;
        //成交价
        final TextView price;
        //成交量
        final TextView vol;
        // 买卖方向
        final TextView flag;

        final View rootView;

        /**
         * Looks up the four text views once per holder, so binding does not search the view tree
         * again.
         */
        MyHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            time = (TextView) rootView.findViewById(MarketViewIds.tickTime);
            price = (TextView) rootView.findViewById(MarketViewIds.tickPrice);
            vol = (TextView) rootView.findViewById(MarketViewIds.tickVol);
            flag = (TextView) rootView.findViewById(MarketViewIds.tickFlag);
        }
    }
}
