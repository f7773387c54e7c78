package com.velrodor.taf.protocol.Comm;

import java.io.Serializable;

/**
 * 服务返回值
 */
public final class RET_CODE implements Serializable {

    //正常
    public static final int _RC_OK = 0;

    //后台错误
    public static final int _RC_SERVER_ERROR = -1;

    //图像类型错误
    public static final int _RC_PIC_TYPE_ERROR = -2;

    //图像大小错误
    public static final int _RC_PIC_SIZE_ERROR = -3;

    //未知的业务处理
    public static final int _RC_UNKNOW_BUSS = -99;
}
