/*
 * Re-exposes view ids of the app's R class as int constants with matching names. The class holds
 * only static fields and is used without creating instances.
 */
package app.res;

import com.znz.goldfinger.R;

public final class QuickSettingIds {
    /**
     * The app_message_switches_item group; each constant equals the R id of the same name.
     */
    public static final int app_message_switches_item_click_v = R.id.app_message_switches_item_click_v;
    public static final int app_message_switches_item_divide_v = R.id.app_message_switches_item_divide_v;
    public static final int app_message_switches_item_sw = R.id.app_message_switches_item_sw;
    public static final int app_message_switches_item_tv = R.id.app_message_switches_item_tv;
    public static final int app_message_switches_item_tv2 = R.id.app_message_switches_item_tv2;
    /**
     * The app_qs_item_message_list_item group, together with the two list-level ids that follow
     * it.
     */
    public static final int app_qs_item_message_list_item_container = R.id.app_qs_item_message_list_item_container;
    public static final int app_qs_item_message_list_item_content = R.id.app_qs_item_message_list_item_content;
    public static final int app_qs_item_message_list_item_desc = R.id.app_qs_item_message_list_item_desc;
    public static final int app_qs_item_message_list_item_iv_icon = R.id.app_qs_item_message_list_item_iv_icon;
    public static final int app_qs_item_message_list_item_iv_unread = R.id.app_qs_item_message_list_item_iv_unread;
    public static final int app_qs_item_message_list_item_more = R.id.app_qs_item_message_list_item_more;
    public static final int app_qs_item_message_list_item_tag = R.id.app_qs_item_message_list_item_tag;
    public static final int app_qs_item_message_list_item_time = R.id.app_qs_item_message_list_item_time;
    public static final int app_qs_item_message_list_item_title = R.id.app_qs_item_message_list_item_title;
    public static final int app_qs_item_message_list_item_unread_number = R.id.app_qs_item_message_list_item_unread_number;
    public static final int app_qs_item_message_list_iv_icon = R.id.app_qs_item_message_list_iv_icon;
    public static final int app_qs_item_message_list_v_line = R.id.app_qs_item_message_list_v_line;
    /**
     * The app_qs_item_message_type_item group.
     */
    public static final int app_qs_item_message_type_item_time = R.id.app_qs_item_message_type_item_time;
    public static final int app_qs_item_message_type_item_title = R.id.app_qs_item_message_type_item_title;
    /**
     * Unprefixed ids. Android gives every use of one id name the same value, so these match any
     * layout that declares these names.
     */
    public static final int cancelButton = R.id.cancelButton;
    public static final int closeButton = R.id.closeButton;
    public static final int content = R.id.content;
    public static final int openButton = R.id.openButton;
    public static final int outside = R.id.outside;
}
