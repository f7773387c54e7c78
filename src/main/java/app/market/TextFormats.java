/*
 * Turns packed integers into display text (digit dates, HHmmss times, minute counts), works with
 * trading-range tables whose rows hold a start minute, an end minute and a flag in column 2, picks
 * configured indicator mode strings by type id, and fits chart labels and bitmaps into a given
 * space. filterRanges loads such a table through Messenger.getPeriod, and elapsedMinutes and
 * totalMinutes walk tables of that shape. fitTextLayout joins labels and hands them to
 * fitTextSize, which measures into the shared ChartPaints.tempRect and leaves the paint at the
 * chosen size.
 */
package app.market;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.chart2.ChartPaints;
import app.chart2.ChartRenderer;
import app.chart2.ChartResources;
import app.quote.model.Messenger;

import resources.StringRes2;
import theme.ThemeConfig;

/**
 * Text formatting and trading-window calculations used across the chart module.
 */
public final class TextFormats {

    /**
     * Needs at least eight digits, so 12345678 becomes "1234-56-78"; the second dash goes at index
     * 7 because the first one has already shifted the text.
     */
    public static String formatDate(int date) {
        StringBuilder b = new StringBuilder(10);
        b.append(date);
        if (b.length() < 8) {
            return "0000-00-00";
        }
        b.insert(4, '-');
        b.insert(7, '-');
        return b.toString();
    }

    /**
     * Format a yyyyMMdd date and minutes-since-midnight as "MM-dd HH:mm".
     */
    public static String formatDateTime(int date, short time) {
        StringBuilder b = new StringBuilder(10);
        b.append(date);
        if (b.length() < 8) {
            return "00-00 00:00";
        }
        // Dropping the first four digits leaves month and day, e.g. 12345678 with time 570 gives
        // "56-78 09:30".
        b.replace(0, 4, "");
        b.insert(2, '-');
        b.append(" ").append(formatMinutes(time));
        return b.toString();
    }

    public static String formatMonthDay(int date) {
        StringBuilder b = new StringBuilder(8);
        b.append(date);
        if (b.length() < 8) {
            return "00-00";
        }
        b.delete(0, 4);
        b.insert(2, '-');
        return b.toString();
    }

    /**
     * Convert minutes-since-midnight into an "HH:mm" string, wrapping past 24h.
     */
    public static String formatMinutes(short minutes) {
        StringBuilder sb = new StringBuilder(5);
        // Hours wrap modulo 24, so 1500 minutes gives 25 % 24 = 1 and prints "01:00".
        int h = minutes / 60 % 24;
        int m = minutes % 60;

        if (h < 10) sb.append('0');
        sb.append(h).append(':');
        if (m < 10) sb.append('0');
        sb.append(m);
        return sb.toString();
    }

    /**
     * Sums each whole range before the one holding the time, plus the part inside it; a time past
     * every range gives the sum of all spans. With ranges [570,690] and [780,900], time 140000
     * gives 120 + (840 - 780) = 180.
     */
    public static int elapsedMinutes(short[][] matrix, int time) {
        if (matrix == null) return 0;
        int value;
        // HHmmss to minutes since midnight with seconds dropped: 93000 gives 9*60 + 30 = 570.
        value = time / 10000 * 60 + time % 10000 / 100;
        if (matrix.length > 0) {
            short[] end = matrix[matrix.length - 1];
            boolean nextDay = end != null && end.length >= 2 && end[1] > 24 * 60;
            short[] start = matrix[0];
            if (nextDay && start != null && start.length >= 1) {
                // When the last range ends past 1440, times before the first range start count as
                // next day: with range [1260,1590], time 13000 turns 90 into 1530, giving 270
                // minutes.
                value += start[0] > value ? 24 * 60 : 0;
            }
        }
        short clock = 0;
        for (short[] seat : matrix) {
            if (value <= seat[1]) {
                clock += value - seat[0];
                break;
            }
            clock += seat[1] - seat[0];
        }
        return clock;
    }

