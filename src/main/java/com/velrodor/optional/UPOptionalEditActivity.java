/*
 * Builds the watchlist edit screen from its launch intent. It reads the extras, creates the three
 * edit fragments in a fixed order and binds them to a view pager and a tab strip. The back button
 * is the only click it handles, and it closes the screen.
 */
package com.velrodor.optional;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.velrodor.common.UPBaseActivity;
import com.velrodor.common.widget.UPCommonPagerAdapter;
import com.velrodor.common.widget.UPCommonViewPager;
import com.velrodor.common.widget.UPTabLayout;
import com.velrodor.optional.fragment.UPOptionalEditOptFragment;
import com.velrodor.optional.fragment.UPOptionalEditOptGroupFragment;
import com.velrodor.optional.fragment.UPOptionalEditOptTitleFragment;
import com.znz.goldfinger.R;

/**
 * Watchlist edit screen: tab 0 edits the stocks of group "opt_group_id" (with the holdings list
 * in "hold_datas" for the holdings group), tab 1 the groups, tab 2 the list columns. "tab_index"
 * picks the tab that opens first.
 */
public class UPOptionalEditActivity extends UPBaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.optional_edit_activity);
        Intent intent = getIntent();
        // Missing extras fall back to tab 0 and group 0, and a missing hold_datas reaches the
        // fragment as null.
        int tabIndex = intent.getIntExtra("tab_index", 0);
        int groupId = intent.getIntExtra("opt_group_id", 0);
        String holdData = intent.getStringExtra("hold_datas");
        findViewById(R.id.optional_edit_back_btn).setOnClickListener(this);

        UPCommonPagerAdapter adapter = new UPCommonPagerAdapter(getSupportFragmentManager());
        // The order of these adds fixes the page indexes that tab_index selects, so reordering
        // them changes which tab a caller opens.
        adapter.addFragment(getString(OptionalStrings.edit_optional_title), UPOptionalEditOptFragment.newInstance(groupId, holdData));
        adapter.addFragment(getString(OptionalStrings.edit_group_title), new UPOptionalEditOptGroupFragment());
        adapter.addFragment(getString(R.string.optional_edit_tab_titles), new UPOptionalEditOptTitleFragment());
        UPCommonViewPager viewPager = findViewById(R.id.optional_edit_view_pager);
        UPTabLayout tabLayout = findViewById(R.id.optional_edit_tab_layout);
        viewPager.setAdapter(adapter);
        // A limit of 2 keeps all three pages attached, so switching tabs does not recreate the
        // other two fragments' views.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setCurrentItem(tabIndex);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.optional_edit_back_btn) {
            finish();
        }
    }
}
