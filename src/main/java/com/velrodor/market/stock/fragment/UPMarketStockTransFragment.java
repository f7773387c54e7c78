/*
 * Shows the latest trade-by-trade records of one security in a list. startRefreshData asks
 * UPMarketMonitorAgent, under request id 0, for up to 200 ticks, and each result either refills
 * MyAdapter or leads to the error view. stopRefreshData removes that same id. MyAdapter turns each
 * Telemetry into a TradeRecord, with a time label, volume in hands and a large-deal flag, and
 * colours rows against the reference price in its own copy of Session2. initView must run before
 * any refresh, because the callback uses the views and adapter set up there.
 */
package com.velrodor.market.stock.fragment;

import app.market.ChangeColors;
import app.market.TextFormats;
import app.market.chip.MarketNavigator;
import app.quote.api.Telemetry;
import app.quote.model.MarketDataResult;
import app.quote.model.QuoteCallback;
import app.quote.model.Session2;
import app.quote.model.StockQuoteData;
import app.util3.DoubleUtils;
import app.util3.NumberFormatter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.znz.goldfinger.R;
import com.velrodor.sdk.market.UPMarketMonitorAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 行情详情-成交
 */
@SuppressLint("ClickableViewAccessibility")
public class UPMarketStockTransFragment extends UPMarketStockBaseFragment implements View.OnClickListener {

    private View mLoadingView;
    private View mErrorView;
    private View mEmptyView;
    private RecyclerView mListView;

    private UPMarketMonitorAgent mMonitor;

    private MyAdapter mAdapter;

    /**
     * This is passed as the checked flag of every tick request and is set only through
     * newInstance.
     */
    private boolean mL2StrictMode = false;

    public static UPMarketStockTransFragment newInstance(boolean l2StrictMode) {
        UPMarketStockTransFragment fragment = new UPMarketStockTransFragment();
        fragment.mL2StrictMode = l2StrictMode;
        return fragment;
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.market_stock_trans_fragment;
    }

    @Override
    public void initView(View v) {
        // The monitor is created here, so startRefreshData does nothing until the view exists.
        mMonitor = new UPMarketMonitorAgent(getContext());
        mListView = (RecyclerView) v.findViewById(R.id.market_stock_trans_list_view);
        mEmptyView = v.findViewById(R.id.market_stock_empty_view);
        mErrorView = v.findViewById(R.id.market_stock_error_view);
        mLoadingView = v.findViewById(R.id.market_stock_loading_view);
        v.findViewById(R.id.market_stock_trans_more).setOnClickListener(this);
        mListView.setLayoutManager(new LinearLayoutManager(getContext()));
        mErrorView.setOnClickListener(this);

        mAdapter = new MyAdapter(getContext());
        mListView.setAdapter(mAdapter);
        // mData may still be null here. The adapter ignores null and waits for a later setData.
        mAdapter.setData(mData);
        mListView.setNestedScrollingEnabled(false);
        // On each touch-down the list asks its parent not to intercept, so the list keeps the
        // gesture. Returning false still leaves the event to the RecyclerView.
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
        // Tapping the error view retries: it swaps to the loading view and sends the request
        // again.
        if (v.getId() == R.id.market_stock_error_view) {
            mErrorView.setVisibility(View.GONE);
            mLoadingView.setVisibility(View.VISIBLE);
            startRefreshData();
        } else if (v.getId() == R.id.market_stock_trans_more) {
            MarketNavigator.openTransList(getContext(), mData, 1);
        }
    }

    @Override
    public void setData(Session2 data) {
        super.setData(data);
        // The adapter is reset only when it holds no security yet, its reference price is near
        // zero, or the price precision changed. Otherwise it keeps its current copy.
        if (mAdapter != null && !mAdapter.isDataValid(data)) {
            mAdapter.setData(data);
        }
    }

