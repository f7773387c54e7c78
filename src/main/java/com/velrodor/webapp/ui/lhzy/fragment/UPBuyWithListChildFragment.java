/*
 * Shows a paged, server-sorted list of FullDetail rows for one trade date and one filter string.
 * Each row has a fixed left cell, numeric columns and a bottom area with reason text and tag
 * chips. startRefreshData, requestScrollData and startRefreshTag all lead to updateData, which
 * requests a page and passes the rows to setDataList. mHasPrivilege is read again from
 * FeatureSwitch on each refresh and on each user change, and it decides whether values and tags
 * are shown or masked. With trade date 0, the first successful response sets the date and reports
 * it through TradeDateListener, so the listener must be set before loading.
 */
package com.velrodor.webapp.ui.lhzy.fragment;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.velrodor.common.dialog.UPReasonDialog;
import com.velrodor.common.util.ChangeFormatUtil;
import com.velrodor.common.util.StockUtils;
import com.velrodor.common.util.FeatureSwitch;
import com.velrodor.common.util.UPRouterUtil;
import com.velrodor.market.list.ListCellTextBinder;
import com.velrodor.webapp.data.WeAppDataRequests;
import com.velrodor.webapp.ui.lhzy.activity.UPLhbDetailActivity;
import com.velrodor.webapp.ui.lhzy.activity.UPYzTpDetailActivity;
import com.velrodor.webapp.ui.lhzy.view.UPFlowLayout;

import app.market.ChangeColors;
import app.model3.FullDetail;
import app.optional.OptionalDataGateway;
import app.util3.ScreenUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import user.UserManager;

import resources.ArrayRes;
import app.res.ColorRes2;
import com.velrodor.common.DrawableRes2;
import resources.IdRes2;

/**
 * 买入列表子页面，按交易日和筛选条件分页加载数据
 */
public class UPBuyWithListChildFragment extends MarketBuyWithListBaseFragment<FullDetail> {
    /**
     * Put in front of every filter string by concat in updateData, so mOptions must be a non-null
     * condition clause; for example, options "x=1" becomes "lhzy_top_flag=1 and x=1".
     */
    private static final String FLAG = "lhzy_top_flag=1 and ";
    /**
     * A value of 0 means the date is not yet known; updateData replaces it with pageIndex from the
     * first successful response.
     */
    private int mTradeDate = 0;// 交易日
    private String mOptions;
    public TradeDateListener mDateShowListener;

    /**
     * Read again in startRefreshData, startRefreshTag and onUserInfoChanged; it gates columns 1
     * and 4 to 10 and which bottom tags are built.
     */
    private boolean mHasPrivilege;// 是否有指标使用权限
    /**
     * Stores the date and options straight into fields of the new instance; passing tradeDate 0
     * lets the first response choose the date.
     */
    public static UPBuyWithListChildFragment instance(int tradeDate, String options) {
        UPBuyWithListChildFragment fragment = new UPBuyWithListChildFragment();
        fragment.mTradeDate = tradeDate;
        fragment.mOptions = options;
        return fragment;
    }

    /**
     * Does nothing, because ordering comes from the server through getSortField and isSortType in
     * each request.
     */
    @Override
    public void sortData(List<FullDetail> list, int fromPosition, int toPosition) {

    }

    /**
     * Does nothing; the fixed cell is filled by onBindFixedView.
     */
    @Override
    public void updateFixedView(TextView seqView, TextView nameView, TextView codeView, FullDetail detail) {

    }

