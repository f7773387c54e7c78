package com.velrodor.taf.protocol.PickStock;

import java.io.Serializable;

/**
 *  选股接口指标节点对应属性类型
 */
public final class FNPropType implements Serializable {

    /**
     *  无
     */
    public static final int _FNP_NONE = 0;

    /**
     *  条件，本节点下还有其他节点
     */
    public static final int _FNP_COND = 1;

    /**
     *  市场
     */
    public static final int _FNP_MARKET = 2;

    /**
     *  板块
     */
    public static final int _FNP_PLATE = 3;
}
