package app.market.convert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.model2.ConfigInfo;

import com.velrodor.taf.protocol.GarlaZo.FMarketTrendData;
import com.velrodor.taf.protocol.GarlaZo.FMarketTrendRsp;
import com.velrodor.taf.protocol.GarlaZo.FZTDTCurrent;
import com.velrodor.taf.protocol.GarlaZo.FZTDTTrend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rise/fall panel's 涨停 / 跌停 rows read the limit counts of the latest trend point. */
@RunWith(RobolectricTestRunner.class)
public class MarketTrendLimitCountsTest {

    @Test
    public void limitCountsComeFromTheLatestPointOfTheLimitTrend() {
        FMarketTrendData data = new FMarketTrendData();
        data.stZTDT = new FZTDTTrend(new int[]{930, 1000},
                new FZTDTCurrent[]{new FZTDTCurrent(3, 2, 1, 1), new FZTDTCurrent(5, 3, 2, 2)});
        ConfigInfo info = MarketDataConverter.convertMarketTrend(new FMarketTrendRsp(data));
        assertEquals(5, info.trend.iZTNum);
        assertEquals(2, info.trend.iDTNum);

        assertNull(MarketDataConverter.convertMarketTrend(new FMarketTrendRsp(new FMarketTrendData())).trend);
    }
}
