/*
 * Four int operation codes from 0 to 3, with get at 0 and set at 1.
 */
package com.velrodor.taf.protocol.CRM;

import java.io.Serializable;

public final class E_Comm_Op_Type implements Serializable {
    public static final int _ECOT_ADD = 2;
    public static final int _ECOT_GET = 0;
    public static final int _ECOT_REMOVE = 3;
    public static final int _ECOT_SET = 1;
}
