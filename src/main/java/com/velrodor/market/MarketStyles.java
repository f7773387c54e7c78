/*
 * Holds three style resource ids, each equal to the R.style id of the same name, for use where a
 * theme or style id is expected.
 */
package com.velrodor.market;

import com.znz.goldfinger.R;

public final class MarketStyles {
    public static final int dialogTheme = R.style.dialogTheme;
    public static final int garlaZoDescDialog = R.style.garlaZoDescDialog;
    public static final int optionsStockDialog = R.style.optionsStockDialog;
}
