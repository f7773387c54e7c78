/*
 * Abstract list screen that shows rows of type T in a table with one fixed left column and
 * scrolling right columns, built from the titles returned by getListTitles. initView wires the
 * views, builds the header from those titles and hooks scrolling, refresh and item clicks.
 * Subclasses fill cells through updateFixedView and updateView and deliver results through
 * setDataList. setDataList picks the loading, empty, error or list state, sorts locally when
 * sortDataByRefreshData is false, and defers layout while the list is scrolling. Header clicks
 * change mSortColumnIndex and mSortType, then either re-request data or re-sort the current list.
 */
package com.velrodor.common.fragment;

import app.quote.api.MoneyFlowItem;
import app.quote.api.ProfileConfig;
import app.quote.api.Snapshot;
import app.quote.model.Session2;
import app.util3.NetworkUtils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.SimpleColorFilter;
import com.velrodor.base2.ui.refresh.UPRefreshLayout;
import com.velrodor.common.ColorIds;
import com.velrodor.common.CommonIds;
import com.velrodor.common.DimenRes2;
import com.velrodor.common.DrawableRes2;
import resources.LayoutRes2;
import com.velrodor.common.StringIds;
import com.velrodor.common.util.ChangeFormatUtil;
import com.velrodor.common.util.UPToastUtil;
import com.velrodor.common.widget.UPCommonFragment;
import com.velrodor.common.widget.UPEmptyView;
import com.velrodor.common.widget.UPFixedColumnAdapter;
import com.velrodor.common.widget.UPFixedColumnView;

import java.util.ArrayList;
import java.util.List;

public abstract class DGFixedColumnBaseFragment<T> extends UPCommonFragment implements UPFixedColumnAdapter.Callback<T>, UPFixedColumnView.ItemClickListener<T>, UPRefreshLayout.RefreshListener {
    /**
     * Last list handed to setDataList; it is kept even when layout is deferred during a scroll, so
     * it can be re-applied later.
     */
    protected List<T> mDataList;
    /**
     * Rebuilt from each non-empty list by sortMarketData and cleared to null before every applied
     * update, so it always matches the last laid-out data.
     */
    protected ArrayList<Session2> mMarketDataList; // 解析好的行情数据

    protected UPFixedColumnView<T> mListView;
    protected UPRefreshLayout mRefreshLayout;
    protected View mFootView;

    private ProgressBar mProgressBar;

    protected UPEmptyView mEmptyView;

    /**
     * Column titles; index 0 is the fixed column and indexes 1 and up are the right-hand cells,
     * which are found again by these titles as view tags.
     */
    protected String[] mListTitles;

    /**
     * Starts as getDefaultSortColumnIndex() in initView and changes to the clicked column on each
     * sortable header click.
     */
    protected int mSortColumnIndex;
    /**
     * Sort direction code used by sortType and getSortDrawable: 2 selects the default icon, 1 the
     * toggled icon, and any other value the no-sort icon.
     */
    protected int mSortType = 2; // 排序方式
    protected int mLargerTextSize;
    protected int mSmallerTextSize;
    protected int mMiddleTextSize;
    /**
     * Held so a value set before initView is applied once the list view exists.
     */
    private boolean mEnablePullToRefresh = false;
    /**
     * Updated by mScrollListener before any other scroll handling runs, so setDataList can tell
     * whether the list is moving.
     */
    protected int mScrollState = RecyclerView.SCROLL_STATE_IDLE;

    /**
     * 上次点击的标题栏
     */
    private TextView mSortColumnView;
    /**
     * Set when setDataList(list, true) arrives during a scroll; the next idle scroll state then
     * re-applies mDataList.
     */
    private boolean mShouldLayout;
    boolean mIsRequesting;

    /**
     * Column 0 is the fixed name column, so by default it is never sortable; override to restrict
     * sorting further.
     */
    public boolean enableSort(int columnIndex) {
        return columnIndex > 0;
    }

