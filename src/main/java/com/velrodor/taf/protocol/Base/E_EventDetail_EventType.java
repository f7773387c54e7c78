/*
 * Int codes for detail click events: click 1, right-click 2, double-click 3, hot-click 4. No code
 * 0 is defined.
 */
package com.velrodor.taf.protocol.Base;

import java.io.Serializable;

public final class E_EventDetail_EventType implements Serializable {
    public static final int _E_ED_ET_CLICK = 1;
    public static final int _E_ED_ET_DOUBLE_CLICK = 3;
    public static final int _E_ED_ET_HOT_CLICK = 4;
    public static final int _E_ED_ET_RIGHT_CLICK = 2;
}
