/*
 * Lists fund-flow signal entries from FundFlowSignal.signals in a vertical RecyclerView, opened
 * through the static startActivity. Layout, title, data setup and view setup are supplied as
 * overrides of UPBaseWebAppActivity.
 */
package com.velrodor.webapp.ui.north.activity;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.webapp.base.UPBaseWebAppActivity;
import com.velrodor.webapp.ui.north.adapter.UPNorthParamsAdapter;

import app.fundflow.FundFlowSignal;

import resources.IdRes2;
import resources.LayoutRes2;

public class UPNorthParamsActivity extends UPBaseWebAppActivity {
    private RecyclerView mRvParams;
    private UPNorthParamsAdapter mAdapter;

    public static void startActivity(Context context) {
        // The Intent carries no extras, so every launch shows the same content.
        Intent intent = new Intent(context, UPNorthParamsActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return LayoutRes2.up_layout_north_params_activity;
    }

    @Override
    public String getTitleId() {
        return "参数介绍";
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        mRvParams = findViewById(IdRes2.rv_params);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        mRvParams.setLayoutManager(layoutManager);
        // The adapter reads the shared static FundFlowSignal.signals field, not a per-screen copy.
        mAdapter = new UPNorthParamsAdapter(FundFlowSignal.signals);
        mRvParams.setAdapter(mAdapter);
    }
}
