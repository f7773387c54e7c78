/*
 * Gives every settings page one save point. onPause calls the page's saveSettings, and pages call
 * sendSettingChangedBroadcast to announce a change through the app-local broadcast manager.
 */
package com.velrodor.market.setting;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.velrodor.common.widget.UPCommonFragment;

/**
 * Base of the chart-setting pages: each page stores its changed settings when it is left and tells
 * the open charts with "ACTION_INDEX_SETTING_CHANGED".
 */
public abstract class MarketTrendIndexListFragment extends UPCommonFragment {

    /**
     * Stores the settings changed on this page.
     */
    protected abstract void saveSettings();

    protected void sendSettingChangedBroadcast() {
        // A detached page has no context, and then no broadcast is sent.
        if (getContext() != null) {
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(new Intent("ACTION_INDEX_SETTING_CHANGED"));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Every way of leaving the page passes through onPause, so the settings are saved whenever
        // the page stops being in front.
        saveSettings();
    }
}
