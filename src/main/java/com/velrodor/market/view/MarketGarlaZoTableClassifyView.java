/*
 * Shows a table of stocks grouped by board type, with one titled section per type and three stocks
 * per row. setData stores each item's stock list in stockListMap under its type. bindBoards then
 * walks boardTypes in order: it creates each section once and reuses it afterwards, cuts the list
 * into rows with splitIntoGroups, and fills rows recycled by BoardSection.fillItems. Sections
 * alternate colors by their position in boardTypes, and a type with no stocks shows a placeholder
 * row. onFinishInflate binds all sections from empty lists, so the views exist before setData or
 * showEmpty runs.
 */
package com.velrodor.market.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.util3.ScreenUtils;

import com.velrodor.common.util.UPRouterUtil;
import com.velrodor.market.MarketLayoutIds;
import com.velrodor.market.MarketStringRes;
import com.velrodor.market.MarketViewIds;
import com.velrodor.market.TertiaryResIds;
import com.velrodor.taf.protocol.GarlaZo.FBoardPeriod;
import com.velrodor.taf.protocol.QtAst.ZtClassifyItem;
import com.velrodor.taf.protocol.QtAst.ZtStageDetailItem;

import java.util.ArrayList;
import java.util.List;

/**
 * DESC：个股复盘分类简表视图
 */
public class MarketGarlaZoTableClassifyView extends LinearLayout {
    /**
     * Holds one section container per board type, added in boardTypes order during the first
     * bindBoards.
     */
    private TableLayout tableLayout;
    private View emptyView;
    /**
     * Stock lists keyed by board type; a null value makes that type's section show its placeholder
     * row.
     */
    private final SparseArray<ZtStageDetailItem[]> stockListMap = new SparseArray<>();
    /**
     * Display order of the sections. The position in this array, not the type value, decides the
     * alternating colors and which section gets the top margin.
     */
    private final int[] boardTypes = new int[]{
            1,
            2,
            8,
            102,
            103,
            105,
            104,
    };  // 板块类型
    /**
     * One reusable section per board type, so rebinding updates existing views instead of adding
     * new ones.
     */
    private final SparseArray<BoardSection> sectionViews = new SparseArray<>();

    public MarketGarlaZoTableClassifyView(Context context) {
        super(context);
    }

    public MarketGarlaZoTableClassifyView(Context context, @Nullable AttributeSet set) {
        super(context, set);
    }

    /**
     * Stores null rather than removing keys, so each listed type reads back as empty; setData
     * calls this first so types absent from new data lose their old stocks.
     */
    private void clearStockLists() {
        stockListMap.put(1, null);
        stockListMap.put(2, null);
        stockListMap.put(8, null);
        stockListMap.put(102, null);
        stockListMap.put(103, null);
        stockListMap.put(104, null);
        stockListMap.put(105, null);
    }

    private void onStockClick(ZtStageDetailItem stockDetailItem, View v) {
        UPRouterUtil.openSingleStockQuick(getContext(), stockDetailItem.iMarket, stockDetailItem.sCode);
    }

    /**
     * Cuts the array into consecutive groups of at most three, keeping order: seven items give
     * groups of 3, 3 and 1, and an empty array gives an empty list.
     */
    public static List<ZtStageDetailItem[]> splitIntoGroups(ZtStageDetailItem[] array) {
        List<ZtStageDetailItem[]> result = new ArrayList<>();

        for (int i = 0; i < array.length; i += 3) {
            int remaining = Math.min(3, array.length - i);  // 计算剩余元素个数
            ZtStageDetailItem[] group = new ZtStageDetailItem[remaining];  // 创建一个小数组

            for (int j = 0; j < remaining; j++) {
                group[j] = array[i + j];  // 将最多三个元素分配到小数组中
            }
            result.add(group);
        }

        return result;
    }

