/*
 * Reads three custom attributes at construction: a selected text and selected and pressed colours.
 * The colours become a ColorStateList on the text. setSelected swaps between the selected text and
 * the text shown before selection. drawableStateChanged lowers alpha when disabled, and while
 * pressed only when no pressed colour was given.
 */
package com.velrodor.base2.ui.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.znz.goldfinger.R;

/**
 * Text view whose colour and text follow its state: up_pressedTextColor while pressed,
 * up_selectedTextColor and up_selectedText while selected; without a pressed colour it dims while
 * pressed, and it dims when disabled.
 */
public class UPStateTextView extends AppCompatTextView {
    /**
     * Text to restore when deselected; taken again from the current text each time selection turns
     * on, so text set while unselected is kept.
     */
    private CharSequence mNormalText;
    private CharSequence mSelectedText;
    private final boolean mHasPressedColor;

    public UPStateTextView(Context context) {
        this(context, null);
    }

    public UPStateTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public UPStateTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.UPStateTextView, defStyleAttr, 0);
        mSelectedText = a.getText(R.styleable.UPStateTextView_up_selectedText);
        int normalColor = getCurrentTextColor();
        // A missing colour falls back to the current colour, so a list built with only one custom
        // colour leaves the other states unchanged.
        int selectedColor = a.getColor(R.styleable.UPStateTextView_up_selectedTextColor, normalColor);
        int pressedColor = a.getColor(R.styleable.UPStateTextView_up_pressedTextColor, normalColor);
        mHasPressedColor = a.hasValue(R.styleable.UPStateTextView_up_pressedTextColor);
        // Without either colour attribute, the colour from the style stays untouched.
        if (mHasPressedColor || a.hasValue(R.styleable.UPStateTextView_up_selectedTextColor)) {
            // Order matters: the first matching state set wins, so pressed beats selected and the
            // empty set catches every other state.
            setTextColor(new ColorStateList(new int[][]{
                    {android.R.attr.state_pressed},
                    {android.R.attr.state_selected},
                    {}
            }, new int[]{pressedColor, selectedColor, normalColor}));
        }
        a.recycle();
        mNormalText = getText();
    }

    @Override
    public void setSelected(boolean selected) {
        // Compared before super changes the state, so repeated calls with the same value don't
        // swap the text again.
        boolean changed = selected != isSelected();
        super.setSelected(selected);
        if (changed && mSelectedText != null) {
            CharSequence current = getText();
            if (selected) {
                mNormalText = current;
                setText(mSelectedText);
            } else {
                setText(mNormalText);
            }
        }
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        setAlpha(!isEnabled() ? 0.4f : (isPressed() && !mHasPressedColor) ? 0.6f : 1f);
    }
}
