/*
 * Shows a list of paired quotes, where each Measurement holds a first side, a second side and a
 * ratio. The fixed column comes from the first side, followed by two price-and-change columns and
 * a ratio column. startRefreshData calls requestScrollData, which registers a request with a
 * UPMarketMonitorAgent keyed by mListType; each callback result goes to setDataList, with the
 * total capped unless paging is on. Row order comes from the request, which carries sort column 7
 * and mSortType, so sortData leaves the list as received. stopRefreshData removes the monitored
 * item; the callback calls it once the fragment is inactive, or after a result when auto refresh
 * is off.
 */
package com.velrodor.market.list;

import app.quote.api.BaseConfig;
import app.quote.api.Measurement;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.market.chip.MarketNavigator;
import app.quote.model.MarketDataResult;
import app.quote.model.QuoteCallback;
import app.quote.model.Session2;
import app.quote.model.StockQuoteData;
import app.util3.NetworkUtils;
import app.util3.ScreenUtils;

import com.velrodor.common.util.ChangeFormatUtil;
import app.market.chip.StockTextUtil;
import com.velrodor.common.util.UPToastUtil;
import app.res.ColorRes2;
import com.velrodor.market.MarketLayoutIds;
import com.velrodor.market.MarketStringRes;
import com.velrodor.market.MarketViewIds;
import com.velrodor.market.PrimaryResIds;
import com.velrodor.market.SecondaryResIds;
import com.velrodor.sdk.market.UPMarketMonitorAgent;

import java.util.ArrayList;
import java.util.List;

import theme.ThemeColorRes;

/**
 * AH股列表页面的Fragment类
 *
 */
public class MarketListAHDetailFragment extends MarketListBaseFragment<Measurement> {
    private static int AH_REQUEST_NUMBER;
    /**
     * Reset before each request, so the network error toast appears at most once per request
     * however many results arrive.
     */
    private boolean sIsToastNetError;
    private int mRequestNumber;
    /**
     * Created on the first request and reused afterwards; stopRefreshData removes only the
     * mListType item from it.
     */
    private UPMarketMonitorAgent mMonitor;
    private int mListType;

    private boolean mAutoRefresh;


    @Override
    public boolean enableSort(int index) {
        // Only the ratio column can be sorted, and the order itself comes from the request.
        return index == 3;
    }

    @Override
    public String[] getListTitles() {
        return getResources().getStringArray(PrimaryResIds.ahDetailListTitles);
    }

    @Override
    public int getDefaultSortColumnIndex() {
        return 3;
    }

