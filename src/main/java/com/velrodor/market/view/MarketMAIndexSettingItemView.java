/*
 * A variant of the numeric setting row that swaps the seek bar and min/max labels for an on/off
 * switch. It inflates its own layout and finds only the title, subtitle, input and switch. Its
 * change test combines the text comparison with the switch's state, and the same
 * TextChangeListener is notified on both text edits and switch toggles. The parent's focus
 * handling still clamps the typed number when the field loses focus.
 */
package com.velrodor.market.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.velrodor.base2.ui.widget.UPSwitchButton;
import com.velrodor.market.MarketLayoutIds;
import com.velrodor.market.ViewIds;

public class MarketMAIndexSettingItemView extends MarketIndexSettingItemView implements UPSwitchButton.OnCheckedChangeListener {
    private UPSwitchButton switchButton;
    /**
     * The baseline for the switch in isValueChanged. setValues takes it from currentSwitchChecked,
     * while the switch itself is shown in the initialSwitchChecked state.
     */
    private boolean initialSwitchState;

    public MarketMAIndexSettingItemView(Context context) {
        this(context, null);
    }

    public MarketMAIndexSettingItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    /**
     * The parent's version is private, so this class keeps its own copy for use in its setValues.
     */
    private void hideTitleIfEmpty() {
        if (TextUtils.isEmpty(titleView.getText())) {
            titleView.setVisibility(GONE);
        }
    }


    @Override
    public void afterTextChanged(Editable editable) {
        if (textChangeListener != null) {
            textChangeListener.OnTextChange(isValueChanged());
        }
    }

    @Override
    public void updateView() {
        // Resets the field to currentValue and the switch to its baseline, leaving nothing
        // reported as changed.
        valueInput.setText(String.valueOf(currentValue));
        switchButton.setChecked(initialSwitchState);
    }


    @Override
    public void initViews(Context context) {
        View view = LayoutInflater.from(context).inflate(MarketLayoutIds.maIndexSettingItem, this, true);
        titleView = (TextView) view.findViewById(ViewIds.settingTitle);
        subtitleView = (TextView) view.findViewById(ViewIds.settingSubtitle);
        valueInput = (EditText) view.findViewById(ViewIds.settingInput);
        valueInput.addTextChangedListener(this);
        valueInput.setOnFocusChangeListener(this);

        switchButton = (UPSwitchButton) view.findViewById(ViewIds.settingSwitch);
        switchButton.setOnCheckedChangeListener(this);
    }

    @Override
    public boolean getChange() {
        return changed;
    }

    @Override
    public int getValidValue() {
        String text = valueInput.getText().toString();
        // Same rule as the parent: returns 0 for empty, non-numeric or default text, otherwise the
        // value clamped into [minValue, maxValue].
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


    @Override
    public boolean isValueChanged() {
        // Reports a change when the text differs from currentValue or the switch differs from its
        // baseline, so toggling alone is enough.
        return (!TextUtils.isEmpty(valueInput.getText()) && !TextUtils.equals(valueInput.getText(), String.valueOf(currentValue))) || switchButton.isChecked() != initialSwitchState;
    }

    /**
     * The switch has two inputs: initialSwitchChecked sets what is displayed and
     * currentSwitchChecked sets the comparison baseline.
     */
    public void setValues(String title, int defaultValue, int currentValue, String subTitle, int minValue, int maxValue, boolean initialSwitchChecked, boolean currentSwitchChecked) {
        this.defaultValue = defaultValue;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.currentValue = currentValue;
        this.initialSwitchState = currentSwitchChecked;
        titleView.setText(title);
        subtitleView.setText(subTitle);
        switchButton.setChecked(initialSwitchChecked);
        valueInput.setText(String.valueOf(defaultValue));
        // As in the parent, the lower bound is 0, so values below minValue can be typed and are
        // clamped when focus leaves.
        valueInput.setFilters(new InputFilter[]{new IntRangeInputFilter(0, this.maxValue)});
        hideTitleIfEmpty();
    }


    public boolean isSwitchChecked() {
        return switchButton.isChecked();
    }

    @Override
    public void onCheckedChanged(UPSwitchButton switchView, boolean isChecked) {
        // A switch toggle goes through the same text-change callback, carrying the combined
        // changed state.
        if (textChangeListener != null) {
            textChangeListener.OnTextChange(isValueChanged());
        }
    }
}
