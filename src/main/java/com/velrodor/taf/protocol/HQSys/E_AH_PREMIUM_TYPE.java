/*
 * Groups three int constants, 0 to 2, with 0 as the NONE value; the class holds no state.
 */
package com.velrodor.taf.protocol.HQSys;

import java.io.Serializable;

public final class E_AH_PREMIUM_TYPE implements Serializable {
    public static final int _E_PREMIUM_TYPE_AH = 1;
    public static final int _E_PREMIUM_TYPE_HA = 2;
    public static final int _E_PREMIUM_TYPE_NONE = 0;
}
