/*
 * Backs the edit screen for custom groups, showing each RecordInfo group with delete, edit and
 * drag controls. The adapter works directly on the list passed in, so reorders and later reads
 * through getDataList act on the caller's list. A drag on the handle starts an item-touch drag,
 * and onItemMove calls swapItems, which gives the moved group a new position string computed by
 * UPUniquePositionJNI from its new neighbours. Each moved group is recorded in mChangedDataList,
 * and completeEdit sends only those records to OptionalDataGateway.updateGroups. Delete and edit
 * taps are passed to OnGroupEditListener with the group and its position.
 */
package com.velrodor.optional.adapter;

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

import resources.LayoutRes2;
import com.velrodor.optional.OptionalViewIds;
import com.velrodor.sdk.user.internal.UPUniquePositionJNI;

import java.util.ArrayList;
import java.util.List;

import itemtouch.DragStartListener;
import itemtouch.ItemTouchAdapter;
import app.util2.PaddedKeyBuilder;
import app.optional.OptionalDataGateway;
import user.ActionCallback;
import user.UserManager;
import app.user.model.RecordInfo;
import app.user.model.RightsInfo;

/**
 * 自选-编辑自定义分组Adapter
 *
 */
public class UPOptionalCustomGroupAdapter extends RecyclerView.Adapter implements ItemTouchAdapter {
    private Context mContext;
    /**
     * Stored by reference, not copied, so reordering here also reorders the caller's list.
     */
    private List<RecordInfo> mDataList;
    private OnGroupEditListener mGroupEditListener;
    private DragStartListener mDragStartListener;

    /**
     * Groups whose position string changed during this edit, created lazily on the first move; it
     * holds each group at most once (by equals) and is read by completeEdit.
     */
    private List<RecordInfo> mChangedDataList;

    public UPOptionalCustomGroupAdapter(Context context, List<RecordInfo> dataList) {
        mContext = context;
        mDataList = dataList == null ? new ArrayList<RecordInfo>() : dataList;
    }

    /**
     * Replaces the list reference and redraws every row; groups already in mChangedDataList stay
     * there.
     */
    public void setDataList(List<RecordInfo> data) {
        mDataList = data;
        notifyDataSetChanged();
    }

    public List<RecordInfo> getDataList() {
        return mDataList;
    }

    public void setOnItemGroupEditListener(OnGroupEditListener listener) {
        mGroupEditListener = listener;
    }

    public void setOnStartDragListener(DragStartListener listener) {
        mDragStartListener = listener;
    }

