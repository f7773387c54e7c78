/*
 * Lets a logged-in user choose which watchlist groups hold one security, described by a Session2,
 * through OptionalDataGateway. show checks login, loads the groups with the default group first,
 * marks the groups that already contain the security, and passes the list and selection set to the
 * adapter. Tapping a row toggles its group id in that shared set. Confirm sends the selected ids
 * to setPositionGroups and shows a toast for the result. Create opens CreateOptGroupDialog and
 * closes this dialog.
 */
package com.velrodor.common.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.base2.ui.widget.UPMaxHRecyclerView;
import com.velrodor.common.ColorIds;
import com.velrodor.common.DimenRes2;
import com.velrodor.common.CommonIds;
import resources.LayoutRes2;
import com.velrodor.common.StringIds;
import com.velrodor.common.util.UPToastUtil;
import com.velrodor.common.util.UPRouterUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.optional.OptionalDataGateway;
import app.quote.model.Session2;
import app.user.model.RecordInfo;
import app.util3.ScreenUtils;
import user.UserManager;

public class UPCommonEditOptGroupDialog extends UPCommonBottomDialog implements View.OnClickListener {
    private OptGroupAdapter adapter;
    /**
     * After setData this is the same set the adapter edits, so row taps change it directly.
     */
    private Set<Integer> selectedIds;
    private Session2 options;

    private class OptGroupAdapter extends RecyclerView.Adapter<OptGroupHolder> implements View.OnClickListener {
        private List<RecordInfo> groups;
        /**
         * Starts empty; setData later replaces it with the caller's set.
         */
        private Set<Integer> selectedGroups;

        private OptGroupAdapter() {
            this.selectedGroups = new HashSet();
        }

        @Override
        public int getItemCount() {
            List<RecordInfo> list = this.groups;
            if (list == null) {
                return 0;
            }
            return list.size();
        }

        /**
         * Returns a copy as a list. Its order comes from HashSet iteration, so it need not match
         * the display order.
         */
        public List<Integer> getSelectedGroups() {
            return new ArrayList(this.selectedGroups);
        }

        @Override
        public void onClick(View view) {
            // The tag holds the group id and is set in onBindViewHolder, so a row that was never
            // bound is ignored.
            if (view.getTag() == null) {
                return;
            }
            // Toggle selection of the tapped group.
            int groupId = ((Integer) view.getTag()).intValue();
            if (this.selectedGroups.contains(Integer.valueOf(groupId))) {
                this.selectedGroups.remove(Integer.valueOf(groupId));
            } else {
                this.selectedGroups.add(Integer.valueOf(groupId));
            }
            // Rebinds every row so the check marks and colors match the new selection.
            notifyDataSetChanged();
        }

        public void setData(List<RecordInfo> list, Set<Integer> set) {
            this.groups = list;
            // Keeps the caller's set itself, so the toggles in onClick change that set.
            this.selectedGroups = set;
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(@NonNull OptGroupHolder optGroupHolder, int position) {
            if (position >= getItemCount()) {
                return;
            }
            // The group with id 0 always shows a fixed label instead of its stored name.
            if (this.groups.get(position).groupId == 0) {
                optGroupHolder.groupName.setText("我的自选");
            } else {
                optGroupHolder.groupName.setText(this.groups.get(position).groupName);
            }
            if (this.selectedGroups.contains(Integer.valueOf(this.groups.get(position).groupId))) {
                optGroupHolder.groupName.setSelected(true);
                optGroupHolder.selectIC.setVisibility(View.VISIBLE);
                optGroupHolder.groupName.setTextColor(UPCommonEditOptGroupDialog.this.context.getResources().getColor(ColorIds.selectedText));
            } else {
                optGroupHolder.groupName.setSelected(false);
                optGroupHolder.selectIC.setVisibility(View.GONE);
                optGroupHolder.groupName.setTextColor(UPCommonEditOptGroupDialog.this.context.getResources().getColor(ColorIds.normalText));
            }
            // Links the row view to its group id, which onClick reads back to toggle the
            // selection.
            optGroupHolder.itemView.setTag(Integer.valueOf(this.groups.get(position).groupId));
        }

        @Override
        @NonNull
        public OptGroupHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            View viewInflate = LayoutInflater.from(UPCommonEditOptGroupDialog.this.context).inflate(LayoutRes2.editOptGroupItem, viewGroup, false);
            viewInflate.setOnClickListener(this);
            return new OptGroupHolder(viewInflate);
        }
    }

