/*
 * Puts header views before a subclass's data items and footer views after them in one RecyclerView
 * adapter. Header and footer views sit in sparse arrays whose keys double as view types: 100000
 * plus the insertion index for headers, and 200000 plus the index for footers. Positions run
 * headers, then getDataCount() data items, then footers. getItemViewType returns those keys, and
 * onCreateViewHolder looks them up to wrap the stored view, handing any other type to
 * createHolder. bindHolder receives data positions with the header offset already removed.
 */
package com.velrodor.base2.ui.recyclerview;

import android.view.View;
import android.view.ViewGroup;

import androidx.collection.SparseArrayCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 通用UI组件：列表头和尾数据的Adapter
 *
 */
public abstract class UPHeaderAndFooterAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter {
    //底部数据索引值
    private static final int BASE_ITEM_TYPE_FOOTER = 200000;
    //顶部数据索引值
    private static final int BASE_ITEM_TYPE_HEADER = 100000;

    //添加头部数据
    private SparseArrayCompat<View> mHeaderViews = new SparseArrayCompat<>();
    //添加底部数据
    private SparseArrayCompat<View> mFootViews = new SparseArrayCompat<>();

    /**
     * 判断当前位置的数据类型是否是底部数据
     *
     * @param position 当前数据的位置值
     * @return 是否是底部数据
     */
    private boolean isFooterView(int position) {
        // The footer range starts right after the last data item; with 2 headers and 5 data items,
        // positions 7 and up are footers.
        return position >= (getHeaderCount() + getDataCount());
    }

    /**
     * 判断当前位置的数据类型是否是顶部数据
     *
     * @param position 当前数据的位置值
     * @return 是否是顶部数据
     */
    private boolean isHeaderView(int position) {
        return position < getHeaderCount();
    }

    /**
     * 添加顶部的数据
     *
     * @param view 顶部的View
     */
    public void addHeaderView(View view) {
        // The key is 100000 plus the current header count, so the first header gets type 100000
        // and the second 100001; after clearHeaderView the numbering starts again at 100000.
        mHeaderViews.put(mHeaderViews.size() + BASE_ITEM_TYPE_HEADER, view);
    }

    /**
     * 添加底部的数据
     *
     * @param view 底部的View
     */
    public void addFootView(View view) {
        mFootViews.put(mFootViews.size() + BASE_ITEM_TYPE_FOOTER, view);
    }

    /**
     * 清除头部的View
     */
    public void clearHeaderView() {
        mHeaderViews.clear();
    }

    /**
     * 清除底部的View
     */
    public void clearFootView() {
        mFootViews.clear();
    }

    /**
     * 绑定ViewHolder
     *
     * @param holder   ViewHolder
     * @param position 数据位置
     */
    public abstract void bindHolder(VH holder, int position);

    /**
     * 获取数据的个数，不包含头部和底部数据
     *
     * @return 数据个数
     */
    public abstract int getDataCount();

    /**
     * 获取头部View个数
     *
     * @return 头部View个数
     */
    public int getHeaderCount() {
        return mHeaderViews.size();
    }

    /**
     * 获取底部View的个数
     *
     * @return 底部View的个数
     */
    public int getFooterCount() {
        return mFootViews.size();
    }

    /**
     * 创建ViewHolder
     *
     * @param parent   ViewGroup
     * @param viewType 不包含系统的数据type类型
     * @return ViewHolder
     */
    public abstract VH createHolder(ViewGroup parent, int viewType);

    @Override
    public final int getItemCount() {
        return getHeaderCount() + getFooterCount() + getDataCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderView(position)) {
            // Keys are added in increasing order, so keyAt(position) is the key of the header
            // added at that index.
            return mHeaderViews.keyAt(position);
        } else if (isFooterView(position)) {
            // Subtracting headers and data gives the footer index; with 2 headers and 5 data
            // items, position 8 is footer 1 and returns type 200001.
            return mFootViews.keyAt(position - getHeaderCount() - getDataCount());
        }
        // Data items report type 0, so createHolder receives 0 unless a subclass overrides this
        // method.
        return 0;
    }


    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (!isHeaderView(position) && !isFooterView(position)) {
            // Header and footer holders wrap ready-made views and need no binding; with 2 headers,
            // position 2 binds data item 0.
            bindHolder((VH) holder, position - getHeaderCount());
        }
    }


    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A view type equal to a header key yields a holder wrapping that stored header view
        // itself.
        if (mHeaderViews.get(viewType) != null) {
            return new HeadFooterViewHolder(mHeaderViews.get(viewType));
        } else if (mFootViews.get(viewType) != null) {
            return new HeadFooterViewHolder(mFootViews.get(viewType));
        } else {
            // Any type that is not a header or footer key goes to the subclass, including 0 for
            // plain data items.
            return createHolder(parent, viewType);
        }
    }

    private class HeadFooterViewHolder extends RecyclerView.ViewHolder {

        HeadFooterViewHolder(View itemView) {
            super(itemView);
        }
    }
}
