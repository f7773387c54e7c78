/*
 * Lists six int codes from 0 to 5, _E_Star_Type_Null being 0 and _E_Star_One to _E_Star_Five being
 * 1 to 5; it holds no state.
 */
package com.velrodor.taf.protocol.DataCenter;

import java.io.Serializable;

public final class Star_Type implements Serializable {
    public static final int _E_Star_Type_Null = 0;
    public static final int _E_Star_One = 1;
    public static final int _E_Star_Two = 2;
    public static final int _E_Star_Three = 3;
    public static final int _E_Star_Four = 4;
    public static final int _E_Star_Five = 5;

    public Star_Type() {
    }
}
