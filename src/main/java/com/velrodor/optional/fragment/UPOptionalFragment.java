/*
 * Shows one group of the user's watched or held stocks as a scrolling table of quote columns, with
 * a header block for the latest Dxjl record and an empty view that offers recommended stocks.
 * mAllOptionalDatas is the master list: the group with id -2003 fills it from stored preferences
 * and broadcasts, and every other group rebuilds it from OptionalDataGateway in
 * onOptionalDataChange. Quote data comes from UPMarketMonitorAgent under item 0, first for the
 * whole list and then for the visible rows, and is merged into each HoldRecord by updateOptionalHq
 * before the rows are rebound. Work that arrives while the fragment is not started is parked in
 * flags (mDataChanged, mNeedLoadALL, mNeedRefreshData, mLoginChanged) and replayed by
 * refreshListView or startRefreshOptionalData. Long press, tool and title menus, sorting, pinning
 * to the top and deleting all work on the same master list.
 */
package com.velrodor.optional.fragment;

import app.market.ChangeColors;
import app.optional.HoldRecord;
import app.optional.OptionalDataGateway;
import app.optional.OptionalDataUtils;
import app.optional.OptionalTag;
import app.optional.PreferenceHelper;
import app.model2.ItemInfo;
import app.quote.api.BaseConfig;
import app.quote.api.TimingConfig;
import app.quote.model.MarketDataResult;
import app.quote.model.Messenger;
import app.quote.model.QuoteCallback;
import app.quote.model.Session2;
import app.quote.model.StatusCodes;
import app.quote.model.StockQuoteData;
import app.market.data.MarketRequests;
import app.market.data.ResponseData;
import app.market.data.ResultCallback;
import app.user.model.OptionalStock;
import app.user.model.RightsInfo;
import app.util3.DoubleUtils;
import app.util3.ScreenUtils;
import app.util2.PaddedKeyBuilder;
import view.OptionalEditLauncher;
import view.TextColors;
import user.LoginChangeListener;
import user.UserManager;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.base2.ui.refresh.UPRefreshLayout;
import com.velrodor.base2.ui.widget.UPStateTextView;
import com.velrodor.base2.ui.widget.AdaptivePopupWindow;
import com.velrodor.base2.ui.widget.ToastMaker;
import com.velrodor.common.AppConfig;
import com.velrodor.common.UrlRouter;
import com.velrodor.common.dialog.UPNewEditOptGroupDialog;
import com.velrodor.common.util.AndroidUtils;
import com.velrodor.common.util.ChangeFormatUtil;
import app.market.chip.StockTextUtil;
import com.velrodor.common.util.DateUtils;
import com.velrodor.common.util.StockUtils;
import com.velrodor.common.util.UPRouterUtil;
import com.velrodor.common.util.UPToastUtil;
import com.velrodor.common.widget.UPAlertDialog;
import com.velrodor.common.widget.UPEmptyView;
import com.znz.goldfinger.R;
import com.velrodor.common.widget.UPFSTrendView;
import app.res.ColorRes2;
import com.velrodor.common.DimenRes2;
import com.velrodor.common.DrawableRes2;
import resources.LayoutRes2;
import com.velrodor.optional.OptionalArrays;
import com.velrodor.optional.OptionalResourceIds;
import com.velrodor.optional.OptionalStrings;
import com.velrodor.optional.OptionalViewIds;
import com.velrodor.optional.adapter.UPOptionalRecommendAdapter;
import com.velrodor.optional.view.OptionalViewHelper;
import com.velrodor.sdk.market.UPMarketMonitorAgent;
import com.velrodor.sdk.user.internal.UPUniquePositionJNI;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 自选Fragment
 */
public class UPOptionalFragment extends UPOptionalListFragment<HoldRecord> implements View.OnClickListener, LoginChangeListener {

    /**
     * Handler "what" code for hiding a rise/fall overlay; arg1 carries the overlay's index in
     * mRiseFallFloatViews.
     */
    private static final int MSG_HIDE_RISE_FALL_FLOAT_VIEW = 100;
    /**
     * Title index that gets the custom title bar in onCreateTitleView; also passed to
     * OptionalEditLauncher as the tab tag.
     */
    private static final int TAG_OPTIONAL = 0;
    /**
     * Upper bound on how many shuffled recommendation items requestData keeps for the empty view.
     */
    private static final int MAX_SIZE = 6;

    /**
     * Set from getContext() in onCreate; nearly every method reads it, so it must not be used
     * before onCreate has run.
     */
    private Context mContext;
    /**
     * Long-press popup; showBubbleMenu builds a new one on every long press.
     */
    private AdaptivePopupWindow mBubbleMenu;
    /**
     * Tools popup, built once on the first showToolsMenu call and then reused.
     */
    private AdaptivePopupWindow mToolsMenu;
    /**
     * Show/hide trend entry of the tools popup; null until showToolsMenu has run, and only clicks
     * from that popup reach the code that sets its text.
     */
    private TextView mShowFsView;
    /**
     * Row record the bubble menu was opened for; the pin, delete and group handlers in onClick act
     * on it.
     */
    private HoldRecord mBubbleOptionalData;

    /**
     * Non-null while a merge prompt is pending; both prompt buttons reset it, and
     * checkOptionalMerge skips the request while it is showing.
     */
    private UPAlertDialog mMergeDialog;

    /**
     * Rise/fall overlays flashed since the last partial rebind; delayed hide messages index into
     * it, and updateOptionalHq clears it before rebinding rows.
     */
    private final List<View> mRiseFallFloatViews = new ArrayList<>();

    /**
     * Shared fade-out animation built lazily by getFloatViewAnimation.
     */
    private AlphaAnimation mFloatViewAnimation;

    /**
     * Quote subscription agent: item id 0 carries list quotes and item id 2 carries the Dxjl
     * header request.
     */
    private UPMarketMonitorAgent mMonitor;

    /**
     * Sync button in the title bar, shown only while no user is logged in.
     */
    private View mSyncOptionalBtn;

    /**
     * Set only by newInstance. -2003 marks the hold group, 2000 and 2001 are filtered groups that
     * map to 0 in getFixGroupId, and any id other than these and 0 counts as a custom group.
     */
    private int mGroupId;
    /**
     * Shown as the tab title and passed on to the search and stock pages.
     */
    private String mGroupName;

    // 主页签tab
    private TextView mDxjlTime;
    /**
     * The Dxjl header views of a non-hold group are bound in initOptMenu and stay null in the hold
     * group, which uses the mHold* set instead.
     */
    private TextView mDxjlName;
    private TextView mDxjlFlag;
    private TextView mDxjldata;
    private TextView mNoDxjlData;
    /**
     * Header container for non-hold groups; showRecycleView makes it visible again after the empty
     * view was shown.
     */
    private View dxjlLayout;
    /**
     * Record currently shown in the Dxjl header; getDXJLData clears it first, and a header click
     * opens this stock, or a fixed web page while it is null.
     */
    private TimingConfig mDxjlStockData;

    /**
     * Whether the trend column is shown; initView and onResume reload it from the
     * "extra_optional_fs" preference, defaulting to true.
     */
    private boolean mIsShowFs = true;
    /**
     * Exactly one of these two title toggles is visible: the "show" one when the trend column is
     * hidden, the "hide" one when it is shown.
     */
    private UPStateTextView mTvMarketShowFs;
    private UPStateTextView mTvMarketHideFs;

    /**
     * Every view whose visibility follows mIsShowFs; the trend, LHJG and change-ratio column
     * builders append to it, and refreshListView walks it.
     */
    private List<View> mHideList = new ArrayList<>();
    private List<View> mChangeList = new ArrayList<>();

    // 总持仓
    private TextView mHoldDxjlTime;
    /**
     * Hold-group equivalents of the Dxjl header views, bound by initHoldMenu.
     */
    private TextView mHoldDxjlName;
    private TextView mHoldDxjlFlag;
    private TextView mHoldDxjldata;
    private TextView mHoldNoDxjlData;
    /**
     * Shows the last hold import time read from preferences; hidden when none is stored.
     */
    private TextView mLastHoldImportTimeView;

    /**
     * Maps a Dxjl order type to its label string id; built by initTypeTextIdMap and read by
     * setOrderTypeData.
     */
    private Map<Integer, Integer> mTypeTextIdMap;

    /**
     * Set when a gateway data change arrives while the fragment is not started;
     * startRefreshOptionalData then runs the merge check and rebinds rows once.
     */
    private boolean mDataChanged;

    /**
     * When true, onDestroy of the hold group writes mAllOptionalDatas back to the "hold_datas"
     * preference.
     */
    boolean mHoldDataChanged;

    /**
     * Next quote request should cover the whole master list rather than the visible rows; cleared
     * as soon as a request is sent, set when a request is deferred.
     */
    private boolean mNeedLoadALL;
    /**
     * Set by a deferred data change; refreshListView then clears all subscriptions, forces a full
     * reload once and resets it.
     */
    private boolean mNeedRefreshData = false;
    /**
     * For the hold group this list comes from preferences or the hold-changed broadcast; for other
     * groups onOptionalDataChange rebuilds it, and groups 2000/2001 narrow it in
     * getOptionalListByGroupId.
     */
    private List<HoldRecord> mAllOptionalDatas; // 存储本地所有自选股数据
    /**
     * Set when onLoginChanged is called while not started; startRefreshOptionalData replays the
     * login change.
     */
    private boolean mLoginChanged;

    /**
     * 延时隐藏涨跌浮层
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        // Runs on the main looper, so it touches mRiseFallFloatViews on the same thread as the
        // binding code.
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == MSG_HIDE_RISE_FALL_FLOAT_VIEW) {
                if (!mRiseFallFloatViews.isEmpty()) {
                    // Clamps the stored index because the list can be cleared between sending and
                    // delivery: with 3 overlays, arg1 5 hides index 2 and arg1 -1 hides index 0;
                    // an empty list hides nothing.
                    int index = Math.max(0, Math.min(mRiseFallFloatViews.size() - 1, msg.arg1));
                    View view = mRiseFallFloatViews.get(index);
                    if (view != null) {
                        // Attaches the shared fade before hiding so the overlay fades out instead
                        // of vanishing.
                        view.setAnimation(getFloatViewAnimation());
                        view.setVisibility(View.GONE);
                    }
                }
            }
            // Returns true for every message, so nothing falls through to another handler.
            return true;
        }
    });

    /**
     * Parses the zero-padded six-digit order time built in setOrderTimeData; the format below
     * turns it into HH:mm:ss for display.
     */
    private SimpleDateFormat mString2DateFormat = new SimpleDateFormat("HHmmss", Locale.CHINA);
    private SimpleDateFormat mDate2DateStringFormat = new SimpleDateFormat("HH:mm:ss", Locale.CHINA);
    private String mLastHoldImportTime;
    /**
     * The recommendation views below are created only by showEmptyView, and only for non-hold
     * groups.
     */
    private FrameLayout mEmptyRecommendLayout;
    private List<ItemInfo> mRecommendOptionals;
    private UPOptionalRecommendAdapter mRecommendAdapter;
    private UPEmptyView mRecommendEmptyView;
    private ImageView mUPOptionalEmptyIv;
    private TextView mUPOptionalEmptyTv;

    /**
     * Groups are told apart only by mGroupId, so the id passed here decides hold, filtered or
     * custom behaviour everywhere else.
     */
    public static UPOptionalFragment newInstance(int groupId, String groupName) {
        UPOptionalFragment fragment = new UPOptionalFragment();
        fragment.mGroupId = groupId;
        fragment.mGroupName = groupName;
        return fragment;
    }

