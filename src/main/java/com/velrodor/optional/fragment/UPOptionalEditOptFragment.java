/*
 * Edit screen for one stock group, where the user selects, deletes and drag-reorders rows in a
 * RecyclerView. The group id picks the source: -2003 loads the holdings records, 2000 and 2001
 * load group 0 filtered per code, and other ids load that group's sorted list. onCreate must run
 * before initView, because it stores the Context that the loaders use. It also registers for
 * gateway data changes and a local broadcast. Each change reloads the rows, resets the selection
 * and may offer a tourist-position merge dialog. onDestroy unregisters both listeners, ends
 * editing in the adapter and may write the holdings back to preferences.
 */
package com.velrodor.optional.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.base2.ui.recyclerview.touchhelper.UPSimpleItemTouchHelperCallback;
import com.velrodor.common.util.UPToastUtil;
import com.velrodor.common.widget.UPAlertDialog;
import com.velrodor.common.widget.UPCommonFragment;
import com.velrodor.common.widget.UPDividerItemDecoration;
import com.velrodor.common.DrawableRes2;
import resources.LayoutRes2;
import com.velrodor.optional.OptionalStrings;
import com.velrodor.optional.OptionalViewIds;
import com.velrodor.optional.adapter.UPOptionalEditAdapter;

import java.util.ArrayList;
import java.util.List;

import user.ConfigCallback;
import user.LoginChangeListener;
import user.OnDeleteResultListener;
import user.UserManager;

import app.user.model.OptionalStock;
import app.user.model.RecordInfo;
import app.user.model.RightsInfo;

import app.optional.HoldRecord;
import app.optional.OptionalDataGateway;
import app.optional.OptionalDataUtils;
import app.optional.PreferenceHelper;

import itemtouch.DragStartListener;

/**
 * 自选股分组，编辑自选股界面。
 *
 */
public class UPOptionalEditOptFragment extends UPCommonFragment implements View.OnClickListener, DragStartListener, UPOptionalEditAdapter.OnOptionalEditListener, LoginChangeListener {
    private ItemTouchHelper mItemTouchHelper;
    private UPOptionalEditAdapter mAdapter;
    private TextView mSelectTextView;
    private TextView mDeleteTextView;
    private TextView mEditNoData;
    /**
     * -2003 marks the holdings group, and 2000 and 2001 are filtered views over group 0. The value
     * is reset to 0 whenever the group cannot be found.
     */
    private int mGroupId;
    private TextView mGroupLabelView;
    /**
     * Rows handed to the adapter. For the holdings group these are the stock of each record in
     * mAllOptionalDatas, in the same order.
     */
    private List<OptionalStock> mOptionalDatas;
    /**
     * Full hold records, loaded only for the holdings group.
     */
    private List<HoldRecord> mAllOptionalDatas;
    private boolean mHoldDataChanged;
    private Context mContext;
    /**
     * Kept while a merge prompt is pending. Either button sets it back to null, so the next check
     * builds a fresh dialog.
     */
    private UPAlertDialog mMergeDialog;
    private String mHoldString;
    private TextView mLastHoldImportTimeView;
    private String mLastHoldImportTime;

    public static UPOptionalEditOptFragment newInstance(int groupId, String holdString) {
        UPOptionalEditOptFragment fragment = new UPOptionalEditOptFragment();
        fragment.mGroupId = groupId;
        fragment.mHoldString = holdString;
        return fragment;
    }

    @Override
    public int getFragmentLayoutId() {
        return LayoutRes2.fragment_edit_optional;
    }

    @Override
    public String getFragmentTitle(Context context) {
        return getString(OptionalStrings.edit_optional_title);
    }

