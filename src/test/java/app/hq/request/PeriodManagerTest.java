/*
 * Checks that getPeriod prefers a session table stored in AddressCache, then built-in tables, then
 * a default two-session day.
 */
package app.hq.request;

import static org.junit.Assert.assertArrayEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Trading sessions, in minutes of the day: {start, end, flag}. */
@RunWith(RobolectricTestRunner.class)
public class PeriodManagerTest {

    @Test
    public void sessionsFromServerTableThenBuiltInTablesThenDefault() {
        Context context = RuntimeEnvironment.getApplication();
        // Minutes of the day: 570 is 9:30, 720 is 12:00, 780 is 13:00 and 960 is 16:00.
        short[][] hongKong = {{570, 720, 0}, {780, 960, 0}};
        assertArrayEquals(hongKong, PeriodManager.getPeriod(context, 2, null, 0, 0));
        // 905 to 930 is 15:05 to 15:30, flagged 1 unlike the regular sessions.
        assertArrayEquals("sub-market with an after-hours session",
                new short[][]{{570, 690, 0}, {780, 900, 0}, {905, 930, 1}}, PeriodManager.getPeriod(context, 0, null, 80, 0));
        assertArrayEquals("market without a table", new short[][]{{570, 690, 0}, {780, 900, 0}},
                PeriodManager.getPeriod(context, 60, null, 0, 0));

        short[][] fromServer = {{540, 720, 0}, {780, 960, 0}};
        AddressCache.putTableById(2, fromServer);
        try {
            assertArrayEquals(fromServer, PeriodManager.getPeriod(context, 2, null, 0, 0));
        } finally {
            // The table is static, so the built-in one is put back even when the assertion fails.
            AddressCache.putTableById(2, hongKong);
        }
    }
}
