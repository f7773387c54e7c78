/*
 * Integer category codes 1 to 4: default, everyone-using, VIP and index, as the inline notes name
 * them.
 */
package com.dg.index.protocol;

import java.io.Serializable;

public final class INDEX_OPERATION_CATEGORY implements Serializable {
    public static final int _E_CATEGORY_DEFAULT = 1;
    public static final int _E_CATEGORY_EVERYONE_USING = 2;  // 大家都用
    public static final int _E_CATEGORY_VIP = 3;
    public static final int _E_CATEOGRY_INDEX = 4; // 指标
}
