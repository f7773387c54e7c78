/*
 * Single-line EditText that takes input from its own popup keyboard instead of the system IME. Its
 * constructor stops focus from raising the IME, turns off long-click and the selection action
 * mode, and masks the shown text. Releasing a touch or the DPAD center key shows the popup and
 * hides any system IME; releasing Enter or losing focus closes it. Popup value keys insert at the
 * cursor, function key 0 deletes and 1 clears; other function codes are ignored.
 */
package com.velrodor.common.widget.keyboard;

import android.content.Context;
import android.graphics.Rect;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;

public class UPSecurityEditText extends AppCompatEditText implements UPSecurityKeyboard.KeyActionListener, ActionMode.Callback {

    /**
     * Character drawn in place of each character of the text by MaskedSequence.
     */
    private static final char PASSWORD_TRANSFORMATION = '\u25CF';

    private UPSecurityKeyboard mKeyboard;

    public UPSecurityEditText(Context context) {
        this(context, null);
    }

    public UPSecurityEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        mKeyboard = new UPSecurityKeyboard(context);
        mKeyboard.setCallback(this);

        setSingleLine(true);
        // Together with hideSystemIME, keeps focus and taps from raising the system IME.
        setEditTextShowSoftInputOnFocus(false);
        setLongClickable(false);
        // onCreateActionMode returns false, so selection action modes are aborted and no cut or
        // copy menu appears.
        setCustomSelectionActionModeCallback(this);
        setTransformationMethod(new MaskTransformation());
    }

    /**
     * Hides the IME for this view's window; a missing service or any other exception is ignored.
     */
    private void hideSystemIME() {
        try {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
        } catch (Exception e) {
        }
    }

    private void setEditTextShowSoftInputOnFocus(boolean enabled) {
        setShowSoftInputOnFocus(enabled);
    }

    /**
     * Returns dismissPopup's result while the popup is showing, otherwise false.
     */
    public boolean hideKeyboard() {
        if (mKeyboard.isPopupShowing()) {
            return mKeyboard.dismissPopup();
        }
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        return false;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // Losing focus closes the popup so it does not stay open once the field loses focus.
        if (!focused) {
            hideKeyboard();
        }
    }

    @Override
    public void onFunctionKeyClick(int keyCode) {
        switch (keyCode) {
            // delete the character before the cursor
            case 0: {
                // A start of 0, or -1 without a selection, deletes nothing.
                int index = getSelectionStart();
                Editable editable = getText();
                if (editable != null && index > 0) {
                    editable.delete(index - 1, index);
                }
                break;
            }
            // clear all input
            case 1: {
                Editable editable = getText();
                if (editable != null) {
                    editable.clear();
                }
                break;
            }
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Acts on key release, then still hands the event to the superclass.
        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            showKeyboard();
        } else if (keyCode == KeyEvent.KEYCODE_ENTER) {
            hideKeyboard();
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP) {
            // Only the end of a touch gesture opens the keyboard; every event still reaches the
            // superclass.
            showKeyboard();
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onValueKeyClick(String value) {
        // A start of -1 is clamped to 0; the value is inserted at the cursor without replacing
        // selected text.
        int index = Math.max(getSelectionStart(), 0);
        Editable editable = getText();
        if (editable != null) {
            editable.insert(index, value);
        }
    }

    public void showKeyboard() {
        // Does nothing while the popup is already up; otherwise shows it over the root view and
        // then hides the system IME.
        if (!mKeyboard.isPopupShowing()) {
            mKeyboard.showPopup(getRootView());
            hideSystemIME();
        }
    }

    /**
     * Overrides the password method's transformation with a sequence of the source's length, so
     * cursor positions match the real text while each character is drawn as the mask character.
     */
    static class MaskTransformation extends PasswordTransformationMethod {

        @Override
        public CharSequence getTransformation(CharSequence source, View view) {
            return new MaskedSequence(source);
        }

        /**
         * charAt is masked, and subSequence returns a masked sequence over the same range.
         */
        private class MaskedSequence implements CharSequence {

            private CharSequence text;

            public MaskedSequence(CharSequence text) {
                this.text = text;
            }

            @Override
            public char charAt(int index) {
                return PASSWORD_TRANSFORMATION;
            }

            @Override
            public int length() {
                return text.length();
            }

            @Override
            public CharSequence subSequence(int start, int end) {
                return new MaskedSequence(text.subSequence(start, end));
            }
        }
    }
}
