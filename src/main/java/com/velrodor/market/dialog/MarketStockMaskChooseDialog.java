/*
 * Bottom sheet that lets the user pick one security from two tabs. Tab 0 is built once in the
 * constructor from resource arrays; tab 1 arrives later through setBlockData. initView binds the
 * tab headers, a three-column grid and its inner adapter, then calls onTabChanged, which restyles
 * the headers, swaps the adapter's list and toggles the empty view. Tapping a cell stores the pick
 * in mSelectedData, reports it through OnChooseListener and dismisses the sheet. mAdapter exists
 * only after initView has run, so code that touches it before then must check for null.
 */
package com.velrodor.market.dialog;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.market.chip.MarketDataUtils;
import app.quote.model.Session2;
import app.util3.AppUtils;

import com.velrodor.common.dialog.UPBottomSheetDialogFragmentWrapper;
import com.velrodor.common.util.StockUtils;
import com.velrodor.market.MarketLayoutIds;
import com.velrodor.market.MarketViewIds;
import com.velrodor.market.PrimaryResIds;
import com.velrodor.market.SecondaryResIds;

import java.util.ArrayList;
import java.util.List;

public class MarketStockMaskChooseDialog extends UPBottomSheetDialogFragmentWrapper implements View.OnClickListener {
    private View mEmptyView;
    /**
     * Both arrays are indexed by mSelectIndex: slot 0 holds the primary tab's views and slot 1 the
     * block tab's views.
     */
    private TextView[] mIndexTextView = new TextView[2];
    private View[] mIndexLineView = new View[2];
    /**
     * Keyed by tab index. Key 1 stays absent until setBlockData runs, so get(1) returns null and
     * the adapter shows an empty grid.
     */
    private SparseArray<List<Session2>> mIndexDataList = new SparseArray<>(2);
    private int mSelectIndex = 0;

    private ChooseAdapter mAdapter;

    private OnChooseListener mListener;
    private Session2 mSelectedData;
    /**
     * Set on the first setBlockData call even when that list is null or empty, so
     * shouldLoadBlockData reports false from then on.
     */
    private boolean mAlreadyData;

    public MarketStockMaskChooseDialog(Context context, OnChooseListener listener) {
        // The three resource arrays are passed together to build the primary tab's list, which is
        // stored under key 0.
        mIndexDataList.put(0, MarketDataUtils.toStockListWithType(context.getResources().getIntArray(PrimaryResIds.stockMaskMarkets) ,context.getResources().getStringArray(PrimaryResIds.stockMaskCodes) ,context.getResources().getStringArray(PrimaryResIds.stockMaskNames) , 5));
        mListener = listener;
    }

    @Override
    public int getLayoutResId() {
        return MarketLayoutIds.stockMaskChooseDialog;
    }

