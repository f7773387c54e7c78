/*
 * Fills a market list of block rows that has one fixed first column, through callbacks from
 * DGFixedColumnBaseFragment. The fixed column shows the block name, code, a "new" tag and a
 * position-based title color. Scrolling columns 1 to 8 show counts, change ratio and money
 * figures. A bottom view under each row shows up, down and flat counts and up to three leading
 * stocks. updateView and sortData use the same column ids, so a column's displayed field and its
 * sort key must be changed together.
 */
package com.velrodor.webapp.ui.lttc;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrodor.common.fragment.DGFixedColumnBaseFragment;
import com.velrodor.common.util.ChangeFormatUtil;
import com.velrodor.common.util.StockUtils;
import com.velrodor.common.util.UPRouterUtil;
import com.velrodor.market.list.ListCellTextBinder;
import com.velrodor.taf.protocol.GarlaZo.FBlockStormList202209;
import com.velrodor.taf.protocol.GarlaZo.StockInfo202209;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.market.chip.MarketNavigator;
import app.optional.OptionalDataGateway;
import app.quote.model.Session2;
import app.util3.DoubleUtils;
import app.util3.ScreenUtils;

import resources.ArrayRes;
import app.res.ColorRes2;
import com.velrodor.common.DrawableRes2;
import resources.IdRes2;
import resources.LayoutRes2;

public class MarketTuyereListFragment extends DGFixedColumnBaseFragment<FBlockStormList202209> {

    /**
     * Chooses which "new" tag drawable onBindFixedView uses; it defaults to core when the fragment
     * is built without newInstance.
     */
    private boolean mIsCore = true;

    /**
     * Sets the flag directly on the field rather than through an arguments Bundle.
     */
    public static MarketTuyereListFragment newInstance(boolean isCore) {
        MarketTuyereListFragment fragment = new MarketTuyereListFragment();
        fragment.mIsCore = isCore;
        return fragment;
    }

    /**
     * Column 3 is dChgRatio in both updateView and sortData, so rows start ordered by change
     * ratio.
     */
    @Override
    public int getDefaultSortColumnIndex() {
        return 3;
    }

    @Override
    public int getFixedView() {
        return LayoutRes2.item_tuyere_fixed;
    }

    @Override
    public String[] getListTitles() {
        return getResources().getStringArray(ArrayRes.tuyere_list_titles);
    }

