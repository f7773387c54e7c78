/*
 * Integer special-type codes 0, 1 and 2, where 0 is the normal case.
 */
package com.dg.index.protocol;

import java.io.Serializable;

public final class INDEX_SPECIAL_TYPE implements Serializable {
    public static final int _E_SPECIAL_TYPE_NORMAL = 0;
    public static final int _E_SPECIAL_TYPE_DAPAN = 1;
    public static final int _E_SPECIAL_TYPE_BLOCK = 2;
}
