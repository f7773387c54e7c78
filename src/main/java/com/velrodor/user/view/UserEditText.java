/*
 * Builds a horizontal row in code: a weighted EditText that takes the free width, then a fixed
 * square clear button, then whatever a subclass adds through addTrailingView(). A TextWatcher on
 * the EditText drives the clear button's visibility. The public setters forward straight to the
 * EditText, so hint, input type and length all live there.
 */
package com.velrodor.user.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Single-line input of the account screens, with a clear button shown while there is text.
 * Subclasses add their own control at the end of the row.
 */
public class UserEditText extends LinearLayout {
    /**
     * Protected so subclasses can change input type and filters and read the cursor directly; the
     * clear button and any trailing view are siblings of it in this row.
     */
    protected final EditText mEditText;
    private final TextView mClearView;

    public UserEditText(Context context) {
        this(context, null);
    }

    public UserEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mEditText = new EditText(context);
        mEditText.setSingleLine(true);
        mEditText.setBackground(null);
        mEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // Width 0 with weight 1 lets the EditText take all the width left after the clear button
        // and any trailing view.
        addView(mEditText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        mClearView = new TextView(context);
        mClearView.setText("\u2715");
        mClearView.setTextColor(Color.GRAY);
        mClearView.setGravity(Gravity.CENTER);
        // 32 dp in pixels; at density 2.0 the clear button is 64 by 64 px.
        int size = (int) (32 * getResources().getDisplayMetrics().density);
        addView(mClearView, new LayoutParams(size, size));
        mClearView.setVisibility(GONE);
        // Clearing goes through setText on the EditText, so the watcher below also runs and hides
        // the button again.
        mClearView.setOnClickListener(v -> mEditText.setText(""));
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shown only for non-empty text while this row is enabled; visibility is
                // recomputed only on text changes, so enabling or disabling the row alone leaves
                // it as it was.
                mClearView.setVisibility(s.length() > 0 && isEnabled() ? VISIBLE : GONE);
            }
        });
    }

    public EditText getEditText() {
        return mEditText;
    }

    /**
     * The entered text, never null.
     */
    public String getText() {
        return mEditText.getText().toString();
    }

    public void setText(String text) {
        mEditText.setText(text);
        // Puts the cursor after the last character, so typing continues at the end.
        mEditText.setSelection(mEditText.length());
    }

    public void setHint(int resId) {
        mEditText.setHint(resId);
    }

    public void setHint(String hint) {
        mEditText.setHint(hint);
    }

    public void setInputType(int inputType) {
        mEditText.setInputType(inputType);
    }

    public void setMaxLength(int maxLength) {
        // Replaces every filter the EditText had with this single length filter.
        mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    public void setMaxLines(int maxLines) {
        mEditText.setMaxLines(maxLines);
    }

    public void addTextWatcher(TextWatcher watcher) {
        mEditText.addTextChangedListener(watcher);
    }

    /**
     * Views added here come after the clear button, so they sit at the right end of the row.
     */
    protected void addTrailingView(View view, LayoutParams params) {
        addView(view, params);
    }
}