    @Override
    public void initView() {
        mEmptyView = findViewById(MarketViewIds.emptyView);
        findViewById(MarketViewIds.closeButton).setOnClickListener(this);

        mIndexTextView[0] = (TextView) findViewById(MarketViewIds.primaryTabText);
        mIndexLineView[0] = findViewById(MarketViewIds.primaryTabLine);
        mIndexTextView[1] = (TextView) findViewById(MarketViewIds.blockTabText);
        mIndexLineView[1] = findViewById(MarketViewIds.blockTabLine);

        mAdapter = new ChooseAdapter(getContext());
        final RecyclerView recyclerView = (RecyclerView) findViewById(MarketViewIds.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerView.setAdapter(mAdapter);
        // The grid's width is known only after layout, and addItemDecoration divides that width.
        // Removing the listener first keeps a second decoration from being stacked on each later
        // layout pass.
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                AppUtils.removeGlobalLayoutListener(recyclerView, this);
                mAdapter.addItemDecoration(recyclerView);
            }
        });
        findViewById(MarketViewIds.primaryTab).setOnClickListener(this);
        findViewById(MarketViewIds.blockTab).setOnClickListener(this);
        findViewById(MarketViewIds.searchButton).setOnClickListener(this);
        // Applies the initial tab styling and list for whatever mSelectIndex currently holds,
        // which is 0 unless it was changed earlier.
        onTabChanged();
    }

    @Override
    public void show(FragmentManager manager) {
        // mAdapter is null before initView. Refreshing here lets the selected-cell highlight
        // reflect any setSelectedData call made since the last show.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        super.show(manager, getClass().getSimpleName());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == MarketViewIds.primaryTab) {
            mSelectIndex = 0;
            onTabChanged();
        } else if (v.getId() == MarketViewIds.blockTab) {
            mSelectIndex = 1;
            onTabChanged();
        } else if (v.getId() == MarketViewIds.searchButton) {
            if (mListener != null) {
                mListener.onSearchClicked();
            }
        } else if(v.getId() == MarketViewIds.closeButton){
            dismiss();
        }
    }

    public void setSelectedData(Session2 data) {
        mSelectedData = data;
    }

    /**
     * The grid refreshes at once only when the sheet is showing, tab 1 is active and the list is
     * non-empty. In every other case the list is just stored and appears on the next onTabChanged.
     */
    public void setBlockData(List<Session2> dataList) {
        mAlreadyData = true;
        mIndexDataList.put(1,dataList);
        if (isShowing()) {
            if (mSelectIndex == 1) {
                if (dataList!= null && !dataList.isEmpty()) {
                    mAdapter.setDataList(dataList);
                    showEmptyView(dataList);
                }
            }
        }
    }

    public boolean shouldLoadBlockData() {
        return !mAlreadyData;
    }


    /**
     * The active header is drawn at 18sp bold and the other at 15sp regular, and only the active
     * header is marked selected.
     */
    private void onTabChanged() {
        for(int i=0 ;i <mIndexTextView.length;i++){
            if(i == mSelectIndex){
                mIndexTextView[i].setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
                mIndexTextView[i].setTypeface(Typeface.DEFAULT_BOLD);
            }else{
                mIndexTextView[i].setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
                mIndexTextView[i].setTypeface(Typeface.DEFAULT);
            }
            mIndexTextView[i].setSelected(i == mSelectIndex);
        }

        List<Session2> dataList = mIndexDataList.get(mSelectIndex);
        showEmptyView(dataList);
        mAdapter.setDataList(dataList);
    }

    /**
     * The empty view can appear only on tab 1, and only when its list is null or empty; tab 0
     * always hides it.
     */
    private void showEmptyView(List<Session2> selectDataList) {
        if (mEmptyView == null) {
            return;
        }
        if (mSelectIndex == 1) {
            if ((selectDataList == null || selectDataList.isEmpty())) {
                mEmptyView.setVisibility(View.VISIBLE);
            } else {
                mEmptyView.setVisibility(View.GONE);
            }
        } else {
            mEmptyView.setVisibility(View.GONE);
        }
    }

    private class ChooseHolder extends RecyclerView.ViewHolder {
        ChooseHolder(View itemView) {
            super(itemView);
        }
    }

    private class ChooseAdapter extends RecyclerView.Adapter<ChooseHolder> implements View.OnClickListener {
        private List<Session2> dataList = new ArrayList<>();
        private int mLargeTextSize;
        private int mSmallTextSize;
        int itemWidth;

        ChooseAdapter(Context context) {
            mLargeTextSize = context.getResources().getDimensionPixelSize(SecondaryResIds.largeTextSize);
            mSmallTextSize = context.getResources().getDimensionPixelSize(SecondaryResIds.smallTextSize);
            itemWidth = context.getResources().getDimensionPixelSize(SecondaryResIds.itemWidth);
        }

        void addItemDecoration(final RecyclerView recyclerView) {
            // This splits the leftover width into four equal gaps: two outer edges and two gaps
            // between the three columns. For example, a width of 1080 with itemWidth 300 gives
            // (1080 - 900) / 4 = 45.
            final int itemMargin = (recyclerView.getWidth() - itemWidth * 3) / 4;
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    // The column runs from 0 to 2. With a margin of 45, column 0 gets left 45 and
                    // right 15, column 1 gets 30 and 30, and column 2 gets 15 and 45. Adjacent
                    // cells therefore add up to a 45 gap, and both outer edges are also 45.
                    int position = parent.getChildAdapterPosition(view) % 3;
                    outRect.left = itemMargin - itemMargin * position / 3;
                    outRect.right = itemMargin * (position + 1) / 3;
                }
            });
        }

        @Override
        public ChooseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Every cell shares this one click listener; the cell's tag, set in onBindViewHolder,
            // tells onClick which item was tapped.
            View itemView = getLayoutInflater().inflate(MarketLayoutIds.stockMaskChooseItem, parent, false);
            itemView.setOnClickListener(this);
            return new ChooseHolder(itemView);
        }

        @Override
        public void onBindViewHolder(ChooseHolder holder, int position) {
            Session2 data = dataList.get(position);
            // The inflated item's root view is itself the TextView.
            TextView tvName = (TextView) holder.itemView;
            holder.itemView.setTag(data);
            String stockName = data.name;
            tvName.setText(stockName != null ? stockName : "");
            tvName.setSelected(StockUtils.isSameSecurity(mSelectedData, data));
            stockName = data.name;
            // Names longer than five characters use the small pixel size; null names use the large
            // size.
            boolean outOfMaxLength = stockName != null && stockName.length() > 5;
            tvName.setTextSize(TypedValue.COMPLEX_UNIT_PX, outOfMaxLength ? mSmallTextSize : mLargeTextSize);
        }

        @Override
        public int getItemCount() {
            return dataList.size();
        }

        @Override
        public void onClick(View v) {
            if (v.getTag() != null) {
                mSelectedData = (Session2) v.getTag();
                mListener.onItemSelected(mSelectedData);
                dismiss();
            }
        }

        /**
         * Copies the given items into the adapter's own list, so a null argument leaves the grid
         * empty.
         */
        void setDataList(List<Session2> dataList) {
            this.dataList.clear();
            if (dataList != null) {
                this.dataList.addAll(dataList);
            }
            notifyDataSetChanged();
        }
    }

    public interface OnChooseListener {
        void onItemSelected(Session2 data);

        void onSearchClicked();
    }

}
