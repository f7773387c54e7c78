/*
 * Re-exports two view ids from R.id. tab_scroll_view and tabScrollView are distinct ids.
 */
package res;

import com.znz.goldfinger.R;

public final class Ids {
    public static final int tab_scroll_view = R.id.tab_scroll_view;
    public static final int tabScrollView = R.id.tabScrollView;
}
