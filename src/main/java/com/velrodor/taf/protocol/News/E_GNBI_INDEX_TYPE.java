/*
 * Declares two int codes, 1 and 2, so neither uses 0.
 */
package com.velrodor.taf.protocol.News;

import java.io.Serializable;

public final class E_GNBI_INDEX_TYPE implements Serializable {
    public static final int _EIT_LIST_ID = 2;
    public static final int _EIT_STOCK = 1;
}
