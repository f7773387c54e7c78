/*
 * Five int SMS type codes from 0 to 4, with SMS login at 0 and reset password at 4.
 */
package com.velrodor.taf.protocol.CRM;

import java.io.Serializable;

public final class E_Sms_Type implements Serializable {
    public static final int _EST_BIND_MOBILE_OP = 3;
    public static final int _EST_DEL_ACCOUNT = 2;
    public static final int _EST_MOD_MOBILE = 1;
    public static final int _EST_RESET_PASSWORD = 4;
    public static final int _EST_SMS_LOGIN = 0;
}
