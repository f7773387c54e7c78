/*
 * Declares three int codes, 0 to 2, with _ETFC_CHOOSE at 0.
 */
package com.velrodor.taf.protocol.News;

import java.io.Serializable;

public final class E_Tag_From_Channel implements Serializable {
    public static final int _ETFC_CHOOSE = 0;
    public static final int _ETFC_NEWS_HOT = 1;
    public static final int _ETFC_READ_REPORT = 2;
}
