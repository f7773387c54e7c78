/*
 * Holds one string resource id, equal to R.string.chipNoData.
 */
package com.velrodor.market;

import com.znz.goldfinger.R;

public final class MarketStringIds {
    public static final int chipNoData = R.string.chipNoData;
}
