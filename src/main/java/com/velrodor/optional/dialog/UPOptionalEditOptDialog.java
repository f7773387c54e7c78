/*
 * A dialog whose click handler does nothing, with an inner adapter for choosing groups. The
 * adapter keeps the selection as a set of group ids. Each bound row carries its group id as its
 * view tag, and a tap adds or removes that id and rebinds all rows. getGroupNameList turns the
 * selected groups into one summary string in list order. getSelectedGroups returns the ids as a
 * new list.
 */
package com.velrodor.optional.dialog;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.user.model.RecordInfo;

import com.velrodor.common.CommonDrawables;
import com.velrodor.optional.OptionalViewIds;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class UPOptionalEditOptDialog extends BaseOptionalDialog implements View.OnClickListener {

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

    /**
     * Group picker whose selection is keyed by RecordInfo.groupId, not by position.
     */
    private class OptGroupAdapter extends RecyclerView.Adapter<OptGroupHolder> implements View.OnClickListener {

        private List<RecordInfo> groups;
        /**
         * setData replaces this set with the caller's set by reference, so row taps then change
         * the caller's set.
         */
        private Set<Integer> selectedGroups = new HashSet<>();

        public String getGroupNameList() {
            List<String> names = new ArrayList<>();
            // Walks the group list rather than the set, so the names appear in list order, not in
            // the order they were tapped.
            for (int i = 0; i < groups.size(); i++) {
                if (selectedGroups.contains(groups.get(i).groupId)) {
                    names.add(groups.get(i).groupName);
                }
            }
            // A fixed prefix followed by each name in 【】, with 、 between names: names A and B give
            // prefix + "【A】、【B】". An empty selection gives the prefix alone.
            String result = "已添加至";
            for (int i = 0; i < names.size(); i++) {
                if (i == names.size() - 1) {
                    result += ("【" + names.get(i) + "】");
                } else {
                    result += ("【" + names.get(i) + "】、");
                }
            }
            return result;
        }
        public List<RecordInfo> getGroups() {
            return groups;
        }

        @Override
        public int getItemCount() {
            return groups == null ? 0 : groups.size();
        }

        public List<Integer> getSelectedGroups() {
            // A copy, so callers cannot change the selection through it; its order follows HashSet
            // iteration, not the list.
            return new ArrayList<>(selectedGroups);
        }

        @NonNull
        @Override
        public OptGroupHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            throw null;
        }

        @Override
        public void onClick(View v) {
            if (v.getTag() != null) {
                // The tag holds the group id, which bind stores, and not the row position.
                int type = (int) v.getTag();
                // Set.remove has no index overload, so the int is boxed and removed by value.
                if (selectedGroups.contains(type)) {
                    selectedGroups.remove(type);
                } else {
                    selectedGroups.add(type);
                }
                notifyDataSetChanged();
            }
        }

        public void setData(List<RecordInfo> groups, Set<Integer> selectedGroups) {
            this.groups = groups;
            this.selectedGroups = selectedGroups;
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(@NonNull OptGroupHolder holder, int position) {
            if (position < getItemCount()) {
                // Only the first row, and only when its name is exactly "自选股", shows the fixed
                // label "我的自选" instead of the group name.
                if (position == 0 && TextUtils.equals("自选股", groups.get(position).groupName)) {
                    holder.groupName.setText("我的自选");
                } else {
                    holder.groupName.setText(groups.get(position).groupName);
                }

                // The selected state and icon are chosen from the id set, so rows stay correct
                // however they are reordered or recycled.
                if (selectedGroups.contains(groups.get(position).groupId)) {
                    holder.groupName.setSelected(true);
                    holder.selectIcon.setImageResource(CommonDrawables.selectedIcon);
                } else {
                    holder.groupName.setSelected(false);
                    holder.selectIcon.setImageResource(CommonDrawables.unselectedIcon);
                }
                holder.itemView.setTag(groups.get(position).groupId);

            }

        }
    }
}
