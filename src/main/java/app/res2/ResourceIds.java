/*
 * Holds four int resource ids: two fixed values and two dimension ids from the generated R class.
 */
package app.res2;

import com.znz.goldfinger.R;

public final class ResourceIds {
    public static final int idFirst = 0x7f0300f0;
    public static final int idSecond = 0x7f0300f1;
    public static final int third_magin = R.dimen.third_magin;
    public static final int thirdResId = R.dimen.thirdResId;
}
