/*
 * Groups named int codes for factor access control; the class has no instance fields.
 */
package com.velrodor.taf.protocol.algo;

import java.io.Serializable;

public final class FactorAccessControl implements Serializable {

    public static final int _FAC_NONE = 0;

    public static final int _FAC_SDK_DISABLED = 1;

    public static final int _FAC_API_DISABLED = 2;

    public static final int _FAC_WHITELIST_ENABLED = 16;

}