    /**
     * A null detail shows "--" placeholders. Otherwise the symbol is coloured by whether
     * OptionalDataGateway reports a position for its seq and exchange.
     */
    @Override
    public void onBindFixedView(View headerView, FullDetail detail, int position) {
        TextView codeView = headerView.findViewById(IdRes2.lhzy_symbol_text);
        TextView symbolView = headerView.findViewById(IdRes2.lhzy_exchange_text);
        TextView lxfView = headerView.findViewById(IdRes2.lhzy_flag_tag);

        // Hidden first, so the null case also leaves the flag hidden; it is shown only when
        // getAskCount() returns 6.
        lxfView.setVisibility(View.GONE);
        if (detail == null) {
            codeView.setText("--");
            symbolView.setText("--");
        } else {
            boolean hasPosition = OptionalDataGateway.hasPosition(mActivity, detail.getSeq(), detail.getExchange());
            if (hasPosition) {
                codeView.setTextColor(mActivity.getResources().getColor(ColorRes2.lhzy_optional_stock_color));
            } else {
                codeView.setTextColor(mActivity.getResources().getColor(ColorRes2.lhzy_stock_name_color));
            }
            codeView.setText(detail.getSymbol());
            symbolView.setText(detail.getExchange());
            lxfView.setVisibility(detail.getAskCount() == 6 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Rebuilds the reason line and the chip list from scratch on every bind.
     */
    @Override
    public void onBindBottomView(View bottomView, FullDetail detail, int position) {
        TextView infoView = bottomView.findViewById(IdRes2.lhzy_reason_text);
        UPFlowLayout layout = (UPFlowLayout) bottomView.findViewById(IdRes2.lhzy_tag_layout);
        // Clears earlier chips; without this, chips from earlier binds of the same view would pile
        // up.
        layout.removeAllViews();

        if (detail == null) {
            infoView.setVisibility(View.GONE);
            return;
        } else {
            infoView.setVisibility(View.VISIBLE);
        }

        // 顶部文字描述
        if (TextUtils.isEmpty(detail.getIndustry())) {
            // Removes the listener and clickability, so an empty reason never opens a dialog left
            // over from an earlier bind.
            infoView.setText("原因分析：" + "暂无分析");
            infoView.setOnClickListener(null);
            infoView.setClickable(false);
        } else {
            infoView.setText("原因分析：" + detail.getIndustry());
            // The dialog gets the full industry text, which may be longer than the line can show.
            infoView.setOnClickListener(v -> new UPReasonDialog(detail.getIndustry()).show(getChildFragmentManager()));
        }

        // 底部标签列表
        if (mHasPrivilege) {
            if (!TextUtils.isEmpty(detail.getRegion())) {
                List<String> idxList = new ArrayList<>();
                // Semicolons are turned into commas so that both separators split; "a;b,c" gives
                // three chips, and String.split drops trailing empty parts, so "a,b," gives two.
                String[] idxs = detail.getRegion().replaceAll(";", ",").split(",");
                if (idxs != null && idxs.length > 0) {
                    idxList.addAll(Arrays.asList(idxs));
                } else {
                    idxList.add(detail.getRegion());
                }

                for (int i = 0; i < idxList.size(); i++) {
                    TextView textView = new TextView(mActivity);
                    textView.setLayoutParams(new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    textView.setPadding(ScreenUtils.dpToPx(10f), ScreenUtils.dpToPx(4f), ScreenUtils.dpToPx(10f), ScreenUtils.dpToPx(4f));
                    textView.setText(mHasPrivilege ? idxList.get(i) : "***");
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f);
                    textView.setTextColor(ContextCompat.getColor(mActivity, ColorRes2.lhzy_net_buy_color));
                    textView.setBackgroundResource(DrawableRes2.bg_lhzy_red_border);

                    layout.addView(textView);
                }
            }

            if (!TextUtils.isEmpty(detail.getNote())) {
                List<String> idxList = new ArrayList<>();
                String[] idxs = detail.getNote().replaceAll(";", ",").split(",");
                if (idxs != null && idxs.length > 0) {
                    idxList.addAll(Arrays.asList(idxs));
                } else {
                    idxList.add(detail.getNote());
                }
                for (int i = 0; i < idxList.size(); i++) {
                    TextView textView = new TextView(mActivity);
                    textView.setLayoutParams(new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    textView.setPadding(ScreenUtils.dpToPx(10f), ScreenUtils.dpToPx(4f), ScreenUtils.dpToPx(10f), ScreenUtils.dpToPx(4f));
                    textView.setText(mHasPrivilege ? idxList.get(i) : "***");
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f);
                    textView.setTextColor(ContextCompat.getColor(mActivity, ColorRes2.lhzy_black_sell_color));
                    textView.setBackgroundResource(DrawableRes2.bg_lhzy_blue_border);

                    // Copies the loop index into a final local so the lambda can pick this chip's
                    // own text from idxList.
                    final int index = i;
                    //游资出没
                    textView.setOnClickListener(v -> {
                        // Each click checks login first and sends logged-out users to login, then
                        // checks the feature switch again and does nothing if it is off.
                        if (!UserManager.isLoggedIn(mActivity)) {
                            UPRouterUtil.openUserLogin(mActivity);
                            return;
                        }
                        if (!FeatureSwitch.isFeature1003Active(mActivity)) {
                            return;
                        }

                        UPYzTpDetailActivity.startActivity(mActivity, idxList.get(index));
                    });
                    layout.addView(textView);
                }
            }

            if (!TextUtils.isEmpty(detail.getRemark())) {
                List<String> idxList = new ArrayList<>();
                // Same splitting as for region and note; for example, "p;q" gives the chips "p"
                // and "q".
                String[] idxs = detail.getRemark().replaceAll(";", ",").split(",");
                if (idxs != null && idxs.length > 0) {
                    idxList.addAll(Arrays.asList(idxs));
                } else {
                    idxList.add(detail.getRemark());
                }

                for (int i = 0; i < idxList.size(); i++) {
                    TextView textView = new TextView(mActivity);
                    textView.setLayoutParams(
                            new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    textView.setPadding(ScreenUtils.dpToPx(10f), ScreenUtils.dpToPx(4f), ScreenUtils.dpToPx(10f), ScreenUtils.dpToPx(4f));
                    textView.setText(mHasPrivilege ? idxList.get(i) : "***");
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f);
                    textView.setTextColor(ContextCompat.getColor(mActivity, ColorRes2.lhzy_black_buy_color));
                    textView.setBackgroundResource(DrawableRes2.bg_lhzy_black_border);
                    final int index = i;
                    textView.setOnClickListener(v -> {
                        if (!UserManager.isLoggedIn(mActivity)) {
                            UPRouterUtil.openUserLogin(mActivity);
                            return;
                        }
                        if (!FeatureSwitch.isFeature1003Active(mActivity)) {
                            return;
                        }

                        // 热钱游资
                        UPYzTpDetailActivity.startActivity(mActivity, idxList.get(index));
                    });

                    layout.addView(textView);
                }
            }
        } else {
            // Without privilege, no field values are shown; at most one summary chip is chosen
            // from which fields are non-empty. For example, region and remark filled gives
            // "资金异动，游资出没", and all empty gives no chip.
            List<String> tips = new ArrayList<>();
            boolean hasRegion = false;
            boolean hasRemark = false;
            boolean hasNote = false;

            if (!TextUtils.isEmpty(detail.getRegion())) {
                hasRegion = true;
            }
            if (!TextUtils.isEmpty(detail.getRemark())) {
                hasRemark = true;
            }
            if (!TextUtils.isEmpty(detail.getNote())) {
                hasNote = true;
            }
            if (hasRegion && !hasRemark && !hasNote) {
                tips.add("资金异动");
            } else if (!hasRegion && (hasRemark || hasNote)) {
                tips.add("游资出没");
            } else if (hasRegion && (hasRemark || hasNote)) {
                tips.add("资金异动，游资出没");
            }

            for (int i = 0; i < tips.size(); i++) {
                TextView textView = new TextView(mActivity);
                textView.setLayoutParams(
                        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                textView.setPadding(ScreenUtils.dpToPx(10f), ScreenUtils.dpToPx(4f), ScreenUtils.dpToPx(10f), ScreenUtils.dpToPx(4f));
                textView.setText(tips.get(i));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f);
                textView.setTextColor(ContextCompat.getColor(mActivity, ColorRes2.lhzy_net_buy_color));
                textView.setBackgroundResource(DrawableRes2.bg_lhzy_red_border);
                layout.addView(textView);
            }
        }
    }

    /**
     * Column 0 is the fixed cell and is not handled here. Columns 1 and 4 to 10 show "***" without
     * privilege, while 2, 3 and 11 are always shown.
     */
    @Override
    public void updateView(TextView view, int index, FullDetail detail) {
        switch (index) {
            case 1:
                if (mHasPrivilege) {
                    ListCellTextBinder.setCompactPrice(getContext(), view, detail.getOpen(), 2, detail.getOpen());
                    view.setTextColor(ChangeColors.getEqualColor(mActivity));
                } else {
                    view.setText("***");
                }
                break;
            case 2:
                ListCellTextBinder.setCompactPrice(getContext(), view, detail.getHigh(), 2, detail.getLow());
                break;
            case 3:
                // The value is divided by 100.0 for display, so a raw 523 becomes 5.23; the raw
                // value is also passed for the colour comparison.
                ListCellTextBinder.setChangeTextAndColor(getContext(), view, detail.getLow() / 100.0d, detail.getLow(), detail.getLow());
                break;
            case 4:
                if (mHasPrivilege) {
                    ListCellTextBinder.setAmountTextOnly(view, detail.getAvgPrice());
                    view.setTextColor(StockUtils.getChangeColor(mActivity, detail.getAvgPrice()));
                } else {
                    view.setText("***");
                }
                break;
            case 5:
                if (mHasPrivilege) {
                    // Same scaling as column 3: a raw 1250 is shown as 12.5 and coloured by the
                    // sign of the raw value.
                    ListCellTextBinder.setUnsignedRatio(getContext(), view, detail.getPrevClose() / 100.0d);
                    view.setTextColor(StockUtils.getChangeColor(mActivity, detail.getPrevClose()));
                } else {
                    view.setText("***");
                }
                break;
            case 6:
                if (mHasPrivilege) {
                    // Count of days, with the "天" unit added to the end.
                    view.setText(detail.getLotSize() + "天");
                    view.setTextColor(ChangeColors.getRiseColor(mActivity));
                } else {
                    view.setText("***");
                }
                break;
            case 7:
                if (mHasPrivilege) {
                    ListCellTextBinder.setAmountTextOnly(view, detail.getClose());
                    view.setTextColor(StockUtils.getChangeColor(mActivity, detail.getClose()));
                } else {
                    view.setText("***");
                }
                break;
            case 8:
                if (mHasPrivilege) {
                    view.setText(String.valueOf(detail.getTradeCount()));
                    view.setTextColor(ChangeColors.getRiseColor(mActivity));
                } else {
                    view.setText("***");
                }
                break;
            case 9:
                if (mHasPrivilege) {
                    view.setText(String.valueOf(detail.getDealCount()));
                    view.setTextColor(ChangeColors.getFallColor(mActivity));
                } else {
                    view.setText("***");
                }
                break;
            case 10:
                if (mHasPrivilege) {
                    view.setText(detail.getBidCount() + "天");
                    view.setTextColor(ChangeColors.getRiseColor(mActivity));
                } else {
                    view.setText("***");
                }

                break;
            case 11:
                view.setText(detail.getCurrency());
                break;
        }
    }

    /**
     * Ignores null or empty lists and any position outside the list before opening the detail page
     * for that row's seq and exchange.
     */
    @Override
    public void onItemClick(List<FullDetail> dataList, int position) {
        if (dataList == null || dataList.size() == 0 || position < 0 || position >= dataList.size()) {
            return;
        }
        FullDetail data = dataList.get(position);
        UPLhbDetailActivity.startActivity(mActivity, data.getSeq(), data.getExchange());
    }

    /**
     * The key is not used. Privilege is read before the request so that the rows that come back
     * are bound with the current access.
     */
    @Override
    public void startRefreshData(int key) {

        mHasPrivilege = FeatureSwitch.isFeature1003Active(mActivity);

        requestScrollData(mFromPosition);
    }

    /**
     * Replaces the date and the filter, then reloads from offset 0 with force set, so the list
     * also jumps back to the top.
     */
    public void startRefreshTag(int tradeDate, String options) {
        mTradeDate = tradeDate;
        mOptions = options;
        mHasPrivilege = FeatureSwitch.isFeature1003Active(getContext());
        updateData(0, true);
    }

    /**
     * Only rebinds the rows already held; no request is made.
     */
    private void refreshData() {
        if (mListView != null) {
            mListView.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Lets the base class handle the position first, then fetches that page without forcing a
     * scroll.
     */
    @Override
    public void requestScrollData(int position) {
        super.requestScrollData(position);
        updateData(position, false);
    }

    /**
     * Maps the selected column to the server's sort field. Any index not listed, including 0,
     * falls back to "fChgRatio", which is also what column 3, the default sort column, uses.
     */
    public String getSortField() {
        String fieldId = "fChgRatio";
        switch (getSortColumnIndex()) {
            case 1:
                fieldId = "zlcb";
                break;
            case 2:
                fieldId = "fNowPrice";
                break;
            case 3:
                fieldId = "fChgRatio";
                break;
            case 4:
                fieldId = "LHZY.0daysReason.net_buy";
                break;
            case 5:
                fieldId = "LHZY.0daysReason.net_buy_ratio";
                break;
            case 6:
                fieldId = "szzl";
                break;
            case 7:
                fieldId = "LHZY.0daysReason.org_net_buy";
                break;
            case 8:
                fieldId = "LHZY.0daysReason.buy_seat_org_num";
                break;
            case 9:
                fieldId = "LHZY.0daysReason.sale_seat_org_num";
                break;
            case 10:

                fieldId = "LHZY.0daysReason.list_times";
                break;
            case 11:
                fieldId = "induName";
                break;
        }
        return fieldId;
    }

    /**
     * Does nothing when the fragment is not added, since the callback uses mActivity and
     * mListView.
     */
    private void updateData(int fromPosition, boolean isForce) {
        if (!isAdded()) {
            return;
        }
        WeAppDataRequests.queryStockReasonPage(mActivity, mTradeDate, FLAG.concat(mOptions), fromPosition, getRequestNum(),
                getSortField(), isSortType(), result -> {
                    int total = 0;
                    List<FullDetail> dataList = new ArrayList<>();

                    // The response's pageIndex is read as the trade date and pageSize as the total
                    // row count.
                    if (result.isOk() && result.getTags() != null) {
                        if (mTradeDate == 0) {
                            mTradeDate = result.pageIndex;
                            mDateShowListener.showTradeDate(mTradeDate);
                        }
                        total = result.pageSize;
                        dataList.addAll(result.getTags());
                    }
                    // A failed request for the first page is still passed as a success, with an
                    // empty list and total 0; a failure at a later offset passes false.
                    boolean isSuccess = result.isOk() || fromPosition == 0;
                    setDataList(dataList, fromPosition, total, isSuccess);
                    // Scrolls to the top only for forced reloads from startRefreshTag, so paging
                    // does not jump.
                    if (isForce) {
                        mListView.getListView().scrollToPosition(0);
                    }
                });
    }

    /**
     * When not loading by page, the total is capped at 30; for example, 45 becomes 30, and when
     * paging, the total is kept.
     */
    private int getTotalNum(int total) {
        // 不分页加载时最多30条数据
        if (!mLoadByPage) {
            return Math.min(total, 30);
        }
        return total;
    }

    /**
     * A mSortType of 2 is sent as true to the request's sort-direction argument.
     */
    private boolean isSortType() {
        return (mSortType == 2);
    }

    /**
     * Tells the host which trade date was picked when the fragment started with date 0.
     */
    public interface TradeDateListener {
        void showTradeDate(int tradeDate);
    }

    public void setOnDateShowListener(TradeDateListener listener) {
        this.mDateShowListener = listener;
    }


    @Override
    public String[] getListTitles() {
        return getResources().getStringArray(ArrayRes.lhzy_buy_with_list_titles);
    }

    @Override
    public int getDefaultSortColumnIndex() {
        return 3;
    }

    /**
     * Column 0 gets 40% of the screen width and every other column 25%; on a 1080 px screen, that
     * is 432 and 270 px.
     */
    @Override
    public ViewGroup.LayoutParams getTitleLayoutParams(int index) {

        float scale = 0.25f;
        if (index == 0) {
            scale = 0.40f;
        }
        return new ViewGroup.LayoutParams((int) (ScreenUtils.getScreenWidth(getContext()) * scale), ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Rebinds only when access has actually changed. Data is not fetched again, so the masks flip
     * on the rows already loaded.
     */
    @Override
    public void onUserInfoChanged() {
        boolean hasPrivilege = FeatureSwitch.isFeature1003Active(getContext());
        if (mHasPrivilege != hasPrivilege) {
            mHasPrivilege = hasPrivilege;
            refreshData();
        }
    }
}
