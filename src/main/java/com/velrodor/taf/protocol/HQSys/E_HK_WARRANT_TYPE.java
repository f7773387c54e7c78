/*
 * Four codes from 0 to 3; 3 equals 1 OR 2, matching the combined _E_HWT_WL_NX name.
 */
package com.velrodor.taf.protocol.HQSys;

import java.io.Serializable;

public final class E_HK_WARRANT_TYPE implements Serializable
{
    public static final int _E_HWT_NONE = 0;
    public static final int _E_HWT_WL = 1;
    public static final int _E_HWT_NX = 2;
    public static final int _E_HWT_WL_NX = 3;


}
