/*
 * Holds three color resource ids, each equal to the R.color id of the same name.
 */
package com.velrodor.market;

import com.znz.goldfinger.R;

public final class MarketColorRes {
    public static final int COLOR_ALERT = R.color.COLOR_ALERT;
    public static final int COLOR_BOX = R.color.COLOR_BOX;
    public static final int select_num_highlight = R.color.select_num_highlight;
}
