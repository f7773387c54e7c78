/*
 * Drives the stock page's candlestick and intraday chart. It builds main, mask and secondary
 * indicator renderers for a trend view. It fetches K-line, DDE, indicator, ex-rights, LHB,
 * concept-plate and block data through a monitor agent and request helpers, merges each reply into
 * a list held here, and pushes the lists back into the view. Refreshing starts in startRefreshData
 * and ends in stopRefreshData. Reaching the chart's left edge pages in 100 older bars, and each
 * page then extends the mask, DDE, indicator and LHB data over the same span. The K-line list is
 * the shared backbone: DDE sizing, indicator date ranges, the chip fragment, interval statistics
 * and the price cage all read it, and a change of period, adjustment mode or settings discards it
 * so the next refresh starts from an empty load.
 */
package com.velrodor.market.stock.fragment;

import app.quote.api.Zone;
import app.quote.model.MarketDataResult;
import app.quote.model.Messenger;
import app.quote.model.QuoteCallback;
import app.quote.model.Session2;
import app.quote.model.StatusCodes;
import app.quote.model.StockQuoteData;
import app.market.request.MarketRequests;
import app.market.chip.MarketDataUtils;
import app.market.chip.MarketFactory;
import app.market.chip.StockTextUtil;
import app.market.TextFormats;
import app.chart2.ChartRenderer;
import app.indexchart.CalcResult;
import app.indexchart.FormulaIndexChart;
import app.indexchart.IndexCalcCallback;
import app.indexchart.IndexManager;
import app.model.TileInfo;
import app.optional.OptionalDataGateway;
import app.user.model.OptionalStock;
import user.LoginChangeListener;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dg.index.calc.DGCalcInputData;
import com.dg.index.calc.DGIndexCalcKernel;
import com.dg.index.protocol.IndexConfigInfo;
import com.velrodor.common.UPBaseActivity;
import com.velrodor.common.dataCenter.entity.UPSubjectInfo;
import com.velrodor.common.dn.statistics.UPThirdStatistics;
import com.velrodor.common.entity.bus.IntervalDate;
import com.velrodor.common.entity.bus.ShowInterval;
import com.velrodor.common.market.StockPickIntentBuilder;
import com.velrodor.common.util.AndroidUtils;
import com.velrodor.common.util.DateUtils;
import com.velrodor.common.util.FontUtils;
import com.velrodor.common.util.HandlerUtils;
import com.velrodor.common.util.ThrottleUtil;
import com.velrodor.common.util.UPLiveDataBus;
import com.velrodor.common.util.StockUtils;
import com.velrodor.common.widget.UPMarqueeView;
import app.res.ColorRes2;
import com.velrodor.market.MarketBaseFragment;
import com.velrodor.market.MarketLayoutIds;
import com.velrodor.market.MarketSettings;
import com.velrodor.market.MarketStringRes;
import com.velrodor.market.MarketViewIds;
import com.velrodor.market.SecondaryResIds;
import com.velrodor.market.TertiaryResIds;
import com.velrodor.market.adapter.MarketConceptPlateAdapter;
import com.velrodor.market.dialog.MarketFqSelectDialog;
import com.velrodor.market.dialog.MarketFqWarnDialog;
import com.velrodor.market.dialog.MarketStockMaskChooseDialog;
import com.velrodor.market.stock.MarketStockLandActivity;
import com.velrodor.market.view.MarketKLineExpandView;
import com.velrodor.sdk.market.UPMarketMonitorAgent;
import com.velrodor.sdk.market.data.UPMarketIndexData;
import com.velrodor.sdk.market.data.UPMarketKLineData;
import com.velrodor.sdk.marketui.UPMarketUIStockTrendView;
import com.velrodor.taf.protocol.HQSys.FactorInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 行情个股页，K线、分时图Fragment
 */
