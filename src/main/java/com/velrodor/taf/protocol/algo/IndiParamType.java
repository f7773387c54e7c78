/*
 * Integer codes 0 to 7 for parameter kinds. They run from _INDP_NONE through indicator, fixed and
 * SQL values, then date, time and timestamp formats, to data precision.
 */
package com.velrodor.taf.protocol.algo;

import java.io.Serializable;

public final class IndiParamType implements Serializable {
    public static final int _INDP_NONE = 0;
    public static final int _INDP_INDI = 1;
    public static final int _INDP_FIXED = 2;
    public static final int _INDP_SQL = 3;
    public static final int _INDP_DATE_FORMAT = 4;
    public static final int _INDP_TIME_FORMAT = 5;
    public static final int _INDP_TIMESTAMP_FORMAT = 6;
    public static final int _INDP_DATA_PRECISION = 7;
}
