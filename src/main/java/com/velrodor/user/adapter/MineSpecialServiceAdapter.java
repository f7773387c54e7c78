/*
 * Binds a list of special-service entries into RecyclerView rows, each showing a name, an icon and
 * an optional corner badge, with a click that routes to the entry's URL. The constructor keeps the
 * caller's list reference instead of copying it, so getItemCount and binding follow that list, and
 * the caller must notify the adapter after changing it.
 */
package com.velrodor.user.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.base2.ui.imageloader.UPImageLoader;
import com.velrodor.base2.ui.widget.UPCircleImageView;
import com.velrodor.base2.ui.widget.UPStateImageView;
import com.velrodor.base2.ui.widget.UPStateTextView;
import com.velrodor.common.UrlRouter;
import com.velrodor.common.util.UPRouterUtil;
import com.velrodor.user.UserColorIds;
import com.velrodor.user.UserDrawableIds;
import com.velrodor.user.UserLayoutIds;
import com.velrodor.user.UserResourceIds;
import com.velrodor.user.entity.MineSpecialServcieEntity;

import java.util.List;

/**
 * 我的服务特色服务页Adapter
 */
public class MineSpecialServiceAdapter extends RecyclerView.Adapter<MineSpecialServiceAdapter.ViewHolder> {

    private List<MineSpecialServcieEntity> specialServices;

    private Context context;

    public MineSpecialServiceAdapter(List<MineSpecialServcieEntity> specialServices, Context context) {
        this.specialServices = specialServices;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return specialServices.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The entry is final so the click listener below captures the entry for this bind.
        final MineSpecialServcieEntity service = specialServices.get(position);

        //特色服务具体项名字
        holder.specialServiceTv.setText(service.serviceName);

        //特色服务具体项模块跳转逻辑
        holder.specialServiceLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only loginStatus 1 goes through openAfterSimLogin; every other value opens toUrl
                // directly.
                if(service.loginStatus != 1){
                    UrlRouter.openUrl(context,service.toUrl);
                }else {
                    UPRouterUtil.openAfterSimLogin(context,service.toUrl);
                }
            }
        });

        //特色服务具体项图片地址
        String servicePicUrl = service.servicePicUrl;
        // An empty URL uses the local default icon without a load; otherwise the same default
        // serves as placeholder and error image.
        if(TextUtils.isEmpty(servicePicUrl)){
            holder.specialServiceIv.setImageResource(UserDrawableIds.defaultServiceIconId);
        }else {
            UPImageLoader.load(context, servicePicUrl).placeholder(UserDrawableIds.defaultServiceIconId).error(UserDrawableIds.defaultServiceIconId).into(holder.specialServiceIv);
        }

        //特色服务具体项头部角标地址
        String serviceCornerPicUrl = service.serviceCornerPicUrl;
        if(TextUtils.isEmpty(serviceCornerPicUrl)){
            holder.cornerIv.setVisibility(View.GONE);
        }else {
            // Visibility is set back to VISIBLE because a recycled holder may have hidden the
            // badge for an earlier entry.
            holder.cornerIv.setVisibility(View.VISIBLE);
            UPImageLoader.load(context, serviceCornerPicUrl).placeholder(UserColorIds.cornerPlaceholderId).error(UserColorIds.cornerPlaceholderId).into(holder.cornerIv);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 参数parent就是当前RecyclerView ，xml设置的itemlayout的父布局
        // 第三个参数false 的意思就是让服务项独立不添加到父布局中  true的话就是添加到父布局中，recyview是设置父布局给我们的，并不需要我们设置，所以这里传false
        View view = LayoutInflater.from(parent.getContext()).inflate(UserLayoutIds.specialServiceLayoutId, parent, false);
        // The holder looks up its views once, so onBindViewHolder does not search the view tree
        // again.
        return new ViewHolder(view);
    }

    //一个服务项ViewHolder
    static class ViewHolder extends RecyclerView.ViewHolder {

        UPCircleImageView specialServiceIv;

        UPStateTextView specialServiceTv;

        LinearLayout specialServiceLl;

        UPStateImageView cornerIv;

        public ViewHolder(View v) {
            super(v);
            specialServiceIv = v.findViewById(UserResourceIds.iconViewId);
            specialServiceTv = v.findViewById(UserResourceIds.nameViewId);
            specialServiceLl = v.findViewById(UserResourceIds.itemLayoutId);
            cornerIv = v.findViewById(UserResourceIds.markViewId);
        }
    }
}
