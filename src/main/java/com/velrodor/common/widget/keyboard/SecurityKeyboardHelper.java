/*
 * Drives a custom popup keyboard for one bound EditText and lets the user switch to the system
 * keyboard and back. Popup key callbacks edit the bound text and are passed on to an optional
 * listener. Function key 10 saves the popup layout, hides the popup, gives the field a text input
 * type and shows the system IME. While the IME covers part of the window, the global layout
 * listener shows the trigger view. Clicking the trigger view hides the IME, restores the saved
 * input type and reopens the popup with the saved layout; the keyboardVisible flag and the
 * window's soft input mode record which keyboard is in use.
 */
package com.velrodor.common.widget.keyboard;

import android.content.Context;
import android.graphics.Rect;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 软键盘辅助类
 */
public class SecurityKeyboardHelper implements ViewTreeObserver.OnGlobalLayoutListener, UPSecurityKeyboard.KeyActionListener {

    private EditText editText;
    private View triggerView;

    private View decorView;
    private Window window;
    private UPSecurityKeyboard keyboard;
    private UPSecurityKeyboard.KeyActionListener keyListener;

    /**
     * True while the system keyboard is the active one; showSystemKeyboard sets it and
     * switchKeyboardType clears it.
     */
    private boolean keyboardVisible = false;

    /**
     * Popup layout saved when key 10 switches to the system keyboard and reused by the trigger
     * view; it stays 0 until key 10 is first pressed.
     */
    private int savedKeyboardType;

    /**
     * Input type the trigger view puts back; first read in bindEditText, then re-read each time
     * key 10 replaces it with a text type.
     */
    private int savedInputType;

