package com.velrodor.user;

import com.znz.goldfinger.R;

public final class UserDimenIds {
    public static final int dividerHeightId = R.dimen.dividerHeightId;
    public static final int dividerMarginLeftId = R.dimen.dividerMarginLeftId;
    public static final int dividerSpaceHeightId = R.dimen.dividerSpaceHeightId;
    public static final int foot_print_grid_space = R.dimen.foot_print_grid_space;
    public static final int titleBarHeight = R.dimen.titleBarHeight;
}
