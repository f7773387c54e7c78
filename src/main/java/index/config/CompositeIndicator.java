/*
 * Marks three pullback patterns after a strong bar and passes setIndexData one entry per bar in
 * the last displayDay bars. It uses the HighConfig stored for the chart period (highDay 30,
 * displayDay 10 by default). For each bar it tests for a new high followed by a small gain. It
 * then sorts today's midpoint into one of three zones relative to the previous bar, giving series
 * A (ac1), B (ad1) and C (ae1). Each series records a price level on its signal bars, counts the
 * bars since the last signal, and checks whether price has reached that level since. All of this
 * state is local and is rebuilt on each setKLineData call.
 */
package index.config;

import android.content.Context;

import app.chart5.Indicator;
import app.indexchart.IndexUtils;
import app.indexchart.KLineIndexChart;
import app.market.SeriesMath;

import com.velrodor.sdk.market.data.UPMarketIndexData;
import com.velrodor.sdk.market.data.UPMarketKLineData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CompositeIndicator extends KLineIndexChart{
    private final IndexConfigs.HighConfig config;

    public CompositeIndicator(Context context, Indicator.IndicatorCallback callback, int period) {
        super(context, callback, true);
        config = IndexConfigs.loadHighConfig(context, period);
    }
    @Override
    public void setKLineData(List<UPMarketKLineData> data) {
        super.setKLineData(data);
        List<UPMarketIndexData> list = new ArrayList();
        List<Double> bars = new ArrayList<>();
        IndexUtils.ValueSeries highFlagSeries = new IndexUtils.ValueSeries();
        IndexUtils.ValueSeries bb3Series = new IndexUtils.ValueSeries();
        // These hold the previous bar's values. Both start at 0, so at i = 1 any positive close
        // counts as a new high, and the prior-move test can only pass through the previous bar's
        // open-to-close body.
        double prevHighest = 0.0;
        double prevClosePct = 0.0;

        List<Double> ac1 = new ArrayList<>();
        IndexUtils.CrossChecker acFlagCross = new IndexUtils.CrossChecker();
        IndexUtils.CrossChecker acHighCross = new IndexUtils.CrossChecker();
        IndexUtils.ValueSeries ac3Same = new IndexUtils.ValueSeries();
        IndexUtils.MaxSeries ac2Series = new IndexUtils.MaxSeries();
        IndexUtils.MaxSeries ac4Series = new IndexUtils.MaxSeries();
        // Starts at 0, so before the first A signal acDelta counts bars from index 0. For example,
        // at i = 7 with no signal yet, acDelta = 7.
        int lastAcQualifiedIndex = 0;

        List<Double> ad1 = new ArrayList<>();
        IndexUtils.CrossChecker adFlagCross = new IndexUtils.CrossChecker();
        IndexUtils.CrossChecker adHighCross = new IndexUtils.CrossChecker();
        IndexUtils.ValueSeries ad3Same = new IndexUtils.ValueSeries();
        IndexUtils.MaxSeries ad2Series = new IndexUtils.MaxSeries();
        IndexUtils.MaxSeries ad4Series = new IndexUtils.MaxSeries();
        int lastAdQualifiedIndex = 0;

        List<Double> ae1 = new ArrayList<>();
        IndexUtils.CrossChecker aeFlagCross = new IndexUtils.CrossChecker();
        IndexUtils.CrossChecker aeHighCross = new IndexUtils.CrossChecker();
        IndexUtils.ValueSeries ae3Same = new IndexUtils.ValueSeries();
        IndexUtils.MaxSeries ae2Series = new IndexUtils.MaxSeries();
        IndexUtils.MaxSeries ae4Series = new IndexUtils.MaxSeries();
        int lastAeQualifiedIndex = 0;

        for (int i = 0; i < data.size(); i++) {
            UPMarketKLineData last = data.get(i);
            bars.add(last.highPrice);

            // Bar 0 only seeds bars, because every test needs a previous bar. It is never emitted,
            // even when the display window covers it.
            if (i > 0) {
                UPMarketIndexData tokenData = new UPMarketIndexData();
                tokenData.otherData = new HashMap<>();
                tokenData.date = last.date;
                tokenData.minutes = last.minutes;

                UPMarketKLineData prev = data.get(i -1); // 上一根k 线
                double closePct = (last.closePrice / prev.closePrice - 1) * 100;
                // Marks the last displayDay bars. With 100 bars and displayDay 10, i = 90 to 99
                // qualify, and these are the only entries added to the output list.
                boolean qualified = (data.size() - i) <= config.displayDay;

                // 最近 highDay 根 k 线中的最高点
                double highest = IndexUtils.maxOfLast(bars, config.highDay);

                // 当天收盘是否高于前一根统计的最高点
                boolean isReqHigh = (last.closePrice > prevHighest);
                // The flag compares today's close with prevHighest, which is the highest high of
                // the highDay bars up to and including the previous bar.
                highFlagSeries.add(isReqHigh ? 1 : 0);
                boolean isValid = highFlagSeries.average(1) > 0;

                // Requires a gain below 3% on a new-high close, after a previous bar that rose
                // more than 5% close-to-close or open-to-close. Example: the previous bar opens at
                // 10 and closes at 10.6 (a 6% body). Today closes at 10.8, which is about +1.9%.
                // If 10.8 is also above prevHighest, the test passes.
                boolean bc1Postive = (closePct < 3 && isValid) && (prevClosePct > 5.0
                    || (prev.closePrice / prev.openPrice - 1) * 100 > 5.0);

                // BB1
                double val = (prev.closePrice + prev.openPrice) / 2;
                // BB2
                double last_ol = (last.closePrice + last.openPrice) / 2;

                // BB3
                bb3Series.add(last.closePrice - (last.closePrice - last.openPrice) *2 / 3);
                // last_zs is the BB3 level, i.e. close minus two thirds of the body. For open 10
                // and close 11 it is 11 − 2/3 ≈ 10.33. It becomes series B's value.
                double last_zs = bb3Series.average(1);

                // AA1
                boolean bc2Postive = (bc1Postive && last_ol > prev.closePrice) &&
                        !(last.closePrice < prev.openPrice && last.openPrice > prev.closePrice);
                // The three zones are disjoint. A: today's midpoint is above the previous close,
                // and ac1 stores the previous midpoint BB1. B: the midpoint lies between BB1 and
                // the previous close, and ad1 stores BB3. C: the midpoint lies between the
                // previous open and BB1, and ae1 stores the previous open. Each zone excludes a
                // bar that opens above the previous close and closes below the previous open. Any
                // other bar gets 0, so a positive entry marks a signal bar.
                if (bc2Postive) {
                    ac1.add(val);
                } else {
                    ac1.add(0.0);
                }

                boolean acSignal = ac1.get(ac1.size() - 1) > 0;

                if (acSignal) {
                    lastAcQualifiedIndex = i;
                }
                // The number of bars since the latest A signal, which is 0 on the signal bar
                // itself.
                int acDelta = i - lastAcQualifiedIndex;
                double ac1Last = SeriesMath.valueAtOffset(ac1, acDelta);

                // last_ac becomes 1 when any of three tests holds. The first feeds acFlagCross a
                // 0/1 flag for "signal level above close" against 0.5. The second feeds
                // acHighCross the highest ac1 value since the signal, paired with the close. The
                // third records an exact equality between that high and the close in ac3Same.
                acFlagCross.push((ac1Last > last.closePrice) ? 1.0 : 0.0, 0.5);

                int acDelta2 = acDelta + 1;
                double ac2Last2 = IndexUtils.maxOfLast(ac1, acDelta2);
                acHighCross.push(ac2Last2, last.closePrice);

                double ac3Last = (IndexUtils.maxOfLast(ac1, acDelta2) == last.closePrice ? 1 : 0);
                ac3Same.add(ac3Last);

                double last_ac = (acFlagCross.isCrossedUp() || acHighCross.isCrossedUp() || ac3Same.average(1) > 0) ?  1.0 : 0.0;
                ac2Series.add(last_ac);

                // acHit looks across the acDelta + 1 bars from the signal bar through today,
                // inclusive.
                boolean acHit = ac2Series.maxOf(acDelta2) > 0;
                // acDelta == 0 with i > 0 happens only when ac1 has just turned positive, so this
                // is 1 exactly on qualified A signal bars.
                double last_ac6 = (qualified && bc1Postive && acDelta == 0) ? 1.0 : 0.0;
                ac4Series.add(last_ac6);

                // Series B runs the same pipeline on ad1. last_zs is zeroed when the zone test
                // fails, so ZS_B also reads 0 on such bars.
                boolean ad3 = (bc1Postive && last_ol < prev.closePrice && last_ol > val) &&
                        !(last.closePrice < prev.openPrice && last.openPrice > prev.closePrice);
                if (!ad3) {
                    last_zs = 0.0;
                }
                ad1.add(last_zs);

                boolean adSignal = ad1.get(ad1.size() - 1) > 0;
                if (adSignal) {
                    lastAdQualifiedIndex = i;
                }

                int adDelta = i - lastAdQualifiedIndex;
                double ad1Last = SeriesMath.valueAtOffset(ad1, adDelta);

                adFlagCross.push((ad1Last > last.closePrice) ? 1.0 : 0.0, 0.5);

                int adDelta2 = adDelta + 1;
                double ad2Last2 = IndexUtils.maxOfLast(ad1, adDelta2);
                adHighCross.push(ad2Last2, last.closePrice);

                double ad3Last = (IndexUtils.maxOfLast(ad1, adDelta2) == last.closePrice ? 1.0 : 0.0);
                ad3Same.add(ad3Last);
                double last_ad = (adFlagCross.isCrossedUp() || adHighCross.isCrossedUp() || ad3Same.average(1) > 0) ? 1.0 : 0.0;
                ad2Series.add(last_ad);
                boolean adHit = ad2Series.maxOf(adDelta2) > 0;
                double last_ad6 = (qualified && bc1Postive && adDelta == 0) ? 1.0 : 0.0;
                ad4Series.add(last_ad6);


                // Series C runs the same pipeline, storing the previous open. Its equality test
                // reuses ae2Last2 instead of recomputing it.
                double ae1Val = ((bc1Postive && last_ol < val && last_ol > prev.openPrice) && !(last.closePrice < prev.openPrice
                        && last.openPrice > prev.closePrice)) ? prev.openPrice : 0.0;
                ae1.add(ae1Val);

                boolean aeSignal = ae1.get(ae1.size() - 1) > 0;
                if (aeSignal) {
                    lastAeQualifiedIndex = i;
                }
                int aeDelta = i - lastAeQualifiedIndex;

                aeFlagCross.push((SeriesMath.valueAtOffset(ae1, aeDelta) > last.closePrice) ? 1.0 : 0.0, 0.5);
                double ae2Last2 = IndexUtils.maxOfLast(ae1, aeDelta + 1);
                aeHighCross.push(ae2Last2, last.closePrice);
                double ae3Last = ae2Last2 == last.closePrice ? 1 : 0;
                ae3Same.add(ae3Last);
                double last_ae = (aeFlagCross.isCrossedUp() || aeHighCross.isCrossedUp() || ae3Same.average(1) > 0) ? 1.0 : 0.0;
                ae2Series.add(last_ae);
                boolean aeHit = ae2Series.maxOf(aeDelta + 1) > 0;
                double last_ae6 = (qualified && bc1Postive && aeDelta == 0) ? 1.0 : 0.0;
                ae4Series.add(last_ae6);


                // TIME is always 1. COND1_* flags a signal bar. COND2_* flags a later bar whose
                // signal fell on a qualified bar, with no hit since. VAL_* is the series value
                // looked up at the signal distance. ZS_* is the current bar's raw series value.
                if (qualified) {
                    tokenData.otherData.put("TIME", 1.0);
                    tokenData.otherData.put("ZS_A", ac1.get(ac1.size() - 1));
                    boolean zpA1 = IndexUtils.maxOfLast(ac1, config.displayDay) > 0 && acDelta == 0 && acSignal;
                    tokenData.otherData.put("COND1_ZSA", zpA1 ? 1.0 : 0.0);
                    tokenData.otherData.put("VAL_ZSA", SeriesMath.valueAtOffset(ac1, acDelta));
                    boolean zpA2 = (ac4Series.maxOf(acDelta + 1) > 0 && IndexUtils.maxOfLast(ac1, config.displayDay) > 0 && acDelta > 0 && !acHit);
                    tokenData.otherData.put("COND2_ZSA", zpA2 ? 1.0 : 0.0);
                    boolean zpB1 = IndexUtils.maxOfLast(ad1, config.displayDay) > 0 && adDelta == 0 && adSignal;
                    tokenData.otherData.put("COND1_ZSB", zpB1 ? 1.0 : 0.0);
                    boolean zpB2 = ad4Series.maxOf(adDelta + 1) > 0 && IndexUtils.maxOfLast(ad1, config.displayDay) > 0 && adDelta > 0 && !adHit;
                    tokenData.otherData.put("COND2_ZSB", zpB2 ? 1.0 : 0.0);
                    tokenData.otherData.put("VAL_ZSB", SeriesMath.valueAtOffset(ad1, adDelta));
                    tokenData.otherData.put("ZS_B", last_zs);
                    boolean zpC1 = IndexUtils.maxOfLast(ae1, config.displayDay) > 0 && aeDelta == 0 && aeSignal;
                    tokenData.otherData.put("COND1_ZSC", zpC1 ? 1.0 : 0.0);
                    boolean zpC2 = ae4Series.maxOf(aeDelta + 1) > 0 && IndexUtils.maxOfLast(ae1, config.displayDay ) > 0 && aeDelta > 0 && !aeHit;
                    tokenData.otherData.put("COND2_ZSC", zpC2 ? 1.0 : 0.0);
                    tokenData.otherData.put("VAL_ZSC", SeriesMath.valueAtOffset(ae1, aeDelta));
                    tokenData.otherData.put("ZS_C", ae1.get(ae1.size() - 1));
                    list.add(tokenData);
                }

                // These update only after all tests, so the next bar compares against this bar's
                // figures. highest includes this bar's high.
                prevClosePct = closePct;
                prevHighest = highest;
            }
        }
        // The list is empty when there are fewer than two bars.
        setIndexData(list);

    }
}
