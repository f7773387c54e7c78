/*
 * Re-exports layout resource ids from the app's generated R class as constants under the same
 * one-letter names.
 */
package res;

import com.znz.goldfinger.R;

public final class AlarmLayoutIds {
    public static final int g = R.layout.g;
    public static final int i = R.layout.i;
    public static final int j = R.layout.j;
    public static final int k = R.layout.k;
    public static final int l = R.layout.l;
    public static final int o = R.layout.o;
    public static final int p = R.layout.p;
}
