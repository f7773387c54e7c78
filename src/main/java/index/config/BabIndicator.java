/*
 * Turns intraday minute slots into one UPMarketIndexData per non-null slot. Each entry carries the
 * BAB range ends, the HJ, XC, YA, B and DAY conditions as 1.0 or 0.0, and the QB and ZB ratios.
 * setData first lets the parent handle the schedules, then walks every schedule's slots in order.
 * The rolling series, counters, cross checkers and throttles are created once per call, so their
 * state runs on across schedules, while the slot index i restarts at 0 in each. The parent's
 * settings supply the reference, high, low and now prices, and the finished list goes to
 * isIndexMatch with getItemCount().
 */
package index.config;

import android.content.Context;

import app.chart2.ChartRenderer;
import app.indexchart.IndexUtils.CrossChecker;
import app.indexchart.IndexUtils.RangeSeries;
import app.indexchart.IndexUtils.ResetCounter;
import app.indexchart.IndexUtils.ToggleCounter;
import app.indexchart.MinuteIndexChart;
import app.quote.api.Schedule;
import app.quote.api.Schedule.Slot;
import app.throttle.Throttle;
import app.util3.DoubleUtils;

import com.dg.index.protocol.IndexConfigInfo;
import com.velrodor.sdk.market.data.UPMarketIndexData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Intraday BAB range, breakout conditions and the QB/ZB ratios, computed per minute bar.
 */
public class BabIndicator extends MinuteIndexChart {
    public BabIndicator(Context context, ChartRenderer.ChartCallback chartCallback, IndexConfigInfo indexConfigInfo) {
        super(context, chartCallback, indexConfigInfo);
    }

