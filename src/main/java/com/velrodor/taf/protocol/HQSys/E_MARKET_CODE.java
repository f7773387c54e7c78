/*
 * Holds the market codes as int constants with no methods or state, so callers store and compare
 * these numbers directly. No two constants share a value. Values 0 to 29 run in declaration order,
 * but later blocks count down, as 41 to 30 do, or jump to ranges such as 64 to 78 and 110 to 113.
 * Ranges such as 54 to 59 and 79 to 89 are unused. The compiler copies these constant values into
 * every class that uses them, so renumbering one means rebuilding those classes.
 */
package com.velrodor.taf.protocol.HQSys;

import java.io.Serializable;

/**
 * 交易所代码
 */
public final class E_MARKET_CODE implements Serializable
{
    ///////////////////////////////
    public static final int _E_MARKET_SZ = 0;//深圳市场
    public static final int _E_MARKET_SH = 1;//上海市场
    public static final int _E_MARKET_HK = 2;//港股市场
    public static final int _E_MARKET_SF = 3;//股指期货
    public static final int _E_MARKET_SC = 4;//商品期货

    //中金所
    public static final int _E_MARKET_DC = 5;
    //郑州商品
    public static final int _E_MARKET_ZC = 6;
    //大连
    public static final int _E_MARKET_BJ = 7;
    //上期所
    public static final int _E_MARKET_SJ = 8;
    //力达金富金属交易市场
    public static final int _E_MARKET_LDJ = 9;
    //天津贵金属交易所
    public static final int _E_MARKET_TJ = 10;
    //大亚有色金属交易所
    public static final int _E_MARKET_DY = 11;
    //中国国际金融有限公司
    public static final int _E_MARKET_GJ = 12;

    //纳斯达克
    public static final int _E_MARKET_NASDAQ = 13;
    //纽约证券市场
    public static final int _E_MARKET_NYSE = 14;
    //美国证券交易所
    public static final int _E_MARKET_AMEX = 15;


    ///////////////////////////////
    public static final int _E_MARKET_HSI = 16;//港股指数期货
    public static final int _E_MARKET_USI = 17;//美股指数期指

    ///////////////////////////////
    public static final int _E_MARKET_NK225 = 18;//日本指数
    public static final int _E_MARKET_KOSPI = 19;//韩国指数
    public static final int _E_MARKET_TWII = 20;//台湾加权指数
    public static final int _E_MARKET_STI = 21;//新加坡海峡指数
    public static final int _E_MARKET_KLSE = 22;//马来西亚指数
    public static final int _E_MARKET_SETI = 23;//泰国.曼谷指数
    public static final int _E_MARKET_JKSE = 24;//印度尼西亚指数
    public static final int _E_MARKET_AORD = 25;//澳大利亚指数
    public static final int _E_MARKET_NZSE = 26;//新西兰指数
    public static final int _E_MARKET_SENSEX = 27;//印度SENSEX指数
    public static final int _E_MARKET_GSPTSE = 28;

    ///////////////////////////////
    public static final int _E_MARKET_USD = 29;//美元指数期货
    /**
     * The value jumps from 29 to 48 here; codes 30 to 47 are assigned further down, mostly in
     * descending order, so reading top to bottom does not give ascending values.
     */
    public static final int _E_MARKET_CNY = 48;//人民币指数
    
    public static final int _E_MARKET_XS = 49;//新三板
    
    public static final int _E_MARKET_TB = 47;//钨钉交所
    
    public static final int _E_MARKET_FUND = 46;//欧洲期指
    
    //彭博
    public static final int _E_MARKET_BS = 51;//彭博trade
    public static final int _E_MARKET_HT = 52;//彭博quote
    public static final int _E_MARKET_WT = 53;//彭博workout

    /*******************************交易所扩展******************************************************/

    //扩展 期货部分
    //芝加哥期货交易所
    public static final int _E_MARKET_CBOT = 44;
    /**
     * IPE takes 45, between CBOT at 44 and _E_MARKET_FUND at 46 declared above, so this block
     * interleaves with values used earlier.
     */
    public static final int _E_MARKET_IPE = 45;
    public static final int _E_MARKET_NYMEX = 43;
    //伦敦金属交易所
    public static final int _E_MARKET_LME = 42;
    //COMEX公司3者都是纽约商品交易所
    public static final int _E_MARKET_COMEX = 41;

