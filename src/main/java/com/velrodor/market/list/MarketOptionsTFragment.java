/*
 * Shows an option chain as a T-shaped quote table for one underlying, with a header showing the
 * underlying's price and change. The table is mirrored: the left side binds each row's left
 * contract, the right side binds its right contract, and a centre column sits between them.
 * initView reads the Session2 passed through newInstance and builds the query. startRefreshData
 * then subscribes two monitor requests, one for the chain grouped into BlockInfo entries and one
 * for the underlying's quote, and stopRefreshData cancels both by tag. mSelectedRange picks which
 * group's items fill the table; the chooser dialog changes it through onSelected, and every rebind
 * splits the rows into parallel left and right lists so a tap can open the stock list at that row.
 */
package com.velrodor.market.list;

import app.market.ChangeColors;
import app.market.chip.MarketNavigator;
import app.market.chip.StockTextUtil;
import app.quote.api.BlockInfo;
import app.quote.model.MarketDataResult;
import app.quote.model.QuoteCallback;
import app.quote.model.Session2;
import app.quote.model.StockQuoteData;
import app.util3.NumberFormatter;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velrodor.common.util.StockUtils;
import com.velrodor.common.widget.UPEmptyView;
import com.velrodor.market.MarketBaseFragment;
import com.velrodor.market.MarketLayoutIds;
import com.velrodor.market.MarketStringRes;
import com.velrodor.market.MarketViewIds;
import com.velrodor.market.PrimaryResIds;
import com.velrodor.market.adapter.MarketMirrorAdapter;
import com.velrodor.market.dialog.MarketOptionsStockChoseDialog;
import com.velrodor.market.view.MarketMirrorColumnView;
import com.velrodor.sdk.market.UPMarketMonitorAgent;

import java.util.ArrayList;
import java.util.List;

/*
  期权T型报价页面
 */
public class MarketOptionsTFragment extends MarketBaseFragment implements MarketMirrorAdapter.MirrorCallback<BlockInfo.OptionGroupItem>, View.OnClickListener, MarketMirrorAdapter.MirrorClickListener<BlockInfo.OptionGroupItem>, MarketOptionsStockChoseDialog.SelectionListener {

    /**
     * The tags key the two monitor subscriptions, so stopRefreshData can remove exactly the chain
     * request and the underlying quote request.
     */
    private static final int TAG_FLOW_OPTIONS = 2828;
    private static final int TAG_FLOW_OPTIONS_STOCK = 2823;

    private MarketMirrorColumnView<BlockInfo.OptionGroupItem> mMarketMirrorColumnView;

    private View mContentView;
    private ProgressBar mProgressBar;
    protected UPEmptyView mEmptyView;
    /**
     * Count of left column titles; onBindLeftView subtracts from it to mirror the column
     * positions.
     */
    private int mRowLength;
    /**
     * Built once in initView from the argument's setCode and code; both requests in
     * startRefreshData reuse it.
     */
    private StockQuoteData mMarketParam; //标的基本信息

    private TextView mNameTextView;
    private TextView mCodeTextView;
    private TextView mPriceTextView;
    private TextView mZdTextView;
    private TextView mZdfTextView;

    private TextView mChoseTimeTextView;

    private View[] mTimeBoxes;
    /**
     * Index into mDataList; startRefreshData resets it to 0 when a refreshed result has fewer
     * groups.
     */
    private int mSelectedRange = 0; // 当前选中的位置

    private UPMarketMonitorAgent mMarketMonitor;

    private MarketOptionsStockChoseDialog mMarketOptionsStockChoseDialog;
    /**
     * Groups from the latest non-empty chain result; null until then, and onSelected and
     * setChoseTimeText read it without a null check.
     */
    private List<BlockInfo> mDataList;

    /**
     * Parallel to the shown rows: index i holds row i's left contract (or right contract in the
     * other list), refilled by siftLeftOrRightDataList on every rebind.
     */
    private ArrayList<Session2> mLeftMarketData = new ArrayList<>();
    private ArrayList<Session2> mRightMarketData = new ArrayList<>();

