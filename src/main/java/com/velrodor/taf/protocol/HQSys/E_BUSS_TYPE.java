/*
 * Integer codes for market and business types, grouped by the comments into stock boards, indices,
 * sectors, foreign markets, foreign exchange, futures varieties and Hong Kong segments. Each is a
 * compile-time int constant, so callers compare raw ints, and Java copies the values into calling
 * classes, which must be rebuilt when a value changes. The values are not contiguous: codes below
 * 140 sit beside blocks around 2000, 9100, 10000 to 10580 and 12000, and no two names share a
 * value.
 */
package com.velrodor.taf.protocol.HQSys;

import java.io.Serializable;

/**
 * Holds no instance fields, so serializing an instance writes no data; the class serves only as a
 * namespace for the codes.
 */
public final class E_BUSS_TYPE implements Serializable
{
    /**
     * Codes 0 to 9 run without a gap; 10 has no name in this class, so an incoming 10 matches none
     * of these constants.
     */
    public static final int _EBT_SH_A = 0;
    public static final int _EBT_SH_B = 1;

    public static final int _EBT_SZ_A = 2;
    public static final int _EBT_SZ_B = 3;

    public static final int _EBT_SH_ZQ = 4;
    public static final int _EBT_SZ_ZQ = 5;

    public static final int _EBT_A = 6;
    public static final int _EBT_B = 7;
    public static final int _EBT_ZQ = 8;
    public static final int _EBT_JJ = 9;
    /**
     * After 11 the next code by value is 12 (_EBT_SZ_SM, declared further down), and 13 to 16 are
     * unassigned.
     */
    public static final int _EBT_ZS_BK = 11;
    public static final int _EBT_QZ = 17;
    /**
     * 9100 and 9101 are not derived from _EBT_JJ (9) by any shared offset; each must be matched on
     * its own value.
     */
    public static final int _EBT_SH_JJ = 9100;
    public static final int _EBT_SZ_JJ = 9101;

    //港股通
    public static final int _EBT_SH_GGT = 126;
    /**
     * 126 and 127 continue with 128 (_EBT_SHSZ_GGT, declared later), so the three codes form one
     * consecutive run.
     */
    public static final int _EBT_SZ_GGT = 127;

    //股转系统
    public static final int _EBT_SZ_SM = 12;

    /**
     * 10422 here and 10423 and 10424 further down are consecutive values, even though other groups
     * separate their declarations.
     */
    public static final int _EBT_ZS = 10422;//指数

    public static final int _EBT_ZJ = 23;  //资金

    //上证股票市场
    public static final int _EBT_SH_ZQHG = 28;
    public static final int _EBT_SH_ZS = 10423;//上证指数

    //深交所市场
    public static final int _EBT_SZ_ZQHG = 29;
    public static final int _EBT_SZ_ZS = 10424;//深交所指数

    //创业板市场
    public static final int _EBT_SZ_CY = 18;

    //板块
    public static final int _EBT_BLK_ALL = 30;
    /**
     * With _EBT_BLK_ALL these form the run 30 to 35; 34 and 35 carry the _EBT_M_ prefix yet sit
     * inside the same run.
     */
    public static final int _EBT_BLK_DY = 31;
    public static final int _EBT_BLK_HY = 32;
    public static final int _EBT_BLK_GN = 33;
    public static final int _EBT_M_DY = 34;   //地域
    public static final int _EBT_M_GJ = 35;

    //重点关注指数子市场
    public static final int _EBT_ZS_399001 = 2003;//深成指数
    /**
     * The 2000 to 2009 codes follow the numeric suffix of each name in ascending order: 000001
     * maps to 2000, 000002 to 2001, 000003 to 2002, then 399001 to 2003 and so on up to 399108 at
     * 2009, whatever the declaration order.
     */
    public static final int _EBT_ZS_399006 = 2007;//创业板指数
    public static final int _EBT_ZS_000001 = 2000;//上证指数
    public static final int _EBT_ZS_399003 = 2005; //成份指数
    public static final int _EBT_ZS_399005 = 2006;//中小板指数
    public static final int _EBT_ZS_399002 = 2004;//深成指数
    public static final int _EBT_ZS_000003 = 2002;//B股指数
    public static final int _EBT_ZS_000002 = 2001;//A股指数
    public static final int _EBT_ZS_399107 = 2008;//深证指数
    public static final int _EBT_ZS_399108 = 2009;//深证成分

