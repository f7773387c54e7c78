/*
 * Re-exports three array resource ids of the app's R class as constants.
 */
package com.velrodor.optional;

import com.znz.goldfinger.R;

public final class ArrayRes2 {
    public static final int c = R.array.c;
    public static final int d = R.array.d;
    public static final int e = R.array.e;
}
