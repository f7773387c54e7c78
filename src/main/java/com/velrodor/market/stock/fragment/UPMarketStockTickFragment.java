/*
 * Shows a scrolling list of recent trades for one quote, each with time, price, volume and a B or
 * S flag. startRefreshData asks an UPMarketMonitorAgent for up to 100 entries under request id 0,
 * and stopRefreshData removes that same id. Each default-mode result replaces the adapter's list
 * and keeps the view pinned to the newest entry if the user was already at the end. setData passes
 * the quote to the adapter only for precision and colour reference, and skips it while the
 * adapter's quote has a non-zero reference price and the same precision. Loading, error and empty
 * views are switched around the list as results succeed or fail.
 */
package com.velrodor.market.stock.fragment;

import app.quote.api.Metrics;
import app.quote.model.MarketDataResult;
import app.quote.model.QuoteCallback;
import app.quote.model.Session2;
import app.quote.model.StockQuoteData;
import app.util3.DoubleUtils;
import app.util3.NumberFormatter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.market.ChangeColors;
import app.market.TextFormats;
import app.market.chip.MarketNavigator;

import com.velrodor.market.MarketLayoutIds;
import com.velrodor.market.MarketViewIds;
import com.velrodor.market.SecondaryResIds;
import com.velrodor.sdk.market.UPMarketMonitorAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 实时成交行情界面
 */
@SuppressLint("ClickableViewAccessibility")
public class UPMarketStockTickFragment extends UPMarketStockBaseFragment implements View.OnClickListener {

    /**
     * Caches the text views of one trade row so binding avoids repeated lookups.
     */
    private class MyHolder extends RecyclerView.ViewHolder {
        final TextView time;
        final TextView price;
        final TextView vol;
        final TextView flag;
        final View rootView;

        MyHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            time = itemView.findViewById(MarketViewIds.tickTime);
            price = itemView.findViewById(MarketViewIds.tickPrice);
            vol = itemView.findViewById(MarketViewIds.tickVol);
            flag = itemView.findViewById(MarketViewIds.tickFlag);
        }
    }

    private class MyAdapter extends RecyclerView.Adapter<MyHolder> {
        /**
         * Owned by the adapter; setData copies entries into it rather than keeping the caller's
         * list.
         */
        final List<Metrics> mTickDataList;
        final Context mContext;
        /**
         * The quote used for price precision and colour reference. It is separate from the
         * fragment's own mData and can be replaced on its own through setData(Session2).
         */
        private Session2 mData;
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
         * True means the adapter's current data is still good enough and setData can skip it. It
         * stays false until a reference price (refPrice or prevSettlePrice) is non-zero, so updates
         * keep flowing until one arrives.
         */
        public boolean isDataValid(Session2 data) {
            if (null == mData) {
                return false;
            }
            if (DoubleUtils.allNearZero(mData.refPrice)
                    && DoubleUtils.allNearZero(mData.prevSettlePrice)) {
                return false;
            }
            return null != data
                    && data.precision == mData.precision;
        }

        public boolean isEmpty() {
            return mTickDataList.isEmpty();
        }

        /**
         * Updates only the quote and keeps the trade list, so rows are bound again with the new
         * precision and reference price.
         */
        public void setData(Session2 data) {
            if (null == data) {
                return;
            }
            mData = data;
            notifyDataSetChanged();
        }

        /**
         * Replaces the whole list, and a null list empties it. A null quote leaves both the list
         * and the quote untouched.
         */
        public void setData(Session2 data, List<Metrics> tickDataList) {
            if (null == data) {
                return;
            }

            mTickDataList.clear();
            if (null != tickDataList) {
                mTickDataList.addAll(tickDataList);
            }
            mData = data;
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(@NonNull MyHolder holder, int position) {
            // Rows bind nothing until a quote has been set, since precision and the reference
            // price come from it.
            Metrics tickData = mTickDataList.get(position);
            if (null == mData
                    || null == tickData) {
                return;
            }

            holder.time.setText(TextFormats.formatMinutes(tickData.kind));

            holder.price.setText(NumberFormatter.formatDecimal(tickData.mean, mData.precision));
            holder.vol.setText(NumberFormatter.formatVolume(tickData.total));
            // Same rule as the five-level view: these ids or categories colour against
            // prevSettlePrice.
            if (mData.setCode == 8
                    || mData.category == 13
                    || mData.category == 23) {
                holder.price.setTextColor(ChangeColors.colorForChange(mContext, tickData.mean, mData.prevSettlePrice));
            } else {
                holder.price.setTextColor(ChangeColors.colorForChange(mContext, tickData.mean, mData.refPrice));
            }
            // 类别14不显示买卖方向
            if (mData.category == 14) {
                holder.flag.setVisibility(View.INVISIBLE);
            } else if (tickData.flags == 0) {
                holder.flag.setText("B");
                holder.flag.setTextColor(ChangeColors.getRiseColor(mContext));
            } else {
                holder.flag.setText("S");
                holder.flag.setTextColor(ChangeColors.getFallColor(mContext));
            }
        }

        @NonNull
        @Override
        public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(MarketLayoutIds.tickItem, parent, false);
            return new MyHolder(view);
        }
    }

    private int mTvSize;
    private int mTvSmallSize;

    private View mLoadingView;
    private View mErrorView;
    private View mEmptyView;

    private RecyclerView mListView;
    private MyAdapter mAdapter;

    private UPMarketMonitorAgent mMonitor;

    /**
     * 展示错误视图
     */
    private void showErrorView() {
        // The error view appears only when neither the list nor the empty view is showing, so a
        // failed refresh after a good one keeps the old list visible.
        if (mListView.getVisibility() != View.VISIBLE
                && mEmptyView.getVisibility() != View.VISIBLE) {
            mErrorView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 更新界面
     *
     * @param data 行情数据
     */
    private void updateView(List<Metrics> data) {
        // A null or empty result hides the list and shows the empty view; the adapter keeps its
        // old entries.
        if (data == null || data.isEmpty()) {
            mListView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
        } else {
            mListView.setVisibility(View.VISIBLE);
            mEmptyView.setVisibility(View.GONE);
            // Checked before setData so that the first filled list jumps to its last entry; for
            // example, 100 entries scroll to position 99.
            boolean isEmpty = mAdapter.isEmpty();
            mAdapter.setData(mData, data);
            if (isEmpty) {
                // initView installs a LinearLayoutManager, and this cast relies on it.
                LinearLayoutManager layoutManager = (LinearLayoutManager) mListView.getLayoutManager();
                layoutManager.scrollToPosition(mAdapter.getItemCount() - 1);
            }
        }
    }

    @Override
    public int getFragmentLayoutId() {
        return MarketLayoutIds.tickFragment;
    }

    @Override
    public void initView(View rootView) {
        // Created here, so startRefreshData does nothing before initView has run.
        mMonitor = new UPMarketMonitorAgent(getContext());
        mListView = rootView.findViewById(MarketViewIds.tickList);
        mEmptyView = rootView.findViewById(MarketViewIds.tickEmpty);
        mErrorView = rootView.findViewById(MarketViewIds.tickError);
        mLoadingView = rootView.findViewById(MarketViewIds.tickLoading);
        rootView.findViewById(MarketViewIds.tickMore).setOnClickListener(this);
        mTvSmallSize = getResources().getDimensionPixelSize(SecondaryResIds.tickSmallTextSize);
        mTvSize = getResources().getDimensionPixelSize(SecondaryResIds.tickTextSize);

        mListView.setLayoutManager(new LinearLayoutManager(getContext()));
        mErrorView.setOnClickListener(this);

        mAdapter = new MyAdapter(getContext());
        mListView.setAdapter(mAdapter);
        mListView.setNestedScrollingEnabled(false);
        // Same gesture handling as the ten-level ladder: the parent is told not to intercept on
        // ACTION_DOWN, and returning false keeps the list's own scrolling.
        mListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                }
                return false;
            }
        });
    }


    @Override
    public void onClick(View v) {
        // Retrying from the error view hides it, shows loading and fetches again; loading is
        // hidden again when the result arrives.
        if (v.getId() == MarketViewIds.tickError) {
            mErrorView.setVisibility(View.GONE);
            mLoadingView.setVisibility(View.VISIBLE);
            startRefreshData();
        } else if (v.getId() == MarketViewIds.tickMore) {
            // Opens the full trade list for the quote held in mData.
            MarketNavigator.openTransList(getContext(), mData, 0);
        }
    }

    @Override
    public void setData(Session2 data) {
        super.setData(data);
        // Skipped before initView, and while isDataValid finds the adapter's quote still usable,
        // which avoids a full rebind on every quote push.
        if (null == mAdapter
                || mAdapter.isDataValid(data)) {
            return;
        }
        mAdapter.setData(data);
    }

    @Override
    public void startRefreshData() {
        if (null == mMonitor
                || null == mData) {
            return;
        }
        StockQuoteData stockData = new StockQuoteData(mData.setCode, mData.code);
        // Asks for 100 entries.
        stockData.setWantNum(100);
        // Request id 0 is the one stopRefreshData removes.
        mMonitor.fetchCode7(0, stockData, new QuoteCallback() {
            @Override
            public void onResult(MarketDataResult data) {
                if (!isAdded()) {
                    return;
                }

                // Loading is hidden on every result, whether it succeeds or not.
                mLoadingView.setVisibility(View.GONE);
                if (data.isDefaultMode()) {
                    mErrorView.setVisibility(View.GONE);
                    LinearLayoutManager layoutManager = (LinearLayoutManager) mListView.getLayoutManager();
                    // Measured before the update. With 100 entries and last visible 99, isAtBottom
                    // is true; with last visible 60 it is false and the scroll position is left
                    // alone. With an empty adapter the position is -1, which still counts as at
                    // the bottom.
                    int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                    boolean isAtBottom = lastVisibleItem >= mAdapter.getItemCount() - 1;
                    updateView(data.getSortList());
                    if (isAtBottom) {
                        int lastDataPosition = mAdapter.getItemCount() - 1;
                        // Scrolls only when the newest entry is not already the last visible one,
                        // so the list follows new trades.
                        if (lastVisibleItem != lastDataPosition) {
                            layoutManager.scrollToPosition(lastDataPosition);
                        }
                    }
                } else {
                    showErrorView();
                }
            }
        });
    }

    @Override
    public void stopRefreshData() {
        // Removes request id 0, the request registered in startRefreshData.
        mMonitor.removeItem(0);
    }
}
