/*
 * Static helpers for the quote screens. The formatting methods turn a NaN, infinite or zero-based
 * input into a placeholder before handing real values to NumberFormatter or StockTextUtil. The
 * status, colour and tag methods map integer codes from the quote to texts, colours and drawables.
 * mergeMinuteData folds newly fetched Schedule days into the ones already held.
 */
package com.velrodor.common.util;

import android.content.Context;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.znz.goldfinger.R;

import java.util.ArrayList;
import java.util.List;

import app.market.chip.StockTextUtil;
import app.quote.api.Schedule;
import app.util3.DoubleUtils;
import app.util3.NumberFormatter;

/**
 * Quote texts that need a placeholder or a base value, quote status tests, stock tags and the
 * merging of minute data that arrives in pieces.
 */
public final class ChangeFormatUtil {

    /**
     * Status codes that carry no change (suspended and similar): their change shows "--" and
     * takes the flat colour.
     */
    private static final int[] NO_CHANGE_STATUSES = {3, 10, 100, 101, 102};

    /**
     * The only tag code the tag methods recognise; it shows "融".
     */
    private static final int TAG_MARGIN = 1;

    /**
     * The text colour used for every tag, whatever the codes.
     */
    private static final int TAG_TEXT_COLOR = 0xFFFF8C00;

    private ChangeFormatUtil() {
    }

    public static String format(double value) {
        // Two decimals, with "--" for a missing value.
        return format(value, 2, "--");
    }

