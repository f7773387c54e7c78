/*
 * Presents the groups from OptionalDataGateway as a tickable list and saves which of them hold the
 * record identified by options.setCode and options.code. initView wires the list and the close,
 * new-group and confirm controls. show then loads the groups, moves group 0 to the top and
 * pre-ticks each group that already holds the record. The tick set is one HashSet shared by
 * reference between selectedGroupIds and the adapter, so toggles in the adapter change it
 * directly. Confirm sends the ticked ids to setPositionGroups, whose result code drives a toast,
 * the ResultCallback and dismissal.
 */
package com.velrodor.common.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.optional.OptionalDataGateway;
import app.quote.model.Session2;
import app.user.model.RecordInfo;

import com.velrodor.base2.ui.widget.UPMaxHRecyclerView;
import com.velrodor.common.ColorIds;
import com.velrodor.common.CommonIds;
import com.velrodor.common.DimenRes2;
import com.velrodor.common.DrawableRes2;
import resources.LayoutRes2;
import com.velrodor.common.StringIds;
import com.velrodor.common.util.UPToastUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class UPNewEditOptGroupDialog extends UPCommonBottomDialog implements View.OnClickListener {

    private RelativeLayout confirmLayout;
    private TextView confirmView;
    private OptGroupAdapter adapter;
    /**
     * The same Set instance the adapter toggles after setData. show builds a new one each time.
     */
    private Set<Integer> selectedGroupIds; //需要加入的分组

    /**
     * When true, show ticks group 0 even if the record already sits in other groups.
     */
    private boolean defaultSelected = false;
    private ResultCallback resultCallback;

    private Session2 options;

    public UPNewEditOptGroupDialog(Context context, @NonNull Session2 options) {
        super(context);
        this.options = options;
    }

    @Override
    public int getLayoutResId() {
        return LayoutRes2.dialogEditOptGroup;
    }

    /**
     * existInGroups is true when the record is still in group 0 after a successful save. A failed
     * save never calls it.
     */
    public static interface ResultCallback {
        void onResult(boolean existInGroups);
    }

    @Override
    public void initView(View view) {
        UPMaxHRecyclerView recyclerView = (UPMaxHRecyclerView) view.findViewById(CommonIds.groupList);
        int dimenPixelOffset = view.getContext().getResources().getDimensionPixelOffset(DimenRes2.groupItemHeight);
        // Caps the list at five rows plus 20 px. With a 48 px row height this is 5 × 48 + 20 = 260
        // px, and any further groups scroll.
        recyclerView.setMaxHeight(5 * dimenPixelOffset + 20);

        adapter = new OptGroupAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this.context));
        recyclerView.setAdapter(adapter);

        view.findViewById(CommonIds.newGroupButton).setOnClickListener(this);
        view.findViewById(CommonIds.closeButton).setOnClickListener(this);

        confirmLayout = (RelativeLayout) view.findViewById(CommonIds.confirmLayout);
        confirmLayout.setOnClickListener(this);
        confirmView = (TextView) view.findViewById(CommonIds.confirmText);
    }

    @Override
    public void show() {
        super.show();
        // Groups and ticks are loaded again on every show, so groups created since the last show
        // appear.
        List<RecordInfo> sections = OptionalDataGateway.getGroupsWithDefault(context);
        List<RecordInfo> resultSections = new ArrayList<RecordInfo>();
        for (int i = 0; i < sections.size(); i++) {
            // Group 0 is always moved to the front, so group 0 is the first row; other groups keep
            // their relative order.
            if (sections.get(i).groupId == 0) {
                resultSections.add(0, sections.get(i));
            } else {
                resultSections.add(sections.get(i));
            }
        }
        selectedGroupIds = new HashSet<Integer>();
        if (resultSections.size() > 0) {
            for (int i = 0; i < resultSections.size(); i++) {
                // If the membership check fails for one group, the exception is swallowed: that
                // group stays unticked and the remaining groups are still checked.
                try {
                    RecordInfo info = resultSections.get(i);
                    if (OptionalDataGateway.hasPositionInGroup(context,
                        options.setCode, options.code, info.groupId)) {
                        selectedGroupIds.add(info.groupId);
                    }
                } catch (Exception e) {
                    // ignore
                }
            }
        }
        //未加入任何分组或要求默认选中时，默认勾选我的自选
        if (selectedGroupIds.isEmpty() || defaultSelected) {
            // Only this path ticks group 0 and enables confirm. When ticks come from membership
            // alone, the confirm button keeps the state it already had.
            selectedGroupIds.add(0);
            confirmView.setTextColor(ContextCompat.getColor(context, ColorIds.confirmEnabled));
            confirmLayout.setEnabled(true);
        }

        // Hands over the set itself, not a copy, so later toggles in the adapter also change
        // selectedGroupIds.
        adapter.setData(resultSections, selectedGroupIds);
    }

    public void setDefaultSelected(boolean selected) {
        this.defaultSelected = selected;
    }

    public void setResultCallback(ResultCallback resultCallback) {
        this.resultCallback = resultCallback;
    }

    /**
     * Runs as the save callback. Code 0 keeps the success toast and queries group 0 membership
     * again for the callback; any other code switches to the failure toast. Both paths show the
     * toast and then dismiss.
     */
    private void onGroupsSaved(int code) {
        int toastId = StringIds.saveGroupSuccess;
        if (code == 0) {
            //查询是否仍在我的自选中，并回调结果
            boolean result = OptionalDataGateway.hasPositionInGroup(context, options.setCode, options.code, 0);
            if (resultCallback != null) {
                resultCallback.onResult(result);
            }
        } else {
            toastId = StringIds.saveGroupFailed;
        }
        //提示并关闭
        UPToastUtil.show(context, toastId);
        dismiss();
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == CommonIds.closeButton) {
            dismiss();
        } else if (id == CommonIds.confirmLayout) {
            // The ids are copied out of a HashSet, so their order in this list is not defined.
            List<Integer> groups = adapter.getSelectedGroups();
            OptionalDataGateway.setPositionGroups(context, options.setCode, options.code, options.name,
                groups, code -> onGroupsSaved(code));
        } else if (id == CommonIds.newGroupButton) {
            // The new dialog is built from the same options, so it targets the same record.
            new CreateOptGroupDialog(context, options).show();
            //打开新建分组弹窗后，关闭选择分组弹窗
            dismiss();
        }
    }

    /**
     * Holds one row's name label and tick icon.
     */
    private class OptGroupHolder extends RecyclerView.ViewHolder {

        TextView groupName;
        ImageView selectIC;

        public OptGroupHolder(@NonNull View itemView) {
            super(itemView);

            groupName = (TextView) itemView.findViewById(CommonIds.groupName);
            selectIC = (ImageView) itemView.findViewById(CommonIds.groupSelectIcon);
        }
    }

    private class OptGroupAdapter extends RecyclerView.Adapter<OptGroupHolder> implements View.OnClickListener {

        private List<RecordInfo> groups;
        /**
         * setData replaces this with the dialog's selectedGroupIds. The empty set only serves
         * before the first show.
         */
        private Set<Integer> selectedGroups = new HashSet<Integer>();

        @Override
        public int getItemCount() {
            return groups == null ? 0 : groups.size();
        }

        public List<Integer> getSelectedGroups() {
            List<Integer> list = new ArrayList<Integer>();
            list.addAll(selectedGroups);
            return list;
        }

        @Override
        public void onClick(View v) {
            // The tag is the row's groupId, set in onBindViewHolder. An untagged view is ignored.
            if (v.getTag() != null) {
                int groupId = ((Integer) v.getTag());
                if (selectedGroups.contains(groupId)) {
                    selectedGroups.remove(groupId);
                } else {
                    selectedGroups.add(groupId);
                }

                // An empty selection disables confirm, so the record cannot be saved with no
                // group. Ticking any group enables it again.
                if (selectedGroups.isEmpty()) {
                    confirmLayout.setEnabled(false);
                    confirmView.setTextColor(ContextCompat.getColor(context, ColorIds.confirmDisabled));
                } else {
                    confirmView.setTextColor(ContextCompat.getColor(context, ColorIds.confirmEnabled));
                    confirmLayout.setEnabled(true);
                }

                // Rebinds every row so each tick icon matches the set.
                notifyDataSetChanged();
            }
        }

        public void setData(List<RecordInfo> groups, Set<Integer> selectedGroupIds) {
            this.groups = groups;
            this.selectedGroups = selectedGroupIds;
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(@NonNull OptGroupHolder holder, int position) {
            if (position < getItemCount()) {
                if (groups.get(position).groupId == 0) {
                    // Group 0 shows a fixed label instead of its groupName.
                    holder.groupName.setText("我的自选");
                } else {
                    holder.groupName.setText(groups.get(position).groupName);
                }

                if (selectedGroups.contains(groups.get(position).groupId)) {
                    holder.selectIC.setImageResource(DrawableRes2.groupSelected);
                } else {
                    holder.selectIC.setImageResource(DrawableRes2.groupUnselected);
                }

                holder.itemView.setTag(groups.get(position).groupId);
            }
        }

        @NonNull
        @Override
        public OptGroupHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(LayoutRes2.itemEditOptGroup, parent, false);
            view.setOnClickListener(this);
            return new OptGroupHolder(view);
        }
    }
}
