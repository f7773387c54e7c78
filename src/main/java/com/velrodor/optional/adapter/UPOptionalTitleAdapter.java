/*
 * Lists OptionalTag entries, each with its tag text, a switch for its enabled flag and a drag
 * handle for reordering. A touch-down on the handle is passed to the DragStartListener, which
 * starts a drag. The drag then calls onItemMove for each step. Each step, and each switch toggle,
 * changes the held list in place and saves the whole list through
 * OptionalDataUtils.serializeOptionalTags and setExtraTitle. The adapter keeps the caller's list
 * by reference, so the caller sees the new order and flags.
 */
package com.velrodor.optional.adapter;

import app.optional.OptionalDataUtils;
import app.optional.OptionalTag;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.MotionEventCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.base2.ui.widget.UPSwitchButton;
import resources.LayoutRes2;
import com.velrodor.optional.OptionalViewIds;

import java.util.ArrayList;
import java.util.List;

import itemtouch.DragStartListener;
import itemtouch.ItemTouchAdapter;

public class UPOptionalTitleAdapter extends RecyclerView.Adapter implements ItemTouchAdapter {
    private Context mContext;
    /**
     * Held by reference; moves and toggles change the list that was passed in.
     */
    private List<OptionalTag> mDataList;

    private DragStartListener mDragStartListener;

    public UPOptionalTitleAdapter(Context context, List<OptionalTag> dataList) {
        mContext = context;
        mDataList = dataList != null ? dataList : new ArrayList<>();
    }

    public List<OptionalTag> getDataList() {
        return mDataList;
    }

    public OptionalTag getItem(int position) {
        // An out-of-range position returns null instead of throwing.
        return position >= 0 && position < getItemCount() ? mDataList.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        swapItems(fromPosition, toPosition);
        return true;
    }

    @Override
    public void onItemDismiss(int position) {
    }

    @Override
    public boolean canDropOver(RecyclerView.ViewHolder src, RecyclerView.ViewHolder target) {
        return true;
    }

    /**
     * Takes the new list by reference and rebinds every row.
     */
    public void setDataList(List<OptionalTag> dataList) {
        mDataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((Holder) holder).bindData(mDataList.get(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(mContext).inflate(LayoutRes2.titleItem, parent, false);
        return new Holder(convertView);
    }

    public void setOnStartDragListener(DragStartListener dragStartListener) {
        mDragStartListener = dragStartListener;
    }

    /**
     * Remove then insert, as notifyItemMoved expects: with [A,B,C], moving 0 to 2 removes A to
     * give [B,C], then inserts it at 2 to give [B,C,A].
     */
    private void swapItems(int from, int to) {
        if (from == to) {
            return;
        }

        OptionalTag moved = mDataList.remove(from);
        mDataList.add(to, moved);
        // The order is saved on every single step of a drag, not only when the drag ends.
        OptionalDataUtils.setExtraTitle(mContext, OptionalDataUtils.serializeOptionalTags(mDataList));
        notifyItemMoved(from, to);
    }

    public final class Holder extends RecyclerView.ViewHolder implements View.OnTouchListener, UPSwitchButton.OnCheckedChangeListener {
        private TextView nameView;
        private UPSwitchButton switchView;
        private ImageView dragView;

        public Holder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(OptionalViewIds.nameView);
            switchView = itemView.findViewById(OptionalViewIds.switchView);
            dragView = itemView.findViewById(OptionalViewIds.dragView);
        }

        public void bindData(OptionalTag data) {
            if (data != null) {
                nameView.setText(data.tag);
                // The handle's touch listener is set on every bind, so recycled holders always
                // point at this holder.
                dragView.setOnTouchListener(this);
                // The tag is cleared before setChecked, so a recycled holder's listener ignores
                // this change.
                switchView.setTag(null);
                switchView.setChecked(data.enabled);
                // The tag marks the holder as bound; the listener reads the current adapter
                // position, because notifyItemMoved does not rebind.
                switchView.setTag(getAbsoluteAdapterPosition());
                switchView.setOnCheckedChangeListener(this);
            }
        }

        @Override
        public void onCheckedChanged(UPSwitchButton switchButton, boolean isChecked) {
            // A null tag means the change came from bindData's own setChecked call, so nothing is
            // saved.
            if (switchButton.getTag() != null) {
                // The position is read when the event arrives, so after a drag it names the row's
                // current place in the list.
                int position = getAbsoluteAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                OptionalTag extraTitle = mDataList.get(position);
                // Changes the OptionalTag object in place; the set call stores that same object
                // back.
                extraTitle.enabled = isChecked;
                mDataList.set(position, extraTitle);
                OptionalDataUtils.setExtraTitle(mContext, OptionalDataUtils.serializeOptionalTags(mDataList));
            }
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Touches on the handle are consumed, and only ACTION_DOWN starts a drag. Touches on
            // other views return false, so normal handling goes on.
            if (v.getId() == OptionalViewIds.dragView) {
                if (mDragStartListener != null && MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN) {
                    mDragStartListener.onStartDrag(this);
                }
                return true;
            }
            return false;
        }
    }
}
