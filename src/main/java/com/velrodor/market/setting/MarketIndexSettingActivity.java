/*
 * Shows an editing screen for the periods of one chart indicator and writes the edited values back
 * through IndicatorSettingsStore. The indicator is chosen by the code of the MarketSettingItem
 * passed in the launching intent. onCreate reads the intent extras and fixes the orientation, then
 * initView fills the title bar and calls initSettingItem. That method loads the stored settings
 * for the code, inflates a matching layout and collects its input rows into mItemViews, in an
 * order that setIndexParams later reads back by position. Each row reports edits through
 * OnTextChange, which toggles the reset button, and leaving through the back button or back key
 * runs setResultAndFinish, which saves, may broadcast and returns whether anything changed.
 */
package com.velrodor.market.setting;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.text.HtmlCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.velrodor.common.UPBaseActivity;
import com.velrodor.market.MarketColors;
import com.velrodor.market.MarketLayoutIds;
import com.velrodor.market.MarketStringRes;
import com.velrodor.market.MarketViewIds;
import com.velrodor.market.view.MarketIndexSettingItemView;
import com.velrodor.market.view.MarketMAIndexSettingItemView;

import java.util.ArrayList;
import java.util.List;

import app.chart2.IndicatorSettingsStore;

import app.indexchart.IndexManager;

/**
 * Activity that acts as its own click listener for the title bar buttons and as the text change
 * listener of every input row it creates.
 */
public class MarketIndexSettingActivity extends UPBaseActivity implements View.OnClickListener, MarketIndexSettingItemView.TextChangeListener {
    /**
     * Indicator being edited, read from the "index" parcelable extra; it can be null when the
     * extra is absent, and initView and setIndexParams both stop early in that case.
     */
    private MarketSettingItem mIndex;

    private LayoutInflater mInflater;
    private FrameLayout mSettingContainer;
    private TextView mRightBtn;
    /**
     * Input rows of the current layout, in on-screen order; index 0 is the first row, and
     * setIndexParams maps each index to a fixed field of the settings object, so the add order in
     * initSettingItem must stay in step with it.
     */
    private List<MarketIndexSettingItemView> mItemViews = new ArrayList<>();

    /**
     * Set from the "send_broadcast" extra; when false, no local broadcast is sent even if values
     * changed.
     */
    private boolean mSendBroadcast = false;

    /**
     * Settings objects loaded by initSettingItem; only the one matching mIndex.code is assigned,
     * and setIndexParams writes into that same instance before saving it. Some field names differ
     * from the settings type they hold, so follow the type, not the name.
     */
    private IndicatorSettingsStore.MacdSettings macdPeriod;
    private IndicatorSettingsStore.MaSettings maPeriod;
    private IndicatorSettingsStore.BollSettings bollPeriod;
    private IndicatorSettingsStore.KdjSettings kdjPeriod;
    private IndicatorSettingsStore.RsiSettings rsiPeriod;
    private IndicatorSettingsStore.BiasSettings biasPeriod;
    private IndicatorSettingsStore.DmaSettings vrPeriod;
    private IndicatorSettingsStore.ObvSettings obvPeriod;
    private IndicatorSettingsStore.WrSettings dmaPeriod;
    private IndicatorSettingsStore.CciSettings cciPeriod;
    private IndicatorSettingsStore.RocSettings wrPeriod;
    private IndicatorSettingsStore.MfiSettings crPeriod;

    /**
     * Drawable id for an optional sample picture from the "image_sample" extra; -1 means no
     * picture, and the image view is left untouched.
     */
    private int mSampleImgId = -1;

    /**
     * Title comes from IndexManager, keyed only by the indicator code, so two items with the same
     * code get the same title.
     */
    private String getTitleText() {
        return IndexManager.getIndexName(this, mIndex.code);
    }

