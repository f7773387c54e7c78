/*
 * Hosts the bubble-view fragment in activity_lt_theme, with a switch button that opens
 * UPLtListThemeActivity. The button passes the fragment's current date and check id. A new intent
 * delivered to a running instance pushes its date and check id into the existing fragment. Each
 * switchFragment call builds a new fragment and replaces the container's contents with it.
 */
package com.velrodor.webapp.ui.lttc;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.velrodor.webapp.base.UPBaseWebAppActivity;

import resources.IdRes2;
import resources.LayoutRes2;

/**
 * 龙头题材_气泡
 */
public class UPLtBubbleThemeActivity extends UPBaseWebAppActivity {

    private UPTuyereBubbleFragment mUPTuyereBubbleFragment;
    private TextView mTvSwitchList;
    private TextView mTvSwitchBubble;
    private static final String PARAM_DATE = "PARAM_DATE";
    private static final String PARAM_CHECK_ID = "param_check_id";
    int DEFAULT_TYPE = 1;
    private static final int TYPE_CORE = 1; //核心
    private static final int TYPE_COMM = 2;//普通

    public static void startActivity(Context context, int date, int checkId) {
        Intent starter = new Intent(context, UPLtBubbleThemeActivity.class);
        starter.putExtra(PARAM_DATE, date);
        starter.putExtra(PARAM_CHECK_ID, checkId);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return LayoutRes2.activity_lt_theme;
    }

    @Override
    public String getTitleId() {
        return "龙头题材";
    }

    /**
     * Acts only when the intent carries a data URI with a non-empty type query parameter. In that
     * case "hx" or "pt" selects the type and the fragment is rebuilt.
     */
    @Override
    public void initData() {
        if (getIntent() != null && getIntent().getData() != null) {
            String type = getIntent().getData().getQueryParameter("type");
            if (TextUtils.isEmpty(type)) {
                return;
            }

            if (type.equals("hx")) {
                DEFAULT_TYPE = TYPE_CORE;
            } else if (type.equals("pt")) {
                DEFAULT_TYPE = TYPE_COMM;
            }
            switchFragment();

        }
    }

    @Override
    public void initView() {
        mTvSwitchList = (TextView) findViewById(IdRes2.tv_switch_list);
        mTvSwitchBubble = (TextView) findViewById(IdRes2.tv_switch_bubble);
        mTvSwitchBubble.setVisibility(View.GONE);
        mTvSwitchList.setVisibility(View.VISIBLE);
        switchFragment();
        //列表模式
        mTvSwitchList.setOnClickListener(v -> {
            // The date and check id are read from the fragment at click time, so the list activity
            // opens on whatever the user has selected.
            int date = mUPTuyereBubbleFragment.getCurrentDate();
            UPLtListThemeActivity.startActivity(mActivity, date, mUPTuyereBubbleFragment.getCheckId());
        });
    }

    /**
     * Reads the extras under the same keys that startActivity writes. A missing extra gives 0.
     * Nothing happens before a fragment exists.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (mUPTuyereBubbleFragment != null) {
            int date = intent.getIntExtra(PARAM_DATE, 0);
            int checkId = intent.getIntExtra(PARAM_CHECK_ID, 0);

            mUPTuyereBubbleFragment.setCurrentDate(date);
            mUPTuyereBubbleFragment.setCheckId(checkId);

        }
    }


    private void switchFragment() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        mUPTuyereBubbleFragment = UPTuyereBubbleFragment.instance();
        ft.replace(IdRes2.fragment_container, mUPTuyereBubbleFragment);
        mUPTuyereBubbleFragment.setActiveState(true);
        // Committing with state loss allowed lets the replace run even after the activity's state
        // has been saved.
        ft.commitAllowingStateLoss();
    }

}
