/*
 * Groups unrelated static helpers for an Android app: text length and number checks, color text,
 * date display, keyboard and focus control, settings screens, screen state queries and bounded
 * list access. Every method is static and the class holds no state. Several methods reach the
 * application through UPApplication2 or format dates through TimeUtils. Methods that touch views
 * or windows take the Activity, Context or view from the caller, and most of them return without
 * effect when it is null.
 */
package com.velrodor.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.IBinder;
import android.os.Process;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.velrodor.common.DrawableRes2;
import com.velrodor.common.UPApplication2;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;
import java.util.Random;

import app.util3.AppUtils;
import app.hq.protocol.TimeUtils;

public final class AndroidUtils {

    /**
     * Gives half the GB2312 byte count, truncated. Decoding the encoded bytes as ISO-8859-1 maps
     * each byte to one char, so length() equals the byte count. E.g. two Chinese characters are 4
     * bytes and give 2, while "abc" is 3 bytes and gives 1. Null, empty text or an encoding
     * exception gives 0.
     */
    public static int getGbLength(String value) {
        try {
            if (value != null && value.length() != 0) {
                return (int) (new String(value.getBytes("GB2312"), StandardCharsets.ISO_8859_1).length() / 2.0D);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    /**
     * Formats the ARGB int as lowercase hex with a leading #, dropping the alpha pair when it is
     * ff, e.g. 0x80FF0000 gives "#80ff0000".
     */
    public static String colorToHex(int color) {
        // %08x prints the int's bits unsigned, so negative ARGB values still give eight digits.
        String result = String.format("%08x", color).toLowerCase();
        if (result.length() == 8 && result.startsWith("ff")) {
            // The text starts with ff, so replaceFirst removes that leading pair even when ff
            // appears again later.
            result = result.replaceFirst("ff", "");
        }

        // The value is padded to eight digits, so a four-digit result does not arise here; e.g.
        // 0xFFFF0012 becomes "ff0012".
        if (result.length() == 4) {
            result = "ff" + result;
        }

        return "#" + result;
    }

    public static int getColor(@ColorRes int colorId) {
        // Resolves the color through the UPApplication2 instance, so callers need no context of
        // their own.
        return ContextCompat.getColor(UPApplication2.getInstance(), colorId);
    }

    public static byte[] getResourceImageBytes(Context context) {
        // Decodes the DrawableRes2.defaultImage resource into a new bitmap each call.
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), DrawableRes2.defaultImage);
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
        // The bitmap is recycled only after compress has written every byte into the stream.
        bitmap.recycle();
        return outputStream.toByteArray();
    }

    public static String formatTime(long timeMillis) {
        return formatSmartTime(timeMillis, true);
    }

    /**
     * Picks a pattern by comparing with the current clock. A different year gives the full date.
     * The same day of the year with smartTime gives hour and minute. Any other time in the current
     * year gives month and day. formatTime always passes smartTime as true.
     */
    public static String formatSmartTime(long timeMillis, boolean smartTime) {
        Calendar nowCal = Calendar.getInstance();
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timeMillis);
        if (cal.get(Calendar.YEAR) != nowCal.get(Calendar.YEAR)) {
            return TimeUtils.formatDate(timeMillis);
        } else {
            return smartTime && cal.get(Calendar.DAY_OF_YEAR) == nowCal.get(Calendar.DAY_OF_YEAR) ? TimeUtils.formatHourMinute(timeMillis) : TimeUtils.formatMonthDay(timeMillis);
        }
    }


    public static void openNotificationSettings(Context context) {
        Intent localIntent = new Intent("android.settings.APP_NOTIFICATION_SETTINGS");
        // Both the older app_package/app_uid extras and the APP_PACKAGE extra are set, so the
        // notification settings screen finds the app across platform versions.
        localIntent.putExtra("app_package", context.getPackageName());
        localIntent.putExtra("app_uid", Process.myUid());
        localIntent.putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName());

