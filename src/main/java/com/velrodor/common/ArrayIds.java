/*
 * Re-exports six array resource ids from the app's generated R class, so common code can refer to
 * them through this class.
 */
package com.velrodor.common;

import com.znz.goldfinger.R;

public final class ArrayIds {
    public static final int j = R.array.j;
    public static final int k = R.array.k;
    public static final int l = R.array.l;
    public static final int m = R.array.m;
    public static final int n = R.array.n;
    public static final int o = R.array.o;
}
