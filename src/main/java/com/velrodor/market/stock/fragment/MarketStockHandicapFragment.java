/*
 * Drives the quote header and key-figure panel of a single-security page, in portrait or
 * landscape. initWithData and setData choose an ordered list of figure ids from category, subCode
 * and setCode. Each id is written as a tag onto a value view, and values are then filled by
 * switching on those tags; chart crosshair items overwrite the same slots through the same tags.
 * Industry and concept data is requested from startRefreshData, its quotes are refreshed through
 * mMonitor, and stopRefreshData clears the monitor. The fragment's state lives in mData, which the
 * base class holds, plus mBlockData, mCrossState and mIsLandscape. A range-stats panel replaces
 * the figure panel whenever setStatsData receives non-null data.
 */
package com.velrodor.market.stock.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.constraintlayout.widget.Group;

import com.velrodor.base2.ui.widget.UPStateTextView;
import com.velrodor.common.dataCenter.entity.UPSubjectBlockInfo;
import com.velrodor.common.dataCenter.entity.UPSubjectInfo;
import com.velrodor.common.dataCenter.entity.UPSubjectStockInfo;
import com.velrodor.common.util.ChangeFormatUtil;
import com.velrodor.common.util.StockSorter;
import com.velrodor.common.util.StockUtils;
import com.velrodor.common.util.UPRouterUtil;
import com.velrodor.common.widget.UPAlertDialog;
import app.res.ColorRes2;
import com.velrodor.market.MarketBaseFragment;
import com.velrodor.market.MarketLayoutIds;
import com.velrodor.market.MarketStringRes;
import com.velrodor.market.MarketViewIds;
import com.velrodor.market.SecondaryResIds;
import com.velrodor.market.list.ListCellTextBinder;
import com.velrodor.market.stock.MarketStockLandActivity;
import com.velrodor.market.view.UPMarketConceptView;
import com.velrodor.sdk.market.UPMarketMonitorAgent;

import app.chart2.ChartRenderer;
import app.market.chip.MarketNavigator;
import app.market.chip.StockFilters;
import app.market.chip.StockTextUtil;
import user.LoginChangeListener;
import app.market.ChangeColors;
import app.optional.OptionalDataGateway;
import app.quote.model.Session2;
import app.quote.model.StatusCodes;
import app.quote.model.StockQuoteData;
import app.market.request.MarketRequests;
import app.user.model.OptionalStock;
import app.user.model.RecordInfo;
import app.util3.DoubleUtils;
import app.util3.NumberFormatter;
import app.util3.ScreenUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 行情页-个股/指数-盘口
 */
public class MarketStockHandicapFragment extends MarketBaseFragment implements View.OnClickListener, LoginChangeListener {
    /**
     * Maps each value-view id, used as a slot tag, to the string resource of its title.
     * initBaseTitles looks up every chosen id here, so any id added to a titleIds array needs an
     * entry. Otherwise SparseIntArray.get returns 0, and getString(0) throws
     * Resources.NotFoundException.
     */
    private static final SparseIntArray sTitleMap = new SparseIntArray();
    static {
        // 数值视图tag -> 标题文案
        sTitleMap.put(MarketViewIds.handicap_open, MarketStringRes.title_open);
        sTitleMap.put(MarketViewIds.handicap_pre_close, MarketStringRes.title_pre_close);
        sTitleMap.put(MarketViewIds.handicap_pre_settle, MarketStringRes.title_pre_settle);
        sTitleMap.put(MarketViewIds.handicap_high, MarketStringRes.title_high);
        sTitleMap.put(MarketViewIds.handicap_low, MarketStringRes.title_low);
        sTitleMap.put(MarketViewIds.handicap_volume, MarketStringRes.title_volume);
        sTitleMap.put(MarketViewIds.handicap_amount, MarketStringRes.title_amount);
        sTitleMap.put(MarketViewIds.handicap_open_interest, MarketStringRes.title_open_interest);
        sTitleMap.put(MarketViewIds.handicap_after_amount, MarketStringRes.title_after_amount);
        sTitleMap.put(MarketViewIds.handicap_after_volume, MarketStringRes.title_after_volume);
        sTitleMap.put(MarketViewIds.handicap_amount_with_tip, MarketStringRes.title_amount_with_tip);
        sTitleMap.put(MarketViewIds.handicap_turnover_rate, MarketStringRes.title_turnover_rate);
        sTitleMap.put(MarketViewIds.handicap_volume_ratio, MarketStringRes.title_volume_ratio);
        sTitleMap.put(MarketViewIds.handicap_limit_up, MarketStringRes.title_limit_up);
        sTitleMap.put(MarketViewIds.handicap_limit_down, MarketStringRes.title_limit_down);
        sTitleMap.put(MarketViewIds.handicap_buy_price, MarketStringRes.title_buy_price);
        sTitleMap.put(MarketViewIds.handicap_sell_price, MarketStringRes.title_sell_price);
        sTitleMap.put(MarketViewIds.handicap_average_price, MarketStringRes.title_average_price);
        sTitleMap.put(MarketViewIds.handicap_commission_ratio, MarketStringRes.title_commission_ratio);
        sTitleMap.put(MarketViewIds.handicap_pb, MarketStringRes.title_pb);
        sTitleMap.put(MarketViewIds.handicap_eps, MarketStringRes.title_eps);
        sTitleMap.put(MarketViewIds.handicap_amplitude, MarketStringRes.title_amplitude);
        sTitleMap.put(MarketViewIds.handicap_total_value, MarketStringRes.title_total_value);
        sTitleMap.put(MarketViewIds.handicap_circulation_value, MarketStringRes.title_circulation_value);
        sTitleMap.put(MarketViewIds.handicap_pe, MarketStringRes.title_pe);
        sTitleMap.put(MarketViewIds.handicap_outer_volume, MarketStringRes.title_outer_volume);
        sTitleMap.put(MarketViewIds.handicap_inner_volume, MarketStringRes.title_inner_volume);
        sTitleMap.put(MarketViewIds.handicap_strike_price, MarketStringRes.title_strike_price);
        sTitleMap.put(MarketViewIds.handicap_option_value, MarketStringRes.title_option_value);
        sTitleMap.put(MarketViewIds.handicap_premium_rate, MarketStringRes.title_premium_rate);
        sTitleMap.put(MarketViewIds.handicap_main_price, MarketStringRes.title_main_price);
    }

    private TextView mNameView;
    private TextView mCodeView;
    private TextView mNowPriceView;
    private TextView mChangeValueView;
    private TextView mChangeRatioView;
    private TextView mBlockNameView;
    private TextView mBlockChangeRatioView;
    private TextView mRiseDownLimitView;
    /**
     * Parallel arrays in which index i of the titles and index i of the values form one slot.
     * Landscape has 8 slots; portrait has 9, laid out as three rows of three. Both arrays are
     * built in initView.
     */
    private TextView[] mBaseTitleViews;
    private TextView[] mBaseValueViews;
    private View mMoreIconView;

    private View mActView;
    private View mMarketImage3;

    private ConstraintLayout mBGColorView;

    private TextView mExchangeRateType;
    private View mGGTJumpHKView;
    private Group mGroupConcept;
    private Group mGroupInclude;
    private TextView mTvIncludeValue;
    private TextView mTvIncludeName;
    private TextView mTvIncludeChange;
    private UPMarketConceptView[] mConceptViews;
    private UPStateTextView mAIAlarmView;

    private TextView mDelayView;

    private TextView mAfterTradeView;
    private RelativeLayout mAfterTradeLayout;

    /**
     * Set once in onCreate from the hosting context, before the layout id is requested and before
     * initView runs. It decides the layout, the slot count and many branches below. Portrait-only
     * views stay null when it is true.
     */
    private boolean mIsLandscape;

    private View mHandicapContainer;
    private View mHandicapContentView;
    private View mStatsViewContainer;
    private TextView mStatsDateRangeView;
    private TextView[] mStatsValueViews;

    /**
     * The most recent popup created by showMoreWindow. Value pushes reach it only while
     * isVisible() is true.
     */
    private MarketStockHandicapMoreFragment mMoreWindow;
    /**
     * First entry of the type-3 related list, kept so that a popup opened later can still receive
     * it in showMoreWindow.
     */
    private Session2 mRelatedMainStockData;
    private RecordInfo mSelectGroupData;
    /**
     * Industry and concept info for the current security. It stays null until the subject request
     * succeeds. Block quote refreshes overwrite its changeRatio and changeValue fields in place.
     */
    private UPSubjectBlockInfo mBlockData;

    /**
     * True while the chart crosshair is shown. updateBlockView returns early while it is set, so
     * crosshair values are not overwritten by block refreshes.
     */
    private boolean mCrossState = false;

    /**
     * Created in onCreate and used only for block quote fetches. stopRefreshData clears it.
     */
    private UPMarketMonitorAgent mMonitor;

    /**
     * Period of the last crosshair item. setCrossState reads it to decide whether the after-trade
     * text applies.
     */
    private int mKLineType;

