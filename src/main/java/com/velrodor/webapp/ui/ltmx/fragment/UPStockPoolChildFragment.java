/*
 * Child page that reads a type and a date from its arguments in onCreate and shows a radio group
 * whose default button is checked when the view is built.
 */
package com.velrodor.webapp.ui.ltmx.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import com.velrodor.common.widget.UPCommonFragment;

import resources.IdRes2;
import resources.LayoutRes2;

public class UPStockPoolChildFragment extends UPCommonFragment {

    private RadioGroup mRadioGroup;

    private static final String PARAM_DATE = "param_date";
    private static final String PARAM_TYPE = "param_type";

    private int mDate;
    private int mType;

    /**
     * The values go into the arguments bundle, which the framework restores when it recreates the
     * fragment, unlike plain fields.
     */
    public static UPStockPoolChildFragment newInstance(int type, int date) {
        UPStockPoolChildFragment fragment = new UPStockPoolChildFragment();
        Bundle args = new Bundle();
        args.putInt(PARAM_TYPE, type);
        args.putInt(PARAM_DATE, date);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getFragmentLayoutId() {
        return LayoutRes2.up_stock_pool_child_fragment;
    }

    @Override
    public void initView(View rootView) {
        mRadioGroup =  rootView.findViewById(IdRes2.radio_group);
        mRadioGroup.setOnCheckedChangeListener((group, checkedId) -> onCheckedChanged(group, checkedId));
        // The listener is set before the default check, so that first check also reaches
        // onCheckedChanged.
        mRadioGroup.check(IdRes2.default_radio_button);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, mType and mDate stay 0.
        if (getArguments() != null) {
            mType = getArguments().getInt(PARAM_TYPE);
            mDate = getArguments().getInt(PARAM_DATE);
        }
    }

    private void onCheckedChanged(RadioGroup group, int checkedId) {
        getChildFragmentManager().beginTransaction();
    }
}
