/*
 * Re-exports layout resource ids from R.layout. refreshLayoutHeader is a camel-case alias of
 * refresh_layout_header, and the others keep their R names.
 */
package resources;

import com.znz.goldfinger.R;

public final class LayoutRes {
    public static final int a = R.layout.a;
    public static final int fragment_long_tou_history_bottom = R.layout.fragment_long_tou_history_bottom;
    public static final int list_item_ltmx_gczt_footer = R.layout.list_item_ltmx_gczt_footer;
    public static final int refreshLayoutHeader = R.layout.refresh_layout_header;
    public static final int up_activity_faucet_modle = R.layout.up_activity_faucet_modle;
}
