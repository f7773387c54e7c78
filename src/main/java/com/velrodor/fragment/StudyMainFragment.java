/*
 * A fragment that returns layout id 0 and does nothing in initView.
 */
package com.velrodor.fragment;

import android.view.View;

import com.velrodor.common.widget.UPCommonFragment;

public class StudyMainFragment extends UPCommonFragment {

    @Override
    public int getFragmentLayoutId() {
        return 0;
    }

    @Override
    public void initView(View view) {

    }
}
