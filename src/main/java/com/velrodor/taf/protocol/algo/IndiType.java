/*
 * Integer codes 1 to 3 named _INDT_UPD, _INDT_UPH and _INDT_UPS, with no zero value defined.
 */
package com.velrodor.taf.protocol.algo;

import java.io.Serializable;

public final class IndiType implements Serializable {
    public static final int _INDT_UPD = 1;
    public static final int _INDT_UPH = 2;
    public static final int _INDT_UPS = 3;
}
