/*
 * Int codes for network type: WIFI is 0, 3G to 6G are 3 to 6, and unknown is -1. No constant uses
 * 1 or 2.
 */
package com.velrodor.taf.protocol.Base;

import java.io.Serializable;

public final class E_NetWort_Type implements Serializable {
    public static final int _E_NW_T_3G = 3;
    public static final int _E_NW_T_4G = 4;
    public static final int _E_NW_T_5G = 5;
    public static final int _E_NW_T_6G = 6;
    public static final int _E_NW_T_UNKNOWN = -1;
    public static final int _E_NW_T_WIFI = 0;
}
