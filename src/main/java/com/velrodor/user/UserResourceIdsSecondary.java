/*
 * Holds two literal int ids and one id copied from R.style as constants.
 */
package com.velrodor.user;

import com.znz.goldfinger.R;

/**
 * 全局变量资源id-次
 */
public final class UserResourceIdsSecondary {
    public static final int resourceIdLowerA = 2131821072;
    public static final int resourceIdLowerB = 2131821077;
    public static final int alertDialogTheme = R.style.alertDialogTheme;
}
