/*
 * Flag codes saying whether stock picking runs in real time: 0 for no, 1 for yes.
 */
package com.velrodor.taf.protocol.PickStock;

import java.io.Serializable;

public final class E_TYPE_REAL_TIME implements Serializable {

    /**
     *  非实时选股
     */
    public static final int _REAL_TIME_NO = 0;

    /**
     *  实时选股
     */
    public static final int _REAL_TIME_YES = 1;
}
