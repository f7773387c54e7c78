/*
 * Charge type codes, with 0 for _CHARGE_FREE and 1 for _CHARGE_SMTM.
 */
package com.velrodor.taf.protocol.DataCenter;

import java.io.Serializable;

public final class E_CHARGE_TYPE
    implements Serializable
{
    public static final int _CHARGE_FREE = 0;
    public static final int _CHARGE_SMTM = 1;
}
