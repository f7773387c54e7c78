/*
 * Integer date-range codes: 0 for none, then 1 to 4 from last week up to last year; the class
 * holds only constants.
 */
package com.velrodor.taf.protocol.DataCenter;

import java.io.Serializable;

public final class Date_Range_Par
    implements Serializable
{
    public static final int _E_Date_Range_Null = 0;
    public static final int _E_Last3Months = 3;
    public static final int _E_LastMonth = 2;
    public static final int _E_LastWeek = 1;
    public static final int _E_LastYear = 4;
}
