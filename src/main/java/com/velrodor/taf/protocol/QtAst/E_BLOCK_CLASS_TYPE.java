package com.velrodor.taf.protocol.QtAst;

import java.io.Serializable;

/**
 * 板块枚举
 */
public final class E_BLOCK_CLASS_TYPE implements Serializable {
    /**
     * 行业
     */
    public static final int _E_BLOCK_INDUSTRY = 0;
    /**
     * 地域
     */
    public static final int _E_BLOCK_AREA = 1;
    /**
     * 概念
     */
    public static final int _E_BLOCK_CONCEPT = 2;
    /**
     * 其他
     */
    public static final int _E_BLOCK_OTHER = 3;
}
