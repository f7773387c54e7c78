/*
 * A card for one ranked stock: the constructor inflates its layout once, then setMarketData fills
 * or blanks it, setPosition picks the rank badge, and setSelected swaps the background and height
 * to mark the chosen card. The three setters are independent and can be called in any order after
 * construction.
 */
package com.velrodor.webapp.ui.lttc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velrodor.common.util.FeatureSwitch;

import com.velrodor.common.DrawableRes2;
import resources.IdRes2;
import resources.LayoutRes2;

import app.market.ChangeColors;
import app.quote.model.Session2;
import app.util3.NumberFormatter;
import app.util3.ScreenUtils;

public class UPLtmxStockItemView extends FrameLayout {
    private final ImageView iconView;
    private final TextView nameView;
    private final TextView codeView;
    private final TextView changeView;
    private final LinearLayout emptyLayout;
    private final LinearLayout contentLayout;

    /**
     * Constructor used when inflating from XML; passes 0 to the three-argument constructor, so no
     * default style attribute is applied.
     */
    public UPLtmxStockItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UPLtmxStockItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attaches the layout to this view, so the findViewById calls below must come after it.
        LayoutInflater.from(context).inflate(LayoutRes2.view_ltmx_stock_item, this);

        iconView = findViewById(IdRes2.iv_rank);
        nameView = findViewById(IdRes2.tv_stock_name);
        codeView = findViewById(IdRes2.tv_stock_code);
        changeView = findViewById(IdRes2.tv_stock_change);
        emptyLayout = findViewById(IdRes2.ll_empty);
        contentLayout = findViewById(IdRes2.ll_content);
    }

    public void setMarketData(Session2 data) {
        // A null entry shows the empty placeholder and hides the content, while the hidden views
        // keep their old text.
        if (data == null) {
            emptyLayout.setVisibility(VISIBLE);
            contentLayout.setVisibility(GONE);
        } else {
            emptyLayout.setVisibility(GONE);
            contentLayout.setVisibility(VISIBLE);

            // When the switch is off, name and code are not written, so they keep their layout
            // text or whatever an earlier call set.
            if(FeatureSwitch.isLongTouActive(getContext())) {
                nameView.setText(data.name);
                codeView.setText(data.code);
            }

            // The text comes from changeRatio but the colour comes from change, so both fields
            // must be filled for the card to read consistently.
            changeView.setText(NumberFormatter.formatPercent(data.changeRatio, false));
            changeView.setTextColor(ChangeColors.colorFor(getContext(), data.change));
        }
    }

    public void setPosition(int position) {
        // Only 0 and 1 have their own badges; 2 and every other value, negatives included, get the
        // third-place badge.
        if (position == 0) {
            iconView.setImageResource(DrawableRes2.ic_rank_first);
        } else if (position == 1) {
            iconView.setImageResource(DrawableRes2.ic_rank_second);
        } else {
            iconView.setImageResource(DrawableRes2.ic_rank_third);
        }
    }

    @Override
    public void setSelected(boolean isSelected) {
        // The cast requires a LinearLayout parent, and the view must already have layout params,
        // so call this only after the view is added to such a parent.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) getLayoutParams();

        if (isSelected) {
            setBackgroundResource(DrawableRes2.bg_stock_item_selected);

            // Selected cards grow from 70 to 75 dp, converted to pixels for the current screen.
            layoutParams.height = ScreenUtils.dpToPx(75);
        } else {
            setBackgroundResource(DrawableRes2.bg_stock_item_normal);
            layoutParams.height = ScreenUtils.dpToPx(70);
        }

        // Setting the params again asks the parent to lay the view out with the new height.
        setLayoutParams(layoutParams);
    }
}
