/*
 * Builds intraday SK and SD lines plus B and S markers, one UPMarketIndexData per non-null slot
 * except each schedule's first. Closes gather in one list across all schedules, and
 * SeriesMath.minMax gives their 34-bar extremes. The raw range position is smoothed with periods
 * 13 and 3, and the previous SK and SD, kept in mt5kdp1 and mt5kdp2, decide the markers. The list
 * goes to isIndexMatch even when schedules is null, in which case it is empty.
 */
package index.config;

import android.content.Context;

import app.chart2.ChartRenderer;
import app.indexchart.MinuteIndexChart;
import app.market.SeriesMath;
import app.quote.api.Schedule;
import app.quote.api.Schedule.Slot;

import com.dg.index.protocol.IndexConfigInfo;
import com.velrodor.sdk.market.data.UPMarketIndexData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Intraday SK/SD lines from the close's position in its 34-bar range, with B/S values set by their crosses.
 */
public class KdSignalIndicator extends MinuteIndexChart {
    public KdSignalIndicator(Context context, ChartRenderer.ChartCallback chartCallback, IndexConfigInfo indexConfigInfo) {
        super(context, chartCallback, indexConfigInfo);
    }

    @Override
    public void setData(int eventCode, List<Schedule> schedules) {
        super.setData(eventCode, schedules);
        List<UPMarketIndexData> indexPushDataList = new ArrayList<>();
        if (schedules != null) {
            List<Double> clos = new ArrayList<>();
            double k = 0;
            double d = 0;
            double mt5kdp1 = 0;
            double mt5kdp2 = 0;
            for (Schedule sch : schedules) {
                if (sch == null) {
                    continue;
                }
                Slot[] bars = sch.slots;
                if (bars == null || bars.length <= 0) {
                    continue;
                }
                for (int i = 0; i < bars.length; i++) {
                    Slot slot = bars[i];
                    if (slot == null) {
                        continue;
                    }
                    // Every slot's close joins clos, including the one at position 0 that yields
                    // no output, so it still feeds the 34-bar range.
                    clos.add(slot.price);
                    if (i > 0) {
                        double window = 34;
                        // The result is read with the high at index 0 and the low at index 1.
                        double[] hlv = SeriesMath.minMax(clos, (int) window);
                        double llv = hlv[1];
                        double hhv = hlv[0];
                        double maxChange = slot.price - llv;
                        double range = hhv - llv;
                        // Range position: low 10, high 14 and close 13 give 75, and a flat range
                        // gives 0.
                        double sum = hhv == llv ? 0 : maxChange / range * 100;
                        UPMarketIndexData indexData = new UPMarketIndexData();
                        indexData.date = slot.date;
                        indexData.minutes = slot.minute;
                        indexData.otherData = new HashMap<>();
                        // The second slot of each schedule reseeds SK and SD to the raw value,
                        // dropping the smoothed state from earlier schedules, and carries no B or
                        // S.
                        if (i == 1) {
                            k = sum;
                            d = sum;
                        } else {
                            double k_p = 13;
                            double K = SeriesMath.ema(sum, (int) k_p, k);
                            double d_p = 3;
                            double D = SeriesMath.ema(K, (int) d_p, d);
                            k = K;
                            d = D;
                            // B is 40 only when SK was below SD on the previous output bar and is
                            // above it now, otherwise 22. S is 60 only on the opposite crossing,
                            // otherwise 78.
                            double dk_signal = mt5kdp1 < mt5kdp2 && k > d ? 40 : 22;
                            double dd_signal = mt5kdp2 < mt5kdp1 && d > k ? 60 : 78;
                            indexData.otherData.put("B", dk_signal);
                            indexData.otherData.put("S", dd_signal);
                        }
                        indexData.otherData.put("SK", k);
                        indexData.otherData.put("SD", d);
                        indexPushDataList.add(indexData);
                        // Saved after output so the next bar compares against this bar's lines.
                        mt5kdp1 = k;
                        mt5kdp2 = d;

                    }
                }
            }
        }
        isIndexMatch(getItemCount(), indexPushDataList);
    }
}
