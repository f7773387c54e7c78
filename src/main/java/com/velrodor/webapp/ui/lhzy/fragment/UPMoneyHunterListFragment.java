/*
 * Shows a sortable stock list for one trading day and one filter string, fetched from a remote
 * query and drawn column by column, with a bottom area under each row holding reason text and tag
 * chips. A privilege flag, read from a feature switch in startRefreshData, startRefreshTag and
 * onUserInfoChanged, decides whether most cells and tags show real values or a "***" mask. Every
 * fetch goes through updateData: refresh and scroll loading arrive through requestScrollData,
 * while startRefreshTag restarts at index 0 and scrolls to the top. The sort column chosen in the
 * base class is turned into a server field name by getSortField. While no date is set, the first
 * successful response supplies the trade date and reports it through DateShowListener.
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

public class UPMoneyHunterListFragment extends MarketBuyWithListBaseFragment<FullDetail> {
    /**
     * Filter string passed unchanged to the query; set by instance and replaced by
     * startRefreshTag.
     */
    private String mOptions;
    /**
     * 0 means no date chosen yet; updateData then adopts the date carried in the response, and
     * once it is non-zero later pages reuse it.
     */
    private int mTradeDate = 0; // 交易日期

    /**
     * Cached feature-switch result read by every bind to choose between real values and the mask,
     * so it must be current before rows are bound.
     */
    private boolean mHasPrivilege;
    /**
     * updateData calls this whenever mTradeDate is still 0, so it has to be set before the first
     * load.
     */
    public DateShowListener mDateShowListener;

    // 非分页加载时最多取30条
    private int getTotalNum(int size) {
        // When not loading by page the count is capped at 30, e.g. 45 gives 30 and 12 gives 12;
        // with paging the size comes back unchanged.
        return !mLoadByPage ? Math.min(size, 30) : size;
    }

    /**
     * Date and options are written straight onto the new instance; pass 0 as the date to let the
     * first response decide it.
     */
    public static UPMoneyHunterListFragment instance(int date, String options) {
        UPMoneyHunterListFragment fragment = new UPMoneyHunterListFragment();
        fragment.mTradeDate = date;
        fragment.mOptions = options;
        return fragment;
    }

    @Override
    public String[] getListTitles() {
        // The title order in this array must match the column indexes used by updateView and
        // getSortField.
        return getResources().getStringArray(ArrayRes.money_hunter_titles);
    }

    @Override
    public int getDefaultSortColumnIndex() {
        // Column 3 maps to "fChgRatio" in getSortField, the same field used as the fallback there.
        return 3;
    }

    @Override
    public ViewGroup.LayoutParams getTitleLayoutParams(int index) {
        // Widths are fractions of the screen width: on a 1080 px screen column 0 gets 432 px and
        // each other column 270 px.
        float weight = index == 0 ? 0.4f : 0.25f; // 第一列较宽
        return new ViewGroup.LayoutParams((int) (ScreenUtils.getScreenWidth(getContext()) * weight), ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Left empty; the fixed column's views are filled in onBindFixedView instead.
     */
    @Override
    public void updateFixedView(TextView codeView, TextView nameView, TextView tagView, FullDetail fullDetail) {

    }

    @Override
    public void updateView(TextView textView, int index, FullDetail fullDetail) {
        // Index 0 is the fixed column and has no case; columns 1 and 4 to 10 show "***" without
        // privilege, while 2, 3 and 11 always show data.
        switch (index) {
            case 1:
                if (mHasPrivilege) {
                    ListCellTextBinder.setCompactPrice(getContext(), textView, fullDetail.getOpen(), 2, fullDetail.getOpen());
                    textView.setTextColor(ChangeColors.getEqualColor(mActivity));
                } else {
                    textView.setText("***");
                }
                break;
            case 2:
                ListCellTextBinder.setCompactPrice(getContext(), textView, fullDetail.getHigh(), 2, fullDetail.getLow());
                break;
            case 3:
                // The raw value is divided by 100 before formatting, e.g. a raw 523 is passed as
                // 5.23.
                ListCellTextBinder.setChangeTextAndColor(getContext(), textView, fullDetail.getLow() / 100.0, fullDetail.getLow(), fullDetail.getLow());
                break;
            case 4:
                if (mHasPrivilege) {
                    ListCellTextBinder.setAmountTextOnly(textView, fullDetail.getAvgPrice());
                    textView.setTextColor(StockUtils.getChangeColor(mActivity, fullDetail.getAvgPrice()));
                } else {
                    textView.setText("***");
                }
                break;
            case 5:
                if (mHasPrivilege) {
                    // The ratio is scaled down by 100 for display, but its color is computed from
                    // the unscaled value.
                    ListCellTextBinder.setUnsignedRatio(getContext(), textView, fullDetail.getPrevClose() / 100.0);
                    textView.setTextColor(StockUtils.getChangeColor(mActivity, fullDetail.getPrevClose()));
                } else {
                    textView.setText("***");
                }
                break;
            case 6:
                if (mHasPrivilege) {
                    // The count gets a day suffix, e.g. 3 is shown as "3天".
                    textView.setText(fullDetail.getLotSize() + "天");
                    textView.setTextColor(ChangeColors.getRiseColor(mActivity));
                } else {
                    textView.setText("***");
                }
                break;
            case 7:
                if (mHasPrivilege) {
                    ListCellTextBinder.setAmountTextOnly(textView, fullDetail.getClose());
                    textView.setTextColor(StockUtils.getChangeColor(mActivity, fullDetail.getClose()));
                } else {
                    textView.setText("***");
                }
                break;
            case 8:
                if (mHasPrivilege) {
                    textView.setText(String.valueOf(fullDetail.getTradeCount()));
                    textView.setTextColor(ChangeColors.getRiseColor(mActivity));
                } else {
                    textView.setText("***");
                }
                break;
            case 9:
                if (mHasPrivilege) {
                    textView.setText(String.valueOf(fullDetail.getDealCount()));
                    textView.setTextColor(ChangeColors.getFallColor(mActivity));
                } else {
                    textView.setText("***");
                }
                break;
            case 10:
                if (mHasPrivilege) {
                    textView.setText(fullDetail.getBidCount() + "天");
                    textView.setTextColor(ChangeColors.getRiseColor(mActivity));
                } else {
                    textView.setText("***");
                }
                break;
            case 11:
                textView.setText(fullDetail.getCurrency());
                break;
        }
    }

    @Override
    public void onBindBottomView(View itemView, FullDetail fullDetail, int position) {
        // Tags are cleared before anything else because addView only appends, so binding the same
        // item view again would otherwise keep chips from the earlier bind.
        TextView reasonTextView = itemView.findViewById(IdRes2.lhzy_reason_text);
        UPFlowLayout flowLayout = itemView.findViewById(IdRes2.lhzy_tag_layout);
        flowLayout.removeAllViews();
        // A null detail hides the reason line and leaves the tag area empty.
        if (fullDetail == null) {
            reasonTextView.setVisibility(View.GONE);
            return;
        }
        reasonTextView.setVisibility(View.VISIBLE);
        // The listener is cleared explicitly because this view may keep one from an earlier bind;
        // in the else branch setOnClickListener makes the view clickable again.
        if (TextUtils.isEmpty(fullDetail.getIndustry())) { // 无原因时不可点击
            reasonTextView.setText("原因分析：暂无分析");
            reasonTextView.setOnClickListener(null);
            reasonTextView.setClickable(false);
        } else {
            reasonTextView.setText("原因分析：" + fullDetail.getIndustry());
            // The dialog receives the full reason text and is hosted by the child fragment
            // manager.
            reasonTextView.setOnClickListener(v -> new UPReasonDialog(fullDetail.getIndustry()).show(getChildFragmentManager()));
        }

        // Without privilege no tag text is shown; the three sources only choose one summary chip:
        // region alone gives "资金异动", note or remark without region gives "游资出没", region plus
        // either gives the joined text, and none gives no chip. The method then returns, so the
        // per-value chips below are skipped.
        if (!mHasPrivilege) {
            boolean hasCapital = !TextUtils.isEmpty(fullDetail.getRegion());
            boolean hasHotMoney = !TextUtils.isEmpty(fullDetail.getNote());
            boolean hasOtherTag = !TextUtils.isEmpty(fullDetail.getRemark());
            List<String> tagList = new ArrayList<>();
            if (hasCapital && !hasHotMoney && !hasOtherTag) {
                tagList.add("资金异动");
            } else if (!hasCapital && (hasHotMoney || hasOtherTag)) {
                tagList.add("游资出没");
            } else if (hasCapital && (hasHotMoney || hasOtherTag)) {
                tagList.add("资金异动，游资出没");
            }
            for (int i = 0; i < tagList.size(); i++) {
                TextView tagView = new TextView(mActivity);
                tagView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                tagView.setPadding(ScreenUtils.dpToPx(10.0F), ScreenUtils.dpToPx(4.0F), ScreenUtils.dpToPx(10.0F), ScreenUtils.dpToPx(4.0F));

                tagView.setText(tagList.get(i));
                tagView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.0F);
                tagView.setTextColor(ContextCompat.getColor(mActivity, ColorRes2.tag_capital_text));
                tagView.setBackgroundResource(DrawableRes2.tag_capital_bg);
                flowLayout.addView(tagView);
            }
            return;
        }

        // Region, note and remark each become their own run of chips with their own color pair;
        // semicolons are treated as commas, so "A;B,C" yields three chips A, B and C.
        if (!TextUtils.isEmpty(fullDetail.getRegion())) {
            List<String> dataList = new ArrayList<>();
            String[] dataArray = fullDetail.getRegion().replaceAll(";", ",").split(",");
            // split never returns null, but for input made only of separators such as ",," or ";;"
            // it returns an empty array, and the raw string then becomes one chip.
            if (dataArray != null && dataArray.length > 0) {
                dataList.addAll(Arrays.asList(dataArray));
            } else {
                dataList.add(fullDetail.getRegion());
            }

            for (int i = 0; i < dataList.size(); i++) {
                TextView tagView = new TextView(mActivity);
                tagView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                tagView.setPadding(ScreenUtils.dpToPx(10.0F), ScreenUtils.dpToPx(4.0F), ScreenUtils.dpToPx(10.0F), ScreenUtils.dpToPx(4.0F));

                tagView.setText(mHasPrivilege ? dataList.get(i) : "***");
                tagView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.0F);
                tagView.setTextColor(ContextCompat.getColor(mActivity, ColorRes2.tag_capital_text));
                tagView.setBackgroundResource(DrawableRes2.tag_capital_bg);
                flowLayout.addView(tagView);
            }
        }

        // Note chips open a detail screen on click, unlike region chips.
        if (!TextUtils.isEmpty(fullDetail.getNote())) {
            List<String> dataList = new ArrayList<>();
            String[] dataArray = fullDetail.getNote().replaceAll(";", ",").split(",");
            if (dataArray != null && dataArray.length > 0) {
                dataList.addAll(Arrays.asList(dataArray));
            } else {
                dataList.add(fullDetail.getNote());
            }

            for (int i = 0; i < dataList.size(); i++) {
                TextView tagView = new TextView(mActivity);
                tagView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                tagView.setPadding(ScreenUtils.dpToPx(10.0F), ScreenUtils.dpToPx(4.0F), ScreenUtils.dpToPx(10.0F), ScreenUtils.dpToPx(4.0F));

                tagView.setText(mHasPrivilege ? dataList.get(i) : "***");
                tagView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.0F);
                tagView.setTextColor(ContextCompat.getColor(mActivity, ColorRes2.tag_hot_money_text));
                tagView.setBackgroundResource(DrawableRes2.tag_hot_money_bg);
                // A per-chip copy of the index, captured by the lambda so each chip opens the
                // detail for its own value.
                final int index = i;
                tagView.setOnClickListener(v -> {
                    // Not logged in opens the login screen; logged in without the feature does
                    // nothing; otherwise the chip text is passed to the detail screen.
                    if (!UserManager.isLoggedIn(mActivity)) { //未登陆
                        UPRouterUtil.openUserLogin(mActivity);
                        return;
                    }

                    if (!FeatureSwitch.isFeature1003Active(mActivity)) {
                        return;
                    }

                    UPYzTpDetailActivity.startActivity(mActivity, dataList.get(index));
                });
                flowLayout.addView(tagView);
            }
        }

        // Remark chips work the same way as note chips and differ only in colors.
        if (!TextUtils.isEmpty(fullDetail.getRemark())) {
            List<String> dataList = new ArrayList<>();
            String[] dataArray = fullDetail.getRemark().replaceAll(";", ",").split(",");
            if (dataArray != null && dataArray.length > 0) {
                dataList.addAll(Arrays.asList(dataArray));
            } else {
                dataList.add(fullDetail.getRemark());
            }
            for (int i = 0; i < dataList.size(); i++) {
                TextView tagView = new TextView(mActivity);
                tagView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                tagView.setPadding(ScreenUtils.dpToPx(10.0F), ScreenUtils.dpToPx(4.0F), ScreenUtils.dpToPx(10.0F), ScreenUtils.dpToPx(4.0F));

                tagView.setText(mHasPrivilege ? dataList.get(i) : "***");
                tagView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.0F);
                tagView.setTextColor(ContextCompat.getColor(mActivity, ColorRes2.tag_other_text));
                tagView.setBackgroundResource(DrawableRes2.tag_other_bg);
                final int index = i;
                tagView.setOnClickListener(v -> {
                    if (!UserManager.isLoggedIn(mActivity)) { //未登陆
                        UPRouterUtil.openUserLogin(mActivity);
                        return;
                    }

                    if (!FeatureSwitch.isFeature1003Active(mActivity)) {
                        return;
                    }

                    UPYzTpDetailActivity.startActivity(mActivity, dataList.get(index));
                });
                flowLayout.addView(tagView);
            }
        }
    }

    @Override
    public void onBindFixedView(View itemView, FullDetail fullDetail, int position) {
        // codeTextView (the stock_name view) gets the symbol and codeSetTextView (the stock_code
        // view) gets the exchange.
        TextView codeTextView = itemView.findViewById(IdRes2.stock_name);
        TextView codeSetTextView = itemView.findViewById(IdRes2.stock_code);
        TextView priceTextView = itemView.findViewById(IdRes2.stock_flag);
        // Hidden first so the flag stays hidden for a null detail; it is shown further down only
        // when getAskCount() returns 6.
        priceTextView.setVisibility(View.GONE);
        if (fullDetail == null) {
            codeTextView.setText("--");
            codeSetTextView.setText("--");
        } else {
            // The name color marks whether the stock is already in the optional list, looked up by
            // seq and exchange.
            if (OptionalDataGateway.hasPosition(mActivity, fullDetail.getSeq(), fullDetail.getExchange())) {
                codeTextView.setTextColor(mActivity.getResources().getColor(ColorRes2.stock_name_optional));
            } else {
                codeTextView.setTextColor(mActivity.getResources().getColor(ColorRes2.stock_name_normal));
            }
            codeTextView.setText(fullDetail.getSymbol());
            codeSetTextView.setText(fullDetail.getExchange());
            priceTextView.setVisibility(fullDetail.getAskCount() == 6 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void requestScrollData(int pageIndex) {
        // The base class runs first, then the fetch starts at pageIndex without scrolling.
        super.requestScrollData(pageIndex);
        updateData(pageIndex, false);
    }

    @Override
    public void startRefreshData(int territoryType) {
        // territoryType is not read; the privilege is re-read before reloading from mFromPosition
        // so the new rows bind with the current state.
        boolean hasPrivilege = FeatureSwitch.isFeature1003Active(mActivity);
        mHasPrivilege = hasPrivilege; // 这里特权也要判断
        requestScrollData(mFromPosition);
    }

    @Override
    public void sortData(List<FullDetail> dataList, int column, int sortType) {
    }

    @Override
    public void onItemClick(List<FullDetail> dataList, int position) {
        // Guards only against a null or empty list; position indexes dataList directly.
        if (dataList == null || dataList.size() == 0) {
            return;
        }

        FullDetail info = dataList.get(position);
        UPLhbDetailActivity.startActivity(mActivity, info.getSeq(), info.getExchange());
    }

    @Override
    public void onUserInfoChanged() {
        // Only a change in privilege triggers work, and that work is a rebind through refreshData
        // rather than a new request, because masking is decided at bind time.
        boolean hasPrivilege = FeatureSwitch.isFeature1003Active(getContext());
        if (mHasPrivilege != hasPrivilege) {
            mHasPrivilege = hasPrivilege;
            refreshData();
        }
    }

    /**
     * 按交易日和筛选条件重新加载列表
     */
    public void startRefreshTag(int tradeDate, String options) {
        // New date and filter replace the old ones, and loading restarts at index 0 with a scroll
        // to the top, so the list shows the new result from its start.
        mTradeDate = tradeDate;
        mOptions = options;
        mHasPrivilege = FeatureSwitch.isFeature1003Active(getContext());
        updateData(0, true);
    }

    private void updateData(int fromIndex, boolean needScrollTop) {
        // No request while the fragment is not attached; the callback relies on mActivity and
        // mListView.
        if (!isAdded()) {
            return;
        }

        // Sends date, filter, start index, page size from the base class, sort field and sort
        // flag; the callback turns the reply into one page.
        WeAppDataRequests.queryStockReasonByOptions(mActivity, mTradeDate, mOptions, fromIndex, getRequestNum(), getSortField(), isSortType(), data -> {
            List<FullDetail> dataList = new ArrayList<>();
            int totalSize = 0;
            // A failed or tagless reply leaves the page empty with a total of 0.
            if (data.isOk() && data.getTags() != null) {
                if (mTradeDate == 0) {
                    // The date is taken from the reply's pageIndex field; it is set only while
                    // mTradeDate is 0.
                    mTradeDate = data.pageIndex;
                    mDateShowListener.showTradeDate(mTradeDate);
                }
                // The total row count is read from the reply's pageSize field.
                totalSize = data.pageSize;
                dataList.addAll(data.getTags());
            }
            // The last argument is true when the request succeeded or this was the first page, so
            // a failed first load still passes an empty page, while a failed later page passes
            // false.
            setDataList(dataList, fromIndex, totalSize, data.isOk() || fromIndex == 0);
            if (needScrollTop) {
                mListView.getListView().scrollToPosition(0);
            }
        });
    }

    public String getSortField() {
        // The default matches column 3 and covers index 0 and any index outside 1 to 11.
        String field = "fChgRatio";
        switch (getSortColumnIndex()) {
            case 1:
                field = "zlcb";
                break;
            case 2:
                field = "fNowPrice";
                break;
            case 3:
                field = "fChgRatio";
                break;
            case 4:
                field = "LHZY.0daysReason.net_buy";
                break;
            case 5:
                field = "LHZY.0daysReason.net_buy_ratio";
                break;
            case 6:
                field = "szzl";
                break;
            case 7:
                field = "LHZY.0daysReason.org_net_buy";
                break;
            case 8:
                field = "LHZY.0daysReason.buy_seat_org_num";
                break;
            case 9:
                field = "LHZY.0daysReason.sale_seat_org_num";
                break;
            case 10:
                field = "LHZY.0daysReason.list_times";
                break;
            case 11:
                field = "induName";
                break;
        }
        return field;
    }

    private boolean isSortType() {
        // True only when mSortType equals 2; this flag is sent with the query.
        return mSortType == 2;
    }

    private void refreshData() {
        // Skipped before the list view exists; it only rebinds rows already loaded and fetches
        // nothing.
        if (mListView != null) {
            mListView.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Implemented by the host to show the trade date; updateData calls it only while the date is
     * still 0.
     */
    public interface DateShowListener {
        /**
         * 拉取到数据后展示交易日
         */
        void showTradeDate(int tradeDate);
    }

    public void setOnDateShowListener(DateShowListener dateShowListener) {
        mDateShowListener = dateShowListener;
    }
}
