/*
 * Shows a stage detail response as four sections keyed by the board strings "1", "2", "3" and
 * "high", inside a FrameLayout that swaps between three children: the bound content, an empty view
 * and a summary view, with one visible at a time. onFinishInflate inflates the content and stores
 * each section's views and a pooling holder in an Object[]. setData routes each board item to its
 * section binder. The holders reuse child views by position and hide any surplus. The expanded
 * state of sections "2", "3" and "high" is kept in static fields, which the promotion view's
 * listener updates to show or hide the "y" rows.
 */
package com.velrodor.market.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.util3.ScreenUtils;

import app.res.ColorRes2;
import com.velrodor.market.MarketLayoutIds;
import com.velrodor.market.MarketViewIds;
import com.velrodor.taf.protocol.QtAst.ZtStageDetailBoardItem;
import com.velrodor.taf.protocol.QtAst.ZtStageDetailItem;
import com.velrodor.taf.protocol.QtAst.ZtStageDetailRsp;

import java.util.ArrayList;
import java.util.List;

/**
 * 连板天梯view
 */
public class MarketGarlaZoTableLadderView extends FrameLayout {

    /**
     * contentView is set in onFinishInflate. emptyView and detailView stay null until
     * showEmptyState or showSummary first needs them, which is why every visibility switch checks
     * them for null.
     */
    private View contentView;
    private View emptyView;
    private View detailView;

    /**
     * Each array holds one section's views at fixed slots, and the binders cast by index, so the
     * order here must match them. First: [tCount, BoardGroupHolder]. Second: [tCount, yCount,
     * BoardGroupHolder, promotion]. Third: [tCount, yCount, promotion, BoardGroupHolder]. High:
     * [tCount, yCount, RowGroupHolder, promotion]. setData with a non-empty list depends on these
     * arrays, so it needs onFinishInflate to have run.
     */
    private Object[] firstBoardViews;
    private Object[] secondBoardViews;
    private Object[] thirdBoardViews;
    private Object[] highBoardViews;

    /**
     * These flags are static, so they are shared by every instance and survive rebinds. Only the
     * setXxxExpanded handlers write them, and each binder reads them to restore the state.
     * Starting at false means the "y" rows begin hidden once both row kinds exist.
     */
    private static Boolean highExpanded = false;
    private static Boolean secondExpanded = false;
    private static Boolean thirdExpanded = false;

    public MarketGarlaZoTableLadderView(Context context) {
        super(context);
    }

    public MarketGarlaZoTableLadderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The layout is inflated without attaching and then added explicitly, so it becomes a
        // sibling that can be switched by visibility against the lazily added empty and summary
        // views.
        contentView = LayoutInflater.from(getContext()).inflate(MarketLayoutIds.ladderLayout, this, false);
        addView(contentView);

        // The first section has only a "t" count and "t" blocks. The same container id is passed
        // for all three holder containers, so its blocks and its empty hint share one parent.
        firstBoardViews = new Object[]{
                contentView.findViewById(MarketViewIds.firstTCount),
                new BoardGroupHolder(
                        (ViewGroup) contentView.findViewById(MarketViewIds.firstBoardContainer),
                        (ViewGroup) contentView.findViewById(MarketViewIds.firstBoardContainer),
                        (ViewGroup) contentView.findViewById(MarketViewIds.firstBoardContainer),
                        Color.WHITE
                )
        };

        // Sections "2" and "high" colour their pooled views and hint with the theme background
        // colour, while sections "1" and "3" use white.
        int bgColor = ContextCompat.getColor(getContext(), ColorRes2.colorBackground);
        secondBoardViews = new Object[]{
                contentView.findViewById(MarketViewIds.secondTCount),
                contentView.findViewById(MarketViewIds.secondYCount),
                new BoardGroupHolder(
                        (ViewGroup) contentView.findViewById(MarketViewIds.secondBoardContainer),
                        (ViewGroup) contentView.findViewById(MarketViewIds.secondBlockContainer),
                        (ViewGroup) contentView.findViewById(MarketViewIds.secondItemContainer),
                        bgColor
                ),
                contentView.findViewById(MarketViewIds.secondPromotion),
        };
        thirdBoardViews = new Object[]{
                contentView.findViewById(MarketViewIds.thirdTCount),
                contentView.findViewById(MarketViewIds.thirdYCount),
                contentView.findViewById(MarketViewIds.thirdPromotion),
                new BoardGroupHolder(
                        (ViewGroup) contentView.findViewById(MarketViewIds.thirdBoardContainer),
                        (ViewGroup) contentView.findViewById(MarketViewIds.thirdBlockContainer),
                        (ViewGroup) contentView.findViewById(MarketViewIds.thirdItemContainer),
                        Color.WHITE
                )
        };

