/*
 * Builds the A-share market home screen from several independently refreshed sections: a remotely
 * configured icon pager, rows of index tiles, a trading statistics panel, two money-flow totals, a
 * five-row sector block list with three ranking tabs, a child fragment for abnormal moves, and a
 * swappable ranking list fragment. initView wires the views and child fragments, and
 * startRefreshData and stopRefreshData start and cancel every section's request as a pair. Each
 * request is registered on mMonitor or mTrendMonitor under a TAG_ constant, so it can later be
 * removed by the same key. Responses write into the views and into cached lists such as
 * mIndexDataList and the three block lists, which the click handlers later read to open stock
 * lists. The index set is loaded from preferences in onCreate and replaced by a local broadcast,
 * and the tile rebuild is deferred to onStart through reInitIndexView.
 */
package com.velrodor.market.hq.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.velrodor.base2.ui.refresh.UPRefreshLayout;
import com.velrodor.base2.ui.viewpager.UPCirclePageIndicator;
import com.velrodor.common.UrlRouter;
import com.velrodor.common.util.AndroidUtils;
import com.velrodor.common.util.ChangeFormatUtil;
import app.market.chip.StockTextUtil;
import com.velrodor.common.util.DateUtils;
import com.velrodor.common.util.StockUtils;
import com.velrodor.common.util.UPRouterUtil;
import com.velrodor.market.MarketBaseFragment;
import com.velrodor.market.MarketLayoutIds;
import com.velrodor.market.MarketStringRes;
import com.velrodor.market.PrimaryResIds;
import com.velrodor.market.SecondaryResIds;
import com.velrodor.market.ViewIds;
import com.velrodor.market.adapter.MainHQPagerAdapter;
import com.velrodor.market.adapter.MarketBaseRecyclerAdapter;
import com.velrodor.market.hq.MarketIndexEditActivity;
import com.velrodor.market.hq.fragment.abnormal.MarketHqHSAbnormalMainFragment;
import com.velrodor.market.list.MarketListFragment;
import com.velrodor.market.view.MarketFixedHThreeChildViews;
import com.velrodor.market.view.MarketHqZDFBView;
import com.velrodor.market.view.MarketTypeDialog;
import com.velrodor.sdk.market.UPMarketMonitorAgent;
import com.velrodor.taf.protocol.GarlaZo.FMarketPriceVolCurrent;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import user.UserManager;
import config.ConfigFetcher;
import app.market.ChangeColors;
import app.market.chip.MarketDataUtils;
import app.market.chip.MarketNavigator;
import app.market.chip.SharedPrefsUtil;
import app.user.model.UserProfile;
import app.quote.model.BalanceKeys;
import app.quote.model.Session2;
import app.quote.model.StockQuoteData;
import app.model2.ConfigInfo;
import app.market.data.RequestManager;
import app.util3.DoubleUtils;
import app.util3.NumberFormatter;
import app.util3.ScreenUtils;

/**
 * 行情 沪深A首页
 *
 */
public class MarketHqHSJFragment extends MarketBaseFragment implements MarketBaseRecyclerAdapter.OnItemClickListener, View.OnClickListener {

    /**
     * Compared with mData.tradeTime in the SHSZ money-flow callback. A trade time below this value
     * shows the not-open layout and hides the distribution panel; any other value does the
     * reverse.
     */
    private static final int OPEN_TIME = 93000;

    /**
     * Holds one MarketFixedHThreeChildViews row per group of three indices. initIndexView rebuilds
     * it, and setIndexData reads it back by child position.
     */
    private LinearLayout mLlIndexParent;

    /**
     * Refresh interval handed to the RequestManager that serves the statistics request.
     */
    public final static int INTERVAL_REFRESH = 3000;
    private MarketListFragment mListFragment;
    /**
     * Selected hot-top market type. updateMarketType maps 1 and 2 to their own labels and every
     * other value to the combined label, and the same value is the key into mListFragments.
     */
    private int mMarketHotTopType;
    private TextView mMarketHotTopTypeView;
    private View mMarketHotTopMore;
    private ViewPager mViewPager;
    private UPCirclePageIndicator mPageIndicator;
    private MainHQPagerAdapter pagerAdapter;

    /**
     * Preference key, under the "DATA_MARKET" file, for the chosen hot-top type. initView reads
     * it, and updateMarketType writes it only when it also swaps the list fragment.
     */
    public final static String KEY_HOT_TOP_MARKET = "HOT_TOP_MARKET";

    //统计信息
    private TextView mTvTradeDate; //交易日期
    private TextView mTvTradeStatue; //交易状态
    private TextView tv_real_time_amount; //实时成交额
    private TextView tv_diff_amount; //较上日成交额差
    private TextView tv_ztb_today_num; //涨停板
    private TextView tv_ztb_yesterday_num; //涨停板昨日
    private TextView tv_dtb_today_num; //跌停板
    private TextView tv_dtb_yesterday_num; //跌停板昨日
    private TextView tv_lbs_today_num; //连板数
    private TextView tv_lbs_yesterday_num; //连板数昨日
    private RelativeLayout mLlNoOpenLayout; // 暂无,未开盘
    private ConstraintLayout mClZDFBLayout; //涨跌分布
    private MarketHqZDFBView mZDFBContainer; //涨跌分布

