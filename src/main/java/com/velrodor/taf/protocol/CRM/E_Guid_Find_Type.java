/*
 * Four int lookup type codes from 0 to 3, with UID at 0 and mobile at 1.
 */
package com.velrodor.taf.protocol.CRM;

import java.io.Serializable;

public final class E_Guid_Find_Type implements Serializable {
    public static final int _EGFT_CLIENTID = 3;
    public static final int _EGFT_FUND = 2;
    public static final int _EGFT_MOBILE = 1;
    public static final int _EGFT_UID = 0;
}
