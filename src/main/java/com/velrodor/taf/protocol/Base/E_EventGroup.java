/*
 * Int codes 0 to 3 for event groups: common, exception, the ERROOR group and OEM error.
 */
package com.velrodor.taf.protocol.Base;

import java.io.Serializable;

public final class E_EventGroup implements Serializable {
  public static final int _E_EG_COMMON = 0;
  public static final int _E_EG_ERROOR = 2;
  public static final int _E_EG_EXCEPTION = 1;
  public static final int _E_EG_OEM_ERROR = 3;
}
