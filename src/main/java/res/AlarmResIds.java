/*
 * Re-exports view id resources from the app's generated R class as int constants, each named
 * exactly like its R.id entry.
 */
package res;

import com.znz.goldfinger.R;

/**
 * Every field is a plain copy of an R.id value, so adding a view id means adding a matching line
 * here.
 */
public final class AlarmResIds {
    public static final int b = R.id.b;
    public static final int c = R.id.c;
    public static final int e = R.id.e;
    public static final int f = R.id.f;
    public static final int g = R.id.g;
    public static final int h = R.id.h;
    public static final int h0 = R.id.h0;
    public static final int i = R.id.i;
    public static final int i0 = R.id.i0;
    public static final int j = R.id.j;
    public static final int j0 = R.id.j0;
    public static final int k0 = R.id.k0;
    public static final int l0 = R.id.l0;
    public static final int m0 = R.id.m0;
    public static final int q = R.id.q;
    public static final int r = R.id.r;
    public static final int s = R.id.s;
    public static final int t = R.id.t;
    public static final int u = R.id.u;
    public static final int v = R.id.v;
    public static final int x = R.id.x;
}
