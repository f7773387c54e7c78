/*
 * Re-exports two dimension resource ids from R.dimen under their one-letter names.
 */
package res;

import com.znz.goldfinger.R;

public final class DimenResIds {
    public static final int c = R.dimen.c;
    public static final int d = R.dimen.d;
}