    private class OptGroupHolder extends RecyclerView.ViewHolder {
        TextView groupName;
        ImageView selectIC;

        public OptGroupHolder(@NonNull View view) {
            super(view);
            this.groupName = (TextView) view.findViewById(CommonIds.optGroupName);
            this.selectIC = (ImageView) view.findViewById(CommonIds.optGroupSelectIcon);
        }
    }

    public UPCommonEditOptGroupDialog(Context context, Session2 session2) {
        // options is assigned after super has already run initView, so initView must not read
        // options.
        super(context);
        this.options = session2;
    }

    private void onGroupsUpdated(int result) {
        // A result of 0 counts as success. Any other value shows the failure toast. The dialog
        // closes in both cases.
        if (result == 0) {
            UPToastUtil.show(this.context, StringIds.optGroupEditSuccess);
            Context context = this.context;
            Session2 session2 = this.options;
            OptionalDataGateway.hasPositionInGroup(context, session2.setCode, session2.code, 0);
        } else {
            UPToastUtil.show(this.context, StringIds.optGroupEditFailed);
        }
        dismiss();
    }

    @Override
    public int getLayoutResId() {
        return LayoutRes2.editOptGroupDialog;
    }

    @Override
    public void initView(View view) {
        UPMaxHRecyclerView uPMaxHRecyclerView = (UPMaxHRecyclerView) view.findViewById(CommonIds.optGroupList);
        ScreenUtils.getScreenHeight(view.getContext());
        // At most three rows are visible before scrolling.
        uPMaxHRecyclerView.setMaxHeight(view.getContext().getResources().getDimensionPixelOffset(DimenRes2.optGroupItemHeight) * 3);
        this.adapter = new OptGroupAdapter();
        uPMaxHRecyclerView.setLayoutManager(new LinearLayoutManager(this.context));
        uPMaxHRecyclerView.setAdapter(this.adapter);
        view.findViewById(CommonIds.optGroupCancel).setOnClickListener(this);
        view.findViewById(CommonIds.optGroupConfirm).setOnClickListener(this);
        view.findViewById(CommonIds.optGroupCreate).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == CommonIds.optGroupCancel) {
            dismiss();
            return;
        }
        if (id == CommonIds.optGroupConfirm) {
            // The dialog stays open until the gateway calls back; onGroupsUpdated then shows a
            // toast and dismisses it.
            OptionalDataGateway.setPositionGroups(this.context, this.options.setCode, this.options.code, this.options.name, this.adapter.getSelectedGroups(), result -> onGroupsUpdated(result));
        } else if (id == CommonIds.optGroupCreate) {
            // The create dialog gets the same security, and this dialog closes right away.
            new CreateOptGroupDialog(this.context, this.options).show();
            dismiss();
        }
    }

    @Override
    public void show() {
        // If the user is not logged in, the login screen opens and this dialog never appears.
        if (!UserManager.isLoggedIn(this.context)) {
            UPRouterUtil.openUserLogin(this.context);
            return;
        }
        // The dialog is shown first, and the adapter receives its data later in this same call.
        super.show();
        List<RecordInfo> sections = OptionalDataGateway.getGroupsWithDefault(this.context);
        // The default group (id 0) is listed first.
        ArrayList<RecordInfo> arrayList = new ArrayList<>();
        // Default groups are inserted at index 0 and the others appended, so [A(5), D(0), B(7)]
        // becomes [D, A, B].
        for (int i = 0; i < sections.size(); i++) {
            if (sections.get(i).groupId == 0) {
                arrayList.add(0, sections.get(i));
            } else {
                arrayList.add(sections.get(i));
            }
        }
        this.selectedIds = new HashSet();
        if (arrayList.size() > 0) {
            for (RecordInfo recordInfo : arrayList) {
                // One gateway lookup per group decides whether that group starts out selected.
                if (OptionalDataGateway.hasPositionInGroup(this.context, this.options.setCode, this.options.code, recordInfo.groupId)) {
                    this.selectedIds.add(Integer.valueOf(recordInfo.groupId));
                }
            }
        }
        this.adapter.setData(arrayList, this.selectedIds);
    }
}
