/*
 * Drives a RecyclerView whose rows hold a fixed column next to a horizontally scrolling part. A
 * FixedColumnCallback creates and binds every view. setPageData pads the list with nulls so
 * positions match absolute indexes, and getItemCount adds one trailing slot that holds the
 * callback's expand view. An expanded row is stored one past its data index; its slot is left
 * unbound and later rows bind the previous data index. Each row's scroll part follows the title
 * scroll view, and clicks report the data index from the row tag.
 */
package com.velrodor.optional.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.common.widget.UPHScrollView;
import com.velrodor.common.DrawableRes2;

import java.util.ArrayList;
import java.util.List;

public class UPFixedColumnOptAdapter<T> extends RecyclerView.Adapter<UPFixedColumnOptAdapter.UPFixedViewHolder> implements View.OnClickListener, View.OnLongClickListener {

    private static final int ITEM_VIEW_TYPE_NONE = 0;
    private static final int ITEM_VIEW_TYPE_EXPAND = 1;

    private final Context mContext;

    private final ArrayList<T> mDataList;
    /**
     * Set by each setPageData call and required before any holder is created or bound.
     */
    private FixedColumnCallback<T> mCallback;

    /**
     * Stored as the expanded data index plus one, with -1 for none. getExpandPosition undoes the
     * offset.
     */
    private int mExpandPosition = -1;
    private T mExpandData = null;
    private UPFixedColumnOptView.ItemClickCallback<T> mOnItemClickListener;

    private UPHScrollView mTitleScrollView;

    private int mFromPosition;
    /**
     * Slot count without the trailing expand slot. Slots past the stored list bind with a null
     * item.
     */
    private int mTotalNumber;

    public UPFixedColumnOptAdapter(Context context) {
        mContext = context;
        mDataList = new ArrayList<>();
    }

    public void setOnItemClickListener(UPFixedColumnOptView.ItemClickCallback<T> callback) {
        mOnItemClickListener = callback;
    }

    public void setTitleScrollView(UPHScrollView scrollView) {
        mTitleScrollView = scrollView;
    }

    public UPHScrollView getTitleScrollView() {
        return mTitleScrollView;
    }

