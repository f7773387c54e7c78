/*
 * Collects array resource ids for the market package. Each constant holds the R.array id of the
 * same name, so a resource that is removed or renamed stops this class from compiling.
 */
package com.velrodor.market;

import com.znz.goldfinger.R;

public final class MarketArrayRes {
    public static final int BJ_ITEMS = R.array.BJ_ITEMS;
    public static final int BOND_ITEMS = R.array.BOND_ITEMS;
    public static final int CDR_ITEMS = R.array.CDR_ITEMS;
    public static final int FUND_ITEMS = R.array.FUND_ITEMS;
    public static final int GLOBAL_ITEMS = R.array.GLOBAL_ITEMS;
    public static final int HK_ITEMS = R.array.HK_ITEMS;
    public static final int HS_ITEMS = R.array.HS_ITEMS;
    public static final int OPTION_ITEMS = R.array.OPTION_ITEMS;
    public static final int XSB_ITEMS = R.array.XSB_ITEMS;
}
