/*
 * Watchlist variant of the market index expand panel that keeps the index section hidden from the
 * moment it finishes inflating.
 */
package com.velrodor.optional.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.velrodor.common.market.indexView.UPMarketIndexExpandView;

/**
 * 自选的指数按钮显示控件的展开收起详情控件
 */

public class UPOptionalIndexExpandView extends UPMarketIndexExpandView {

    public UPOptionalIndexExpandView(Context context) {
        this(context, null);
    }

    public UPOptionalIndexExpandView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs after the base class finishes inflating, so the hide flag applies to the panel it
        // just built.
        setHideIndexLayout(true);
    }
}
