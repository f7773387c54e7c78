/*
 * Reuses MarketL2TractorFragment, replacing only the title, the column-title array and the data
 * source. startRefreshData sends request code 0x02 through Messenger.dispatchType17 and passes the
 * result's stock list to setDataList.
 */
package com.velrodor.market.l2.fragment;

import android.content.Context;

import com.velrodor.market.MarketStringRes;
import com.velrodor.market.PrimaryResIds;

import app.quote.model.QuoteCallback;
import app.quote.model.StockQuoteData;
import app.quote.model.MarketDataResult;
import app.quote.model.Messenger;

public class MarketL2TopLevelFragment extends MarketL2TractorFragment {

    @Override
    public String getFragmentTitle(Context context) {
        return context.getString(MarketStringRes.l2TopLevelTitle);
    }

    @Override
    public String[] getListTitles() {
        return getResources().getStringArray(PrimaryResIds.l2TopLevelTitles);
    }

    @Override
    public void startRefreshData(int reason) {
        // There is no mIsRequesting check, so each call sends a new request.
        final StockQuoteData quoteData = new StockQuoteData();
        quoteData.setCode(0x02);
        Messenger.dispatchType17(getContext(), quoteData, new QuoteCallback() {
            @Override
            public void onResult(MarketDataResult result) {
                setDataList(result.getStockList(), result.isDefaultMode());
            }
        });
    }
}
