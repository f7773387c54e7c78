/*
 * Builds one alert dialog up front whose content is a frame holding a vertical list and an
 * empty-state text, with only one of them visible at a time. The caller fills the adapter with
 * setGroups and then calls show, which chooses the list or the empty text from the item count at
 * that moment. The adapter's callbacks are wrapped: a group click closes the dialog before passing
 * the group on. When the adapter reports it has run out of groups, the empty text is swapped in
 * before the caller is told.
 */
package com.velrodor.webapp.ui.lhzy.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.taf.protocol.DFD.CombinationRsp;
import com.velrodor.webapp.ui.lhzy.adapter.UPMyGroupAdapter;

import java.util.List;

/**
 * Lists the user's saved factor combinations; a click on one hands it to the listener and closes
 * the dialog. With no combinations an empty hint is shown.
 */
public class UPMyGroupDialog {
    private final AlertDialog mDialog;
    private final UPMyGroupAdapter mAdapter;
    private final RecyclerView mListView;
    private final TextView mEmptyView;

    /**
     * The given listener is called without a null check, so it must be supplied.
     */
    public UPMyGroupDialog(Activity activity, UPMyGroupAdapter.GroupListener listener) {
        mListView = new RecyclerView(activity);
        mListView.setLayoutManager(new LinearLayoutManager(activity));
        mEmptyView = new TextView(activity);
        // 24dp of padding in pixels, for example 72 at density 3; the cast drops any fraction.
        int padding = (int) (24 * activity.getResources().getDisplayMetrics().density);
        mEmptyView.setPadding(padding, padding, padding, padding);
        mEmptyView.setText("\u6682\u65e0\u7ec4\u5408");
        FrameLayout content = new FrameLayout(activity);
        content.addView(mListView);
        content.addView(mEmptyView);
        mAdapter = new UPMyGroupAdapter(activity);
        mDialog = new AlertDialog.Builder(activity)
                .setTitle("\u6211\u7684\u7ec4\u5408")
                .setView(content)
                .setNegativeButton("\u5173\u95ed", null)
                .create();
        mAdapter.setListener(new UPMyGroupAdapter.GroupListener() {
            @Override
            public void onGroupClick(CombinationRsp combinationRsp) {
                mDialog.dismiss();
                listener.onGroupClick(combinationRsp);
            }

            @Override
            public void onGroupsEmpty() {
                showEmpty(true);
                listener.onGroupsEmpty();
            }
        });
        mListView.setAdapter(mAdapter);
    }

    public void setGroups(List<CombinationRsp> groups) {
        mAdapter.setData(groups);
    }

    public void show() {
        showEmpty(mAdapter.getItemCount() == 0);
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    /**
     * Both views share the frame, so exactly one of them is set visible.
     */
    private void showEmpty(boolean empty) {
        mListView.setVisibility(empty ? View.GONE : View.VISIBLE);
        mEmptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
    }
}
