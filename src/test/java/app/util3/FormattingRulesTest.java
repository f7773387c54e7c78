/*
 * Pins how number and date formatting render prices, signed changes, large amounts in Chinese
 * units and compact dates, including the fallbacks for invalid input and the edges of a calendar
 * day.
 */
package app.util3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.velrodor.common.util.DateUtils;

import java.util.Calendar;

import org.junit.Test;

public class FormattingRulesTest {

    @Test
    public void pricesRoundHalfUpAndInvalidValuesShowDashes() {
        // As a binary double 2.675 lies just below 2.675, so plain double rounding would give
        // 2.67; 2.68 shows that rounding is half-up on the decimal value.
        assertEquals("2.68", NumberFormatter.formatDecimal(2.675, 2));
        assertEquals("--", NumberFormatter.formatDecimal(Double.NaN, 2));
    }

    @Test
    public void changesCarryTheirSignButZeroDoesNot() {
        assertEquals("+1.23%", NumberFormatter.formatPercent(0.01234, true));
        assertEquals("-1.23%", NumberFormatter.formatPercent(-0.01234, true));
        assertEquals("+0.50", NumberFormatter.formatDecimal(0.5, 2, true));
        // A zero change stays unsigned even when a sign is asked for.
        assertEquals("0.00", NumberFormatter.formatDecimal(0.0, 2, true));
    }

    @Test
    public void largeAmountsTakeTheChineseUnit() {
        assertEquals("999.00", NumberFormatter.formatAmount(999.0));
        // 12345 / 10^4 = 1.2345, shown as 1.23 with the unit 万; the minus sign is kept.
        assertEquals("-1.23万", NumberFormatter.formatAmount(-12345.0));
        assertEquals("1.23亿", NumberFormatter.formatAmount(123456789));
        // 1.5e12 / 10^12 = 1.5, which takes the combined unit 万亿 instead of 15000亿.
        assertEquals("1.50万亿", NumberFormatter.formatAmount(1.5e12));
    }

    @Test
    public void compactDatesConvertAndSameDayStopsAtMidnight() {
        assertEquals("2024-01-02", DateUtils.convertFormat("20240102", "yyyyMMdd", "yyyy-MM-dd"));
        // Input that does not parse in the source pattern comes back unchanged.
        assertEquals("bad", DateUtils.convertFormat("bad", "yyyyMMdd", "yyyy-MM-dd"));
        // A zero time gives the fallback text instead of a date.
        assertEquals("--", DateUtils.format(0, "MM-dd", "--"));

        Calendar calendar = Calendar.getInstance();
        // Calendar.set leaves the current milliseconds in place, which only shifts both times
        // within the same second.
        calendar.set(2024, Calendar.MARCH, 1, 0, 0, 1);
        long morning = calendar.getTimeInMillis();
        calendar.set(2024, Calendar.MARCH, 1, 23, 59, 59);
        long night = calendar.getTimeInMillis();
        assertTrue(DateUtils.isSameDay(morning, night));
        // 23:59:59 plus 2 s falls at 00:00:01 on the next day, so the two times are not on the
        // same day.
        assertFalse(DateUtils.isSameDay(night, night + 2000));
        assertEquals(20240301L, DateUtils.addDaysCompact(calendar.getTime(), 0));
        // 2024 is a leap year, so one day before 1 March gives 29 February.
        assertEquals(20240229L, DateUtils.subtractDaysCompact(calendar.getTime(), 1));
    }
}
