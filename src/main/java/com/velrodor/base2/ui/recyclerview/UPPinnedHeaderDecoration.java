/*
 * Draws a detached copy of the nearest section-header item pinned over the top of a RecyclerView.
 * Callers register a PinnedHeaderFactory per view type and list the view types allowed to pin with
 * setPinnedTypeHeader. On each onDraw, createPinnedHeader takes the first visible child's adapter
 * position and walks back to the closest item its factory reports as pinned. It creates, binds,
 * measures and lays out a view for that item, but only when the position changes. onDraw then
 * computes the offset that pushes this view up as the next header arrives and saves the canvas
 * clip. onDrawOver draws the view with that offset. An adapter data observer sets a flag that
 * makes updatePinnedHeader drop the cached view.
 */
package com.velrodor.base2.ui.recyclerview;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.Region;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 通用UI组件：悬浮列表头的ItemDecoration
 *
 */
@SuppressWarnings("unchecked")
public class UPPinnedHeaderDecoration extends RecyclerView.ItemDecoration {
    private static final String TAG = "UPPinnedHeaderDecoration";

    /**
     * Maps a view type to the factory that decides whether an item of that type at a given
     * position pins; types without a factory never pin.
     */
    private final SparseArray<PinnedHeaderFactory> mTypePinnedHeaderFactories = new SparseArray<>();

    /**
     * Vertical translation used in onDrawOver; 0 keeps the header at the top, and a negative value
     * shifts it up.
     */
    private int mPinnedHeaderTop;

    private RecyclerView.Adapter mAdapter;
    private boolean mIsAdapterDataChanged;

    private Rect mClipBounds;

    /**
     * View type of the item at mHeaderPosition; the header is drawn only when this type is listed
     * in pinnedTypeHeader.
     */
    private int viewType;
    private List<Integer> pinnedTypeHeader = new ArrayList<>();

    /**
     * Adapter position of the item held in mPinnedHeaderView, compared on each frame to skip
     * rebuilding while the same section stays on top.
     */
    private int mHeaderPosition = RecyclerView.NO_POSITION;
    private View mPinnedHeaderView;


