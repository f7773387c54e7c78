/*
 * Assigns an int category code to each security class, covering exchange-specific stock, bond,
 * fund and warrant types, sectors, futures and options, and broad market groups. No two constants
 * share a value. Codes 1 to 64 are all taken; the rest are scattered, with 65 to 88 partly used,
 * 99, 101, 165 to 174, 199 and 200 to 212. Declaration order does not follow value order, so find
 * a free number by checking values, not the last line.
 */
package com.velrodor.taf.protocol.HQSys;

import java.io.Serializable;

public final class E_STOCK_CATEGORY implements Serializable
{
    /**
     * Unknown is 99 rather than 0, so a zero category is not the unknown value; no constant here
     * is 0.
     */
    public static final int _STKC_UNKNOWN = 99;    //!未知分类

    ///////////////////////////////
    public static final int _STKC_SH_ZS = 1;     ///<上海指数
    public static final int _STKC_SH_AG = 2;     ///<上海A股
    public static final int _STKC_SH_BG = 3;    ///<上海B股
    public static final int _STKC_SH_ZQ = 4;     ///<上海债券
    public static final int _STKC_SH_ZS_IM9 = 15;     ///<IM9
    public static final int _STKC_SH_ZS_IM6 = 16;     ///<IM6
    public static final int _STKC_SH_FX = 19;    ///<上海封闭式基金
    public static final int _STKC_SH_TS = 18;    ///<上海退市股票
    public static final int _STKC_SH_CDR = 26;    ///<上海CDR

    /**
     * The Shenzhen basics mirror Shanghai's 1 to 4 shifted by four: Shanghai A shares are 2 and
     * Shenzhen A shares 6, bonds 4 and 8.
     */
    public static final int _STKC_SZ_ZS = 5;    ///<深圳指数
    public static final int _STKC_SZ_AG = 6;    ///<深圳A股
    public static final int _STKC_SZ_BG = 7;    ///<深圳B股
    public static final int _STKC_SZ_ZQ = 8;     ///<深圳债券
    public static final int _STKC_SH_JJ = 9;    ///<上海基金
    public static final int _STKC_SZ_JJ = 10;    ///<深圳基金
    public static final int _STKC_SH_QZ = 11;    ///<上海权证(个股权证、备兑权证、低行权价权证、认购权证，认沽权证)
    public static final int _STKC_SZ_QZ = 12;    ///<深圳权证(个股权证)
    public static final int _STKC_SZ_SM = 13;    ///<深圳三板
    public static final int _STKC_SZ_TS = 21;
    public static final int _STKC_NO_LO = 14;    ///<不区分市场加合

    public static final int _STKC_FOREX = 32;    ///<外汇
    public static final int _STKC_GWQH = 33;    ///<国外期货
    public static final int _STKC_QH = 31;    ///<期货
    /**
     * Within 165 to 167 the base code comes first, then C at +1 and P at +2; 168 to 170 follow on
     * contiguously.
     */
    public static final int _STKC_QH_ZSQQ = 165;    ///<期货ETF期权
    public static final int _STKC_QH_ZSQQ_C = 166;    ///<期货ETF期权C
    public static final int _STKC_QH_ZSQQ_P = 167;    ///<期货ETF期权P
    public static final int  _STKC_QH_GZQH = 168;	//国债期货
    public static final int  _STKC_QH_TBQH = 169;	//特别期货
    public static final int  _STKC_QH_ALL = 170;	//期货总括代号

    /**
     * Descriptions repeat across values: 4, 30 and 34 carry the same Shanghai bond note, so map by
     * value and name, not by the comment.
     */
    public static final int _STKC_SH_ZB = 34;     ///<上海债券
    public static final int _STKC_SH_PURC = 30;     ///<上海债券
    public static final int _STKC_SZ_PURC = 35;
    public static final int _STKC_SZ_GZAG = 36;     ///<科创板存托凭证
    public static final int _STKC_SZ_GZGG = 37;     ///<科创板股票
    public static final int _STKC_SZ_OTZQ = 39;     ///<科创板股票限售股
    public static final int _STKC_SH_OTZQ = 38;     ///<其他债券

    public static final int _STKC_SZ_ZQXQZS = 44;     ///<债券信用股值
    public static final int _STKC_SZ_ZQXQ = 43;     ///<债券信用

    public static final int _STKC_SH_ZQHG = 28;     ///<上海债券回购
    public static final int _STKC_SZ_ZQHG = 29;     ///<深圳债回购
    public static final int _STKC_SH_KCB = 27;     ///<科创板
    public static final int _STKC_SH_HLTCDR = 25;     ///<互联网CDR
    public static final int _STKC_SZ_ALL_AG = 17;     ///<所有深圳A股及创业板

    public static final int _STKC_AH = 20;     ///<AH股
    public static final int _STKC_SZ_CY = 80;    ///<深圳创业
    public static final int _STKC_SZ_RIGHT = 75;     ///<权证行权

    /////////////////////////行业型类型
    public static final int _STKC_BK_HY = 22;     ///<行业
    public static final int _STKC_BK_DQ = 23;     ///<地区
    public static final int _STKC_BK_GN = 24;     ///<概念
    public static final int _STKC_BK_TS = 86;    ///<退市整理板块

