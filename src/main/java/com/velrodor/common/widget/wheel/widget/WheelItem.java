package com.velrodor.common.widget.wheel.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Row of a wheel: an optional icon followed by a centred label.
 */
public class WheelItem extends LinearLayout {
    private final ImageView mImageView;
    private final TextView mTextView;

    public WheelItem(Context context) {
        this(context, null);
    }

    public WheelItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // 45 dp is converted to pixels with truncation. It is a minimum height, so taller content
        // can still make the row taller.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 45, getResources().getDisplayMetrics());
        setMinimumHeight(height);
        mImageView = new ImageView(context);
        // The icon starts GONE, so a row without an icon centres the text alone.
        mImageView.setVisibility(GONE);
        addView(mImageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mTextView = new TextView(context);
        mTextView.setTextColor(Color.BLACK);
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mTextView.setSingleLine(true);
        addView(mTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setText(CharSequence text) {
        mTextView.setText(text);
    }

    /**
     * Shows the icon with this resource id; 0 hides it.
     */
    public void setImage(int resId) {
        // 0 is never a valid resource id, so it means no icon. Hiding the icon leaves its old
        // image in place but takes it out of the layout.
        mImageView.setVisibility(resId == 0 ? GONE : VISIBLE);
        if (resId != 0) {
            mImageView.setImageResource(resId);
        }
    }
}