    /**
     * Registers this helper as the popup's key callback and as a global layout listener on the
     * decor view, so onGlobalLayout runs on each layout pass of the window from here on.
     */
    public SecurityKeyboardHelper(Context context, Window window) {
        keyboard = new UPSecurityKeyboard(context);
        keyboard.setCallback(this);

        this.window = window;
        decorView = window.getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    /**
     * In system mode the soft input state is left alone and focusing the field may raise the IME;
     * otherwise the IME is kept hidden and focus does not raise it.
     */
    private void setKeyboardVisible(boolean keyboardVisible) {
        this.keyboardVisible = keyboardVisible;

        if (keyboardVisible) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);

            applySoftInputOnFocus(true);
        } else {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

            applySoftInputOnFocus(false);
        }
    }

    private void applySoftInputOnFocus(boolean showSoftInput) {
        if (editText != null) {
            editText.setShowSoftInputOnFocus(showSoftInput);
        }
    }

    /**
     * Enters system mode, focuses the field, asks for the IME implicitly and moves the cursor past
     * the last character; without a bound field or input method service only the mode switch
     * happens.
     */
    private void showSystemKeyboard() {
        setKeyboardVisible(true);

        if (editText != null) {
            InputMethodManager imm = null;
            try {
                imm = (InputMethodManager) window.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            } catch (Exception e) {
            }

            if (imm != null) {
                editText.requestFocus();

                imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);

                CharSequence text = editText.getText();
                if (!TextUtils.isEmpty(text)) {
                    editText.setSelection(text.length());
                }
            }
        }
    }

    public void bindTriggerView(View triggerView) {
        this.triggerView = triggerView;
        if (triggerView != null) {
            triggerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Order matters: the IME is hidden and the field's input type restored before
                    // switchKeyboardType turns off soft input on focus and shows the popup.
                    hideSystemKeyboard();
                    if (editText != null) {
                        editText.setInputType(savedInputType);
                    }
                    switchKeyboardType(savedKeyboardType);
                }
            });
        }
    }

    /**
     * The field must not be null; its current input type is recorded here so the trigger view has
     * one to restore even before key 10 is used.
     */
    public void bindEditText(EditText editText) {
        this.editText = editText;
        savedInputType = editText.getInputType();
        this.editText.setImeOptions(6 | EditorInfo.IME_FLAG_NO_EXTRACT_UI);
    }

    public void hideCustomKeyboard() {
        keyboard.dismissPopup();
    }

    /**
     * Hides whichever keyboard the flag marks as current, the system IME in system mode and the
     * popup otherwise; neither call changes the flag.
     */
    public void toggleKeyboard() {
        if (keyboardVisible) {
            hideSystemKeyboard();
        } else {
            hideCustomKeyboard();
        }
    }

    public void hideSystemKeyboard() {
        if (editText != null) {
            InputMethodManager imm = null;
            try {
                imm = (InputMethodManager) window.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            } catch (Exception e) {
            }

            if (imm != null) {
                imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            }
        }
    }

    public boolean isKeyboardVisible() {
        return keyboardVisible;
    }

    /**
     * Returns whether the popup was showing before this call, so the caller can tell whether
     * anything was dismissed.
     */
    public boolean dismissKeyboard() {
        boolean shown = keyboard.isPopupShowing();
        if (shown) {
            keyboard.dismissPopup();
        }
        return shown;
    }

    public void setKeyListener(UPSecurityKeyboard.KeyActionListener listener) {
        this.keyListener = listener;
    }

    /**
     * Leaves system mode first so the field cannot raise the IME, then shows the popup with the
     * given layout anchored to the decor view.
     */
    public void switchKeyboardType(int keyboardType) {
        setKeyboardVisible(false);

        keyboard.setKeyboardType(keyboardType);
        keyboard.showPopup(decorView);
    }

    @Override
    public void onFunctionKeyClick(int keyCode) {
        // The listener is told before the text changes, so for delete and clear it still sees the
        // old content.
        if (keyListener != null) {
            keyListener.onFunctionKeyClick(keyCode);
        }

        switch (keyCode) {
            // delete the character before the cursor
            case 0: {
                if (editText != null) {
                    Editable editable = editText.getText();
                    // Example: "abc" with the cursor at 2 loses "b" and becomes "ac"; a start of
                    // 0, or -1 when there is no selection, deletes nothing.
                    int index = editText.getSelectionStart();
                    if (editable != null && index > 0) {
                        editable.delete(index - 1, index);
                    }
                }
                break;
            }

            // clear all input
            case 1: {
                if (editText != null) {
                    Editable editable = editText.getText();
                    if (editable != null) {
                        editable.clear();
                    }
                }
                break;
            }

            // switch to the system keyboard
            case 10: {
                // Read before the popup is hidden so the trigger view can reopen this same layout.
                savedKeyboardType = keyboard.getKeyboardType();

                hideCustomKeyboard();

                if (editText != null) {
                    // Text class input type lets the system keyboard show its full layout; a
                    // password field keeps a password variation.
                    savedInputType = editText.getInputType();
                    editText.setInputType(isPasswordInputType(savedInputType)
                            ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD
                            : InputType.TYPE_CLASS_TEXT);
                }

                // Runs after the input type change so the IME opens for the new type.
                showSystemKeyboard();
                break;
            }

            default: {
                break;
            }
        }
    }

    /**
     * Masks away flag bits and keeps only class and variation, then matches four password forms.
     * Example: a number password field yields TYPE_CLASS_NUMBER | TYPE_NUMBER_VARIATION_PASSWORD,
     * so this returns true and key 10 gives the field a text password type.
     */
    private static boolean isPasswordInputType(int inputType) {
        int type = inputType & (InputType.TYPE_MASK_CLASS | InputType.TYPE_MASK_VARIATION);
        return type == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)
                || type == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD)
                || type == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)
                || type == (InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
    }

    @Override
    public void onGlobalLayout() {
        View moverView = triggerView;
        if (moverView != null) {
            Rect r = new Rect();
            decorView.getWindowVisibleDisplayFrame(r);

            // keyboardHeight holds the visible frame height, not the IME height. Example: 1200
            // visible px of a 2000 px decor gives 0.6, under 0.8, so the trigger view is shown;
            // 1900 of 2000 gives 0.95 and hides it. Visibility is only set when it differs.
            int keyboardHeight = r.bottom - r.top;
            float keyboardRatio = keyboardHeight * 1.0f / decorView.getHeight();

            boolean open = keyboardRatio < 0.8f;
            int visibility = moverView.getVisibility();
            if (open && visibility != View.VISIBLE) {
                moverView.setVisibility(View.VISIBLE);
            } else if (!open && visibility != View.GONE) {
                moverView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onValueKeyClick(String value) {
        if (editText != null) {
            Editable editable = editText.getText();
            // A selection start of -1 is clamped to 0, so the value then goes to the front. Any
            // selected text stays, and the value goes in before it. Example: "12" with the cursor
            // at 1 and value "5" becomes "152". The listener is told afterwards and sees the new
            // text.
            int index = Math.max(editText.getSelectionStart(), 0);
            if (editable != null) {
                editable.insert(index, value);
            }
        }

        if (keyListener != null) {
            keyListener.onValueKeyClick(value);
        }
    }
}