    public static final int _STKC_GGT_SH = 51;     ///<港股通上海
    public static final int _STKC_GGT_SZ = 52;     ///<港股通深圳
    public static final int _STKC_GGT_SHSZ = 53;     ///<港股通深圳+上海
    public static final int _STKC_GGT_NOT_VALID = 54;     ///<港股通非标的股

    public static final int _STKC_ALL_IE = 55;     ///<ETF指数基金
    public static final int _STKC_ALL_IS = 56;     ///<股票指数(ETF专用)
    public static final int _STKC_ALL_CV = 57;     ///<可转债
    public static final int _STKC_ALL_CR = 58;     ///<可交债

    ///////////////////////////////
    public static final int _STKC_BH = 88;
    public static final int _STKC_BJ_KZZ = 87;    ///<北交所可转债
    public static final int _STKC_BJ_ZQ = 85;    ///<北交所债券
    public static final int _STKC_BJ_ZS = 84;    ///<北交所指数
    public static final int _STKC_BJ_FXYW = 83;    ///<北交所优先股
    public static final int _STKC_SZ_SB = 81;    ///<深圳上课

    /**
     * The four risk codes are contiguous, so level n is 58 + n: R1 is 59 and R4 is 62, though all
     * four share one description.
     */
    public static final int _STKC_ALL_R1 = 59;    ///<四级风险一
    public static final int _STKC_ALL_R2 = 60;    ///<四级风险一
    public static final int _STKC_ALL_R3 = 61;    ///<四级风险一
    public static final int _STKC_ALL_R4 = 62;    ///<四级风险一
    public static final int _STKC_ALL_OS = 63;     ///<期权现货
    public static final int _STKC_ALL_OCR = 64;    ///<期货合约乘数
    public static final int _STKC_ALL_OD = 66; ///<期权波动
    public static final int _STKC_ALL_OT = 67; ///<期权虚值、平值、实值期权
    public static final int _STKC_ALL_OV = 68; ///<期权实值车厘子值

    /**
     * The six codes 45 to 50 are contiguous and fill the values between 44 and 51 left open by the
     * blocks above.
     */
    public static final int _STKC_BJ_TSAG = 45;   ///<xsb 转让特A
    public static final int _STKC_BJ_TSBG = 46;   ///<xsb 转让特B
    public static final int _STKC_BJ_GPZQ = 47;   ///<xsb 创新层股票
    public static final int _STKC_BJ_YXG = 48;   ///<xsb 优先股
    public static final int _STKC_BJ_YYSG = 49;   ///<xsb 永续债
    public static final int _STKC_BJ_GQJL = 50;   ///<新增股权激励


    //////////////////////////////期权
    public static final int _STKC_ALL_AG = 40;    ///<所有A股
    public static final int _STKC_ALL_QZ = 41;    ///<期权认购
    public static final int _STKC_ALL_ZQ = 42;    ///<期权认洁

    public static final int _STKC_ALL_ECR = 69;    ///<跨市ETF期权合约乘数
    /**
     * Declared out of value order: 172 is the total, 173 the C code and 174 the P code, matching
     * the +1 C, +2 P layout at 165.
     */
    public static final int _STKC_SH_OPTION = 172;    ///<期权总代号
    public static final int _STKC_SH_OPTION_P = 174;    ///<深市股票期权总代号
    public static final int _STKC_SH_OPTION_C = 173;    ///<沪市股票期权总代号



    //////////////////板块类型//////////////////////////
    public static final int _STKC_ALL_HSJ = 199;// 沪深京板块总代号
    public static final int _STKC_ALL_BDW = 72;// 北证动碟网板块
    /**
     * Codes 71 and 101 carry the same description but are distinct values, so a check for one does
     * not match the other.
     */
    public static final int _STKC_HK_STOCK = 71;  //港股
    public static final int _STKC_HK = 101;  //港股
    public static final int _STKC_HK_CY = 77;  //沪港通-创业



    //////////////其他信息/////////////////
    public static final int _STKC_M_OTHER = 200;  //其他
    public static final int _STKC_M_FOREX = 201;
    public static final int _STKC_M_FUTURES = 202;
    public static final int _STKC_M_METAL = 203;
    public static final int _STKC_M_INDEX = 204;
    public static final int _STKC_M_FUND =205;
    public static final int _STKC_M_HK = 206;  //港股指数
    public static final int _STKC_M_US = 207;  //美股指数
    public static final int _STKC_M_XSB = 208;  //新三板
    public static final int _STKC_M_COIN = 209;  //币种
    public static final int _STKC_M_HKDARK = 210;  //港股暗盘
    public static final int _STKC_M_FUTUREOPTION = 211;  //期货期权
    public static final int _STKC_M_FUTURECOMBI = 212;  //期货组合


    /**
     * 171 sits just below the 172 option total but is declared last, after the 200 to 212 block.
     */
    public static final int _STKC_SH_ISP = 171;  //沪市跨市期权(0+8ETF期权无别于普通股票期权)
}
