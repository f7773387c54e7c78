/*
 * Shows the user's index templates in a list and lets rows that come from a template be renamed or
 * deleted. bindView shows the edit and delete buttons only for rows marked fromTemplate and tags
 * them with the row's data. onClick reads that tag back to open the rename dialog or the delete
 * confirmation. A confirmed delete goes through IndexManager and removes the row once the result
 * succeeds, and a saved rename replaces the row with the same id. Both report to the registered
 * TempIndexChangeListener.
 */
package com.velrodor.market.setting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.base2.ui.widget.ToastMaker;
import com.velrodor.common.widget.UPAlertDialog;
import com.velrodor.market.MarketLayoutIds;
import com.velrodor.market.MarketStringRes;
import com.velrodor.market.MarketViewIds;
import com.velrodor.market.dialog.NameEditDialog;

import java.util.ArrayList;
import java.util.List;

import app.indexchart.CalcResult;
import app.indexchart.IndexCalcCallback;
import app.indexchart.IndexManager;
import app.indexchart.IndexTemplateData;

import user.UserManager;

public class MarketTempIndexListAdapter extends RecyclerView.Adapter<MarketTempIndexListAdapter.ViewHolder> {
    private Context mContext;
    /**
     * List owned by the adapter; getData returns it directly, so callers see the current order.
     */
    private List<IndexTemplateData> mDataList = new ArrayList<>();
    /**
     * Called without a null check when a rename is saved or a delete succeeds, so it must be set
     * before either can happen.
     */
    public TempIndexChangeListener mCallBack;

    public interface TempIndexChangeListener{
        void onTempIndexEdited();
        void onTempIndexDeleted();
    }

    public MarketTempIndexListAdapter(Context context) {
        mContext = context;
    }

    public void setCallBack(TempIndexChangeListener callBack) {
        this.mCallBack = callBack;
    }

    /**
     * Copies the given items into the adapter's own list, replacing what was there, and redraws
     * every row.
     */
    public void setData(List<IndexTemplateData> dataList) {
        mDataList.clear();
        mDataList.addAll(dataList);
        notifyDataSetChanged();
    }

    public List<IndexTemplateData> getData() {
        return mDataList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(MarketLayoutIds.tempIndexItemLayout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MarketTempIndexListAdapter.ViewHolder holder, int position) {
        holder.bindView(mDataList.get(position));
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        TextView tempItemName;
        ImageView imgDelTemp;
        ImageView imgEditTemp;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tempItemName = itemView.findViewById(MarketViewIds.tempItemName);
            imgDelTemp = itemView.findViewById(MarketViewIds.tempDelBtn);
            imgEditTemp = itemView.findViewById(MarketViewIds.tempEditBtn);
        }

        public void bindView(IndexTemplateData itemData) {
            tempItemName.setText(itemData.name);
            // Holders are reused, so the else branch must hide the buttons and drop their
            // listeners; otherwise a non-template row could show a previous row's actions.
            if(itemData.fromTemplate) {
                imgDelTemp.setTag(itemData);
                imgEditTemp.setTag(itemData);
                imgDelTemp.setVisibility(View.VISIBLE);
                imgEditTemp.setVisibility(View.VISIBLE);
                imgDelTemp.setOnClickListener(this);
                imgEditTemp.setOnClickListener(this);
            } else {
                imgDelTemp.setVisibility(View.GONE);
                imgEditTemp.setVisibility(View.GONE);
                imgDelTemp.setOnClickListener(null);
                imgEditTemp.setOnClickListener(null);
            }


        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            // The tag set in bindView carries the row's data, so the click acts on the item bound
            // at that moment.
            IndexTemplateData itemData = (IndexTemplateData) v.getTag();
            if(id == MarketViewIds.tempDelBtn) {
                delTempDialog(itemData);
            } else if(id == MarketViewIds.tempEditBtn) {
                showEditDialog(itemData);
            }
        }
    }

    private void delTempDialog(IndexTemplateData itemData) {
        UPAlertDialog upAlertDialog = new UPAlertDialog(mContext);
        upAlertDialog.setCancelable(false);
        upAlertDialog.setMessage(mContext.getString(MarketStringRes.deleteTempConfirm));
        // The cancel label sits on the positive button, which just closes the dialog, and the
        // delete action is on the negative button. setCancelable(false) leaves these buttons as
        // the only way to close the dialog.
        upAlertDialog.setPositiveButton(mContext.getString(MarketStringRes.cancelText), null);
        upAlertDialog.setNegativeButton(mContext.getString(MarketStringRes.deleteText), (v) -> {
            List<Integer> templateList = new ArrayList<>();
            templateList.add(itemData.id);
            String accountId = UserManager.getUser(mContext) == null ? "" : UserManager.getUser(mContext).userId;
            // The delete request is sent through deleteTemplates with the single template id. The row
            // is removed only when the result status is 0, so on failure the list is left
            // unchanged.
            IndexManager.deleteTemplates(accountId, templateList, new IndexCalcCallback() {
                @Override
                public void onResult(CalcResult calcResult) {
                    if(calcResult.status == 0 ) {
                        View view = View.inflate(mContext, MarketLayoutIds.tempIndexToastLayout, null);
                        TextView textView = view.findViewById(MarketViewIds.toastText);
                        textView.setText(MarketStringRes.deleteSuccess);
                        ToastMaker.makeText(mContext, MarketStringRes.deleteSuccess, Toast.LENGTH_SHORT).show(view, false, true);
                        // Removes the same instance that was tagged on the clicked button, then
                        // redraws every row.
                        mDataList.remove(itemData);
                        notifyDataSetChanged();
                        mCallBack.onTempIndexDeleted();
                    }
                }
            });
        });
        upAlertDialog.show();
    }

    /**
     * The listener is told before the list is updated. The saved data replaces the first row whose
     * id matches; if none matches, the list stays as it is, but the change is still reported.
     */
    public void showEditDialog(IndexTemplateData itemData) {
            new NameEditDialog(mContext, itemData, new NameEditDialog.OnSavedListener() {
                @Override
                public void onSaved(IndexTemplateData indexTemplateData) {
                    mCallBack.onTempIndexEdited();
                    for (int i = 0; i < mDataList.size(); i++) {
                        if (mDataList.get(i).id == indexTemplateData.id) {
                            mDataList.set(i, indexTemplateData);
                            notifyItemChanged(i);
                            break;
                        }
                    }
                }
            }).show();
    }
}