    //板块
    private RadioGroup mBlockGroupView;
    /**
     * The four view lists are filled in row order 0 to 4 by initBlockView, so row i of each list
     * belongs to block item i, and setBlockData writes list entry i into row i.
     */
    private ArrayList<TextView> mBlockNameViews;
    private ArrayList<TextView> mBlockZdfViews;
    private ArrayList<TextView> mBlockHeadNameViews;
    private ArrayList<TextView> mBlockHeadZdfViews;
    /**
     * Maps the three tab radio-button ids to block tags. Lookups unbox the Integer to int, so the
     * group must always have one of these three buttons checked when a lookup runs.
     */
    private Map<Integer, Integer> mBlockGroupMap;
    /**
     * Tag of the block request currently registered on mMonitor. startRefreshBlockData removes
     * this tag before registering the new tab's request, and the callback drops responses whose
     * tag no longer matches it.
     */
    private int mCurrBlockTag = TAG_BLOCK_ZDF;
    /**
     * One cached response list per tab, assigned by setBlockData. The block item click handler
     * picks from these by the checked tab, so a tab whose data has not arrived yet stays null.
     */
    private ArrayList<Session2> mBlockZjlrDataList;//资金流入数据
    private ArrayList<Session2> mBlockZdfDataList;//涨跌幅数据
    private ArrayList<Session2> mBlock5rzdfDataList;//5日涨跌幅数据

    /**
     * The block tags double as request tags on mMonitor, so they must stay distinct from
     * TAG_INDEX, TAG_ZDFB, TAG_SHSZ_MONEY and TAG_HSGT. Otherwise removing one request would
     * cancel another.
     */
    private static final int TAG_BLOCK_ZDF = 1;
    private static final int TAG_BLOCK_ZJLR = 2;
    private static final int TAG_BLOCK_5RZDF = 3;

    private static final int TAG_INDEX = 0;
    private static final int TAG_ZDFB = 4;
    private static final int TAG_SHSZ_MONEY = 5;
    private static final int TAG_HSGT = 6;

    /**
     * mMonitor serves the index, block, SHSZ and HSGT requests. mTrendMonitor serves only the
     * statistics request.
     */
    private UPMarketMonitorAgent mMonitor;
    private RequestManager mTrendMonitor;
    /**
     * The order of this list defines tile positions: row i, child j shows entry i*3+j.
     * setIndexData overwrites entries in place with fresh quotes, and the index-change broadcast
     * replaces the whole list.
     */
    private ArrayList<Session2> mIndexDataList;
    //资金流向
    private TextView mSHSZMoneyInflowView;
    private TextView mHSGTMoneyInflowView;

    /**
     * Last computed net inflow of each side. The values are kept across callbacks so a total can
     * be formed from both sides.
     */
    private double mSHNetIN = 0;
    private double mSZNetIN = 0;
    //FragmentViews
    private SparseArray<MarketListFragment> mListFragments = new SparseArray<>(3);
    //主力异动
    private MarketHqHSAbnormalMainFragment mAbnormalMainFragment;
    //指数修改后返回时需重新初始化 IndexView
    private boolean reInitIndexView;

    @Override
    public int getFragmentLayoutId() {
        return MarketLayoutIds.market_hq_hsj_fragment;
    }

    @Override
    public String getFragmentTitle(Context context) {
        return context.getString(MarketStringRes.hq_hsj_title);
    }

    /**
     * The steps run in a fixed order. The monitors must exist before any refresh runs, and
     * updateMarketType must set mMarketHotTopType before initListFragment uses it.
     * updateMarketType is passed false because mListFragments is still empty at that point.
     * initIndexView relies on mIndexDataList, which onCreate has already built.
     */
    @Override
    public void initView(View contentView) {
        mMonitor = new UPMarketMonitorAgent(getContext());
        mTrendMonitor = new RequestManager(getContext(), INTERVAL_REFRESH);
        mLlIndexParent = (LinearLayout) contentView.findViewById(ViewIds.ll_index_parent);
        mTvTradeDate = (TextView) contentView.findViewById(ViewIds.tv_trade_date);
        mTvTradeStatue = (TextView) contentView.findViewById(ViewIds.tv_trade_status);
        tv_real_time_amount = (TextView) contentView.findViewById(ViewIds.tv_real_time_amount);
        tv_diff_amount = (TextView) contentView.findViewById(ViewIds.tv_diff_amount);
        tv_ztb_today_num = (TextView) contentView.findViewById(ViewIds.tv_ztb_today_num);
        tv_ztb_yesterday_num = (TextView) contentView.findViewById(ViewIds.tv_ztb_yesterday_num);
        tv_dtb_today_num = (TextView) contentView.findViewById(ViewIds.tv_dtb_today_num);
        tv_dtb_yesterday_num = (TextView) contentView.findViewById(ViewIds.tv_dtb_yesterday_num);
        tv_lbs_today_num = (TextView) contentView.findViewById(ViewIds.tv_lbs_today_num);
        tv_lbs_yesterday_num = (TextView) contentView.findViewById(ViewIds.tv_lbs_yesterday_num);
        mLlNoOpenLayout = (RelativeLayout) contentView.findViewById(ViewIds.ll_no_open_layout);
        mClZDFBLayout = (ConstraintLayout) contentView.findViewById(ViewIds.cl_zdfb_layout);
        contentView.findViewById(ViewIds.market_type_select).setOnClickListener(this);
        mMarketHotTopMore = contentView.findViewById(ViewIds.hot_top_more);
        mMarketHotTopMore.setOnClickListener(this);
        mMarketHotTopTypeView = (TextView) contentView.findViewById(ViewIds.hot_top_type);
        mViewPager =  contentView.findViewById(ViewIds.icon_view_pager);
        mPageIndicator = contentView.findViewById(ViewIds.icon_page_indicator);
        pagerAdapter = new MainHQPagerAdapter(getContext());
        mViewPager.setAdapter(pagerAdapter);
        mPageIndicator.setViewPager(mViewPager);
        // The page indicator is shown only when the adapter has more than one page. onResume
        // re-evaluates this once the icon config arrives.
        mPageIndicator.setVisibility(pagerAdapter.getCount() > 1 ? View.VISIBLE :View.GONE);
        // When nothing has been saved, the stored type defaults to 0. That selects the combined
        // label and the list fragment at key 0.
        int type = SharedPrefsUtil.getPreference(getContext(), "DATA_MARKET", KEY_HOT_TOP_MARKET, 0);
        updateMarketType(type, false);

        initIndexView();
        initStatisticsView(contentView);
        initMoneyInflowsView(contentView);
        initAbnormalView(contentView);
        initBlockView(contentView);
        initListFragment(mMarketHotTopType);

        final UPRefreshLayout refreshLayout = (UPRefreshLayout) contentView.findViewById(ViewIds.refresh_layout);
        setRefreshLayoutListener(refreshLayout);
    }

