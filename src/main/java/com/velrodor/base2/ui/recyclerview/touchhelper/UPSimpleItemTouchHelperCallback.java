/*
 * Connects ItemTouchHelper gestures to an ItemTouchAdapter. Vertical drags between items of the
 * same view type are passed on as moves, and swipes are passed on as dismissals. The item view
 * fades while it is swiped. Long-press drag is off, so a drag starts only from an explicit
 * startDrag call. Holders that implement ItemTouchViewHolder are told when they are selected and
 * when they are cleared.
 */
package com.velrodor.base2.ui.recyclerview.touchhelper;

import android.graphics.Canvas;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import itemtouch.ItemTouchAdapter;
import itemtouch.ItemTouchViewHolder;

/**
 * 通用UI组件：RecyclerView.ItemTouchHelper的Callback
 *
 */
public class UPSimpleItemTouchHelperCallback extends ItemTouchHelper.Callback {

    /**
     * Full opacity is the starting point of the swipe fade and the value restored in clearView.
     */
    public static final float ALPHA_FULL = 1.0f;

    private final ItemTouchAdapter mAdapter;

    public UPSimpleItemTouchHelperCallback(ItemTouchAdapter adapter) {
        mAdapter = adapter;
    }

    @Override
    public boolean canDropOver(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // The adapter can veto a particular target before ItemTouchHelper ever calls onMove for
        // it.
        return mAdapter.canDropOver(source, target);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Resets the alpha left by the swipe fade, since the same view may be recycled for another
        // item.
        viewHolder.itemView.setAlpha(ALPHA_FULL);

        if (viewHolder instanceof ItemTouchViewHolder) {
            ItemTouchViewHolder itemViewHolder = (ItemTouchViewHolder) viewHolder;
            itemViewHolder.onItemClear();
        }
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        //设置拖拽方向为上下
        final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        //不设置侧滑方向
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        //可侧滑
        return true;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // With false, a drag must be started with ItemTouchHelper.startDrag from other code.
        return false;
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            // Fade out the view as it is swiped out of the parent's bounds
            final float alpha = ALPHA_FULL - Math.abs(dX) / viewHolder.itemView.getWidth();
            viewHolder.itemView.setAlpha(alpha);
            // The swipe translation is set directly instead of through super, which still draws
            // drags and other states.
            viewHolder.itemView.setTranslationX(dX);
        } else {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // Refusing moves across view types keeps items within their own type group; returning
        // false leaves the dragged holder where it is.
        if (source.getItemViewType() != target.getItemViewType()) {
            return false;
        }

        // 拖拽时回调
        mAdapter.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
        // ItemTouchHelper takes true to mean the item now sits at the target position, so
        // onItemMove is expected to have reordered the adapter data.
        return true;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // 手指触摸时回调
        // We only want the active item to change
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            // The idle state marks the end of a selection, which clearView handles instead.
            if (viewHolder instanceof ItemTouchViewHolder) {
                ItemTouchViewHolder itemViewHolder = (ItemTouchViewHolder) viewHolder;
                itemViewHolder.onItemSelected();
            }
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // 侧滑删除时回调
        mAdapter.onItemDismiss(viewHolder.getAdapterPosition());
    }

}
