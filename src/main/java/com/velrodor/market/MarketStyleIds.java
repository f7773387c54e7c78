/*
 * Holds two style resource ids, each equal to the R.style id of the same name.
 */
package com.velrodor.market;

import com.znz.goldfinger.R;

public final class MarketStyleIds {
    public static final int popupAnimation = R.style.popupAnimation;
    public static final int qxDetailDialog = R.style.qxDetailDialog;
}
