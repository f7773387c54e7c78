/*
 * Holds two dimension resource ids, each equal to the R.dimen id of the same name.
 */
package com.velrodor.market;

import com.znz.goldfinger.R;

public final class MarketDimenIds {
    public static final int market_dxjl_name_text_size = R.dimen.market_dxjl_name_text_size;
    public static final int market_dxjl_name_text_size_small = R.dimen.market_dxjl_name_text_size_small;
}
