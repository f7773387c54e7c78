/*
 * Turns limit-up statistics responses into chart and text display models. buildZtxyRows and
 * buildStageRows produce one RichTextItem per available series. Each item combines an average text
 * from formatAverage or formatPercent, a colored current text from formatCurrent or
 * formatStageLatest, bar heights from the normalize methods, and the raw current value.
 * buildBoardStats instead gathers per-board counts and (current, average) pairs into a
 * ChartRangeData. The row builders read index 5 as the current entry and average the entries
 * before it over five, so each series is laid out as five earlier entries followed by the current
 * one.
 */
package app.market.chip;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.Pair;

import app.chart.model.ChartRangeData;
import app.chart.model.RichTextItem;
import app.market.ChangeColors;
import app.util3.NumberFormatter;

import com.velrodor.taf.protocol.QtAst.ZtStageStatisticsBoardItem;
import com.velrodor.taf.protocol.QtAst.ZtStageStatisticsDayItem;
import com.velrodor.taf.protocol.QtAst.ZtStageStatisticsRsp;
import com.velrodor.taf.protocol.QtAst.ZtxyStatisticsItem;
import com.velrodor.taf.protocol.QtAst.ZtxyStatisticsRsp;

import java.util.ArrayList;
import java.util.List;

public class MarketStatsBuilder {
    /**
     * Scales each absolute value by the largest absolute value, with the lower bound pinned at 0,
     * so results run from 0 to 1. For example, values -2, 1 and 4 become 0.5, 0.25 and 1.0. The
     * array must be nonempty. If every value is 0, each division is 0.0/0.0 and every result is
     * NaN.
     */
    public static double[] normalizeStageValues(ZtStageStatisticsDayItem[] stageDayItemArray){
        double[] dest = new double[stageDayItemArray.length];
        double max = Math.abs(stageDayItemArray[0].value);
        for (int i = 0; i < stageDayItemArray.length; i++) {
            max = Math.max(max, Math.abs(stageDayItemArray[i].value));
        }
        double min = 0;

        double delta = (max - min);
        for (int i = 0; i < stageDayItemArray.length; i++) {
            dest[i] = (Math.abs(stageDayItemArray[i].value) - min) / delta;
        }
        return dest;
    }

    /**
     * Uses the same scaling as normalizeStageValues, except that the flag switches the measure to
     * count, taken as is without an absolute value.
     */
    public static double[] normalizeItemValues(ZtxyStatisticsItem[] itemArray, boolean iiItemArrayOf0IsGreaterToBeAdjuasts){
        double[] dest = new double[itemArray.length];
        double max = iiItemArrayOf0IsGreaterToBeAdjuasts ? itemArray[0].count : Math.abs(itemArray[0].value);
        for (int i = 0; i < itemArray.length; i++) {
            max = Math.max(max, iiItemArrayOf0IsGreaterToBeAdjuasts ? itemArray[i].count : Math.abs
                    (itemArray[i].value));
        }
        double min = 0;

        double delta = (max - min);
        for (int i = 0; i < itemArray.length; i++) {
            dest[i] = ((iiItemArrayOf0IsGreaterToBeAdjuasts ? itemArray[i].count : Math.abs(itemArray[i].value)) - min) / delta;
        }
        return dest;
    }