    /**
     * Returns a formatted delay note only for category 5, and only when the setCode/code pair
     * matches one of the listed pairs. The delay is 15 or 20 minutes. In every other case it
     * returns null, and initBaseTitles then falls through to its other delay notes. Example:
     * setCode 16 with code "HSI" sets delayTime to 15, which is passed to delay_minutes_format.
     */
    private String getDelayStr(Session2 stockData) {
        String delayStr = null;
        if (stockData.category == 5) {
            int delayTime = 0;
            if (stockData.setCode == 17 && "IXIC".equals(stockData.code)) { // 纳斯达克综合指数
                delayTime = 15;
            } else if (stockData.setCode == 17 && "DJI".equals(stockData.code)) {   // 道琼斯指数延时15分钟
                delayTime = 15;
            } else if (stockData.setCode == 17 && "SPX".equals(stockData.code)) {   // 标普500延时15分钟
                delayTime = 15;
            } else if (stockData.setCode == 31 && "DAX".equals(stockData.code)) {   // 德国指数15分钟
                delayTime = 15;
            } else if (stockData.setCode == 16 && "HSI".equals(stockData.code)) { // 恒生指数15分钟
                delayTime = 15;
            } else if (stockData.setCode == 30 && "CAC".equals(stockData.code)) {   // 法国指数 15分钟
                delayTime = 15;
            } else if (stockData.setCode == 25 && "AORD".equals(stockData.code)) {   // 澳大利亚普通股指数 20分钟
                delayTime = 20;
            } else if (stockData.setCode == 19 && "KOSPI".equals(stockData.code)) {   // 韩国综合指数 20分钟
                delayTime = 20;
            } else if (stockData.setCode == 40 && "FTSE".equals(stockData.code)) {    // 富时指数15分钟
                delayTime = 15;
            } else if (stockData.setCode == 20 && "TWII".equals(stockData.code)) {   // 台湾加权指数 20分钟
                delayTime = 20;
            } else if (stockData.setCode == 16 && "HSCEI".equals(stockData.code)) {   // 国企指数 15分钟
                delayTime = 15;
            } else if (stockData.setCode == 22 && "KLSE".equals(stockData.code)) {  // 马来亚吉隆坡综合 15分钟
                delayTime = 15;
            } else if (stockData.setCode == 27 && "SENSEX".equals(stockData.code)) {
                delayTime = 15;
            } else if (stockData.setCode == 18 && "NK225".equals(stockData.code)) {
                delayTime = 20;
            } else if (stockData.setCode == 18 && "AEX".equals(stockData.code)) {
                delayTime = 15;
            }
            // delayTime stays 0 when no pair matched, which leaves delayStr null.
            if (delayTime != 0) {
                delayStr = getString(MarketStringRes.delay_minutes_format, delayTime);
            }
        }
        return delayStr;
    }

