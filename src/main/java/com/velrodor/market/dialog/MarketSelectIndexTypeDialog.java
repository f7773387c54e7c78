/*
 * Bottom sheet choosing between two index types; it highlights the type given at construction and
 * passes a tap on either option to IndexTypeListener. Every click, including cancel, dismisses the
 * dialog, and cancel never calls back.
 */
package com.velrodor.market.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.velrodor.common.dialog.UPBottomSheetDialogFragmentWrapper;
import com.velrodor.market.MarketLayoutIds;
import com.velrodor.market.MarketViewIds;

/**
 * 指数选择弹窗
 */
public class MarketSelectIndexTypeDialog extends UPBottomSheetDialogFragmentWrapper implements View.OnClickListener {

    public enum INDEX_TYPE_ENUM {
        FEATURE_INDEX, // 特色指数
        TEMP_INDEX
    }

    public IndexTypeListener mCallBack;

    private INDEX_TYPE_ENUM mTypeEnum;

    /**
     * Sets the inherited mContext directly, before the dialog is attached.
     */
    public MarketSelectIndexTypeDialog(Context context, INDEX_TYPE_ENUM type, IndexTypeListener listener) {
        this.mContext = context;
        this.mTypeEnum = type;
        this.mCallBack = listener;
    }

    /**
     * Defaults to TEMP_INDEX with no listener, so taps only dismiss.
     */
    public MarketSelectIndexTypeDialog() {
        this.mTypeEnum = INDEX_TYPE_ENUM.TEMP_INDEX;
    }

    @Override
    public int getLayoutResId() {
        return MarketLayoutIds.selectIndexTypeDialog;
    }

    @Override
    public void initView() {
        final TextView tv_feature_index = (TextView)findViewById(MarketViewIds.featureIndexText); // 特色指数
        final TextView tv_temp_index = (TextView)findViewById(MarketViewIds.tempIndexText);
        tv_feature_index.setOnClickListener(this);
        tv_temp_index.setOnClickListener(this);
        findViewById(MarketViewIds.indexTypeCancel).setOnClickListener(this);
        // The selection mirrors mTypeEnum; with a null type, neither view is selected.
        tv_feature_index.setSelected(mTypeEnum == INDEX_TYPE_ENUM.FEATURE_INDEX);
        tv_temp_index.setSelected(mTypeEnum == INDEX_TYPE_ENUM.TEMP_INDEX);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == MarketViewIds.featureIndexText) {
            if (mCallBack != null) {
                mCallBack.onIndexTypeSelected(INDEX_TYPE_ENUM.FEATURE_INDEX);
            }
        } else if (v.getId() == MarketViewIds.tempIndexText) {
            if (mCallBack != null) {
                mCallBack.onIndexTypeSelected(INDEX_TYPE_ENUM.TEMP_INDEX);
            }
        }
        // Runs after every branch, so unmatched ids also dismiss, and any callback fires before
        // dismissal.
        dismiss();
    }

    /**
     * The fragment tag is the class's simple name.
     */
    @Override
    public void show(FragmentManager fragmentManager) {
        super.show(fragmentManager, getClass().getSimpleName());
    }

    public interface IndexTypeListener {
        void onIndexTypeSelected(INDEX_TYPE_ENUM indexTypeEnum);
    }
}
