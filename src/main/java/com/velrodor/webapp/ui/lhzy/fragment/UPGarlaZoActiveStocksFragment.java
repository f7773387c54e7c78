/*
 * Shows a sortable table of active stocks for a chosen date, with stock names and codes masked
 * unless feature 1003 is on. instance() or the two-argument startRefreshData sets the date
 * parameter and trade date. Each reload re-reads the privilege flag and calls requestScrollData
 * from 0, which queries with getSortField and isSortType and passes the returned StockDetail list
 * to setDataList. getSortField builds field names under a default prefix that mDateParam replaces,
 * and updateView formats the same 13 column positions. Row clicks open the detail screen only for
 * logged-in users while the feature is active.
 */
package com.velrodor.webapp.ui.lhzy.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velrodor.common.fragment.DGFixedColumnBaseFragment;
import com.velrodor.common.util.UPRouterUtil;
import com.velrodor.common.util.FeatureSwitch;
import com.velrodor.common.util.ChangeFormatUtil;
import com.velrodor.common.util.StockUtils;
import com.velrodor.market.list.ListCellTextBinder;
import com.velrodor.webapp.data.WeAppDataRequests;
import com.velrodor.webapp.ui.lhzy.activity.UPLhbDetailActivity;

import app.market.ChangeColors;
import app.model3.StockDetail;
import app.util3.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import resources.ArrayRes;
import resources.IdRes2;
import app.res2.ResourceIds;

import user.UserManager;

public class UPGarlaZoActiveStocksFragment extends DGFixedColumnBaseFragment<StockDetail> {

    /**
     * Sent with each query and substituted for the default prefix in sort fields; when null, the
     * default prefix stays.
     */
    private String mDateParam;
    /**
     * Refreshed in both startRefreshData overloads.
     */
    private boolean mHasPrivilege; // 是否有权限查看股票名称与代码
    /**
     * Trade date sent with each query; it is 0 unless set by instance() or startRefreshData.
     */
    private int mTradeDate = 0;

    public static UPGarlaZoActiveStocksFragment instance(String dateParam, int tradeDate) {
        UPGarlaZoActiveStocksFragment fragment = new UPGarlaZoActiveStocksFragment();
        fragment.mDateParam = dateParam;
        fragment.mTradeDate = tradeDate;
        return fragment;
    }

    @Override
    public String[] getListTitles() {
        return getResources().getStringArray(ArrayRes.upcw_webapp_lhb_zt_active_position_titles);
    }

    /**
     * True only when mSortType is 2; it is sent alongside the sort field.
     */
    private boolean isSortType() {
        return mSortType == 2;
    }

    /**
     * Column 1, or any index outside 2 to 13, gives the change-ratio field.
     */
    public String getSortField() {
        String field = "LHZY.1dhygg." + "pct_chg";
        switch (getSortColumnIndex()) {
            case 1://涨跌幅
                field = "LHZY.1dhygg." + "pct_chg";
                break;
            case 2:
                // The only field without the prefix, so the date substitution below leaves it
                // unchanged.
                field = "szzl";
                break;
            case 3:
                field = "LHZY.1dhygg." + "seat_net_buy";
                break;
            case 4:
                field = "LHZY.1dhygg." + "org_net_buy";
                break;
            case 5:
                field = "LHZY.1dhygg." + "flag_over_num";
                break;
            case 6:
                field = "LHZY.1dhygg." + "flag_strong_num";
                break;
            case 7:
                field = "LHZY.1dhygg." + "flag_week_num";
                break;
            case 8:
                field = "LHZY.1dhygg." + "flag_big_num";
                break;
            case 9:
                field = "LHZY.1dhygg." + "flag_explosive_num";
                break;
            case 10:
                field = "LHZY.1dhygg." + "flag_multibuy_num";
                break;
            case 11:
                field = "LHZY.1dhygg." + "flag_monopolist_num";
                break;
            case 12:
                field = "LHZY.1dhygg." + "flag_controlpanel_num";
                break;
            case 13:
                field = "LHZY.1dhygg." + "flag_hotmoney_num";
        }
        // replaceAll treats its first argument as a regular expression, so each dot matches any
        // character, and it treats a dollar sign or backslash in mDateParam as special. With
        // mDateParam set to P, column 3 yields P.seat_net_buy.
        if (mDateParam != null) {
            field = field.replaceAll("LHZY.1dhygg", mDateParam);
        }
        return field;
    }

