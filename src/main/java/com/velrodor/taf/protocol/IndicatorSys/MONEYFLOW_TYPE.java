/*
 * Defines four money-flow type codes as int constants numbered 0 to 3, with no instance state.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import java.io.Serializable;

public final class MONEYFLOW_TYPE implements Serializable {
  public static final int _E_MONEYFLOW_DOUBLE = 0;

  public static final int _E_MONEYFLOW_INITIATIVE = 1;

  public static final int _E_MONEYFLOW_PASSIVE = 2;

  public static final int _E_MONEYFLOW_NEWDOUBLE = 3;

}
