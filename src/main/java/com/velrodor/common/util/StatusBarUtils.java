package com.velrodor.common.util;

import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorRes;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * StatusBar Utilities.
 */
public class StatusBarUtils {

    /**
     * Set window status bar color.
     *
     * @param window <code>Window</code>
     * @param color  Color resource id
     */
    public static void setStatusBarColor(Window window, @ColorRes int color) {
        if (window == null) {
            return;
        }
        // A null window is ignored. The color is resolved from a resource id, not an ARGB value.
        window.setStatusBarColor(AppContextHolder.getColor(window.getContext(), color));
    }

    /**
     * Set window status bar dark content icon.
     *
     * @param window <code>Window</code>
     */
    public static void setDarkStatusBar(Window window) {
        // Dark status-bar icons exist only from API 23 (M). Below that the call does nothing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        FitUtils.Brand brand = FitUtils.getBrand();
        // Xiaomi and Meizu devices use vendor flags set by reflection; every other brand uses the
        // standard light-status-bar flag.
        if (brand == FitUtils.Brand.XIAO_MI) {
            setMiuiDarkIcon(window, true);
        } else if (brand == FitUtils.Brand.MEI_ZU) {
            setMeizuDarkIcon(window, true);
        } else {
            setAndroidDarkIcon(window, true);
        }
    }

    /**
     * Set window status bar dark content icon with color.
     *
     * @param window <code>Window</code>
     */
    public static void setDarkStatusBarWithColor(Window window, @ColorRes int color) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        FitUtils.Brand brand = FitUtils.getBrand();
        boolean success = true;
        if (brand == FitUtils.Brand.XIAO_MI) {
            success = setMiuiDarkIcon(window, true);
        } else if (brand == FitUtils.Brand.MEI_ZU) {
            success = setMeizuDarkIcon(window, true);
        } else {
            // The standard path gives no result, so for other brands success stays true and the
            // color is always applied.
            setAndroidDarkIcon(window, true);
        }
        // The color is applied only after the icons turned dark, so light icons are not left on a
        // background picked for dark ones.
        if (success) {
            setStatusBarColor(window, color);
        }
    }

    /**
     * Set dark content icon on status bar for Meizu mobile.
     *
     * @param window Application window
     * @param dark   Whether show dark icon on status bar
     *
     * @return Whether set dark status bar icon successfully
     */
    private static boolean setMeizuDarkIcon(Window window, boolean dark) {
        boolean result = false;
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                // Meizu exposes private LayoutParams fields. If either field is missing, an
                // exception is thrown and the method returns false.
                Field darkFlag = WindowManager.LayoutParams.class
                        .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class
                        .getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (dark) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp,value);
                // setAttributes must be called, or the changed meizuFlags do not take effect.
                window.setAttributes(lp);
                result = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Set dark content icon on status bar.
     * for Xiao mi mobile.
     *
     * @param window Application window
     * @param dark  Whether show dark icon on status bar
     *
     * @return Whether set dark status bar icon successfully
     */
    private static boolean setMiuiDarkIcon(Window window, boolean dark) {
        boolean result = false;
        if (window != null) {
            Class clazz = window.getClass();
            try {
                Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                int darkModeFlag = field.getInt(layoutParams);
                Method setExtraFlagsMethod = clazz.getMethod("setExtraFlags", int.class, int.class);
                if (dark) {
                    // setExtraFlags(value, mask): the mask picks the dark-mode bit, and the value
                    // sets it or clears it.
                    setExtraFlagsMethod.invoke(window, darkModeFlag, darkModeFlag);
                } else {
                    setExtraFlagsMethod.invoke(window, 0, darkModeFlag);
                }
                result = true;
                // also apply the standard Android flag
                setAndroidDarkIcon(window, dark);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Set dark content icon on status bar
     * for api >= android 6.0.
     *
     * @param window <code>Window</code>
     * @param dark   Whether show dark content icon
     */
    private static void setAndroidDarkIcon(Window window, boolean dark) {
        int version = Build.VERSION.SDK_INT;
        if (version < Build.VERSION_CODES.M) {
            return;
        }
        View decoView = window.getDecorView();
        int vis = decoView.getSystemUiVisibility();
        if (dark) {//设置状态栏黑色字体
            // The flag is set or cleared only when its state differs. Because XOR is guarded by
            // the != 0 check, it always clears the bit and never sets it.
            if ((vis & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) == 0) {
                vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
        } else { //清除黑色字体
            if ((vis & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0) {
                vis ^= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
        }
        decoView.setSystemUiVisibility(vis);
    }
}
