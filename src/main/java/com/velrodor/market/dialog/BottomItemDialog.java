/*
 * Declares a BottomSheetChooser over UPBottomItem entries whose protected no-argument constructor
 * passes null for both superclass constructor arguments.
 */
package com.velrodor.market.dialog;

import com.velrodor.common.dialog.BottomSheetChooser;
import com.velrodor.common.entity.UPBottomItem;
import com.velrodor.common.webview.recyclerview.UPBaseRecyclerAdapter;

public class BottomItemDialog extends BottomSheetChooser<UPBottomItem> {

    protected BottomItemDialog() {
        super(null, null);
    }

    @Override
    protected UPBaseRecyclerAdapter createAdapter() {
        throw new AbstractMethodError();
    }
}