    /**
     * Returns null rather than throwing when the position is outside 0 to getItemCount() - 1.
     */
    public RecordInfo getItem(int position) {
        if (position >= 0 && position < getItemCount()) {
            return mDataList.get(position);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Holder viewHolder = (Holder) holder;
        viewHolder.bindData(mDataList.get(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(LayoutRes2.customGroupItem, parent, false);
        return new Holder(v);
    }

    /**
     * Always reports the move as accepted, so the item-touch helper keeps dragging the row step by
     * step, and each step is a separate swapItems call.
     */
    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        swapItems(fromPosition, toPosition);
        return true;
    }

    @Override
    public void onItemDismiss(int position) {

    }

    /**
     * The item is removed first, so toPosition indexes the list without it and the entries at
     * toPosition - 1 and toPosition become its neighbours once it is reinserted. For example, with
     * [A,B,C,D], moving 0 to 2 leaves [B,C,D]; 2 is neither 0 nor the size 3, so A gets a position
     * between C and D and the list becomes [B,C,A,D].
     */
    private void swapItems(int fromPosition, int toPosition) {
        if (fromPosition == toPosition) {
            return;
        }
        RightsInfo rightsInfo = UserManager.getUser(mContext);
        // Without a user, an empty id is used in the key, so the position is still computed.
        String userId = rightsInfo != null ? rightsInfo.getUserId() : "";
        RecordInfo item = mDataList.remove(fromPosition);
        String uppos;
        // The key passed to UPUniquePositionJNI is built from the group id and user id.
        String shortKey = PaddedKeyBuilder.buildShortKey(String.valueOf(item.groupId), userId);

        if (toPosition == 0) { // 移动到第一位
            uppos = UPUniquePositionJNI.getBeforePosition(mDataList.get(0).position, shortKey);
        } else if (toPosition == mDataList.size()) { // 移动到最后一位
            // Here toPosition equals the shortened size, as when moving index 0 to 3 in a
            // four-item list, so the new position must sort after the current last group.
            uppos = UPUniquePositionJNI.getAfterPosition(mDataList.get(mDataList.size() - 1).position, shortKey);
        } else { // 移动到中间位置
            uppos = UPUniquePositionJNI.getBetweenPosition(mDataList.get(toPosition - 1).position, mDataList.get(toPosition).position, shortKey);
        }

        // 添加发生位置变化的数据至列表
        addChangeOptionalGroup(item);

        item.position = uppos;
        mDataList.add(toPosition, item);
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public boolean canDropOver(RecyclerView.ViewHolder current, RecyclerView.ViewHolder target) {
        return true;
    }

    /**
     * Lazily creates the change list and ignores duplicates, so a group dragged several times is
     * sent once with its latest position.
     */
    public void addChangeOptionalGroup(RecordInfo recordInfo) {

        if(mChangedDataList == null){
            mChangedDataList = new ArrayList<>();
        }
        if(!mChangedDataList.contains(recordInfo)){
            mChangedDataList.add(recordInfo);
        }
    }

    /**
     * Does nothing when no group was moved, and the result reported to the callback is not used.
     */
    public void completeEdit() {
        if (mChangedDataList != null && !mChangedDataList.isEmpty()) {
            OptionalDataGateway.updateGroups(mContext, mChangedDataList, new ActionCallback() {
                @Override
                public void onResult(int result, int status) {

                }
            });
        }
    }

    public final class Holder extends RecyclerView.ViewHolder implements View.OnClickListener, View
        .OnTouchListener {
        private ImageView deleteView;
        private TextView nameView;
        private ImageView editView;
        private ImageView dragView;

        public Holder(@NonNull View itemView) {
            super(itemView);
            deleteView = itemView.findViewById(OptionalViewIds.groupDelete);
            nameView = itemView.findViewById(OptionalViewIds.groupName);
            editView = itemView.findViewById(OptionalViewIds.groupEdit);
            dragView = itemView.findViewById(OptionalViewIds.groupDrag);
        }

        /**
         * Listeners are attached only for non-null data, so a null record leaves the row without
         * click or drag handling.
         */
        public void bindData(RecordInfo data) {
            if (data != null) {
                deleteView.setOnClickListener(this);
                nameView.setText(data.groupName);
                editView.setOnClickListener(this);
                dragView.setOnTouchListener(this);
            }
        }

        @Override
        public void onClick(View v) {
            int viewId = v.getId();
            // The adapter position can be NO_POSITION (-1) while the layout updates, so the range
            // check below ignores those taps; taps are also ignored when no edit listener is set.
            int position = getAdapterPosition();
            if (mGroupEditListener != null && position >= 0 && position < getItemCount()) {
                RecordInfo group = getItem(position);
                if (viewId == OptionalViewIds.groupDelete) {
                    // Dropping the group from the change list keeps completeEdit from sending a
                    // position update for a deleted group.
                    if (mChangedDataList != null) {
                        mChangedDataList.remove(group);
                    }
                    mGroupEditListener.onItemDeleted(group, position);
                } else if (viewId == OptionalViewIds.groupEdit) {
                    mGroupEditListener.onItemEdited(group, position);
                }
            }
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int viewId = v.getId();
            // The drag handle consumes every touch, and a drag starts only on ACTION_DOWN and only
            // when a drag listener is set.
            if (viewId == OptionalViewIds.groupDrag) {
                if (mDragStartListener != null) {
                    if (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN) {
                        mDragStartListener.onStartDrag(this);
                    }
                }
                return true;
            }
            return false;
        }
    }

    public interface OnGroupEditListener {
        void onItemEdited(RecordInfo item, int position);

        void onItemDeleted(RecordInfo item, int position);
    }
}
