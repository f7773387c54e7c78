/*
 * Holds style resource identifiers as integer constants.
 */
package app.res;

import com.znz.goldfinger.R;

public final class StyleRes {
    public static final int styleId = 2131821077;
    public static final int a = R.style.a;
}
