/*
 * Backs the stock edit screen for one group, where OptionalStock rows can be selected, deleted,
 * reordered by dragging or moved to the top or bottom, and have their group or warning edited.
 * Selection lives in mSelectedDataList, which the checkbox, selectAll and deleteSelectedItems keep
 * up to date, and each change is reported through OnOptionalEditListener. Every reorder goes
 * through swapItems, which assigns a new UPUniquePositionJNI position string from the stock's new
 * neighbours and records the stock in mChangedDataList. completeEdit then saves the changed
 * positions locally, or, for the group id that isHoldGroup checks, broadcasts the serialized order
 * of the whole list. mIsBinding keeps checkbox updates made during binding from changing the
 * selection.
 */
package com.velrodor.optional.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.MotionEventCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.common.dialog.UPNewEditOptGroupDialog;
import com.velrodor.common.util.UPRouterUtil;
import com.velrodor.common.util.UPToastUtil;
import com.velrodor.common.DrawableRes2;
import resources.LayoutRes2;
import com.velrodor.optional.OptionalStrings;
import com.velrodor.optional.OptionalViewIds;
import com.velrodor.sdk.user.internal.UPUniquePositionJNI;

import java.util.ArrayList;
import java.util.List;

import itemtouch.DragStartListener;
import itemtouch.ItemTouchAdapter;
import itemtouch.ItemTouchViewHolder;
import app.util2.PaddedKeyBuilder;
import app.optional.OptionalDataGateway;
import app.optional.OptionalDataUtils;
import app.quote.model.Messenger;
import app.quote.model.Session2;
import app.quote.api.BaseConfig;
import user.OnDeleteResultListener;
import user.UserManager;
import app.user.model.OptionalStock;
import app.user.model.RightsInfo;

/**
 * 自选-编辑自选适配器
 *
 */
