package com.velrodor.taf.protocol.Comm;

import java.io.Serializable;

/**
 * 图片类型
 */
public final class PIC_TYPE implements Serializable {

    //未知
    public static final int _PT_UNKNOW = 0;

    //JPG
    public static final int _PT_JPG = 1;

    //PNG
    public static final int _PT_PNG = 2;

    //BMP
    public static final int _PT_BMP = 3;
}
