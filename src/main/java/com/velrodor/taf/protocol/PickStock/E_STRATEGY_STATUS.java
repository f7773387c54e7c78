/*
 * Backtest status codes for a strategy, ordered 1 not backtested, 2 backtesting and 3 backtested;
 * 0 is not a status.
 */
package com.velrodor.taf.protocol.PickStock;

import java.io.Serializable;

public final class E_STRATEGY_STATUS implements Serializable {

    /**
     *  回测状态：未回测
     */
    public static final int _E_STRATEGY_BACKTEST_NONE = 1;

    /**
     *  回测状态：回测中
     */
    public static final int _E_STRATEGY_BACKTESTING = 2;

    /**
     *  回测状态：已回测
     */
    public static final int _E_STRATEGY_BACKTESTED = 3;
}
