/*
 * Shows a three-column grid of ranked sector entries, with an empty-state view when a request
 * yields nothing to show. Each onResume asks the RequestManager for a rank result under request id
 * 0. The callback merges the core and common block arrays, sorts them by dChgRatio from high to
 * low, and passes them to the inner adapter, which shows at most six. onStop cancels request 0. A
 * touch listener on the grid shows the more icon during a left swipe and hides it again, keeping
 * per-gesture state in the view's tag. initView must run before onResume, because onResume uses
 * the monitor, adapter and views it creates.
 */
package com.velrodor.fragment;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.market.data.RequestManager;
import app.quote.model.StockQuoteData;
import app.util3.DoubleUtils;

import com.velrodor.common.util.ChangeFormatUtil;
import app.market.chip.StockTextUtil;
import com.velrodor.common.util.UPRouterUtil;
import com.velrodor.common.widget.UPCommonFragment;
import com.velrodor.common.widget.UPEmptyView;
import com.velrodor.taf.protocol.GarlaZo.FBlockStormList202209;
import com.znz.goldfinger.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 主力题材 入选风口
 */
public class HomeMarketSubjectFragment extends UPCommonFragment implements View.OnTouchListener {
    RecyclerView recyclerView;
    HomeMarketSubjectAdapter adapter;

    // 右侧按钮
    private ImageView mMoreIv;
    private UPEmptyView mEmptyView;
    // 展示右侧文字的动画
    private AlphaAnimation alphaAniShow;
    // 隐藏右侧文字的动画
    private AlphaAnimation alphaAniHide;

    /**
     * X coordinate from the last ACTION_DOWN. onTouch subtracts the current X from it, so a
     * positive distance means the finger has moved left.
     */
    private float mOldTouchValue;

