/*
 * Drives the message centre end to end. A push goes to PushProvider, is waited for in
 * TafMessageStore, then seen as a column row on the main page, opened by a tap and checked as
 * read. A price alarm subscribed after login is checked in its own column list.
 * MessageSettingsAdapter is bound twice in one holder to see that a recycled switch row leaves the
 * stored values alone. Every test starts the servers StandInServers provides and stops them
 * afterwards; waitFor and rowTitled are the shared polling and row lookup helpers.
 */
package com.velrodor.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcelable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.znz.goldfinger.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.group.GroupSwitch;
import app.message.store.TafMessageStore;
import com.velrodor.message.adapter.MessageSettingsAdapter;
import message.PushMessage;
import alarmdata.AlarmParam;
import com.velrodor.alarm.MarketAlarmManager;
import java.util.Collections;
import push.PushProvider;
import app.market.network.QuotePeer;
import standin.StandInServers;
import user.UserManager;
import user.UserSdk;

@RunWith(RobolectricTestRunner.class)
public class MessageCenterTest {

    @Before
    public void startServers() {
        StandInServers.startAll();
    }

    @After
    public void stopServers() {
        QuotePeer.stopStandIns();
    }

    /**
     * Polls up to 100 rounds, each advancing the main looper 100 ms and sleeping 50 ms so
     * background threads can post results. That gives at most 10 s of looper time and about 5 s of
     * sleep. The final assert fails the test if the condition never held, rather than timing out
     * silently.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Scans only the currently laid-out children, so the caller must measure and lay out first.
     * Returns null when no row has that title, including when a row lacks the title view.
     */
    private static View rowTitled(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView name = row.findViewById(R.id.app_qs_item_message_type_item_title);
            if (name != null && title.contentEquals(name.getText())) {
                return row;
            }
        }
        return null;
    }

    @Test
    public void aPushedMessageIsListedInTheMessageCentreAndReadWhenItsColumnOpens() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PushMessage pushed = new PushMessage();
        pushed.msgId = 9001;
        // The type matches the 1 passed as the fourth argument of the store queries below, so the
        // message lands in the column they read.
        pushed.type = 1;
        pushed.title = "账户安全提醒";
        pushed.digest = "您的账户在新设备登录";
        pushed.sendTime = System.currentTimeMillis();
        pushed.seqId = 1;
        ArrayList<Parcelable> delivery = new ArrayList<>();
        delivery.add(pushed);
        // Delivered as a list of Parcelables, the form dispatchPushMsg takes; the message's title
        // later shows as the column row's description.
        PushProvider.dispatchPushMsg(app, "", 0, delivery);
        // Waits until the store holds the message before any activity opens, so the column list
        // built during setup can already read it.
        waitFor(() -> !TafMessageStore.getColumnMessages(app, "", 0, 1, "").isEmpty());

        MessageCenterActivity centre = Robolectric.buildActivity(MessageCenterActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("velrodor://message/main"))).setup().get();
        RecyclerView columns = centre.findViewById(R.id.message_list_view);
        // Layout is repeated inside the poll because the adapter may fill after setup, and rows
        // only become children after a layout pass.
        waitFor(() -> {
            columns.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
            columns.layout(0, 0, 1080, 2000);
            return rowTitled(columns, "系统通知") != null;
        });
        View row = rowTitled(columns, "系统通知");
        assertEquals("账户安全提醒", ((TextView) row.findViewById(R.id.app_qs_item_message_list_item_desc)).getText().toString());
        // One unread message shows "1"; after the tap, the same store entry must report unread as
        // false.
        assertEquals("1", ((TextView) row.findViewById(R.id.app_qs_item_message_list_item_unread_number)).getText().toString());

        row.performClick();
        // The tap starts another activity instead of changing the page in place. Robolectric
        // records that intent, and the test builds the list activity from it.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertNotNull(opened);
        MessageCenterActivity list = Robolectric.buildActivity(MessageCenterActivity.class, opened).setup().get();
        RecyclerView messages = list.findViewById(R.id.message_list_view);
        messages.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        messages.layout(0, 0, 1080, 2000);
        // Exactly one child means the opened column lists only the pushed message.
        assertEquals(1, messages.getChildCount());
        assertEquals("账户安全提醒", ((TextView) messages.getChildAt(0).findViewById(R.id.app_qs_item_message_list_item_title)).getText().toString());
        List<PushMessage> stored = TafMessageStore.getColumnMessages(app, "", 0, 1, "");
        assertFalse(stored.get(0).unread);
    }

    @Test
    public void aTriggeredPriceAlarmIsListedInThePriceAlarmColumn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        boolean[] done = new boolean[2];
        // The callback sets done[0] on any response, so the wait also checks isLoggedIn to require
        // a successful login.
        UserSdk.getInstance(app).commonLogin(app, "13800000000", "test1234", null, response -> done[0] = true);
        waitFor(() -> done[0] && UserManager.isLoggedIn(app));
        AlarmParam param = new AlarmParam(UserManager.getUser(app).userId).addStock(1, "600101");
        // The extra value 1000.0 is what appears, formatted to two decimals, in the alarm content
        // asserted below.
        param.extra = Collections.singletonMap(2, 1000.0);
        MarketAlarmManager.subscribeAlarmEx(app, param, result -> done[1] = result.isSuccess());
        waitFor(() -> done[1]);

        // Opens the column list directly by URI rather than through the main page; the name
        // parameter is percent-encoded.
        MessageCenterActivity list = Robolectric.buildActivity(MessageCenterActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("velrodor://message/list?type=3&subType=&name=%E8%82%A1%E4%BB%B7%E9%A2%84%E8%AD%A6&icon="))).setup().get();
        RecyclerView messages = list.findViewById(R.id.message_list_view);
        waitFor(() -> {
            messages.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
            messages.layout(0, 0, 1080, 2000);
            return messages.getChildCount() == 1;
        });
        View row = messages.getChildAt(0);
        assertEquals("青山银行价格预警", ((TextView) row.findViewById(R.id.app_qs_item_message_list_item_title)).getText().toString());
        // Only the start of the content is fixed; any text after the price is not checked.
        assertTrue(((TextView) row.findViewById(R.id.app_qs_item_message_list_item_content)).getText().toString().startsWith("青山银行(600101)股价跌到1000.00元"));
        // Logs out so the session does not carry into later tests in this process.
        UserManager.logout(app, null);
    }

    @Test
    public void rebindingARecycledSwitchRowLeavesTheNewRowsSwitchAsStored() {
        Application app = RuntimeEnvironment.getApplication();
        GroupSwitch on = new GroupSwitch();
        on.isOn = true;
        GroupSwitch off = new GroupSwitch();
        off.isOn = false;
        // off carries a non-empty userCenterSwitchInfo so that any write from the second bind into
        // off's data would show in either field.
        off.userCenterSwitchInfo = "wechat=1";
        MessageSettingsAdapter adapter = new MessageSettingsAdapter(app);
        adapter.setDataList(Arrays.asList(on, off));
        RecyclerView.Adapter<RecyclerView.ViewHolder> rows = (RecyclerView.Adapter) adapter;
        RecyclerView.ViewHolder holder = rows.onCreateViewHolder(new FrameLayout(app), 0);
        // Binding row 0 and then row 1 into the same holder mimics recycling; the asserts require
        // the second bind to leave off's stored values unchanged.
        rows.onBindViewHolder(holder, 0);
        rows.onBindViewHolder(holder, 1);
        assertFalse(off.isOn);
        assertEquals("wechat=1", off.userCenterSwitchInfo);
    }
}
