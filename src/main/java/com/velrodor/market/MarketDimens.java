/*
 * Holds four dimension resource ids, each equal to the R.dimen id of the same name.
 */
package com.velrodor.market;

import com.znz.goldfinger.R;

public final class MarketDimens {
    public static final int F0 = R.dimen.F0;
    public static final int G0 = R.dimen.G0;
    public static final int H0 = R.dimen.H0;
    public static final int I0 = R.dimen.I0;
}
