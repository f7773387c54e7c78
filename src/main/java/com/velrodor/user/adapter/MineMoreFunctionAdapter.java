/*
 * Shows MineIcon entries as items with a title, an icon and a sub name, with the adapter itself as
 * the click listener for every item. Each bind stores the entry in the item view's tag, and
 * onClick reads it back to choose the action. A url starting with "tel:" opens a phone dialog with
 * the rest of the url as the number; any other url opens directly, or after login when loginStatus
 * is 1. setData replaces the whole list and ignores empty input.
 */
package com.velrodor.user.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.base2.ui.imageloader.UPImageLoader;
import com.velrodor.common.UrlRouter;
import com.velrodor.common.util.UPRouterUtil;
import com.velrodor.user.UserDrawableIds;
import com.velrodor.user.UserLayoutIds;
import com.velrodor.user.UserResourceIds;
import com.velrodor.user.dialog.UPCustomerPhoneDialog;
import com.velrodor.user.entity.MineIcon;

import java.util.ArrayList;
import java.util.List;

public class MineMoreFunctionAdapter extends RecyclerView.Adapter<MineMoreFunctionAdapter.ViewHolder> implements View.OnClickListener {
    private final Context context;
    /**
     * Owned by the adapter; setData copies entries in, so later changes to the caller's list do
     * not show here.
     */
    private final List<MineIcon> mDataList = new ArrayList<>();

    public MineMoreFunctionAdapter(Context context) {
        this.context = context;
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int ViewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(UserLayoutIds.mine_more_function_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MineIcon mineIcon = mDataList.get(position);
        String iconImgUrl = mineIcon.iconImgUrl;
        // The tag is the only link from a click back to its entry, so it has to be set on every
        // bind.
        holder.itemView.setTag(mineIcon);

        holder.titleView.setText(mineIcon.name);
        if (!TextUtils.isEmpty(iconImgUrl)) {
            UPImageLoader.load(context, iconImgUrl).placeholder(UserDrawableIds.default_icon).error(UserDrawableIds.default_icon).into(holder.iconView);
        } else {
            // Without an image url the icon resource is used, with default_icon standing in when
            // that id is 0.
            UPImageLoader.load(context, mineIcon.icon == 0 ? UserDrawableIds.default_icon : mineIcon.icon).into(holder.iconView);
        }
        holder.tvPhone.setText(mineIcon.subName);

        holder.itemView.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public void setData(List<MineIcon> data) {
        // Null or empty input leaves the current list and display as they are.
        if (data == null || data.isEmpty()) {
            return;
        }
        mDataList.clear();
        mDataList.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        MineIcon mineIcon = (MineIcon) view.getTag();
        Context context = view.getContext();
        if (context == null) {
            return;
        }
        // Every "tel:" occurrence is removed by replace, and the rest is passed to the dialog as
        // the phone number.
        if (!TextUtils.isEmpty(mineIcon.url) && mineIcon.url.startsWith("tel:")) {
            UPCustomerPhoneDialog phoneDialog = new UPCustomerPhoneDialog(context);
            phoneDialog.setPhoneNumber(mineIcon.url.replace("tel:", ""));
            phoneDialog.show();
        } else {
            // loginStatus 1 routes through login first; every other value opens the url directly.
            if (mineIcon.loginStatus == 1) { // 1：需要登录
                UPRouterUtil.openAfterLogin(context, mineIcon.url);
            } else {
                UrlRouter.openUrl(context, mineIcon.url);
            }
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        ImageView iconView;
        View redTips;
        TextView tvPhone;

        public ViewHolder(View view) {
            super(view);
            titleView = view.findViewById(UserResourceIds.function_title);
            iconView = view.findViewById(UserResourceIds.function_icon);
            redTips = view.findViewById(UserResourceIds.red_tips);
            tvPhone = view.findViewById(UserResourceIds.phone);
        }
    }
}
