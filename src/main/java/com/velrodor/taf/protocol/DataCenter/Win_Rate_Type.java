/*
 * Int constants 0 to 3 naming win-rate levels: 0 none, 1 low, 2 general, 3 high.
 */
package com.velrodor.taf.protocol.DataCenter;

import java.io.Serializable;

public final class Win_Rate_Type implements Serializable {
    public static final int _E_Win_Rate_General = 2;
    public static final int _E_Win_Rate_High = 3;
    public static final int _E_Win_Rate_Low = 1;
    public static final int _E_Win_Rate_Type_Null = 0;
}
