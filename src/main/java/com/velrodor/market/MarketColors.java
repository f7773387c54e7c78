/*
 * Holds one color resource id, equal to R.color.title_bar_button_text.
 */
package com.velrodor.market;

import com.znz.goldfinger.R;

public final class MarketColors {
    public static final int title_bar_button_text = R.color.title_bar_button_text;
}
