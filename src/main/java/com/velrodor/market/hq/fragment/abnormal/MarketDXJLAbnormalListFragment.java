/*
 * Fetches a short list of timed order events for one market or both, and shows the newest four in
 * fixed rows with time, name, a type label and a type-specific value. initView binds the four rows
 * and the type-to-label map. startRefreshData then asks the monitor agent for four items keyed by
 * mBusiness. stopRefreshData removes that same key. Each result is sorted by orderTime, newest
 * first, and written into the rows. mDataList keeps the shown rows in row order, so a row tap
 * opens the stock list at the same index, and the "more" entry opens a web page chosen by
 * mBusiness.
 */
package com.velrodor.market.hq.fragment.abnormal;

import app.quote.api.TimingConfig;
import app.market.ChangeColors;
import app.market.chip.MarketNavigator;
import app.quote.model.QuoteCallback;
import app.quote.model.MarketDataResult;
import app.quote.model.Session2;
import app.quote.model.StockQuoteData;
import app.util3.DoubleUtils;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.velrodor.common.UrlRouter;
import com.velrodor.common.util.ChangeFormatUtil;
import app.market.chip.StockTextUtil;
import com.velrodor.common.widget.UPEmptyView;
import app.res.ColorRes2;
import com.velrodor.market.MarketBaseFragment;
import com.velrodor.market.MarketDimenIds;
import com.velrodor.market.MarketLayoutIds;
import com.velrodor.market.MarketStringRes;
import com.velrodor.market.MarketViewIds;
import com.velrodor.market.TertiaryResIds;
import com.velrodor.sdk.market.UPMarketMonitorAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class MarketDXJLAbnormalListFragment extends MarketBaseFragment implements View.OnClickListener {

    public static final int LIST_TYPE_SZ = 0;
    public static final int LIST_TYPE_SH = 1;
    public static final int LIST_TYPE_ALL = 2;

    private UPMarketMonitorAgent mMonitor;

    /**
     * Row containers, one per displayed item; each index lines up with the same index in the time,
     * name, type and ext arrays below.
     */
    private View[] mItemViews;
    private TextView[] mOrderTimeViews;
    private TextView[] mNameViews;
    private TextView[] mOrderTypeViews;
    private TextView[] mExtDataViews;
    private View mContentLayout;
    private UPEmptyView mErrorView;
    private View mLoadingView;

    private int mBusiness;

    /**
     * Maps an orderType code to a string resource id for its label; a code with no entry has no
     * label, and setOrderTypeData shows "--" for it.
     */
    private Map<Integer, Integer> mTypeTextIdMap;
    
    /**
     * Parses the zero-padded six-digit time built in setOrderTimeData; the format on the next line
     * turns the parsed time back into a colon-separated display string.
     */
    private SimpleDateFormat mString2DateFormat = new SimpleDateFormat("HHmmss", Locale.CHINA);
    private SimpleDateFormat mDate2DateStringFormat = new SimpleDateFormat("HH:mm:ss", Locale.CHINA);

    /**
     * Stock entries for the rows currently shown, in row order, handed to the navigator on a row
     * tap; it is rebuilt on every result and cleared when the result is empty.
     */
    private ArrayList<Session2> mDataList;

    /**
     * business is stored as given; the code reads 1 as one market, 0 as the other, and any other
     * value as both. It is also saved in arguments, so a recreated instance keeps it.
     */
    public static MarketDXJLAbnormalListFragment newInstance(int business) {
        MarketDXJLAbnormalListFragment fragment = new MarketDXJLAbnormalListFragment();
        fragment.mBusiness = business;
        Bundle args = new Bundle();
        args.putInt("business", business);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getFragmentLayoutId() {
        return MarketLayoutIds.market_dxjl_abnormal_list_fragment;
    }

    @Override
    public void initView(View rootView) {
        // The saved argument takes precedence, so an instance recreated by the framework without
        // newInstance still gets its business value.
        if (getArguments() != null) {
            mBusiness = getArguments().getInt("business", mBusiness);
        }
        mMonitor = new UPMarketMonitorAgent(getContext());
        
        initTypeTextIdMap();

        mItemViews = new View[]{
                rootView.findViewById(MarketViewIds.market_dxjl_item_1),
                rootView.findViewById(MarketViewIds.market_dxjl_item_2),
                rootView.findViewById(MarketViewIds.market_dxjl_item_3),
                rootView.findViewById(MarketViewIds.market_dxjl_item_4)
        };

        // The row index stored as the tag is read back in onClick to pick the matching mDataList
        // entry.
        for (int i = 0; i < mItemViews.length; i++) {
            mItemViews[i].setTag(i);
            mItemViews[i].setOnClickListener(this);
        }

        rootView.findViewById(MarketViewIds.market_dxjl_more).setOnClickListener(this);

        mOrderTimeViews = new TextView[] {
            (TextView)rootView.findViewById(MarketViewIds.market_dxjl_time_1),
            (TextView)rootView.findViewById(MarketViewIds.market_dxjl_time_2),
            (TextView)rootView.findViewById(MarketViewIds.market_dxjl_time_3),
            (TextView)rootView.findViewById(MarketViewIds.market_dxjl_time_4)
        };

        mNameViews = new TextView[] {
            (TextView)rootView.findViewById(MarketViewIds.market_dxjl_name_1),
            (TextView)rootView.findViewById(MarketViewIds.market_dxjl_name_2),
            (TextView)rootView.findViewById(MarketViewIds.market_dxjl_name_3),
            (TextView)rootView.findViewById(MarketViewIds.market_dxjl_name_4)
        };

        mOrderTypeViews = new TextView[] {
            (TextView)rootView.findViewById(MarketViewIds.market_dxjl_tag_1),
            (TextView)rootView.findViewById(MarketViewIds.market_dxjl_tag_2),
            (TextView)rootView.findViewById(MarketViewIds.market_dxjl_tag_3)
        };

        // Type label cells, one per row; setOrderTypeData fills them and gives each a colored
        // background.
        mOrderTypeViews = new TextView[] {
            (TextView)rootView.findViewById(MarketViewIds.market_dxjl_type_1),
            (TextView)rootView.findViewById(MarketViewIds.market_dxjl_type_2),
            (TextView)rootView.findViewById(MarketViewIds.market_dxjl_type_3),
            (TextView)rootView.findViewById(MarketViewIds.market_dxjl_type_4)
        };

        mExtDataViews = new TextView[] {
            (TextView)rootView.findViewById(MarketViewIds.market_dxjl_ext_1),
            (TextView)rootView.findViewById(MarketViewIds.market_dxjl_ext_2),
            (TextView)rootView.findViewById(MarketViewIds.market_dxjl_ext_3),
            (TextView)rootView.findViewById(MarketViewIds.market_dxjl_ext_4)
        };

        mContentLayout = rootView.findViewById(MarketViewIds.market_dxjl_content);
        // The content stays hidden until the first successful result, so the loading or error view
        // shows alone before then.
        mContentLayout.setVisibility(View.GONE);
        mErrorView = rootView.findViewById(MarketViewIds.market_dxjl_error_view);
        // Retry from the error view: it swaps back to the loading indicator and runs the same
        // fetch as a normal refresh.
        mErrorView.setTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mErrorView.setVisibility(View.GONE);
                mLoadingView.setVisibility(View.VISIBLE);
                startRefreshData(0);
            }
        });
        mLoadingView = rootView.findViewById(MarketViewIds.market_dxjl_loading);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == MarketViewIds.market_dxjl_more) {

            // The page's selected parameter is 0 or 1 for those business values and 2 for any
            // other value.
            int business = mBusiness;
            String source = "https://market.example/elves/?selected=";
            if (business == 0) {
                source += "0";
            } else if (business == 1) {
                source += "1";
            } else {
                source += "2";
            }
            UrlRouter.openUrl(getContext(), source);

        } else if (id == MarketViewIds.market_dxjl_item_1 || id == MarketViewIds.market_dxjl_item_2
                || id == MarketViewIds.market_dxjl_item_3 || id == MarketViewIds.market_dxjl_item_4) {

            // The tag set in initView gives the row index, for example 2 for the third row.
            int position = (int)v.getTag();
            // Rows beyond the current data are hidden or show "--", so a tap on them has no entry
            // to open and does nothing.
            if (mDataList == null || position >= mDataList.size()) {
                return;
            }

            MarketNavigator.openStockList(getContext(), mDataList, position);
        }
    }

    @Override
    public void startRefreshData(int refreshType) {
        super.startRefreshData(refreshType);
        StockQuoteData stockQuoteData = new StockQuoteData();
        // A market pair is added only for business 0 or 1; for any other value no pair is added
        // and the request covers both.
        if (mBusiness == 1) {
            stockQuoteData.addPair(1, null);
        } else if (mBusiness == 0) {
            stockQuoteData.addPair(0, null);
        }
        // Asks for four items, the number of rows on screen.
        stockQuoteData.setWantNum(4);
        mMonitor.fetchCode58(mBusiness, stockQuoteData, new QuoteCallback() {
            @Override
            public void onResult(MarketDataResult result) {
                // The callback can arrive after the fragment is detached, when views and resources
                // are no longer usable, so the result is dropped.
                if (!isAdded()) {
                    return;
                }
                mLoadingView.setVisibility(View.GONE);
                // On success the error view is hidden and content shown before the rows are
                // filled; any other mode goes to showErrorView.
                if (result.isDefaultMode()) {
                    mErrorView.setVisibility(View.GONE);
                    mContentLayout.setVisibility(View.VISIBLE);
                    setChangesData(result.getFundList());
                } else {
                    showErrorView();
                }
            }
        });
    }

    @Override
    public void stopRefreshData() {
        super.stopRefreshData();
        // Uses the same mBusiness key as fetchCode58, so the request started in startRefreshData
        // is the one removed.
        mMonitor.removeItem(mBusiness);
    }

    private void setChangesData(List<TimingConfig> changeItems) {
        // Sorting comes before the emptiness check because sortData returns at once on null.
        sortData(changeItems);
        if (changeItems == null || changeItems.isEmpty()) {
            if (mDataList != null) {
                mDataList.clear();
            }
            showEmptyView();
            return;
        }
        if (mDataList == null) {
            mDataList = new ArrayList<>(changeItems.size());
        } else {
            mDataList.clear();
        }
        // The loop always runs over all four rows. With fewer items, for example two, rows 2 and 3
        // become INVISIBLE, so the layout keeps their space. With four or more items, every row is
        // shown and only the first four sorted items are used.
        for (int i = 0; i < mItemViews.length; i++) {
            if (changeItems.size() < mItemViews.length && (i >= changeItems.size())) {
                mItemViews[i].setVisibility(View.INVISIBLE);
                continue;
            } else {
                mItemViews[i].setVisibility(View.VISIBLE);
            }
            TimingConfig item = changeItems.get(i);
            
            // Only code, setCode and name are copied, which is what the stock list opened from
            // onClick receives.
            Session2 pankouData = new Session2();
            pankouData.setCode = item.setCode;
            pankouData.code = item.code;
            pankouData.name = item.name;
            mDataList.add(pankouData);
            setOrderTimeData(mOrderTimeViews[i], item.orderTime);
            mNameViews[i].setText(item.name.trim());
            // Trimmed names longer than five characters get the smaller text size, so "ABCDEF"
            // (six) shrinks while "ABCDE" (five) keeps the normal size.
            if (item.name.trim().length() > 5) {
                mNameViews[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(MarketDimenIds.market_dxjl_name_text_size_small));
            } else {
                mNameViews[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(MarketDimenIds.market_dxjl_name_text_size));
            }
            setOrderTypeData(mOrderTypeViews[i], item.orderType);
            setExtData(mExtDataViews[i], item);
        }
    }

    /**
     * Turns an integer time such as 93005 into a display string such as "09:30:05".
     */
    private void setOrderTimeData(TextView textView, int orderTime) {
        String timeStr;
        try {
            // left-pad the time to six digits (HHmmss)
            StringBuilder timeBuilder = new StringBuilder(String.valueOf(orderTime));
            // Pads to six digits because leading zeros are lost in the int. For example 93005 gets
            // one zero to become "093005", which HHmmss then reads as 09:30:05.
            int appendCount = 6 - timeBuilder.length();
            for (int i = 0; i < appendCount; i++) {
                timeBuilder.insert(0, "0");
            }
            timeStr = mDate2DateStringFormat.format(mString2DateFormat.parse(timeBuilder.toString()));
        } catch (Exception e) {
            e.printStackTrace();
            timeStr = "--";
        }
        textView.setText(timeStr);
    }

    /**
     * The value text takes its color from orderType, but its background is left as is.
     */
    private void setExtData(TextView extDataView, TimingConfig item) {
        setViewColor(extDataView, item.orderType, false);
        extDataView.setText(getExtDataString(item));
    }

    private void setOrderTypeData(TextView textView, int orderType) {
        String text;
        try {
            // For a type with no map entry, get returns null and unboxing it to int throws
            // NullPointerException, which the catch turns into "--".
            text = getString(mTypeTextIdMap.get(orderType));
        } catch (NullPointerException e) {
            e.printStackTrace();
            text = "--";
        }
        textView.setText(text);
        setViewColor(textView, orderType, true);
    }

    /**
     * Picks text and tag-background colors from the event type. One listed group uses the positive
     * colors and another uses the negative colors, and any other type falls back to the default
     * pair. The background is applied only when needBackground is true, which holds for the type
     * label and not for the value text.
     */
    private void setViewColor(TextView view, int eventType, boolean needBackground) {
        int tvColor;
        int bgColor;
        switch (eventType) {
            case 0:
            case 2:
            case 4:
            case 6:
            case 8:
            case 14:
            case 16:
            case 22:
            case 23:
            case 27:
                tvColor = ColorRes2.market_text_positive;
                bgColor = TertiaryResIds.market_tag_bg_positive;
                break;
            case 1:
            case 3:
            case 5:
            case 7:
            case 9:
            case 15:
            case 17:
            case 24:
            case 25:
            case 26:
                tvColor = ColorRes2.market_text_negative;
                bgColor = TertiaryResIds.market_tag_bg_negative;
                break;
            default:
                tvColor = ColorRes2.market_text_default;
                bgColor = TertiaryResIds.market_tag_bg_default;
                break;
        }
        view.setTextColor(getResources().getColor(tvColor));
        if (needBackground) {
            view.setBackgroundResource(bgColor);
        }
    }

    private void showEmptyView() {
        mErrorView.setVisibility(View.GONE);
        // An empty result still shows all four rows, each filled with "--" and reset to default
        // colors, instead of hiding the list.
        for (int i = 0; i < mItemViews.length; i++) {
            mItemViews[i].setVisibility(View.VISIBLE);
            mOrderTimeViews[i].setText("--");
            mNameViews[i].setText("--");
            mOrderTypeViews[i].setText("--");
            mOrderTypeViews[i].setTextColor(getResources().getColor(ColorRes2.market_text_default));
            mOrderTypeViews[i].setBackgroundResource(TertiaryResIds.market_tag_bg_default);
            mExtDataViews[i].setText("--");
            mExtDataViews[i].setTextColor(getResources().getColor(ColorRes2.market_text_default));
        }
    }

    private void showErrorView() {
        // Once content has been shown, a later failed refresh leaves the last data on screen and
        // does not switch to the network error view.
        if (mContentLayout.getVisibility() == View.VISIBLE) {
            return;
        } else {
            mErrorView.showType(UPEmptyView.UPEmptyType.UPEmptyTypeNetwork);
        }
    }

    private String getExtDataString(TimingConfig item) {
        
        // "--" is also the result for any orderType that no case handles.
        String extData = "--";
        
        // Types 2–5 show a percentage from nowPrice with two decimals. Types 22–25 return a formatted
        // change string directly. The other mapped types show an amount from orderVolume. Any other
        // type keeps "--".
        switch (item.orderType) {
            case 0:
            case 1:
                extData = ChangeColors.formatValue(item.orderVolume, 0);
                // A "--" from formatValue is kept bare and not wrapped in the amount template, so
                // a missing value reads as "--" and not as a formatted amount.
                if (!"--".equals(extData)) {
                    extData = getString(MarketStringRes.market_hq_fund_amount_in_str, extData);
                }
                break;
            case 2:
            case 3:
            case 4:
            case 5:
                extData = ChangeColors.formatValue(item.nowPrice, 2);
                if (!"--".equals(extData)) {
                    extData = getString(MarketStringRes.market_hq_fund_percent_str, extData);
                }
                break;
            case 6:
            case 7:
                extData = ChangeColors.formatValue(item.orderVolume, 0);
                if (!"--".equals(extData)) {
                    extData = getString(MarketStringRes.market_hq_fund_amount_in_str, extData);
                }
                break;
            case 8:
            case 9:
                extData = ChangeColors.formatValue(item.orderVolume, 0);
                if (!"--".equals(extData)) {
                    extData = getString(MarketStringRes.market_hq_fund_amount_in_str, extData);
                }
                break;
            case 14:
            case 15:
            case 16:
            case 17:
            case 26:
            case 27:
                extData = ChangeColors.formatValue(item.orderVolume, 0);
                if (!"--".equals(extData)) {
                    extData = getString(MarketStringRes.market_hq_fund_amount_in_str, extData);
                }
                break;
            case 22:
            case 23:
            case 24:
            case 25:
                return StockTextUtil.formatSignedPercent(item.changeRatio, item.changeRatio);
        }
        
        return extData;
    }

    private void sortData(List<TimingConfig> items) {
        if (items == null) {
            return;
        }

        Collections.sort(items, new Comparator<TimingConfig>() {
            @Override
            public int compare(TimingConfig o1, TimingConfig o2) {
                // The comparison is negated, so the larger orderTime sorts first. For example
                // 145959 comes before 93005, which puts the newest event in row 0.
                return -DoubleUtils.compareLongs(o1.orderTime, o2.orderTime);
            }
        });
    }

    private void initTypeTextIdMap() {
        // Holds twenty entries: codes 0 to 9, 14 to 17 and 22 to 27.
        mTypeTextIdMap = new HashMap<>(20);
        mTypeTextIdMap.put(0, MarketStringRes.market_hq_fund_dd_in);
        mTypeTextIdMap.put(1, MarketStringRes.market_hq_fund_dd_out);

        mTypeTextIdMap.put(2, MarketStringRes.market_hq_fund_jd_in);
        mTypeTextIdMap.put(3, MarketStringRes.market_hq_fund_jd_out);

        mTypeTextIdMap.put(4, MarketStringRes.market_hq_fund_zd_in);
        mTypeTextIdMap.put(5, MarketStringRes.market_hq_fund_zd_out);

        mTypeTextIdMap.put(6, MarketStringRes.market_hq_fund_5clcd_in);
        mTypeTextIdMap.put(7, MarketStringRes.market_hq_fund_5clcd_out);

        mTypeTextIdMap.put(8, MarketStringRes.market_hq_fund_5rcd_in);
        mTypeTextIdMap.put(9, MarketStringRes.market_hq_fund_5rcd_out);

        mTypeTextIdMap.put(14, MarketStringRes.market_hq_fund_b5lncd);
        mTypeTextIdMap.put(15, MarketStringRes.market_hq_fund_b5lccd);
        mTypeTextIdMap.put(16, MarketStringRes.market_hq_fund_b5lndd);
        mTypeTextIdMap.put(17, MarketStringRes.market_hq_fund_b5lcdd);

        mTypeTextIdMap.put(22, MarketStringRes.market_hq_fund_ylqs);
        mTypeTextIdMap.put(23, MarketStringRes.market_hq_fund_ldqs);
        mTypeTextIdMap.put(24, MarketStringRes.market_hq_fund_kdqs);
        mTypeTextIdMap.put(25, MarketStringRes.market_hq_fund_dyfd);
        mTypeTextIdMap.put(26, MarketStringRes.market_hq_fund_rmzb);
        mTypeTextIdMap.put(27, MarketStringRes.market_hq_fund_jmzb);
    }
}
