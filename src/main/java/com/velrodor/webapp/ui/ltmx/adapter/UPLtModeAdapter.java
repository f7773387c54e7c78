/*
 * Lists one card per IndicatorConfig, each with a header that opens a detail applet, three stock
 * cards and a detail panel for the chosen stock. setData replaces the whole SparseArray and
 * redraws every card. onBindViewHolder reads entries with valueAt, so cards follow the array's
 * ascending key order and the keys themselves are not shown. Each ViewHolder remembers which stock
 * card is selected. A click on a card moves the selection and refills the detail panel through
 * setMarketData. That method also wires the reason panel to a dialog.
 */
package com.velrodor.webapp.ui.ltmx.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.indicator.model.IndicatorConfig;
import app.market.ChangeColors;
import app.quote.model.Session2;
import app.util3.NumberFormatter;
import com.velrodor.common.UrlRouter;
import com.velrodor.common.dialog.UPReasonDialog;
import com.velrodor.common.dn.statistics.UPThirdStatistics;
import com.velrodor.common.util.FeatureSwitch;
import com.velrodor.common.widget.UPEmptyView;
import com.velrodor.market.list.ListCellTextBinder;
import com.velrodor.webapp.ui.lttc.view.UPLtmxStockItemView;

import java.util.List;

import com.velrodor.common.DrawableRes2;
import resources.IdRes2;
import resources.LayoutRes2;

public class UPLtModeAdapter extends RecyclerView.Adapter<UPLtModeAdapter.ViewHolder> {
    private final Context mActivity;
    /**
     * Replaced, not copied, by setData; the caller's array is read directly on every bind.
     */
    private SparseArray<IndicatorConfig> mModeArray = new SparseArray<>(5);

    public UPLtModeAdapter(Context context) {
        mActivity = context;
    }

    @Override
    public int getItemCount() {
        return mModeArray.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position is its own view type, so a holder is only recycled for the same position
        // and the first-card styling set in onBindViewHolder cannot appear on another card.
        return position;
    }

    public void setData(SparseArray<IndicatorConfig> data) {
        mModeArray = data;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bindView(mModeArray.valueAt(position));
        // Only the first card gets the special title image and header background; other positions
        // keep whatever the layout defines.
        if(position == 0){
            holder.mImgLtTitle.setImageResource(DrawableRes2.lt_title_first);
            holder.flHead.setBackgroundResource(DrawableRes2.lt_head_first_bg);
        }

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(LayoutRes2.lt_mode_item, parent, false);
        return new ViewHolder(itemView);
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView tvTitle, tvSubTitle;
        ImageView mImgLtTitle;

        TextView mTvNewPrice, mTvTrade, mTvRatio, mTvChangeRadio;
        TextView mTvZlBuy, mTvZlHoldRadio, mTvDealVolume, mTvLtMarketValue;
        FrameLayout flHead; //打开详情页
        TextView mTvReason;
        View mTvReasonLayout;
        /**
         * Array order matches the card index used by mCurrentPosition and onItemSelected: first,
         * second, third.
         */
        UPLtmxStockItemView[] stockItemViews;
        LinearLayout mLlDataLayout;
        UPEmptyView emptyView;
        IndicatorConfig ltModeBean;
        /**
         * Index 0-2 of the chosen stock card. It lasts across rebinds of this holder and is only
         * reset to 0 when new data has fewer stocks than this index.
         */
        int mCurrentPosition = 0;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(IdRes2.title);
            tvSubTitle = itemView.findViewById(IdRes2.sub_title);
            mTvNewPrice = itemView.findViewById(IdRes2.new_price);
            mTvTrade = itemView.findViewById(IdRes2.trade);
            mTvRatio = itemView.findViewById(IdRes2.ratio);
            mTvChangeRadio = itemView.findViewById(IdRes2.change_ratio);
            mTvZlBuy = itemView.findViewById(IdRes2.zl_buy);
            mTvZlHoldRadio = itemView.findViewById(IdRes2.zl_hold_ratio);
            mTvDealVolume = itemView.findViewById(IdRes2.deal_volume);
            mTvLtMarketValue = itemView.findViewById(IdRes2.lt_market_value);
            mTvReason = itemView.findViewById(IdRes2.reason);
            mTvReasonLayout = itemView.findViewById(IdRes2.reason_layout);
            stockItemViews = new UPLtmxStockItemView[]{
                    itemView.findViewById(IdRes2.stock_item_first),
                    itemView.findViewById(IdRes2.stock_item_second),
                    itemView.findViewById(IdRes2.stock_item_third),
            };
            for (int i = 0; i < stockItemViews.length; i++) {
                // Every card shares this holder as click listener; onClick tells them apart by
                // view id.
                stockItemViews[i].setPosition(i);
                stockItemViews[i].setOnClickListener(this);
            }
            mLlDataLayout = itemView.findViewById(IdRes2.lt_data_layout);
            emptyView = itemView.findViewById(IdRes2.empty_view);
            flHead = itemView.findViewById(IdRes2.head_layout);
            mImgLtTitle = (ImageView) itemView.findViewById(IdRes2.lt_title_image);
        }

