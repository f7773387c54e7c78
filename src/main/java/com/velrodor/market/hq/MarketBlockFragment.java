/*
 * Shows a table of blocks that is fetched by polling the quote service. The table can be sorted by
 * column and loaded by page. instance stores the block type, row count, paging flag and
 * auto-refresh flag. requestScrollData posts message 0 to a main-thread Handler, and handleMessage
 * builds the request and dispatches it. The callback hands rows to setDataList and, while
 * auto-refresh is on and the page is active, schedules the next poll. Column 0 is a fixed name
 * view. Every other column is a child view tagged with its title: column 2 holds rise/fall counts,
 * column 3 holds the leading stock, and the rest are text cells.
 */
package com.velrodor.market.hq;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrodor.common.util.ChangeFormatUtil;
import app.market.chip.StockTextUtil;
import app.res.ColorRes2;
import com.velrodor.market.MarketLayoutIds;
import com.velrodor.market.MarketViewIds;
import com.velrodor.market.PrimaryResIds;
import com.velrodor.market.SecondaryResIds;
import com.velrodor.market.list.ListCellTextBinder;
import com.velrodor.market.list.MarketListBaseFragment;
import com.velrodor.market.view.MarketRiseFallRateView;

import java.util.List;

import app.market.ChangeColors;
import app.quote.model.MarketDataResult;
import app.quote.model.Messenger;
import app.quote.model.QuoteCallback;
import app.quote.model.Session2;
import app.quote.model.StockQuoteData;
import app.market.chip.MarketDataUtils;
import app.util3.NetworkUtils;
import app.util3.ScreenUtils;

/**
 * 行情模块: 板块首页Fragment
 *
 */
public class MarketBlockFragment extends MarketListBaseFragment<Session2> implements Handler.Callback {

    /**
     * Delay in milliseconds between the end of one response and the next poll.
     */
    public static final int INTERVAL_REFRESH = 3 * 1000;

    /**
     * Defaults to 30 rows, paged loading and auto-refresh.
     */
    public static MarketBlockFragment instance(int type) {
        return instance(type, 30, true, true);
    }

    /**
     * Message 0 is the only request trigger. Callers remove it before sending, so at most one
     * request is pending.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper(), this);
    private int mBusiness;
    private int mRequestNumber;
    private boolean sIsToastNetError;
    private boolean mAutoRefresh;

    /**
     * Sortable columns; getSortColumn maps 4, 5 and 6 to their own server fields and 1 to the
     * default field.
     */
    @Override
    public boolean enableSort(int sortColumn) {
        return sortColumn == 1
                || sortColumn == 4
                || sortColumn == 5
                || sortColumn == 6;
    }

    @Override
    public int getDefaultSortColumnIndex() {
        return 1;
    }

    @Override
    public String[] getListTitles() {
        return getResources().getStringArray(PrimaryResIds.marketBlockListTitles);
    }

    /**
     * Each column takes a share of the screen width out of 14.5 units: 4 units for columns 0, 2, 5
     * and 6, and 3.5 for the rest. On a 1080 px screen, column 0 gets 1080 × 4 / 14.5 ≈ 297 px and
     * column 1 about 260 px.
     */
    @Override
    public ViewGroup.LayoutParams getTitleLayoutParams(int index) {
        float percent = 0;
        if(index == 0 ){
            percent =4.f/14.5f;
        }else if(index == 1){
            percent = 3.5f/14.5f;
        }else if(index == 2 || index == 5 || index == 6){
            percent = 4.f/14.5f;
        }else {
            percent = 3.5f/14.5f;
        }
        return new ViewGroup.LayoutParams((int) (ScreenUtils.getScreenWidth(getContext()) * percent), ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 0) {
            StockQuoteData param = new StockQuoteData(0, null);
            param.setCode(mBusiness);
            param.setLevel(getSortColumn(mSortColumnIndex));
            param.setMode(mSortType);
            // Without paging, every poll fetches from row 0.
            param.setStartNo(mLoadByPage ? mFromPosition : 0);
            param.setWantNum(mRequestNumber);
            sIsToastNetError = false;
            Messenger.dispatchType4(getContext(), param, new QuoteCallback() {
                @Override
                public void onResult(MarketDataResult r) {
                    // An inactive page cancels any queued poll but still applies this result if
                    // the fragment is attached.
                    if (!mIsActiveState) {
                        stopRefreshData();
                    }
                    // Stops before touching the context or views once the fragment is detached.
                    if (!isAdded()) {
                        return;
                    }
                    if (!sIsToastNetError && !r.isDefaultMode() && !NetworkUtils.isNetworkAvailable(getContext())) {
                        sIsToastNetError = true;
                    }
                    // getTotalNum caps the reported total at the request size when not paging.
                    setDataList(r.getBoardList(), mFromPosition, getTotalNum(r.getTotalCount()), r.isDefaultMode());

                    // The next poll is scheduled only after a reply arrives, so requests never
                    // overlap and the 3 s delay counts from the reply.
                    if (!mAutoRefresh) {
                        stopRefreshData();
                    } else if (mIsActiveState) {
                        mHandler.removeMessages(0);
                        mHandler.sendEmptyMessageDelayed(0, INTERVAL_REFRESH);
                    }
                }
            });
        }
        return true;
    }

