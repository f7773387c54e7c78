/*
 * Names four int operation codes, 0 to 3, as plain constants, so an int field that uses them
 * accepts other values too.
 */
package com.velrodor.taf.protocol.CNews;

import java.io.Serializable;

public final class E_FAVOR_LIST_REQ_TYPE implements Serializable {
    /**
     * 获取列表
     */
    public static final int _GET = 0;

    /**
     * 添加收藏
     */
    public static final int _PUT = 1;

    /**
     * 删除收藏
     */
    public static final int _DELETE = 2;

    /**
     * 清除收藏
     */
    public static final int _CLEAR = 3;

}
