/*
 * Robolectric test of the order in which AddressCache chooses a quote server: a debug address in
 * preferences first, then the user's chosen site, then the current list's site of the right state
 * with fewest retries, then the previous list, then the bundled default.
 */
package app.hq.request;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;

import app.quote.api.ServerInfo;

import java.util.List;

import hqsetting.ChannelInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Which quote server a socket connects to. */
@RunWith(RobolectricTestRunner.class)
public class AddressCacheTest {

    private static ServerInfo site(String ip, int state, int retryCount) {
        // Each site uses port 8000; only the address, state and retry count vary between them.
        ServerInfo info = new ServerInfo(ip, 8000, "hq_basichq", 0, 0, state);
        info.retryCount = retryCount;
        return info;
    }

    /**
     * The address lists are static: emptied, so that a later test's quote engine picks the bundled
     * site and not one of the made-up sites here (on a machine with a network, a connection to
     * such a site may be accepted and never answered).
     */
    @After
    public void forgetTheMadeUpSites() {
        Context context = RuntimeEnvironment.getApplication();
        AddressCache.updatePrimaryAddresses(context, null);
        // Two updates, because one list change keeps the former list as a fallback, as the test
        // shows; two nulls leave neither.
        AddressCache.updatePrimaryAddresses(context, null);
    }

    @Test
    public void debugThenSettingThenServerListThenPreviousListThenBundledDefault() {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences channel = context.getSharedPreferences("up_market_channel", Context.MODE_PRIVATE);
        ServerInfo first = site("10.0.0.1", 0, 0);
        ServerInfo picked = site("10.0.0.2", 0, 3);
        List<ServerInfo> otherState = List.of(site("10.0.0.9", 5, 0));
        // The first update becomes the previous list when the next one lands.
        AddressCache.updatePrimaryAddresses(context, otherState);
        AddressCache.updatePrimaryAddresses(context, List.of(first, picked));
        ChannelInfo.setSettingAddress(context, picked);
        // The debug entry's host:port text for index 0 overrides every other source.
        channel.edit().putString("debug_address_0", "10.0.0.7:9000").commit();

        assertEquals("10.0.0.7", AddressCache.findAddress(context, 0, 0, 0).ip);
        channel.edit().remove("debug_address_0").commit();
        assertEquals("the user's pick beats a better ranked site", picked, AddressCache.findAddress(context, 0, 0, 0));
        ChannelInfo.reset(context, 0);
        assertEquals("fewest failures first", first, AddressCache.findAddress(context, 0, 0, 0));
        // otherState holds only a state 5 site, so the lookup falls back to the previous list
        // containing first.
        AddressCache.updatePrimaryAddresses(context, otherState);
        assertEquals("new list has no site of this state", first, AddressCache.findAddress(context, 0, 0, 0));
        // A second update pushes out the list holding first, so no list has a state 0 site and the
        // bundled default remains.
        AddressCache.updatePrimaryAddresses(context, otherState);
        ServerInfo bundled = AddressCache.findAddress(context, 0, 0, 0);
        assertEquals("127.0.0.1:18090", bundled.ip + ":" + bundled.port);
    }
}
