/*
 * Extends the account input row with a numeric code field and a send button after the clear
 * button. mCodeLength, 6 unless setMaxLength() changes it, backs isInputComplete().
 * startCountDown() owns a single CountDownTimer that disables and relabels the button until it
 * ends or the view leaves the window.
 */
package com.velrodor.user.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * SMS code input with a "get code" button. A click on the button is reported to this view's
 * click listener; after startCountDown() the button is disabled for 60 s while it counts down.
 */
public class UserSmsCodeView extends UserEditText {
    private static final int COUNT_DOWN_SECONDS = 60;
    private final TextView mSendView;
    private CountDownTimer mTimer;
    private int mCodeLength = 6;

    public UserSmsCodeView(Context context) {
        this(context, null);
    }

    public UserSmsCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        mSendView = new TextView(context);
        mSendView.setText("获取验证码");
        mSendView.setTextColor(0xFFE63A3A);
        mSendView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mSendView.setGravity(Gravity.CENTER);
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        mSendView.setPadding(padding, 0, padding, 0);
        addTrailingView(mSendView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        // Only the send button becomes clickable; the listener gets this view rather than the
        // button, and null removes the click handling.
        mSendView.setOnClickListener(listener == null ? null : v -> listener.onClick(UserSmsCodeView.this));
    }

    /**
     * The expected code length; the input accepts no more digits than this.
     */
    @Override
    public void setMaxLength(int maxLength) {
        mCodeLength = maxLength;
        mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    /**
     * Whether the full code has been entered.
     */
    public boolean isInputComplete() {
        // Uses >= because no length filter exists until setMaxLength() is called; with the default
        // 6, five digits give false and six or more give true.
        return mEditText.length() >= mCodeLength;
    }

    public void startCountDown() {
        // A running timer is cancelled first so two timers never update the button at once.
        if (mTimer != null) {
            mTimer.cancel();
        }
        mSendView.setEnabled(false);
        mSendView.setAlpha(0.5f);
        mTimer = new CountDownTimer(COUNT_DOWN_SECONDS * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds the remaining time up to whole seconds: 59,400 ms gives (59400 + 999) /
                // 1000 = 60, so the first tick shows 60 rather than 59.
                mSendView.setText((millisUntilFinished + 999) / 1000 + "s后重发");
            }

            @Override
            public void onFinish() {
                resetSendView();
            }
        };
        mTimer.start();
    }

    private void resetSendView() {
        mSendView.setEnabled(true);
        mSendView.setAlpha(1f);
        mSendView.setText("重新获取");
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops ticking once the view is gone and leaves the button enabled for a later attach;
        // with no timer running nothing changes.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
            resetSendView();
        }
    }
}
