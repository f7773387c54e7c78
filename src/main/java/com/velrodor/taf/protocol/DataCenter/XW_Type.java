/*
 * Int constants 0 to 6 for a type code: 0 none, 1 leading, 4 normal, 5 org, 6 special, with 2 Gsd
 * and 3 Xgzj.
 */
package com.velrodor.taf.protocol.DataCenter;

import java.io.Serializable;

public final class XW_Type implements Serializable {
    public static final int _E_Gsd = 2;
    public static final int _E_Leading = 1;
    public static final int _E_Normal = 4;
    public static final int _E_Org = 5;
    public static final int _E_Special = 6;
    public static final int _E_Xgzj = 3;
    public static final int _E_Xw_Type_Null = 0;
}