    @Override
    public void initView(View rootView) {
        RecordInfo recordInfo;
        // An unknown group id falls back to group 0, and the later code assumes group 0 always
        // resolves, since recordInfo.groupName is read without a null check.
        recordInfo = OptionalDataUtils.findGroupById(mContext, mGroupId);
        // Example: an id of 15 that no longer exists becomes 0, and the label then shows group 0's
        // name.
        if (recordInfo == null) {
            mGroupId = 0;
            recordInfo = OptionalDataUtils.findGroupById(mContext, 0);
        }
        mGroupLabelView = rootView.findViewById(OptionalViewIds.group_label);
        mGroupLabelView.setText(recordInfo.groupName);

        TextView addView = rootView.findViewById(OptionalViewIds.add_button);
        // The holdings group cannot add stocks here, so both the add button and the section header
        // are hidden.
        addView.setVisibility(isHoldGroup() ? View.GONE : View.VISIBLE);

        RecyclerView recyclerView = rootView.findViewById(OptionalViewIds.recycler_view);

        View sectionView = rootView.findViewById(OptionalViewIds.section_layout);
        sectionView.setVisibility(isHoldGroup() ? View.GONE : View.VISIBLE);

        mSelectTextView = rootView.findViewById(OptionalViewIds.select_all_button);
        mDeleteTextView = rootView.findViewById(OptionalViewIds.delete_button);
        mSelectTextView.setText(getString(OptionalStrings.select_all));
        mDeleteTextView.setText(getString(OptionalStrings.delete));
        mSelectTextView.setOnClickListener(this);
        mDeleteTextView.setOnClickListener(this);
        mDeleteTextView.setEnabled(false);
        // 编辑无数据
        mEditNoData = rootView.findViewById(OptionalViewIds.edit_no_data);
        // Both lists are made non-null first, so the holdings branch can append to mOptionalDatas
        // and the size checks below cannot fail on null.
        if (mAllOptionalDatas == null) {
            mAllOptionalDatas = new ArrayList<>();
        }
        if (mOptionalDatas == null) {
            mOptionalDatas = new ArrayList<>();
        }
        if (isHoldGroup()) {
            mAllOptionalDatas = OptionalDataUtils.loadHoldRecords(mContext);
            initHoldMenu(rootView);
            if (mAllOptionalDatas.size() == 0) {
                mEditNoData.setVisibility(View.VISIBLE);
                mEditNoData.setText(getString(OptionalStrings.hold_empty));
            } else {
                // Holdings rows are appended rather than replacing the list, keeping
                // mOptionalDatas parallel to mAllOptionalDatas by index.
                for (int i = 0; i < mAllOptionalDatas.size(); i++) {
                    mOptionalDatas.add(mAllOptionalDatas.get(i).stock);
                }
            }
        } else {
            // Non-holdings groups replace the list with a newly loaded one, filtered for 2000 and
            // 2001.
            mOptionalDatas = getOptionalListByGroupId();
            if (mOptionalDatas.size() == 0) {
                mEditNoData.setVisibility(View.VISIBLE);
                mEditNoData.setText(getString(OptionalStrings.optional_empty));
            } else {
                mEditNoData.setVisibility(View.GONE);
            }
        }
        // With no rows, select-all is disabled until a data change brings rows back.
        if (mOptionalDatas == null || mOptionalDatas.isEmpty()) {
            mSelectTextView.setEnabled(false);
        } else {
            mSelectTextView.setEnabled(true);
        }

        // The adapter gets the fixed id, so groups 2000 and 2001 edit as group 0, and it receives
        // this fragment both as the drag starter and as the edit listener.
        mAdapter = new UPOptionalEditAdapter(mContext, getFixGroupId(), mOptionalDatas, this);
        mAdapter.setOnOptionalEditListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new UPDividerItemDecoration(mContext));
        recyclerView.setAdapter(mAdapter);

