/*
 * Column codes 1 to 11 for sorting range results; they start at 1, so 0 names no column.
 */
package com.velrodor.taf.protocol.HQSys;

import java.io.Serializable;

public final class E_RANGE_SORT_COLUMN implements Serializable {

    /******************行情、财务、指标等通用字段*****************************/
    public static final int _ERS_CODE = 1;  //代码
    public static final int _ERS_NAME = 2;  //名称
    public static final int _ERS_CHANGE = 3;  //行情常用(涨幅)
    /**
     * Codes 4 and 5 share a description and differ only by the inflow and outflow in their names,
     * while 6 holds the net figure.
     */
    public static final int _ERS_MAINMONEYINFLOW = 4;  //主力资金
    public static final int _ERS_MAINMONEYOUTFLOW = 5;  //主力资金
    public static final int _ERS_MAINMONEYFLOW = 6;  //主力资金净流
    public static final int _ERS_AMOUNT = 7;  //总金额
    public static final int _ERS_CIRCULAMARKETVALUE = 8;  //流通市值
    public static final int _ERS_TUNOVERRATE = 9;  //换手率
    public static final int _ERS_INFLOWDAYS = 10;  //流入天数
    public static final int _ERS_OUTFLOWDAYs = 11;  //流出天数
}
