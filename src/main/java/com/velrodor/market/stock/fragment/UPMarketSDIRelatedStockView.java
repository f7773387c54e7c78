/*
 * A marquee strip of related securities, each entry tagged with an int type that decides its
 * title, label and visible value fields. updateStocks merges the incoming list into items by type
 * and StockUtils.isSameSecurity, updating matches in place. Only when something new is added does
 * rebuildViews inflate a view per item and pass the filtered set to setViews. bindViews then
 * refreshes prices, changes and type-specific fields on every update. Clicking an entry opens that
 * security and finishes the hosting Activity.
 */
package com.velrodor.market.stock.fragment;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.market.ChangeColors;
import app.market.chip.MarketNavigator;
import app.quote.api.BaseConfig;
import app.quote.model.Session2;
import app.quote.model.StatusCodes;
import app.util3.NumberFormatter;

import com.velrodor.common.util.StockUtils;
import com.velrodor.common.widget.UPMarqueeView;
import com.velrodor.market.MarketLayoutIds;
import com.velrodor.market.MarketStringRes;
import com.velrodor.market.MarketViewIds;

import java.util.ArrayList;
import java.util.List;

public class UPMarketSDIRelatedStockView extends UPMarqueeView implements View.OnClickListener {
    /**
     * Holds only the views handed to the marquee; each carries its RelatedStockItem as its tag.
     */
    private List<View> views = new ArrayList<>();
    /**
     * Accumulates across calls for every type; only a null or empty update clears it.
     */
    private List<RelatedStockItem> items = new ArrayList<>();

    public UPMarketSDIRelatedStockView(Context context) {
        this(context, null);
    }

    public UPMarketSDIRelatedStockView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param stocks 行情数据列表
     */
    public void updateStocks(int type, List<Session2> stocks) {
        // Null or empty input clears all children and items and hides the strip whatever the type,
        // so an empty list for one type also drops entries of other types.
        if (stocks == null || stocks.isEmpty()) {
            removeAllViews();
            items.clear();
            setVisibility(GONE);
            return;
        }
        if (getVisibility() == GONE) {
            setVisibility(VISIBLE);
        }
        //新增的标记
        boolean flag = false;
        for (Session2 stock : stocks) {
            boolean isFind = false;//已存在时isFind为true
            for (RelatedStockItem item : items) {
                // A match needs the same type and the same security. The item keeps its slot and
                // only its Session2 is replaced, so pure quote updates need no rebuild.
                if (item.type == type && StockUtils.isSameSecurity(stock, item.stock)) {
                    item.stock = stock;
                    isFind = true;
                }
            }
            if (!isFind) {
                RelatedStockItem newRelatedStockItem = new RelatedStockItem();
                newRelatedStockItem.type = type;
                newRelatedStockItem.stock = stock;
                items.add(newRelatedStockItem);
                flag = true;
            }
        }
        // Views are rebuilt only when items grew; bindViews runs every time so existing views show
        // the latest quotes.
        if (flag) {
            rebuildViews();
        }
        bindViews();
    }

    private double getStockValue(RelatedStockItem item) {
        // Type 1 yields premiumRate. Type 2 yields metrics.conversionPremium, or 0 when metrics is
        // null. Other types yield 0.
        if (item.type == 1) {
            return item.stock.premiumRate;
        } else if (item.type == 2) {
            double value = 0;
            if (item.stock.metrics != null) {
                value = item.stock.metrics.conversionPremium;
            }
            return value;
        } else {
            return 0.0;
        }
    }

    private String getTypeLabel(RelatedStockItem item) {
        if (item.type == 1) {
            if (item.stock.setCode == 2) {
                return getResources().getString(MarketStringRes.relatedLabelSpecial);
            } else {
                return getResources().getString(MarketStringRes.relatedLabelPrimary);
            }
        } else if (item.type == 2) {
            return getResources().getString(MarketStringRes.relatedLabelSecondary);
        } else {
            return "";
        }
    }

    /**
     * Uses the stock's own precision when it is non-zero. Otherwise setCode 2 gives 3 digits and
     * anything else gives 2.
     */
    private int getDecimalDigits(RelatedStockItem item) {
        BaseConfig stock = item.stock;
        if (stock.precision != 0) {
            return stock.precision;
        } else {
            // id 为 2 时默认小数点后3位
            return stock.setCode == 2 ? 3 : 2;
        }
    }

    /**
     * Types 1 and 4 choose a special title for one setCode, 2 and 69 respectively. Type 3 uses the
     * group title, and any other type shows the security's display name.
     */
    private String getTitle(RelatedStockItem item) {
        if (item.type == 1) {
            if (item.stock.setCode == 2) {
                return getResources().getString(MarketStringRes.relatedTitleSpecial);
            } else {
                return getResources().getString(MarketStringRes.relatedTitlePrimary);
            }
        } else if (item.type == 4) {
            if (item.stock.setCode == 69) {
                return getResources().getString(MarketStringRes.relatedTitleSpecial);
            } else {
                return getResources().getString(MarketStringRes.relatedTitleSecondary);
            }
        } else if (item.type == 3) {
            return getResources().getString(MarketStringRes.relatedTitleGroup);
        } else {
            return StockUtils.getDisplayName(item.stock);
        }
    }

