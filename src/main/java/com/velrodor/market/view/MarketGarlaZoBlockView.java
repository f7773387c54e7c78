/*
 * Shows one limit-up stage item as a clickable row: stock name, block name, a type icon and a
 * change ratio that is visible only in the expanded state. Child views are found in
 * onFinishInflate, so the view must come from a layout inflation before setData, bindItem or reset
 * run. When expanded, binding also asks the monitor agent for a cached quote, whose result may
 * overwrite the ratio text. Detaching from the window clears the agent, and clicks open the item's
 * stock quote by market and code.
 */
package com.velrodor.market.view;

import app.quote.api.BaseConfig;
import app.quote.model.MarketDataResult;
import app.quote.model.StockQuoteData;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.velrodor.common.util.UPRouterUtil;
import resources.LayoutRes2;
import com.velrodor.market.TertiaryResIds;
import com.velrodor.market.ViewIds;
import com.velrodor.market.list.ListCellTextBinder;
import com.velrodor.sdk.market.UPMarketMonitorAgent;
import com.velrodor.taf.protocol.QtAst.ZtStageDetailItem;

/**
 * 行情复盘页的板块视图
 */
public class MarketGarlaZoBlockView extends LinearLayout {

    private TextView nameView;//股票名字
    private TextView blockNameView;//板块名字
    private TextView ratioView;//涨幅
    private ImageView typeIcon;//板块类型图标
    /**
     * Created in onFinishInflate and cleared on detach.
     */
    private UPMarketMonitorAgent monitorAgent;//行情请求工具类
    /**
     * Gates both the ratio visibility and the quote request; only bindItem and reset change it.
     */
    private boolean expanded = false;//板块是否展开

    public MarketGarlaZoBlockView(Context context) {
        super(context);
    }

    public MarketGarlaZoBlockView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 绑定行情数据
     */
    private void bindQuote(MarketDataResult data) {
        // Only default-mode results update the ratio, using the first board's change ratio for
        // text and color. Other results leave the ratio as set from the stage item.
        if(data.isDefaultMode()){
            BaseConfig config = data.getFirstBoard();
            ListCellTextBinder.setChangeTextAndColor(getContext(), ratioView, config.changeRatio, config.changeRatio, config.changeRatio);
        }
    }
    private void onBlockClick(ZtStageDetailItem board, View v) {
        UPRouterUtil.openSingleStockQuick(getContext(), board.iMarket, board.sCode);
    }
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clearing the agent on detach stops its callbacks once the row has left the window.
        if (monitorAgent != null) {
            monitorAgent.clearAll();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        monitorAgent = new UPMarketMonitorAgent(getContext());

        // attachToRoot true adds the inflated content under this layout before the children are
        // looked up.
        LayoutInflater.from(getContext()).inflate(LayoutRes2.K, this, true);
        nameView = findViewById(ViewIds.M3);
        ratioView = findViewById(ViewIds.H2);
        blockNameView = findViewById(ViewIds.D2);
        typeIcon = findViewById(ViewIds.d0);
    }

    /**
     * 设置板块数据
     */
    public void setData(ZtStageDetailItem board) {
        // Unlike bindItem, this keeps the current expanded state, so ratio visibility and the
        // quote request follow the last bindItem or reset.
        if(board == null){
            return;
        }
        nameView.setText(board.sName);
        blockNameView.setText(board.blkName);
        // Block type 3 hides the icon and types 1 and 2 pick their images; any other type keeps
        // the icon visible with whatever image it already had.
        typeIcon.setVisibility(board.blkType == 3 ? View.GONE : View.VISIBLE);
        // The first argument is the ratio divided by 100, e.g. 5.2 becomes 0.052, while the raw
        // ratio is passed for the other two.
        ListCellTextBinder.setChangeTextAndColor(getContext(), ratioView, board.dChgRatio / 100, board.dChgRatio, board.dChgRatio);
        ratioView.setVisibility(expanded ? View.VISIBLE : View.GONE);
        if (board.blkType == 1) {
            typeIcon.setImageResource(TertiaryResIds.tertiaryUpH);
        } else if(board.blkType == 2) {
            typeIcon.setImageResource(TertiaryResIds.tertiaryUpB0);
        }
        setOnClickListener(v -> onBlockClick(board,v));
        subscribeQuote(board);
    }
    /**
     * 重置
     */
    public void reset(){
        // Clears both names, hides the ratio and the icon, collapses the row and removes the click
        // handler; the ratio text itself is left as it was.
        nameView.setText("");
        blockNameView.setText("");
        ratioView.setVisibility(GONE);
        typeIcon.setVisibility(GONE);
        expanded = false;
        setOnClickListener(null);
    }
    /**
     * 请求行情数据
     */
    private void subscribeQuote(ZtStageDetailItem board) {
        // Collapsed rows make no request.
        if(!expanded){
           return;
        }
        StockQuoteData stock = new StockQuoteData(board.iMarket, board.sCode);
        stock.setFlagBool(true);
        // The result goes to bindQuote on this view.
        monitorAgent.fetchCached(0, stock, result -> bindQuote(result));
    }
    /**
     * 绑定板块数据
     */
    public void bindItem(ZtStageDetailItem board,boolean isExpand) {
        if(board == null){
            return;
        }
        // Stored before any view update so that ratio visibility and subscribeQuote both see the
        // new state.
        expanded = isExpand;
        nameView.setText(board.sName);
        blockNameView.setText(board.blkName);
        typeIcon.setVisibility(board.blkType == 3 ? View.GONE : View.VISIBLE);
        ListCellTextBinder.setChangeTextAndColor(getContext(), ratioView, board.dChgRatio / 100, board.dChgRatio, board.dChgRatio);
        ratioView.setVisibility(expanded ? View.VISIBLE : View.GONE);
        if (board.blkType == 1) {
            typeIcon.setImageResource(TertiaryResIds.tertiaryUpH);
        } else if(board.blkType == 2) {
            typeIcon.setImageResource(TertiaryResIds.tertiaryUpB0);
        }
        setOnClickListener(v -> onBlockTap(board,v));
        subscribeQuote(board);
    }
    private void onBlockTap(ZtStageDetailItem board, View v) {
        UPRouterUtil.openSingleStockQuick(getContext(), board.iMarket, board.sCode);
    }


}