    /**
     * The value scaled to 万/亿 with the given decimals, or the placeholder when it is not a
     * number.
     */
    public static String format(double value, int precision, String placeholder) {
        // Both NaN and infinity count as missing, so a division by zero upstream still shows the
        // placeholder.
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return placeholder;
        }
        return NumberFormatter.formatAmount(value, precision);
    }

    /**
     * A value already in percent units, e.g. 3.5 shows "+3.50%".
     */
    public static String formatPercent(double percent) {
        // There is no NaN check here; use the overload with a placeholder when the value may be
        // missing.
        return NumberFormatter.formatDecimal(percent, 2, true) + "%";
    }

    public static String formatPercent(double percent, String placeholder) {
        if (Double.isNaN(percent) || Double.isInfinite(percent)) {
            return placeholder;
        }
        return formatPercent(percent);
    }

    /**
     * The signed change with the given decimals, or "--" when basedOn (the price) is near zero.
     */
    public static String formatChangeValue(double value, int precision, double basedOn) {
        if (DoubleUtils.allNearZero(basedOn)) {
            return "--";
        }
        return NumberFormatter.formatDecimal(value, precision, true);
    }

    /**
     * The change ratio against the previous close as a signed percent, or "--" when price is near
     * zero. A zero previous close gives a zero ratio.
     */
    public static String formatChange(double preClose, double change, double price) {
        // The ratio is a fraction, not percent units: a preClose of 10 and a change of 0.5 give
        // 0.05, whereas formatPercent expects 5.
        double ratio = DoubleUtils.allNearZero(preClose) ? 0 : change / preClose;
        return StockTextUtil.formatSignedPercentOrDash(ratio, change, price);
    }

    public static void setNumberText(TextView view, double value, int precision, String placeholder) {
        view.setText(format(value, precision, placeholder));
    }

    public static void setPercentText(TextView view, double percent, String placeholder) {
        view.setText(formatPercent(percent, placeholder));
    }

    /**
     * A linear scan over five codes; any status outside the list counts as trading.
     */
    public static boolean isNoChangeType(int status) {
        for (int s : NO_CHANGE_STATUSES) {
            if (s == status) {
                return true;
            }
        }
        return false;
    }

    public static boolean isRiseFallType(int status) {
        return !isNoChangeType(status);
    }

    /**
     * The label of a quote's trade status, as the watchlist shows it in place of the change: one
     * for each no-change status, "" for any other (trading) status.
     */
    public static String getStatusText(Context context, int status) {
        // Each status in NO_CHANGE_STATUSES has its own string; 0 marks the statuses that have
        // none.
        int text = status == 3 ? R.string.optional_quote_fund : status == 100 ? R.string.optional_quote_structure_fund
                : status == 101 ? R.string.optional_quote_place_rate : status == 102 ? R.string.optional_quote_bid_ask_rate
                : status == 10 ? R.string.optional_quote_futures_tgb_no : 0;
        // A null context also gives "".
        return text == 0 || context == null ? "" : context.getString(text);
    }

    /**
     * Volume colour from the trade direction in count: positive (outer, buy) rises, negative
     * falls; no volume or no direction is flat.
     */
    public static int getVolumeColor(Context context, long volume, int count) {
        // Zero volume forces the flat colour even when count carries a direction.
        if (volume == 0) {
            return StockUtils.getChangeColor(context, 0);
        }
        return StockUtils.getChangeColor(context, count);
    }

    /**
     * The short label of the first known tag code; "" when there is none, so the tag is hidden.
     */
    public static String getTagText(Context context, int[] tags) {
        int tag = firstKnownTag(tags);
        if (tag == TAG_MARGIN) {
            return "融";
        }
        return "";
    }

    public static int getTagColor(Context context, int[] tags) {
        return TAG_TEXT_COLOR;
    }

    public static int getTagBackground(int[] tags) {
        // 0 means no background drawable, which matches the empty text from getTagText.
        return firstKnownTag(tags) != 0 ? R.drawable.util_stock_tag_bg : 0;
    }

    /**
     * Returns the first recognised code in array order, or 0 for a null or empty array, or one
     * holding only unknown codes.
     */
    private static int firstKnownTag(int[] tags) {
        if (tags != null) {
            for (int tag : tags) {
                if (tag == TAG_MARGIN) {
                    return tag;
                }
            }
        }
        return 0;
    }

    /**
     * Merges newly fetched minute schedules into the held ones and keeps the last maxDays days.
     * A day (same start) present in both keeps its held slots that are older than the first new
     * slot, followed by all the new slots; a new day is appended.
     */
    public static List<Schedule> mergeMinuteData(List<Schedule> held, List<Schedule> fetched, int maxDays) {
        // Copies held into a new list, so the caller's list is not changed structurally. Day
        // objects from fetched are inserted as they are and may have their slots replaced.
        List<Schedule> result = new ArrayList<>();
        if (held != null) {
            result.addAll(held);
        }
        if (fetched != null) {
            // Null days are skipped; each fetched day either replaces the held day with the same
            // start or is added at the end.
            for (Schedule day : fetched) {
                if (day == null) {
                    continue;
                }
                int index = indexOfDay(result, day.start);
                if (index < 0) {
                    result.add(day);
                } else {
                    result.set(index, mergeDay(result.get(index), day));
                }
            }
        }
        // Drops from the front, so the list is expected oldest first: five days with maxDays 3
        // keep the last three, and maxDays 0 or below keeps them all.
        while (maxDays > 0 && result.size() > maxDays) {
            result.remove(0);
        }
        return result;
    }

    /**
     * The first index whose start equals the given one, or -1 when there is none; null entries are
     * passed over.
     */
    private static int indexOfDay(List<Schedule> days, int start) {
        for (int i = 0; i < days.size(); i++) {
            if (days.get(i) != null && days.get(i).start == start) {
                return i;
            }
        }
        return -1;
    }

    private static Schedule mergeDay(Schedule held, Schedule fetched) {
        // When either side has no slots, fetched wins if its slots are non-null and not empty, or
        // if held has no slots; otherwise held is kept. For example, an empty fetched day never
        // wipes a held day that has slots.
        if (held.slots == null || held.slots.length == 0 || fetched.slots == null || fetched.slots.length == 0) {
            return fetched.slots != null && (fetched.slots.length > 0 || held.slots == null || held.slots.length == 0)
                    ? fetched : held;
        }
        // The cut-off is the volume of the first fetched slot: held volumes 10, 20 and 30 with a
        // fetched day starting at 25 keep 10 and 20, then every fetched slot is appended.
        long firstNew = fetched.slots[0].volume;
        List<Schedule.Slot> slots = new ArrayList<>();
        for (Schedule.Slot slot : held.slots) {
            if (slot.volume < firstNew) {
                slots.add(slot);
            }
        }
        for (Schedule.Slot slot : fetched.slots) {
            slots.add(slot);
        }
        // Writes the merged slots into the fetched object and returns it, so the held day object
        // is left untouched.
        fetched.slots = slots.toArray(new Schedule.Slot[0]);
        return fetched;
    }
}
