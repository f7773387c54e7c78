package com.velrodor.user;

import com.znz.goldfinger.R;

public final class UserLayoutIds {
    public static final int alertDialog = R.layout.user_alert_dialog;
    public static final int changeBindLayout = R.layout.change_bind_layout;
    public static final int customerPhoneDialog = R.layout.customer_phone_dialog;
    public static final int editNameDialog = R.layout.edit_name_dialog;
    public static final int iconPageLayoutId = R.layout.icon_page_layout_id;
    public static final int loginWarnDialog = R.layout.login_warn_dialog;
    public static final int mine_foot_print_child_item = R.layout.mine_foot_print_child_item;
    public static final int mine_foot_print_item = R.layout.mine_foot_print_item;
    public static final int mine_helper_page = R.layout.mine_helper_page;
    public static final int mine_more_function_item = R.layout.mine_more_function_item;
    public static final int mine_my_account_item = R.layout.mine_my_account_item;
    public static final int mine_service_item = R.layout.mine_service_item;
    public static final int mineMainFragment = R.layout.mine_main_fragment;
    public static final int myServiceLayoutId = R.layout.my_service_layout_id;
    public static final int selectPhotoDialog = R.layout.select_photo_dialog;
    public static final int specialServiceLayoutId = R.layout.special_service_layout_id;
    public static final int user_activity_change_password_layout = R.layout.user_activity_change_password_layout;
    public static final int user_activity_find_password_layout = R.layout.user_activity_find_password_layout;
    public static final int user_activity_foot_print_layout = R.layout.user_activity_foot_print_layout;
    public static final int userSmsCodeLayoutId = R.layout.user_sms_code_layout_id;
}