    /**
     * 返回固定列布局
     */
    public int getFixedView() {
        return LayoutRes2.fixed_column_item;
    }

    public abstract void updateFixedView(TextView tvName, TextView tvCode, TextView tv1, T data);

    public abstract void updateView(TextView tv, int columnIndex, T data);

    protected List<T> getDataList() {
        return mDataList;
    }

    @Override
    public View onCreateFixedView(Context context, ViewGroup parent) {
        // 左侧布局文件
        View fixedView = LayoutInflater.from(getContext()).inflate(getFixedView(), parent, false);
        // Uses the layout params of title column 0 so the fixed cell lines up with its header.
        fixedView.setLayoutParams(getTitleLayoutParams(0));
        return fixedView;
    }

    @Override
    public void onBindFixedView(View fixView, T data, int position) {
        ImageView iconView = fixView.findViewById(CommonIds.fixed_icon);
        TextView firstTV = fixView.findViewById(CommonIds.fixed_first_text);
        TextView secondTV = fixView.findViewById(CommonIds.fixed_second_text);
        TextView thirdTV = fixView.findViewById(CommonIds.fixed_third_text);
        // A null row shows placeholders only in the first two text views; the third text and the
        // icon keep whatever a recycled view last showed.
        if (data == null) {
            firstTV.setText("--");
            secondTV.setText("--");
        } else {
            updateFixedView(firstTV, secondTV, thirdTV, data);
            updateFixedIconView(iconView, data);
        }
    }

    @Override
    public View onCreateOtherView(Context context) {
        // 右侧ListView的每行的横向布局
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        // Columns start at 1 because column 0 lives in the fixed view; each cell is tagged with
        // its title so onBindOtherView can find it.
        final int length = mListTitles.length;
        for (int i = 1; i < length; i++) {
            View rightView = onCreateView(context, layout, i);
            rightView.setTag(mListTitles[i]);
            layout.addView(rightView, getTitleLayoutParams(i));
        }
        return layout;
    }

    @Override
    public void onBindOtherView(View otherView, T data, int position) {
        final int length = mListTitles.length;
        for (int i = 1; i < length; i++) {
            // Found by the title tag set in onCreateOtherView; if two titles are equal,
            // findViewWithTag returns the first matching cell for both.
            TextView tv = otherView.findViewWithTag(mListTitles[i]);
            if (data == null) {
                tv.setText("--");
                // Null rows also reset the text color, since recycled cells may still hold a color
                // set by updateView.
                tv.setTextColor(getResources().getColor(ColorIds.empty_text_color));
            } else {
                updateView(tv, i, data);
            }
        }
    }

    public View onCreateView(Context context, ViewGroup parent, int columnIndex) {
        return LayoutInflater.from(context).inflate(LayoutRes2.column_item_text, parent, false);
    }

