/*
 * Checks that converting a market trend response fills the limit-up, limit-down and
 * consecutive-board counts of today and the day before from the response's stZDNum, and that a
 * response without it gives no trend at all.
 */
package app.market.convert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.model2.ConfigInfo;

import com.velrodor.taf.protocol.GarlaZo.FMarketTrendData;
import com.velrodor.taf.protocol.GarlaZo.FMarketTrendRsp;
import com.velrodor.taf.protocol.GarlaZo.FZDNumCurrent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rise/fall panel's 涨停 / 跌停 / 连板 rows, today and 昨日, read the type-15 limit counts. */
@RunWith(RobolectricTestRunner.class)
public class MarketTrendLimitCountsTest {

    @Test
    public void limitCountsOfTodayAndYesterdayComeFromTheLimitCountTrend() {
        FMarketTrendData data = new FMarketTrendData();
        // Only the constructor positions that the assertions below reach matter; the value 2
        // appears twice, so this test does not settle which of those two positions feeds
        // iLastConBoardNum.
        data.stZDNum = new FZDNumCurrent(5, 4, 2, 3, 1, 2);
        ConfigInfo info = MarketDataConverter.convertMarketTrend(new FMarketTrendRsp(data));
        assertEquals(5, info.trend.iZTNum);
        assertEquals(4, info.trend.iLastZTNum);
        assertEquals(3, info.trend.iLastDTNum);
        assertEquals(1, info.trend.iConBoardNum);
        assertEquals(2, info.trend.iLastConBoardNum);

        // An empty FMarketTrendData leaves stZDNum unset, and the converter then leaves trend null
        // rather than filling it with zero counts.
        assertNull(MarketDataConverter.convertMarketTrend(new FMarketTrendRsp(new FMarketTrendData())).trend);
    }
}
