/*
 * Shows one pool's stock snapshots for the date supplied by the callback, in a table built on the
 * base fragment's fixed first column. startRefreshData asks for the pool ordered by the chosen
 * column's field. It keys each returned item by market and code in mDataArray, then fetches quotes
 * for the same stocks and merges each quote into its item before passing the list to setDataList.
 * Without the service, names, codes and one price column are masked, and a row tap opens the stock
 * list only for a logged-in user with the service. Both request objects use the id 0, which
 * stopRefreshData releases.
 */
package com.velrodor.webapp.ui.ltmx.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.hq.request.AddressCache;

import com.airbnb.lottie.SimpleColorFilter;
import com.velrodor.common.ColorIds;
import com.velrodor.common.DimenRes2;
import com.velrodor.common.DrawableRes2;
import resources.LayoutRes2;
import com.velrodor.common.dialog.UPReasonDialog;
import com.velrodor.common.dn.statistics.UPThirdStatistics;
import com.velrodor.common.fragment.DGFixedColumnBaseFragment;
import com.velrodor.common.util.UPRouterUtil;
import com.velrodor.common.util.FeatureSwitch;
import com.velrodor.market.list.ListCellTextBinder;
import com.velrodor.sdk.market.UPMarketMonitorAgent;

import app.market.chip.MarketNavigator;
import app.market.data.RequestManager;
import app.market.data.RequestParams;
import app.market.data.ResultBundle;
import app.market.data.StockSnapshot;
import app.optional.OptionalDataGateway;
import app.quote.model.Session2;
import app.quote.model.StockQuoteData;
import app.util3.DoubleUtils;
import app.util3.ScreenUtils;

import dragon.callback.DragonModelListener;

import resources.ArrayRes;
import app.res.ColorRes2;
import resources.IdRes2;
import resources.LayoutRes;

import java.util.Collections;
import java.util.List;

import user.UserManager;

/**
 * 龙头明星的List列表
 */
public class MarketStartFaucetListFragment extends DGFixedColumnBaseFragment<StockSnapshot> {

    /**
     * Pool name given to newInstance; each request sends it as params.startDate.
     */
    private String mPoolName;
    /**
     * Supplies the request date and receives the pool count; while it is null or its date is 0,
     * startRefreshData does nothing.
     */
    private DragonModelListener mCallback;
    /**
     * Created on the first refresh and reused; its quote fetch and removeItem calls all use id 0.
     */
    private UPMarketMonitorAgent mHqMonitor;
    /**
     * Created on the first refresh with the value 30000 and reused; fetchHistory and cancel both
     * use id 0.
     */
    private RequestManager mFPMonitor;
    /**
     * Items of the latest response keyed by AddressCache.makeCacheKey(market, code), so each quote
     * can be matched back to its item; its emptiness also decides whether a refresh shows the
     * loading view.
     */
    private final SparseArray<StockSnapshot> mDataArray = new SparseArray<>();

    /**
     * The pool name and callback go straight into fields, not into a Bundle, so an instance made
     * any other way has a null callback and never loads.
     */
    public static MarketStartFaucetListFragment newInstance(String poolName, DragonModelListener callback) {
        MarketStartFaucetListFragment fragment = new MarketStartFaucetListFragment();
        fragment.mPoolName = poolName;
        fragment.mCallback = callback;
        return fragment;
    }

    //设置是否可进行排序
    @Override
    public boolean enableSort(int index) {
        // Only columns 0 and 10 refuse sorting; every other index, including ones past the title
        // array, reports true.
        if (index == 0 || index == 10) {
            return false;
        }
        return true;
    }

    @Override
    public int getDefaultSortColumnIndex() {
        // Column 1 maps to fChgRatio in getSortField, so the first load is ordered by that field.
        return 1;
    }

    @Override
    public String[] getListTitles() {
        return getResources().getStringArray(ArrayRes.ltmx_ltqd_list_titles);
    }

    private boolean isSortType() {
        // mSortType comes from the base fragment; only the value 2 is read as descending, and the
        // result is sent as params.descending.
        return mSortType == 2;
    }

