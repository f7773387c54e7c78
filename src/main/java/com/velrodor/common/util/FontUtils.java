/*
 * Returns the platform default typeface and ignores the context argument.
 */
package com.velrodor.common.util;

import android.content.Context;
import android.graphics.Typeface;

/**
 * 字体工具类<br/>
 */
public final class FontUtils {

    public static Typeface getDefaultTypeface(Context context) {
        return Typeface.DEFAULT;
    }
}
