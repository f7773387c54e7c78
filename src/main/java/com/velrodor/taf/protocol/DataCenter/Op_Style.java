/*
 * Names six int codes, 0 through 5, as public constants, with 0 as the null entry; the class has
 * no state or methods.
 */
package com.velrodor.taf.protocol.DataCenter;

import java.io.Serializable;

public final class Op_Style implements Serializable {

    public static final int _E_Op_Style_Null = 0;

    public static final int _E_Op_Yry = 1;

    public static final int _E_Op_Adb = 2;

    public static final int _E_Op_Dwqs = 3;

    public static final int _E_Op_Gwjl = 4;

    public static final int _E_Op_Bdcz = 5;
}
