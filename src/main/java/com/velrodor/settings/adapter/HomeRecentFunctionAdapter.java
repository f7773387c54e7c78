/*
 * Shows recently used widgets in a grid and opens a widget's link on tap; this grid has no edit
 * mode. A widget with iLoginStatus 0 opens directly. Any other value needs a logged-in user,
 * starting the login route first when needed, and then at least one active feature among the
 * widget's vAuthList. Long presses go to OnRecentFunctionClickListener, which must be set before
 * the user touches an item, and setWidgetList swaps the whole list and rebinds.
 */
package com.velrodor.settings.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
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
import com.velrodor.common.util.FeatureSwitch;
import com.velrodor.common.util.UPRouterUtil;
import com.velrodor.taf.protocol.Custom.Widget;
import com.znz.goldfinger.R;

import java.util.List;

import user.UserManager;

public class HomeRecentFunctionAdapter extends RecyclerView.Adapter<HomeRecentFunctionAdapter.HomeFunctionHolder> {
    private Context mContext;
    private OnRecentFunctionClickListener mClickCallBack;

    /**
     * Kept by reference and only read here; getItemCount and binding both use it, so it must not
     * be null.
     */
    private List<Widget> mWidgetList;

    public HomeRecentFunctionAdapter(List<Widget> widgetList, Activity context) {
        this.mWidgetList = widgetList;
        this.mContext = context;
    }

    /**
     * Same rule as the config grid: opens only if some vAuthList entry is an active feature; a
     * null, empty or all-inactive list opens nothing.
     */
    private void handleConfigUrl(Widget widget) {
        boolean openUrlFlag = false;
        if (widget.vAuthList != null) {
            for (String auth : widget.vAuthList) {
                if (FeatureSwitch.isFeatureActive(mContext, auth)) {
                    openUrlFlag = true;
                    break;
                }
            }
        }
        if (openUrlFlag) {
            UrlRouter.openUrl(mContext, widget.sLink);
        }
    }


    @Override
    public int getItemCount() {
        return mWidgetList.size();
    }

    public void setClickCallBack(OnRecentFunctionClickListener clickCallBack) {
        this.mClickCallBack = clickCallBack;
    }

    /**
     * Replacing the list and calling notifyDataSetChanged keeps the item count and the bound rows
     * in step; changing the old list in place would need its own notify.
     */
    public void setWidgetList(List<Widget> widgetList) {
        this.mWidgetList = widgetList;
        notifyDataSetChanged();
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void onBindViewHolder(@NonNull HomeFunctionHolder holder, int position) {
        // The click lambda captures this widget at bind time, so a swapped list affects taps only
        // after the rebind that setWidgetList triggers.
        Widget widget = mWidgetList.get(position);

        holder.mHomeFunctionTitle.setText(widget.sWidgetName);
        UPImageLoader.load(mContext, widget.sIcon)
                .placeholder(R.drawable.up_common_new_default_circle_icon)
                .error(R.drawable.up_common_new_default_circle_icon)
                .into(holder.mHomeFunctionIcon);
        holder.itemView.setOnLongClickListener(v -> {
            mClickCallBack.onLongClick();
            // Returns true so a long press consumes the touch and no click follows, as in the
            // other grids.
            return true;
        });

        holder.itemView.setOnClickListener(v -> {
            // Unlike the my-function grid, status 1 and all higher values share one path here: log
            // in if needed, then run the feature check.
            if (widget.iLoginStatus == 0) {
                UrlRouter.openUrl(mContext, widget.sLink);
            } else {
                if (UserManager.isLoggedIn(mContext)) {
                    handleConfigUrl(widget);
                } else {
                    // After the login route returns, the login state is checked again, and the
                    // link opens only if the user is now logged in.
                    UrlRouter.bindAccount(mContext, "velrodor://user/simlogin",
                            UPRouterUtil.createRouterPendingIntent(mContext, new UPRouterUtil.RouterCallback() {
                                @Override
                                public void onRouted() {
                                    if (UserManager.isLoggedIn(mContext)) {
                                        handleConfigUrl(widget);
                                    }
                                }
                            }));
                }

            }
        });

    }

    @NonNull
    @Override
    public HomeRecentFunctionAdapter.HomeFunctionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View inflate = layoutInflater.inflate(R.layout.home_function_item_child, parent, false);
        return new HomeFunctionHolder(inflate);
    }

    public interface OnRecentFunctionClickListener {
        void onLongClick();
    }

    /**
     * Looks up only the title and icon from the shared child layout; no edit badge is bound here.
     */
    class HomeFunctionHolder extends RecyclerView.ViewHolder {
        private ImageView mHomeFunctionIcon;
        private TextView mHomeFunctionTitle;

        public HomeFunctionHolder(@NonNull View itemView) {
            super(itemView);
            mHomeFunctionTitle = itemView.findViewById(R.id.home_function_title);
            mHomeFunctionIcon = itemView.findViewById(R.id.home_function_icon);
        }
    }
}
