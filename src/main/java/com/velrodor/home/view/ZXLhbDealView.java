/*
 * Shows four money figures. setValues formats each to two decimals, with "--" as the fallback, and
 * colours each through ChangeColors by its own value. The text views are found in onFinishInflate,
 * so setValues works only after inflation.
 */
package com.velrodor.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.velrodor.common.util.ChangeFormatUtil;
import com.znz.goldfinger.R;

import app.market.ChangeColors;

public class ZXLhbDealView extends LinearLayout {

    private TextView dealAmountView;
    private TextView balanceView;
    private TextView balanceChangeView;
    private TextView netInflowView;

    public ZXLhbDealView(Context context) {
        super(context);
    }

    public ZXLhbDealView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The order is change ratio, balance, net inflow, deal amount, which differs from
     * ZXRzRjView.setValues; swapped arguments would still compile but land in the wrong fields.
     */
    public void setValues(double balanceChangeRatio, double balance, double netInflowValue, double dealAmount) {
        balanceChangeView.setText(ChangeFormatUtil.format(balanceChangeRatio, 2, "--"));
        balanceChangeView.setTextColor(ChangeColors.colorFor(getContext(), balanceChangeRatio));

        balanceView.setText(ChangeFormatUtil.format(balance, 2, "--"));
        balanceView.setTextColor(ChangeColors.colorFor(getContext(), balance));

        netInflowView.setText(ChangeFormatUtil.format(netInflowValue, 2, "--"));
        netInflowView.setTextColor(ChangeColors.colorFor(getContext(), netInflowValue));

        dealAmountView.setText(ChangeFormatUtil.format(dealAmount, 2, "--"));
        dealAmountView.setTextColor(ChangeColors.colorFor(getContext(), dealAmount));

    }

    @Override
    protected void onFinishInflate() {
        // The child views exist only after this inflation; before it every field is null.
        super.onFinishInflate();

        LayoutInflater inflater = LayoutInflater.from(getContext());
        View content = inflater.inflate(R.layout.view_zx_lhb_deal, this, true);

        balanceView = content.findViewById(R.id.tv_balance_value);
        balanceChangeView = content.findViewById(R.id.tv_balance_change_value);
        dealAmountView = content.findViewById(R.id.tv_deal_amount_value);
        // The net inflow figure is written into the view with id tv_yz_jm_value.
        netInflowView = content.findViewById(R.id.tv_yz_jm_value);

    }

}
