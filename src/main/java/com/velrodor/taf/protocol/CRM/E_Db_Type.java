/*
 * Two int database type codes, 1 and 2; no code is defined for 0.
 */
package com.velrodor.taf.protocol.CRM;

import java.io.Serializable;

public final class E_Db_Type implements Serializable {
    public static final int _EDT_ORACLE = 1;
    public static final int _EDT_SQLSERVER = 2;
}
