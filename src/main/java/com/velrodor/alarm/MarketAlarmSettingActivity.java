package com.velrodor.alarm;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.velrodor.alarm.view.MarketPriceAlarmEditText;
import com.velrodor.alarm.view.MarketPriceAlarmExpandView;
import com.velrodor.alarm.view.MarketPriceAlarmFreqView;
import com.velrodor.common.UPBaseActivity;
import com.znz.goldfinger.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import alarmdata.AlarmParam;
import app.alarm.PriceAlarm;
import app.hq.request.SearchHelper;
import app.quote.model.Session2;
import app.user.model.RightsInfo;
import app.util3.NumberFormatter;
import user.UserManager;

/**
 * Price alarm settings of one stock (route velrodor://alarm/setting?code=&setcode=&name=
 * &nowPrice=&changeRatio=&precise=): loads the user's alarm for the stock from the server, edits the
 * value of each alarm type and the expiry, and saves them with one subscription (or deletes the
 * stock's alarms when every type is switched off).
 */
public class MarketAlarmSettingActivity extends UPBaseActivity implements MarketPriceAlarmEditText.EditCallback {
    private static final int TYPE_PRICE_UP = 1;
    private static final int TYPE_PRICE_DOWN = 2;
    private static final int TYPE_RISE_RATIO = 3;
    private static final int TYPE_FALL_RATIO = 4;

    private String mUid;
    private String mCode;
    private int mMarket;
    private double mNowPrice;
    private int mPrecise = 2;
    private boolean mHadAlarm;

