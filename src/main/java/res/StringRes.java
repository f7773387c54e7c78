/*
 * Re-exports the three string ids for the pull, refreshing and release texts from R.string.
 */
package res;

import com.znz.goldfinger.R;

public final class StringRes {
    public static final int pullText = R.string.pullText;
    public static final int refreshingText = R.string.refreshingText;
    public static final int releaseText = R.string.releaseText;
}
