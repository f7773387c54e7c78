/*
 * Adapter for a table whose rows have a fixed left part and a remainder that scrolls sideways in
 * step with a title scroll view. A Callback passed to setData or setPageData creates and binds
 * each row's fixed, other, bottom and optional rise/fall float views, plus the expand row. Adapter
 * positions hold data rows, at most one expand row placed right after a chosen data row, and
 * footer views at the end. mExpandPosition is stored one past its data row, so rows after it are
 * shifted back by one before data lookup. A click reads the data position from the row's tag and
 * passes it to the item listener.
 */
package com.velrodor.common.widget;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 固定列表格的Adapter
 */
public class UPFixedColumnAdapter<T> extends RecyclerView.Adapter<UPFixedColumnAdapter.UPFixedViewHolder> implements View.OnClickListener, View.OnLongClickListener {


    /**
     * View types: plain data row, expand row and footer.
     */
    private static final int ITEM_VIEW_TYPE_NONE = 0;
    private static final int ITEM_VIEW_TYPE_EXPAND = 1;
    private static final int ITEM_VIEW_TYPE_FOOT_VIEW = 2;


    /**
     * The row contract: which views to create, how to bind them, and whether a stored expand row
     * still matches the reloaded data.
     */
    public interface Callback<T> {
        int itemHeight();

        boolean isNeedRiseFallFloatView();

        View onCreateFixedView(Context context, ViewGroup parent);

        View onCreateOtherView(Context context);

        View onCreateBottomView(Context context, ViewGroup parent);

        void onBindFixedView(View view, T data, int position);

        void onBindOtherView(View view, T data, int position);

        void onBindBottomView(View view, T data, int position);

        void onBindRiseFallFloatView(View floatView, T data, int position);


        View onCreateExpandView(Context context, ViewGroup parent);

        void onBindExpandView(View view, T data, int position);

        boolean isExpandDataChanged(T currentExpandData, T nowData);
    }

    /**
     * Expand and footer holders pass null for all four parts; only data rows fill them.
     */
    static class UPFixedViewHolder extends RecyclerView.ViewHolder {

        final View fixedView;
        final View otherView;
        final View floatView;
        final View bottomView;

        UPFixedViewHolder(View itemView, View fixedView, View otherView, View floatView, View bottomView) {
            super(itemView);
            this.fixedView = fixedView;
            this.otherView = otherView;
            this.floatView = floatView;
            this.bottomView = bottomView;
        }

    }

    /**
     * Each row built with an "other" view gets one; when the title scrolls, the row's scroll view
     * smooth-scrolls to the same offset.
     */
    private class ScrollSync implements UPHScrollView.ScrollListener {
        private UPHScrollView scrollView;

        ScrollSync(UPHScrollView scrollView) {
            this.scrollView = scrollView;
        }

        @Override
        public void onScrollChanged(int l, int t, int oldl, int oldt) {
            scrollView.smoothScrollTo(l, t);
        }
    }

    private final Context mContext;
    /**
     * Data for pages up to the current one. Entries before mFromPosition come from mAllDataArray
     * and may be null when they were never loaded.
     */
    private final ArrayList<T> mDataList;
    /**
     * Cache of loaded rows keyed by absolute index; it lets later pages rebuild earlier rows.
     */
    private final SparseArray<T> mAllDataArray;
    private UPFixedColumnView.ItemClickListener<T> mOnItemClickListener;
    private UPHScrollView mTitleScrollView;
    private ArrayList<View> mFooterViews = new ArrayList<>();
    private Callback<T> mCallback;

    private int mFromPosition;//当前页数据起始位置
    /**
     * Drives getItemCount even beyond the loaded rows; positions with no loaded data bind with
     * null.
     */
    private int mTotalNumber;//总数量

    /**
     * -1 means no expand row; otherwise the expanded data index plus 1.
     */
    private int mExpandPosition = -1;
    private T mExpandData = null;
    private boolean mBottomViewVisible = true;


    public UPFixedColumnAdapter(Context context) {
        mContext = context;
        mDataList = new ArrayList<>();
        mAllDataArray = new SparseArray<>();
    }

    /**
     * Replaces any existing footer, so the list holds at most one.
     */
    public void addFooterView(View footer) {
        if (footer == null) {
            throw new RuntimeException("footer is null");
        }
        removeFooterView();
        mFooterViews.add(footer);
        notifyItemInserted(getItemCount() - 1);
    }

    public List<T> getData() {
        return mDataList;
    }

    public T getExpandData() {
        return mExpandData;
    }

    public int getExpandPosition() {
        // Converts back to a data index; when nothing is expanded, this gives -2.
        return mExpandPosition - 1;
    }


