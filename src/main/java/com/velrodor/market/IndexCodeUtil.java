/*
 * Copies style resource IDs from the generated R class into public int constants that callers can
 * reference here.
 */
package com.velrodor.market;

import com.znz.goldfinger.R;

/**
 * Final, so it cannot be subclassed, and it holds only static constants.
 */
public final class IndexCodeUtil {
    public static final int optionalMenuAnimation = R.style.optionalMenuAnimation;
    public static final int datePickerDialogTheme = R.style.datePickerDialogTheme;
    public static final int popupAnimation = R.style.popupAnimation;
    public static final int a = R.style.a;
}
