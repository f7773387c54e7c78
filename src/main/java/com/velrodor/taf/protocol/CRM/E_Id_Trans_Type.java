/*
 * Int codes that fall in two ranges: the plain conversions use 1 to 9, and the USERBING codes use
 * 101 to 108. In the upper range 105 and 107 are not defined, so code that reads these values
 * should not assume every number in the range has a name.
 */
package com.velrodor.taf.protocol.CRM;

import java.io.Serializable;

public final class E_Id_Trans_Type implements Serializable {
    public static final int _EITT_CLIENTID2FUNDID = 2;
    public static final int _EITT_CLIENTID2UID = 8;
    public static final int _EITT_FUNDID2CLIENTID = 4;
    public static final int _EITT_FUNDID2FUNDID = 3;
    public static final int _EITT_FUNDID2UID = 7;
    public static final int _EITT_GUID2FUNDID = 6;
    public static final int _EITT_GUID2UID = 5;
    public static final int _EITT_PHONE2UID = 1;
    public static final int _EITT_USERBING_CLIENTID2UID = 102;
    public static final int _EITT_USERBING_GUID2UID = 103;
    public static final int _EITT_USERBING_IGNORE_CLIENTID2UID = 106;
    public static final int _EITT_USERBING_OPENID2UID = 104;
    public static final int _EITT_USERBING_PHONE2UID = 101;
    public static final int _EITT_USERBING_UID2WXOAOPENID = 108;
    public static final int _EITT_USERNAME2UID = 9;
}