    public static final int _EBT_M_US = 50;    //美股
    public static final int _EBT_M_NASDAQ = 51;//纳斯达克指数
    public static final int _EBT_M_NYSE = 52;  //纽约证券交易所
    public static final int _EBT_M_AMEX = 53;  //美国证券交易所
    public static final int _EBT_M_HSI = 49;   //恒生指数
    public static final int _EBT_M_USI = 54;   //美指数
    public static final int _EBT_M_XS = 10500; //新三板

    /**
     * 19 to 26 are covered by this group except 23, which already belongs to _EBT_ZJ.
     */
    public static final int _EBT_M_BH = 19;
    public static final int _EBT_M_SQ = 22;
    /**
     * The 10550 to 10556 range is spread over several declarations: 10550 to 10552 and 10555 in
     * this group, 10553 and 10556 in the futures group, and 10554 at the end of the class.
     */
    public static final int _EBT_M_SQ_SUB = 10552;
    public static final int _EBT_M_DS = 20;
    public static final int _EBT_M_ZS = 21;    //指数
    public static final int _EBT_M_ZS_SUB = 10551;   //指数（子类型）
    public static final int _EBT_M_SHJ = 24;   //上海金
    public static final int _EBT_M_GJJ = 25;   //国际金
    public static final int _EBT_M_TG = 26;
    public static final int _EBT_M_FUND = 10350; //基金净值
    public static final int _EBT_M_DS_SUB = 10550;
    public static final int _EBT_M_HGT = 10555;    //沪港通

    //外汇
    public static final int _EBT_M_FX = 10410;//外汇
    public static final int _EBT_M_USD = 10411;//美元
    public static final int _EBT_M_CNY = 10412;//离岸人民币
    public static final int _EBT_M_DSE = 10413;

    //期货
    public static final int _EBT_M_COMEX = 10401;
    public static final int _EBT_M_NYMEX = 10402; //纽商所
    /**
     * _EBT_M_CBOT takes 10400, the lowest value of the 10400 to 10403 run, although it is declared
     * after 10401 and 10402.
     */
    public static final int _EBT_M_CBOT = 10400;  //芝商所
    public static final int _EBT_M_LME = 10403;
    public static final int _EBT_M_INDEX = 10553;
    public static final int _EBT_M_INDEX_2 = 10556;

    /**
     * 12000 to 12002 form their own block, above every other code in the class.
     */
    public static final int _EBT_T_SUB = 12000;
    public static final int _EBT_T_A_SUB = 12001;
    public static final int _EBT_T_M_SUB = 12002;

    public static final int _EBT_CDR = 130;            //存托凭证

    //期货
    public static final int _EBT_QH_YP = 129;            //期货样盘行情
    /**
     * 10200 to 10215 are assigned one per name in declaration order, with no gaps.
     */
    public static final int _EBT_T_ZC_WH = 10200;
    public static final int _EBT_T_ZC_OI = 10201;        //油脂油料
    public static final int _EBT_T_ZC_CF = 10202;        //棉花棉纱
    public static final int _EBT_T_ZC_SR = 10203;        //食糖
    public static final int _EBT_T_ZC_RI = 10204;        //谷物
    public static final int _EBT_T_ZC_TC = 10205;        //动力煤
    public static final int _EBT_T_ZC_TA = 10206;        //化工
    public static final int _EBT_T_ZC_FG = 10207;        //建材
    public static final int _EBT_T_ZC_MA = 10208;        //甲醇
    public static final int _EBT_T_ZC_RM = 10209;        //菜粕菜油
    public static final int _EBT_T_ZC_RS = 10210;        //菜籽油菜粕
    public static final int _EBT_T_ZC_PM = 10211;        //小麦普麦
    public static final int _EBT_T_ZC_JR = 10212;        //粳稻
    public static final int _EBT_T_ZC_LR = 10213;        //晚籼稻
    public static final int _EBT_T_ZC_SM = 10214;        //锰硅
    public static final int _EBT_T_ZC_SF = 10215;        //硅铁

