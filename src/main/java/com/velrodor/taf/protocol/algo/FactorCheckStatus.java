/*
 * Names two int codes for a factor's check state: not checked (0) and checked (1).
 */
package com.velrodor.taf.protocol.algo;

import java.io.Serializable;

public final class FactorCheckStatus implements Serializable {

    public static final int _FCS_NOTCHECKED = 0;

    public static final int _FCS_CHECKED = 1;

}
