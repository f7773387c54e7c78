/*
 * Shows a bottom sheet with the details of one sector entry from a list, with previous and next
 * arrows that step through the list in its sorted order. The constructors keep the chosen entry
 * and the list, initView finds that entry's index and draws it, and each arrow tap moves mPosition
 * and redraws through setDialogData. setDialogData fills every field from the entry at mPosition,
 * wires up the leading-stock rows, notifies the optional listener and then updates the arrow
 * icons. mPosition is the one piece of state shared by the arrow handlers, the sector-name tap and
 * the redraw.
 */
package com.velrodor.webapp.ui.lttc.dialog;

import android.content.Context;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.velrodor.common.dialog.UPBottomSheetDialogFragmentWrapper;
import com.velrodor.common.util.ChangeFormatUtil;
import com.velrodor.common.util.StockUtils;
import com.velrodor.common.util.UPRouterUtil;
import com.velrodor.market.list.ListCellTextBinder;
import com.velrodor.taf.protocol.GarlaZo.FBlockSimpleInfo;
import com.velrodor.taf.protocol.GarlaZo.FBlockStormList202209;
import com.velrodor.taf.protocol.GarlaZo.StockInfo202209;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.velrodor.common.DrawableRes2;
import resources.IdRes2;
import resources.LayoutRes2;

import app.util3.DoubleUtils;

public class UPBubbleDialog extends UPBottomSheetDialogFragmentWrapper {
    /**
     * Entry chosen by the caller; used once in initView to find the starting index, matched by
     * reference.
     */
    private FBlockStormList202209 data;
    private OnItemClickListener itemClick;
    /**
     * Holds the same list object the caller passed in, not a copy, so the sort in the constructor
     * reorders the caller's list as well.
     */
    private List<FBlockStormList202209> mStormList = new ArrayList<>();
    /**
     * Index into mStormList of the entry on screen; the arrow handlers' end checks keep it within
     * 0..size-1.
     */
    private int mPosition=0;
    private ImageView mImgLast;
    private ImageView mImgNext;

    /**
     * With this constructor data and itemClick stay null and the list is empty, so getPosition
     * returns 0 and setDialogData returns at once without filling anything.
     */
    public UPBubbleDialog() {
    }

    public UPBubbleDialog(FBlockStormList202209 data, List<FBlockStormList202209> stormList) {
        this.data = data;
        this.mStormList = stormList;
        // Passes o2 before o1, which puts the largest dChgRatio first if compareDoubles returns
        // negative, zero or positive like a usual comparator; the arrows walk this order.
        Collections.sort(mStormList,
                (o1, o2) -> DoubleUtils.compareDoubles(o2.dChgRatio, o1.dChgRatio));
    }


    public UPBubbleDialog(FBlockStormList202209 data, List<FBlockStormList202209> stormList, OnItemClickListener itemClick) {
        this.data = data;
        this.mStormList = stormList;
        // The listener is called from setDialogData, so it fires for the first entry shown and
        // again on every arrow step, not only on a tap.
        this.itemClick = itemClick;
        Collections.sort(mStormList,
                (o1, o2) -> DoubleUtils.compareDoubles(o2.dChgRatio, o1.dChgRatio));
    }

    @Override
    public int getLayoutResId() {
        return LayoutRes2.dialog_bubble;
    }

    @Override
    public void initView() {
        mImgLast = findViewById(IdRes2.iv_last);
        mImgNext = findViewById(IdRes2.iv_next);
        mImgNext.setOnClickListener(v -> {
            // Stops at the last index so mPosition never moves past the end of the list.
            if(mPosition == (mStormList.size() - 1))return;

            mPosition ++;
            setDialogData();
        });

        mImgLast.setOnClickListener(v -> {
            if(mPosition == 0)return;

            mPosition --;
            setDialogData();
        });

        // Must run after both arrow views are found, because setDialogData ends in checkBtnStatue,
        // which sets their icons.
        mPosition = getPosition(data);
        setDialogData();
        findViewById(IdRes2.tv_block_name).setOnClickListener(v -> {
            if (mStormList == null || mPosition >= mStormList.size()) {
                return;
            }
            FBlockStormList202209 currData = mStormList.get(mPosition);
            // Opens the sector itself by its market and code, read from the entry now shown rather
            // than from data, so it follows arrow navigation.
            UPRouterUtil.openSingleStockQuick(mContext, currData.blk.iMarket, currData.blk.sCode);
        });
    }

