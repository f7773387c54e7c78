/*
 * List counterpart of UPLtBubbleThemeActivity. initView reads the date and check id extras before
 * it builds UPTuyereListFragment with DEFAULT_TYPE, that date and that check id. Both the bubble
 * button and finish start UPLtBubbleThemeActivity with the fragment's current date and check id.
 * Leaving this screen therefore opens the bubble view on the same selection.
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
 * 龙头题材_列表
 */
public class UPLtListThemeActivity extends UPBaseWebAppActivity {


    private UPTuyereListFragment mUPTuyereListFragment;
    private TextView mTvSwitchList;
    private TextView mTvSwitchBubble;
    int DEFAULT_TYPE = 1;
    private static final int TYPE_CORE = 1; //核心
    private static final int TYPE_COMM = 2;//普通


    private static final String PARAM_DATE = "param_date";
    private static final String PARAM_CHECK_ID = "param_check_id";


    /**
     * Hold the launch date and check id until switchFragment passes them to the fragment; both
     * stay 0 when the extras are absent.
     */
    private int mDate = 0;
    private int mCheckId = 0;

    public static void startActivity(Context context, int date, int checkId) {
        Intent starter = new Intent(context, UPLtListThemeActivity.class);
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
     * A type query parameter of "hx" or "pt" on the data URI changes DEFAULT_TYPE before the
     * fragment is rebuilt; any other value keeps the current type.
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
        mDate = getIntent().getIntExtra(PARAM_DATE, 0);
        mCheckId = getIntent().getIntExtra(PARAM_CHECK_ID, 0);

        mTvSwitchList = (TextView) findViewById(IdRes2.tv_switch_list);
        mTvSwitchBubble = (TextView) findViewById(IdRes2.tv_switch_bubble);
        mTvSwitchList.setVisibility(View.GONE);
        mTvSwitchBubble.setVisibility(View.VISIBLE);
        switchFragment();

        mTvSwitchBubble.setOnClickListener(v -> {
            UPLtBubbleThemeActivity.startActivity(mActivity, mUPTuyereListFragment.getDate(), mUPTuyereListFragment.getCheckId());

        });

    }

    /**
     * Runs after super.finish(), so every call to finish opens the bubble activity with the list
     * fragment's date and check id.
     */
    @Override
    public void finish() {
        super.finish();
        UPLtBubbleThemeActivity.startActivity(mActivity, mUPTuyereListFragment.getDate(), mUPTuyereListFragment.getCheckId());
    }

    private void switchFragment() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Each call creates a new fragment from the current DEFAULT_TYPE, mDate and mCheckId.
        mUPTuyereListFragment = UPTuyereListFragment.instance(DEFAULT_TYPE, mDate, mCheckId);
        ft.replace(IdRes2.fragment_container, mUPTuyereListFragment);
        mUPTuyereListFragment.setActiveState(true);
        ft.commitAllowingStateLoss();
    }
}
