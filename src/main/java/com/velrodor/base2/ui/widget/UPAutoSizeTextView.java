/*
 * A text view whose size depends on a large-font flag and which shrinks its text to fit one line.
 * The base size is the XML text size, and large-font mode adds mDiff pixels to it. After each
 * layout, onLayout lowers the size one pixel at a time while the padded text is wider than the
 * measured width, stopping above mMinTextSize. Each text change puts the base size back and asks
 * for a new layout, so shrinking starts again from that size. The flag is read from shared
 * preferences at construction and is then updated by a FontSizeListenerRegistry context.
 */
package com.velrodor.base2.ui.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.velrodor.common.DrawableRes2;
import com.velrodor.market.ViewIds;

/**
 * 此控件已废弃
 */
@Deprecated
public class UPAutoSizeTextView extends AppCompatTextView implements FontSizeListener {

    public static final String ACTION_CHANGE_FONT_SIZE = "ACTION_CHANGE_FONT_SIZE";

    /**
     * The preferences file and key are public because the auto-size layouts read the same flag.
     */
    public static final String SP_NAME = "AUTO_SIZE_NAME";

    public static final String IS_LARGER_FONT = "isLargerFont";

    private boolean mAutoSizeDisable = false;

    /**
     * Lower limit for shrinking, and the base size to use when the XML gives a text size of 0.
     */
    private final int mMinTextSize;

    /**
     * Pixels added in large-font mode. It is static, so a change applies to every instance's next
     * size update.
     */
    public static int mDiff = 4;

    /**
     * Base size taken after the parent class has applied the XML textSize. It stays 0 until init
     * runs.
     */
    private float mOriginTextSize;
    private boolean isLargerFont;


    public UPAutoSizeTextView(Context context) {
        this(context, null);
    }

    public UPAutoSizeTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UPAutoSizeTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, ViewIds.auto_size_text_view);
        mMinTextSize = typedArray.getDimensionPixelSize(ViewIds.auto_size_text_view_min_text_size, getResources().getDimensionPixelSize(DrawableRes2.auto_size_min_text_size));
        typedArray.recycle();

        init();

        SharedPreferences sharedPreferences = getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        isLargerFont = sharedPreferences.getBoolean(IS_LARGER_FONT, false);

    }


    private void init() {
        // Sets the default typeface before the base size is recorded.
        setTypeface(Typeface.DEFAULT);
        mOriginTextSize = getTextSize();
        if (mOriginTextSize == 0) {
            mOriginTextSize = mMinTextSize;
        }
    }

    @Override
    public void fontSizeChanged(boolean isLargerFont) {
        this.isLargerFont = isLargerFont;
        // For example, a base of 14 px becomes 18 px in large-font mode and goes back to 14 px
        // otherwise.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, isLargerFont ? mOriginTextSize + mDiff : mOriginTextSize);
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getContext() instanceof FontSizeListenerRegistry) {
            ((FontSizeListenerRegistry) getContext()).addView(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (getContext() instanceof FontSizeListenerRegistry) {
            ((FontSizeListenerRegistry) getContext()).removeView(this);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        CharSequence text = getText();
        // Nothing to fit when the text is empty, and setAutoSizeDisable(true) turns the shrinking
        // off.
        if (TextUtils.isEmpty(text) || mAutoSizeDisable) {
            return;
        }
        final String originText = text.toString();
        // measureText uses the paint's current size, so each step is measured again. With a
        // minimum of 10 starting from 12, the size goes to 11, then stops because 11-1 is not
        // greater than 10.
        while (checkTextBeyond(originText)) {
            if (getTextSize() - 1 > mMinTextSize) {
                setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSize() - 1);
            } else {
                return;
            }
        }

    }

    private boolean checkTextBeyond(String text) {
        // Compares the text's one-line width plus horizontal padding with the width from the last
        // measure.
        double allWidth = getPaddingLeft() + getPaint().measureText(text) + getPaddingRight();
        int measuredWidth = getMeasuredWidth();
        return allWidth > measuredWidth;
    }


    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // The parent constructor can call this before init has set the base size, and that 0 base
        // is skipped here.
        if (!(mOriginTextSize == 0 || TextUtils.isEmpty(text))) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, isLargerFont ? mOriginTextSize + mDiff : mOriginTextSize);
        }
        requestLayout();
    }

    /**
     * Does not ask for a layout; the flag is checked on the next onLayout.
     */
    public void setAutoSizeDisable(boolean disable) {
        mAutoSizeDisable = disable;
    }
}