    /**
     * Rows flagged 1 count only when includeSlotMinute is set, and then add one extra minute; rows
     * flagged -9999 always add one. Rows [570,690,0] and [780,900,1] give 241 with the flag and
     * 120 without.
     */
    public static int totalMinutes(short[][] t, boolean includeSlotMinute) {
        if (t == null) return 0;
        short total = 0;
        for (short[] row : t) {
            int span = row[1] - row[0];
            if (row[2] == 1) {
                if (!includeSlotMinute) continue;
                span++;
            } else if (row[2] == -9999) {
                span++;
            }
            total += span;
        }
        return total;
    }

    /**
     * With wide false, rows flagged 1 are dropped and the rest copied into fresh rows whose column
     * 2 stays at the array default 0; with wide true, or a null table, the loaded table is
     * returned as is.
     */
    public static short[][] filterRanges(Context context, int code, String date, int offset, int day, boolean wide) {
        short[][] raw = Messenger.getPeriod(context, code, date, offset, day);
        if (!wide && raw != null) {
            int length = raw.length;
            for (short[] row : raw) {
                if (row[2] == 1) {
                    length--;
                }
            }
            short[][] out = new short[length][3];
            int i = 0;
            for (short[] row : raw) {
                if (row[2] != 1) {
                    out[i][0] = row[0];
                    out[i][1] = row[1];
                    i++;
                }
            }
            return out;
        }
        return raw;
    }

    /**
     * Left-pads to six digits before inserting colons, so 93005 becomes "09:30:05".
     */
    public static String formatTime(int time) {
        StringBuilder b = new StringBuilder(8);
        b.append(time);
        int pad = 6 - b.length();
        for (int i = 0; i < pad; i++) {
            b.insert(0, '0');
        }
        b.insert(2, ':');
        b.insert(5, ':');
        return b.toString();
    }

    /**
     * Each known id maps to one StringRes2 resource and theme key passed with the custom flag; ids
     * 8 and 11, which ChangeColors.isSpecialIndex accepts, fall through to the empty string.
     */
    public static String getIndicatorMode(Context context, int indexType, boolean custom) {
        if (indexType == 2) return ThemeConfig.getString(context, StringRes2.indexMaMode, "up_marketui_sdk_index_ma_mode", custom);
        else if (indexType == 3) return ThemeConfig.getString(context, StringRes2.indexBollMode, "up_marketui_sdk_index_boll_mode", custom);
        else if (indexType == 101) return ThemeConfig.getString(context, StringRes2.indexVolMode, "up_marketui_sdk_index_vol_mode", custom);
        else if (indexType == 102) return ThemeConfig.getString(context, StringRes2.indexMacdMode, "up_marketui_sdk_index_macd_mode", custom);
        else if (indexType == 103) return ThemeConfig.getString(context, StringRes2.indexKdjMode, "up_marketui_sdk_index_kdj_mode", custom);
        else if (indexType == 104) return ThemeConfig.getString(context, StringRes2.indexRsiMode, "up_marketui_sdk_index_rsi_mode", custom);
        else if (indexType == 105) return ThemeConfig.getString(context, StringRes2.indexDdxMode, "up_marketui_sdk_index_ddx_mode", custom);
        else if (indexType == 106) return ThemeConfig.getString(context, StringRes2.indexDdyMode, "up_marketui_sdk_index_ddy_mode", custom);
        else if (indexType == 107) return ThemeConfig.getString(context, StringRes2.indexDdzMode, "up_marketui_sdk_index_ddz_mode", custom);
        else if (indexType == 108) return ThemeConfig.getString(context, StringRes2.indexBiasMode, "up_marketui_sdk_index_bias_mode", custom);
        else if (indexType == 109) return ThemeConfig.getString(context, StringRes2.indexVrMode, "up_marketui_sdk_index_vr_mode", custom);
        else if (indexType == 110) return ThemeConfig.getString(context, StringRes2.indexObvMode, "up_marketui_sdk_index_obv_mode", custom);
        else if (indexType == 116) return ThemeConfig.getString(context, StringRes2.indexCciMode, "up_marketui_sdk_index_cci_mode", custom);
        else if (indexType == 111) return ThemeConfig.getString(context, StringRes2.indexWrMode, "up_marketui_sdk_index_wr_mode", custom);
        else if (indexType == 112) return ThemeConfig.getString(context, StringRes2.indexCrMode, "up_marketui_sdk_index_cr_mode", custom);
        else if (indexType == 113) return ThemeConfig.getString(context, StringRes2.indexDmaMode, "up_marketui_sdk_index_dma_mode", custom);
        else if (indexType == 114) return ThemeConfig.getString(context, StringRes2.indexLb, "up_marketui_sdk_index_lb", custom);
        else if (indexType == 4) return ThemeConfig.getString(context, StringRes2.indexShowAuction, "up_marketui_sdk_index_show_auction", custom);
        else if (indexType == 5) return ThemeConfig.getString(context, StringRes2.indexShowGap, "up_marketui_sdk_index_show_gap", custom);
        else if (indexType == 6) return ThemeConfig.getString(context, StringRes2.indexShowPoint, "up_marketui_sdk_index_show_point", custom);
        else if (indexType == 7) return ThemeConfig.getString(context, StringRes2.indexShowHoldingCosts, "up_marketui_sdk_index_show_holding_costs", custom);
        else if (indexType == 115) return ThemeConfig.getString(context, StringRes2.indexZjby, "up_marketui_sdk_index_zjby", custom);
        return "";
    }

