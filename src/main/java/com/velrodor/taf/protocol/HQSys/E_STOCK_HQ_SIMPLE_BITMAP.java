/*
 * Holds int codes, one per quote field, as public static final constants on a class with no
 * instance state; nothing here reads or combines them, so how a code becomes a mask or a request
 * is left to callers. The values ascend line by line and no two share a value: 0 to 85 without
 * gaps, then blocks at 90 to 105, 110 to 121, 130 to 138, 145 to 155 and 160 to 166. These are
 * compile-time constants, so their values are copied into callers at compile time, and a
 * renumbered code reaches a caller only once that caller is rebuilt; new codes therefore belong in
 * a gap or above 166.
 */
package com.velrodor.taf.protocol.HQSys;

import java.io.Serializable;

/**
 * Declares no constructor, so the default public one applies, though an instance carries no
 * fields.
 */
public final class E_STOCK_HQ_SIMPLE_BITMAP implements Serializable {
   /**
    * The first block runs from 0 to _EBIT_10DAY_FL at 85 with every integer used once; if a code
    * is used as a shift distance on a long, Java keeps only the low six bits of the distance, so
    * 70 shifts by 6 and lands on the same bit as code 6, and 64 lands on the same bit as code 0.
    */
   public static final int _EBIT_NOW = 0;
   public static final int _EBIT_OPEN = 1;
   public static final int _EBIT_HIGH = 2;
   public static final int _EBIT_LOW = 3;
   public static final int _EBIT_CLOSE = 4;
   /**
    * _EBIT_VOLUME is 5, while the similarly named _EBIT_BUY_VOLUME and _EBIT_SELL_VOLUME below are
    * 76 and 77, and _EBIT_NOW_VOL is 12; similar names do not mean neighbouring values.
    */
   public static final int _EBIT_VOLUME = 5;
   public static final int _EBIT_AMOUNT = 6;
   public static final int _EBIT_CHGVALUE = 7;
   public static final int _EBIT_CHGRATIO = 8;
   public static final int _EBIT_ZHENFU = 9;
   public static final int _EBIT_OPEN_AMT = 10;
   public static final int _EBIT_OPEN_VOL = 11;
   public static final int _EBIT_NOW_VOL = 12;
   public static final int _EBIT_INSIDE = 13;
   public static final int _EBIT_OUTSIDE = 14;
   /**
    * _EBIT_BUY_PRICE and _EBIT_BUY_VOL (15, 16) are distinct from _EBIT_BUY_PRICE_NUM and
    * _EBIT_BUY_VOLUME (74, 76), so picking the wrong one of these near-identical names silently
    * selects another field.
    */
   public static final int _EBIT_BUY_PRICE = 15;
   public static final int _EBIT_BUY_VOL = 16;
   public static final int _EBIT_SELL_PRICE = 17;
   public static final int _EBIT_SELL_VOL = 18;
   public static final int _EBIT_AVG_PRICE = 19;
   public static final int _EBIT_ZT_PRICE = 20;
   public static final int _EBIT_DT_PRICE = 21;
   public static final int _EBIT_TURNOVER_RATE = 22;
   public static final int _EBIT_DATE = 23;
   public static final int _EBIT_TIME = 24;
   public static final int _EBIT_ZT_MARK = 25;
   public static final int _EBIT_WP_STATUS = 26;
   public static final int _EBIT_BS_FLAG = 27;
   public static final int _EBIT_DT_PE = 28;
   public static final int _EBIT_JT_PE = 29;
   public static final int _EBIT_TTM_PE = 30;
   /**
    * _EBIT_ZSZ and _EBIT_LTSZ (31, 32) are separate from _EBIT_BLOCK_ZSZ and _EBIT_BLOCK_LTSZ
    * (100, 101), which reuse the same suffixes.
    */
   public static final int _EBIT_ZSZ = 31;
   public static final int _EBIT_LTSZ = 32;
   public static final int _EBIT_ZGB = 33;
   public static final int _EBIT_LTGB = 34;
   public static final int _EBIT_LIANGBI = 35;
   public static final int _EBIT_UP_SPEED = 36;
   public static final int _EBIT_TRADE_NUM = 37;
   public static final int _EBIT_NP_STATUS = 38;
   public static final int _EBIT_5MIN_MAIN_INFLOW = 39;
   public static final int _EBIT_ATP_VOL = 40;
   public static final int _EBIT_ATP_AMT = 41;
   public static final int _EBIT_10DAY_RATE = 42;
   public static final int _EBIT_52WEEK_HIGH = 43;
   public static final int _EBIT_52WEEK_LOW = 44;
   public static final int _EBIT_HISTORY_HIGH = 45;
   public static final int _EBIT_HISTORY_LOW = 46;
   public static final int _EBIT_3DAY_NET_INFLOW = 47;
   public static final int _EBIT_5DAY_NET_INFLOW = 48;
   public static final int _EBIT_10DAY_NET_INFLOW = 49;
   public static final int _EBIT_20DAY_NET_INFLOW = 50;
   public static final int _EBIT_MATCH_PRICE = 51;
   public static final int _EBIT_MATCH_VOL = 52;
   public static final int _EBIT_NOT_MATCH_VOL = 53;
   public static final int _EBIT_5DAY_CHG = 54;
   public static final int _EBIT_10DAY_CHG = 55;
   public static final int _EBIT_20DAY_CHG = 56;
   public static final int _EBIT_MONTH_CHG = 57;
   public static final int _EBIT_SEASON_CHG = 58;
   public static final int _EBIT_YEAR_CHG = 59;
   public static final int _EBIT_THIS_YEAR_CHG = 60;
   public static final int _EBIT_TOTAL_CHG = 61;
   public static final int _EBIT_WEIBI = 62;
   public static final int _EBIT_BIG_TRADE = 63;
   public static final int _EBIT_LYB_RANK = 64;
   public static final int _EBIT_LYB_PRE_RANK = 65;
   public static final int _EBIT_OPEN_CHG = 66;
   public static final int _EBIT_LAST_AUC = 67;
   public static final int _EBIT_AUC_VOL = 68;
   public static final int _EBIT_AUC_TRUN = 69;
   public static final int _EBIT_MGSY = 70;
   public static final int _EBIT_MGJZC = 71;
   public static final int _EBIT_BUY_AVG = 72;
   public static final int _EBIT_SELL_AVG = 73;
   public static final int _EBIT_BUY_PRICE_NUM = 74;
   public static final int _EBIT_SELL_PRICE_NUM = 75;
   public static final int _EBIT_BUY_VOLUME = 76;
   public static final int _EBIT_SELL_VOLUME = 77;
   public static final int _EBIT_PRICE_RATIO = 78;
   public static final int _EBIT_TYPE = 79;
   public static final int _EBIT_FL_MAIN_BUY = 80;
   public static final int _EBIT_FL_MAIN_RATIO = 81;
   public static final int _EBIT_1DAY_FL = 82;
   public static final int _EBIT_3DAY_FL = 83;
   public static final int _EBIT_5DAY_FL = 84;
   public static final int _EBIT_10DAY_FL = 85;
   /**
    * Codes 86 to 89 are unused; the _EBIT_BLOCK_ codes start at 90 and run without gaps to 105.
    */
   public static final int _EBIT_BLOCK_LEAD_MARKET = 90;
   public static final int _EBIT_BLOCK_LEAD_CODE = 91;
   public static final int _EBIT_BLOCK_LEAD_NAME = 92;
   public static final int _EBIT_BLOCK_LEAD_NOW_PRICE = 93;
   public static final int _EBIT_BLOCK_LEAD_HEAD_PRICE = 94;
   public static final int _EBIT_BLOCK_TOTOAL = 95;
   public static final int _EBIT_BLOCK_EQUAL = 96;
   public static final int _EBIT_BLOCK_UP = 97;
   public static final int _EBIT_BLOCK_DOWN = 98;
   public static final int _EBIT_BLOCK_ZT = 99;
   public static final int _EBIT_BLOCK_ZSZ = 100;
   public static final int _EBIT_BLOCK_LTSZ = 101;
   public static final int _EBIT_BLOCK_UP_DAYS = 102;
   public static final int _EBIT_BLOCK_3DAYS_CHG = 103;
   public static final int _EBIT_BLOCK_5DAYS_CHG = 104;
   public static final int _EBIT_BLOCK_10DAYS_CHG = 105;
   /**
    * Codes 106 to 109 are unused; every _EBIT_ZQ_ code lies between 110 and 121.
    */
   public static final int _EBIT_ZQ_YEAR_ROR = 110;
   public static final int _EBIT_ZQ_10W_RATE = 111;
   public static final int _EBIT_ZQ_1K_RATE = 112;
   public static final int _EBIT_ZQ_DAYS = 113;
   public static final int _EBIT_ZQ_ZK_DAYS = 114;
   public static final int _EBIT_ZQ_JX_FROM = 115;
   public static final int _EBIT_ZQ_JX_TO = 116;
   public static final int _EBIT_ZQ_TODAY_BUY = 117;
   public static final int _EBIT_ZQ_ZJ_USE_DAYS = 118;
   public static final int _EBIT_ZQ_ZJ_FETCH_DAYS = 119;
   public static final int _EBIT_ZQ_GZJZ = 120;
   public static final int _EBIT_ZQ_YJL = 121;
   /**
    * Codes 122 to 129 are unused; the _EBIT_TB_ codes fill 130 to 138.
    */
   public static final int _EBIT_TB_ZR_TYPE = 130;
   public static final int _EBIT_TB_ZR_STATUS = 131;
   public static final int _EBIT_TB_FC = 132;
   public static final int _EBIT_TB_TYPE = 133;
   public static final int _EBIT_TB_TP_STATUS = 134;
   public static final int _EBIT_TB_CQCX_STATUS = 135;
   public static final int _EBIT_TB_DIFF_RIGHT = 136;
   public static final int _EBIT_TB_ZSS_COUNT = 137;
   public static final int _EBIT_TB_FX_TYPE = 138;
   /**
    * Codes 139 to 144 are unused; the _EBIT_HK_ prefix covers 145 to 149, and the following six
    * codes, 150 to 155, continue the block without that prefix.
    */
   public static final int _EBIT_HK_BALANCE_PRICE = 145;
   public static final int _EBIT_HK_BALANCE_VOL = 146;
   public static final int _EBIT_HK_REFER_PRICE = 147;
   public static final int _EBIT_HK_LOW_LIMIT_PRICE = 148;
   public static final int _EBIT_HK_HIGH_LIMIT_PRICE = 149;
   public static final int _EBIT_DIRECTION = 150;
   public static final int _EBIT_IMBALANCE_VOL = 151;
   public static final int _EBIT_BUY_LOW_LIMIT_PRICE = 152;
   public static final int _EBIT_BUY_HIGHT_LIMIT_PRICE = 153;
   public static final int _EBIT_SELL_LOW_LIMIT_PRICE = 154;
   public static final int _EBIT_SELL_HIGH_LIMIT_PRICE = 155;
   /**
    * Codes 156 to 159 are unused; the _EBIT_SPQH_ codes take 160 to 165.
    */
   public static final int _EBIT_SPQH_SETTLEMENT_PRICE = 160;
   public static final int _EBIT_SPQH_PRE_SETTLEMENT_PRICE = 161;
   public static final int _EBIT_SPQH_OPEN_INTEREST = 162;
   public static final int _EBIT_SPQH_PRE_OPEN_INTEREST = 163;
   public static final int _EBIT_SPQH_EVERY_HAND = 164;
   public static final int _EBIT_SPQH_DAY_INCREASE = 165;
   /**
    * _EBIT_LASTCHG is the highest code at 166 and follows the _EBIT_SPQH_ block, not the first
    * block with the other _CHG codes.
    */
   public static final int _EBIT_LASTCHG = 166;
}
