/*
 * Routes one activity to three pages by the first path segment of its data URI, defaulting to
 * "main" when there is none. The page chosen in onCreate decides which single adapter is built,
 * and onResume branches on that adapter. The list page reloads its column from TafMessageStore on
 * every resume, marks it read and, for the alarm column, appends the triggered alarms. The main
 * and settings pages sync the column list and then load the receive switches. Callbacks check
 * isFinishing() and mIsDestroyed because they can arrive after the activity is gone.
 */
package com.velrodor.message;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.alarm.MarketAlarmManager;
import com.velrodor.base2.ui.widget.UPSwitchButton;
import com.velrodor.common.UPBaseActivity;
import com.velrodor.common.UrlRouter;
import com.velrodor.common.util.AndroidUtils;
import com.velrodor.message.adapter.MessageListAdapter;
import com.velrodor.message.adapter.MessageSettingsAdapter;
import com.velrodor.message.adapter.MessageTypeAdapter;
import com.znz.goldfinger.R;

import java.util.ArrayList;
import java.util.List;

import alarmdata.AlarmResult;
import app.alarm.AlarmConfig;
import app.group.GroupMessage;
import app.group.GroupSwitch;
import app.message.store.TafMessageStore;
import app.user.model.RightsInfo;
import message.PushMessage;
import user.UserManager;

/**
 * The message center (velrodor://message/...): "main" lists the columns with their unread counts
 * and newest message, "list?type=&subType=&name=&icon=" the messages of one column (opening it
 * marks them read), "settings" the per-column receive switches. Messages are the ones push stored
 * in up_taf_push_msg.db for the signed-in user (uid type 0, "" when signed out).
 */
public class MessageCenterActivity extends UPBaseActivity {
    /**
     * Passed to the store as the uid type on every query.
     */
    private static final int UID_TYPE = 0;
    /** The 股价预警 column: its list also shows the price alarms that hq_pushcache reports triggered. */
    private static final int ALARM_TYPE = 3;

