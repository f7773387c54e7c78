package com.velrodor.taf.protocol.PickStock;

import java.io.Serializable;

/**
 *  选股接口指标结果
 */
public final class CONDITION_RET implements Serializable {

    /**
     *  返回成功
     */
    public static final int _CONDITION_OK = 0;

    /**
     *  入参错误
     */
    public static final int _CONDITION_INCOMING_ERR = -1;

    /**
     *  没有指定指标元素
     */
    public static final int _CONDITION_FCT_NONE = -2;

    /**
     *  指标元素无数据
     */
    public static final int _CONDITION_FCT_NO_DATA = -3;

    /**
     *  求交集,有一个没有数据
     */
    public static final int _CONDITION_INTERSECTION_NO_DATA = -4;

    /**
     *  不支持的指标类型
     */
    public static final int _CONDITION_FCT_NOT_SUPPORT = -5;

    /**
     *  指标类型不在SVR中
     */
    public static final int _CONDITION_FCT_VALUE_NOT_SVR = -6;

    /**
     *  指标类型不在请求的数据中
     */
    public static final int _CONDITION_FCT_VALUE_NOT_DATA = -7;

    /**
     *  指标值类型不同
     */
    public static final int _CONDITION_FCT_VALUE_LIST_TYPE_ERR = -8;

    /**
     *  未知原因
     */
    public static final int _CONDITION_UNKNOWN = -99;
}
