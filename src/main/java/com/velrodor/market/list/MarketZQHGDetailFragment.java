/*
 * Lists bond repo quotes for one business code as a paged table with a fixed first column and a
 * row of other columns built in code. requestScrollData builds the query from the values set by
 * instance, subscribes through the monitor keyed by mBusiness, and passes each result to
 * setDataList. stopRefreshData removes that key; requestScrollData calls it after a result when
 * auto refresh is off, or when the fragment is no longer active. onCreateOtherView tags each
 * generated cell with its column title, and onBindOtherView finds cells by those tags and fills
 * them through the two updateView overloads. Rows are ordered by the number inside each name.
 */
package com.velrodor.market.list;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.quote.model.MarketDataResult;
import app.quote.model.QuoteCallback;
import app.quote.model.Session2;
import app.quote.model.StockQuoteData;
import app.util3.DoubleUtils;
import app.util3.NetworkUtils;
import app.util3.NumberFormatter;
import app.util3.ScreenUtils;

import com.velrodor.common.util.UPToastUtil;
import app.res.ColorRes2;
import com.velrodor.market.MarketLayoutIds;
import com.velrodor.market.MarketStringRes;
import com.velrodor.market.MarketViewIds;
import com.velrodor.market.PrimaryResIds;
import com.velrodor.market.SecondaryResIds;
import com.velrodor.sdk.market.UPMarketMonitorAgent;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 债券回购详情
 */

public class MarketZQHGDetailFragment extends MarketListBaseFragment<Session2> {

    /**
     * Business code: sent as the query code, used as the monitor key, and deciding which value
     * column 2 shows when it equals 77.
     */
    private int mBusiness;
    private int mRequestNumber;
    /**
     * When false, the subscription is removed after the first result.
     */
    private boolean mAutoRefresh;
    private UPMarketMonitorAgent mMonitor;
    /**
     * Reset on each request, so the offline toast shows at most once per request even if the
     * callback repeats.
     */
    private boolean sIsToastNetError;

    /**
     * Settle dates arrive as yyyyMMdd numbers and are shown as yyyy-MM-dd.
     */
    private SimpleDateFormat mString2DateFormat = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
    private SimpleDateFormat mDate2DateStringFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

    public static MarketZQHGDetailFragment newInstance(int business) {
        // Defaults: 30 rows per request, paged loading and auto refresh on.
        return instance(business, 30, true, true);
    }

    /**
     * Gives setDataList the server count when paging, otherwise the count capped at the request
     * size; for example, a total of 50 with 30 requested gives 30.
     */
    private int getTotalNum(int totalNum) {
        if (mLoadByPage) {
            return totalNum;
        } else {
            return Math.min(totalNum, mRequestNumber);
        }
    }

    /**
     * Sets the configuration directly on the new fragment's fields; mLoadByPage also decides
     * startNo in requestScrollData.
     */
    public static MarketZQHGDetailFragment instance(int business, int requestNum, boolean isLoadByPage, boolean autoRefresh) {
        MarketZQHGDetailFragment fragment = new MarketZQHGDetailFragment();
        fragment.mBusiness = business;
        fragment.mRequestNumber = requestNum;
        fragment.mLoadByPage = isLoadByPage;
        fragment.mSortType = 2;
        fragment.mAutoRefresh = autoRefresh;
        return fragment;
    }

    @Override
    public boolean enableSort(int columnIndex) {
        return false;
    }

    @Override
    public int getDefaultSortColumnIndex() {
        return 0;
    }

    @Override
    public String[] getListTitles() {
        return getResources().getStringArray(PrimaryResIds.zqhgTitles);
    }

