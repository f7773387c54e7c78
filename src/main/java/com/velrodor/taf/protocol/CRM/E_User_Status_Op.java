/*
 * Defines three int operation codes, 1 to 3, in a holder class with no fields or methods besides
 * the constants.
 */
package com.velrodor.taf.protocol.CRM;

import java.io.Serializable;

public final class E_User_Status_Op implements Serializable {

    /**
     * _EUSO_SET_OK = 1
     */
    public static final int _EUSO_SET_OK = 1;
    /**
     * _EUSO_SET_STOP = 2
     */
    public static final int _EUSO_SET_STOP = 2;
    /**
     * _EUSO_SET_DELETE = 3
     */
    public static final int _EUSO_SET_DELETE = 3;
}
