/*
 * Classifies a trading day's limit-up pattern as 0 to 4, where 0 means none and the other four
 * values tell the patterns apart.
 */
package com.velrodor.taf.protocol.HQSys;

import java.io.Serializable;

public final class E_NTRADE_DATE_ZT_TYPE implements Serializable
{
    public static final int _E_NTRADE_DATE_ZT_NONE = 0;//没有涨停
    public static final int _E_NTRADE_DATE_ZT_ONCE = 1;//一字涨停
    public static final int _E_NTRADE_DATE_ZT_TWICE_CONTINUE = 2;//分开封单，连续涨停
    public static final int _E_NTRADE_DATE_ZT_TWICE_INCONTINUITY = 3;//分开封单，不连续涨停
    public static final int _E_NTRADE_DATE_ZT_TWICE_ALL = 4;//全天涨停
}
