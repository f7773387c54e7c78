/*
 * Display codes for a user's strategy: 0 hides it, and 1 shows it after login.
 */
package com.velrodor.taf.protocol.PickStock;

import java.io.Serializable;

public final class E_USER_STRATEGY_SHOW implements Serializable {

    /**
     *  不显示
     */
    public static final int _EUSS_NONE = 0;

    /**
     *  登录显示
     */
    public static final int _EUSS_LOGIN_SHOW = 1;
}
