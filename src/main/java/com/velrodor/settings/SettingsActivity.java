/*
 * Builds one of two screens from the intent data: when the last path segment is runinfo it lists
 * run details, otherwise the setting rows in ROWS and, for a logged-in user, a logout line under
 * them. Taps on setting rows come back through onSettingClick, which opens a dialog, another
 * screen or an upgrade check by row type. mAdapter exists only on the settings screen, and the
 * dialog and upgrade callbacks use it to redraw rows.
 */
package com.velrodor.settings;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.common.UPBaseActivity;
import com.velrodor.common.UrlRouter;
import com.velrodor.common.util.UPRouterUtil;
import com.velrodor.market.MarketSettings;
import com.velrodor.settings.adapter.SettingsAdapter;
import com.velrodor.settings.adapter.SettingsRunInfoAdapter;
import com.znz.goldfinger.R;

import java.util.ArrayList;
import java.util.List;

import app.quote.api.ServerInfo;
import app.quote.model.Messenger;
import app.upgrade.UpgradeHelper;
import app.upgrade.UpgradeInfo;
import app.upgrade.UpgradeListener;
import app.user.model.RightsInfo;
import app.util3.AppUtils;
import app.util3.NetworkUtils;
import app.util3.ScreenUtils;
import device.DeviceInfo;
import user.UserManager;

/**
 * 设置 (velrodor://settings/main, Mine → 设置): the rows of SettingsAdapter — default home tab,
 * home functions (HomeFunctionActivity), market site, check for updates, run info and the other
 * settings below — and 退出登录 for a logged-in user. velrodor://settings/runinfo lists the run
 * information (SettingsRunInfoAdapter).
 */
public class SettingsActivity extends UPBaseActivity implements SettingsAdapter.OnSettingClickListener {

    /**
     * Row types in display order; onSettingClick acts on 2, 22, 5, 7 and 8, so taps on 4, 6 and 18
     * do nothing here.
     */
    private static final int[] ROWS = {2, 22, 4, 5, 6, 7, 8, 18};
    /** Default home values offered, as MarketSettings stores them (0 picks by the time of day). */
    private static final int[] HOMES = {0, 1, 2, 5};
    /**
     * Parallel to HOMES: entry i names HOMES[i], and it must be at least as long or
     * chooseDefaultHome throws.
     */
    private static final int[] HOME_NAMES = {R.string.settings_home_ai, R.string.main_tab_home_text,
            R.string.main_tab_hq_text, R.string.main_tab_zx_text};

