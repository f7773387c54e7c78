/*
 * Holds four int codes, 0 through 3, as public constants, with no state or methods.
 */
package com.velrodor.taf.protocol.QtAst;

import java.io.Serializable;

public final class SMART_SELECTION implements Serializable {
    public static final int _FKLT = 0;
    public static final int _LHB = 2;
    public static final int _RZRQ = 3;
    public static final int _ZLZJ = 1;
}
