/*
 * Builds a title bar and a treemap chart inside the shared host layout, then requests the block
 * list for the type chosen by the link's "type" parameter. The answer arrives in a callback that
 * turns every returned Session2 block into one LayoutRect and hands the whole list to the chart in
 * a single setData call. Tapping a tile goes through onItemClick, which passes that tile's
 * LayoutRect to the constituents screen.
 */
package com.velrodor.market.money;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velrodor.common.UPBaseActivity;
import com.velrodor.market.tree.MarketTreeChartView;
import com.velrodor.market.tree.MarketTreeSubView;
import com.znz.goldfinger.R;

import java.util.ArrayList;
import java.util.List;

import app.layout.LayoutRect;
import app.market.chip.MarketNavigator;
import app.quote.model.Messenger;
import app.quote.model.Session2;
import app.quote.model.StockQuoteData;

/**
 * 资金风云 (velrodor://market/zjfy?type=industry|concept|region, any other type all blocks): the
 * blocks with the largest turnover as a treemap, each tile sized by its turnover and coloured by
 * its change; a tile opens the block's constituents.
 */
public class MarketZJFYActivity extends UPBaseActivity implements View.OnClickListener, MarketTreeSubView.ItemClickListener {

    private MarketTreeChartView mChartView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.market_host_activity);
        ((TextView) findViewById(R.id.market_host_title)).setText(R.string.market_zjfy_title);
        findViewById(R.id.market_host_back_btn).setOnClickListener(this);
        mChartView = new MarketTreeChartView(this);
        mChartView.setOnItemClick(this);
        ((ViewGroup) findViewById(R.id.market_host_content)).addView(mChartView);

        // block types as MarketBlockActivity reads them: 1 industry, 2 concept, 3 region, 4 all
        Uri data = getIntent().getData();
        // A missing link or parameter leaves type null. Null falls through to code 4, so the
        // screen then asks for every block.
        String type = data == null ? null : data.getQueryParameter("type");
        StockQuoteData param = new StockQuoteData(0, null);
        // Example: ?type=concept gives code 2, while an unknown value such as ?type=foo gives 4.
        param.setCode("industry".equals(type) ? 1 : "concept".equals(type) ? 2 : "region".equals(type) ? 3 : 4);
        param.setLevel(5);
        param.setMode(2);
        param.setWantNum(30);
        // The callback can arrive after the user has left. The isFinishing check stops a closing
        // screen from filling its chart, and a null board list leaves the chart as it was, which
        // is empty on first load.
        Messenger.dispatchType4(this, param, result -> {
            if (isFinishing() || result.getBoardList() == null) {
                return;
            }
            List<LayoutRect> rects = new ArrayList<>();
            for (Session2 block : result.getBoardList()) {
                LayoutRect rect = new LayoutRect();
                rect.label = block.name;
                // depth and tag keep the block's set code and code on the tile, so a tap can pass
                // the block's identity on through onItemClick.
                rect.depth = block.setCode;
                rect.tag = block.code;
                // The chart sizes tiles by weight, so each tile's area follows block.amount.
                rect.weight = block.amount;
                rect.changeRatio = block.changeRatio;
                rect.changeValue = block.change;
                rect.changeBase = block.nowPrice;
                rects.add(rect);
            }
            mChartView.setData(rects);
        });
    }

    @Override
    public void onItemClick(LayoutRect item) {
        MarketNavigator.openMoneyFlowConstituents(this, item);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.market_host_back_btn) {
            finish();
        }
    }
}