    private void checkBtnStatue(){
        // Greys out an arrow at each end: index 0 disables previous and the last index disables
        // next, so with a single entry both are disabled.
        mImgLast.setImageResource(mPosition == 0 ? DrawableRes2.ic_last_disabled : DrawableRes2.ic_last);
        mImgNext.setImageResource(mPosition == (mStormList.size() - 1) ? DrawableRes2.ic_next_disabled : DrawableRes2.ic_next);
    }

    /**
     * Compares with ==, not equals, so an equal but separate object is not found; when nothing
     * matches it falls back to 0, the first entry after sorting.
     */
    private int getPosition(FBlockStormList202209 currData) {
        for (int i=0; i<mStormList.size(); i++) {
            if (currData == mStormList.get(i)) {
                return i;
            }
        }

        return 0;
    }

    private void setDialogData() {
        if (mStormList == null || mStormList.size() == 0) {
            return;
        }

        // Guards against an mPosition that the list no longer reaches.
        if (mPosition > (mStormList.size() - 1)) {
            return;
        }

        // Shadows the field data: everything below draws the entry at mPosition, not the one
        // passed to the constructor.
        FBlockStormList202209 data = mStormList.get(mPosition);
        if (itemClick != null) {
            itemClick.onItemClick(data);
        }

        TextView tvChgRatio = findViewById(IdRes2.tv_chg_ratio);
        TextView tvAccZDNum = findViewById(IdRes2.tv_acc_zt_num);
        TextView tvZDNum = findViewById(IdRes2.tv_zt_num);
        TextView tvNatureDayZTNum = findViewById(IdRes2.tv_nature_day_zt_num);
        TextView tvNatureDayUnuActNum = findViewById(IdRes2.tv_nature_day_unu_act_num);
        TextView tvAmount = findViewById(IdRes2.tv_amount);
        TextView tvDayMainMoneyInflow = findViewById(IdRes2.tv_main_money_inflow);
        TextView tvDayMainMoneyRatio = findViewById(IdRes2.tv_main_money_ratio);
        TextView tvContinueRiseDay = findViewById(IdRes2.tv_continue_rise_day);
        TextView tvUpNum = findViewById(IdRes2.tv_up_num);
        TextView tvDownNum = findViewById(IdRes2.tv_down_num);
        TextView tvPingNum = findViewById(IdRes2.tv_ping_num);

        findViewById(IdRes2.view_new_tag).setVisibility(data.bIsNew ? View.VISIBLE : View.GONE);

        tvChgRatio.setText(ChangeFormatUtil.formatPercent(data.dChgRatio)); // 涨幅
        // Most counters below take their colour from the sector's dChgRatio rather than from their
        // own value, so they share the up or down colour of the headline change.
        tvChgRatio.setTextColor(StockUtils.getChangeColor(getActivity(), data.dChgRatio));

        tvAccZDNum.setText(String.valueOf(data.iAccZTStkNum)); // 累涨停数
        tvAccZDNum.setTextColor(StockUtils.getChangeColor(getActivity(), data.dChgRatio));

        tvZDNum.setText(String.valueOf(data.iZTStkNum)); // 当日涨停数

        tvNatureDayZTNum.setText(String.valueOf(data.iNatureDayZTNum)); // 自然日涨停
        tvNatureDayZTNum.setTextColor(StockUtils.getChangeColor(getActivity(), data.dChgRatio));

        tvNatureDayUnuActNum.setText(String.valueOf(data.iNatureDayUnuActNum)); // 自然日异动
        tvNatureDayUnuActNum.setTextColor(StockUtils.getChangeColor(getActivity(), data.dChgRatio));

        ListCellTextBinder.setAmountTextB(tvAmount, data.dAmount); // 成交额

        ListCellTextBinder.setAmountAndColor(getContext(), tvDayMainMoneyInflow, data.dDayMainMoneyInflow); // 主力净流入
        ListCellTextBinder.setPercentAndColor(getContext(), tvDayMainMoneyRatio, data.dDayMainMoneyRatio, true); // 净占比
        tvContinueRiseDay.setText(String.valueOf(data.iContinueRiseDay)); // 连涨天数
        tvContinueRiseDay.setTextColor(StockUtils.getChangeColor(getActivity(), data.dChgRatio));

        tvUpNum.setText(String.valueOf(data.iUpNum)); // 上涨家数
        tvDownNum.setText(String.valueOf(data.iDownNum)); // 下跌家数
        tvPingNum.setText(String.valueOf(data.iPingNum)); // 平盘家数

        TextView tvDragonStkName1 = findViewById(IdRes2.tv_dragon_name_1);
        TextView tvDragonStkName2 = findViewById(IdRes2.tv_dragon_name_2);
        TextView tvDragonStkName3 = findViewById(IdRes2.tv_dragon_name_3);
        TextView tvDragonStkRatio1 = findViewById(IdRes2.tv_dragon_ratio_1);
        TextView tvDragonStkRatio2 = findViewById(IdRes2.tv_dragon_ratio_2);
        TextView tvDragonStkRatio3 = findViewById(IdRes2.tv_dragon_ratio_3);

        List<Pair<TextView, TextView>> textViews = new ArrayList<>();
        textViews.add(new Pair<>(tvDragonStkName1, tvDragonStkRatio1));
        textViews.add(new Pair<>(tvDragonStkName2, tvDragonStkRatio2));
        textViews.add(new Pair<>(tvDragonStkName3, tvDragonStkRatio3));

        StockInfo202209[] dragon = data.vecDragon;

        View[] dragonStk = {findViewById(IdRes2.ll_dragon_1), findViewById(IdRes2.ll_dragon_2), findViewById(IdRes2.ll_dragon_3)};

        // Assumes vecDragon has at most three entries, one per pre-built row; a fourth would go
        // past the end of textViews and dragonStk. Rows past the array length are cleared.
        for (int i = 0; i < dragon.length; i++) {
            StockInfo202209 currDragon = dragon[i];

            Pair<TextView, TextView> pair = textViews.get(i);

            pair.first.setText(currDragon.sName);
            pair.second.setText("(" + ChangeFormatUtil.formatPercent(currDragon.fZdf) + ")");
            // The colour comes from this stock's own fZdf, unlike the sector counters above.
            pair.second.setTextColor(StockUtils.getChangeColor(getActivity(), currDragon.fZdf));

            // The lambda captures this iteration's currDragon, so each row opens its own stock by
            // shtSetcode and sCode.
            dragonStk[i].setOnClickListener(v -> {
                UPRouterUtil.openSingleStockQuick(mContext, currDragon.shtSetcode, currDragon.sCode);
            });
        }
        for (int i = dragon.length; i < textViews.size(); i++) {
            textViews.get(i).first.setText("");
            textViews.get(i).second.setText("");
            // The listener has to be removed because the same row views are reused when the arrows
            // change entries; otherwise a blank row would still open the previous sector's stock.
            dragonStk[i].setOnClickListener(null);
        }

        TextView tvBlkName = findViewById(IdRes2.tv_block_name);
        TextView tvBlkCode = findViewById(IdRes2.tv_block_code);
        tvBlkName.setText(data.blk.sName); // 板块名称
        tvBlkCode.setText(data.blk.sCode); // 板块代码

        // Runs last so the arrow icons match the final mPosition.
        checkBtnStatue();
    }

    @Override
    public void show(FragmentManager manager) {
        // Uses the class's simple name as the fragment tag.
        super.show(manager, getClass().getSimpleName());
    }

    /**
     * Callback handed each entry as the dialog draws it.
     */
    public interface OnItemClickListener {
        void onItemClick(FBlockStormList202209 data);
    }
}