public class UPOptionalEditAdapter extends RecyclerView.Adapter<UPOptionalEditAdapter.ItemViewHolder>
        implements ItemTouchAdapter {
    private Context mContext;
    private int mCurrGroupId;
    /**
     * Selected stocks, matched by equals through contains and remove; it is cleared on delete and
     * rebuilt by selectAll.
     */
    private List<OptionalStock> mSelectedDataList;
    private List<OptionalStock> mDataList;
    /**
     * Stocks whose position string changed, created on the first move; deleted stocks are removed
     * from it so completeEdit does not save them.
     */
    private List<OptionalStock> mChangedDataList;
    private OnOptionalEditListener mOnOptionalEditListener;
    /**
     * Set for the whole of onBindViewHolder so that setting the checkbox there is not treated as a
     * user selection.
     */
    private boolean mIsBinding;

    private DragStartListener mDragStartListener;

    public UPOptionalEditAdapter(Context context, int groupId, List<OptionalStock> dataList, DragStartListener dragListener) {
        mContext = context;
        mCurrGroupId = groupId;
        mDataList = dataList == null ? new ArrayList<OptionalStock>() : dataList;
        mDragStartListener = dragListener;
        mSelectedDataList = new ArrayList<>();
    }

    /**
     * Clears the selection and, when select is true, copies in every current stock, so calling it
     * twice does not add duplicates.
     */
    public void selectAll(boolean select) {
        mSelectedDataList.clear();
        if (select) {
            mSelectedDataList.addAll(mDataList);
        }
        notifyDataSetChanged();
        if (mOnOptionalEditListener != null) {
            mOnOptionalEditListener.onSelectedChanged();
        }
    }

    public int getSelectedCount() {
        return mSelectedDataList.size();
    }

    public void setData(List<OptionalStock> data) {
        mDataList = data;
        notifyDataSetChanged();
    }

    public void setOnOptionalEditListener(OnOptionalEditListener listener) {
        mOnOptionalEditListener = listener;
    }

    /**
     * Selects the alternate behaviour used in onBindViewHolder and completeEdit for the group id
     * -2003.
     */
    private boolean isHoldGroup() {
        return mCurrGroupId == -2003;
    }

    public void deleteSelectedItems() {
        // The gateway gets a copy because mSelectedDataList is cleared right after, before the
        // asynchronous result arrives. A result of -1 shows the failure toast and any other value
        // the success toast.
        OptionalDataGateway.removePositions(mContext, new ArrayList<>(mSelectedDataList), new OnDeleteResultListener() {
            @Override
            public void onResult(int result) {
                UPToastUtil.show(mContext, result == -1 ? OptionalStrings.deleteFailed : OptionalStrings.deleteSuccess);
            }
        });
        // Rows are removed locally at once, whatever result the gateway later reports.
        mDataList.removeAll(mSelectedDataList);
        if (mChangedDataList != null) {
            mChangedDataList.removeAll(mSelectedDataList);
        }
        mSelectedDataList.clear();
        notifyDataSetChanged();
        if (mOnOptionalEditListener != null) {
            mOnOptionalEditListener.onSelectedChanged();
        }
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        mIsBinding = true;
        OptionalStock optional = mDataList.get(position);
        // For that group, holdInfo is refreshed from the record that Messenger.fetchRecord finds
        // by setCode and code, and is left unchanged when none is found.
        if (isHoldGroup()) {
            BaseConfig security = Messenger.fetchRecord(mContext, optional.setCode, optional.code);
            if (security != null) {
                optional.holdInfo = security.holdInfo;
            }
        }
        if (optional != null) {
            // The tag holds the bound stock so the warning and group-edit clicks can read it
            // without looking up the position.
            holder.itemView.setTag(optional);
            holder.stockNameView.setText(optional.name);
            holder.stockCodeView.setText(optional.code);
            // Row checkboxes reflect membership in mSelectedDataList; mIsBinding stops this from
            // firing a selection change.
            holder.checkBox.setChecked(mSelectedDataList.contains(optional));
            if (isHoldGroup()) {
                holder.editView.setVisibility(View.GONE);
            } else {
                holder.editView.setVisibility(View.VISIBLE);
            }
            holder.warningView.setImageResource(DrawableRes2.warningIcon);
        }
        mIsBinding = false;
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(LayoutRes2.editItem, parent,
                false);
        return new ItemViewHolder(v);
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        swapItems(fromPosition, toPosition);
        return true;
    }

    @Override
    public void onItemDismiss(int position) {

    }

    @Override
    public boolean canDropOver(RecyclerView.ViewHolder current, RecyclerView.ViewHolder target) {
        return true;
    }

    /**
     * The stock is removed before its neighbours are read, so toPosition indexes the shortened
     * list. For example, moving index 1 to the bottom of four rows gives toPosition 3; after
     * removal the size is 3, so the new position is placed after the current last stock.
     */
    private void swapItems(int fromPosition, int toPosition) {
        if (fromPosition == toPosition) {
            return;
        }
        RightsInfo rightsInfo = UserManager.getUser(mContext);
        String userId = rightsInfo != null ? rightsInfo.getUserId() : "";
        OptionalStock optionalStock = mDataList.remove(fromPosition);
        String uppos;
        // The key passed to UPUniquePositionJNI combines setCode, group id, code and user id, and
        // the user id is empty when there is no user.
        String key = PaddedKeyBuilder.buildKey(String.valueOf(optionalStock.setCode), String.valueOf(optionalStock.groupId), optionalStock.code, userId);

        if (toPosition == 0) { // 移动到第一位
            uppos = UPUniquePositionJNI.getBeforePosition(mDataList.get(0).position, key);
        } else if (toPosition == mDataList.size()) { // 移动到最后一位
            uppos = UPUniquePositionJNI.getAfterPosition(mDataList.get(mDataList.size() - 1).position, key);
        } else { // 移动到中间位置
            uppos = UPUniquePositionJNI.getBetweenPosition(mDataList.get(toPosition - 1).position, mDataList.get(toPosition).position, key);
        }
        optionalStock.position = uppos;
        if (mChangedDataList == null) {
            mChangedDataList = new ArrayList<>();
        }
        if (!mChangedDataList.contains(optionalStock)) {
            mChangedDataList.add(optionalStock);
        }
        mDataList.add(toPosition, optionalStock);
        notifyItemMoved(fromPosition, toPosition);
    }

    /**
     * Nothing happens unless at least one stock was moved. For that group the whole current order
     * is serialized and broadcast, not just the moved stocks; otherwise only the changed stocks
     * are saved locally.
     */
    public void completeEdit() {
        if (mChangedDataList != null && !mChangedDataList.isEmpty()) {
            if (isHoldGroup()) {
                Intent intent = new Intent("action_optional_hold_changed");
                intent.putExtra("hold_datas", OptionalDataUtils.serializeHoldPositions(mDataList));
                LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
            } else {
                OptionalDataGateway.saveLocalPositions(mContext, mChangedDataList);
            }
        }
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
            CompoundButton.OnCheckedChangeListener, ItemTouchViewHolder, View.OnTouchListener {
        final CheckBox checkBox;
        final TextView stockNameView;
        final TextView stockCodeView;
        final ImageView warningView;
        final ImageView editView;
        final ImageView topView;
        final ImageView bottomView;
        final ImageView dragView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(OptionalViewIds.editCheck);
            stockNameView = itemView.findViewById(OptionalViewIds.stockName);
            stockCodeView = itemView.findViewById(OptionalViewIds.stockCode);
            warningView = itemView.findViewById(OptionalViewIds.editWarning);
            editView = itemView.findViewById(OptionalViewIds.editGroup);
            topView = itemView.findViewById(OptionalViewIds.editTop);
            bottomView = itemView.findViewById(OptionalViewIds.editBottom);
            dragView = itemView.findViewById(OptionalViewIds.editDrag);

            itemView.setOnClickListener(this);
            warningView.setOnClickListener(this);
            editView.setOnClickListener(this);
            topView.setOnClickListener(this);
            bottomView.setOnClickListener(this);
            dragView.setOnTouchListener(this);
            checkBox.setOnCheckedChangeListener(this);
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            int position = getAdapterPosition();
            // Changes during binding, and taps whose position is NO_POSITION or out of range, are
            // ignored. Otherwise the stock is added to or removed from the selection, every row is
            // redrawn, and the listener is told even when the stock is null.
            if (!mIsBinding && position >= 0 && position < mDataList.size()) {
                OptionalStock optional = mDataList.get(position);
                if (optional != null) {
                    if (isChecked) {
                        mSelectedDataList.add(optional);
                    } else {
                        mSelectedDataList.remove(optional);
                    }
                    notifyDataSetChanged();
                }
                if (mOnOptionalEditListener != null) {
                    mOnOptionalEditListener.onSelectedChanged();
                }
            }
        }

        @Override
        public void onClick(View v) {
            final int id = v.getId();
            if (v == itemView) {
                // Tapping the row flips its checkbox, which then runs onCheckedChanged to update
                // the selection.
                checkBox.setChecked(!checkBox.isChecked());
            } else if (id == OptionalViewIds.editTop) { // 置顶
                int position = getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                swapItems(position, 0);
            } else if (id == OptionalViewIds.editBottom) { // 置底
                int position = getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                // Passes the last index, which swapItems matches against the shortened size to
                // place the stock after the current last one.
                swapItems(position, getItemCount() - 1);
            } else if (id == OptionalViewIds.editWarning) { // 点击了预警按钮
                OptionalStock optional = (OptionalStock) itemView.getTag();
                if (optional == null) {
                    return;
                }
                UPRouterUtil.gotoWarning(mContext, optional.code, optional.setCode, optional.name,
                    optional.warningType, optional.warningInfo, optional.warningState, optional.warningFlag);
            } else if (id == OptionalViewIds.editGroup) {
                OptionalStock optional = (OptionalStock) itemView.getTag();
                if (optional == null) {
                    return;
                }
                // The dialog needs only setCode and code, so a bare Session2 is filled with those
                // two fields.
                Session2 session = new Session2();
                session.setCode = optional.setCode;
                session.code = optional.code;
                new UPNewEditOptGroupDialog(mContext, session).show();
            }
        }

        @Override
        public void onItemSelected() {
            // Dims the row while it is being dragged.
            itemView.setAlpha(.8f);
        }

        @Override
        public void onItemClear() {

        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int viewId = v.getId();
            // The drag handle consumes every touch, and a drag starts only on ACTION_DOWN and only
            // when a drag listener is set.
            if (viewId == OptionalViewIds.editDrag) {
                if (mDragStartListener != null) {
                    if (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN) {
                        mDragStartListener.onStartDrag(this);
                    }
                }
                return true;
            }
            return false;
        }
    }

    public interface OnOptionalEditListener {
        void onSelectedChanged();
    }
}
