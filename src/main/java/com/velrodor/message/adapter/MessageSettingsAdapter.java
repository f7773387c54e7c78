package com.velrodor.message.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.base2.ui.widget.UPSwitchButton;
import com.velrodor.common.util.UPToastUtil;
import com.velrodor.common.util.HandlerUtils;
import com.velrodor.common.util.UPRouterUtil;

import app.group.GroupSwitch;

import java.util.ArrayList;
import java.util.List;

import user.UserManager;

import app.res.QuickSettingIds;
import app.res.QuickSettingLayout;
import resources.StringRes2;

import app.user.model.RightsInfo;

import callback.ListCallback;
import app.message.store.TafMessageStore;

public class MessageSettingsAdapter extends RecyclerView.Adapter<MessageSettingsAdapter.InnerHolder> implements UPSwitchButton.OnCheckedChangeListener {

    private Context mContext;
    private List<GroupSwitch> mDataList = new ArrayList<>();
    private boolean mIsEnable = false;
    private boolean canShowToast = false;

    public MessageSettingsAdapter(Context context) {
        mContext = context;
    }

    static class InnerHolder extends RecyclerView.ViewHolder {
        View divideView;
        TextView tv;
        TextView tv2;
        UPSwitchButton switchView;
        View clickView;

        InnerHolder(@NonNull View itemView) {
            super(itemView);
            divideView = itemView.findViewById(QuickSettingIds.app_message_switches_item_divide_v);
            tv = itemView.findViewById(QuickSettingIds.app_message_switches_item_tv);
            tv2 = itemView.findViewById(QuickSettingIds.app_message_switches_item_tv2);
            switchView = itemView.findViewById(QuickSettingIds.app_message_switches_item_sw);
            clickView = itemView.findViewById(QuickSettingIds.app_message_switches_item_click_v);
        }
    }

    @NonNull
    @Override
    public InnerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new InnerHolder(LayoutInflater.from(mContext).inflate(QuickSettingLayout.app_qs_message_switches_item, parent, false));
    }

    private boolean isEnable(GroupSwitch info) {
        RightsInfo ri = UserManager.getUser(mContext);
        String uid = ri == null ? "" : ri.userId;
        boolean isLogin = !TextUtils.isEmpty(uid);
        boolean isOn = mIsEnable;
        if (isLogin) {
            return isOn;
        } else {
            return false;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull InnerHolder holder, int position) {
        GroupSwitch groupSwitch = mDataList.get(position);
        holder.tv.setText(groupSwitch.name);
        holder.tv2.setText(groupSwitch.subType);
        holder.switchView.setTag(position);
        boolean isEnable = isEnable(groupSwitch);
        holder.switchView.setAlpha(mIsEnable ? 1f : 0.5f);
        holder.switchView.setEnabled(true);
        holder.switchView.setOnCheckedChangeListener(null);
        holder.switchView.setChecked(groupSwitch.isOn);
        holder.switchView.setEnabled(isEnable);
        holder.switchView.setOnCheckedChangeListener(this);

        canShowToast = false;
        if (position == mDataList.size() - 1) {
            HandlerUtils.postDelayed(() -> canShowToast = true, 500);
        }
        if ("3".equals(groupSwitch.type) && isEnable && groupSwitch.isOn) {
            SharedPreferences sharedPreferences = mContext.getSharedPreferences("message", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putString("Message_Flag", "1");
            edit.commit();
        }
        holder.clickView.setVisibility(TextUtils.isEmpty(getUid()) ? View.VISIBLE : View.GONE);
        holder.clickView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(getUid())) {
                    UPRouterUtil.openUserLogin(mContext);
                }
            }
        });
    }

    public String getUid() {
        RightsInfo rightsInfo = UserManager.getUser(mContext);
        return rightsInfo == null ? "" : rightsInfo.userId;
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    @Override
    public void onCheckedChanged(UPSwitchButton segmentView, boolean newValue) {
        int position = (int) segmentView.getTag();
        GroupSwitch switchInfo = mDataList.get(position);
        switchInfo.isOn = newValue;
        switchInfo.userCenterSwitchInfo = "";
        TafMessageStore.saveSwitch(mContext, switchInfo, new ListCallback<Void>() {
            @Override
            public void onResult(boolean paramBoolean, List<Void> paramList) {
                if (paramBoolean && canShowToast) {
                    UPToastUtil.show(mContext, StringRes2.message_switch_success);
                }
            }
        });
    }

    public void receiveAll(boolean newValue) {
        List<GroupSwitch> tempDataList = new ArrayList<>();
        for (GroupSwitch info : mDataList) {
            boolean isEnable = isEnable(info);
            if (isEnable) {
                info.isOn = newValue; // newValue 表示全部接收
                tempDataList.add(info);
            }
        }
        notifyDataSetChanged();
        if (tempDataList.isEmpty()) {
            return;
        }
        TafMessageStore.saveSwitches(mContext, tempDataList, new ListCallback<Void>() {
            @Override
            public void onResult(boolean paramBoolean, List<Void> paramList) {
                if (paramBoolean) {
                    UPToastUtil.show(mContext, StringRes2.message_switch_success);
                }
            }
        });
    }

    public void setDataList(List<GroupSwitch> dataList) {
        if (dataList != null && dataList.size() > 0) {
            mDataList.clear();
            mDataList.addAll(dataList);
            notifyDataSetChanged();
        }
    }

    public void setIsEnable(boolean isEnable) {
        this.mIsEnable = isEnable;
        notifyDataSetChanged();
    }

    public void refreshData() {
    }
}
