/*
 * Re-exports the search screens' dimension resource ids from the app's R class as constants of
 * this package, so search code can refer to them without importing that R class directly.
 */
package com.velrodor.search;

import com.znz.goldfinger.R;

public final class SearchDimen {
    public static final int dividerHeight = R.dimen.dividerHeight;
    public static final int gridSpacing = R.dimen.gridSpacing;
    public static final int nameTextSizeLong = R.dimen.nameTextSizeLong;
    public static final int nameTextSizeMiddle = R.dimen.nameTextSizeMiddle;
    public static final int nameTextSizeShort = R.dimen.nameTextSizeShort;
    public static final int nameWidthLong = R.dimen.nameWidthLong;
    public static final int nameWidthShort = R.dimen.nameWidthShort;
}
