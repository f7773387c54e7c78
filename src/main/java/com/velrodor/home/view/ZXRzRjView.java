/*
 * Shows a balance and a deal amount as two-decimal text coloured through ChangeColors, each with a
 * change ratio. Each ratio view is coloured here, then passed to ListCellTextBinder.setGradeOnly
 * along with its ratio. The views are found in onFinishInflate, so setValues works only after
 * inflation.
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
import com.velrodor.market.list.ListCellTextBinder;
import com.znz.goldfinger.R;

import app.market.ChangeColors;

public class ZXRzRjView extends LinearLayout {

    private TextView dealAmountView;
    private TextView balanceView;
    private TextView balanceChangeView;
    private TextView dealAmountChangeView;
    public ZXRzRjView(Context context) {super(context);}
    public ZXRzRjView(Context context, @Nullable AttributeSet attrs) {super(context, attrs);}

    /**
     * The order is balance, balance change, deal amount, deal amount change, which differs from
     * ZXLhbDealView.setValues; since all four are doubles, a wrong order still compiles.
     */
    public void setValues(double balance, double balanceChangeRatio, double dealAmount, double dealAmountChangeRatio) {
      

        balanceView.setText(ChangeFormatUtil.format(balance, 2, "--"));
        balanceView.setTextColor(ChangeColors.colorFor(getContext(), balance));

        // 更新融资余额的percent
        balanceChangeView.setTextColor(ChangeColors.colorFor(getContext(), balanceChangeRatio));
        // The ratio views get their colour from this method but no text; their content comes only
        // from setGradeOnly.
        ListCellTextBinder.setGradeOnly(balanceChangeView,balanceChangeRatio);

        dealAmountView.setText(ChangeFormatUtil.format(dealAmount, 2, "--"));
        dealAmountView.setTextColor(ChangeColors.colorFor(getContext(), dealAmount));

        dealAmountChangeView.setTextColor(ChangeColors.colorFor(getContext(), dealAmountChangeRatio));
        ListCellTextBinder.setGradeOnly(dealAmountChangeView,dealAmountChangeRatio);

    }
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        LayoutInflater inflater = LayoutInflater.from(getContext());
        View content = inflater.inflate(R.layout.view_zx_rzrj_deal, this, true);

        balanceView = content.findViewById(R.id.tv_balance_value);
        balanceChangeView = content.findViewById(R.id.tv_balance_change_value);
        dealAmountView = content.findViewById(R.id.tv_deal_amount_value);
        // All four fields are assigned here, and setValues would fail on null views if it were
        // called before this.
        dealAmountChangeView = content.findViewById(R.id.tv_deal_amount_change_value);

    }

}
