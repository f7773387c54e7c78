/*
 * Shows a list of T items as a table with one fixed first column, scrollable value columns and
 * header cells that sort on click. initView finds the views and loads the title array from the
 * subclass. It then builds the per-column tag list, from saved preferences or from defaults, and
 * creates one header view per title. Each data update goes through setDataList, which holds the
 * data while the list scrolls, sorts it and builds the parallel mMarketDataList used for item
 * clicks, then shows the list, empty or error state. Header clicks update mSortColumnIndex and
 * mSortType, which header creation and sortData both read.
 */
package com.velrodor.optional.fragment;

import app.quote.api.MoneyFlowItem;
import app.quote.api.ProfileConfig;
import app.quote.api.Snapshot;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.common.util.ChangeFormatUtil;
import com.velrodor.common.widget.UPEmptyView;
import com.znz.goldfinger.R;
import com.velrodor.optional.view.UPFixedColumnOptAdapter;
import com.velrodor.optional.view.UPFixedColumnOptView;

import java.util.ArrayList;
import java.util.List;

import app.optional.OptionalDataUtils;
import app.optional.OptionalTag;

import app.quote.model.Session2;

public abstract class UPOptionalListFragment<T> extends UPOptionalBaseFragment implements UPFixedColumnOptAdapter.FixedColumnCallback<T>,
        UPFixedColumnOptView.ItemClickCallback<T> {
    /**
     * One view per entry of mListTitles, in the same order; rebuilt by initColumnTitleView.
     */
    public View[] mTitleViews;
    public TextView mSortColumnView;
    protected String[] mListTitles;
    protected UPFixedColumnOptView<T> mListView;
    protected List<T> mDataList;
    /**
     * 2 shows the down drawable, 1 the up drawable and any other value the neutral one; the first
     * sort is type 2.
     */
    protected int mSortType = 2;
    /**
     * Holds the sort column value that header tags are compared against; initView sets it from
     * getDefaultSortColumnIndex.
     */
    protected int mSortColumnIndex;
    protected UPEmptyView mEmptyView;
    protected ProgressBar mProgressBar;
    /**
     * Written by mScrollListener; any non-idle value makes setDataList store data without laying
     * it out.
     */
    protected int mScrollState = RecyclerView.SCROLL_STATE_IDLE;
    protected int mLargerTextSize;
    protected int mSmallerTextSize;
    protected int mMiddleTextSize;
    protected boolean showLHJG = false;
    protected List<OptionalTag> mTitleDataList;
    protected int tempIndex = 0; // 添加龙虎榜之后的 index;
    protected ArrayList<Session2> mMarketDataList;
    /**
     * Set when data arrives during a scroll, so that onScrollStateChanged lays it out once
     * scrolling stops.
     */
    private boolean mShouldLayout;
    /**
     * Kept so a call to setEnablePullToRefresh made before initView is applied once the list view
     * exists.
     */
    private boolean mEnablePullToRefresh = true;
    /**
     * The state is recorded before delegating, so the overridable onScrollStateChanged and
     * setDataList both see the new state.
     */
    private final RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            mScrollState = newState;
            UPOptionalListFragment.this.onScrollStateChanged(recyclerView, newState);
        }
    };

    @Override
    public int getFragmentLayoutId() {
        return R.layout.optional_frg_list;
    }

    @Override
    public void initView(View parent) {
        // Must run before the headers are built, because onCreateTitleView marks the header whose
        // position equals this index.
        mSortColumnIndex = getDefaultSortColumnIndex();
        mProgressBar = parent.findViewById(R.id.upow_list_loading_progress);
        mEmptyView = parent.findViewById(R.id.optional_list_empty);

        mListView = parent.findViewById(R.id.upow_fragment_list);
        mListView.setMaskEnable(isMaskEnable());
        // The fragment acts as both the cell-building callback and the click callback.
        mListView.setItemListeners(this, this);
        //设置刷新监听
        mListView.getRefreshLayout().setRefreshListener(this);
        //插入龙虎榜
        tempIndex = showLHJG ? 1 : 0;
        // mDataList may still be null at this point.
        mListView.setData(mDataList);
        // Titles must be loaded before initOptionalTitle and initColumnTitleView read their
        // length.
        mListTitles = getListTitles();
        initOptionalTitle();
        initColumnTitleView();
        setEnablePullToRefresh(mEnablePullToRefresh);
        mLargerTextSize = getResources().getDimensionPixelSize(R.dimen.upow_margin_72);
        mSmallerTextSize = getResources().getDimensionPixelSize(R.dimen.upow_margin_48);
        mMiddleTextSize = getResources().getDimensionPixelSize(R.dimen.upow_margin_60);
        // Removing first keeps the listener from being added twice if initView runs again on the
        // same list view.
        mListView.getListView().removeOnScrollListener(mScrollListener);
        mListView.getListView().addOnScrollListener(mScrollListener);
    }

    /**
     * 获取自选列表
     */
    private void initOptionalTitle() {
        String extraTitle = OptionalDataUtils.getExtraTitle(getContext());
        // The default tag list is rebuilt when nothing is saved, or when the saved count differs
        // from mListTitles.length - 2. The defaults cover titles from index 2 onward and are all
        // checked.
        if (TextUtils.isEmpty(extraTitle) || isTitleChange(extraTitle)) {
            mTitleDataList = new ArrayList<>();
            //默认添加 mListTitles.length - 2
            if (mListTitles.length > 0) {
                for (int i = 2; i < mListTitles.length; i++) {
                    OptionalTag tag = new OptionalTag();
                    tag.tag = mListTitles[i];
                    tag.enabled = true;
                    // order keeps the title's index; initColumnTitleView uses it as the header tag
                    // and as the sort column.
                    tag.order = i;
                    mTitleDataList.add(tag);
                }
                OptionalDataUtils.setExtraTitle(getContext(), OptionalDataUtils.serializeOptionalTags(mTitleDataList));
            }
        } else {
            // Saved tags are used as they are, including their order and enabled flags.
            mTitleDataList = OptionalDataUtils.parseOptionalTags(getContext(), extraTitle);
        }
    }

    /**
     * 比较列表长尺是否改变
     */
    private boolean isTitleChange(String extraTitle) {
        List<OptionalTag> optionalTags = OptionalDataUtils.parseOptionalTags(getContext(), extraTitle);
        // Example: 7 titles and 5 saved tags match, so the saved list is kept; 4 saved tags would
        // trigger a rebuild.
        return mListTitles.length - 2 != optionalTags.size();
    }

    public abstract String[] getListTitles();

    public abstract ViewGroup.LayoutParams getTitleLayoutParams(int column);

    /**
     * Positions 0 to tempIndex+1 take their text and tag from mListTitles directly. Later
     * positions read text, order and enabled from mTitleDataList at i-2-tempIndex. Example with
     * tempIndex 0: header 3 reads tag 1.
     */
    public void initColumnTitleView() {
        ViewGroup.LayoutParams[] columnLps = new ViewGroup.LayoutParams[mListTitles.length];
        mTitleViews = new View[mListTitles.length];
        // Only reassigned for positions read from mTitleDataList, so it otherwise keeps its last
        // value.
        boolean isChecked = true;
        for (int i = 0; i < mListTitles.length; i++) {
            View headerView;
            int index = i;
            String headerText = mListTitles[i];
            if (i > tempIndex + 1) {
                int j = i - 2 - tempIndex;
                headerText = mTitleDataList.get(j).tag;
                index = mTitleDataList.get(j).order;
                isChecked = mTitleDataList.get(j).enabled;
                headerView = onCreateTitleView(index, headerText);
            } else {
                headerView = onCreateTitleView(i, headerText);
            }
            // The click listener reads this tag back as the column index to sort by.
            headerView.setTag(index);
            if (!isChecked) headerView.setVisibility(View.GONE);
            // Position 0 gets no click listener, so the first column cannot be sorted by clicking.
            if (i > 0) headerView.setOnClickListener(mTitleOnClickListener);
            columnLps[i] = getTitleLayoutParams(i);
            mTitleViews[i] = headerView;
        }
        mListView.setColumns(mTitleViews, columnLps, 1);
    }

    /**
     * Position 0 is left-aligned with no drawable, and the custom-column title gets its own
     * padding and color. The current sort column shows the drawable for mSortType, and columns
     * with sorting disabled lose any drawable.
     */
    public View onCreateTitleView(int position, String headerText) {
        TextView headerView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.optional_view_title_column, null);
        headerView.setText(headerText);
        if (position == 0) {
            headerView.setPadding(getResources().getDimensionPixelSize(R.dimen.upow_margin_24), 0, 0, 0);
            headerView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            headerView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        if (TextUtils.equals(getString(R.string.upow_custom_column), headerText) && getContext() != null) {
            headerView.setPadding(getResources().getDimensionPixelSize(R.dimen.upow_margin_24), 0, 0, 0);
            headerView.setGravity(Gravity.CENTER_VERTICAL);
            headerView.setTextColor(ContextCompat.getColor(getContext(), R.color.upow_title_color_808394));
        }
        if (position == mSortColumnIndex && enableSort(position)) {
            // Remembered so the next click on another header can reset this arrow.
            mSortColumnView = headerView;
            headerView.setCompoundDrawablesWithIntrinsicBounds(null, null, getSortDrawable(mSortType), null);
        }
        if (!enableSort(position)) {
            headerView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        return headerView;
    }

    /**
     * getSortDrawable(0) is used to return a header to the neutral arrow.
     */
    public Drawable getSortDrawable(int sortType) {
        if (sortType == 2) {
            return ContextCompat.getDrawable(getContext(), R.drawable.upow_down_sort_bg);
        } else if (sortType == 1) {
            return ContextCompat.getDrawable(getContext(), R.drawable.upow_up_sort_bg);
        } else {
            return ContextCompat.getDrawable(getContext(), R.drawable.upow_default_sort_bg);
        }
    }

    @Override
    public View onCreateFixedView(Context context, ViewGroup root) {
        // Passing root with false lets the layout resolve its params without attaching; they are
        // then replaced by the column 0 params.
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.upow_fixed_type_table_title, root, false);
        headerView.setLayoutParams(getTitleLayoutParams(0));
        return headerView;
    }

    @Override
    public void onBindFixedView(View fixedTitleView, T data, int position) {
        // A null item leaves the fixed cell as it was.
        if (data != null) {
            TextView topTextView = fixedTitleView.findViewById(R.id.optional_top_one);
            TextView middleTextView = fixedTitleView.findViewById(R.id.optional_middle_text);
            TextView bottomTextView = fixedTitleView.findViewById(R.id.optional_label);
            updateFixedView(topTextView, middleTextView, bottomTextView, data);
        }
    }

    public abstract void updateFixedView(TextView topTextView, TextView middleTextView, TextView bottomTextView, T data);

    /**
     * Builds one cell per column from 1 onward, each tagged with its title string so
     * onBindOtherView can find it with findViewWithTag.
     */
    @Override
    public View onCreateOtherView(Context context) {
        final LinearLayout itemView = new LinearLayout(context);
        itemView.setOrientation(LinearLayout.HORIZONTAL);
        itemView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        for (int i = 1; i < mListTitles.length; i++) {
            View item = onCreateView(context, itemView, i);
            item.setTag(mListTitles[i]);
            itemView.addView(item, getTitleLayoutParams(i));
        }
        return itemView;
    }

    /**
     * Overridable so a column can use its own cell layout; index is the position in mListTitles.
     */
    public View onCreateView(Context context, ViewGroup parent, int index){
        return LayoutInflater.from(context).inflate(R.layout.upow_item_table_normal_view, parent, false);
    }

    @Override
    public void onBindOtherView(View otherView, T data, int position) {
        if (data != null) {
            for (int i = 1; i < mListTitles.length; i++) {
                View view = otherView.findViewWithTag(mListTitles[i]);
                // The index i passed here matches the title index used when the cell was created.
                updateView(view, i, data);
            }
        }
    }

    @Override
    public View onCreateExpandView(Context context, ViewGroup root) {
        // Null means rows have no expand view, and isExpandDataChanged reports no change.
        return null;
    }

    @Override
    public boolean isExpandDataChanged(T oldData, T newData) {
        return false;
    }

    @Override
    public abstract boolean isNeedRiseFallFloatView();

    @Override
    public abstract void onBindRiseFallFloatView(View floatView, T data, int position);

    /**
     * Empty by default; subclasses receive the item list and the clicked index.
     */
    public void startStockActivity(ArrayList<Session2> dataList, int index) {

    }

    @Override
    public void onItemClick(List<T> data, int position) {
        // position indexes mMarketDataList, which sortMarketData builds in the same order as the
        // sorted data list.
        startStockActivity(mMarketDataList, position);
    }

    @Override
    public void onItemLongClick(View view, List<T> data, int position) {
    }

    public boolean isMaskEnable() {
        return true;
    }

    protected List<T> getDataList() {
        return mDataList;
    }

    /**
     * Column 2 is the third title, the first one covered by the default tag list.
     */
    public int getDefaultSortColumnIndex() {
        return 2;
    }

    /**
     * 点击title是否排序
     */
    public boolean enableSort(int column) {
        return true;
    }

    public abstract void updateView(View itemView, int column, T data);

    public abstract void sortData(List<T> dataList, int sortColumnIndex, int sortType);

    @Override
    public void stopRefreshData() {
    }

    public boolean sortDataByRefreshData() {
        return false;
    }

    /**
     * Returns 1 only when the same column is clicked again while at 2; otherwise 2. Example: a new
     * column gives 2, a second click gives 1, a third click gives 2.
     */
    protected int sortType(int currenType, int clickType, int sort) {
        return (currenType == clickType && sort == 2) ? 1 : 2;
    }

    /**
     * Replays data held back during a scroll, using the latest mDataList.
     */
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE && mShouldLayout) {
            setDataList(mDataList);
        }
    }

    public void onSortDataChanged() {

    }

    public void setDataList(List<T> dataList) {
        setDataList(dataList, true);
    }

    /**
     * isOk false marks a failed load: current data is kept and the error view shows only when
     * nothing is loaded. Both paths stop the refresh indicator, except when the fragment is not
     * added or layout is deferred.
     */
    public void setDataList(List<T> dataList, boolean isOk) {
        if (!isAdded()) {
            return;
        }
        if (isOk) {
            mDataList = dataList;
            // Returns before touching any view, so the refresh indicator keeps running until the
            // deferred layout happens.
            if (mScrollState != RecyclerView.SCROLL_STATE_IDLE) {
                mShouldLayout = true;
                return;
            }
            mShouldLayout = false;
            // Reset first, so an empty result leaves no stale click list.
            mMarketDataList = null;
            if (dataList == null || dataList.isEmpty()) {
                showEmptyView();
            } else {
                // When the sort is done by refreshing, the incoming order is kept.
                if (!sortDataByRefreshData()) {
                    sortData(dataList, mSortColumnIndex, mSortType);
                }
                sortMarketData(dataList);
                showRecycleView();
            }
            // Called for empty data too, so old rows are cleared.
            mListView.setData(dataList);
        } else {
            if (mDataList == null || mDataList.size() == 0) {
                showErrorView();
            }
        }
        mListView.getRefreshLayout().stop();
    }

    protected void showRecycleView() {
        if (!isAdded()) {
            return;
        }
        mEmptyView.setVisibility(View.GONE);
        mListView.setVisibility(View.VISIBLE);
        mListView.setTitleViewVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.GONE);
    }

    protected void showEmptyView(String msg) {
        if (!isAdded()) {
            return;
        }
        // The list view stays visible while only its title row is hidden.
        mListView.setVisibility(View.VISIBLE);
        mEmptyView.setVisibility(View.VISIBLE);
        mEmptyView.showTypeTitle(UPEmptyView.UPEmptyType.UPEmptyTypeData, msg);
        mListView.setTitleViewVisibility(View.GONE);
        mProgressBar.setVisibility(View.GONE);

    }

    protected void showEmptyView() {
        showEmptyView(null);
    }

    protected void showErrorView() {
        if (!isAdded()) {
            return;
        }
        mEmptyView.setVisibility(View.VISIBLE);
        // Retry shows the progress bar, then refreshes with argument 0.
        mEmptyView.showTypeAction(UPEmptyView.UPEmptyType.UPEmptyTypeNetwork, null, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLoadingView();
                startRefreshData(0);
            }
        });
        mListView.setVisibility(View.VISIBLE);
        mListView.setTitleViewVisibility(View.GONE);
        mProgressBar.setVisibility(View.GONE);
    }

    protected void showLoadingView() {
        if (!isAdded()) {
            return;
        }
        mEmptyView.setVisibility(View.GONE);
        mListView.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.VISIBLE);
    }

    /**
     * 是否可以下拉刷新
     */
    public void setEnablePullToRefresh(boolean enable) {
        mEnablePullToRefresh = enable;
        if (mListView != null) {
            mListView.getRefreshLayout().setRefreshEnabled(enable);
        }
    }

    protected void updateStockTag(TextView stockTag, int[] tags) {
        String tagStr = ChangeFormatUtil.getTagText(getContext(), tags);
        // An empty tag text hides the label instead of showing a blank one.
        if (TextUtils.isEmpty(tagStr)) {
            stockTag.setVisibility(View.GONE);
        } else {
            stockTag.setVisibility(View.VISIBLE);
            stockTag.setText(tagStr);
            stockTag.setTextColor(ChangeFormatUtil.getTagColor(getContext(), tags));
            stockTag.setBackgroundResource(ChangeFormatUtil.getTagBackground(tags));
        }
    }

    /**
     * Session2 items are reused directly; other types are copied into a new Session2 by
     * updateMarketData. Null or empty input leaves mMarketDataList unchanged.
     */
    protected void sortMarketData(List<T> dataList) {
        if (dataList != null && !dataList.isEmpty()) {
            mMarketDataList = new ArrayList<>(dataList.size());

            for (T data : dataList) {
                Session2 itemData;
                if (data instanceof Session2) {
                    itemData = (Session2) data;
                } else {
                    itemData = new Session2();
                    updateMarketData(data, itemData);
                }
                mMarketDataList.add(itemData);
            }
        }
    }

    /**
     * Only setCode and code are filled; items of any other type leave the new Session2 with its
     * defaults.
     */
    public void updateMarketData(T data, Session2 itemData) {
        if (data instanceof ProfileConfig) {
            ProfileConfig temp = (ProfileConfig) data;
            itemData.setCode = temp.setCode;
            itemData.code = temp.code;
        } else if (data instanceof MoneyFlowItem) {
            MoneyFlowItem temp = (MoneyFlowItem) data;
            itemData.setCode = temp.setCode;
            itemData.code = temp.code;
        } else if (data instanceof Snapshot) {
            Snapshot temp = (Snapshot) data;
            itemData.setCode = temp.count;
            itemData.code = temp.name;
        }
    }

    public View.OnClickListener mTitleOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag is the Integer set in initColumnTitleView, either the title index or the
            // saved order.
            int mIndex = (int) v.getTag();
            if (!enableSort(mIndex)) return;
            TextView sortColumnView = mSortColumnView;
            TextView sortView = (TextView) v;
            int sortColumnIndex = mSortColumnIndex;

            // Computed from the old column before mSortColumnIndex is overwritten, so a repeat
            // click on the same column can be detected.
            mSortType = sortType(sortColumnIndex, mIndex, mSortType);

            // The previous header returns to the neutral arrow only when the sort column changes.
            if (sortColumnIndex != mIndex && sortColumnView != null) {
                sortColumnView.setCompoundDrawablesWithIntrinsicBounds(null, null, getSortDrawable(0), null);
            }
            sortView.setCompoundDrawablesWithIntrinsicBounds(null, null, getSortDrawable(mSortType), null);
            mSortColumnView = sortView;
            mSortColumnIndex = mIndex;

            // Either asks for freshly sorted data or re-sorts the current list locally and
            // notifies subclasses.
            if (sortDataByRefreshData()) {
                startRefreshData(0);
            } else {
                setDataList(mDataList);
                onSortDataChanged();
            }
        }
    };

    /**
     * Headers are not rebuilt here; the new list takes effect at the next initColumnTitleView
     * call.
     */
    public void setTitleList(List<OptionalTag> titleList) {
        mTitleDataList = titleList;
    }

    protected void setListViewVisibility(int visibility) {
        mListView.setVisibility(visibility);
    }
}
