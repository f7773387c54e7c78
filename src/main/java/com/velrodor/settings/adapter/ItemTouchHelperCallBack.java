/*
 * Lets the user reorder the my-function grid by dragging in any direction; swiping is turned off.
 * Each drag step rotates the adapter's live widget list, reports the move to the adapter, and then
 * calls OnOrderChangedListener so the new order can be acted on. The dragged item is shown faded
 * and shrunk, and clearView restores it when the drag ends. The callback must be attached to a
 * RecyclerView whose adapter is a HomeMyFunctionAdapter, because onMove casts to that type.
 */
package com.velrodor.settings.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;

public class ItemTouchHelperCallBack extends ItemTouchHelper.Callback {

    private OnOrderChangedListener callBack;

    public ItemTouchHelperCallBack(OnOrderChangedListener callBack) {
        this.callBack = callBack;
    }

    @Override
    public boolean canDropOver(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder current, @NonNull RecyclerView.ViewHolder target) {
        return super.canDropOver(recyclerView, current, target);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Undoes the alpha and scale set in onSelectedChanged; without it a recycled view could
        // stay half transparent.
        super.clearView(recyclerView, viewHolder);

        viewHolder.itemView.setAlpha(1.0f);
        viewHolder.itemView.setScaleY(1.0f);
        viewHolder.itemView.setScaleX(1.0f);
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        int draf_fag = ItemTouchHelper.LEFT|ItemTouchHelper.RIGHT
                |ItemTouchHelper.UP|ItemTouchHelper.DOWN;   //各个方向都拖动
        // Zero swipe flags mean ItemTouchHelper starts no swipe, so user gestures never reach
        // onSwiped.
        int swipe_fag = 0;
        return makeMovementFlags(draf_fag,swipe_fag);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder srcHolder, @NonNull RecyclerView.ViewHolder targetHolder) {
        // Adapter positions are read before the list is changed.
        int from = srcHolder.getAdapterPosition();
        int to = targetHolder.getAdapterPosition();
        boolean hasChanged = false;
        HomeMyFunctionAdapter adapter = (HomeMyFunctionAdapter) recyclerView.getAdapter();
        if (adapter != null && adapter.getWidgetList() != null) {
            // Moves the item and shifts the ones between, as notifyItemMoved shows it; in the
            // grid one step can span a whole row, for example 2 to 7.
            if (from < to) {
                // Example: from 1 to 4 uses subList(1, 5); rotating [b,c,d,e] by -1 gives
                // [c,d,e,b].
                Collections.rotate(adapter.getWidgetList().subList(from, to + 1), -1);
            } else {
                // Example: from 5 to 1 uses subList(1, 6); rotating [b,c,d,e,f] by 1 gives
                // [f,b,c,d,e].
                Collections.rotate(adapter.getWidgetList().subList(to, from + 1), 1);
            }
            hasChanged = true;
            adapter.notifyItemMoved(from, to);
            // Fires on every step of a drag rather than once at the drop, so the listener may run
            // several times during one gesture.
            callBack.onOrderChanged();
        }
        // False when there is no adapter or list, which tells ItemTouchHelper the move did not
        // happen.
        return hasChanged;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        if(actionState == ItemTouchHelper.ACTION_STATE_DRAG
                || actionState == ItemTouchHelper.ACTION_STATE_SWIPE){
            // Visual cue for the held item, half opacity and 95% scale, which clearView resets.
            viewHolder.itemView.setAlpha(0.5f);
            viewHolder.itemView.setScaleY(0.95f);
            viewHolder.itemView.setScaleX(0.95f);
        }
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }

    public interface OnOrderChangedListener {
        void onOrderChanged();
    }
}
