/*
 * Re-exports string resource ids from the generated R class. A, B, C and s keep their R names,
 * while w, x, y and z point at string resources with longer names.
 */
package res;

import com.znz.goldfinger.R;

public final class AlarmStringIds {
    public static final int A = R.string.A;
    public static final int B = R.string.B;
    public static final int C = R.string.C;
    public static final int s = R.string.s;
    public static final int w = R.string.alarm_expand;
    public static final int x = R.string.alarm_expire_week;
    public static final int y = R.string.alarm_expire_week_tip;
    public static final int z = R.string.alarm_expire_once;
}
