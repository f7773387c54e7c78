/*
 * Lays out one scroll view of anchored sections, with a horizontal title strip kept in step with
 * the scroll position. initView collects five anchor views and then calls initFragment. That
 * method reads the titles, places child fragments into the anchors, and builds the strip with
 * every title hidden until showHideTab reveals it. Tapping a title selects it and smooth-scrolls
 * to its anchor, and the scroll callback stays muted for one second so it cannot override that
 * choice. Otherwise scrolling selects the title of the last anchor above the scroll offset, and
 * setScrollPos ignores hidden titles.
 */
package com.velrodor.market.stock.fragment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import app.quote.model.Session2;

import com.velrodor.common.entity.UPItemBean;
import com.velrodor.common.util.AndroidUtils;
import com.velrodor.common.util.FeatureSwitch;
import com.velrodor.common.util.HandlerUtils;
import com.velrodor.common.util.LogUtils;
import com.velrodor.common.webview.recyclerview.UPBaseRecyclerAdapter;
import com.velrodor.common.webview.recyclerview.UPBaseRecyclerHolder;
import com.velrodor.common.widget.UPNestedScrollView;
import com.velrodor.market.MarketBaseFragment;
import com.velrodor.market.MarketLayoutIds;
import com.velrodor.market.MarketStringRes;
import com.velrodor.market.PrimaryResIds;
import com.velrodor.market.ViewIds;

import java.util.ArrayList;
import java.util.List;

import app.util3.ScreenUtils;

//个股资金
public class MarketStockFundNewFragment extends MarketBaseFragment {
    /**
     * The child fragments share indices with titles, mTitleList and anchorList, so fragment i
     * lives in anchor i.
     */
    private MarketBaseFragment[] mFragments;
    UPBaseRecyclerAdapter<UPItemBean> mTitleAdapter;
    private int mCurrentTabIndex = 0;
    private RecyclerView mTitleRecyclerView;
    private LinearLayout mContentLayout;
    private View mSpace;
    private UPNestedScrollView mScrollView;
    private String[] titles;
    private List<UPItemBean> mTitleList;
    /**
     * Anchor views are kept in layout order; their getTop values drive both tap scrolling and
     * scroll-based selection.
     */
    private List<View> anchorList = new ArrayList<>();
    MarketStockMoneyFragment mStockMoneyFragment;
    private int isStockBx = -1;
    /**
     * This is true while a tap-started smooth scroll runs, so the scroll callback leaves the
     * selection alone.
     */
    private boolean isScroll;
    private ViewTreeObserver.OnGlobalLayoutListener listener;

    @Override
    public int getFragmentLayoutId() {
        return MarketLayoutIds.market_stock_fund_new_fragment;
    }

    @Override
    public String getFragmentTitle(Context context) {
        return context.getString(MarketStringRes.stock_money_title);
    }



    /**
     * This needs mScrollView, mTitleRecyclerView and the anchors already found, which initView
     * does before calling it.
     */
    private void initFragment() {
        titles = getResources().getStringArray(PrimaryResIds.stock_fund_titles);
        mFragments = new MarketBaseFragment[]{mStockMoneyFragment = MarketStockMoneyFragment.newInstance()};

        mTitleList = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            FragmentTransaction beginTransaction = getChildFragmentManager().beginTransaction();
            // Each child fragment replaces the content of the anchor with the same index;
            // commitAllowingStateLoss does not throw if the state was already saved.
            beginTransaction.replace(anchorList.get(i).getId(), mFragments[i]);
            beginTransaction.commitAllowingStateLoss();
            // The child gets whatever mData holds now; later values reach it through setData
            // below.
            mFragments[i].setData(mData);
            mFragments[i].setActiveState(true);
            UPItemBean bean = new UPItemBean(titles[i], i == 0);
            // Every title starts hidden; showHideTab later sets isShow and refreshes the item.
            bean.isShow = false;
            mTitleList.add(bean);
        }

