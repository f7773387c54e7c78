/*
 * Shows a market ranking screen: a row or grid of list-type tabs above a content area that holds
 * one child list fragment per list type. The source type given to instance() picks one table of
 * list-type codes, a matching array of tab names, a set of child fragments and a layout. A tab
 * index is shared by the code table, the name array and the child fragment array, so all three
 * must stay the same length and order. Tapping a tab or calling setCurrentPosition restyles the
 * tabs, swaps in that child fragment and marks only that child active.
 */
package com.velrodor.market.list;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.velrodor.base2.ui.widget.UPStateTextView;
import app.res.ColorRes2;
import com.velrodor.market.MarketBaseFragment;
import com.velrodor.market.MarketLayoutIds;
import com.velrodor.market.MarketStringRes;
import com.velrodor.market.MarketViewIds;
import com.velrodor.market.PrimaryResIds;
import com.velrodor.market.SecondaryResIds;
import com.velrodor.market.TertiaryResIds;
import com.velrodor.market.hq.MarketHqMainFragment;
import app.market.chip.MarketNavigator;
import app.util3.ScreenUtils;

/**
 * 排名列表Fragment
 */
public class MarketListFragment extends MarketBaseFragment implements View.OnClickListener {

    /**
     * Source-type codes passed to instance(). The value picks the list-type table, child
     * fragments, tab names, layout and behaviour of the "more" view.
     */
    public final static int SRC_TYPE_HOME = 0;//首页
    public final static int SRC_TYPE_HS = 1;//沪深
    public final static int SRC_TYPE_GZ = 2;
    public final static int SRC_TYPE_KCB = 3;//科创板
    public final static int SRC_TYPE_HK = 4;//港股
    public final static int SRC_TYPE_CONSTITUENT = 5;//指数成分股
    public final static int SRC_TYPE_US = 6;//美股
    public final static int SRC_TYPE_BJ = 7;//北交所

    public final static int SRC_TYPE_HSJ_ALL = 8;//沪深京

    public final static int SRC_TYPE_HSJ_J = 9;//京

    private final static int requestNumber = 8;
    private final static boolean autoRefresh = true;
    private final static boolean loadByPage = false;

    //沪深
    private static final int[] mHSListTypes = new int[]{0, 21, 3, 5, 4, 23, 24, 102, 26};
    //科创板
    private static final int[] mKCBListTypes = new int[]{0, 21, 3, 5, 4, 22, 2};
    /**
     * Chosen once, when the class loads, from MarketHqMainFragment.isBJSOpen. initTypeNames reads
     * the GZ names under the same flag each time the view is built, and a tab index reads both
     * arrays, so the two must have the same length and order.
     */
    public static int[] mGZListTypes = (MarketHqMainFragment.isBJSOpen)
            ? new int[]{71, 72, 68, 69, 70, 100, 101, 97, 96, 73, 74}
            : new int[]{93, 71, 72, 68, 69, 70, 94, 100, 101, 97, 96, 73, 74};
    //港股
    private static final int[] mHKListTypes = new int[]{32, 33, 34, 35, 36, 37, 38, 39, 40, 41};

    //美股
    private static final int[] mUSListTypes = new int[]{7, 8, 113, 34};

    //北交所
    private static final int[] mBJListTypes = new int[]{93};

    private String[] mTypeNames;

