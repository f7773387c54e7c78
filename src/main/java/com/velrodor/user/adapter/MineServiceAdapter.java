/*
 * Shows service entries as icon-and-title tiles. setData copies entries into an owned list and
 * refreshes; each bind sets the title, loads the icon and stores the entry in the item view's tag.
 * The click listener reads the entry back from that tag and opens its url, through login first
 * when loginStatus is 1.
 */
package com.velrodor.user.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.base2.ui.imageloader.UPImageLoader;
import com.velrodor.base2.ui.widget.UPStateTextView;
import com.velrodor.common.UrlRouter;
import com.velrodor.common.util.UPRouterUtil;
import com.velrodor.user.UserDrawableIds;
import com.velrodor.user.UserLayoutIds;
import com.velrodor.user.UserResourceIds;
import com.velrodor.user.entity.MineIcon;

import java.util.ArrayList;
import java.util.List;

public class MineServiceAdapter extends RecyclerView.Adapter<MineServiceAdapter.ViewHolder> {
    private final Context context;
    /**
     * Owned list filled by setData, kept apart from the caller's list.
     */
    private final List<MineIcon> mDataList = new ArrayList<>();

    public MineServiceAdapter(Context context) {
        this.context = context;
    }


    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int Type) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(UserLayoutIds.mine_service_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MineIcon mineIcon = mDataList.get(position);

        holder.specialServiceTv.setText(mineIcon.name);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The entry comes from the tag, which this bind sets after the listener; the click
                // happens later, so the tag already holds this row's entry. These locals hide the
                // method's mineIcon and the adapter's context.
                MineIcon mineIcon = (MineIcon) view.getTag();
                Context context = view.getContext();
                if (context == null) {
                    return;
                }
                if (mineIcon.loginStatus == 1) { // 1：需要登录
                    UPRouterUtil.openAfterLogin(context, mineIcon.url);
                } else {
                    UrlRouter.openUrl(context, mineIcon.url);
                }
            }
        });
        String iconImgUrl = mineIcon.iconImgUrl;
        // Without an image url the icon resource is used, with default_icon standing in when that
        // id is 0.
        if (TextUtils.isEmpty(iconImgUrl)) {
            UPImageLoader.load(context, mineIcon.icon == 0 ? UserDrawableIds.default_icon : mineIcon.icon).into(holder.specialServiceIv);
        } else {
            UPImageLoader.load(context, iconImgUrl).placeholder(UserDrawableIds.default_icon).error(UserDrawableIds.default_icon).into(holder.specialServiceIv);
        }
        // Must be set on every bind, because the click listener reads the entry from here.
        holder.itemView.setTag(mineIcon);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public void setData(List<MineIcon> data) {
        // Null or empty input leaves the current tiles as they are.
        if (data == null || data.isEmpty()) {
            return;
        }
        mDataList.clear();
        mDataList.addAll(data);
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView specialServiceIv;
        UPStateTextView specialServiceTv;

        public ViewHolder(View view) {
            super(view);

            specialServiceIv = view.findViewById(UserResourceIds.icon);
            specialServiceTv = view.findViewById(UserResourceIds.title);
        }
    }
}
