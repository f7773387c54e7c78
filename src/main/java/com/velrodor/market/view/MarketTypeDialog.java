/*
 * Bottom-sheet dialog for picking one of three market types, coded 0, 1 and 2, each tied to one
 * button. The current type is highlighted when the views are built. Tapping a type passes its code
 * to the fragment with updateMarketType(code, true) and closes the dialog, while cancel only
 * closes it.
 */
package com.velrodor.market.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.res.ColorRes2;
import com.velrodor.market.MarketLayoutIds;
import com.velrodor.market.MarketStyles;
import com.velrodor.market.ViewIds;
import com.velrodor.market.hq.fragment.MarketHqHSJFragment;

public class MarketTypeDialog implements View.OnClickListener {

    private Dialog dialog;

    private int marketType;

    private Context context;

    private MarketHqHSJFragment fragment;


    public MarketTypeDialog(Context context, MarketHqHSJFragment fragment, int marketType) {
        this.context = context;
        dialog = new Dialog(context, MarketStyles.dialogTheme);
        View rootView = View.inflate(context, MarketLayoutIds.marketTypeDialog, null);
        dialog.setContentView(rootView);
        this.marketType = marketType;
        this.fragment = fragment;
        initViews(rootView);
    }


    /**
     * Dismissal happens inside the null check, so with no fragment a tap on a type leaves the
     * dialog open.
     */
    private void selectMarketType(int marketType) {
        if (fragment != null) {
            fragment.updateMarketType(marketType, true);
            dismiss();
        }
    }


    /**
     * Registers this object as the click listener for all four buttons; onClick tells them apart
     * by view id.
     */
    private void initViews( View view){
        View sh = view.findViewById(ViewIds.marketTypeSh);
        View sz = view.findViewById(ViewIds.marketTypeSz);
        View chuang = view.findViewById(ViewIds.marketTypeCy);
        View cancel = (TextView) view.findViewById(ViewIds.marketTypeCancel);
        sh.setOnClickListener(this);
        sz.setOnClickListener(this);
        chuang.setOnClickListener(this);
        cancel.setOnClickListener(this);


        // Only the button whose code equals marketType gets the selected color; any value outside
        // 0 to 2 leaves all three gray.
        int grayC =  ContextCompat.getColor(context, ColorRes2.marketTypeNormal);
        int blueColor = ContextCompat.getColor(context, ColorRes2.marketTypeSelected);
        ((TextView)sh).setTextColor(marketType == 0 ? blueColor : grayC);
        ((TextView)sz).setTextColor(marketType == 1 ? blueColor : grayC);
        ((TextView)chuang).setTextColor(marketType == 2 ? blueColor : grayC);

    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void showAtBottom() {
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            dialog.show();
        }
    }

    @Override
    public void onClick(View v) {
        // Each id maps to the same code that initViews uses for highlighting: sh to 0, sz to 1,
        // and the cy button to 2.
        if (v.getId() == ViewIds.marketTypeSh) {
            selectMarketType(0);
        } else if (v.getId() == ViewIds.marketTypeSz) {
            selectMarketType(1);
        } else if (v.getId() == ViewIds.marketTypeCy) {
            selectMarketType(2);
        } else if (v.getId() == ViewIds.marketTypeCancel) {
            dismiss();
        }
    }
}