    /**
     * Created in initView with 6000 passed as given. fetchRank in onResume and cancel in onStop
     * both use request id 0, so the two ids must stay equal.
     */
    private RequestManager fpMonitor;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.home_market_subject_fragment;
    }

    /**
     * Builds a fade-in animation (alpha 0 to 1) and a fade-out animation (alpha 1 to 0), each
     * lasting 1000 ms.
     */
    private void alphaAnimation() {
        alphaAniShow = new AlphaAnimation(0.0f, 1.0f);
        alphaAniShow.setDuration(1000);
        alphaAniHide = new AlphaAnimation(1.0f, 0.0f);
        alphaAniHide.setDuration(1000);
    }

    @Override
    public void initView(View view) {
        recyclerView = view.findViewById(R.id.home_market_subject_view);
        // Three columns combined with the six-item cap in getItemCount lay out at most two rows.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        adapter = new HomeMarketSubjectAdapter();
        recyclerView.setAdapter(adapter);
        alphaAnimation();

        mEmptyView = view.findViewById(R.id.up_empty_view);
        mMoreIv = view.findViewById(R.id.home_market_subject_more_iv);
        recyclerView.setOnTouchListener(this);
        fpMonitor = new RequestManager(getContext(), 6000);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a response flagged as the first request that also carries a storm list can fill the
        // grid. Every other response, including later responses to this request, goes to the outer
        // else branch and shows the empty view.
        fpMonitor.fetchRank(0, new StockQuoteData(), response -> {
            if (response.isFirstRequest() && response.getStormList() != null) {
                List<FBlockStormList202209> fBlockStormList = new ArrayList<>();
                // Either array may be null, so each one is added only when present, core blocks
                // before common ones. Collections.sort is stable, so two blocks with equal ratios
                // keep core-before-common order.
                if (response.getStormList().vecBlkCoreStorm != null) {
                    fBlockStormList.addAll(Arrays.asList(response.getStormList().vecBlkCoreStorm));
                }
                if (response.getStormList().vecBlkCommStorm != null) {
                    fBlockStormList.addAll(Arrays.asList(response.getStormList().vecBlkCommStorm));
                }
                if (fBlockStormList.size() > 0) {
                    // Passing o2 before o1 reverses the comparison, so the higher dChgRatio comes
                    // first. For example, ratios 1.5, -0.3 and 4.2 end up as 4.2, 1.5, -0.3, which
                    // makes position 0 the top rank.
                    Collections.sort(fBlockStormList, (o1, o2) -> DoubleUtils.compareDoubles(o2.dChgRatio, o1.dChgRatio));
                    adapter.setData(fBlockStormList);
                    mEmptyView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                } else {
                    // The grid is hidden here and made visible again when a later non-empty
                    // result arrives.
                    recyclerView.setVisibility(View.GONE);
                    mEmptyView.showTypeTitle(UPEmptyView.UPEmptyType.UPEmptyTypeData, "暂无入选风口");
                }
            }else{
                recyclerView.setVisibility(View.GONE);
                mEmptyView.showTypeTitle(UPEmptyView.UPEmptyType.UPEmptyTypeData, "暂无入选风口");
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onStop() {
        super.onStop();
        // Cancels the same request id 0 that onResume started. The null check covers onStop
        // arriving before initView has created the monitor.
        if (fpMonitor != null)
            fpMonitor.cancel(0);
    }

    /**
     * Left-swipe handling for the grid. For example, with a down event at x=500, moving to 390
     * gives 110, which is at least 100, so the icon shows. Moving on to 290 gives 210, at least
     * 200, so the icon hides and the tag is set. Moving back to 400 then changes nothing, because
     * the tag is no longer null. ACTION_UP hides the icon and clears the tag, so the next gesture
     * starts fresh.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mOldTouchValue = motionEvent.getX();
                break;

            // 在屏幕上滑动
            case MotionEvent.ACTION_MOVE:
                // 当前的位置
                float currentX = motionEvent.getX();
                // 向左滑动的距离达到100时显示更多按钮，向右滑动不执行操作
                if ((mOldTouchValue - currentX >= 100) && mMoreIv.getVisibility() == View.GONE && view.getTag() == null) {
                    mMoreIv.setVisibility(View.VISIBLE);
                }
                // 向左滑动的距离达到200时隐藏更多按钮，本次触摸不再显示
                if ((mOldTouchValue - currentX >= 200) && mMoreIv.getVisibility() == View.VISIBLE && view.getTag() == null) {
                    mMoreIv.setVisibility(View.GONE);
                    view.setTag(true);
                }
                break;
            case MotionEvent.ACTION_UP:
                mMoreIv.setVisibility(View.GONE);
                view.setTag(null);
                break;
        }
        // Returning false leaves the event unconsumed, so the RecyclerView still scrolls and its
        // items still receive clicks.
        return false;
    }

    /**
     * Keeps its own list. setData replaces the whole contents and redraws every item, and
     * positions map straight to rank because the list arrives already sorted.
     */
    class HomeMarketSubjectAdapter extends RecyclerView.Adapter<HomeMarketSubjectAdapter.HomeMarketSubjectHolder> {
        private List<FBlockStormList202209> mDataList = new ArrayList<>();

        @Override
        public int getItemCount() {
            // Caps the grid at six cells. Nine blocks show six, four blocks show four, and an
            // empty list shows none.
            return mDataList == null || mDataList.isEmpty() ? 0 : Math.min(mDataList.size(), 6);
        }

        /**
         * A null list is ignored and the previous items stay on screen. Any other list, empty or
         * not, replaces the contents.
         */
        public void setData(List<FBlockStormList202209> list) {
            if (list == null) {
                return;
            }
            mDataList.clear();
            mDataList.addAll(list);
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(@NonNull HomeMarketSubjectHolder holder, int position) {
            FBlockStormList202209 s = mDataList.get(position);
            holder.nameTv.setText(s.blk.sName);
            holder.todayWindTv.setText(String.valueOf(s.iZTStkNum));
            holder.thirtyWindTv.setText(String.valueOf(s.iNatureDayZTNum));

            // Positions 0 to 2 use the three rank-icon drawables. Later positions show a number,
            // for example position 3 shows "4". Every branch sets the visibility of both views,
            // because recycled holders may still carry the other state.
            switch (position) {
                case 0:
                    holder.rankIconIv.setVisibility(View.VISIBLE);
                    holder.rankTv.setVisibility(View.GONE);
                    holder.rankIconIv.setImageResource(R.drawable.home_market_subject_item_first_icon);
                    break;
                case 1:
                    holder.rankIconIv.setVisibility(View.VISIBLE);
                    holder.rankTv.setVisibility(View.GONE);
                    holder.rankIconIv.setImageResource(R.drawable.home_market_subject_item_secondary_icon);
                    break;
                case 2:
                    holder.rankIconIv.setVisibility(View.VISIBLE);
                    holder.rankTv.setVisibility(View.GONE);
                    holder.rankIconIv.setImageResource(R.drawable.home_market_subject_item_third_icon);
                    break;
                default:
                    holder.rankIconIv.setVisibility(View.GONE);
                    holder.rankTv.setVisibility(View.VISIBLE);
                    holder.rankTv.setText(String.valueOf(position + 1));
                    break;
            }

            // A ratio of exactly 0 first gets "--", but it also rounds to 0 below, so the else
            // branch overwrites it with "0.00%".
            holder.changeRadioTv.setText(s.dChgRatio == 0 ? "--" : StockTextUtil.formatSignedPercent(s.dChgRatio / 100, s.dChgRatio));
            // Rounds the ratio HALF_UP to two decimals before the sign test, so values too small
            // to show count as flat. For example, 0.004 becomes 0.00 and takes the flat colors and
            // text, while -0.006 becomes -0.01 and takes the fall colors.
            BigDecimal percentDec = new BigDecimal(s.dChgRatio);
            percentDec = percentDec.setScale(2, BigDecimal.ROUND_HALF_UP);
            double percentValue = percentDec.doubleValue();

            // 改变文字颜色和背景图
            if (percentValue > 0) {
                holder.changeRadioTv.setTextColor(getResources().getColor(R.color.up_common_rise_color));
                holder.todayWindTv.setTextColor(getResources().getColor(R.color.up_common_rise_color));
                holder.thirtyWindTv.setTextColor(getResources().getColor(R.color.up_common_rise_color));
                holder.itemView.setBackgroundResource(R.drawable.up_market_index_rise_bg_shape);
            } else if (percentValue < 0) {
                holder.changeRadioTv.setTextColor(getResources().getColor(R.color.up_common_fall_color));
                holder.todayWindTv.setTextColor(getResources().getColor(R.color.up_common_fall_color));
                holder.thirtyWindTv.setTextColor(getResources().getColor(R.color.up_common_fall_color));
                holder.itemView.setBackgroundResource(R.drawable.up_market_index_fall_bg_shape);
            } else {
                holder.changeRadioTv.setText("0.00%");
                holder.changeRadioTv.setTextColor(getResources().getColor(R.color.up_common_equal_color));
                // In the flat case, both count texts use the rise color when iNatureDayZTNum is
                // positive and the equal color otherwise.
                holder.todayWindTv.setTextColor(s.iNatureDayZTNum > 0 ? getResources().getColor(R.color.up_common_rise_color) : getResources().getColor(R.color.up_common_equal_color));
                holder.thirtyWindTv.setTextColor(s.iNatureDayZTNum > 0 ? getResources().getColor(R.color.up_common_rise_color) : getResources().getColor(R.color.up_common_equal_color));
                holder.itemView.setBackgroundResource(R.drawable.up_market_index_equal_bg_shape);
            }

            // Sets a new listener on every bind, capturing this position's block, so a recycled
            // item always opens the block it currently shows, by market and code.
            holder.itemView.setOnClickListener(v ->
                    UPRouterUtil.openSingleStockQuick(mActivity, s.blk.iMarket, s.blk.sCode)
            );
        }

        @NonNull
        @Override
        public HomeMarketSubjectHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            // attachToRoot is false because the RecyclerView adds the item view itself.
            return new HomeMarketSubjectHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.home_market_subject_item, viewGroup, false));
        }

        /**
         * Looks up the six child views once per holder, so binding does no findViewById calls.
         */
        public class HomeMarketSubjectHolder extends RecyclerView.ViewHolder {
            private TextView nameTv;
            private TextView changeRadioTv;
            private TextView todayWindTv;
            private TextView thirtyWindTv;
            private ImageView rankIconIv;
            private TextView rankTv;

            public HomeMarketSubjectHolder(@NonNull View itemView) {
                super(itemView);
                nameTv = itemView.findViewById(R.id.home_market_subject_name_tv);
                changeRadioTv = itemView.findViewById(R.id.home_market_subject_change_radio_tv);
                todayWindTv = itemView.findViewById(R.id.home_market_subject_today_wind_tv);
                thirtyWindTv = itemView.findViewById(R.id.home_market_subject_thirty_wind_tv);
                rankIconIv = itemView.findViewById(R.id.home_market_subject_rank_icon_iv);
                rankTv = itemView.findViewById(R.id.home_market_subject_rank_tv);
            }
        }
    }

}
