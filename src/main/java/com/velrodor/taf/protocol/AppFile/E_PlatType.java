/*
 * Four int constants, 1 through 4, grouped in a class that holds no state.
 */
package com.velrodor.taf.protocol.AppFile;

import java.io.Serializable;

public final class E_PlatType implements Serializable {
    public static final int _E_PT_IOS = 3;
    public static final int _E_PT_PC = 1;
    public static final int _E_PT_WEB = 4;
    public static final int _E_PT_ADR = 2;
}
