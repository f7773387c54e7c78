package com.velrodor.taf.protocol.IndicatorSys;

import java.io.Serializable;

/**
 * Enum 错误码
 * 
 */
public final class E_ProcResult implements Serializable
{
	// 服务端接收包长小于最小值
	public final static int _EPR_INVALID_LEN = -1;

	// 登陆验证失败
	public final static int _EPR_LOGIN_FAILED = -2;

	// 用户无查询数据的权限
	public final static int _EPR_NO_PERMISSION = -3;

	// 市场不存在
	public final static int _EPR_INVALID_MARKET = -4;

	// 协议不存在
	public final static int _EPR_INVALID_PROTOCOL = -5;

	// 时间不正确
	public final static int _EPR_INVALID_TIME = -6;

	// 返回的包太大
	public final static int _EPR_PACKETLEN_TOO_LONG = -7;

	// 服务器内部写包缓冲区出错
	public final static int _EPR_WRITEBUFFERFAILED = -8;

	// 服务器发送失败
	public final static int _EPR_SEND_FAILED = -9;

	// Wup请求的参数非法
	public final static int _EPR_INVALID_ARGS = -10;

	// 数据尚未准备好
	public final static int _EPR_DATA_NOT_READY = -11;

	// 公式需要重置
    public final static int _EPR_FORMULA_NEED_RESET = -12;

	// 成功
	public final static int _EPR_OK = 0;

	// 未知错误
	public final static int _EPR_UNKNOWN = -99;
}
