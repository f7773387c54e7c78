/*
 * Shows the user's chosen widgets in a grid. In edit mode a tap removes a widget; otherwise a tap
 * records it as recently used and opens its link according to its login status. The adapter
 * changes the list it was given in place: addWidget, removal on tap and drag reordering by
 * ItemTouchHelperCallBack through getWidgetList all act on that same list. Removals and long
 * presses are reported to the OnMyFunctionClickListener, which must be set before items are
 * tapped.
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
import com.velrodor.common.db.UPRecentUsedDBManager;
import com.velrodor.common.util.UPRouterUtil;
import com.velrodor.common.util.UPToastUtil;
import com.velrodor.taf.protocol.Custom.Widget;
import com.znz.goldfinger.R;

import java.util.List;

/**
 * 我的功能
 */
public class HomeMyFunctionAdapter extends RecyclerView.Adapter<HomeMyFunctionAdapter.HomeFunctionHolder>{

    private Context mContext;
    private OnMyFunctionClickListener mClickCallBack;
    private boolean mIsEditor=false;

    /**
     * The live widget list; add, remove and drag reorder all change this object, so callers
     * holding the same reference see every change.
     */
    private List<Widget> mWidgetList;

    public HomeMyFunctionAdapter(List<Widget> widgetList, Context context) {
        this.mWidgetList = widgetList;
        this.mContext = context;
    }

    public HomeMyFunctionAdapter(List<Widget> widgetList, Activity context) {
        this.mWidgetList = widgetList;
        this.mContext = context;
    }

    @Override
    public int getItemCount() {
        return mWidgetList.size();
    }

    public void setClickCallBack(OnMyFunctionClickListener clickCallBack) {
        this.mClickCallBack = clickCallBack;
    }

    /**
     * Returns the list itself, not a copy, so ItemTouchHelperCallBack can reorder it in place.
     */
    public List<Widget> getWidgetList(){
        return mWidgetList;
    }

    /**
     * Appends at the end and rebinds all items; no duplicate check is made here.
     */
    public void addWidget(Widget widget){
        mWidgetList.add(widget);
        notifyDataSetChanged();
    }

    public void setEditor(boolean editor) {
        this.mIsEditor = editor;
        notifyDataSetChanged();
    }
    public void setWidgetList(List<Widget> widgetList){
        this.mWidgetList=widgetList;
        notifyDataSetChanged();
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void onBindViewHolder(@NonNull HomeMyFunctionAdapter.HomeFunctionHolder holder, int position) {
        Widget widget = mWidgetList.get(position);

        holder.mHomeFunctionTitle.setText(widget.sWidgetName);
        // The badge here is a delete mark and is shown only in edit mode.
        holder.mHomeEditImg.setImageResource(R.drawable.home_del_function);
        holder.mHomeEditImg.setVisibility(mIsEditor ? View.VISIBLE : View.GONE);

        UPImageLoader.load(mContext, widget.sIcon)
                .placeholder(R.drawable.up_common_new_default_circle_icon)
                .error(R.drawable.up_common_new_default_circle_icon)
                .into(holder.mHomeFunctionIcon);
        holder.itemView.setOnLongClickListener(v -> {
                mClickCallBack.onLongClick();
                return true;
        });

        holder.itemView.setOnClickListener(v -> {
            if (mIsEditor){
                // With exactly 9 widgets a toast is shown and nothing is removed.
                if (mWidgetList.size()==9){
                    UPToastUtil.show(mContext,"最少保留9个");
                }else {
                    // The listener is told before the widget leaves the list, so it still sees the
                    // widget at its old position; remove(Object) then drops the first element
                    // equal to it.
                    mClickCallBack.onItemRemoved(widget);
                    mWidgetList.remove(widget);
                    // A full rebind makes each holder's click lambda capture the widget that now
                    // sits at its position.
                    notifyDataSetChanged();
                }

            }else {
                UPRecentUsedDBManager.getInstance(mContext).addWidget(widget);
                // Example: iLoginStatus 0 opens the link directly, 1 opens it after a login, and
                // any other value, such as 2, opens it through an auth check against vAuthList.
                switch (widget.iLoginStatus) {
                    case 0:
                        UrlRouter.openUrl(mContext, widget.sLink);
                        break;
                    case 1:
                        UPRouterUtil.openAfterSimLogin(mContext, widget.sLink);
                        break;
                    default:
                        UrlRouter.openUrlWithAuth(mContext, widget.sLink, widget.vAuthList);
                        break;
                }
            }
        });

    }

    @NonNull
    @Override
    public HomeMyFunctionAdapter.HomeFunctionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View inflate = layoutInflater.inflate(R.layout.home_function_item_child, parent, false);
        return new HomeMyFunctionAdapter.HomeFunctionHolder(inflate);
    }
    public interface OnMyFunctionClickListener{
        void onLongClick();
        void onItemRemoved(Widget widget);
    }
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
