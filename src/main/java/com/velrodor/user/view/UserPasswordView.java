/*
 * Extends the account input row with a text toggle added after the clear button. The EditText
 * starts with the hidden-password input type, and each tap on the toggle flips between the two
 * input types, swaps the toggle label and puts the cursor back where it was.
 */
package com.velrodor.user.view;

import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Password input with a toggle that shows or hides the entered characters.
 */
public class UserPasswordView extends UserEditText {
    /**
     * Both share TYPE_CLASS_TEXT and differ only in the variation bits, which is what the toggle
     * tests.
     */
    private static final int HIDDEN = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
    private static final int SHOWN = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
    private final TextView mToggleView;

    public UserPasswordView(Context context) {
        this(context, null);
    }

    public UserPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mEditText.setInputType(HIDDEN);
        mToggleView = new TextView(context);
        mToggleView.setText("显示");
        mToggleView.setTextColor(Color.GRAY);
        mToggleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        mToggleView.setGravity(Gravity.CENTER);
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        mToggleView.setPadding(padding, 0, padding, 0);
        mToggleView.setOnClickListener(v -> {
            // Masking with TYPE_MASK_VARIATION isolates the variation; any variation other than
            // the hidden-password one counts as shown, so that tap sets HIDDEN.
            boolean hidden = (mEditText.getInputType() & InputType.TYPE_MASK_VARIATION) == InputType.TYPE_TEXT_VARIATION_PASSWORD;
            // The cursor end is saved before setInputType and restored after it; getSelectionEnd()
            // gives -1 without a selection, which Math.max turns into 0.
            int selection = mEditText.getSelectionEnd();
            mEditText.setInputType(hidden ? SHOWN : HIDDEN);
            mToggleView.setText(hidden ? "隐藏" : "显示");
            mEditText.setSelection(Math.max(0, selection));
        });
        addTrailingView(mToggleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }
}
