/*
 * Three int codes, 1 to 3, one for each bind type named below.
 */
package com.velrodor.taf.protocol.CRM;

import java.io.Serializable;

public final class E_Bind_Type implements Serializable {
    public static final int _EBT_CLIENTID2UID = 3;
    public static final int _EBT_FUND2UID = 2;
    public static final int _EBT_PHONE2UID = 1;
}
