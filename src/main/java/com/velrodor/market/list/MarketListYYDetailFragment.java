/*
 * Shows a detail list for one set code and keeps it fresh by polling through a main-thread
 * Handler. requestScrollData cancels pending work and posts message 0; handleMessage sends a
 * dispatchType56 request for the current page, feeds the tick list to setDataList and, with auto
 * refresh on, posts message 0 again after INTERVAL_REFRESH ms, so each reply schedules the next
 * request. mRequestGeneration is copied per request and raised by stopRefreshData, so only the
 * newest request may schedule a follow-up. Rows are sorted locally by sortData, and a tap opens a
 * stock list built from all rows.
 */
package com.velrodor.market.list;

import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.market.chip.MarketNavigator;
import app.quote.api.BaseConfig;
import app.quote.api.Layout2;
import app.quote.model.MarketDataResult;
import app.quote.model.Messenger;
import app.quote.model.QuoteCallback;
import app.quote.model.Session2;
import app.quote.model.StockQuoteData;
import app.util3.DoubleUtils;
import app.util3.NetworkUtils;
import app.util3.NumberFormatter;
import app.util3.ScreenUtils;

import com.velrodor.common.util.UPToastUtil;
import com.velrodor.market.MarketStringRes;
import com.velrodor.market.PrimaryResIds;
import com.velrodor.market.SecondaryResIds;
import com.velrodor.market.ViewIds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * 明细列表页Fragment, 开启自动刷新时每3秒请求一次数据
 *
 */
public class MarketListYYDetailFragment extends MarketListBaseFragment<Layout2> implements View.OnClickListener, Handler.Callback {

    public static MarketListYYDetailFragment instance(final int listType) {
        // Defaults: set code 47, 30 rows, paging and auto refresh on.
        return instance(listType, 47, 30, true, true);
    }

    public static MarketListYYDetailFragment instance(final int listType, final int setCode) {
        return instance(listType, setCode, 30, true, true);
    }

    public static MarketListYYDetailFragment instance(final int listType, final int setCode, final int requestNumber, boolean loadByPage, boolean autoRefresh) {
        MarketListYYDetailFragment fragment = new MarketListYYDetailFragment();
        fragment.mListType = listType;
        fragment.mRequestNumber = requestNumber;
        fragment.mLoadByPage = loadByPage;
        // Starts with sort type 2; sortData reverses its comparison for any type other than 1, so
        // rows first show in descending order.
        fragment.mSortType = 2;
        fragment.mAutoRefresh = autoRefresh;
        fragment.setCode = setCode;
        return fragment;
    }

    /**
     * 刷新间隔3s
     */
    public static final int INTERVAL_REFRESH = 3000;

    private boolean mAutoRefresh;

    /**
     * Created in initView on the main looper with this fragment as its callback; every method that
     * uses it needs initView to have run.
     */
    private Handler mHandler;

    /**
     * Marks which request may reschedule: handleMessage copies it when sending, and
     * stopRefreshData increments it.
     */
    private int mRequestGeneration;

    private int mListType;
    private int mRequestNumber;

    /**
     * Passed as the first StockQuoteData argument of each request.
     */
    private int setCode;

    @Override
    public String[] getListTitles() {
        return getResources().getStringArray(PrimaryResIds.yyDetailTitles);
    }

