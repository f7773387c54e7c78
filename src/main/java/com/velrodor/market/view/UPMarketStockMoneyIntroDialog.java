/*
 * Shows a bottom sheet of explanatory text for money-flow labels, where the isHK flag given at
 * construction picks the HK or A version of each of the four strings, and the OK button closes the
 * sheet; onStart pins the window to the bottom at full width.
 */
package com.velrodor.market.view;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.znz.goldfinger.R;

public class UPMarketStockMoneyIntroDialog extends BottomSheetDialog implements View.OnClickListener {

    /**
     * Fixed at construction and read once in onCreate to pick the string set.
     */
    private boolean mIsHK;

    public UPMarketStockMoneyIntroDialog(@NonNull Context context, boolean isHK) {
        super(context, R.style.MarketBottomSheetDialog);
        mIsHK = isHK;
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, otherwise they find nothing.
        setContentView(R.layout.up_mk_money_choose_view);
        TextView indexNameView = (TextView)findViewById(R.id.up_mk_money_index_name);
        TextView totalMoneyView = (TextView)findViewById(R.id.up_mk_money_total_money_in_out_name);
        TextView superMoneyView = (TextView)findViewById(R.id.up_mk_money_super_money_in_out_name);
        TextView bigMoneyView = (TextView)findViewById(R.id.up_mk_money_big_money_in_out_name);
        indexNameView.setText(mIsHK ? R.string.up_mk_money_index_name_hk : R.string.up_mk_money_index_name_a);
        totalMoneyView.setText(mIsHK ? R.string.up_mk_money_total_money_in_out_name_hk : R.string.up_mk_money_total_money_in_out_name_a);
        superMoneyView.setText(mIsHK ? R.string.up_mk_money_super_money_in_out_intro_hk : R.string.up_mk_money_super_money_in_out_intro_a);
        bigMoneyView.setText(mIsHK ? R.string.up_mk_money_big_money_in_out_intro_hk : R.string.up_mk_money_big_money_in_out_intro_a);
        // OK routes to onClick, which only dismisses.
        findViewById(R.id.up_mk_money_ok).setOnClickListener(this);

    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on each start, after the window exists, so gravity and size apply every time the
        // sheet is shown.
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // A null background drawable leaves only the layout's own background visible.
            getWindow().setBackgroundDrawable(null);
        }
    }
}
