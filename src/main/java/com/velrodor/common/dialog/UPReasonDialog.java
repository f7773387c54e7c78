/*
 * Bottom-sheet fragment that shows a title and a text body passed in through its arguments bundle,
 * with a close button that dismisses it. The constructors that take text store the strings under
 * "title" and "risk", and initView reads them back when the view is built.
 */
package com.velrodor.common.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.velrodor.common.CommonIds;
import resources.LayoutRes2;

public class UPReasonDialog extends UPBottomSheetDialogFragmentWrapper {

    private TextView mHomeRisk;
    private String mRisk;
    private String mTitle;

    /**
     * Kept public and empty because the framework recreates fragments through a no-argument
     * constructor; the strings then come back from the saved arguments.
     */
    public UPReasonDialog() {
    }

    @Override
    public int getLayoutResId() {
        return LayoutRes2.dialogReason;
    }

    @Override
    public void initView() {
        if (getArguments() != null) {
            mTitle = getArguments().getString("title");
            mRisk = getArguments().getString("risk");
        }
        mHomeRisk = (TextView) findViewById(CommonIds.reasonText);
        TextView titleView = (TextView) findViewById(CommonIds.reasonTitle);

        // An empty or absent title keeps whatever text the layout gives the title view.
        if (!TextUtils.isEmpty(mTitle)) {
            titleView.setText(mTitle);
        }
        mHomeRisk.setText(mRisk);
        findViewById(CommonIds.closeButton).setOnClickListener(v -> dismiss());
    }

    @Override
    public void show(FragmentManager manager) {
        // Skips showing when this instance is already added, so a second call does not add it
        // twice. The tag is the class's simple name.
        if (!isAdded()) {
            super.show(manager, getClass().getSimpleName());
        }
    }

    public UPReasonDialog(String risk) {
        Bundle args = new Bundle();
        args.putString("risk", risk);
        setArguments(args);
    }

    public UPReasonDialog(String title, String risk) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("risk", risk);
        setArguments(args);
    }
}