    public View onCreateTitleView(int position, String name) {
        View titleView;
        // When stock detail is supported, column 0 gets the expand/collapse header, which toggles
        // the bottom view instead of sorting.
        if (position == 0 && isSupportStockDetail()) {
            // 第一个标签需要点击显示更多btn
            titleView = LayoutInflater.from(getContext()).inflate(LayoutRes2.first_title_view, null);
            TextView firstTV = titleView.findViewById(CommonIds.first_title_text);
            setTitleViewClickListener(firstTV);
            firstTV.setText(name);
            updateFirstTitleView(firstTV);
        } else {
            TextView textView = (TextView) LayoutInflater.from(getContext()).inflate(LayoutRes2.column_title_view, null);
            textView.setText(name);
            // Only the active sortable column gets the arrow here; mSortColumnView is captured so
            // a later click can reset its icon.
            if (position == mSortColumnIndex && enableSort(position)) {
                mSortColumnView = textView;
                mSortColumnView.setCompoundDrawablesWithIntrinsicBounds(null, null, getSortDrawable(mSortType), null);
            }

            // Clears any drawable the inflated title layout may carry, so columns that cannot sort
            // show no arrow.
            if (!enableSort(position)) {
                textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
            titleView = textView;
        }
        return titleView;
    }

    public int getDefaultSortColumnIndex() {
        return 2;
    }

    public abstract String[] getListTitles();

    public abstract ViewGroup.LayoutParams getTitleLayoutParams(int columnIndex);

    /**
     * 更新左第一列标题
     */
    protected void updateFirstTitleView(TextView firstTitleView) {
        // Although named top and bottom, these drawables are placed left and right of the text by
        // setCompoundDrawables below.
        Drawable topDrawable = null, bottomDrawable = null;
        // Reads the current bottom-view state, so setDefaultExpand or a toggle must run before
        // this to show the matching label.
        if (mListView.isBottomViewVisible()) {
            firstTitleView.setText(StringIds.first_title_expanded);
            firstTitleView.setTextColor(getResources().getColor(ColorIds.first_title_expanded_color));
            topDrawable = ContextCompat.getDrawable(getContext(), DrawableRes2.title_expanded_left);
            bottomDrawable = ContextCompat.getDrawable(getContext(), DrawableRes2.title_expanded_right);
            topDrawable.setColorFilter(new SimpleColorFilter(getResources().getColor(ColorIds.first_title_expanded_color)));
            bottomDrawable.setColorFilter(new SimpleColorFilter(getResources().getColor(ColorIds.first_title_expanded_color)));
        } else {
            firstTitleView.setText(StringIds.first_title_collapsed);
            firstTitleView.setTextColor(getResources().getColor(ColorIds.first_title_collapsed_color));
            topDrawable = ContextCompat.getDrawable(getContext(), DrawableRes2.title_collapsed_left);
            bottomDrawable = ContextCompat.getDrawable(getContext(), DrawableRes2.title_collapsed_right);
            topDrawable.setColorFilter(new SimpleColorFilter(getResources().getColor(ColorIds.first_title_collapsed_color)));
            bottomDrawable.setColorFilter(new SimpleColorFilter(getResources().getColor(ColorIds.first_title_collapsed_color)));
        }
        // setCompoundDrawables draws nothing for a drawable without bounds, so bounds are set to
        // the drawable's minimum size first.
        topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(), topDrawable.getMinimumHeight());
        bottomDrawable.setBounds(0, 0, bottomDrawable.getMinimumWidth(), bottomDrawable.getMinimumHeight());
        firstTitleView.setCompoundDrawables(topDrawable, null, bottomDrawable, null);
        firstTitleView.setPadding(getResources().getDimensionPixelSize(DimenRes2.first_title_padding_left), 0, 0, 0);
        firstTitleView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
    }

    public void setEnablePullToRefresh(boolean isSetEnablePullToRefresh) {
        mEnablePullToRefresh = isSetEnablePullToRefresh;
        // Before initView the list view is null, so only the flag is stored; initView applies it
        // later.
        if (mListView != null) {
            mListView.getRefreshLayout().setRefreshEnabled(isSetEnablePullToRefresh);
        }
    }

    public boolean isSupportStockDetail() {
        return true;
    }

    public boolean isDefaultExpand() {
        return true;
    }

    public void setDefaultExpand() {
        // 设置默认状态
        mListView.setBottomViewVisible(isDefaultExpand());
    }


    /**
     * Hook for paged loading; onScrollStateChanged passes the first row index to request from when
     * visible rows fall outside the loaded window.
     */
    public void requestScrollData(int firstItem) {
    }


    public boolean isMaskEnable() {
        return true;
    }

    @Override
    public View onCreateBottomView(Context context, ViewGroup parent) {
        return null;
    }

    @Override
    public void onBindBottomView(View view, T data, int position) {
    }

    @Override
    public int itemHeight() {
        return 0;
    }

    @Override
    public View onCreateExpandView(Context context, ViewGroup parent) {
        return null;
    }

    @Override
    public void onBindExpandView(View view, T data, int position) {
    }

    @Override
    public boolean isExpandDataChanged(T oldExpandData, T newExpandData) {
        return false;
    }

