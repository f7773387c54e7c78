/*
 * Integer codes 0 to 3: 0 is the null type, then 1 to 3 run from Less to Frequent.
 */
package com.velrodor.taf.protocol.DataCenter;

import java.io.Serializable;

public final class Dd_Type_Par
  implements Serializable
{
  public static final int _E_Dd_Frequent = 3;
  public static final int _E_Dd_General = 2;
  public static final int _E_Dd_Less = 1;
  public static final int _E_Dd_Type_Null = 0;
}
