/*
 * Re-exports dialog, bottom-sheet, keyboard popup and popup animation style ids from the generated
 * R class, so code in this package can apply them without importing R itself.
 */
package com.velrodor.common;

import com.znz.goldfinger.R;

public final class CommonStyles {
    public static final int ALERT = R.style.ALERT;
    public static final int alert_dialog_theme = R.style.alert_dialog_theme;
    public static final int bottomDialog = R.style.bottomDialog;
    public static final int bottomSheetDialog = R.style.bottomSheetDialog;
    public static final int bottomSheetTheme = R.style.bottomSheetTheme;
    public static final int dialogTheme = R.style.dialogTheme;
    public static final int keyboard_popup_animation = R.style.keyboard_popup_animation;
    public static final int popupAnimation = R.style.popupAnimation;
}
