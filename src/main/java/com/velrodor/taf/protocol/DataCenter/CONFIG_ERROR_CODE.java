/*
 * Groups five int constants: 0 is named for success, and -1 through -4 each carry a distinct
 * failure name.
 */
package com.velrodor.taf.protocol.DataCenter;

import java.io.Serializable;

/**
 * 
 * 配置项错误码
 *
 */
public final class CONFIG_ERROR_CODE implements Serializable {

	public static final int _OAC_PARAM_ERROR = -1;
	public static final int _OAC_CONFG_ERROR = -2;
	public static final int _OAC_VERSION_ERROR = -3;
	public static final int _OAC_GROUP_MATHC_ERROR = -4;
	public static final int _OAC_SUCC = 0;

}
