/*
 * Drives long-press drag reordering for the main index list, where each row's view carries its
 * MarketSettingItem as its tag. A row whose item is selected cannot be dragged or dropped onto,
 * and a drop is only allowed between rows with the same locked value. onMove shifts entries in the
 * adapter data without telling the owner. clearView, which runs when the gesture ends, restores
 * the row's look and reports the drag once through MoveCallback.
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
public class ItemTouchHelperCallBack extends ItemTouchHelper.Callback {

    public interface MoveCallback {

        /**
         * Receives the dragged item's locked flag; the fragment passes it on when it saves the
         * index order.
         */
        void onDragFinished(boolean savedList);
    }

    private final MoveCallback callBack;

    public ItemTouchHelperCallBack(MoveCallback callBack) {
        this.callBack = callBack;
    }

    @Override
    public boolean canDropOver(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder current, @NonNull RecyclerView.ViewHolder target) {
        MarketSettingItem currentItem = (MarketSettingItem) current.itemView.getTag();
        MarketSettingItem targetItem = (MarketSettingItem) target.itemView.getTag();
        // A row without a tag sets no limit, so it accepts any drop.
        if (targetItem == null || currentItem == null) {
            return true;
        } else {
            // For example, dragging a locked row over an unlocked one returns false, so locked and
            // unlocked rows never mix.
            return !targetItem.selected && currentItem.locked == targetItem.locked;
        }
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        viewHolder.itemView.setAlpha(1.0f);
        viewHolder.itemView.setScaleY(1.0f);
        viewHolder.itemView.setScaleX(1.0f);
        MarketSettingItem item = (MarketSettingItem) viewHolder.itemView.getTag();
        // A row with no tag ends its drag without a save callback.
        if (item != null) {
            callBack.onDragFinished(item.locked);
        }
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        //判断当前需要处理的拖动方向等等
        MarketSettingItem item = (MarketSettingItem) viewHolder.itemView.getTag();
        if (item != null && item.selected) {
            // Zero movement flags stop ItemTouchHelper from starting any drag on this row.
            return 0;
        } else {
            int drag = ItemTouchHelper.LEFT | ItemTouchHelper.UP | ItemTouchHelper.RIGHT | ItemTouchHelper.DOWN;
            int swipe = 0;
            return makeMovementFlags(drag, swipe);
        }
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder source, @NonNull RecyclerView.ViewHolder target) {
        //拖动置换当前的view
        int fromPosition = source.getBindingAdapterPosition();
        int toPosition = target.getBindingAdapterPosition();
        MarketIndexListAdapter adapter = (MarketIndexListAdapter) recyclerView.getAdapter();
        if (adapter != null && adapter.getData() != null) {
            // Unlike the temporary list, no callback fires per move; the new order is saved once
            // in clearView.
            if (fromPosition < toPosition) {
                // This moves the dragged entry down and shifts the rows between up by one. For
                // example, [A,B,C,D] with 1→3 rotates [B,C,D] to [C,D,B], giving [A,C,D,B], which
                // matches notifyItemMoved even when the target is not a neighbour.
                Collections.rotate(adapter.getData().subList(fromPosition, toPosition + 1), -1);
            } else {
                // This moves the entry up. For example, [A,B,C,D] with 3→1 rotates [B,C,D] to
                // [D,B,C], giving [A,D,B,C].
                Collections.rotate(adapter.getData().subList(toPosition, fromPosition + 1), 1);
            }
            adapter.notifyItemMoved(fromPosition, toPosition);
            return true;
        }
        return false;
    }

    @Override
    public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        //拖动和侧滑状态下
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG || actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            viewHolder.itemView.setAlpha(0.5f);
            viewHolder.itemView.setScaleY(0.95f);
            viewHolder.itemView.setScaleX(0.95f);
        }
    }
}
