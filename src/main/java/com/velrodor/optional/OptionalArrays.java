/*
 * Re-exports two title array resource ids from the app's R class.
 */
package com.velrodor.optional;

import com.znz.goldfinger.R;

public final class OptionalArrays {
    public static final int optional_titles = R.array.optional_titles;
    public static final int optional_titles_lhjg = R.array.optional_titles_lhjg;
}
