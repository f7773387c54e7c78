/*
 * Holds six int codes for platforms as public static final constants, numbered 1 through 6 in
 * declaration order; the class has no instance state or methods.
 */
package com.velrodor.taf.protocol.CRM;

import java.io.Serializable;

public final class E_Third_Plat implements Serializable {

    /**
     * ETP_WEIXIN = 1
     */
    public static final int _ETP_WEIXIN = 1;
    /**
     * ETP_QQ = 2
     */
    public static final int _ETP_QQ = 2;
    /**
     * ETP_WEIBO = 3
     */
    public static final int _ETP_WEIBO = 3;
    /**
     * ETP_APPLE = 4
     */
    public static final int _ETP_APPLE = 4;
    /**
     * ETP_TRADE = 5
     */
    public static final int _ETP_TRADE = 5;
    /**
     * ETP_MOBILE = 6
     */
    public static final int _ETP_MOBILE = 6;
}
