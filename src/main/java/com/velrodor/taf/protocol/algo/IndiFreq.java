/*
 * Integer codes for how often an indicator's values occur: none, then daily, monthly, quarterly,
 * half-yearly and yearly, then irregular.
 */
package com.velrodor.taf.protocol.algo;

import java.io.Serializable;

public final class IndiFreq implements Serializable {
    public static final int _INDF_NONE = 0;
    public static final int _INDF_DAILY = 1;
    public static final int _INDF_MONTHLY = 2;
    public static final int _INDF_QUARTER = 3;
    public static final int _INDF_HALFYEAR = 4;
    public static final int _INDF_YEAR = 5;
    public static final int _INDF_IRREGULAR = 6;
}
