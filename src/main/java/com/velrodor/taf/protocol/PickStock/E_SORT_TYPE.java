/*
 * Sort direction codes: 0 for ascending, 1 for descending.
 */
package com.velrodor.taf.protocol.PickStock;

import java.io.Serializable;

public final class E_SORT_TYPE implements Serializable {

    /**
     *  升序
     */
    public static final int _SORT_TYPE_ASC = 0;

    /**
     *  降序
     */
    public static final int _SORT_TYPE_DESC = 1;
}
