/*
 * Field positions 0 to 10 for dictionary data, each used once; _EBIT_DICT_UNIT2 takes 7 although
 * it is declared second, so source order is not numeric order. According to the comments, some
 * positions hold multi-valued codes rather than yes/no flags.
 */
package com.velrodor.taf.protocol.HQSys;

import java.io.Serializable;

/**
 * Has no instance fields and is used only as a namespace.
 */
public final class E_DICT_BITMAP implements Serializable
{
    /* *
	 * 基本单位1(0:手1:股2:每涨跌手3:每涨跌股4:报价单位)
	 */
    public static final int _EBIT_DICT_UNIT1 = 0;
    /* *
	 * 基本单位2(0:手1:股2:总额（股）TOTALNUM 3:额度（股）4:每手股5:每涨跌幅度2）
	 */
    public static final int _EBIT_DICT_UNIT2 = 7;
    /* *
	 * 成交量基本单位(0:手1:股2:总额（股）TOTALNUM 3:额度（股）4:每手股5:每涨跌幅度2）
	 */
    public static final int _EBIT_DICT_VOL_BASE = 1;
    /* *
	 * 小数位数
	 */
    public static final int _EBIT_DICT_PRECISE = 2;
    /* *
	 * 是否有盘中交易数据(0:否1:是）
	 */
    public static final int _EBIT_DICT_CHG_HIS = 3;
    /* *
	 * 是否有差异权息（0:否1:是）
	 */
    public static final int _EBIT_DICT_DIFF_RIGHT = 4;
    /* *
	 * 是否有CDR比例（0:否1:是）
	 */
    public static final int _EBIT_DICT_CDR = 5;
    /* *
	 * 是否有GDR比例（0:否1:是）
	 */
    public static final int _EBIT_DICT_GDR = 6;
    /* *
	 * 是否有英文名
	 */
    public static final int _EBIT_DICT_NAME_EX = 8;
    /* *
	 * 是否亏损(0:否1:是）
	 */
    public static final int _EBIT_DICT_DEFICIT = 9;
    /* *
	 * 是否需要启用阀值控制(0:否1:是）
	 */
    public static final int _EBIT_DICT_PRO_CONTROL = 10;
}