    @Override
    public ViewGroup.LayoutParams getTitleLayoutParams(int position) {
        // The first column takes 40 percent of the screen width and the others 25 percent; a 1080
        // px screen gives 432 px and 270 px.
        float ratio = position == 0 ? 0.4f : 0.25f;
        return new ViewGroup.LayoutParams((int) (ScreenUtils.getScreenWidth(getContext()) * ratio), ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected void updateFirstTitleView(TextView firstTitleView) {
        firstTitleView.setOnClickListener(null);
        firstTitleView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        firstTitleView.setPadding(getResources().getDimensionPixelSize(ResourceIds.third_magin), 0, 0, 0);
    }

    @Override
    public void updateFixedView(TextView topView, TextView bottomView, TextView tagView, StockDetail stock) {
    }

    @Override
    public void onBindFixedView(View convertView, StockDetail data, int position) {
        TextView topView = convertView.findViewById(IdRes2.top_text_view);
        TextView bottomView = convertView.findViewById(IdRes2.bottom_text_view);
        if (data == null) {
            topView.setText("--");
            bottomView.setText("--");
        } else {
            // Without the privilege both lines show asterisks; otherwise the symbol is on top and
            // the exchange below.
            topView.setText(mHasPrivilege ? data.getSymbol() : "*****");
            bottomView.setText(mHasPrivilege ? data.getExchange() : "*****");
        }
    }

    @Override
    public void updateView(final TextView textView, int column, StockDetail data) {
        // Columns 2 and 5 to 13 print an integer and set the rise color only when that integer is
        // positive.
        switch (column) {
            case 1:
                // The change ratio held in high is divided by 100 first, so 250 becomes 2.5, and
                // the raw value is then passed twice.
                ListCellTextBinder.setChangeTextAndColor(getContext(), textView, data.getHigh() / 100.0, data.getHigh(), data.getHigh());
                break;
            case 2:
                textView.setText(String.valueOf(data.getType()));
                if (data.getType() > 0) {
                    textView.setTextColor(ChangeColors.getRiseColor(mActivity));
                }
                break;
            case 3:
                // The amounts held in low and open are shown as text and colored by
                // StockUtils.getChangeColor of the same value.
                ListCellTextBinder.setAmountTextOnly(textView, data.getLow());
                textView.setTextColor(StockUtils.getChangeColor(mActivity, data.getLow()));
                break;
            case 4:
                ListCellTextBinder.setAmountTextOnly(textView, data.getOpen());
                textView.setTextColor(StockUtils.getChangeColor(mActivity, data.getOpen()));
                break;
            case 5:
                textView.setText(String.valueOf(data.getBidCount()));
                if (data.getBidCount() > 0) {
                    textView.setTextColor(ChangeColors.getRiseColor(mActivity));
                }
                break;
            case 6:
                textView.setText(String.valueOf(data.getAskCount()));
                if (data.getAskCount() > 0) {
                    textView.setTextColor(ChangeColors.getRiseColor(mActivity));
                }
                break;
            case 7:
                textView.setText(String.valueOf(data.getLotSize()));
                if (data.getLotSize() > 0) {
                    textView.setTextColor(ChangeColors.getRiseColor(mActivity));
                }
                break;
            case 8:
                textView.setText(String.valueOf(data.getTurnover()));
                if (data.getTurnover() > 0) {
                    textView.setTextColor(ChangeColors.getRiseColor(mActivity));
                }
                break;
            case 9:
                textView.setText(String.valueOf(data.getTradeCount()));
                if (data.getTradeCount() > 0) {
                    textView.setTextColor(ChangeColors.getRiseColor(mActivity));
                }
                break;
            case 10:
                textView.setText(String.valueOf(data.getDealCount()));
                if (data.getDealCount() > 0) {
                    textView.setTextColor(ChangeColors.getRiseColor(mActivity));
                }
                break;
            case 11:
                textView.setText(String.valueOf(data.getRatio()));
                if (data.getRatio() > 0) {
                    textView.setTextColor(ChangeColors.getRiseColor(mActivity));
                }
                break;
            case 12:
                textView.setText(String.valueOf(data.getFlag()));
                if (data.getFlag() > 0) {
                    textView.setTextColor(ChangeColors.getRiseColor(mActivity));
                }
                break;
            case 13:
                textView.setText(String.valueOf(data.getLevel()));
                if (data.getLevel() > 0) {
                    textView.setTextColor(ChangeColors.getRiseColor(mActivity));
                }
                break;
        }
    }

    @Override
    public void onItemClick(List<StockDetail> stocks, int position) {
        // A null list or a null row ends the click early.
        if (stocks == null || stocks.get(position) == null) {
            return;
        }
        // Logged-out users are sent to login instead of the detail screen.
        if (!UserManager.isLoggedIn(mActivity)) {
            UPRouterUtil.openUserLogin(mActivity);
            return;
        }
        // Without feature 1003, a click from a logged-in user does nothing.
        if (FeatureSwitch.isFeature1003Active(mActivity)) {
            StockDetail capitalFlow = stocks.get(position);
            // Market comes from seq and code from exchange, the same value shown on the bottom
            // line.
            int market = capitalFlow.getSeq();
            String code = capitalFlow.getExchange();
            UPLhbDetailActivity.startActivity(mActivity, market, code);
        }

    }

    @Override
    public void requestScrollData(final int fromPosition) {
        super.requestScrollData(fromPosition);

        if (!isAdded()) {
            return;
        }

        // fromPosition is not passed to the query; the fixed arguments 0 and 3 are sent on every
        // call, and the sort field and flag are read at request time.
        WeAppDataRequests.queryTopStocks(mActivity, mDateParam, mTradeDate, 0, 3, getSortField(), isSortType(), response -> {
            List<StockDetail> noticeSimulations = new ArrayList<>();
            // An ok response with no charts shows the empty view and skips setDataList; a failed
            // response passes an empty list instead.
            if (response.isOk()) {
                if (response.getCharts() == null || response.getCharts().isEmpty()) {
                    showEmptyView();
                    return;
                }
                noticeSimulations = response.getCharts();
            }

            setDataList(noticeSimulations);
        });
    }

    /**
     * No local sorting happens here; the order comes from the sort field and flag in the query.
     */
    @Override
    public void sortData(List<StockDetail> list, int sortColumnIndex, int sortType) {

    }

    @Override
    public void startRefreshData(int viewType) {
        // The privilege is re-read on every reload, so a change in the feature switch shows on the
        // next refresh.
        mHasPrivilege = FeatureSwitch.isFeature1003Active(mActivity);
        requestScrollData(0);
    }

    @Override
    public int getDefaultSortColumnIndex() {
        return 1;
    }

    /**
     * Changes the date and reloads from the first page, re-reading the privilege flag.
     */
    public void startRefreshData(String dateParam, int tradeDate) {
        this.mDateParam = dateParam;
        this.mTradeDate = tradeDate;
        mHasPrivilege = FeatureSwitch.isFeature1003Active(mActivity);
        requestScrollData(0);
    }
}
