/*
 * A settings page with three switches: showing the lhb icon, a larger font, and switching the
 * index by click. initView looks up the switches, registers this fragment as their listener, then
 * calls initSetting to load the stored values. Each toggle is stored at once in onCheckedChanged.
 * The font toggle also sends an "ACTION_CHANGE_FONT_SIZE" broadcast. saveSettings sends the
 * general settings-changed broadcast only when the lhb switch ended up different from its value at
 * load time.
 */
package com.velrodor.market.setting;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.velrodor.base2.ui.widget.UPSwitchButton;
import com.velrodor.market.MarketLayoutIds;
import com.velrodor.market.MarketSettings;
import com.velrodor.market.MarketViewIds;

public class OtherSettingsFragment extends MarketTrendIndexListFragment implements UPSwitchButton.OnCheckedChangeListener,
        View.OnClickListener {

    /**
     * The lhb value read in initSetting, kept so saveSettings can tell whether the user changed
     * it.
     */
    private boolean mOrigLhbSetting;

    private UPSwitchButton mLhbSwitch;

    private UPSwitchButton mLargeFontSwitch;
    private SharedPreferences mSharedPreferences;

    private UPSwitchButton mClickSwitchIndex;

    /**
     * Must run only after initView has assigned the three switches and the preferences object,
     * because it dereferences all of them.
     */
    private void initSetting() {
        mOrigLhbSetting = MarketSettings.isShowLhbIcon(getContext());
        mLhbSwitch.setChecked(mOrigLhbSetting);

        mLargeFontSwitch.setChecked(mSharedPreferences.getBoolean("isLargerFont", false));

        mClickSwitchIndex.setChecked(MarketSettings.isCanClickSwitchIndex(getContext()));

    }

    public static OtherSettingsFragment newInstance() {
        return new OtherSettingsFragment();
    }

    @Override
    public int getFragmentLayoutId() {
        return MarketLayoutIds.otherSettingsFragment;
    }

    @Override
    public void initView(View contentView) {
        if (getContext() != null) {
            // The large-font flag lives in the private preferences file "AUTO_SIZE_NAME" under the
            // key "isLargerFont". The file is opened only when the fragment has a context.
            mSharedPreferences = getContext().getSharedPreferences("AUTO_SIZE_NAME", Context.MODE_PRIVATE);
        }
        mLhbSwitch = contentView.findViewById(MarketViewIds.lhbSwitch);
        mLhbSwitch.setOnCheckedChangeListener(this);
        mLargeFontSwitch = contentView.findViewById(MarketViewIds.largeFontSwitch);
        mLargeFontSwitch.setOnCheckedChangeListener(this);
        mClickSwitchIndex = contentView.findViewById(MarketViewIds.clickSwitchIndexSwitch);
        mClickSwitchIndex.setOnCheckedChangeListener(this);
        initSetting();

    }

    @Override
    public void onCheckedChanged(UPSwitchButton ub, boolean isChecked) {
        int id = ub.getId();
        if (id == MarketViewIds.lhbSwitch) {
            MarketSettings.setShowLhbIcon(getContext(), isChecked);
        } else if (id == MarketViewIds.largeFontSwitch) {
            // 保存大字体设置，并发广播通知字体变更
            if (null != mSharedPreferences) {
                mSharedPreferences.edit().putBoolean("isLargerFont", isChecked).apply();
            }
            // apply() updates the in-memory preferences at once, so this read already returns the
            // isChecked value just written. That value is what goes into the broadcast extra.
            boolean isLargerFont = mSharedPreferences.getBoolean("isLargerFont", false);
            Intent intent = new Intent("ACTION_CHANGE_FONT_SIZE");
            intent.putExtra("isLargerFont", isLargerFont);
            getContext().sendBroadcast(intent);
        } else if (id == MarketViewIds.clickSwitchIndexSwitch) {
            MarketSettings.setCanClickSwitchIndex(getContext(), isChecked);
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void saveSettings() {
        // Compares against the value at load time, not against each toggle. For example, loaded
        // true and now false sends the broadcast, while switching off and back on sends nothing.
        boolean lhbSettingChanged = (mOrigLhbSetting != mLhbSwitch.isChecked());
        if (lhbSettingChanged) {
            sendSettingChangedBroadcast();
        }
    }
}