    @Override
    public void setData(int eventCode, List<Schedule> schedules) {
        super.setData(eventCode, schedules);
        // A null list or missing settings leaves only the parent's handling in place: no index
        // data is built or passed to isIndexMatch.
        if (schedules == null) {
            return;
        }
        if (settings == null) {
            return;
        }

        List<UPMarketIndexData> datas = new ArrayList<>();
        RangeSeries amounts = new RangeSeries();
        RangeSeries volume = new RangeSeries();
        ToggleCounter xClosed = new ToggleCounter();
        RangeSeries closes = new RangeSeries();
        new ResetCounter();
        Throttle cdThrottle = new Throttle(240);
        Throttle ydThrottle = new Throttle(240);
        CrossChecker zddCross = new CrossChecker();
        CrossChecker xddCross = new CrossChecker();
        ResetCounter closeCounter = new ResetCounter();
        ResetCounter closeCounter2 = new ResetCounter();
        CrossChecker closeCross = new CrossChecker();
        Throttle qbThrottle = new Throttle(240);
        RangeSeries volumeSum = new RangeSeries();
        ToggleCounter hjTj = new ToggleCounter();
        ToggleCounter bbFlag = new ToggleCounter();
        for (Schedule sch : schedules) {
            if (sch == null) {
                continue;
            }
            Slot[] lstK = sch.slots;

            if (lstK == null || lstK.length <= 0) {
                continue;
            }
            for (int i = 0; i < lstK.length; i++) {
                Slot k = lstK[i];
                if (k == null) {
                    continue;
                }
                UPMarketIndexData indexData = new UPMarketIndexData();
                indexData.minutes = k.minute;
                indexData.date = k.date;
                indexData.otherData = new HashMap<>();
                // price is used as the price and volume as the volume, so this adds price
                // times volume.
                amounts.add(k.price * k.volume);
                // Taken before this volume joins volume: at least the previous bar's volume.
                boolean juli = k.volume >= volume.averageOf(1);
                volume.add(k.volume);
                xClosed.update(k.price > 0);
                int baseN = 5;
                // Taken before this close joins closes, so the windows end on the bar before:
                // averageOf(1) is the previous close, above averageOf(2) just when it is above the
                // close before it, so wt holds when the close has risen over the last three bars.
                boolean wt = k.price > closes.averageOf(1) && closes.averageOf(1) > closes.averageOf(baseN - 3);
                closes.add(k.price);
                // cr is the 5-bar close average, taken after this close was added, and crr is the
                // close's fractional distance from it, or 0 while the average is not positive.
                // BAB_END scales the reference price by crr: an average of 10 and a close of 10.5
                // give crr 0.05, so a reference of 20 yields BAB_END 21.
                double cr = closes.averageOf(baseN);
                double crr = cr > 0 ? (k.price - cr) / cr : 0;
                indexData.otherData.put("BAB_START", settings.refPrice);
                indexData.otherData.put("BAB_END", settings.refPrice * (1 + crr));
                indexData.otherData.put("COND_HJ_5_1", crr > 0.0 ? 1.0 : 0.0);
                indexData.otherData.put("COND_HJ_5_2", crr < 0.0 ? 1.0 : 0.0);
                double cj = DoubleUtils.maxDouble(settings.refPrice, settings.highPrice);
                double tnj = DoubleUtils.minDouble(settings.refPrice, settings.lowPrice);
                // cj and tnj widen the reference price to the day high and low. cr2 sits 8/9 of
                // the way up that span, and the level pushed to zddCross sits 0.5/9 up. For
                // example, cj 12 and tnj 9 give 11.667 and 9.1667.
                double cr2 = (cj - tnj) * 8.0 / 9.0 + tnj;
                zddCross.push(k.price, tnj + (cj - tnj) * 0.5 / 9.0);
                // Each throttle is given the raw cross result together with i, the slot's position
                // within its own schedule, and only the throttle's answer is written out.
                boolean cdUp = cdThrottle.tryAcquire(zddCross.isCrossedUp(), i);
                indexData.otherData.put("COND_XC", cdUp ? 1.0 : 0.0);
                // xddCross takes the high level first and the close second, the reverse of the
                // order used for zddCross.
                xddCross.push(cr2, k.price);
                boolean ydUp = ydThrottle.tryAcquire(xddCross.isCrossedUp(), i);
                indexData.otherData.put("COND_YA", ydUp ? 1.0 : 0.0);
                // bn and bn2 count the bars since the close last equalled the 60-bar high and the
                // 60-bar low of closes, read after this close was added. closeCross compares the
                // two counts, and the throttled result becomes COND_B.
                closeCounter.update(DoubleUtils.isEqualDoubles(k.price, closes.maxOf(60)));
                int bn = closeCounter.getBarsSinceReset();
                closeCounter2.update(DoubleUtils.isEqualDoubles(k.price, closes.minOf(60)));
                int bn2 = closeCounter2.getBarsSinceReset();
                closeCross.push(bn2, bn);
                boolean qbPass = qbThrottle.tryAcquire(closeCross.isCrossedUp(), i);
                indexData.otherData.put("COND_B", qbPass ? 1.0 : 0.0);
                // tr divides the spread of price-times-volume by the spread of volume, both over
                // xClosed.getCount() bars, a count kept from the price > 0 flags.
                double tr = amounts.stdDevOf(xClosed.getCount()) / volume.stdDevOf(xClosed.getCount());
                // Likewise taken before this bar's 5-bar volume sum joins volumeSum: the sum has
                // risen over the last three bars.
                boolean sl = volume.sumOf(baseN) > volumeSum.averageOf(1) && volumeSum.averageOf(1) > volumeSum.averageOf(baseN - 3);
                volumeSum.add(volume.sumOf(5));
                boolean li = k.price > tr && k.volume > volumeSum.averageOf(0);
                boolean jg = k.price >= closes.maxOf(0);
                boolean zli = k.volume >= volume.maxOf(0);
                // qt is the close's percent gain over the reference price: 10.25 against 10 gives
                // 2.5, which still passes tupo because the test is <= 2.5.
                double qt = ((k.price / settings.refPrice) - 1.0) * 100.0;
                boolean tupo = qt <= 2.5;
                // DAY needs all seven checks at once, and the same flag drives hjTj, whose count
                // sets the window for the QB average.
                boolean daySels = sl && wt && li && juli && jg && zli && tupo;
                indexData.otherData.put("DAY", daySels ? 1.0 : 0);
                hjTj.update(daySels);
                int daySed = 1;
                // With daySed at 1 the window is exactly hjTj.getCount() closes. QB_RATIO is the
                // now price's percent above that average, so a now price of 10.5 against an
                // average of 10 gives 5.0; it is 0 when the average is not positive.
                double yhj = closes.averageOf(hjTj.getCount() + 1 - daySed);
                double qbr = yhj > 0 ? (settings.nowPrice - yhj) / yhj * 100 : 0.0;
                indexData.otherData.put("QB_RATIO", qbr);
                bbFlag.update(qbPass);
                int daySed2 = 1;
                // ZB_RATIO works the same way, except that its window comes from bbFlag, which
                // counts the throttled COND_B results.
                double zypj = closes.averageOf(bbFlag.getCount() + 1 - daySed2);
                double bbr = zypj > 0 ? (settings.nowPrice - zypj) / zypj * 100 : 0.0;
                indexData.otherData.put("ZB_RATIO", bbr);
                datas.add(indexData);
            }
        }
        isIndexMatch(getItemCount(), datas);
    }

}
