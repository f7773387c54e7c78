/*
 * Six int constants numbered 1 to 6; no constant is 0, so an int left at its default matches none
 * of them.
 */
package com.velrodor.taf.protocol.algo;

import java.io.Serializable;

public final class ParamGroupType implements Serializable {

    public static final int _PARAM_GENERAL = 1;
    public static final int _PARAM_REPORT = 2;
    public static final int _PARAM_DATE = 3;
    public static final int _PARAM_FINA = 4;
    public static final int _PARAM_HQ = 5;
    public static final int _PARAM_OTHER = 6;
}
