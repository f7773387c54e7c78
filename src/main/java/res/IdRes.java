/*
 * Re-exports three view ids from R.id under the same names.
 */
package res;

import com.znz.goldfinger.R;

public final class IdRes {
    public static final int circleRefreshView = R.id.circleRefreshView;
    public static final int lottieView = R.id.lottieView;
    public static final int titleView = R.id.titleView;
}
