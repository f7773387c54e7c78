/*
 * Selects what a range query covers: 0 single stocks, 1 indices, 2 sectors.
 */
package com.velrodor.taf.protocol.HQSys;

import java.io.Serializable;

public final class E_RANGE_TYPE implements Serializable {
    public static final int _E_STOCK = 0;  //个股
    public static final int _E_INDEX = 1; //指数
    public static final int _E_BLOCK = 2;  //板块
}
