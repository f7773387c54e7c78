/*
 * Int codes for how strategies across all users are shown; the codes start at 1, and none uses 0.
 */
package com.velrodor.taf.protocol.PickStock;

import java.io.Serializable;

public final class E_ALL_USER_STRATEGY_SHOW_TYPE implements Serializable {

    /**
     *  不登录时显示
     */
    public static final int _EAUSST_NO_LOGIN_SHOW = 1;

    /**
     *  用户最爱
     */
    public static final int _EAUSST_USER_BEST_LOVE = 2;
}