    @Override
    public ViewGroup.LayoutParams getTitleLayoutParams(int position) {
        // Width is a share of screen width: 25% for columns 0 and 1, 20% for column 2, 30%
        // otherwise. For example, column 2 on a 1080 px wide screen gets 216 px. The 1.18 division
        // applies only when isMaskEnable is true, which it never is here.
        float rate = 0.3f;
        if (position == 0 || position == 1) {
            rate = 0.25f;
        } else if (position == 2) {
            rate = 0.2f;
        }
        if (isMaskEnable()) {
            rate /= 1.18f;
        }
        return new ViewGroup.LayoutParams((int) (rate * ScreenUtils.getScreenWidth(getContext())), ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public boolean isMaskEnable() {
        return false;
    }

    @Override
    public View onCreateOtherView(Context context) {
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

        View view;
        // Column 0 is the fixed part filled by updateFixedView, so generated cells start at 1.
        int titleLength = mListTitles.length;
        for (int i = 1; i < titleLength; i++) {
            // Column 3 uses a two-text layout holding occupied days and settle date.
            if (i == 3) {
                view = LayoutInflater.from(context).inflate(MarketLayoutIds.zqhgDateItem, linearLayout, false);
            } else {
                view = LayoutInflater.from(context).inflate(MarketLayoutIds.zqhgTextItem, linearLayout, false);
            }
            // The title is the tag onBindOtherView looks up, so titles must be distinct.
            view.setTag(mListTitles[i]);
            linearLayout.addView(view, getTitleLayoutParams(i));
        }
        return linearLayout;
    }

    @Override
    public void requestScrollData(int refreshType) {
        super.requestScrollData(refreshType);
        if (mMonitor == null) {
            mMonitor = new UPMarketMonitorAgent(getContext());
        }
        StockQuoteData codes = new StockQuoteData();
        codes.setMode(2);
        // When paging, the refresh type serves as the start offset; otherwise every request starts
        // at 0.
        codes.setStartNo(mLoadByPage ? refreshType : 0);
        codes.setWantNum(mRequestNumber);
        codes.setFlagBool(true);
        codes.setCode(mBusiness);

        sIsToastNetError = false;

        // mBusiness is the subscription key, the same one stopRefreshData removes.
        mMonitor.fetchCode4(mBusiness, codes, new QuoteCallback() {
            @Override
            public void onResult(MarketDataResult dataResult) {
                // An inactive fragment drops its subscription instead of binding the result.
                if (!mIsActiveState) {
                    stopRefreshData();
                    return;
                }

                if (!isAdded()) {
                    return;
                }

                // A non-default result toasts only when the device is offline; the result still
                // goes to setDataList together with its default-mode flag.
                if (!sIsToastNetError) {
                    boolean defaultMode = dataResult.isDefaultMode();
                    if (!defaultMode) {
                        Context context = getContext();
                        if (!NetworkUtils.isNetworkAvailable(context)) {
                            UPToastUtil.show(context, MarketStringRes.networkError);
                            sIsToastNetError = true;
                        }
                    }
                }

                setDataList(dataResult.getBoardList(), mFromPosition,
                        getTotalNum(dataResult.getTotalCount()), dataResult.isDefaultMode());

                if (!mAutoRefresh) {
                    stopRefreshData();
                }
            }
        });
    }

    @Override
    public void sortData(List<Session2> dataList, int key, int order) {
        // key and order are not used; rows always end up in ascending order of the digits in their
        // names.
        if (dataList == null || dataList.isEmpty()) {
            return;
        }

        // Removes every non-digit, so a name like "AB007" becomes "007" and compares as 7.
        final Pattern pattern = Pattern.compile("[^0-9]");

        Collections.sort(dataList, new Comparator<Session2>() {
            @Override
            public int compare(Session2 o1, Session2 o2) {
                try {
                    return DoubleUtils.compareLongs(
                            Integer.parseInt(pattern.matcher(o1.name).replaceAll("").trim()),
                            Integer.parseInt(pattern.matcher(o2.name).replaceAll("").trim()));
                } catch (Exception ex) {
                }
                // If either name has no digits or too many for an int, the pair counts as equal.
                return 0;
            }
        });
    }

    @Override
    public boolean sortDataByRefreshData() {
        return false;
    }

    @Override
    public void startRefreshData(int refreshType) {
        // mFromPosition is passed as the refresh type, so paged refreshes restart at the current
        // offset.
        requestScrollData(mFromPosition);
    }

    @Override
    public void stopRefreshData() {
        if (mMonitor != null) {
            mMonitor.removeItem(mBusiness);
        }
    }

    @Override
    public void onBindOtherView(View view, Session2 data, int position) {
        // For null data, every cell shows "--" in the default colour; column 3 holds two texts and
        // the other columns one each.
        int titleLength = mListTitles.length;
        for (int i = 1; i < titleLength; i++) {
            if (i == 3) {
                View qualityView = view.findViewWithTag(mListTitles[i]);
                TextView qualityNumTxt = qualityView.findViewById(MarketViewIds.zqhgDays);
                TextView qualityDateTxt = qualityView.findViewById(MarketViewIds.zqhgDate);
                if (data == null) {
                    qualityNumTxt.setText("--");
                    qualityNumTxt.setTextColor(getResources().getColor(ColorRes2.defaultTextColor));
                    qualityDateTxt.setText("--");
                    qualityDateTxt.setTextColor(getResources().getColor(ColorRes2.defaultTextColor));
                } else {
                    updateView(qualityNumTxt, qualityDateTxt, i, data);
                }
            } else {
                TextView textView = view.findViewWithTag(mListTitles[i]);
                if (data == null) {
                    textView.setText("--");
                    textView.setTextColor(getResources().getColor(ColorRes2.defaultTextColor));
                } else {
                    updateView(textView, i, data);
                }
            }
        }
    }

    @Override
    public void updateFixedView(TextView timeTxt, TextView codeTxt, TextView nameTxt, Session2 data) {
        if (data == null) {
            timeTxt.setText("--");
            codeTxt.setText("--");
        } else {
            // The repo-days text falls back to "--" when metrics is null.
            timeTxt.setText(data.metrics != null ? getString(MarketStringRes.zqhgRepoDays,
                    data.metrics.days) : "--");
            codeTxt.setText(data.code);
        }
    }

    /**
     * Fills column 3's pair. Any exception while parsing or formatting the settle date, including
     * a null metrics, shows "--".
     */
    private void updateView(TextView numTxt, TextView dateTxt, int position, Session2 data) {
        if (position == 3) {
            numTxt.setText(data.metrics == null ? "--"
                    : getString(MarketStringRes.zqhgOccupyDays, data.metrics.occupyDays));
            String dateStr;
            try {
                dateStr = mDate2DateStringFormat.format(mString2DateFormat.parse(String.valueOf(data.metrics.settleDate)));
            } catch (Exception e) {
                dateStr = "--";
            }
            dateTxt.setText(dateStr);
        }
    }

    @Override
    public void updateView(View convertView, int position, Session2 data) {
        TextView view = (TextView) convertView;
        Context context = getContext();
        if (position == 1) {
            // Rate with three decimals, or 0 when metrics is missing.
            double hintValue = data.metrics != null ? data.metrics.rate : 0;
            ListCellTextBinder.setScaledText(view, hintValue, 3, false);
        } else if (position == 2) {
            double price;
            // These lines fall back to 0 when metrics is null, as the lines below do.
            String priceStr1 = NumberFormatter.formatDecimal(data.metrics != null ? data.metrics.financingValue / 10.0 : 0, 3, false);
            String priceStr2 = NumberFormatter.formatDecimal(data.metrics != null ? data.metrics.lendingValue * 10.0 : 0, 3, false);
            // Shrinks the text if either candidate value is longer than six characters. For
            // example, a lendingValue of 12.3456 times 10 gives "123.456", seven characters. Both
            // values are checked, whichever one is shown.
            if (priceStr1.length() > 6 || priceStr2.length() > 6) {
                view.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(SecondaryResIds.zqhgSmallTextSize));
            }
            // Business 77 shows financingValue divided by 10; every other business shows
            // lendingValue times 10.
            if (mBusiness == 77) {
                price = data.metrics != null ? data.metrics.financingValue / 10.0 : 0;
            } else {
                price = data.metrics != null ? data.metrics.lendingValue * 10.0 : 0;
            }
            // Shown signed with three decimals and coloured by setSignedChangeAndColor.
            ListCellTextBinder.setSignedChangeAndColor(context, view, price, 3, false);
        }
    }
}
