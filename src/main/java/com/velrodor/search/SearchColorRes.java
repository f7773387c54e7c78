/*
 * Holds fixed integer color resource ids that the search screens pass to getColor.
 */
package com.velrodor.search;

public final class SearchColorRes {
    public static final int colorSearchText = 2131099949;

    public static final int colorSearchDivider = 2131099957;

    public static final int colorSearchHint = 2131099967;
}