    public View getFooterView() {
        return getFooterViewsCount() > 0 ? mFooterViews.get(0) : null;
    }

    public int getFooterViewsCount() {
        return mFooterViews.size();
    }

    public int getFromPosition() {
        return mFromPosition;
    }

    public T getItem(int position) {
        if (position < mDataList.size()) {
            return mDataList.get(position);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        // Example: 20 rows, expand row after data row 3 (stored as 4) and one footer give 22
        // items.
        return mTotalNumber + (mExpandPosition > 0 ? 1 : 0) + getFooterViewsCount();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // The expand row is checked first, so it wins over a footer at the same position.
        if (position == mExpandPosition) {
            return ITEM_VIEW_TYPE_EXPAND;
        } else if (isFooter(position)) {
            return ITEM_VIEW_TYPE_FOOT_VIEW;
        }
        return ITEM_VIEW_TYPE_NONE;
    }

    public UPHScrollView getTitleScrollView() {
        return mTitleScrollView;
    }

    public boolean isBottomViewVisible() {
        return mBottomViewVisible;
    }


    public boolean isFooter(int position) {
        // Footers fill the last getFooterViewsCount() positions.
        int index = getItemCount() - getFooterViewsCount();
        return getFooterViewsCount() > 0 && position >= index;
    }

    public boolean isLastPage() {
        // True once every counted row has been loaded.
        return mTotalNumber <= mDataList.size();
    }


    @Override
    public void onClick(View view) {
        // The tag is the data index set in onBindViewHolder, already adjusted for the expand row.
        Object tag = view.getTag();
        if (tag instanceof Integer) {
            int position = (Integer) tag;
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(mDataList, position);
            }
        }
    }

