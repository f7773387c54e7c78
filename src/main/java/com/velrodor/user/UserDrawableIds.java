package com.velrodor.user;

import com.znz.goldfinger.R;

public final class UserDrawableIds {
    public static final int customerPhoneIcon = R.drawable.customer_phone_icon;
    public static final int default_icon = R.drawable.default_icon;
    public static final int defaultAvatar = R.drawable.default_avatar;
    public static final int defaultServiceIconId = R.drawable.default_service_icon_id;
    public static final int feedbackIcon = R.drawable.feedback_icon;
    public static final int iconPlaceholderId = R.drawable.icon_placeholder_id;
    public static final int myFollowIcon = R.drawable.my_follow_icon;
    public static final int myFootprintIcon = R.drawable.my_footprint_icon;
    public static final int myOrderIcon = R.drawable.my_order_icon;
    public static final int serviceIconAltId = R.drawable.service_icon_alt_id;
    public static final int serviceIconOneId = R.drawable.service_icon_one_id;
    public static final int serviceIconTwoId = R.drawable.service_icon_two_id;
}
