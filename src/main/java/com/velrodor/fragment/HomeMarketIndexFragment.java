/*
 * Shows a small set of market indices in two rows of three cells and opens a stock list when a
 * cell is tapped. initView builds the index list from three parallel resource arrays. Each
 * onResume sends the set code and code of every entry as one quote request under id 0. If the
 * reply is in default mode, it replaces the list, and both rows are then drawn from the list.
 * onStop removes request 0. A RecyclerView adapter can render the same fields as list rows,
 * starting from a bundled JSON asset, with colors picked by the sign of the change.
 */
package com.velrodor.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.velrodor.common.util.AssetUtils;
import com.velrodor.common.util.ChangeFormatUtil;
import app.market.chip.StockTextUtil;
import com.velrodor.common.widget.UPCommonFragment;
import com.velrodor.market.view.MarketHThreeChildView;
import com.velrodor.sdk.market.UPMarketMonitorAgent;
import com.znz.goldfinger.R;

import java.util.ArrayList;
import java.util.List;

import com.velrodor.common.util.JsonUtils;
import app.market.chip.MarketDataUtils;
import app.market.chip.MarketNavigator;
import app.quote.api.BaseConfig;
import app.quote.model.QuoteCallback;
import app.quote.model.MarketDataResult;
import app.quote.model.Session2;
import app.quote.model.StockQuoteData;
import app.util3.DoubleUtils;
import app.util3.NumberFormatter;

public class HomeMarketIndexFragment extends UPCommonFragment {

    private UPMarketMonitorAgent mMonitor;
    List<Session2> upMarketDataList = new ArrayList<>();
    private MarketHThreeChildView mMarketHThreeChildView1;
    private MarketHThreeChildView mMarketHThreeChildView2;

    /**
     * Asset file read by the adapter's getDefaultDataList.
     */
    private static final String DEFAULT_JSON_DATA_NAME = "default_zsfx_json.json";

    @Override
    public int getFragmentLayoutId() {
        return R.layout.home_market_index_fragment;
    }

