/*
 * Declares twenty int codes as compile-time constants. Nineteen fill 0 to 18 without gaps or
 * repeats, and _ETT_RESEARCH_DCTYPE stands apart at 30, leaving 19 to 29 unused.
 */
package com.velrodor.taf.protocol.News;

import java.io.Serializable;

public final class E_Tage_Type implements Serializable {
    public static final int _ETT_CMS_COLID = 16;
    public static final int _ETT_COLUM = 4;
    public static final int _ETT_CUSTOM_WORD = 17;
    public static final int _ETT_DDUNOTTYPE = 10;
    public static final int _ETT_DDU_TEACHER = 12;
    public static final int _ETT_DP_TYPE = 18;
    public static final int _ETT_HAS_DP = 14;
    public static final int _ETT_HK_IMPNEWS = 9;
    public static final int _ETT_HK_NOTICE_TYPE = 7;
    public static final int _ETT_HK_RESEARCH = 8;
    public static final int _ETT_MEDIACOLTYPE = 11;
    public static final int _ETT_MEDIACOL_BIGTYPE = 13;
    /**
     * _ETT_NEWS holds 0. Lines run in name order, so _ETT_RESEARCH (2), _ETT_RESEARCH_CHANGE (3)
     * and _ETT_RESEARCH_DCTYPE (30) sit together despite their far-apart values.
     */
    public static final int _ETT_NEWS = 0;
    public static final int _ETT_NOTICE = 1;
    public static final int _ETT_NOTICE_TYPE = 6;
    public static final int _ETT_PRODUCT = 5;
    public static final int _ETT_RESEARCH = 2;
    public static final int _ETT_RESEARCH_CHANGE = 3;
    public static final int _ETT_RESEARCH_DCTYPE = 30;
    public static final int _ETT_YQ_IMPACT = 15;
}
