/*
 * Four int fund id type codes from 0 to 3, with normal at 0.
 */
package com.velrodor.taf.protocol.CRM;

import java.io.Serializable;

public final class E_Fund_Id_Type implements Serializable {
    public static final int _EFIT_CREDIT = 2;
    public static final int _EFIT_MARGIN = 1;
    public static final int _EFIT_NORMAL = 0;
    public static final int _EFIT_OPTION = 3;
}