    //扩展 外盘T+1行情部分
    //伦敦富时100指数
    public final static int _E_MARKET_FTSE = 40;
    //外汇(即期行情)
    public final static int _E_MARKET_FX = 39;
    //意大利指数
    public final static int _E_MARKET_MIB = 38;
    //俄罗斯指数
    public final static int _E_MARKET_RTS = 37;
    //巴西IBOVESPA指数
    public final static int _E_MARKET_IBOVESPA = 36;
    //瑞士市场指数
    public final static int _E_MARKET_SSMI = 35;
    //比利时证券交易所
    public final static int _E_MARKET_BFX = 34;
    //斯德哥尔摩证券交易所umo
    public final static int _E_MARKET_OMX20 = 33;
    //荷兰AEX指数
    public final static int _E_MARKET_AEX = 32;
    //德国DAX指数1.德意志证券交易所
    public final static int _E_MARKET_DAX = 31;
    //法国CAC40指数
    public final static int _E_MARKET_CAC = 30;

    /**
     * SC1 to SC4 take the consecutive values 90 to 93, so SCn is 89 + n; the range 79 to 89 stays
     * unassigned.
     */
    public final static int _E_MARKET_SC1 = 90;
    public final static int _E_MARKET_SC2 = 91;
    public final static int _E_MARKET_SC3 = 92;
    public final static int _E_MARKET_SC4 = 93;

    /**
     * Values 64 to 72 are declared out of order, as 64, 67, 66, 65 and then 68 upward, so sorting
     * by value gives GGT, HKDARK, SGT, HGT.
     */
    public final static int _E_MARKET_GGT =  64;   //对应原来的港股通
    public final static int _E_MARKET_HGT =  67;   //对应原来的沪股通
    public final static int _E_MARKET_SGT =  66;   //对应原来的深股通
    public final static int _E_MARKET_HKDARK =  65;  //港股暗盘信息
    public final static int _E_MARKET_SZATP = 68;  // 深证ATP
    public final static int _E_MARKET_BH  = 69;		// 北证
    public final static int _E_MARKET_HKBLOCK  = 70;  // 港股大宗交易
    public final static int _E_MARKET_BLOCK  = 71; // A股大宗交易
    public final static int _E_MARKET_USBLOCK = 72;//美股大宗交易
    /**
     * PRE and POST keep the same exchange order, NASDAQ, NYSE, AMEX, at 73 to 75 and 76 to 78, so
     * each POST value is its PRE value plus 3.
     */
    public final static int _E_MARKET_NASDAQ_PRE  = 73;
    public final static int _E_MARKET_NYSE_PRE = 74;
    public final static int _E_MARKET_AMEX_PRE = 75;   // 美股交易所PRE 、POST
    public final static int _E_MARKET_NASDAQ_POST  = 76;
    public final static int _E_MARKET_NYSE_POST = 77;
    public final static int _E_MARKET_AMEX_POST = 78;

    /**
     * The DC pair holds 94 and 95 and the ZC pair 96 and 97, the reverse of the declaration order.
     */
    public final static int _E_MARKET_ZC1 = 96;
    public final static int _E_MARKET_ZC2 = 97;
    public final static int _E_MARKET_DC1 = 94;
    public final static int _E_MARKET_DC2 = 95;
    /**
     * Option codes run 100 for DC1, 101 for ZC1, then 102 to 104 for SC1 to SC3; 98 and 99 stay
     * unassigned.
     */
    public final static int _E_MARKET_SC1OPTION = 102;
    public final static int _E_MARKET_SC2OPTION = 103;
    public final static int _E_MARKET_SC3OPTION = 104;
    public final static int _E_MARKET_ZC1OPTION = 101;
    public final static int _E_MARKET_DC1OPTION = 100;

    public final static int _E_MARKET_DSE = 60; // 越南胡志明
    public final static int _E_MARKET_SOUTH = 61; // 南向资金
    public final static int _E_MARKET_NORTH = 62; // 北向资金
    public final static int _E_MARKET_DELAY_HK  = 50; //港股买卖档信息

    /**
     * Unlike the 94 to 97 block, ZC comes first numerically here: ZC1 is 110, ZC2 111, DC1 112,
     * DC2 113.
     */
    public final static int _E_MARKET_DC1COMBI  = 112; //大宗期货组合
    public final static int _E_MARKET_ZC1COMBI  = 110; //大宗期货组合
    public final static int _E_MARKET_DC2COMBI  = 113; //大宗期货组合
    public final static int _E_MARKET_ZC2COMBI  = 111; //大宗期货组合
}