    /**
     * Maps the sort column to the field name sent as params.endDate; indices outside 1..9, such as
     * 0 and 10, fall back to fChgRatio. Each name also appears in the sortKey list built in
     * startRefreshData.
     */
    public String getSortField() {
        String field = "fChgRatio";
        int sortColumnIndex = getSortColumnIndex();
        if (sortColumnIndex == 1) {
            field = "fChgRatio";
        } else if (sortColumnIndex == 2) {
            field = "fNowPrice";
        } else if (sortColumnIndex == 3) {
            field = "netBuy";
        } else if (sortColumnIndex == 4) {
            field = "mainRatio";
        } else if (sortColumnIndex == 5) {
            field = "induName";
        } else if (sortColumnIndex == 6) {
            field = "dLiangBi";
        } else if (sortColumnIndex == 7) {
            field = "fTurnoverRate";
        } else if (sortColumnIndex == 8) {
            field = "fAmount";
        } else if (sortColumnIndex == 9) {
            field = "flowMarketValue";
        }
        return field;
    }

    @Override
    public ViewGroup.LayoutParams getTitleLayoutParams(int index) {
        float ratio;

        // Every index other than 1 falls to the default branch, so only column 1 gets the narrower
        // width.
        switch (index) {
            default:
            case 0:
                ratio = 0.364f;
                break;
            case 1:
                ratio = 0.280f;
                break;
        }
        // With the mask on, widths shrink by 1.18; on a 1080 px screen column 0 is (int)(1080 ×
        // 0.364) = 393 px, or (int)(1080 × 0.364 / 1.18) = 333 px with the mask, since the cast
        // truncates.
        if (isMaskEnable()) {
            ratio /= 1.18f;
        }
        final int screenWidth = ScreenUtils.getScreenWidth(getContext());
        final int width = (int) (screenWidth * ratio);
        return new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public boolean isDefaultExpand() {
        return false;
    }

    @Override
    public View onCreateBottomView(Context context, ViewGroup parent) {
        return LayoutInflater.from(getContext()).inflate(LayoutRes.fragment_long_tou_history_bottom, parent, false);
    }

    @Override
    protected View onCreateFooterView(Context context, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(LayoutRes.list_item_ltmx_gczt_footer, parent, false);
    }

    @Override
    public View onCreateView(Context context, ViewGroup parent, int index) {
        TextView view;
        // Column 5 gets its own inflated text view in blue instead of the base cell; column 6
        // keeps the base cell but turns yellow.
        if (index == 5) { //板块名称
            view = (TextView) LayoutInflater.from(context).inflate(LayoutRes2.list_item_text, parent, false);
            view.setTextColor(ContextCompat.getColor(context, ColorRes2.ltmx_gctz_blue));
        } else {
            view = (TextView) super.onCreateView(context, parent, index);
        }
        if (index == 6) {
            view.setTextColor(ContextCompat.getColor(context, ColorRes2.ltmx_gczt_yellow));
        }
        return view;
    }

    @Override
    public void onItemClick(List<StockSnapshot> list, int position) {
        int pos = position;
        // When the list passed in is longer than mMarketDataList, the position is shifted back by
        // the adapter's getFromPosition(); with an offset of 2, a tap at position 5 selects item
        // 3.
        if (list.size() > mMarketDataList.size()) {
            pos = position - mListView.getAdapter().getFromPosition();
        }
        // Positions outside the data end here with no action.
        if (mMarketDataList == null || pos < 0 || pos >= mMarketDataList.size()) {
            return;
        }

        //判断是否登录
        final boolean login = UserManager.isLoggedIn(mActivity);
        // Login is checked before the service; without it the login screen opens and nothing else
        // happens.
        if (!login) {
            UPRouterUtil.openUserLogin(mActivity);
            return;
        }

        //判断是否已开通服务
        boolean isActiveService = FeatureSwitch.isLongTouActive(mActivity);
        // Without the service only a statistics event is sent and the stock list is not opened.
        if (!isActiveService) {
            UPThirdStatistics.onClickEvent(mActivity, "ltqd_gc_ssgg", 1, 32);
            return;
        }

        // Opens the stock list over the whole mMarketDataList, starting at the tapped row.
        MarketNavigator.openStockListWithScene(getContext(), mMarketDataList, pos, 101, 32, "ltmx_ltqd_rxgg");
    }

    /**
     * Sorts the list in place on the client; type 1 is ascending and any other value descending,
     * and each index compares one snapshot field, date by compareTo and the rest through
     * DoubleUtils.compareDoubles.
     */
    @Override
    public void sortData(List<StockSnapshot> data, int index, int type) {
        if (data == null) {
            return;
        }

        // Indices outside 1..9 leave result at 0; Collections.sort is stable, so such a sort keeps
        // the current order.
        Collections.sort(data, (o1, o2) -> {
            int result = 0;

            if (index == 1) {
                if (type == 1) { // 正序
                    result = DoubleUtils.compareDoubles(o1.price, o2.price);
                } else { // 反序
                    result = DoubleUtils.compareDoubles(o2.price, o1.price);
                }
            } else if (index == 2) {
                if (type == 1) { // 正序
                    result = DoubleUtils.compareDoubles(o1.prevClose, o2.prevClose);
                } else { // 反序
                    result = DoubleUtils.compareDoubles(o2.prevClose, o1.prevClose);
                }
            } else if (index == 3) {
                if (type == 1) { // 正序
                    result = DoubleUtils.compareDoubles(o1.high, o2.high);
                } else { // 反序
                    result = DoubleUtils.compareDoubles(o2.high, o1.high);
                }
            } else if (index == 4) {
                if (type == 1) { // 正序
                    result = DoubleUtils.compareDoubles(o1.low, o2.low);
                } else { // 反序
                    result = DoubleUtils.compareDoubles(o2.low, o1.low);
                }
            } else if (index == 5) {
                if (type == 1) { // 正序
                    result = o1.date.compareTo(o2.date);
                } else { // 反序
                    result = o2.date.compareTo(o1.date);
                }
            } else if (index == 6) {
                if (type == 1) { // 正序
                    result = DoubleUtils.compareDoubles(o1.turnoverRate, o2.turnoverRate);
                } else { // 反序
                    result = DoubleUtils.compareDoubles(o2.turnoverRate, o1.turnoverRate);
                }
            } else if (index == 7) {
                if (type == 1) { // 正序
                    result = DoubleUtils.compareDoubles(o1.open, o2.open);
                } else { // 反序
                    result = DoubleUtils.compareDoubles(o2.open, o1.open);
                }
            } else if (index == 8) {
                if (type == 1) { // 正序
                    result = DoubleUtils.compareDoubles(o1.volume, o2.volume);
                } else { // 反序
                    result = DoubleUtils.compareDoubles(o2.volume, o1.volume);
                }
            } else if (index == 9) {
                if (type == 1) { // 正序
                    result = DoubleUtils.compareDoubles(o1.amount, o2.amount);
                } else { // 反序
                    result = DoubleUtils.compareDoubles(o2.amount, o1.amount);
                }
            }

            return result;
        });
    }

    @Override
    public boolean sortDataByRefreshData() {
        return false;
    }

    @Override
    public void startRefreshData(int type) {
        // No request is made until the callback provides a non-zero date.
        if (mCallback == null || mCallback.getDate() == 0) {
            return;
        }

        if (mHqMonitor == null) {
            mHqMonitor = new UPMarketMonitorAgent(mActivity);
        }
        if (mFPMonitor == null) {
            mFPMonitor = new RequestManager(mActivity, 30000);
        }

        // Type 4 always shows the loading view; other types show it only while no earlier items
        // are held.
        if (type == 4 || mDataArray.size() == 0) {
            showLoadingView();
        }

        RequestParams params = new RequestParams();
        // The period is the callback date, while sortKey lists every requested field and endDate
        // with descending carries the chosen order.
        params.period = mCallback.getDate();
        params.startDate = mPoolName;
        params.sortKey = "sName,fChgRatio,fNowPrice,netBuy,mainRatio,induName,dLiangBi,fTurnoverRate,fAmount,flowMarketValue,ltqdType,ztreason";
        params.endDate = getSortField();
        params.descending = isSortType();

        // Releases id 0 on the quote agent, the same id the quote fetch below uses, before a new
        // request starts.
        mHqMonitor.removeItem(0);

        mFPMonitor.fetchHistory(0, params, response -> {
            // Responses that arrive after the fragment is detached are ignored.
            if (!isAdded()) {
                return;
            }
            // Only the first response of a request is handled; any later ones fall through.
            if (response.isFirstRequest()) {
                ResultBundle dragonModel = response.getDragonModel();
                if (dragonModel != null) {
                    // Clearing first keeps keys from an earlier pool or date out of the lookup;
                    // the pool count is shown even when the list turns out empty.
                    mDataArray.clear();
                    mCallback.showPoolNum(dragonModel.modelStats); //龙头明星数量显示

                    // A missing or empty item list clears the shown list and skips the quote
                    // fetch.
                    if (dragonModel.items == null || dragonModel.items.isEmpty()) {
                        setDataList(null);
                        return;
                    }
                    StockQuoteData req = new StockQuoteData();
                    for (int i = 0, size = dragonModel.items.size(); i < size; i++) {
                        StockSnapshot item = dragonModel.items.get(i);
                        // req lists the same market and code pairs that key mDataArray, so every
                        // quote can find its item.
                        int code = AddressCache.makeCacheKey(item.market, item.code);
                        mDataArray.put(code, item);

                        req.addPair(item.market, item.code);
                    }
                    // setDataList runs only after the quotes return, because fillFrom writes quote
                    // data into the same objects that dragonModel.items holds.
                    mHqMonitor.fetchCached(0, req, result -> {
                        List<Session2> boardList = result.getBoardList();
                        if (boardList != null) {
                            for (Session2 board : boardList) {
                                if (board == null) {
                                    continue;
                                }
                                // The quote's setCode and code form the same key that item.market
                                // and item.code formed above.
                                int cacheKey = AddressCache.makeCacheKey(board.setCode, board.code);
                                mDataArray.get(cacheKey).fillFrom(board);
                            }
                        }
                        setDataList(dragonModel.items);
                    });
                } else {
                    // A response without a model shows the empty view.
                    showEmptyView();
                }
            }
        });
    }

    @Override
    public void stopRefreshData() {
        // Each object is checked for null since a refresh may never have run; both calls target id
        // 0 as in startRefreshData.
        if (mHqMonitor != null) {
            mHqMonitor.removeItem(0);
        }
        if (mFPMonitor != null) {
            mFPMonitor.cancel(0);
        }
    }

    // 更新第一个标题文字
    @Override
    protected void updateFirstTitleView(TextView view) {
        Drawable drawableLeft;
        Drawable drawableRight;
        // The title follows the bottom analysis view: collapse text and icons while it shows,
        // expand ones while it is hidden, each icon tinted by its own color.
        if (mListView.isBottomViewVisible()) {
            view.setText("收起分析");
            view.setTextColor(getResources().getColor(ColorIds.title_collapse_text));
            drawableLeft = ContextCompat.getDrawable(getContext(), DrawableRes2.collapse_arrow_left);
            drawableRight = ContextCompat.getDrawable(getContext(), DrawableRes2.collapse_arrow_right);
            drawableLeft.setColorFilter(new SimpleColorFilter(getResources().getColor(ColorRes2.ltqd_collapse_icon)));
            drawableRight.setColorFilter(new SimpleColorFilter(getResources().getColor(ColorRes2.ltqd_collapse_icon)));
        } else {
            view.setText("展开分析");
            view.setTextColor(getResources().getColor(ColorIds.title_expand_text));
            drawableLeft = ContextCompat.getDrawable(getContext(), DrawableRes2.expand_arrow_left);
            drawableRight = ContextCompat.getDrawable(getContext(), DrawableRes2.expand_arrow_right);
            drawableLeft.setColorFilter(new SimpleColorFilter(getResources().getColor(ColorRes2.ltqd_expand_icon)));
            drawableRight.setColorFilter(new SimpleColorFilter(getResources().getColor(ColorRes2.ltqd_expand_icon)));
        }

        // setCompoundDrawables draws each drawable within its own bounds, so they are set to the
        // minimum size here; with empty bounds the icons would not appear.
        drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
        drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
        view.setCompoundDrawables(drawableLeft, null, drawableRight, null);
        view.setPadding(getResources().getDimensionPixelSize(DimenRes2.title_padding_left), 0, 0, 0);
        view.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
    }

    // 填充脚部布局
    @Override
    public void onBindBottomView(View view, StockSnapshot data, int position) {
        TextView reasonTV = view.findViewById(IdRes2.ltmx_ltqd_rxgg_item_reason);
        // An empty or null remark shows a fixed placeholder and makes the view non-clickable.
        if (TextUtils.isEmpty(data.remark)) {
            reasonTV.setText("暂无分析");
            reasonTV.setOnClickListener(null);
            reasonTV.setClickable(false);
        } else {
            reasonTV.setText(data.remark);
            // The click listener is set only when a remark exists; a view bound to an empty one
            // has it cleared above.
            reasonTV.setOnClickListener(v -> {
                // The dialog goes through the child fragment manager, so it is tied to this
                // fragment.
                new UPReasonDialog(data.remark).show(getChildFragmentManager());
            });
        }
    }

    // 更新列表固定的控件
    @Override
    public void updateFixedView(TextView name, TextView code, TextView tag, StockSnapshot item) {
        // A null item shows dashes in both fields; the tag is still updated below, with null
        // levels.
        if (item == null) {
            name.setText("--");
            code.setText("--");
        } else {
            // Without the service, name and code are masked; with it, the name is orange for a
            // stock held in positions and black otherwise.
            final boolean active = FeatureSwitch.isLongTouActive(mActivity);
            if (active) {
                final boolean hasPosition = OptionalDataGateway.hasPosition(mActivity, item.market, item.code);
                if (hasPosition) {
                    name.setTextColor(mActivity.getResources().getColor(ColorRes2.ltmx_jxq_title_orange));
                } else {
                    name.setTextColor(mActivity.getResources().getColor(ColorRes2.black));
                }
                name.setText(item.name);
                code.setText(item.code);
            } else {
                name.setText("*****");
                code.setText("*****");
            }
        }

        updateStockTag(tag, item == null ? null : item.priceLevels);
    }

    @Override
    public void updateMarketData(StockSnapshot data, Session2 marketData) {
        // Copies market and code into the quote record so it refers to this row's stock.
        marketData.setCode = data.market;
        marketData.code = data.code;
    }

    @Override
    public void updateView(TextView view, int index, StockSnapshot data) {
        double value;
        // Each case binds one snapshot field to its column; indices not listed, such as 0, leave
        // the view as it is.
        switch (index) {
            case 1:
                ListCellTextBinder.setChangeRatioAndColor(getContext(), view, data.price, data.price, data.price);
                break;
            case 2:
                final boolean active = FeatureSwitch.isLongTouActive(mActivity);
                // Column 2 is the only one in this method masked when the service is off.
                if (active) {
                    ListCellTextBinder.setCompactPrice(mActivity, view, data.prevClose, 2, data.price);
                } else {
                    view.setText("******");
                }
                break;
            case 3:
                value = data.high;
                ListCellTextBinder.setAmountAndColor(getContext(), view, value);
                break;
            case 4:
                ListCellTextBinder.setPercentAndColor(getContext(), view, data.low, false);
                break;
            case 5:
                ListCellTextBinder.setTitleText(getContext(), view, data.date);
                break;
            case 6:
                ListCellTextBinder.setDecimalText(getContext(), view, data.turnoverRate, 2, data.turnoverRate);
                break;
            case 7:
                value = data.open;
                ListCellTextBinder.setGradeOnly(view, value);
                break;
            case 8:
                ListCellTextBinder.setAmountOnly(view, data.volume);
                break;
            case 9:
                ListCellTextBinder.setAmountTextB(view, data.amount);
                break;
            case 10:
                // Column 10 is plain industry text, and enableSort makes it unsortable.
                view.setText(data.industry);
                break;
        }
    }
}
