/*
 * Defines four int constants, 0 through 3, as compile-time values; the class holds no state or
 * behaviour.
 */
package com.velrodor.taf.protocol.DataCenter;

import java.io.Serializable;

public final class FNPropType
  implements Serializable
{
  public static final int _FNP_NONE = 0;
  public static final int _FNP_COND = 1;
  public static final int _FNP_MARKET = 2;
  public static final int _FNP_PLATE = 3;
}
