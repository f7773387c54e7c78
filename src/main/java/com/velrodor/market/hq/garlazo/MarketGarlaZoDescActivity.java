/*
 * Shows one of three static description pages, chosen by an int extra that startActivity puts into
 * the launching Intent; the back view on each page finishes the activity.
 */
package com.velrodor.market.hq.garlazo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.velrodor.common.UPBaseActivity;
import com.velrodor.market.MarketLayoutIds;
import com.velrodor.market.MarketViewIds;

public class MarketGarlaZoDescActivity extends UPBaseActivity{

    private static final String INTENT_PARAMS = "GarlaZoDescEnum";

    public static void startActivity(Context context, int enumState){
        Intent intent = new Intent(context, MarketGarlaZoDescActivity.class);
        intent.putExtra(INTENT_PARAMS, enumState);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra reads as 0, so the first page is the default.
        int enumState = getIntent().getIntExtra(INTENT_PARAMS, 0);
        if (enumState == 0) {
            setContentView(MarketLayoutIds.market_garlazo_desc_0);
        } else if (enumState == 1) {
            setContentView(MarketLayoutIds.market_garlazo_desc_1);
        } else if (enumState == 2) {
            setContentView(MarketLayoutIds.market_garlazo_desc_2);
        }
        // Each of the three layouts needs a garlazo_desc_back view, because the lookup runs after
        // whichever layout was set.
        findViewById(MarketViewIds.garlazo_desc_back).setOnClickListener(view -> finish());
    }
}