    /**
     * Builds the input rows for mIndex.code: it creates the settings object from the store (keyed
     * by locked, position, code and checked), inflates the layout for that indicator, fills each
     * row with the stored period, adds the rows to mItemViews and reveals the reset button. A code
     * not listed in the switch leaves the container empty, mItemViews empty and the reset button
     * hidden.
     */
    private void initSettingItem() {
        String titleText;
        String subtitleText;
        String unitText;
        View vItem;
        String maUnitText = getString(MarketStringRes.index_setting_ma_unit);
        String commonUnitText = getString(MarketStringRes.index_setting_unit);
        mInflater = LayoutInflater.from(this);
        mSettingContainer = (FrameLayout) findViewById(MarketViewIds.index_setting_container);
        // Clearing both the container and the list first keeps a repeated call from stacking old
        // rows or leaving stale entries that setIndexParams would read.
        mSettingContainer.removeAllViews();
        mItemViews.clear();
        switch (mIndex.code) {
            // The five-row MA layout uses rows with an extra on/off switch; the first three calls
            // pass true and the last two false as the final argument, and setIndexParams casts
            // every row back to MarketMAIndexSettingItemView, which holds because only such rows
            // are added here.
            case 2: // MA with switches
                maPeriod = IndicatorSettingsStore.createMaSettings(this, mIndex.locked, mIndex.position, mIndex.code, mIndex.checked);
                // Inflating with a null parent returns the layout's root view, which is then
                // attached to the container by addView below.
                vItem = mInflater.inflate(MarketLayoutIds.market_index_setting_ma, null);
                MarketMAIndexSettingItemView vMa1 = vItem.findViewById(MarketViewIds.index_setting_item1);
                vMa1.setValues("", maPeriod.ma1Period, 5, maUnitText, 1, 250, maPeriod.ma1Enabled, true);
                MarketMAIndexSettingItemView vMa2 = vItem.findViewById(MarketViewIds.index_setting_item2);
                vMa2.setValues("", maPeriod.ma2Period, 10, maUnitText, 1, 250, maPeriod.ma2Enabled, true);
                MarketMAIndexSettingItemView vMa3 = vItem.findViewById(MarketViewIds.index_setting_item3);
                vMa3.setValues("", maPeriod.ma3Period, 20, maUnitText, 1, 250, maPeriod.ma3Enabled, true);
                MarketMAIndexSettingItemView vMa4 = vItem.findViewById(MarketViewIds.index_setting_item4);
                vMa4.setValues("", maPeriod.ma4Period, 40, maUnitText, 1, 250, maPeriod.ma4Enabled, false);
                MarketMAIndexSettingItemView vMa5 = vItem.findViewById(MarketViewIds.index_setting_item5);
                vMa5.setValues("", maPeriod.ma5Period, 60, maUnitText, 1, 250, maPeriod.ma5Enabled, false);
                mItemViews.add(vMa1);
                mItemViews.add(vMa2);
                mItemViews.add(vMa3);
                mItemViews.add(vMa4);
                mItemViews.add(vMa5);
                mSettingContainer.addView(vItem);
                mRightBtn.setVisibility(View.VISIBLE);
                break;
            // The three-row MA variant is only editable when the item is checked; otherwise it
            // returns before any row is added, so the reset button stays hidden and no text
            // listener is attached.
            case 101: // MA, three periods, only when checked
                if (!mIndex.checked) {
                    return;
                }
                // Passes true instead of mIndex.checked, since this branch is only reached when
                // checked is already true.
                maPeriod = IndicatorSettingsStore.createMaSettings(this, mIndex.locked, mIndex.position, mIndex.code, true);
                vItem = mInflater.inflate(MarketLayoutIds.market_index_setting_ma_basic, null);
                MarketIndexSettingItemView vMaLine1 = vItem.findViewById(MarketViewIds.index_setting_item1);
                vMaLine1.setValues("", maPeriod.ma1Period, 5, maUnitText, 1, 250);
                MarketIndexSettingItemView vMaLine2 = vItem.findViewById(MarketViewIds.index_setting_item2);
                vMaLine2.setValues("", maPeriod.ma2Period, 10, maUnitText, 1, 250);
                MarketIndexSettingItemView vMaLine3 = vItem.findViewById(MarketViewIds.index_setting_item3);
                vMaLine3.setValues("", maPeriod.ma3Period, 20, maUnitText, 1, 250);
                mItemViews.add(vMaLine1);
                mItemViews.add(vMaLine2);
                mItemViews.add(vMaLine3);
                mSettingContainer.addView(vItem);
                mRightBtn.setVisibility(View.VISIBLE);
                break;
            case 3: // BOLL
                bollPeriod = IndicatorSettingsStore.createBollSettings(this, mIndex.locked, mIndex.position, mIndex.code, mIndex.checked);
                vItem = mInflater.inflate(MarketLayoutIds.market_index_setting_boll, null);
                MarketIndexSettingItemView vBoll = vItem.findViewById(MarketViewIds.index_setting_item1);
                vBoll.setValues(getString(MarketStringRes.index_setting_boll_label), bollPeriod.period, 20, commonUnitText, 5, 100);
                mItemViews.add(vBoll);
                mSettingContainer.addView(vItem);
                mRightBtn.setVisibility(View.VISIBLE);
                break;
            // Codes 15 and 102 share the MACD layout and the same three settings fields; 102 only
            // swaps the unit, title and subtitle strings, as the block below shows.
            case 15: // MACD
            case 102:
                unitText = getString(MarketStringRes.index_setting_macd_unit);
                titleText = getString(MarketStringRes.index_setting_macd_title);
                subtitleText = getString(MarketStringRes.index_setting_macd_subtitle);
                if (mIndex.code == 102) {
                    unitText = commonUnitText;
                    titleText = getString(MarketStringRes.index_setting_variant_title);
                    subtitleText = getString(MarketStringRes.index_setting_variant_subtitle);
                }
                macdPeriod = IndicatorSettingsStore.createMacdSettings(this, mIndex.locked, mIndex.position, mIndex.code, mIndex.checked);
                vItem = mInflater.inflate(MarketLayoutIds.market_index_setting_macd, null);
                MarketIndexSettingItemView vMacd1 = vItem.findViewById(MarketViewIds.index_setting_item1);
                // Rows map to fastPeriod, slowPeriod and signalPeriod in that order, which matches
                // indexes 0, 1 and 2 in setIndexParams.
                vMacd1.setValues(getString(MarketStringRes.index_setting_short), macdPeriod.fastPeriod, 12, unitText, 5, 40);
                MarketIndexSettingItemView vMacd2 = vItem.findViewById(MarketViewIds.index_setting_item2);
                vMacd2.setValues(getString(MarketStringRes.index_setting_long), macdPeriod.slowPeriod, 26, unitText, 10, 100);
                MarketIndexSettingItemView vMacd3 = vItem.findViewById(MarketViewIds.index_setting_item3);
                vMacd3.setValues("M", macdPeriod.signalPeriod, 9, unitText, 2, 40);
                TextView mTvTitle = (TextView) vItem.findViewById(MarketViewIds.index_setting_title);
                TextView mTvSubTitle = (TextView) vItem.findViewById(MarketViewIds.index_setting_subtitle);
                mTvTitle.setText(titleText);
                mTvSubTitle.setText(subtitleText);
                mItemViews.add(vMacd1);
                mItemViews.add(vMacd2);
                mItemViews.add(vMacd3);
                mSettingContainer.addView(vItem);
                mRightBtn.setVisibility(View.VISIBLE);
                break;
            // KDJ, RSI and the other multi-row cases follow the same pattern: three rows in a
            // shared or specific layout, each fed one stored field, added in the order
            // setIndexParams expects.
            case 103: // KDJ
                kdjPeriod = IndicatorSettingsStore.createKdjSettings(this, mIndex.locked, mIndex.position, mIndex.code, mIndex.checked);
                vItem = mInflater.inflate(MarketLayoutIds.market_index_setting_triple, null);
                MarketIndexSettingItemView vKdj1 = vItem.findViewById(MarketViewIds.index_setting_item1);
                vKdj1.setValues("", kdjPeriod.kPeriod, 9, commonUnitText, 1, 100);
                MarketIndexSettingItemView vKdj2 = vItem.findViewById(MarketViewIds.index_setting_item2);
                vKdj2.setValues("", kdjPeriod.dPeriod, 3, commonUnitText, 2, 40);
                MarketIndexSettingItemView vKdj3 = vItem.findViewById(MarketViewIds.index_setting_item3);
                vKdj3.setValues("", kdjPeriod.jPeriod, 3, commonUnitText, 2, 40);
                mItemViews.add(vKdj1);
                mItemViews.add(vKdj2);
                mItemViews.add(vKdj3);
                mSettingContainer.addView(vItem);
                mRightBtn.setVisibility(View.VISIBLE);
                break;
            case 104: // RSI
                rsiPeriod = IndicatorSettingsStore.createRsiSettings(this, mIndex.locked, mIndex.position, mIndex.code, mIndex.checked);
                vItem = mInflater.inflate(MarketLayoutIds.market_index_setting_triple, null);
                MarketIndexSettingItemView vRsi1 = vItem.findViewById(MarketViewIds.index_setting_item1);
                vRsi1.setValues("", rsiPeriod.shortPeriod, 6, commonUnitText, 2, 100);
                MarketIndexSettingItemView vRsi2 = vItem.findViewById(MarketViewIds.index_setting_item2);
                vRsi2.setValues("", rsiPeriod.midPeriod, 12, commonUnitText, 2, 100);
                MarketIndexSettingItemView vRsi3 = vItem.findViewById(MarketViewIds.index_setting_item3);
                vRsi3.setValues("", rsiPeriod.longPeriod, 24, commonUnitText, 2, 100);
                mItemViews.add(vRsi1);
                mItemViews.add(vRsi2);
                mItemViews.add(vRsi3);
                mSettingContainer.addView(vItem);
                mRightBtn.setVisibility(View.VISIBLE);
                break;
            case 108: // BIAS
                biasPeriod = IndicatorSettingsStore.createBiasSettings(this, mIndex.locked, mIndex.position, mIndex.code, mIndex.checked);
                vItem = mInflater.inflate(MarketLayoutIds.market_index_setting_bias, null);
                MarketIndexSettingItemView vBias1 = vItem.findViewById(MarketViewIds.index_setting_item1);
                vBias1.setValues("", biasPeriod.shortBias, 6, commonUnitText, 1, 100);
                MarketIndexSettingItemView vBias2 = vItem.findViewById(MarketViewIds.index_setting_item2);
                vBias2.setValues("", biasPeriod.midBias, 12, commonUnitText, 1, 100);
                MarketIndexSettingItemView vBias3 = vItem.findViewById(MarketViewIds.index_setting_item3);
                vBias3.setValues("", biasPeriod.longBias, 24, commonUnitText, 1, 100);
                mItemViews.add(vBias1);
                mItemViews.add(vBias2);
                mItemViews.add(vBias3);
                mSettingContainer.addView(vItem);
                mRightBtn.setVisibility(View.VISIBLE);
                break;
            // This branch stores into a DmaSettings object held in vrPeriod and uses only its
            // longPeriod field.
            case 109: // VR
                vrPeriod = IndicatorSettingsStore.createDmaSettings(this, mIndex.locked, mIndex.position, mIndex.code, mIndex.checked);
                vItem = mInflater.inflate(MarketLayoutIds.market_index_setting_vr, null);
                MarketIndexSettingItemView vVr = vItem.findViewById(MarketViewIds.index_setting_item1);
                vVr.setValues("", vrPeriod.longPeriod, 26, commonUnitText, 5, 300);
                mItemViews.add(vVr);
                mSettingContainer.addView(vItem);
                mRightBtn.setVisibility(View.VISIBLE);
                break;
            case 110: // OBV
                obvPeriod = IndicatorSettingsStore.createObvSettings(this, mIndex.locked, mIndex.position, mIndex.code, mIndex.checked);
                vItem = mInflater.inflate(MarketLayoutIds.market_index_setting_obv, null);
                MarketIndexSettingItemView vOBV = vItem.findViewById(MarketViewIds.index_setting_item1);
                vOBV.setValues("", obvPeriod.period, 30, commonUnitText, 2, 100);
                mItemViews.add(vOBV);
                mSettingContainer.addView(vItem);
                mRightBtn.setVisibility(View.VISIBLE);
                break;
            // This branch uses a WrSettings object held in dmaPeriod, with rows for smoothing1,
            // smoothing2 and period in that order.
            case 113: // DMA
                dmaPeriod = IndicatorSettingsStore.createWrSettings(this, mIndex.locked, mIndex.position, mIndex.code, mIndex.checked);
                vItem = mInflater.inflate(MarketLayoutIds.market_index_setting_dma, null);
                MarketIndexSettingItemView vDma1 = vItem.findViewById(MarketViewIds.index_setting_item1);
                MarketIndexSettingItemView vDma2 = vItem.findViewById(MarketViewIds.index_setting_item2);
                MarketIndexSettingItemView vDma3 = vItem.findViewById(MarketViewIds.index_setting_item3);
                vDma1.setValues(getString(MarketStringRes.index_setting_short), dmaPeriod.smoothing1, 10, commonUnitText, 2, 500);
                vDma2.setValues(getString(MarketStringRes.index_setting_long), dmaPeriod.smoothing2, 50, commonUnitText, 10, 500);
                vDma3.setValues("M", dmaPeriod.period, 10, commonUnitText, 1, 500);
                mItemViews.add(vDma1);
                mItemViews.add(vDma2);
                mItemViews.add(vDma3);
                mSettingContainer.addView(vItem);
                mRightBtn.setVisibility(View.VISIBLE);
                break;
            case 116: // CCI
                cciPeriod = IndicatorSettingsStore.createCciSettings(this, mIndex.locked, mIndex.position, mIndex.code, mIndex.checked);
                vItem = mInflater.inflate(MarketLayoutIds.market_index_setting_cci, null);
                MarketIndexSettingItemView vCci = vItem.findViewById(MarketViewIds.index_setting_item1);
                // CCI is the only row with the literal "N:" label and an empty unit string instead
                // of a unit resource.
                vCci.setValues("N:", cciPeriod.period, 14, "", 2, 99);
                mItemViews.add(vCci);
                mSettingContainer.addView(vItem);
                mRightBtn.setVisibility(View.VISIBLE);
                break;
            case 111: // WR
                // This branch uses a RocSettings object held in wrPeriod, and the next case uses
                // an MfiSettings object held in crPeriod; both expose a single period field.
                wrPeriod = IndicatorSettingsStore.createRocSettings(this, mIndex.locked, mIndex.position, mIndex.code, mIndex.checked);
                vItem = mInflater.inflate(MarketLayoutIds.market_index_setting_wr, null);
                MarketIndexSettingItemView vWr = vItem.findViewById(MarketViewIds.index_setting_item1);
                vWr.setValues("", wrPeriod.period, 10, commonUnitText, 2, 100);
                mItemViews.add(vWr);
                mSettingContainer.addView(vItem);
                mRightBtn.setVisibility(View.VISIBLE);
                break;
            case 112: // CR
                crPeriod = IndicatorSettingsStore.createMfiSettings(this, mIndex.locked, mIndex.position, mIndex.code, mIndex.checked);
                vItem = mInflater.inflate(MarketLayoutIds.market_index_setting_cr, null);
                MarketIndexSettingItemView vArCr = vItem.findViewById(MarketViewIds.index_setting_item1);
                vArCr.setValues("", crPeriod.period, 26, commonUnitText, 5, 500);
                mItemViews.add(vArCr);
                mSettingContainer.addView(vItem);
                mRightBtn.setVisibility(View.VISIBLE);
                break;
        }

        // Attaching this activity as listener after all rows exist lets OnTextChange re-check
        // every row; the early return in the unchecked 101 case skips this loop entirely.
        for (int i = 0; i < mItemViews.size(); i++) {
            mItemViews.get(i).setTextChangeListener(this);
        }
    }

