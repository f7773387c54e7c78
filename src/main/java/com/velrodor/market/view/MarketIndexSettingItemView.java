/*
 * A numeric setting row that pairs a text field with a 0–100 seek bar mapped linearly onto
 * [minValue, maxValue]. Typing moves the bar and dragging the bar rewrites the text. The two flags
 * progressUpdating and textUpdating stop each side from echoing the change back to the other.
 * setValues must run after construction to fill in the range, labels and starting text. Losing
 * focus clamps the typed number into range, and getValidValue and isValueChanged report the result
 * to the screen that owns the row.
 */
package com.velrodor.market.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.velrodor.market.MarketLayoutIds;
import com.velrodor.market.ViewIds;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MarketIndexSettingItemView extends LinearLayout implements TextWatcher, SeekBar.OnSeekBarChangeListener, View.OnFocusChangeListener {
    public TextView titleView;
    public TextView subtitleView;
    private TextView minLabel;
    private TextView maxLabel;
    private SeekBar seekBar;
    public EditText valueInput;
    public int minValue;
    /**
     * defaultValue is the text that setValues puts in the field, while currentValue is the
     * baseline that isValueChanged compares against and the fallback clampInput uses when the text
     * does not parse.
     */
    public int defaultValue;
    public int currentValue;
    public int maxValue;
    /**
     * True while onProgressChanged writes the text, so afterTextChanged does not push that text
     * back into the bar; textUpdating guards the opposite direction.
     */
    private boolean progressUpdating;
    private boolean textUpdating;
    public TextChangeListener textChangeListener;
    /**
     * Set to true by getValidValue the first time it returns a new value, and not reset anywhere
     * in this class.
     */
    public boolean changed = false;

    public MarketIndexSettingItemView(Context context) {
        this(context, null);
    }

    public MarketIndexSettingItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // initViews is public and overridable, so a subclass's override is the one that runs here.
        initViews(context);
    }

    private void hideTitleIfEmpty() {
        if (TextUtils.isEmpty(titleView.getText())) {
            titleView.setVisibility(GONE);
        }
    }

    /**
     * Parses the field and falls back to currentValue when the text is empty or not a number, then
     * clamps. With min 5 and max 60, "80" becomes "60" and "2" becomes "5". The final setText goes
     * through afterTextChanged, which moves the bar to match.
     */
    private void clampInput() {
        int value = currentValue;
        try {
            value = Integer.parseInt(valueInput.getText().toString());
        } catch (NumberFormatException ignored) {
        }

        if (value < minValue) {
            value = minValue;
        } else if (value > maxValue) {
            value = maxValue;
        }
        valueInput.setText(String.valueOf(value));
    }

    private int valueToProgress(int value) {
        // Maps a value to bar progress with integer division. With min 5 and max 60, the value 33
        // gives 28*100/55 = 50. A value below min, or a range with no width, gives 0.
        return value < minValue ? 0 : (maxValue > minValue ? (value - minValue) * 100 / (maxValue - minValue) : 0);
    }

    private int progressToValue(int progress) {
        // The reverse mapping is lossy: with min 5 and max 60, progress 50 gives 50*55/100+5 = 32,
        // not 33. This is why text-driven bar moves must not write back to the text.
        return progress * (maxValue - minValue) / 100 + minValue;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Raised before setProgress so that onProgressChanged, fired by that call, leaves the
        // user's text as typed.
        textUpdating = true;
        String text = editable.toString();
        if (!progressUpdating) {
            // isNumeric accepts only digits, so text such as "-3" or letters sends the bar to 0.
            if (!TextUtils.isEmpty(text) && isNumeric(text)) {
                seekBar.setProgress(valueToProgress(Integer.valueOf(text)));
            } else {
                seekBar.setProgress(0);
            }
        }
        textUpdating = false;

        // Fires for every text change, including those made by setValues, updateView and bar
        // drags.
        if (textChangeListener != null) {
            textChangeListener.OnTextChange(isValueChanged());
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    public void updateView() {
        // The text is set first; the explicit setProgress then places the bar from the same value.
        valueInput.setText(String.valueOf(currentValue));
        seekBar.setProgress(valueToProgress(currentValue));
    }

    /**
     * The range fields are assigned before setText, because the afterTextChanged triggered by
     * setText computes progress from minValue and maxValue. The field shows defaultValue, not
     * currentValue.
     */
    public void setValues(String title, int defaultValue, int currentValue, String subTitle, int minValue, int maxValue) {
        this.defaultValue = defaultValue;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.currentValue = currentValue;
        titleView.setText(title);
        subtitleView.setText(subTitle);
        minLabel.setText(String.valueOf(minValue));
        maxLabel.setText(String.valueOf(maxValue));
        valueInput.setText(String.valueOf(defaultValue));
        // The filter's lower bound is 0, not minValue, so a number below minValue can be typed and
        // is raised to minValue by clampInput when focus leaves.
        valueInput.setFilters(new InputFilter[]{new IntRangeInputFilter(0, this.maxValue)});
        seekBar.setMax(100);
        seekBar.setProgress(valueToProgress(defaultValue));
        hideTitleIfEmpty();
    }


    public void initViews(Context context) {
        // Inflated with attachToRoot true, so the layout's views become children of this
        // LinearLayout and are looked up through it.
        View view = LayoutInflater.from(context).inflate(MarketLayoutIds.indexSettingItem, this, true);
        titleView = (TextView) view.findViewById(ViewIds.settingTitle);
        subtitleView = (TextView) view.findViewById(ViewIds.settingSubtitle);
        minLabel = (TextView) view.findViewById(ViewIds.settingMinLabel);
        maxLabel = (TextView) view.findViewById(ViewIds.settingMaxLabel);
        valueInput = (EditText) view.findViewById(ViewIds.settingInput);
        valueInput.addTextChangedListener(this);
        valueInput.setOnFocusChangeListener(this);

        seekBar = (SeekBar) view.findViewById(ViewIds.settingSeekBar);
        seekBar.setOnSeekBarChangeListener(this);
    }

    public boolean getChange() {
        return changed;
    }

    /**
     * Returns 0 when the text is empty, non-numeric or equal to defaultValue; otherwise returns
     * the value clamped into range. For example, with default 20 and min 5, "20" gives 0, while
     * "3" gives 5 and sets changed.
     */
    public int getValidValue() {
        String text = valueInput.getText().toString();
        if (!TextUtils.isEmpty(text) && isNumeric(text) && !TextUtils.equals(String.valueOf(defaultValue), text)) {
            changed = true;
            int value = Integer.valueOf(text);
            if (value < minValue) {
                return minValue;
            } else if (value > maxValue) {
                return maxValue;

            } else {
                return value;
            }
        }
        return 0;
    }


    public boolean isValueChanged() {
        // Compares against currentValue rather than defaultValue; empty text counts as unchanged.
        return !TextUtils.isEmpty(valueInput.getText()) && !TextUtils.equals(valueInput.getText(), String.valueOf(currentValue));
    }

    public boolean isNumeric(String str) {
        // matches() needs the whole string to be digits, and the empty string also matches, which
        // is why callers test isEmpty first.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        if (isNum.matches()) {
            return true;
        } else {
            return false;
        }
    }

    public void unbindTextWatcher() {
        // After this call, typing no longer moves the bar or notifies textChangeListener.
        valueInput.removeTextChangedListener(this);
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        int id = view.getId();
        if (id == com.velrodor.market.ViewIds.settingInput) {
            if (!hasFocus) {
                // Clamping runs only when focus leaves, so out-of-range text can stay in the field
                // while the user is still typing.
                clampInput();
            }
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int value, boolean fromUser) {
        // Called for user drags and for programmatic setProgress alike; the flag pair keeps the
        // two widgets from updating each other in a loop.
        progressUpdating = true;
        if (!textUpdating) {
            valueInput.setText(progressToValue(value) + "");
        }
        progressUpdating = false;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    public void setTextChangeListener(TextChangeListener listener) {
        this.textChangeListener = listener;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Keeps the cursor at the end after every change, including programmatic setText.
        valueInput.setSelection(valueInput.getText().length());
    }

    public interface TextChangeListener {
        /**
         * Receives the result of isValueChanged after each change.
         */
        void OnTextChange(boolean changed);
    }
}
