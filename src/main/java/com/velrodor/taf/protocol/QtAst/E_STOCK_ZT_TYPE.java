/*
 * Integer codes 0 to 5 classifying a limit-up pattern, with 0 as the unknown case. Being
 * compile-time constants, they are copied into callers, so changing any value requires recompiling
 * them.
 */
package com.velrodor.taf.protocol.QtAst;

import java.io.Serializable;

public final class E_STOCK_ZT_TYPE implements Serializable {
    /**
     * 未知涨停
     */
    public static final int _E_STOCK_ZT_UNKNOWN = 0;
    /**
     * 组合涨停
     */
    public static final int _E_STOCK_COMP_ZT = 1;
    /**
     * 一字板
     */
    public static final int _E_STOCK_ONE_BOARD = 2;
    /**
     * T型板
     */
    public static final int _E_STOCK_T_BOARD = 3;
    public static final int _E_STOCK_CHANGE_BOARD = 4;
    /**
     * 开板涨停
     */
    public static final int _E_STOCK_OPEN_BOARD = 5;
}
