/*
 * Shows a vertical list of icon groups, one row per UPConfigIconList, and each row holds a titled
 * five-column child grid driven by its own HomeFunctionChildAdapter. The row title comes from the
 * group's type code. The edit flag set by setEditor and the widget list set by setData are passed
 * to every child adapter at bind time, so changing either one rebinds all rows. Long presses and
 * item clicks from any child grid are relayed unchanged to the single OnFunctionClickListener,
 * which must be set before the user touches a row.
 */
package com.velrodor.settings.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.sdk.service.config.UPConfigIconList;
import com.velrodor.taf.protocol.Custom.Widget;
import com.velrodor.common.widget.GridSpaceItemDecoration;
import com.znz.goldfinger.R;

import java.util.List;

public class HomeFunctionAdapter extends RecyclerView.Adapter<HomeFunctionAdapter.HomeFunctionHolder>{
    private Context mContext;
    /**
     * Groups to show, one per row; its size is the item count, and the adapter keeps the caller's
     * list by reference rather than a copy of it.
     */
    private List<UPConfigIconList>mUpConfigIconLists;
    /**
     * Spacing decoration for the child grids, created on the first bind of a group that has icons
     * and then kept for the life of the adapter.
     */
    private GridSpaceItemDecoration mGridSpaceItemDecoration;
    private OnFunctionClickListener mClickCallBack;
    private boolean mIsEdit=false;
    /**
     * Widgets already chosen, passed to each child adapter so it can hide the add badge on icons
     * whose code is in this list; stays null until setData is called.
     */
    private List<Widget> mWidgetList;

    public HomeFunctionAdapter(Context mContext, List<UPConfigIconList> mUpConfigIconLists) {
        this.mContext = mContext;
        this.mUpConfigIconLists = mUpConfigIconLists;
    }

    @Override
    public int getItemCount() {
        return mUpConfigIconLists.size();
    }

    public void setClickCallBack(OnFunctionClickListener clickCallBack) {
        this.mClickCallBack = clickCallBack;
    }

    /**
     * Replaces the chosen-widget list and rebinds every row, which builds each child adapter again
     * with the new list.
     */
    public void setData(List<Widget> mWidgetList){
        this.mWidgetList=mWidgetList;
        notifyDataSetChanged();
    }

    /**
     * Switches edit mode for all rows; it takes effect because each rebind creates a child adapter
     * that carries the new flag.
     */
    public void setEditor(boolean isEdit){
        this.mIsEdit=isEdit;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull HomeFunctionAdapter.HomeFunctionHolder holder, int position) {
        UPConfigIconList upConfigIconList = mUpConfigIconLists.get(position);
        // Six fixed type codes map to fixed titles; any other type leaves the title empty, which
        // also clears a title left on a recycled holder.
        String title = "";
        if (upConfigIconList.type.equals("gd_schq")){
            title = "市场行情";

        }else if (upConfigIconList.type.equals("gd_sjwj")){

            title = "数据挖掘";
        }else if (upConfigIconList.type.equals("gd_zncn")){
            title = "智能策略";

        }else if (upConfigIconList.type.equals("gd_tyfw")){
            title = "投研服务";

        }else if (upConfigIconList.type.equals("gd_ybzx")){
            title = "研报资讯";

        }else if (upConfigIconList.type.equals("gd_qt")){
            title = "其他";

        }
        holder.mHomeFunctionTitle.setText(title);

        // A group with no icons gets no new adapter, so a recycled holder's child grid is
        // cleared instead.
        if (upConfigIconList.icons.size() > 0){
            // A new child adapter and layout manager are made on each bind, so the child grid
            // always reflects the current mIsEdit and mWidgetList and not state from an earlier
            // bind.
            HomeFunctionChildAdapter homeFunctionChildAdapter = new HomeFunctionChildAdapter(upConfigIconList,mContext);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext,5);
            holder.mHomeFunctionRvChild.setLayoutManager(gridLayoutManager);
            int dimension = mContext.getResources().getDimensionPixelSize(R.dimen.up_function_item_space);
            // The null check stops the same decoration from being added again each time a holder
            // is rebound, because RecyclerView keeps every decoration added to it.
            if (mGridSpaceItemDecoration == null) {
                mGridSpaceItemDecoration = new GridSpaceItemDecoration(5, dimension, dimension);
                holder.mHomeFunctionRvChild.addItemDecoration(mGridSpaceItemDecoration);
            }
            holder.mHomeFunctionRvChild.setAdapter(homeFunctionChildAdapter);
            // Passes the parent's edit flag and chosen-widget list down; the child reads both each
            // time it binds one of its icons.
            homeFunctionChildAdapter.setIsEdit(mIsEdit,mWidgetList);
            // The child listener only relays to mClickCallBack and reads it when an event fires,
            // so a listener set later still receives events from grids bound earlier.
            homeFunctionChildAdapter.setClickCallBack(new HomeFunctionChildAdapter.OnChildClickListener() {
                @Override
                public void onLongClick() {
                    mClickCallBack.onLongClick();
                }

                @Override
                public void onItemClick(Widget widget) {
                    mClickCallBack.onItemClick(widget);
                }
            });
        } else {
            holder.mHomeFunctionRvChild.setAdapter(null);
        }
    }

    @NonNull
    @Override
    public HomeFunctionAdapter.HomeFunctionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View inflate = layoutInflater.inflate(R.layout.home_function_item_parent, parent, false);

        return new HomeFunctionHolder(inflate);
    }

    public interface OnFunctionClickListener{
        void onLongClick();
        void onItemClick(Widget widget);
    }
    /**
     * Holds the group title and the nested icon grid from home_function_item_parent.
     */
    class HomeFunctionHolder extends RecyclerView.ViewHolder{
        TextView mHomeFunctionTitle;
        RecyclerView mHomeFunctionRvChild;

        public HomeFunctionHolder(@NonNull View itemView) {
            super(itemView);
            mHomeFunctionTitle = itemView.findViewById(R.id.home_function_title);
            mHomeFunctionRvChild = itemView.findViewById(R.id.home_function_rv_child);
        }
    }
}
