/*
 * Defines three int codes, 0, 1 and 2, as constants; the class holds no instance state.
 */
package com.velrodor.taf.protocol.News;

import java.io.Serializable;

public final class NEWS_PAY_TYPE implements Serializable {
    public static final int _NPT_FREE = 0;
    public static final int _NPT_PAY = 1;
    public static final int _NPT_UNPAY = 2;
}
