/*
 * Classifies the device by a lower-cased join of Build.MANUFACTURER and Build.BRAND; Redmi devices
 * count as XIAO_MI.
 */
package com.velrodor.common.util;

import android.os.Build;

import java.util.Locale;

/**
 * Tells the device maker, for the vendor-specific status-bar flags.
 */
public final class FitUtils {

    public enum Brand {
        XIAO_MI, MEI_ZU, OTHER
    }

    private FitUtils() {
    }

    public static Brand getBrand() {
        // Locale.ROOT keeps the lower-casing independent of the device language.
        String maker = (Build.MANUFACTURER + " " + Build.BRAND).toLowerCase(Locale.ROOT);
        if (maker.contains("xiaomi") || maker.contains("redmi")) {
            return Brand.XIAO_MI;
        }
        if (maker.contains("meizu")) {
            return Brand.MEI_ZU;
        }
        return Brand.OTHER;
    }
}
