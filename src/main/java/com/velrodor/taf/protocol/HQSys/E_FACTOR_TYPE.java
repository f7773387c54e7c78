/*
 * Integer codes for kinds of factor data, running from 1 to 34 with no gap and each value used
 * once; 0 has no name, so a zero code matches none of them. These are compile-time int constants,
 * so callers compare raw ints and must be rebuilt when a value changes.
 */
package com.velrodor.taf.protocol.HQSys;

import java.io.Serializable;

/**
 * Has no instance fields; the class is only a namespace for the codes.
 */
public final class E_FACTOR_TYPE implements Serializable
{
    /* *
	 * 两融专用
	 */
    public static final int _E_MARGIN_TRADE = 1;
    public static final int _E_EXCRA_INFO_MAIN = 2;
    public static final int _E_SEC_TRADE_INFO = 3;
    /* *
	 * 流通股明细
	 */
    public static final int _E_SHARE_LIST_DTL = 4;
    /* *
	 * 管理层持股按降序排序
	 */
    public static final int _E_MNG_HOLD_DESC = 5;
    /* *
	 * 管理层持股按升序排序
	 */
    public static final int _E_MNG_HOLD_ASC = 6;
    public static final int _E_COM_PLED_INFO = 7;
    public static final int _E_COM_NPUB_ADDI = 8;
    public static final int _E_HOT_MONEY = 9;
    public static final int _E_HOT_INDEX = 10;
    public static final int _E_TREND_STRENGTH = 11;
    public static final int _E_STOCK_STARTTIME = 12;
    public static final int _E_GGT_MONEY = 13;
    public static final int _E_GGT_HOLD_STOCK = 14;
    /**
     * From 15 onward most names carry the _E_FACTOR_ prefix, but the numbering continues from 14
     * without a break.
     */
    public static final int _E_FACTOR_CJDD = 15;
    public static final int _E_FACTOR_VALUE_LEAD = 16;
    public static final int _E_FACTOR_LHZY = 17;
    public static final int _E_FACTOR_GGT_MONEY_HOLD = 18;
    /**
     * 19 to 21 are three separate codes for related data, not flags combined onto a single value.
     */
    public static final int _E_FACTOR_SH_NH_FLOW = 19;//沪股通南向资金
    public static final int _E_FACTOR_SH_NH_FLOWNET_DAILY = 20;//沪股通南向资金_日度数据
    public static final int _E_FACTOR_SH_NH_FLOWQUOTA = 21;//沪股通南向资金_额度
    public static final int _E_FACTOR_LH_TREND = 22;
    public static final int _E_FACTOR_SH_NH_HOLD_VALUE = 23;
    public static final int _E_FACTOR_LGT_VALUE = 24;
    public static final int _E_FACTOR_LGT_HOLD_JG_LIST = 25;
    public static final int _E_FACTOR_TOP_TEN_LTGD_HOLD = 26;
    public static final int _E_FACTOR_NH_INDUSTRY = 27;
    public static final int _E_FACTOR_LGT_TOP_TENCJ = 28;
    public static final int _E_FACTOR_BLK_LGT_VALUE = 29;
    public static final int _E_FACTOR_STK_FACTOR_TYPE = 30;
    public static final int _E_FACTOR_STK_YJ_TYPE = 31;
    public static final int _E_FACTOR_LGT_JG_STAT = 32;
    public static final int _E_FACTOR_LGT_JG_TO_STK = 33;
    public static final int _E_FACTOR_NH_INDUSTRY_STK_FLOW = 34;
}
