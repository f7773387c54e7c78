/*
 * Re-exports the selected and unselected icon drawable ids from the generated R class.
 */
package com.velrodor.common;

import com.znz.goldfinger.R;

public final class CommonDrawables {
    public static final int selectedIcon = R.drawable.selected_icon;
    public static final int unselectedIcon = R.drawable.unselected_icon;
}
