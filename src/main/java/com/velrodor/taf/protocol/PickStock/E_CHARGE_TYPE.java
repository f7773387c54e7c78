/*
 * Charge codes for an indicator; 0, free, is also ConditionItem.eCharge's default value.
 */
package com.velrodor.taf.protocol.PickStock;

import java.io.Serializable;

public final class E_CHARGE_TYPE implements Serializable {

    /**
     *  免费
     */
    public static final int _CHARGE_FREE = 0;

    /**
     *  收麦粒模
     */
    public static final int _CHARGE_SMTM = 1;
}
