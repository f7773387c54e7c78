/*
 * Groups four int constants numbered 0 to 3, with 0 as the ALL value; no instance carries data.
 */
package com.velrodor.taf.protocol.HQSys;

import java.io.Serializable;

public final class E_AM_STK_TYPE implements Serializable {
    public static final int _E_AM_STK_AH = 1;
    public static final int _E_AM_STK_ALL = 0;
    public static final int _E_AM_STK_BH = 2;
    public static final int _E_AM_STK_UH = 3;
}