    /**
     * Adds up to five rows in a fixed order and skips any series that is null. A null response
     * yields an empty list.
     */
    public static List<RichTextItem> buildZtxyRows(Context context, ZtxyStatisticsRsp rsp) {
        List<RichTextItem> dest = new ArrayList<>();
        if (rsp != null) {
            int colorRise = ChangeColors.getRiseColor(context);
            int colorFall = ChangeColors.getFallColor(context);
            if (rsp.ztCount != null) {
                SpannableString averageSS = formatAverage(rsp.ztCount, true);
                SpannableString curSS = formatCurrent(context, rsp.ztCount, true, colorRise, colorFall);
                double[] normalValues = normalizeItemValues(rsp.ztCount, true);
                // Each series needs at least six entries, because index 5 is read as the current
                // one here and in formatCurrent.
                double curValue = rsp.ztCount[5].count;
                dest.add(new RichTextItem("涨停家数", averageSS, curSS, normalValues, curValue, colorRise, colorFall));
            }
            if (rsp.ztSealingRate != null) {
                SpannableString averageSS = formatAverage(rsp.ztSealingRate, false);
                SpannableString curSS = formatCurrent(context, rsp.ztSealingRate, false, colorRise, colorFall);
                double[] normalValues = normalizeItemValues(rsp.ztSealingRate, false);
                double curValue = rsp.ztSealingRate[5].value;
                dest.add(new RichTextItem("涨停封板率", averageSS, curSS, normalValues, curValue, colorRise, colorFall));
            }
            if (rsp.lZtYield != null) {
                SpannableString averageSS = formatAverage(rsp.lZtYield, false);
                SpannableString curSS = formatCurrent(context, rsp.lZtYield, false, colorRise, colorFall);
                double[] normalValues = normalizeItemValues(rsp.lZtYield, false);
                // Only this row replaces a NaN current value with 0. The other rows pass the value
                // on unchanged.
                double curValue = Double.isNaN(rsp.lZtYield[5].value) ? 0 : rsp.lZtYield[5].value;
                dest.add(new RichTextItem("昨涨停今收益", averageSS, curSS, normalValues, curValue, colorRise, colorFall));
            }
            if (rsp.lZtWin != null) {
                SpannableString averageSS = formatAverage(rsp.lZtWin, false);
                SpannableString curSS = formatCurrent(context, rsp.lZtWin, false, colorRise, colorFall);
                double[] normalValues = normalizeItemValues(rsp.lZtWin, false);
                double curValue = rsp.lZtWin[5].value;
                dest.add(new RichTextItem("昨涨停今胜率", averageSS, curSS, normalValues, curValue, colorRise, colorFall));
            }
            if (rsp.lPbYield != null) {
                SpannableString averageSS = formatAverage(rsp.lPbYield, false);
                SpannableString curSS = formatCurrent(context, rsp.lPbYield, false, colorRise, colorFall);
                double[] normalValues = normalizeItemValues(rsp.lPbYield, false);
                double curValue = rsp.lPbYield[5].value;
                dest.add(new RichTextItem("昨破板今收益", averageSS, curSS, normalValues, curValue, colorRise, colorFall));
            }
        }
        return dest;
    }

