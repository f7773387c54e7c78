/*
 * Declares one int code, _EOT_MIX, equal to 0.
 */
package com.velrodor.taf.protocol.News;

import java.io.Serializable;

public final class E_Order_Type implements Serializable {
    public static final int _EOT_MIX = 0;
}
