/*
 * Lets the user manage stock-watch groups on one screen. The top list shows the fixed market
 * sections with their current visibility. The lower list shows the user's own groups, which can be
 * dragged into a new order, added, renamed or deleted. Create, rename and delete requests go to
 * OptionalDataGateway, which answers through result codes. The fragment also registers itself with
 * the gateway in onCreate, so each onOptionalDataChange reloads the custom groups, switches the
 * empty-state text and layout height, and checks whether tourist positions should be merged. In
 * onStop the custom adapter is told to complete editing.
 */
package com.velrodor.optional.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.optional.OptionalDataGateway;
import app.optional.OptionalDataUtils;
import app.user.model.OptionalStock;
import app.user.model.RecordInfo;

import com.velrodor.base2.ui.recyclerview.touchhelper.UPSimpleItemTouchHelperCallback;
import com.velrodor.base2.ui.widget.UPStickyScrollView;
import com.velrodor.common.util.UPToastUtil;
import com.velrodor.common.widget.UPAlertDialog;
import com.velrodor.common.widget.UPCommonFragment;
import resources.LayoutRes2;
import com.velrodor.optional.OptionalStrings;
import com.velrodor.optional.OptionalViewIds;
import com.velrodor.optional.adapter.UPOptionalCustomGroupAdapter;
import com.velrodor.optional.adapter.UPOptionalDefaultGroupAdapter;
import com.velrodor.optional.dialog.UPOptionalNewOptGroupDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import user.ActionCallback;
import user.ConfigCallback;
import user.LoginChangeListener;
import user.OnDeleteResultListener;

import itemtouch.DragStartListener;

/**
 * One instance serves as the click handler, the adapter's edit and drag-start listener, and the
 * gateway's data-change listener, so adapters, dialogs and the gateway all call back into it.
 */
public class UPOptionalEditOptGroupFragment extends UPCommonFragment implements UPOptionalCustomGroupAdapter.OnGroupEditListener, View.OnClickListener, DragStartListener,  LoginChangeListener {
    private Context mContext;
    private UPOptionalDefaultGroupAdapter mDefaultGroupAdapter;
    private UPOptionalCustomGroupAdapter mCustomGroupAdapter;
    /**
     * Created in initView and attached only to the custom-group list, so onStartDrag relies on
     * initView having run first.
     */
    private ItemTouchHelper mItemTouchHelper;
    /**
     * 先前各个分组的状态
     */
    private List<Boolean> mOldStates;

    private RecyclerView mCustomGroupView;

    private UPStickyScrollView mUPStickyScrollView;
    /**
     * Null-checked in onOptionalDataChange because the gateway listener is registered in onCreate
     * and a change may be delivered before initView assigns this view.
     */
    private TextView mOptionalNoGroup;

    private LinearLayout mOptionalLayout;
    /**
     * Non-null and showing means a merge prompt is already up, and checkOptionalMerge skips its
     * request. Either button sets it back to null, so the next check builds a fresh dialog.
     */
    private UPAlertDialog mMergeDialog;

    @Override
    public int getFragmentLayoutId() {
        return LayoutRes2.edit_group_fragment;
    }

    @Override
    public String getFragmentTitle(Context context) {
        return getString(OptionalStrings.edit_group_title);
    }