    public void bindBoards() {
        for (int index = 0; index < boardTypes.length; index++) {
            int boardType = boardTypes[index];
            ZtStageDetailItem[] data = stockListMap.get(boardType);

            BoardSection boardSectionView = sectionViews.get(boardType);
            if (boardSectionView == null) {
                // Inflated with tableLayout as the parent but not attached, so the section gets
                // layout params the margin code below can cast; it is then added once and kept.
                boardSectionView = new BoardSection((LinearLayout) LayoutInflater.from(getContext()).inflate(MarketLayoutIds.garlaZoClassifySection, tableLayout, false));
                sectionViews.put(boardType, boardSectionView);

                tableLayout.addView(boardSectionView.container);
            }
            TextView boardTypeView = boardSectionView.titleText;
            View divider = boardSectionView.divider;
            // The divider color alternates in step with the row background for even and odd
            // positions.
            divider.setBackgroundColor(index % 2 == 0 ? Color.parseColor("#F1F3F2") : Color.parseColor("#F9FbFa"));
            if (boardType == 1) {
                boardTypeView.setText("一字板");
            } else if (boardType == 2) {
                boardTypeView.setText("T字板");
            } else if (boardType == 8) {
                boardTypeView.setText("反包板");
            } else if (boardType == 102) {
                boardTypeView.setText("突破板");
            } else if (boardType == 103) {
                boardTypeView.setText("金坑板");
            } else if (boardType == 104) {
                boardTypeView.setText("地天板");
            } else if (boardType == 105) {
                boardTypeView.setText("N字板");
            }

            List<ZtStageDetailItem[]> groups = null;
            // A null or empty list leaves groups null, so fillItems returns no rows and shows the
            // placeholder; the row loop then never runs, and groups is not read while null.
            if (data != null && data.length > 0) {
                groups = splitIntoGroups(data);
            }

            int backColor = index % 2 == 0 ? Color.parseColor("#F9FbFa") : Color.parseColor("#ffffff");
            // Must come before fillItems, because that color is applied to the placeholder only
            // when the placeholder is first created.
            boardSectionView.setBackgroundColor2(backColor);

            List<View> boardItemViews = boardSectionView.fillItems(getContext(), groups != null ? groups.size() : 0);

            // Each row has three columns, and columns without a stock are blanked; the last row of
            // seven stocks fills column 1 and clears columns 2 and 3.
            for (int i = 0; i < boardItemViews.size(); i++) {
                ZtStageDetailItem[] itemData = groups.get(i);
                View boardItemView = boardItemViews.get(i);
                LinearLayout[] stockViews = new LinearLayout[]{
                        boardItemView.findViewById(MarketViewIds.garlaZoStockColumn1),
                        boardItemView.findViewById(MarketViewIds.garlaZoStockColumn2),
                        boardItemView.findViewById(MarketViewIds.garlaZoStockColumn3)
                };
                stockViews[0].setBackgroundColor(backColor);
                stockViews[1].setBackgroundColor(backColor);
                stockViews[2].setBackgroundColor(backColor);

                for (int j = 0; j < 3; j++) {
                    // Relies on the column layout: child 0 is the name, child 1 is a group holding
                    // the block-name text and the type icon, and child 2 is the count text.
                    TextView name = (TextView) stockViews[j].getChildAt(0);
                    TextView desc = (TextView) ((LinearLayout) stockViews[j].getChildAt(1)).getChildAt(0);
                    ImageView typeView = (ImageView) ((LinearLayout) stockViews[j].getChildAt(1)).getChildAt(1);
                    TextView percent = (TextView) stockViews[j].getChildAt(2);
                    ZtStageDetailItem stockDetailItem = j < itemData.length ? itemData[j] : null;
                    name.setText(stockDetailItem != null ? stockDetailItem.sName : "");
                    desc.setText(stockDetailItem != null ? stockDetailItem.blkName : "");
                    // The count text shows only when the strong/weak count or iZDTNum is nonzero;
                    // both values fill the format string in that order.
                    percent.setVisibility(stockDetailItem != null ? (stockDetailItem.stBoard.iStrongWeakNum != 0 || stockDetailItem.stBoard.iZDTNum != 0 ? View.VISIBLE : View.GONE) : View.GONE);
                    percent.setText(stockDetailItem != null ? getResources().getString(MarketStringRes.garlaZoBoardCountFormat, stockDetailItem.stBoard.iStrongWeakNum, stockDetailItem.stBoard.iZDTNum) : "");
                    if (stockDetailItem != null) {
                        stockViews[j].setOnClickListener(v -> onStockClick(stockDetailItem, v));
                        // blkType 3 hides the icon, and 1 and 2 each pick an image; any other
                        // value leaves the icon visible with whatever image it already had.
                        typeView.setVisibility(stockDetailItem.blkType == 3 ? View.GONE : View.VISIBLE);
                        if (stockDetailItem.blkType == 1) {
                            typeView.setImageResource(TertiaryResIds.tertiaryUpH);
                        } else if (stockDetailItem.blkType == 2) {
                            typeView.setImageResource(TertiaryResIds.tertiaryUpB0);
                        }
                    } else {
                        // Clearing the listener keeps a reused blank column from opening a stock
                        // it showed before.
                        stockViews[j].setOnClickListener(null);
                        typeView.setVisibility(View.GONE);
                    }
                }
            }

            // 设置间距
            if (index == 0) {
                // Only the first section gets a 1dp margin on its left, top and right, and none on
                // the bottom.
                LinearLayout.MarginLayoutParams layoutParams = (MarginLayoutParams) boardSectionView.container.getLayoutParams();
                layoutParams.setMargins(ScreenUtils.dpToPx(1.0F), ScreenUtils.dpToPx(1.0F), ScreenUtils.dpToPx(1.0F), 0);
                boardSectionView.container.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Hides the table but keeps its bound views and stored lists; a later setData with items shows
     * the table again.
     */
    public void showEmpty() {
        emptyView.setVisibility(View.VISIBLE);
        tableLayout.setVisibility(View.GONE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        LayoutInflater.from(getContext()).inflate(MarketLayoutIds.garlaZoTableClassifyView, this, true);
        tableLayout = (TableLayout) findViewById(MarketViewIds.garlaZoClassifyTable);
        emptyView = findViewById(MarketViewIds.garlaZoClassifyEmpty);

        // Binding empty lists here creates every section and its placeholder before any data
        // arrives.
        clearStockLists();
        bindBoards();
    }

    public void setData(ZtClassifyItem[] items) {
        // Null or empty input only switches to the empty view; stockListMap is not cleared.
        if (items == null || items.length == 0) {
            showEmpty();
            return;
        }
        clearStockLists();
        // A later item with the same type replaces an earlier one. Types not in boardTypes are
        // stored but never shown.
        for (ZtClassifyItem item : items) {
            ZtStageDetailItem[] records = item.stockList;
            stockListMap.put(item.eStockType, records);
        }
        bindBoards();
        tableLayout.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
    }

    /**
     * Holds the views of one section and recycles its row views between binds.
     */
    private static class BoardSection {
        private ViewGroup container;
        View divider;
        TextView titleText;
        List<View> itemViews = new ArrayList<>();
        LinearLayout itemContainer;
        int backgroundColor;
        View emptyView;

        BoardSection(ViewGroup container) {
            this.container = container;
            this.titleText = container.findViewById(MarketViewIds.garlaZoSectionTitle);
            this.itemContainer = container.findViewById(MarketViewIds.garlaZoSectionItems);
            this.divider = container.findViewById(MarketViewIds.garlaZoSectionDivider);
        }

        /**
         * Returns exactly count row views. It reuses rows already inflated and inflates and
         * appends only the extra ones; rows beyond count are hidden, not removed. Going from 4
         * rows to 2 hides rows 3 and 4, and going back to 4 shows them again.
         */
        List<View> fillItems(Context ctx, int count) {
            List<View> list = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                View item = i < itemViews.size() ? itemViews.get(i) : null;
                if (item == null) {
                    item = LayoutInflater.from(ctx).inflate(MarketLayoutIds.garlaZoClassifyRow, container, false);
                    itemViews.add(item);

                    itemContainer.addView(item);
                }
                list.add(item);
                item.setVisibility(View.VISIBLE);
            }
            for (int i = count; i < itemViews.size(); i++) {
                View item = itemViews.get(i);
                item.setVisibility(View.GONE);
            }
            if (count == 0) {
                // The placeholder is inflated the first time the section is empty and only toggled
                // after that.
                if(emptyView == null) {
                    emptyView = LayoutInflater.from(ctx).inflate(MarketLayoutIds.garlaZoClassifyEmptyRow, itemContainer, false);
                    emptyView.setBackgroundColor(backgroundColor);
                    itemContainer.addView(emptyView);
                }
                emptyView.setVisibility(View.VISIBLE);
            }else {
                if(emptyView != null){
                    emptyView.setVisibility(View.GONE);
                }
            }
            return list;
        }

        /**
         * Stores the color only; it takes effect when fillItems first creates the placeholder.
         */
        public void setBackgroundColor2(int backColor) {
            this.backgroundColor = backColor;
        }
    }
}