    /**
     * "main", "list" or "settings". Any other segment also gets the main page's setup.
     */
    private String mPage;
    private Uri mUri;
    /**
     * Shared by all three pages. Only the adapter differs.
     */
    private RecyclerView mListView;
    private TextView mEmptyView;
    private MessageTypeAdapter mTypeAdapter;
    private MessageSettingsAdapter mSettingsAdapter;
    private MessageListAdapter mListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_center_activity);
        mUri = getIntent().getData();
        List<String> segments = mUri != null ? mUri.getPathSegments() : null;
        mPage = segments == null || segments.isEmpty() ? "main" : segments.get(0);
        mListView = findViewById(R.id.message_list_view);
        mListView.setLayoutManager(new LinearLayoutManager(this));
        mEmptyView = findViewById(R.id.message_empty_view);
        findViewById(R.id.message_back).setOnClickListener(v -> finish());
        TextView title = findViewById(R.id.message_title);
        View settings = findViewById(R.id.message_settings);
        if ("list".equals(mPage)) {
            // mUri cannot be null here, because the "list" page can only come from its path.
            title.setText(mUri.getQueryParameter("name"));
            mListAdapter = new MessageListAdapter(this, mUri.getQueryParameter("icon"), type());
            mListView.setAdapter(mListAdapter);
        } else if ("settings".equals(mPage)) {
            title.setText(R.string.message_settings_title);
            mSettingsAdapter = new MessageSettingsAdapter(this);
            mListView.setAdapter(mSettingsAdapter);
            findViewById(R.id.message_receive_all_layout).setVisibility(View.VISIBLE);
            UPSwitchButton receiveAll = findViewById(R.id.message_receive_all_switch);
            // The receive-all switch starts checked on every creation, and toggling it hands the
            // state to the settings adapter.
            receiveAll.setChecked(true);
            receiveAll.setOnCheckedChangeListener((button, on) -> mSettingsAdapter.receiveAll(on));
        } else {
            title.setText(R.string.message_center_title);
            settings.setVisibility(View.VISIBLE);
            settings.setOnClickListener(v -> UrlRouter.openUrl(this, "velrodor://message/settings"));
            mTypeAdapter = new MessageTypeAdapter(this, mListView);
            // A tap opens the column as a new list page through openColumn.
            mTypeAdapter.setOnItemClickListener((parent, view, position, id) -> openColumn(mTypeAdapter.getItem(position)));
            mListView.setAdapter(mTypeAdapter);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mListAdapter != null) {
            // The stored messages replace the list on each resume. Marking the column read comes
            // after they are fetched.
            String subType = mUri.getQueryParameter("subType");
            mListAdapter.setMessageList(TafMessageStore.getColumnMessages(this, uid(), UID_TYPE, type(), subType));
            TafMessageStore.markColumnRead(this, uid(), type(), subType);
            showEmpty(mListAdapter.getItemCount() == 0);
            // Alarms are queried only for the alarm column and only for a signed-in user. Their
            // result is appended by showAlarmMessages.
            if (type() == ALARM_TYPE && !uid().isEmpty()) {
                MarketAlarmManager.queryUserMessages(this, uid(), MarketAlarmManager.UPAlarmOrder.UPAlarmOrderTime, 0, this::showAlarmMessages);
            }
            return;
        }
        // Reached only on the main and settings pages, since the list page returned above.
        TafMessageStore.syncColumns(this, uid(), UID_TYPE, (success, columns) -> {
            if (isFinishing() || mIsDestroyed) {
                return;
            }
            // A GroupSwitch is built per column so loadSwitches can fill in each column's receive
            // state.
            final List<GroupSwitch> switches = new ArrayList<>();
            for (GroupMessage column : columns) {
                switches.add(new GroupSwitch(column));
            }
            if (mTypeAdapter != null) {
                mTypeAdapter.update(columns);
            }
            // The empty view is shown when the synced column list is empty.
            showEmpty(columns.isEmpty());
            TafMessageStore.loadSwitches(this, switches, (ok, list) -> {
                if (isFinishing() || mIsDestroyed) {
                    return;
                }
                if (mTypeAdapter != null) {
                    mTypeAdapter.setSwitchInfoList(list);
                } else {
                    // The switches are enabled according to whether the system currently allows
                    // notifications for the app.
                    mSettingsAdapter.setIsEnable(AndroidUtils.areNotificationsEnabled(this));
                    mSettingsAdapter.setDataList(list);
                }
            });
        });
    }

    /** Adds the triggered price alarms after the stored messages of the column. */
    private void showAlarmMessages(AlarmResult result) {
        // The result comes back asynchronously, so it is ignored if the activity is closing or the
        // result holds no messages.
        if (isFinishing() || mIsDestroyed || result.getMessages() == null) {
            return;
        }
        List<PushMessage> alarms = new ArrayList<>();
        for (AlarmConfig config : result.getMessages()) {
            PushMessage message = new PushMessage();
            // Each alarm is shown as an already-read message of the alarm column: the code as
            // title, the name as digest and the alarm's message as URL.
            message.type = ALARM_TYPE;
            message.title = config.code;
            message.digest = config.name;
            message.url = config.message;
            message.sendTime = config.timestamp;
            message.unread = false;
            alarms.add(message);
        }
        mListAdapter.addMessage(alarms, true);
        showEmpty(mListAdapter.getItemCount() == 0);
    }

    private void openColumn(GroupMessage column) {
        if (column == null) {
            return;
        }
        // Builds the list page URI from the column's fields, such as type=3 and subType, name and
        // icon. A null icon is sent as an empty value.
        Uri uri = new Uri.Builder().scheme(UrlRouter.SCHEME).authority("message").appendPath("list")
                .appendQueryParameter("type", String.valueOf(column.type))
                .appendQueryParameter("subType", column.subType)
                .appendQueryParameter("name", column.name)
                .appendQueryParameter("icon", TextUtils.isEmpty(column.icon) ? "" : column.icon).build();
        UrlRouter.openUri(this, uri);
    }

    /**
     * Returns 0 when the parameter is missing or not a number, because parseInt(null) throws
     * NumberFormatException, or when mUri is null. The main and settings pages therefore get 0.
     */
    private int type() {
        try {
            return Integer.parseInt(mUri.getQueryParameter("type"));
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private void showEmpty(boolean empty) {
        mEmptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        mListView.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    /**
     * Signed out, or a user without an id, gives "", which the alarm query above treats as not
     * signed in.
     */
    private String uid() {
        RightsInfo rightsInfo = UserManager.getUser(this);
        return rightsInfo == null || rightsInfo.userId == null ? "" : rightsInfo.userId;
    }
}