    @Override
    public boolean isNeedRiseFallFloatView() {
        return false;
    }

    @Override
    public void onBindRiseFallFloatView(View view, T data, int position) {
    }

    @Override
    public void onLoadMore(UPRefreshLayout refreshLayout) {
    }

    @Override
    public void onRefresh(UPRefreshLayout refreshLayout) {
        if (!isAdded()) {
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            UPToastUtil.show(getContext(), StringIds.network_error_tip);
            if (refreshLayout != null) {
                refreshLayout.stop();
            }
            return;
        }
        // The network check runs first so an offline pull stops the spinner and shows a toast
        // instead of starting a request.
        startRefreshData(2);
    }

    @Override
    public void stopRefreshData() {
    }

    @Override
    public abstract void onItemClick(List<T> dataList, int position);

    @Override
    public void onItemLongClick(View parent, List<T> dataList, int position) {
    }

    @Override
    public int getFragmentLayoutId() {
        return LayoutRes2.fragment_fixed_column;
    }


    @Override
    public void initView(View root) {
        // Must run before initColumnTitleView so the default sort column gets its arrow when the
        // headers are built.
        mSortColumnIndex = getDefaultSortColumnIndex();
        mProgressBar = root.findViewById(CommonIds.progress_bar);
        mProgressBar.setVisibility(View.GONE);
        mEmptyView = root.findViewById(CommonIds.empty_view);
        mListView = root.findViewById(CommonIds.list_view);
        mListView.setMaskEnable(isMaskEnable());
        mListView.setItemListeners(this, this);
        mListView.getRefreshLayout().setRefreshListener(this);
        mListView.setNeedItemDecoration(false);
        mListView.setData(mDataList);
        mListTitles = getListTitles();
        // Runs before initColumnTitleView because building the first header calls
        // updateFirstTitleView, which reads the expand state.
        setDefaultExpand();
        initColumnTitleView();
        setEnablePullToRefresh(mEnablePullToRefresh);

        // Text sizes are pixel dimensions used by updateTextSize, so cells that call it should
        // only bind after initView.
        mLargerTextSize = getResources().getDimensionPixelSize(DimenRes2.text_size_large);
        mSmallerTextSize = getResources().getDimensionPixelSize(DimenRes2.text_size_small);
        mMiddleTextSize = getResources().getDimensionPixelSize(DimenRes2.text_size_middle);
        // Removing first keeps a repeated initView from registering the same scroll listener
        // twice.
        mListView.getListView().removeOnScrollListener(mScrollListener);
        mListView.getListView().addOnScrollListener(mScrollListener);
        mFootView = onCreateFooterView(getContext(), mListView.getListView());
    }

    private void initColumnTitleView() {
        if (mListTitles != null) {
            ViewGroup.LayoutParams[] layoutParams = new ViewGroup.LayoutParams[mListTitles.length];
            View[] titleViews = new View[mListTitles.length];
            for (int i = 0; i < mListTitles.length; i++) {
                View titleView = onCreateTitleView(i, mListTitles[i]);
                titleView.setTag(Integer.valueOf(i));
                // Column 0 never gets the sort listener; when stock detail is supported it gets
                // the expand toggle from onCreateTitleView instead.
                if (i > 0) {
                    titleView.setOnClickListener(mTitleOnClickListener);
                }
                layoutParams[i] = getTitleLayoutParams(i);
                titleViews[i] = titleView;
            }

            // 建立标题栏
            mListView.setColumnViews(titleViews, layoutParams, 1);
        }
    }