    /**
     * Wires the title bar, builds the rows and sets the reset button's starting state. With a null
     * mIndex it returns before finding any view, so mRightBtn stays null and nothing is clickable
     * except the system back key.
     */
    private void initView() {
        if (null == mIndex) {
            return;
        }
        TextView vTitle = findViewById(MarketViewIds.title_text);
        vTitle.setText(getTitleText());

        View vLeftBtn = findViewById(MarketViewIds.back_btn);
        vLeftBtn.setOnClickListener(this);

        // mRightBtn must be assigned before initSettingItem runs, because every switch case calls
        // setVisibility on it.
        mRightBtn = findViewById(MarketViewIds.right_btn);
        mRightBtn.setText(getString(MarketStringRes.index_setting_reset));
        mRightBtn.setTextColor(getResources().getColor(MarketColors.title_bar_button_text));
        mRightBtn.setOnClickListener(this);

        // Hidden by default; only a recognised code in initSettingItem makes it visible again, so
        // unsupported indicators show no reset button.
        mRightBtn.setVisibility(View.GONE);

        initSettingItem();

        // Only a value other than the -1 default shows the sample picture; otherwise the view
        // keeps whatever visibility the layout gives it.
        if (mSampleImgId != -1) {
            ImageView ivSample = findViewById(MarketViewIds.sample_image);
            ivSample.setVisibility(View.VISIBLE);
            ivSample.setImageResource(mSampleImgId);
        }
        // The description is treated as HTML, and FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH makes
        // each paragraph end with a single line break instead of a blank line.
        if (mIndex.value != null) {
            TextView tvMaValue = findViewById(MarketViewIds.index_description);
            tvMaValue.setText(HtmlCompat.fromHtml(mIndex.value, HtmlCompat.FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH));
        }

        // Reset starts enabled only if some row already reports a changed value right after
        // setValues; with no rows it is disabled.
        if (isDiffByOriginal()) {
            mRightBtn.setEnabled(true);
        } else {
            mRightBtn.setEnabled(false);
        }
    }

