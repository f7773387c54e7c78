/*
 * Index button for the watchlist screen that reuses the base market index button but supplies its
 * own layout and its own expand and collapse arrow icons.
 */
package com.velrodor.optional.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.velrodor.common.market.indexView.UPMarketBaseIndexButtonView;
import com.velrodor.common.DrawableRes2;
import resources.LayoutRes2;

import app.quote.model.Session2;

/**
 * 自选的指数按钮显示控件，更改展开收起的icon
 */

public class UPOptionalIndexButtonView extends UPMarketBaseIndexButtonView {

    public UPOptionalIndexButtonView(Context context) {
        this(context, null);
    }

    public UPOptionalIndexButtonView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getViewLayoutId() {
        // The base class inflates this layout, which must provide the arrowIcon view used below.
        return LayoutRes2.indexButtonLayout;
    }

    @Override
    public void updateExpandView(boolean expand, Session2 session) {
        // Only the expand flag picks the icon; the session argument is not read here.
        if (expand) {
            arrowIcon.setImageResource(DrawableRes2.expandedIcon);
        } else {
            arrowIcon.setImageResource(DrawableRes2.collapsedIcon);
        }
    }
}
