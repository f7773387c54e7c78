/*
 * Integer codes 0 to 2 for the data kind of a factor value, kept as constants that callers compare
 * against raw ints.
 */
package com.velrodor.taf.protocol.QtAst;

import java.io.Serializable;

public final class EFactorDataType implements Serializable {
    /**
     * bool
     */
    public static final int _E_FACTOR_DATA_TYPE_BOOL = 0;
    /**
     * number
     */
    public static final int _E_FACTOR_DATA_TYPE_NUMBER = 1;
    /**
     * string
     */
    public static final int _E_FACTOR_DATA_TYPE_STR = 2;
}
