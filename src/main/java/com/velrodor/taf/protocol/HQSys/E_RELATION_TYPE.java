/*
 * Relation kinds as ints 0 to 7, with 0 as the default unknown value. They are sequential codes,
 * not bit flags, so each relation is passed as its own value.
 */
package com.velrodor.taf.protocol.HQSys;

import java.io.Serializable;

public final class E_RELATION_TYPE implements Serializable
{
    public static final int _E_RELATION_UNKNOWN = 0;//默认
    public static final int _E_RELATION_YY = 1;//对应原来的2107
    public static final int _E_RELATION_FX = 2;//港股隐风险标记, 合到code新增bit位
    public static final int _E_RELATION_KZZ = 3;//原2105
    public static final int _E_RELATION_AH = 4;
    public static final int _E_RELATION_PS =5;//公司股数及配售
    public static final int _E_RELATION_BH = 6;//北交所
    public static final int _E_RELATION_UH = 7;//已领投互联,已下线
}
