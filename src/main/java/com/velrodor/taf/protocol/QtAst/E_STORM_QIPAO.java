/*
 * Integer codes 0 through 4, graded by name from none to big; callers compare stored ints against
 * them.
 */
package com.velrodor.taf.protocol.QtAst;

import java.io.Serializable;

public final class E_STORM_QIPAO implements Serializable {
    public static final int _E_QIPAO_NONE = 0;
    public static final int _E_QIPAO_TINY = 1;
    public static final int _E_QIPAO_SMALL = 2;
    public static final int _E_QIPAO_MID = 3;
    public static final int _E_QIPAO_BIG = 4;
}
