/*
 * Int protocol version codes 1, 2 and 3; no code 0 is defined.
 */
package com.velrodor.taf.protocol.Base;

import java.io.Serializable;

public final class E_ProtocolVersion_Type implements Serializable {
  public static final int _E_PV_T_V1 = 1;
  public static final int _E_PV_T_V2 = 2;
  public static final int _E_PV_T_V3 = 3;
}
