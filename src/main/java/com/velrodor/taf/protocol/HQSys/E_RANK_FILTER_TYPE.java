/*
 * Rank filter codes 1 to 8. They start at 1, so 0 is not a filter. They are plain sequential
 * values rather than bit flags, so OR-ing two of them is ambiguous: 1 | 2 gives 3, which is
 * already _E_FILTER_NEWSTOCK.
 */
package com.velrodor.taf.protocol.HQSys;

import java.io.Serializable;

public final class E_RANK_FILTER_TYPE implements Serializable
{
    public static final int _E_FILTER_ST = 1;//ST
    public static final int _E_FILTER_TS = 2;//退市
    public static final int _E_FILTER_NEWSTOCK = 3;//新股
    public static final int _E_FILTER_SUB_NEWSTOCK = 4;//次新股
    public static final int _E_FILTER_KCB = 5;//科创板
    public static final int _E_FILTER_CYB = 6; //创业板
    public static final int _E_FILTER_BJ = 7; // 北交所
    public static final int _E_FILTER_SZSH = 8; // 深圳上海
}
