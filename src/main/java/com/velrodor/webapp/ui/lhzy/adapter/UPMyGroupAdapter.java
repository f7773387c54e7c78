/*
 * Shows the user's saved groups with their name and content, reports row taps to a GroupListener,
 * and deletes a group through a dialog and a server request. The list stays null until setData,
 * and the row count treats null as empty. After a successful delete, the row is removed from the
 * list passed to setData, the listener is told if none remain, and the whole list is refreshed.
 * setListener has to be called before a row is tapped or a delete empties the list, since the
 * listener is used without a check.
 */
package com.velrodor.webapp.ui.lhzy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.common.dialog.AppDialogs;
import com.velrodor.taf.protocol.DFD.CombinationRsp;
import com.velrodor.webapp.data.StockSearchData;
import com.velrodor.webapp.data.WeAppDataRequests;

import java.util.List;

import resources.IdRes2;
import resources.LayoutRes2;

public class UPMyGroupAdapter extends RecyclerView.Adapter<UPMyGroupAdapter.ViewHolder> {

  public interface GroupListener {
    void onGroupClick(CombinationRsp combinationRsp);
    void onGroupsEmpty();
  }

  private List<CombinationRsp> mCombinationRspList;
  private Context mContext;
  private GroupListener mListener;

  public UPMyGroupAdapter(Context context) {
    this.mContext = context;
  }

  @Override
  public int getItemCount() {
    // Before setData the list is null, so the adapter reports zero rows.
    return mCombinationRspList == null ? 0 : mCombinationRspList.size();
  }

  public void setData(List<CombinationRsp> combinationRspList) {
    this.mCombinationRspList = combinationRspList;
    notifyDataSetChanged();
  }

  public void setListener(GroupListener listener) {
    this.mListener = listener;
  }

  @Override
  public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
    holder.bindView(position);
  }

  @NonNull
  @Override
  public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    View itemView = inflater.inflate(LayoutRes2.d0, parent, false);
    return new ViewHolder(itemView);
  }

  class ViewHolder extends RecyclerView.ViewHolder {

    TextView tvGroupName, tvGroupParams;
    ImageView imgDel;

    public ViewHolder(@NonNull View itemView) {
      super(itemView);
      tvGroupName = itemView.findViewById(IdRes2.x2);
      tvGroupParams = itemView.findViewById(IdRes2.y2);
      imgDel = itemView.findViewById(IdRes2.C);
    }

    public void bindView(int position) {
      // The position bound here is captured by the delete listener and later picks the row to
      // remove.
      CombinationRsp combinationRsp = mCombinationRspList.get(position);
      tvGroupName.setText(combinationRsp.name);
      tvGroupParams.setText(combinationRsp.content);
      imgDel.setOnClickListener((v) -> {
        // The group's id goes to the delete request, and its name is shown in the dialog.
        showDelDialog(combinationRsp.id, combinationRsp.name, position);
      });
      itemView.setOnClickListener((v) -> {
        mListener.onGroupClick(combinationRsp);
      });
    }

  }

  private void showDelDialog(int groupId, String groupName, int position) {
    AppDialogs.createDeleteGroupDialog(mContext, groupName, false, new AppDialogs.DialogCallback() {
      @Override
      public void onConfirm() {

      }

      // The request is sent from the dialog's cancel callback
      @Override
      public void onCancel() {
        WeAppDataRequests.deleteCombination(mContext, groupId, data -> onQueryResult(position, data));
      }

      private void onQueryResult(int position, StockSearchData data){
        // Only a successful response changes the list. On failure, the row stays.
        if (data.isOk()) {
          // Removes from the same list object given to setData, so the caller's list shrinks too.
          mCombinationRspList.remove(position);
          if (mCombinationRspList == null || mCombinationRspList.size() == 0) {
            mListener.onGroupsEmpty();
          }
          notifyDataSetChanged();
        }
      }

    }).show();
  }

}
