/*
 * Detail level codes: 0 none, 1 basic, 2 extended; constants only.
 */
package com.velrodor.taf.protocol.DataCenter;

import java.io.Serializable;

public final class E_TARGET_HQ_DETAIL
  implements Serializable
{
  public static final int _HQ_DETAIL_BASIC = 1;
  public static final int _HQ_DETAIL_EXT = 2;
  public static final int _HQ_DETAIL_NONE = 0;
}
