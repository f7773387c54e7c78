/*
 * Int status codes in which only _ECS_OK is positive, at 1; the other six run from -1 to -6.
 */
package com.velrodor.taf.protocol.CRM;

import java.io.Serializable;

public final class E_Certification_Status implements Serializable {
    public static final int _ECS_AUTHING = -5;
    public static final int _ECS_EXPIRED = -3;
    public static final int _ECS_IN_PROGRESS = -2;
    public static final int _ECS_NEVER_HAD = -1;
    public static final int _ECS_OK = 1;
    public static final int _ECS_REJECTED = -6;
    public static final int _ECS_WILL_EXPIRED = -4;
}
