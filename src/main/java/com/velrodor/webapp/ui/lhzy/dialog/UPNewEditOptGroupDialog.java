/*
 * Shows a multi-choice list of the user's watchlist groups. The group with id 0 gets a fixed label
 * and is pre-checked. On confirm, every stored stock is added to every checked group through the
 * gateway. Items must be set before show, which does nothing when there are none or when the
 * dialog is already up. mAdded is shared by the confirm path, the new-group path and the dismiss
 * listener, and the dismiss listener reports it to the close listener whenever the list dialog
 * goes away.
 */
package com.velrodor.webapp.ui.lhzy.dialog;

import android.app.Activity;
import android.app.AlertDialog;

import com.velrodor.common.util.UPToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import app.model3.MarketStat;
import app.optional.OptionalDataGateway;
import app.user.model.RecordInfo;

/**
 * Adds the stocks picked in a factor result to one or more watchlist groups, or to a new group.
 * The close listener runs whenever the dialog goes away.
 */
public class UPNewEditOptGroupDialog {

    public interface OnCloseListener {
        void onClose(boolean added);
    }

    private final Activity mActivity;
    private final List<MarketStat> mItems = new ArrayList<>();
    private OnCloseListener mCloseListener;
    private AlertDialog mDialog;
    private boolean mAdded;

    public UPNewEditOptGroupDialog(Activity activity) {
        mActivity = activity;
    }

    public void setOnCloseListener(OnCloseListener listener) {
        mCloseListener = listener;
    }

    public void setData(List<MarketStat> items) {
        mItems.clear();
        if (items != null) {
            mItems.addAll(items);
        }
    }

    public void show() {
        if (mItems.isEmpty() || (mDialog != null && mDialog.isShowing())) {
            return;
        }
        List<RecordInfo> groups = OptionalDataGateway.getGroupsWithDefault(mActivity);
        String[] names = new String[groups.size()];
        // The multi-choice callback updates this array in place and the confirm button reads it,
        // so both see the same ticks.
        boolean[] checked = new boolean[groups.size()];
        for (int i = 0; i < groups.size(); i++) {
            names[i] = groups.get(i).groupId == 0 ? "\u6211\u7684\u81ea\u9009" : groups.get(i).groupName;
            checked[i] = groups.get(i).groupId == 0;
        }
        // Reset on every show so a previous session's result is not reported again.
        mAdded = false;
        mDialog = new AlertDialog.Builder(mActivity)
                .setTitle("\u52a0\u5165\u5206\u7ec4")
                .setMultiChoiceItems(names, checked, (dialog, which, isChecked) -> checked[which] = isChecked)
                .setNeutralButton("\u65b0\u5efa\u5206\u7ec4", (dialog, which) -> {
                    // Pressing this button also closes the list dialog, so its dismiss listener
                    // reports first. The create dialog gets its own copy of the items, and a
                    // confirmed new group then reports true separately.
                    CreateGroupDialog createDialog = new CreateGroupDialog(mActivity, new ArrayList<>(mItems));
                    createDialog.setConfirmListener(() -> {
                        mAdded = true;
                        if (mCloseListener != null) {
                            mCloseListener.onClose(true);
                        }
                    });
                    createDialog.show();
                })
                .setNegativeButton("\u53d6\u6d88", null)
                .setPositiveButton("\u786e\u5b9a", (dialog, which) -> addToGroups(groups, checked))
                .create();
        mDialog.setOnDismissListener(dialog -> {
            if (mCloseListener != null) {
                mCloseListener.onClose(mAdded);
            }
        });
        mDialog.show();
    }

    public void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    private void addToGroups(List<RecordInfo> groups, boolean[] checked) {
        List<Integer> groupIds = new ArrayList<>();
        for (int i = 0; i < groups.size(); i++) {
            if (checked[i]) {
                groupIds.add(groups.get(i).groupId);
            }
        }
        // With nothing ticked, no request is sent and the close listener later reports false.
        if (groupIds.isEmpty()) {
            return;
        }
        // Set before any reply arrives, so the close listener reports true once requests are sent,
        // whatever they return.
        mAdded = true;
        // Every stock goes to every ticked group: 2 groups and 3 stocks make 6 requests and a
        // single toast after the 6th reply.
        int total = groupIds.size() * mItems.size();
        // The counters are objects because the reply lambdas cannot change local ints.
        AtomicInteger done = new AtomicInteger();
        AtomicInteger failed = new AtomicInteger();
        for (int groupId : groupIds) {
            for (MarketStat item : mItems) {
                // MarketStat keeps the stock code in name and the stock name in code
                OptionalDataGateway.addPosition(mActivity, item.getRank(), item.getName(), item.getCode(), groupId, code -> {
                    // A non-zero reply code counts as a failure, which switches the final toast to
                    // the other message.
                    if (code != 0) {
                        failed.incrementAndGet();
                    }
                    if (done.incrementAndGet() == total) {
                        UPToastUtil.show(mActivity, failed.get() == 0 ? "\u6dfb\u52a0\u6210\u529f" : "\u90e8\u5206\u6dfb\u52a0\u5931\u8d25");
                    }
                });
            }
        }
    }
}
