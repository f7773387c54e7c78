/*
 * One row of a price alarm form: a header, a numeric field with a trailing unit label, and a
 * switch that turns this alarm type on or off. setType picks which value of a PriceAlarm the row
 * edits, and setData then records the starting switch state and text, which isValidChange later
 * compares against. Input filters limit what can be typed, while the focus and text watchers keep
 * the switch in step with the field. The EditCallback hears each value change and each switch
 * toggle made through the listener, and a popup under the field shows tips only while the field
 * has text and focus.
 */
package com.velrodor.alarm.view;

import android.content.Context;
import android.graphics.Rect;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.velrodor.base2.ui.widget.UPSwitchButton;
import com.velrodor.common.util.AndroidUtils;

import app.alarm.PriceAlarm;
import app.util3.NumberFormatter;

import res.AlarmLayoutIds;
import res.AlarmResIds;
import res.DimenResIds;

public class MarketPriceAlarmEditText extends LinearLayout implements View.OnFocusChangeListener,
        TextWatcher, UPSwitchButton.OnCheckedChangeListener {

    /**
     * Alarm type key passed to PriceAlarm.getValue; set it with setType before setData, since
     * setData reads it.
     */
    private int type;
    /**
     * Text snapshot used by isTextChanged; null when there is no starting value, and replaced with
     * the reformatted text whenever the field loses focus holding a number.
     */
    private String initialText;
    /**
     * Switch state at setData time; isStateChanged compares the live switch against it.
     */
    private boolean initialChecked;
    private PriceAlarm data;

    private TextView headerView;
    private View divider;
    private EditText editText;
    private TextView unitView;
    private UPSwitchButton switchButton;
    private int unitMargin;

    /**
     * Digits allowed after the decimal point, enforced by PriceInputFilter and used when
     * formatting; setData changes it per type.
     */
    private int decimalPlaces = 2;
    /**
     * Upper bound that PriceInputFilter checks as characters are typed; the default lets any
     * finite value through.
     */
    private double maxValue = Double.MAX_VALUE;

    /**
     * Reused on each text change to measure the width of the typed text.
     */
    private Rect textBounds = new Rect();

    private TextView tipsView;
    private PopupWindow tipsPopup;

    private EditCallback callback;


    public MarketPriceAlarmEditText(Context context) {
        this(context, null);
    }

    public MarketPriceAlarmEditText(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarketPriceAlarmEditText(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER_VERTICAL);
        setOrientation(HORIZONTAL);
        setFocusable(true);
        setFocusableInTouchMode(true);

        LayoutInflater.from(context).inflate(AlarmLayoutIds.g, this);
        headerView = findViewById(AlarmResIds.f);
        divider = findViewById(AlarmResIds.c);
        editText = findViewById(AlarmResIds.b);
        unitView = findViewById(AlarmResIds.e);
        switchButton = findViewById(AlarmResIds.i);

        tipsView = (TextView) LayoutInflater.from(context).inflate(AlarmLayoutIds.o, null);
        tipsPopup = new PopupWindow(tipsView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        editText.setOnFocusChangeListener(this);
        editText.addTextChangedListener(this);
        // The price filter runs first, then the eight-character cap, so an entry must pass the max
        // and decimal checks and also fit in eight characters.
        editText.setFilters(new InputFilter[]{new PriceInputFilter(), new InputFilter.LengthFilter(8)});

        switchButton.setOnCheckedChangeListener(this);

        unitMargin = context.getResources().getDimensionPixelSize(DimenResIds.c);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is forced to a fixed dimension whatever the parent asks; width is measured as
        // usual.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(getResources().getDimensionPixelSize(DimenResIds.d), MeasureSpec.EXACTLY));
    }

    public void setData(PriceAlarm data) {
        this.data = data;

        if (data == null) {
            initialChecked = false;
            initialText = null;
        } else {
            Double alarmValue = data.getValue(type);
            initialChecked = alarmValue != null;

            // Types 60, 3 and 4 always use two decimals; any other type takes its decimal count
            // from the alarm's alarmType field.
            if (type == 60
                    || type == 3
                    || type == 4) {
                decimalPlaces = 2;
            } else {
                decimalPlaces = this.data.alarmType;
            }

            initialText = alarmValue == null ? null : NumberFormatter.formatDecimal(alarmValue, decimalPlaces);
        }

        setChecked(initialChecked);

        // The field is filled only when empty, so text the user already typed survives a later
        // setData call.
        if (TextUtils.isEmpty(editText.getText())) {
            editText.setText(initialText);
            String tempText = editText.getText().toString();
            // If the formatted text ends with a dot, such as "12.", the dot is removed and
            // initialText is set to the shorter text, so the snapshot and the field agree.
            if (!TextUtils.isEmpty(tempText) && tempText.endsWith(".")) {
                initialText = tempText.substring(0, tempText.length() - 1);
                editText.setText(initialText);
            }
        }
    }

    /**
     * Decides whether the row holds a change worth saving. If the switch was flipped, turning it
     * off is valid and turning it on needs a parseable number; if not flipped, only an on switch
     * with new, parseable text counts. Example: started off, now on with "5.2" gives true; started
     * on with "5.2" and still on with "5.2" gives false.
     */
    public boolean isValidChange() {
        if (isStateChanged()) {
            return !isSwitchChecked() || hasValue();
        } else {
            return isSwitchChecked() && isTextChanged() && hasValue();
        }
    }

    public boolean isStateChanged() {
        return initialChecked != switchButton.isChecked();
    }

    public boolean isSwitchChecked() {
        return switchButton.isChecked();
    }

    public String getEditText() {
        return editText.getText().toString();
    }

    public int getType() {
        return type;
    }

    public double getInitialValue() {
        if (data == null) {
            return 0D;
        }
        return data.getValue(type);
    }

    public Double getValue() {
        if (!TextUtils.isEmpty(editText.getText())) {
            try {
                return Double.parseDouble(editText.getText().toString());
            } catch (Exception e) {
                // Ignore
            }
        }
        return null;
    }

    public boolean isInitiallyChecked() {
        return initialChecked;
    }

    /**
     * Compares as text, so "5" and "5.00" count as different.
     */
    public boolean isTextChanged() {
        return !TextUtils.equals(initialText, editText.getText());
    }

    @Override
    public boolean hasFocus() {
        return editText.hasFocus();
    }

    /**
     * Distance in pixels from the divider's bottom edge to this row's bottom; meaningful only
     * after layout.
     */
    public int getCanScrollOffset() {
        return getHeight() - divider.getBottom();
    }

    /**
     * The listener is removed around the change, so these programmatic toggles neither show or
     * hide the keyboard nor reach the callback.
     */
    private void setChecked(boolean checked) {
        switchButton.setOnCheckedChangeListener(null);
        switchButton.setChecked(checked);
        Log.e("mChecked", type + "," + checked + "----," + headerView.getText().toString());
        Log.w("mChecked", "mSwitch.isChecked()==" + switchButton.isChecked());
        switchButton.setOnCheckedChangeListener(this);
    }

    public boolean hasValue() {
        return getValue() != null;
    }

    public void setCallback(EditCallback callback) {
        this.callback = callback;
    }

    public void setHeaderText(int resId) {
        headerView.setText(resId);
    }

    public void setTextColor(int color) {
        editText.setTextColor(color);
        unitView.setTextColor(color);
    }

    public void setHintText(int resId) {
        editText.setHint(resId);
    }

    public void setUnitText(String unit) {
        unitView.setText(unit);
    }

    /**
     * Shows the text in a popup below the field only when the field has text, the message is
     * non-empty, the field has focus and the view is attached to a window; an empty message or
     * empty field dismisses it.
     */
    public void setTipsText(String text) {
        if (!TextUtils.isEmpty(editText.getText())) {
            tipsView.setText(text);
            if (TextUtils.isEmpty(text)) {
                tipsPopup.dismiss();
            } else {
                if (editText.hasFocus() && getWindowToken() != null) {
                    tipsPopup.showAsDropDown(editText);
                }
            }
        } else {
            tipsPopup.dismiss();
        }
    }

    public void dismissTips() {
        if (tipsPopup != null && tipsPopup.isShowing()) {
            tipsPopup.dismiss();
        }
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setMaxValue(double maxValue) {
        this.maxValue = maxValue;
    }

    /**
     * Like getValue but returns 0 for empty or unparseable text, so the filter can compare a
     * partial entry such as "." against maxValue.
     */
    private double parseValue(CharSequence valueText) {
        if (!TextUtils.isEmpty(valueText)) {
            try {
                return Double.parseDouble(valueText.toString());
            } catch (Exception e) {
                // Ignore
            }
        }
        return 0D;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Gaining focus turns the switch on silently and puts the cursor at the end.
        if (hasFocus) {
            setChecked(true);
            editText.setSelection(editText.getText().length());
        } else {
            // Losing focus with no parseable number turns the switch off; otherwise the text is
            // rewritten to decimalPlaces digits and becomes the new snapshot.
            if (getValue() == null) {
                setChecked(false);
            } else {
                initialText = NumberFormatter.formatDecimal(getValue(), decimalPlaces);
                editText.setText(initialText);
                String result = editText.getText().toString();

                if(!TextUtils.isEmpty(result) && result.endsWith(".")){
                    initialText = result.substring(0,result.length()-1);
                    editText.setText(initialText);
                }
            }
            setTipsText("");
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        boolean empty = TextUtils.isEmpty(s);
        // The unit label is shown only next to typed text.
        unitView.setVisibility(empty ? GONE : VISIBLE);
        if (empty) {
            setTipsText("");
            // An emptied field also turns the switch off, without the callback's switch event.
            if (getValue() == null) {
                setChecked(false);
            }
        } else if (!TextUtils.isEmpty(unitView.getText())) {
            // Places the unit just after the drawn text: its left margin is the text's right bound
            // plus unitMargin, so 60 px of text and a 4 px margin put it at 64 px. The cast
            // requires the unit label's parent to be a RelativeLayout.
            editText.getPaint().getTextBounds(s.toString(), 0, s.length(), textBounds);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) unitView.getLayoutParams();
            lp.leftMargin = textBounds.right + unitMargin;
            unitView.setLayoutParams(lp);
        }

        if (callback != null) {
            // Reports the parsed value, or null for empty or unparseable text, after every edit
            // including programmatic setText calls.
            callback.onEditValueChanged(this, getValue());
        }
    }

    @Override
    public void onCheckedChanged(UPSwitchButton view, boolean isChecked) {
        Context context = getContext();
        // Switching on shows the keyboard for the field, switching off hides it, and the new state
        // is then forwarded to the callback.
        if (isChecked) {
            AndroidUtils.showSoftInput(context, editText);
        } else {
            AndroidUtils.hideSoftInputFor(context, editText);
        }
        if (callback != null) {
            callback.onEditCheckedChanged(this, isChecked);
        }
        Log.e("mChecked", view.getId() + "====" + headerView.getText().toString() + "onCheckedChanged " + isChecked);
    }

    public interface EditCallback {
        void onEditCheckedChanged(MarketPriceAlarmEditText v, boolean checked);

        void onEditValueChanged(MarketPriceAlarmEditText v, Double value);
    }

    /**
     * Returning null keeps the typed text as is; returning a shorter sequence or "" replaces it.
     */
    private class PriceInputFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            CharSequence result = null;

            // A lone "." typed into an empty field becomes "0.".
            if (TextUtils.equals(".", source) && TextUtils.isEmpty(dest)) {
                result = "0.";
            }

            StringBuilder sb = new StringBuilder(dest);

            // Inserts the typed characters one at a time into a copy of the current text and stops
            // at the first one that pushes the value past maxValue, keeping only the characters
            // before it. Example: with maxValue 100 and text "10", typing "5" makes "105", so the
            // input becomes "" and is dropped.
            for (int i = start, pos = dstart; i < end; i++, pos++) {
                sb.insert(pos, source.charAt(i));
                if (parseValue(sb) > maxValue) {
                    result = source.subSequence(start, i);
                    break;
                }
                if (pos + 1 > dend) {
                    break;
                }
            }

            if (result == null) {
                int dotIndex = sb.indexOf(".");
                // Rejects the whole input when it would leave more than decimalPlaces digits after
                // the dot; with two places, typing "5" after "12.34" gives "12.345" and is
                // dropped. This check is skipped once the "0." or max rule has set a result.
                if (dotIndex >= 0 && (sb.length() - (dotIndex + 1)) > decimalPlaces) {
                    result = "";
                }
            }
            return result;
        }
    }

}