        highBoardViews = new Object[]{
                contentView.findViewById(MarketViewIds.highTCount),
                contentView.findViewById(MarketViewIds.highYCount),
                new RowGroupHolder(
                        (ViewGroup) contentView.findViewById(MarketViewIds.highRowContainer),
                        bgColor
                ),
                contentView.findViewById(MarketViewIds.highPromotion)
        };
    }

    /**
     * With null data, a null list or an empty list, the empty state is shown instead. Otherwise
     * each item is matched by exact board string and items with other strings are ignored. A
     * section whose board is absent from the list keeps whatever its last bind showed.
     */
    public void setData(ZtStageDetailRsp data) {
        if (data == null || data.boardList == null || data.boardList.length == 0) {
            showEmptyState();
            return;
        }
        for (int i = 0; i < data.boardList.length; i++) {
            ZtStageDetailBoardItem item = data.boardList[i];
            if (item.board.equals("1")) {
                setFirstBroadData(item);
            } else if (item.board.equals("2")) {
                setSecondBoardData(item);
            } else if (item.board.equals("3")) {
                setThirdBoardData(item);
            } else if (item.board.equals("high")) {
                setHighBoardData(item);
            }
        }
        // The content is shown only after every section is bound, and the other two views are
        // hidden if they exist.
        contentView.setVisibility(View.VISIBLE);
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
        if (detailView != null) {
            detailView.setVisibility(View.GONE);
        }
    }

    // 显示空态
    public void showEmptyState() {
        // The empty view is created on the first call and reused afterwards. Later calls only flip
        // visibility.
        if (emptyView == null) {
            emptyView = LayoutInflater.from(getContext()).inflate(MarketLayoutIds.ladderLayout, this, false);
            addView(emptyView);
        }
        emptyView.setVisibility(View.VISIBLE);
        if (detailView != null) {
            detailView.setVisibility(View.GONE);
        }
        if (contentView != null) {
            contentView.setVisibility(View.GONE);
        }
    }

    /**
     * The summary layout is inflated once, on first use. Only boards "2", "3" and "high" are
     * written, and "1" is skipped. If data or its list is null, the text views keep their previous
     * text, but the summary is still shown.
     */
    public void showSummary(ZtStageDetailRsp data) {
        if (detailView == null) {
            detailView = LayoutInflater.from(getContext()).inflate(MarketLayoutIds.summaryLayout, this, false);
            addView(detailView);
        }
        if (data != null && data.boardList != null) {
            TextView txtHighYPromotion = detailView.findViewById(MarketViewIds.highYCount);
            TextView txtHighTPromotion = detailView.findViewById(MarketViewIds.highTCount);
            TextView txtThridTPromotion = detailView.findViewById(MarketViewIds.summaryThirdTCount);
            TextView txtThridYPromotion = detailView.findViewById(MarketViewIds.summaryThirdYCount);
            TextView txtSecondTPromotion = detailView.findViewById(MarketViewIds.summarySecondTCount);
            TextView txtSecondYPromotion = detailView.findViewById(MarketViewIds.summarySecondYCount);
            for (int i = 0; i < data.boardList.length; i++) {
                ZtStageDetailBoardItem ztStageDetailBoardItem = data.boardList[i];
                if (ztStageDetailBoardItem.board.equals("2")) {
                    // A zero count shows "--". Only the "t" count is coloured: rise when non-zero
                    // and flat when zero. For example, tCount 4 shows "4" in the rise colour, and
                    // tCount 0 shows "--" in the flat colour.
                    txtSecondYPromotion.setText(ztStageDetailBoardItem.yCount == 0 ? "--" : String.valueOf(ztStageDetailBoardItem.yCount));
                    txtSecondTPromotion.setText(ztStageDetailBoardItem.tCount == 0 ? "--" : String.valueOf(ztStageDetailBoardItem.tCount));
                    txtSecondTPromotion.setTextColor(getResources().getColor(ztStageDetailBoardItem.tCount == 0 ? ColorRes2.colorFlat : ColorRes2.colorRise));
                } else if (ztStageDetailBoardItem.board.equals("3")) {
                    txtThridYPromotion.setText(ztStageDetailBoardItem.yCount == 0 ? "--" : String.valueOf(ztStageDetailBoardItem.yCount));
                    txtThridTPromotion.setText(ztStageDetailBoardItem.tCount == 0 ? "--" : String.valueOf(ztStageDetailBoardItem.tCount));
                    txtThridTPromotion.setTextColor(getResources().getColor(ztStageDetailBoardItem.tCount == 0 ? ColorRes2.colorFlat : ColorRes2.colorRise));
                } else if (ztStageDetailBoardItem.board.equals("high")) {
                    txtHighYPromotion.setText(ztStageDetailBoardItem.yCount == 0 ? "--" : String.valueOf(ztStageDetailBoardItem.yCount));
                    txtHighTPromotion.setText(ztStageDetailBoardItem.tCount == 0 ? "--" : String.valueOf(ztStageDetailBoardItem.tCount));
                    txtHighTPromotion.setTextColor(getResources().getColor(ztStageDetailBoardItem.tCount == 0 ? ColorRes2.colorFlat : ColorRes2.colorRise));
                }
            }
        }
        detailView.setVisibility(View.VISIBLE);
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
        if (contentView != null) {
            contentView.setVisibility(View.GONE);
        }
    }

    /**
     * Writes the "t" count, splits tList into groups of three and binds one pooled block per group
     * at a height of 54dp.
     */
    public void setFirstBroadData(ZtStageDetailBoardItem data) {
        TextView txtTCount = (TextView) firstBoardViews[0];
        txtTCount.setText(data.tCount == 0 ? "--" : String.valueOf(data.tCount));
        txtTCount.setTextColor(getResources().getColor(data.tCount == 0 ? ColorRes2.colorFlat : ColorRes2.colorRise));
        BoardGroupHolder boardGroup = (BoardGroupHolder) firstBoardViews[1];
        // With a null or empty tList, tChunks stays null and the count is 0. bindBlocks then
        // returns an empty list and shows the hint, so the loop never dereferences tChunks. For
        // example, 7 items give chunks of 3, 3 and 1, which means three blocks.
        List<ZtStageDetailItem[]> tChunks = (data.tList != null && data.tList.length > 0) ? splitIntoChunks(data.tList) : null;
        List<MarketGarlaZoThreeBlockView> tBlocks = boardGroup.bindBlocks(getContext(), tChunks != null ? tChunks.size() : 0);
        for (int i = 0; i < tBlocks.size(); i++) {
            MarketGarlaZoThreeBlockView block = tBlocks.get(i);
            block.setHeight(ScreenUtils.dpToPx(54.0F));
            block.setData(tChunks.get(i));
        }
    }

    /**
     * Binds the counts and the promotion toggle. "t" chunks go to blocks of 79dp. In the "y"
     * chunks, chunk 0 goes to the table item view and later chunks go to three-block views of
     * 66dp.
     */
    public void setSecondBoardData(ZtStageDetailBoardItem data) {
        TextView txtTCount = (TextView) secondBoardViews[0];
        TextView txtYCount = (TextView) secondBoardViews[1];
        MarketGarlaZoPromotionView txtPromotionView = (MarketGarlaZoPromotionView) secondBoardViews[3];

        txtTCount.setText(data.tCount == 0 ? "--" : String.valueOf(data.tCount));
        txtYCount.setText(data.yCount == 0 ? "--" : String.valueOf(data.yCount));
        txtTCount.setTextColor(getResources().getColor(data.tCount == 0 ? ColorRes2.colorFlat : ColorRes2.colorRise));
        // The stored static flag is passed in so the toggle shows the persisted expanded state.
        txtPromotionView.bindBoard(data, secondExpanded);
        // The toggle is shown only when both counts are non-zero. For example, tCount 3 with
        // yCount 0 hides it.
        txtPromotionView.setVisibility(data.tCount == 0 || data.yCount == 0 ? View.GONE : View.VISIBLE);

        BoardGroupHolder boardGroup = (BoardGroupHolder) secondBoardViews[2];
        List<ZtStageDetailItem[]> tChunks = (data.tList != null && data.tList.length > 0) ? splitIntoChunks(data.tList) : null;
        List<View> tViews = new ArrayList<>();
        List<MarketGarlaZoThreeBlockView> tBlocks = boardGroup.bindBlocks(getContext(), tChunks != null ? tChunks.size() : 0);
        for (int i = 0; i < tBlocks.size(); i++) {
            MarketGarlaZoThreeBlockView block = tBlocks.get(i);
            block.setHeight(ScreenUtils.dpToPx(79.0F));
            block.setData(tChunks.get(i));
            tViews.add(block);
        }

        List<View> yViews = new ArrayList<>();
        List<ZtStageDetailItem[]> yChunks = (data.yList != null && data.yList.length > 0) ? splitIntoChunks(data.yList) : null;
        // The item pool creates index 0 as MarketGarlaZoGDBTableItemView and later indices as
        // MarketGarlaZoThreeBlockView, and the loop below casts to match.
        List<View> itemViews = boardGroup.bindItemViews(getContext(), yChunks != null ? yChunks.size() : 0);
        for (int i = 0; i < itemViews.size(); i++) {
            View itemView = itemViews.get(i);
            // Slot 0 is always created as MarketGarlaZoGDBTableItemView and later slots as
            // MarketGarlaZoThreeBlockView (see obtainItemView). The casts depend on that split.
            if (i == 0) {
                ((MarketGarlaZoGDBTableItemView) itemView).setFirstYData(yChunks.get(i));
            } else {
                ((MarketGarlaZoThreeBlockView) itemView).setDataArray(yChunks.get(i), true);
                ((MarketGarlaZoThreeBlockView) itemView).setHeight(ScreenUtils.dpToPx(66.0F));
            }
            yViews.add(itemView);
        }

        // This overrides the hint visibility that bindBlocks set from the "t" count alone. The
        // hint shows only when there are neither "t" blocks nor "y" items.
        boardGroup.setHeaderVisible(tBlocks.isEmpty() && itemViews.isEmpty());

        // The expanded flag is applied only when both "t" and "y" rows exist. Otherwise the "y"
        // rows keep the VISIBLE state that bindItemViews gave them. For example, no "t" chunks and
        // two "y" chunks leave both "y" views shown whatever the flag is.
        if (tViews.size() > 0 && yViews.size() > 0) {
            for (int i = 0; i < yViews.size(); i++) {
                setViewsVisible(yViews, secondExpanded);
            }
        }

        // The listener is replaced on every bind. The lambda captures this bind's yViews, and the
        // boolean it receives becomes the new static flag.
        txtPromotionView.setListener(v -> setSecondExpanded(yViews, v));
    }

    /**
     * Works like setSecondBoardData except in three ways: "y" chunk 0 goes through setSecondYData,
     * later "y" blocks get no explicit height, and the promotion view sits in slot 2 while the
     * holder sits in slot 3.
     */
    public void setThirdBoardData(ZtStageDetailBoardItem data) {
        TextView txtTCount = (TextView) thirdBoardViews[0];
        TextView txtYCount = (TextView) thirdBoardViews[1];

        txtYCount.setText(data.yCount == 0 ? "--" : String.valueOf(data.yCount));
        txtTCount.setText(data.tCount == 0 ? "--" : String.valueOf(data.tCount));
        txtTCount.setTextColor(getResources().getColor(data.tCount == 0 ? ColorRes2.colorFlat : ColorRes2.colorRise));

        MarketGarlaZoPromotionView txtPromotionView = (MarketGarlaZoPromotionView) thirdBoardViews[2];
        txtPromotionView.bindBoard(data, thirdExpanded);
        txtPromotionView.setVisibility(data.tCount == 0 || data.yCount == 0 ? View.GONE : View.VISIBLE);

        BoardGroupHolder boardGroup = (BoardGroupHolder) thirdBoardViews[3];
        List<ZtStageDetailItem[]> tChunks = (data.tList != null && data.tList.length > 0) ? splitIntoChunks(data.tList) : null;
        List<View> tViews = new ArrayList<>();
        List<MarketGarlaZoThreeBlockView> tBlocks = boardGroup.bindBlocks(getContext(), tChunks != null ? tChunks.size() : 0);
        for (int i = 0; i < tBlocks.size(); i++) {
            MarketGarlaZoThreeBlockView block = tBlocks.get(i);
            block.setData(tChunks.get(i));
            block.setHeight(ScreenUtils.dpToPx(79.0F));
            tViews.add(block);
        }
        List<View> yViews = new ArrayList<>();
        List<ZtStageDetailItem[]> yChunks = (data.yList != null && data.yList.length > 0) ? splitIntoChunks(data.yList) : null;
        List<View> itemViews = boardGroup.bindItemViews(getContext(), yChunks != null ? yChunks.size() : 0);
        for (int i = 0; i < itemViews.size(); i++) {
            View itemView = itemViews.get(i);
            if (i == 0) {
                ((MarketGarlaZoGDBTableItemView) itemView).setSecondYData(yChunks.get(i));
            } else {
                ((MarketGarlaZoThreeBlockView) itemView).setDataArray(yChunks.get(i), true);
            }
            yViews.add(itemView);
        }

        // The hint shows only when both the "t" blocks and the "y" items are empty.
        boardGroup.setHeaderVisible(tBlocks.isEmpty() && itemViews.isEmpty());

        // The stored flag is applied only when both row kinds are present.
        if (tViews.size() > 0 && yViews.size() > 0) {
            for (int i = 0; i < yViews.size(); i++) {
                setViewsVisible(yViews, thirdExpanded);
            }
        }
        // Each bind rebinds the listener so toggling acts on the views bound this time.
        txtPromotionView.setListener(v -> setThirdExpanded(yViews, v));
    }

    /**
     * Groups tList and yList by iContinueBoard and draws one row per group, highest board first.
     * Each row is split into blocks of three, where column 0 is a table item view labelled with
     * the board and later columns are three-block views. "t" rows come first, and "y" rows
     * continue the same row index after them. Only the "y" rows are toggled by the expanded flag.
     */
    public void setHighBoardData(ZtStageDetailBoardItem data) {
        TextView txtTCount = (TextView) highBoardViews[0];
        TextView txtYCount = (TextView) highBoardViews[1];
        MarketGarlaZoPromotionView txtPromotionView = (MarketGarlaZoPromotionView) highBoardViews[3];
        String tCountText = data.tCount == 0 ? "--" : String.valueOf(data.tCount);
        txtTCount.setText(tCountText);
        String yCountText = data.yCount == 0 ? "--" : String.valueOf(data.yCount);
        txtYCount.setText(yCountText);
        txtTCount.setTextColor(getResources().getColor(data.tCount == 0 ? ColorRes2.colorFlat : ColorRes2.colorRise));
        List<View> yViews = new ArrayList<>();
        // Within each group, items keep their input order. SparseArray keeps its keys ascending,
        // which is why the loops below walk from size() - 1 downwards.
        SparseArray<List<ZtStageDetailItem>> tListGroups = new SparseArray<>();
        if (data.tList != null && data.tList.length > 0) {
            for (int i = 0; i < data.tList.length; i++) {
                ZtStageDetailItem ztItem = data.tList[i];
                if (tListGroups.get(ztItem.iContinueBoard) == null) {
                    List<ZtStageDetailItem> items = new ArrayList<>();
                    items.add(ztItem);
                    tListGroups.put(ztItem.iContinueBoard, items);
                } else {
                    tListGroups.get(ztItem.iContinueBoard).add(ztItem);
                }
            }
        }
        txtPromotionView.bindBoard(data, highExpanded);
        txtPromotionView.setVisibility(data.tCount == 0 || data.yCount == 0 ? View.GONE : View.VISIBLE);
        SparseArray<List<ZtStageDetailItem>> yGroups = new SparseArray<>();
        if (data.yList != null && data.yList.length > 0) {
            for (int i = 0; i < data.yList.length; i++) {
                ZtStageDetailItem ztItem = data.yList[i];
                if (yGroups.get(ztItem.iContinueBoard) == null) {
                    List<ZtStageDetailItem> items = new ArrayList<>();
                    items.add(ztItem);
                    yGroups.put(ztItem.iContinueBoard, items);
                } else {
                    yGroups.get(ztItem.iContinueBoard).add(ztItem);
                }
            }
        }

        RowGroupHolder holder = (RowGroupHolder) highBoardViews[2];
        int rowIndex = 0;
        // For example, boards 5, 7, 5, 5, 5 give {5: 4 items, 7: 1 item}. Board 7 fills row 0 with
        // one block, and board 5 fills row 1 with blocks of 3 and 1.
        for (int i = tListGroups.size() - 1; i >= 0; i--) {
            int board = tListGroups.keyAt(i);
            List<ZtStageDetailItem> tListStocks = tListGroups.get(board);
            List<List<ZtStageDetailItem>> blockList = new ArrayList<>();
            for (int start = 0; start < tListStocks.size(); start += 3) {
                int end = Math.min(start + 3, tListStocks.size());
                // subList returns a view backed by the group list rather than a copy, which is
                // fine because the groups are local to this call.
                blockList.add(tListStocks.subList(start, end));
            }
            // The post-increment gives each group the next pool row, so "y" rows are numbered
            // after all "t" rows.
            List<View> rowViews = holder.obtainRowViews(getContext(), rowIndex++, blockList.size());
            for (int j = 0; j < blockList.size(); j++) {
                View blockView = rowViews.get(j);
                bindRowItem(j, blockView, blockList.get(j), board);
                // yViews here collects the views of the "t" rows. It is used only to check below
                // that "t" rows exist.
                yViews.add(blockView);
            }
        }

        List<View> expandedViews = new ArrayList<>();
        for (int i = yGroups.size() - 1; i >= 0; i--) {
            int board = yGroups.keyAt(i);
            List<ZtStageDetailItem> yListStocks = yGroups.get(board);
            List<List<ZtStageDetailItem>> blockList = new ArrayList<>();
            for (int start = 0; start < yListStocks.size(); start += 3) {
                int end = Math.min(start + 3, yListStocks.size());
                blockList.add(yListStocks.subList(start, end));
            }
            List<View> rowViews = holder.obtainRowViews(getContext(), rowIndex++, blockList.size());
            for (int j = 0; j < blockList.size(); j++) {
                View blockView = rowViews.get(j);
                expandedViews.add(blockView);
                bindExpandedRowItem(j, blockView, blockList.get(j), board);
            }
        }

        // Pooled rows past the last one used are hidden. The hint appears only when no rows were
        // drawn at all.
        holder.hideRowsFrom(rowIndex);

        // The expanded flag is applied to the "y" rows only when both "t" and "y" rows exist.
        if (yViews.size() > 0 && expandedViews.size() > 0) {
            for (int i = 0; i < expandedViews.size(); i++) {
                setViewsVisible(expandedViews, highExpanded);
            }
        }

        txtPromotionView.setListener(v -> setHighExpanded(expandedViews, v));
    }

    /**
     * Each handler stores the flag statically, so later binds restore it, and then applies it to
     * the captured views.
     */
    private void setHighExpanded(List<View> yViews, boolean expanded) {
        highExpanded = expanded;
        setViewsVisible(yViews, expanded);
    }

    private void setSecondExpanded(List<View> yViews, boolean expanded) {
        secondExpanded = expanded;
        setViewsVisible(yViews, expanded);
    }

    private void setThirdExpanded(List<View> yViews, boolean expanded) {
        thirdExpanded = expanded;
        setViewsVisible(yViews, expanded);
    }

    /**
     * Column 0 is always a table item view, because the row pool creates index 0 that way, and it
     * receives the board number. Other columns are three-block views bound with false.
     */
    public void bindRowItem(int position, View itemView, List<ZtStageDetailItem> stocks, int board) {
        if (position == 0) {
            MarketGarlaZoGDBTableItemView blockView = (MarketGarlaZoGDBTableItemView) itemView;
            blockView.setLimitUpData(stocks, board);
        } else {
            MarketGarlaZoThreeBlockView blockView = (MarketGarlaZoThreeBlockView) itemView;
            blockView.setDataList(stocks, false);
        }
    }

    /**
     * Works like bindRowItem for the "y" rows: column 0 goes through setPrevLimitUpData, and later
     * columns are bound with true at a height of 66dp.
     */
    public void bindExpandedRowItem(int position, View itemView, List<ZtStageDetailItem> stocks, int board) {
        if (position == 0) {
            MarketGarlaZoGDBTableItemView blockView = (MarketGarlaZoGDBTableItemView) itemView;
            blockView.setPrevLimitUpData(stocks, board);
        } else {
            MarketGarlaZoThreeBlockView blockView = (MarketGarlaZoThreeBlockView) itemView;
            blockView.setDataList(stocks, true);
            blockView.setHeight(ScreenUtils.dpToPx(66.0F));
        }
    }

    /**
     * GONE is used so that hidden rows take no layout space.
     */
    public void setViewsVisible(List<View> yViews, boolean visible) {
        for (int i = 0; i < yViews.size(); i++) {
            View view = yViews.get(i);
            view.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    /**
     * Copies source into arrays of at most three, with the remainder in the last one. For example,
     * length 5 gives [0..2] and [3..4]. An empty source gives an empty list. Callers check for
     * null before calling.
     */
    public static List<ZtStageDetailItem[]> splitIntoChunks(ZtStageDetailItem[] source) {
        List<ZtStageDetailItem[]> result = new ArrayList<>();
        for (int start = 0; start < source.length; start += 3) {
            int size = Math.min(3, source.length - start);
            ZtStageDetailItem[] chunk = new ZtStageDetailItem[size];
            for (int i = 0; i < size; i++) {
                chunk[i] = source[start + i];
            }
            result.add(chunk);
        }
        return result;
    }

    /**
     * Pools views as a list per row index inside a single container. Views are reused by (row,
     * column), so repeated binds create views only when a row or column count grows.
     */
    private static class RowGroupHolder {
        ViewGroup container;
        View headerView;
        List<List<View>> rowPool = new ArrayList<>();
        int backgroundColor;

        RowGroupHolder(ViewGroup container, int backgroundColor) {
            this.container = container;
            this.backgroundColor = backgroundColor;
            this.headerView = container.findViewById(MarketViewIds.emptyHint);
        }

        /**
         * A missing view is created, given the background colour and a 1dp bottom margin, added to
         * the container and appended to the row list. Because callers ask for indices from 0
         * upwards, the appended position matches the index.
         */
        private View obtainItemView(Context context, List<View> items, int index) {
            View view = index < items.size() ? items.get(index) : null;
            if (view == null) {
                view = index == 0
                        ? new MarketGarlaZoGDBTableItemView(context)
                        : new MarketGarlaZoThreeBlockView(context);
                view.setBackgroundColor(backgroundColor);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
                params.setMargins(0, 0, 0, ScreenUtils.dpToPx(1.0F));
                container.addView(view, params);
                items.add(view);
            }
            return view;
        }

        /**
         * A missing row is inserted at rowIndex. This is the end of the pool because callers use
         * row indices 0, 1, 2 and so on in order. The requested columns are made visible, and
         * extra columns left from a wider earlier bind are hidden.
         */
        private List<View> obtainRowViews(Context context, int rowIndex, int columnCount) {
            List<View> result = new ArrayList<>();
            List<View> rowItems = rowIndex < rowPool.size() ? rowPool.get(rowIndex) : null;
            if (rowItems == null) {
                rowItems = new ArrayList<>(columnCount);
                rowPool.add(rowIndex, rowItems);
            }
            for (int i = 0; i < columnCount; i++) {
                View view = obtainItemView(context, rowItems, i);
                result.add(view);
                view.setVisibility(VISIBLE);
            }
            for (int i = columnCount; i < rowItems.size(); i++) {
                rowItems.get(i).setVisibility(GONE);
            }
            return result;
        }

        /**
         * Hides every pooled row from start onwards. When start is 0, no rows were drawn, so the
         * hint is shown.
         */
        private void hideRowsFrom(int start) {
            for (int i = start; i < rowPool.size(); i++) {
                List<View> rowItems = rowPool.get(i);
                for (View view : rowItems) {
                    view.setVisibility(GONE);
                }
            }
            headerView.setVisibility(start == 0 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Keeps two pools: blocks go into blockContainer, and item views go into rightContainer. The
     * hint is looked up in itemContainer and gets the background colour at construction.
     */
    private static class BoardGroupHolder {
        ViewGroup itemContainer;
        ViewGroup blockContainer;
        ViewGroup rightContainer;
        View headerView;
        List<MarketGarlaZoThreeBlockView> blockPool = new ArrayList<>();
        List<View> itemPool = new ArrayList<>();
        int backgroundColor;

        BoardGroupHolder(ViewGroup itemContainer, ViewGroup blockContainer, ViewGroup rightContainer, int backgroundColor) {
            this.itemContainer = itemContainer;
            this.blockContainer = blockContainer;
            this.rightContainer = rightContainer;
            this.headerView = itemContainer.findViewById(MarketViewIds.emptyHint);
            this.headerView.setBackgroundColor(backgroundColor);
            this.backgroundColor = backgroundColor;
        }

        /**
         * Index 0 creates a MarketGarlaZoGDBTableItemView and other indices create a
         * MarketGarlaZoThreeBlockView, which is the split that the binders' casts rely on.
         * Sequential calls from 0 keep the pool index equal to the position.
         */
        private View obtainItemView(Context context, int index) {
            View view = index < itemPool.size() ? itemPool.get(index) : null;
            if (view == null) {
                view = index == 0 ? new MarketGarlaZoGDBTableItemView(context) : new MarketGarlaZoThreeBlockView(context);
                view.setBackgroundColor(backgroundColor);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
                params.setMargins(0, 0, 0, ScreenUtils.dpToPx(1.0F));
                rightContainer.addView(view, params);
                itemPool.add(view);
            }
            return view;
        }

        MarketGarlaZoThreeBlockView obtainBlock(Context context, int index) {
            // 复用同一位置的 block View
            MarketGarlaZoThreeBlockView view = index < blockPool.size() ? blockPool.get(index) : null;
            if (view == null) {
                view = new MarketGarlaZoThreeBlockView(context);
                view.setBackgroundColor(backgroundColor);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
                params.setMargins(0, 0, 0, ScreenUtils.dpToPx(1.0F));
                blockContainer.addView(view, params);
                blockPool.add(view);
            }
            return view;
        }

        /**
         * Shows the first count blocks and hides the rest. For example, a pool of 4 with count 2
         * shows 0 and 1 and hides 2 and 3. The hint shows only when count is 0, though callers may
         * override that with setHeaderVisible.
         */
        public List<MarketGarlaZoThreeBlockView> bindBlocks(Context context, int count) {
            List<MarketGarlaZoThreeBlockView> result = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                MarketGarlaZoThreeBlockView view = obtainBlock(context, i);
                result.add(view);
                view.setVisibility(VISIBLE);
            }
            for (int i = count; i < blockPool.size(); i++) {
                blockPool.get(i).setVisibility(GONE);
            }
            headerView.setVisibility(count > 0 ? View.GONE : View.VISIBLE);
            return result;
        }

        /**
         * Shows the first count item views and hides the rest. Unlike bindBlocks, it leaves the
         * hint unchanged.
         */
        public List<View> bindItemViews(Context context, int count) {
            List<View> result = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                View view = obtainItemView(context, i);
                result.add(view);
                view.setVisibility(VISIBLE);
            }
            for (int i = count; i < itemPool.size(); i++) {
                itemPool.get(i).setVisibility(GONE);
            }
            return result;
        }

        public void setHeaderVisible(boolean visible) {
            headerView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