public class MarketStockKLineFragment extends MarketBaseFragment implements View.OnClickListener,
        MarketKLineExpandView.ItemClickListener, UPMarketUIStockTrendView.SizeChangeListener, UPMarketUIStockTrendView.DisplayChangeListener,
        MarketStockMaskChooseDialog.OnChooseListener, UPMarketUIStockTrendView.MoveEndListener, Handler.Callback, LoginChangeListener {
    //筹码图
    private FrameLayout mChipLayout;
    /**
     * Created only by initChipFragment, and only in the landscape activity for period 1 and a
     * category that passes isCode1Or3. It stays null otherwise, so every use below checks for null
     * first.
     */
    private MarketStockChipFragment mChipFragment;

    /**
     * Chart view that receives every renderer and data list built here. Its size, display and
     * move-end listeners call back into this fragment.
     */
    private UPMarketUIStockTrendView mTrendView;
    //操作栏扩展按钮
    private MarketKLineExpandView mOperateExpandView;
    //遮罩
    private View mMaskAddView;
    /**
     * Label naming the current mask security or mask indicator. Tapping it clears the mask
     * indicator through setMaskIndex(0).
     */
    private TextView mMaskStockView;
    /**
     * Picker for the mask security. It is kept in step with mMaskData through setSelectedData, and
     * picks come back through onItemSelected.
     */
    private MarketStockMaskChooseDialog mChooseDialog;
    /**
     * Security whose bars are overlaid on the main chart. It is replaced when the callback
     * supplies a different security, and nulled when the mask is removed with reset.
     */
    private Session2 mMaskData;
    /**
     * Indicator id drawn as a mask on the main renderer; 0 means none. It travels through the
     * display-arguments bundle under "mask_index_id".
     */
    private int mMaskIndexId;
    //筹码图标、复权
    private ImageView cmfbIv;
    /**
     * Warning icon, hidden when the adjustment mode is 1. Tapping it opens the adjustment warning
     * dialog.
     */
    private ImageView mImgFqWaring;
    /**
     * Shows the adjustment-mode label chosen in loadFqSuggestData. Tapping it opens the mode
     * selector.
     */
    private TextView mTvFqTxt;
    //主图指标标题
    private TextView mMainTitleView;
    //指标名称
    private TextView marketKlineTitleTv;
    /**
     * Container for the price cage texts, shown only when refreshPriceCage finds enough bars.
     */
    private RelativeLayout mRlPriceCage;
    /**
     * Rotates the 10-day and 30-day price cage views created by createPriceCageTextViewIfNeed.
     */
    private UPMarqueeView mMarqueeView;
    //数据回调
    private UPMarketUIStockTrendView.StockTrendCallback mCallback;
    //分时图、K线数据监听
    private UPMarketMonitorAgent mMonitor;
    //进度条
    private ProgressBar mProgressBar;
    //热门个股（概念板块）
    private FrameLayout mMarketConceptPlateLayout;
    /**
     * Adapter fed by onConceptPlate, and only with replies whose trade date matches the selected
     * date.
     */
    private MarketConceptPlateAdapter mConceptPlateAdapter;
    /**
     * Main-looper handler whose message 1 triggers the concept plate request. It is created lazily
     * in onCreate or in loadConceptData, whichever runs first.
     */
    private Handler mHandler;

    /**
     * Each tag names one subscription in mMonitor, so removeItem can cancel that data stream
     * without touching the others.
     */
    private static final int TAG_KLINE = 0;
    private static final int TAG_DDE = 1;
    private static final int TAG_MAIN_INDEX = 2;
    private static final int TAG_KLINE_HIS = 3;
    /**
     * One tag per secondary slot, indexed in step with mViceIndexIds. Loops over mViceNum rely on
     * both arrays having four entries.
     */
    private static final int[] TAG_VICE_INDEX = {4, 5, 6, 10};
    private static final int TAG_MASK_KLINE = 7;
    private static final int TAG_MASK_HIS_KLINE = 8;
    private static final int TAG_HIS_DDE = 9;
    /**
     * Tag for the mask indicator subscription. Starting or stopping it also toggles the mask
     * label's visibility.
     */
    private static final int TAG_MAIN_MASK_INDEX = 11;
    private static final int TYPE_TEN_DAY = 10;
    private static final int TYPE_THREE_DAY = 30;

    /**
     * Holds display arguments that arrive before the view exists. initView later hands them to the
     * trend view and to the operate bar.
     */
    private Bundle mDisplayArguments;
    //主指标
    private int mMainIndexId = 2;
    //副指标
    private final int[] mViceIndexIds = {101, 102, 103, 104};
    //均线个数
    private int maNum = 0;
    //副指标个数
    private int mViceNum = 1;
    //复权方式
    private int mFQMode = 0;
    //龙虎榜数据
    public SparseBooleanArray mLHBData = new SparseBooleanArray();
    //指标数据结果集
    private final SparseArray<List<UPMarketIndexData>> mIndexDataMap = new SparseArray<>();
    //K线类型
    private int mKLineType = 1;
    //买卖点数据
    private final SparseArray<TileInfo> mBSDataList = new SparseArray<>();
    //K线条数
    private int mKLineNum = 500;
    /**
     * Set false when a history page returns fewer than 100 bars; while false, reaching the left
     * edge asks for nothing more. Reset on a period or adjustment change.
     */
    private boolean mHasMoreKLineData = true;
    /**
     * Same as above for the mask series. It is cleared when a mask page returns fewer bars than
     * were asked for.
     */
    private boolean mHasMoreMaskKLineData = true;
    //是否横屏
    private boolean mIsLandscape;
    //主图底部Y坐标
    private int mMainRectBottom = 0;

    /**
     * Last visible price range reported by the trend view. It is cached so a chip fragment created
     * later starts with the current range.
     */
    private double mMinValue;
    private double mMaxValue;
    //区间统计
    private int intervalStartIndex;
    /**
     * Last start and end indices sent for interval statistics. updateStatsDataView compares
     * against them, so an unchanged selection posts nothing.
     */
    private int intervalEndIndex;
    //是否已点击区间统计
    private boolean siClickQjtj = false;
    /**
     * Formatted dates that notifyChange posts on the "IntervalDate" bus channel.
     */
    private String intervalStartDate;
    private String intervalEndDate;

    //区间统计偏移量
    int[] mQjInts = new int[2];
    //DDE数据
    private List<Zone> mDDEDataList;
    //K线数据
    private List<UPMarketKLineData> mKLineDataList;
    //记录上次请求时间的时间戳（间隔不足1min时只请求1条）
    private long mLastKLineDataTime;
    //表达式指标
    private DGIndexCalcKernel mCalcKernel;
    //遮罩K线数据
    private List<UPMarketKLineData> mMaskKLineDataList;
    //遮罩记录上次请求时间的时间戳（间隔不足1min时只请求1条）
    private long mLastMaskKLineDataTime;
    //DDE数据先于K线数据返回
    private boolean mIsInitDDEFailed;
    //区间统计偏移量
    private int mQjtjOffsetY;
    //是否需要显示区间统计界面
    private boolean mShouldShowQjtj;
    //概念板块选中交易日
    private int mSelectDate = 0;
    //价笼展示视图
    private final List<View> mPriceCageTextViews = new ArrayList<>(2);
    //App设置更改
    private boolean mSettingChanged;

    /**
     * Stores the period and the trend callback directly on the new instance. The callback supplies
     * and receives mask data and handles index-name and orientation requests.
     */
    public static MarketStockKLineFragment newInstance(int type, UPMarketUIStockTrendView.StockTrendCallback callback) {
        MarketStockKLineFragment fragment = new MarketStockKLineFragment();
        fragment.mKLineType = type;
        fragment.mCallback = callback;
        return fragment;
    }

    @Override
    public int getFragmentLayoutId() {
        return MarketLayoutIds.marketStockKlineFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers for optional-stock changes, which arrive in onOptionalDataChange. onDestroy
        // removes the listener again.
        OptionalDataGateway.addListener(getContext(), this);
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper(), this);
        }
    }

    @Override
    public void initView(View view) {
        // One monitor agent per view creation holds every subscription keyed by the TAG_
        // constants. The stop methods below cancel by tag through it.
        mMonitor = new UPMarketMonitorAgent(getContext());
        mProgressBar = view.findViewById(MarketViewIds.progressBar);
        mTrendView = view.findViewById(MarketViewIds.trendView);
        mTrendView.setPaintFont(FontUtils.getDefaultTypeface(getContext()));
        mTrendView.setCallback(mCallback);
        mTrendView.setSizeChangeListener(this);
        mTrendView.setDisplayChangeListener(this);
        mTrendView.setSupportDragAndScale(true);
        // Applies arguments that were cached by setDisplayArguments before the view existed.
        mTrendView.setDisplayArguments(mDisplayArguments);
        mTrendView.setSyncKLineView(false);
        mTrendView.setMoveEndCallBackListener(this);
        // Landscape is judged by the hosting activity rather than by screen orientation.
        // initWithData uses this flag to force one secondary chart.
        mIsLandscape = StockTextUtil.isInStockLandActivity(getContext());
        mMarketConceptPlateLayout = view.findViewById(MarketViewIds.conceptPlateLayout);
        initTitles(view);
        // In portrait only, the side paddings come from resources while the existing top and
        // bottom paddings are kept.
        if (!StockTextUtil.isInStockLandActivity(getContext())) {
            int paddingLeft = getResources().getDimensionPixelSize(SecondaryResIds.trendPaddingLeft);
            int paddingRight = getResources().getDimensionPixelSize(SecondaryResIds.trendPaddingRight);
            mTrendView.setPadding(paddingLeft, mTrendView.getPaddingTop(), paddingRight, mTrendView.getPaddingBottom());
        }

        mOperateExpandView = view.findViewById(MarketViewIds.operateExpandView);
        mOperateExpandView.setOnItemClickListener(this);
        // Restores the operate bar's expanded state from the cached arguments. A null bundle
        // collapses it.
        setOperateViewExpand(mDisplayArguments);
        //复权
        mFQMode = MarketSettings.getXrxdValue(getContext());
        //遮罩
        mMaskAddView = view.findViewById(MarketViewIds.maskAddView);
        // The mask add and mask label views route through onClick by view id, as do the two
        // adjustment views below.
        mMaskAddView.setOnClickListener(this);
        mMaskStockView = view.findViewById(MarketViewIds.maskStockView);
        mMaskStockView.setOnClickListener(this);
        // The dialog starts with whatever mask security is already set, which can be null on a
        // first creation.
        mChooseDialog = new MarketStockMaskChooseDialog(getContext(), this);
        mChooseDialog.setSelectedData(mMaskData);
        mImgFqWaring = view.findViewById(MarketViewIds.fqWarningImage);
        mImgFqWaring.setOnClickListener(this);
        mTvFqTxt = view.findViewById(MarketViewIds.fqText);
        mTvFqTxt.setOnClickListener(this);
        //热点个股
        RecyclerView conceptPlateLayout = view.findViewById(MarketViewIds.conceptPlateList);
        mConceptPlateAdapter = new MarketConceptPlateAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        // The concept plate stocks scroll horizontally in one row.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        conceptPlateLayout.setLayoutManager(layoutManager);
        conceptPlateLayout.setAdapter(mConceptPlateAdapter);
        //价笼
        mRlPriceCage = view.findViewById(MarketViewIds.priceCageLayout);
        mMarqueeView = view.findViewById(MarketViewIds.priceCageMarquee);
        // The price cage marquee flips to its next child view every 3000 ms.
        mMarqueeView.setFlipInterval(3000);
    }

    @Override
    public void initWithData(View view, @NonNull Session2 data) {
        // Landscape always gets one secondary chart, while portrait reads the setting. The count
        // is then clamped to the four slots so indexing mViceIndexIds and TAG_VICE_INDEX stays in
        // range; a setting of 5 becomes 4.
        mViceNum = mIsLandscape ? 1 : MarketSettings.getViceIndexNumber(getContext(), true);
        if (mViceNum > mViceIndexIds.length) {
            mViceNum = mViceIndexIds.length;
        }

        // Renderers are built first, then the chip fragment. setChipViewVisible only changes
        // layout once that fragment is attached.
        initRender();
        initChipFragment(view);
        setMaskViewVisible(data);
        setChipViewVisible(MarketSettings.toastEnabled);
        refreshPriceCage();
    }

    private void setMaskViewVisible(@NonNull Session2 data) {
        // The mask button is offered only when the set code passes isCodeZeroOrOne. initRender
        // reserves tag width for the indicator name only while the button is visible.
        mMaskAddView.setVisibility(StatusCodes.isCodeZeroOrOne(data.setCode) ? View.VISIBLE : View.GONE);
    }

    /**
     * 初始化筹码图
     *
     * @param rootView
     */
    private void initChipFragment(View rootView) {
        // Returns unless there is a root view, the period is 1, data exists, the category passes
        // isCode1Or3 and the host is the landscape activity. In every other case no chip fragment
        // is made and the chip icon is left as the layout sets it.
        if (null == rootView || mKLineType != 1 || null == mData || !StatusCodes.isCode1Or3(mData.category) || !StockTextUtil.isInStockLandActivity(getContext())) {
            return;
        }
        int id = MarketViewIds.chipLayout;
        mChipLayout = rootView.findViewById(id);
        cmfbIv.setVisibility(View.VISIBLE);
        //筹码图
        if (null != mChipLayout) {
            // An existing fragment is reused, so replace() swaps in the same instance and keeps
            // its state.
            if (null == mChipFragment) {
                mChipFragment = new MarketStockChipFragment();
            }
            // Seeds the fragment with the last reported price range and the current security
            // before it is attached.
            mChipFragment.onMaxMinChanged(mMaxValue, mMinValue);
            mChipFragment.setData(mData);
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.replace(id, mChipFragment);
            // commitAllowingStateLoss lets this also run from setData after the host has saved its
            // state.
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * 初始化指标显示信息（主图指标，副图指标，遮罩指标）
     */
    private void initRender() {
        // Rebuilds every renderer from scratch and re-feeds all cached lists. Index changes, mask
        // changes and settings changes all come through here, so the flags below are re-evaluated
        // each time.
        if (null == mTrendView || null == getContext()) {
            return;
        }
        //主图指标
        ChartRenderer renderer = MarketFactory.createLoader(getContext(), mTrendView, 0, mMainIndexId, true);
        String indexName = IndexManager.getIndexName(getContext(), mMainIndexId);
        AndroidUtils.setTextIfNotEmpty(marketKlineTitleTv, indexName);
        renderer.addFlags(128);
        renderer.addFlags(4096);
        // Flag 8 is added when permission is missing for the main indicator. The same check is
        // applied to each secondary renderer further down.
        if (MarketFactory.hasMissingPermission(getContext(), mMainIndexId)) {
            renderer.addFlags(8);
        }
        if (MarketSettings.isShowGap(getContext())) {
            renderer.addFlags(64);
        }
        if (MarketSettings.isShowHoldingCosts(getContext())) {
            renderer.addFlags(1024);
        }
        if (MarketSettings.isShowPoint(getContext()) && mKLineType == 1) {
            renderer.addFlags(2048);
        }
        // Index 1003, or an index that fails hasNoPermissions, gets no flag here. loadLHBData
        // skips the same two cases.
        if (mMainIndexId != 1003 && !MarketFactory.hasNoPermissions(mMainIndexId)) {
            renderer.addFlags(16777216);
        }
        //持仓选项
        if (MarketSettings.isShowAddOption(getContext())) {
            // Searches every group for an entry whose set code and code both match the quote. The
            // first match's mark dates become date flags on the renderer and turn on flag
            // 33554432, the same flag onOptionalDataChange sets or clears later.
            List<OptionalStock> holdPositions = OptionalDataGateway.getPositionsInAllGroups(mActivity);
            OptionalStock stock = null;
            if (null != holdPositions && holdPositions.size() > 0) {
                for (int i = 0; i < holdPositions.size(); i++) {
                    if (holdPositions.get(i).setCode == mData.setCode && holdPositions.get(i).code.equals(mData.code)) {
                        stock = holdPositions.get(i);
                        break;
                    }
                }
            }
            if (null != stock) {
                renderer.onDataSet(DateUtils.toDateFlags(stock.markDates));
                renderer.addFlags(33554432);
            }
        }
        //遮罩指标
        if (mMaskIndexId > 0) {
            // Mask ids 2 and 3 are drawn through flags on the main renderer. Any other positive id
            // is drawn only when the main renderer is a FormulaIndexChart, which receives the mask
            // index config.
            if (mMaskIndexId == 2) {
                renderer.addFlags(4);
            } else if (mMaskIndexId == 3) {
                renderer.addFlags(16);
            } else if (renderer instanceof FormulaIndexChart) {
                ((FormulaIndexChart) renderer).setIndexConfig(IndexManager.getIndexConfig(mMaskIndexId));
            }
            mMaskStockView.setText(IndexManager.getIndexName(getContext(), mMaskIndexId));
        }
        //初始化副指标
        ChartRenderer[] viceRenders = new ChartRenderer[mViceNum];
        // The array is sized to mViceNum, which was clamped to at most four, so each slot uses the
        // matching id from mViceIndexIds.
        for (int i = 0; i < mViceNum; i++) {
            viceRenders[i] = MarketFactory.createLoader(getContext(), mTrendView, i, mViceIndexIds[i], true);
            if (MarketFactory.hasMissingPermission(getContext(), mViceIndexIds[i])) {
                viceRenders[i].addFlags(8);
            }
        }
        // New renderers start empty, so every cached list is pushed again here. Before the first
        // fetch these lists may still be null.
        mTrendView.setRenderers(renderer, viceRenders);
        mTrendView.setData(mData);
        mTrendView.setKLineData(mData, mKLineType, mKLineDataList);
        mTrendView.setMaskKLineData(mMaskKLineDataList);
        mTrendView.setHoldCostData(mHoldCost);
        mTrendView.setCustomData(mLHBData);
        mTrendView.setBSData(mBSDataList);
        // DDE data is attached only when the main indicator or an active secondary indicator
        // requires it. Its size follows the K-line count.
        if (MarketFactory.anyRequiresPermission(mViceIndexIds, mViceNum) || MarketFactory.requiresPermission(mMainIndexId)) {
            mTrendView.setExtraData(mDDEDataList, getDDESize());
        }
        mTrendView.setIndexData(mData, mMainIndexId, mIndexDataMap.get(mMainIndexId));
        if (mMaskIndexId > 0) {
            mTrendView.setIndexData(mData, mMaskIndexId, mIndexDataMap.get(mMaskIndexId));
        }
        for (int i = 0; i < mViceNum; i++) {
            mTrendView.setIndexData(mData, mViceIndexIds[i], mIndexDataMap.get(mViceIndexIds[i]));
        }
        //遮罩按钮可见时，为指标名预留宽度
        if (mMaskAddView.getVisibility() == View.VISIBLE) {
            // The tag width leaves room beside the indicator name for the mask button, and is set
            // only while that button is visible.
            renderer.setTagWidth(getResources().getDimensionPixelSize(SecondaryResIds.maskTagWidth));
        }
    }

    /**
     * 初始化标题栏
     *
     * @param rootView
     */
    private void initTitles(View rootView) {
        // The chip icon toggles the global chip flag through onChipIconClicked.
        cmfbIv = rootView.findViewById(MarketViewIds.chipIcon);
        //指标名称
        marketKlineTitleTv = rootView.findViewById(MarketViewIds.klineTitle);
        mMainTitleView = rootView.findViewById(MarketViewIds.mainTitle);
        // The tag "collapse" means the title is currently limited to one line. Tapping turns it
        // into "expand" with up to three lines. Any other tag, including none on the first tap,
        // becomes "collapse" with one line. The arrow icon is refreshed afterwards.
        mMainTitleView.setOnClickListener(v -> {
            boolean expanded = "collapse".equals(mMainTitleView.getTag());
            mMainTitleView.setTag(expanded ? "expand" : "collapse");
            mMainTitleView.setMaxLines(expanded ? 3 : 1);
            updateTitleView();
        });
        // Tapping the indicator name forwards to the callback's onClickIndexName with true and 0.
        marketKlineTitleTv.setOnClickListener(v -> {
            if (mCallback != null) {
                mCallback.onClickIndexName(true, 0);
            }
        });

        cmfbIv.setOnClickListener(v -> {
            onChipIconClicked();
        });
    }

    private void updateTitleView() {
        // The arrow icon appears only when the title wraps past one line, and its direction
        // follows the current tag.
        if (mMainTitleView.getLineCount() > 1) {
            Drawable drawable;
            if ("collapse".equals(mMainTitleView.getTag())) {
                drawable = ContextCompat.getDrawable(mActivity, TertiaryResIds.titleExpandIcon);
            } else {
                drawable = ContextCompat.getDrawable(mActivity, TertiaryResIds.titleCollapseIcon);
            }
            mMainTitleView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        } else {
            mMainTitleView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }

    @Override
    public void setData(Session2 data) {
        // Captures the old category before super.setData replaces mData, so that a category change
        // can rebuild the chip fragment.
        int oldLevel = mData != null ? mData.category : 0;//老的证券level
        super.setData(data);
        if (null == data) {
            return;
        }
        // The chip UI is rebuilt only after the fragment has started. Before that, initWithData
        // does the same work.
        if (oldLevel != data.category && isStarted()) {//变动的时候刷新UI
            initChipFragment(mRootView);
            setChipViewVisible(MarketSettings.toastEnabled);//筹码图
        }
        if (null != mTrendView) {
            mTrendView.setData(data);
        }
        if (null != mChipFragment) {
            mChipFragment.setData(data);
        }
        //热门个股
        if (mSelectDate == 0 && data.tradeDate > 0) {
            // Concept data follows the quote's trade date only while no date has been chosen, that
            // is while mSelectDate is still 0.
            loadConceptData(data.tradeDate, false);
        }
    }

    @Override
    public void startRefreshData(int delay) {
        // Kicks off every data stream. Most start methods check visibility and data themselves, so
        // calling this while hidden starts little. The delay argument is not read here.
        loadQXData();
        startRefreshKLineData();
        startRefreshMaskKLineData();
        startRefreshDDEData();
        loadConceptPlateData();
        refreshPriceCage();
        loadFqSuggestData();
        startRefreshIndexData(TAG_MAIN_INDEX, mMainIndexId);
        startRefreshIndexData(TAG_MAIN_MASK_INDEX, mMaskIndexId);
        for (int i = 0; i < mViceNum; i++) {
            startRefreshIndexData(TAG_VICE_INDEX[i], mViceIndexIds[i]);
        }
        // Secondary slots beyond mViceNum are stopped, so lowering the count in settings cancels
        // their subscriptions.
        for (int i = mViceNum; i < TAG_VICE_INDEX.length; i++) {
            stopRefreshIndexData(TAG_VICE_INDEX[i]);
        }
        if (null != mChipFragment && MarketSettings.toastEnabled) {
            mChipFragment.startRefreshData(0);
        }
        // Runs last because the operate bar's position depends on the concept plate and price cage
        // visibility updated above.
        onResetHeight();
    }

    /**
     * 重置操作栏位置
     */
    private void onResetHeight() {
        // Places the operate bar below the main chart, pushed further down by whichever extra
        // strips are shown.
        if (null == mData) {
            return;
        }
        //展示概念板块的高度
        int heightConceptPlate = 0;
        if (MarketSettings.isShowConceptPlate(mActivity) && MarketFactory.isSpecialStock(mData)) {
            heightConceptPlate = getResources().getDimensionPixelSize(SecondaryResIds.conceptPlateHeight);
        }
        //展示价笼的高度
        int heightPriceCage = getResources().getDimensionPixelSize(SecondaryResIds.priceCageHeight);
        //判断是否展示价笼
        boolean showPriceCage = false;
        // Uses the same conditions as refreshPriceCage's visibility check, minus its minimum of 10
        // bars.
        if (mKLineType == 1 && StatusCodes.isCode1Or3(mData.category) && MarketSettings.isShowPriceCage(mActivity)) {
            showPriceCage = true;
        }
        heightPriceCage = showPriceCage ? heightPriceCage : 0;
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mOperateExpandView.getLayoutParams();
        // Top margin = main chart bottom − fixed offset + concept plate height + price cage
        // height, where a hidden strip counts as 0. For example, bottom 600, offset 40, plate 80
        // and no cage give 640.
        layoutParams.topMargin = mMainRectBottom
                - getResources().getDimensionPixelSize(SecondaryResIds.operateViewOffset)
                + heightConceptPlate + heightPriceCage;
        mOperateExpandView.requestLayout();
    }

    @Override
    public void stopRefreshData() {
        // The mask series stops without reset, so the chosen mask security and its bars survive a
        // pause.
        stopRefreshKLineData();
        stopRefreshMaskKLineData(false);
        stopRefreshDDEData();
        stopRefreshIndexData(TAG_MAIN_INDEX);
        stopRefreshIndexData(TAG_MAIN_MASK_INDEX);
        for (int tag : TAG_VICE_INDEX) {
            stopRefreshIndexData(tag);
        }
        if (null != mChipFragment) {
            mChipFragment.stopRefreshData();
        }
    }

    /**
     * 加载热门个股数据（概念板块与点击的日期-返回后做判定）
     */
    public void loadConceptData(int tradeDate, boolean isDelay) {
        // A trade date of 0 means the quote's own date. The chosen date is kept in mSelectDate so
        // that onConceptPlate can match the reply against it.
        if (null == mData) {
            return;
        }
        mSelectDate = tradeDate == 0 ? mData.tradeDate : tradeDate;
        // Requests go out only while the concept layout is visible, which loadConceptPlateData
        // decides.
        if (null != mMarketConceptPlateLayout && mMarketConceptPlateLayout.getVisibility() == View.VISIBLE) {
            if (mHandler == null) {
                mHandler = new Handler(Looper.getMainLooper(), this);
            }
            // Removing pending message 1 before posting debounces requests. With isDelay the
            // request fires after 500 ms, so only the last date in a quick run is requested.
            mHandler.removeMessages(1);

            // The date rides in arg1, which handleMessage reads back.
            Message message = mHandler.obtainMessage(1, mSelectDate, mSelectDate);
            mHandler.sendMessageDelayed(message, isDelay ? 500 : 0);
        }
    }

    /**
     * 加载概念板块数据
     */
    private void loadConceptPlateData() {
        //热点个股--概念板块
        boolean isShowConceptPlate = MarketSettings.isShowConceptPlate(mActivity);
        // Visibility needs both the setting and isSpecialStock. The request below runs whenever
        // the setting is on, but loadConceptData skips it if the layout ended up hidden.
        if (null != mMarketConceptPlateLayout) {
            mMarketConceptPlateLayout.setVisibility(isShowConceptPlate && MarketFactory.isSpecialStock(mData) ? View.VISIBLE : View.GONE);
        }
        if (!isShowConceptPlate) {
            return;
        }
        loadConceptData(0, false);
    }

    private void loadFqSuggestData() {
        if (null == mTvFqTxt || null == mImgFqWaring) {
            return;
        }
        // Re-reads the mode from settings and hides the warning icon for mode 1. The label maps 1
        // to none, 0 to forward and 2 to backward; any other value keeps the none label.
        mFQMode = MarketSettings.getXrxdValue(getContext());
        mImgFqWaring.setVisibility(mFQMode == 1 ? View.GONE : View.VISIBLE);
        String text = getString(MarketStringRes.fqNone);
        if (MarketSettings.getXrxdValue(mActivity) == 1) {
            text = getString(MarketStringRes.fqNone);
        } else if (MarketSettings.getXrxdValue(mActivity) == 0) {
            text = getString(MarketStringRes.fqForward);
        } else if (MarketSettings.getXrxdValue(mActivity) == 2) {
            text = getString(MarketStringRes.fqBackward);
        }
        mTvFqTxt.setText(text);
    }

    /**
     * The date span of the last LHB request. Together with the failure flag below, it lets an
     * identical span skip the network.
     */
    private int mLHBStartDate = 0;
    private int mLHBEndDate = 0;
    /**
     * True after a failed status, so the next call with the same span retries instead of reusing
     * marks.
     */
    private boolean mLHBReqFailed = false;

    /**
     * 用于首次加载及逐根加载K线时加载龙虎榜数据
     *
     * @param is 起始日期
     * @param ie 结束日期
     */
    private void loadLHBData(int is, int ie) {
        // LHB marks apply only to period 1, and only when the main index is not 1003 and passes
        // the permission check.
        if (getKLineType() != 1) {
            return;
        }
        if (mMainIndexId == 1003 || MarketFactory.hasNoPermissions(mMainIndexId)) {
            return;
        }
        // For the same span with no failure, the cached marks are pushed to the view again and no
        // request is sent.
        if (mLHBStartDate == is && mLHBEndDate == ie && !mLHBReqFailed) {  //不需要重复请求
            if (isAdded()) {
                mTrendView.setCustomData(mLHBData);
            }
            return;
        }
        mLHBStartDate = is;
        mLHBEndDate = ie;
        // Each non-null factor entry marks its date key true. Marks are only added, so paging to
        // older spans grows the set until setType clears it.
        MarketRequests.requestPool(mActivity, mData.setCode, mData.code, is, ie, (result) -> {
            if (result.getStatus() == 0) {
                if (null != result.getRspFactorDayList() && null != result.getRspFactorDayList().mapFactorDay) {
                    for (Map.Entry<Integer, FactorInfo> entry : result.getRspFactorDayList().mapFactorDay.entrySet()) {
                        if (null != entry.getValue()) {
                            mLHBData.put(entry.getKey(), true);
                        }
                    }
                }
            }
            mLHBReqFailed = !result.isStatusOk();
            // The view is touched only while the fragment is added, because the reply may arrive
            // after it has been detached.
            if (isAdded()) {
                mTrendView.setCustomData(mLHBData);
            }
        });
    }

    /**
     * 用于逐根加载DDE数据
     */
    private void loadMoreDDEData() {
        // Needs both lists. DDE history is fetched only to catch up with the K-line count after a
        // K-line page.
        if (!isVisibleToUser() || null == mMonitor || null == mData || mKLineDataList == null || mDDEDataList == null) {
            return;
        }
        // When DDE already covers more bars than the K-lines, nothing is requested.
        if (mKLineDataList.size() < mDDEDataList.size()) {
            return;
        }
        // If no current indicator needs DDE, the DDE subscriptions are cancelled instead of
        // extended.
        if (!MarketFactory.anyRequiresPermission(mViceIndexIds, mViceNum) && !MarketFactory.requiresPermission(mMainIndexId)) {
            stopRefreshDDEData();
            return;
        }
        // Asks for the missing count starting at the current DDE size, which means the older bars.
        // For example, 600 K-lines and 500 DDE bars ask for 100 from offset 500.
        StockQuoteData data = new StockQuoteData(mData.setCode, mData.code);
        data.setCode(mKLineType);
        data.setWantNum(mKLineDataList.size() - mDDEDataList.size());
        data.setStartNo(mDDEDataList.size());
        mMonitor.fetchCode18(TAG_HIS_DDE, data, (result) -> {
            if (!isAdded()) {
                return;
            }
            if (result.isDefaultMode()) {
                // The history subscription is one-shot: it is removed on the first good reply. Its
                // bars are prepended because they are older than the cached ones.
                mMonitor.removeItem(TAG_HIS_DDE);
                if (mDDEDataList != null && result.getInfoList() != null) {
                    mDDEDataList.addAll(0, result.getInfoList());
                }
                mTrendView.setExtraData(mDDEDataList, getDDESize());
            }
        });
    }

    /**
     * 刷新指标数据
     */
    private void startRefreshIndexData(int tag, int indexId) {
        if (!isVisibleToUser()) {
            return;
        }
        if (null == mMonitor || null == mData) {
            return;
        }
        // The mask label's visibility is set here even when no fetch follows, so an id of 0 hides
        // it.
        if (tag == MarketStockKLineFragment.TAG_MAIN_MASK_INDEX) {
            mMaskStockView.setVisibility(indexId > 0 ? View.VISIBLE : View.GONE);
        }
        // Indicators that do not need the server are dropped from the monitor and left to
        // refreshLocalIndexData.
        if (!MarketFactory.needsExtraPermission(indexId)) {
            mMonitor.removeItem(tag);
            return;
        }
        StockQuoteData data = new StockQuoteData(mData.setCode, mData.code);
        data.setPeriod(mKLineType);
        data.setVersion(mFQMode);
        data.setSortKey(indexId);
        IndexConfigInfo indexConfig = IndexManager.getIndexConfig(indexId);
        if (indexConfig != null) {
            // Sets the real-calc flag for every period except 1. For period 1 it is set only when
            // the index config marks the index as real-calc.
            data.setSelected(mKLineType != 1 || indexConfig.indexDescInfo.isRealCalc);
        }
        // With bars loaded, the request covers their first-to-last date span; otherwise it asks
        // for mKLineNum entries.
        if (null != mKLineDataList && !mKLineDataList.isEmpty()) {
            data.setStart(mKLineDataList.get(0).date);
            data.setEnd(mKLineDataList.get(mKLineDataList.size() - 1).date);
        } else {
            data.setWantNum(mKLineNum);
        }
        mMonitor.fetchCode48(tag, data, (result) -> {
            if (!isAdded()) {
                return;
            }
            if (result.isDefaultMode()) {
                // The reply is merged into the cached list for that id and capped at mKLineNum
                // before being redrawn.
                List<UPMarketIndexData> indexData = MarketDataUtils.mergeIndexData(mIndexDataMap.get(indexId), getMarketIndexData(result), mKLineNum);
                mIndexDataMap.put(indexId, indexData);
                mTrendView.setIndexData(mData, indexId, indexData);
            }
        });
    }

    private List<UPMarketIndexData> getMarketIndexData(MarketDataResult result) {
        // Periods 4 to 8 and 11, the ones getWantNum times in minutes or hours, read the level
        // list. All other periods read the plain index data list.
        return mKLineType == 4 || mKLineType == 5
                || mKLineType == 6 || mKLineType == 7
                || mKLineType == 8 || mKLineType == 11 ? result.getIndexLevels() : result.getIndexDataList();
    }

    /**
     * 高精度指标
     */
    private void refreshLocalIndexData(List<UPMarketKLineData> klineDataList) {
        // Runs local calculation over the whole bar list for the main index, the mask index if one
        // is set, and each active secondary index.
        if (null == klineDataList || klineDataList.isEmpty()) {
            return;
        }
        refreshLocalIndexData(mMainIndexId, klineDataList);
        if (mMaskIndexId > 0) {
            refreshLocalIndexData(mMaskIndexId, klineDataList);
        }
        for (int i = 0; i < mViceNum; i++) {
            refreshLocalIndexData(mViceIndexIds[i], klineDataList);
        }
    }

    private void refreshLocalIndexData(int indexId, List<UPMarketKLineData> klineDataList) {
        if (null == klineDataList || klineDataList.isEmpty()) {
            return;
        }
        // Ids that IndexManager cannot calculate locally are skipped; their data comes only from
        // the server fetch.
        if (!IndexManager.isSupported(indexId)) {
            return;
        }
        // The input carries the security's identity, period, category and capital along with the
        // bars. The set code is narrowed to short.
        DGCalcInputData data = new DGCalcInputData();
        data.setCode = (short) mData.setCode;
        data.code = mData.code;
        data.period = mKLineType;
        data.klineDataList = klineDataList;
        data.category = mData.category;
        data.capital = mData.capital;
        IndexManager.runCalc(indexId, data, new IndexCalcCallback() {
            @Override
            public void onResult(CalcResult result) {
                // Local output overwrites whatever the server stored for the id. A null output
                // leaves both the map and the view as they were.
                if (result.output != null) {
                    mIndexDataMap.put(indexId, result.output.indexDataList);
                    mTrendView.setIndexData(mData, indexId, result.output.indexDataList);
                }
            }

            @Override
            public boolean isValid(List<String> names, DGCalcInputData data) {
                // Accepts every result regardless of the names or input passed in.
                return true;
            }
        });
    }

    private void startRefreshDDEData() {
        if (!isVisibleToUser()) {
            return;
        }
        if (null == mMonitor || null == mData) {
            return;
        }
        // When neither the main indicator nor an active secondary indicator needs DDE, both the
        // live and the history DDE subscriptions are cancelled.
        if (!MarketFactory.anyRequiresPermission(mViceIndexIds, mViceNum) && !MarketFactory.requiresPermission(mMainIndexId)) {
            stopRefreshDDEData();
            return;
        }
        StockQuoteData data = new StockQuoteData(mData.setCode, mData.code);
        data.setCode(mKLineType);
        data.setWantNum(mKLineNum);
        mMonitor.fetchCode18(TAG_DDE, data, (result) -> {
            if (!isAdded()) {
                return;
            }
            if (result.isDefaultMode()) {
                // The merged list is capped at mKLineNum. If no bars have arrived yet,
                // mIsInitDDEFailed defers the push until the first K-line reply, because the DDE
                // size is taken from the K-line count.
                mDDEDataList = MarketDataUtils.mergeMinuteBars(mDDEDataList, result.getInfoList(), mKLineNum);
                if (mKLineDataList == null) {
                    mIsInitDDEFailed = true;
                } else {
                    mTrendView.setExtraData(mDDEDataList, getDDESize());
                }
            }
        });
    }

    /**
     * 获取DDE数据的显示条数（与K线条数一致）
     *
     * @return
     */
    private int getDDESize() {
        // Returns 0 while no bars are loaded.
        return mKLineDataList != null ? mKLineDataList.size() : 0;
    }

    //汇总区间统计处理任务
    private final Runnable mQjtjRunnable = () -> {
        // Skips when statistics are already open; otherwise it opens them and asks the view to
        // refresh its stats at the last index.
        if (siClickQjtj) {
            return;
        }
        switchIntervalStatistics(true);
        mTrendView.refreshStatsOnLastIndex();
    };

    private void handleQjtj() {
        if (null != mHandler) {
            // Removing before posting gives a 300 ms debounce, so several quick calls open
            // statistics once.
            mHandler.removeCallbacks(mQjtjRunnable);
            mHandler.postDelayed(mQjtjRunnable, 300);
        }
    }

    /**
     * 获取K线数据
     */
    private void startRefreshKLineData() {
        if (!isVisibleToUser()) {
            return;
        }
        if (null == mMonitor || null == mData) {
            return;
        }
        // The live subscription requests bars for the current period and adjustment mode.
        // setLocked is applied in the same way to the history and mask requests.
        StockQuoteData data = new StockQuoteData(mData.setCode, mData.code);
        data.setCode(mKLineType);
        // The count is 500 on a first load and 1 if the last good reply came less than a minute
        // ago. Otherwise it is enough bars to cover the elapsed time; see getWantNum.
        data.setWantNum(getWantNum(mKLineDataList, mLastKLineDataTime));
        data.setVersion(mFQMode);
        data.setLocked(true);
        mMonitor.fetchCode12(TAG_KLINE, data, (result) -> {
            if (!isAdded()) {
                return;
            }
            if (result.isDefaultMode()) {
                // The time of the good reply drives the next want-count.
                mLastKLineDataTime = SystemClock.elapsedRealtime();
                // Merges the reply into the cached bars, capped at mKLineNum, which history paging
                // raises.
                mKLineDataList = MarketDataUtils.mergeKLineData(mKLineDataList, result.getKLineList(), mKLineNum);
                mTrendView.setKLineData(mData, mKLineType, mKLineDataList);
                if (null != mChipFragment) {
                    mChipFragment.setKlineData(mData, mFQMode, mKLineDataList);
                }
                // DDE that arrived before any bars is pushed now, once getDDESize has a count to
                // use.
                if (mIsInitDDEFailed) {
                    mTrendView.setExtraData(mDDEDataList, getDDESize());
                    mIsInitDDEFailed = false;
                }
                if (mKLineDataList != null && !mKLineDataList.isEmpty()) {
                    // The LHB span runs from the oldest to the newest loaded date.
                    loadLHBData(mKLineDataList.get(0).date, mKLineDataList.get(mKLineDataList.size() - 1).date);
                }
                //需要显示区间统计界面，则延时切换
                if (mShouldShowQjtj) {
                    // A showQJTJ call made before data existed is carried out now, after the usual
                    // debounce.
                    handleQjtj();
                    mShouldShowQjtj = false;
                }
                // Local indicators are recalculated on every good reply, so they follow the newest
                // bar.
                refreshLocalIndexData(mKLineDataList);
            }
            // The standing subscription's count is updated after every reply, good or not, so
            // later pushes fetch only the increment.
            mMonitor.setWantNum(TAG_KLINE, getWantNum(mKLineDataList, mLastKLineDataTime));
            //价笼
            refreshPriceCage();
        });
    }

    /**
     * 加载更多K线数据
     */
    private void loadMoreKLineData() {
        if (!isVisibleToUser()) {
            return;
        }
        if (null == mMonitor || null == mData || mKLineDataList == null) {
            return;
        }
        // The spinner stays up until the history reply arrives, good or not.
        mProgressBar.setVisibility(View.VISIBLE);
        StockQuoteData data = new StockQuoteData(mData.setCode, mData.code);
        // Asks for 100 bars starting after the ones already held, which means older bars.
        data.setStartNo(mKLineDataList.size());
        data.setCode(mKLineType);
        data.setWantNum(100);
        data.setVersion(mFQMode);
        data.setLocked(true);
        mMonitor.fetchCode12(TAG_KLINE_HIS, data, (result) -> {
            if (!isAdded()) {
                return;
            }
            mProgressBar.setVisibility(View.GONE);
            if (result.isDefaultMode()) {
                mMonitor.removeItem(TAG_KLINE_HIS);
                if (mKLineDataList == null || mKLineDataList.isEmpty()) {
                    return;
                }
                // A short page, under 100 bars or none, means history is exhausted and the left
                // edge stops paging.
                if (result.getKLineList() == null || result.getKLineList().size() < 100) {
                    mHasMoreKLineData = false;
                }
                // The oldest date before prepending. It becomes the end of the span for the
                // dependent indicator and LHB loads.
                int date = mKLineDataList.get(0).date;
                if (result.getKLineList() != null) {
                    // mKLineNum grows by the page size, so later merge caps keep the older bars.
                    // For example, 500 plus a full page gives 600.
                    mKLineNum += result.getKLineList().size();
                    mKLineDataList.addAll(0, result.getKLineList());
                    if (null != mChipFragment) {
                        mChipFragment.setKlineData(mData, mFQMode, mKLineDataList);
                    }
                    // The view receives the whole list with the older bars in front.
                    mTrendView.appendKLineData(mData, mKLineType, mKLineDataList, true);
                    // The dependent series follow the new span: mask and DDE by count, indicators
                    // and LHB by date range from the new oldest date to the previous oldest.
                    loadMoreMaskKLineData();
                    loadMoreDDEData();
                    loadMoreIndexData(mKLineDataList.get(0).date, date);
                    loadLHBData(mKLineDataList.get(0).date, date);
                    refreshLocalIndexData(mKLineDataList);
                }
            }
        });
    }

    private void stopRefreshKLineData() {
        // The mask history tag is also removed here, alongside the main live and history tags.
        mMonitor.removeItem(TAG_KLINE);
        mMonitor.removeItem(TAG_KLINE_HIS);
        mMonitor.removeItem(TAG_MASK_HIS_KLINE);
    }

    private void startRefreshMaskKLineData() {
        if (!isVisibleToUser()) {
            return;
        }
        // The mask security comes from the callback. Null removes the mask and resets its state.
        Session2 data = mCallback.getMaskData();
        if (data == null) {
            stopRefreshMaskKLineData(true);
            return;
        }
        // A different security invalidates the cached mask bars and updates the dialog's
        // selection.
        if (!StockUtils.isSameSecurity(data, mMaskData)) {
            mMaskData = data;
            mMaskKLineDataList = null;
            mChooseDialog.setSelectedData(mMaskData);
        }
        mMaskStockView.setVisibility(View.VISIBLE);
        mMaskStockView.setText(mMaskData.name);

        StockQuoteData quoteData = new StockQuoteData(mMaskData.setCode, mMaskData.code);
        quoteData.setCode(mKLineType);
        int wantNum = getWantNum(mMaskKLineDataList, mLastMaskKLineDataTime);
        // A first load asks for at least as many bars as the main series holds. For example, with
        // 600 main bars, 500 becomes 600.
        if (wantNum == 500) {
            wantNum = Math.max(wantNum, mKLineDataList != null ? mKLineDataList.size() : 0);
        }
        quoteData.setWantNum(wantNum);
        // The mask request reads the adjustment mode straight from settings rather than from
        // mFQMode.
        quoteData.setVersion(MarketSettings.getXrxdValue(getContext()));
        quoteData.setLocked(true);
        mMonitor.fetchCode12(TAG_MASK_KLINE, quoteData, (result) -> {
            if (!isAdded()) {
                return;
            }
            if (result.isDefaultMode()) {
                mLastMaskKLineDataTime = SystemClock.elapsedRealtime();
                // Mask bars are capped at mKLineNum, the same limit as the main bars.
                mMaskKLineDataList = MarketDataUtils.mergeKLineData(mMaskKLineDataList, result.getKLineList(), mKLineNum);
                mTrendView.setMaskKLineData(mMaskKLineDataList);
            }
            mMonitor.setWantNum(TAG_MASK_KLINE, getWantNum(mMaskKLineDataList, mLastMaskKLineDataTime));
        });
    }

    private void stopRefreshMaskKLineData(boolean isNeedReset) {
        // Only the subscriptions stop unless a reset is requested.
        mMonitor.removeItem(TAG_MASK_KLINE);
        mMonitor.removeItem(TAG_MASK_HIS_KLINE);
        // A reset clears the mask security, its label, its bars in both list and view, and the
        // dialog's selection.
        if (isNeedReset) {
            mMaskData = null;
            mMaskStockView.setVisibility(View.GONE);
            mMaskKLineDataList = null;
            mTrendView.setMaskKLineData(null);
            mChooseDialog.setSelectedData(null);
        }
    }

    private void stopRefreshDDEData() {
        if (null != mMonitor) {
            mMonitor.removeItem(TAG_DDE);
            mMonitor.removeItem(TAG_HIS_DDE);
        }
    }

    private void stopRefreshIndexData(int tag) {
        if (null != mMonitor) {
            mMonitor.removeItem(tag);
        }
        // Stopping the mask index tag also hides the mask label.
        if (tag == MarketStockKLineFragment.TAG_MAIN_MASK_INDEX) {
            mMaskStockView.setVisibility(View.GONE);
        }
    }

    private void loadMoreIndexData(int start, int end) {
        // Pages the main index and each active secondary index; the mask index is not paged here.
        loadMoreIndexData(start, end, mMainIndexId);
        for (int i = 0; i < mViceNum; i++) {
            loadMoreIndexData(start, end, mViceIndexIds[i]);
        }
    }

    /**
     * 逐根刷新指标数据
     */
    private void loadMoreIndexData(int start, int end, int indexId) {
        if (!isVisibleToUser()) {
            return;
        }
        if (null == mMonitor || null == mData) {
            return;
        }
        // Indicators served locally are not paged; refreshLocalIndexData recalculates them over
        // the full list instead.
        if (!MarketFactory.needsExtraPermission(indexId)) {
            return;
        }
        StockQuoteData data = new StockQuoteData(mData.setCode, mData.code);
        data.setVersion(mFQMode);
        data.setSortKey(indexId);
        data.setStart(start);
        data.setEnd(end);
        data.setPeriod(mKLineType);
        IndexConfigInfo indexConfig = IndexManager.getIndexConfig(indexId);
        if (indexConfig != null) {
            data.setSelected(mKLineType != 1 || indexConfig.indexDescInfo.isRealCalc);
        }
        // A one-shot request through Messenger rather than the monitor, so no subscription needs
        // removing afterwards.
        Messenger.dispatchType48(getContext(), data, (result) -> {
            if (!isAdded()) {
                return;
            }
            if (result.isDefaultMode()) {
                List<UPMarketIndexData> mIndexData = mIndexDataMap.get(indexId);
                if (null != result.getIndexDataList()) {
                    if (null == mIndexData) {
                        mIndexData = new ArrayList<>();
                        mIndexDataMap.put(indexId, mIndexData);
                    }
                    // Older results are prepended. A list is created and stored if none was cached
                    // for the id.
                    mIndexData.addAll(0, result.getIndexDataList());
                }
                mTrendView.setIndexData(mData, indexId, mIndexData);
            }
        });
    }

    /**
     * 逐根刷新遮罩K线数据
     */
    private void loadMoreMaskKLineData() {
        if (!isVisibleToUser()) {
            return;
        }
        // Needs an active mask that already has bars. The main list is read without a null check
        // because this runs from the history reply only after that list was checked.
        if (!mHasMoreMaskKLineData || mCallback.getMaskData() == null || mMaskKLineDataList == null) {
            return;
        }
        // Requests exactly the shortfall against the main series. For example, 600 main bars
        // against 500 mask bars ask for 100 from offset 500.
        int needCount = mKLineDataList.size() - mMaskKLineDataList.size();
        if (needCount <= 0) {
            return;
        }
        StockQuoteData data = new StockQuoteData(mMaskData.setCode, mMaskData.code);
        data.setCode(mKLineType);
        data.setStartNo(mMaskKLineDataList.size());
        data.setWantNum(needCount);
        data.setVersion(MarketSettings.getXrxdValue(getContext()));
        mMonitor.fetchCode12(TAG_MASK_HIS_KLINE, data, new QuoteCallback() {
            @Override
            public void onResult(MarketDataResult result) {
                if (!isAdded()) {
                    return;
                }
                if (result.isDefaultMode()) {
                    mMonitor.removeItem(TAG_MASK_HIS_KLINE);
                    if (mMaskKLineDataList == null) {
                        return;
                    }
                    // A reply with fewer bars than asked for ends mask paging until a reset.
                    if (result.getKLineList() == null || result.getKLineList().size() < needCount) {
                        mHasMoreMaskKLineData = false;
                    }
                    if (result.getKLineList() != null) {
                        mMaskKLineDataList.addAll(0, result.getKLineList());
                        mTrendView.setMaskKLineData(mMaskKLineDataList);
                    }
                }
            }
        });
    }

    private int getWantNum(List<UPMarketKLineData> klines, long lastTime) {
        // An empty or missing list means a first load of 500 bars.
        if (null == klines || klines.isEmpty()) {
            return 500;
        }
        long realtime = SystemClock.elapsedRealtime();
        long interval = realtime - lastTime;
        // Less than a minute since the last good reply asks only for the newest bar.
        if (interval < 60 * 1000) {
            return 1;
        }
        long calc;
        // Bar length per period: 4 is one minute, 5 is five, 6 is fifteen, 7 is thirty, 8 is
        // sixty, 11 is two hours and 1 is 24 hours.
        switch (mKLineType) {
            case 4:
                calc = 60 * 1000;
                break;
            case 5:
                calc = 5 * 60 * 1000;
                break;
            case 6:
                calc = 15 * 60 * 1000;
                break;
            case 7:
                calc = 30 * 60 * 1000;
                break;
            case 8:
                calc = 60 * 60 * 1000;
                break;
            case 11:
                calc = 2 * 60 * 60 * 1000;
                break;
            case 1:
                calc = 24 * 60 * 60 * 1000;
                break;
            // Any other period asks for one bar regardless of the elapsed time.
            default:
                return 1;
        }
        // The ceiling of elapsed time over bar length, capped at 500. For example, period 5 after
        // 12 minutes gives (720000 + 299999) / 300000 = 3 bars.
        int elapsedMagnitude = (int) ((interval + calc - 1) / calc);
        return Math.min(elapsedMagnitude, 500);
    }

    /**
     * 数据设置
     */
    public void onSettingChanged() {
        // A hidden fragment only sets a flag, and onActive applies the change when it becomes
        // active.
        if (isVisibleToUser()) {
            doSettingChange();
        } else {
            mSettingChanged = true;
        }
    }

    @Override
    public void onActive() {
        // Applies a settings change that was deferred while the fragment was hidden.
        if (mSettingChanged) {
            doSettingChange();
            mSettingChanged = false;
        }

        if (null != mChipLayout) {
            // Resyncs the chip layout if the global chip flag changed while the fragment was away.
            boolean isShowChip = mChipLayout.getVisibility() == View.VISIBLE;
            //设置改变时刷新
            if (isShowChip != MarketSettings.toastEnabled) {
                setChipViewVisible(MarketSettings.toastEnabled);
            }
        }
    }

    private void doSettingChange() {
        // Re-reads the secondary count and clamps it to four before renderers are rebuilt.
        mViceNum = MarketSettings.getViceIndexNumber(getContext(), true);
        if (mViceNum > mViceIndexIds.length) {
            mViceNum = mViceIndexIds.length;
        }
        initRender();
        if (null != mTrendView) {
            mTrendView.requestLayout();
        }
        int fqMode = MarketSettings.getXrxdValue(getContext());
        // A change of adjustment mode discards both bar lists and re-enables paging, so the
        // refresh below refetches with the new mode.
        if (mFQMode != fqMode) {
            mFQMode = fqMode;
            mKLineDataList = null;
            mMaskKLineDataList = null;
            mHasMoreKLineData = true;
            mHasMoreMaskKLineData = true;
        }
        startRefreshData(0);
    }

    @Override
    public void onSearchClicked() {
        // Request code 100 links the picker to onActivityResult. The filter limits results to set
        // codes 0 and 1.
        StockPickIntentBuilder.create().withFilter("setcode=0 or setcode=1").startForFragment(getContext(), this, 100);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The first picked security becomes the mask as if it had been chosen in the dialog. The
        // dialog closes whenever the result list is non-empty.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            List<Session2> list = StockPickIntentBuilder.getResults(data);
            if (list != null && !list.isEmpty()) {
                Session2 stock = list.get(0);
                if (stock != null) {
                    mChooseDialog.setSelectedData(stock);
                    onItemSelected(stock);
                }
                mChooseDialog.dismiss();
            }
        }
    }

    @Override
    public void onItemClick(long itemId) {
        // The operate bar's zoom and move buttons act on the view directly; a move steps one index
        // left or right.
        if (itemId == MarketViewIds.operateZoomIn) {
            mTrendView.zoomIn();
        } else if (itemId == MarketViewIds.operateZoomOut) {
            mTrendView.zoomOut();
        } else if (itemId == MarketViewIds.operateMoveLeft) {
            mTrendView.moveToIndex(-1, true);
        } else if (itemId == MarketViewIds.operateMoveRight) {
            mTrendView.moveToIndex(1, true);
        } else if (itemId == MarketViewIds.operateSwitchLandPort) {
            // The orientation switch is delegated to the callback, and the cross state is reset to
            // 1 afterwards.
            if (mCallback != null) {
                mCallback.onSwitchLandPort();
            }
            //横竖屏状切换，需要把十字光标正常处理
            setCrossState(1);
        }
    }

    @Override
    public void onItemSelected(Session2 stock) {
        // Picking the same security does nothing. Otherwise the callback learns of the new mask
        // and its bars are fetched from empty, or cleared when the pick is null.
        if (StockUtils.isSameSecurity(mMaskData, stock)) {
            return;
        }
        mMaskData = stock;
        mMaskKLineDataList = null;
        mCallback.setMaskData(mMaskData);
        if (mMaskData != null) {
            mTrendView.setMaskKLineData(null);
            startRefreshMaskKLineData();
        } else {
            stopRefreshMaskKLineData(true);
        }
    }

    @Override
    public void onScrollToStart() {
        // Both scroll-to-start and the left-end event page in older bars, until a short page
        // clears mHasMoreKLineData.
        if (mHasMoreKLineData) {
            loadMoreKLineData();
        }
    }

    @Override
    public void onLeftEnd() {
        if (getContext() == null) {
            return;
        }
        if (mHasMoreKLineData) {
            loadMoreKLineData();
        }
    }

    @Override
    public void onRightEnd() {

    }

    @Override
    public void onGraphHeightChanged(int height) {
    }

    /**
     * 主图区域变化
     *
     * @param mainRect 主图区域
     */
    @Override
    public void onMainGraphChanged(Rect mainRect) {
        // Stores the main chart's bottom edge, which onResetHeight uses to place the operate bar.
        if (mOperateExpandView != null) {//主图区域改变，重置操作栏位置
            mMainRectBottom = mainRect.bottom;
            onResetHeight();
        }
        if (null != mChipFragment) {
            setChipViewVisible(MarketSettings.toastEnabled);
            mChipFragment.onMainGraphChanged(mainRect);
        }
    }

    @Override
    public void onMove(int distance) {

    }

    @Override
    public void onMaxMinChanged(double maxPrice, double minPrice, int closeDate) {
        // The range is cached for a chip fragment created later. The chip also gets the close
        // price on closeDate, looked up by a linear scan.
        mMaxValue = maxPrice;
        mMinValue = minPrice;
        if (null != mChipFragment) {
            mChipFragment.updateData(closeDate, getClosePriceByDate(closeDate));
            mChipFragment.onMaxMinChanged(mMaxValue, mMinValue);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Calls HandlerUtils.cancelAll, drops any pending concept request and removes the listener
        // registered in onCreate.
        HandlerUtils.cancelAll();
        if (null != mHandler) {
            mHandler.removeMessages(1);
        }
        OptionalDataGateway.removeListener(getContext(), this);
    }

    @Override
    public void onChanged(int firstVisibleIndex, int crossIndex, float crossX, boolean isLongPress) {
        //十字光标移动时，更新筹码图收盘价
        if (null == mKLineDataList || null == mChipFragment || crossIndex > mKLineDataList.size()) {
            return;
        }
        // crossIndex is treated as 1-based: index n reads list element n − 1.
        UPMarketKLineData data = mKLineDataList.get(crossIndex - 1);
        mChipFragment.updateData(data.date, data.closePrice);
    }

    //筹码图信息栏-查找收盘价
    private double getClosePriceByDate(int date) {
        // A linear scan that returns 0.0 when the list is empty or no bar has that date.
        if (null == mKLineDataList || mKLineDataList.isEmpty()) {
            return 0.0;
        }
        for (UPMarketKLineData data : mKLineDataList) {
            if (data.date == date) {
                return data.closePrice;
            }
        }
        return 0.0;
    }

    /**
     * 十字光标隐藏时，清除筹码图的长按数据
     *
     * @param isShowing
     */
    @Override
    public void onCrossStateChanged(boolean isShowing) {
        // When the cross cursor hides, the chip's long-press data is cleared, but only while the
        // chip flag is on.
        if (!isShowing) {
            if (null != mChipFragment && MarketSettings.toastEnabled) {
                mChipFragment.updateTrendLongClickData(null);
            }
        }
    }

    /**
     * 筹码布局-只需要跟随十字光标联动
     *
     * @param itemData
     */
    @Override
    public void setTrendLongClickData(ChartRenderer.ItemData itemData) {
        if (null != mChipFragment) {
            mChipFragment.updateTrendLongClickData(itemData);
        }
    }

    @Override
    public void onOptionalDataChange(List<OptionalStock> sections) {
        // Runs only with holding marks enabled. The first entry matching both set code and code
        // supplies its mark dates, flag 33554432 is set on a hit and cleared otherwise, and the
        // view redraws.
        if (MarketSettings.isShowAddOption(getContext())) {
            if (null == mData) {
                return;
            }
            boolean isHit = false;
            if (null != sections && !sections.isEmpty()) {
                for (OptionalStock s : sections) {
                    if (s.setCode == mData.setCode && s.code.equals(mData.code)) {
                        mTrendView.setCustomData(DateUtils.toDateFlags(s.markDates));
                        isHit = true;
                        break;
                    }
                }
            }
            if (isHit) {
                mTrendView.getMainRender().addFlags(33554432);
            } else {
                mTrendView.getMainRender().removeFlags(33554432);
            }
            mTrendView.invalidate();
        }
    }

    @Override
    public Bundle getDisplayArguments() {
        // Combines the trend view's arguments, the operate bar's expanded state and the mask index
        // id. setDisplayArguments reads the same keys back.
        Bundle bundle = new Bundle();
        if (null != mTrendView) {
            bundle.putAll(mTrendView.getDisplayArguments());
            bundle.putBoolean("display_operate_expand", mOperateExpandView.isExpanded());
        }
        bundle.putInt("mask_index_id", mMaskIndexId);
        return bundle;
    }

    @Override
    public void setDisplayArguments(Bundle arguments) {
        // Without a view yet, the bundle is cached for initView. The mask id is read in either
        // case and defaults to 0.
        setOperateViewExpand(arguments);
        if (null != mTrendView) {
            mTrendView.setSyncKLineView(false);
            mTrendView.setDisplayArguments(arguments);
        } else {
            mDisplayArguments = arguments;
        }
        if (null != arguments) {
            mMaskIndexId = arguments.getInt("mask_index_id", 0);
        }
    }

    private void setOperateViewExpand(Bundle arguments) {
        if (null != mOperateExpandView) {
            boolean isExpand = arguments != null && arguments.getBoolean("display_operate_expand", false);
            mOperateExpandView.setIsExpand(isExpand);
        }
    }

    @Override
    public void setHoldCost(double holdCost) {
        super.setHoldCost(holdCost);
        // The base class keeps the value, but the view receives it only while the holding-cost
        // setting is on.
        if (MarketSettings.isShowHoldingCosts(getContext())) {
            if (null != mTrendView) {
                mTrendView.setHoldCostData(holdCost);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The mask add button first loads the block list into the dialog, then shows it.
        if (v.getId() == MarketViewIds.maskAddView) {
            startRefreshBlockData(mData);
            mChooseDialog.show(getChildFragmentManager());
        } else if (v.getId() == MarketViewIds.maskStockView) {
            setMaskIndex(0);
        } else if (v.getId() == MarketViewIds.fqText) {
            MarketFqSelectDialog fqSelectDialog = new MarketFqSelectDialog();
            // On a choice, the mode is saved, the label refreshed, and the bars cleared and
            // refetched.
            fqSelectDialog.setListener((type) -> {
                //复权方式
                MarketSettings.setXrxdValue(getContext(), type);
                //刷新复权提示
                loadFqSuggestData();
                //复权方式更改，数据全部重新加载
                if (null != mKLineDataList) {
                    // Clearing keeps the same list object. getWantNum treats an empty list as a
                    // first load, so the refetch asks for 500 bars.
                    mKLineDataList.clear();
                }
                startRefreshKLineData();
            });
            fqSelectDialog.show(getChildFragmentManager());
        } else if (v.getId() == MarketViewIds.fqWarningImage) {
            MarketFqWarnDialog warnDialog = new MarketFqWarnDialog();
            warnDialog.show(getChildFragmentManager());
        }
    }

    private void startRefreshBlockData(Session2 data) {
        // Loads only while the mask button is visible and the dialog reports that it needs block
        // data.
        if (mMaskAddView.getVisibility() == View.VISIBLE && mChooseDialog.shouldLoadBlockData()) {
            StockQuoteData quoteData = new StockQuoteData();
            quoteData.setFlagBool(true);
            quoteData.addPair(data.setCode, data.code);
            MarketRequests.requestSubject(getContext(), mData.setCode, mData.code, (snapshot) -> {
                if (!isAdded()) {
                    return;
                }
                // Each subject block becomes a Session2 carrying its code, set code, name, change
                // ratio and change value, in the order received.
                List<Session2> blocks = new ArrayList<>();
                for (int i = 0; i < snapshot.getSubjectBlockInfo().subjectInfoList.size(); i++) {
                    UPSubjectInfo block = snapshot.getSubjectBlockInfo().subjectInfoList.get(i);
                    Session2 item = new Session2();
                    item.code = block.code;
                    item.setCode = block.setCode;
                    item.name = block.name;
                    item.changeRatio = block.changeRatio;
                    item.change = block.changeValue;
                    blocks.add(item);
                }
                mChooseDialog.setBlockData(blocks);
            });
        }
    }

    public void setType(int type) {
        // A real period change resets all per-period state: bars, paging flags, LHB marks, the bar
        // cap back to 500 and the indicator cache. It then restarts every stream.
        boolean changed = mKLineType != type;
        mKLineType = type;
        if (changed) {
            mKLineDataList = null;
            mMaskKLineDataList = null;
            mHasMoreKLineData = true;
            mLHBData.clear();
            mHasMoreMaskKLineData = true;
            mKLineNum = 500;
            mIndexDataMap.clear();
            startRefreshData(0);
        }
    }

    public void setMainIndex(int indexId) {
        // On a change, renderers are rebuilt, the DDE need is re-evaluated, server data is fetched
        // and local calculation runs for the new id.
        boolean changed = mMainIndexId != indexId;
        mMainIndexId = indexId;
        if (changed) {
            initRender();
            startRefreshDDEData();
            startRefreshIndexData(TAG_MAIN_INDEX, mMainIndexId);
            refreshLocalIndexData(indexId, mKLineDataList);
            // LHB marks are loaded only when none are cached and the new index passes the
            // permission check.
            if (mLHBData.size() == 0 && !MarketFactory.hasNoPermissions(mMainIndexId)) {
                if (null != mKLineDataList && !mKLineDataList.isEmpty()) {
                    loadLHBData(mKLineDataList.get(0).date, mKLineDataList.get(mKLineDataList.size() - 1).date);
                }
            }
        }
    }

    public void setMaskIndex(int indexId) {
        // Rebuilds renderers so the mask flags follow the new id. An id of 0 removes the mask
        // subscription and hides the label.
        if (mMaskIndexId != indexId) {
            mMaskIndexId = indexId;
            initRender();
            startRefreshIndexData(TAG_MAIN_MASK_INDEX, mMaskIndexId);
            refreshLocalIndexData(indexId, mKLineDataList);
        }
    }

    public int getKLineType() {
        return mKLineType;
    }

    public void setViceIndex(int pos, int indexId) {
        // Positions past the fourth slot are ignored. The id is stored for any valid slot, but
        // initRender draws only the first mViceNum slots.
        if (pos >= mViceIndexIds.length) {
            return;
        }
        boolean changed = mViceIndexIds[pos] != indexId;
        mViceIndexIds[pos] = indexId;
        if (changed) {
            initRender();
            startRefreshDDEData();
            startRefreshIndexData(TAG_VICE_INDEX[pos], indexId);
            refreshLocalIndexData(indexId, mKLineDataList);
        }
    }

    public int getMainIndexId() {
        return mMainIndexId;
    }

    public int getMaskIndexId() {
        return mMaskIndexId;
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        // Message 1 carries the concept date in arg1. Every message is reported as handled.
        if (msg.what == 1) {
            onConceptPlate(msg.arg1);
        }
        return true;
    }

    /**
     * 热点个股-概念板块
     */
    private void onConceptPlate(int selectDate) {
        if (null == mData) {
            return;
        }
        // The reply is applied only if its first entry's trade date equals the current
        // mSelectDate, so replies for superseded dates are dropped.
        MarketRequests.requestClassify(getContext(), mData.setCode, mData.code, selectDate, (snapshot) -> {
            if (snapshot.getRspHistory() != null && snapshot.getRspHistory().vStormData != null && snapshot.getRspHistory().vStormData.length > 0 &&
                    snapshot.getRspHistory().vStormData[0].tradeDate == mSelectDate) {
                mConceptPlateAdapter.setData(snapshot.getRspHistory().vStormData[0].vecBlk);
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Resets the cross state to 1 unless the view reports state 4.
        if (null != mTrendView && mTrendView.getCrossState() != 4) {
            mTrendView.setCrossState(1);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (null == mTrendView) {
            return;
        }
        if (getActivity() != null && getActivity() instanceof UPBaseActivity) {
            // Resets the cross state to 1 when the activity is not stopped or the view's state is
            // not 4. The cached bitmap is released on every stop that has a view.
            if (!((UPBaseActivity) getActivity()).isStopped() || mTrendView.getCrossState() != 4) {
                mTrendView.setCrossState(1);
            }
        }
        //释放缓存计算bitmap
        mTrendView.releaseCacheBitmap();
    }

    public void setCrossState(int locked) {
        if (null != mTrendView) {
            mTrendView.setCrossState(locked);
        }
    }

    public void showQJTJ() {
        // Without data, the request is remembered and replayed by the next K-line reply. Otherwise
        // it runs after the 300 ms debounce.
        if (null == mTrendView || null == mData || null == mKLineDataList || mKLineDataList.isEmpty()) {
            mShouldShowQjtj = true;
        } else {
            handleQjtj();
        }
    }

    /**
     * 切换区间统计
     *
     * @param isShow
     */
    public void switchIntervalStatistics(boolean isShow) {
        // In the landscape activity, opening statistics hides the stock list if it was showing.
        if (getActivity() instanceof MarketStockLandActivity) {
            boolean stockListVisible = ((MarketStockLandActivity) getActivity()).getStockListVisible();
            if (isShow && stockListVisible) {
                ((MarketStockLandActivity) getActivity()).setStockListVisible(View.GONE);
            }
        }
        if (null != mTrendView) {
            mTrendView.toggleRegionStats(isShow);
        }
        // The flag blocks mQjtjRunnable from reopening statistics while they are open. Closing
        // them calls ShowInterval.hide for the current quote.
        siClickQjtj = isShow;
        if (siClickQjtj) {
            UPThirdStatistics.onClickEvent(mActivity, "hq_qjtj", 1, 40);
        } else {
            ShowInterval.hide(mData);
        }
    }

    /**
     * 更新区间统计的起止日期
     *
     * @param startIndex 区间起始
     * @param endIndex   区间结束
     */
    public void updateStatsDataView(int startIndex, int endIndex) {
        // An index of −1 on either end means no selection, and an unchanged pair is skipped.
        if (startIndex != -1 && endIndex != -1 && (startIndex != intervalStartIndex || endIndex != intervalEndIndex)) {
            intervalStartDate = MarketDataUtils.formatKLineDate(mKLineDataList, startIndex, "-");
            intervalEndDate = MarketDataUtils.formatKLineDate(mKLineDataList, endIndex, "-");
            // A change outside the 1500 ms throttle posts at once. Otherwise any pending named
            // post is replaced by one delayed post, so the last range in a burst is sent.
            if (!ThrottleUtil.isFastClick(TAG, 1500L)) {
                notifyChange();
            } else {
                HandlerUtils.cancelNamed(TAG);
                HandlerUtils.postNamedDelayed(TAG, () -> notifyChange(), 1500L);
            }
            intervalStartIndex = startIndex;
            intervalEndIndex = endIndex;
        }
    }

    private void notifyChange() {
        UPLiveDataBus.getInstance().with("IntervalDate").postValue(new IntervalDate(intervalStartDate, intervalEndDate));
    }

    /**
     * 获取区间统计数据
     *
     * @return
     */
    public MarketStockHandicapFragment.StatsData getStatsDataByIndex(int startIndex, int endIndex) {
        // Indices are inclusive. The method returns null for an empty list or an out-of-range
        // index.
        if (null == mKLineDataList || mKLineDataList.isEmpty() || startIndex < 0 || endIndex >= mKLineDataList.size()) {
            return null;
        }
        MarketStockHandicapFragment.StatsData data = new MarketStockHandicapFragment.StatsData();
        UPMarketKLineData start = mKLineDataList.get(startIndex);
        UPMarketKLineData end = mKLineDataList.get(endIndex);
        String sss = "";
        String eee = "";
        // Periods other than 1, 2 and 3 append each bar's time to its date in the range text.
        if (mKLineType != 1 && mKLineType != 2 && mKLineType != 3) {
            sss = " " + TextFormats.formatMinutes(start.minutes);
            eee = " " + TextFormats.formatMinutes(end.minutes);
        }
        data.dateRange = start.date + sss + " - " + end.date + eee;
        // The base price is the previous bar's close. For the first bar it is the quote's
        // reference price when that bar is today's trade date, and the bar's open otherwise.
        if (startIndex > 0) {
            data.base = mKLineDataList.get(startIndex - 1).closePrice;
        } else {
            if (null != mData && start.date == mData.tradeDate) {
                data.base = mData.refPrice;
            } else {
                data.base = start.openPrice;
            }
        }
        // The open field holds the end bar's close. ratio = (end close − base) / base, so base 10
        // and end 11 give 0.1.
        data.open = end.closePrice;
        data.count = endIndex - startIndex + 1;
        data.ratio = (data.open - data.base) / data.base;
        double closeSum = 0.0;
        for (int i = startIndex; i <= endIndex; ++i) {
            UPMarketKLineData day = mKLineDataList.get(i);
            closeSum += day.closePrice;
            data.high = Math.max(data.high, day.highPrice);
            // Low is seeded from the first bar, so no starting value leaks into the minimum.
            data.low = i == startIndex ? day.lowPrice : Math.min(data.low, day.lowPrice);
            data.amount += day.dealAmount;
            data.volume += day.dealVol;
            data.turnover += day.turnoverRate;
        }
        // The close field is the mean of the closes, so closes of 10, 11 and 12 give 11.
        data.close = closeSum / data.count;
        return data;
    }

    /**
     * 更新主图指标标题
     */
    public void updateIndexData(ChartRenderer.LabelData title) {
        Context context = getContext();
        if (null == context || null == title || null == title.texts || title.texts.length == 0) {
            return;
        }
        // Updates are skipped when main index 3 sends more than four texts, or when index 2's
        // first text contains "BOLL".
        if (mMainIndexId == 3 && title.texts.length > 4) {
            return;
        }
        if (mMainIndexId == 2 && !TextUtils.isEmpty(title.texts[0]) && title.texts[0].contains("BOLL")) {
            return;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder();
        for (int i = 0; i < title.texts.length; i++) {
            String name = title.texts[i];
            if (TextUtils.isEmpty(name)) {
                continue;
            }
            int color;
            // A missing or zero colour falls back to the default title colour. Empty texts are
            // skipped entirely.
            if (title.colors != null && title.colors.length > i) {
                color = title.colors[i];
            } else {
                color = ContextCompat.getColor(context, ColorRes2.indexTitleDefault);
            }
            if (color == 0) {
                color = ContextCompat.getColor(context, ColorRes2.indexTitleDefault);
            }
            int start = builder.length();
            builder.append(name);
            builder.setSpan(new ForegroundColorSpan(color), start, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(" ");
        }
        // The line count is compared before and after, so the arrow icon is refreshed only when
        // the wrapping changes.
        int lineCount = mMainTitleView.getLineCount();
        mMainTitleView.setText(builder);
        if (lineCount != mMainTitleView.getLineCount()) {
            updateTitleView();
        }
    }

    //筹码图-处理
    @Override
    public void onChipIconClicked() {
        // Toggles the global chip flag. If interval statistics are open, they are closed and
        // reopened 200 ms later.
        MarketSettings.toastEnabled = !MarketSettings.toastEnabled;
        setChipViewVisible(MarketSettings.toastEnabled);
        if (this.siClickQjtj) {
            switchIntervalStatistics(false);
            HandlerUtils.postDelayed(() -> switchIntervalStatistics(true), 200L);
        }
    }

    /**
     * 切换筹码图显示（横屏且证券类型支持时）
     */
    public void setChipViewVisible(boolean isShowChip) {
        // Effective visibility needs both the argument and the global flag.
        boolean isShowChip2 = isShowChip && MarketSettings.toastEnabled;
        // Applies only in the landscape activity, with data, for a category that passes
        // isCode1Or3.
        if (!StockTextUtil.isInStockLandActivity(getContext()) || mData == null || !StatusCodes.isCode1Or3(mData.category)) {
            return;
        }
        if (null != mChipLayout && null != mTrendView) {
            Fragment fragment = mChipFragment;
            // Layout changes wait until the child fragment is attached. The icon below updates in
            // either case.
            if (null != fragment && fragment.isAdded()) {
                mTrendView.setChipShow(isShowChip);
                mChipLayout.setVisibility(isShowChip2 ? View.VISIBLE : View.GONE);
                // While the chip shows, the trend view's right padding equals the chip width;
                // otherwise it is 0.
                int paddingRight = isShowChip2 ? getResources().getDimensionPixelSize(SecondaryResIds.chipWidth) : 0;
                mTrendView.setPaddingRight(paddingRight);
                if (isShowChip2) {
                    mChipFragment.startRefreshData(0);
                } else {
                    mChipFragment.stopRefreshData();
                }
            }
        }
        cmfbIv.setImageResource(MarketSettings.toastEnabled ? TertiaryResIds.chipIconSelected : TertiaryResIds.chipIconNormal);
    }

    private void loadQXData() {
        if (null == mData) {
            return;
        }
        StockQuoteData data = new StockQuoteData(mData.setCode, mData.code);
        // A one-shot request whose memo list is handed to the trend view once the fragment is
        // still added.
        Messenger.dispatchType60(getContext(), data, (result) -> {
            if (!isAdded()) {
                return;
            }
            mTrendView.setQXData(result.getMemoList());
        });
    }

    public void showMCFB() {
        // Only switches orientation when a callback is set, and resets the cross state alongside.
        if (mCallback != null) {
            mCallback.onSwitchLandPort();
            //横竖屏状切换，需要把十字光标正常处理
            setCrossState(1);
        }
    }

    public void moveCrossLine(int direction) {
        mTrendView.moveCrossToOffset(direction);
    }

    /**
     * 刷新价笼数据（10日、30日）
     */
    public void refreshPriceCage() {
        // Does nothing until data and bars exist, leaving the cage as it was.
        if (null == mData || null == mKLineDataList || mKLineDataList.isEmpty()) {
            return;
        }
        // The cage is hidden unless the period is 1, the category passes isCode1Or3 and the
        // setting is on.
        if (mKLineType != 1 || !StatusCodes.isCode1Or3(mData.category) || !MarketSettings.isShowPriceCage(mActivity)) {
            mRlPriceCage.setVisibility(View.GONE);
            return;
        }
        // Fewer than 10 bars hides the cage, since the 10-day value needs the close 10 bars back.
        if (mKLineDataList.size() < 10) {
            mRlPriceCage.setVisibility(View.GONE);
            return;
        }
        double nearestClose = mKLineDataList.get(mKLineDataList.size() - 1).closePrice;
        double stampPrice = mKLineDataList.get(mKLineDataList.size() - 10).closePrice;
        // 10-day cage: r = last close / close 10 bars back − 1. If r ≥ 0, space = 1 − r and price
        // = last × (2 − r); otherwise space = 1 and price = last × 2. For example, last 11 and
        // earlier 10 give r 0.1, space 0.9 and price 20.9.
        double priceRatio = nearestClose / stampPrice - 1d;
        double price10;
        double ratio10;
        if (priceRatio >= 0) {
            ratio10 = 1 - priceRatio;
            price10 = (ratio10 + 1) * nearestClose;
        } else {
            ratio10 = 1;
            price10 = nearestClose * 2;
        }
        updatePriceCageView(10, ratio10, price10);
        double price30;
        double ratio30;
        // 30-day cage, computed only with at least 30 bars: the same rule with 2 in place of 1.
        // For example, last 11 and earlier 10 give space 1.9 and price 11 × 2.9 = 31.9.
        if (mKLineDataList.size() >= 30) {
            stampPrice = mKLineDataList.get(mKLineDataList.size() - 30).closePrice;
            priceRatio = nearestClose / stampPrice - 1d;
            if (priceRatio >= 0) {
                ratio30 = 2 - priceRatio;
                price30 = nearestClose * (1 + ratio30);
            } else {
                ratio30 = 2;
                price30 = nearestClose * 3;
            }
            updatePriceCageView(30, ratio30, price30);
        }
        mRlPriceCage.setVisibility(View.VISIBLE);
    }

    /**
     * 更新价笼相关信息（用于展示，说明及价格定格）
     *
     * @param type
     * @param priceRatio
     * @param cagePrice
     */
    private void updatePriceCageView(int type, double priceRatio, double cagePrice) {
        //价笼分两种：10日和30日
        TextView textView = createPriceCageTextViewIfNeed(type);
        // The space is shown as a percentage with two decimals, so 0.9 becomes 90.00. The price is
        // shown with two decimals.
        String priceRatioTxt = type + "日价笼空间: " + String.format(Locale.CHINA, "%.2f", priceRatio * 100) + "%  ";
        String cagePriceTxt = "价笼价格：" + String.format(Locale.CHINA, "%.2f", cagePrice) + "元";

        final ForegroundColorSpan priceSpan1;
        final ForegroundColorSpan priceSpan2;
        // Colour spans are built only on API 23 and above, where Context.getColor exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            priceSpan1 = new ForegroundColorSpan(requireContext().getColor(ColorRes2.priceCageRatio));
            priceSpan2 = new ForegroundColorSpan(requireContext().getColor(ColorRes2.priceCagePrice));
        } else {
            priceSpan1 = null;
            priceSpan2 = null;
        }
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(priceRatioTxt).append(cagePriceTxt);
        // The spans start after fixed-length prefixes, so changing the label text also means
        // changing these offsets.
        ssb.setSpan(priceSpan1, 8, priceRatioTxt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(priceSpan2, priceRatioTxt.length() + 5, priceRatioTxt.length() + cagePriceTxt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(ssb);
    }

    /**
     * 创建 或者 返回价笼视图
     *
     * @param type
     * @return
     */
    private TextView createPriceCageTextViewIfNeed(int type) {
        TextView priceCageTextView = null;
        // Type 10 maps to slot 0 and any other type to slot 1. refreshPriceCage asks for 10 first,
        // so the slots fill in that order.
        if (type == 10) {
            if (mPriceCageTextViews.size() > 0) {
                priceCageTextView = (TextView) mPriceCageTextViews.get(0);
            }
        } else {
            if (mPriceCageTextViews.size() > 1) {
                priceCageTextView = (TextView) mPriceCageTextViews.get(1);
            }
        }
        if (null == priceCageTextView) {
            priceCageTextView = new TextView(getContext());
            priceCageTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(SecondaryResIds.priceCageTextSize));
            priceCageTextView.setTextColor(ContextCompat.getColor(mActivity, ColorRes2.priceCageText));
            // Each view lazily creates one description fragment for its own type and reuses it on
            // later taps.
            priceCageTextView.setOnClickListener(new View.OnClickListener() {

                //复用同一个价笼说明弹窗
                MarketStockPriceCageDescFragment descFragment;

                @Override
                public void onClick(View v) {
                    if (null == descFragment) {
                        descFragment = new MarketStockPriceCageDescFragment(type);
                    }
                    descFragment.show(getChildFragmentManager());
                }
            });
            // The new view is appended and the marquee is given the whole list again, so it cycles
            // the new view too.
            mPriceCageTextViews.add(priceCageTextView);
            mMarqueeView.setViews(mPriceCageTextViews);
        }
        return priceCageTextView;
    }
}
