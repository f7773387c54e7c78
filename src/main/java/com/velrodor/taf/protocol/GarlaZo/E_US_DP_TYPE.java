/*
 * Two int codes, 0 and 1, with _E_US_DP_END at 2, their count.
 */
package com.velrodor.taf.protocol.GarlaZo;

import java.io.Serializable;

public final class E_US_DP_TYPE implements Serializable {
   public static final int _E_US_DP_BASIC = 0;
   public static final int _E_US_DP_SENIOR = 1;
   public static final int _E_US_DP_END = 2;
}