    @Override
    public ViewGroup.LayoutParams getTitleLayoutParams(int index) {
        int length = 12;
        float current = 7;
        float weight;
        if (index == 5) {
            // Column 5 gets 7/12 of the screen width and every other column 4/12; on a 1080 px
            // screen that is 630 px and 360 px.
            weight = current / length;
        } else {
            weight = 4f / length;
        }
        int wid = (int) (ScreenUtils.getScreenWidth(getContext()) * weight);
        return new ViewGroup.LayoutParams(wid, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onItemClick(List<Layout2> dataList, int position) {
        // A null list or a position at or past its end opens nothing.
        if (dataList != null && position < dataList.size()) {
            ArrayList<Session2> configs = new ArrayList<>();
            // Every row, not just the tapped one, becomes a Session2, with width copied as the set
            // code and title as the code; the tapped index is passed along with the whole list.
            for (Layout2 entity : dataList) {
                Session2 config = new Session2();
                config.setCode = entity.width;
                config.code = entity.title;
                configs.add(config);
            }
            MarketNavigator.openStockList(getContext(), configs, position);
        }
    }

    @Override
    public void onItemLongClick(View view, List<Layout2> list, int index) {

    }

    @Override
    public void requestScrollData(final int fromPosition) {
        super.requestScrollData(fromPosition);
        // The request is sent as message 0. Requests and timed refreshes share that one message,
        // so removeMessages(0) cancels both. Needs initView to have run first, or mHandler is
        // null. A reply still on its way or a queued refresh is dropped first, so one chain runs.
        stopRefreshData();
        mHandler.sendEmptyMessage(0);
    }

    @Override
    public boolean handleMessage(final Message msg) {
        switch (msg.what) {
            case 0:
                // Example: the generation is 5 here; if startRefreshData runs before the reply
                // arrives it becomes 6, so this reply still updates the list but posts no timer,
                // leaving the new request's chain as the only one.
                final int generation = mRequestGeneration;
                StockQuoteData parameter = new StockQuoteData(setCode, null);
                // mFromPosition is read when the message runs, so timed refreshes use whatever
                // value it holds then.
                parameter.setStartNo(mLoadByPage ? mFromPosition : 0);
                parameter.setWantNum(mRequestNumber);
                // Cleared before each request so the network toast can show once per request.
                sIsToastNetError = false;
                Messenger.dispatchType56(getContext(), parameter, new QuoteCallback() {

                    @Override
                    public void onResult(final MarketDataResult result) {
                        // When inactive, stopRefreshData raises the generation, so the check below
                        // posts no further refresh; the result is still shown if the fragment is
                        // attached.
                        if (!mIsActiveState) {
                            stopRefreshData();
                        }
                        // A detached fragment has no context or resources for the steps below, so
                        // its result is dropped.
                        if (!isAdded()) {
                            return;
                        }
                        if (!sIsToastNetError && !result.isDefaultMode() && !NetworkUtils.isNetworkAvailable(getContext())) {
                            UPToastUtil.show(getContext(), MarketStringRes.networkErrorTip);
                            sIsToastNetError = true;
                        }
                        // The count shown comes from getShowCount on the same tick list.
                        setDataList(result.getTickList(), mFromPosition, getShowCount(result.getTickList()), result.isDefaultMode());
                        if (!mAutoRefresh) {
                            stopRefreshData();
                        } else if (generation == mRequestGeneration) {
                            mHandler.sendEmptyMessageDelayed(0, INTERVAL_REFRESH);
                        }
                    }
                });
        }
        // Every message is reported as handled, including unknown ones.
        return true;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIds.addressView) {
            UPToastUtil.show(getContext(), "暂无地址");
        }

    }

    @Override
    public void sortData(List<Layout2> rankyData, final int sortColumnIndex, final int sortType) {
        if (rankyData == null) {
            return;
        }
        // enableSort only lets columns 0, 2 and 3 be chosen; any index without a branch compares
        // equal, which leaves the order unchanged because Collections.sort is stable.
        Collections.sort(rankyData, new Comparator<Layout2>() {
            @Override
            public int compare(Layout2 lhs, Layout2 rhs) {
                int result = 0;
                if (sortColumnIndex == 1) {
                    result = lhs.footer.compareTo(rhs.footer);
                } else if (sortColumnIndex == 2) {
                    result = DoubleUtils.compareDoubles(lhs.margin, rhs.margin);
                } else if (sortColumnIndex == 3) {
                    result = DoubleUtils.compareDoubles(lhs.volume, rhs.volume);
                } else if (sortColumnIndex == 0) {
                    try {
                        // Titles are compared as integers, e.g. "9" sorts before "10", which a
                        // string comparison would reverse.
                        result = DoubleUtils.compareLongs(Integer.parseInt(lhs.title), Integer.parseInt(rhs.title));
                    } catch (Exception e) {
                        // 无法解析为数字时视为相等
                    }
                }
                // Type 1 keeps ascending order; every other value negates the result for
                // descending order.
                return sortType == 1 ? result : -result;
            }
        });
    }

    @Override
    public boolean sortDataByRefreshData() {
        return false;
    }

    @Override
    public void initView(final View view) {
        super.initView(view);
        // Bound to the main looper, so requests and delayed refreshes are posted and handled on
        // the UI thread.
        mHandler = new Handler(Looper.getMainLooper(), this);
    }

    /**
     * 开始刷新数据
     */
    @Override
    public void startRefreshData(int initDelay) {
        // initDelay is not used; the first request goes out at once and later ones follow every
        // INTERVAL_REFRESH ms.
        stopRefreshData();
        requestScrollData(mFromPosition);
    }

    @Override
    public boolean enableSort(int position) {
        boolean enableSort = false;
        if (position == 0 || position == 2 || position == 3) {
            enableSort = true;
        }
        return enableSort;
    }

    @Override
    public int getDefaultSortColumnIndex() {
        return 0;
    }

    /**
     * 停止刷新数据
     */
    @Override
    public void stopRefreshData() {
        // Raising the generation before removing the message stops both queued refreshes and
        // replies already in flight from scheduling another request.
        mRequestGeneration++;
        mHandler.removeMessages(0);
    }

    private int getShowCount(List<Layout2> src) {
        int result = 0;
        if (src != null) {
            // Example: 45 rows with 30 requested gives 30 when paging and 45 when not; a null list
            // gives 0.
            result = mLoadByPage ? Math.min(src.size(), mRequestNumber) : src.size();
        }
        return result;
    }

    private boolean sIsToastNetError;

    @Override
    public void updateFixedView(TextView textSubTitle, TextView textTitle, TextView textTag, Layout2 entity) {
        if (entity == null) {
            textSubTitle.setText("--");
            textTitle.setText("--");
            textTag.setVisibility(View.GONE);
        } else {
            //根据名称长度调节字体显示大小
            String subtitle = entity.subtitle.trim().replace(" ", "");
            float subtitleWidth = new Paint().measureText(subtitle);
            float mediumWidth = getContext().getResources().getDimension(SecondaryResIds.nameWidthMedium);
            float largeWidth = getContext().getResources().getDimension(SecondaryResIds.nameWidthLarge);
            if (subtitleWidth > largeWidth) {
                textSubTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(SecondaryResIds.nameTextSizeSmall));
            } else if (subtitleWidth > mediumWidth) {
                textSubTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(SecondaryResIds.nameTextSizeMedium));
            } else {
                textSubTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(SecondaryResIds.nameTextSizeNormal));
            }
            textSubTitle.setText(entity.subtitle);
            textTitle.setText(entity.title);


        }
    }

    @Override
    public void updateView(View textView, int fromPosition, Layout2 data) {
        TextView textItem = (TextView) textView;
        // Column 0 is drawn by updateFixedView, so only columns 1 to 5 are filled here; other
        // indexes leave the text as it was.
        switch (fromPosition) {
            case 1:
                textItem.setText(String.valueOf(data.footer));
                break;
            case 2:
                // Margin is shown with three decimals.
                textItem.setText(NumberFormatter.formatDecimal(data.margin, 3));
                break;
            case 3:
                textItem.setText(NumberFormatter.formatVolume(data.volume));
                break;
            case 4:
                String content = getString(MarketStringRes.yyDetailStatusDefault);
                // Only status 2 gets the special label; every other status shows the default one.
                if (data.status == 2) {
                    content = getString(MarketStringRes.yyDetailStatusSpecial);
                }
                textItem.setText(content);
                break;
            case 5:
                // Prints the range as start-end, e.g. 10-20, formatting the numbers with the
                // default locale.
                textItem.setText(String.format(Locale.getDefault(), "%d-%d", data.rangeStart, data.rangeEnd));
                break;
        }
    }
}
