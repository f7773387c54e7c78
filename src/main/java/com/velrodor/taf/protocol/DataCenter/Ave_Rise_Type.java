/*
 * Defines four int codes, 0 to 3, as named constants; the class holds no state and no methods.
 */
package com.velrodor.taf.protocol.DataCenter;

import java.io.Serializable;

public final class Ave_Rise_Type implements Serializable {
    public static final int _E_Ave_Rise_Type_Null = 0;
    public static final int _E_Ave_Rise_General = 2;
    public static final int _E_Ave_Rise_High = 3;

    /**
     * Low is 1 although it is declared last, so the numeric order is Null, Low, General, High.
     */
    public static final int _E_Ave_Rise_Low = 1;

}