    @Override
    public boolean onLongClick(View view) {
        Object tag = view.getTag();
        if (tag instanceof Integer) {
            int position = (Integer) tag;
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemLongClick(view, mDataList, position);
            }
        }
        // Returns true so the long click is consumed even with no listener.
        return true;
    }

    public void removeFooterView() {
        if (getFooterViewsCount() > 0) {
            View footer = getFooterView();
            mFooterViews.remove(footer);
            notifyItemRemoved(getItemCount() - 1);
        }
    }

    public void setBottomViewVisible(boolean visible) {
        mBottomViewVisible = visible;
        notifyDataSetChanged();
    }

    public void setData(List<T> dataList, Callback<T> callback) {
        // Treats the list as one page from index 0, with the total equal to its size (0 for null).
        setPageData(dataList, 0, dataList == null ? 0 : dataList.size(), callback);
    }

    /**
     * position is a data index. Example: 2 gives stored 3, so data rows 0 to 2 sit at 0 to 2, the
     * expand row at 3, and data row 3 at 4.
     */
    public void setExpandPosition(int position, T data) {
        if (position > -1) {
            mExpandPosition = position + 1;
            mExpandData = data;
        } else {
            mExpandPosition = -1;
            mExpandData = null;
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(UPFixedColumnView.ItemClickListener<T> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void setPageData(List<T> dataList, int fromPosition, int totalNumber, Callback<T> callback) {
        // The list is cleared before the callback check, so a null callback throws with the list
        // already empty.
        mDataList.clear();

        if (callback == null) {
            throw new IllegalArgumentException("callback may not be null");
        }
        mCallback = callback;
        mFromPosition = Math.max(fromPosition, 0);
        mTotalNumber = totalNumber;
        // A non-positive total falls back to this page's size.
        if (mTotalNumber <= 0 && dataList != null) {
            mTotalNumber = dataList.size();
        }

        // Rebuilds the rows before this page from the cache.
        for (int i = 0; i < mFromPosition; i++) {
            mDataList.add(mAllDataArray.get(i));
        }
        if (dataList != null) {
            for (int i = 0; i < dataList.size(); i++) {
                mAllDataArray.put(mFromPosition + i, dataList.get(i));
            }
            // Removes cached entries from array index mFromPosition + dataList.size() onward.
            // Example: from 20 with a 20-row page over a 60-entry cache removes 20 entries
            // starting at index 40.
            mAllDataArray.removeAtRange(mFromPosition + dataList.size(), mAllDataArray.size() - mFromPosition - dataList.size());
            // At this point mDataList holds exactly mFromPosition entries, so the page is appended
            // at its absolute start.
            mDataList.addAll(mFromPosition, dataList);
        }

        // The expand row is collapsed when its data index is out of range or the callback reports
        // the row's data changed.
        if (mExpandData != null) {
            if (getExpandPosition() < mDataList.size()) {
                T realExpandData = mDataList.get(getExpandPosition());
                if (mCallback.isExpandDataChanged(mExpandData, realExpandData)) {
                    mExpandPosition = -1;
                    mExpandData = null;
                }
            } else {
                mExpandPosition = -1;
                mExpandData = null;
            }
        }
        notifyDataSetChanged();
    }


    public void setTitleScrollView(UPHScrollView scrollView) {
        mTitleScrollView = scrollView;
    }

    @Override
    public void onBindViewHolder(@NonNull UPFixedViewHolder holder, int position) {
        View expandViewContainer = holder.itemView;

        // The expand row shows the data of the row above it.
        if (position == mExpandPosition) {
            T data = getItem(position - 1);
            mCallback.onBindExpandView(expandViewContainer, data, position);
            return;
        }
        if (isFooter(position)) {
            return;
        }

        // Rows after the expand row map back one position to their data index.
        if (mExpandPosition > 0 && position > mExpandPosition) {
            position--;
        }

        T data = getItem(position);

        // The tag goes on the container, the view that carries this adapter's click listeners.
        expandViewContainer.setTag(position);

        mCallback.onBindFixedView(holder.fixedView, data, position);
        mCallback.onBindOtherView(holder.otherView, data, position);
        mCallback.onBindBottomView(holder.bottomView, data, position);

        // The bottom view's visibility follows mBottomViewVisible, set after the bind callback.
        if (holder.bottomView != null) {
            holder.bottomView.setVisibility(mBottomViewVisible ? View.VISIBLE : View.GONE);
        }

        if(mCallback.isNeedRiseFallFloatView()){
            mCallback.onBindRiseFallFloatView(holder.floatView, data, position);
        }
    }

    @NonNull
    @Override
    public UPFixedViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Expand and footer rows reuse callback or footer views directly, with no fixed, other,
        // float or bottom parts.
        if (viewType == ITEM_VIEW_TYPE_EXPAND) {
            View expandView = mCallback.onCreateExpandView(mContext, parent);
            return new UPFixedViewHolder(expandView, null, null, null, null);
        } else if (viewType == ITEM_VIEW_TYPE_FOOT_VIEW) {
            // The same footer view instance is used for every footer holder.
            View footerView = mFooterViews.get(0);
            return new UPFixedViewHolder(footerView, null, null, null, null);
        }

        // Layout: a vertical container holding a horizontal row (fixed view plus scroll area) and
        // an optional bottom view below it.
        LinearLayout holderViewContainer = new LinearLayout(mContext);
        holderViewContainer.setOrientation(LinearLayout.VERTICAL);

        LinearLayout linearLayout = new LinearLayout(mContext);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        // Children cannot take focus, so taps reach the container's click handlers.
        linearLayout.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

        holderViewContainer.setOnClickListener(this);
        holderViewContainer.setOnLongClickListener(this);

        View fixedView = mCallback.onCreateFixedView(mContext, holderViewContainer);
        if (fixedView != null) {
            linearLayout.addView(fixedView);
        }

        View otherView = mCallback.onCreateOtherView(mContext);
        View floatView = null;
        if (otherView != null) {

            UPHScrollView scrollView = new UPHScrollView(mContext);
            // The user cannot scroll the row; it moves only through ScrollSync.
            scrollView.setScrollable(false);
            // One-shot: after the first layout, the new row jumps to the title's current offset
            // and then removes the listener.
            scrollView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    scrollView.removeOnLayoutChangeListener(this);
                    scrollView.scrollTo(mTitleScrollView.getScrollX(), 0);

                }
            });
            scrollView.addView(otherView);
            if (mTitleScrollView != null) {
                mTitleScrollView.addScrollListener(new ScrollSync(scrollView));
            }
            // The float view is added before the scroll view, so it is drawn beneath it and fills
            // the same area.
            if (mCallback.isNeedRiseFallFloatView()) {
                View riseFallFloatView = new View(mContext);
                floatView = riseFallFloatView;
                RelativeLayout.LayoutParams otherParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                RelativeLayout otherViewContain = new RelativeLayout(mContext);
                otherViewContain.setLayoutParams(otherParam);
                otherViewContain.addView(riseFallFloatView);
                otherViewContain.addView(scrollView);
                linearLayout.addView(otherViewContain);
            }else {
                linearLayout.addView(scrollView);
            }
        }


        holderViewContainer.addView(linearLayout);

        View bottomView = mCallback.onCreateBottomView(mContext, holderViewContainer);
        if (bottomView != null) {
            holderViewContainer.addView(bottomView);
        }
        // A positive itemHeight fixes the row height; otherwise no layout params are set here.
        if (mCallback.itemHeight() > 0) {
            holderViewContainer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mCallback.itemHeight()));
        }
        return new UPFixedViewHolder(holderViewContainer, fixedView, otherView, floatView, bottomView);
    }
}
