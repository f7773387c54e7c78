/*
 * Switches a RelativeLayout's height between two pixel values taken from attributes, depending on
 * a large-font flag. The flag starts from the shared preferences entry defined by
 * UPAutoSizeTextView. A FontSizeListenerRegistry context that holds the view while it is attached
 * sends later changes through fontSizeChanged. onMeasure writes the height for the current flag
 * into the layout params after each measure.
 */
package com.velrodor.base2.ui.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.velrodor.market.ViewIds;

/**
 * 此控件已废弃
 */
@Deprecated
public class UPAutoSizeRelativeLayout extends RelativeLayout implements FontSizeListener{
    //默认字体 的 高度
    private int mNormalHeight;
    //大字体 的 高度
    private int mLargeHeight;

    /**
     * Read by onMeasure so that each measure reapplies the height chosen by the latest flag.
     */
    private boolean mLargerFont;


    public UPAutoSizeRelativeLayout(Context context) {
        this(context, null);
    }

    public UPAutoSizeRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UPAutoSizeRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
        // Reads the same preferences file and key as UPAutoSizeTextView, with a default of false.
        SharedPreferences sharedPreferences = getContext().getSharedPreferences(UPAutoSizeTextView.SP_NAME, Context.MODE_PRIVATE);
        mLargerFont = sharedPreferences.getBoolean(UPAutoSizeTextView.IS_LARGER_FONT, false);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        // A missing attribute leaves that height at 0 px.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, ViewIds.auto_size_relative_layout);
        mNormalHeight = typedArray.getDimensionPixelSize(ViewIds.auto_size_relative_layout_normal_height, 0);
        mLargeHeight = typedArray.getDimensionPixelSize(ViewIds.auto_size_relative_layout_large_height, 0);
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
        // Registers only when the context implements the registry; otherwise later font changes do
        // not reach this view.
        if (getContext() instanceof FontSizeListenerRegistry) {
            ((FontSizeListenerRegistry) getContext()).addView(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Taken out of the registry once detached.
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
