/*
 * Lists int codes for how factor data is compacted: unknown, none or LZ4.
 */
package com.velrodor.taf.protocol.algo;

import java.io.Serializable;

public final class FactorDataCompactMode implements Serializable {

    public static final int _FCM_UNKNOWN = 0;

    public static final int _FCM_NONE = 1;

    public static final int _FCM_LZ4 = 2;

}
