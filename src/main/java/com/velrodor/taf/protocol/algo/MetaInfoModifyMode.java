/*
 * Six int constants numbered 0 through 5, with _MM_UNKNOWN as 0; because they are plain ints,
 * nothing stops a field from holding other values.
 */
package com.velrodor.taf.protocol.algo;

import java.io.Serializable;

public final class MetaInfoModifyMode implements Serializable {

    public static final int _MM_UNKNOWN = 0;
    public static final int _MM_UPDATE = 1;
    public static final int _MM_DELETE = 2;
    public static final int _MM_INSERT = 3;
    public static final int _MM_RELOAD = 4;
    public static final int _MM_NOTIFY = 5;
}
