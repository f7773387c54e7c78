/*
 * Shows account entries as clickable text rows, each with an optional corner badge image. The list
 * comes from the constructor by reference and is never replaced. Each row's listener captures that
 * row's entity and opens its toUrl, going through openAfterSimLogin when loginStatus is 1 and
 * straight to UrlRouter otherwise. The badge appears only when cornerPicUrl is non-empty.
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
import com.velrodor.base2.ui.widget.UPStateImageView;
import com.velrodor.base2.ui.widget.UPStateTextView;
import com.velrodor.common.UrlRouter;
import com.velrodor.common.util.UPRouterUtil;
import com.velrodor.user.UserColorIds;
import com.velrodor.user.UserLayoutIds;
import com.velrodor.user.UserResourceIds;
import com.velrodor.user.entity.MineMyAccountEntity;

import java.util.List;

/**
 * 我的账户列表适配器
 */
public class MineMyAccountAdapter extends RecyclerView.Adapter<MineMyAccountAdapter.ViewHolder> {
    private List<MineMyAccountEntity> myAccounts;
    private String APP_WDFW_WDZX = "APP_WDFW_WDZX";
    private String APP_WDFW_WDDP = "APP_WDFW_WDDP";
    private String APP_WDFW_WDTG = "APP_WDFW_WDTG";
    private String APP_WDFW_ZZFW = "APP_WDFW_ZZFW";
    private Context context;

    public MineMyAccountAdapter(List<MineMyAccountEntity> myAccounts, Context context) {
        this.myAccounts = myAccounts;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int Type) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(UserLayoutIds.mine_my_account_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MineMyAccountEntity myAccount = myAccounts.get(position);
        holder.myAccountTv.setText(myAccount.accountName);
        // The listener captures this bind's entity; rebinding a recycled row installs a new
        // listener, so a click always uses the row's current entry.
        holder.myAccountLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (myAccount.loginStatus == 1) { // 1：需要登录
                    // Login-required entries go through openAfterSimLogin, not the openAfterLogin
                    // path used by the icon adapters.
                    UPRouterUtil.openAfterSimLogin(context, myAccount.toUrl);
                } else {
                    UrlRouter.openUrl(context, myAccount.toUrl);
                }
            }
        });

        //角标图标
        String cornerPicUrl = myAccount.cornerPicUrl;
        // Recycled rows have to be hidden explicitly, or a badge left from a previous entry would
        // stay visible.
        if (TextUtils.isEmpty(cornerPicUrl)) {
            holder.cornerIv.setVisibility(View.GONE);
        } else {
            holder.cornerIv.setVisibility(View.VISIBLE);
            // corner_placeholder serves both while the badge loads and when loading fails.
            UPImageLoader.load(context, cornerPicUrl).placeholder(UserColorIds.corner_placeholder).error(UserColorIds.corner_placeholder).into(holder.cornerIv);
        }
    }

    @Override
    public int getItemCount() {
        return myAccounts.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        UPStateTextView myAccountTv;
        LinearLayout myAccountLl;
        UPStateImageView cornerIv;

        public ViewHolder(View view) {
            super(view);
            myAccountTv = view.findViewById(UserResourceIds.my_account_name);
            myAccountLl = view.findViewById(UserResourceIds.my_account_layout);
            cornerIv = view.findViewById(UserResourceIds.corner);
        }
    }
}
