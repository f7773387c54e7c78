/*
 * Shows a bid and ask breakdown for one stock, which arrives in the intent as a Session2 under
 * "data", in portrait or landscape according to "is_landscape". onCreate fixes the orientation and
 * window before the layout is set. initView then builds the title and an empty OrderBookAdapter,
 * and initEveryHand settles the lot size that divides every volume. While the activity is started,
 * a monitor subscription in slot 0 feeds each default-mode Summary into the adapter. The adapter
 * pairs bid and ask buckets by rank into OrderBookRow items, which OrderBookViewHolder draws.
 */
package com.velrodor.market.stock;

import app.quote.api.BaseConfig;
import app.quote.api.Summary;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velrodor.common.UPBaseActivity;
import com.znz.goldfinger.R;
import com.velrodor.market.SecondaryResIds;
import com.velrodor.sdk.market.UPMarketMonitorAgent;

import java.util.ArrayList;

import app.util3.NumberFormatter;
import app.market.ChangeColors;
import app.quote.model.MarketDataResult;
import app.quote.model.Messenger;
import app.quote.model.QuoteCallback;
import app.quote.model.Session2;
import app.quote.model.StockQuoteData;

public class MarketThousandActivity extends UPBaseActivity implements View.OnClickListener {
    private RelativeLayout mTitleLayout;
    private TextView mTitleTv;
    private Session2 mData;
    private ListView mListView;
    private OrderBookAdapter mAdapter;
    private UPMarketMonitorAgent mMonitor;
    private int mTextSize;
    private int mSmallTextSize;
    private int mItemPadding;
    /**
     * Divisor for every shown volume; initEveryHand sets it once and it is always positive,
     * because each of its branches yields a value above zero.
     */
    private int mEveryHand;

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Orientation, title and full-screen flags are applied before super.onCreate and
        // setContentView, since requestWindowFeature must run before any content is set.
        boolean isLandscape = false;
        Intent intent = getIntent();
        if (intent != null) {
            mData = getIntent().getParcelableExtra("data");
            isLandscape = getIntent().getBooleanExtra("is_landscape", false);
            if (isLandscape) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                requestWindowFeature(Window.FEATURE_NO_TITLE);
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
        super.onCreate(savedInstanceState);
        // A missing Session2 ends the activity before initView runs; finishing inside onCreate
        // skips onStart, so the still-null mMonitor is not used there.
        if (mData == null) {
            finish();
            return;
        }
        setContentView(R.layout.up_market_thousand);
        // Top padding for the title bar is added only in portrait, because landscape runs
        // full-screen.
        if (!isLandscape) {
            setupTopPadding(R.id.down_market_thousand_title_layout);
        }
        initView();
        initEveryHand();
    }

    /**
     * The lot size falls back in three steps: the passed item's everyHand, then the record from
     * Messenger.fetchRecord for the same setCode and code, then 100. For example, an item with
     * everyHand 0 and no stored record gives 100.
     */
    private void initEveryHand() {
        if (mData.everyHand > 0) {
            mEveryHand = mData.everyHand;
        } else {
            BaseConfig fetchRecord = Messenger.fetchRecord(this, mData.setCode, mData.code);
            if (fetchRecord != null && fetchRecord.everyHand > 0) {
                mEveryHand = fetchRecord.everyHand;
            } else {
                mEveryHand = 100;
            }
        }

    }

    private void initView() {
        // The title background color is chosen once from changeRatio at launch; later quote
        // results do not update it.
        int defaultTitleBackgroundColor = ChangeColors.colorFor(this, mData.changeRatio);
        mMonitor = new UPMarketMonitorAgent(this);
        mTextSize = getResources().getDimensionPixelSize(SecondaryResIds.thousandTextSize);
        mSmallTextSize = getResources().getDimensionPixelSize(SecondaryResIds.thousandSmallTextSize);
        mItemPadding = getResources().getDimensionPixelSize(SecondaryResIds.thousandItemPadding);
        mListView = findViewById(R.id.down_market_thousand_list_view);
        mTitleTv = findViewById(R.id.down_market_thousand_title_tv);
        View backBtn = findViewById(R.id.down_market_thousand_back_btn);
        backBtn.setOnClickListener(this);
        mTitleTv.setText(getResources().getString(R.string.up_down_market_five_label_thousand_single_spread, mData.name));
        findViewById(R.id.down_market_thousand_title_layout).setBackgroundColor(defaultTitleBackgroundColor);
        mAdapter = new OrderBookAdapter(this);
        mListView.setAdapter(mAdapter);

    }


