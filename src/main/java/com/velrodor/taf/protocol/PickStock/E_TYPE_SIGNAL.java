/*
 * Trade signal codes, where 0 carries no signal, 1 marks a buy and 2 marks a sell.
 */
package com.velrodor.taf.protocol.PickStock;

import java.io.Serializable;

public final class E_TYPE_SIGNAL implements Serializable {

    /**
     *  无意义
     */
    public static final int _SIGNAL_NONE = 0;

    /**
     *  买信号
     */
    public static final int _SIGNAL_BUY = 1;

    /**
     *  卖信号
     */
    public static final int _SIGNAL_SELL = 2;
}