    private MarketPriceAlarmFreqView mFreqView;
    private final List<MarketPriceAlarmEditText> mRows = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.up_alarm_setting_activity);

        Uri uri = getIntent().getData();
        RightsInfo user = UserManager.getUser(this);
        mUid = user != null ? user.getUserId() : null;
        if (uri == null || TextUtils.isEmpty(uri.getQueryParameter("code")) || TextUtils.isEmpty(mUid)) {
            showToast(TextUtils.isEmpty(mUid) ? getString(R.string.alarm_need_login) : getString(R.string.alarm_load_failed));
            finish();
            return;
        }
        mCode = uri.getQueryParameter("code");
        mMarket = parseInt(uri.getQueryParameter("setcode"), 0);
        mNowPrice = parseDouble(uri.getQueryParameter("nowPrice"));
        mPrecise = parseInt(uri.getQueryParameter("precise"), 2);
        if (mPrecise <= 0) {
            // Opened before the stock's quote arrived: the code table holds its decimals.
            Session2 entry = SearchHelper.findFirst(this, mMarket, mCode);
            mPrecise = entry != null && entry.precision > 0 ? entry.precision : 2;
        }
        String name = uri.getQueryParameter("name");

        ((TextView) findViewById(R.id.alarm_setting_title)).setText(
                TextUtils.isEmpty(name) ? mCode : name + "(" + mCode + ")");
        if (mNowPrice > 0) {
            ((TextView) findViewById(R.id.alarm_setting_quote)).setText(
                    NumberFormatter.formatDecimal(mNowPrice, mPrecise) + "  "
                            + NumberFormatter.formatPercent(parseDouble(uri.getQueryParameter("changeRatio")), true));
        }
        findViewById(R.id.alarm_setting_back).setOnClickListener(v -> finish());
        findViewById(R.id.alarm_setting_save).setOnClickListener(v -> save());

        MarketPriceAlarmExpandView section = findViewById(R.id.alarm_setting_section);
        section.setTitle(getString(R.string.alarm_setting_section));
        addRow(section, TYPE_PRICE_UP, R.string.alarm_price_up, R.string.alarm_price_hint, "元");
        addRow(section, TYPE_PRICE_DOWN, R.string.alarm_price_down, R.string.alarm_price_hint, "元");
        addRow(section, TYPE_RISE_RATIO, R.string.alarm_rise_ratio, R.string.alarm_ratio_hint, "%");
        addRow(section, TYPE_FALL_RATIO, R.string.alarm_fall_ratio, R.string.alarm_ratio_hint, "%");
        mFreqView = findViewById(R.id.alarm_setting_freq_view);

        bind(null);
        load();
    }

    private void addRow(MarketPriceAlarmExpandView section, int type, int header, int hint, String unit) {
        MarketPriceAlarmEditText row = new MarketPriceAlarmEditText(this);
        row.setType(type);
        row.setHeaderText(header);
        row.setHintText(hint);
        row.setUnitText(unit);
        row.setCallback(this);
        section.addView(row);
        mRows.add(row);
    }

    private AlarmParam newParam() {
        return new AlarmParam(mUid).addStock(mMarket, mCode);
    }

    private void load() {
        showProgress();
        MarketAlarmManager.queryAlarmSubscriptions(this, newParam(), result -> {
            hideProgress();
            if (mIsDestroyed) {
                return;
            }
            if (!result.isSuccess()) {
                showToast(R.string.alarm_load_failed);
                return;
            }
            List<PriceAlarm> alarms = result.getAlarms();
            PriceAlarm alarm = alarms != null && !alarms.isEmpty() ? alarms.get(0) : null;
            mHadAlarm = alarm != null && !alarm.isEmpty();
            bind(alarm);
        });
    }

    private void bind(PriceAlarm alarm) {
        PriceAlarm data = alarm != null ? alarm : new PriceAlarm();
        data.alarmType = mPrecise;
        for (MarketPriceAlarmEditText row : mRows) {
            row.setData(data);
        }
        mFreqView.setExpire(data.isEmpty() || data.expireTime == 100 ? 0 : data.expireTime, false);
    }

    private void save() {
        Map<Integer, Double> values = new HashMap<>();
        for (MarketPriceAlarmEditText row : mRows) {
            row.dismissTips();
            if (row.isSwitchChecked() && row.hasValue()) {
                values.put(row.getType(), row.getValue());
            }
        }
        MarketAlarmManager.AlarmCallback callback = result -> {
            hideProgress();
            if (mIsDestroyed) {
                return;
            }
            if (result.isSuccess()) {
                showToast(R.string.alarm_save_success);
                finish();
            } else {
                showToast(R.string.alarm_save_failed);
            }
        };
        if (values.isEmpty()) {
            if (!mHadAlarm) {
                finish();
                return;
            }
            showProgress();
            MarketAlarmManager.deleteAlarms(this, newParam(), callback);
        } else {
            AlarmParam param = newParam();
            param.extra = values;
            param.expire = mFreqView.getExpire();
            showProgress();
            MarketAlarmManager.subscribeAlarmEx(this, param, callback);
        }
    }

    @Override
    public void onEditCheckedChanged(MarketPriceAlarmEditText v, boolean checked) {
        if (!checked) {
            v.setTipsText("");
        }
    }

    @Override
    public void onEditValueChanged(MarketPriceAlarmEditText v, Double value) {
        boolean priceType = v.getType() == TYPE_PRICE_UP || v.getType() == TYPE_PRICE_DOWN;
        if (!priceType || value == null || mNowPrice <= 0) {
            v.setTipsText("");
            return;
        }
        double ratio = (value - mNowPrice) * 100 / mNowPrice;
        v.setTipsText(String.format(Locale.CHINA, "较当前价%+.2f%%", ratio));
    }

    @Override
    protected void onDestroy() {
        for (MarketPriceAlarmEditText row : mRows) {
            row.dismissTips();
        }
        if (mFreqView != null) {
            mFreqView.dismissAll();
        }
        super.onDestroy();
    }

    private static int parseInt(String text, int def) {
        try {
            return TextUtils.isEmpty(text) ? def : Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static double parseDouble(String text) {
        try {
            return TextUtils.isEmpty(text) ? 0 : Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
