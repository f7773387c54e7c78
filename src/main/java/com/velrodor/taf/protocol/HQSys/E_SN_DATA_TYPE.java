/*
 * Four types, 0 to 3: even values carry SZ and odd values SH, while 0 and 1 are net and 2 and 3
 * inflow.
 */
package com.velrodor.taf.protocol.HQSys;

import java.io.Serializable;

public final class E_SN_DATA_TYPE implements Serializable
{
     public static final int _E_SN_SZ_NET = 0;//!南向净流入
     public static final int _E_SN_SH_NET = 1;//!北向净流入
     public static final int _E_SN_SZ_INFLOW = 2;//!南向流入
     public static final int _E_SN_SH_INFLOW = 3;//!北向流入
}