    @Override
    public ViewGroup.LayoutParams getTitleLayoutParams(int index) {
        // Weights are 5.0 for column 0, 3.0 for columns 1 and 2, 4.1 for column 3, and 4.0
        // otherwise. The width is the screen width times the weight over 14.5, so column 0 on a
        // 1080 px screen is (int)(1080 * 5.0 / 14.5) = 372 px. Columns 0 to 3 sum to 15.1, a
        // little more than one screen width.
        float ratio;
        switch (index) {
            case 0: {
                ratio = 5.0f;
                break;
            }
            case 1:
            case 2: {
                ratio = 3.0f;
                break;
            }
            case 3: {
                ratio = 4.1f;
                break;
            }
            default: {
                ratio = 4.0f;
                break;
            }
        }

        final float total = 14.5f;
        return new ViewGroup.LayoutParams((int) (ScreenUtils.getScreenWidth(getContext()) * (ratio / total)), ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public static MarketListAHDetailFragment instance(int type) {
        // Uses the shared AH_REQUEST_NUMBER as the row count, with paging off and auto refresh on.
        return instance(type, AH_REQUEST_NUMBER, false, true);
    }

    public static MarketListAHDetailFragment instance(int listType, int pageCount, boolean loadByPage, boolean autoRefresh) {
        MarketListAHDetailFragment fragment = new MarketListAHDetailFragment();
        // requestScrollData and its callback read all four values set here.
        fragment.mListType = listType;
        fragment.mRequestNumber = pageCount;
        fragment.mLoadByPage = loadByPage;
        fragment.mAutoRefresh = autoRefresh;
        return fragment;
    }

    @Override
    public View onCreateOtherView(Context context) {
        LinearLayout container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        container.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

        View child;
        // Column 0 is the fixed name column, so cells start at index 1. Columns 1 and 2 get
        // two-line cells and the rest get one-line cells. Each cell is tagged with its title so
        // onBindOtherView can find it again; two equal titles would make findViewWithTag return
        // only the first of them.
        int count = mListTitles.length;
        for (int index = 1; index < count; index++) {
            if (index < 3) {
                child = LayoutInflater.from(context).inflate(MarketLayoutIds.doubleLineCell, container, false);
            } else {
                child = LayoutInflater.from(context).inflate(MarketLayoutIds.singleLineCell, container, false);
            }
            child.setTag(mListTitles[index]);
            container.addView(child, getTitleLayoutParams(index));
        }
        return container;
    }

    @Override
    public void onBindOtherView(View child, Measurement block, int position) {
        int count = mListTitles.length;
        for (int index = 1; index < count; index++) {
            TextView tv;
            if (index < 3) {
                View titleChild = child.findViewWithTag(mListTitles[index]);

                tv = (TextView) titleChild.findViewById(MarketViewIds.cellTopText);
                TextView tv2 = (TextView) titleChild.findViewById(MarketViewIds.cellBottomText);
                // A null row shows -- in the placeholder color on both lines.
                if (block == null) {
                    tv.setText("--");
                    tv.setTextColor(getResources().getColor(ColorRes2.placeholderText));
                    tv2.setText("--");
                    tv2.setTextColor(getResources().getColor(ColorRes2.placeholderText));
                } else {
                    updateView(tv, tv2, index, block);
                }
            } else {
                tv = (TextView) child.findViewWithTag(mListTitles[index]);
                if (block == null) {
                    tv.setText("--");
                    tv.setTextColor(getResources().getColor(ColorRes2.placeholderText));
                } else {
                    updateView(tv, index, block);
                }
            }
        }

    }

    /**
     * Column 1 shows the second side and column 2 the first side. The binder calls set text and
     * colors first, and then the colors on both lines are replaced by the sign in the formatted
     * change. Text containing + uses rise, text containing - uses fall, and anything else uses
     * flat.
     */
    private void updateView(TextView mLatest, TextView mArea, int index, Measurement block) {
        Context context = getContext();
        switch (index) {
            case 1: {
                ListCellTextBinder.setPriceAndColor(context, mLatest, block.second.start, 3, block.second.duration);
                ListCellTextBinder.setChangeTextAndColor(context, mArea, block.second.end, block.second.duration, block.second.duration);

                String change = StockTextUtil.formatSignedPercent(block.second.end, block.second.duration);
                if (change.contains("+")) {
                    mLatest.setTextColor(ContextCompat.getColor(context, ThemeColorRes.rise));
                    mArea.setTextColor(ContextCompat.getColor(context, ThemeColorRes.rise));
                } else if (change.contains("-")) {
                    mLatest.setTextColor(ContextCompat.getColor(context, ThemeColorRes.fall));
                    mArea.setTextColor(ContextCompat.getColor(context, ThemeColorRes.fall));
                } else {
                    mLatest.setTextColor(ContextCompat.getColor(context, ThemeColorRes.flat));
                    mArea.setTextColor(ContextCompat.getColor(context, ThemeColorRes.flat));
                }
                break;
            }
            case 2: {
                // Same steps as column 1, applied to the first side.
                ListCellTextBinder.setPriceAndColor(context, mLatest, block.first.start, 3, block.first.duration);
                ListCellTextBinder.setChangeTextAndColor(context, mArea, block.first.end, block.first.duration, block.first.duration);
                String change = StockTextUtil.formatSignedPercent(block.first.end, block.first.duration);
                if (change.contains("+")) {
                    mLatest.setTextColor(ContextCompat.getColor(context, ThemeColorRes.rise));
                    mArea.setTextColor(ContextCompat.getColor(context, ThemeColorRes.rise));
                } else if (change.contains("-")) {
                    mLatest.setTextColor(ContextCompat.getColor(context, ThemeColorRes.fall));
                    mArea.setTextColor(ContextCompat.getColor(context, ThemeColorRes.fall));
                } else {
                    mLatest.setTextColor(ContextCompat.getColor(context, ThemeColorRes.flat));
                    mArea.setTextColor(ContextCompat.getColor(context, ThemeColorRes.flat));
                }
                break;
            }
        }
    }

    @Override
    public void updateView(View child, int index, Measurement data) {
        // Only column 3 gets content here, the ratio with its color; cells at higher indexes keep
        // what they had when inflated.
        if (index == 3) {
            ListCellTextBinder.setRatioAndColor(getContext(), (TextView) child, data.ratio, true);
        }
    }

    @Override
    public void updateFixedView(TextView nameView, TextView codeView, TextView tagView, Measurement data) {
        // A null row shows -- for the name and code and hides the tag.
        if (null == data) {
            nameView.setText("--");
            codeView.setText("--");
            tagView.setVisibility(View.GONE);
        } else {
            String name = "--";
            if (!TextUtils.isEmpty(data.first.unit)) {
                // All spaces are removed, so a name with spaces is shown and measured joined
                // together.
                name = data.first.unit.trim().replace(" ", "");

                // Measured with a new Paint rather than nameView's own, so the width reflects that
                // Paint's default text size, not the view's.
                float w = new Paint().measureText(name);
                float tvWidth = getContext().getResources().getDimension(SecondaryResIds.nameMediumWidth);
                float threshold = getContext().getResources().getDimension(SecondaryResIds.nameLongWidth);

                // The long threshold is checked first, so a name wider than it gets the small size
                // even though it also exceeds the medium width. Otherwise the name gets the medium
                // size, or else the normal size. An empty unit leaves the text size unchanged and
                // shows --.
                if (w > threshold) {
                    nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(SecondaryResIds.nameSmallTextSize));
                }
                else if (w > tvWidth) {
                    nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(SecondaryResIds.nameMediumTextSize));
                }
                else {
                    nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(SecondaryResIds.nameNormalTextSize));
                }
            }
            nameView.setText(name);
            codeView.setText(data.first.label);
        }
    }

    /**
     * Builds the navigation list from every non-null row, and moves index back by the null rows
     * that come before it.
     */
    @Override
    public void onItemClick(List<Measurement> list, int index) {
        if (list != null && index < list.size()) {
            ArrayList<Session2> configList = new ArrayList<>();
            int position = index;
            for (int i = 0; i < index; i++) {
                // For rows [A, null, B] and index 2, one null comes before the index, so position
                // becomes 1 and points at B in the list [A, B].
                if (list.get(i) == null) position--;
            }
            for (Measurement block : list) {
                Session2 config = new Session2();
                if (null != block) {
                    config.setCode = block.first.id;
                    config.code = block.first.label;
                    configList.add(config);
                }
            }

            MarketNavigator.openStockList(getContext(), configList, position);
        }

    }

    private int getSortColumn() {
        // Fixed value sent as the request level.
        return 7;
    }

    @Override
    public void sortData(List<Measurement> list, int sortType, int sortMode) {
        // do nothing
    }

    private int getTotalNum(int totalNum) {
        // Without paging, the total is capped at the requested count: a total of 120 with 50
        // requested gives 50. With paging, 120 is kept.
        return !mLoadByPage ? Math.min(totalNum, mRequestNumber) : totalNum;
    }

    @Override
    public void startRefreshData(int timerE) {
        // Reloads from mFromPosition, the start position held by the base class.
        requestScrollData(mFromPosition);
    }

    @Override
    public void stopRefreshData() {
        if (mMonitor != null) {
            mMonitor.removeItem(mListType);
        }
    }

    @Override
    public void requestScrollData(int pageNo) {
        super.requestScrollData(pageNo);
        if (mMonitor == null) {
            mMonitor = new UPMarketMonitorAgent(getContext());
        }

        StockQuoteData stockQuoteData = new StockQuoteData(2, "");
        stockQuoteData.setLevel(getSortColumn());
        stockQuoteData.setMode(mSortType);
        // Without paging, every request starts at 0 and asks for mRequestNumber rows, so one
        // request fills the whole list.
        stockQuoteData.setStartNo(!mLoadByPage ? 0 : pageNo);
        stockQuoteData.setWantNum(mRequestNumber);
        stockQuoteData.setFlagBool(true);

        sIsToastNetError = false;

        mMonitor.fetchCode21(mListType, stockQuoteData, new QuoteCallback() {
            @Override
            public void onResult(MarketDataResult result) {
                // A result that arrives after the fragment went inactive unregisters the request
                // and is dropped. A result that arrives while the fragment is detached is dropped,
                // but the request stays registered.
                if (!mIsActiveState) {
                    stopRefreshData();
                    return;
                }

                if (!isAdded()) {
                    return;
                }

                // Toasts only for a non-default-mode result when no network is available, and only
                // once until the next request resets the flag.
                if (!sIsToastNetError && (!result.isDefaultMode() && !NetworkUtils.isNetworkAvailable(getContext()))) {
                    UPToastUtil.show(getContext(), MarketStringRes.networkError);
                    sIsToastNetError = true;
                }

                setDataList(result.getAccountList(), mFromPosition, getTotalNum(result.getTotalCount()), result.isDefaultMode());

                // With auto refresh off, the monitor item is removed after the first delivered
                // result.
                if (!mAutoRefresh) stopRefreshData();
            }
        });
    }
}