    /**
     * Opens the full top list for the selected tab. It passes the list-type code at
     * mCurrentPosition, the source type and a title.
     */
    public View.OnClickListener mMoreClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(v.getId()==MarketViewIds.market_list_more)
            {
                // HS, HSJ_ALL and HSJ_J share the HS code table. HOME, CONSTITUENT and any other
                // code match no branch here, so a tap on "more" does nothing for them.
                if (mSrcType == SRC_TYPE_HS || mSrcType == SRC_TYPE_HSJ_ALL || mSrcType == SRC_TYPE_HSJ_J ) {
                    MarketNavigator.openTopList(getContext(), mHSListTypes[mCurrentPosition], mSrcType, mTypeNames[mCurrentPosition]);
                } else if (mSrcType == SRC_TYPE_KCB) {
                    MarketNavigator.openTopList(getContext(), mKCBListTypes[mCurrentPosition], mSrcType, mTypeNames[mCurrentPosition]);
                } else if (mSrcType == SRC_TYPE_GZ) {
                    MarketNavigator.openTopList(getContext(), mGZListTypes[mCurrentPosition], mSrcType, mTypeNames[mCurrentPosition]);
                } else if (mSrcType == SRC_TYPE_HK) {
                    MarketNavigator.openTopList(getContext(), mHKListTypes[mCurrentPosition], mSrcType, mTypeNames[mCurrentPosition]);
                } else if (mSrcType == SRC_TYPE_US) {
                    MarketNavigator.openTopList(getContext(), mUSListTypes[mCurrentPosition], mSrcType, mTypeNames[mCurrentPosition]);
                } else if (mSrcType == SRC_TYPE_BJ) {
                    // For BJ, mTypeNames is an empty array, so the title comes from a string
                    // resource rather than from the name array.
                    MarketNavigator.openTopList(getContext(), mBJListTypes[mCurrentPosition], mSrcType,getString(MarketStringRes.market_list_bj_title));
                }
            }
        }
    };
    /**
     * Grid form of the tabs (rows of five). It is used only when showMulLine is set and there are
     * at most ten names.
     */
    private TableLayout mListTypeGroup;
    /**
     * Horizontal tab row, shown inside mListTypeTabContainer when the grid is not used.
     */
    private LinearLayout mListTypeTab;
    private ViewGroup mListTypeTabContainer;
    private UPStateTextView mHotMoreTv;

    /**
     * Read in initView before the tabs are built, because new tabs are styled with the normal
     * colour and size. selectTypeItem applies the selected pair.
     */
    private int mSelectColor;
    private int mNormalColor;
    private float mSelectTextSize;
    private float mNormalTextSize;

    /**
     * Set by instance() or restored in onCreate. It must be set before initView, because the
     * layout, tab names and "more" visibility depend on it.
     */
    private int mSrcType;

    /**
     * Index into mTypeNames, the code table for the source type, and mFragments. It starts at 0.
     */
    private int mCurrentPosition;
    /**
     * Stays -1 until the selection first changes. While it is -1, selectTypeItem styles every tab;
     * afterwards it restyles only this tab and the new one.
     */
    private int mLastPosition = -1;

    /**
     * One child per list type, in the same order as the code table.
     */
    private MarketListBaseFragment[] mFragments = null;



    /**
     * Fields are set directly instead of through an arguments bundle. Only mSrcType is written by
     * onSaveInstanceState, and onCreate rebuilds the children from it.
     */
    public static MarketListFragment instance(int srcType) {
        MarketListFragment instance = new MarketListFragment();
        instance.mSrcType = srcType;
        instance.mFragments = createFragments(srcType);
        return instance;
    }

    /**
     * KCB, GZ, HK, US and BJ have their own builders. Every other code (HOME, HS, CONSTITUENT,
     * HSJ_ALL, HSJ_J or an unknown value) gets the HS set, with the code passed through to each
     * detail fragment.
     */
    private static MarketListBaseFragment[] createFragments(int type) {
        if (type == MarketListFragment.SRC_TYPE_KCB) {
            return createKCBFragments();
        } else if (type == MarketListFragment.SRC_TYPE_GZ) {
            return createGZFragments();
        } else if (type == MarketListFragment.SRC_TYPE_HK) {
            return createHKFragments();
        } else if (type == MarketListFragment.SRC_TYPE_US) {
            return createUSFragments();
        } else if (type == MarketListFragment.SRC_TYPE_BJ) {
            return createBJFragments();
        }
        return createHSJFragments(type);
    }

    /**
     * Builds the HS children. Codes 23 and 24 get a fund-flow fragment, and every other code gets
     * a detail fragment carrying the caller's source type. For example, index 5 holds 23 and so
     * becomes a fund-flow child.
     */
    private static MarketListBaseFragment[] createHSJFragments(int type) {
        MarketListBaseFragment[] fragments = new MarketListBaseFragment[mHSListTypes.length];
        for (int i = 0; i < mHSListTypes.length; i++) {
            int listType = mHSListTypes[i];
            // The fund-flow instance() takes no source type, unlike the detail fragment in the
            // other branch.
            if (23 == listType || 24 == listType) {
                fragments[i] = MarketListFundFlowFragment.instance(listType, 8, false, true);
            } else {
                fragments[i] = MarketListDetailFragment.instance(listType, type, 8, false, true);
            }
        }
        return fragments;
    }

    private static MarketListBaseFragment[] createKCBFragments() {
        MarketListBaseFragment[] fragments = new MarketListBaseFragment[mKCBListTypes.length];
        for (int i = 0; i < mKCBListTypes.length; i++) {
            fragments[i] = MarketListDetailFragment.instance(mKCBListTypes[i], MarketListFragment.SRC_TYPE_KCB, 8, false, true);
        }
        return fragments;
    }

    /**
     * Reads the class-load GZ table. Code 96 gets the FX fragment, 97 gets the YY fragment (both
     * with 47 as second argument), and every other code gets a detail fragment.
     */
    private static MarketListBaseFragment[] createGZFragments() {
        MarketListBaseFragment[] fragments = new MarketListBaseFragment[mGZListTypes.length];
        for (int i = 0; i < mGZListTypes.length; i++) {
            int listType = mGZListTypes[i];
            if (96 == listType) {
                fragments[i] = MarketListFXDetailFragment.instance(listType, 47, 8, false, true);
            } else if (97 == listType) {
                fragments[i] = MarketListYYDetailFragment.instance(listType, 47, 8, false, true);
            } else {
                fragments[i] = MarketListDetailFragment.instance(listType, MarketListFragment.SRC_TYPE_GZ, 8, false, true);
            }
        }
        return fragments;
    }

    /**
     * Builds the HK children. Only code 40 gets the AH fragment; the other nine codes get detail
     * fragments with SRC_TYPE_HK.
     */
    private static MarketListBaseFragment[] createHKFragments() {
        MarketListBaseFragment[] fragments = new MarketListBaseFragment[mHKListTypes.length];
        for (int i = 0; i < mHKListTypes.length; i++) {
            int listType = mHKListTypes[i];
            if (40 == listType) {
                fragments[i] = MarketListAHDetailFragment.instance(listType, 8, false, true);
            } else {
                fragments[i] = MarketListDetailFragment.instance(listType, MarketListFragment.SRC_TYPE_HK, 8, false, true);
            }
        }
        return fragments;
    }

    /**
     * Builds the US children the same way as KCB, except the third argument is 20 instead of 8.
     */
    private static MarketListBaseFragment[] createUSFragments() {
        MarketListBaseFragment[] fragments = new MarketListBaseFragment[mUSListTypes.length];
        for (int i = 0; i < mUSListTypes.length; i++) {
            fragments[i] = MarketListDetailFragment.instance(mUSListTypes[i], MarketListFragment.SRC_TYPE_US, 20, false, true);
        }
        return fragments;
    }

    /**
     * The BJ table has one entry, so this yields a single detail child, also with 20 as third
     * argument.
     */
    private static MarketListBaseFragment[] createBJFragments() {
        MarketListBaseFragment[] fragments = new MarketListBaseFragment[mBJListTypes.length];
        for (int i = 0; i < mBJListTypes.length; i++) {
            fragments[i] = MarketListDetailFragment.instance(mBJListTypes[i], MarketListFragment.SRC_TYPE_BJ, 20, false, true);
        }
        return fragments;
    }

    /**
     * US and BJ have their own layouts, and every other type shares one. initView looks up the
     * same view ids in each, so every layout must contain them.
     */
    @Override
    public int getFragmentLayoutId() {
        if (mSrcType == MarketListFragment.SRC_TYPE_US) {
            return MarketLayoutIds.market_list_fragment_us;
        } else if (mSrcType == MarketListFragment.SRC_TYPE_BJ) {
            return MarketLayoutIds.market_list_fragment_bj;
        }
        return MarketLayoutIds.market_list_fragment;
    }

    /**
     * Runs mMoreClickListener through the view, so initView must have run first; before that
     * mHotMoreTv is null.
     */
    public void clickMore(){
        mHotMoreTv.performClick();
    }
    /**
     * Binds the "more" view and hides it for KCB and GZ. It then loads the style resources, builds
     * the tabs and finally selects the current tab. That order is required, because tab building
     * uses the loaded normal style and selection needs the built tabs.
     */
    @Override
    public void initView(View view) {
        mHotMoreTv=view.findViewById(MarketViewIds.market_list_more);
        mHotMoreTv.setOnClickListener(mMoreClickListener);

        if(mSrcType == MarketListFragment.SRC_TYPE_KCB||mSrcType == MarketListFragment.SRC_TYPE_GZ)
        {
            mHotMoreTv.setVisibility(View.GONE);
        }

        mSelectColor = getResources().getColor(ColorRes2.market_list_type_select_color);
        mNormalColor = getResources().getColor(ColorRes2.market_list_type_normal_color);
        mSelectTextSize = getResources().getDimensionPixelSize(SecondaryResIds.market_list_type_select_text_size);
        mNormalTextSize = getResources().getDimensionPixelSize(SecondaryResIds.market_list_type_normal_text_size);

        // These three ids must exist in every layout chosen by getFragmentLayoutId.
        mListTypeGroup = (TableLayout) view.findViewById(MarketViewIds.market_list_type_group);
        mListTypeTabContainer = (ViewGroup) view.findViewById(MarketViewIds.market_list_type_container);
        mListTypeTab = (LinearLayout) view.findViewById(MarketViewIds.market_list_type_tab);

        initListTypeLayout();

        selectTypeItem();
    }

    /**
     * The result is stored in mTypeNames, and initListTypeLayout reads that field after the call.
     * HSJ_ALL and HSJ_J share one name array. HOME, HS and any unlisted code use the HS names.
     */
    private String[] initTypeNames() {
        switch (mSrcType) {
            case SRC_TYPE_KCB://科创板
                mTypeNames = getResources().getStringArray(PrimaryResIds.market_list_kcb_types);
                break;
            case SRC_TYPE_GZ:
                mTypeNames = getResources().getStringArray((MarketHqMainFragment.isBJSOpen)?PrimaryResIds.market_list_gz_types_bjs:PrimaryResIds.market_list_gz_types);
                break;
            case SRC_TYPE_HK://港股
                mTypeNames = getResources().getStringArray(PrimaryResIds.market_list_hk_types);
                break;
            case SRC_TYPE_US://美股
                mTypeNames = getResources().getStringArray(PrimaryResIds.market_list_us_types);
                break;
            case SRC_TYPE_BJ://北交所
                // BJ gets no names, which hides both tab containers in initListTypeLayout.
                mTypeNames = new String[0];
                break;
            case SRC_TYPE_HSJ_ALL://沪深京
            case SRC_TYPE_HSJ_J://京
                mTypeNames = getResources().getStringArray(PrimaryResIds.market_list_hsj_types);
                break;
            case SRC_TYPE_HOME://首页
            case SRC_TYPE_HS://沪深
            default:
                mTypeNames = getResources().getStringArray(PrimaryResIds.market_list_hs_types);
                break;
        }
        return new String[0];
    }

    /**
     * Adds one TextView per name, in the normal style. Each view is tagged with its index, and
     * this fragment handles its clicks. Tabs are appended without clearing, so the method must run
     * once per freshly inflated view.
     */
    private void initListTypeLayout() {
        initTypeNames();
        // With no names, neither container is shown. selectTypeItem then loops zero times and only
        // shows child 0.
        if (mTypeNames.length == 0) {
            mListTypeGroup.setVisibility(View.GONE);
            mListTypeTabContainer.setVisibility(View.GONE);
            return;
        }

        // A grid of up to ten names when showMulLine is set; otherwise the horizontal row.
        if (mTypeNames.length <= 10&&showMulLine) {
            mListTypeGroup.setVisibility(View.VISIBLE);
            mListTypeTabContainer.setVisibility(View.GONE);

            TableRow tr = null;

            for (int i = 0; i < mTypeNames.length; i++) {
                // A new TableRow starts at every fifth item. Ten names give two rows of five;
                // seven names give rows of five and two.
                if (i % 5 == 0) {
                    tr = new TableRow(getContext());
                    mListTypeGroup.addView(tr);
                }
                TextView itemTv = new TextView(getContext());
                TableRow.LayoutParams params = new TableRow.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(ScreenUtils.dpToPx(5), ScreenUtils.dpToPx(5), ScreenUtils.dpToPx(5), ScreenUtils.dpToPx(5));
                tr.addView(itemTv, params);
                itemTv.setBackgroundResource(TertiaryResIds.market_list_type_bg);
                itemTv.setGravity(Gravity.CENTER);
                itemTv.setPadding(ScreenUtils.dpToPx(2), ScreenUtils.dpToPx(5), ScreenUtils.dpToPx(2), ScreenUtils.dpToPx(5));
                itemTv.setIncludeFontPadding(false);
                itemTv.setTextColor(mNormalColor);
                itemTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mNormalTextSize);
                itemTv.setText(mTypeNames[i]);
                itemTv.setOnClickListener(this);
                itemTv.setTag(i);
            }
        } else {
            mListTypeGroup.setVisibility(View.GONE);
            mListTypeTabContainer.setVisibility(View.VISIBLE);

            // Row mode has no count limit. Names beyond the screen width depend on how the
            // layout's container scrolls.
            for (int i = 0; i < mTypeNames.length; i++) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(ScreenUtils.dpToPx(5), 0, ScreenUtils.dpToPx(5), 0);
                TextView itemTv = new TextView(getContext());
                mListTypeTab.addView(itemTv, params);
                // A 60dp minimum width keeps short names from producing narrow tabs.
                itemTv.setMinWidth(ScreenUtils.dpToPx(60));
                itemTv.setBackgroundResource(TertiaryResIds.market_list_type_bg);
                itemTv.setGravity(Gravity.CENTER);
                itemTv.setPadding(ScreenUtils.dpToPx(10), ScreenUtils.dpToPx(5), ScreenUtils.dpToPx(10), ScreenUtils.dpToPx(5));
                itemTv.setIncludeFontPadding(false);
                itemTv.setTextColor(mNormalColor);
                itemTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mNormalTextSize);
                itemTv.setText(mTypeNames[i]);
                itemTv.setOnClickListener(this);
                itemTv.setTag(i);
            }
        }
    }

    /**
     * Restyles the tabs for mCurrentPosition and then shows the matching child.
     */
    private void selectTypeItem() {
        // mTypeNames is null until initView runs. A position change made earlier updates the
        // fields but swaps no fragment and styles no tab.
        if(mTypeNames==null) return;

        if (mTypeNames.length <= 10&&showMulLine) {
            for (int i = 0; i < mTypeNames.length; i++) {
                // The tab position maps to grid coordinates. For example, i = 7 gives row 7 / 5 =
                // 1 and column 7 - 5 = 2.
                TableRow tr = (TableRow) mListTypeGroup.getChildAt(i / 5);
                TextView itemTv = (TextView) tr.getChildAt(i - (i / 5) * 5);

                itemTv.setSelected(i == mCurrentPosition);
                // On the first pass every tab is set explicitly, so the initial state does not
                // depend on how the views were created.
                if (mLastPosition == -1) {
                    if (i == mCurrentPosition) {
                        itemTv.setTextColor(mSelectColor);
                        itemTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mSelectTextSize);
                    } else {
                        itemTv.setTextColor(mNormalColor);
                        itemTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mNormalTextSize);
                    }
                } else {
                    // Later passes touch only the previous and new tabs. The selected flag is
                    // still reset on every tab above.
                    if (i == mLastPosition) {
                        itemTv.setTextColor(mNormalColor);
                        itemTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mNormalTextSize);
                    } else if (i == mCurrentPosition) {
                        itemTv.setTextColor(mSelectColor);
                        itemTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mSelectTextSize);
                    }
                }
            }
        } else {
            // Row mode also switches the typeface between bold and normal, which grid mode does
            // not.
            for (int i = 0; i < mTypeNames.length; i++) {
                TextView itemTv = (TextView) mListTypeTab.getChildAt(i);
                itemTv.setSelected(i == mCurrentPosition);
                if (mLastPosition == -1) {
                    if (i == mCurrentPosition) {
                        itemTv.setTextColor(mSelectColor);
                        itemTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mSelectTextSize);
                        itemTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    } else {
                        itemTv.setTextColor(mNormalColor);
                        itemTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mNormalTextSize);
                        itemTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    }
                } else {
                    if (i == mLastPosition) {
                        itemTv.setTextColor(mNormalColor);
                        itemTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mNormalTextSize);
                        itemTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    } else if (i == mCurrentPosition) {
                        itemTv.setTextColor(mSelectColor);
                        itemTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mSelectTextSize);
                        itemTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    }
                }
            }
        }

        // Runs whenever names were loaded, including the empty BJ case, where it shows child 0.
        replaceFragment(mCurrentPosition);
    }

    public int getCurrentPosition() {
        return mCurrentPosition;
    }
    /**
     * Gates the grid layout. It starts false, so the tab row is used unless it is set before
     * initView.
     */
    private boolean showMulLine=false;
    /**
     * The position must be within the code table for the source type, or the array reads in the
     * listener and replaceFragment throw.
     */
    public void setCurrentPosition(int position) {
        // For HSJ_ALL and HSJ_J, positions above 4 become 0. For example, 6 selects the first tab.
        if ((mSrcType == SRC_TYPE_HSJ_ALL || mSrcType == SRC_TYPE_HSJ_J) && position > 4) {
            position = 0;
        }
        // Reselecting the current tab is a no-op, so the child fragment is not replaced again.
        if (position == mCurrentPosition) {
            return;
        }
        // Saving the old index lets selectTypeItem restore the old tab's normal style.
        mLastPosition = mCurrentPosition;
        mCurrentPosition = position;
        selectTypeItem();
    }
    /**
     * After recreation the framework uses the no-arg constructor, so fields set by instance() are
     * empty. The source type is read back and the children are rebuilt. mCurrentPosition is not
     * saved, so the first tab is selected again.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            mSrcType = savedInstanceState.getInt("src_type");
            mFragments = createFragments(mSrcType);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("src_type", mSrcType);
    }
    /**
     * Puts the child at position into the content container. It then updates every child's state
     * so that only one child can be active.
     */
    private void replaceFragment(int position) {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.replace(MarketViewIds.market_list_content, mFragments[position]);
        // Allowing state loss lets the swap happen even after the state has been saved, instead of
        // throwing; a swap made then may not survive a restore.
        ft.commitAllowingStateLoss();

        // Pull-to-refresh is turned off on every child. A child is active only if it is the one
        // shown and this fragment's inherited mIsActiveState is true.
        for (int i = 0; i < mFragments.length; i++) {
            mFragments[i].setEnablePullToRefresh(false);
            mFragments[i].setActiveState(i == position && mIsActiveState);
        }
    }

    /**
     * Tab click handler. Unlike setCurrentPosition, it applies no HSJ limit, because tags only
     * hold indexes of tabs that exist.
     */
    @Override
    public void onClick(View v) {
        // The tag is the Integer index set in initListTypeLayout, and it is unboxed here.
        int position = (int) v.getTag();
        if (mCurrentPosition == position) {
            return;
        }
        mLastPosition = mCurrentPosition;
        mCurrentPosition = position;

        selectTypeItem();
    }

    /**
     * Only the shown child is switched on, and flag is not used. Child refresh behaviour is left
     * to the child fragment.
     */
    @Override
    public void startRefreshData(int flag) {
        mFragments[this.mCurrentPosition].setActiveState(true);
    }

    /**
     * Only the shown child is deactivated. Others were already set inactive by replaceFragment.
     */
    @Override
    public void stopRefreshData() {
        mFragments[this.mCurrentPosition].setActiveState(false);
    }
}
