/*
 * Shows the list's column titles as a drag-sortable list. The list is built by parsing the stored
 * extra title with OptionalDataUtils.parseOptionalTags. When the fragment is destroyed, it reads
 * the extra title again and sends it in a local broadcast, so receivers registered for that action
 * can update.
 */
package com.velrodor.optional.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.optional.OptionalDataUtils;

import com.velrodor.base2.ui.recyclerview.touchhelper.UPSimpleItemTouchHelperCallback;
import com.velrodor.common.widget.UPCommonFragment;
import resources.LayoutRes2;
import com.velrodor.optional.OptionalViewIds;
import com.velrodor.optional.adapter.UPOptionalTitleAdapter;

import itemtouch.DragStartListener;

/**
 * 编辑自选标题
 */
public class UPOptionalEditOptTitleFragment extends UPCommonFragment implements DragStartListener {

    private Context mContext;

    private ItemTouchHelper mItemTouchHelper;
    private UPOptionalTitleAdapter mOptionalTitleAdapter;
    private RecyclerView mOptionalTitleView;

    @Override
    public int getFragmentLayoutId() {
        return LayoutRes2.edit_title_fragment;
    }

    @Override
    public void initView(View rootView) {
        mOptionalTitleView = rootView.findViewById(OptionalViewIds.title_list);
        mOptionalTitleView.setLayoutManager(new LinearLayoutManager(mContext));

        // Uses mContext captured in onCreate, so initView relies on onCreate having run first.
        String extraTitle = OptionalDataUtils.getExtraTitle(mContext);
        mOptionalTitleAdapter = new UPOptionalTitleAdapter(mContext, OptionalDataUtils.parseOptionalTags(mContext, extraTitle));
        mOptionalTitleAdapter.setOnStartDragListener(this);
        mOptionalTitleView.setAdapter(mOptionalTitleAdapter);
        UPSimpleItemTouchHelperCallback callback = new UPSimpleItemTouchHelperCallback(mOptionalTitleAdapter);
        mItemTouchHelper = new ItemTouchHelper(callback);
        mItemTouchHelper.attachToRecyclerView(mOptionalTitleView);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getContext();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The broadcast is sent on every destroy, whether or not any title was moved.
        changeOptionalTitle();
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        mItemTouchHelper.startDrag(viewHolder);
    }

    private void changeOptionalTitle() {
        // Receivers must register with LocalBroadcastManager for this exact action string and read
        // the title from the "extra_optional_title" extra.
        Intent intent = new Intent("action_optional_title_changed");
        intent.putExtra("extra_optional_title", OptionalDataUtils.getExtraTitle(getContext()));
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
    }

}
