/*
 * Int constants for the app front-end status: 0 for front, 1 for end.
 */
package com.velrodor.taf.protocol.Base;

import java.io.Serializable;

public final class E_APP_FrontEnd_Status implements Serializable {
    public static final int _E_A_FE_S_END = 1;
    public static final int _E_A_FE_S_FRONT = 0;
}