    public int getSortColumnIndex() {
        return mSortColumnIndex;
    }

    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            if (supportLoadByPage()) {
                UPFixedColumnAdapter<T> adapter = mListView.getAdapter();
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager != null) {
                    int firstItem = layoutManager.findFirstVisibleItemPosition();
                    int lastItem = layoutManager.findLastVisibleItemPosition();
                    int listTotalItem = adapter.getData().size();
                    // Requests a new window when the first visible row is before the adapter's
                    // loaded start or the last visible row is at or past the list size.
                    if (firstItem < adapter.getFromPosition() || lastItem >= listTotalItem) {
                        int languageCompensate = firstItem;
                        // Centers the request window on the viewport: first=40, last=50 gives
                        // visibleItem=9, page=30-9=21, remainder=10, so the request starts at 30,
                        // clamped at 0.
                        int visibleItem = lastItem - firstItem - 1;
                        int page = getRequestNum() - visibleItem;
                        int remainder = page / 2;
                        firstItem = Math.max(languageCompensate - remainder, 0);
                        requestScrollData(firstItem);
                    }
                }
            } else if (mShouldLayout) {
                setDataList(mDataList);
            }
        }
    }

    public int getRequestNum() {
        return 30;
    }

    /**
     * 下拉刷新和上拉加载更多监听
     */
    public void setRefreshLayoutListener(UPRefreshLayout refreshLayout) {
        mRefreshLayout = refreshLayout;
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshListener(this);
        }
    }

    /**
     * 是否支持分页加载
     */
    public boolean supportLoadByPage() {
        return false;
    }

    /**
     * 数据排序
     */
    public abstract void sortData(List<T> list, int sortIndex, int sortType);

    /**
     * 标题点击事件
     */
    private final View.OnClickListener mTitleOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Tags hold Integer indexes set in initColumnTitleView; a sortable click that reaches
            // this line always comes from a column above 0.
            int columnIndex = (Integer) v.getTag();
            if (!enableSort(columnIndex)) {
                return;
            }
            final TextView clickTvName = mSortColumnView;
            TextView tvTitle = (TextView) v;
            // 若当前点击的为上次点击的栏目 则切换排序方向 否则使用默认排序
            int lastSortColumn = mSortColumnIndex;
            // Computes the new direction from the previous column before mSortColumnIndex is
            // overwritten below.
            mSortType = sortType(lastSortColumn, columnIndex, mSortType);
            if (lastSortColumn != columnIndex) {
                // Switching columns resets the old header to the no-sort icon so only one arrow
                // shows.
                if (clickTvName != null) { // 重置上次标题栏的排序图标
                    clickTvName.setCompoundDrawablesWithIntrinsicBounds(null, null, getSortDrawable(0), null);
                }
            }
            // 更新箭头升降图标
            tvTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, getSortDrawable(mSortType), null);
            mSortColumnView = tvTitle;
            mSortColumnIndex = columnIndex;
            // Either asks for freshly sorted data, or re-sorts locally through setDataList, which
            // calls sortData when sortDataByRefreshData is false.
            if (sortDataByRefreshData()) {
                startRefreshData(0);
            } else {
                setDataList(mDataList);
                onSortDataChanged();
            }
        }
    };

    protected int sortType(int lastSortColumn, int columnIndex, int sortType) {
        // Clicking the same column while in direction 2 switches to 1; any other case, including a
        // new column, uses 2. A column clicked three times goes 2, 1, 2.
        return lastSortColumn == columnIndex && sortType == 2 ? 1 : 2;
    }

    public boolean sortDataByRefreshData() {
        return true;
    }

    public void onSortDataChanged() {
    }

    private final View.OnClickListener mTitleHeaderOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Flips the bottom-view visibility, then redraws the header label and arrows to match
            // the new state.
            mListView.setBottomViewVisible(!mListView.isBottomViewVisible()); // 隐藏或显示拓展列表
            updateFirstTitleView((TextView) v);
        }
    };


    public void setDataList(List<T> dataList) {
        // Treats the call as a successful load; pass hasMore false to report a failure.
        setDataList(dataList, true);
    }

    /**
     * Paged variant: from is the start offset of this page and total the full count, both passed
     * to setPageData.
     */
    public void setDataList(List<T> dataList, int from, int total, boolean hasMore) {
        if (!isAdded()) {
            return;
        }
        if (hasMore) {
            this.mDataList = dataList;
            if (mScrollState != RecyclerView.SCROLL_STATE_IDLE) {
                // Unlike the unpaged variant, this does not set mShouldLayout, so a page that
                // arrives mid-scroll is only stored in mDataList.
                return;
            }
            mMarketDataList = null;
            if (dataList == null || dataList.isEmpty()) {
                // An empty page only shows the empty view when it is the first page, so an empty
                // later page keeps the rows already shown.
                if (from == 0) {
                    showEmptyView();
                }
            } else {
                if (!sortDataByRefreshData()) {
                    sortData(dataList, mSortColumnIndex, mSortType);
                }
                sortMarketData(dataList);
                showRecycleView();
            }
            mListView.setPageData(dataList, from, total);
            showFootView();
        } else {
            // On failure the error view appears only if nothing was ever loaded; existing rows
            // stay visible.
            if (mDataList == null || mDataList.size() == 0) {
                showErrorView();
            }
        }

        // Stops the refresh spinner on every path except when the fragment is detached.
        mListView.getRefreshLayout().stop();
    }

    public void setDataList(List<T> dataList, boolean hasMore) {
        if (!isAdded()) {
            return;
        }

        if (hasMore) {
            // The list is stored before the scroll check, so a deferred update can later be
            // applied from mDataList.
            this.mDataList = dataList;
            if (mScrollState != RecyclerView.SCROLL_STATE_IDLE) {
                mShouldLayout = true;
                return;
            }

            mShouldLayout = false;
            mMarketDataList = null;
            if (dataList == null || dataList.isEmpty()) {
                // A null or empty list shows the empty view, but setData is still called so stale
                // rows are replaced.
                showEmptyView();
            } else {
                if (!sortDataByRefreshData()) {
                    sortData(dataList, mSortColumnIndex, mSortType);
                }
                sortMarketData(dataList);
                showRecycleView();
            }
            mListView.setData(dataList);
            showFootView();
        } else {
            if (mDataList == null || mDataList.size() == 0) {
                showErrorView();
            }
        }
        mListView.getRefreshLayout().stop();
    }

    // 个股转行情接口Session2数据
    protected void sortMarketData(List<T> dataList) {
        // Builds one Session2 per row in list order; a row that already is a Session2 is added as
        // is, others are filled by updateMarketData.
        if (dataList != null && !dataList.isEmpty()) {
            mMarketDataList = new ArrayList<>(dataList.size());
            for (T data : dataList) {
                Session2 sData;
                if (data instanceof Session2) {
                    sData = (Session2) data;
                } else {
                    sData = new Session2();
                    updateMarketData(data, sData);
                }
                mMarketDataList.add(sData);
            }
        }
    }

    /**
     * Copies only the identifying fields; for Snapshot, count goes into setCode and name into
     * code, and other row types leave s2 unset.
     */
    public void updateMarketData(T s1, Session2 s2) {
        if (s1 instanceof ProfileConfig) {
            ProfileConfig p1 = (ProfileConfig) s1;
            s2.setCode = p1.setCode;
            s2.code = p1.code;
        } else if (s1 instanceof MoneyFlowItem) {
            MoneyFlowItem p1 = (MoneyFlowItem) s1;
            s2.setCode = p1.setCode;
            s2.code = p1.code;
        } else if (s1 instanceof Snapshot) {
            Snapshot p1 = (Snapshot) s1;
            s2.setCode = p1.count;
            s2.code = p1.name;
        }
    }

    public void showFootView() {
        if (mListView == null || mListView.getAdapter() == null || mFootView == null) {
            return;
        }
        // Shows the footer only on the last page, and the count check keeps it from being added
        // twice.
        if (mListView.getAdapter().isLastPage()) {
            if (mListView.getAdapter().getFooterViewsCount() == 0) {
                mListView.getAdapter().addFooterView(mFootView);
            }
        } else {
            mListView.getAdapter().removeFooterView();
        }
    }

    protected View onCreateFooterView(Context context, ViewGroup parent) {
        return null;
    }

    /**
     * Any value other than 2 or 1, such as the 0 used when resetting an old header, selects the
     * no-sort icon.
     */
    private Drawable getSortDrawable(int sortType) {
        if (sortType == 2) {
            return ContextCompat.getDrawable(getContext(), DrawableRes2.sort_icon_default);
        } else if (sortType == 1) {
            return ContextCompat.getDrawable(getContext(), DrawableRes2.sort_icon_toggled);
        } else {
            return ContextCompat.getDrawable(getContext(), DrawableRes2.sort_icon_none);
        }
    }

    /**
     * 设置标题栏的点击事件
     */
    public void setTitleViewClickListener(View view) {
        view.setOnClickListener(mTitleHeaderOnClickListener);
    }

    protected void showLoadingView() {
        if (!isAdded()) {
            return;
        }
        mEmptyView.setVisibility(View.GONE);
        mListView.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.VISIBLE);
    }

    protected void showRecycleView() {
        if (!isAdded()) {
            return;
        }
        mEmptyView.setVisibility(View.GONE);
        mListView.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.GONE);
        mListView.setTitleViewVisibility(View.VISIBLE);
    }

    protected void showEmptyView() {
        showEmptyView(null);
    }

    protected void showEmptyView(String tipMsg) {
        if (!isAdded()) {
            return;
        }
        mListView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.VISIBLE);
        mEmptyView.showTypeTitle(UPEmptyView.UPEmptyType.UPEmptyTypeData, tipMsg);
        mProgressBar.setVisibility(View.GONE);
        mListView.setTitleViewVisibility(View.GONE);
    }

    protected void showErrorView() {
        if (!isAdded()) {
            return;
        }
        mEmptyView.setVisibility(View.VISIBLE);
        // Retry shows the loading state and restarts the request; the list stays visible, so rows
        // already loaded remain shown.
        mEmptyView.showTypeAction(UPEmptyView.UPEmptyType.UPEmptyTypeNetwork, null, v -> {
            showLoadingView();
            startRefreshData(0);
        });
        mListView.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.GONE);
    }

    /**
     * 更新个股标签
     */
    protected void updateStockTag(TextView tvType, int[] typeStrId) {
        // An empty tag text hides the label so the row keeps no stale tag from a recycled view.
        String tip = ChangeFormatUtil.getTagText(getContext(), typeStrId);
        if (TextUtils.isEmpty(tip)) {
            tvType.setVisibility(View.GONE);
        } else {
            tvType.setVisibility(View.VISIBLE);
            tvType.setText(tip);
            tvType.setTextColor(ChangeFormatUtil.getTagColor(getContext(), typeStrId));
            tvType.setBackgroundResource(ChangeFormatUtil.getTagBackground(typeStrId));
        }
    }

    /**
     * 刷新指定位置的条目
     */
    public void notifyItemChanged(int position) {
        mListView.notifyItemChanged(position);
    }

    public void updateFixedIconView(ImageView iconView, T data) {

    }


    protected void updateTextSize(TextView tv) {
        // Longer text gets smaller type: 10 or more characters use the small size, 8 or 9 the
        // middle size, and up to 7 the large size, all in pixels.
        if (tv.length() > 9) {
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mSmallerTextSize);
        } else if (tv.length() > 7) {
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mMiddleTextSize);
        } else {
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mLargerTextSize);
        }
    }

    public UPFixedColumnView<T> getListView() {
        return mListView;
    }

    public RecyclerView getRecyclerView() {
        // Returns null before initView has set up the list view.
        return mListView != null ? mListView.getListView() : null;
    }

    /**
     * Only stores the direction; header icons and data refresh on the next header build or sort.
     */
    public void setSortType(int type) {
        mSortType = type;
    }

    private final RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            // Stored before delegating, so setDataList calls made from the idle handler see the
            // idle state and lay out.
            mScrollState = newState;
            DGFixedColumnBaseFragment.this.onScrollStateChanged(recyclerView, newState);
        }
    };
}