    @Override
    public void initView(View content) {
        mMonitor = new UPMarketMonitorAgent(getContext());
        // Pairs the set codes, codes and names arrays by position, giving one Session2 per index.
        mIndexDataList = MarketDataUtils.toStockListWithType(getResources().getIntArray(R.array.home_market_hs_index_setCodes),
                getResources().getStringArray(R.array.home_market_hs_index_codes),
                getResources().getStringArray(R.array.home_market_hs_index_names), 5);

        mMarketHThreeChildView1 = content.findViewById(R.id.up_market_zhfx_1);
        mMarketHThreeChildView2 = content.findViewById(R.id.up_market_zhfx_2);

        // Three cells per row: the first row shows list items 0 to 2, the second shows items 3 to
        // 5.
        mMarketHThreeChildView1.buildChildren(3, true, true, true);
        mMarketHThreeChildView2.buildChildren(3, true, true, true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Built again on each resume from the current mIndexDataList, so after one reply the next
        // request uses the returned entries.
        StockQuoteData respData = new StockQuoteData();
        respData.setFlagBool(true);
        int count = mIndexDataList.size();
        for (int index = 0; index < count; index++) {
            // One pair per index, in list order.
            respData.addPair(mIndexDataList.get(index).setCode,mIndexDataList.get(index).code);
        }
        mMonitor.fetchCode26(0, respData, new QuoteCallback() {
            @Override
            public void onResult(MarketDataResult result) {
                // Outside default mode the current list is kept and drawn again as it is.
                if (result.isDefaultMode()) {
                    mIndexDataList = result.getBoardList();
                }
                initMarketHThreeChildViewData(mIndexDataList);
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        stopRefreshData();
    }

    @Override
    public void stopRefreshData() {
        super.stopRefreshData();
        mMonitor.removeItem(0);
    }


    private View.OnClickListener mIndexClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            // The tag is the list position of the tapped cell, passed as the second argument of
            // setChildClickListener: 0 to 2 for the first row, 3 to 5 for the second.
            int index = (int) v.getTag();
            Context context = getContext();

            // Opens the list of all indices, starting at the tapped one.
            MarketNavigator.openStockList(context, (ArrayList)mIndexDataList, index);
        }
    };

    /**
     * Shared by initView, the quote callback, the cell listener and the adapter's row listener; it
     * is replaced as a whole rather than edited in place.
     */
    private List<Session2> mIndexDataList;

    /**
     * 初始化指数数据
     */
    private void initMarketHThreeChildViewData(List<Session2> baseConfigs) {
        // The first row reads items 0 to 2, so the list needs at least three entries.
        for (int i = 0; i < 3; i++) {

            BaseConfig info = baseConfigs.get(i);
            mMarketHThreeChildView1.setChildText(i, 0, info.name);
            // A near-zero value in nowPrice counts as no quote, so value, change and ratio all show
            // "--".
            mMarketHThreeChildView1.setChildText(i, 1, DoubleUtils.allNearZero(info.nowPrice) ? "--" : NumberFormatter.formatDecimal(info.nowPrice, info.precision));
            mMarketHThreeChildView1.setChildText(i, 2, DoubleUtils.allNearZero(info.nowPrice) ? "--" : NumberFormatter.formatDecimal(info.change, info.precision, true));
            mMarketHThreeChildView1.setChildText(i, 3, DoubleUtils.allNearZero(info.nowPrice) ? "--" : StockTextUtil.formatSignedPercent(info.changeRatio, info.change));
            // The text colors and the cell background follow the sign of change, not the price.
            mMarketHThreeChildView1.setChildTextColor(i, 1, info.change);
            mMarketHThreeChildView1.setChildTextColor(i, 2, info.change);
            mMarketHThreeChildView1.setChildTextColor(i, 3, info.change);
            mMarketHThreeChildView1.setTrendBackground(i, info.change);
            // Cell i of the first row opens list position i.
            mMarketHThreeChildView1.setChildClickListener(i, i, mIndexClickListener);
        }

        for (int i = 0; i < 3; i++) {
            // Cell i of the second row shows list position i + 3.
            int index = i + 3;
            // Stops at the end of the list. With four entries, cell 0 draws item 3, then cell 1
            // finds index 4 equal to the size and returns, leaving cells 1 and 2 as they were.
            if (index == baseConfigs.size()) {
                return;
            }
            BaseConfig info = baseConfigs.get(index);
            mMarketHThreeChildView2.setChildText(i, 0, info.name);
            mMarketHThreeChildView2.setChildText(i, 1, DoubleUtils.allNearZero(info.nowPrice) ? "--" : NumberFormatter.formatDecimal(info.nowPrice, info.precision));
            mMarketHThreeChildView2.setChildText(i, 2, DoubleUtils.allNearZero(info.nowPrice) ? "--" : NumberFormatter.formatDecimal(info.change, info.precision, true));
            mMarketHThreeChildView2.setChildText(i, 3, DoubleUtils.allNearZero(info.nowPrice) ? "--" : StockTextUtil.formatSignedPercent(info.changeRatio, info.change));
            mMarketHThreeChildView2.setChildTextColor(i, 1, info.change);
            mMarketHThreeChildView2.setChildTextColor(i, 2, info.change);
            mMarketHThreeChildView2.setChildTextColor(i, 3, info.change);
            mMarketHThreeChildView2.setTrendBackground(i, info.change);
            mMarketHThreeChildView2.setChildClickListener(i, index, mIndexClickListener);
        }
    }

    /**
     * Binds index entries to inflated item rows. The data starts as the parsed asset list, and
     * setData swaps it.
     */
    class HomeMarketIndexAdapter extends RecyclerView.Adapter<HomeMarketIndexAdapter.HomeMarketHolder> {

        /**
         * Replaced in the constructor by the list parsed from the asset.
         */
        private List<Session2> mDataList = new ArrayList<>();

        public HomeMarketIndexAdapter() {
            mDataList = getDefaultDataList();
        }

        private List<Session2> getDefaultDataList() {
            // mActivity supplies the context for reading the asset. The anonymous TypeToken
            // subclass carries the List<Session2> element type for Gson.
            String json = AssetUtils.readAssetFile(mActivity, DEFAULT_JSON_DATA_NAME);
            return JsonUtils.fromJson(json, new TypeToken<List<Session2>>() {
            }.getType());
        }

        @Override
        public int getItemCount() {
            // A null list, for example when parsing the asset yields null, shows no rows.
            return mDataList == null ? 0 : mDataList.size();
        }

        public void setData(List<Session2> data) {
            // Null input keeps the current rows. Otherwise the contents are copied into the
            // existing list and every row is redrawn.
            if (data == null) {
                return;
            }
            mDataList.clear();
            mDataList.addAll(data);
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(@NonNull HomeMarketHolder holder, @SuppressLint("RecyclerView") final int position) {
            BaseConfig info = mDataList.get(position);
            holder.nameTv.setText(info.name);
            holder.nowPriceTv.setText(NumberFormatter.formatDecimal(info.nowPrice, info.precision));
            // Leading and trailing spaces are trimmed from the formatted change value and ratio.
            holder.changeValueTv.setText(NumberFormatter.formatDecimal(info.change, info.precision, true).trim());
            holder.changeRadioTv.setText(StockTextUtil.formatSignedPercent(info.changeRatio, info.change).trim());

            //当数据为0时，样式调整
            if (info.nowPrice == 0 && info.change == 0 && info.changeRatio == 0) {
                // Fixed paddings in raw pixels, applied only when price, change and ratio are all
                // exactly zero.
                holder.changeValueTv.setPadding(70, 0, 0, 0);
                holder.changeRadioTv.setPadding(0, 0, 70, 0);
                // In this branch each zero value shows "--" in place of its formatted number.
                holder.nowPriceTv.setText(info.nowPrice == 0 ? "--" : NumberFormatter.formatDecimal(info.nowPrice, info.precision));
                holder.changeValueTv.setText(info.change  == 0 ? "--" : NumberFormatter.formatDecimal(info.change, info.precision, true));
                holder.changeRadioTv.setText(info.changeRatio == 0 ? "--" : StockTextUtil.formatSignedPercent(info.changeRatio, info.change));
            }

            // The sign of change picks rise, fall or equal colors and background.
            int compareTo = DoubleUtils.compareDoubles(info.change, 0);
            // For example, a change of -0.35 compares below zero, so the fall background applies
            // and price and both change fields take the fall color.
            if (compareTo > 0) {
                holder.itemView.setBackgroundResource(R.drawable.up_market_index_rise_bg_shape);
                holder.nowPriceTv.setTextColor(getResources().getColor(R.color.up_common_rise_color));
                holder.changeValueTv.setTextColor(getResources().getColor(R.color.up_common_rise_color));
                holder.changeRadioTv.setTextColor(getResources().getColor(R.color.up_common_rise_color));
            } else if (compareTo < 0) {
                holder.itemView.setBackgroundResource(R.drawable.up_market_index_fall_bg_shape);
                holder.nowPriceTv.setTextColor(getResources().getColor(R.color.up_common_fall_color));
                holder.changeValueTv.setTextColor(getResources().getColor(R.color.up_common_fall_color));
                holder.changeRadioTv.setTextColor(getResources().getColor(R.color.up_common_fall_color));
            } else {
                holder.itemView.setBackgroundResource(R.drawable.up_market_index_equal_bg_shape);
                holder.nowPriceTv.setTextColor(getResources().getColor(R.color.up_common_equal_color));
                holder.changeValueTv.setTextColor(getResources().getColor(R.color.up_common_equal_color));
                holder.changeRadioTv.setTextColor(getResources().getColor(R.color.up_common_equal_color));
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the stock list over the fragment's mIndexDataList, starting at this
                    // row's position.
                    Context context = getContext();
                    MarketNavigator.openStockList(context, (ArrayList)mIndexDataList, position);
                }
            });

        }

        @NonNull
        @Override
        public HomeMarketHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // attachToRoot is false because the RecyclerView adds the row view itself.
            return new HomeMarketHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.home_market_index_item, parent, false));
        }

        public class HomeMarketHolder extends RecyclerView.ViewHolder {

            /**
             * Views for name, price, change value and change ratio, looked up once per holder.
             */
            private TextView nameTv;
            private TextView nowPriceTv;
            private TextView changeValueTv;
            private TextView changeRadioTv;

            public HomeMarketHolder(@NonNull View itemView) {
                super(itemView);
                nameTv = itemView.findViewById(R.id.home_market_index_name_tv);
                nowPriceTv = itemView.findViewById(R.id.home_market_index_price_tv);
                changeValueTv = itemView.findViewById(R.id.home_market_index_change_value_tv);
                changeRadioTv = itemView.findViewById(R.id.home_market_index_change_ratio_tv);
            }
        }
    }
}
