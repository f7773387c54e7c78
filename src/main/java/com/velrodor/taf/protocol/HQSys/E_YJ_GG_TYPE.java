/*
 * Holds three int type codes, 0 to 2, as constants; 0 is _E_YJ_TYPE_ZX.
 */
package com.velrodor.taf.protocol.HQSys;

import java.io.Serializable;

public final class E_YJ_GG_TYPE implements Serializable {
   public static final int _E_YJ_TYPE_ZX = 0;
   public static final int _E_YJ_TYPE_LH = 1;
   public static final int _E_YJ_TYPE_LK = 2;
}
