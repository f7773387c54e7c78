/*
 * Sort order codes, 0 ascending and 1 descending; constants only.
 */
package com.velrodor.taf.protocol.DataCenter;

import java.io.Serializable;

public final class E_SORT_TYPE
  implements Serializable
{
  public static final int _SORT_TYPE_ASC = 0;
  public static final int _SORT_TYPE_DESC = 1;
}
