/*
 * Computes a set of intraday signals for each non-null slot: SK, SD, VAR4 and VAR5 from a 34-bar
 * close range; X6 from volume and close sums; YY from a 12/26/9 MACD, a 9/3 KDJ and a 12/36/9
 * MACD; YJ; and a MACD marker value. All accumulators, cross checkers and series are created once
 * per setData call, so their state runs across schedules, while i restarts in each schedule and
 * gates or sizes some windows. X6 and YY are put only when true. The other keys are always
 * present, except that the SK group is missing on each schedule's first slot. The list goes to
 * isIndexMatch.
 */
package index.config;

import android.content.Context;

import app.chart2.ChartRenderer;
import app.indexchart.IndexUtils.CrossChecker;
import app.indexchart.IndexUtils.RangeSeries;
import app.indexchart.IndexUtils.ResetCounter;
import app.indexchart.IndexUtils.SmoothAccumulator;
import app.indexchart.MinuteIndexChart;
import app.quote.api.Schedule;
import app.quote.api.Schedule.Slot;

import com.dg.index.protocol.IndexConfigInfo;
import com.velrodor.sdk.market.data.UPMarketIndexData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Intraday SK/SD lines and the X6, YY, YJ and MACD signals built from MACD and KDJ crosses.
 */
public class MacdIndicator extends MinuteIndexChart {

    public MacdIndicator(Context context, ChartRenderer.ChartCallback chartCallback, IndexConfigInfo indexConfigInfo) {
        super(context, chartCallback, indexConfigInfo);
    }