    /**
     * Places the page at fromPosition, padding earlier slots with null so adapter positions equal
     * absolute indexes. For example, fromPosition 20 with 10 items gives a list of size 30 with
     * indexes 0..19 null. A totalNumber of 0 or less falls back to fromPosition plus the page size.
     */
    public void setPageData(List<T> list, int fromPosition, int totalNumber, FixedColumnCallback<T> callback) {
        mDataList.clear();

        // A null callback is rejected before any other state changes, but after the list has been
        // cleared.
        if (callback == null) {
            throw new IllegalArgumentException("callback may not be null");
        } else {
            mCallback = callback;
        }
        // A negative start is treated as 0.
        mFromPosition = Math.max(0, fromPosition);
        mTotalNumber = totalNumber;
        if (mTotalNumber <= 0 && list != null) {
            mTotalNumber = mFromPosition + list.size();
        }
        for (int i = 0; i < mFromPosition; i++) {
            mDataList.add(null);
        }
        if (list != null) {
            mDataList.addAll(mFromPosition, list);
        }

        // A kept expansion survives only if its slot still exists and the callback reports the
        // data there as unchanged. Otherwise it is cleared.
        if (mExpandData != null) {
            if (getExpandPosition() < mDataList.size()) {
                T data = mDataList.get(getExpandPosition());
                if (mCallback.isExpandDataChanged(mExpandData, data)) {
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

    public void setData(List<T> list, FixedColumnCallback<T> callback) {
        // The total equals the list size, so a null list leaves zero data slots and only the
        // expand slot is counted.
        setPageData(list, 0, list == null ? 0 : list.size(), callback);
    }

    public List<T> getData() {
        return mDataList;
    }

    public T getItem(int position) {
        // Indexes past the stored list, such as padding beyond a short page, return null instead
        // of throwing.
        if (position < mDataList.size()) {
            return mDataList.get(position);
        }
        return null;
    }

    /**
     * For example, position 3 stores 4. Adapter slot 4 is then skipped in binding, and slots 5 and
     * above bind data 4 and above.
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

    public int getExpandPosition() {
        return mExpandPosition - 1;
    }

    public T getExpandData() {
        return mExpandData;
    }

    @Override
    public int getItemCount() {
        // One extra slot holds the expand view created for position mTotalNumber.
        return mTotalNumber + 1;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the trailing slot at mTotalNumber is created with the expand view. onBindViewHolder
        // leaves that slot unbound, as well as the slot at mExpandPosition.
        return position == mTotalNumber ? ITEM_VIEW_TYPE_EXPAND : ITEM_VIEW_TYPE_NONE;
    }

    @Override
    public void onBindViewHolder(@NonNull UPFixedViewHolder holder, int position) {
        if (position == mExpandPosition || holder.getItemViewType() == ITEM_VIEW_TYPE_EXPAND) {
            return;
        }
        int dataIndex = position;
        // Slots after the expanded one step back one data index, so no item is skipped.
        if (mExpandPosition > 0 && position > mExpandPosition) {
            dataIndex--;
        }
        T item = getItem(dataIndex);
        // The data index is kept on the row so the click handlers can report it.
        holder.itemView.setTag(dataIndex);

        mCallback.onBindFixedView(holder.fixedView, item, dataIndex);
        mCallback.onBindOtherView(holder.otherView, item, dataIndex);

        // The float view exists only when the callback asked for it at creation, so the same flag
        // guards binding.
        if (mCallback.isNeedRiseFallFloatView()) {
            mCallback.onBindRiseFallFloatView(holder.floatView, item, dataIndex);
        }
    }

    @NonNull
    @Override
    public UPFixedViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == ITEM_VIEW_TYPE_EXPAND) {
            View view = mCallback.onCreateExpandView(mContext, parent);
            // Expand holders have no sub-views and are never bound.
            return new UPFixedViewHolder(view, null, null, null);
        }
        LinearLayout layout = new LinearLayout(mContext);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        // Descendants cannot take focus, and the row itself takes the click and long-click.
        layout.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        layout.setOnClickListener(this);
        layout.setOnLongClickListener(this);

        View fixedView = mCallback.onCreateFixedView(mContext, layout);
        if (fixedView != null) {
            layout.addView(fixedView);
            // The row background is set only when a fixed view exists.
            layout.setBackgroundResource(DrawableRes2.fixed_column_item_bg);
        }
        View otherView = mCallback.onCreateOtherView(mContext);
        if (otherView != null) {
            UPHScrollView scrollView = new UPHScrollView(mContext);
            // The row's scroll part is not scrolled here by touch. It is moved by scrollTo on
            // first layout and by ScrollSyncListener.
            scrollView.setScrollable(false);
            scrollView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View view, int l, int t, int r, int b, int oldl, int oldt, int oldr, int oldb) {
                    // This runs once on first layout to align a newly created row with the title's
                    // current offset, when a title scroll view is set.
                    scrollView.removeOnLayoutChangeListener(this);
                    if (mTitleScrollView != null) {
                        scrollView.scrollTo(mTitleScrollView.getScrollX(), 0);
                    }
                }
            });
            scrollView.addView(otherView);
            if (mTitleScrollView != null) {
                // Syncing is attached only if the title scroll view was set before this row was
                // created.
                mTitleScrollView.addScrollListener(new ScrollSyncListener(scrollView));
            }
            if (mCallback.isNeedRiseFallFloatView()) {
                View floatView = new View(mContext);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                RelativeLayout relativeLayout = new RelativeLayout(mContext);
                relativeLayout.setLayoutParams(params);

                // The float view is added first, so it is drawn beneath the scroll view and fills
                // the same area.
                relativeLayout.addView(floatView);
                relativeLayout.addView(scrollView);

                layout.addView(relativeLayout);

                return new UPFixedViewHolder(layout, fixedView, otherView, floatView);
            } else {
                layout.addView(scrollView);

                return new UPFixedViewHolder(layout, fixedView, otherView, null);
            }
        }

        // Without another view the holder's otherView is null, and onBindOtherView receives null.
        return new UPFixedViewHolder(layout, fixedView, null, null);
    }

    @Override
    public void onClick(View view) {
        if (view.getTag() instanceof Integer) {
            int pos = (Integer) view.getTag();
            if (mOnItemClickListener != null) {
                // Like a long click, the click passes the absolute index into the padded list.
                mOnItemClickListener.onItemClick(mDataList, pos);
            }
        }
    }

    @Override
    public boolean onLongClick(View view) {
        if (view.getTag() instanceof Integer) {
            int pos = (Integer) view.getTag();
            if (mOnItemClickListener != null) {
                // The index passed is absolute in the padded list, so the receiver can get back a
                // null entry for padding slots.
                mOnItemClickListener.onItemLongClick(view, mDataList, pos);
            }
        }
        // The long click is always consumed, so no click follows it.
        return true;
    }

    /**
     * The create methods are called from onCreateViewHolder, and the bind methods are called from
     * onBindViewHolder with the data index and a possibly null item. isExpandDataChanged decides
     * whether an expansion survives new page data.
     */
    public interface FixedColumnCallback<T> {
        void onBindFixedView(View fixedView, T data, int position);

        void onBindOtherView(View otherView, T data, int position);

        View onCreateFixedView(Context context, ViewGroup parent);

        View onCreateOtherView(Context context);

        boolean isNeedRiseFallFloatView();

        void onBindRiseFallFloatView(View floatView, T data, int position);

        View onCreateExpandView(Context context, ViewGroup parent);

        boolean isExpandDataChanged(T oldData, T newData);
    }

    /**
     * For the expand row, all three sub-view fields are null, and otherView or floatView is null
     * when that part was not built.
     */
    static class UPFixedViewHolder extends RecyclerView.ViewHolder {
        final View fixedView;
        final View otherView;
        final View floatView;

        UPFixedViewHolder(View rootView, View fixedView, View otherView, View floatView) {
            super(rootView);

            this.fixedView = fixedView;
            this.otherView = otherView;
            this.floatView = floatView;
        }
    }

    /**
     * Forwards each title scroll offset to one row's scroll view with a smooth scroll.
     */
    private class ScrollSyncListener implements UPHScrollView.ScrollListener {

        private UPHScrollView scrollView;

        ScrollSyncListener(UPHScrollView scrollView) {
            this.scrollView = scrollView;
        }

        @Override
        public void onScrollChanged(int scrollX, int scrollY, int oldX, int oldY) {
            scrollView.smoothScrollTo(scrollX, scrollY);
        }
    }
}