    @Override
    public void onClick(View v) {
        // Routes three click sources. The "more" entry is delegated to whichever list fragment is
        // current. The type selector opens a MarketTypeDialog that is given this fragment and the
        // current type. The url entry opens UrlRouter.
        int id = v.getId();
        if (id == ViewIds.hot_top_more) {
            mListFragment.clickMore();
        } else if (id == ViewIds.market_type_select) {
            MarketTypeDialog dialog = new MarketTypeDialog(getContext(), this, mMarketHotTopType);
            dialog.showAtBottom();
        }else if (id == ViewIds.url_entry) {
            UrlRouter.openUrl(getContext(), "");
        }
    }


    /**
     * Requests the icon config on every resume, passing the user's uid, or "" when no profile is
     * available. The callback returns early once the fragment is detached. Only a success code
     * with a non-empty icon list fills the pager; every other outcome hides both the pager and its
     * indicator.
     */
    @Override
    public void onResume() {
        super.onResume();
       UserProfile userProfile = UserManager.getUserProfile(getContext());
       String acc = (userProfile != null)? userProfile.uid : "";
        ConfigFetcher.requestIconConfig(getContext(), "hq_hsj", acc, (code, methodId, response) -> {
            if (!isAdded()) {
                return;
            }
            if (code == 0) {
                if (response != null && response.icons !=null && !response.icons.isEmpty()) {
                    pagerAdapter.setData( response.icons);
                    mViewPager.setVisibility(View.VISIBLE);
                    mPageIndicator.setVisibility(pagerAdapter.getCount() > 1 ? View.VISIBLE :View.GONE);
                }else{
                    mViewPager.setVisibility(View.GONE);
                    mPageIndicator.setVisibility(View.GONE);
                }
            }else{
                mViewPager.setVisibility(View.GONE);
                mPageIndicator.setVisibility(View.GONE);
            }

        });
    }


