/*
 * Shows one text tab per ViewPager page in a horizontally scrolling row, draws a sliding,
 * optionally gradient indicator under the current tab, and can overlay masks at both edges.
 * setupWithViewPager registers the page listener and calls populateTabs, which rebuilds the tabs
 * from the adapter titles. Page callbacks write currentPosition and positionOffset, which
 * TabScrollView.onDraw reads to place the indicator between two tabs. Selection restyles the tabs,
 * and scrollToTab moves the row by tab widths while tracking lastScrollPosition; scroll changes
 * toggle the masks. The pager needs an adapter before setupWithViewPager, and tabMode takes effect
 * on the next populateTabs.
 */
package com.velrodor.common.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.velrodor.base2.ui.font.UPFontScaleTextView;
import com.velrodor.common.CommonIds;
import com.velrodor.common.DimenRes2;
import com.velrodor.common.StyleableRes;

import logging.AppLog;

/**
 * 分类标签布局
 *
 */
public class UPTabLayout extends FrameLayout {
    /**
     * Taken from the adapter's count in populateTabs; zero disables drawing, scrolling and mask
     * updates.
     */
    protected int tabCount; // 标签页的个数
    /**
     * Left page of the pair being scrolled. It is written by the page callbacks, populateTabs, the
     * layout pass and state restore, and read by the indicator drawing and the style setters.
     */
    protected int currentPosition = 0; // 当前位置
    /**
     * Fraction from 0 to 1 toward the next page, from the last onPageScrolled; the next callback
     * compares its value with this one to detect direction.
     */
    private float positionOffset = 0; // 偏移量
    /**
     * Null makes TextView.setTypeface(Typeface, int) use the default family with the requested
     * style.
     */
    private Typeface typeface = null; // 字体
    /**
     * Passed to each tab text view only when positive.
     */
    private int bigFontDiff = 0;

    protected ViewPager viewPager;
    /**
     * 1 lays tabs out at content width, scrollable unless under scrollableThreshold; any other
     * value gives each tab an equal share of the width.
     */
    protected int tabMode;
    /**
     * One instance shared by every tab added to tabContainer.
     */
    protected LinearLayout.LayoutParams tabLayoutParams;
    protected TabScrollView scrollView; // 滚动布局
    protected LinearLayout tabContainer; // 标签页容器

    private int textSize; // 正常字体大小
    private int selectedTextSize; // 选中的字体大小
    /**
     * Equals textSize / selectedTextSize: every tab is sized at selectedTextSize and unselected
     * ones are shrunk by this factor, e.g. 14 / 18 ≈ 0.78.
     */
    private float unselectedScale; // 非选中页标签文案的缩放比例
    private int textColor; // 正常字体颜色
    private int selectedTextColor; // 选中的字体颜色
    private int selectedTextStyle; // 选中的字体风格
    private int indicatorHeight; // 指示器选中条高度
    private int indicatorStartColor; // 指示器开始颜色
    private int indicatorEndColor; // 指示器结束颜色
    /**
     * 0 makes the bar span the tab's text area between its paddings; any other value is a fixed
     * bar width centered in the tab.
     */
    private int indicatorWidth; // 指示器选中条宽度
    private int indicatorRadius; // 指示器选中条圆角半径
    private int tabPadding; // 标题左右的内边距

    private int firstTabPadding;
    private int tabMinWidth;
    private int tabLineColor;
    private Paint indicatorPaint;
    private RectF indicatorRect;

    private View startMaskView;
    private View endMaskView;

    /**
     * Read only in tab mode 1: when it is positive and tabCount is at or below it, tabs share the
     * width equally instead of scrolling.
     */
    protected int scrollableThreshold; // 可滚动的页数门限
    /**
     * Tab index that scrollToTab last adjusted the scroll for; it starts at 0, and each scroll
     * step is measured in this tab's width.
     */
    protected int lastScrollPosition; // 最后一次滚动的位置