    /**
     * Takes a rate in percent units. Null and NaN both show as --, and both texts get the same
     * fixed dark color.
     */
    public static SpannableString formatPercent(Double rate) {
        SpannableString average;
        if (rate != null && !Double.isNaN(rate)) {
            average = new SpannableString(NumberFormatter.formatPercent(rate / 100));
            average.setSpan(new ForegroundColorSpan(Color.parseColor("#222222")), 0, average.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            average = new SpannableString("--");
            average.setSpan(new ForegroundColorSpan(Color.parseColor("#222222")), 0, average.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return average;
    }

    /**
     * Averages every entry except the last, which is the current one, and always divides by 5
     * whatever the array length.
     */
    public static SpannableString formatAverage(ZtxyStatisticsItem[] items, boolean isCount) {
        SpannableString average;
        double avg;
        if (isCount) {
            int sum = 0;
            for (int i = 0; i < items.length - 1; i++) {
                sum += items[i].count;
            }
            // Integer division truncates: counts 3, 4, 4, 5 and 6 sum to 22 and give 4.
            avg = sum / 5;
            average = new SpannableString(String.valueOf((int) avg));
        } else {
            double sum = 0;
            for (int i = 0; i < items.length - 1; i++) {
                sum += items[i].value;
            }
            // Values are in percent units, so 10, 20, 30, 40 and 50 sum to 150 and pass 0.3 to
            // formatPercent.
            avg = (sum / 100) / 5;
            average = new SpannableString(NumberFormatter.formatPercent(avg));
        }
        average.setSpan(new ForegroundColorSpan(Color.parseColor("#222222")), 0, average.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // An average of exactly 0 replaces the styled text with --. This includes a count average
        // that truncated down to 0.
        if (avg == 0) {
            average = new SpannableString("--");
            average.setSpan(new ForegroundColorSpan(Color.parseColor("#222222")), 0, average.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return average;
    }

    /**
     * Unlike formatCurrent, this reads the last entry rather than index 5. It colors only by sign:
     * positive values use colorRise and anything else uses colorFall.
     */
    public static SpannableString formatStageLatest(Context context, ZtStageStatisticsDayItem[]
            items, int colorRise, int colorFall) {
        SpannableString curSS;
        double latest;
        // A NaN value stays NaN through the division and is then treated as 0, so it ends up shown
        // as --.
        latest = items[items.length - 1].value / 100;
        if (Double.isNaN(latest)) {
            latest = 0;
        }
        curSS = new SpannableString(NumberFormatter.formatPercent(latest));
        int cur_color = items[items.length - 1].value > 0 ? colorRise : colorFall;
        curSS.setSpan(new ForegroundColorSpan(cur_color), 0, curSS.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (latest == 0) {
            curSS = new SpannableString("--");
            curSS.setSpan(new ForegroundColorSpan(ChangeColors.getEqualColor(context)), 0, curSS
                    .length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return curSS;
    }

    /**
     * isCount picks either the raw integer count or the percent-unit value. The color is
     * three-way: rise above 0, fall below 0, and the equal color at 0.
     */
    public static SpannableString formatCurrent(Context context, ZtxyStatisticsItem[] items,
                                                boolean isCount, int colorRise, int colorFall) {
        SpannableString curSS;
        double latest;
        if (isCount) {
            latest = items[5].count;
            curSS = new SpannableString(String.valueOf(items[5].count));
        } else {
            latest = items[5].value;
            curSS = new SpannableString(NumberFormatter.formatPercent(items[5].value / 100));
        }
        Log.d("", "getCurSpannableString: " + latest);

        int cur_color = latest > 0 ? colorRise : ((latest < 0) ? colorFall : ChangeColors
                .getEqualColor(context));
        curSS.setSpan(new ForegroundColorSpan(cur_color), 0, curSS.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A current value of 0 always shows as -- in the equal color, replacing the span set
        // above.
        if (latest == 0) {
            curSS = new SpannableString("--");
            curSS.setSpan(new ForegroundColorSpan(ChangeColors.getEqualColor(context)), 0, curSS
                    .length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return curSS;
    }

    /**
     * A null response returns an empty ChartRangeData without calling setData.
     */
    public static ChartRangeData buildBoardStats(ZtStageStatisticsRsp rsp) {
        ChartRangeData bs = new ChartRangeData();
        if (rsp != null) {
            // ins holds the current counts of boards "1", "2", "3" and "high" in slots 0 to 3.
            // outs and inss hold (currentValue, averageValue) pairs for boards "2", "3" and
            // "high", taken from the promotion list and the bid-increase list. Boards with other
            // names are ignored, a missing board leaves 0 or null in its slot, and a repeated
            // board keeps its last entry.
            int[] ins = new int[4];
            Pair<Double, Double>[] outs = new Pair[3];
            Pair<Double, Double>[] inss = new Pair[3];
            if (rsp.promotionRateBoardList != null) {
                for (int i = 0; i < rsp.promotionRateBoardList.length; i++) {
                    ZtStageStatisticsBoardItem item = rsp.promotionRateBoardList[i];
                    if (item.board.equals("1")) {
                        ins[0] = item.currentCount;
                    } else if (item.board.equals("2")) {
                        ins[1] = item.currentCount;
                    } else if (item.board.equals("3")) {
                        ins[2] = item.currentCount;
                    } else if (item.board.equals("high")) {
                        ins[3] = item.currentCount;
                    }
                }
            }
            if (rsp.promotionRateBoardList != null) {
                for (int i = 0; i < rsp.promotionRateBoardList.length; i++) {
                    ZtStageStatisticsBoardItem item = rsp.promotionRateBoardList[i];
                    if (item.board.equals("2")) {
                        outs[0] = new Pair(item.currentValue, item.averageValue);
                    } else if (item.board.equals("3")) {
                        outs[1] = new Pair(item.currentValue, item.averageValue);
                    } else if (item.board.equals("high")) {
                        outs[2] = new Pair(item.currentValue, item.averageValue);
                    }
                }
            }
            if (rsp.bidIncreaseBoardList != null) {
                for (int i = 0; i < rsp.bidIncreaseBoardList.length; i++) {
                    ZtStageStatisticsBoardItem item = rsp.bidIncreaseBoardList[i];
                    if (item.board.equals("2")) {
                        inss[0] = new Pair(item.currentValue, item.averageValue);
                    } else if (item.board.equals("3")) {
                        inss[1] = new Pair(item.currentValue, item.averageValue);
                    } else if (item.board.equals("high")) {
                        inss[2] = new Pair(item.currentValue, item.averageValue);
                    }
                }
            }

            // setData receives all three arrays even when a list was null, leaving their slots at
            // 0 or null.
            bs.setData(ins, outs, inss);
        }
        return bs;
    }

    /**
     * Builds rows only when promotionRateBoardList is present, even though the rows themselves
     * come from promotionRateList and bidIncreaseList.
     */
    public static List<RichTextItem> buildStageRows(Context context, ZtStageStatisticsRsp rsp) {
        List<RichTextItem> dest = new ArrayList<>();
        if (rsp != null) {
            if (rsp.promotionRateBoardList != null) {
                // Writes 0 over NaN values directly in the response's promotionRateList. This
                // changes the caller's response object, and the later normalization sees no NaN in
                // that list.
                for (int i = 0; rsp.promotionRateList != null && i < rsp.promotionRateList.length; i++) {
                    ZtStageStatisticsDayItem item = rsp.promotionRateList[i];
                    if (Double.isNaN(item.value)) item.value = 0;
                    rsp.promotionRateList[i] = item;
                }
                int colorFall = ChangeColors.getFallColor(context);
                if (rsp.promotionRateList != null) {
                    // The promotion row uses this fixed opaque orange as its positive color
                    // instead of the theme rise color.
                    int color = 0xFFFF8500;
                    SpannableString averageSS = formatPercent(rsp.promotionRateAvg);
                    SpannableString curSS = formatStageLatest(context, rsp.promotionRateList, color, colorFall);
                    double[] normalValues = normalizeStageValues(rsp.promotionRateList);
                    // curValue comes from index 5, while formatStageLatest reads the last entry.
                    // The two agree when the list has exactly six entries.
                    double curValue = rsp.promotionRateList[5].value;
                    dest.add(new RichTextItem("总晋级率", averageSS, curSS, normalValues, curValue, color, colorFall));
                }
                if (rsp.bidIncreaseList != null) {
                    int colorRise = ChangeColors.getRiseColor(context);
                    SpannableString averageSS = formatPercent(rsp.bidIncreaseAvg);
                    SpannableString curSS = formatStageLatest(context, rsp.bidIncreaseList, colorRise, colorFall);
                    double[] normalValues = normalizeStageValues(rsp.bidIncreaseList);
                    double curValue = rsp.bidIncreaseList[5].value;
                    dest.add(new RichTextItem("总竞价涨幅", averageSS, curSS, normalValues, curValue, colorRise, colorFall));
                }
            }
        }
        return dest;
    }
}