    private void rebuildViews() {
        views.clear();
        for (RelatedStockItem item : items) {
            // Every item gets a view, tag and click listener. Only items whose setCode is not 2
            // and fails StatusCodes.isCode13To15 join the marquee list, so the others are never
            // shown or bound.
            View view = View.inflate(getContext(), MarketLayoutIds.relatedStockItemLayout, null);
            int id = item.stock.setCode;
            if (id != 2 && !StatusCodes.isCode13To15(id)) {
                views.add(view);
            }
            view.setTag(item);
            view.setOnClickListener(this);
        }
        // Replaces the marquee's content with the new list.
        this.setViews(views);
    }

    private void bindViews() {
        for (View view : views) {
            // Views are bound from their tags, so an item's latest stock reaches its view without
            // a rebuild. An item with a null stock ends binding for all remaining views.
            if (view.getTag() != null && view.getTag() instanceof RelatedStockItem) {
                RelatedStockItem item = (RelatedStockItem) view.getTag();
                if (item.stock == null) {
                    return;
                }
                TextView tvType = view.findViewById(MarketViewIds.relatedType);
                TextView tvName = view.findViewById(MarketViewIds.relatedName);
                TextView tvLatestPrice = view.findViewById(MarketViewIds.relatedPrice);
                TextView tvChange = view.findViewById(MarketViewIds.relatedChange);
                TextView tvProportion = view.findViewById(MarketViewIds.relatedProportion);
                TextView tvTitle = view.findViewById(MarketViewIds.relatedValueTitle);
                TextView tvValue = view.findViewById(MarketViewIds.relatedValue);
                // Price and change text both take their colour from item.stock.change.
                tvLatestPrice.setText(ChangeColors.formatValue(item.stock.nowPrice, getDecimalDigits(item)));
                tvLatestPrice.setTextColor(ChangeColors.colorFor(getContext(), item.stock.change));
                tvChange.setText(NumberFormatter.formatPercent(item.stock.changeRatio, true));
                tvChange.setTextColor(ChangeColors.colorFor(getContext(), item.stock.change));
                tvType.setText(getTitle(item));

                // Type 3 shows name and proportion, the latter being the absolute change. Type 4
                // hides name, proportion, title and value. Other types hide name and proportion
                // and show the title and value pair, except type 2 when category is not 17.
                if (item.type == 3) {
                    tvName.setVisibility(VISIBLE);
                    tvProportion.setVisibility(VISIBLE);
                    tvValue.setVisibility(GONE);
                    tvTitle.setVisibility(GONE);
                    tvName.setText(StockUtils.getDisplayName(item.stock));
                    tvProportion.setText(NumberFormatter.formatDecimal(item.stock.change, item.stock.precision, true));
                    tvProportion.setTextColor(ChangeColors.colorFor(getContext(), item.stock.change));
                } else if (item.type == 4) {
                    tvName.setVisibility(GONE);
                    tvProportion.setVisibility(GONE);
                    tvValue.setVisibility(GONE);
                    tvTitle.setVisibility(GONE);
                    tvProportion.setText(NumberFormatter.formatDecimal(item.stock.change, item.stock.precision, true));
                    tvProportion.setTextColor(ChangeColors.colorFor(getContext(), item.stock.change));
                } else {
                    tvName.setVisibility(GONE);
                    tvProportion.setVisibility(GONE);
                    double value = getStockValue(item);
                    if (item.type == 2 && item.stock.category != 17) {
                        tvValue.setVisibility(GONE);
                        tvTitle.setVisibility(GONE);
                    } else {
                        tvValue.setVisibility(VISIBLE);
                        tvTitle.setVisibility(VISIBLE);
                        tvTitle.setText(getTypeLabel(item));
                        // Type 1 shows a percentage coloured by its sign. Other types reaching
                        // here use formatVolume and keep the existing colour.
                        if (item.type == 1) {
                            tvValue.setText(NumberFormatter.formatPercent(value, true));
                            tvValue.setTextColor(ChangeColors.colorFor(getContext(), value));
                        } else {
                            tvValue.setText(NumberFormatter.formatVolume(value));
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // getContext must be an Activity, or the cast throws ClassCastException. The current
        // screen finishes once the new security is opened.
        if (v.getTag() != null && v.getTag() instanceof RelatedStockItem) {
            RelatedStockItem item = (RelatedStockItem) v.getTag();
            MarketNavigator.openSingleStock(getContext(), item.stock);
            ((Activity) getContext()).finish();
        }
    }

    /**
     * Pairs a related-security type with its latest quote; the types handled here are 1 to 4.
     */
    public static final class RelatedStockItem {
        int type;
        Session2 stock; //对应的行情对象
    }
}