    @Override
    public void initView(View rootView) {
        // marketCodes and sourceTypes are read with the same index, so sourceTypes needs at least
        // as many entries as marketCodes. Index i gives one section's code, title resource and
        // visibility, which are read through mContext captured in onCreate.
        int count = OptionalDataUtils.marketCodes.length;
        mOldStates = new ArrayList<>(count);
        String[] titles = new String[count];
        boolean[] states = new boolean[count];
        for (int i = 0; i < count; i++) {
            boolean visible = OptionalDataUtils.isSectionVisible(mContext, OptionalDataUtils.marketCodes[i]);
            mOldStates.add(visible);
            titles[i] = getString(OptionalDataUtils.sourceTypes[i]);
            states[i] = visible;
        }
        mDefaultGroupAdapter = new UPOptionalDefaultGroupAdapter(mContext, OptionalDataUtils.marketCodes, titles, states);
        RecyclerView defaultGroupView = rootView.findViewById(OptionalViewIds.default_group_list);
        defaultGroupView.setLayoutManager(new LinearLayoutManager(mContext));
        defaultGroupView.setAdapter(mDefaultGroupAdapter);

        // 自定义分组，可拖动排序
        mCustomGroupAdapter = new UPOptionalCustomGroupAdapter(mContext, OptionalDataUtils.getGroupsWithoutDefault(mContext));
        mCustomGroupAdapter.setOnItemGroupEditListener(this);
        mCustomGroupAdapter.setOnStartDragListener(this);
        mCustomGroupView = rootView.findViewById(OptionalViewIds.custom_group_list);
        mCustomGroupView.setLayoutManager(new LinearLayoutManager(mContext));
        mCustomGroupView.setAdapter(mCustomGroupAdapter);
        // The callback applies moves to the custom adapter. Drags begin only through onStartDrag,
        // which the adapter calls via the listener set above.
        UPSimpleItemTouchHelperCallback callback = new UPSimpleItemTouchHelperCallback(mCustomGroupAdapter);
        mItemTouchHelper = new ItemTouchHelper(callback);
        mItemTouchHelper.attachToRecyclerView(mCustomGroupView);
        // onClick acts only on this button's id; clicks from any other view do nothing.
        rootView.findViewById(OptionalViewIds.add_group_button).setOnClickListener(this);

        mUPStickyScrollView = rootView.findViewById(OptionalViewIds.sticky_scroll_view);
        mOptionalNoGroup = rootView.findViewById(OptionalViewIds.no_group_text);
        mOptionalLayout = rootView.findViewById(OptionalViewIds.optional_layout);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == OptionalViewIds.add_group_button) {
            UPOptionalNewOptGroupDialog dialog = new UPOptionalNewOptGroupDialog(mContext);
            dialog.setConfirmListener(new UPOptionalNewOptGroupDialog.OnConfirmListener() {
                @Override
                public void onConfirm(String code) {
                    // The empty check runs before the character check, so an empty name gets the
                    // empty-name toast. A name like "Tech 1" contains a space and is rejected as
                    // invalid, while "Tech1" is sent to createGroup.
                    if (!TextUtils.isEmpty(code)) {
                        if(InitExpression(code)) {
                            UPToastUtil.show(getContext(), OptionalStrings.group_name_invalid);
                        } else {
                            OptionalDataGateway.createGroup(mContext, code, new ActionCallback() {
                                @Override
                                public void onResult(int result, int status) {
                                    // Result -4 means the name is taken, and the dialog stays open
                                    // for another try. A result of 0 closes it. Any other code
                                    // leaves the dialog open with no message.
                                    if (result == -4) {
                                        UPToastUtil.show(getContext(), OptionalStrings.group_name_exists);
                                    } else if (result == 0) {
                                        dialog.dismissDialog();
                                    }
                                }
                            });
                        }
                    } else {
                        UPToastUtil.show(getContext(), OptionalStrings.group_name_empty);
                    }
                }
            });
            dialog.show();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Captured once and used by initView and by every gateway call. It is null if the fragment
        // has no context at this point.
        mContext = getContext();
        OptionalDataGateway.addListener(mContext, this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mContext can be null if the fragment was created while detached; in that case nothing is
        // unregistered.
        if (mContext != null) {
            unregisterLocalReceiver(mContext);
            OptionalDataGateway.removeListener(mContext, this);
        }
    }

    @Override
    public void onItemDeleted(final RecordInfo info, int position) {
        // Called by the custom adapter for a row's delete action; nothing is removed until the
        // user confirms here.
        UPAlertDialog dialog = new UPAlertDialog(mContext);
        dialog.setMessage(getString(OptionalStrings.delete_group_message));
        // Cancel sits on the positive button with no listener, which only closes the dialog, while
        // delete is on the negative button.
        dialog.setPositiveButton(getString(OptionalStrings.cancel), null);
        dialog.setNegativeButton(getString(OptionalStrings.delete), new View.OnClickListener() {
            private void handleDeleteResult(int result, int status) {
                if (result == 0) {
                    UPToastUtil.show(getContext(), OptionalStrings.delete_success);
                }
            }

            @Override
            public void onClick(View view) {
                // The group is looked up again because the adapter's list may have been replaced
                // by a data change while the dialog was open. If the group is no longer there, the
                // tap does nothing.
                if (mCustomGroupAdapter.getDataList().contains(info)) {
                    // Only result 0 produces a toast; any other result is silent.
                    OptionalDataGateway.deleteGroup(mContext, info, true, (result, status) -> handleDeleteResult(result, status));
                }
            }
        });
        dialog.show();
    }

    // 名称只允许字母、数字和汉字，含其他字符时返回 true
    private boolean InitExpression(String desc){
        boolean flag = false;
        Pattern pattern=Pattern.compile("[^a-zA-Z0-9\u4E00-\u9FA5]");
        Matcher matcher=pattern.matcher(desc);

        // find() stops at the first character outside the allowed set. For example, "ab_c" returns
        // true at "_", while "abc123" finds nothing and returns false.
        if(matcher.find()){
            flag = true;
        }
        return flag;
    }
    @Override
    public void onItemEdited(final RecordInfo info, int position) {
        if (info != null) {
            UPOptionalNewOptGroupDialog dialog = new UPOptionalNewOptGroupDialog(mContext);
            dialog.setTitle();
            // The original record is passed through, so confirmEdit can compare the old name and
            // copy the other fields from it.
            dialog.setConfirmListener((code) -> confirmEdit(info, dialog, code));
            dialog.show();
        }
    }

    private void confirmEdit(RecordInfo oldInfo, UPOptionalNewOptGroupDialog dialog, String code) {
        // Checks run in this order: empty name, unchanged name, disallowed characters, and only
        // then the gateway call. Renaming "Tech" to "Tech" shows the name-exists toast without
        // contacting the gateway. oldInfo.groupName must be non-null, or equals throws.
        if (TextUtils.isEmpty(code)) {
            UPToastUtil.show(getContext(), OptionalStrings.group_name_empty);
        } else if(oldInfo.groupName.equals(code)){
            UPToastUtil.show(getContext(), OptionalStrings.group_name_exists);
        } else{
            // Every field except groupName is copied from the old group, so the renamed group keeps
            // its groupId, position, times, status and uid.
            final RecordInfo newInfo = new RecordInfo();
            newInfo.groupName = code;
            newInfo.groupId = oldInfo.groupId;
            newInfo.position = oldInfo.position;
            newInfo.createTime = oldInfo.createTime;
            newInfo.deleteTime = oldInfo.deleteTime;
            newInfo.needSync = oldInfo.needSync;
            newInfo.status = oldInfo.status;
            newInfo.uid = oldInfo.uid;
            newInfo.updateTime = oldInfo.updateTime;

            if(InitExpression(code)){
                UPToastUtil.show(getContext(), OptionalStrings.group_name_invalid);
            } else {
                OptionalDataGateway.renameGroup(mContext, newInfo, new ActionCallback() {
                    @Override
                    public void onResult(int result, int status) {
                        if (result == -4) {
                            UPToastUtil.show(getContext(), OptionalStrings.group_name_exists);
                        } else if (result == 0) {
                            // On success the adapter receives the renamed record before the dialog
                            // closes. A result of -4 keeps the dialog open with the name-exists
                            // toast.
                            mCustomGroupAdapter.addChangeOptionalGroup(newInfo);
                            dialog.dismissDialog();
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onOptionalDataChange(List<OptionalStock> stocks) {
        // The stocks argument is not used; custom groups are always reread from OptionalDataUtils.
        List<RecordInfo> infos = OptionalDataUtils.getGroupsWithoutDefault(mContext);
        LinearLayout.LayoutParams params;
        // With no custom groups, the empty text is shown and the layout wraps its content.
        // Otherwise the text is hidden and the layout fills its parent.
        if (infos.size() == 0) {
            if (mOptionalNoGroup != null) {
                mOptionalNoGroup.setVisibility(View.VISIBLE);
            }
            params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        } else {
            if (mOptionalNoGroup != null) {
                mOptionalNoGroup.setVisibility(View.GONE);
            }
            params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        }
        if (mOptionalLayout != null) {
            mOptionalLayout.setLayoutParams(params);
            mOptionalLayout.invalidate();
        }
        if (mCustomGroupAdapter != null) {
            mCustomGroupAdapter.setDataList(infos);
        }
        // Every data change also runs the merge check, so a merge prompt can appear at any point
        // while this screen is in use.
        checkOptionalMerge();
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        mItemTouchHelper.startDrag(viewHolder);
    }

    /**
     * 检查是否需要合并自选
     */
    private void checkOptionalMerge() {
        // This guard prevents a second request while a merge prompt is on screen.
        if (mMergeDialog != null && mMergeDialog.isShowing()) {
            return;
        }
        OptionalDataGateway.requestTouristPositions(mContext, new ConfigCallback() {
            @Override
            public void onResult(List<OptionalStock> configData) {
                // getString fails once the fragment is no longer added, so a result arriving after
                // that point is dropped.
                if (!isAdded()) {
                    return;
                }
                // An existing dialog that is not showing is reused, and its message and both
                // buttons are set again each time.
                if (mMergeDialog == null) {
                    mMergeDialog = new UPAlertDialog(mContext);
                }
                // Not cancelable, so the dialog can only be closed through a button, and each
                // button resets mMergeDialog.
                mMergeDialog.setCancelable(false);
                mMergeDialog.setMessage(getString(OptionalStrings.merge_message));
                mMergeDialog.setNegativeButton(getString(OptionalStrings.merge_confirm), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cleared before the merge starts, so a data change during the merge can
                        // open a new prompt.
                        mMergeDialog = null;
                        OptionalDataGateway.mergeTouristPositions(mContext, configData, new OnDeleteResultListener() {
                            @Override
                            public void onResult(int result) {
                                if (!isAdded()) {
                                    return;
                                }
                                int toastId = OptionalStrings.merge_success;
                                // A result of -1 means failure and -2 means unavailable. Every
                                // other value, including 0, shows the success toast.
                                if (result == -1) {
                                    toastId = OptionalStrings.merge_failed;
                                } else if (result == -2) {
                                    toastId = OptionalStrings.merge_unavailable;
                                }
                                UPToastUtil.show(getContext(), toastId);
                            }
                        });
                    }
                });
                mMergeDialog.setPositiveButton(getString(OptionalStrings.merge_cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Declining still calls mergeTouristPositions, but with no stocks and no
                        // listener, so no toast follows.
                        OptionalDataGateway.mergeTouristPositions(mContext, null, null);
                        mMergeDialog = null;
                    }
                });
                mMergeDialog.show();
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mCustomGroupAdapter != null) {
            // Null-checked because onStop can run without initView having created the adapter.
            mCustomGroupAdapter.completeEdit();
        }
    }
}
