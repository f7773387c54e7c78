/*
 * Drives drag-to-reorder for the temporary template list, allowing drags in all four directions
 * and no swipes. Each accepted move swaps two entries in the adapter's data, notifies the adapter
 * and calls TempMoveCallback straight away, so the owner sees every step of a drag. A dragged row
 * is dimmed and shrunk when the drag starts, and clearView restores it.
 */
package com.velrodor.market.setting;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;

/**
 * 如果想要实现拖拽功能,需要由itemHelperClass来介入并重写
 */
public class ItemTempTouchHelperCallBack extends ItemTouchHelper.Callback {

    public interface TempMoveCallback {

        /**
         * Runs after every successful step in onMove, so one drag can fire it several times.
         */
        void onListChanged();
    }

    private final TempMoveCallback callBack;

    public ItemTempTouchHelperCallBack(TempMoveCallback callBack) {
        this.callBack = callBack;
    }

    @Override
    public boolean canDropOver(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder current, @NonNull RecyclerView.ViewHolder target) {
        return super.canDropOver(recyclerView, current, target);
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        viewHolder.itemView.setAlpha(1.0f);
        viewHolder.itemView.setScaleY(1.0f);
        viewHolder.itemView.setScaleX(1.0f);
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        //判断当前需要处理的拖动方向等等
        int drag = ItemTouchHelper.LEFT | ItemTouchHelper.UP | ItemTouchHelper.RIGHT | ItemTouchHelper.DOWN;
        int swipe = 0;
        return makeMovementFlags(drag, swipe);
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder source, @NonNull RecyclerView.ViewHolder target) {
        //拖动置换当前的view
        int fromPosition = source.getBindingAdapterPosition();
        int toPosition = target.getBindingAdapterPosition();
        // The attached adapter must be a MarketTempIndexListAdapter, or this cast throws
        // ClassCastException.
        MarketTempIndexListAdapter adapter = (MarketTempIndexListAdapter) recyclerView.getAdapter();
        if (adapter != null && adapter.getData() != null) {
            // This exchanges the two entries. For neighbouring rows that is the same as moving the
            // dragged row by one, for example [A,B,C] with 0→1 gives [B,A,C].
            Collections.swap(adapter.getData(), fromPosition, toPosition);
            adapter.notifyItemMoved(fromPosition, toPosition);
            callBack.onListChanged();
            return true;
        }
        // Returning false tells ItemTouchHelper that nothing moved, so the dragged view stays
        // where it was.
        return false;
    }

    @Override
    public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        //拖动和侧滑状态下
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG || actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            // In the drag and swipe states ItemTouchHelper passes the selected holder, so
            // viewHolder is non-null here.
            viewHolder.itemView.setAlpha(0.5f);
            viewHolder.itemView.setScaleY(0.95f);
            viewHolder.itemView.setScaleX(0.95f);
        }
    }
}
