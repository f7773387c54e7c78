/*
 * String ids for H5 pages as public constants; XXZX and HDZX carry the same description but
 * different values.
 */
package com.velrodor.common.dn.statistics;

public class StatisticsH5 {
    /**交易行为报告*/
    public static final String H5_Id_JCYGG="gg_jcygg";
    /**投顾问诊*/
    public static final String H5_Id_TSJY="grzx_tsjy";
    /**互动资讯*/
    public static final String H5_Id_XXZX="xxzx";
    /**互动资讯*/
    public static final String H5_Id_HDZX="gg_hdzx";
}
