/*
 * Bottom sheet that only shows the warn layout. Both the cancel and close buttons dismiss it and
 * nothing is reported back, so it has no listener. show tags the fragment with the class's simple
 * name.
 */
package com.velrodor.market.dialog;

import androidx.fragment.app.FragmentManager;

import com.velrodor.common.dialog.UPBottomSheetDialogFragmentWrapper;
import com.velrodor.market.MarketLayoutIds;
import com.velrodor.market.MarketViewIds;

/**
 * 复权警告
 */
public class MarketFqWarnDialog extends UPBottomSheetDialogFragmentWrapper {

    @Override
    public int getLayoutResId() {
        return MarketLayoutIds.fqWarnDialog;
    }

    @Override
    public void initView() {
        findViewById(MarketViewIds.cancelButton).setOnClickListener(v -> dismiss());
        findViewById(MarketViewIds.closeButton).setOnClickListener(v -> dismiss());
    }

    @Override
    public void show(FragmentManager fragmentManager) {
        super.show(fragmentManager, getClass().getSimpleName());
    }

}