    @Override
    public View onCreateFixedView(Context context, ViewGroup parent) {
        View fixedView = LayoutInflater.from(getContext()).inflate(MarketLayoutIds.blockListFixedItem, parent, false);
        fixedView.setLayoutParams(getTitleLayoutParams(0));
        return fixedView;
    }

    @Override
    public View onCreateOtherView(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        int count = mListTitles.length;
        // Starts at 1 because column 0 is the fixed view. Each child is tagged with its title
        // string, which onBindOtherView uses with findViewWithTag, so the titles must be distinct.
        for (int i = 1; i < count; i++) {
            View view;
            if (i == 2) {
                view = LayoutInflater.from(context).inflate(MarketLayoutIds.blockListRiseFallItem, layout, false);
            } else if (i == 3) {
                view = LayoutInflater.from(context).inflate(MarketLayoutIds.blockListLeaderItem, layout, false);
            } else {
                view = LayoutInflater.from(context).inflate(MarketLayoutIds.blockListTextItem, layout, false);
            }

            view.setTag(mListTitles[i]);
            layout.addView(view, getTitleLayoutParams(i));
        }
        return layout;
    }

    @Override
    public void onBindFixedView(View view, Session2 data, int position) {
        TextView nameView = (TextView) view.findViewById(MarketViewIds.nameText);
        updateFixedView(nameView, null, null, data);
    }
    @Override
    public void onBindOtherView(View view, Session2 data, int position) {
        int count = mListTitles.length;
        // Here level is the column index, matching the children built in onCreateOtherView.
        for (int level = 1; level < count; level++) {
            if(level == 2){
                // With null data, the rise/fall view keeps whatever counts it showed before,
                // unlike the other columns, which switch to "--".
                if(data!=null){
                    MarketRiseFallRateView riseFallRateView = (MarketRiseFallRateView) view.findViewWithTag(mListTitles[level]).findViewById(MarketViewIds.riseFallRateView);
                    riseFallRateView.setCounts(data.riseCount,data.equalCount,data.fallCount);
                }
            }else if(level == 3){
                View viewWithTag = view.findViewWithTag(mListTitles[level]);
                TextView tvValue = (TextView) viewWithTag.findViewById(MarketViewIds.leaderNameText);
                TextView luzhuText = (TextView) viewWithTag.findViewById(MarketViewIds.leaderChangeText);
                if (data == null) {
                    tvValue.setText("--");
                    luzhuText.setText("--");
                    luzhuText.setTextColor(getResources().getColor(ColorRes2.emptyChangeTextColor));
                } else {
                    updateView(tvValue,luzhuText,level,data);
                }
            }else {
                TextView tvChange = (TextView) view.findViewWithTag(mListTitles[level]);
                if (data == null) {
                    tvChange.setText("--");
                    tvChange.setTextColor(getResources().getColor(ColorRes2.emptyTextColor));
                } else {
                    updateView(tvChange,level,data);
                }
            }
        }
    }

    /**
     * Left empty because the server sorts the rows; the chosen column and mode travel in the
     * request.
     */
    @Override
    public void sortData(List<Session2> list, int column, int type) {

    }
    /**
     * 不分页加载时, 总数不超过请求条数
     */
    private int getTotalNum(int total) {
        // For example, a total of 120 with 30 requested reports 30 without paging and 120 with
        // paging.
        return mLoadByPage ? total : Math.min(total, mRequestNumber);
    }

    /**
     * Sets the fields directly on the new instance rather than through an argument bundle.
     */
    public static MarketBlockFragment instance(int type, int requestNumber, boolean loadByPage, boolean autoRefresh) {
        MarketBlockFragment fragment = new MarketBlockFragment();
        fragment.mBusiness = type;
        fragment.mRequestNumber = requestNumber;
        fragment.mLoadByPage = loadByPage;
        fragment.mAutoRefresh = autoRefresh;

        return fragment;
    }

