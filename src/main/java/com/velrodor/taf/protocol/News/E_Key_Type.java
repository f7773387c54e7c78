/*
 * Declares fourteen int codes covering 0 to 13 with no gaps or repeats. Each is a compile-time
 * constant that is copied into the code reading it.
 */
package com.velrodor.taf.protocol.News;

import java.io.Serializable;

public final class E_Key_Type implements Serializable {
    public static final int _EKT_AUTHOR = 5;
    public static final int _EKT_CONTENT = 4;
    public static final int _EKT_CONTENT_IMG = 8;
    public static final int _EKT_HEAT_STATUS = 9;
    public static final int _EKT_LIST_IMG = 10;
    public static final int _EKT_NEWS_ATTACH = 12;
    public static final int _EKT_NEWS_TOURL = 13;
    public static final int _EKT_RELATE_STOCK = 6;
    public static final int _EKT_SOURCE = 1;
    public static final int _EKT_SUMMARY = 3;
    public static final int _EKT_TAG = 11;
    public static final int _EKT_TAGS = 7;
    public static final int _EKT_TIMESPAN = 2;
    /**
     * _EKT_TITLE is 0, which equals any int field left at its default.
     */
    public static final int _EKT_TITLE = 0;
}