    private void createPinnedHeader(final RecyclerView parent) {
        // 保证适配器最新
        updatePinnedHeader(parent);
        // 获得LayoutManager
        final RecyclerView.LayoutManager lm = parent.getLayoutManager();
        if (lm != null) {
            final int childCount = lm.getChildCount();
            if (childCount > 0) {
                // The topmost attached child's layout params give the adapter position that the
                // backward search starts from.
                final int pos = ((RecyclerView.LayoutParams) lm.getChildAt(0).getLayoutParams()).getViewAdapterPosition();
                // 从当前可见的Child中找到第一个悬浮布局，并创建ViewHolder
                final int headerPos = findPinnedHeaderPosition(parent, pos);
                // No pinned item exists at or above the top child, so the cached view is dropped
                // and onDraw draws nothing.
                if (headerPos < 0) {
                    resetPinnedHeader();
                }
                // The view is rebuilt only when the header position changes, so scrolling within
                // one section reuses the measured view.
                if (headerPos >= 0 && mHeaderPosition != headerPos) {
                    mHeaderPosition = headerPos;
                    viewType = mAdapter.getItemViewType(headerPos);
                    // The holder is created and bound through the adapter but never attached to
                    // the RecyclerView, which is why the view must be measured, laid out and drawn
                    // by hand here.
                    final RecyclerView.ViewHolder vh = mAdapter.createViewHolder(parent, viewType);
                    mAdapter.bindViewHolder(vh, headerPos);
                    mPinnedHeaderView = vh.itemView;
                    // 初始化布局参数
                    ViewGroup.LayoutParams lp = mPinnedHeaderView.getLayoutParams();
                    if (lp == null) {
                        lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        mPinnedHeaderView.setLayoutParams(lp);
                    }
                    // lp.height holds a pixel size or a layout constant such as MATCH_PARENT or
                    // WRAP_CONTENT, mapped here to a measure mode and size.
                    int heightMode = lp.height == ViewGroup.LayoutParams.WRAP_CONTENT ? View.MeasureSpec.AT_MOST : View.MeasureSpec.EXACTLY;
                    // An lp.height of 120 gives EXACTLY 120. WRAP_CONTENT gives AT_MOST, and
                    // MATCH_PARENT gives EXACTLY, both with MAX_VALUE, which is then capped to
                    // maxHeight.
                    int heightSize = lp.height >= 0 ? lp.height : Integer.MAX_VALUE;
                    if (heightMode == View.MeasureSpec.UNSPECIFIED) {
                        heightMode = View.MeasureSpec.EXACTLY;
                    }
                    // 布局参数不能超出RecyclerView的边界
                    final int maxHeight = parent.getHeight() - parent.getPaddingTop() - parent.getPaddingBottom() ;
                    // With a parent height of 1000 and paddings of 20 and 30, maxHeight is 950, so
                    // a header can never measure taller than the padded content area.
                    if (heightSize > maxHeight) {
                        heightSize = maxHeight;
                    }
                    // 测量和布局悬浮布局
                    final int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight(), View.MeasureSpec.EXACTLY);
                    final int heightSpec = View.MeasureSpec.makeMeasureSpec(heightSize, heightMode);
                    mPinnedHeaderView.measure(widthSpec, heightSpec);
                    // The view is laid out at the origin; its place on screen comes only from the
                    // canvas translation in onDrawOver.
                    mPinnedHeaderView.layout(0, 0, mPinnedHeaderView.getMeasuredWidth(), mPinnedHeaderView.getMeasuredHeight());
                }
            }
        }
    }

    private int findPinnedHeaderPosition(RecyclerView parent, int adapterPos) {
        // A negative start, such as NO_POSITION from a child being removed, returns NO_POSITION
        // without scanning.
        if (adapterPos > mAdapter.getItemCount() || adapterPos < 0) {
            return RecyclerView.NO_POSITION;
        }
        // Scanning backward finds the nearest pinned item at or above the top child, so the cost
        // grows with the distance to the previous header.
        for (int pos = adapterPos; pos >= 0; pos--) {
            final int type = mAdapter.getItemViewType(pos);
            if (isPinnedViewType(parent, pos, type)) {
                return pos;
            }
        }
        return RecyclerView.NO_POSITION;
    }


    private boolean isHeaderView(RecyclerView parent, View view) {
        final int pos = parent.getChildAdapterPosition(view);
        // Children not yet bound or being removed report NO_POSITION and are never treated as
        // headers.
        if (pos == RecyclerView.NO_POSITION) {
            return false;
        }
        return isPinnedViewType(parent, pos, mAdapter.getItemViewType(pos));
    }

    private boolean isPinnedViewType(RecyclerView parent, int pos, int type) {
        // SparseArray.get returns null for types with no registered factory.
        PinnedHeaderFactory factory = mTypePinnedHeaderFactories.get(type);
        if (factory != null) {
            return factory.isPinnedHeader(parent, pos);
        }
        return false;
    }

    private void resetPinnedHeader() {
        mHeaderPosition = RecyclerView.NO_POSITION;
        mPinnedHeaderView = null;
    }

    private void updatePinnedHeader(RecyclerView parent) {
        final RecyclerView.Adapter adapter = parent.getAdapter();
        // Runs when the RecyclerView's adapter has changed or the observer has set the flag; the
        // observer moves from the old adapter to the new one, so only the current adapter is
        // watched.
        if (mAdapter != adapter || mIsAdapterDataChanged) {
            resetPinnedHeader();
            if (mAdapter != null) {
                mAdapter.unregisterAdapterDataObserver(mAdapterDataObserver);
            }
            mAdapter = adapter;
            if (mAdapter != null) {
                mAdapter.registerAdapterDataObserver(mAdapterDataObserver);
            }
        }
    }

    /**
     * Only onChanged and onItemRangeChanged set the flag; insertions, removals and moves do not.
     */
    private final RecyclerView.AdapterDataObserver mAdapterDataObserver = new RecyclerView.AdapterDataObserver() {

        @Override
        public void onChanged() {
            // Full and item-range change notifications set the flag so the cached header is
            // rebuilt.
            mIsAdapterDataChanged = true;
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            mIsAdapterDataChanged = true;
        }
    };

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        createPinnedHeader(parent);
        // Even when a factory reports an item as pinned, nothing is drawn unless its type was
        // passed to setPinnedTypeHeader.
        if (mPinnedHeaderView != null && pinnedTypeHeader.contains(viewType)) {
            // 下一个悬浮布局到达时，将当前悬浮布局向上顶起
            final int top = mPinnedHeaderView.getTop() + mPinnedHeaderView.getHeight();
            // 取悬浮布局下方一个像素处的Child
            final View child = parent.findChildViewUnder(c.getWidth() / 2, top + 1);
            if (isHeaderView(parent, child)) {
                // With a header height of 60 and the next header's top at 40, mPinnedHeaderTop
                // becomes -20, sliding the current header up as the next one pushes into it.
                mPinnedHeaderTop = child.getTop() - mPinnedHeaderView.getHeight();
            } else {
                mPinnedHeaderTop = 0;
            }
            // onDrawOver reads this clip and the offset, so it relies on onDraw having run earlier
            // in the same frame.
            mClipBounds = c.getClipBounds();
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // 绘制当前最新的悬浮布局
        if (mPinnedHeaderView != null && pinnedTypeHeader.contains(viewType)) {
            c.save();
            // The clip top is forced to 0 so the header can draw from the very top of the canvas,
            // while the other edges still intersect the current clip.
            mClipBounds.top = 0;
            c.clipRect(mClipBounds, Region.Op.INTERSECT);
            c.translate(0, mPinnedHeaderTop);
            mPinnedHeaderView.draw(c);
            // Restoring undoes the clip and translation so they do not affect later drawing on
            // this canvas.
            c.restore();
        }
    }

    /**
     * 用于注册某种布局类型的PinnedHeaderFactory
     *
     * @param type           类型
     * @param pinnedFactory  PinnedHeaderFactory对象
     */
    public void registerTypePinnedHeader(int type, PinnedHeaderFactory pinnedFactory) {
        mTypePinnedHeaderFactories.put(type, pinnedFactory);
    }

    /**
     * 设置需要悬浮的item布局
     * @param integer 布局
     * @return UPPinnedHeaderDecoration
     */
    public UPPinnedHeaderDecoration setPinnedTypeHeader(Integer... integer) {
        // Types accumulate across calls, and duplicates are kept; returning this allows chaining
        // after construction.
        pinnedTypeHeader.addAll(Arrays.asList(integer));
        return this;
    }

    /**
     * Implemented per view type to decide, from the RecyclerView and an adapter position, whether
     * that item should pin.
     */
    public interface PinnedHeaderFactory {

        /**
         * 在当前列表中是否是悬浮布局
         */
        boolean isPinnedHeader(RecyclerView parent, int pos);
    }

}
