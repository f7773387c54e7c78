/*
 * Backs the edit screen for the default groups, showing a name and a visibility switch for each.
 * Group ids, names and states come in three parallel arrays indexed by row position, and the row
 * count is taken from the names array. Each switch carries its row position as a tag, and the
 * adapter itself handles every switch change. It writes the new state into mGroupStates, stores it
 * through OptionalDataUtils.setSectionVisible for that group id, and sends a local broadcast so
 * other screens can react.
 */
package com.velrodor.optional.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.base2.ui.widget.UPSwitchButton;
import resources.LayoutRes2;
import com.velrodor.optional.OptionalViewIds;

import app.optional.OptionalDataUtils;

/**
 * 自选-编辑默认分组Adapter
 *
 */
public class UPOptionalDefaultGroupAdapter extends RecyclerView.Adapter<UPOptionalDefaultGroupAdapter.Holder> implements UPSwitchButton.OnCheckedChangeListener {
    private Context mContext;
    /**
     * mGroupIds and mGroupStates must be at least as long as mGroupNames, because a row index
     * taken from the names array is used to index both.
     */
    private int[] mGroupIds;
    private String[] mGroupNames;
    private boolean[] mGroupStates;

    public UPOptionalDefaultGroupAdapter(Context context, int[] groupIds, String[] groupNames, boolean[] groupStates) {
        mContext = context;
        mGroupIds = groupIds;
        mGroupNames = groupNames;
        mGroupStates = groupStates;
    }

    @Override
    public int getItemCount() {
        return mGroupNames.length;
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        String name = mGroupNames[position];
        holder.nameView.setText(name);
        // The tag is cleared while the state is set, so a listener left from an earlier binding
        // ignores the change.
        holder.switchView.setTag(null);
        holder.switchView.setChecked(mGroupStates[position]);
        holder.switchView.setTag(position);
        holder.switchView.setOnCheckedChangeListener(this);
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(LayoutRes2.defaultGroupItem, parent, false);
        return new Holder(v);
    }

    @Override
    public void onCheckedChanged(UPSwitchButton view, boolean isChecked) {
        // A null tag means the switch is being set during binding, so only user changes are stored
        // and broadcast. The tag gives the row, for example row 2, so mGroupIds[2] is the group
        // updated.
        if (view.getTag() != null) {
            int position = (Integer) view.getTag();
            mGroupStates[position] = isChecked;
            OptionalDataUtils.setSectionVisible(mContext, mGroupIds[position], isChecked);
            // The broadcast carries no extras, so receivers have to read the new states from
            // wherever setSectionVisible stores them.
            LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent("action_optional_default_group_state_changed"));
        }
    }

    static class Holder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private UPSwitchButton switchView;

        public Holder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(OptionalViewIds.defaultGroupName);
            switchView = itemView.findViewById(OptionalViewIds.defaultGroupSwitch);
        }
    }
}
