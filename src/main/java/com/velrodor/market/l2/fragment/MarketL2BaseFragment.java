/*
 * Runs a sortable list screen with one fixed left column. initView finds the progress bar, empty
 * view and list, builds the column titles and attaches a scroll listener. Subclasses supply the
 * titles, column widths, sorting and cell binding. Data arrives through setDataList, which sorts
 * it in place unless the subclass sorts by requesting again. It then builds a parallel Session2
 * list used for navigation when a row is clicked, and switches between the loading, empty, error
 * and list states. Updates that arrive while the list is scrolling are held until scrolling stops.
 */
package com.velrodor.market.l2.fragment;

import app.market.chip.MarketNavigator;
import app.quote.api.BaseConfig;
import app.quote.api.MoneyFlowItem;
import app.quote.api.ProfileConfig;
import app.quote.api.Snapshot;
import app.quote.model.Session2;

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
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.common.util.ChangeFormatUtil;
import com.velrodor.common.widget.UPEmptyView;
import com.velrodor.common.widget.UPFixedColumnAdapter;
import com.velrodor.common.widget.UPFixedColumnView;
import com.velrodor.market.MarketBaseFragment;
import com.velrodor.market.MarketLayoutIds;
import com.velrodor.market.MarketViewIds;
import com.velrodor.market.SecondaryResIds;
import com.velrodor.market.TertiaryResIds;

import java.util.ArrayList;
import java.util.List;

/**
 * T is the row model; the fragment acts as both the adapter callback and the item click listener,
 * and initView registers it for both.
 */
public abstract class MarketL2BaseFragment<T> extends MarketBaseFragment implements UPFixedColumnAdapter.Callback<T>, UPFixedColumnView.ItemClickListener<T> {
    protected UPFixedColumnView<T> mListView;
    protected UPEmptyView mEmptyView;
    private ProgressBar mProgressBar;
    /**
     * Index into mListTitles of the column currently sorted; initView sets it from
     * getDefaultSortColumnIndex and the title click handler changes it.
     */
    protected int mSortColumnIndex;
    private TextView mSortColumnView;
    protected String[] mListTitles;
    /**
     * Sort direction code: 2 shows the sort_down icon and 1 the sort_up icon; any other value
     * shows the neutral icon.
     */
    protected int mSortType = 2;

    private boolean mEnablePullToRefresh = true;

    protected List<T> mDataList;
    /**
     * Row models converted to Session2 in the same order as mDataList after sorting, so a clicked
     * position indexes both lists alike; null until a non-empty list has been set.
     */
    protected ArrayList<Session2> mMarketDataList;

    /**
     * Pixel sizes read in initView and used by updateTextSize according to text length.
     */
    protected int mLargerTextSize;
    protected int mMiddleTextSize;
    protected int mSmallerTextSize;

    /**
     * One title view per entry of mListTitles, column 0 included; getTitleViewAt reads it.
     */
    private View[] mTitleViews;

    /**
     * Kept current by mScrollListener so setDataList can tell whether the list is moving.
     */
    protected int mScrollState = RecyclerView.SCROLL_STATE_IDLE;

    /**
     * Package-private request guard; subclasses set it when a request starts and clear it in the
     * result callback.
     */
    boolean mIsRequesting;

    /**
     * Set when setDataList receives data while the list scrolls; onScrollStateChanged consumes it
     * once the list is idle.
     */
    private boolean mShouldLayout;

