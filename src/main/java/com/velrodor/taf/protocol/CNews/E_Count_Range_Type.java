/*
 * Holds a single int code, 0, naming a counting range type.
 */
package com.velrodor.taf.protocol.CNews;

import java.io.Serializable;

// 范围类型

public final class E_Count_Range_Type implements Serializable {
    public static final int _ECRT_24H_INCREASE_READ = 0; // 24小时内增加阅读

}
