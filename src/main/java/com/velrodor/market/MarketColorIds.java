/*
 * Holds three color resource ids, each equal to the R.color id of the same name.
 */
package com.velrodor.market;

import com.znz.goldfinger.R;

public final class MarketColorIds {
    public static final int tab_normal_text = R.color.tab_normal_text;
    public static final int tab_selected_end = R.color.tab_selected_end;
    public static final int tab_selected_start = R.color.tab_selected_start;
}