    /**
     * The index-change broadcast arrives while the edit screen is in front. For that reason the
     * tile rebuild waits until this fragment starts again, and the flag is cleared first so the
     * rebuild runs once.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (reInitIndexView) {
            reInitIndexView = false;
            initIndexView();
        }
    }

    /**
     * Builds mIndexDataList before any view exists. With no saved INDEX_SET_CODES, the list comes
     * from the bundled resource arrays. Otherwise three comma-separated preference strings are
     * split and paired by position. For example, "1,0" with codes "A,B" gives market 1 for "A" and
     * market 0 for "B".
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String indexCodes = SharedPrefsUtil.getPreference(getContext(), "DATA_MARKET", "INDEX_SET_CODES", "");
        if (TextUtils.isEmpty(indexCodes)) {
            mIndexDataList = MarketDataUtils.toStockListWithType(
                    getResources().getIntArray(PrimaryResIds.index_markets),
                    getResources().getStringArray(PrimaryResIds.index_codes),
                    getResources().getStringArray(PrimaryResIds.index_names),
                    5);
        } else {
            String[] codeArr = indexCodes.split(",");
            int[] markets = new int[codeArr.length];
            try {
                // A non-numeric entry throws out of the loop at that entry. That slot and every
                // later one keep the 0 they got when the array was created.
                for (int i = 0; i < codeArr.length; ++i) {
                    markets[i] = Integer.parseInt(codeArr[i]);
                }
            } catch (Exception e) {
            }
            mIndexDataList = MarketDataUtils.toStockListWithType(markets, SharedPrefsUtil.getPreference(getContext(), "DATA_MARKET", "KEY_CODES", "").split(","), SharedPrefsUtil.getPreference(getContext(), "DATA_MARKET", "KEY_NAMES", "").split(","), 5);
        }
        // Registers for the index-change broadcast. onDestroy unregisters it.
        registerLocalReceiver(getContext(), "ACTION_INDEX_CHANGED");
    }

    /**
     * Only swaps in the list sent under "data" and flags the rebuild. The views are left untouched
     * until onStart.
     */
    @Override
    public void onLocalReceive(Context context, Intent intent) {
        super.onLocalReceive(context, intent);
        String action = intent.getAction();
        if ("ACTION_INDEX_CHANGED".equals(action)) {
            mIndexDataList = intent.getParcelableArrayListExtra("data");
            reInitIndexView = true;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterLocalReceiver(getContext());
    }

    /**
     * Adapter callback that opens the stock list positioned at the clicked entry.
     */
    @Override
    public void onItemClick(ArrayList<Session2> list, int position) {
        MarketNavigator.openStockList(getContext(), list, position);
    }

    /**
     * Starts all five sections at once. The matching stop calls are in stopRefreshData.
     */
    @Override
    public void startRefreshData(int delayMillis) {
        startRefreshIndexData();
        startRefreshStatisticsData();
        startRefreshMoneyInflowsData();
        startRefreshBlockData();
        startRefreshFragments();
    }

    @Override
    public void stopRefreshData() {
        stopRefreshIndexData();
        stopRefreshStatisticsData();
        stopRefreshMoneyInflowsData();
        stopRefreshBlockData();
        stopRefreshFragments();
    }

    /**
     * 指数
     */
    private void initIndexView() {
        // The view tag is cast to int and used as the position in mIndexDataList, so the tile
        // opens the stock list at that entry.
        final View.OnClickListener indexClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = (int) v.getTag();
                MarketNavigator.openStockList(getContext(), mIndexDataList, index);
            }
        };
        //三个指数为一组，最后一组带编辑入口
        final int groupCount = (mIndexDataList.size() + 3) / 3;
        // Clearing first lets a rebuild after an index edit replace the old rows instead of
        // appending to them.
        mLlIndexParent.removeAllViews();
        for (int i = 0; i < groupCount; i++) {
            MarketFixedHThreeChildViews view = new MarketFixedHThreeChildViews(getContext());
            final int childCount;
            if (i == groupCount - 1) {
                childCount = mIndexDataList.size() - i * 3;
                // Only the last group gets the edit listener.
                view.setOnEditViewClickListener(mIndexEditViewClickListener);
            } else {
                childCount = 3;
            }
            view.setChildCount(childCount, false);
            for (int j = 0; j < childCount; j++) {
                int index = i * 3 + j; //指数index
                // Only names are set here; prices and change ratios are filled later by
                // setIndexData.
                view.setChildText(j, 0, mIndexDataList.get(index).name);
                view.setChildData(j, index, indexClickListener);
            }
            mLlIndexParent.addView(view);
        }
    }

    /**
     * 指数编辑页面跳转
     */
    private View.OnClickListener mIndexEditViewClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(getContext(), MarketIndexEditActivity.class);
            intent.putParcelableArrayListExtra("data", mIndexDataList);
            startActivity(intent);
        }
    };


    /**
     * Measures display width in GB2312 bytes. Re-reading the bytes as ISO-8859-1 maps each byte to
     * one char, so the length equals the byte count, and halving it with truncation gives the
     * result. For example, three Chinese characters take 6 bytes and give 3, while "ABC" takes 3
     * bytes and gives 1. Null, empty or failing input returns 0.
     */
    private static int calcCharacterLength(String s) {
        try {
            if (s == null || s.length() == 0) {
                return 0;
            } else {
                String temp = new String(s.getBytes("GB2312"), StandardCharsets.ISO_8859_1);
                return (int) (temp.length() / 2.0);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 处理 板块名称显示问题
     *
     * @param defaultSize 默认大小
     * @param showWidth   显示长度
     * @return 最终大小
     */
    private float getFixedTextSize(float defaultSize, int showWidth) {

        int dpSize = 0;
        if (showWidth > 8) {
            dpSize = 9;
        } else if (showWidth == 8) {
            dpSize = 8;
        } else if (showWidth == 7) {
            dpSize = 6;
        } else if (showWidth == 6) {
            dpSize = 4;
        } else if (showWidth == 5) {
            dpSize = 2;
        }
        return Math.max(14, defaultSize - ScreenUtils.dpToPx(dpSize));
    }

    /**
     * 板块信息
     *
     * @param view container
     */
    private void initBlockView(View view) {
        view.findViewById(ViewIds.block_title_more).setOnClickListener(mBlockClickListener);
        mBlockGroupView = (RadioGroup) view.findViewById(ViewIds.block_group);
        mBlockGroupView.setOnCheckedChangeListener(mBlockGroupChangedListener);
        mBlockGroupMap = new HashMap<>(3);
        mBlockGroupMap.put(ViewIds.block_tab_zdf, TAG_BLOCK_ZDF);
        mBlockGroupMap.put(ViewIds.block_tab_zjlr, TAG_BLOCK_ZJLR);
        mBlockGroupMap.put(ViewIds.block_tab_5rzdf, TAG_BLOCK_5RZDF);

        final int[] viewIds = new int[]{
                ViewIds.block_item_1,
                ViewIds.block_item_2,
                ViewIds.block_item_3,
                ViewIds.block_item_4,
                ViewIds.block_item_5
        };

        final int[] nameIds = new int[]{
                ViewIds.block_name_1,
                ViewIds.block_name_2,
                ViewIds.block_name_3,
                ViewIds.block_name_4,
                ViewIds.block_name_5
        };

        final int[] zdfIds = new int[]{
                ViewIds.block_zdf_1,
                ViewIds.block_zdf_2,
                ViewIds.block_zdf_3,
                ViewIds.block_zdf_4,
                ViewIds.block_zdf_5
        };

        final int[] headNameIds = new int[]{
                ViewIds.block_head_name_1,
                ViewIds.block_head_name_2,
                ViewIds.block_head_name_3,
                ViewIds.block_head_name_4,
                ViewIds.block_head_name_5
        };

        final int[] headZdfIds = new int[]{
                ViewIds.block_head_zdf_1,
                ViewIds.block_head_zdf_2,
                ViewIds.block_head_zdf_3,
                ViewIds.block_head_zdf_4,
                ViewIds.block_head_zdf_5
        };

        mBlockNameViews = new ArrayList<>(5);
        mBlockZdfViews = new ArrayList<>(5);
        mBlockHeadNameViews = new ArrayList<>(5);
        mBlockHeadZdfViews = new ArrayList<>(5);

        float defaultSize = ScreenUtils.dpToPx(8.0F);

        for (int i = 0; i < 5; ++i) {
            final View childView = view.findViewById(viewIds[i]);
            // The tag is the row index that the click handler uses to pick an entry from the
            // current tab's list.
            childView.setTag(i);
            childView.setOnClickListener(mBlockClickListener);
            mBlockNameViews.add((TextView) view.findViewById(nameIds[i]));
            mBlockZdfViews.add((TextView) view.findViewById(zdfIds[i]));

            mBlockHeadNameViews.add((TextView) view.findViewById(headNameIds[i]));
            mBlockHeadZdfViews.add((TextView) view.findViewById(headZdfIds[i]));
        }

        view.findViewById(ViewIds.block_more).setOnClickListener(mBlockClickListener);
        mBlockGroupView.check(ViewIds.block_tab_zdf);
    }

    /**
     * 板块切换的监听
     */
    private RadioGroup.OnCheckedChangeListener mBlockGroupChangedListener = (group, checkedId) -> {
        final int count = group.getChildCount();
        for (int i = 0; i < count; ++i) {
            RadioButton button = (RadioButton) group.getChildAt(i);
            if (button.getId() == checkedId) {
                button.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
            } else {
                button.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
            }
        }

        startRefreshBlockData();
    };

    /**
     * 板块点击
     */
    private View.OnClickListener mBlockClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            final int viewId = v.getId();
            if (viewId == ViewIds.block_title_more) {
                MarketNavigator.openBlockList(getContext(), 4);
            } else {
                final int currTag = mBlockGroupMap.get(mBlockGroupView.getCheckedRadioButtonId());
                if (viewId == ViewIds.block_more) {
                    if (currTag == TAG_BLOCK_ZJLR) {
                        startMoneyFlowActivity();
                    } else {
                        MarketNavigator.openBlockList(getContext(), 4);
                    }
                } else if (viewId == ViewIds.block_item_1 || viewId == ViewIds.block_item_2 || viewId == ViewIds.block_item_3 || viewId == ViewIds.block_item_4 || viewId == ViewIds.block_item_5) {
                    ArrayList<Session2> dataList;
                    if (currTag == TAG_BLOCK_ZJLR) {
                        dataList = mBlockZjlrDataList;
                    } else if (currTag == TAG_BLOCK_5RZDF) {
                        dataList = mBlock5rzdfDataList;
                    } else {
                        dataList = mBlockZdfDataList;
                    }
                    int tag = (int) v.getTag();
                    if (dataList != null && !dataList.isEmpty() && tag < dataList.size()) {
                        MarketNavigator.openStockList(getContext(), dataList, tag);
                    }
                }
            }
        }
    };

    private View.OnClickListener mStatisticsClickListener = v -> UrlRouter.openUrl(getContext(), "");

    /**
     * 资金流向
     */
    private void initMoneyInflowsView(View view) {
        mSHSZMoneyInflowView = (TextView) view.findViewById(ViewIds.shsz_money_inflow);
        mHSGTMoneyInflowView = (TextView) view.findViewById(ViewIds.hsgt_money_inflow);
    }

    /**
     * 涨跌分布
     */
    private void initStatisticsView(View view) {
        mZDFBContainer = (MarketHqZDFBView) view.findViewById(ViewIds.zdfb_container);
    }

    /**
     * 主力异动
     */
    private void initAbnormalView(View view) {
        // The child fragment receives this fragment's active state before it is committed into the
        // abnormal container.
        mAbnormalMainFragment = MarketHqHSAbnormalMainFragment.newInstance();
        mAbnormalMainFragment.setActiveState(mIsActiveState);
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.replace(ViewIds.abnormal_container, mAbnormalMainFragment);
        ft.commit();
    }

    /**
     * 行情列表
     *
     * @param type 涨幅榜类型
     */
    private void initListFragment(int type) {
        // All three fragments are created up front, keyed by hot-top type. A type outside 0 to 2
        // gets no fragment, and the next line then has nothing to call setActiveState on.
        mListFragments.put(0, MarketListFragment.instance(8));
        mListFragments.put(1, MarketListFragment.instance(1));
        mListFragments.put(2, MarketListFragment.instance(9));

        mListFragment = mListFragments.get(type);
        mListFragment.setActiveState(mIsActiveState);
        final FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(ViewIds.list_container, mListFragment);
        transaction.commit();
    }

    /**
     * Any value other than 1 or 2 falls back to the combined label. The choice is saved and the
     * list fragment swapped only when requested and while the fragment still has a Context.
     */
    public void updateMarketType(int type, boolean replaceListFragment) {
        mMarketHotTopType = type;
        String typeStr;
        switch (mMarketHotTopType) {
            case 1:
                typeStr = "沪深A股";
                break;
            case 2:
                typeStr = "京市A股";
                break;
            default:
                typeStr = "沪深京A股";
                break;
        }
        mMarketHotTopTypeView.setText(typeStr);
        if (replaceListFragment && getContext() != null) {
            SharedPrefsUtil.putPreference(getContext(), "DATA_MARKET", KEY_HOT_TOP_MARKET, mMarketHotTopType);
            replaceListFragment(mMarketHotTopType);
        }
    }

    /**
     * Swaps the visible ranking list. If the outgoing fragment is a different instance and is
     * added, it is detached and deactivated. The incoming fragment is attached if detached, shown
     * if hidden, or added if never added, and it inherits the old one's current position. If
     * either fragment is null, nothing changes and mListFragment keeps its value.
     */
    private void replaceListFragment(int type) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        MarketListFragment oldFragment = mListFragment;
        MarketListFragment newFragment = mListFragments.get(type);
        if (oldFragment != null && newFragment != null) {
            if (newFragment != oldFragment) {
                if (oldFragment.isAdded()) {
                    transaction.detach(oldFragment);
                    oldFragment.setActiveState(false);
                }
            }
            if (newFragment.isDetached()) {
                transaction.attach(newFragment);
            } else if (newFragment.isHidden()) {
                transaction.show(newFragment);
            } else if (!newFragment.isAdded()) {
                transaction.add(ViewIds.list_container, newFragment);
            }
            newFragment.setActiveState(mIsActiveState);
            mListFragment = newFragment;
            mListFragment.setCurrentPosition(oldFragment.getCurrentPosition());
            try {
                // commitAllowingStateLoss lets the swap go through even after instance state has
                // been saved, at the cost of the change not being kept in that saved state.
                transaction.commitAllowingStateLoss();
            } catch (Exception ex) {

            }
        }
    }


    /**
     * The child fragments follow this fragment's own active state rather than being forced active.
     */
    private void startRefreshFragments() {
        if (mAbnormalMainFragment != null) {
            mAbnormalMainFragment.setActiveState(mIsActiveState);
        }
        if (mListFragment != null) {
            mListFragment.setActiveState(mIsActiveState);
        }
    }

    private void stopRefreshFragments() {
        if (mAbnormalMainFragment != null) {
            mAbnormalMainFragment.setActiveState(false);
        }
        if (mListFragment != null) {
            mListFragment.setActiveState(false);
        }
    }

    private void startRefreshIndexData() {
        StockQuoteData data = new StockQuoteData();
        // Simple quotes with extra data of type 1 (the day's minute line, asked by sorted) are
        // requested for every configured index.
        data.setFlagBool(true);
        for (int i = 0, size = mIndexDataList.size(); i < size; ++i) {
            data.addPair(mIndexDataList.get(i).setCode, mIndexDataList.get(i).code);
        }
        data.setSorted(true);
        // Tiles update only on default-mode responses, but every response ends the pull-to-refresh
        // spinner, so the spinner stops when index data returns.
        mMonitor.fetchCode26(TAG_INDEX, data, h -> {
            if (h.isDefaultMode()) {
                setIndexData(h.getBoardList());
            }
            stopRefreshLayout();
        });
    }

    /**
     * Removes the index request by its tag.
     */
    private void stopRefreshIndexData() {
        mMonitor.removeItem(TAG_INDEX);
    }

    /**
     * 刷新板块信息
     */
    private void startRefreshBlockData() {
        int oldTag = mCurrBlockTag;
        mMonitor.removeItem(oldTag);
        mCurrBlockTag = mBlockGroupMap.get(mBlockGroupView.getCheckedRadioButtonId());
        StockQuoteData data = new StockQuoteData(0, null);
        data.setCode(4);//板块
        if (mCurrBlockTag == TAG_BLOCK_ZJLR) {
            data.setLevel(100);// 资金流入
        } else if (mCurrBlockTag == TAG_BLOCK_5RZDF) {
            data.setLevel(37);// 5日涨跌幅
        } else {
            data.setLevel(1);// 涨跌幅
        }
        data.setMode(2);
        data.setWantNum(5);
        data.setFlagBool(true);
        mMonitor.fetchCode4(mCurrBlockTag, data, h -> {
            if (!isAdded()) {
                return;
            }
            // Comparing the response tag with mCurrBlockTag drops a late response from the
            // previously selected tab, so it cannot overwrite the current tab's rows.
            if (h.isDefaultMode() && mCurrBlockTag == (int) h.context.tag) {
                setBlockData(mCurrBlockTag, h.getBoardList());
            }
        });
    }

    /**
     * All three tags are removed because mCurrBlockTag may hold any of them.
     */
    private void stopRefreshBlockData() {
        mMonitor.removeItem(TAG_BLOCK_ZDF);
        mMonitor.removeItem(TAG_BLOCK_ZJLR);
        mMonitor.removeItem(TAG_BLOCK_5RZDF);
    }

    private void startRefreshStatisticsData() {
        StockQuoteData data = new StockQuoteData();
        data.setCodes(new int[]{
                12,
                15,
                13
        });
        // Only the first response is applied, and only while the fragment is visible to the user.
        mTrendMonitor.fetchDetail(TAG_ZDFB, data, response -> {
            if (!isVisibleToUser()) {
                return;
            }
            if (response.isFirstRequest()) {
                ConfigInfo configInfo = response.getConfig();
                if (configInfo != null) {

                    if (configInfo.statisticsList != null && !configInfo.statisticsList.isEmpty()) {
                        long absTime = configInfo.statisticsList.get(0).time;

                    }
                    mZDFBContainer.setData(configInfo);
                    if (configInfo.getPriceVolCurrent() != null && configInfo.getPriceVolCurrent().vecData != null && configInfo.getPriceVolCurrent().vecData.length > 0) {
                        FMarketPriceVolCurrent fMarketPriceVolCurrent = configInfo.getPriceVolCurrent().vecData[0];
                        //当前成交额
                        double realSHSZAmt = fMarketPriceVolCurrent.dRealSHSZAmout;
                        //较上日
                        double diffVal = realSHSZAmt - fMarketPriceVolCurrent.dPreSHSZAmout;
                        //成交额单位判断
                        int decimal = 0;
                        // Two decimals are used only when the absolute amount reaches 1e12. For
                        // example, 1.23e12 is shown with 2 decimals and 9.8e11 with 0. The
                        // day-over-day difference always uses 0 decimals and is coloured by its
                        // sign.
                        if (realSHSZAmt >= 1000000000000.0 || realSHSZAmt <= -1000000000000.0) {
                            decimal = 2;
                        }
                        tv_real_time_amount.setText(NumberFormatter.formatAmount(realSHSZAmt, decimal));
                        tv_diff_amount.setText(NumberFormatter.formatAmount(diffVal, 0));
                        tv_diff_amount.setTextColor(ChangeColors.colorFor(mActivity, diffVal));
                    }
                    if (configInfo.trend != null) {
                        tv_ztb_today_num.setText(String.valueOf(configInfo.trend.iZTNum));
                        tv_ztb_yesterday_num.setText(String.valueOf(configInfo.trend.iLastZTNum));
                        tv_dtb_today_num.setText(String.valueOf(configInfo.trend.iDTNum));
                        tv_dtb_yesterday_num.setText(String.valueOf(configInfo.trend.iLastDTNum));
                        tv_lbs_today_num.setText(String.valueOf(configInfo.trend.iConBoardNum));
                        tv_lbs_yesterday_num.setText(String.valueOf(configInfo.trend.iLastConBoardNum));
                    }
                    if (configInfo.statisticsList != null && !configInfo.statisticsList.isEmpty()) {
                        AndroidUtils.logWarn(configInfo.statisticsList.get(0).toString());
                    }
                }

            }
        });
    }

    /**
     * Cancels the statistics request on mTrendMonitor.
     */
    private void stopRefreshStatisticsData() {
        mTrendMonitor.cancel(TAG_ZDFB);
    }

    /**
     * Both money-flow requests share mMonitor and are removed together by
     * stopRefreshMoneyInflowsData.
     */
    private void startRefreshMoneyInflowsData() {
        startRefreshSHSZMoneyInflowData();
        startRefreshHSGTMoneyInflowData();
    }

    private void stopRefreshMoneyInflowsData() {
        mMonitor.removeItem(TAG_SHSZ_MONEY);
        mMonitor.removeItem(TAG_HSGT);
    }

    private void startRefreshSHSZMoneyInflowData() {
        StockQuoteData data = new StockQuoteData();
        data.setKind((byte) 3);
        data.addPair(1, "000001");
        data.addPair(0, "399001");
        // Besides money flow, this callback drives the trade date, the trade status and the choice
        // between the not-open layout and the distribution panel. It returns early while detached
        // or hidden. It hands the first board to setData and reads mData afterwards; if mData is
        // still null, no view is changed.
        mMonitor.fetchCached(TAG_SHSZ_MONEY, data, h -> {
            if (!isAdded()) {
                return;
            }
            if (!isVisibleToUser()) {
                return;
            }
            if (h.isDefaultMode()) {
                String zjlrText = "--";
                List<Session2> list = h.getBoardList();
                setData(h.getFirstBoard());
                if (mData == null) {
                    return;
                }
                if (mData.tradeDate != 0) {
                    mTvTradeDate.setText(DateUtils.format(mData.tradeDate, DateUtils.DATE_PATTERN, DateUtils.EMPTY_TEXT));
                }
                String tradeStatStr = ChangeFormatUtil.getStatusText(getContext(), mData.tradeStatus);
                // A status of 10 combined with statusFlag replaces the generic status text with
                // the special string, when a Context is available.
                if (mData.tradeStatus == 10 && mData.statusFlag) {
                    tradeStatStr = getContext() != null ? getContext().getString(MarketStringRes.trade_status_special): tradeStatStr;
                }
                mTvTradeStatue.setText(tradeStatStr);
                if (mData.tradeTime < OPEN_TIME) {
                    mLlNoOpenLayout.setVisibility(View.VISIBLE);
                    mClZDFBLayout.setVisibility(View.GONE);
                } else {
                    mLlNoOpenLayout.setVisibility(View.GONE);
                    mClZDFBLayout.setVisibility(View.VISIBLE);
                }
                // Sums the net inflow of every entry, skipping entries without money-flow data.
                // For example, +9.5e8 and -3.0e8 sum to +6.5e8 and get the rising colour. A zero
                // sum, or one that formats to "0", shows "--".
                if (list != null && !list.isEmpty()) {
                    double bankuaiINSum = 0;
                    for (Session2 bankuaiBean : list) {
                        if (bankuaiBean.moneyFlow != null) {
                            bankuaiINSum += bankuaiBean.moneyFlow.netInflow;
                        }
                    }
                    zjlrText = NumberFormatter.formatAmount(bankuaiINSum);
                    if (bankuaiINSum == 0 || TextUtils.equals("0", zjlrText)) {
                        zjlrText = "--";
                    }
                    mSHSZMoneyInflowView.setText(zjlrText);
                    mSHSZMoneyInflowView.setTextColor(StockUtils.getChangeColor(getContext(), bankuaiINSum));
                } else {
                    mSHSZMoneyInflowView.setText("--");
                    mSHSZMoneyInflowView.setTextColor(StockUtils.getChangeColor(getContext(), 0));
                }
            } else {
                mSHSZMoneyInflowView.setText("--");
                mSHSZMoneyInflowView.setTextColor(StockUtils.getChangeColor(getContext(), 0));
            }
        });
    }

    private void startRefreshHSGTMoneyInflowData() {
        StockQuoteData data = new StockQuoteData();
        data.addPair(62, BalanceKeys.NHGT_BALANCE_KEY);
        data.addPair(62, BalanceKeys.NSGT_BALANCE_KEY);
        // Unlike the SHSZ callback, this one checks only visibility. Entries whose code matches
        // neither key leave both fields unchanged. Each entry's code must be non-null for the
        // comparison.
        mMonitor.fetchCached(TAG_HSGT, data, h -> {
            if (!isVisibleToUser()) {
                return;
            }
            if (h.isDefaultMode() && h.getBoardList() != null) {
                List<Session2> list = h.getBoardList();
                for (Session2 bankuaiBean : list) {
                    if (bankuaiBean.code.equalsIgnoreCase(BalanceKeys.NHGT_BALANCE_KEY)) {
                        // The day's quota (carried in the average price, as on the HK page) less the
                        // balance left is the inflow; scaled by 1E06 into the unit NumberFormatter expects.
                        // Each side is kept in a field, so a response that carries only one code
                        // still adds to the other side's last known value.
                        mSHNetIN = (bankuaiBean.avgPrice - bankuaiBean.nowPrice) * 1E06;
                    }
                    if (bankuaiBean.code.equalsIgnoreCase(BalanceKeys.NSGT_BALANCE_KEY)) {
                        mSZNetIN = (bankuaiBean.avgPrice - bankuaiBean.nowPrice) * 1E06;
                    }
                    // The displayed total is recomputed and written after every entry, so the text
                    // ends up reflecting the last entry processed. A sum near zero shows "--" in
                    // the neutral colour.
                    double isZJLR = mSHNetIN + mSZNetIN;
                    if (!DoubleUtils.allNearZero(isZJLR)) {
                        String zjlrText = NumberFormatter.formatAmount(isZJLR);
                        mHSGTMoneyInflowView.setText(zjlrText);
                        mHSGTMoneyInflowView.setTextColor(StockUtils.getChangeColor(getContext(), isZJLR));
                    } else {
                        mHSGTMoneyInflowView.setText("--");

                        mHSGTMoneyInflowView.setTextColor(StockUtils.getChangeColor(getContext(), 0));
                    }
                }
            }
        });
    }

    /**
     * Walks the tiles that initIndexView built, mapping tile (row, child) to entry row*3+child;
     * for example, row 1, child 2 is entry 5. Each tile's cached entry is looked up in the
     * response by code and replaced with the response item, so later clicks pass fresh quotes.
     * Entries missing from the response keep their old values and text. A null list changes
     * nothing.
     */
    private void setIndexData(List<Session2> list) {
        if (list == null) {
            return;
        }
        for (int parentIndex = 0; parentIndex < mLlIndexParent.getChildCount(); parentIndex++) {
            MarketFixedHThreeChildViews view = (MarketFixedHThreeChildViews) mLlIndexParent.getChildAt(parentIndex);
            for (int childIndex = 0; childIndex < view.getChildViewCount(); childIndex++) {
                int cachedIndex = parentIndex * 3 + childIndex;
                Session2 item = MarketDataUtils.findByCode(list, mIndexDataList.get(cachedIndex).code);
                if (item != null) {
                    mIndexDataList.set(cachedIndex, item);//更新
                    view.setChildText(childIndex, 0, item.name);
                    view.setChildText(childIndex, 1, StockTextUtil.formatSignedPercent(item.changeRatio, item.changeRatio));
                    view.setChildTextColor(childIndex, 1, item.changeRatio);
                    view.setChildChangeRatio(childIndex, item.changeRatio);
                    view.bindChildStock(childIndex, item);
                }
            }
        }
    }

    /**
     * Caches the list under its tag, which requires the response list to be an ArrayList. It then
     * fills at most five rows, or fewer if the list is shorter; rows past the list's end keep
     * their earlier text. The lead stock name is shown only when its formatted change is not "--"
     * and the name is non-empty.
     */
    private void setBlockData(int tag, List<Session2> list) {
        if (list == null) {
            return;
        }
        if (tag == TAG_BLOCK_ZJLR) {
            mBlockZjlrDataList = (ArrayList<Session2>) list;
        } else if (tag == TAG_BLOCK_5RZDF) {
            mBlock5rzdfDataList = (ArrayList<Session2>) list;
        } else {
            mBlockZdfDataList = (ArrayList<Session2>) list;
        }
        for (int i = 0; i < list.size() && i < mBlockNameViews.size(); ++i) {
            final Session2 item = list.get(i);
            TextView nameView = mBlockNameViews.get(i);
            nameView.setText(ChangeColors.orDash(item.name));
            // The name's font size comes from its GB2312 width, so longer sector names are drawn
            // smaller to fit the row.
            nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getFixedTextSize(getResources().getDimension(SecondaryResIds.block_name_text_size), calcCharacterLength(ChangeColors.orDash(item.name))));
            mBlockZdfViews.get(i).setText(StockTextUtil.formatSignedPercentOrDash(item.changeRatio, item.changeRatio, item.nowPrice));
            mBlockZdfViews.get(i).setTextColor(ChangeColors.colorFor(getContext(), item.changeRatio));
            String headNameText = StockTextUtil.formatSignedPercentOrDash(item.leadChangeRatio, item.leadChangeRatio, item.leadPrice);
            if (!TextUtils.equals("--", headNameText) && !TextUtils.isEmpty(item.leadName)) {
                mBlockHeadNameViews.get(i).setText(item.leadName);
            } else {
                mBlockHeadNameViews.get(i).setText("--");
            }
            mBlockHeadZdfViews.get(i).setText(headNameText);
            mBlockHeadZdfViews.get(i).setTextColor(ChangeColors.colorFor(getContext(), item.leadChangeRatio));
        }
    }

    /**
     * Opens the money-flow page for the Shanghai–Shenzhen market, identified by the "hushen" key.
     */
    private void startMoneyFlowActivity() {
        UPRouterUtil.openMoney(getContext(), "hushen");
    }

}
