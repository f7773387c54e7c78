/*
 * Three int codes, 0 to 2, as compile-time constants copied into callers.
 */
package com.velrodor.taf.protocol.GarlaZo;

import java.io.Serializable;

public final class E_Storm_EYE_TYPE implements Serializable {
   public static final int _E_STORM_TYPE_NONE = 0;
   public static final int _E_STORM_TYPE_CORE = 1;
   public static final int _E_STORM_TYPE_COMM = 2;
}
