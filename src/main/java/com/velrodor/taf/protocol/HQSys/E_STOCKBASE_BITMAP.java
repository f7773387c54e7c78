package com.velrodor.taf.protocol.HQSys;

import java.io.Serializable;

/**
 * These are bit positions in a field mask for base stock data. With 0 to 39 used, the mask needs
 * more than 32 bits, so a long is needed.
 */
public final class E_STOCKBASE_BITMAP implements Serializable
{
    public static final int _EBIT_STOCKBASE_NAME = 0;//证券名称
    /**
     * The price precision is needed to turn the price fields into decimal prices.
     */
    public static final int _EBIT_STOCKBASE_PRECISE = 1;//价格精度

    public static final int _EBIT_STOCKBASE_SUB_TYPE = 2;//证券子类型(用于筛选A股，B股，ST等)
    public static final int _EBIT_STOCKBASE_COIN_TYPE = 3;//人民币/美元/港币
    public static final int _EBIT_STOCKBASE_LTGB = 4;//流通股本
    public static final int _EBIT_STOCKBASE_ZGB = 5;//总股本
    public static final int _EBIT_STOCKBASE_RZ_MARK = 6;//融资标记
    public static final int _EBIT_STOCKBASE_RQ_MARK = 7;//融券标记

    /**
     * For futures this field holds open interest, not net assets.
     */
    public static final int _EBIT_STOCKBASE_NET_VALUE = 8;//净资产(期货中为持仓量)
    public static final int _EBIT_STOCKBASE_CLOSE = 9;//昨收

    ///静态数据//最新一个交易日数据
    public static final int _EBIT_STOCKBASE_ZT = 10;//涨停价
    public static final int _EBIT_STOCKBASE_DT = 11;//跌停价

    public static final int _EBIT_STOCKBASE_DIFF_RIGHT = 12;      //每股派息, 年
    public static final int _EBIT_STOCKBASE_CDR = 13;             //每10股转增, 年
    public static final int _EBIT_STOCKBASE_GDR = 14;             //每10股送股, 年


    ///无限期无ipo日期;
    public static final int _EBIT_STOCKBASE_IPO_DATE = 15;///IPO发行日期
    public static final int _EBIT_STOCKBASE_FXJ = 16;//发行价
    public static final int _EBIT_STOCKBASE_UNIT = 17;//交易单位

    public static final int _EBIT_STOCKBASE_JTMGSY = 18;//       //每股收益, 年
    public static final int _EBIT_STOCKBASE_DTMGSY_BASE = 19; //   //动态每股收益基数--(用于查市盈率)
    public static final int _EBIT_STOCKBASE_JTMGSY_BASE = 20; //   //静态每股收益基数--(用于查静态市盈率)
    public static final int _EBIT_STOCKBASE_TTMMGSY_BASE = 21; // 每股收益 TTM_基数 --(用于查最新市盈率)

    public static final int _EBIT_STOCKBASE_NAMEEX = 22;//证券名(超长)
    /**
     * A value of 0 means the company is not yet profitable.
     */
    public static final int _EBIT_STOCKBASE_DEFICIT = 23;//是否已盈利,0-未盈利
    public static final int _EBIT_STOCKBASE_PRO_CONTROL = 24;//流通盘或占股比50%以上的第一大股东是公司或实际控制人
    /**
     * The flag values are listed in the comment. The value 1 appears twice with different
     * meanings, so read it together with the security type.
     */
    public static final int _EBIT_STOCKBASE_ZD_LIMIT = 25;//涨跌停标记, 1-ND 无涨跌幅, 2-DT/ST 跌停一字, 3-ZT/ND 涨停跌停一字, 1-PS 上市次日无涨跌幅
    public static final int _EBIT_STOCKBASE_IPO_FLAG = 26;//IPO标记 1- 上市第一天无涨跌幅，5日价格波动异常，6-上市第一天(自定义)
    public static final int _EBIT_STOCKBASE_IPO_PRIME = 27;//首日上市开盘价
    public static final int _EBIT_STOCKBASE_BLOCK_CODE = 28;//板块代码(申万)
    public static final int _EBIT_STOCKBASE_BLOCK_NAME = 29;//板块名称
    public static final int _EBIT_STOCKBASE_FLAG = 30;//标记
    /**
     * 0 means continuous trading, 1 means suspended on that day, and 2 means non-continuous
     * trading.
     */
    public static final int _EBIT_STOCKBASE_END_DATE = 31;//结束标记：0: 连续交易，1: 当天停牌 2:不连续交易

    public static final int _EBIT_STOCKBASE_RELATE_BLOCK_ID = 32;//与客户端对接新增相关板块id
    public static final int _EBIT_STOCKBASE_JZC = 33;//净资产    // 持仓合约整合为持仓量
    
	public static final int _EBIT_STOCKBASE_TSZLSR = 34;  //投诉重临十日

	/**
	 * 1 means the gap was filled, 2 means the price stayed below it, and 3 means it stayed flat.
	 */
	public static final int _EBIT_STOCKBASE_CQCX_STATUS = 35;        //除权除息状态  1-填权，2-贴权，3-走平

	public static final int _EBIT_STOCKBASE_ZSS_COUNT = 36;        //热搜A股总数

	public static final int _EBIT_STOCKBASE_RELATION = 37;				//新增相关信息标记行情8403

	public static final int _EBIT_STOCKBASE_TAGS = 38;                    //标签type：20商品期货，21金融期货，22商品期权，23金融期权 24新股 25新债

	/**
	 * Bit 39 goes past the 32 bits of an int, so 1 << 39 must be written as 1L << 39.
	 */
	public static final int _EBIT_STOCKBASE_ZCZB = 39;					//资产负债
}
