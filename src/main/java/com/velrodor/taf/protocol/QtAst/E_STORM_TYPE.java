/*
 * Integer codes 0 to 2 for the storm kind; 0 is the not-a-storm case.
 */
package com.velrodor.taf.protocol.QtAst;

import java.io.Serializable;

/**
 * 暴风雨 种类
 */
public final class E_STORM_TYPE implements Serializable {
    public static final int _E_NOT_STORM = 0;
    public static final int _E_CORE_STORM = 1;
    public static final int _E_COMM_STORM = 2;
}