    @Override
    public void startRefreshData() {
        if (mMonitor != null && mData != null) {
            StockQuoteData stockQuoteData = new StockQuoteData(mData.setCode, mData.code);
            // The request asks for up to 200 ticks under id 0, which stopRefreshData uses to
            // remove it.
            stockQuoteData.setWantNum(200);
            stockQuoteData.setChecked(mL2StrictMode);
            mMonitor.fetchCode8(0, stockQuoteData, new QuoteCallback() {
                @Override
                public void onResult(MarketDataResult marketDataResult) {
                    mLoadingView.setVisibility(View.GONE);
                    if (marketDataResult.isDefaultMode()) {
                        mErrorView.setVisibility(View.GONE);
                        LinearLayoutManager layoutManager = (LinearLayoutManager) mListView.getLayoutManager();
                        // The bottom check is taken before the update. With an empty list,
                        // findLastVisibleItemPosition gives -1 and the count minus one is also -1,
                        // so it counts as at the bottom. If the reader was at the bottom, the view
                        // follows the last row: with 150 rows and row 149 visible, a 200-row
                        // update scrolls to 199. If they had scrolled up, the position is left
                        // alone.
                        int lastItem = layoutManager.findLastVisibleItemPosition();
                        boolean isBottonVisible = lastItem >= (mAdapter.getItemCount() - 1);
                        updateView(marketDataResult.getStepList());
                        if (isBottonVisible) {
                            int itemCount = mAdapter.getItemCount();
                            if (lastItem != itemCount - 1) {
                                layoutManager.scrollToPosition(itemCount - 1);
                            }
                        }
                    } else {
                        // Any result not in default mode counts as a failure.
                        showErrorView();
                    }
                }
            });
        }
    }

    @Override
    public void stopRefreshData() {
        // This relies on initView having run, since mMonitor is set only there. It uses the same
        // id 0 that startRefreshData registered.
        mMonitor.removeItem(0);
    }

    private void showErrorView() {
        // The error view appears only when neither the list nor the empty view is showing. That
        // way a failed refresh leaves earlier ticks or the empty notice on screen.
        if (mListView.getVisibility() != View.VISIBLE && mEmptyView.getVisibility() != View.VISIBLE) {
            mErrorView.setVisibility(View.VISIBLE);
        }
    }

    private void updateView(List<Telemetry> ticksList) {
        // A null or empty result hides the list but leaves the adapter's earlier rows in place.
        if (ticksList == null || ticksList.isEmpty()) {
            mListView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
        } else {
            mListView.setVisibility(View.VISIBLE);
            mEmptyView.setVisibility(View.GONE);
            // Emptiness is read before the refill, so only the first filled result jumps to the
            // last row.
            boolean isEmpty = mAdapter.isEmpty();
            mAdapter.setData(mData, ticksList);
            if (isEmpty) {
                ((LinearLayoutManager) mListView.getLayoutManager()).scrollToPosition(mAdapter.getItemCount() - 1);
            }
        }
    }
    /**
     * The adapter holds its own Session2 for precision, reference price and lot size, apart from
     * the fragment's mData. Its rows are rebuilt in full from each tick list.
     */
    public class MyAdapter extends RecyclerView.Adapter<ViewHolder> {

        final Context mContext;
        private Session2 mData;
        final ArrayList<TradeRecord> mDataList;
        /**
         * This is the number of shares per hand, used to turn raw volume into hands. It is 100
         * when the security gives zero or less, which also keeps the division in onBindViewHolder
         * off zero.
         */
        private int mEveryHand = 100;


        MyAdapter(Context context) {
            mContext = context;
            mDataList = new ArrayList<>();
        }

        @Override
        public int getItemCount() {
            return mDataList.size();
        }


        public boolean isDataValid(Session2 data) {
            // This is true only when a security with a non-zero reference price is already held
            // and the new one has the same precision.
            return mData != null && !DoubleUtils.allNearZero(mData.refPrice) && data != null && data.precision == mData.precision;
        }

        public boolean isEmpty() {
            return mDataList.isEmpty();
        }

