/*
 * Field positions for stock quote data, numbered 0 to 129 and grouped by the comments into simple
 * quote, extended quote, futures, big-order, sector-index, derived, financial and auction items.
 * Each value occurs once and only 13, 95 and 96 are unassigned, but the values are not declared in
 * numeric order, so where a line sits in the file says nothing about its number. Like the other
 * protocol constants, these are compile-time ints copied into callers. If these positions index
 * bits, any value above 63 cannot be held by a single long mask.
 */
package com.velrodor.taf.protocol.HQSys;

import java.io.Serializable;

/**
 * Has no instance state and no constant for the highest position (129), so nothing here tells a
 * caller how wide a mask must be.
 */
public final class E_HSTOCKHQ_BITMAP implements Serializable
{
    // 简单行情
    public static final int _EBIT_SIM_OPEN = 0;// 开盘
    /**
     * The simple-quote positions run from 0 to 15, with 13 left unassigned between
     * _EBIT_SIM_OPENVOLUME (12) and _EBIT_SIM_LEAD_CODE (14).
     */
    public static final int _EBIT_SIM_HIGH = 1;// 最高
    public static final int _EBIT_SIM_LOW = 2;// 最低
    public static final int _EBIT_SIM_CLOSE = 3;// 收盘
    public static final int _EBIT_SIM_VOLUME = 4;// 成交量
    public static final int _EBIT_SIM_AMOUNT = 5;// 成交金额
    public static final int _EBIT_SIM_CHGVALUE = 6;// 涨跌值
    public static final int _EBIT_SIM_CHGRATIO = 7;// 涨跌幅

    public static final int _EBIT_SIM_ZHENFU = 8;// 振幅
    public static final int _EBIT_SIM_ZT = 9;// 涨停价
    public static final int _EBIT_SIM_LEADBLOCK = 10;// 领涨板块
    public static final int _EBIT_SIM_OPENAMONNT = 11;// 开盘金额
    public static final int _EBIT_SIM_OPENVOLUME = 12;// 开盘成交量
    public static final int _EBIT_SIM_LEAD_CODE = 14;// 领涨股
    public static final int _EBIT_SIM_LEAD_NAME = 15;// 领涨股名称

    // 扩展行情
    public static final int _EBIT_EX_NOWVOL = 16;// 现量
    /**
     * 16 to 34 continue the numbering directly from the simple group, one position per name.
     */
    public static final int _EBIT_EX_INSIDE = 17;// 内盘
    public static final int _EBIT_EX_OUTSIDE = 18;// 外盘
    public static final int _EBIT_EX_VBSELL = 19;
    public static final int _EBIT_EX_AVGPRICE = 20;// 均价
    public static final int _EBIT_EX_ZTPRICE = 21;// 涨停价
    public static final int _EBIT_EX_DTPRICE = 22;// 跌停价
    public static final int _EBIT_EX_TURNOVERRATE = 23;// 换手率
    public static final int _EBIT_EX_TRADEMIN = 24;// 交易分钟数
    public static final int _EBIT_EX_TRADEDATE = 25;// 交易日期
    public static final int _EBIT_EX_TRADETIME = 26;// 交易时间
    public static final int _EBIT_EX_ZDMARK = 27;// 涨跌停标识
    public static final int _EBIT_EX_TRADESTATUS = 28;// 交易状态
    public static final int _EBIT_EX_VBSNUM = 29;
    public static final int _EBIT_EX_BSFLAG = 30;// 内外盘标志
    public static final int _EBIT_EX_PERATIO = 31;// 市盈
    public static final int _EBIT_EX_PRICERATIO = 32;// 市净率
    public static final int _EBIT_EX_ZSZ = 33;// 总市值
    public static final int _EBIT_EX_LTSZ = 34;// 流通市值

    /**
     * 119 and 120 sit with the extended group in the source, but by value they fall between
     * _EBIT_DERIVE_TOTALCHG (118) and _EBIT_BLOCKINDEX_LEAD (121).
     */
    public static final int _EBIT_EX_JT_PE = 119;
    public static final int _EBIT_EX_TTM_PE = 120;// TTM市盈率

