/*
 * Position-change codes 1 to 4, with the catch-all at 100 kept well clear of them; 0 has no name.
 */
package com.velrodor.taf.protocol.HQSys;

import java.io.Serializable;

public final class E_HOLD_TYPE implements Serializable
{
    public static final int _E_HOLD_NEW = 1;/* * 新开仓 	 */
    public static final int _E_HOLD_ADD = 2;/* * 增仓 	 */
    public static final int _E_HOLD_REDUCE = 3;/* * 减仓 	 */
    public static final int _E_HOLD_NO_CHANGE = 4;/* * 持仓不变 	 */
    public static final int _E_HOLD_ALL = 100;/* * 所有类别 	 */
}