        public void setData(Session2 data) {
            if (data == null) {
                return;
            }
            mData = data;
            mEveryHand = data.everyHand;
            if (mEveryHand <= 0) {
                mEveryHand = 100;
            }
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            TradeRecord data = mDataList.get(position);
            if (mData == null || data == null)
                return;
            holder.time.setText(data.time);

            holder.price.setText(NumberFormatter.formatDecimal(data.price, mData.precision));

            // Volume is split into whole hands and leftover shares. With 100 per hand, 1234 shows
            // 12 with 34 underlined and 1205 shows 12 with 05. A volume of 1200, or anything of
            // 10000 hands or more, shows just the formatted hands with no remainder.
            long vol = data.volume / mEveryHand;
            long dot = data.volume % mEveryHand;
            if (dot == 0 || vol >= 10000) {
                holder.vol.setText(NumberFormatter.formatVolume(vol));
            } else {
                holder.vol.setText(Html.fromHtml(vol + "<u>" + (dot < 10 ? ("0" + dot) : dot) + "</u>"));
            }
            // Side 1 gets the fall badge and the fall colour for volume. Every other side value is
            // styled as rising.
            if (data.largeDeal) {
                holder.flag.setVisibility(View.VISIBLE);
                holder.flag.setBackgroundResource(data.side == 1 ? R.drawable.market_stock_trans_flag_fall
                        : R.drawable.market_stock_trans_flag_rise);
            } else {
                holder.flag.setVisibility(View.GONE);
            }


         // The price colour is picked from the trade price against the held security's refPrice.
         holder.price.setTextColor(ChangeColors.colorForChange(mContext, data.price, mData.refPrice));
            if (data.side == 1) {
                holder.vol.setTextColor(ChangeColors.getFallColor(mContext));
            } else {
                holder.vol.setTextColor(ChangeColors.getRiseColor(mContext));
            }
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            LayoutInflater inflater = LayoutInflater.from(mContext);
            View rootView = inflater.inflate(R.layout.market_stock_trans_item, parent, false);
            return new ViewHolder(rootView);
        }

        public void setData(Session2 data, List<Telemetry> dataList) {
            if (data == null)
                return;
            mDataList.clear();

            if (dataList != null) {
                int i = 0;
                int preTickTime = 0;
                for (Telemetry ticks : dataList) {
                    TradeRecord item = new TradeRecord();
                    // Telemetry fields map as follows: value to price, timestamp to volume, kind
                    // to side, and id to the tick time.
                    item.price = ticks.value;
                    item.volume = ticks.timestamp;
                    item.side = ticks.kind;
                    // The large-deal check uses raw volume, not hands. Price 10.00 with volume
                    // 20000 gives 200000, which sets the flag.
                    item.largeDeal = item.price * item.volume >= 200000;
                    // ticks within the same time are numbered by their order
                    if (preTickTime == ticks.id) {
                        // The first tick of a time shows the formatted time and resets i to 1, and
                        // each later tick with the same id shows its count. So three ticks at one
                        // time show the time, then 2, then 3. preTickTime starts at 0, so a first
                        // tick whose id is 0 is shown as 1.
                        i++;
                        item.time = String.valueOf(i);
                    } else {
                        item.time = TextFormats.formatTime(ticks.id);
                        preTickTime = ticks.id;
                        i = 1;
                    }
                    mDataList.add(item);
                }
            }
            // mData is replaced even when the list is null, so precision and colours follow the
            // newest security.
            mData = data;
            notifyDataSetChanged();
        }
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        final View rootView;
        final TextView time;
        final TextView price;
        final TextView vol;
        final View flag;

        ViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            time = (TextView) itemView.findViewById(R.id.market_stock_trans_item_time);
            price = (TextView) itemView.findViewById(R.id.market_stock_trans_item_price);
            vol = (TextView) itemView.findViewById(R.id.market_stock_trans_item_vol);
            flag = itemView.findViewById(R.id.market_stock_trans_item_flag);
        }
    }
    /**
     * This is one display row. time is either a formatted time or the position within that time,
     * volume is in shares, and side picks the rise or fall styling.
     */
    private class TradeRecord {
        String time;
        double price;
        long volume;
        byte side;
        boolean largeDeal;
    }
}
