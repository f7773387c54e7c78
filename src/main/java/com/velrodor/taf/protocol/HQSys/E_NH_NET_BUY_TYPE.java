/*
 * Codes for three net-buy periods, 0 to 2; END at 3 equals their count and lies past the last real
 * period.
 */
package com.velrodor.taf.protocol.HQSys;

import java.io.Serializable;

public final class E_NH_NET_BUY_TYPE implements Serializable
{
	public static final int _E_NH_NET_BUY_ONE = 0;//当日
	public static final int _E_NH_NET_BUY_FIVE = 1;//近5日
	public static final int _E_NH_NET_BUY_THIRTY = 2;//近30日
	public static final int _E_NH_NET_BUY_END = 3; //最后
}
