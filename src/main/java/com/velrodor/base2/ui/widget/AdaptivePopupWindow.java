/*
 * A PopupWindow subclass that shows only when its anchor or parent view is attached to a window,
 * and drops any exception thrown while showing. A static check of the display's long-to-short side
 * ratio is computed once and then cached. On API 24 and later, showAsDropDown uses that check to
 * decide whether to add the status bar height when it stretches the popup to fill the space below
 * the anchor. showAtActivityWindow goes through the overridden showAtLocation, so the same
 * window-token check applies there too.
 */
package com.velrodor.base2.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class AdaptivePopupWindow extends PopupWindow {
    /**
     * Both flags are static, so the first isTablet result is kept for the whole process and the
     * context passed to later calls is ignored.
     */
    private static volatile boolean detectionDone = false;
    private static volatile boolean isLargeScreen = false;

    /**
     * Only the five-argument constructor sets this; when it is null, showAsDropDown adds no status
     * bar padding.
     */
    private Context context;

    /**
     * Returns true when the long side divided by the short side is at least 1.97. For example,
     * 1080x2160 gives 2.0 and returns true, while 1080x1920 gives about 1.78 and returns false.
     * detectionDone is set before the WindowManager lookup, so a null WindowManager also caches
     * false.
     */
    public static boolean isTablet(Context context) {
        if (detectionDone) {
            return isLargeScreen;
        }
        detectionDone = true;
        isLargeScreen = false;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            return false;
        }
        Display display = windowManager.getDefaultDisplay();
        Point point = new Point();
        display.getRealSize(point);
        float diagonalHeight = Math.max(point.x, point.y);
        float diagonalWidth = Math.min(point.x, point.y);
        if (diagonalHeight / diagonalWidth >= 1.97f) {
            isLargeScreen = true;
        }
        return isLargeScreen;
    }

    public AdaptivePopupWindow() {
        this(null, 0, 0);
    }

    public AdaptivePopupWindow(View contentView, int width, int height) {
        this(contentView, width, height, false);
    }

    public AdaptivePopupWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
    }

    public AdaptivePopupWindow(Context context, View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
        this.context = context;
    }

    public void showAtActivityWindow(Activity activity) {
        if (activity == null) {
            return;
        }

        Window window = activity.getWindow();
        if (window == null) {
            return;
        }
        // Places the popup at the top-left of the activity's decor view, with no gravity and zero
        // offsets.
        showAtLocation(window.getDecorView(), Gravity.NO_GRAVITY, 0, 0);
    }

    @Override
    public void showAsDropDown(View anchor, int xOff, int yOff, int gravity) {
        // An anchor with no window token is not attached to a window, so the call returns without
        // showing anything.
        if (anchor.getWindowToken() == null) {
            return;
        }

        // Wrap-content heights are left alone. Otherwise the height becomes the display height
        // minus the anchor's visible bottom, minus yOff, plus padding. For example, 2000 - 300 -
        // 10 + 0 = 1690.
        if (Build.VERSION.SDK_INT >= 24 && getHeight() != ViewGroup.LayoutParams.WRAP_CONTENT) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            int padding = 0;
            if (context != null) {
                if (AdaptivePopupWindow.isTablet(context)) {
                    int statusBarHeightId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
                    if (statusBarHeightId > 0) {
                        padding = context.getResources().getDimensionPixelSize(statusBarHeightId);
                    }
                }
            }
            setHeight(anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom - yOff + padding);
        }
        // Any exception from the platform show call is caught and discarded, so callers never see
        // it.
        try {
            super.showAsDropDown(anchor, xOff, yOff, gravity);
        } catch (Exception e) {
        }
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        if (parent.getWindowToken() == null) {
            return;
        }
        try {
            super.showAtLocation(parent, gravity, x, y);
        } catch (Exception e) {
        }
    }

}
