/*
 * A title bar that inflates its own children and shows or hides a bound content view when the bar
 * itself is clicked. bindContentState stores the content, tag, listener and an expanded flag. That
 * flag both shows the toggle arrow and allows bar clicks to toggle. A bar click flips the
 * content's visibility, swaps the arrow background and reports onExpand. Clicks on the more icon
 * or ad text report onClick with that view's id instead.
 */
package com.velrodor.market.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velrodor.market.MarketLayoutIds;
import com.velrodor.market.MarketViewIds;
import com.velrodor.market.TertiaryResIds;

/**
 * 可展开、收起关联内容的标题栏
 */
public class MarketExpandableTitleView extends RelativeLayout implements View.OnClickListener {
    private View toggleView;
    private TextView titleView;
    private TextView subTitleView;
    private View moreIcon;
    private TextView adView;

    private View expandableContent;
    private boolean expanded = true;
    private ExpandListener listener;
    private Object tag;

    public static final int MORE_ICON_ID = MarketViewIds.titleMoreIcon;
    public static final int AD_VIEW_ID = MarketViewIds.titleAdText;

    public interface ExpandListener {
        void onExpand(Object tag, boolean expanded);

        void onClick(Object tag, int viewId);
    }

    public MarketExpandableTitleView(Context context) {
        this(context, null);
        // Views inflated from XML have onFinishInflate called for them; a view built in code would
        // never inflate its children without this call.
        onFinishInflate();
    }

    public MarketExpandableTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // attachToRoot is true, so the inflated children are added straight into this layout, and
        // the findViewById lookups that follow depend on that.
        LayoutInflater.from(getContext()).inflate(MarketLayoutIds.expandableTitleView, this, true);
        toggleView = findViewById(MarketViewIds.titleToggle);
        titleView = (TextView) findViewById(MarketViewIds.titleText);
        subTitleView = (TextView) findViewById(MarketViewIds.subTitleText);
        moreIcon = findViewById(MORE_ICON_ID);
        adView = (TextView) findViewById(AD_VIEW_ID);
        setOnClickListener(this);
        moreIcon.setOnClickListener(this);
        adView.setOnClickListener(this);
        toggleView.setVisibility(expanded ? VISIBLE : GONE);
    }

    public void bindContent(View content, Object tag, ExpandListener listener) {
        bindContentState(content, tag, true, listener);
    }

    public void bindContentState(View content, Object tag, boolean expanded, ExpandListener listener) {
        this.expandableContent = content;
        this.tag = tag;
        this.listener = listener;
        this.expanded = expanded;
        // Binding can happen before inflation; the stored flag is then applied when
        // onFinishInflate runs.
        if (toggleView != null) {
            toggleView.setVisibility(expanded ? VISIBLE : GONE);
        }
    }

    public boolean isContentVisible() {
        // False when no content is bound.
        return expandableContent != null && expandableContent.getVisibility() == VISIBLE;
    }

    public void setMoreIconVisibility(int visibility) {
        moreIcon.setVisibility(visibility);
    }

    @Override
    public void onClick(View v) {
        // A click on the bar itself toggles the content; clicks from the more icon and ad text,
        // which also use this listener, are forwarded with their ids.
        if (v == this) {
            // Toggling happens only when the bound expanded flag is true; otherwise bar clicks do
            // nothing.
            if (expandableContent != null && expanded) {
                // Toggles from the content's current visibility, not from a stored state, so
                // visibility changed elsewhere is respected.
                boolean show = !(expandableContent.getVisibility() == VISIBLE);
                expandableContent.setVisibility(show ? VISIBLE : GONE);
                toggleView.setBackgroundResource(show ? TertiaryResIds.arrowExpanded : TertiaryResIds.arrowCollapsed);
                if (listener != null) {
                    listener.onExpand(tag, show);
                }
            }
        } else {
            if (listener != null) {
                listener.onClick(tag, v.getId());
            }
        }
    }

    public void setAdText(String adText) {
        adView.setText(adText);
        // Null or empty text hides the ad view.
        adView.setVisibility(TextUtils.isEmpty(adText) ? GONE : VISIBLE);
    }

    public void setSubTitle(String subTitle) {
        subTitleView.setText(subTitle);
        // Always shown, even for empty text.
        subTitleView.setVisibility(VISIBLE);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setTitleSize(int size) {
        // The size is read as sp.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }
}