        try {
            context.startActivity(localIntent);
        } catch (Exception e) {
            // Fall back to the app details screen
            try {
                localIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                localIntent.addCategory("android.intent.category.DEFAULT");
                localIntent.setData(Uri.parse("package:" + context.getPackageName()));
                context.startActivity(localIntent);
            } catch (Exception ignored) {
            }
        }

    }

    public static void logTrace(String errorStack) {
    }

    public static void logInfo(String errorStack) {
    }

    public static void logEvent(String eventName, String params) {
    }

    public static void logWarn(String errorStack) {
    }

    /**
     * Hides the soft keyboard for whichever view holds focus and then clears that focus.
     */
    public static void hideKeyboard(Activity activity) {
        if (activity != null) {
            View focusedView = activity.getCurrentFocus();
            if (focusedView != null) {
                IBinder token = focusedView.getWindowToken();
                if (token != null) {
                    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }

                // Focus is cleared even when the view has no window token or no input method
                // service was found.
                focusedView.clearFocus();
            }
        }
    }

    public static void hideSoftInputFor(Context context, EditText editText) {
        if (context != null) {
            if (editText != null) {
                // Focus is dropped before the keyboard is hidden, so the field does not stay
                // focused once the keyboard is gone.
                if (editText.hasFocus()) {
                    editText.clearFocus();
                }

                IBinder token = editText.getWindowToken();
                if (token != null) {
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }

            }
        }
    }

    public static boolean isBlank(String str) {
        // Only null, the empty string or exactly one space count as blank, so "  " or "\t" return
        // false.
        return str == null || str.length() == 0 || str.equals(" ");
    }

    public static boolean isLandscape(@Nullable Context context) {
        if (context == null) {
            return false;
        } else {
            Configuration cfg = context.getResources().getConfiguration();
            // Null context and every orientation other than landscape, including undefined, give
            // false.
            return cfg.orientation == Configuration.ORIENTATION_LANDSCAPE;
        }
    }

    /**
     * True when the context is an Activity whose window has the full-screen flag.
     */
    public static boolean isFullScreen(@Nullable Context context) {
        if (!(context instanceof Activity) || ((Activity) context).getWindow() == null) {
            return false;
        }
        int flags = ((Activity) context).getWindow().getAttributes().flags;
        return (flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
    }

    public static <T> boolean isNotEmpty(Collection<T> collection) {
        return collection != null && !collection.isEmpty();
    }

    public static <T> boolean isValidIndex(List<T> List, int index) {
        // True only for 0 <= index < size. A null or empty list gives false for any index.
        if (index < 0) {
            return false;
        } else {
            return List != null && !List.isEmpty() && index < List.size();
        }
    }

    public static <T> boolean isEmpty(Collection<T> collection) {
        return collection == null || collection.isEmpty();
    }


    public static boolean areNotificationsEnabled(Context context) {
        // Reflects the app-level notification switch that the user sets in system settings.
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * Checks Java-style numeric literals without parsing them. It accepts an optional leading '-',
     * hex such as 0x1F, decimals, exponents and a final type suffix. Null or empty text gives
     * false.
     */
    public static boolean isNumeric(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        } else {
            char[] chars = str.toCharArray();
            int sz = chars.length;
            boolean hasExp = false;
            boolean hasDecPoint = false;
            boolean allowSigns = false;
            boolean foundDigit = false;
            // Only '-' may lead, so "+1" fails on its first character.
            int start = chars[0] == '-' ? 1 : 0;
            // Hexadecimal form such as 0x1F
            if (sz > start + 1 && chars[start] == '0' && chars[start + 1] == 'x') {
                int i = start + 2;
                if (i == sz) {
                    return false;
                } else {
                    while (i < chars.length) {
                        if ((chars[i] < '0' || chars[i] > '9') && (chars[i] < 'a' || chars[i] > 'f') && (chars[i] < 'A' || chars[i] > 'F')) {
                            return false;
                        }

                        ++i;
                    }

                    return true;
                }
            } else {
                // The loop scans every character except the last. The final character is judged
                // separately below, because it alone may be a type suffix or a trailing point.
                --sz;

                int i;
                for (i = start; i < sz || i < sz + 1 && allowSigns && !foundDigit; ++i) {
                    if (chars[i] >= '0' && chars[i] <= '9') {
                        foundDigit = true;
                        allowSigns = false;
                    } else if (chars[i] == '.') {
                        if (hasDecPoint || hasExp) {
                            return false;
                        }

                        hasDecPoint = true;
                    } else if (chars[i] != 'e' && chars[i] != 'E') {
                        if (chars[i] != '+' && chars[i] != '-') {
                            return false;
                        }

                        if (!allowSigns) {
                            return false;
                        }

                        // A sign is accepted only right after an exponent. It resets foundDigit,
                        // so a digit must still follow, e.g. "1e+5" passes but "1e+" fails.
                        allowSigns = false;
                        foundDigit = false;
                    } else {
                        if (hasExp) {
                            return false;
                        }

                        // An exponent needs a digit before it, so "e5" and ".e5" fail.
                        if (!foundDigit) {
                            return false;
                        }

                        hasExp = true;
                        allowSigns = true;
                    }
                }

                // The last character may be a type suffix
                if (i >= chars.length) {
                    // Reached when nothing follows a leading minus: for "-" the loop ends past the
                    // end and the result is false.
                    return !allowSigns && foundDigit;
                } else {
                    char ch = chars[i];
                    if (ch >= '0' && ch <= '9') {
                        return true;
                    } else if (ch != 'e' && ch != 'E') {
                        if (ch == '.') {
                            if (hasDecPoint || hasExp) {
                                return false;
                            } else {
                                // A trailing point needs an earlier digit and no earlier point or
                                // exponent: "1." is true, "." and "1.5." are false.
                                return foundDigit;
                            }
                        } else if (!allowSigns && (ch == 'd' || ch == 'D' || ch == 'f' || ch == 'F')) {
                            // d, D, f and F are accepted after digits, e.g. "1.5f" and "1e5d" are
                            // true.
                            return foundDigit;
                        } else {
                            if (ch != 'l' && ch != 'L') {
                                return false;
                            } else {
                                // A long suffix rejects exponents: "12L" is true, "1e5L" is false.
                                return foundDigit && !hasExp;
                            }
                        }
                    } else {
                        return false;
                    }
                }
            }
        }
    }

    public static boolean isDouble(String price) {
        // Blank text per isBlank is rejected before parsing.
        if (isBlank(price)) {
            return false;
        } else {
            boolean valid = true;

            try {
                // Double.parseDouble trims surrounding whitespace and accepts forms such as "NaN",
                // "1e3" and "2f", so all of these count as doubles here.
                Double.parseDouble(price);
                return valid;
            } catch (NumberFormatException e) {
                e.printStackTrace();
                valid = false;
                return valid;
            }
        }
    }

    public static int randomInt(int min, int max) {
        Random random = new Random();
        // The result is inclusive at both ends. E.g. min 3 and max 5 give nextInt(3), so 0 to 2
        // plus 3. nextInt throws when max - min + 1 is not positive, as for max below min.
        return random.nextInt(max - min + 1) + min;
    }

    public static void setStatusBarColor(Activity activity, int colorRes) {
        if (activity != null) {
            Window window = activity.getWindow();
            if (window != null) {
                // The color resource is resolved against the activity before it is handed to
                // AppUtils.
                AppUtils.setStatusBarColor(window, ContextCompat.getColor(activity, colorRes));
            }

        }
    }

    public static void setTextIfNotEmpty(@Nullable final TextView view, @Nullable final String text) {
        // Null or empty text leaves the view's current text untouched.
        if (view != null && !TextUtils.isEmpty(text)) {
            view.setText(text);
        }
    }

    public static void showSoftInput(final Context context, final EditText editText) {
        if (context != null) {
            if (editText != null) {
                if (!editText.hasFocus()) {
                    // The field needs focus before the input method will attach to it.
                    editText.requestFocus();
                }

                IBinder token = editText.getWindowToken();
                // Without a window token the view is not yet attached, so nothing is shown.
                if (token != null) {
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                    }
                }

            }
        }
    }

    /**
     * Returns a subList view when 0 <= fromIndex < size and toIndex is a valid index or equal to
     * size. Otherwise it returns the list itself. E.g. with size 5, (1, 5) gives elements 1 to 4,
     * while (1, 6) or (0, 0) give the whole list. A null list with a positive toIndex gives null.
     */
    public static <T> List<T> subListSafe(List<T> list, int fromIndex, int toIndex) {
        if (toIndex <= 0) {
            return list;
        } else {
            return !isValidIndex(list, fromIndex) || !isValidIndex(list, toIndex) && toIndex != list.size() ? list : list.subList(fromIndex, toIndex);
        }
    }
}
