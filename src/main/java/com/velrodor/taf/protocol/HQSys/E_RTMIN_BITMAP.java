/*
 * Indexes 0 to 9, one for each field of a minute record. They start at 0 and leave no gaps, so
 * they fit bit positions of a single int mask. For example, setting AVG and AMT as bits gives 1 |
 * 16 = 17.
 */
package com.velrodor.taf.protocol.HQSys;

import java.io.Serializable;

public final class E_RTMIN_BITMAP implements Serializable
{
    public static final int _EBIT_RTMIN_AVG = 0;
    public static final int _EBIT_RTMIN_NOW_VOL = 1;
    public static final int _EBIT_RTMIN_BUY_VOL = 2;
    public static final int _EBIT_RTMIN_SELL_VOL = 3;
    public static final int _EBIT_RTMIN_AMT = 4;
    public static final int _EBIT_RTMIN_VOL_IN = 5;
    public static final int _EBIT_RTMIN_LEAD = 6;
    public static final int _EBIT_RTMIN_FLAG = 7;
    public static final int _EBIT_RTMIN_IOPV = 8;
    public static final int _EBIT_RTMIN_DATE = 9;
}
