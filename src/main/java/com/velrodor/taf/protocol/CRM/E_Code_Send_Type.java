/*
 * Two int codes for sending a code: SMS is 0 and call is 1.
 */
package com.velrodor.taf.protocol.CRM;

import java.io.Serializable;

public final class E_Code_Send_Type implements Serializable {
    public static final int _ECST_CALL = 1;
    public static final int _ECST_SMS = 0;
}
