/*
 * Collects the drawable resource ids used by the search screens, some given as fixed integer
 * literals and some read from the imported R class.
 */
package com.velrodor.search;

import com.znz.goldfinger.R;

public final class SearchDrawableRes {

    public static final int drawableSearchA = 2131231341;

    public static final int drawableSearchB = 2131231348;

    public static final int drawableSearchC = 2131231355;

    public static final int drawableSearchD = 2131231396;
    /**
     * These four take their values from the imported R class when compiled, not from literals.
     */
    public static final int collapsedArrow = R.drawable.collapsed_arrow;
    public static final int expandedArrow = R.drawable.expanded_arrow;
    public static final int functionIconPlaceholder = R.drawable.function_icon_placeholder;
    public static final int functionListIconPlaceholder = R.drawable.function_list_icon_placeholder;
}
