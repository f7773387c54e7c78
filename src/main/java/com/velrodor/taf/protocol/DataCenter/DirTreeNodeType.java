/*
 * Integer codes 0 to 4 for tree node types, 0 being unknown; the class holds only static
 * constants.
 */
package com.velrodor.taf.protocol.DataCenter;

import java.io.Serializable;

public final class DirTreeNodeType
    implements Serializable
{
    public static final int _DTT_DIR = 2;
    public static final int _DTT_NURMAL = 1;
    public static final int _DTT_PROPS = 4;
    public static final int _DTT_SUPER = 3;
    public static final int _DTT_UNKNOWN = 0;
}
