/*
 * Groups four int constants numbered 0 to 3, with 0 as the ALL value, declared out of numeric
 * order.
 */
package com.velrodor.taf.protocol.HQSys;

import java.io.Serializable;

public final class E_BLK_TYPE implements Serializable {
    public static final int _E_BLK_ALL = 0;
    public static final int _E_BLK_DY = 2;
    public static final int _E_BLK_GN = 3;
    public static final int _E_BLK_HY = 1;
}