    @Override
    public boolean enableImmerseBar() {
        return true;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.down_market_thousand_back_btn) {
            finish();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Subscribes under slot 0 each time the activity starts, and onStop removes the same slot,
        // so the two ids must stay in step. Only default-mode results reach the adapter.
        mMonitor.fetchCode16(0, new StockQuoteData(mData.setCode, mData.code), new QuoteCallback() {
            @Override
            public void onResult(MarketDataResult result) {
                if (result.isDefaultMode()) {
                    mAdapter.setData(result.getMainInfo());
                }
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        mMonitor.removeItem(0);
    }


    /**
     * Holds rows that each setData call rebuilds from scratch; the rows are display-only, since
     * isEnabled returns false for every position.
     */
    private class OrderBookAdapter extends BaseAdapter {
        final Context context;
        final ArrayList<OrderBookRow> rows;

        OrderBookAdapter(Context context) {
            this.context = context;
            this.rows = new ArrayList<>();
        }

        /**
         * The row count is the longer of the two sides, so the shorter side leaves null buckets.
         * For example, 3 bids and 5 asks give 5 rows with ranks 1 to 5, and rows 4 and 5 have no
         * bid. A null summary just clears the rows.
         */
        void setData(Summary summary) {
            rows.clear();
            if (summary != null) {
                int bidCount = summary.rows != null ? summary.rows.length : 0;
                int askCount = summary.columns != null ? summary.columns.length : 0;
                int rowCount = Math.max(bidCount, askCount);
                for (int row = 0; row < rowCount; row++) {
                    OrderBookRow item = new OrderBookRow(row + 1);
                    if (row < bidCount) {
                        item.bid = summary.rows[row];
                    }
                    if (row < askCount) {
                        item.ask = summary.columns[row];
                    }
                    rows.add(item);
                }
            }
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return rows.size();
        }

        @Override
        public OrderBookRow getItem(int position) {
            return rows.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            OrderBookViewHolder holder;
            View view = convertView;
            // Convert-view reuse: the holder is stored as the view tag on inflate and read back
            // later, so every row view must come from this method.
            if (convertView == null) {
                LayoutInflater inflater = LayoutInflater.from(context);
                view = inflater.inflate(R.layout.up_market_thousand_item, parent, false);
                holder = new OrderBookViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (OrderBookViewHolder) view.getTag();
            }
            // Padding is reset on every bind because views are recycled. With padding p, row 0
            // gets 2p above and p below; each later row at a multiple of 5 gets 3p above, opening
            // a gap after every five ranks; the last row gets an extra p below. For p = 10, row 5
            // gets a top of 30 and, if it is last, a bottom of 20.
            if (position == 0) {
                view.setPadding(0, mItemPadding * 2, 0, mItemPadding);
            } else {
                int top = mItemPadding;
                if (position % 5 == 0) {
                    top = mItemPadding + 2 * mItemPadding;
                }
                int bottom = mItemPadding;
                if (position == getCount() - 1) {
                    bottom += mItemPadding;
                }
                view.setPadding(0, top, 0, bottom);
            }
            holder.bind(getItem(position));
            return view;
        }

        @Override
        public boolean isEnabled(int position) {
            return false;
        }

    }

    /**
     * Each side has four TextViews in a fixed order (rank label, price, start volume, end volume),
     * and bindSide writes them by index.
     */
    private class OrderBookViewHolder {
        final Context context;

        final TextView[] bidViews;
        final TextView[] askViews;

        OrderBookViewHolder(View view) {
            bidViews = new TextView[]{
                    view.findViewById(R.id.mk_thousand_item_bid_1),
                    view.findViewById(R.id.mk_thousand_item_bid_2),
                    view.findViewById(R.id.mk_thousand_item_bid_3),
                    view.findViewById(R.id.mk_thousand_item_bid_4),
            };
            askViews = new TextView[]{
                    view.findViewById(R.id.mk_thousand_item_ask_1),
                    view.findViewById(R.id.mk_thousand_item_ask_2),
                    view.findViewById(R.id.mk_thousand_item_ask_3),
                    view.findViewById(R.id.mk_thousand_item_ask_4),
            };
            context = view.getContext();
        }


        private void setSideVisible(boolean isBid, boolean visible) {
            // INVISIBLE rather than GONE keeps an empty side's space, so the other side stays in
            // its own column.
            TextView[] views = isBid ? bidViews : askViews;
            for (TextView textView : views) {
                textView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
            }
        }

        private void bindSide(boolean isBid, int rank, Summary.Bucket bucket) {
            TextView[] views = isBid ? bidViews : askViews;
            // The label is a format string that takes the rank, with separate strings for bid and
            // ask.
            views[0].setText(getResources().getString(isBid ? R.string.up_down_market_five_item_bid : R.string.up_down_market_five_item_ask, rank));
            views[1].setText(NumberFormatter.formatDecimal(bucket.value, mData.precision));
            // Both volumes are divided by mEveryHand before formatting. A result longer than five
            // characters switches that view to the small text size; a shorter one resets the
            // normal size, because the view may be recycled.
            String value = NumberFormatter.formatVolume(bucket.start / mEveryHand);
            if (value.length() > 5) {
                views[2].setTextSize(TypedValue.COMPLEX_UNIT_PX, mSmallTextSize);
            } else {
                views[2].setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
            }
            views[2].setText(value);
            value = NumberFormatter.formatVolume(bucket.end / mEveryHand);
            if (value.length() > 5) {
                views[3].setTextSize(TypedValue.COMPLEX_UNIT_PX, mSmallTextSize);
            } else {
                views[3].setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
            }
            views[3].setText(value);

            // The price color compares the bucket value with refPrice. The end-volume color is
            // neutral when end is 0, otherwise the rise color for bids and the fall color for
            // asks.
            views[1].setTextColor(ChangeColors.colorForChange(context, bucket.value, mData.refPrice));
            if (bucket.end == 0) {
                views[3].setTextColor(ChangeColors.getEqualColor(context));
            } else {
                views[3].setTextColor(isBid ? ChangeColors.getRiseColor(context) : ChangeColors.getFallColor(context));
            }
        }

        /**
         * Each side is bound or hidden on its own, so a row holding only an ask still shows that
         * ask.
         */
        void bind(OrderBookRow row) {
            if (row == null) {
                return;
            }

            if (row.bid == null) {
                setSideVisible(true, false);
            } else {
                setSideVisible(true, true);
                bindSide(true, row.rank, row.bid);
            }

            if (row.ask == null) {
                setSideVisible(false, false);
            } else {
                setSideVisible(false, true);
                bindSide(false, row.rank, row.ask);
            }
        }
    }


    /**
     * One displayed row: rank starts at 1, and either bucket stays null when that side has fewer
     * entries.
     */
    private class OrderBookRow {
        final int rank;
        Summary.Bucket bid;
        Summary.Bucket ask;

        OrderBookRow(int rank) {
            this.rank = rank;
        }
    }
}
