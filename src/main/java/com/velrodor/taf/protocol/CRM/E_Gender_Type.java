/*
 * Int gender codes: default is 0, women is 1 and man is 2.
 */
package com.velrodor.taf.protocol.CRM;

import java.io.Serializable;

public final class E_Gender_Type implements Serializable {
    public static final int _EGT_DEFAULT = 0;
    public static final int _EGT_MAN = 2;
    public static final int _EGT_WOMEN = 1;
}