    public static final int _EBT_T_DC_A = 10100;        //豆粕系（A）
    public static final int _EBT_T_DC_M = 10101;        //豆粕系（M）
    public static final int _EBT_T_DC_Y = 10102;        //豆油系（Y）
    public static final int _EBT_T_DC_P = 10103;        //棕榈油（P）
    public static final int _EBT_T_DC_C = 10104;        //玉米（C）
    public static final int _EBT_T_DC_I = 10105;
    public static final int _EBT_T_DC_JM = 10106;        //焦煤
    public static final int _EBT_T_DC_J = 10107;        //焦炭
    public static final int _EBT_T_DC_L = 10108;        //聚乙烯
    public static final int _EBT_T_DC_V = 10109;        //聚氯乙烯
    public static final int _EBT_T_DC_B = 10110;
    public static final int _EBT_T_DC_JD = 10111;         //鸡蛋类
    public static final int _EBT_T_DC_FB = 10112;
    public static final int _EBT_T_DC_BB = 10113;        //纤维板、胶合板
    public static final int _EBT_T_DC_PP = 10114;        //聚丙烯
    public static final int _EBT_T_DC_CS = 10115;        //淀粉
    public static final int _EBT_T_DC_PG = 10116;        //液化石油气

    /**
     * 10000 to 10015 are all used but not in declaration order: _EBT_T_SC_RB (10006) comes after
     * 10008, and _EBT_T_SC_WR (10009) comes after 10015, so code that walks these by value must
     * not rely on source order.
     */
    public static final int _EBT_T_SC_CU = 10000;        //铜
    public static final int _EBT_T_SC_AL = 10001;        //铝
    public static final int _EBT_T_SC_ZN = 10002;        //锌
    public static final int _EBT_T_SC_PB = 10003;        //铅
    public static final int _EBT_T_SC_AU = 10004;        //黄金
    public static final int _EBT_T_SC_AG = 10005;        //白银
    public static final int _EBT_T_SC_RU = 10007;        //橡胶
    public static final int _EBT_T_SC_FU = 10008;        //燃料油
    public static final int _EBT_T_SC_RB = 10006;        //螺纹钢
    public static final int _EBT_T_SC_BU = 10010;        //沥青
    public static final int _EBT_T_SC_SP = 10015;        //纸浆
    public static final int _EBT_T_SC_WR = 10009;        //线材
    public static final int _EBT_T_SC_HC = 10011;        //热卷
    public static final int _EBT_T_SC_NI = 10012;        //镍
    public static final int _EBT_T_SC_SN = 10013;        //锡
    public static final int _EBT_T_SC_NR = 10014;        //20号胶

    public static final int _EBT_T_SC_ENERGY = 10580;      //INE能源
    /**
     * 36 to 43 are used except 40, and 39 is declared before 38.
     */
    public static final int _EBT_T_HK = 36; //港股
    public static final int _EBT_T_HK_ZB = 37;
    public static final int _EBT_T_HK_ZQ = 39;
    public static final int _EBT_T_HK_CYB = 38;//创业板
    public static final int _EBT_T_HK_QZ = 41;//权证
    public static final int _EBT_T_HK_NXZ = 42;//牛熊证
    public static final int _EBT_T_HK_JJ = 43; //基金

    public static final int _EBT_TB = 10438;
    public static final int _EBT_TB_ZS = 10439;//指数
    public static final int _EBT_TB_ZSZR = 10440;
    public static final int _EBT_TB_XYZR = 10441;
    public static final int _EBT_TB_LW = 10442;
    public static final int _EBT_TB_DSC = 10443;
    public static final int _EBT_TB_DGP = 10444;
    public static final int _EBT_TB_YZB = 10445;
    public static final int _EBT_TB_ZQ = 10446;//债券
    public static final int _EBT_TB_KZZ = 10447;//可转债

    public static final int _EBT_SHSZ_GGT = 128; //沪深港通

    /**
     * With the codes from 125 to 130 above, 131 to 137 complete a run from 125 to 137 in which
     * each value appears once.
     */
    public static final int _EBT_ZQ_ALL = 137;//债券
    public static final int _EBT_KCB = 131;//科创板
    public static final int _EBT_ZQHG = 132;//债券回购
    public static final int _EBT_BJ_A = 60;//北交所A股
    public static final int _EBT_A_KCB = 133;//A股科创板

    public static final int _EBT_SH_CXQYGP = 134;//创新企业股票
    public static final int _EBT_OTZQ = 135;
    public static final int _EBT_CDR_HLT = 125;
    public static final int _EBT_SHSZ_ZQHG = 136;//深沪债券回购

    public static final int _EBT_A_ALL = 62;//A股（沪深京）
    public static final int _EBT_BJ_ZQ = 63;//北交所债券
    public static final int _EBT_BK_TS = 70;
    public static final int _EBT_BJ_ZS = 61;//北交所指数

    public static final int _EBT_M_SGT = 10554;


}
