/*
 * Three undocumented quote detail levels, numbered 0 to 2 and named none, basic and ext.
 */
package com.velrodor.taf.protocol.PickStock;

import java.io.Serializable;

public final class E_TARGET_HQ_DETAIL implements Serializable {

    public static final int _HQ_DETAIL_NONE = 0;

    public static final int _HQ_DETAIL_BASIC = 1;

    public static final int _HQ_DETAIL_EXT = 2;
}