    /**
     * True as soon as any row's isValueChanged returns true; an empty row list gives false. This
     * decides whether the reset button is enabled and whether a reset click does anything.
     */
    private boolean isDiffByOriginal() {
        for (int i = 0; i < mItemViews.size(); i++) {
            MarketIndexSettingItemView itemView = mItemViews.get(i);
            if (itemView.isValueChanged()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Calls updateView on each row; this is what a reset click runs, followed by disabling the
     * reset button.
     */
    private void setDefaultParms() {
        for (int i = 0; i < mItemViews.size(); i++) {
            MarketIndexSettingItemView itemView = mItemViews.get(i);
            itemView.updateView();
        }
    }

    /**
     * Copies the rows back into the loaded settings object by position and saves it with the same
     * locked, position, code and checked keys used to load it. A row whose getValidValue is 0 or
     * below leaves that field as loaded; for example, if the second MACD row yields 0, slowPeriod
     * keeps its stored value while the other two rows still overwrite theirs. Returns mIndex
     * itself, or null when there is no item.
     */
    private MarketSettingItem setIndexParams() {
        if (null == mIndex) {
            return null;
        }

        // For the five-row MA layout, each switch state is always copied, even when that row's
        // period is rejected, so a row can be switched off while keeping its old period.
        if (mIndex.code == 2) {
            for (int i = 0; i < mItemViews.size(); i++) {
                MarketIndexSettingItemView vItem = mItemViews.get(i);
                // The cast is valid because case 2 of initSettingItem adds only
                // MarketMAIndexSettingItemView rows.
                MarketMAIndexSettingItemView vMaItem = (MarketMAIndexSettingItemView) vItem;
                boolean isChecked = vMaItem.isSwitchChecked();
                if (i == 0) {
                    maPeriod.ma1Enabled = isChecked;
                }
                if (i == 1) {
                    maPeriod.ma2Enabled = isChecked;
                }
                if (i == 2) {
                    maPeriod.ma3Enabled = isChecked;
                }
                if (i == 3) {
                    maPeriod.ma4Enabled = isChecked;
                }
                if (i == 4) {
                    maPeriod.ma5Enabled = isChecked;
                }
                // Index i picks the target field: 0 to 4 map to ma1Period through ma5Period,
                // matching the order the rows were added.
                int value = mItemViews.get(i).getValidValue();
                if (value > 0) {
                    if (i == 0) {
                        maPeriod.ma1Period = value;
                    } else if (i == 1) {
                        maPeriod.ma2Period = value;
                    } else if (i == 2) {
                        maPeriod.ma3Period = value;
                    } else if (i == 3) {
                        maPeriod.ma4Period = value;
                    } else if (i == 4) {
                        maPeriod.ma5Period = value;
                    }
                }
            }
            IndicatorSettingsStore.saveSettings(this, mIndex.locked, mIndex.position, mIndex.code, mIndex.checked, maPeriod);
        } else if (mIndex.code == 101) {
            for (int i = 0; i < mItemViews.size(); i++) {
                int value = mItemViews.get(i).getValidValue();
                if (value > 0) {
                    if (i == 0) {
                        maPeriod.ma1Period = value;
                    } else if (i == 1) {
                        maPeriod.ma2Period = value;
                    } else if (i == 2) {
                        maPeriod.ma3Period = value;
                    }
                }
            }
            IndicatorSettingsStore.saveSettings(this, mIndex.locked, mIndex.position, mIndex.code, mIndex.checked, maPeriod);
        } else if (mIndex.code == 15 || mIndex.code == 102) {
            for (int i = 0; i < mItemViews.size(); i++) {
                int value = mItemViews.get(i).getValidValue();
                if (value > 0) {
                    if (i == 0) {
                        macdPeriod.fastPeriod = value;
                    } else if (i == 1) {
                        macdPeriod.slowPeriod = value;
                    } else if (i == 2) {
                        macdPeriod.signalPeriod = value;
                    }
                }
            }
            IndicatorSettingsStore.saveSettings(this, mIndex.locked, mIndex.position, mIndex.code, mIndex.checked, macdPeriod);
        } else if (mIndex.code == 3) {
            // BOLL reads only the first row and guards against an empty list, unlike the loops
            // below, which simply do nothing when the list is empty.
            if (!mItemViews.isEmpty()) {
                int value = mItemViews.get(0).getValidValue();
                if (value > 0) {
                    bollPeriod.period = value;
                }
            }
            IndicatorSettingsStore.saveSettings(this, mIndex.locked, mIndex.position, mIndex.code, mIndex.checked, bollPeriod);
        } else if (mIndex.code == 103) {
            for (int i = 0; i < mItemViews.size(); i++) {
                int value = mItemViews.get(i).getValidValue();
                if (value > 0) {
                    if (i == 0) {
                        kdjPeriod.kPeriod = value;
                    } else if (i == 1) {
                        kdjPeriod.dPeriod = value;
                    } else if (i == 2) {
                        kdjPeriod.jPeriod = value;
                    }
                }
            }
            IndicatorSettingsStore.saveSettings(this, mIndex.locked, mIndex.position, mIndex.code, mIndex.checked, kdjPeriod);
        } else if (mIndex.code == 104) {
            for (int i = 0; i < mItemViews.size(); i++) {
                int value = mItemViews.get(i).getValidValue();
                if (value > 0) {
                    if (i == 0) {
                        rsiPeriod.shortPeriod = value;
                    } else if (i == 1) {
                        rsiPeriod.midPeriod = value;
                    } else if (i == 2) {
                        rsiPeriod.longPeriod = value;
                    }
                }
            }
            IndicatorSettingsStore.saveSettings(this, mIndex.locked, mIndex.position, mIndex.code, mIndex.checked, rsiPeriod);
        } else if (mIndex.code == 108) {
            for (int i = 0; i < mItemViews.size(); i++) {
                int value = mItemViews.get(i).getValidValue();
                if (value > 0) {
                    if (i == 0) {
                        biasPeriod.shortBias = value;
                    } else if (i == 1) {
                        biasPeriod.midBias = value;
                    } else if (i == 2) {
                        biasPeriod.longBias = value;
                    }
                }
            }
            IndicatorSettingsStore.saveSettings(this, mIndex.locked, mIndex.position, mIndex.code, mIndex.checked, biasPeriod);
        } else if (mIndex.code == 109) {
            // Single-row indicators still loop, but only index 0 is mapped, so any extra row a
            // layout might hold is ignored.
            for (int i = 0; i < mItemViews.size(); i++) {
                int value = mItemViews.get(i).getValidValue();
                if (value > 0) {
                    if (i == 0) {
                        vrPeriod.longPeriod = value;
                    }
                }
            }
            IndicatorSettingsStore.saveSettings(this, mIndex.locked, mIndex.position, mIndex.code, mIndex.checked, vrPeriod);
        } else if (mIndex.code == 110) {
            for (int i = 0; i < mItemViews.size(); i++) {
                int value = mItemViews.get(i).getValidValue();
                if (value > 0) {
                    if (i == 0) {
                        obvPeriod.period = value;
                    }
                }
            }
            IndicatorSettingsStore.saveSettings(this, mIndex.locked, mIndex.position, mIndex.code, mIndex.checked, obvPeriod);
        } else if (mIndex.code == 113) {
            for (int i = 0; i < mItemViews.size(); i++) {
                int value = mItemViews.get(i).getValidValue();
                if (value > 0) {
                    if (i == 0) {
                        dmaPeriod.smoothing1 = value;
                    } else if (i == 1) {
                        dmaPeriod.smoothing2 = value;
                    } else if (i == 2) {
                        dmaPeriod.period = value;
                    }
                }
            }
            IndicatorSettingsStore.saveSettings(this, mIndex.locked, mIndex.position, mIndex.code, mIndex.checked, dmaPeriod);
        } else if (mIndex.code == 116) {
            for (int i = 0; i < mItemViews.size(); i++) {
                int value = mItemViews.get(i).getValidValue();
                if (value > 0) {
                    if (i == 0) {
                        cciPeriod.period = value;
                    }
                }
            }
            IndicatorSettingsStore.saveSettings(this, mIndex.locked, mIndex.position, mIndex.code, mIndex.checked, cciPeriod);
        } else if (mIndex.code == 111) {
            for (int i = 0; i < mItemViews.size(); i++) {
                int value = mItemViews.get(i).getValidValue();
                if (value > 0) {
                    if (i == 0) {
                        wrPeriod.period = value;
                    }
                }
            }
            IndicatorSettingsStore.saveSettings(this, mIndex.locked, mIndex.position, mIndex.code, mIndex.checked, wrPeriod);
        } else if (mIndex.code == 112) {
            for (int i = 0; i < mItemViews.size(); i++) {
                int value = mItemViews.get(i).getValidValue();
                if (value > 0) {
                    if (i == 0) {
                        crPeriod.period = value;
                    }
                }
            }
            IndicatorSettingsStore.saveSettings(this, mIndex.locked, mIndex.position, mIndex.code, mIndex.checked, crPeriod);
        }
        // A code not handled above saves nothing and still returns mIndex.
        return mIndex;
    }

    /**
     * Shared exit path for the back button and the back key: it saves first, then decides whether
     * to broadcast and what result to return.
     */
    private void setResultAndFinish() {
        // Saving happens before the change check and regardless of its outcome, so values are
        // written even when no row reports a change.
        setIndexParams();

        boolean isChanged = false;

        // Uses each row's getChange flag, a separate check from isValueChanged used for the reset
        // button; the first true row is enough.
        for (int i = 0; i < mItemViews.size(); i++) {
            MarketIndexSettingItemView itemView = mItemViews.get(i);
            if (itemView.getChange()) {
                isChanged = true;
                break;
            }
        }
        // The local broadcast needs both a change and the caller's "send_broadcast" opt-in; it
        // stays within the app through LocalBroadcastManager.
        if (isChanged && mSendBroadcast) {
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("ACTION_INDEX_SETTING_CHANGED"));
        }

        // The result intent always carries "index_changed" so the caller can tell whether to
        // refresh, even when nothing changed.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putBoolean("index_changed", isChanged);
        intent.putExtras(bundle);

        // RESULT_OK is returned on every exit, so callers must read "index_changed" rather than
        // the result code.
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Called by a row after its text changes; the change flag passed in is not used, and every row
     * is re-checked instead so the button reflects all rows together.
     */
    @Override
    public void OnTextChange(boolean change) {
        if (isDiffByOriginal()) {
            mRightBtn.setEnabled(true);
        } else {
            mRightBtn.setEnabled(false);
        }
    }

    /**
     * The back key runs the same save and result path as the title bar back button before the
     * default back handling.
     */
    @Override
    public void onBackPressed() {
        setResultAndFinish();
        super.onBackPressed();
    }

    /**
     * The back button saves and exits; the reset button only acts when some row differs, so a
     * click on a disabled-looking state has no effect.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == MarketViewIds.back_btn) {
            setResultAndFinish();
        } else if (isDiffByOriginal() && view.getId() == MarketViewIds.right_btn) {
            setDefaultParms();
            mRightBtn.setEnabled(false);
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Extras are read before super.onCreate so orientation and window features are set before
        // any content is attached.
        if (getIntent() != null) {
            mIndex = getIntent().getParcelableExtra("index");
            mSendBroadcast = getIntent().getBooleanExtra("send_broadcast", false);
            mSampleImgId = getIntent().getIntExtra("image_sample", mSampleImgId);
            // Landscape mode also removes the title and goes full screen; requestWindowFeature
            // must run before setContentView or Android throws.
            if (getIntent().getBooleanExtra("is_landscape", false)) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                // 设置全屏
                requestWindowFeature(Window.FEATURE_NO_TITLE);
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
        // Hiding the soft keyboard on entry keeps it from popping up for the first input row.
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(MarketLayoutIds.market_index_setting_activity);

        // initView needs the layout set just above, since every view lookup it does comes from
        // that layout.
        initView();
    }

    /**
     * Each row's text watcher is unbound before the activity is destroyed, so no row keeps calling
     * OnTextChange on a dead activity.
     */
    @Override
    protected void onDestroy() {
        for (int i = 0; i < mItemViews.size(); i++) {
            MarketIndexSettingItemView itemView = mItemViews.get(i);
            itemView.unbindTextWatcher();
        }
        super.onDestroy();
    }
}
