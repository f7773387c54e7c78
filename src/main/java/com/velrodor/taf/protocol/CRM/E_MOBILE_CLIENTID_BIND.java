/*
 * Four int bind codes: -1 for default, then 1, 3 and 4; no constant has the value 2.
 */
package com.velrodor.taf.protocol.CRM;

import java.io.Serializable;

public final class E_MOBILE_CLIENTID_BIND implements Serializable {
    public static final int _EMCR_DEFAULT = -1;
    public static final int _EMCR_NOBIND = 1;
    public static final int _EMCR_STRONG_BIND = 3;
    public static final int _EMCR_STRONG_UNBIND = 4;
}
