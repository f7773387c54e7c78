/*
 * Holds one dimension resource id, equal to R.dimen.SMALL_VALUE_TEXT_SIZE.
 */
package com.velrodor.market;

import com.znz.goldfinger.R;

public final class MarketDimenRes {
    public static final int SMALL_VALUE_TEXT_SIZE = R.dimen.SMALL_VALUE_TEXT_SIZE;
}
