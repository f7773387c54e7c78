/*
 * Five int constants, 0 to 4, with 0 meaning unknown; they are bare ints, so no range is enforced.
 */
package com.velrodor.taf.protocol.algo;

import java.io.Serializable;

public final class NodeDataType implements Serializable {

    public static final int _NDT_UNKNOWN = 0;
    public static final int _NDT_SERIES = 1;
    public static final int _NDT_TABLE = 2;
    public static final int _NDT_STRING = 3;
    public static final int _NDT_INTEGER = 4;
}
