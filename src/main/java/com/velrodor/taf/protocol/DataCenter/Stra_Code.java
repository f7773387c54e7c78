/*
 * Integer code constants 0, 1001, 1002 and 1003, grouped in a class that has no instance state.
 */
package com.velrodor.taf.protocol.DataCenter;

import java.io.Serializable;

public final class Stra_Code implements Serializable {
  public static final int _E_Stra_Code_Null = 0;

  public static final int _E_Stra_Org = 1001;

  public static final int _E_Stra_City = 1002;

  public static final int _E_Stra_Cost = 1003;
}
