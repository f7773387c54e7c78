/*
 * Integer codes 0 to 2 named _INDN_NONE, _INDN_NURMAL and _INDN_DIR, held only as constants.
 */
package com.velrodor.taf.protocol.algo;

import java.io.Serializable;

public final class IndiNodeType implements Serializable {
    public static final int _INDN_NONE = 0;
    public static final int _INDN_NURMAL = 1;
    public static final int _INDN_DIR = 2;
}
