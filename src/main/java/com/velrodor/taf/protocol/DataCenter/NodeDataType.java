/*
 * Groups five int codes, 0 to 4, that name node data kinds; no instances are created here.
 */
package com.velrodor.taf.protocol.DataCenter;

import java.io.Serializable;

public final class NodeDataType implements Serializable {
    public static final int _NDT_INTEGER = 4;
    public static final int _NDT_SERIES = 1;
    public static final int _NDT_STRING = 3;
    public static final int _NDT_TABLE = 2;
    public static final int _NDT_UNKNOWN = 0;
}
