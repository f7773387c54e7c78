/*
 * Shows search-matched icon config entries as a grid of titled icons and routes a tapped cell to
 * the entry's applet URL. setData supplies the list and redraws the adapter, onCreateViewHolder
 * inflates each cell, and onBindViewHolder fills the title and icon and attaches the click
 * handling. A tap opens the URL directly when the entry needs no login. Otherwise it needs a
 * logged-in user and at least one active permission from the entry's list, and it runs the
 * account-binding flow first when nobody is logged in.
 */
package com.velrodor.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.base2.ui.imageloader.UPImageLoader;
import com.velrodor.common.UrlRouter;
import com.velrodor.common.util.FeatureSwitch;
import com.velrodor.common.util.UPRouterUtil;
import com.velrodor.sdk.service.config.UPConfigIconInfo;
import com.velrodor.search.SearchDrawableRes;
import com.velrodor.search.SearchId;
import com.velrodor.search.SearchLayout;

import java.util.List;

import user.UserManager;

public class SearchFunctionAdapter extends RecyclerView.Adapter<SearchFunctionAdapter.SearchFunctionHolder> {

    /**
     * Set only through setData. The adapter keeps the passed reference, so later changes to that
     * list show up on the next bind.
     */
    private List<UPConfigIconInfo> mInfoList;
    private Context mContext;

    public SearchFunctionAdapter(Context context) {
        mContext = context;
    }

    @NonNull
    @Override
    public SearchFunctionAdapter.SearchFunctionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(SearchLayout.searchFunctionItemLayout, parent, false);
        return new SearchFunctionAdapter.SearchFunctionHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SearchFunctionAdapter.SearchFunctionHolder holder, int position) {
        final UPConfigIconInfo info = mInfoList.get(position);
        holder.mHomeFunctionTitle.setText(info.name);
        // The same placeholder is used while loading and on error, so a failed load looks like one
        // still in progress.
        UPImageLoader.load(mContext, info.iconUrl)
                .placeholder(SearchDrawableRes.functionIconPlaceholder)
                .error(SearchDrawableRes.functionIconPlaceholder)
                .into(holder.mHomeFunctionIcon);

        holder.itemView.setOnClickListener(v -> {
            // A loginStatus of 0 skips both the login check and the permission check. Any other
            // value goes through both.
            if (info.loginStatus == 0) {
                UrlRouter.openApplet(mContext, info.url);
            } else {
                if (UserManager.isLoggedIn(mContext)) {
                    handleConfigUrl(info);
                } else {
                    // The callback checks login again because the binding flow can end without a
                    // logged-in user. Permissions are checked only after that.
                    UrlRouter.bindAccount(mContext, "velrodor://user/simlogin", UPRouterUtil.createRouterPendingIntent(mContext, () -> {
                        if (UserManager.isLoggedIn(mContext)) {
                            handleConfigUrl(info);
                        }
                    }));
                }
            }
        });
    }

    // Opens the entry only if one of its required permissions is granted
    private void handleConfigUrl(UPConfigIconInfo info) {
        // For example, with authList ["a","b"] and only "b" active, the URL opens once, at "b". A
        // null list, an empty list or no active entry opens nothing.
        if (info.authList != null) {
            for (String strAuth : info.authList) {
                if (FeatureSwitch.isFeatureActive(mContext, strAuth)) {
                    UrlRouter.openApplet(mContext, info.url);
                    break;
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return mInfoList.size();
    }

    /**
     * Swaps the list reference and redraws every item, with no per-item diff.
     */
    public void setData(List<UPConfigIconInfo> infos) {
        this.mInfoList = infos;
        notifyDataSetChanged();
    }

    class SearchFunctionHolder extends RecyclerView.ViewHolder {

        TextView mHomeFunctionTitle;
        ImageView mHomeFunctionIcon;

        public SearchFunctionHolder(@NonNull View itemView) {
            super(itemView);

            mHomeFunctionTitle = itemView.findViewById(SearchId.titleId);
            mHomeFunctionIcon = itemView.findViewById(SearchId.iconId);
        }
    }
}
