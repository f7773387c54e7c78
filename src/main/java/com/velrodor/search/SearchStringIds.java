/*
 * Re-exports the string resource ids that the search and watchlist flows show as messages, tab
 * titles and status text. Each field equals its R.string counterpart, so getString on either
 * returns the same text; a new message needs a line here before search code can reach it through
 * this class.
 */
package com.velrodor.search;

import com.znz.goldfinger.R;

public final class SearchStringIds {
    public static final int addOptionalResult = R.string.addOptionalResult;
    public static final int duplicateError = R.string.duplicateError;
    public static final int limitReached = R.string.limitReached;
    public static final int networkUnavailable = R.string.networkUnavailable;
    public static final int noResult = R.string.noResult;
    public static final int notAllowed = R.string.notAllowed;
    public static final int opFailed = R.string.opFailed;
    public static final int optionalUpperLimit = R.string.optionalUpperLimit;
    public static final int removeOptionalError = R.string.removeOptionalError;
    public static final int removeOptionalFailed = R.string.removeOptionalFailed;
    public static final int removeOptionalSuccess = R.string.removeOptionalSuccess;
    public static final int specialSuffix = R.string.specialSuffix;
    public static final int stockTabTitle = R.string.stockTabTitle;
    public static final int suspendStatus = R.string.suspendStatus;
    public static final int unknownError = R.string.unknownError;
    public static final int userAddUpperLimit = R.string.userAddUpperLimit;
}
