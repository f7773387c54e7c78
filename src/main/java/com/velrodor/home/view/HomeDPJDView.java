/*
 * Shows a horizontally scrolling row of text tabs above a frame that holds one news fragment per
 * tab. The constructors build nothing, so bindView must run first to store the fragment manager,
 * inflate the layout and create the tabs. A tab click updates the two indices, then
 * refreshTabStyles restyles the tabs, schedules a scroll and calls switchFragment, which hides the
 * old fragment and shows or adds the new one. Fragments are created lazily and kept in an array
 * indexed like the tabs, so a revisited tab reuses its fragment.
 */
package com.velrodor.home.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.velrodor.UPNewsDPJDActivity;
import com.velrodor.common.widget.UPCommonFragment;
import com.velrodor.common.widget.UPHScrollView;
import com.velrodor.fragment.HomeNewsDPFragment;
import com.znz.goldfinger.R;

import app.util3.ScreenUtils;

public class HomeDPJDView extends FrameLayout {

    /**
     * Parallel arrays of tab labels and the type values passed to each tab's fragment, both read
     * from resources in initTabs and indexed by tab position.
     */
    String[] tabNames;
    int[] tabValues;
    /**
     * Starts at 0, so the first tab is selected and shown when the tabs are first built.
     */
    private int selectedIndex;
    private LinearLayout tabLayout;
    private UPHScrollView scrollView;
    private HomeNewsDPFragment[] fragments;
    private FragmentManager fragmentManager;
    /**
     * Stays -1 until the first click; refreshTabStyles treats -1 as the initial pass that styles
     * every tab.
     */
    private int previousIndex = -1;

    /**
     * Set only by a tab click, so the initial refresh from initTabs does not scroll the row.
     */
    private boolean pendingScroll;

    public HomeDPJDView(@NonNull Context context) {
        this(context,null);
    }

