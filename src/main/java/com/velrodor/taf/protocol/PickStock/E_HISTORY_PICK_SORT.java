/*
 * Sort codes for historical pick results, with 0 meaning no sorting.
 */
package com.velrodor.taf.protocol.PickStock;

import java.io.Serializable;

/**
 * Each odd code sorts by the ten- or five-day gain in ascending order, and the even code right
 * after it is the same sort reversed, e.g. 3 and then 4.
 */
public final class E_HISTORY_PICK_SORT implements Serializable {

    /**
     *  无
     */
    public static final int _HISTORY_PICK_SORT_NONE = 0;

    /**
     *  十日涨幅升序
     */
    public static final int _HISTORY_PICK_SORT_DAY10_INC = 1;

    /**
     *  十日涨幅升序，逆转排序
     */
    public static final int _HISTORY_PICK_SORT_DAY10_INC_REVERSE = 2;

    /**
     *  五日涨幅升序
     */
    public static final int _HISTORY_PICK_SORT_DAY5_INC = 3;

    /**
     *  五日涨幅升序，逆转排序
     */
    public static final int _HISTORY_PICK_SORT_DAY5_INC_REVERSE = 4;
}