    /**
     * Underlying quote from the cached request; null until it arrives, so a tap on the header does
     * nothing before then.
     */
    private Session2 mOptionsData;

    /**
     * The Session2 goes under the "data" key, which initView reads back.
     */
    public static MarketOptionsTFragment newInstance(Session2 data) {
        final MarketOptionsTFragment fragment = new MarketOptionsTFragment();
        final Bundle args = new Bundle();
        args.putParcelable("data", data);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getFragmentLayoutId() {
        return MarketLayoutIds.marketOptionsTFragment;
    }

    @Override
    public void initView(View rootView) {
        final Bundle bundle = getArguments();
        if (bundle != null) {
            final Session2 session = Session2.class.cast(bundle.getParcelable("data"));
            mMarketParam = new StockQuoteData(session.setCode, session.code);
            mContentView = rootView.findViewById(MarketViewIds.optionsContent);
            mProgressBar = rootView.findViewById(MarketViewIds.optionsProgress);
            mEmptyView = rootView.findViewById(MarketViewIds.optionsEmpty);
            mMarketMirrorColumnView = rootView.findViewById(MarketViewIds.optionsMirrorColumn);
            mMarketMirrorColumnView.setTitle(getString(MarketStringRes.optionsCenterTitle));
            // Each of the width, gravity and flag arrays below has twelve entries, one per column.
            mRowLength = getResources().getStringArray(PrimaryResIds.optionsLeftTitles).length;
            // The left arrays are the right arrays in reverse, matching onBindLeftView's mirrored
            // positions. The two last left columns and the two first right columns are the best
            // bid and ask cells, bound as two-child LinearLayouts, and only they are flagged true.
            mMarketMirrorColumnView.setLeftTitles(getResources().getStringArray(PrimaryResIds.optionsLeftTitles), new float[]{0.18f, 0.18f, 0.18f, 0.18f, 0.25f, 0.18f, 0.18f, 0.2f, 0.2f, 0.18f, 0.18f, 0.18f}, new int[]{Gravity.CENTER, Gravity.CENTER, Gravity.CENTER, Gravity.CENTER, Gravity.CENTER, Gravity.CENTER, Gravity.CENTER, Gravity.CENTER, Gravity.CENTER, Gravity.CENTER, Gravity.CENTER_VERTICAL | Gravity.LEFT, Gravity.CENTER_VERTICAL | Gravity.LEFT}, new boolean[]{false, false, false, false, false, false, false, false, false, false, true, true});
            mMarketMirrorColumnView.setRightTitles(getResources().getStringArray(PrimaryResIds.optionsRightTitles), new float[]{0.18f, 0.18f, 0.18f, 0.2f, 0.2f, 0.18f, 0.18f, 0.25f, 0.18f, 0.18f, 0.18f, 0.18f}, new int[]{Gravity.CENTER | Gravity.RIGHT, Gravity.CENTER | Gravity.RIGHT, Gravity.CENTER, Gravity.CENTER, Gravity.CENTER, Gravity.CENTER, Gravity.CENTER, Gravity.CENTER, Gravity.CENTER, Gravity.CENTER, Gravity.CENTER, Gravity.CENTER}, new boolean[]{true, true, false, false, false, false, false, false, false, false, false, false});
            mNameTextView = rootView.findViewById(MarketViewIds.optionsStockName);
            mCodeTextView = rootView.findViewById(MarketViewIds.optionsStockCode);
            mPriceTextView = rootView.findViewById(MarketViewIds.optionsStockPrice);
            mZdTextView = rootView.findViewById(MarketViewIds.optionsStockChange);
            mZdfTextView = rootView.findViewById(MarketViewIds.optionsStockChangeRatio);
            mNameTextView.setText(StockUtils.getDisplayName(session));
            mCodeTextView.setText(session.code);
            rootView.findViewById(MarketViewIds.optionsStockLayout).setOnClickListener(this);
            mChoseTimeTextView = (TextView) rootView.findViewById(MarketViewIds.optionsChoseTime);
            mChoseTimeTextView.setOnClickListener(this);
            // Hidden until setChoseTimeText fills it, so the chooser can't be opened before any
            // group has loaded.
            mChoseTimeTextView.setVisibility(View.INVISIBLE);
            mMarketMonitor = new UPMarketMonitorAgent(getContext());
            mMarketMirrorColumnView.setOnMirrorClickListener(this);
            mMarketMirrorColumnView.setCallback(this);
            mMarketOptionsStockChoseDialog = new MarketOptionsStockChoseDialog(getContext());
            mMarketOptionsStockChoseDialog.setListener(this);
            // Pull-to-refresh is off; new data comes only from the monitor subscriptions.
            mMarketMirrorColumnView.getRefreshLayout().setRefreshEnabled(false);
        } else {
            // Without arguments there is no underlying to query, so the host activity is closed.
            getActivity().finish();
        }
    }

    /**
     * Formats the row's value with the left contract's precision, so each item needs a non-null
     * left contract.
     */
    @Override
    public void onBindCenterView(View convertView, BlockInfo.OptionGroupItem item) {
        ((TextView) convertView).setText(NumberFormatter.formatDecimal(item.value, item.left.precision));
    }

    /**
     * Fills one cell from one contract, by the right side's column order. Positions 0 and 1 are
     * LinearLayouts with price over volume for the best bid and the best ask. Positions 2 to 11
     * are single TextViews. Prices are coloured against refPrice and change fields by their sign;
     * position 11 shows refPrice uncoloured, and any other position leaves the view as it was.
     */
    private void bindTargetData(View convertView, int position, Session2 data) {
        if (position == 0) {
            LinearLayout linearLayout = (LinearLayout) convertView;
            TextView price = (TextView) linearLayout.getChildAt(0);
            TextView position1 = (TextView) linearLayout.getChildAt(1);
            price.setTextColor(ChangeColors.colorOrDefault(getContext(), data.details2.buyPrices[0], data.refPrice));
            price.setText(ChangeColors.formatValue(data.details2.buyPrices[0], data.precision));
            position1.setText(NumberFormatter.formatVolume(data.details2.buyVolumes[0]));
        } else if (position == 1) {
            LinearLayout linearLayout = (LinearLayout) convertView;
            TextView price = (TextView) linearLayout.getChildAt(0);
            TextView position1 = (TextView) linearLayout.getChildAt(1);
            price.setTextColor(ChangeColors.colorOrDefault(getContext(), data.details2.sellPrices[0], data.refPrice));
            price.setText(ChangeColors.formatValue(data.details2.sellPrices[0], data.precision));
            position1.setText(NumberFormatter.formatVolume(data.details2.sellVolumes[0]));
        } else {
            TextView tv = (TextView) convertView;
            if (position == 2) {
                tv.setText(NumberFormatter.formatDecimal(data.nowPrice, data.precision));
                tv.setTextColor(ChangeColors.colorOrDefault(getContext(), data.nowPrice, data.refPrice));
            } else if (position == 3) {
                tv.setText(StockTextUtil.formatSignedPercentOrDash(data.changeRatio, data.change, data.nowPrice));
                tv.setTextColor(ChangeColors.colorFor(getContext(), data.changeRatio));
            } else if (position == 4) {
                tv.setText(NumberFormatter.formatDecimal(data.change, data.precision, true));
                tv.setTextColor(ChangeColors.colorFor(getContext(), data.change));
            } else if (position == 5) {
                tv.setText(NumberFormatter.formatVolume(data.nowVolume));
            } else if (position == 6) {
                tv.setText(NumberFormatter.formatVolume(data.volume));
            } else if (position == 7) {
                tv.setText(NumberFormatter.formatVolume(data.openInterest));
            } else if (position == 8) {
                tv.setText(NumberFormatter.formatDecimal(data.openPrice, data.precision));
                tv.setTextColor(ChangeColors.colorOrDefault(getContext(), data.openPrice, data.refPrice));
            } else if (position == 9) {
                tv.setText(NumberFormatter.formatDecimal(data.highPrice, data.precision));
                tv.setTextColor(ChangeColors.colorOrDefault(getContext(), data.highPrice, data.refPrice));
            } else if (position == 10) {
                tv.setText(NumberFormatter.formatDecimal(data.lowPrice, data.precision));
                tv.setTextColor(ChangeColors.colorOrDefault(getContext(), data.lowPrice, data.refPrice));
            } else if (position == 11) {
                tv.setText(ChangeColors.formatValue(data.refPrice, data.precision));
            }
        }
    }

    @Override
    public void onBindLeftView(View convertView, int position, String height, BlockInfo.OptionGroupItem item) {
        // Left columns run in reverse. With 12 titles, left position 0 binds field 11 (refPrice)
        // and position 11 binds field 0 (best bid), so the left side mirrors the right.
        Session2 data = item.left;
        bindTargetData(convertView, mRowLength - 1 - position, data);
    }

    @Override
    public void onBindRightsView(View convertView, int position, String height, BlockInfo.OptionGroupItem item) {
        Session2 data = item.right;
        // Right columns bind in their natural order.
        bindTargetData(convertView, position, data);
    }

    @Override
    public void onClick(View v) {
        // The time label opens the group chooser. The header layout opens the underlying's page
        // only once its quote has arrived.
        if (v.getId() == MarketViewIds.optionsChoseTime) {
            mMarketOptionsStockChoseDialog.show();
        } else if (v.getId() == MarketViewIds.optionsStockLayout && mOptionsData != null) {
            // 标的
            MarketNavigator.openSingleStock(getContext(), mOptionsData);
        }
    }

    @Override
    public void onSelected(int position) {
        // Called by the chooser dialog, which gets its groups only in the chain callback after
        // mDataList is set. Rebinds the table, the tap lists and the time label for the chosen
        // group.
        mSelectedRange = position;
        mMarketMirrorColumnView.setDatas(mDataList.get(position).items);
        siftLeftOrRightDataList(mDataList.get(mSelectedRange).items);
        setChoseTimeText();
    }

    @Override
    public void onClickLeft(BlockInfo.OptionGroupItem obj, int index) {
        // The bound check ignores taps on rows beyond the last split list; the full left list and
        // the row index go to openStockList.
        if (index < mLeftMarketData.size()) {
            MarketNavigator.openStockList(getContext(), mLeftMarketData, index);
        }
    }

    @Override
    public void onClickRight(BlockInfo.OptionGroupItem obj, int index) {
        // Same as the left side, using the right contracts.
        if (index < mRightMarketData.size()) {
            MarketNavigator.openStockList(getContext(), mRightMarketData, index);
        }
    }

    /**
     * Shows the data-empty state without a custom title.
     */
    protected void showEmptyView() {
        showEmptyView(null);
    }

    /**
     * Shows the network error state; its action shows the spinner and restarts both requests with
     * refresh type 0. Like the other state methods, it returns early when the fragment is
     * detached, since these run from async callbacks.
     */
    protected void showErrorView() {
        if (!isAdded()) {
            return;
        }

        mEmptyView.setVisibility(View.VISIBLE);
        mEmptyView.showTypeAction(UPEmptyView.UPEmptyType.UPEmptyTypeNetwork, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingView();
                startRefreshData(0);
            }
        });
        mContentView.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.GONE);
    }

    protected void showEmptyView(String text) {
        if (!isAdded()) {
            return;
        }
        mContentView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.VISIBLE);
        mEmptyView.showTypeTitle(UPEmptyView.UPEmptyType.UPEmptyTypeData, text);
        mProgressBar.setVisibility(View.GONE);
    }

    /**
     * Each of the four state methods sets all three views, so exactly one of content, empty view
     * and spinner is visible after any call.
     */
    protected void showLoadingView() {
        if (!isAdded()) {
            return;
        }
        mEmptyView.setVisibility(View.GONE);
        mContentView.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.VISIBLE);
    }

    private void showContentView() {
        if (!isAdded()) {
            return;
        }
        mEmptyView.setVisibility(View.GONE);
        mContentView.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void startRefreshData(int refreshType) {
        // Both requests start together and their callbacks may come in either order; the quote
        // callback rebinds rows only if the chain has already arrived.
        final StockQuoteData codes = mMarketParam;
        mMarketMonitor.fetchCode53(TAG_FLOW_OPTIONS, codes, new QuoteCallback() {  //期权整体数据
            @Override
            public void onResult(final MarketDataResult dataResult) {
                if (!isAdded()) {
                    return;
                }
                // A non-default-mode result counts as a failure and shows the network error view;
                // a default result with no groups shows the empty view.
                if (dataResult.isDefaultMode()) {
                    final List<BlockInfo> list = dataResult.getBlockList();
                    if (list != null && !list.isEmpty()) {
                        showContentView();
                        mDataList = list;
                        // Keeps the previous selection across refreshes while it is still valid;
                        // for example, index 2 with only two groups returned falls back to 0.
                        if (mSelectedRange >= mDataList.size()) mSelectedRange = 0;
                        // The dialog gets the current index and the fresh groups on every chain
                        // result.
                        mMarketOptionsStockChoseDialog.setOptions(mSelectedRange, mDataList);
                        mMarketMirrorColumnView.setDatas(mDataList.get(mSelectedRange).items);
                        siftLeftOrRightDataList(mDataList.get(mSelectedRange).items);
                        setChoseTimeText();
                    } else {
                        showEmptyView();
                    }
                } else {
                    showErrorView();
                }
            }
        });
        mMarketMonitor.fetchCached(TAG_FLOW_OPTIONS_STOCK, codes, new QuoteCallback() {  //标的基本对象信息
            @Override
            public void onResult(MarketDataResult dataResult) {
                if (!isAdded()) {
                    return;
                }
                // Only the first board is used; a null board leaves the header unchanged.
                final Session2 data = dataResult.getFirstBoard();
                if (data == null) {
                    return;
                }
                mOptionsData = data;
                // Price, change and change ratio all take the colour of data.change's sign.
                int color = ChangeColors.colorFor(getContext(), data.change);
                mPriceTextView.setText(NumberFormatter.formatDecimal(data.nowPrice, data.precision));
                mPriceTextView.setTextColor(color);
                mNameTextView.setText(StockUtils.getDisplayName(data));
                mZdfTextView.setText(NumberFormatter.formatPercent(data.changeRatio, true));
                mZdfTextView.setTextColor(color);
                mZdTextView.setText(NumberFormatter.formatDecimal(data.change, data.precision, true));
                mZdTextView.setTextColor(color);
                // When the quote arrives after the chain, the rows are rebound to refresh the
                // table.
                if (mDataList != null) {
                    mMarketMirrorColumnView.setDatas(mDataList.get(mSelectedRange).items);
                    siftLeftOrRightDataList(mDataList.get(mSelectedRange).items);
                }
            }
        });
    }

    /**
     * Clears both lists first, so a null or empty group leaves them empty and every later tap
     * fails the bound checks.
     */
    private void siftLeftOrRightDataList(List<BlockInfo.OptionGroupItem> datas) {
        mLeftMarketData.clear();
        mRightMarketData.clear();
        boolean result = datas != null;
        if (!result || datas.isEmpty()) return;
        for (BlockInfo.OptionGroupItem itemdata : datas) {
            mLeftMarketData.add(itemdata.left);
            mRightMarketData.add(itemdata.right);
        }
    }

    @Override
    public void stopRefreshData() {
        // Removes both subscriptions by the tags startRefreshData used.
        mMarketMonitor.removeItem(TAG_FLOW_OPTIONS);
        mMarketMonitor.removeItem(TAG_FLOW_OPTIONS_STOCK);
    }

    private void setChoseTimeText() {
        // Takes the first six characters of endDate's decimal text and puts a dot after the
        // fourth: 12345678 becomes "123456", then "1234.56". endDate must have at least six digits
        // for the substring.
        String strTime = String.valueOf(mDataList.get(mSelectedRange).endDate).substring(0, 6);
        StringBuffer choseTime = new StringBuffer(strTime);
        choseTime.insert(4, ".");
        mChoseTimeTextView.setText(choseTime);
        // The label shows only after a group has been bound, which is when the chooser becomes
        // reachable.
        mChoseTimeTextView.setVisibility(View.VISIBLE);
    }
}
