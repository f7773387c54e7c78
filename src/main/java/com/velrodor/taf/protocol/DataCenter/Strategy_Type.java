/*
 * Integer strategy-type constants numbered consecutively from 0 to 10, grouped in a class that has
 * no instance state.
 */
package com.velrodor.taf.protocol.DataCenter;

import java.io.Serializable;

public final class Strategy_Type implements Serializable {
  /**
   * Zero is the value named All, and every other constant is a distinct positive number.
   */
  public static final int _E_ST_All = 0;

  public static final int _E_ST_JGCM = 1;

  public static final int _E_ST_JGQM = 2;

  public static final int _E_ST_JGRM = 3;

  public static final int _E_ST_JM = 4;

  public static final int _E_ST_BM = 5;

  public static final int _E_ST_LM = 6;

  public static final int _E_ST_DD = 7;

  public static final int _E_ST_KP = 8;

  public static final int _E_ST_ORG = 9;

  public static final int _E_ST_ORG_JG = 10;
}