    @Override
    public void requestScrollData(int fromPosition) {
        super.requestScrollData(fromPosition);

        // Removing before sending replaces any delayed poll with an immediate one.
        mHandler.removeMessages(0);
        mHandler.sendEmptyMessage(0);
    }

    @Override
    public void startRefreshData(int type) {
        // The type argument is ignored; polling restarts from the current mFromPosition.
        stopRefreshData();

        requestScrollData(mFromPosition);
    }

    @Override
    public void stopRefreshData() {
        if (mHandler != null) {
            mHandler.removeMessages(0);
        }
    }

    /**
     * Maps a column index to the sort field sent to the server. Columns 0 to 3 and any unknown
     * index use field 1.
     */
    private int getSortColumn(int index) {
        int column;
        switch (index) {
            case 4:
                column = 8;
                break;
            case 5:
                column = 37;
                break;
            case 6:
                column = 40;
                break;
            case 0:
            case 1:
            case 2:
            case 3:
            default:
                column = 1;
                break;
        }
        return column;
    }
    /**
     * Shrinks the font as the name's byte width grows: byte width 5 subtracts dpToPx(2), 7
     * subtracts dpToPx(6), and more than 8 subtracts dpToPx(9). The result never drops below 14
     * px. For example, a 48 px default with a byte width of 7 at a density of 3 gives 48 − 18 = 30
     * px.
     */
    private float getFixedTextSize(float defaultTextSize, int byteWidth) {
        float fixedTextSize = 0;
        int percent = 0;
        if (byteWidth > 8) {
            percent = 9;
        } else if (byteWidth == 8) {
            percent = 8;
        } else if (byteWidth == 7) {
            percent = 6;
        } else if (byteWidth == 6) {
            percent = 4;
        } else if (byteWidth == 5) {
            percent = 2;
        } else {
            percent = 0;
        }
        fixedTextSize = Math.max(14, defaultTextSize - ScreenUtils.dpToPx(percent));
        return fixedTextSize;
    }
    @Override
    public void updateFixedView(TextView nameView, TextView codeView, TextView extraView, Session2 data) {
        if (data == null) {
            nameView.setText("--");
        } else {
            nameView.setText(ChangeColors.orDash(data.name));
            float textSize = getResources().getDimension(SecondaryResIds.marketBlockNameTextSize);
            float fixedTextSize = getFixedTextSize(textSize, MarketDataUtils.getByteWidth(data.name));
            // The size is in pixels because getDimension already returns pixels.
            nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fixedTextSize);
        }
    }
    /**
     * Handles only column 3, filling the leader's name and its signed change percent. The change
     * is colored by the sign of leadChangeValue.
     */
    private void updateView(TextView tvValue, TextView luzhuText, int level, Session2 data) {
        if (level == 3) {
            tvValue.setText(TextUtils.isEmpty(data.leadName) ? "--" : data.leadName);
            String luzhuString = StockTextUtil.formatSignedPercentOrDash(data.leadChangeRatio, data.leadChangeValue, data.leadPrice);
            luzhuText.setText(luzhuString);
            luzhuText.setTextColor(ChangeColors.colorFor(getContext(), data.leadChangeValue));
        }
    }

    /**
     * Expects non-null data and a TextView; onBindOtherView checks for null before calling.
     */
    @Override
    public void updateView(View view, int level, Session2 data) {
        Context context = getContext();
        TextView changeView = (TextView) view;
        double n1 = 0d;
        switch (level) {
            case 1:
                n1 = data.changeRatio;
                ListCellTextBinder.setChangeTextAndColor(context,changeView, n1, data.change, data.change);
                break;
            case 4:
                n1 = data.riseSpeed;
                ListCellTextBinder.setGradeAndColor(context,changeView, n1,data.riseSpeed);
                break;
            case 5:
                // A missing details2 shows as a change of 0.
                n1 = data.details2 == null ? 0 : data.details2.change5Day;
                // The same value is passed as the text and both color inputs, so the number's own
                // sign picks the color.
                ListCellTextBinder.setChangeRatioText(context, changeView, n1, n1, n1);
                break;
            case 6:
                n1 = data.details2 == null ? 0 : data.details2.changeMonth;
                ListCellTextBinder.setChangeTextAndColor(context, changeView, n1, n1, n1);
                break;
            default:
                break;
        }
    }


}
