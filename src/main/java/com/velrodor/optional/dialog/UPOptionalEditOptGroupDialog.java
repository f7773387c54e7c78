package com.velrodor.optional.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.user.model.OptionalStock;
import app.user.model.RecordInfo;

import com.velrodor.common.DrawableRes2;
import com.velrodor.optional.OptionalViewIds;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A dialog whose click handler does nothing, with an inner group-picker adapter that keeps two
 * parallel selection lists: group ids and group names. Each bound row carries its position as its
 * view tag. A tap looks up the RecordInfo at that position and adds or removes its id and name
 * together, then rebinds all rows. The constructor turns a null data list into an empty one before
 * storing it.
 */
public class UPOptionalEditOptGroupDialog extends BaseOptionalDialog implements View.OnClickListener {

    @Override
    public void onClick(View view) {
    }

    private class OptGroupHolder extends RecyclerView.ViewHolder {
        TextView groupName;
        ImageView selectIcon;

        public OptGroupHolder(@NonNull View itemView) {
            super(itemView);
            groupName = itemView.findViewById(OptionalViewIds.groupNameView);
            selectIcon = itemView.findViewById(OptionalViewIds.selectIconView);

        }
    }

    private class OptGroupAdapter extends RecyclerView.Adapter<OptGroupHolder> implements View.OnClickListener {

        /**
         * Selected group ids; compared with equals, so boxed Integer values match by value.
         */
        private List<Integer> mSelectedDataList = new ArrayList<>();
        private List<String> mSelectedNames = new ArrayList<>();
        private List<RecordInfo> mDataList;

        @Override
        public int getItemCount() {
            return mDataList.size();
        }

        @NonNull
        @Override
        public OptGroupHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            throw null;
        }

        @Override
        public void onClick(View v) {
            if (v.getTag() != null) {
                // Here the tag is the row position that onBindViewHolder stored, not a group id.
                int index = (int) v.getTag();
                // A position beyond the current list is ignored, but the rows are still rebound.
                if (index < mDataList.size()) {
                    RecordInfo recordInfo = mDataList.get(index);
                    // Kept as a boxed Integer so that List.remove(Object) removes it by value; an
                    // int would select the remove(int index) overload.
                    Integer groupId = recordInfo.groupId;
                    if (mSelectedDataList.contains(groupId)) {
                        mSelectedDataList.remove(groupId);
                        // Names are removed by value, so two groups with the same name can leave
                        // the two lists out of step.
                        mSelectedNames.remove(recordInfo.groupName);
                    } else {
                        mSelectedDataList.add(groupId);
                        mSelectedNames.add(recordInfo.groupName);
                    }
                }

                notifyDataSetChanged();
            }
        }

        public OptGroupAdapter(OptionalStock stock, List<RecordInfo> data) {

            if (data == null) {
                data = new ArrayList<>();
            }
            mDataList = data;

            Iterator<RecordInfo> iterator = data.iterator();
            if (iterator.hasNext()) {
                RecordInfo record = iterator.next();
                throw null;
            }
        }


        @Override
        public void onBindViewHolder(@NonNull OptGroupHolder holder, int position) {
            if (position < getItemCount()) {
                RecordInfo recordInfo = mDataList.get(position);
                holder.groupName.setText(recordInfo.groupName);
                // Selection is decided by group id, so the icon follows the group even if
                // positions change.
                boolean selected = mSelectedDataList.contains(recordInfo.groupId);
                holder.groupName.setSelected(selected);
                holder.selectIcon.setImageResource(selected ? DrawableRes2.checkedIcon : DrawableRes2.uncheckedIcon);
                holder.itemView.setTag(position);
            }

        }
    }
}
