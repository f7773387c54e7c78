package com.velrodor.taf.protocol.DGN;

import java.io.Serializable;

/**
 * 列类型
 */
public final class FColumnType implements Serializable
{

    /**
     * 整型
     */
    public static final int _E_COLTYPE_INT = 0;

    /**
     * 长整型
     */
    public static final int _E_COLTYPE_LONG = 1;

    /**
     * 浮点型
     */
    public static final int _E_COLTYPE_DOUBLE = 2;

    /**
     * 字符串
     */
    public static final int _E_COLTYPE_STR = 3;

    /**
     * json类型
     */
    public static final int _E_COLTYPE_JSON = 4;

}