    /**
     * Set only when the settings list is built; the run-info screen leaves it null.
     */
    private SettingsAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri data = getIntent().getData();
        // No data, or any other last segment, shows the settings list.
        boolean runInfo = data != null && "runinfo".equals(data.getLastPathSegment());
        int pad = ScreenUtils.dpToPx(12.0F);
        LinearLayout root = MarketSiteSettingActivity.screenWithTitle(this, runInfo ? R.string.settings_app_run_info : R.string.settings_title);

        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        // Zero height with weight 1 lets the list fill the space between the title bar and the
        // logout line.
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        if (runInfo) {
            list.setAdapter(new SettingsRunInfoAdapter(runInfoItems(), null, this));
        } else {
            List<Integer> rows = new ArrayList<>();
            for (int row : ROWS) {
                rows.add(row);
            }
            mAdapter = new SettingsAdapter(rows, this, getLayoutInflater());
            list.setAdapter(mAdapter);
            // Checked once when the screen is built; logging in or out later does not add or
            // remove the line.
            if (UserManager.isLoggedIn(this)) {
                TextView logout = new TextView(this);
                logout.setText(R.string.settings_logout);
                logout.setGravity(Gravity.CENTER);
                logout.setPadding(pad, pad, pad, pad);
                logout.setTextColor(ContextCompat.getColor(this, R.color.up_common_rise_color));
                logout.setOnClickListener(v -> {
                    // Finishing right after logout means this screen is never shown again with its
                    // logout line.
                    UserManager.logout(this, null);
                    finish();
                });
                root.addView(logout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
        setContentView(root);
    }

    @Override
    public void onSettingClick(int type) {
        switch (type) {
            case 2:
                chooseDefaultHome();
                break;
            case 22:
                UrlRouter.openUrl(this, "velrodor://settings/function");
                break;
            case 5:
                startActivity(new Intent(this, MarketSiteSettingActivity.class));
                break;
            case 7:
                checkUpgrade();
                break;
            case 8:
                UrlRouter.openUrl(this, "velrodor://settings/runinfo");
                break;
            default:
                break;
        }
    }

    private void chooseDefaultHome() {
        int current = MarketSettings.getDefaultHome(this);
        String[] names = new String[HOMES.length];
        // Stays 0 when the stored value is not in HOMES; for example a stored 5 checks index 3,
        // while a stored 3 checks index 0.
        int checked = 0;
        for (int i = 0; i < HOMES.length; i++) {
            names[i] = getString(HOME_NAMES[i]);
            if (HOMES[i] == current) {
                checked = i;
            }
        }
        new AlertDialog.Builder(this)
                .setTitle(R.string.settings_home_setting)
                .setSingleChoiceItems(names, checked, (dialog, which) -> {
                    // Stores the value behind the tapped index, not the index itself: tapping the
                    // last entry stores 5.
                    MarketSettings.setDefaultHome(this, HOMES[which]);
                    // Redraws the rows so any that show the stored home pick up the change.
                    mAdapter.notifyDataSetChanged();
                    dialog.dismiss();
                })
                .show();
    }

    private void checkUpgrade() {
        RightsInfo info = UserManager.getUser(this);
        // An empty uid is sent when nobody is logged in or the user id is empty.
        String uid = info == null || TextUtils.isEmpty(info.userId) ? "" : info.userId;
        UpgradeHelper.checkUpgradeWithFlag(this, uid, true, new UpgradeListener() {
            @Override
            public void onUpgrade(UpgradeInfo upgrade) {
                mAdapter.setShowNewVersion(true);
                // Hands the reply's download URL, title, version name, upgrade text and forced
                // flag on to the upgrade screen.
                UPRouterUtil.openAppUpgrade(SettingsActivity.this, upgrade.downURL, upgrade.title,
                        upgrade.versionName, upgrade.upgradeInfo, upgrade.forced);
            }

            @Override
            public void onNoUpdate() {
                showToast(R.string.settings_no_update);
            }

            @Override
            public void onError(int errcode) {
                showToast(R.string.settings_check_failed);
            }
        });
    }

    private List<RunInfoItem> runInfoItems() {
        List<RunInfoItem> items = new ArrayList<>();
        // Type 0 rows are section headers with no value; type 1 rows pair a title with a value.
        items.add(new RunInfoItem(0, getString(R.string.settings_run_app), null));
        items.add(new RunInfoItem(1, getString(R.string.settings_run_version), AppUtils.getVersionName(this)));
        items.add(new RunInfoItem(1, getString(R.string.settings_run_guid), DeviceInfo.getGuid(this)));
        items.add(new RunInfoItem(1, getString(R.string.settings_run_channel), DeviceInfo.getChannel(this)));
        items.add(new RunInfoItem(0, getString(R.string.settings_run_network), null));
        items.add(new RunInfoItem(1, getString(R.string.settings_run_network_type),
                NetworkUtils.isNetworkAvailable(this) ? "已连接" : "未连接"));
        // Same site type 0 the market site screen uses, so this shows whatever that screen stored
        // or the fallback item.
        ServerInfo site = Messenger.getOrFallbackItem(this, 0);
        items.add(new RunInfoItem(1, getString(R.string.settings_run_site),
                site == null ? "--" : site.deviceName + " " + site.ip + ":" + site.port));
        return items;
    }
}
