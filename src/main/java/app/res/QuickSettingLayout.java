/*
 * Re-exposes five layout ids of the app's R class as constants.
 */
package app.res;

import com.znz.goldfinger.R;

public final class QuickSettingLayout {
    public static final int app_qs_message_hongbao_list_item = R.layout.app_qs_message_hongbao_list_item;
    public static final int app_qs_message_list_item = R.layout.app_qs_message_list_item;
    public static final int app_qs_message_switches_item = R.layout.app_qs_message_switches_item;
    public static final int app_qs_message_type_list_item = R.layout.app_qs_message_type_list_item;
    /**
     * Named guideDialog while the resource is guide_dialog; the other constants keep the
     * resource's own name.
     */
    public static final int guideDialog = R.layout.guide_dialog;
}
