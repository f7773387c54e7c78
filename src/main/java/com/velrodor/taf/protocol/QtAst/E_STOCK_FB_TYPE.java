/*
 * Integer codes 0 to 6 for a stock type, with 0 as the unknown case. The values are compile-time
 * constants inlined into callers, so changing a number means recompiling those callers.
 */
package com.velrodor.taf.protocol.QtAst;

import java.io.Serializable;

public final class E_STOCK_FB_TYPE implements Serializable {
    /**
     * 未知
     */
    public static final int _E_STOCK_UNKNOWN_FANBAO = 0;
    public static final int _E_STOCK_TP_FANBAO = 1;
    public static final int _E_STOCK_FT_FANBAO = 2;
    public static final int _E_STOCK_ZD_FANBAO = 3;
    public static final int _E_STOCK_YTP_FANBAO = 4;
    public static final int _E_STOCK_YFT_FANBAO = 5;
    public static final int _E_STOCK_YZD_FANBAO = 6;
}
