/*
 * Shows the icons of one config group in a grid and decides what a tap does. In edit mode each
 * icon gets an add badge unless its code already appears in the chosen-widget list, and a tap
 * reports a Widget built from the icon only while that badge is showing. Outside edit mode a tap
 * records the widget as recently used. It then opens the icon's URL directly when loginStatus is
 * 0, and otherwise only after a login check and a feature-switch check. Every long press goes to
 * the listener's onLongClick.
 */
package com.velrodor.settings.adapter;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.base2.ui.imageloader.UPImageLoader;
import com.velrodor.common.UrlRouter;
import com.velrodor.common.db.UPRecentUsedDBManager;
import com.velrodor.common.util.FeatureSwitch;
import com.velrodor.common.util.UPRouterUtil;
import com.velrodor.sdk.service.config.UPConfigIconInfo;
import com.velrodor.sdk.service.config.UPConfigIconList;
import com.velrodor.taf.protocol.Custom.Widget;
import com.znz.goldfinger.R;

import java.util.List;

import user.UserManager;

public class HomeFunctionChildAdapter extends RecyclerView.Adapter<HomeFunctionChildAdapter.HomeFunctionHolder>{
    /**
     * The group whose icons list supplies both the item count and the icon bound at each position.
     */
    private UPConfigIconList mConfigIconInfoList;
    private Context mContext;
    private OnChildClickListener mClickCallBack;

    private boolean mIsEdit=false;

    /**
     * Chosen widgets that each icon is compared against by code; null or empty means every icon
     * shows the add badge in edit mode.
     */
    private List<Widget>mWidgetList;

    public HomeFunctionChildAdapter(UPConfigIconList configIconInfoList,Context context) {
        this.mConfigIconInfoList = configIconInfoList;
        this.mContext = context;
    }

    /**
     * Opens the URL only if at least one entry of authList is an active feature, and the loop
     * stops at the first active entry. A null or empty authList, or one with no active entry,
     * opens nothing and gives no feedback.
     */
    private void handleConfigUrl(UPConfigIconInfo configIconInfo) {
        boolean openUrlFlag = false;
        if (configIconInfo.authList != null) {
            for (String auth : configIconInfo.authList) {
                if (FeatureSwitch.isFeatureActive(mContext, auth)) {
                    openUrlFlag = true;
                    break;
                }
            }
        }
        if (openUrlFlag) {
            UrlRouter.openUrl(mContext, configIconInfo.url);
        }
    }


    @Override
    public int getItemCount() {
        return mConfigIconInfoList.icons.size();
    }

    public void setClickCallBack(OnChildClickListener clickCallBack) {
        this.mClickCallBack = clickCallBack;
    }

    /**
     * Sets the edit flag and the comparison list together and rebinds all icons, so badges and
     * click behavior change at the same time.
     */
    public void setIsEdit(boolean isEdit,List<Widget>widgetList){
        this.mIsEdit=isEdit;
        this.mWidgetList=widgetList;
        notifyDataSetChanged();
    }



    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void onBindViewHolder(@NonNull HomeFunctionChildAdapter.HomeFunctionHolder holder, int position) {
        UPConfigIconInfo configIconInfo = mConfigIconInfoList.icons.get(position);
        holder.mHomeFunctionTitle.setText(configIconInfo.name);
        UPImageLoader.load(mContext,configIconInfo.iconUrl)
                .placeholder(R.drawable.up_common_new_default_circle_icon)
                .error(R.drawable.up_common_new_default_circle_icon)
                .into(holder.mHomeFunctionIcon);
        // The badge is reset from mIsEdit on every bind before the duplicate check, so a recycled
        // holder does not keep the badge state of the icon it showed before.
        holder.mHomeEditImg.setImageResource(R.drawable.home_add_function);
        holder.mHomeEditImg.setVisibility(mIsEdit?View.VISIBLE:View.GONE);

        // An icon whose code matches any chosen widget's sWidgetCode loses its badge.
        // TextUtils.equals treats two nulls as equal, so an icon with no code matches a widget
        // with no code.
        if (mWidgetList!=null && mWidgetList.size()>0){
            for (int i = 0; i < mWidgetList.size(); i++) {
                if (TextUtils.equals(configIconInfo.code,mWidgetList.get(i).sWidgetCode)){
                    holder.mHomeEditImg.setVisibility(View.GONE);
                    break;
                }
            }
        }

        // A new Widget is built on each bind from the icon's fields; this object, not the config
        // entry, is what the listener and the recent-used store receive.
        Widget widget = new Widget();
        widget.sWidgetCode=configIconInfo.code;
        widget.sWidgetName=configIconInfo.name;
        widget.sIcon=configIconInfo.iconUrl;
        widget.sLink=configIconInfo.url;
        widget.iLoginStatus=configIconInfo.loginStatus;
        widget.vAuthList=configIconInfo.authList;

        holder.itemView.setOnLongClickListener(v ->{
            mClickCallBack.onLongClick();
            // Returning true consumes the long press so the normal click does not also fire.
            return true;
        });


        holder.itemView.setOnClickListener(v ->{
            // In edit mode the badge also carries state: a hidden badge means the icon is already
            // chosen, so only icons that still offer the add action are reported.
            if (mIsEdit){
                if (holder.mHomeEditImg.getVisibility()!=View.GONE){
                    mClickCallBack.onItemClick(widget);
                }
            }else {
                // Recorded as recently used before any login or feature check, so the entry is
                // stored even when the URL ends up not opening.
                UPRecentUsedDBManager.getInstance(mContext).addWidget(widget);
                int loginStatus = configIconInfo.loginStatus;
                // Example: loginStatus 0 opens at once, while loginStatus 1 or any other value
                // needs a logged-in user and an active feature from authList.
                if (loginStatus== 0) {
                    UrlRouter.openUrl(mContext, configIconInfo.url);
                } else {
                    if (UserManager.isLoggedIn(mContext)) {
                        handleConfigUrl(configIconInfo);
                    } else {
                        // When the user is not logged in, the login route runs first, and the
                        // callback opens the URL through the auth check only if the user is logged
                        // in by then.
                        UrlRouter.bindAccount(mContext,"velrodor://user/simlogin",
                                UPRouterUtil.createRouterPendingIntent(mContext, new UPRouterUtil.RouterCallback() {
                            @Override
                            public void onRouted() {
                                if (UserManager.isLoggedIn(mContext)) {
                                    handleConfigUrl(configIconInfo);
                                }
                            }
                        }));
                    }
                }
            }
        });

    }

    @NonNull
    @Override
    public HomeFunctionChildAdapter.HomeFunctionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View inflate = layoutInflater.inflate(R.layout.home_function_item_child, parent, false);
        return new HomeFunctionHolder(inflate);
    }

    public interface OnChildClickListener{
        void onLongClick();
        void onItemClick(Widget widget);
    }

    /**
     * Holds the title, the icon and the edit badge, whose visibility is the already-chosen state
     * that the click handler reads.
     */
    class HomeFunctionHolder extends RecyclerView.ViewHolder{
        private ImageView mHomeFunctionIcon,mHomeEditImg;
        private TextView mHomeFunctionTitle;

        public HomeFunctionHolder(@NonNull View itemView) {
            super(itemView);
            mHomeFunctionTitle = itemView.findViewById(R.id.home_function_title);
            mHomeFunctionIcon = itemView.findViewById(R.id.home_function_icon);
            mHomeEditImg = itemView.findViewById(R.id.home_edit_img);
        }
    }
}
