/*
 * Defines user status codes as int constants. The positive codes are 1, 2, 3 and 5, and the
 * negative codes run from -10 to -40 in steps of -10. No constant here has the value 4.
 */
package com.velrodor.taf.protocol.CRM;

import java.io.Serializable;

public final class E_User_Status implements Serializable {

    /**
     * _EUS_OK = 1
     */
    public static final int _EUS_OK = 1;
    /**
     * _EUS_NEVER_LOGIN = 2
     */
    public static final int _EUS_NEVER_LOGIN = 2;
    /**
     * _EUS_DELETE_OVER_TIME = 3
     */
    public static final int _EUS_DELETE_OVER_TIME = 3;
    /**
     * _EUS_VISITOR = 5
     */
    public static final int _EUS_VISITOR = 5;
    /**
     * _EUS_STOP = -10
     */
    public static final int _EUS_STOP = -10;
    /**
     * _EUS_WILL_DELETE = -20
     */
    public static final int _EUS_WILL_DELETE = -20;
    /**
     * _EUS_DELETE = -30
     */
    public static final int _EUS_DELETE = -30;
    /**
     * _EUS_BLACKLIST = -40
     */
    public static final int _EUS_BLACKLIST = -40;
}