    public HomeDPJDView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeDPJDView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Builds one TextView per label and tags it with its index so onTabClicked can read it back,
     * and sizes the fragment array to match. Each tab has weight 1, a 60dp minimum width and 5dp
     * side margins. The closing refreshTabStyles call also shows the first fragment.
     */
    private void initTabs() {
        tabNames = getResources().getStringArray(R.array.home_dp_list_type_name);
        tabValues = getResources().getIntArray(R.array.home_dp_list_type_value);
        fragments = new HomeNewsDPFragment[tabNames.length];
        for (int i = 0; i < tabNames.length; i++) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
            params.setMargins(ScreenUtils.dpToPx(5.0F),0,ScreenUtils.dpToPx(5.0F),0);
            TextView textView = new TextView(getContext());
            tabLayout.addView(textView, params);
            textView.setMinWidth(ScreenUtils.dpToPx(60.0F));
            textView.setBackgroundResource(R.drawable.up_news_tab_item_bg_selector);
            textView.setGravity(Gravity.CENTER);
            textView.setPadding(0, ScreenUtils.dpToPx(6.0F), 0, ScreenUtils.dpToPx(6.0F));
            textView.setIncludeFontPadding(false);
            textView.setText(tabNames[i]);
            textView.setOnClickListener(this::onTabClicked);
            textView.setTag(i);
        }
        refreshTabStyles();
    }

    /**
     * Clicking the already selected tab does nothing; otherwise the old selection is kept in
     * previousIndex so only the two affected tabs are restyled.
     */
    private void onTabClicked(View v) {
        int index = (int) v.getTag();
        if (selectedIndex == index) {
            return;
        }
        pendingScroll = true;
        previousIndex = selectedIndex;
        selectedIndex = index;
        refreshTabStyles();
    }

    /**
     * Scrolls so the selected tab's right edge sits half a screen width from the row's left edge;
     * a right edge at 900 px on a 1080 px wide screen scrolls to 360. A missing child gives a
     * target of minus half the screen width.
     */
    private void scrollToSelectedTab() {
        int contentWidth = tabLayout.getChildAt(selectedIndex) == null ? 0 : tabLayout.getChildAt(selectedIndex).getRight();
        int centerOffset = ScreenUtils.getScreenWidth(getContext()) / 2;
        scrollView.smoothScrollTo(contentWidth - centerOffset, 0);
    }

    /**
     * Without a fragment manager, that is before bindView, nothing is switched.
     */
    private void switchFragment(final int index) {
        if (this.fragmentManager == null) {
            return;
        }
        FragmentTransaction transaction = this.fragmentManager.beginTransaction();
        // On the first call previousIndex is -1, so nothing is hidden.
        if (previousIndex >= 0) {
            UPCommonFragment fragment = fragments[previousIndex];
            if (fragment != null) {
                fragment.setActiveState(false);
                transaction.hide(fragments[previousIndex]);
            }
        }
        if (fragments[index] == null) {
            fragments[index] = HomeNewsDPFragment.newInstance(tabValues[index], false);
        }
        // A fragment already in the manager is only shown, and a new one is added to the frame, so
        // each fragment is added once.
        if (fragments[index].isAdded()) {
            transaction.show(fragments[index]);
        } else {
            transaction.add(R.id.home_news_frame_layout, fragments[index]);
        }
        fragments[index].setActiveState(true);
        // Lets the transaction commit even after the host's state has been saved, with the risk
        // that this change is not restored.
        transaction.commitAllowingStateLoss();
    }

    private void refreshTabStyles() {

        for (int i = 0; i < tabNames.length; i++) {
            TextView textView = (TextView) tabLayout.getChildAt(i);
            // The initial pass gives every tab either the selected or the normal style; later
            // passes change only the previous and new tabs and leave the rest as they were.
            if (previousIndex == -1) {
                if (i == selectedIndex) {
                    textView.setTextColor(getResources().getColor(R.color.up_common_brand_color));
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.home_market_zdfb_tab_text_size));
                    textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    textView.setBackgroundResource(R.drawable.up_news_tab_item_select);
                } else {
                    textView.setTextColor(getResources().getColor(R.color.up_common_text_secondary_color));
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.home_market_zdfb_tab_text_size));
                    textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    textView.setBackgroundResource(R.drawable.up_news_tab_item_normal);
                }
            } else {
                if (i == previousIndex) {
                    textView.setTextColor(getResources().getColor(R.color.up_common_text_secondary_color));
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.home_market_zdfb_tab_text_size));
                    textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    textView.setBackgroundResource(R.drawable.up_news_tab_item_normal);
                } else if (i == selectedIndex) {
                    textView.setTextColor(getResources().getColor(R.color.up_common_brand_color));
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.home_market_zdfb_tab_text_size));
                    textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    textView.setBackgroundResource(R.drawable.up_news_tab_item_select);
                }
            }
        }

        if (pendingScroll) {
            pendingScroll = false;
            // Posted to the tab row's message queue, so the scroll runs later rather than inside
            // this call.
            tabLayout.post(this::scrollToSelectedTab);
        }
        // Every restyle also switches the visible fragment, which makes this method the single
        // path from a selection change to the content.
        switchFragment(selectedIndex);
    }

    public void bindView(final Context context, final FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        // Inflates into this view itself, so the returned view is this layout.
        View mHomeView = View.inflate(context, R.layout.dp_news_view, this);
        tabLayout = (LinearLayout) mHomeView.findViewById(R.id.home_news_list_type_layout);
        scrollView = (UPHScrollView) mHomeView.findViewById(R.id.home_news_list_type_layout_scroll);
        mHomeView.findViewById(R.id.home_dpnews_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), UPNewsDPJDActivity.class);
                // The header opens the full list activity at the currently selected tab, passed as
                // the "index" extra.
                intent.putExtra("index",selectedIndex);
                getContext().startActivity(intent);
            }
        });
        initTabs();
    }

    /**
     * Asks only the selected tab's fragment to reload; before bindView, or before that fragment
     * exists, nothing happens.
     */
    public void refreshCurrentData() {
        if(fragments!=null){
            HomeNewsDPFragment fragment = fragments[selectedIndex];
            if (fragment != null) {
                fragment.startRefreshData(0);
            }
        }


    }


}
