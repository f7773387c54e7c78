/*
 * A horizontal LinearLayout that holds a separate list sized for three views and an edit-click
 * listener. The list starts empty, and only its size is read, through getChildViewCount, apart
 * from the layout's own children.
 */
package com.velrodor.market.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class MarketFixedHThreeChildView extends LinearLayout {
    private final ArrayList<View> childViews = new ArrayList<>(3);
    private View.OnClickListener editClickListener;

    public MarketFixedHThreeChildView(Context context) {
        this(context, null);
    }

    public MarketFixedHThreeChildView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setOrientation(HORIZONTAL);
    }

    public int getChildViewCount() {
        return childViews.size();
    }

    public void setOnEditViewClickListener(View.OnClickListener l) {
        editClickListener = l;
    }
}