    /**
     * Shrink the text size in steps of 2 until the text fits maxWidth.
     *
     * @return (text size, layout gap)
     */
    private static ChartRenderer.IntPair fitTextSize(Context context, Paint paint, int textSize, int min, @NonNull String text, int maxWidth, int itemCount) {
        paint.setTextSize(textSize);
        paint.getTextBounds(text, 0, text.length(), ChartPaints.tempRect);
        // Shrinks while the text is at least maxWidth wide and the size is still at or above min,
        // so the result can end one step under min: min 20, still too wide at 20, stops at 18.
        while (maxWidth <= ChartPaints.tempRect.width() && textSize >= min) {
            textSize -= 2;
            paint.setTextSize(textSize);
            paint.getTextBounds(text, 0, text.length(), ChartPaints.tempRect);
        }
        // Leftover width is split among itemCount + 1 gaps and capped at the kline width: maxWidth
        // 300, text 240 and 3 items give 60 / 4 = 15. Text that still overflows gives a negative
        // gap.
        int gap = Math.min((maxWidth - ChartPaints.tempRect.width()) / (itemCount + 1), ChartResources.getKlineWidth(context));
        return new ChartRenderer.IntPair(textSize, gap);
    }

    /**
     * Only non-null texts are counted and joined, and only their matching icons reduce the width
     * left for text.
     */
    public static ChartRenderer.IntPair fitTextLayout(Context context, Paint paint, int textSize, int min, String[] texts, Bitmap[] icons, int maxWidth) {
        StringBuilder sb = new StringBuilder();
        int count = 0;
        for (int i = 0; i < texts.length; i++) {
            String text = texts[i];
            if (text != null) {
                count++;
                sb.append(text);
                if (icons != null && i < icons.length) {
                    Bitmap icon = icons[i];
                    if (icon != null) {
                        maxWidth -= icon.getWidth();
                    }
                }
            }
        }
        // All texts null or empty keeps the given size and uses the kline width as the gap,
        // without measuring.
        if (TextUtils.isEmpty(sb)) {
            return new ChartRenderer.IntPair(textSize, ChartResources.getKlineWidth(context));
        }
        return fitTextSize(context, paint, textSize, min, sb.toString(), maxWidth, count);
    }

    public static Bitmap scaleBitmap(final float newWidth, final float newHeight, Bitmap bitmapImg) {
        final int width = bitmapImg.getWidth();
        final int height = bitmapImg.getHeight();
        float scaleWidth = newWidth / width;
        float scaleHeight = newHeight / height;
        float divider = 1f;
        // Takes the smaller factor so the result fits both bounds and keeps its aspect ratio,
        // enlarging or shrinking: 200x100 into 100x100 gives width factor 0.5, and 0.5 * 100 = 50
        // fits, so the result is 100x50.
        if (scaleWidth * height > newHeight) {
            divider = scaleHeight;
        } else {
            divider = scaleWidth;
        }
        // An exact factor of 1 returns the same bitmap object.
        if (divider == 1f) {
            return bitmapImg;
        }
        Matrix matrix = new Matrix();
        matrix.postScale(divider, divider);
        return Bitmap.createBitmap(bitmapImg, 0, 0, width, height, matrix, true);
    }
}