    // 期货行情
    public static final int _EBIT_QH_PRESETTLEMENTPRICE = 36;// 期货昨结算
    /**
     * The futures group spans 35 to 40; the settlement price takes 35 although it is declared
     * after the previous settlement at 36.
     */
    public static final int _EBIT_QH_SETTLEMENTPRICE = 35;// 结算价
    public static final int _EBIT_QH_OPENINTEREST = 37;// 持仓量
    public static final int _EBIT_QH_PREOPENINTEREST = 38;// 昨持仓量
    public static final int _EBIT_QH_EVERYHAND = 39;// 每手
    public static final int _EBIT_QH_DAYINCREASE = 40;// 日增仓

    /**
     * 41 fills the slot between the futures group, which ends at 40, and the big-order group,
     * which starts at 42.
     */
    public static final int _EBIT_MF_BASE = 41;
    // 大单动向
    public static final int _EBIT_DDE_DDX = 42;// DDX
    /**
     * 42 to 49 follow declaration order.
     */
    public static final int _EBIT_DDE_DDY = 43;// DDY
    public static final int _EBIT_DDE_DDZ = 44;// DDZ
    public static final int _EBIT_DDE_DDF = 45;// DDF
    public static final int _EBIT_DDE_DDX5 = 46;// DDX5日
    public static final int _EBIT_DDE_DDY5 = 47;// DDY5日
    public static final int _EBIT_DDE_DDX60 = 48;// DDX60日
    public static final int _EBIT_DDE_DDY60 = 49;// DDY60日

    // 板块指数
    public static final int _EBIT_BLOCKINDEX_HEADMARKET = 50;// 领涨股市场
    /**
     * 50 to 65 are the first sector-index block; four more sector-index positions (121, 127, 128,
     * 129) are declared near the end of the class.
     */
    public static final int _EBIT_BLOCKINDEX_HEADCODE = 51;// 领涨股代码
    public static final int _EBIT_BLOCKINDEX_HEADNAME = 52;// 领涨股名称
    public static final int _EBIT_BLOCKINDEX_HEADNOW = 53;// 领涨股最新价
    public static final int _EBIT_BLOCKINDEX_HEADCLOSE = 54;// 领涨股昨收
    public static final int _EBIT_BLOCKINDEX_STOCKNUM = 55;// 股票总数
    public static final int _EBIT_BLOCKINDEX_EQUALNUM = 56;// 平盘家数
    public static final int _EBIT_BLOCKINDEX_ZTNUM = 57;// 涨停家数
    public static final int _EBIT_BLOCKINDEX_UPNUM = 58;// 上涨家数
    public static final int _EBIT_BLOCKINDEX_DOWNNUM = 59;// 下跌家数
    public static final int _EBIT_BLOCKINDEX_ZSZ = 60;// 总市值
    public static final int _EBIT_BLOCKINDEX_LTSZ = 61;// 流通市值
    public static final int _EBIT_BLOCKINDEX_UPNDAY = 62;// 连续上涨天数
    public static final int _EBIT_BLOCKINDEX_3DAYCHG = 63;// 3日涨幅
    public static final int _EBIT_BLOCKINDEX_5DAYCHG = 64;// 5日涨幅
    public static final int _EBIT_BLOCKINDEX_10DAYCHG = 65;// 10日涨幅

    // 衍生数据
    public static final int _EBIT_DERIVE_LIANGBI = 66;// 量比
    /**
     * Derived positions run from 66 to 94 without a gap, ending with the ranking entry at 94.
     */
    public static final int _EBIT_DERIVE_UPSPEED = 67;// 涨速
    public static final int _EBIT_DERIVE_TRADENUM = 68;// 成交笔数
    public static final int _EBIT_DERIVE_BSVOL = 69;// 净买入量
    public static final int _EBIT_DERIVE_STATUS = 70;// 状态
    public static final int _EBIT_DERIVE_5MINMAININFLOW = 71;// 5分钟主力流入
    public static final int _EBIT_DERIVE_TICKNUM = 72;// 逐笔数量
    public static final int _EBIT_DERIVE_ATPVOL = 73;
    public static final int _EBIT_DERIVE_ATPAMOUNT = 74;
    public static final int _EBIT_DERIVE_AVGBP = 75;// 平均委买价
    public static final int _EBIT_DERIVE_BP = 76;// 委买委卖比
    public static final int _EBIT_DERIVE_IOPV = 77;// ETF净值
    public static final int _EBIT_DERIVE_10DAYHBL = 78;// 前10天小振幅
    public static final int _EBIT_DERIVE_52WEEKSTAT = 79;// 52周统计
    public static final int _EBIT_DERIVE_HISTORYSTAT = 80;// 历史统计
    public static final int _EBIT_DERIVE_3DAYNETINFLOW = 81;// 3日净流入
    public static final int _EBIT_DERIVE_5DAYNETINFLOW = 82;// 5日净流入
    public static final int _EBIT_DERIVE_10DAYNETINFLOW = 83;// 10日净流入
    public static final int _EBIT_DERIVE_20DAYNETINFLOW = 84;// 20日净流入
    public static final int _EBIT_DERIVE_MATCHPRICE = 85;
    public static final int _EBIT_DERIVE_5DAYCHG = 86;// 5日涨幅
    public static final int _EBIT_DERIVE_10DAYCHG = 87;// 10日涨幅
    public static final int _EBIT_DERIVE_20DAYCHG = 88;// 20日涨幅
    public static final int _EBIT_DERIVE_MONTHCHG = 89;// 月涨幅
    public static final int _EBIT_DERIVE_SEASONCHG = 90;// 季涨幅
    public static final int _EBIT_DERIVE_YEARCHG = 91;// 年涨幅
    public static final int _EBIT_DERIVE_THISYEARCHG = 92;// 今年涨幅
    public static final int _EBIT_DERIVE_REFPRICE = 93;// 参考价
    public static final int _EBIT_DERIVE_LYBRANK = 94;// 量比排名

