/*
 * Bottom sheet with four exclude check boxes whose starting states the caller supplies, either as
 * four booleans, from a GarlaZoArg, or all true by default. initView restores those states into
 * the boxes and only then attaches the change listener, and onCheckedChanged keeps the four fields
 * in step with the boxes. Only the confirm button reports back: it reads the boxes, hands the four
 * values to the ExcludeFilterListener in the order St, New, Ts, Fp, then dismisses. Closing any
 * other way reports nothing.
 */
package com.velrodor.market.dialog;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.fragment.app.FragmentManager;

import com.velrodor.common.dialog.UPBottomSheetDialogFragmentWrapper;
import com.velrodor.market.MarketLayoutIds;
import com.velrodor.market.MarketViewIds;
import fupandata.GarlaZoArg;

/**
 * 筛选
 */
public class MarketGarlaZoFilterDialog extends UPBottomSheetDialogFragmentWrapper implements CompoundButton.OnCheckedChangeListener {

    public ExcludeFilterListener mListener;

    private CheckBox mCbExcludeSt; // ST
    private CheckBox mCbExcludeNew; // 新股
    private CheckBox mCbExcludeTs;
    private CheckBox mCbExcludeFp;

    /**
     * All four default to true, so the no-arg constructor opens with every box checked.
     */
    private boolean mIsExcludeSt = true;
    private boolean mIsExcludeNew = true;
    private boolean mIsExcludeDelist = true;
    private boolean mIsExcludeResumption = true;

    public MarketGarlaZoFilterDialog() {

    }

    public MarketGarlaZoFilterDialog(boolean isExcludeSt, boolean isExcludeNew, boolean isExcludeDelist, boolean isExcludeResumption) {
        this.mIsExcludeSt = isExcludeSt;
        this.mIsExcludeNew = isExcludeNew;
        this.mIsExcludeDelist = isExcludeDelist;
        this.mIsExcludeResumption = isExcludeResumption;
    }

    /**
     * Copies withMarketCap, flagE, flagF and flagG into the St, New, delist and resumption states,
     * in that order.
     */
    public MarketGarlaZoFilterDialog(GarlaZoArg data) {
        this.mIsExcludeSt = data.withMarketCap;
        this.mIsExcludeNew = data.flagE;
        this.mIsExcludeDelist = data.flagF;
        this.mIsExcludeResumption = data.flagG;
    }

    @Override
    public int getLayoutResId() {
        return MarketLayoutIds.garlaZoFilterDialog;
    }

    @Override
    public void initView() {
        mCbExcludeSt = (CheckBox)findViewById(MarketViewIds.excludeStCheckBox);
        mCbExcludeNew = (CheckBox)findViewById(MarketViewIds.excludeNewCheckBox);
        mCbExcludeTs = (CheckBox)findViewById(MarketViewIds.excludeTsCheckBox);
        mCbExcludeFp = (CheckBox)findViewById(MarketViewIds.excludeFpCheckBox);
        // States are set before the listeners are attached, so restoring them does not fire
        // onCheckedChanged.
        mCbExcludeSt.setChecked(mIsExcludeSt);
        mCbExcludeNew.setChecked(mIsExcludeNew);
        mCbExcludeTs.setChecked(mIsExcludeDelist);
        mCbExcludeFp.setChecked(mIsExcludeResumption);

        mCbExcludeSt.setOnCheckedChangeListener(this);
        mCbExcludeNew.setOnCheckedChangeListener(this);
        mCbExcludeTs.setOnCheckedChangeListener(this);
        mCbExcludeFp.setOnCheckedChangeListener(this);

        // Reads the boxes directly rather than the mirrored fields; both hold the same values,
        // since every toggle updates its field.
        findViewById(MarketViewIds.filterConfirmButton).setOnClickListener(v -> {
            mListener.exclude(mCbExcludeSt.isChecked(), mCbExcludeNew.isChecked(), mCbExcludeTs.isChecked(),
                    mCbExcludeFp.isChecked());
            dismiss();
        });

    }

    /**
     * Matches the box by view id; an id outside the four boxes changes nothing.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView.getId() == MarketViewIds.excludeStCheckBox) {
            this.mIsExcludeSt = isChecked;
        } else if (buttonView.getId() == MarketViewIds.excludeNewCheckBox) {
            this.mIsExcludeNew = isChecked;
        } else if (buttonView.getId() == MarketViewIds.excludeTsCheckBox) {
            this.mIsExcludeDelist = isChecked;
        } else if (buttonView.getId() == MarketViewIds.excludeFpCheckBox) {
            this.mIsExcludeResumption = isChecked;
        }
    }

    public void setListener(ExcludeFilterListener listener) {
        this.mListener = listener;
    }

    public interface ExcludeFilterListener {

        void exclude(boolean isExcludeSt,
                     boolean isExcludeNew, boolean isExcludeDelist, boolean isExcludeResumption);
    }

    @Override
    public void show(FragmentManager fragmentManager) {
        super.show(fragmentManager, getClass().getSimpleName());
    }

}