    @Override
    public void setData(int eventCode, List<Schedule> schedules) {
        super.setData(eventCode, schedules);
        if (schedules == null) {
            return;
        }
        SmoothAccumulator kEma = new SmoothAccumulator();
        SmoothAccumulator dEma = new SmoothAccumulator();
        CrossChecker sKcross = new CrossChecker();
        CrossChecker sDcross = new CrossChecker();
        RangeSeries volumes = new RangeSeries();
        RangeSeries closes = new RangeSeries();
        SmoothAccumulator difA = new SmoothAccumulator();
        SmoothAccumulator difB = new SmoothAccumulator();
        SmoothAccumulator difC = new SmoothAccumulator();
        CrossChecker difCross = new CrossChecker();
        SmoothAccumulator yyDifA = new SmoothAccumulator();
        SmoothAccumulator yyDifB = new SmoothAccumulator();
        SmoothAccumulator macdSmooth = new SmoothAccumulator();
        RangeSeries macdSeries = new RangeSeries();
        SmoothAccumulator kSmooth = new SmoothAccumulator();
        SmoothAccumulator dSmooth = new SmoothAccumulator();
        CrossChecker crossKdj = new CrossChecker();
        ResetCounter barsSinceSetDifBuy = new ResetCounter();
        CrossChecker yyCross = new CrossChecker();
        CrossChecker yyCross2 = new CrossChecker();
        ResetCounter barsSinceSetYyBuy = new ResetCounter();
        RangeSeries yyMaData = new RangeSeries();
        RangeSeries yyMaData2 = new RangeSeries();
        RangeSeries yyLowData = new RangeSeries();
        RangeSeries yyHightData = new RangeSeries();
        RangeSeries yyHighPushData = new RangeSeries();
        RangeSeries yjClosePriceData = new RangeSeries();
        List<UPMarketIndexData> indexPushDataList = new ArrayList<>();
        double prevClose = Double.NaN;
        double prevYjClosePrice = Double.NaN;
        for (Schedule sch : schedules) {
            if (sch == null) {
                continue;
            }
            Slot[] lstK = sch.slots;
            if (lstK == null || lstK.length <= 0) {
                continue;
            }
            for (int i = 0; i < lstK.length; i++) {
                Slot slot = lstK[i];
                if (slot == null) {
                    continue;
                }
                UPMarketIndexData indexData = new UPMarketIndexData();
                indexData.date = slot.date;
                indexData.minutes = slot.minute;
                indexData.otherData = new HashMap<>();
                double cl = slot.price;
                closes.add(cl);
                // The 34-bar low and high are taken after this close was added.
                double n = 22 + 12;
                double llv = closes.minOf((int) n);
                double hhv = closes.maxOf((int) n);
                if (i > 0) {
                    // Position of the close in the range: low 10, high 14 and close 11 give 25.
                    // Smoothing with 13 and then 3 gives SK and SD.
                    double rsv = llv == hhv ? 0 : (cl - llv) / (hhv - llv) * 100;
                    int slow2 = 13;
                    int slow = 3;
                    double s_k = kEma.smooth(rsv, slow2);
                    double s_d = dEma.smooth(s_k, slow);
                    sKcross.push(s_k, s_d);
                    // VAR4 is 40 on a bar where the SK-over-SD cross check fires and 22 otherwise.
                    // VAR5 pushes the swapped order and reads 60 or 78.
                    double var4 = sKcross.isCrossedUp() ? 40 : 22;
                    sDcross.push(s_d, s_k);
                    double var5 = sDcross.isCrossedUp() ? 60 : 78;
                    indexData.otherData.put("SK", s_k);
                    indexData.otherData.put("SD", s_d);
                    indexData.otherData.put("VAR4", var4);
                    indexData.otherData.put("VAR5", var5);
                }
                volumes.add(slot.volume);
                double ocl = slot.price;
                int in = 6;
                // fe compares this volume with volume sums over 5 and 55 bars, and all five fe
                // checks must hold for X6 to be put.
                boolean fe = (slot.volume < volumes.sumOf(in - 1)) && (volumes.sumOf(in - 1) < volumes.sumOf(in * 10 - 5));
                // On the first bar prevClose is NaN, so the ratio is NaN and the comparison is
                // false.
                boolean fe1 = (ocl / prevClose) > 1.028;//涨幅大于2.8%
                prevClose = ocl;
                boolean fe2 = closes.sumOf(10) > (ocl * 1.05);
                boolean fe3 = closes.sumOf(10) < (ocl * 1.1);
                boolean fe4 = closes.sumOf(10 * 6) > (ocl * 1.28);
                boolean di = fe && fe1 && fe2 && fe3 && fe4;
                if (di) {
                    indexData.otherData.put("X6", 1d);
                }
                int gc = 12;
                int dc = 26;
                int macd = 9;
                // DIF is the 12-period smoothing of the close minus the 26-period one, DEA is
                // DIF's 9-period smoothing, and the histogram is twice their gap.
                // lessThanZeroCross holds while the histogram is below zero yet above its 20-bar
                // average.
                double dif = difA.smooth(ocl, gc) - difB.smooth(ocl, dc);
                double dea = difC.smooth(dif, macd);
                difCross.push(dif, dea);
                boolean cross12_26 = difCross.isCrossedUp();
                double macdVal = (dif - dea) * 2;
                macdSeries.add(macdVal);
                double ma = macdSeries.averageOf(20);
                boolean lessThanZeroCross = macdVal > ma && macdVal < 0;
                // KDJ
                int kdjN = 9;
                int kdjM = 3;
                double range = closes.maxOf(kdjN) - closes.minOf(kdjN);
                double maxChange = ocl - closes.minOf(kdjN);
                // A flat 9-bar range gives 0 rather than dividing by zero.
                double K = kSmooth.smoothRange(range == 0 ? 0 : maxChange / range * 100, kdjM, 1);
                double D = dSmooth.smoothRange(K, kdjM, 1);
                // J = 3K - 2D, so K 30 and D 25 give 40. yyBuy also needs J crossing 20 and DIF
                // below zero.
                double J = K * 3 - D * 2;
                crossKdj.push(J, 20);
                boolean yyBuy = lessThanZeroCross && crossKdj.isCrossedUp() && dif < 0;
                int cycle = 10;
                barsSinceSetDifBuy.update(yyBuy);
                // A negative count is treated as no setup yet. Otherwise the setup lasts 10 bars
                // from the last yyBuy, and YY also needs DIF crossing DEA on this bar.
                boolean recentBuySetup = barsSinceSetDifBuy.getBarsSinceReset() >= 0 && barsSinceSetDifBuy.getBarsSinceReset() < cycle;
                boolean yy = recentBuySetup && cross12_26;//cycle个周期内满足买入条件

                int gc2 = 12;
                int dc2 = 36;
                int macd2 = 9;
                //计算DIFF
                double yyHmacd = yyDifA.smooth(ocl, gc2) - yyDifB.smooth(ocl, dc2);
                double yyHdea = macdSmooth.smooth(yyHmacd, macd2);
                yyCross.push(yyHmacd, yyHdea);
                boolean right_up = yyCross.isCrossedUp();
                yyCross2.push(yyHdea, yyHmacd);
                boolean bottom_up = yyCross2.isCrossedUp();
                yyMaData.add(right_up ? 1 : 0);
                barsSinceSetYyBuy.update(bottom_up);
                int barsSinceSetYyBuyCount = barsSinceSetYyBuy.getBarsSinceReset();
                int ycount = yyMaData.barsSince(2);
                yyMaData2.add(bottom_up ? 1 : 0);
                // Until bottom_up has been seen, the windows fall back to i + 1 and i, the slot's
                // place in its own schedule rather than the full history.
                double lowPush = closes.minOf(barsSinceSetYyBuyCount >= 0 ? barsSinceSetYyBuyCount + 1 : i + 1);
                yyLowData.add(yyHdea);
                double hightPush = yyLowData.minOf(barsSinceSetYyBuyCount >= 0 ? barsSinceSetYyBuyCount : i);
                yyHightData.add(lowPush);
                // ycount comes from yyMaData, the 1/0 flags of right_up, and sizes the averages
                // over the lowPush and hightPush histories. A ycount below 1 gives a window of 0.
                double avgLow = yyHightData.averageOf(ycount >= 1 ? ycount - 1 : 0);
                yyHighPushData.add(hightPush);
                double avgHigh = yyHighPushData.averageOf(ycount >= 1 ? ycount - 1 : 0);

                // YY needs the recent buy setup, lowPush below its average, hightPush above its
                // own average, and the 12/36 cross on this bar.
                boolean yy3 = yy && lowPush < avgLow && hightPush > avgHigh && right_up;
                if (yy3) {
                    indexData.otherData.put("YY", 1.0);
                }

                // closePrice is the 120-bar sum from closes.sumOf, not a single close. YJ repeats
                // the yyBuy test and adds that this sum rose since the previous bar, giving 20 or
                // 0.
                double closePrice = closes.sumOf(5 * 24);
                yjClosePriceData.add(closePrice);
                double yjYs0 = 20;
                boolean yjYs10 = lessThanZeroCross && crossKdj.isCrossedUp() && dif < 0 && (closePrice > prevYjClosePrice);
                double yyYj = yjYs10 ? yjYs0 : 0;
                indexData.otherData.put("YJ", yyYj);

                double ghYs0 = 0.8;
                // MACD reads 0.8 when the histogram is positive but under its 20-bar average while
                // the 120-bar sum fell, and 1 otherwise. prevYjClosePrice is updated only after
                // both YJ and MACD have compared against it. On the first bar it is NaN, so both
                // comparisons fail.
                boolean ghFee = macdVal < macdSeries.averageOf(20) && macdVal > 0 && (closePrice < prevYjClosePrice);
                prevYjClosePrice = closePrice;
                double ghLow0 = ghFee ? ghYs0 : 1;
                indexData.otherData.put("MACD", ghLow0);
                indexPushDataList.add(indexData);
            }
        }
        isIndexMatch(getItemCount(), indexPushDataList);
    }

}