    /**
     * Column 0 takes 35% of the screen width and every other column takes 25%; on a 1080 px wide
     * screen that is 378 px and 270 px.
     */
    @Override
    public ViewGroup.LayoutParams getTitleLayoutParams(int col) {
        int width = col == 0 ? ((int) (ScreenUtils.getScreenWidth(getContext()) * 0.35f)) : ((int) (ScreenUtils.getScreenWidth(getContext()) * 0.25f));
        return new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateBottomView(Context context, ViewGroup parent) {
        return LayoutInflater.from(getContext()).inflate(LayoutRes2.item_tuyere_bottom, parent, false);
    }

    /**
     * Binds the row's up, down and flat counts and fills three fixed leading-stock slots from
     * vecDragon.
     */
    @Override
    public void onBindBottomView(View rootView, FBlockStormList202209 stockData, int position) {
        if (stockData == null) {
            return;
        }
        TextView tvUp = rootView.findViewById(IdRes2.tv_up_count);
        TextView tvDown = rootView.findViewById(IdRes2.tv_down_count);
        TextView tvFlat = rootView.findViewById(IdRes2.tv_flat_count);

        TextView tvStockName1 = rootView.findViewById(IdRes2.tv_dragon_name_1);
        TextView tvStockName2 = rootView.findViewById(IdRes2.tv_dragon_name_2);
        TextView tvStockName3 = rootView.findViewById(IdRes2.tv_dragon_name_3);

        TextView tvStockPrice1 = rootView.findViewById(IdRes2.tv_dragon_change_1);
        TextView tvStockPrice2 = rootView.findViewById(IdRes2.tv_dragon_change_2);
        TextView tvStockPrice3 = rootView.findViewById(IdRes2.tv_dragon_change_3);

        // Slot i uses the name and change views at index i of pairList and the clickable container
        // at index i of dragonArray, so the two lists must keep the same order.
        View[] dragonArray = new View[]{
                rootView.findViewById(IdRes2.layout_dragon_1),
                rootView.findViewById(IdRes2.layout_dragon_2),
                rootView.findViewById(IdRes2.layout_dragon_3)};
        List<Pair<TextView, TextView>> pairList = new ArrayList<>();
        pairList.add(new Pair<>(tvStockName1, tvStockPrice1));
        pairList.add(new Pair<>(tvStockName2, tvStockPrice2));
        pairList.add(new Pair<>(tvStockName3, tvStockPrice3));

        StockInfo202209[] vecDragon = stockData.vecDragon;

        // The loop covers every slot. Slots past vecDragon.length are cleared and lose their
        // listener.
        for (int i = 0; i < pairList.size(); i++) {

            Pair<TextView, TextView> pair = pairList.get(i);
            if (i >= vecDragon.length) {
                pair.first.setText("");
                pair.second.setText("");
                dragonArray[i].setOnClickListener(null);
                dragonArray[i].setClickable(false);
                continue;
            }
            StockInfo202209 stockInfo = vecDragon[i];
            pair.first.setText(stockInfo.sName);
            // The change is shown in parentheses, and its color follows the sign-based color that
            // StockUtils gives for fZdf.
            pair.second.setText("(" + ChangeFormatUtil.formatPercent(stockInfo.fZdf) + ")");
            pair.second.setTextColor(StockUtils.getChangeColor(getActivity(), stockInfo.fZdf));

            // Each lambda captures its own stockInfo, so tapping slot i opens the stock at
            // vecDragon[i] by its set code and code.
            dragonArray[i].setOnClickListener(v -> {

                UPRouterUtil.openSingleStockQuick(mActivity, stockInfo.shtSetcode, stockInfo.sCode);
            });
        }

        tvUp.setText(String.valueOf(stockData.iUpNum));
        tvDown.setText(String.valueOf(stockData.iDownNum));
        tvFlat.setText(String.valueOf(stockData.iPingNum));
    }


    /**
     * The tag image is set before the null check, so the drawable choice applies even to a null
     * row; the tag's visibility changes only when data is present.
     */
    @Override
    public void onBindFixedView(View fixedView, FBlockStormList202209 stockData, int position) {
        TextView textTitle = fixedView.findViewById(IdRes2.tv_block_name);
        TextView tvCode = fixedView.findViewById(IdRes2.tv_block_code);
        ImageView imgNew = fixedView.findViewById(IdRes2.iv_new_tag);

        imgNew.setImageResource(mIsCore ? DrawableRes2.ic_tuyere_core_new : DrawableRes2.ic_tuyere_common_new);

        if (stockData == null) {
            textTitle.setText("--");
            tvCode.setText("--");
        } else {
            imgNew.setVisibility(stockData.bIsNew ? View.VISIBLE : View.GONE);

            // Sets both the title's size and its text; an empty name leaves the previous text in
            // place.
            setTextSize(textTitle, stockData.blk.sName);

            // The title is drawn in optional_stock_text when OptionalDataGateway reports a
            // position for this block's market and code, and in primary_text otherwise.
            if (OptionalDataGateway.hasPosition(mActivity, stockData.blk.iMarket, stockData.blk.sCode)) {
                textTitle.setTextColor(mActivity.getResources().getColor(ColorRes2.optional_stock_text));
            } else {
                textTitle.setTextColor(mActivity.getResources().getColor(ColorRes2.primary_text));
            }
            tvCode.setText(stockData.blk.sCode);
        }
    }

    /**
     * Names longer than 7 characters get 11sp, names of exactly 7 get 12sp, and names of 5 or 6
     * get 13sp. Names of 4 or fewer keep whatever size the view already has. For example, a
     * 6-character name gets 13sp.
     */
    public void setTextSize(TextView textView, String name) {
        if(TextUtils.isEmpty(name)){
            return;
        }
        // longer names get a smaller font
        if (name.length() > 7) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f);

        } else if (name.length() > 6) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);

        } else if (name.length() >= 5) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f);

        }
        textView.setText(name);
    }

    @Override
    public boolean sortDataByRefreshData() {
        return false;
    }


    @Override
    public void onSortDataChanged() {

    }

    /**
     * Uses the fragment's own mMarketDataList instead of the data parameter, and passes the whole
     * list with the index only when the index is within bounds.
     */
    @Override
    public void onItemClick(List<FBlockStormList202209> data, int index) {

        if (mMarketDataList != null && index >= 0 && index < mMarketDataList.size()) {
            MarketNavigator.openStockList(getContext(), mMarketDataList, index);
        }
    }

    /**
     * Ignores the argument and always passes false, so pull-to-refresh stays off for this list.
     */
    @Override
    public void setEnablePullToRefresh(boolean pullToRefresh) {
        super.setEnablePullToRefresh(false);

    }

    /**
     * Copies the block's market and code into the session request so that quote updates target
     * this row's block.
     */
    @Override
    public void updateMarketData(FBlockStormList202209 data, Session2 fdSessionRequest) {

        fdSessionRequest.setCode = data.blk.iMarket;
        fdSessionRequest.code = data.blk.sCode;
    }

    @Override
    public void updateFixedView(TextView fixedView, TextView textTitle, TextView tvCode, FBlockStormList202209 data) {

    }


    /**
     * Every cell starts in list_item_text at 15sp. Cases 1 to 5 and case 8 then color the cell by
     * the sign of their value, and cases 6 and 7 delegate to ListCellTextBinder. A column id
     * outside 1 to 8 gets no text set.
     */
    @Override
    public void updateView(TextView view, int columnId, FBlockStormList202209 data) {
        view.setTextColor(getActivity().getResources().getColor(ColorRes2.list_item_text));
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        switch (columnId) {
            case 1: {
                view.setText(String.valueOf(data.iAccZTStkNum));

                view.setTextColor(StockUtils.getChangeColor(getActivity(), data.iAccZTStkNum));

                break;
            }
            case 2: {
                view.setText(String.valueOf(data.iZTStkNum));

                view.setTextColor(StockUtils.getChangeColor(getActivity(), data.iZTStkNum));

                break;
            }
            case 3: {
                view.setText(ChangeFormatUtil.formatPercent(data.dChgRatio));
                view.setTextColor(StockUtils.getChangeColor(getActivity(), data.dChgRatio));

                break;
            }
            case 4: {
                view.setText(String.valueOf(data.iNatureDayZTNum));

                view.setTextColor(StockUtils.getChangeColor(getActivity(), data.iNatureDayZTNum));

                break;
            }
            case 5: {
                view.setText(String.valueOf(data.iNatureDayUnuActNum));

                view.setTextColor(StockUtils.getChangeColor(getActivity(), data.iNatureDayUnuActNum));

                break;
            }
            case 6: {
                ListCellTextBinder.setAmountAndColor(getContext(), view, data.dDayMainMoneyInflow);
                break;
            }
            case 7: {
                ListCellTextBinder.setPercentAndColor(getContext(), view, data.dDayMainMoneyRatio, true);
                break;
            }
            case 8: {
                ListCellTextBinder.setAmountTextB(view, data.dAmount);
                view.setTextColor(StockUtils.getChangeColor(getActivity(), data.dAmount));

                break;
            }
        }
    }

    /**
     * Sorts the list in place. When sortType is 1, each branch compares o1's field against o2's.
     * Any other sortType swaps the operands, which reverses the order.
     */
    @Override
    public void sortData(List<FBlockStormList202209> data, int columnId, int sortType) {
        if (data == null) {
            return;
        }
        Collections.sort(data, ((o1, o2) -> {
            // A column id with no branch returns 0 for every pair, and because Collections.sort is
            // stable, the list keeps its current order.
            int ret = 0;

            if (columnId == 1) {
                long s1 = sortType == 1 ? o1.iAccZTStkNum : o2.iAccZTStkNum;
                long s2 = sortType == 1 ? o2.iAccZTStkNum : o1.iAccZTStkNum;
                ret = DoubleUtils.compareLongs(s1, s2);

            } else if (columnId == 2) {
                long s1 = sortType == 1 ? o1.iZTStkNum : o2.iZTStkNum;
                long s2 = sortType == 1 ? o2.iZTStkNum : o1.iZTStkNum;
                ret = DoubleUtils.compareLongs(s1, s2);

            } else if (columnId == 3) {
                double d1 = sortType == 1 ? o1.dChgRatio : o2.dChgRatio;
                double d2 = sortType == 1 ? o2.dChgRatio : o1.dChgRatio;
                ret = DoubleUtils.compareDoubles(d1, d2);

            } else if (columnId == 4) {
                long s1 = sortType == 1 ? o1.iNatureDayZTNum : o2.iNatureDayZTNum;
                long s2 = sortType == 1 ? o2.iNatureDayZTNum : o1.iNatureDayZTNum;
                ret = DoubleUtils.compareLongs(s1, s2);

            } else if (columnId == 5) {
                long s1 = sortType == 1 ? o1.iNatureDayUnuActNum : o2.iNatureDayUnuActNum;
                long s2 = sortType == 1 ? o2.iNatureDayUnuActNum : o1.iNatureDayUnuActNum;
                ret = DoubleUtils.compareLongs(s1, s2);

            } else if (columnId == 6) {
                double d1 = sortType == 1 ? o1.dDayMainMoneyInflow : o2.dDayMainMoneyInflow;
                double d2 = sortType == 1 ? o2.dDayMainMoneyInflow : o1.dDayMainMoneyInflow;
                ret = DoubleUtils.compareDoubles(d1, d2);

            } else if (columnId == 7) {
                double d1 = sortType == 1 ? o1.dDayMainMoneyRatio : o2.dDayMainMoneyRatio;
                double d2 = sortType == 1 ? o2.dDayMainMoneyRatio : o1.dDayMainMoneyRatio;
                ret = DoubleUtils.compareDoubles(d1, d2);

            } else if (columnId == 8) {
                double d1 = sortType == 1 ? o1.dAmount : o2.dAmount;
                double d2 = sortType == 1 ? o2.dAmount : o1.dAmount;
                ret = DoubleUtils.compareDoubles(d1, d2);

            }
            return ret;
        }));
    }
}