    /**
     * Financial positions restart at 97, leaving 95 and 96 unassigned after the derived block.
     */
    public static final int _EBIT_CW_MGSY = 97;// 每股收益
    public static final int _EBIT_CW_MGJZC = 98;// 每股净资产
    public static final int _EBIT_CW_JZCSYL = 99;// 净资产收益
    public static final int _EBIT_CW_YSZZL3Y = 100;// 营收增长率3年均值
    public static final int _EBIT_CW_JLSZZL3Y = 101;// 净利润增长率3年均值

    /**
     * 102 to 113 run consecutively, one position per name.
     */
    public static final int _EBIT_ZQ_BASE = 102;
    public static final int _EBIT_3MINMF_BASE = 103;
    public static final int _EBIT_5MINMF_BASE = 104;
    public static final int _EBIT_10MINMF_BASE = 105;
    public static final int _EBIT_30MINMF_BASE = 106;
    public static final int _EBIT_60MINMF_BASE = 107;
    public static final int _EBIT_TB_BASE = 108;
    public static final int _EBIT_DAYMF_AMT_BASE = 109;
    public static final int _EBIT_DAYMF_VOL_BASE = 110;
    public static final int _EBIT_DAYMF_NUM_BASE = 111;
    public static final int _EBIT_OPTION_BASE = 112;
    public static final int _EBIT_SIM_MF_1DAY = 113;

    /**
     * 114 to 118 continue the derived group that ended at 94.
     */
    public static final int _EBIT_DERIVE_LZDTZJ = 114;
    public static final int _EBIT_DERIVE_WEIBI = 115;
    public static final int _EBIT_DERIVE_LASTCHG = 116;
    // 大宗
    public static final int _EBIT_DERIVE_BLOCKTRADE = 117;
    public static final int _EBIT_DERIVE_TOTALCHG = 118;
    /**
     * 122 is declared before 121, which appears further down as _EBIT_BLOCKINDEX_LEAD.
     */
    public static final int _EBIT_HK_BASE = 122;
    /* 竞价开盘涨幅 */
    public static final int _EBIT_DERIVE_OPENCHG = 123;

    /* 集合竞价价格 */
    public static final int _EBIT_DERIVE_AUCLAST = 124;

    /* 集合竞价量 */
    public static final int _EBIT_DERIVE_AUCVOL = 125;

    /* 集合竞价用换手 */
    public static final int _EBIT_DERIVE_AUCTURN = 126;
    /**
     * 板块指数：上涨家数比例
     */
    public static final int _EBIT_BLOCKINDEX_UPNUM_RATIO = 128;
    /**
     * 板块指数：20日区间涨幅
     */
    public static final int _EBIT_BLOCKINDEX_20DAYCHG = 129;
    /**
     * 121 is declared after 128 and 129; together with 127 below, these four sector-index
     * positions sit above the main 50 to 65 block.
     */
    public static final int _EBIT_BLOCKINDEX_LEAD = 121;

    /**
     * 板块指数：领涨股涨幅
     */
    public static final int _EBIT_BLOCKINDEX_HEADCHGRATIO = 127;
}