    @Override
    public void onLocalReceive(Context context, Intent intent) {
        super.onLocalReceive(context, intent);
        final String action = intent.getAction();
        if ("action_optional_hold_changed".equals(action)) {
            // 总持仓股票改变刷新对应数据
            List<HoldRecord> holdRecords = OptionalDataUtils.parseHoldRecords(context, intent.getStringExtra("hold_datas"));
            // Replaces the master list outright, so any quotes held by the old records are dropped
            // until the refresh below fills them again.
            mAllOptionalDatas = holdRecords;
            // 保存总持仓股票列表数据到本地配置文件中
            PreferenceHelper.writePreference(mContext, "UP_OPTIONAL_DATA", "hold_datas", OptionalDataUtils.serializeHoldRecords(holdRecords));
            // In the hold group startRefreshData ignores the from code and requests full quotes
            // when the list is not empty.
            startRefreshData(0);
        } else if ("action_optional_title_changed".equals(action)) {
            // 设置标题内容与其列表所显示的位置是否可视
            List<OptionalTag> optionalTags = OptionalDataUtils.parseOptionalTags(context, intent.getStringExtra("extra_optional_title"));
            setFragmentTitleList(optionalTags);
            // 刷新自选股实时行情
            startRefreshOptionalHq(mNeedLoadALL);
        } else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action) && mRecommendOptionals != null) {
            // An empty recommendation list shows the error state, and a filled one hides it.
            if (mRecommendOptionals.isEmpty()) {
                showRecommendErrorView(true);
            } else {
                showRecommendErrorView(false);
            }
        }
    }

    @Override
    public void onSortDataChanged() {
        startRefreshOptionalHq(true);
    }

    @Override
    public int getFragmentLayoutId() {
        return LayoutRes2.fragment_optional;
    }

    /**
     * 获取标题
     *
     * @param context 上下文
     * @return 自选标题
     */
    @Override
    public String getFragmentTitle(Context context) {
        return mGroupName;
    }

    /**
     * 自选tab扩展标题区域显示布局
     *
     * @param context 上下文
     * @return 扩展标题区域布局
     */
    @Override
    public View onCreateExpandView(Context context, ViewGroup parent) {
        // Builds the extra title area: its text and click action depend on the group kind,
        // matching the empty-view button handled by emptyClickListener.
        View root = LayoutInflater.from(context).inflate(LayoutRes2.optional_optional_expand_view, parent, false);
        View uPOptionalEmptyExpand = root.findViewById(OptionalViewIds.up_optional_empty_expand);
        TextView uPOptionalEmptyExpandTV = (TextView) root.findViewById(OptionalViewIds.up_optional_empty_expand_tv);

        Resources resources = context.getResources();
        String stringAdd = resources.getString(OptionalStrings.optional_other_text);
        if (isHoldGroup()) {
            stringAdd = resources.getString(OptionalStrings.optional_hold_text);
        }
        uPOptionalEmptyExpandTV.setText(stringAdd);

        // Hold group: writes 0 to the "mImportFLag" preference; custom group: opens search for
        // this group id and name; any other group: opens the general search.
        uPOptionalEmptyExpand.setOnClickListener(view -> {
            if (isHoldGroup()) {
                PreferenceHelper.writePreference(mContext, "mImportFLag", "mImportFLag", 0);
            } else {
                if (isCustomGroup()) {
                    UPRouterUtil.openSearchGroup(getContext(), "" + mGroupId, mGroupName);
                } else {
                    UPRouterUtil.openSearch(getContext());
                }
            }
        });
        return root;
    }

    @Override
    public View onCreateOtherView(Context context) {
        // Lays out the columns to the right of the fixed name column: LHJG at tempIndex when
        // showLHJG is set, the trend chart at tempIndex + 1, then one view per remaining title.
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);

        if (showLHJG) {
            // 龙虎机构
            onCreateLHJGView(linearLayout, tempIndex);
        }

        // 分时图布局
        onCreateFSTrendView(linearLayout, tempIndex + 1);

        // mChangeList is emptied here and nothing in this class adds to it.
        mChangeList.clear();
        // Each data column is tagged with its title text plus its index, e.g. title "Price" at
        // index 4 gives "Price4", so onBindOtherView can find it with findViewWithTag even when
        // two titles share the same text.
        for (int i = tempIndex + 2, size = mListTitles.length; i < size; i++) {
            View view = onCreateView(context, linearLayout, i);
            String tag = String.format("%s%s", mListTitles[i], i);
            view.setTag(tag);
            linearLayout.addView(view, getTitleLayoutParams(i));
        }
        return linearLayout;
    }

    /**
     * Wraps a UPFSTrendView in a frame sized like its column. The chart is tagged with the bare
     * title, without the index suffix, which is the tag onBindFSTrendView searches for. The frame
     * joins mHideList so the trend toggle hides the whole column.
     */
    private void onCreateFSTrendView(LinearLayout linearLayout, int index) {

        FrameLayout frameLayout = new FrameLayout(mContext);
        linearLayout.addView(frameLayout, getTitleLayoutParams(index));
        UPFSTrendView fsTrendView = new UPFSTrendView(mContext);
        String tag = mListTitles[index];
        fsTrendView.setTag(tag);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // 12 dp margins top, bottom and right keep the chart off the row edges and off the next
        // column.
        layoutParams.topMargin = ScreenUtils.dpToPx(12f);
        layoutParams.bottomMargin = ScreenUtils.dpToPx(12f);
        layoutParams.rightMargin = ScreenUtils.dpToPx(12f);
        frameLayout.addView(fsTrendView, layoutParams);
        if (mIsShowFs) {
            frameLayout.setVisibility(View.VISIBLE);
        } else {
            frameLayout.setVisibility(View.GONE);
        }
        mHideList.add(frameLayout);
    }

    @Override
    protected void showEmptyView() {
        if (mRootView == null) {
            return;
        }
        if (mAllOptionalDatas != null && mAllOptionalDatas.size() > 0) {
            return;
        }
        String strTextEmpty = "";
        if (!isHoldGroup()) {
            strTextEmpty = getContext().getResources().getString(OptionalStrings.optional_empty_text);
        } else {
            strTextEmpty = getContext().getResources().getString(OptionalStrings.optional_hold_empty_text);
        }
        if (mEmptyLayout == null) {
            // A ViewStub can be inflated only once and is then gone from the hierarchy, which is
            // why the inflated layout is kept in mEmptyLayout and reused.
            ViewStub uPOptionalEmpty = (ViewStub) mRootView.findViewById(OptionalViewIds.up_optional_empty);
            if (uPOptionalEmpty != null) {
                mEmptyLayout = uPOptionalEmpty.inflate();

                TextView uPOptionalEmptyTV = (TextView) mEmptyLayout.findViewById(OptionalViewIds.up_optional_empty_tv);
                mUPOptionalEmptyTv = uPOptionalEmptyTV;
                ImageView uPOptionalEmptyIV = (ImageView) mEmptyLayout.findViewById(OptionalViewIds.up_optional_empty_iv);
                mUPOptionalEmptyIv = uPOptionalEmptyIV;

                uPOptionalEmptyIV.setOnClickListener(emptyClickListener);
                uPOptionalEmptyIV.setImageResource(DrawableRes2.up_optional_empty_add);
                uPOptionalEmptyTV.setText(strTextEmpty);
                mRefreshLayoutEmptyView = (UPRefreshLayout) mEmptyLayout.findViewById(OptionalViewIds.up_refresh_layout);
                // Pull-to-refresh on the empty view reports to this fragment like the main list
                // does.
                mRefreshLayoutEmptyView.setRefreshListener(this);
                if (!isHoldGroup()) {
                    // An empty watchlist recommends stocks under its add button.
                    mEmptyRecommendLayout = mEmptyLayout.findViewById(R.id.up_optional_recommend_layout);
                    mRecommendEmptyView = mEmptyLayout.findViewById(R.id.up_optional_recommend_empty);
                    // mEmptyLoadingView must be set before getRecommendDataList runs, because
                    // requestData makes it visible.
                    mEmptyLoadingView = mEmptyLayout.findViewById(R.id.up_optional_recommend_loading);
                    mRecommendOptionals = new ArrayList<>();
                    mRecommendAdapter = new UPOptionalRecommendAdapter(mContext, mRecommendOptionals);
                    RecyclerView recommendList = mEmptyLayout.findViewById(R.id.up_optional_recommend_list);
                    // Recommendations are shown in two columns.
                    recommendList.setLayoutManager(new GridLayoutManager(mContext, 2));
                    recommendList.setAdapter(mRecommendAdapter);
                    getRecommendDataList();
                }
            }
        } else {
            mEmptyLayout.setVisibility(View.VISIBLE);
            // mUPOptionalEmptyTv was saved on the first inflation; the text is reset because the
            // hold and other groups use different strings.
            mUPOptionalEmptyTv.setText(strTextEmpty);

        }
        setRefreshLayoutListener(mRefreshLayoutEmptyView);
    }

    /**
     * Same three-way action as the expand view: store the import flag for the hold group, open
     * group search for a custom group, otherwise open the general search.
     */
    View.OnClickListener emptyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            final int viewId = v.getId();
            if (viewId == OptionalViewIds.up_optional_empty_iv) {
                if (isHoldGroup()) {
                    PreferenceHelper.writePreference(mContext, "mImportFLag", "mImportFLag", 0);
                } else {
                    if (isCustomGroup()) {
                        UPRouterUtil.openSearchGroup(getContext(), "" + mGroupId, mGroupName);
                    } else {
                        UPRouterUtil.openSearch(getContext());
                    }
                }
            }
        }
    };

    /**
     * The hold group is the one whose id is exactly -2003.
     */
    private boolean isHoldGroup() {
        return mGroupId == -2003;
    }

    /**
     * Custom groups are any ids other than -2003, 2001, 2000 and 0; for example id 5 gives true
     * and id 2000 gives false.
     */
    private boolean isCustomGroup() {
        return mGroupId != -2003 &&
                mGroupId != 2001 &&
                mGroupId != 2000 &&
                mGroupId != 0;
    }

    @Override
    protected void showErrorView() {
        // 覆写基类的方法, 啥都不干
    }

    @Override
    protected void showLoadingView() {
        // 覆写基类的方法, 啥都不干
    }

    @Override
    protected void showRecycleView() {
        if (mEmptyLayout != null) {
            mEmptyLayout.setVisibility(View.GONE);
        }
        setListViewVisibility(View.VISIBLE);
        if (dxjlLayout != null) {
            dxjlLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBindFixedView(View view, HoldRecord data, int position) {
        super.onBindFixedView(view, data, position);
        if (data == null) {
            return;
        }

        View otherView1 = view.findViewById(OptionalViewIds.up_optional_other1_view);
        View otherView2 = view.findViewById(OptionalViewIds.up_optional_other2_view);
        View otherView3 = view.findViewById(OptionalViewIds.up_optional_other3_view);
        View otherView4 = view.findViewById(OptionalViewIds.up_optional_other4_view);
        View otherView5 = view.findViewById(OptionalViewIds.up_optional_other5_view);
        View otherView6 = view.findViewById(OptionalViewIds.up_optional_other6_view);
        otherView1.setVisibility(data.quote != null && StatusCodes.isCode27(data.quote.origCategory) ? View.VISIBLE : View.GONE);
        otherView4.setVisibility(data.quote != null && StatusCodes.isCode13To15(data.quote.setCode) ? View.VISIBLE : View.GONE);
        otherView5.setVisibility(data.quote != null && data.quote.category == 11 ? View.VISIBLE : View.GONE);
        otherView3.setVisibility(data.quote != null && StatusCodes.isCode80(data.quote.origCategory) ? View.VISIBLE : View.GONE);
        otherView2.setVisibility(data.quote != null && data.quote.marked ? View.VISIBLE : View.GONE);
        otherView6.setVisibility(data.quote != null && data.quote.setCode == 69 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void updateFixedView(TextView tvName, TextView tvCode, TextView tvFlag, HoldRecord data) {
        if (!TextUtils.isEmpty(data.stock.name)) {
            int length = data.stock.name.length();
            // Read as 5 < length < 8, so only lengths 6 and 7 land here.
            if (length < 8 && 5 < length) {
                tvName.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(DimenRes2.up_optional_text_middle_size));
            } else if (length > 7 && length < 13) {
                tvName.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(DimenRes2.up_optional_text_small_size));
            } else if (length > 12) {
                tvName.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(DimenRes2.up_optional_text_small_small_size));
            } else {
                tvName.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(DimenRes2.up_optional_text_large_size));
            }
        }
        tvName.setText(data.stock.name);
        tvName.setTextColor(getResources().getColor(ColorRes2.color_item_titleOrTheme));
        tvCode.setTextColor(getResources().getColor(ColorRes2.color2));
        tvCode.setText(data.stock.code);
        // In non-hold groups a stock that also appears in the stored hold positions gets a
        // highlighted name colour.
        if (!isHoldGroup()) {
            // Loads the hold positions from storage on every bind and scans them linearly; a match
            // needs both setCode and code to agree.
            List<OptionalStock> holdPositions = OptionalDataUtils.loadHoldPositions(mContext);
            for (int i = 0; i < holdPositions.size(); i++) {
                OptionalStock optionalStock = holdPositions.get(i);
                if (optionalStock.setCode == data.stock.setCode && TextUtils.equals(optionalStock.code, data.stock.code)) {
                    tvName.setTextColor(getResources().getColor(ColorRes2.color_lotTable_redNSL));
                    break;
                }
            }
        }
        // Tags come from the quote, so rows without a quote pass null.
        updateStockTag(tvFlag, data.quote == null ? null : data.quote.tags);
    }

    @Override
    public boolean enableSort(int type) {
        return type != 1;
    }

    @Override
    public int getDefaultSortColumnIndex() {
        return -1;
    }

    @Override
    public void updateMarketData(HoldRecord record, Session2 data) {
        data.setCode = record.stock.setCode;
        data.code = record.stock.code;
        data.name = record.stock.name;
        data.category = record.stock.category;
        data.precision = record.stock.precision;
    }

    @Override
    public void onItemLongClick(View view, List<HoldRecord> dataList, int position) {
        // Ignores long presses whose position is outside the current list, such as a stale
        // position after the list shrank.
        if (position < 0 || position >= dataList.size()) {
            return;
        }
        showBubbleMenu(view, dataList.get(position));
    }

    @Override
    public void updateView(View view, int type, HoldRecord data) {
        if (data.quote == null || type < tempIndex + 2) {
            return;
        }
        TextView textView = (TextView) view;
        // Trade statuses that ChangeFormatUtil treats as no-change are drawn without rise/fall
        // colouring.
        boolean isPositive = !ChangeFormatUtil.isNoChangeType(data.stock.tradeStatus);
        textView.setTextColor(ContextCompat.getColor(mContext, ColorRes2.color_item_value));
        switch (type) {
            // Cases 2 to 4 read price and change from the stock record, which updateOptionalHq
            // copies from each new quote; cases 5 and later read the quote directly.
            case 2:
                TextColors.bindPriceChange(mContext, textView, data.stock.nowPrice, data.stock.precision, data.stock.change, isPositive);
                break;
            case 3:
                changeRadio(data, textView);
                break;
            case 4:
                TextColors.bindChangeAmount(mContext, textView, isPositive, data.stock.change, data.stock.precision);
                break;
            case 5:
                TextColors.bindHighPrice(mContext, textView, isPositive, data.quote.highPrice, data.quote.refPrice);
                break;
            case 6:
                TextColors.bindLowPrice(mContext, textView, isPositive, data.quote.lowPrice, data.quote.refPrice);
                break;
            case 7:
                TextColors.bindVolume(mContext, textView, isPositive, data.quote.volume);
                break;
            case 8:
                TextColors.bindAmount(textView, isPositive, data.quote.amount);
                break;
            case 9:
                TextColors.bindInnerVolume(textView, isPositive, data.quote.innerValue);
                break;
            case 10:
                TextColors.bindOuterVolume(textView, isPositive, data.quote.outerValue);
                break;
            case 11:
                TextColors.bindAvgPrice(mContext, textView, data.quote.avgPrice, data.quote.precision, data.quote.refPrice, isPositive);
                break;
            case 12:
                TextColors.bindLimitUpPrice(mContext, textView, data.quote.limitUpPrice, data.quote.precision, data.quote.refPrice, isPositive);
                break;
            case 13:
                TextColors.bindLimitDownPrice(mContext, textView, data.quote.limitDownPrice, data.quote.precision, data.quote.refPrice, isPositive);
                break;
            case 14:
                TextColors.bindAmplitude(textView, isPositive, data.quote.amplitude);
                break;
            case 15:
                TextColors.bindRiseCount(mContext, textView, isPositive, data.quote.riseCount, data.quote.precision);
                break;
            case 16:
                TextColors.bindTurnoverRate(mContext, textView, isPositive, data.quote.turnoverRate);
                break;
            case 17:
                // The date the stock was added comes from the stored record, not the quote.
                textView.setText(DateUtils.formatDate(data.stock.createTime));
                break;
            case 18:
                Session2.Details details1 = data.quote.details2;
                // A missing details block counts as a ratio of 0, the same default sortData uses.
                double entrustRatio = details1 != null ? details1.entrustRatio : 0;
                TextColors.bindRatioValue(mContext, textView, data.stock.tradeStatus, entrustRatio);
                break;
            case 19:
                textView.setText(ChangeColors.formatValue(data.quote.volumeRatio, 2));
                break;
            case 20:
                textView.setText(StockTextUtil.formatDoubleOrNa(mContext, data.quote.peDynamic));
                break;
            case 21:
                textView.setText(StockTextUtil.formatDoubleOrNa(mContext, data.quote.pbRatio));
                break;
            default:
        }
    }

    /**
     * Some trade statuses show a fixed label instead of a percentage: 3, 100, 101 and 102 each
     * have their own label, and 10 shows yes or no from the quote's statusFlag. Any other status
     * shows the signed change ratio, e.g. 1.5 as a positive percent. No-change statuses get the
     * neutral colour; all others are coloured by the sign of the ratio.
     */
    private void changeRadio(HoldRecord data, TextView textView) {
        if (data.stock.tradeStatus == 3) {
            textView.setText(OptionalStrings.optional_quote_fund);
        } else if (data.stock.tradeStatus == 100) {
            textView.setText(OptionalStrings.optional_quote_structure_fund);
        } else if (data.stock.tradeStatus == 101) {
            textView.setText(OptionalStrings.optional_quote_place_rate);
        } else if (data.stock.tradeStatus == 102) {
            textView.setText(OptionalStrings.optional_quote_bid_ask_rate);
        } else if (data.stock.tradeStatus == 10) {
            if (data.quote.statusFlag) {
                textView.setText(OptionalStrings.optional_quote_futures_tgb_yes);
            } else {
                textView.setText(OptionalStrings.optional_quote_futures_tgb_no);
            }
        } else {
            double ratio = data.stock.changeRatio;
            textView.setText(StockTextUtil.formatSignedPercent(ratio, ratio));
        }
        if (ChangeFormatUtil.isNoChangeType(data.stock.tradeStatus)) {
            textView.setTextColor(ChangeColors.getEqualColor(mContext));
        } else {
            textView.setTextColor(ChangeColors.colorFor(mContext, data.stock.changeRatio));
        }
    }

    /**
     * Called only when showLHJG is set, so the view always starts visible. It is tagged with title
     * plus index like the data columns, and joining mHideList means the trend toggle also hides
     * this column.
     */
    private void onCreateLHJGView(LinearLayout linearLayout, int index) {
        View lhjg = getLayoutInflater().inflate(LayoutRes2.view_lhjg_layout, null);
        String tag = String.format("%s%s", mListTitles[index], index);
        lhjg.setTag(tag);
        linearLayout.addView(lhjg, getTitleLayoutParams(index));
        if (showLHJG) {
            lhjg.setVisibility(View.VISIBLE);
        } else {
            lhjg.setVisibility(View.GONE);
        }
        mHideList.add(lhjg);
    }

    @Override
    public String[] getListTitles() {
        // The title array depends on showLHJG, and that array decides how many columns
        // onCreateOtherView builds.
        return getResources().getStringArray(showLHJG ? OptionalArrays.optional_titles_lhjg : OptionalArrays.optional_titles);
    }

    @Override
    public ViewGroup.LayoutParams getTitleLayoutParams(int index) {

        float width = 0.26f;
        if (showLHJG) {
            switch (index) {
                case 0:
                    width = 0.31f;
                    break;
                case 1:
                    width = 0.22f;
                    break;
                case 3:
                    break;
                case 4:
                case 5:
                    width = 0.225f;
                    break;
                case 6:
                    width = 0.25f;
                    break;
                case 7:
                    width = 0.20f;
                    break;
                default:
                    width = 0.3f;
            }
            AndroidUtils.logTrace(getListTitles()[index] + " ratio:" + width + "====" + index);
        } else {
            switch (index) {
                case 0:
                    width = 0.31f;
                    break;
                case 2:
                    width = 0.225f;
                    break;
                case 20:
                case 8:
                    width = 0.28f;
                    break;
                case 14:
                case 17:
                    width = 0.24f;
                    break;
                case 16:
                case 13:
                    width = 0.245f;
                    break;
                case 15:
                    width = 0.27f;
                    break;
                case 7:
                    break;
                case 3:
                case 4:
                case 5:
                case 6:
                case 9:
                case 10:
                case 11:
                case 12:
                    width = 0.25f;
                    break;
                default:
                    width = 0.3f;
            }
            AndroidUtils.logTrace(getListTitles()[index] + " ratio111:" + width + "====" + index);
        }
        ScreenUtils.getScreenWidth(mContext);
        // The product is truncated to whole pixels, and the height always fills the row.
        return new ViewGroup.LayoutParams((int) (ScreenUtils.getScreenWidth(mContext) * width), ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * 创建与涨跌幅对应的比率values View
     *
     * @param parent 存放比率value View的容器
     * @param index  索引
     */
    private void onCreateChangeRadioView(LinearLayout parent, int index) {
        View view = getLayoutInflater().inflate(LayoutRes2.view_optional_change_radio_title, null);
        String tag = String.format("%s%s", mListTitles[index], index);
        view.setTag(tag);
        parent.addView(view, getTitleLayoutParams(index));
        if (mIsShowFs) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
        mHideList.add(view);
    }

    /**
     * Fills the two-value column found by tag. Without a quote both values show "--". The first
     * value's label is chosen from quote.category with the same codes changeRadio applies to trade
     * status, and it is coloured by the sign of quote.change; the second shows the price change.
     */
    private void onBindChangeRadioView(View parent, int index, HoldRecord data) {
        String tag = String.format("%s%s", mListTitles[index], index);
        View view = parent.findViewWithTag(tag);
        TextView value1 = (TextView) view.findViewById(OptionalViewIds.optional_change_rate_value);
        TextView value2 = (TextView) view.findViewById(OptionalViewIds.optional_radio_value);
        boolean isPositive = !ChangeFormatUtil.isNoChangeType(data.stock.tradeStatus);
        BaseConfig baseConfig = data.quote;
        if (baseConfig == null) {
            value1.setText("--");
            value2.setText("--");
            return;
        }
        if (baseConfig.category == 3) {
            value1.setText(OptionalStrings.optional_quote_fund);
        } else if (baseConfig.category == 100) {
            value1.setText(OptionalStrings.optional_quote_structure_fund);
        } else if (baseConfig.category == 101) {
            value1.setText(OptionalStrings.optional_quote_place_rate);
        } else if (baseConfig.category == 102) {
            value1.setText(OptionalStrings.optional_quote_bid_ask_rate);
        } else if (baseConfig.category == 10) {
            if (baseConfig.statusFlag) {
                value1.setText(OptionalStrings.optional_quote_futures_tgb_yes);
            } else {
                value1.setText(OptionalStrings.optional_quote_futures_tgb_no);
            }
        } else {
            double changeRate = baseConfig.changeRatio;
            value1.setText(StockTextUtil.formatSignedPercent(changeRate, changeRate));
        }
        value1.setTextColor(ChangeColors.colorFor(mContext, data.quote.change));
        TextColors.bindPriceChange(mContext, value2, data.quote.nowPrice, data.quote.precision, data.quote.change, isPositive);
    }

    /**
     * Rebuilds the star icons on every bind, because a recycled row still holds the stars of its
     * previous stock; lhjgCount 3 adds three stars and 0 or less adds none.
     */
    private void onBindLHJGView(View parent, int index, HoldRecord data) {
        if (data == null) {
            return;
        }
        String tag = String.format("%s%s", mListTitles[index], index);
        View view = parent.findViewWithTag(tag);
        LinearLayout lhjgLayout = (LinearLayout) view.findViewById(OptionalViewIds.lhjg_layout);
        lhjgLayout.removeAllViews();

        for (int i = 0; i < data.lhjgCount; i++) {
            ImageView imagView = new ImageView(mContext);
            imagView.setImageResource(DrawableRes2.lhjg_view_star);
            lhjgLayout.addView(imagView);
        }
    }

    /**
     * Hands the quote to the chart only while the trend column is shown. The chart is found by its
     * bare title tag, and the instanceof check also rejects a missing view.
     */
    private void onBindFSTrendView(View parent, int index, HoldRecord data) {
        if (mIsShowFs) {
            View view = parent.findViewWithTag(mListTitles[index]);
            if (view instanceof UPFSTrendView) {
                ((UPFSTrendView) view).setData(data.quote);
            }
        }
    }

    /**
     * 给view绑定数据
     *
     * @param parent 父view
     * @param index  索引
     * @param data   数据
     */
    @Override
    public void onBindOtherView(View parent, HoldRecord data, int index) {
        if (data == null) {
            return;
        }
        if (showLHJG) {
            onBindLHJGView(parent, tempIndex, data);
        }
        onBindFSTrendView(parent, tempIndex + 1, data);
        for (int i = 2, size = mListTitles.length; i < size; i++) {
            OptionalTag optionalTag = mTitleDataList.get(i - 2);
            String tag = String.format("%s%s", mListTitles[i], i);
            View view = parent.findViewWithTag(tag);
            view.setVisibility(optionalTag.enabled ? View.VISIBLE : View.GONE);
            updateView(view, optionalTag.order, data);
        }
    }

    @Override
    public boolean isNeedRiseFallFloatView() {
        // The rise/fall overlay is shown only when the app setting for comparing against the last
        // value is on.
        return AppConfig.isShowCompareLast(getContext());
    }

    @Override
    public void onBindRiseFallFloatView(View view, HoldRecord data, int index) {
        if (view == null) {
            return;
        }

        if (data != null) {
            Session2 quote = data.quote;

            if (quote != null && ChangeFormatUtil.isRiseFallType(quote.tradeStatus)) {
                int visibility = data.riseFall != 0 ? View.VISIBLE : View.GONE;

                view.setVisibility(visibility);

                // 按涨跌设置浮层背景
                if (data.riseFall == -1) {
                    view.setBackgroundResource(DrawableRes2.color_optional_green);
                } else if (data.riseFall == 1) {
                    view.setBackgroundResource(DrawableRes2.color_optional_red);
                } else {
                    // Clearing the background leaves getBackground() null, so the alpha step below
                    // is skipped for a zero riseFall.
                    view.setBackgroundResource(0);
                }

                Drawable background = view.getBackground();

                if (background != null) {
                    // Alpha 40 of 255 draws the colour at roughly 16 % opacity so the row text
                    // stays readable.
                    background.setAlpha(40);
                }

                if (data.riseFall != 0) {
                    mRiseFallFloatViews.add(view);
                    Message msg = Message.obtain();
                    msg.what = MSG_HIDE_RISE_FALL_FLOAT_VIEW;
                    msg.arg1 = mRiseFallFloatViews.size() - 1;
                    mHandler.sendMessageDelayed(msg, 1500);
                }
                return;
            }
        }
        view.setVisibility(View.GONE);
    }

    /**
     * 初始化“总持仓”时的数据
     */
    private void initHoldMenu(View titleView) {
        View holdView = titleView.findViewById(OptionalViewIds.optional_hold_title_layout);
        holdView.setVisibility(View.VISIBLE);
        titleView.findViewById(OptionalViewIds.optional_title_layout).setVisibility(View.GONE);

        mLastHoldImportTimeView = (TextView) titleView.findViewById(OptionalViewIds.up_optional_hold_import_time_tv);
        // An empty string, the default when nothing is stored, hides the import time line.
        String time = PreferenceHelper.readPreference(mContext, "UP_OPTIONAL_DATA", "hold_datas_last_import_time", "");
        if (TextUtils.isEmpty(time)) {
            mLastHoldImportTimeView.setVisibility(View.GONE);
        } else {
            mLastHoldImportTimeView.setText(getString(OptionalStrings.optional_hold_import_time_hint_format, time));
            mLastHoldImportTimeView.setVisibility(View.VISIBLE);
        }
        LinearLayout mStickTopOpt = (LinearLayout) titleView.findViewById(OptionalViewIds.optional_dxjl_layout);
        mStickTopOpt.setOnClickListener(this);
        mStickTopOpt.setVisibility(View.VISIBLE);
        mHoldDxjlTime = (TextView) titleView.findViewById(OptionalViewIds.optional_dxjl_time);
        mHoldDxjlName = (TextView) titleView.findViewById(OptionalViewIds.optional_dxjl_name);
        mHoldDxjlFlag = (TextView) titleView.findViewById(OptionalViewIds.optional_dxjl_flag);
        mHoldDxjldata = (TextView) titleView.findViewById(OptionalViewIds.optional_dxjl_data);
        mHoldNoDxjlData = (TextView) titleView.findViewById(OptionalViewIds.fragment_optional_dxjl_nodata);
        titleView.findViewById(OptionalViewIds.fragment_optional_dxjl_dyq).setOnClickListener(this);
    }

    /**
     * 初始化“自选”时的数据
     */
    private void initOptMenu(View titleView) {
        dxjlLayout = titleView.findViewById(OptionalViewIds.optional_dxjl_layout1);
        dxjlLayout.setVisibility(View.VISIBLE);
        mSyncOptionalBtn = titleView.findViewById(OptionalViewIds.optional_optional_title_btn_syncOpts);
        mSyncOptionalBtn.setOnClickListener(this);
        dxjlLayout.setOnClickListener(this);
        mDxjlTime = (TextView) titleView.findViewById(OptionalViewIds.optional_dxjl_time_tag);
        mDxjlName = (TextView) titleView.findViewById(OptionalViewIds.optional_dxjl_name_tag);
        mDxjlFlag = (TextView) titleView.findViewById(OptionalViewIds.optional_dxjl_flag_tag);
        mDxjldata = (TextView) titleView.findViewById(OptionalViewIds.optional_dxjl_data_tag);
        mNoDxjlData = (TextView) titleView.findViewById(OptionalViewIds.optional_dxjl_nodata_tag);
        titleView.findViewById(OptionalViewIds.fragment_optional_dxjl_more_tag).setOnClickListener(this);
        titleView.findViewById(OptionalViewIds.fragment_optional_more).setOnClickListener(this);
        updateSyncOptionalBtn();
    }

    @Override
    public View onCreateTitleView(int index, String title) {
        if (index == TAG_OPTIONAL) {
            View view = LayoutInflater.from(mContext).inflate(LayoutRes2.view_title_layout, null);
            view.findViewById(OptionalViewIds.optional_optional_title_btn_add).setOnClickListener(this);
            view.findViewById(OptionalViewIds.optional_optional_title_btn_sort).setOnClickListener(this);
            view.findViewById(OptionalViewIds.optional_optional_title_btn_quote_center).setOnClickListener(this);
            mTvMarketShowFs = (UPStateTextView) view.findViewById(OptionalViewIds.optional_optional_title_tv_market_cancels_hide_fs);
            mTvMarketHideFs = (UPStateTextView) view.findViewById(OptionalViewIds.optional_optional_title_tv_market_hide_fs);
            mTvMarketShowFs.setOnClickListener(this);
            mTvMarketHideFs.setOnClickListener(this);

            // 隐藏分时图
            mTvMarketShowFs.setVisibility(mIsShowFs ? View.GONE : View.VISIBLE);
            mTvMarketHideFs.setVisibility(mIsShowFs ? View.VISIBLE : View.GONE);

            return view;
        }
        return super.onCreateTitleView(index, title);
    }

    @Override
    public View onCreateFixedView(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(mContext).inflate(LayoutRes2.optional_fix_header_layout, parent, false);
        view.setPadding(context.getResources().getDimensionPixelOffset(DimenRes2.up_optional_padding_left), 0, 0, 0);
        view.setLayoutParams(getTitleLayoutParams(0));
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getContext();

        mMonitor = new UPMarketMonitorAgent(mContext);

        registerLocalReceiver(mContext, ConnectivityManager.CONNECTIVITY_ACTION, "action_optional_hold_changed", "action_optional_title_changed");

        OptionalDataGateway.addListener(mContext, this);
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        mSortType = 0;

        if (isHoldGroup()) {
            initHoldMenu(rootView);
            getHoldDataList();
        } else {
            initOptMenu(rootView);
        }

        initTypeTextIdMap();

        mListView.setTitleViewVisibility(View.VISIBLE);

        mListView.getListView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Requests only the visible range on idle, so quotes follow what the user can see.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    startRefreshOptionalHq(false);
                } else {
                    stopRefreshData();
                }
            }
        });
        mIsShowFs = PreferenceHelper.readPreference(mContext, "UP_OPTIONAL_DATA", "extra_optional_fs", Boolean.TRUE);

        refreshListView(mIsShowFs);
    }

    /**
     * Fills 20 entries, order types 0–9, 14–17 and 22–27, which is the initial capacity given to
     * the map.
     */
    private void initTypeTextIdMap()
    {
        mTypeTextIdMap = new HashMap<>(20);
        mTypeTextIdMap.put(0, OptionalStrings.optional_quote_weight);
        mTypeTextIdMap.put(1, OptionalStrings.optional_quote_weight_per);
        mTypeTextIdMap.put(2, OptionalStrings.optional_more_balance);
        mTypeTextIdMap.put(3, OptionalStrings.optional_quote_spread);
        mTypeTextIdMap.put(4, OptionalStrings.optional_quote_ruler);
        mTypeTextIdMap.put(5, OptionalStrings.optional_quote_diff);
        mTypeTextIdMap.put(6, OptionalStrings.optional_quote_iv);
        mTypeTextIdMap.put(7, OptionalStrings.optional_quote_st);
        mTypeTextIdMap.put(8, OptionalStrings.optional_more_margin);
        mTypeTextIdMap.put(9, OptionalStrings.optional_more_level_two_step);

        mTypeTextIdMap.put(14, OptionalStrings.optional_quote_valuation);
        mTypeTextIdMap.put(15, OptionalStrings.optional_quote_debt);
        mTypeTextIdMap.put(16, OptionalStrings.optional_quote_closed_position);
        mTypeTextIdMap.put(17, OptionalStrings.optional_quote_chg_position);

        mTypeTextIdMap.put(22, OptionalStrings.optional_quote_opening_position);
        mTypeTextIdMap.put(23, OptionalStrings.optional_order_type_23);
        mTypeTextIdMap.put(24, OptionalStrings.optional_order_type_24);
        mTypeTextIdMap.put(25, OptionalStrings.optional_order_type_25);
        mTypeTextIdMap.put(26, OptionalStrings.optional_order_type_26);
        mTypeTextIdMap.put(27, OptionalStrings.optional_order_type_27);
    }

    @Override
    public void onResume() {
        // Re-reads the stored trend toggle each time the page comes back, then reapplies it and
        // requests quotes through refreshListView.
        super.onResume();
        mIsShowFs = PreferenceHelper.readPreference(mContext, "UP_OPTIONAL_DATA", "extra_optional_fs", Boolean.TRUE);
        refreshListView(mIsShowFs);
    }

    /**
     * Applies the trend visibility to both title toggles, the trend title (mTitleViews[1]) and
     * every view in mHideList, then requests quotes. A data change deferred while stopped forces
     * one full reload after clearing all subscriptions; otherwise the current mNeedLoadALL decides
     * the scope.
     */
    private void refreshListView(boolean showFs) {
        if (showFs) {
            mTvMarketShowFs.setVisibility(View.GONE);
            mTvMarketHideFs.setVisibility(View.VISIBLE);
        } else {
            mTvMarketShowFs.setVisibility(View.VISIBLE);
            mTvMarketHideFs.setVisibility(View.GONE);
        }
        if (mTitleViews != null && mTitleViews.length > 0) {
            if (showFs) {
                mTitleViews[1].setVisibility(View.VISIBLE);
            } else {
                mTitleViews[1].setVisibility(View.GONE);
            }
        }
        for (int j = 0; j < mHideList.size(); j++) {
            if (showFs) {
                mHideList.get(j).setVisibility(View.VISIBLE);
            } else {
                mHideList.get(j).setVisibility(View.GONE);
            }
        }
        if (mNeedRefreshData) {
            mNeedLoadALL = true;
            stopRefreshOptionalData();
            startRefreshOptionalHq(mNeedLoadALL);
            mNeedRefreshData = false;
        } else {
            startRefreshOptionalHq(mNeedLoadALL);
        }
    }

    @Override
    public void startRefreshData(int from) {
        // 重新获取一次额外数据标题项
        List<OptionalTag> optionalTags = OptionalDataUtils.parseOptionalTags(mContext, OptionalDataUtils.getExtraTitle(mContext));
        setFragmentTitleList(optionalTags);
        if (isHoldGroup()) {
            // “总持仓”时，加载本地數據
            if (mAllOptionalDatas == null || mAllOptionalDatas.isEmpty()) {
                stopRefreshLayout();
            } else {
                startRefreshOptionalHq(true);
            }
        } else {
            startRefreshOptionalData(from);
        }
        getDXJLData();
    }

    @Override
    public void stopRefreshData() {
        stopRefreshOptionalData();
    }

    @Override
    public void onClick(View v) {
        final int viewId = v.getId();
        if (viewId == OptionalViewIds.optional_optional_title_btn_add) {
            // 将自选股位置信息传递过去
            String data = isHoldGroup() ? OptionalDataUtils.serializeHoldRecords(mAllOptionalDatas) : null;
            OptionalEditLauncher.start(mContext, TAG_OPTIONAL, mGroupId, data);
        } else if (viewId == OptionalViewIds.optional_optional_title_btn_sort) {
            showToolsMenu(v);
        } else if (viewId == OptionalViewIds.optional_title_layout) {
            PreferenceHelper.writePreference(mContext, "mImportFLag", "mImportFLag", 0);
        } else if (v.getId() == OptionalViewIds.optional_optional_title_btn_syncOpts) {
            // The sync button acts only when no user is logged in, and then opens the login page.
            if (UserManager.getUser(mContext) == null) {
                UPRouterUtil.openUserLogin(mContext);
            }
        } else if (viewId == OptionalViewIds.optional_optional_title_btn_quote_center) {
            // Finds this group's position among all groups so the stock column page opens on it.
            UPRouterUtil.openStocksColumn(mContext, OptionalDataUtils.indexOfGroup(mContext, mGroupId, OptionalDataUtils.getAllGroups(mContext)));
        } else if (viewId == OptionalViewIds.optional_optional_title_tv_market_cancels_hide_fs) {
            // Stores the choice before applying it, so the next onResume reads the same value.
            PreferenceHelper.writePreference(mContext, "UP_OPTIONAL_DATA", "extra_optional_fs", Boolean.TRUE);
            mIsShowFs = true;
            refreshListView(mIsShowFs);

        } else if (viewId == OptionalViewIds.optional_optional_title_tv_market_hide_fs) {
            PreferenceHelper.writePreference(mContext, "UP_OPTIONAL_DATA", "extra_optional_fs", Boolean.FALSE);
            mIsShowFs = false;
            refreshListView(mIsShowFs);
        }

        if (viewId == OptionalViewIds.up_optional_tools_menu_market_quote) {
            dismissToolsMenu();
            UPRouterUtil.openStocksColumn(mContext, OptionalDataUtils.indexOfGroup(mContext, mGroupId, OptionalDataUtils.getAllGroups(mContext)));
        }
        if (viewId == OptionalViewIds.up_optional_tools_menu_hide_fs) {
            dismissToolsMenu();
            // Flips the trend toggle and stores it; the menu text always names the next action,
            // "show" after hiding and "hide" after showing.
            if (mIsShowFs) {
                PreferenceHelper.writePreference(mContext, "UP_OPTIONAL_DATA", "extra_optional_fs", Boolean.FALSE);
                mIsShowFs = false;
                mShowFsView.setText(OptionalStrings.optional_show_fs);
            } else {
                PreferenceHelper.writePreference(mContext, "UP_OPTIONAL_DATA", "extra_optional_fs", Boolean.TRUE);
                mShowFsView.setText(OptionalStrings.optional_hide_fs);
                mIsShowFs = true;
            }
            refreshListView(mIsShowFs);
        }

        if (viewId == OptionalViewIds.up_optional_bubble_menu_stick_top) {
            dismissBubbleMenu();
            if (mBubbleOptionalData != null) {
                stickOptionalData(mBubbleOptionalData);
            }
        } else if (v.getId() == OptionalViewIds.up_optional_bubble_menu_move_group) {
            // Dismisses the popup and asks for confirmation; only the confirm button calls
            // delOptionData with the long-pressed record.
            mBubbleMenu.dismiss();
            UPAlertDialog alertDialog = new UPAlertDialog(mContext);
            alertDialog.setMessage(getString(OptionalStrings.quote_center_optional_del_stock_dialog_text));
            alertDialog.setNegativeButton(getString(OptionalStrings.dialog_btn_cancel), null);
            alertDialog.setPositiveButton(getString(OptionalStrings.dialog_btn_confirm), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    delOptionData(mBubbleOptionalData);
                }
            });
            alertDialog.show();
        } else if (viewId == OptionalViewIds.up_optional_bubble_menu_group) {
            // The group dialog needs the quote object, so rows without a quote do nothing and keep
            // the popup open.
            if (mBubbleOptionalData != null && mBubbleOptionalData.quote != null) {
                new UPNewEditOptGroupDialog(mContext, mBubbleOptionalData.quote).show();
                dismissBubbleMenu();
            }
        } else if (viewId == OptionalViewIds.fragment_optional_dxjl_more_tag || viewId == OptionalViewIds.optional_dxjl_layout) {
            // Opens the stock shown in the header, or the fixed web page when no record has
            // loaded.
            if (mDxjlStockData != null) {
                UPRouterUtil.openSingleStockQuick(mContext, mDxjlStockData.setCode, mDxjlStockData.code);
            } else {
                UrlRouter.openUrl(getContext(), "https://market-tools.example/elves/?selected=2");
            }
        } else if (viewId == OptionalViewIds.fragment_optional_more || viewId == OptionalViewIds.fragment_optional_dxjl_dyq) {
            UrlRouter.openUrl(getContext(), "https://market-tools.example/elves/?selected=2");
        }
    }

    /**
     * Reads the hold list from storage and makes it both the master list and the displayed rows.
     */
    private void getHoldDataList() {
        List<HoldRecord> holdRecords = OptionalDataUtils.loadHoldRecords(mContext);
        mAllOptionalDatas = holdRecords;
        setDataList(holdRecords);
    }

    private void getRecommendDataList() {
        requestData();
    }

    /**
     * Clears the header record, then collects the positions of all groups. With none, the no-data
     * state is shown and any earlier monitor item 2 is removed. Otherwise one request is sent
     * under item 2 and the callback fills the header from the first returned record; results for a
     * detached fragment or outside default mode are ignored.
     */
    private void getDXJLData() {
        mDxjlStockData = null;
        List<OptionalStock> holdPosList = OptionalDataGateway.getPositionsInAllGroups(mContext);
        if (holdPosList == null || holdPosList.isEmpty()) {
            if (isHoldGroup()) {
                mHoldNoDxjlData.setVisibility(View.VISIBLE);
                mHoldDxjlTime.setVisibility(View.GONE);
                mHoldDxjlName.setVisibility(View.GONE);
                mHoldDxjlFlag.setVisibility(View.GONE);
                mHoldDxjldata.setVisibility(View.GONE);
            } else {
                mNoDxjlData.setVisibility(View.VISIBLE);
                mDxjlTime.setVisibility(View.GONE);
                mDxjlName.setVisibility(View.GONE);
                mDxjlFlag.setVisibility(View.GONE);
                mDxjldata.setVisibility(View.GONE);
            }
            mMonitor.removeItem(2);
            return;
        }
        StockQuoteData stockQuoteData = new StockQuoteData();
        for (int i = 0; i < holdPosList.size(); i++) {
            OptionalStock opt = holdPosList.get(i);
            stockQuoteData.addPair(opt.setCode, opt.code);
        }
        // Asks for a single record, since only the first entry of the fund list is displayed.
        stockQuoteData.setWantNum(1);
        mMonitor.fetchCode58(2, stockQuoteData, new QuoteCallback() {
            @Override
            public void onResult(MarketDataResult result) {
                if (!isAdded()) {
                    return;
                }
                if (result.isDefaultMode()) {
                    if (result.getFundList() != null && result.getFundList().size() > 0) {
                        if (isHoldGroup()) {
                            mHoldNoDxjlData.setVisibility(View.GONE);
                            mHoldDxjlTime.setVisibility(View.VISIBLE);
                            mHoldDxjlName.setVisibility(View.VISIBLE);
                            mHoldDxjlFlag.setVisibility(View.VISIBLE);
                            mHoldDxjldata.setVisibility(View.VISIBLE);
                            refreshDXJL(result.getFundList().get(0), mHoldDxjlTime, mHoldDxjlName, mHoldDxjlFlag, mHoldDxjldata);
                        } else {
                            mNoDxjlData.setVisibility(View.GONE);
                            mDxjlTime.setVisibility(View.VISIBLE);
                            mDxjlName.setVisibility(View.VISIBLE);
                            mDxjlFlag.setVisibility(View.VISIBLE);
                            mDxjldata.setVisibility(View.VISIBLE);
                            refreshDXJL(result.getFundList().get(0), mDxjlTime, mDxjlName, mDxjlFlag, mDxjldata);
                        }

                    } else {
                        mDxjlStockData = null;
                        if (isHoldGroup()) {
                            mHoldNoDxjlData.setVisibility(View.VISIBLE);
                            mHoldDxjlTime.setVisibility(View.GONE);
                            mHoldDxjlName.setVisibility(View.GONE);
                            mHoldDxjlFlag.setVisibility(View.GONE);
                            mHoldDxjldata.setVisibility(View.GONE);
                        } else {
                            mNoDxjlData.setVisibility(View.VISIBLE);
                            mDxjlTime.setVisibility(View.GONE);
                            mDxjlName.setVisibility(View.GONE);
                            mDxjlFlag.setVisibility(View.GONE);
                            mDxjldata.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
    }

    /**
     * Keeps the record so a header click can open that stock, then fills time, name, order type
     * and the extra value.
     */
    private void refreshDXJL(TimingConfig configData, TextView dxjlTime, TextView dxjlName, TextView dxjlFlag, TextView dxjlData) {
        mDxjlStockData = configData;
        setOrderTimeData(dxjlTime, configData);
        dxjlName.setText(configData.name);
        dxjlName.setTextColor(getResources().getColor(ColorRes2.color_item_titleOrTheme));
        setOrderTypeData(dxjlFlag, configData.orderType);
        setExtData(dxjlData, configData);
    }

    /**
     * Pads the stored time to six digits and reformats it, so 93015 becomes "093015" and then
     * "09:30:15". Any parse failure shows "--".
     */
    private void setOrderTimeData(TextView textView, TimingConfig configData) {
        String time;
        try {
            // 时间不足6位时前补0
            StringBuilder builder = new StringBuilder(String.valueOf(configData.orderTime));
            int length = builder.length();
            for (int i = 0; i < 6 - length; i++) {
                builder.insert(0, "0");
            }
            time = mDate2DateStringFormat.format(mString2DateFormat.parse(builder.toString()));
        } catch (Exception e) {
            e.printStackTrace();
            time = "--";
        }
        textView.setText(time);
        textView.setTextColor(getResources().getColor(ColorRes2.color_dxjl_time));
    }

    private void setOrderTypeData(TextView textView, int type) {
        // Types 10–13 and 18–21 have no entry in mTypeTextIdMap, so the map returns null for
        // them and "--" is shown.
        Integer textId = mTypeTextIdMap.get(type);
        textView.setText(textId != null ? getString(textId) : "--");
        setViewColor(textView, type, false);
    }

    /**
     * Colours order types: 0, 2, 4, 6, 8, 14, 16, 22, 23 and 27 use the primary colour; 1, 3, 5,
     * 7, 9, 15, 17, 24, 25 and 26 the secondary; every other type the default. The background is
     * applied only when withBackground is true, and both callers here pass false.
     */
    private void setViewColor(TextView textView, int type, boolean withBackground) {
        int colorId;
        int backgroundId;
        switch (type) {
            case 0:
            case 2:
            case 4:
            case 6:
            case 8:
            case 14:
            case 16:
            case 22:
            case 23:
            case 27:
                colorId = ColorRes2.color_order_type_primary;
                backgroundId = DrawableRes2.bg_order_type_primary;
                break;
            case 1:
            case 3:
            case 5:
            case 7:
            case 9:
            case 15:
            case 17:
            case 24:
            case 25:
            case 26:
                colorId = ColorRes2.color_order_type_secondary;
                backgroundId = DrawableRes2.bg_order_type_secondary;
                break;
            default:
                colorId = ColorRes2.color_order_type_default;
                backgroundId = DrawableRes2.bg_order_type_default;
                break;
        }
        textView.setTextColor(getResources().getColor(colorId));
        if (withBackground) {
            textView.setBackgroundResource(backgroundId);
        }
    }

    private void setExtData(TextView tv, TimingConfig configData) {
        setViewColor(tv, configData.orderType, false);
        tv.setText(getExtDataString(configData));
    }

    /**
     * Builds the value after the order type: volume types show the volume with 0 decimals, types
     * 2–5 the price with 2 decimals, types 22–25 the signed change ratio, and any other type "--".
     * A "--" returned by formatValue is shown as is rather than wrapped in the label.
     */
    private String getExtDataString(TimingConfig configData) {
        String extData = "--";
        switch (configData.orderType) {
            case 0:
            case 1:
            case 6:
            case 7:
            case 8:
            case 9:
            case 14:
            case 15:
            case 16:
            case 17:
            case 26:
            case 27:
                extData = ChangeColors.formatValue(configData.orderVolume, 0);
                if (!"--".equals(extData)) {
                    extData = getString(OptionalStrings.dxjl_ext_data, extData);
                }
                break;
            case 2:
            case 3:
            case 4:
            case 5:
                extData = ChangeColors.formatValue(configData.nowPrice, 2);
                if (!"--".equals(extData)) {
                    extData = getString(OptionalStrings.dxjl_ext_data_1, extData);
                }
                break;
            case 22:
            case 23:
            case 24:
            case 25:
                extData = StockTextUtil.formatSignedPercent(configData.changeRatio, configData.changeRatio);
                break;
            default:
                break;
        }
        return extData;
    }

    /**
     * 设置标题内容与其列表所显示的位置是否可视
     */
    private void setFragmentTitleList(List<OptionalTag> titles) {
        setTitleList(titles);
        for (int i = 2, size = mTitleViews.length; i < size; i++) {
            OptionalTag title = titles.get(i - 2);
            TextView tvTitle = (TextView) mTitleViews[i];
            tvTitle.setText(title.tag);
            tvTitle.setTag(title.order);
            tvTitle.setVisibility(title.enabled ? View.VISIBLE : View.GONE);
            if (title.order == mSortColumnIndex) {
                tvTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, getSortDrawable(mSortType), null);
                mSortColumnView = tvTitle;
            } else {
                tvTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, getSortDrawable(0), null);
            }
        }
    }

    /**
     * Pins a row to the top. The master list is sorted into custom order, the row gets a position
     * built from the current first row's position and a key of setCode, groupId, code and user id,
     * and the row is moved to the front. The hold group stores the whole list in preferences;
     * other groups save only this stock through the gateway.
     */
    private void stickOptionalData(HoldRecord data) {
        final OptionalStock optData = data.stock;

        List<HoldRecord> dataList = getOptionalListByGroupId();

        if (dataList != null) {

            // sortType 0 compares positions, so the column argument is ignored; rows without a
            // quote still end up last.
            this.sortData(dataList, 0, 0);

            optData.position = UPUniquePositionJNI.getBeforePosition(dataList.get(0).stock.position, PaddedKeyBuilder.
                    buildKey(String.valueOf(optData.setCode), String.valueOf(optData.groupId), optData.code, getUserUID()));

            // 更改排序后的数组保存
            dataList.remove(data);
            dataList.add(0, data);

            if (isHoldGroup()) {
                setDataList(dataList);
                // 更新本地配置文件
                PreferenceHelper.writePreference(mContext, "UP_OPTIONAL_DATA", "hold_datas", OptionalDataUtils.serializeHoldRecords(dataList));
            } else {
                // 保存数据库
                OptionalDataGateway.saveLocalPositions(mContext, new ArrayList<OptionalStock>() {
                    {
                        add(optData);
                    }
                });
            }
        }
        mListView.notifyDataChanged();
    }

    /**
     * Removes the stock from the fixed group id and shows a toast; a result of -1 means failure,
     * and any other value counts as success.
     */
    private void delOptionData(HoldRecord data) {
        if (data == null || data.stock == null) {
            return;
        }
        dismissBubbleMenu();
        final OptionalStock optionalDataItem = data.stock;
        OptionalDataGateway.removePositionFromGroup(mContext, optionalDataItem.setCode, optionalDataItem.code, getFixGroupId(), result -> {
            int stringId = OptionalStrings.del_success;
            if (result == -1) {
                stringId = OptionalStrings.del_failed;
            }
            ToastMaker.makeText(mContext, stringId, Toast.LENGTH_SHORT).show();
        });
    }

    /**
     * Groups 2000 and 2001 are stored under group 0, so 2001 gives 0 and 7 gives 7.
     */
    private int getFixGroupId() {
        return mGroupId == 2000 || mGroupId == 2001 ? 0 : mGroupId;
    }

    @Override
    public int sortType(int columnIndex, int oldColumnIndex, int sortType) {
        if (columnIndex == oldColumnIndex) {
            if (sortType == 2) {
                sortType = 1;
            } else if (sortType == 1) {
                sortType = 0;
            } else if (sortType == 0) {
                sortType = 2;
            }
        } else {
            sortType = 2;
        }
        return sortType;
    }

    @Override
    public void sortData(List<HoldRecord> dataList, int columnIndex, int sortType) {
        if (dataList == null || dataList.isEmpty()) {
            return;
        }
        Collections.sort(dataList, (data1, data2) -> {
            if (data1.quote == null && data2.quote == null) {
                return 0;
            }
            if (data1.quote == null) {
                return 1;
            }
            if (data2.quote == null) {
                return -1;
            }
            if (sortType == 0) {
                // 自定义排序
                return UPUniquePositionJNI.comparePosition(data1.stock.position, data2.stock.position);
            }
            int result = 0;

            switch (columnIndex) {
                case 2:
                    result = DoubleUtils.compareDoubles(data1.quote.nowPrice, data2.quote.nowPrice);
                    break;
                case 3:
                    result = DoubleUtils.compareDoubles(data1.quote.changeRatio, data2.quote.changeRatio);
                    break;
                case 4:
                    result = DoubleUtils.compareDoubles(data1.quote.change, data2.quote.change);
                    break;
                case 5:
                    result = DoubleUtils.compareDoubles(data1.quote.highPrice, data2.quote.highPrice);
                    break;
                case 6:
                    result = DoubleUtils.compareDoubles(data1.quote.lowPrice, data2.quote.lowPrice);
                    break;
                case 7:
                    result = DoubleUtils.compareDoubles(data1.quote.volume, data2.quote.volume);
                    break;
                case 8:
                    result = DoubleUtils.compareDoubles(data1.quote.amount, data2.quote.amount);
                    break;
                case 9:
                    result = DoubleUtils.compareLongs(data1.quote.innerValue, data2.quote.innerValue);
                    break;
                case 10:
                    result = DoubleUtils.compareDoubles(data1.quote.outerValue, data2.quote.outerValue);
                    break;
                case 11:
                    result = DoubleUtils.compareDoubles(data1.quote.avgPrice, data2.quote.avgPrice);
                    break;
                case 12:
                    result = DoubleUtils.compareDoubles(data1.quote.limitUpPrice, data2.quote.limitUpPrice);
                    break;
                case 13:
                    result = DoubleUtils.compareDoubles(data1.quote.limitDownPrice, data2.quote.limitDownPrice);
                    break;
                case 14:
                    result = DoubleUtils.compareDoubles(data1.quote.amplitude, data2.quote.amplitude);
                    break;
                case 15:
                    result = DoubleUtils.compareDoubles(data1.quote.riseCount, data2.quote.riseCount);
                    break;
                case 16:
                    double rate1 = data1.quote.turnoverRate;
                    double rate2 = data2.quote.turnoverRate;
                    result = DoubleUtils.compareDoubles(rate1, rate2);
                    break;
                case 17:
                    result = DoubleUtils.compareLongs(data1.stock.createTime, data2.stock.createTime);
                    break;
                case 18:
                    double bids1 = data1.quote.details2 == null ? 0 : data1.quote.details2.entrustRatio;
                    double bids2 = data2.quote.details2 == null ? 0 : data2.quote.details2.entrustRatio;
                    result = DoubleUtils.compareDoubles(bids1, bids2);
                    break;
                case 19:
                    double qty1 = data1.quote.volumeRatio;
                    double qty2 = data2.quote.volumeRatio;
                    result = DoubleUtils.compareDoubles(qty1, qty2);
                    break;
                case 20:
                    double profit1 = data1.quote.peDynamic;
                    double profit2 = data2.quote.peDynamic;
                    result = DoubleUtils.compareDoubles(profit1, profit2);
                    break;
                case 21:
                    double buyRate1 = data1.quote.pbRatio;
                    double buyRate2 = data2.quote.pbRatio;
                    result = DoubleUtils.compareDoubles(buyRate1, buyRate2);
                    break;
                default:
                    break;
            }
            if (sortType == 1) {
                return result;
            }
            return -result;
        });
    }

    /**
     * 开始刷新自选股数据，并获取行情数据
     */
    private void startRefreshOptionalData(int from) {
        if (from == 2) {
            OptionalDataGateway.fetchServerData(mContext);
            stopRefreshLayout();
            return;
        }
        if (mDataChanged) {
            checkOptionalMerge();
            showStock();
            mDataChanged = false;
        }

        startRefreshOptionalHq(mNeedLoadALL);

        if (mLoginChanged) {
            onLoginChanged();
        }
        if (from == 1) {
            OptionalViewHelper.refresh(mContext);
        }
    }

    /**
     * 开始刷新自选股行情数据
     *
     * @param isLockedAll 是否全量更新
     */
    private void startRefreshOptionalHq(boolean isLockedAll) {
        List<OptionalStock> list = getRefreshData(isLockedAll);
        if (list == null || list.isEmpty()) {
            mMonitor.removeItem(0);
            return;
        }
        StockQuoteData stockQuoteData = new StockQuoteData();
        for (int i = 0; i < list.size(); i++) {
            OptionalStock stockInfo = list.get(i);
            stockQuoteData.addPair(stockInfo.setCode, stockInfo.code);
        }

        stockQuoteData.setActive(true);
        stockQuoteData.setSorted(true);
        // Page size 1 with active and sorted set is the request shape the monitor agent gets for
        // list quotes.
        stockQuoteData.setPageSize(1);

        if (isStarted()) {
            mNeedLoadALL = false;
            mMonitor.fetchCode26(0, stockQuoteData, new QuoteCallback() {
                @Override
                public void onResult(MarketDataResult result) {
                    if (!isAdded()) {
                        return;
                    }
                    // updateOptionalHq looks entries up with a "setCode_code" string, so this key
                    // must have the same form.
                    Map<String, Session2> data = new LinkedHashMap<>();
                    List<Session2> boardList = result.getBoardList();
                    if (boardList != null) {
                        for (Session2 OptionalItem : boardList) {
                            data.put(StockUtils.combineKey(OptionalItem.setCode, OptionalItem.code), OptionalItem);
                        }
                    }
                    updateOptionalHq(data, isLockedAll);
                    // 全量刷新后再按可见区域刷新
                    if (isLockedAll) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                startRefreshOptionalHq(false);
                            }
                        });
                    } else {
                        if (mSortType != 0) {
                            resetQueryStocks();
                        }
                    }
                }
            });
        } else {
            // Remembers the requested scope for the next start and stops any running updates.
            mNeedLoadALL = isLockedAll;
            stopRefreshData();
        }
    }

    /**
     * 获取对应的要刷新的自选股列表
     *
     * @param isLockAll 是否全量
     * @return 返回需要刷新的自选股列表
     */
    private List<OptionalStock> getRefreshData(boolean isLockAll) {
        if (isLockAll) {
            if (mAllOptionalDatas == null || mAllOptionalDatas.isEmpty()) {
                return null;
            }
            List<OptionalStock> list = new ArrayList<>(mAllOptionalDatas.size());
            for (int i = 0; i < mAllOptionalDatas.size(); i++) {
                list.add(mAllOptionalDatas.get(i).stock);
            }
            return list;
        } else {
            List<HoldRecord> mOptionalDataList = getDataList();
            if (mOptionalDataList == null || mOptionalDataList.isEmpty()) {
                return null;
            }
            List<OptionalStock> list = new ArrayList<>();
            int currFirst = 0;
            int currLast = 0;
            RecyclerView recyclerView = mListView.getListView();
            if (recyclerView.getChildCount() > 0) {
                currFirst = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
                currLast = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));
            }
            currFirst = Math.max(0, currFirst);
            currLast = Math.min(currLast, mOptionalDataList.size() - 1);
            for (int i = currFirst; i <= currLast; i++) {
                list.add(mOptionalDataList.get(i).stock);
            }
            return list;
        }
    }

    /**
     * A full update works on the master list in place; a partial update works on a copy of the
     * displayed list whose items are the same objects. Each stock with a quote takes the new
     * values, and a stock without one is filled once from Messenger's stored record. Renamed
     * stocks are saved through the gateway at the end.
     */
    private void updateOptionalHq(@NonNull Map<String, Session2> data, boolean updateLatest) {
        List<HoldRecord> holdRecords = updateLatest ? mAllOptionalDatas : new ArrayList<>(getDataList());
        List<OptionalStock> updatedData = new ArrayList<>();
        if (!(holdRecords == null || holdRecords.isEmpty())) {
            for (HoldRecord item : holdRecords) {
                Session2 config = data.get(String.format("%s_%s", item.stock.setCode, item.stock.code));
                if (config != null) {
                    item.quote = config;
                    boolean changed = false;
                    // A name counts as changed only if at least one side is non-empty and the
                    // stored name matches neither the full nor the short name; stored "ABC"
                    // against name "ABC Corp" and short name "ABC" is unchanged.
                    if (!TextUtils.isEmpty(item.stock.name) || !TextUtils.isEmpty(config.name) || !TextUtils.isEmpty(config.shortName)) {
                        changed = !TextUtils.equals(item.stock.name, config.name) && !TextUtils.equals(item.stock.name, config.shortName);
                    }
                    if (changed) {
                        updatedData.add(item.stock);
                    }
                    int ret = 0;
                    if (config.tradeStatus == 6 || config.tradeStatus == 2
                            || config.tradeStatus == 7 || config.tradeStatus == 8) {
                        // Trade statuses 6, 2, 7 and 8 compare the new ratio with the stored one,
                        // so stored 1.20 and new 1.35 gives 1, and equal values give 0. This must
                        // run before changeRatio is overwritten below.
                        if (config.changeRatio > item.stock.changeRatio) {
                            ret = 1;
                        } else if (config.changeRatio < item.stock.changeRatio) {
                            ret = -1;
                        }
                    }
                    item.riseFall = ret;
                    item.stock.setCode = config.setCode;
                    item.stock.code = config.code;
                    item.stock.name = StockUtils.getDisplayName(config);
                    item.stock.category = config.category;
                    item.stock.precision = config.precision;
                    item.stock.nowPrice = config.nowPrice;
                    item.stock.change = config.change;
                    item.stock.changeRatio = config.changeRatio;
                    item.stock.totalValue = config.totalMarketValue;
                    item.stock.floatValue = config.circulationValue;
                    item.stock.peValue = config.peValue;
                    item.stock.tradeStatus = config.tradeStatus;
                } else {
                    // localLoaded makes sure the stored-record lookup happens only once per item.
                    if (!item.localLoaded) {
                        config = Messenger.fetchRecord(mContext, item.stock.setCode, item.stock.code);
                        if (config != null) {
                            if (!TextUtils.equals(item.stock.name, config.name)) {
                                updatedData.add(item.stock);
                            }
                            item.stock.name = config.name;
                            item.stock.category = config.category;
                            item.stock.precision = config.precision;
                            item.stock.tradeStatus = config.tradeStatus;
                            item.quote = config;
                            item.localLoaded = true;
                        }
                    }
                }
            }
        }
        if (updateLatest) {
            // A full update rebinds through showStock, which also applies the 2000/2001 filter.
            showStock();
        } else {
            // Cleared before rebinding so overlay indexes restart at 0; hide messages still
            // pending are clamped by the handler.
            mRiseFallFloatViews.clear();
            setDataList(holdRecords);
        }
        OptionalDataGateway.saveLocalPositions(mContext, updatedData);
    }

    /**
     * 停止刷新自选股行情数据
     */
    private void stopRefreshOptionalData() {
        // Stops quote updates through the agent's clearAll; scroll start, stopRefreshData and the
        // forced reload in refreshListView all come through here.
        mMonitor.clearAll();
    }

    /**
     * 重新设置获取自选股行情数据
     */
    private void resetQueryStocks() {
        List<OptionalStock> data = getRefreshData(false);
        if (data != null) {
            List<Integer> ids = new ArrayList<>(data.size());
            List<String> codes = new ArrayList<>(data.size());
            for (OptionalStock item : data) {
                ids.add(item.setCode);
                codes.add(item.code);
            }
            mMonitor.updateCodeList(0, ids, codes);
        }
    }

    /**
     * One 500 ms fade from opaque to transparent, shared by every overlay.
     */
    private AlphaAnimation getFloatViewAnimation() {
        if (mFloatViewAnimation == null) {
            mFloatViewAnimation = new AlphaAnimation(1, 0);
            mFloatViewAnimation.setDuration(500);
        }
        return mFloatViewAnimation;
    }

    @Override
    public void onOptionalDataChange(List<OptionalStock> data) {
        Map<String, HoldRecord> dataMap = new HashMap<>();
        if (mAllOptionalDatas != null) {
            for (HoldRecord item : mAllOptionalDatas) {
                dataMap.put(String.format("%s_%s", item.stock.setCode, item.stock.code), item);
            }
        }
        List<OptionalStock> latest = OptionalDataGateway.getStocksByGroup(mContext, getFixGroupId());
        if (!isHoldGroup()) {
            if (latest == null) {
                mAllOptionalDatas = null;
            } else {
                mAllOptionalDatas = new ArrayList<>();
                for (OptionalStock item : latest) {
                    HoldRecord newItem = new HoldRecord();
                    if (!dataMap.isEmpty()) {
                        HoldRecord oldItem = dataMap.get(String.format("%s_%s", item.setCode, item.code));
                        if (oldItem != null) {
                            item.setCode = oldItem.stock.setCode;
                            item.code = oldItem.stock.code;
                            item.name = oldItem.stock.name;
                            item.category = oldItem.stock.category;
                            item.precision = oldItem.stock.precision;
                            item.nowPrice = oldItem.stock.nowPrice;
                            item.change = oldItem.stock.change;
                            item.changeRatio = oldItem.stock.changeRatio;
                            item.totalValue = oldItem.stock.totalValue;
                            item.floatValue = oldItem.stock.floatValue;
                            item.peValue = oldItem.stock.peValue;
                            item.tradeStatus = oldItem.stock.tradeStatus;
                            newItem.quote = oldItem.quote;
                            newItem.localLoaded = oldItem.localLoaded;
                        }
                    }
                    newItem.stock = item;
                    mAllOptionalDatas.add(newItem);
                }
            }
        }
        if (isStarted()) {
            checkOptionalMerge();
            showStock();
            startRefreshOptionalHq(true);
            getDXJLData();
        } else {
            mDataChanged = true;
            mNeedLoadALL = true;
            mNeedRefreshData = true;
        }
        stopRefreshLayout();
    }

    /**
     * For groups 2000 and 2001 the master list itself is replaced by the allowed subset, so later
     * full refreshes cover only those codes. The returned list is the master list object, not a
     * copy, and stickOptionalData relies on that.
     */
    private List<HoldRecord> getOptionalListByGroupId() {
        if (mAllOptionalDatas == null || mAllOptionalDatas.isEmpty()) {
            return null;
        }
        if (mGroupId == 2000 || mGroupId == 2001) {
            // 按分组过滤自选股
            List<HoldRecord> list = new ArrayList<>();
            for (HoldRecord record : mAllOptionalDatas) {
                if (OptionalDataUtils.isAllowedCode(mGroupId, record.stock.setCode)) {
                    list.add(record);
                }
            }
            mAllOptionalDatas = list;
        }
        return mAllOptionalDatas;
    }

    private void showStock() {
        setDataList(getOptionalListByGroupId());
    }

    /**
     * Skips while a prompt is already showing. When the gateway returns tourist positions, a
     * non-cancelable prompt appears: the button using the merge_cancel label merges those
     * positions and toasts the result (-1 failed, -2 not logged in, anything else success), and
     * the merge_ok button calls the merge with null data and no callback.
     */
    private void checkOptionalMerge() {
        if (mMergeDialog != null && mMergeDialog.isShowing()) {
            return;
        }
        OptionalDataGateway.requestTouristPositions(mContext, opts -> {
            if (!isAdded()) {
                return;
            }
            if (mMergeDialog == null) {
                mMergeDialog = new UPAlertDialog(mContext);
            }
            mMergeDialog.setCancelable(false);
            mMergeDialog.setMessage(getString(OptionalStrings.up_optional_merge_message));
            mMergeDialog.setNegativeButton(getString(OptionalStrings.up_optional_merge_cancel), v -> {
                mMergeDialog = null;
                OptionalDataGateway.mergeTouristPositions(mContext, opts, errorCode -> {
                    if (!isAdded()) {
                        return;
                    }
                    int stringId = OptionalStrings.up_optional_merge_success;
                    if (errorCode == -1) {
                        stringId = OptionalStrings.up_optional_merge_failed;
                    } else if (errorCode == -2) {
                        stringId = OptionalStrings.up_optional_merge_not_login;
                    }
                    UPToastUtil.show(getContext(), stringId);
                });
            });
            mMergeDialog.setPositiveButton(getString(OptionalStrings.up_optional_merge_ok), v -> {
                OptionalDataGateway.mergeTouristPositions(mContext, null, null);
                mMergeDialog = null;
            });
            mMergeDialog.show();
        });
    }

    private void dismissBubbleMenu() {
        if (mBubbleMenu != null && mBubbleMenu.isShowing()) {
            mBubbleMenu.dismiss();
        }
    }

    /**
     * Builds the long-press popup. Pinning is always offered, while the move and group buttons and
     * their dividers appear only outside the hold group. The popup opens at a fixed x offset and
     * above the row, raised by the 900p dimension, or the 1600p one when the display is under 2200
     * px tall.
     */
    private void showBubbleMenu(View view, HoldRecord data) {
        View root = LayoutInflater.from(mContext).inflate(LayoutRes2.view_optional_bubble_menu_layout, (ViewGroup) view, false);
        ((UPStateTextView) root.findViewById(OptionalViewIds.up_optional_bubble_menu_stick_top)).setOnClickListener(this);
        UPStateTextView group = (UPStateTextView) root.findViewById(OptionalViewIds.up_optional_bubble_menu_group);
        View divLine = root.findViewById(OptionalViewIds.up_optional_bubble_menu_group_line);
        group.setOnClickListener(this);
        boolean showMoveBtn = !isHoldGroup();
        if (data.quote != null) {
            if (!isHoldGroup()) {
                if (5 != data.quote.category && !StatusCodes.isCode6To8(data.quote.category)) {
                    if (15 != data.quote.category && 23 != data.quote.category
                            && 11 != data.quote.category && 3006 != data.quote.subCode) {
                        StatusCodes.isCode13To15(data.quote.setCode);
                    }
                }
            } else {
                StatusCodes.isCode13To15(data.quote.setCode);
            }
        }
        UPStateTextView moveGroup = (UPStateTextView) root.findViewById(OptionalViewIds.up_optional_bubble_menu_move_group);
        moveGroup.setOnClickListener(this);
        moveGroup.setVisibility(showMoveBtn ? View.VISIBLE : View.GONE);
        root.findViewById(OptionalViewIds.up_optional_bubble_menu_move_group_line).setVisibility(showMoveBtn ? View.VISIBLE : View.GONE);
        group.setVisibility(showMoveBtn ? View.VISIBLE : View.GONE);
        divLine.setVisibility(showMoveBtn ? View.VISIBLE : View.GONE);

        mBubbleMenu = new AdaptivePopupWindow(root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mBubbleMenu.setBackgroundDrawable(new BitmapDrawable());
        mBubbleMenu.setFocusable(true);
        mBubbleMenu.setOutsideTouchable(true);
        mBubbleMenu.setAnimationStyle(OptionalResourceIds.popup_menu_animation);

        if (mBubbleMenu.isShowing()) {
            mBubbleMenu.dismiss();
        } else {
            // The record is stored before the popup opens so its item handlers act on this row.
            mBubbleOptionalData = data;
            int screenDpi = getResources().getDimensionPixelSize(DimenRes2.up_optional_divide_padding_750p);
            int showMenuDpi = getResources().getDimensionPixelSize(DimenRes2.up_optional_divide_padding_900p);
            if (getActivity().getWindowManager().getDefaultDisplay().getHeight() < 2200) {
                showMenuDpi = getResources().getDimensionPixelSize(DimenRes2.up_optional_divide_padding_1600p);
            }
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            mBubbleMenu.showAtLocation(view, Gravity.NO_GRAVITY, screenDpi, location[1] - showMenuDpi);
        }
    }

    @Override
    public void startStockActivity(ArrayList<Session2> datas, int selectPosition) {
        if (datas == null || datas.isEmpty()) {
            return;
        }
        if (datas.size() > 200) {
            int left = Math.max(0, selectPosition - 100);
            int right = Math.min(selectPosition + 100, datas.size());
            List<Session2> subList = datas.subList(left, right);
            datas = new ArrayList<>(subList);
            selectPosition = Math.min(100, selectPosition);
        }
        final List<Integer> ids = new ArrayList<>(3);
        final List<String> codes = new ArrayList<>(3);
        for (Session2 data : datas) {
            ids.add(data.setCode);
            codes.add(data.code);
        }
        UPRouterUtil.openStocksWithGroup(getContext(), ids, codes, selectPosition, "1", mGroupName);
    }

    private void dismissToolsMenu() {
        if (mToolsMenu != null && mToolsMenu.isShowing()) {
            mToolsMenu.dismiss();
        }
    }

    /**
     * Builds the tools popup once, then sets the trend entry text on every call so it names the
     * next action. A second tap on the anchor closes the popup; otherwise it is measured and
     * dropped down shifted left by half the anchor's width.
     */
    private void showToolsMenu(View v) {
        if (mToolsMenu == null) {
            View view = LayoutInflater.from(mContext).inflate(LayoutRes2.view_optional_tools_menu_layout, null);
            View marketQuote = view.findViewById(OptionalViewIds.up_optional_tools_menu_market_quote);
            marketQuote.setOnClickListener(this);
            mShowFsView = (TextView) view.findViewById(OptionalViewIds.up_optional_tools_menu_hide_fs);
            mShowFsView.setOnClickListener(this);
            mToolsMenu = new AdaptivePopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mToolsMenu.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mToolsMenu.setFocusable(true);
            mToolsMenu.setOutsideTouchable(true);
            mToolsMenu.setAnimationStyle(OptionalResourceIds.popup_menu_animation);
        }
        if (!mIsShowFs) {
            mShowFsView.setText(OptionalStrings.optional_show_fs);
        } else {
            mShowFsView.setText(OptionalStrings.optional_hide_fs);
        }

        if (mToolsMenu.isShowing()) {
            mToolsMenu.dismiss();
        } else {
            mToolsMenu.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            int xOffSet = -v.getMeasuredWidth() / 2;
            mToolsMenu.showAsDropDown(v, xOffSet, 0);
        }
    }

    /**
     * An empty id is used while no user is logged in.
     */
    private String getUserUID() {
        RightsInfo info = UserManager.getUser(mContext);
        return info != null ? info.getUserId() : "";
    }

    @Override
    public void stopRefreshLayout() {
        super.stopRefreshLayout();
        if (mRefreshLayoutEmptyView != null) {
            mRefreshLayoutEmptyView.stop();
        }
    }

    /**
     * Visible only while no user is logged in, and hidden once one is.
     */
    private void updateSyncOptionalBtn() {
        RightsInfo rightsInfo = UserManager.getUser(mContext);
        mSyncOptionalBtn.setVisibility(rightsInfo == null ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mContext != null) {
            // 解注册广播
            unregisterLocalReceiver(mContext);
            // On exit, non-hold groups remove their data listener. The hold group
            // writes its list back only if it was marked changed.
            if (!isHoldGroup()) {
                OptionalDataGateway.removeListener(mContext, this);
            } else if (mHoldDataChanged) {
                PreferenceHelper.writePreference(mContext, "UP_OPTIONAL_DATA", "hold_datas", OptionalDataUtils.serializeHoldRecords(mAllOptionalDatas));
            }
        }
    }

    /**
     * Applies a login change now if started: sync button and rows. Otherwise it parks the change
     * for startRefreshOptionalData.
     */
    public void onLoginChanged() {
        if (isStarted()) {
            mLoginChanged = false;
            updateSyncOptionalBtn();
            showStock();
        } else {
            mLoginChanged = true;
        }
    }

    /**
     * An empty result makes the grid INVISIBLE rather than GONE, so its space stays reserved; a
     * filled one hides the empty view. The loading view is hidden in both cases.
     */
    private void showRecommendErrorView(boolean isShowEmpty) {
        mEmptyRecommendLayout.setVisibility(isShowEmpty ? View.INVISIBLE : View.VISIBLE);
        if (isShowEmpty) {
            showLoadingView();
        } else {
            mRecommendEmptyView.setVisibility(View.GONE);
        }
        mEmptyLoadingView.setVisibility(View.GONE);
    }

    /**
     * Loading indicator for recommendations, set in showEmptyView and shown while requestData
     * waits.
     */
    private View mEmptyLoadingView;
    private View mEmptyLayout;

    private UPRefreshLayout mRefreshLayoutEmptyView;

    /**
     * Fetches recommendations with a random level from sortColumns and a random mode from
     * sortOrders, so the indices from AndroidUtils.randomInt must stay within four and three
     * entries. The first response is shuffled and cut to MAX_SIZE items, all preselected; later
     * responses only show the error state while nothing has loaded. Results after the fragment
     * leaves the active state are ignored.
     */
    public void requestData() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        StockQuoteData request = new StockQuoteData();
        int randomMode = AndroidUtils.randomInt(0, 2);
        int randomLevel = AndroidUtils.randomInt(0, 3);
        request.setCode(5);
        request.setLevel(sortColumns[randomLevel]);
        request.setMode(sortOrders[randomMode]);
        mEmptyLoadingView.setVisibility(View.VISIBLE);
        MarketRequests.fetchIndexTrend(context, request, new ResultCallback() {
            @Override
            public void onResult(ResponseData result) {
                if (!mIsActiveState) {
                    return;
                }
                if (result.isFirstRequest()) {
                    List<ItemInfo> items = result.getItems();
                    mRecommendOptionals.clear();
                    if (items != null) {
                        // Shuffling before cutting gives a different subset of up to six on each
                        // load.
                        Collections.shuffle(items);
                        if (items.size() > MAX_SIZE) {
                            List<ItemInfo> subList = items.subList(0, MAX_SIZE);
                            mRecommendOptionals.addAll(subList);
                        } else {
                            mRecommendOptionals.addAll(items);
                        }
                    }
                    mRecommendAdapter.setData(mRecommendOptionals);
                    mRecommendAdapter.selectAll(true);
                    if (mRecommendOptionals.isEmpty()) {
                        showRecommendErrorView(true);
                    } else {
                        showRecommendErrorView(false);
                    }
                } else {
                    if (mRecommendOptionals.isEmpty()) {
                        showRecommendErrorView(true);
                    }
                }
            }
        });
    }

    /**
     * Candidate levels and modes picked at random by requestData.
     */
    int[] sortColumns = new int[]{1, 2, 3, 4};
    int[] sortTypes = new int[]{5, 7, 0};
    int[] sortOrders = new int[]{0, 1, 2};

}
