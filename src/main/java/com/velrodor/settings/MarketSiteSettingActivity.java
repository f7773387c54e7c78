/*
 * Builds the market site screen in code: a switch row for automatic choice above a list of sites
 * from Messenger, all under SITE_TYPE. On open, a stored pick is marked in the adapter and the
 * switch is off; with no stored pick nothing is marked and the switch is on. User taps reach
 * onCheckedChanged, while every change made in code goes through setSwitchButton so the listener
 * never fires for it, and switching off also writes the marked site's address through ChannelInfo.
 */
package com.velrodor.settings;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.common.UPBaseActivity;
import com.velrodor.settings.adapter.MarketSiteAdapter;
import com.znz.goldfinger.R;

import java.util.ArrayList;
import java.util.List;

import app.quote.api.ServerInfo;
import app.quote.model.Messenger;
import app.util3.ScreenUtils;
import hqsetting.ChannelInfo;

/**
 * 行情站点设置: with the switch on the quote engine picks the best site itself; picking a site in
 * the list turns the switch off and keeps that site until the switch is turned on again.
 */
public class MarketSiteSettingActivity extends UPBaseActivity implements CompoundButton.OnCheckedChangeListener {

    /**
     * Key passed to every Messenger call here, so the list, the stored pick and the reset all
     * refer to one item kind; SettingsActivity reads its run-info site with the same 0.
     */
    private static final int SITE_TYPE = 0;

    /**
     * Gets its listener only inside setSwitchButton, so onCreate must call that once or taps on
     * the switch would do nothing.
     */
    private SwitchCompat mAutoSwitch;
    private MarketSiteAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int pad = ScreenUtils.dpToPx(12.0F);
        LinearLayout root = screenWithTitle(this, R.string.settings_market_site);

        LinearLayout autoRow = new LinearLayout(this);
        autoRow.setGravity(Gravity.CENTER_VERTICAL);
        autoRow.setPadding(pad, pad, pad, pad);
        TextView autoText = new TextView(this);
        autoText.setText(R.string.settings_site_auto);
        autoText.setTextColor(ContextCompat.getColor(this, R.color.up_common_text_primary_color));
        autoText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.settings_content_text_size));
        // Zero width with weight 1 lets the label take the free space and pushes the switch to the
        // right end.
        autoRow.addView(autoText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        mAutoSwitch = new SwitchCompat(this);
        autoRow.addView(mAutoSwitch);
        root.addView(autoRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        RecyclerView listView = new RecyclerView(this);
        listView.setLayoutManager(new LinearLayoutManager(this));
        // Zero height with weight 1 makes the list fill what the title bar and switch row leave.
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);

        List<ServerInfo> sites = Messenger.getItemList(this, SITE_TYPE);
        boolean picked = Messenger.hasStoredItem(this, SITE_TYPE);
        // A null list from Messenger becomes an empty one, and the marked site is looked up only
        // when a pick was stored; otherwise the adapter gets null.
        mAdapter = new MarketSiteAdapter(this, sites != null ? sites : new ArrayList<>(),
                picked ? Messenger.getOrFallbackItem(this, SITE_TYPE) : null);
        listView.setAdapter(mAdapter);
        // With a stored pick this is setSwitchButton(false), which also writes that site's address
        // again on every open.
        setSwitchButton(!picked);
    }

    /**
     * Sets the switch without running its listener; turning it off stores the site now selected
     * in the list.
     */
    public void setSwitchButton(boolean auto) {
        // Removing the listener first keeps setChecked from calling onCheckedChanged, which would
        // otherwise reset or re-pick the site.
        mAutoSwitch.setOnCheckedChangeListener(null);
        mAutoSwitch.setChecked(auto);
        mAutoSwitch.setOnCheckedChangeListener(this);
        if (!auto && mAdapter != null && mAdapter.getCurrentAddress() != null) {
            ChannelInfo.setSettingAddress(this, mAdapter.getCurrentAddress());
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // Switch on: the stored pick is dropped and the adapter's current site is cleared.
            Messenger.resetStore(this, SITE_TYPE);
            mAdapter.setCurrentAddress(null);
        } else {
            // Switch off: the item getOrFallbackItem returns is marked, then
            // setSwitchButton(false) stores its address; the switch is already off, so only that
            // write is new.
            mAdapter.setCurrentAddress(Messenger.getOrFallbackItem(this, SITE_TYPE));
            setSwitchButton(false);
        }
        // Redraws every row so the marking matches the new state.
        mAdapter.notifyDataSetChanged();
    }

    /** A vertical screen on the content background with a back arrow and the title; the rows go below. */
    public static LinearLayout screenWithTitle(android.app.Activity activity, int titleRes) {
        int pad = ScreenUtils.dpToPx(12.0F);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(ContextCompat.getColor(activity, R.color.up_common_content_bg_color));

        LinearLayout titleBar = new LinearLayout(activity);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        ImageView back = new ImageView(activity);
        back.setImageResource(R.drawable.abc_ic_ab_back_material);
        back.setPadding(pad, pad, pad, pad);
        // The back arrow just finishes the given activity, so callers need no handler of their
        // own.
        back.setOnClickListener(v -> activity.finish());
        titleBar.addView(back);
        TextView title = new TextView(activity);
        title.setText(titleRes);
        title.setTextColor(ContextCompat.getColor(activity, R.color.up_common_text_primary_color));
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimensionPixelSize(R.dimen.settings_title_text_size));
        titleBar.addView(title);
        root.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The caller adds its rows below the title bar and calls setContentView itself.
        return root;
    }
}
