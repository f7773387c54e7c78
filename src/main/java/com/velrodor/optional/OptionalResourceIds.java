/*
 * Re-exports the popup menu animation style id from the app's R class.
 */
package com.velrodor.optional;

import com.znz.goldfinger.R;

public final class OptionalResourceIds {
    public static final int popup_menu_animation = R.style.popup_menu_animation;
}
