/*
 * Answers screen questions and caches the results in static volatile fields. It reports whether
 * the display's long side is at least 1.97 times its short side, gives the real display height per
 * orientation, and converts sp to pixels. isTablet computes its answer once per process from the
 * default display's real size. getScreenHeight uses that answer to choose between the real height
 * and ScreenUtils' height. Without a context, orientation and the window service come from the
 * UPApplication2 instance.
 */
package com.velrodor.common.util;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velrodor.common.UPApplication2;

import app.util3.ScreenUtils;

public class DisplayUtils {
    /**
     * Set before the first computation, so every later isTablet call returns the stored tablet
     * value.
     */
    private static volatile boolean tabletChecked;

    private static volatile boolean tablet;

    @NonNull
    private static volatile Point[] cachedDisplaySizes = new Point[2];

    public static int getScreenHeight(@Nullable Context context) {
        return isTablet() ? getRealDisplayHeight(context) : ScreenUtils.getScreenHeight(context);
    }

    public static int getRealDisplayHeight(@Nullable Context context) {
        int orientation = context != null ? context.getResources().getConfiguration().orientation : UPApplication2.getInstance().getResources().getConfiguration().orientation;
        int orientationIdx = orientation == Configuration.ORIENTATION_PORTRAIT ? 0 : 1;
        if (cachedDisplaySizes[orientationIdx] == null) {
            WindowManager wm = (WindowManager) (context != null ? context.getSystemService(Context.WINDOW_SERVICE) : UPApplication2.getInstance().getSystemService(Context.WINDOW_SERVICE));
            if (wm == null) {
                // This fallback is not cached, so the next call tries the window service again.
                return ScreenUtils.getScreenHeight(context);
            }

            Display display = wm.getDefaultDisplay();
            Point screenSize = new Point();
            // getRealSize reports the full display, without subtracting system bars.
            display.getRealSize(screenSize);
            cachedDisplaySizes[orientationIdx] = screenSize;
        }
        return cachedDisplaySizes[orientationIdx].y;
    }

    public static boolean isTablet() {
        if (tabletChecked) {
            return tablet;
        }

        tabletChecked = true;
        tablet = false;
        WindowManager wm = (WindowManager) UPApplication2.getInstance().getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            Display display = wm.getDefaultDisplay();
            Point size = new Point();
            display.getRealSize(size);
            int width = size.x;
            int height = size.y;

            // Long side at least 1.97 times the short side
            float min = (float) Math.min(width, height);
            float max = (float) Math.max(width, height);
            float ratio = max / min;
            // E.g. a 1080x2160 display has ratio 2.0 and counts as tablet, while 1080x1920 has
            // about 1.78 and does not.
            if (ratio >= 1.97F) {
                tablet = true;
            }
        }
        return tablet;
    }

    public static int spToPx(Context context, float sp) {
        float scale = context.getResources().getDisplayMetrics().scaledDensity;
        // Adding 0.5 before truncation rounds positive results to the nearest pixel, e.g. 14 sp at
        // scale 2.75 gives 38.5 + 0.5, which is 39.
        return (int) (sp * scale + 0.5F);
    }
}
