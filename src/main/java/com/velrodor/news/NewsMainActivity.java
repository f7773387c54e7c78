/*
 * Builds six news fragments into a pager with a tab bar, then selects the tab named by the first
 * path segment of the data URI. Fragments are added in the same order as PAGES and the tab-name
 * array, so a page's index in PAGES is its pager position.
 */
package com.velrodor.news;

import android.net.Uri;
import android.os.Bundle;

import com.velrodor.common.UPBaseActivity;
import com.velrodor.common.widget.UPCommonPagerAdapter;
import com.velrodor.common.widget.UPCommonViewPager;
import com.velrodor.common.widget.UPTabLayout;
import com.velrodor.news.fragment.NewsEventFragment;
import com.velrodor.news.fragment.NewsFlashFragment;
import com.velrodor.news.fragment.NewsImportantFragment;
import com.velrodor.news.fragment.NewsNoticeFragment;
import com.velrodor.news.fragment.NewsOptionalFragment;
import com.velrodor.news.fragment.NewsResearchFragment;
import com.velrodor.taf.protocol.News.E_List_Type;
import com.znz.goldfinger.R;

import java.util.Arrays;
import java.util.List;

/**
 * The news pages (velrodor://news/flash|important|notice|research|event|optional; any other path
 * opens flash news): one tab per page over a pager whose shown page is the active one.
 */
public class NewsMainActivity extends UPBaseActivity {
    /**
     * The order must match the addFragment calls below. Reordering one without the other opens the
     * wrong tab.
     */
    private static final List<String> PAGES = Arrays.asList("flash", "important", "notice", "research", "event", "optional");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_main_activity);
        // Needs at least six entries, because titles[0] through titles[5] are read.
        String[] titles = getResources().getStringArray(R.array.news_main_tab_names);
        // The notice fragment gets its list type as the "news_type" argument, while the other
        // fragments are built through their own factories.
        Bundle noticeArgs = new Bundle();
        noticeArgs.putInt("news_type", E_List_Type._ELT_NOTICE);
        NewsNoticeFragment notice = new NewsNoticeFragment();
        notice.setArguments(noticeArgs);
        UPCommonPagerAdapter adapter = new UPCommonPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(titles[0], new NewsFlashFragment().enableRefresh());
        adapter.addFragment(titles[1], new NewsImportantFragment().enableRefresh());
        adapter.addFragment(titles[2], notice);
        adapter.addFragment(titles[3], NewsResearchFragment.newInstance(E_List_Type._ELT_ANALYSIS));
        adapter.addFragment(titles[4], NewsEventFragment.newInstance());
        adapter.addFragment(titles[5], NewsOptionalFragment.newInstance(NewsOptionalFragment.TAB_TYPE_NEWS));
        UPCommonViewPager pager = findViewById(R.id.news_main_view_pager);
        pager.setAdapter(adapter);
        // Keeps one page on each side of the shown one alive.
        pager.setOffscreenPageLimit(1);
        Uri uri = getIntent().getData();
        List<String> segments = uri != null ? uri.getPathSegments() : null;
        int page = segments == null || segments.isEmpty() ? 0 : Math.max(0, PAGES.indexOf(segments.get(0)));
        // Jumps straight to the page without scrolling, before the tabs are attached to the pager.
        pager.setCurrentItem(page, false);
        UPTabLayout tabs = findViewById(R.id.news_main_tab_layout);
        tabs.setupWithViewPager(pager);
    }
}
