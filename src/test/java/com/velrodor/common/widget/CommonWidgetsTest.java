/*
 * Exercises two shared widgets inside real Robolectric activities: the adapter-backed flow view
 * and the tab layout fed by a ViewPager. The rows helper builds a one-row adapter whose detach
 * callback appends its name to a list that several adapters share, so a test can see which adapter
 * was notified. twoPages supplies a two-page adapter whose titles become the tab labels. The tab
 * tests attach the layout, connect it to the pager and then inspect either the drawn pixels or the
 * tab views.
 */
package com.velrodor.common.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Shared list and tab widgets as a screen holds them. */
@RunWith(RobolectricTestRunner.class)
public class CommonWidgetsTest {

    /** One text row; records which adapter is told that a row left the window. */
    private static UPAdapterViewGroup.Adapter rows(String name, List<String> detached) {
        // Each call builds a fresh adapter that captures name and the caller's list, so two
        // adapters sharing one list let the test tell which of them reported a detach.
        return new UPAdapterViewGroup.Adapter() {
            @Override
            public int getItemCount() {
                return 1;
            }

            @NonNull
            @Override
            public UPAdapterViewGroup.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                TextView view = new TextView(parent.getContext());
                // Gives the row a fixed 100 by 40 px size in the flow view's own LayoutParams
                // type.
                view.setLayoutParams(new UPAdapterViewGroup.LayoutParams(100, 40));
                return new UPAdapterViewGroup.ViewHolder(view) { };
            }

            @Override
            public void onBindViewHolder(@NonNull UPAdapterViewGroup.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText(name);
            }

            @Override
            public void onViewDetached(@NonNull UPAdapterViewGroup.ViewHolder holder) {
                // Only detaches are recorded and binding leaves the list alone, so an entry
                // appears only when the flow view tells this adapter that one of its rows left.
                detached.add(name);
            }
        };
    }

    @Test
    public void aReplacedAdapterIsToldItsShownRowsLeave() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UPAdapterFlowView flow = new UPAdapterFlowView(activity);
        // The flow is placed in the window before any adapter is set, so the old adapter's row is
        // shown when it gets replaced.
        activity.setContentView(flow);
        List<String> detached = new ArrayList<>();
        flow.setAdapter(rows("old", detached));
        flow.setAdapter(rows("new", detached));
        // Exactly one "old" entry: the replaced adapter hears once about its single row, and the
        // new adapter hears nothing.
        assertEquals(List.of("old"), detached);
    }

    /** A pager of two titled pages. */
    private static ViewPager twoPages(Activity activity) {
        ViewPager pager = new ViewPager(activity);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Pages are matched to their keys by identity.
                return view == object;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Titles read "Tab 0" and "Tab 1"; the third test looks for "Tab 1" on the second
                // tab.
                return "Tab " + position;
            }
        });
        return pager;
    }

    /**
     * Native graphics mode makes draw() rasterise real pixels into the bitmap, which the pixel
     * assertion needs.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theTabStripDrawsItsIndicatorUnderTheSelectedTab() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewPager pager = twoPages(activity);
        UPCommonTabLayout tabs = new UPCommonTabLayout(activity);
        LinearLayout root = new LinearLayout(activity);
        root.addView(tabs, new LinearLayout.LayoutParams(400, 100));
        activity.setContentView(root);
        tabs.setupWithViewPager(pager);
        // Runs posted main-looper work so the tabs are populated and laid out inside the 400 by
        // 100 px box before drawing.
        shadowOf(Looper.getMainLooper()).idle();

        Bitmap bitmap = Bitmap.createBitmap(400, 100, Bitmap.Config.ARGB_8888);
        tabs.draw(new Canvas(bitmap));
        // The first tab is reached as child 0 of child 0 of the layout's first child.
        View first = ((ViewGroup) ((ViewGroup) tabs.getChildAt(0)).getChildAt(0)).getChildAt(0);
        // Samples one pixel just inside the first tab's left padding on row 99, the bottom row of
        // the 100 px strip, where the indicator must be white.
        assertEquals("the default indicator colour", Color.WHITE, bitmap.getPixel(first.getPaddingLeft() + 1, 99));
    }

    @Test
    public void tabsWithTheirOwnIndicatorViewShowTheirTitles() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UPCommonTabLayout tabs = new UPCommonTabLayout(activity);
        activity.setContentView(tabs);
        // The flag is set before the pager is connected; the assertion then reads tab_title inside
        // the second tab of the strip.
        tabs.setEnableUserCommonIndicator(true);
        tabs.setupWithViewPager(twoPages(activity));
        ViewGroup strip = (ViewGroup) ((ViewGroup) tabs.getChildAt(0)).getChildAt(0);
        assertEquals("Tab 1", ((TextView) strip.getChildAt(1).findViewById(com.znz.goldfinger.R.id.tab_title)).getText().toString());
    }
}
