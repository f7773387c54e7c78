/*
 * Re-exports two drawable resource ids from R.drawable under their one-letter names.
 */
package res;

import com.znz.goldfinger.R;

public final class DrawableIds {
    public static final int a = R.drawable.a;
    public static final int b = R.drawable.b;
}