    public TabClickListener tabClickListener; // 标签页点击事件监听器

    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrollStateChanged(int state) {
            // Once a drag or fling settles, brings the final page's tab into view.
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                scrollToTab(viewPager.getCurrentItem());
            }
        }

        @Override
        public void onPageScrolled(final int position, float positionOffset, int positionOffsetPixels) {
            currentPosition = position;

            // Compares with the previous offset before it is overwritten below. The backward case
            // needs an offset above 0, so landing on a page, with the offset back at 0, counts as
            // not moving. Example: swiping from 2 to 3 reports 0.4, then 0.8, then position 3 with
            // 0; that last call restyles for tab 3.
            boolean movingForward = UPTabLayout.this.positionOffset < positionOffset;
            boolean movingBackward = UPTabLayout.this.positionOffset > positionOffset && positionOffset > 0;
            if (!movingForward && !movingBackward) {
                // not moving between two tabs
                updateTabStyles(position);
            }

            UPTabLayout.this.positionOffset = positionOffset;
            // The indicator is drawn by the scroll view, so that is the view redrawn.
            scrollView.invalidate();
        }

        @Override
        public void onPageSelected(int position) {
            updateTabStyles(position);
            scrollToTab(position);
        }
    };

    public UPTabLayout(Context context) {
        this(context, null);
    }

    public UPTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UPTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setWillNotDraw(false);

        // The scroll view receives this layout's attributes and style as well.
        scrollView = new TabScrollView(context, attrs, defStyleAttr);
        // An id lets the framework save and restore the scroll view's state, which TabSavedState
        // depends on.
        scrollView.setId(CommonIds.tab_scroll_view);
        // Stretches the tab row to at least the viewport width so equally weighted tabs fill it.
        scrollView.setFillViewport(true);
        addView(scrollView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        tabContainer = new LinearLayout(context);
        tabContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabContainer.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        scrollView.addView(tabContainer);

        Resources res = getResources();
        TypedArray ta = context.obtainStyledAttributes(attrs, StyleableRes.UPTabLayout);
        // Each of these dimensions uses the XML attribute when present and otherwise the library's
        // dimension resource.
        if (ta.hasValue(StyleableRes.UPTabLayout_tabMinWidth)) {
            tabMinWidth = ta.getDimensionPixelSize(StyleableRes.UPTabLayout_tabMinWidth, 0);
        } else {
            tabMinWidth = res.getDimensionPixelSize(DimenRes2.up_tab_min_width);
        }
        if (ta.hasValue(StyleableRes.UPTabLayout_textSize)) {
            textSize = ta.getDimensionPixelSize(StyleableRes.UPTabLayout_textSize, 0);
        } else {
            textSize = res.getDimensionPixelSize(DimenRes2.up_tab_text_size);
        }
        if (ta.hasValue(StyleableRes.UPTabLayout_indicatorHeight)) {
            indicatorHeight = ta.getDimensionPixelSize(StyleableRes.UPTabLayout_indicatorHeight, 0);
        } else {
            indicatorHeight = res.getDimensionPixelSize(DimenRes2.up_tab_indicator_height);
        }
        if (ta.hasValue(StyleableRes.UPTabLayout_indicatorRadius)) {
            indicatorRadius = ta.getDimensionPixelSize(StyleableRes.UPTabLayout_indicatorRadius, 0);
        } else {
            indicatorRadius = res.getDimensionPixelSize(DimenRes2.up_tab_indicator_radius);
        }
        indicatorWidth = ta.getDimensionPixelSize(StyleableRes.UPTabLayout_indicatorWidth, 0);
        if (ta.hasValue(StyleableRes.UPTabLayout_tabPadding)) {
            tabPadding = ta.getDimensionPixelSize(StyleableRes.UPTabLayout_tabPadding, 0);
        } else {
            tabPadding = res.getDimensionPixelSize(DimenRes2.up_tab_padding);
        }
        // Without a separate selected size both sizes match, so no scaling happens.
        if (ta.hasValue(StyleableRes.UPTabLayout_selectedTextSize)) {
            selectedTextSize = ta.getDimensionPixelSize(StyleableRes.UPTabLayout_selectedTextSize, textSize);
            unselectedScale = (float) textSize / selectedTextSize;
        } else {
            selectedTextSize = textSize;
            unselectedScale = 1f;
        }
        // Falls back to tabPadding when unset.
        firstTabPadding = ta.getDimensionPixelSize(StyleableRes.UPTabLayout_firstTabPadding, tabPadding);
        // Colors default to opaque white.
        textColor = ta.getColor(StyleableRes.UPTabLayout_textColor, 0xffffffff);
        selectedTextColor = ta.getColor(StyleableRes.UPTabLayout_selectedTextColor, 0xffffffff);
        indicatorStartColor = ta.getColor(StyleableRes.UPTabLayout_indicatorStartColor, 0xffffffff);
        indicatorEndColor = ta.getColor(StyleableRes.UPTabLayout_indicatorEndColor, 0xffffffff);
        tabLineColor = ta.getColor(StyleableRes.UPTabLayout_indicatorEndColor, indicatorStartColor);
        tabMode = ta.getInteger(StyleableRes.UPTabLayout_tabMode, 0);
        selectedTextStyle = ta.getInteger(StyleableRes.UPTabLayout_selectedTextStyle, Typeface.NORMAL);
        scrollableThreshold = ta.getInt(StyleableRes.UPTabLayout_scrollableThreshold, 0);

        int startMaskWidth = ta.hasValue(StyleableRes.UPTabLayout_startMaskWidth) ? ta.getDimensionPixelSize(StyleableRes.UPTabLayout_startMaskWidth, 0) : res.getDimensionPixelSize(DimenRes2.up_tab_mask_width);
        int endMaskWidth = ta.hasValue(StyleableRes.UPTabLayout_endMaskWidth) ? ta.getDimensionPixelSize(StyleableRes.UPTabLayout_endMaskWidth, 0) : res.getDimensionPixelSize(DimenRes2.up_tab_mask_width);

        // Masks are added after the scroll view so they draw above the tabs at the left and right
        // edges.
        if (ta.hasValue(StyleableRes.UPTabLayout_startMask)) {
            Drawable startDrawable = ta.getDrawable(StyleableRes.UPTabLayout_startMask);
            startMaskView = new View(context);
            startMaskView.setBackgroundDrawable(startDrawable);
            addView(startMaskView, new LayoutParams(startMaskWidth, LayoutParams.MATCH_PARENT, Gravity.LEFT));
        }

        if (ta.hasValue(StyleableRes.UPTabLayout_endMask)) {
            Drawable endDrawable = ta.getDrawable(StyleableRes.UPTabLayout_endMask);
            endMaskView = new View(context);
            endMaskView.setBackgroundDrawable(endDrawable);
            addView(endMaskView, new LayoutParams(endMaskWidth, LayoutParams.MATCH_PARENT, Gravity.RIGHT));
        }

        // The TypedArray must be recycled after the last read.
        ta.recycle();

        indicatorPaint = new Paint();
        indicatorPaint.setAntiAlias(true);
        indicatorPaint.setStyle(Paint.Style.FILL);
        indicatorRect = new RectF();

        // Content-width params by default; populateTabs replaces them based on tabMode.
        tabLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
    }

    /**
     * Interpolates linearly from unselectedScale at percent 0 to 1 at percent 1; e.g. scale 0.75
     * with percent 0.5 gives 0.875. Current callers pass only 0 or 1.
     */
    private void applyScale(TextView view, float percent) {
        if (view == null) {
            return;
        }
        float factor = unselectedScale + (1 - unselectedScale) * percent;
        view.setScaleX(factor);
        view.setScaleY(factor);
    }

    /**
     * Every tab gets the selected text size, so measured widths stay fixed when the selection
     * changes; unselected tabs shrink only visually through scale, which does not affect layout.
     * Children that are not TextViews are skipped.
     */
    private void updateTabStyles(int newCurrentItem) {
        for (int i = 0; i < tabCount; i++) {
            View view = tabContainer.getChildAt(i);
            if (view instanceof TextView) {
                boolean isSelect = (i == newCurrentItem);
                TextView tv = (TextView) view;

                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, selectedTextSize);
                tv.setTypeface(typeface, isSelect ? selectedTextStyle : Typeface.NORMAL);
                tv.setTextColor(isSelect ? selectedTextColor : textColor);
                applyScale(tv, isSelect ? 1 : 0);
            }
        }
    }

    /**
     * The end mask hides once the row is scrolled to its end: with the last tab's right edge at
     * 900 and a layout width of 360, it hides at scroll 540 or more. The start mask hides while
     * the scroll view's own scroll is within the first tab's left padding.
     */
    private void setMaskViewVisible(int currentScrollX) {
        if (tabCount == 0) {
            return;
        }
        View firstTab = tabContainer.getChildAt(0);
        boolean isEdgeRight = currentScrollX >= (tabContainer.getChildAt(tabCount - 1).getRight() - getWidth());
        if (endMaskView != null) {
            endMaskView.setVisibility(isEdgeRight ? View.GONE : View.VISIBLE);
        }
        boolean isEdgeLeft = scrollView.getScrollX() <= firstTab.getPaddingLeft();
        if (startMaskView != null) {
            startMaskView.setVisibility(isEdgeLeft ? View.GONE : View.VISIBLE);
        }
    }

    public int getTextColor() {
        return textColor;
    }

    public int getTextSize() {
        return textSize;
    }

    /**
     * Scroll view state: the parent's state plus the selected tab index, written after the parent
     * data and read back in the same order.
     */
    private static class TabSavedState extends BaseSavedState {
        int selectedPosition;

        private TabSavedState(Parcelable superState) {
            super(superState);
        }

        private TabSavedState(Parcel in) {
            super(in);
            selectedPosition = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(selectedPosition);
        }

        /**
         * Parcelable requires this static CREATOR to rebuild instances from a parcel.
         */
        public static final Parcelable.Creator<TabSavedState> CREATOR = new Parcelable.Creator<TabSavedState>() {
            @Override
            public TabSavedState createFromParcel(Parcel in) {
                return new TabSavedState(in);
            }

            @Override
            public TabSavedState[] newArray(int size) {
                return new TabSavedState[size];
            }
        };
    }

    /**
     * Scroll view that draws the indicator over its content, keeps the tab index across state save
     * and restore, and updates the masks as it scrolls.
     */
    protected class TabScrollView extends HorizontalScrollView {
        public TabScrollView(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // Nothing is drawn in layout preview or when there are no tabs.
            if (isInEditMode() || tabCount == 0) {
                return;
            }

            int height = getHeight();
            indicatorPaint.setColor(indicatorStartColor);
            // Null when currentPosition lies outside the built tabs, for instance after a restored
            // index.
            View currentTab = tabContainer.getChildAt(currentPosition);
            if (currentTab == null) {
                return;
            }

            float startX;
            float endX;
            if (indicatorWidth == 0) {
                startX = currentTab.getLeft() + currentTab.getPaddingLeft();
                endX = currentTab.getRight() - currentTab.getPaddingRight();
            } else {
                // Centers a fixed-width bar: a tab width of 120 and an indicator of 40 give 40
                // padding on each side. A tab narrower than the bar clamps the padding to 0, so
                // the bar spans the whole tab.
                int padding = Math.max((currentTab.getWidth() - indicatorWidth) / 2, 0);
                startX = currentTab.getLeft() + padding;
                endX = currentTab.getRight() - padding;
            }

            // While between pages, blends both edges toward the next tab by positionOffset.
            // Example: a current tab at 0–100, a next tab at 100–220 and an offset of 0.25 give
            // start 25 and end 0.25×220+0.75×100=130. The index check keeps the next tab inside
            // the row.
            if (positionOffset > 0 && currentPosition < (tabCount - 1)) {
                View nextTab = tabContainer.getChildAt(currentPosition + 1);
                final float nextTabLeft;
                final float nextTabRight;
                if (indicatorWidth == 0) {
                    nextTabLeft = nextTab.getLeft() + nextTab.getPaddingLeft();
                    nextTabRight = nextTab.getRight() - nextTab.getPaddingLeft();
                } else {
                    int padding = Math.max((nextTab.getWidth() - indicatorWidth) / 2, 0);
                    nextTabLeft = nextTab.getLeft() + padding;
                    nextTabRight = nextTab.getRight() - padding;
                }
                startX = positionOffset * nextTabLeft + (1f - positionOffset) * startX;
                endX = positionOffset * nextTabRight + (1f - positionOffset) * endX;
            }

            // The bar sits on the bottom edge and is indicatorHeight pixels tall.
            indicatorRect.set(startX, height - indicatorHeight, endX, height);
            // The gradient is rebuilt each frame across the bar's current span so it moves with
            // the bar. Clearing the shader in the other case removes a gradient left from an
            // earlier frame.
            if (indicatorStartColor != indicatorEndColor) {
                Shader shader = new LinearGradient(startX, 0, endX, 0, new int[]{indicatorStartColor, indicatorEndColor}, null, Shader.TileMode.CLAMP);
                indicatorPaint.setShader(shader);
            } else {
                indicatorPaint.setShader(null);
            }
            canvas.drawRoundRect(indicatorRect, indicatorRadius, indicatorRadius, indicatorPaint);
        }

        @Override
        public void onRestoreInstanceState(Parcelable state) {
            // A state of another type, as when another view with the same id saved under this id,
            // is logged with its class and any same-id view found. Restore then stops without
            // calling the parent.
            if (!(state instanceof TabSavedState)) {
                StringBuilder builder = new StringBuilder(128);
                builder.append("[UPTabLayout] onRestoreInstanceState error: ");
                builder.append("state=").append(state.getClass().getName());
                View conflictView = findConflictingView(getRootView());
                if (conflictView != null) {
                    builder.append(" ").append("conflict=").append("[").append(conflictView.getId()).append("]").append(conflictView.getClass().getSimpleName());
                }
                AppLog.log(builder.toString());
                return;
            }

            TabSavedState savedState = (TabSavedState) state;
            super.onRestoreInstanceState(savedState.getSuperState());

            // Restores the outer layout's index; a later populateTabs replaces it with the pager's
            // current item.
            currentPosition = savedState.selectedPosition;

            requestLayout();
        }

        @Override
        public Parcelable onSaveInstanceState() {
            Parcelable superState = super.onSaveInstanceState();
            TabSavedState savedState = new TabSavedState(superState);
            savedState.selectedPosition = currentPosition;
            return savedState;
        }

        @Override
        protected void onScrollChanged(int l, int t, int oldl, int oldt) {
            super.onScrollChanged(l, t, oldl, oldt);

            // Passes the new horizontal scroll so the masks track every scroll step.
            setMaskViewVisible(l);
        }

        /**
         * Follows only the first child at each level from v and returns the first view on that
         * chain whose id equals this scroll view's, or null.
         */
        private View findConflictingView(View v) {
            if (v != null) {
                if (v.getId() == getId()) {
                    return v;
                } else if (v instanceof ViewGroup && ((ViewGroup) v).getChildCount() > 0) {
                    View tmp = ((ViewGroup) v).getChildAt(0);
                    return findConflictingView(tmp);
                }
            }
            return null;
        }
    }

    /**
     * 加入标签页
     */
    private void addTabView(final int position, View tabView) {
        // A click jumps to the page without animation, then notifies the listener. The position is
        // fixed when the tab is created, so populateTabs rebuilds the listeners along with the
        // tabs.
        tabView.setFocusable(true);
        tabView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(position, false);
                if (tabClickListener != null) {
                    tabClickListener.onTabClick(position);
                }
            }
        });
        // Inserts at the given index with the shared layout params.
        tabContainer.addView(tabView, position, tabLayoutParams);
    }

    /**
     * 创建标签页
     *
     * @param position 位置
     * @param title    标题
     */
    protected void createTabView(final int position, final String title) {
        // Text size is not set here; updateTabStyles applies it once all tabs exist.
        UPFontScaleTextView textView = new UPFontScaleTextView(getContext());
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setSingleLine();
        textView.setText(title);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(textColor);
        if (bigFontDiff > 0) {
            textView.setBigFontDiff(bigFontDiff);
        }
        // 加入Padding
        if (position == 0) {
            // 第一页特殊处理
            textView.setPadding(firstTabPadding, 0, tabPadding, 0);
        } else {
            textView.setPadding(tabPadding, 0, tabPadding, 0);
        }

        addTabView(position, textView);
    }

    /**
     * 设置多分类页模式
     */
    public void setTabMode(int mode) {
        // Affects tabs added afterwards. populateTabs recomputes the params from tabMode, and
        // there mode 1 also honors scrollableThreshold.
        tabMode = mode;
        if (mode == 1) {
            tabLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        } else {
            tabLayoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
        }
    }

    /**
     * 加入标签页
     */
    public void populateTabs() {
        // Cleared first so repeated calls rebuild the row instead of appending to it. This needs
        // setupWithViewPager to have set a viewPager that has an adapter.
        tabContainer.removeAllViews();
        currentPosition = viewPager.getCurrentItem();
        tabCount = viewPager.getAdapter().getCount();

        if (tabMode == 1) {
            // Example: a threshold of 4 with 3 pages gives equal-width tabs, while 6 pages give
            // content-width tabs that scroll.
            if (scrollableThreshold > 0 && tabCount <= scrollableThreshold) {
                tabLayoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
            } else {
                tabLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            }
        } else {
            tabLayoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
        }

        for (int i = 0; i < tabCount; i++) {
            // Each adapter title must be non-null, since toString is called on it.
            String title = viewPager.getAdapter().getPageTitle(i).toString();
            createTabView(i, title);
        }

        updateTabStyles(currentPosition);

        // Tab positions are known only after layout, so scrolling to the current tab and setting
        // mask visibility wait for the next layout pass; the listener removes itself so it runs
        // once.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressLint("NewApi")
            @Override
            public void onGlobalLayout() {
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                currentPosition = viewPager.getCurrentItem();
                scrollToTab(currentPosition);
                setMaskViewVisible(scrollView.getScrollX());
            }
        });
    }

    /**
     * 滚动到对应标签
     */
    protected void scrollToTab(int position) {
        if (tabCount == 0) {
            return;
        }

        // Already aimed at this tab, so there is nothing to do.
        if (lastScrollPosition == position) {
            return;
        }

        View tabView = tabContainer.getChildAt(lastScrollPosition);
        // If the previous tab no longer exists, only the target is recorded.
        if (tabView == null) {
            lastScrollPosition = position;
            return;
        }

        // Scrolls by multiples of the previous tab's width rather than to the tab's position; num
        // is the jump size minus 2, at least 1. Example: a move from 1 to 5 scrolls right by 2
        // widths, and from 5 to 4 scrolls left by 1. Forward moves to tab 0 or 1, and backward
        // moves to either of the last two tabs, leave the scroll as is. smoothScrollTo clamps to
        // the scrollable range.
        int num = Math.max(Math.abs(position - lastScrollPosition) - 2, 1);
        if (lastScrollPosition < position) {
            if (position > 1) {
                scrollView.smoothScrollTo(scrollView.getScrollX() + tabView.getWidth() * num, 0);
            }
        } else {
            if (position < tabCount - 2) {
                scrollView.smoothScrollTo(scrollView.getScrollX() - tabView.getWidth() * num, 0);
            }
        }
        lastScrollPosition = position;
    }

    /**
     * 标签页点击事件监听器
     */
    public void setOnTabClickListener(TabClickListener l) {
        tabClickListener = l;
    }

    /**
     * 设置选中的字体颜色
     */
    public void setSelectedTextColor(int color) {
        selectedTextColor = color;
        updateTabStyles(currentPosition);
    }

    /**
     * 设置字体颜色
     */
    public void setTextColor(int color) {
        textColor = color;
        updateTabStyles(currentPosition);
    }

    /**
     * 设置字体大小
     */
    public void setTextSize(int size) {
        // If no separate selected size was set, both sizes change together and the scale stays 1.
        // Otherwise the selected size is kept and the scale is recomputed, e.g. 16 / 18 ≈ 0.89.
        if (selectedTextSize == textSize) {
            selectedTextSize = size;
        }
        textSize = size;
        unselectedScale = (float) textSize / selectedTextSize;
        updateTabStyles(currentPosition);
    }

    /**
     * 设置ViewPager
     */
    public void setupWithViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;

        // The pager is stored before this check, so a failing call still replaces the reference.
        if (viewPager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        viewPager.addOnPageChangeListener(pageChangeListener);

        populateTabs();
    }

    /**
     * Called after the pager has moved to the clicked tab's page.
     */
    public interface TabClickListener {
        /**
         * Tab被点击时回调
         */
        void onTabClick(int position);
    }
}
