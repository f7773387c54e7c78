/*
 * Plain DialogFragment pinned to the bottom of the screen; it inflates one of three description
 * layouts, chosen by the GarlaZoDescEnum given at construction, and closes from its close button.
 * onCreate applies the style, onCreateDialog drops the title bar, onCreateView picks the layout,
 * and onStart sizes the window once it exists.
 */
package com.velrodor.market.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.velrodor.market.MarketLayoutIds;
import com.velrodor.market.MarketStyles;
import com.velrodor.market.MarketViewIds;

/**
 * Bottom dialog that shows one of three fixed description layouts, picked by GarlaZoDescEnum.
 */
public class MarketGarlaZoDescDialog extends DialogFragment {
    private static final String TAG = MarketGarlaZoDescDialog.class.getSimpleName();

    public enum GarlaZoDescEnum {
        Fu_Pan_Effect, // 复盘效果
        Fu_Pan_Ladder, // 连板天梯
        Fu_Pan_Classify // 板块分类
    }

    /**
     * Read only in onCreateView. It is a plain field rather than a fragment argument, so a copy
     * the framework recreates through the no-arg constructor shows the Fu_Pan_Effect layout.
     */
    private GarlaZoDescEnum mGarlaZoDescType;

    public MarketGarlaZoDescDialog(GarlaZoDescEnum garlaZoDescType) {
        this.mGarlaZoDescType = garlaZoDescType;
    }

    public MarketGarlaZoDescDialog() {
        this.mGarlaZoDescType = GarlaZoDescEnum.Fu_Pan_Effect;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, MarketStyles.garlaZoDescDialog);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Maps Fu_Pan_Effect, Fu_Pan_Ladder and Fu_Pan_Classify to the effect, ladder and classify
        // layouts in that order.
        View view = inflater.inflate(
                (mGarlaZoDescType == GarlaZoDescEnum.Fu_Pan_Effect) ?
                        MarketLayoutIds.garlaZoDescEffect : ((mGarlaZoDescType == GarlaZoDescEnum.Fu_Pan_Ladder) ?
                        MarketLayoutIds.garlaZoDescLadder : ((mGarlaZoDescType == GarlaZoDescEnum.Fu_Pan_Classify) ?
                        MarketLayoutIds.garlaZoDescClassify : 0)), container, false);
        view.findViewById(MarketViewIds.closeButton).setOnClickListener(v -> dismiss());
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Window sizing happens here rather than in onCreateDialog because by onStart the dialog
        // window exists and holds its content; it is set to full screen width and content height,
        // anchored at the bottom.
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            if (window != null) {
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                window.setGravity(Gravity.BOTTOM);
            }
        }
    }
}