        mTitleAdapter = new UPBaseRecyclerAdapter<UPItemBean>(MarketLayoutIds.market_fund_title_item, mTitleList) {
            @Override
            public void convert(UPBaseRecyclerHolder holder, UPItemBean data, int position, View convertView) {
                TextView titleItemTv = (TextView) holder.getView(ViewIds.fund_title_text);
                titleItemTv.setText(data.getName());
                titleItemTv.setSelected(data.isChoose());
                // Hidden items collapse to zero size with no margin, so the strip shows no gap for
                // them.
                setItemVisible(data.isShow, holder.itemView);
            }
        };
        // A tap marks only the tapped title as chosen, scrolls to its anchor and sets isScroll.
        // Cancelling the named "isScroll" task before posting it again means quick repeated taps
        // keep the lock until 1000 ms after the last one.
        mTitleAdapter.setOnItemClickListener((recyclerView, itemView, position) -> {
            for (int i = 0; i < mTitleList.size(); i++) {
                mTitleList.get(i).setChoose(i == position);
            }
            mTitleAdapter.setNewData(mTitleList);
            isScroll = true;
            int top = anchorList.get(position).getTop();
            mScrollView.smoothScrollTo(0, top);
            HandlerUtils.cancelNamed("isScroll");
            HandlerUtils.postNamedDelayed("isScroll", () -> isScroll = false, 1000);
        });
        mTitleRecyclerView.setItemAnimator(null);
        mTitleRecyclerView.setAdapter(mTitleAdapter);
        // Title 0 is still hidden at this point, so setScrollPos returns without changing the
        // selection.
        setScrollPos(0);
        View view = anchorList.get(anchorList.size() - 1);
        // The last section gets at least two thirds of the screen height, for example 1280 px on a
        // 1920 px screen, so there is room below its top to scroll it up.
        view.setMinimumHeight(ScreenUtils.getScreenHeight(mActivity) * 2 / 3);
        initScroll();
    }

    private void initScroll() {
        mScrollView.setCallbacks((scrollX, scrollY, oldScrollX, oldScrollY) -> {
            if (!isScroll) {
                // The scan runs from the last anchor to the first and selects the first anchor
                // whose top is above the offset. With tops of 0, 600 and 1400 and a scrollY of
                // 900, index 2 fails, index 1 matches, and title 1 is selected.
                for (int i = titles.length - 1; i >= 0; i--) {
                    int top = anchorList.get(i).getTop();
                    //显示的第一项可能是第二项紧接着第一项写的，但也有可能是第五项紧接着第二项写的，所以第一项高度可能为0；
                    if (top > 0 && scrollY > top) {
                        setScrollPos(i);
                        return;
                    } else if (top == 0 && anchorList.size() > 1) {//如果top为0
                        LogUtils.logDebug(TAG, "top:" + top + " y:" + scrollY);
                        if (scrollY < anchorList.get(1).getTop()) {//即将滑到第二项的时候，用第二项的高度，确定第一项的显示
                            setScrollPos(0);
                            return;
                        }
                    }
                }
            }
        });
    }

    private int lastPos = -1;

    private void setScrollPos(int index) {
        // A hidden title cannot be selected, and lastPos is not touched in that case.
        if (!mTitleList.get(index).isShow) {
            return;
        }
        int newPos = index;
        // Choices are rebuilt and the strip is scrolled only when the position changes, which
        // avoids repeated refreshes during one scroll.
        if (lastPos != newPos) {
            for (int i = 0; i < mTitleList.size(); i++) {
                mTitleList.get(i).setChoose(i == newPos);
            }
            mTitleAdapter.setNewData(mTitleList);
            mTitleRecyclerView.smoothScrollToPosition(newPos);//得去掉动画，不要不平滑
            LogUtils.logWarning(TAG, "newPos====>" + newPos);
        }
        lastPos = newPos;
    }

    private void showHideTab(int index, boolean isShow) {
        // Index 4 is shown only when isShow was requested and FeatureSwitch.isAlwaysDisabled
        // returns true; any other combination hides it.
        if (index == 4) {
            if (!isShow || !FeatureSwitch.isAlwaysDisabled(mActivity)) {
                isShow = false;//功能关闭，一直隐藏
            } else {
                isShow = true;
            }
        }
        // Indices that AndroidUtils.isValidIndex rejects for anchorList are ignored.
        if (AndroidUtils.isValidIndex(anchorList, index)) {
            setScrollViewItemVisible(isShow, anchorList.get(index));
            mTitleList.get(index).isShow = isShow;
            mTitleAdapter.notifyItemChanged(index);
            // The spacer shows only while the last title is hidden.
            mSpace.setVisibility(mTitleList.get(mTitleList.size() - 1).isShow ? View.GONE : View.VISIBLE);//tab存在的时候隐藏占位view
        }
    }

    /**
     * Only the first tab is revealed once data arrives; other tabs wait for onResult.
     */
    private void updateView() {
        showHideTab(0, true);
    }

    @Override
    public void initView(View view) {
        mContentLayout = view.findViewById(ViewIds.fund_content_layout);
        mScrollView = view.findViewById(ViewIds.fund_scroll_view);
        mTitleRecyclerView = view.findViewById(ViewIds.fund_title_list);
        anchorList.add(view.findViewById(ViewIds.fund_anchor_first));
        anchorList.add(view.findViewById(ViewIds.fund_anchor_second));
        anchorList.add(view.findViewById(ViewIds.fund_anchor_third));
        anchorList.add(view.findViewById(ViewIds.fund_anchor_fourth));
        anchorList.add(view.findViewById(ViewIds.fund_anchor_fifth));
        mSpace = view.findViewById(ViewIds.fund_space);
        // initFragment must run after all five anchors are in anchorList, because it indexes them.
        initFragment();
    }

    @Override
    public void initWithData(View contentView, @NonNull Session2 pageInfo) {
        super.initWithData(contentView, pageInfo);
        // The first tab is revealed only after the base class has applied the page data.
        updateView();
    }

    @Override
    public void onNetworkAvailable() {

    }

    @Override
    public void startRefreshData(int duration) {
    }

    @Override
    public void stopRefreshData() {

    }

    @Override
    public void setData(Session2 data) {
        super.setData(data);
        // The money fragment received mData once, at creation, so later data is forwarded here.
        if (mStockMoneyFragment != null) {
            mStockMoneyFragment.setData(data);
        }
    }

    /**
     * Public entry for showing or hiding the tab at index, with the same index-4 rule applied.
     */
    public void onResult(int index, boolean isShow) {
        showHideTab(index, isShow);
    }

    /**
     * Used for title strip items; the cast needs v to carry RecyclerView layout params. Shown
     * items get a 15 dp end margin.
     */
    public void setItemVisible(boolean isShow, View v) { //设置Visibility
        //Visibility 为：VISIBLE（显示） ，INVISIBLE（隐藏，但是它仍然占据原来的布局位置）或者 GONE（隐藏，不再保存它的位置）
        ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) v.getLayoutParams();
        if (isShow) {
            v.setVisibility(View.VISIBLE);
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.setMarginEnd(ScreenUtils.dpToPx(15));
        } else {
            v.setVisibility(View.GONE);
            layoutParams.height = 0;
            layoutParams.width = 0;
            layoutParams.setMarginEnd(0);
        }
        v.setLayoutParams(layoutParams);
    }

    /**
     * Used for anchors in the scroll view: a shown anchor fills the width, while a hidden one
     * collapses to zero size so it takes no scroll space.
     */
    public void setScrollViewItemVisible(boolean isShow, View v) { //设置Visibility
        //Visibility 为：VISIBLE（显示） ，INVISIBLE（隐藏，但是它仍然占据原来的布局位置）或者 GONE（隐藏，不再保存它的位置）
        ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
        if (isShow) {
            v.setVisibility(View.VISIBLE);
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            v.setVisibility(View.GONE);
            layoutParams.height = 0;
            layoutParams.width = 0;
        }
        v.setLayoutParams(layoutParams);
    }
}
