/*
 * Codes 1 to 6 for the connect channels and their totals; END at 7 lies past the last real value,
 * so valid codes satisfy 1 <= code < END.
 */
package com.velrodor.taf.protocol.HQSys;

import java.io.Serializable;

public final class E_SH_NH_MARKET_TYPE implements Serializable
{
    public static final int _E_SH_NH_MARKET_HGT = 1;//沪股通
    public static final int _E_SH_NH_MARKET_GGTSH = 2;//港股通(沪市)
    public static final int _E_SH_NH_MARKET_SGT = 3;//深股通
    public static final int _E_SH_NH_MARKET_GGTSZ = 4;//港股通(深市)
    public static final int _E_SH_NH_MARKET_NH = 5;//北向合计
    public static final int _E_SH_NH_MARKET_SH = 6;//沪市合计
    public static final int _E_SH_NH_MARKET_END = 7;//最后
}
