/*
 * Switches a LinearLayout's height between two pixel values taken from attributes, depending on a
 * large-font flag. The flag starts as the value stored in the shared preferences file and key that
 * UPAutoSizeTextView defines. While the view is attached, a context that is a
 * FontSizeListenerRegistry holds it as a listener and sends later changes to fontSizeChanged.
 * onMeasure writes the height for the current flag into the layout params after each measure.
 */
package com.velrodor.base2.ui.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.velrodor.market.ViewIds;

/**
 * 此控件已废弃
 */
@Deprecated
public class UPAutoSizeLinearLayout extends LinearLayout implements FontSizeListener {



    //默认字体 的 高度
    private int mNormalHeight;
    //大字体 的 高度
    private int mLargeHeight;

    /**
     * Kept so that onMeasure can pick the same height that fontSizeChanged last applied.
     */
    private boolean mLargerFont;


    public UPAutoSizeLinearLayout(Context context) {
        this(context, null);
    }

    public UPAutoSizeLinearLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UPAutoSizeLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
        // Uses the same preferences file and key as UPAutoSizeTextView, so these widgets start
        // from one shared flag, which is false if it was never stored.
        SharedPreferences sharedPreferences = getContext().getSharedPreferences(UPAutoSizeTextView.SP_NAME, Context.MODE_PRIVATE);
        mLargerFont = sharedPreferences.getBoolean(UPAutoSizeTextView.IS_LARGER_FONT, false);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        // A missing attribute gives 0, which becomes a literal height of 0 px when its mode is
        // chosen.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, ViewIds.auto_size_linear_layout);
        mNormalHeight = typedArray.getDimensionPixelSize(ViewIds.auto_size_linear_layout_normal_height, 0);
        mLargeHeight = typedArray.getDimensionPixelSize(ViewIds.auto_size_linear_layout_large_height, 0);
        typedArray.recycle();
    }

    @Override
    public void fontSizeChanged(boolean isLargerFont) {
        mLargerFont = isLargerFont;
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.height = isLargerFont ? mLargeHeight : mNormalHeight;
        setLayoutParams(layoutParams);
        requestLayout();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Any other context never calls fontSizeChanged, so the view keeps the flag it read when
        // it was built.
        if (getContext() instanceof FontSizeListenerRegistry) {
            ((FontSizeListenerRegistry) getContext()).addView(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removing the view here means the registry does not keep notifying a view that is no
        // longer on screen.
        if (getContext() instanceof FontSizeListenerRegistry) {
            ((FontSizeListenerRegistry) getContext()).removeView(this);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.height = mLargerFont ? mLargeHeight : mNormalHeight;
        setLayoutParams(layoutParams);
    }
}
