/*
 * Bottom sheet offering three options coded as 1 (forward option view), 2 (backward option view)
 * and 0 (none option view). initView wires the views and highlights the one that matches the value
 * read from MarketSettings. A tap on an option passes its code to the listener set through
 * setListener and then dismisses, while close and cancel only dismiss. The dialog never writes the
 * setting itself, so the caller must persist the chosen code.
 */
package com.velrodor.market.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.velrodor.common.dialog.UPBottomSheetDialogFragmentWrapper;
import com.velrodor.market.MarketLayoutIds;
import com.velrodor.market.MarketSettings;
import com.velrodor.market.MarketViewIds;

/**
 * 复权选项弹窗
 */
public class MarketFqSelectDialog extends UPBottomSheetDialogFragmentWrapper implements View.OnClickListener {

    public FqSelectListener mListener;

    /**
     * Option views in fixed order forward, backward, none; indexes 0, 1 and 2 map to codes 1, 2
     * and 0, not to their own index.
     */
    private TextView[] mFqTvArray = new TextView[3];


    @Override
    public int getLayoutResId() {
        return MarketLayoutIds.fqSelectDialog;
    }

    @Override
    public void initView() {
        findViewById(MarketViewIds.closeButton).setOnClickListener(this);
        findViewById(MarketViewIds.cancelButton).setOnClickListener(this);

        mFqTvArray[0] = (TextView)findViewById(MarketViewIds.fqForwardOption);
        mFqTvArray[1] = (TextView)findViewById(MarketViewIds.fqBackwardOption);
        mFqTvArray[2] = (TextView)findViewById(MarketViewIds.fqNoneOption);
        mFqTvArray[0].setOnClickListener(this);
        mFqTvArray[1].setOnClickListener(this);
        mFqTvArray[2].setOnClickListener(this);

        setSelect();
    }

    /**
     * Marks one view selected when the stored value is 0, 1 or 2; for example a stored 2 selects
     * only index 1, the backward view. Any other value leaves all three unselected.
     */
    private void setSelect() {
        int fqType = MarketSettings.getXrxdValue(mContext);
        mFqTvArray[0].setSelected(fqType == 1);
        mFqTvArray[1].setSelected(fqType == 2);
        mFqTvArray[2].setSelected(fqType == 0);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == MarketViewIds.closeButton) {
            dismiss();
        } else if (v.getId() == MarketViewIds.fqForwardOption) {
            mListener.onFqSelected(1);
            dismiss();
        } else if (v.getId() == MarketViewIds.fqBackwardOption) {
            mListener.onFqSelected(2);
            dismiss();
        } else if (v.getId() == MarketViewIds.fqNoneOption) {
            mListener.onFqSelected(0);
            dismiss();
        } else if (v.getId() == MarketViewIds.cancelButton) {
            dismiss();
        }
    }

    public void setListener(FqSelectListener listener) {
        this.mListener = listener;
    }

    public interface FqSelectListener {

        void onFqSelected(int fqType);
    }

    /**
     * Tags the fragment transaction with the class's simple name.
     */
    @Override
    public void show(FragmentManager fragmentManager) {
        super.show(fragmentManager, getClass().getSimpleName());
    }

}
