/*
 * Four int codes from 1 to 4, one for each extend class type; no code is defined for 0.
 */
package com.velrodor.taf.protocol.CRM;

import java.io.Serializable;

public final class E_Extend_Class_Type implements Serializable {
    public static final int _EECT_AREA = 4;
    public static final int _EECT_EDUCATION = 3;
    public static final int _EECT_INDUSTRY = 1;
    public static final int _EECT_JOB_TITLE = 2;
}
