/*
 * Integer codes 0 to 4 for a column's value kind: int, 64-bit long, double, string and JSON, the
 * same kinds as FRowData's five typed arrays.
 */
package com.velrodor.taf.protocol.QtAst;

import java.io.Serializable;

public final class FColumnType implements Serializable {
    /**
     * 4个字节
     */
    public static final int _E_COLTYPE_INT = 0;
    /**
     * 64整形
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
     * json
     */
    public static final int _E_COLTYPE_JSON = 4;
}
