/*
 * Two negative int sentinels, -1 and -2, for the last login value.
 */
package com.velrodor.taf.protocol.CRM;

import java.io.Serializable;

public final class E_LAST_LOGIN_TIME_ENUM implements Serializable {
    public static final int _ELLTE_Need_Done_LOGIN_REG_COUNT = -2;
    public static final int _ELLTE_Never_LOGIN_REG_COUNT = -1;
}
