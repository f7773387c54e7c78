/*
 * Opens one watchlist page chosen by the launch URI. The first path segment picks either the news
 * fragment or the stock grid, and the query parameters pick its tab or group. The title is set on
 * every creation, but the fragment is added only on a fresh start.
 */
package com.velrodor.optional;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.velrodor.common.UPBaseActivity;
import com.velrodor.common.widget.UPCommonFragment;
import com.velrodor.optional.fragment.UPOptionalNewsFragment;
import com.velrodor.optional.fragment.UPOptionalStocksColumnFragment;
import com.znz.goldfinger.R;

import java.util.List;

import app.optional.OptionalDataUtils;
import app.user.model.RecordInfo;

/**
 * Hosts the watchlist pages opened by route: velrodor://optional/news?tab= (the news of the
 * watchlist's stocks; tab "news" lists news, any other tab notices) and
 * velrodor://optional/stocks_column?index= (the stock grid of the group at that index).
 */
public class UPOptionalPageActivity extends UPBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.optional_page_activity);
        findViewById(R.id.optional_page_back).setOnClickListener(v -> finish());
        Uri uri = getIntent().getData();
        // Without a URI the path is null, so the activity falls through to the stock grid of the
        // first group.
        List<String> path = uri != null ? uri.getPathSegments() : null;
        boolean news = path != null && !path.isEmpty() && "news".equals(path.get(0));
        TextView title = findViewById(R.id.optional_page_title);
        title.setText(news ? "自选资讯" : "自选股");
        // After recreation the fragment manager restores the fragment already added, so adding it
        // again would stack a second copy.
        if (savedInstanceState != null) {
            return;
        }
        UPCommonFragment fragment;
        if (news) {
            String tab = uri.getQueryParameter("tab");
            // A missing or "news" tab passes 20 and every other value passes 21; for example,
            // tab=notice gives 21.
            fragment = UPOptionalNewsFragment.instance(TextUtils.isEmpty(tab) || "news".equals(tab) ? 20 : 21);
        } else {
            List<RecordInfo> groups = OptionalDataUtils.getAllGroups(this);
            int index = 0;
            try {
                // A missing index makes parseInt receive null and throw, so, like text such as
                // "abc", it leaves index at 0.
                index = Integer.parseInt(uri != null ? uri.getQueryParameter("index") : "0");
            } catch (NumberFormatException ignored) {
            }
            // An index out of range, such as 5 with three groups or -1, falls back to group id 0.
            int groupId = index >= 0 && index < groups.size() ? groups.get(index).groupId : 0;
            fragment = new UPOptionalStocksColumnFragment(groupId);
        }
        fragment.setActiveState(true);
        getSupportFragmentManager().beginTransaction().add(R.id.optional_page_container, fragment).commitNow();
    }
}
