/*
 * Int codes 1 to 6 naming which kind of indicator data is meant; day data, code 1, is marked as
 * the default.
 */
package com.velrodor.taf.protocol.PickStock;

import java.io.Serializable;

/**
 * No code is 0, so a zero-initialised int field names none of these kinds.
 */
public final class E_FACTOR_DATA_TYPE implements Serializable {

    /**
     *  日数据，默认数据
     */
    public static final int _FACTOR_DATA_TYPE_DAY = 1;

    /**
     *  极大，极小值
     */
    public static final int _FACTOR_DATA_TYPE_TOP = 2;

    /**
     *  百分位数据
     */
    public static final int _FACTOR_DATA_TYPE_PERCENT = 3;

    /**
     *  均线数据
     */
    public static final int _FACTOR_DATA_TYPE_MA_DAY = 4;

    /**
     *  流通市值
     */
    public static final int _FACTOR_DATA_TYPE_LTSZ = 5;

    /**
     *  连板天数
     */
    public static final int _FACTOR_DATA_TYPE_LIANBAN_DAY = 6;
}