        @Override
        public void onClick(View v) {
            // Maps the clicked view's id to card index 0, 1 or 2; a view with any other id is
            // ignored.
            if (v.getId() == IdRes2.stock_item_first) {
                onItemSelected(v, 0);
            } else {
                if (v.getId() == IdRes2.stock_item_second) {
                    onItemSelected(v, 1);
                } else {
                    if (v.getId() == IdRes2.stock_item_third) {
                        onItemSelected(v, 2);
                    }
                }
            }
        }

        private void onItemSelected(View v, int position) {
            // The tag is the Session2 set in bindView; cards beyond the item list carry a null
            // tag, so clicks on them do nothing.
            Session2 stockItem = (Session2) v.getTag();
            if (stockItem != null) {
                // Clicking the already selected card is a no-op; otherwise the old card is
                // deselected, the new one selected and the panel redrawn for the new stock.
                if (mCurrentPosition != position) {
                    stockItemViews[mCurrentPosition].setSelected(false);
                    stockItemViews[position].setSelected(true);
                    mCurrentPosition = position;
                    setMarketData(stockItem, ltModeBean);
                }
            }
        }

        void bindView(IndicatorConfig ltModeBean) {
            this.ltModeBean = ltModeBean;
            // The bean is stored before the null check. With a null config the holder keeps the
            // texts and listeners from its previous bind.
            if(ltModeBean == null) return;
            tvTitle.setText(ltModeBean.getName());
            tvSubTitle.setText(ltModeBean.getValue());
            // The lambda maps the config type to a route type and statistics event id. For
            // example, type 64 gives "lteb" and "ltmx_lteb_djlm", and "lteb" is appended to the
            // detail route. Any type not listed keeps "ltqd" with an empty event id.
            flHead.setOnClickListener(v -> {
                String eventId = "";
                String mType = "ltqd";
                if (ltModeBean.getType() == 61) {
                    eventId = "ltmx_ltqd_djlm";
                } else {
                    if (ltModeBean.getType() == 62) {
                        mType = "ltzs";
                        eventId = "ltmx_ltzs_djlm";
                    } else {
                        if (ltModeBean.getType() == 64) {
                            mType = "lteb";
                            eventId = "ltmx_lteb_djlm";
                        } else {
                            if (ltModeBean.getType() == 65) {
                                mType = "ltjy";
                                eventId = "ltmx_ltjy_djlm";
                            } else {
                                if (ltModeBean.getType() == 344) {
                                    mType = "qslt";
                                    eventId = "ltmx_qslt_djlm";
                                } else {
                                    if (ltModeBean.getType() == 1498) {
                                        mType = "zclt";
                                        eventId = "ltmx_zclt_djlm";
                                    }
                                }
                            }
                        }
                    }
                }
                UPThirdStatistics.onClickEvent(mActivity, eventId, 1, 32);
                UrlRouter.openApplet(mActivity, "exampleapp://ltmx/detail?type=".concat(mType));
            });
            emptyView.showType(UPEmptyView.UPEmptyType.UPEmptyTypeData);
            emptyView.setTitle("暂无入选股票");
            List<Session2> items = ltModeBean.getItems();
            if (items != null && ltModeBean.getItems().size() != 0) {
                // Items exist but a disabled config still shows the empty view and hides the data
                // layout. The cards below are filled anyway, so enabling later needs only a
                // rebind.
                emptyView.setVisibility(!ltModeBean.getEnabled() ? View.VISIBLE : View.GONE);
                mLlDataLayout.setVisibility(ltModeBean.getEnabled() ? View.VISIBLE : View.GONE);
                if (mCurrentPosition >= ltModeBean.getItems().size()) {
                    mCurrentPosition = 0;
                }
                // All three cards are always written. With two items, for example, the third card
                // gets null market data and a null tag, which clears its previous stock.
                for (int i = 0; i < stockItemViews.length; i++) {
                    stockItemViews[i].setSelected(mCurrentPosition == i);
                    Session2 stockItem = null;
                    if (ltModeBean.getItems() != null && i < ltModeBean.getItems().size()) {
                        stockItem = ltModeBean.getItems().get(i);
                    }
                    stockItemViews[i].setMarketData(stockItem);
                    stockItemViews[i].setTag(stockItem);
                }
                // If a rebind brings fewer stocks than the remembered index, the first stock is
                // selected and shown.
                if (mCurrentPosition < ltModeBean.getItems().size()) {
                    setMarketData(ltModeBean.getItems().get(mCurrentPosition), ltModeBean);
                }
            } else {
                emptyView.setVisibility(View.VISIBLE);
                mLlDataLayout.setVisibility(View.GONE);
            }
        }


