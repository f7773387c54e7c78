/*
 * Re-exports one style resource id from R.style under its one-letter name.
 */
package res;

import com.znz.goldfinger.R;

public final class StyleIds {
    public static final int a = R.style.a;
}
