/*
 * Title header that flips a collapsed flag on every click anywhere on the view and swaps the
 * indicator arrow to match. The title and indicator children are looked up only in
 * onFinishInflate, so the view must be inflated from a layout containing both ids before setTitle
 * is called or a click arrives; until then both fields are null.
 */
package com.velrodor.search.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.velrodor.search.SearchDrawableRes;
import com.velrodor.search.SearchId;

/**
 * title区，可点击折叠或展开
 */
public class SearchCollapseTitleView extends ConstraintLayout implements View.OnClickListener {
    private TextView mTitleView;
    private ImageView mIndicatorView;

    private OnCollapseChangedListener mListener;
    /**
     * Starts false, so a fresh view counts as expanded; only onClick changes it.
     */
    private boolean mCollapse;

    public SearchCollapseTitleView(Context context) {
        super(context);
    }

    public SearchCollapseTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchCollapseTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Takes a string resource id, not literal text.
     */
    public void setTitle(int title) {
        mTitleView.setText(title);
    }

    public void setOnCollapseChangedListener(OnCollapseChangedListener listener) {
    }

    public boolean isCollapse() {
        return mCollapse;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setOnClickListener(this);
        mTitleView = findViewById(SearchId.collapseTitle);
        mIndicatorView = findViewById(SearchId.collapseIndicator);
    }

    @Override
    public void onClick(View v) {
        mCollapse = !mCollapse;
        // The drawable follows the new state, so the first click shows collapsedArrow.
        mIndicatorView.setImageResource(mCollapse ? SearchDrawableRes.collapsedArrow : SearchDrawableRes.expandedArrow);
    }

    public interface OnCollapseChangedListener {
    }
}
