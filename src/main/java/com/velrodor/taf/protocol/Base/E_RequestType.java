/*
 * Int codes for the request transport: WUP 0, socket 1, HTTP 2.
 */
package com.velrodor.taf.protocol.Base;

import java.io.Serializable;

public final class E_RequestType implements Serializable {
  public static final int _E_RT_HTTP = 2;
  public static final int _E_RT_SOCKET = 1;
  public static final int _E_RT_WUP = 0;
}