    /**
     * Chooses the ordered list of figure ids for this security, sets up the header controls (more
     * icon, delay note, rate-type label, jump view), then binds the ids to slots in order. Element
     * 0 of titleIds goes to the first title/value pair. The method runs from initWithData, and
     * again from setData whenever category or subCode changes.
     */
    private void initBaseTitles(View rootView, @NonNull Session2 stockData) {
        // 展示顶部更多按钮
        boolean showMoreBtn = stockData.category != 0;

        // Branches are tested in order. Category 23, the landscape isCode27/isCode80 case and
        // category 15 come before the portrait three-row case; the final else holds the six-slot
        // sets. Nine ids fill three portrait rows, six fill two rows, and eight fill the landscape
        // slots.
        int[] titleIds;

        if (stockData.category == 23) {
            // Category 23 replaces pre-close with pre-settle and volume with open interest; both
            // values are filled in updateBaseValues.
            titleIds = new int[]{MarketViewIds.handicap_high, MarketViewIds.handicap_low, MarketViewIds.handicap_open, MarketViewIds.handicap_pre_settle, MarketViewIds.handicap_amount, MarketViewIds.handicap_open_interest};
        } else if ((StatusCodes.isCode27(stockData.category) || StatusCodes.isCode80(stockData.category)) &&
                mIsLandscape) {
            // In landscape these categories get eight slots. The last two, after-hours volume and
            // amount, have no case in updateBaseValues and are only written by crosshair items in
            // updateTrendCrossTraceValues.
            titleIds = new int[]{MarketViewIds.handicap_high, MarketViewIds.handicap_low, MarketViewIds.handicap_open, MarketViewIds.handicap_turnover_rate, MarketViewIds.handicap_amount, MarketViewIds.handicap_volume,
                    MarketViewIds.handicap_after_volume, MarketViewIds.handicap_after_amount};
        } else if (stockData.category == 15) {
            // Category 15 shows the first bid and ask prices instead of amount and volume.
            titleIds = new int[]{MarketViewIds.handicap_high, MarketViewIds.handicap_low, MarketViewIds.handicap_open, MarketViewIds.handicap_pre_close, MarketViewIds.handicap_buy_price, MarketViewIds.handicap_sell_price};
        } else if (!mIsLandscape && isThreeLinesHandicap(stockData)) {
            // Category 17 is split by subCode and setCode. setCode 7 uses the plain amount title,
            // while others use amount_with_tip, which makes the tip image visible at the end of
            // this method.
            if (stockData.category == 17) {
                if (stockData.subCode == 4006) {
                    if (stockData.setCode == 7) {
                        // With setCode 7 and subCode 4006 the fifth slot is main_price. It is
                        // filled only by updatePopupMainStockValues when related type-3 data
                        // arrives.
                        titleIds = new int[]{MarketViewIds.handicap_high, MarketViewIds.handicap_low, MarketViewIds.handicap_amount, MarketViewIds.handicap_volume, MarketViewIds.handicap_main_price,
                                MarketViewIds.handicap_option_value, MarketViewIds.handicap_open, MarketViewIds.handicap_pre_close,
                                MarketViewIds.handicap_premium_rate};
                    } else {
                        titleIds = new int[]{MarketViewIds.handicap_high, MarketViewIds.handicap_low, MarketViewIds.handicap_amount_with_tip, MarketViewIds.handicap_volume, MarketViewIds.handicap_strike_price,
                                MarketViewIds.handicap_option_value, MarketViewIds.handicap_open, MarketViewIds.handicap_amplitude,
                                MarketViewIds.handicap_premium_rate};
                    }
                } else if (stockData.subCode == 3019) {
                    titleIds = new int[]{MarketViewIds.handicap_high, MarketViewIds.handicap_low, MarketViewIds.handicap_amount, MarketViewIds.handicap_volume, MarketViewIds.handicap_main_price,
                            MarketViewIds.handicap_option_value, MarketViewIds.handicap_open, MarketViewIds.handicap_pre_close,
                            MarketViewIds.handicap_premium_rate};
                } else {
                    if (stockData.setCode == 7) {
                        titleIds = new int[]{MarketViewIds.handicap_high, MarketViewIds.handicap_low, MarketViewIds.handicap_amount, MarketViewIds.handicap_volume, MarketViewIds.handicap_outer_volume,
                                MarketViewIds.handicap_inner_volume, MarketViewIds.handicap_open, MarketViewIds.handicap_amplitude,
                                MarketViewIds.handicap_strike_price};
                    } else {
                        titleIds = new int[]{MarketViewIds.handicap_high, MarketViewIds.handicap_low, MarketViewIds.handicap_amount_with_tip, MarketViewIds.handicap_volume, MarketViewIds.handicap_outer_volume,
                                MarketViewIds.handicap_inner_volume, MarketViewIds.handicap_open, MarketViewIds.handicap_amplitude,
                                MarketViewIds.handicap_strike_price};
                    }
                }
            } else if (stockData.category == 9) {
                // SubCodes 7001 and 7002 end with the premium rate, which updateBaseValues
                // computes against iopv or refPrice. Other category 9 securities end with PE
                // instead.
                if (stockData.subCode == 7002 || stockData.subCode == 7001) {
                    titleIds = new int[]{MarketViewIds.handicap_high, MarketViewIds.handicap_low, MarketViewIds.handicap_amount, MarketViewIds.handicap_volume, MarketViewIds.handicap_total_value,
                            MarketViewIds.handicap_circulation_value, MarketViewIds.handicap_open, MarketViewIds.handicap_pre_close, MarketViewIds.handicap_premium_rate};
                } else {
                    titleIds = new int[]{MarketViewIds.handicap_high, MarketViewIds.handicap_low, MarketViewIds.handicap_amount, MarketViewIds.handicap_volume, MarketViewIds.handicap_total_value,
                            MarketViewIds.handicap_circulation_value, MarketViewIds.handicap_open, MarketViewIds.handicap_pre_close, MarketViewIds.handicap_pe};
                }
            } else {
                // Default three-row set ending with PE in the ninth slot. The act view is shown
                // only when that title is the PE title.
                titleIds = new int[]{MarketViewIds.handicap_high, MarketViewIds.handicap_low, MarketViewIds.handicap_amount, MarketViewIds.handicap_volume, MarketViewIds.handicap_total_value,
                        MarketViewIds.handicap_circulation_value, MarketViewIds.handicap_open, MarketViewIds.handicap_turnover_rate,
                        MarketViewIds.handicap_pe};
            }
        } else {
            // Six-slot sets for portrait two-row cases and for landscape cases not matched above.
            // The first, second and last branches produce the same six ids.
            if (StatusCodes.isLevelZeroOrOneWithFive(stockData.setCode, stockData.category) || StatusCodes.isCode6To8(stockData.category)
                    || stockData.subCode == 3006 || StatusCodes.isCode13To15(stockData.setCode)
                    || stockData.category == 9 || isXsbYYorFX(stockData)) {
                titleIds = new int[]{MarketViewIds.handicap_high, MarketViewIds.handicap_low, MarketViewIds.handicap_open, MarketViewIds.handicap_pre_close, MarketViewIds.handicap_amount, MarketViewIds.handicap_volume};
            } else if (StockUtils.isKeyIndex(stockData) || StockUtils.isMajorOverseasIndex(stockData) || StockUtils.isFtseIndex(stockData)) {
                titleIds = new int[]{MarketViewIds.handicap_high, MarketViewIds.handicap_low, MarketViewIds.handicap_open, MarketViewIds.handicap_pre_close, MarketViewIds.handicap_amount, MarketViewIds.handicap_volume};
            } else if (stockData.category == 17) {
                // SubCodes other than 4006 and 3019 show amplitude in the fourth slot; those two
                // show the premium rate. setCode 7 or 47 uses the plain amount title, and other
                // setCodes use the tip variant.
                if (stockData.subCode != 4006 && stockData.subCode != 3019) {
                    if (stockData.setCode == 7 || stockData.setCode == 47) {
                        titleIds = new int[]{MarketViewIds.handicap_high, MarketViewIds.handicap_low, MarketViewIds.handicap_open, MarketViewIds.handicap_amplitude, MarketViewIds.handicap_amount,
                                MarketViewIds.handicap_volume};
                    } else {
                        titleIds = new int[]{MarketViewIds.handicap_high, MarketViewIds.handicap_low, MarketViewIds.handicap_open, MarketViewIds.handicap_amplitude, MarketViewIds.handicap_amount_with_tip,
                                MarketViewIds.handicap_volume};
                    }
                } else {
                    if (stockData.setCode == 7 || stockData.setCode == 47) {
                        titleIds = new int[]{MarketViewIds.handicap_high, MarketViewIds.handicap_low, MarketViewIds.handicap_open, MarketViewIds.handicap_premium_rate, MarketViewIds.handicap_amount,
                                MarketViewIds.handicap_volume};
                    } else {
                        titleIds = new int[]{MarketViewIds.handicap_high, MarketViewIds.handicap_low, MarketViewIds.handicap_open, MarketViewIds.handicap_premium_rate, MarketViewIds.handicap_amount_with_tip,
                                MarketViewIds.handicap_volume};
                    }
                }
            } else {
                titleIds = new int[]{MarketViewIds.handicap_high, MarketViewIds.handicap_low, MarketViewIds.handicap_open, MarketViewIds.handicap_pre_close, MarketViewIds.handicap_amount, MarketViewIds.handicap_volume};
            }
        }

        // The more icon and the tap listener on the content area appear for any category except 0.
        // Category 5 outside isLevelZeroOrOneWithFive hides the icon again, matching the early
        // return in onClick.
        if (mMoreIconView != null) {
            if (showMoreBtn) {
                mMoreIconView.setVisibility(View.VISIBLE);
                rootView.findViewById(MarketViewIds.handicap_content).setOnClickListener(this);
            } else {
                mMoreIconView.setVisibility(View.GONE);
                // Clearing the listener with null stops taps on the content area from opening the
                // popup while the icon is hidden.
                rootView.findViewById(MarketViewIds.handicap_content).setOnClickListener(null);
            }
            if (!StatusCodes.isLevelZeroOrOneWithFive(mData.setCode, mData.category) && mData.category == 5) {
                mMoreIconView.setVisibility(View.GONE);
            }
        }

        // Delay note priority: a per-index delay from getDelayStr first, then setCode 2, then
        // setCodes matched by isCode13To15; otherwise the note is hidden.
        if (mDelayView != null) {
            String delayStr = getDelayStr(stockData);
            if (!TextUtils.isEmpty(delayStr)) {
                mDelayView.setText(delayStr);
                mDelayView.setVisibility(View.VISIBLE);
            } else if (stockData.setCode == 2) {
                mDelayView.setText(getString(MarketStringRes.delay_hk));
                mDelayView.setVisibility(View.VISIBLE);
            } else if (StatusCodes.isCode13To15(stockData.setCode)) {
                mDelayView.setText(getString(MarketStringRes.delay_market_tip));
                mDelayView.setVisibility(View.VISIBLE);
            } else {
                mDelayView.setVisibility(View.GONE);
            }

            // When the note is visible, the header grows to header_height_with_delay, and change
            // value, change ratio and the note are chained left to right on a row below the
            // now-price view. In portrait, initWithData then calls initBlockView, which for
            // categories outside isCode1Or3 resets the height and re-anchors change value and
            // ratio beside the price.
            if (mDelayView.getVisibility() == View.VISIBLE) {
                // 存在延时的时候，需要重新定位数字位置
                ConstraintSet set = new ConstraintSet();
                if (mBGColorView != null) {
                    mBGColorView.getLayoutParams().height = getResources().getDimensionPixelOffset(SecondaryResIds.header_height_with_delay);
                    set.clone(mBGColorView);
                    set.connect(MarketViewIds.change_value, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
                    set.connect(MarketViewIds.change_value, ConstraintSet.TOP, MarketViewIds.now_price, ConstraintSet.BOTTOM);
                    set.connect(MarketViewIds.change_ratio, ConstraintSet.LEFT, MarketViewIds.change_value, ConstraintSet.RIGHT);
                    set.connect(MarketViewIds.change_ratio, ConstraintSet.TOP, MarketViewIds.now_price, ConstraintSet.BOTTOM);
                    set.connect(MarketViewIds.delay_text, ConstraintSet.LEFT, MarketViewIds.change_ratio, ConstraintSet.RIGHT);
                    set.connect(MarketViewIds.delay_text, ConstraintSet.TOP, MarketViewIds.now_price, ConstraintSet.BOTTOM);
                    set.applyTo(mBGColorView);
                    // Adds 30 px of bottom padding under the price so the chained row sits below
                    // it.
                    mNowPriceView.setPadding(0, 0, 0, 30);
                }
            }
        }

        // setCodes 39 and 48 get a literal rate-type label. For any other setCode the label stays
        // null and the view is hidden, although its text is still set from the format.
        if (mExchangeRateType != null) {
            String rateTypeStr = null;
            if (stockData.setCode == 39) {
                rateTypeStr = "浮动价";
            } else if (stockData.setCode == 48) {
                rateTypeStr = "中间价";
            }
            mExchangeRateType.setVisibility(TextUtils.isEmpty(rateTypeStr) ? View.GONE : View.VISIBLE);
            mExchangeRateType.setText(getString(MarketStringRes.exchange_rate_type_format, rateTypeStr));
        }

        if (mGGTJumpHKView != null) {
            // setCodes 64 and 69 show the jump view. onClick then opens the same code under
            // setCode 2.
            if (stockData.setCode == 64 || stockData.setCode == 69) { //港股通
                mGGTJumpHKView.setVisibility(View.VISIBLE);
                mGGTJumpHKView.setOnClickListener(this);
            } else {
                mGGTJumpHKView.setVisibility(View.GONE);
            }
        }

        // For each slot that has an id, the title text comes from sTitleMap and the value view is
        // tagged with the id. updateBaseValues, updatePopupMainStockValues and
        // updateTrendCrossTraceValues all dispatch on these tags. Slots at or beyond
        // titleIds.length keep whatever title and tag they already had.
        for (int i = 0; i < mBaseTitleViews.length; i++) {
            if (i < titleIds.length && mBaseTitleViews[i] != null) {
                String title = getString(sTitleMap.get(titleIds[i]));
                mBaseTitleViews[i].setText(title);
                mBaseValueViews[i].setTag(titleIds[i]);
                // In three-row mode the act view follows each processed title in turn. A slot
                // whose title is the literal PE text shows it, so the last slot decides the
                // result.
                if (!mIsLandscape && isThreeLinesHandicap(stockData)) {
                    mActView.setVisibility("市盈率".equals(title) ? View.VISIBLE : View.GONE);
                }
            }
        }

        // Portrait two-row layout hides the third row (slots 6 to 8) together with the act view.
        // The length check restricts this to the nine-slot portrait arrays.
        if (!mIsLandscape && !isThreeLinesHandicap(stockData)) {
            if (mBaseTitleViews.length == 9 && mBaseValueViews.length == 9) {
                // 非多线时隐藏第三行
                mBaseTitleViews[6].setVisibility(View.GONE);
                mBaseValueViews[6].setVisibility(View.GONE);
                mBaseTitleViews[7].setVisibility(View.GONE);
                mBaseValueViews[7].setVisibility(View.GONE);
                mBaseTitleViews[8].setVisibility(View.GONE);
                mBaseValueViews[8].setVisibility(View.GONE);
                mActView.setVisibility(View.GONE);
            }
        }

        // Compares slot 8's title with the PE resource string and hides the act view whenever the
        // ninth slot is not PE.
        if (isThreeLinesHandicap(stockData) && mBaseTitleViews.length == 9 && mBaseValueViews.length == 9) {
            if (!getString(MarketStringRes.title_pe).equals(mBaseTitleViews[8].getText().toString())) {
                mActView.setVisibility(View.GONE);
            }
        }

        // When the third slot (index 2) carries the amount-with-tip title, the tip image becomes
        // visible; tapping it opens the explanation dialog in onClick. mMarketImage3 exists only
        // in portrait.
        if (!mIsLandscape && getString(MarketStringRes.title_amount_with_tip).equals(mBaseTitleViews[2].getText().toString())) {
            mMarketImage3.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only categories matched by isCode1Or3 request block data, so every other category hides the
     * concept group and re-anchors change value and ratio to the right of the price, aligned to
     * its bottom with change_margin_bottom. Clearing LEFT, TOP and BOTTOM first drops any earlier
     * links, such as the ones set for the delay note. The header height also returns to
     * header_height. Called only in portrait.
     */
    private void initBlockView(@NonNull Session2 stockData) {
        if (!StatusCodes.isCode1Or3(stockData.category)) {
            if (mGroupConcept != null) {
                mGroupConcept.setVisibility(View.GONE);
            }
            ConstraintSet set = new ConstraintSet();
            mBGColorView.getLayoutParams().height = getResources().getDimensionPixelOffset(SecondaryResIds.header_height);
            set.clone(mBGColorView);
            set.clear(MarketViewIds.change_value, ConstraintSet.LEFT);
            set.clear(MarketViewIds.change_value, ConstraintSet.TOP);
            set.clear(MarketViewIds.change_value, ConstraintSet.BOTTOM);
            set.clear(MarketViewIds.change_ratio, ConstraintSet.LEFT);
            set.clear(MarketViewIds.change_ratio, ConstraintSet.TOP);
            set.clear(MarketViewIds.change_ratio, ConstraintSet.BOTTOM);
            int margin = getResources().getDimensionPixelOffset(SecondaryResIds.change_margin_bottom);
            set.connect(MarketViewIds.change_value, ConstraintSet.LEFT, MarketViewIds.now_price, ConstraintSet.RIGHT);
            set.connect(MarketViewIds.change_value, ConstraintSet.BOTTOM, MarketViewIds.now_price, ConstraintSet.BOTTOM, margin);
            set.connect(MarketViewIds.change_ratio, ConstraintSet.LEFT, MarketViewIds.change_value, ConstraintSet.RIGHT);
            set.connect(MarketViewIds.change_ratio, ConstraintSet.BOTTOM, MarketViewIds.now_price, ConstraintSet.BOTTOM, margin);
            set.applyTo(mBGColorView);
        }
    }

    // 是否是多线详情判断
    private boolean isThreeLinesHandicap(Session2 stockData) {
        // True selects the nine-slot portrait layout and the taller content heights. A null input
        // returns false, so updateHandicapContentView falls back to the two-row heights when mData
        // is not yet set.
        if (stockData == null) {
            return false;
        }
        if (StatusCodes.isLevelZeroOrOneWithFive(stockData.setCode, stockData.category)
                || StatusCodes.isCode6To8(stockData.category)
                || stockData.subCode == 3006 || StatusCodes.isCode13To15(stockData.setCode)
                || stockData.category == 23
                || stockData.category == 15
                || isXsbYYorFX(stockData)
                || stockData.category == 5) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * True only for setCode 47 combined with subCode 3015, 3016, 3017 or 3018. Such securities use
     * the six-slot set and never the three-row layout.
     */
    private boolean isXsbYYorFX(@NonNull Session2 stockData) {
        if (stockData.setCode == 47 && (stockData.subCode == 3017 ||
                stockData.subCode == 3018 ||
                stockData.subCode == 3015 ||
                stockData.subCode == 3016)) {
            return true;
        }
        return false;
    }

    private void updateBaseValues(@NonNull Session2 stockData) {
        // When the trade status is a no-change type, the change value shows the status text, the
        // ratio view is hidden, and volume and turnover show "--".
        boolean naValue = ChangeFormatUtil.isNoChangeType(stockData.tradeStatus);

        if (mNameView != null) {
            mNameView.setText(stockData.name);
            mCodeView.setText(stockData.code);
        }

        // One color, taken from the sign of change, is applied to price, change value, ratio and
        // the block labels through setTextRangeColor.
        mNowPriceView.setText(ChangeColors.formatValue(stockData.nowPrice, stockData.precision));
        setTextRangeColor(ChangeColors.colorFor(getContext(), stockData.change));
        if (naValue) {
            mChangeValueView.setText(ChangeFormatUtil.getStatusText(getContext(), stockData.tradeStatus));
            mChangeRatioView.setVisibility(View.GONE);
        } else {
            mChangeValueView.setText(ChangeFormatUtil.formatChangeValue(stockData.change, stockData.precision, stockData.nowPrice));
            mChangeRatioView.setText(StockTextUtil.formatSignedPercentOrDash(stockData.changeRatio, stockData.change, stockData.nowPrice));
            mChangeRatioView.setVisibility(View.VISIBLE);
        }

        // The reference price for coloring open/high/low is the previous close. For marketType 8,
        // category 13 or category 23 it is prevSettlePrice, the same field shown as pre-settle. For
        // example, with a reference of 10.00, a high of 10.50 gets the rise color.
        double avg = stockData.refPrice;
        if (stockData.setCode == 8 || stockData.category == 13 || mData.category == 23) {
            avg = stockData.prevSettlePrice;
        }

        // Walks the slots in order and stops at the first untagged view. initBaseTitles tags slots
        // from index 0 upward, so on the first bind every later view is untagged too. Pre-close
        // and pre-settle keep their default color; open, high and low are colored against avg.
        for (TextView tv : mBaseValueViews) {
            Object tag = tv.getTag();
            if (tag == null) {
                break;
            }

            int titleViewId = (int) tag;
            if (titleViewId == MarketViewIds.handicap_open) {
                tv.setText(ChangeColors.formatValue(stockData.openPrice, stockData.precision));
                tv.setTextColor(ChangeColors.colorOrDefault(getContext(), stockData.openPrice, avg));
            } else if (titleViewId == MarketViewIds.handicap_pre_close) {
                tv.setText(ChangeColors.formatValue(stockData.refPrice, stockData.precision));
            } else if (titleViewId == MarketViewIds.handicap_pre_settle) {
                tv.setText(ChangeColors.formatValue(stockData.prevSettlePrice, stockData.precision));
            } else if (titleViewId == MarketViewIds.handicap_high) {
                tv.setText(ChangeColors.formatValue(stockData.highPrice, stockData.precision));
                tv.setTextColor(ChangeColors.colorOrDefault(getContext(), stockData.highPrice, avg));
            } else if (titleViewId == MarketViewIds.handicap_low) {
                tv.setText(ChangeColors.formatValue(stockData.lowPrice, stockData.precision));
                tv.setTextColor(ChangeColors.colorOrDefault(getContext(), stockData.lowPrice, avg));
            } else if (titleViewId == MarketViewIds.handicap_volume) {
                tv.setText(naValue ? "--" : NumberFormatter.formatVolume(stockData.volume));
            } else if (titleViewId == MarketViewIds.handicap_amount || titleViewId == MarketViewIds.handicap_amount_with_tip) {
                tv.setText(NumberFormatter.formatVolume(stockData.amount));
            } else if (titleViewId == MarketViewIds.handicap_turnover_rate) {
                tv.setText(naValue ? "--" : NumberFormatter.formatPercent(stockData.turnoverRate));
            } else if (titleViewId == MarketViewIds.handicap_amplitude) {
                tv.setText(NumberFormatter.formatPercent(stockData.amplitude));
            } else if (titleViewId == MarketViewIds.handicap_open_interest) {
                tv.setText(NumberFormatter.formatVolume(stockData.openInterest));
            } else if (titleViewId == MarketViewIds.handicap_total_value) {
                // Zero total value, circulation value or PE shows "--" rather than a formatted
                // zero.
                tv.setText(stockData.totalMarketValue != 0.0 ? NumberFormatter.formatVolume(stockData.totalMarketValue) : "--");
            } else if (titleViewId == MarketViewIds.handicap_circulation_value) {
                tv.setText(stockData.circulationValue != 0.0 ? NumberFormatter.formatVolume(stockData.circulationValue) : "--");
            } else if (titleViewId == MarketViewIds.handicap_pe) {
                tv.setText(stockData.peDynamic != 0.0 ? StockTextUtil.formatDoubleOrNa(getContext(), stockData.peDynamic) : "--");
            } else if (titleViewId == MarketViewIds.handicap_premium_rate) {
                // SubCode 7002 computes the premium against refPrice, 7001 against details2.iopv,
                // and every other subCode uses metrics.conversionPremium. The near-zero guards
                // avoid dividing by a zero base. Example: nowPrice 10.5 and refPrice 10.0 give
                // (10.5 - 10.0) / 10.0 = 0.05, which is formatted as a percent and given the rise
                // color.
                if (stockData.subCode == 7002) {
                    if (DoubleUtils.allNearZero(stockData.refPrice)) {
                        tv.setText("--");
                    } else {
                        double rate = (stockData.nowPrice - stockData.refPrice) / stockData.refPrice;
                        tv.setText(NumberFormatter.formatPercent(rate));
                        tv.setTextColor(ChangeColors.colorFor(getContext(), rate));
                    }
                } else if (stockData.subCode == 7001) {
                    if (stockData.details2 == null || DoubleUtils.allNearZero(stockData.details2.iopv)) {
                        tv.setText("--");
                    } else {
                        double rate = (stockData.nowPrice - stockData.details2.iopv) / stockData.details2.iopv;
                        tv.setText(NumberFormatter.formatPercent(rate));
                        tv.setTextColor(ChangeColors.colorFor(getContext(), rate));
                    }
                } else {
                    tv.setText(stockData.metrics != null ? NumberFormatter.formatPercent(stockData.metrics.conversionPremium) : "--");
                }
            } else if (titleViewId == MarketViewIds.handicap_buy_price) {
                // Uses the first bid level, or 0 when depth data is missing. A zero price is drawn
                // in the equal color; any other price is colored against refPrice. The ask branch
                // below works the same way.
                double speed5 = 0.0;
                if (stockData.details2 != null && stockData.details2.buyPrices != null && stockData.details2.buyPrices.length > 0) {
                    speed5 = stockData.details2.buyPrices[0];
                }
                tv.setText(NumberFormatter.formatDecimal(speed5, stockData.precision));
                tv.setTextColor(speed5 == 0.0 ? ChangeColors.getEqualColor(getContext()) : ChangeColors.colorForChange(getContext(), speed5, stockData.refPrice));
            } else if (titleViewId == MarketViewIds.handicap_sell_price) {
                double height5 = 0.0;
                if (stockData.details2 != null && stockData.details2.sellPrices != null && stockData.details2.sellPrices.length > 0) {
                    height5 = stockData.details2.sellPrices[0];
                }
                tv.setText(NumberFormatter.formatDecimal(height5, stockData.precision));
                tv.setTextColor(height5 == 0.0 ? ChangeColors.getEqualColor(getContext()) : ChangeColors.colorForChange(getContext(), height5, stockData.refPrice));
            } else if (titleViewId == MarketViewIds.handicap_inner_volume) {
                // Inner volume always uses the fall color and outer volume always the rise color,
                // whatever their values.
                tv.setText(NumberFormatter.formatVolume(stockData.innerValue));
                tv.setTextColor(ChangeColors.getFallColor(getContext()));
            } else if (titleViewId == MarketViewIds.handicap_outer_volume) {
                tv.setText(NumberFormatter.formatVolume(stockData.outerValue));
                tv.setTextColor(ChangeColors.getRiseColor(getContext()));
            } else if (titleViewId == MarketViewIds.handicap_strike_price) {
                // 保留2位小数
                if (2 == stockData.category || 4 == stockData.category ||
                        9 == stockData.category || 17 == stockData.category ||
                        23 == stockData.category) {
                    // Categories 2, 4, 9, 17 and 23 fix two decimals; all others use the
                    // security's precision. Note that the value displayed in this slot is
                    // volumeRatio.
                    tv.setText(ChangeColors.formatValue(stockData.volumeRatio, 2));
                } else {
                    tv.setText(ChangeColors.formatValue(stockData.volumeRatio, stockData.precision));
                }
                tv.setTextColor(getResources().getColor(ColorRes2.handicap_value_text));
            } else if (titleViewId == MarketViewIds.handicap_option_value) {
                // Shows metrics.averagePowerValue, or "--" when metrics is null.
                tv.setText(stockData.metrics != null ? NumberFormatter.formatAmount(stockData.metrics.averagePowerValue, stockData.precision, true) : "--");
                tv.setTextColor(getResources().getColor(ColorRes2.handicap_value_text));
            }
        }
    }

    public void updateHeaderColor(Session2 stockData) {
    }

    private void updateRiseDownLimitView(Session2 stockData) {
        // Shows the limit label only for securities that pass isSurgingStock; this method never
        // hides it.
        if (StockFilters.isSurgingStock(stockData)) {
            showRiseDownLimit(stockData);
        }
    }

    private void updateBlockView() {
        // Returns early during the crosshair and in landscape, where the include views are not set
        // up.
        if (mCrossState || mIsLandscape) {
            return;
        }

        // With an industry name, the header block labels are filled and then hidden, so the
        // visible result is the include row: industry name, include label and change. A NaN
        // changeRatio shows "--". Tapping the name or the change opens the industry's quote page.
        if (mBlockData != null && mBlockData.industryInfo != null && !TextUtils.isEmpty(mBlockData.industryInfo.name)) {
            mBlockNameView.setVisibility(View.VISIBLE);
            mBlockChangeRatioView.setVisibility(View.VISIBLE);
            mBlockNameView.setText(getString(MarketStringRes.block_name_format, mBlockData.industryInfo.name));
            boolean naValue = Double.isNaN(mBlockData.industryInfo.changeRatio);
            mBlockChangeRatioView.setText(getString(MarketStringRes.block_change_format, naValue ? "--" : NumberFormatter.formatPercent(mBlockData.industryInfo.changeRatio, true)));

            mBlockNameView.setVisibility(View.GONE);
            mBlockChangeRatioView.setVisibility(View.GONE);
            mTvIncludeValue.setText(mBlockData.industryInfo.name);
            mTvIncludeName.setVisibility(TextUtils.isEmpty(mBlockData.industryInfo.name) ? View.GONE : View.VISIBLE);
            if (!naValue) {
                ListCellTextBinder.setChangeTextAndColor(getContext(), mTvIncludeChange, mBlockData.industryInfo.changeRatio, mBlockData.industryInfo.changeValue, mBlockData.industryInfo.changeValue);
            } else {
                mTvIncludeChange.setText("--");
            }
            mTvIncludeValue.setOnClickListener(v -> UPRouterUtil.openSingleStockQuick(mActivity, mBlockData.industryInfo.setCode, mBlockData.industryInfo.code));
            mTvIncludeChange.setOnClickListener(v -> UPRouterUtil.openSingleStockQuick(mActivity, mBlockData.industryInfo.setCode, mBlockData.industryInfo.code));
        }
    }

    /**
     * A null or empty list hides both concept views. Otherwise the first one or two subjects are
     * bound; the cap of 2 matches the two views built in initView.
     */
    private void updateConceptView(List<UPSubjectInfo> subjects) {
        if (subjects == null || subjects.size() == 0) {
            for (int i = 0; i < mConceptViews.length; i++) {
                mConceptViews[i].setVisibility(View.GONE);
            }
        } else {
            int count = Math.min(subjects.size(), 2);
            for (int i = 0; i < count; i++) {
                UPSubjectInfo subjectInfo = subjects.get(i);
                mConceptViews[i].setData(subjectInfo);
            }
        }
    }

    private void updatePopupValues(Session2 stockData) {
        // Pushes the snapshot only while the popup is shown. A newly opened popup gets its data in
        // showMoreWindow instead.
        if (mMoreWindow != null && mMoreWindow.isVisible()) {
            mMoreWindow.setData(stockData);
        }
    }

    /**
     * Besides updating the popup, this writes the related main security's price into any slot
     * tagged main_price. Only the category 17 layouts with subCode 4006 and setCode 7, or subCode
     * 3019, contain such a slot.
     */
    private void updatePopupMainStockValues(Session2 stockData) {
        if (mMoreWindow != null && mMoreWindow.isVisible()) {
            mMoreWindow.setMainStockData(stockData);
        }

        for (TextView tv : mBaseValueViews) {
            Object tag = tv.getTag();
            if (tag == null) {
                break;
            }

            int titleViewId = (int) tag;
            if (titleViewId == MarketViewIds.handicap_main_price) {
                tv.setText(ChangeColors.formatValue(stockData.nowPrice, stockData.precision));
                tv.setTextColor(getResources().getColor(ColorRes2.handicap_value_text));
            }
        }
    }

    /**
     * The block labels are null-checked because layouts may omit them.
     */
    private void setTextRangeColor(int color) {
        mNowPriceView.setTextColor(color);
        mChangeValueView.setTextColor(color);
        mChangeRatioView.setTextColor(color);
        if (mBlockNameView != null) {
            mBlockNameView.setTextColor(color);
        }
        if (mBlockChangeRatioView != null) {
            mBlockChangeRatioView.setTextColor(color);
        }
    }

    /**
     * Shows the limit label with limitPrice formatted to 0 decimals, in place of the block labels,
     * which it hides.
     */
    private void showRiseDownLimit(Session2 stockData) {
        if (mRiseDownLimitView != null) {
            mRiseDownLimitView.setVisibility(View.VISIBLE);
            mBlockNameView.setVisibility(View.GONE);
            mBlockChangeRatioView.setVisibility(View.GONE);
            mRiseDownLimitView.setText(getString(MarketStringRes.rise_down_limit_format, NumberFormatter.formatDecimal(stockData.limitPrice, 0, false)));
        }
    }

    /**
     * Writes the long-pressed chart item into the header and the slots and keeps item.period in
     * mKLineType. For setCode 7 with subCode 4006, the high, low and open slots keep their live
     * values. Turnover takes item.ratio and amplitude takes item.ratioBase. An untagged view ends
     * the method with return, which also skips switchBlockViewStatus.
     */
    private void updateTrendCrossTraceValues(ChartRenderer.ItemData item) {
        if (item == null) {
            return;
        }

        mKLineType = item.period;

        mNowPriceView.setText(ChangeColors.formatValue(item.price, item.precision));
        mChangeValueView.setText(ChangeFormatUtil.formatChangeValue(item.change, item.precision, item.price));
        mChangeRatioView.setText(StockTextUtil.formatSignedPercentOrDash(item.changeRatio, item.change, item.price));
        mChangeRatioView.setVisibility(View.VISIBLE);
        setTextRangeColor(ChangeColors.colorFor(getContext(), item.change));

        final boolean isLongLHB = mData != null && mData.setCode == 7 && mData.subCode == 4006;
        for (TextView tv : mBaseValueViews) {
            Object tag = tv.getTag();
            if (tag == null) {
                return;
            }

            int titleViewId = (int) tag;
            if (titleViewId == MarketViewIds.handicap_high) {
                if (!isLongLHB) {
                    tv.setText(ChangeColors.formatValue(item.highPrice, item.precision));
                    tv.setTextColor(ChangeColors.colorOrDefault(getContext(), item.highPrice, item.referencePrice));
                }
            } else if (titleViewId == MarketViewIds.handicap_low) {
                if (!isLongLHB) {
                    tv.setText(ChangeColors.formatValue(item.lowPrice, item.precision));
                    tv.setTextColor(ChangeColors.colorOrDefault(getContext(), item.lowPrice, item.referencePrice));
                }
            } else if (titleViewId == MarketViewIds.handicap_open) {
                if (!isLongLHB) {
                    tv.setText(ChangeColors.formatValue(item.openPrice, item.precision));
                    tv.setTextColor(ChangeColors.colorOrDefault(getContext(), item.openPrice, item.referencePrice));
                }
            } else if (titleViewId == MarketViewIds.handicap_pre_close) {
                tv.setText(ChangeColors.formatValue(item.referencePrice, item.precision));
            } else if (titleViewId == MarketViewIds.handicap_pre_settle) {
                tv.setText(ChangeColors.formatValue(item.prevSettlement, item.precision));
            } else if (titleViewId == MarketViewIds.handicap_amount || titleViewId == MarketViewIds.handicap_amount_with_tip) {
                tv.setText(NumberFormatter.formatVolume(item.amount));
            } else if (titleViewId == MarketViewIds.handicap_volume) {
                tv.setText(NumberFormatter.formatVolume(item.volume));
            } else if (titleViewId == MarketViewIds.handicap_turnover_rate) {
                tv.setText(NumberFormatter.formatPercent(item.ratio));
            } else if (titleViewId == MarketViewIds.handicap_amplitude) {
                tv.setText(NumberFormatter.formatPercent(item.ratioBase));
            } else if (titleViewId == MarketViewIds.handicap_after_volume) {
                tv.setText(NumberFormatter.formatVolume(item.secondaryVolume));
            } else if (titleViewId == MarketViewIds.handicap_after_amount) {
                tv.setText(NumberFormatter.formatVolume(item.secondaryAmount));
            }
        }

        switchBlockViewStatus(item);
    }

    /**
     * Three outcomes. Where the after-trade text exists, the item category is special and its
     * period is not a special index, after-trade volume and amount are shown and the block and
     * limit labels are hidden. In landscape with the after-trade layout, that layout is shown
     * unless the hosting activity reports its stock list as visible. Otherwise both after-trade
     * views are hidden and the limit label or block labels return.
     */
    private void switchBlockViewStatus(ChartRenderer.ItemData item) {
        if (mAfterTradeView != null && StockFilters.isSpecialCategory(item.category) && !ChangeColors.isSpecialIndex(item.period)) {
            mBlockNameView.setVisibility(View.GONE);
            mBlockChangeRatioView.setVisibility(View.GONE);
            mRiseDownLimitView.setVisibility(View.GONE);
            mAfterTradeView.setVisibility(View.VISIBLE);
            mAfterTradeView.setText(getString(MarketStringRes.after_trade_format, NumberFormatter.formatVolume(item.secondaryVolume), NumberFormatter.formatVolume(item.secondaryAmount)));
        } else if (mIsLandscape && mAfterTradeLayout != null && !ChangeColors.isSpecialIndex(item.period)) {
            // 是否显示列表中
            boolean listVisible = false;
            // Hosts other than MarketStockLandActivity are treated as having the list hidden.
            if (getContext() instanceof MarketStockLandActivity) {
                listVisible = ((MarketStockLandActivity) getContext()).getStockListVisible();
            }
            mAfterTradeLayout.setVisibility(listVisible ? View.GONE : View.VISIBLE);
        } else {
            if (mAfterTradeView != null) {
                mAfterTradeView.setVisibility(View.GONE);
            }
            if (mAfterTradeLayout != null) {
                mAfterTradeLayout.setVisibility(View.GONE);
            }
            // The surging check comes first, so the limit label takes precedence over block
            // labels, as it does in setCrossState.
            if (StockFilters.isSurgingStock(mData)) {
                showRiseDownLimit(mData);
            } else if (mBlockData != null && mBlockData.industryInfo != null && !TextUtils.isEmpty(mBlockData.industryInfo.name) && mBlockChangeRatioView != null) {
                if (null != mBlockNameView) {
                    mBlockNameView.setText(getString(MarketStringRes.block_name_format, mBlockData.industryInfo.name));
                    boolean naValue = Double.isNaN(mBlockData.industryInfo.changeRatio);
                    mBlockChangeRatioView.setText(getString(MarketStringRes.block_change_format, naValue ? "--" : NumberFormatter.formatPercent(mBlockData.industryInfo.changeRatio, true)));
                }
            }
        }
    }

    private void startRefreshBlockHq() {
        // Skips fetching while the fragment is inactive; startRefreshData calls this again on the
        // next start.
        if (!mIsActiveState) {
            return;
        }
        // Builds one request with the industry pair plus every concept pair. The results are
        // written back into mBlockData, then the block and concept views are redrawn.
        if (mBlockData != null && mBlockData.industryInfo != null) {
            StockQuoteData blockQuotes = new StockQuoteData();
            blockQuotes.setFlagBool(true);

            // 行业
            UPSubjectStockInfo blockInfo = mBlockData.industryInfo;
            if (blockInfo != null) {
                blockQuotes.addPair(blockInfo.setCode, blockInfo.code);
            }

            // 概念
            List<UPSubjectInfo> list = mBlockData.subjectInfoList;
            if (list != null) {
                for (UPSubjectInfo subject : list) {
                    blockQuotes.addPair(subject.setCode, subject.code);
                }
            }

            // The callback can run after the fragment has been removed, so it returns unless
            // isAdded() is true. Only default-mode results are applied.
            mMonitor.fetchCached(0, blockQuotes, r -> {
                if (!isAdded()) {
                    return;
                }

                if (r.isDefaultMode()) {
                    List<Session2> bList = r.getBoardList();
                    if (bList != null && !bList.isEmpty()) {
                        // Results are keyed by code alone. If two boards share a code under
                        // different setCodes, the later one in bList wins.
                        Map<String, Session2> bMap = new HashMap<>(bList.size());
                        for (Session2 item : bList) {
                            bMap.put(item.code, item);
                        }

                        // 行业
                        UPSubjectStockInfo industryInfo = mBlockData.industryInfo;
                        if (industryInfo != null) {
                            Session2 item = bMap.get(industryInfo.code);
                            if (item != null) {
                                // Copies the change values into the shared mBlockData objects, so
                                // later redraws, including switchBlockViewStatus, read the
                                // refreshed numbers.
                                mBlockData.industryInfo.changeRatio = item.changeRatio;
                                mBlockData.industryInfo.changeValue = item.change;
                            }
                        }

                        // 概念
                        List<UPSubjectInfo> sub = mBlockData.subjectInfoList;
                        if (sub != null) {
                            for (UPSubjectInfo subject : sub) {
                                Session2 item = bMap.get(subject.code);
                                if (item != null) {
                                    subject.changeRatio = item.changeRatio;
                                    subject.changeValue = item.change;
                                }
                            }
                        }

                        updateBlockView();
                        updateConceptView(mBlockData.subjectInfoList);
                    }
                }
            });
        }
    }

    private void requestBlockList() {
        // Requests subject data once, in portrait, for isCode1Or3 categories that are not surging,
        // and only while mBlockData is null. A successful response stores the block info, starts
        // its quote fetch and draws the block view.
        if (!mIsLandscape) {
            if (mData != null && StatusCodes.isCode1Or3(mData.category) && mBlockData == null && !StockFilters.isSurgingStock(mData)) {
                MarketRequests.requestSubject(getContext(), mData.setCode, mData.code, subjectDataSnapshot -> {
                    if (!isAdded()) {
                        return;
                    }

                    if (subjectDataSnapshot.isStatusOk()) {
                        mBlockData = subjectDataSnapshot.getSubjectBlockInfo();
                        startRefreshBlockHq();
                        updateBlockView();
                    }
                });
            }
        }

        // Once block data exists, each start only refreshes its quotes. While the first request is
        // still pending, mBlockData is null and this step does nothing.
        if (mBlockData != null) {
            startRefreshBlockHq();
        }
    }

    private void requestAd() {
    }

    @Override
    public int getFragmentLayoutId() {
        // mIsLandscape must already be set by onCreate for the right layout to be chosen.
        return mIsLandscape ? MarketLayoutIds.stock_handicap_land_fragment : MarketLayoutIds.stock_handicap_fragment;
    }

    @Override
    public void initView(View rootView) {
        // Registers for the font-size broadcast handled in onLocalReceive; onDestroyView
        // unregisters it.
        registerLocalReceiver(getContext(), "ACTION_CHANGE_FONT_SIZE");
        mBGColorView = rootView.findViewById(MarketViewIds.bg_color_layout);
        mBGColorView.setOnClickListener(this);
        mNameView = rootView.findViewById(MarketViewIds.stock_name);
        mCodeView = rootView.findViewById(MarketViewIds.stock_code);
        mNowPriceView = rootView.findViewById(MarketViewIds.now_price);
        mChangeValueView = rootView.findViewById(MarketViewIds.change_value);
        mChangeRatioView = rootView.findViewById(MarketViewIds.change_ratio);
        mBlockNameView = rootView.findViewById(MarketViewIds.block_name);
        mBlockChangeRatioView = rootView.findViewById(MarketViewIds.block_change_ratio);
        // Block labels open the industry quote on tap only in portrait.
        if (!mIsLandscape) {
            mBlockChangeRatioView.setOnClickListener(this);
            mBlockNameView.setOnClickListener(this);
        }
        mRiseDownLimitView = rootView.findViewById(MarketViewIds.rise_down_limit);
        mMoreIconView = rootView.findViewById(MarketViewIds.more_icon);
        mAIAlarmView = rootView.findViewById(MarketViewIds.ai_alarm);
        if (mAIAlarmView != null) {
            mAIAlarmView.setOnClickListener(this);
        }

        mDelayView = rootView.findViewById(MarketViewIds.delay_text);

        mGGTJumpHKView = rootView.findViewById(MarketViewIds.ggt_jump_hk);

        mAfterTradeView = rootView.findViewById(MarketViewIds.after_trade_text);
        mAfterTradeLayout = rootView.findViewById(MarketViewIds.after_trade_layout);

        mExchangeRateType = rootView.findViewById(MarketViewIds.exchange_rate_type);
        mTvIncludeValue = rootView.findViewById(MarketViewIds.include_value);
        mTvIncludeName = rootView.findViewById(MarketViewIds.include_name);
        mTvIncludeChange = rootView.findViewById(MarketViewIds.include_change);
        // Exactly two concept views, which is the cap used by updateConceptView.
        mConceptViews = new UPMarketConceptView[]{rootView.findViewById(MarketViewIds.concept_view_first), rootView.findViewById(MarketViewIds.concept_view_second)};
        mGroupConcept = rootView.findViewById(MarketViewIds.group_concept);
        mGroupInclude = rootView.findViewById(MarketViewIds.group_include);

        // Landscape builds 8 slots, portrait 9. The act view and the tip image exist only in
        // portrait, so both stay null in landscape.
        if (mIsLandscape) {
            mBaseTitleViews = new TextView[]{
                    rootView.findViewById(MarketViewIds.base_title1),
                    rootView.findViewById(MarketViewIds.base_title2),
                    rootView.findViewById(MarketViewIds.base_title3),
                    rootView.findViewById(MarketViewIds.base_title4),
                    rootView.findViewById(MarketViewIds.base_title5),
                    rootView.findViewById(MarketViewIds.base_title6),
                    rootView.findViewById(MarketViewIds.base_title7),
                    rootView.findViewById(MarketViewIds.base_title8),
            };
            mBaseValueViews = new TextView[]{
                    rootView.findViewById(MarketViewIds.base_value1),
                    rootView.findViewById(MarketViewIds.base_value2),
                    rootView.findViewById(MarketViewIds.base_value3),
                    rootView.findViewById(MarketViewIds.base_value4),
                    rootView.findViewById(MarketViewIds.base_value5),
                    rootView.findViewById(MarketViewIds.base_value6),
                    rootView.findViewById(MarketViewIds.base_value7),
                    rootView.findViewById(MarketViewIds.base_value8),
            };
        } else {
            mBaseTitleViews = new TextView[]{
                    rootView.findViewById(MarketViewIds.base_title1),
                    rootView.findViewById(MarketViewIds.base_title2),
                    rootView.findViewById(MarketViewIds.base_title3),
                    rootView.findViewById(MarketViewIds.base_title4),
                    rootView.findViewById(MarketViewIds.base_title5),
                    rootView.findViewById(MarketViewIds.base_title6),
                    rootView.findViewById(MarketViewIds.base_title7),
                    rootView.findViewById(MarketViewIds.base_title8),
                    rootView.findViewById(MarketViewIds.base_title9),
            };
            mBaseValueViews = new TextView[]{
                    rootView.findViewById(MarketViewIds.base_value1),
                    rootView.findViewById(MarketViewIds.base_value2),
                    rootView.findViewById(MarketViewIds.base_value3),
                    rootView.findViewById(MarketViewIds.base_value4),
                    rootView.findViewById(MarketViewIds.base_value5),
                    rootView.findViewById(MarketViewIds.base_value6),
                    rootView.findViewById(MarketViewIds.base_value7),
                    rootView.findViewById(MarketViewIds.base_value8),
                    rootView.findViewById(MarketViewIds.base_value9),
            };

            mActView = rootView.findViewById(MarketViewIds.act_view);

            mMarketImage3 = rootView.findViewById(MarketViewIds.market_image3);
            mMarketImage3.setOnClickListener(this);
        }

        if (!mIsLandscape) {
            mHandicapContainer = rootView.findViewById(MarketViewIds.handicap_container);
        }
        mHandicapContentView = rootView.findViewById(MarketViewIds.handicap_content);
        mStatsViewContainer = rootView.findViewById(MarketViewIds.stats_container);
        mStatsDateRangeView = rootView.findViewById(MarketViewIds.stats_date_range);
        // FILL_AND_STROKE with a 0.5 stroke draws the stats text slightly bolder than plain fill.
        mStatsDateRangeView.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        mStatsDateRangeView.getPaint().setStrokeWidth(0.5F);
        mStatsValueViews = new TextView[] {
                rootView.findViewById(MarketViewIds.stats_value1),
                rootView.findViewById(MarketViewIds.stats_value2),
                rootView.findViewById(MarketViewIds.stats_value3),
                rootView.findViewById(MarketViewIds.stats_value4),
                rootView.findViewById(MarketViewIds.stats_value5),
                rootView.findViewById(MarketViewIds.stats_value6),
                rootView.findViewById(MarketViewIds.stats_value7),
                rootView.findViewById(MarketViewIds.stats_value8),
                rootView.findViewById(MarketViewIds.stats_value9),
                rootView.findViewById(MarketViewIds.stats_value10),
        };
        for (int i = 0; i < mStatsValueViews.length; ++i) {
            mStatsValueViews[i].getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
            mStatsValueViews[i].getPaint().setStrokeWidth(0.5F);
        }

        // The stored larger-font flag sets the initial content height. Later changes arrive
        // through the font-size broadcast.
        if (!mIsLandscape && getContext() != null) {
            SharedPreferences sharedPreferences = getContext().getSharedPreferences("AUTO_SIZE_NAME", Context.MODE_PRIVATE);
            boolean isLargerFont = sharedPreferences.getBoolean("isLargerFont", false);
            updateHandicapContentView(isLargerFont);
        }

        mSelectGroupData = StockSorter.getProvider();
    }

    @Override
    public void initWithData(View rootView, @NonNull Session2 stockData) {
        // Titles come first so that value views are tagged before updateBaseValues reads the tags.
        initBaseTitles(rootView, stockData);
        updateBaseValues(stockData);
        updatePopupValues(stockData);
        setOptionalViewVisibility(stockData);
        updateHeaderColor(stockData);
        updateRiseDownLimitView(stockData);
        if (!mIsLandscape) {
            initBlockView(stockData);
        }
    }

    /**
     * Heights are in dp: 73 for three rows and 54 for two in normal font, 86 and 63 for larger
     * font. They are converted to pixels before being applied.
     */
    private void updateHandicapContentView(boolean isLargerFont) {
        int height;
        if (!isLargerFont) {
            height = isThreeLinesHandicap(mData) ? 73 : 54;
        } else {
            height = isThreeLinesHandicap(mData) ? 86 : 63;
        }
        ViewGroup.LayoutParams layoutParams = mHandicapContentView.getLayoutParams();
        layoutParams.height = ScreenUtils.dpToPx(height);
        mHandicapContentView.setLayoutParams(layoutParams);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id. A content tap opens the popup with type 0 and a header tap with
        // type 1. Both are blocked for category 5 outside isLevelZeroOrOneWithFive, and both do
        // nothing in landscape.
        if (v.getId() == MarketViewIds.handicap_content) {
            if (!StatusCodes.isLevelZeroOrOneWithFive(mData.setCode, mData.category) && mData.category == 5) {
                return;
            }

            if (!mIsLandscape) {
                showMoreWindow(mData, 0);
            }
        } else if (v.getId() == MarketViewIds.ai_alarm) {
            UPRouterUtil.openAlarmSetting(getContext(), mData.code, mData.setCode, mData.name, mData.change, mData.changeRatio, mData.nowPrice, mData.precision);
        } else if (v.getId() == MarketViewIds.ggt_jump_hk) {
            // Builds a bare Session2 with setCode 2 and the same code, then opens it as a
            // single-security page.
            if (mData.setCode == 64 || mData.setCode == 69) { //港股通
                Session2 ssData = new Session2();
                ssData.setCode = 2;
                ssData.code = mData.code;
                MarketNavigator.openSingleStock(getContext(), ssData);
            }
        } else if (v.getId() == MarketViewIds.block_change_ratio || v.getId() == MarketViewIds.block_name) {
            if (mBlockData != null && mBlockData.industryInfo != null) {
                UPRouterUtil.openSingleStockQuick(getContext(), mBlockData.industryInfo.setCode, mBlockData.industryInfo.code);
            }
        } else if (v.getId() == MarketViewIds.stock_tags) {
            if (v.getTag() instanceof List) {
                // 不处理
            }
        } else if (v.getId() == MarketViewIds.market_image3) {
            // Explains the amount-with-tip figure in a non-cancelable dialog that only its button
            // dismisses.
            View v2 = LayoutInflater.from(getContext()).inflate(MarketLayoutIds.amount_tip_dialog, null);

            UPAlertDialog dialog = new UPAlertDialog(getContext());
            dialog.setTitle(getString(MarketStringRes.amount_tip_title));
            dialog.setCancelable(false);
            dialog.setCustomView(v2);
            dialog.setNegativeButton("知道了", view -> {
                dialog.dismiss();
            });
            dialog.show();
        } else if (v.getId() == MarketViewIds.bg_color_layout) {
            if (!StatusCodes.isLevelZeroOrOneWithFive(mData.setCode, mData.category) && mData.category == 5) {
                return;
            }

            if (!mIsLandscape) {
                showMoreWindow(mData, 1);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Orientation is decided once from the hosting context. The listener added here in
        // portrait is removed in onDestroy under the same condition.
        mIsLandscape = StockTextUtil.isInStockLandActivity(getContext());
        if (!mIsLandscape) {
            OptionalDataGateway.addListener(getContext(), this);
        }

        mMonitor = new UPMarketMonitorAgent(getContext());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (!mIsLandscape) {
            OptionalDataGateway.removeListener(getContext(), this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unregisterLocalReceiver(getContext());
    }

    @Override
    public void onLocalReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Recomputes the content height in portrait from the broadcast flag, which defaults to
        // false.
        if ("ACTION_CHANGE_FONT_SIZE".equals(action)) {
            if (!mIsLandscape) {
                boolean isLargerFont = intent.getBooleanExtra("isLargerFont", false);
                updateHandicapContentView(isLargerFont);
            }
        }

    }

    @Override
    public void onOptionalDataChange(List<OptionalStock> data) {
        if(mData != null) {
            setOptionalViewVisibility(mData);
        }

    }

    @Override
    public void setTrendLongClickData(ChartRenderer.ItemData data) {
        updateTrendCrossTraceValues(data);
    }

    @Override
    public void setData(Session2 stockData) {
        // Captures the old category, subCode and limitPrice before super.setData replaces mData.
        // Without existing data they default to 0.
        int oldCategory = mData != null ? mData.category : 0;
        int oldSubCode = mData != null ? mData.subCode : 0;
        double oldLimitPrice = mData != null ? mData.limitPrice : 0;
        super.setData(stockData);

        // Before the fragment has started, only the base class stores the data. Example: going
        // from category 1 subCode 0 to category 1 subCode 5 rebuilds the titles before the values
        // are filled.
        if (stockData != null && mIsStarted) {
            boolean stockChange = (stockData.category != oldCategory
                    || stockData.subCode != oldSubCode);
            if (stockChange) {
                initBaseTitles(mRootView, stockData);
            }
            // Re-runs the limit check when the category changed or limitPrice differs from the old
            // one.
            if (!(stockData.category == oldCategory && oldLimitPrice ==  stockData.limitPrice)) {
                updateRiseDownLimitView(stockData);
            }
            updateBaseValues(stockData);
            updatePopupValues(stockData);
        }
    }

    public void setRelatedStockData(int type, List<Session2> data) {
        // Only type 3 is handled, and only while the current security is category 17. The first
        // list entry is kept and written into the popup and the main_price slot.
        if (type == 3) {
            if (mData != null && mData.category == 17) {
                if (data != null && !data.isEmpty()) {
                    mRelatedMainStockData = data.get(0);
                    updatePopupMainStockValues(mRelatedMainStockData);
                }
            }
        }
    }

    public void setStatsData(StatsData data) {
        // Null shows the figure panel and hides stats; non-null does the reverse. Values are
        // written only when mData exists, because its precision is needed.
        mStatsViewContainer.setVisibility(data == null ? View.GONE : View.VISIBLE);
        mHandicapContentView.setVisibility(data == null ? View.VISIBLE : View.GONE);
        if (data != null && mData != null) {
            mStatsDateRangeView.setText(data.dateRange);
            // Each of the ten value views has a fixed meaning by index. The ratio shows "--" when
            // base is near zero. High, close, low and open are colored against base; for example,
            // a base of 10 and a high of 11 give the high the rise color.
            mStatsValueViews[0].setText(DoubleUtils.allNearZero(data.base) ? "--" : NumberFormatter.formatPercent(data.ratio));
            if (!DoubleUtils.allNearZero(data.base)) {
                mStatsValueViews[0].setTextColor(StockUtils.getChangeColor(getContext(), data.ratio));
            }
            mStatsValueViews[1].setText(NumberFormatter.formatVolume(data.amount));
            mStatsValueViews[2].setText(ChangeColors.formatValue(data.high, mData.precision));
            mStatsValueViews[2].setTextColor(ChangeColors.colorForChange(getContext(), data.high, data.base));
            mStatsValueViews[3].setText(ChangeColors.formatValue(data.base, mData.precision));
            mStatsValueViews[4].setText(ChangeColors.formatValue(data.close, mData.precision));
            mStatsValueViews[4].setTextColor(ChangeColors.colorForChange(getContext(), data.close, data.base));
            mStatsValueViews[5].setText(NumberFormatter.formatPercent(data.turnover));
            mStatsValueViews[6].setText(ChangeColors.formatValue(data.low, mData.precision));
            mStatsValueViews[6].setTextColor(ChangeColors.colorForChange(getContext(), data.low, data.base));
            mStatsValueViews[7].setText(ChangeColors.formatValue(data.open, mData.precision));
            mStatsValueViews[7].setTextColor(ChangeColors.colorForChange(getContext(), data.open, data.base));
            mStatsValueViews[8].setText(NumberFormatter.formatVolume(data.volume));
            mStatsValueViews[9].setText(String.valueOf(data.count));
        }
    }

    public void setCrossState(boolean stateOn, Session2 stockData) {
        // The flag is assigned first so the updateBlockView call below is not short-circuited.
        // Turning the crosshair off restores live data through setData, shows the limit label or
        // block view, hides the after-trade views and shows the include group again.
        mCrossState = stateOn;
        if (!stateOn) {
            setData(stockData);
            if (StockFilters.isSurgingStock(stockData)) {
                showRiseDownLimit(stockData);
            } else {
                updateBlockView();
            }
            if (mAfterTradeView != null && mAfterTradeView.getVisibility() == View.VISIBLE) {
                mAfterTradeView.setVisibility(View.GONE);
            }
            if (mAfterTradeLayout != null) {
                mAfterTradeLayout.setVisibility(View.GONE);
            }

            if (mGroupInclude != null) {
                mGroupInclude.setVisibility(View.VISIBLE);
            }
            if (mTvIncludeName != null) {
                mTvIncludeName.setVisibility(mBlockData == null || mBlockData.industryInfo == null || TextUtils.isEmpty(mBlockData.industryInfo.name) ? View.GONE : View.VISIBLE);
            }
        } else {
            // Turning the crosshair on shows the after-trade text only for a special category
            // whose last crosshair period is not a special index; block labels, limit label and
            // include group are hidden.
            if (StockFilters.isSpecialCategory(stockData.category) && !ChangeColors.isSpecialIndex(mKLineType)) {
                if (mAfterTradeView != null) {
                    if (mAfterTradeView.getVisibility() != View.VISIBLE) {
                        mAfterTradeView.setVisibility(View.VISIBLE);
                    }
                    mBlockNameView.setVisibility(View.GONE);
                    mBlockChangeRatioView.setVisibility(View.GONE);
                    mRiseDownLimitView.setVisibility(View.GONE);
                }
                if (mGroupInclude != null) {
                    mGroupInclude.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 显示弹出框
     * @param type 盘口区域点击为0，头部区域点击为1
     */
    private void showMoreWindow(Session2 stockData, int type) {
        // Every call creates a new popup, gives it the current snapshot and any stored
        // main-security data, then shows it with the child fragment manager and an empty tag.
        if (stockData == null) {
            return;
        }

        mMoreWindow = new MarketStockHandicapMoreFragment(type);
        mMoreWindow.setOnDisMissListener(() -> {
        });
        mMoreWindow.setData(stockData);
        mMoreWindow.setMainStockData(mRelatedMainStockData);
        if (!mMoreWindow.isShowing()) {
            mMoreWindow.show(getChildFragmentManager(), "");
        }
    }

    private void setOptionalViewVisibility(@NonNull Session2 stockData) {
    }

    @Override
    public void startRefreshData(int pos) {
        // Each start requests the block list, which after the first success only refreshes block
        // quotes.
        requestBlockList();
        requestAd();
    }

    @Override
    public void stopRefreshData() {
        // Clears all monitor fetches; the next startRefreshData fetches again.
        mMonitor.clearAll();
    }

    /**
     * Plain holder for range statistics filled by the caller. base is the reference for the ratio
     * guard and for the colors in setStatsData, and count is printed as a whole number.
     */
    public static class StatsData {
        /**
         * Defaults to empty, so the date label shows nothing when the caller leaves it unset.
         */
        public String dateRange = "";
        public double ratio;
        public double amount;
        public double high;
        public double low;
        public double base;
        public double open;
        public double close;
        public long volume;
        public float turnover;
        public int count;
    }

}