        // The callback forwards drag and swipe gestures to the adapter, and onStartDrag hands view
        // holders to this helper.
        UPSimpleItemTouchHelperCallback callback = new UPSimpleItemTouchHelperCallback(mAdapter);
        mItemTouchHelper = new ItemTouchHelper(callback);
        mItemTouchHelper.attachToRecyclerView(recyclerView);
    }


    private void initHoldMenu(View rootView) {
        View holdMenuView = rootView.findViewById(OptionalViewIds.hold_menu);
        holdMenuView.setVisibility(View.VISIBLE);
        // Fully transparent ARGB value, so the menu shows whatever lies behind it.
        holdMenuView.setBackgroundColor(0x00000000);
        View importView = rootView.findViewById(OptionalViewIds.hold_import);
        importView.setOnClickListener(this);
        mLastHoldImportTimeView = rootView.findViewById(OptionalViewIds.hold_import_time_text);
        // An empty stored time means no import has been recorded, so the time line is hidden.
        String lastImportTime = PreferenceHelper.readPreference(mContext, "UP_OPTIONAL_DATA", "hold_datas_last_import_time", "");
        if (TextUtils.isEmpty(lastImportTime)) {
            mLastHoldImportTimeView.setVisibility(View.GONE);
        } else {
            mLastHoldImportTimeView.setText(getString(OptionalStrings.hold_last_import_time, lastImportTime));
            mLastHoldImportTimeView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        final int viewId = v.getId();
        if (viewId == OptionalViewIds.delete_button) {
            // With nothing selected a toast is shown instead of the confirmation dialog.
            if (mAdapter.getSelectedCount() == 0) {
                UPToastUtil.show(getContext(), OptionalStrings.no_item_selected);
            } else {
                UPAlertDialog alertDialog = new UPAlertDialog(mContext);
                alertDialog.setMessage(getString(OptionalStrings.delete_confirm_message));
                alertDialog.setPositiveButton(getString(OptionalStrings.delete_confirm), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mAdapter.deleteSelectedItems();
                        // The holdings screen reloads its rows from hold_datas on every data
                        // change, so a deletion there is written back at once.
                        if (isHoldGroup()) {
                            PreferenceHelper.writePreference(mContext, "UP_OPTIONAL_DATA", "hold_datas", OptionalDataUtils.serializeHoldPositions(mOptionalDatas));
                        }
                        // The empty-state text is shown once a deletion leaves no rows.
                        if (mAdapter.getItemCount() == 0) {
                            mEditNoData.setVisibility(View.VISIBLE);
                            if (isHoldGroup()) {
                                mEditNoData.setText(getString(OptionalStrings.hold_empty));
                            } else {
                                mEditNoData.setText(getString(OptionalStrings.optional_empty));
                            }
                        }
                    }
                });
                // A null listener lets the negative button only close the dialog, leaving the rows
                // unchanged.
                alertDialog.setNegativeButton(getString(OptionalStrings.delete_cancel), null);
                alertDialog.show();
            }
        } else if (viewId == OptionalViewIds.select_all_button) {
            int resId;
            // Toggles selection. With 5 rows and 5 selected everything is deselected; with 5 rows
            // and 2 selected all are selected. With no rows 0 equals 0, so the deselect branch
            // runs.
            if (mAdapter.getItemCount() == mAdapter.getSelectedCount()) {
                mAdapter.selectAll(false);
                resId = DrawableRes2.ic_select_none;
            } else {
                mAdapter.selectAll(true);
                resId = DrawableRes2.ic_select_all;
            }
            mSelectTextView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(resId), null, null, null);
        } else if (viewId == OptionalViewIds.hold_import) {
            PreferenceHelper.writePreference(mContext, "mImportFLag", "mImportFLag", 0);
        }
    }

    /**
     * Holdings mode is keyed only on this id; getFixGroupId leaves -2003 unchanged.
     */
    private boolean isHoldGroup() {
        return mGroupId == -2003;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored once here and used by initView and all the loaders, which is why initView depends
        // on onCreate having run.
        mContext = getContext();
        registerLocalReceiver(mContext, "action_optional_default_group_state_changed");
        OptionalDataGateway.addListener(mContext, this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both registrations were made in onCreate with this Context, so they are removed only
        // when it was obtained.
        if (mContext != null) {
            unregisterLocalReceiver(mContext);
            OptionalDataGateway.removeListener(mContext, this);
        }
        if (mAdapter != null) {
            // Lets the adapter finish the edit session before the screen goes away.
            mAdapter.completeEdit();
        }
        if (mHoldDataChanged) {
            PreferenceHelper.writePreference(mContext, "UP_OPTIONAL_DATA", "hold_datas", OptionalDataUtils.serializeHoldRecords(mAllOptionalDatas));
        }
    }

    @Override
    public void onLocalReceive(Context context, Intent intent) {
        super.onLocalReceive(context, intent);
        if ("action_optional_default_group_state_changed".equals(intent.getAction())) {
            // The broadcast is handled as a data change, and the null list is harmless because
            // onOptionalDataChange ignores its argument and reloads the rows itself.
            onOptionalDataChange(null);
        }
    }

    @Override
    public void onOptionalDataChange(List<OptionalStock> optionalList) {
        // The gateway can call after the fragment is detached, when getString and the views would
        // be unusable.
        if (!isAdded()) {
            return;
        }
        // If the group was deleted elsewhere, the screen falls back to group 0 and relabels itself
        // before reloading.
        boolean containsValue = OptionalDataUtils.containsGroup(mGroupId, OptionalDataUtils.getAllGroups(mContext));
        if (!containsValue) {
            mGroupId = 0;
            // 分组已不存在，还原为默认自选股组
            RecordInfo recordInfo = OptionalDataUtils.findGroupById(mContext, 0);
            mGroupLabelView.setText(recordInfo.groupName);
        }
        // The list is always reloaded from storage rather than taken from the callback argument.
        List<OptionalStock> newOptionalList;
        if (isHoldGroup()) {
            newOptionalList = OptionalDataUtils.loadHoldPositions(mContext);
        } else {
            newOptionalList = getOptionalListByGroupId();
        }
        // The view fields are null-checked because this can run before initView has found them.
        if (mSelectTextView != null) {
            if (newOptionalList == null || newOptionalList.isEmpty()) {
                mSelectTextView.setEnabled(false);
            } else {
                mSelectTextView.setEnabled(true);
            }
        }
        if (mEditNoData != null) {
            if (newOptionalList.size() == 0) {
                mEditNoData.setVisibility(View.VISIBLE);
                if (isHoldGroup()) {
                    mEditNoData.setText(getString(OptionalStrings.hold_empty));
                } else {
                    mEditNoData.setText(getString(OptionalStrings.optional_empty));
                }
            } else {
                mEditNoData.setVisibility(View.GONE);
            }
        }
        // Every data change asks the gateway for tourist positions, so the merge prompt can appear
        // from here.
        checkOptionalMerge();
        if (mAdapter != null) {
            // The selection is cleared before the rows are swapped, and mOptionalDatas is
            // repointed so that a later holdings deletion serializes the fresh list.
            mAdapter.selectAll(false);
            mOptionalDatas = newOptionalList;
            mAdapter.setData(newOptionalList);
        }
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        mItemTouchHelper.startDrag(viewHolder);
    }

    @Override
    public void onSelectedChanged() {
        if (!isAdded()) {
            return;
        }
        int itemCount = mAdapter.getItemCount();
        int selectCount = mAdapter.getSelectedCount();
        boolean isSelectedAll;
        // Example: with 3 rows and 3 selected the button reads deselect all with the all icon;
        // with 0 rows, 0 selected does not count as all.
        if (itemCount != 0 && selectCount >= itemCount) {
            isSelectedAll = true;
        } else {
            isSelectedAll = false;
        }
        mSelectTextView.setText(getString(isSelectedAll ? OptionalStrings.deselect_all : OptionalStrings.select_all));
        int leftResId = isSelectedAll ? DrawableRes2.ic_select_all : DrawableRes2.ic_select_none;
        mSelectTextView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(leftResId), null, null, null);
        mSelectTextView.setEnabled(itemCount != 0);
        // The delete button carries the count, for example 2 selected gives the delete_with_count
        // text for 2, and it is disabled at zero.
        if (selectCount == 0) {
            mDeleteTextView.setText(getString(OptionalStrings.delete));
            mDeleteTextView.setEnabled(false);
        } else {
            mDeleteTextView
                    .setText(getString(OptionalStrings.delete_with_count, selectCount));
            mDeleteTextView.setEnabled(true);
        }
    }

    private void checkOptionalMerge() {
        // A prompt already on screen is not stacked or rebuilt.
        if (mMergeDialog != null && mMergeDialog.isShowing()) {
            return;
        }
        OptionalDataGateway.requestTouristPositions(mContext, new ConfigCallback() {
            @Override
            public void onResult(final List<OptionalStock> remoteList) {
                // The gateway answers asynchronously, possibly after the fragment has been
                // detached.
                if (!isAdded()) {
                    return;
                }
                if (mMergeDialog == null) {
                    mMergeDialog = new UPAlertDialog(mContext);
                }
                // Not cancelable, so the prompt closes only through one of its two buttons, and
                // each of them clears mMergeDialog.
                mMergeDialog.setCancelable(false);
                mMergeDialog.setMessage(getString(OptionalStrings.merge_dialog_message));
                mMergeDialog.setPositiveButton(getString(OptionalStrings.merge_confirm), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mMergeDialog = null;
                        OptionalDataGateway.mergeTouristPositions(mContext, remoteList, new OnDeleteResultListener() {
                            @Override
                            public void onResult(int resultCode) {
                                if (!isAdded()) {
                                    return;
                                }
                                int stringId = OptionalStrings.merge_success;
                                // Result codes map to toasts: -1 means failed, -2 means rejected,
                                // and any other code means success.
                                if (resultCode == -1) {
                                    stringId = OptionalStrings.merge_failed;
                                } else if (resultCode == -2) {
                                    stringId = OptionalStrings.merge_rejected;
                                }
                                UPToastUtil.show(getContext(), stringId);
                            }
                        });
                    }
                });
                mMergeDialog.setNegativeButton(getString(OptionalStrings.merge_cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Declining still calls the gateway, passing no list and no listener, so
                        // no result toast follows.
                        OptionalDataGateway.mergeTouristPositions(mContext, null, null);
                        mMergeDialog = null;
                    }
                });
                mMergeDialog.show();
            }
        });
    }

    private int getFixGroupId() {
        int fixedGroupId = mGroupId;
        // Example: 2001 becomes 0 and -2003 stays -2003; the list and adapter use this id, while
        // filtering still uses mGroupId.
        if (fixedGroupId == 2000 || fixedGroupId == 2001) {
            fixedGroupId = 0;
        }
        return fixedGroupId;
    }

    private String getUserUID() {
        String userUID = "";
        RightsInfo userInfo = UserManager.getUser(mContext);
        if (userInfo != null) {
            userUID = userInfo.getUserId();
        }
        return userUID;
    }

    private List<OptionalStock> getOptionalListByGroupId() {
        // The sorted positions of the fixed group are always loaded, so ids 2000 and 2001 start
        // from group 0's list.
        List<OptionalStock> list = OptionalDataUtils.loadSortedPositions(mContext, getFixGroupId());
        switch (mGroupId) {
            case 2000:
            case 2001:
                List<OptionalStock> newList = new ArrayList<>();
                for (OptionalStock optionalData : list) {
                    // Filtering checks each code against the real id (2000 or 2001) and keeps the
                    // loaded sort order in a new list.
                    if (OptionalDataUtils.isAllowedCode(mGroupId, optionalData.setCode)) {
                        newList.add(optionalData);
                    }
                }
                return newList;
            default:
                return list;
        }
    }
}
