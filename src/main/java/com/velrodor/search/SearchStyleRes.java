/*
 * Holds one fixed integer style resource id for the search screens.
 */
package com.velrodor.search;

public final class SearchStyleRes {

    public static final int styleSearch = 2131821081;
}
