/*
 * Names four int codes, 0 through 3, as public constants, with 0 as the null entry; the class has
 * no state or methods.
 */
package com.velrodor.taf.protocol.DataCenter;

import java.io.Serializable;

public final class Op_Info implements Serializable {

    public static final int _E_Op_Info_Null = 0;

    public static final int _E_Op_Low_Freq = 1;

    public static final int _E_Op_InterMedia_Freq = 2;

    public static final int _E_Op_High_Frequet = 3;
}
