/*
 * TextView that shrinks its text one pixel at a time in onLayout until it fits the measured width,
 * and switches between a base size and that size plus mDiff pixels. The larger size is chosen from
 * a shared preference on each text change and from an intent extra when ACTION_CHANGE_FONT_SIZE
 * arrives through LocalBroadcastManager. The receiver is registered only while the view is
 * attached. Each text change resets the size and requests layout, so shrinking starts again from
 * the base.
 */
package com.velrodor.common.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.velrodor.common.DimenRes2;
import com.velrodor.common.StyleableRes;

public class UPAutoSizeTextView extends AppCompatTextView {

    public static final String SP_NAME = "AUTO_SIZE_NAME";
    public static final String IS_LARGER_FONT = "isLargerFont";
    public static final String ACTION_CHANGE_FONT_SIZE = "ACTION_CHANGE_FONT_SIZE";

    private final int mMinTextSize;
    private float mOriginTextSize;
    private boolean mAttached;
    /**
     * Static and public, so a change applies to every instance's next resize.
     */
    public static int mDiff = 4;

    public UPAutoSizeTextView(Context context) {
        this(context, null);
    }

    public UPAutoSizeTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UPAutoSizeTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableRes.UPAutoSizeTextView);
        mMinTextSize = a.getDimensionPixelSize(StyleableRes.UPAutoSizeTextView_minTextSize, getResources().getDimensionPixelSize(DimenRes2.default_min_text_size));
        a.recycle();

        init();
    }

    /**
     * Compares the single-line width of the text plus horizontal padding with the measured width.
     */
    private boolean checkTextBeyond(String text) {
        return getPaint().measureText(text) + getPaddingLeft() + getPaddingRight() > getMeasuredWidth();
    }

    private void init() {
        setTypeface(Typeface.DEFAULT);
        mOriginTextSize = getTextSize();
        // A zero size falls back to the default dimension, or to the min size when that is
        // positive.
        if (mOriginTextSize == 0) {
            mOriginTextSize = getResources().getDimensionPixelSize(DimenRes2.default_text_size);
            if (mMinTextSize > 0) {
                mOriginTextSize = mMinTextSize;
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The flag keeps the receiver registered at most once and lets detach unregister only what
        // was registered.
        if (!mAttached) {
            mAttached = true;
            IntentFilter filter = new IntentFilter();
            filter.addAction(ACTION_CHANGE_FONT_SIZE);
            LocalBroadcastManager.getInstance(getContext()).
                    registerReceiver(mIntentReceiver, filter);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mAttached) {
            LocalBroadcastManager.getInstance(getContext()).
                    unregisterReceiver(mIntentReceiver);
            mAttached = false;
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        CharSequence text = getText();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // Example: base 40 px, min 30 px; sizes 39, 38 and so on are applied until the text fits,
        // and 30 is never applied, so 31 px is the smallest reached.
        while (checkTextBeyond(text.toString())) {
            float textSize = getTextSize();
            textSize--;
            if (textSize <= mMinTextSize) {
                return;
            }
            setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        boolean isLagerFont = getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).
                getBoolean(IS_LARGER_FONT, false);
        // mOriginTextSize is 0 until init runs, so text set during construction leaves the size
        // alone; empty text also keeps its current size.
        if (mOriginTextSize != 0 && !TextUtils.isEmpty(text)) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, isLagerFont ? mOriginTextSize + mDiff : mOriginTextSize);
        }
        requestLayout();
    }

    private final BroadcastReceiver mIntentReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (ACTION_CHANGE_FONT_SIZE.equals(action)) {
                boolean isLargerFont = intent.getBooleanExtra(IS_LARGER_FONT, false);
                // Applies at once without writing the preference, so the next text change goes
                // back to whatever the preference holds.
                setTextSize(TypedValue.COMPLEX_UNIT_PX, isLargerFont ? mOriginTextSize + mDiff : mOriginTextSize);
            }

        }
    };
}