        void setMarketData(Session2 stockItem, final IndicatorConfig ltModeBean) {
            // The reason is looked up in the params map by stock code. A missing map or missing
            // code gives an empty or null string, which shows the placeholder text and makes the
            // reason panel ignore clicks.
            final String reason = ltModeBean.getParams() == null ? "" : ltModeBean.getParams().get(stockItem.code);
            mTvReason.setText(TextUtils.isEmpty(reason) ? "暂无分析" : reason);

            // When isAlwaysDisabled returns true the real price and trade name are shown.
            // Otherwise both are masked with asterisks, while the other fields below are shown
            // either way.
            if (FeatureSwitch.isAlwaysDisabled(mActivity)) {
                mTvNewPrice.setText(ChangeColors.formatValue(stockItem.nowPrice, 2));
                mTvTrade.setText(stockItem.tradeName);
            } else {
                mTvNewPrice.setText("******");
                mTvTrade.setText("******");
            }
            mTvRatio.setText(ChangeColors.formatValue(stockItem.volumeRatio, 2));
            ListCellTextBinder.setGradeOnly(mTvChangeRadio, stockItem.turnoverRate);

            // Without extras the colour is taken as for 0.0 and the text is "--". The hold ratio
            // below likewise falls back to 0.0.
            mTvZlBuy.setTextColor(ChangeColors.colorFor(mActivity, stockItem.extras != null ? stockItem.extras.mainInflow : 0.0));
            mTvZlBuy.setText(stockItem.extras == null ? "--" : NumberFormatter.formatAmount(stockItem.extras.mainInflow, 2, false));
            ListCellTextBinder.setPercentAndColor(mActivity, mTvZlHoldRadio, stockItem.extras != null ? stockItem.extras.mainRatio : 0.0, false);
            mTvDealVolume.setText(NumberFormatter.formatAmount(stockItem.amount, 2, false));
            mTvLtMarketValue.setText(NumberFormatter.formatAmount(stockItem.circulationValue, 2, false));
            // The listener is replaced each time a stock is shown, so the dialog always carries
            // the reason of the current selection. The cast requires the adapter's context to be a
            // FragmentActivity.
            mTvReasonLayout.setOnClickListener(v -> {
                if (TextUtils.isEmpty(reason)) {
                    return;
                }
                UPReasonDialog dialog = new UPReasonDialog(reason);
                dialog.show(((FragmentActivity) mActivity).getSupportFragmentManager());
            });

        }
    }
}
