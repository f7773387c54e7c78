/*
 * Declares seven int codes from 0 to 7, with 1 unused and no value repeated. _EMT_PICTURE takes 0.
 */
package com.velrodor.taf.protocol.News;

import java.io.Serializable;

public final class E_Multimedia_Type implements Serializable {
    public static final int _EMT_AD = 4;
    public static final int _EMT_AUDIO = 5;
    public static final int _EMT_FILE = 2;
    public static final int _EMT_PDF = 6;
    public static final int _EMT_PICTURE = 0;
    public static final int _EMT_TG = 7;
    public static final int _EMT_VIDE = 3;
}