    /**
     * Records the new state before delegating, so the overridable handler already sees the updated
     * mScrollState.
     */
    private final RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            mScrollState = newState;
            MarketL2BaseFragment.this.onScrollStateChanged(recyclerView, newState);
        }
    };

    @Override
    public int getFragmentLayoutId() {
        return MarketLayoutIds.fragment_market_l2_list;
    }

    @Override
    public void initView(View view) {
        // Must come before initColumnTitleView, because onCreateTitleView compares each position
        // with mSortColumnIndex to choose the sorted title.
        mSortColumnIndex = getDefaultSortColumnIndex();

        mProgressBar = view.findViewById(MarketViewIds.progress_bar);
        mEmptyView = view.findViewById(MarketViewIds.empty_view);

        mListView = view.findViewById(MarketViewIds.list_view);
        mListView.setMaskEnable(isMaskEnable());
        mListView.setItemListeners(this, this);
        mListView.getRefreshLayout().setRefreshListener(this);
        // mDataList may still be null here; rows appear later through setDataList.
        mListView.setData(mDataList);

        // Titles must be loaded before the title row is built; onCreateOtherView and
        // onBindOtherView also read this array.
        mListTitles = getListTitles();
        initColumnTitleView();

        // Applies a flag that may have been set before the views existed, since
        // setEnablePullToRefresh skips the refresh layout while mListView is null.
        setEnablePullToRefresh(mEnablePullToRefresh);

        mLargerTextSize = getResources().getDimensionPixelSize(SecondaryResIds.text_size_large);
        mSmallerTextSize = getResources().getDimensionPixelSize(SecondaryResIds.text_size_small);
        mMiddleTextSize = getResources().getDimensionPixelSize(SecondaryResIds.text_size_middle);

        // Removing first keeps the listener from being registered twice if initView runs again on
        // the same list.
        mListView.getListView().removeOnScrollListener(mScrollListener);
        mListView.getListView().addOnScrollListener(mScrollListener);
    }

    public abstract String[] getListTitles();

    public abstract ViewGroup.LayoutParams getTitleLayoutParams(int position);

    /**
     * The third title is sorted by default.
     */
    public int getDefaultSortColumnIndex() {
        return 2;
    }

    /**
     * Returning false for a column hides its sort icon and makes a tap on its title do nothing.
     */
    public boolean enableSort(int column) {
        return true;
    }

    protected List<T> getDataList() {
        return mDataList;
    }

    public void setDataList(List<T> dataList) {
        setDataList(dataList, true);
    }

    public void setSortType(int sortType) {
        mSortType = sortType;
    }

    /**
     * Walks the list in its current order: Session2 rows are reused as they are and other rows are
     * converted through updateMarketData. On a null or empty list mMarketDataList is left
     * unchanged.
     */
    protected void sortMarketData(List<T> datas) {
        if (datas != null && !datas.isEmpty()) {
            mMarketDataList = new ArrayList<>(datas.size());
            for (T d : datas) {
                Session2 marketData;
                if (d instanceof Session2) {
                    marketData = (Session2) d;
                } else {
                    marketData = new Session2();
                    updateMarketData(d, marketData);
                }
                mMarketDataList.add(marketData);
            }
        }
    }

    /**
     * Reapplies the current column and direction to mDataList and refreshes the list. It does
     * nothing when no title was chosen as the sorted column.
     */
    protected void refreshSort() {
        if (mSortColumnView == null) {
            return;
        }
        mSortColumnView.setCompoundDrawablesWithIntrinsicBounds(null, null, getSortDrawable(mSortType), null);
        sortData(mDataList, mSortColumnIndex, mSortType);
        sortMarketData(mDataList);
        mListView.setData(mDataList);
        onSortDataChanged();
    }

    public abstract void sortData(List<T> data, int column, int sortType);

    public abstract void updateFixedView(TextView nameView, TextView codeView, TextView tag, T model);

    public abstract void updateView(View view, int column, T model);

    public boolean isMaskEnable() {
        return true;
    }

    /**
     * Copies the two identifier fields into marketData. ProfileConfig and MoneyFlowItem are read
     * through their BaseConfig fields. A Snapshot supplies count and name instead. Any other type
     * leaves marketData untouched.
     */
    public void updateMarketData(T baseConfig, Session2 marketData) {
        if (baseConfig instanceof ProfileConfig) {
            BaseConfig profile = (ProfileConfig) baseConfig;
            marketData.setCode = profile.setCode;
            marketData.code = profile.code;
        } else if (baseConfig instanceof MoneyFlowItem) {
            BaseConfig moneyFlowItem = (MoneyFlowItem) baseConfig;
            marketData.setCode = moneyFlowItem.setCode;
            marketData.code = moneyFlowItem.code;
        } else if (baseConfig instanceof Snapshot) {
            Snapshot snapshot = (Snapshot) baseConfig;
            marketData.setCode = snapshot.count;
            marketData.code = snapshot.name;
        }
    }

    /**
     * 排序类型发生改变时会调用
     */
    public void onClickSortColumn(int column, int sortType) {

    }

    /**
     * 排序数据改变时回调该方法
     */
    public void onSortDataChanged() {

    }

    /**
     * Replays a deferred update once scrolling stops; setDataList(mDataList) takes the refresh
     * path using the list that was stored earlier.
     */
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            if (mShouldLayout) {
                setDataList(mDataList);
            }
        }
    }

    protected void setListViewVisibility(int visibility) {
        mListView.setVisibility(visibility);
    }

    /**
     * The flag is stored so initView can apply it if the list view does not exist yet.
     */
    public void setEnablePullToRefresh(boolean enable) {
        mEnablePullToRefresh = enable;
        if (mListView != null) {
            mListView.getRefreshLayout().setRefreshEnabled(enable);
        }
    }

    /**
     * Does nothing while the fragment is not added.
     */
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
    }

    protected void showEmptyView() {
        showEmptyView(null);
    }

    /**
     * The empty view is shown with the list left visible, and text may be null.
     */
    protected void showEmptyView(String text) {
        if (!isAdded()) {
            return;
        }
        mListView.setVisibility(View.VISIBLE);
        mEmptyView.setVisibility(View.VISIBLE);
        mEmptyView.showTypeTitle(UPEmptyView.UPEmptyType.UPEmptyTypeData, text);
        mProgressBar.setVisibility(View.GONE);
    }

    /**
     * The retry action shows the spinner and requests again with type 0.
     */
    protected void showErrorView() {
        if (!isAdded()) {
            return;
        }
        mEmptyView.setVisibility(View.VISIBLE);
        mEmptyView.showTypeAction(UPEmptyView.UPEmptyType.UPEmptyTypeNetwork, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingView();
                startRefreshData(0);
            }
        });
        mListView.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.GONE);
    }

    /**
     * Builds one title view per title and hands them, with their layout params, to the list.
     * Column 0 gets a click listener only when its title equals one of two named titles. A title
     * equal to either of two excluded names never gets one.
     */
    private void initColumnTitleView() {
        if (mListTitles != null) {
            ViewGroup.LayoutParams[] lps = new ViewGroup.LayoutParams[mListTitles.length];
            mTitleViews = new View[mListTitles.length];

            for (int i = 0; i < mListTitles.length; i++) {
                View view = onCreateTitleView(i, mListTitles[i]);
                // The index stored here is read back as an Integer by mTitleOnClickListener.
                view.setTag(i);
                if ((i > 0
                        || "要约简称/代码".equals(mListTitles[i])
                        || "发行简称/代码".equals(mListTitles[i]))
                        && !TextUtils.equals("到期时间", mListTitles[i])
                        && !TextUtils.equals("正股名称", mListTitles[i])) {
                    view.setOnClickListener(mTitleOnClickListener);
                }
                lps[i] = getTitleLayoutParams(i);

                mTitleViews[i] = view;
            }

            mListView.setColumnViews(mTitleViews, lps, 1);
        }
    }

    @Override
    public boolean isNeedRiseFallFloatView() {
        return false;
    }

    @Override
    public void onBindRiseFallFloatView(View view, T model, int position) {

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
    public void onBindExpandView(View expandView, T model, int position) {

    }

    @Override
    public boolean isExpandDataChanged(T oldData, T newData) {
        return false;
    }

    @Override
    public View onCreateFixedView(Context context, ViewGroup parent) {
        // The fixed cell takes the width of column 0's title, so the cells line up under it.
        View view = LayoutInflater.from(getContext()).inflate(MarketLayoutIds.item_market_l2_fixed, parent, false);
        view.setLayoutParams(getTitleLayoutParams(0));
        return view;
    }

    @Override
    public void onBindFixedView(View fixedView, T model, int position) {
        if (model == null) {
            return;
        }
        ImageView ivImage = fixedView.findViewById(MarketViewIds.icon_view);
        TextView nameView = fixedView.findViewById(MarketViewIds.name_view);
        TextView codeView = fixedView.findViewById(MarketViewIds.code_view);
        TextView tag = fixedView.findViewById(MarketViewIds.tag_view);

        updateFixedView(nameView, codeView, tag, model);
        updateFixedIconView(ivImage, model);
    }

    public void updateFixedIconView(ImageView view, T model) {

    }

    /**
     * Creates one child per title from index 1 onward; each child is tagged with its title text so
     * onBindOtherView can find it again. The titles therefore need to be distinct.
     */
    @Override
    public View onCreateOtherView(Context context) {
        LinearLayout parent = new LinearLayout(context);
        parent.setOrientation(LinearLayout.HORIZONTAL);
        parent.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        for (int i = 1, len = mListTitles.length; i < len; i++) {
            View child = onCreateView(context, parent, i);
            child.setTag(mListTitles[i]);
            parent.addView(child, getTitleLayoutParams(i));
        }
        return parent;
    }

    @Override
    public void onBindOtherView(View otherView, T model, int position) {
        if (model == null) {
            return;
        }
        for (int i = 1, len = mListTitles.length; i < len; i++) {
            // Looks the cell up by title text, the tag set in onCreateOtherView.
            View child = otherView.findViewWithTag(mListTitles[i]);
            updateView(child, i, model);
        }
    }

    @Override
    public View onCreateBottomView(Context context, ViewGroup parent) {
        return null;
    }

    @Override
    public void onBindBottomView(View bottomView, T model, int position) {

    }

    public View onCreateView(Context context, ViewGroup parent, int position) {
        return LayoutInflater.from(context).inflate(MarketLayoutIds.item_market_l2_column, parent, false);
    }

    /**
     * Column 0 is left-aligned, padded and stripped of its icon unless it carries one named title.
     * The sorted column, if sortable, gets the current direction icon and is remembered as
     * mSortColumnView. Any column that cannot be sorted loses its icon.
     */
    public View onCreateTitleView(int position, String item) {
        TextView view = (TextView) LayoutInflater.from(getContext()).inflate(MarketLayoutIds.item_market_l2_title, null);
        view.setText(item);
        if (position == 0) {
            view.setPadding(getResources().getDimensionPixelSize(SecondaryResIds.title_padding_left), 0, 0, 0);
            view.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            if (!"要约简称/代码".equals(item)) {
                view.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
        }
        if (position == mSortColumnIndex && enableSort(position)) {
            mSortColumnView = view;
            view.setCompoundDrawablesWithIntrinsicBounds(null, null, getSortDrawable(mSortType), null);
        }
        if (!enableSort(position)) {
            view.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }

        return view;
    }

    /**
     * Example: with column 2 sorted at type 2, tapping column 2 gives type 1 (sort_up). Tapping
     * column 3 instead gives type 2, and column 2's title returns to the neutral icon.
     */
    private View.OnClickListener mTitleOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int columnIndex = (Integer) v.getTag();
            if (!enableSort(columnIndex)) {
                return;
            }
            TextView newSortColumnView = (TextView) v;
            TextView oldSortColumnView = mSortColumnView;
            int oldColumn = mSortColumnIndex;
            mSortType = sortType(oldColumn, columnIndex, mSortType);
            if (oldColumn != columnIndex) {
                if (oldSortColumnView != null) {
                    oldSortColumnView.setCompoundDrawablesWithIntrinsicBounds(null, null, getSortDrawable(0), null);
                }
            }
            newSortColumnView.setCompoundDrawablesWithIntrinsicBounds(null, null, getSortDrawable(mSortType), null);
            mSortColumnView = newSortColumnView;
            mSortColumnIndex = columnIndex;
            // When sorting is done by a new request, the local sort is skipped and only a request
            // is started.
            if (sortDataByRefreshData()) {
                startRefreshData(0);
            } else {
                setDataList(mDataList);
                onSortDataChanged();
            }

            onClickSortColumn(mSortColumnIndex, mSortType);
        }
    };

    /**
     * 获取点击后的sortType
     *
     * @param oldColumn   旧的column
     * @param newColumn   新的column
     * @param oldSortType 旧的sortType
     */
    protected int sortType(int oldColumn, int newColumn, int oldSortType) {
        // Tapping the same column while it shows type 2 flips it to 1; every other case gives 2,
        // so a new column starts at 2.
        return oldColumn == newColumn && oldSortType == 2 ? 1 : 2;
    }

    /**
     * 本地不排序，直接请求数据进行排序
     *
     * @return true：通过重新请求数据排序，不在本地排序
     */
    public boolean sortDataByRefreshData() {
        return false;
    }

    /**
     * Any code other than 1 or 2, such as the 0 passed for a column that is no longer sorted, gets
     * the neutral icon.
     */
    private Drawable getSortDrawable(int sortType) {
        if (sortType == 2) {
            return ContextCompat.getDrawable(getContext(), TertiaryResIds.sort_down);
        }
        if (sortType == 1) {
            return ContextCompat.getDrawable(getContext(), TertiaryResIds.sort_up);
        }
        return ContextCompat.getDrawable(getContext(), TertiaryResIds.sort_default);
    }

    public View getTitleViewAt(int index) {
        if (mTitleViews == null) {
            return null;
        }
        if (index < 0 || index >= mTitleViews.length) {
            return null;
        }
        return mTitleViews[index];
    }

    /**
     * Example: 10 or more characters use the small size, 8 or 9 the middle size, and 7 or fewer
     * the large size.
     */
    protected void updateTextSize(TextView textView) {
        if (textView.length() > 9) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mSmallerTextSize);
        } else if (textView.length() > 7) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mMiddleTextSize);
        } else {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mLargerTextSize);
        }
    }

    protected void updateStockTag(TextView tvTag, int[] tag) {

        // An empty label hides the tag view; otherwise text, color and background all come from
        // the same tag array.
        String label = ChangeFormatUtil.getTagText(getContext(), tag);
        if (TextUtils.isEmpty(label)) {
            tvTag.setVisibility(View.GONE);
        } else {
            tvTag.setVisibility(View.VISIBLE);
            tvTag.setText(label);
            tvTag.setTextColor(ChangeFormatUtil.getTagColor(getContext(), tag));
            tvTag.setBackgroundResource(ChangeFormatUtil.getTagBackground(tag));
        }
    }

    @Override
    public void stopRefreshData() {

    }

    /**
     * The position indexes mMarketDataList, which matches the displayed order because setDataList
     * sorts the rows before building it.
     */
    @Override
    public void onItemClick(List<T> allData, int position) {
        MarketNavigator.openStockList(getContext(), mMarketDataList, position);
    }

    @Override
    public void onItemLongClick(View view, List<T> allData, int position) {

    }

    public int getSortColumnIndex() {
        return mSortColumnIndex;
    }

    /**
     * When refrsh is false the new list is ignored, and the error view appears only if nothing has
     * been shown yet. When it is true the list replaces mDataList, or is stored and deferred while
     * scrolling. The refresh indicator is stopped on every path except the deferred one and the
     * not-added return.
     */
    public void setDataList(final List<T> list, boolean refrsh) {
        if (!isAdded()) {
            return;
        }
        if (refrsh) {
            mDataList = list;
            // Returns before stopping the refresh indicator; the later idle callback runs this
            // path again with the stored list.
            if (mScrollState != RecyclerView.SCROLL_STATE_IDLE) {
                mShouldLayout = true;
                return;
            }
            mShouldLayout = false;
            // Cleared first so that an empty result leaves no stale navigation data for
            // onItemClick.
            mMarketDataList = null;
            if (list == null || list.isEmpty()) {
                showEmptyView();
            } else {
                if (!sortDataByRefreshData()) {
                    sortData(list, mSortColumnIndex, mSortType);
                }
                sortMarketData(list);

                showRecycleView();
            }
            // mDataList is the same list object that was just sorted in place.
            mListView.setData(mDataList);
        } else {
            if (mDataList == null || mDataList.size() == 0) {
                showErrorView();
            }
        }

        mListView.getRefreshLayout().stop();
    }
}
