/*
 * Builds one TextView per label with fixed styling and a click handler that captures the label's
 * text and index. The labels are then placed by the same wrap-to-next-row walk in onMeasure and
 * onLayout, with 6 dp between labels and between rows. The listener is looked up when a label is
 * clicked, so it may be set before or after setLabels.
 */
package com.velrodor.common.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * Row of text labels that wraps onto new rows; a tap on a label reports it with its text and
 * position.
 */
public class UPLabelsView extends ViewGroup {
    private final int mSpacing;
    private OnLabelClickListener mListener;

    public UPLabelsView(Context context) {
        this(context, null);
    }

    public UPLabelsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UPLabelsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mSpacing = dp(6);
    }

    private int dp(float value) {
        // Adding 0.5 rounds to the nearest pixel: 6 dp at density 2.75 is 16.5 px, which becomes
        // 17.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setLabels(List<String> labels) {
        // Each call replaces all existing labels, and a null list leaves the view empty.
        removeAllViews();
        if (labels == null) {
            return;
        }
        for (int i = 0; i < labels.size(); i++) {
            final String label = labels.get(i);
            // The copies give each click handler its own label and index.
            final int position = i;
            TextView view = new TextView(getContext());
            view.setText(label);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            view.setTextColor(0xFF4A78D6);
            view.setSingleLine(true);
            view.setPadding(dp(6), dp(2), dp(6), dp(2));
            GradientDrawable background = new GradientDrawable();
            // The background uses the text colour's RGB at a lower alpha.
            background.setColor(0x144A78D6);
            background.setCornerRadius(dp(2));
            view.setBackground(background);
            view.setOnClickListener(v -> {
                if (mListener != null) {
                    // The label string is passed as the data argument.
                    mListener.onLabelClick(v, label, position);
                }
            });
            addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void setOnLabelClickListener(OnLabelClickListener listener) {
        mListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        boolean bounded = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED;
        int x = 0;
        int rowHeight = 0;
        int height = 0;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Children are measured without margins, because their params are plain WRAP_CONTENT
            // LayoutParams.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            // The x > 0 test keeps a label wider than the row from creating an empty row; that
            // label overflows its own row instead.
            if (bounded && x > 0 && x + w > maxWidth) {
                height += rowHeight + mSpacing;
                x = 0;
                rowHeight = 0;
            }
            x += w + mSpacing;
            // Subtracting mSpacing drops the trailing gap from the measured width.
            widest = Math.max(widest, x - mSpacing);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        // The last row's height is added here because the loop adds heights only on a wrap.
        height += rowHeight;
        setMeasuredDimension(resolveSize(widest + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            // Layout wraps at the width the parent actually assigned.
            if (x > 0 && x + w > maxWidth) {
                y += rowHeight + mSpacing;
                x = 0;
                rowHeight = 0;
            }
            // Labels are aligned to the top of their row; a shorter label is not centred against a
            // taller one.
            child.layout(getPaddingLeft() + x, y, getPaddingLeft() + x + w, y + child.getMeasuredHeight());
            x += w + mSpacing;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
    }

    public interface OnLabelClickListener {
        void onLabelClick(View label, Object data, int position);
    }
}
