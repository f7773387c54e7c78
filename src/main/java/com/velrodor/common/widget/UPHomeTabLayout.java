/*
 * Shows a horizontal strip of tabs, one for each page of a ViewPager adapter, and keeps the strip
 * in step with that pager. A horizontal scroll view fills the frame and holds a row container.
 * Optional gradient mask views sit on top of it at either edge. populateTabs builds one view per
 * page title. The page change listener writes the current position and drag offset into shared
 * fields, and the scroll view's onDraw reads them to slide a rounded indicator between tabs.
 * Selecting a page restyles every tab, scrolls the strip toward it and updates the masks.
 * setupWithViewPager must run first, because populateTabs and the listener read viewPager.
 */
package com.velrodor.common.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.velrodor.common.DimenRes2;
import com.velrodor.common.DrawableRes2;
import com.velrodor.common.StyleableRes;

import res.Dimens;
import res.Ids;
import logging.AppLog;

public class UPHomeTabLayout extends FrameLayout {
    private TabScrollView tabScrollView;
    private ViewPager viewPager;

    private LinearLayout tabContainer;
    /**
     * Number of tabs taken from the adapter at the last populateTabs; when it is zero, drawing,
     * scrolling and mask updates return early.
     */
    private int tabCount;

    private View leftMaskView;
    private View rightMaskView;

    /**
     * Index of the page whose tab the indicator starts from. Scroll callbacks, restored state and
     * the post-layout pass set it; onDraw and the setters read it.
     */
    private int currentPosition = 0;
    /**
     * Fraction of the way from currentPosition to the next page, from 0 up to below 1, as last
     * reported by the pager; onDraw uses it to blend the indicator between two tabs.
     */
    private float positionOffset = 0f;

    private Paint indicatorPaint;
    private RectF indicatorRect;

    private LinearLayout.LayoutParams tabLayoutParams;
    private Drawable tabSelectedDrawable;
    private int selectedTextStyle;
    private Typeface typeface = null;
    /**
     * Page the strip was last scrolled for. It starts at 0, and smoothScrollToTab compares against
     * it, so repeated calls for the same page do nothing.
     */
    private int lastScrolledPage;

    private int tabHeight;
    private int textSize;
    private int selectedTextSize;
    /**
     * Ratio textSize / selectedTextSize. Unselected labels are drawn at the selected size and
     * shrunk by this factor; for example, 30 and 40 give 0.75.
     */
    private float selectedScale;
    private int indicatorHeight;
    private int indicatorRadius;
    /**
     * Holds the indicatorWidth attribute in pixels. At 0 the indicator spans the tab inside its
     * padding; any other value is a fixed bar width centred on the tab.
     */
    private int tabMode;
    private int tabPadding;
    private int firstTabPadding;
    private int textColor;
    private int indicatorColor;
    private int selectedTextColor;
    private int maxVisibleTabs;
    /**
     * A value of 1 makes tabs scrollable, with widths set by maxVisibleTabs or by content; any
     * other value splits the width equally.
     */
    private int scrollableMode;

    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrollStateChanged(int state) {
            // When the pager settles, the strip scrolls to the page it ended on; if onPageSelected
            // already scrolled there, lastScrolledPage makes this call a no-op.
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                smoothScrollToTab(viewPager.getCurrentItem());
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            TextView currentTextView;
            TextView nextTextView;
            currentPosition = position;
            // 正向滑动
            if (UPHomeTabLayout.this.positionOffset < positionOffset) {
                currentTextView = (TextView) tabContainer.getChildAt(position);
                nextTextView = (TextView) tabContainer.getChildAt(position + 1);
            } else if (UPHomeTabLayout.this.positionOffset > positionOffset && positionOffset > 0) {
                // 逆向滑动
                currentTextView = (TextView) tabContainer.getChildAt(position + 1);
                nextTextView = (TextView) tabContainer.getChildAt(position);
            } else {
                // When the offset has not changed, or has returned to zero, the labels are
                // restyled for the page at position.
                updateTabStyles(currentPosition);
            }
            // The stored offset is overwritten only after the comparisons above, because they need
            // the previous value to tell forward dragging from backward dragging; the invalidate
            // then reruns the scroll view's onDraw with the new values.
            UPHomeTabLayout.this.positionOffset = positionOffset;
            tabScrollView.invalidate();
        }

        @Override
        public void onPageSelected(int position) {
            updateTabStyles(position);
            smoothScrollToTab(position);
        }
    };

    public interface OnTabClickListener {
    }


    public UPHomeTabLayout(Context context) {
        this(context, null);
    }

    public UPHomeTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UPHomeTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Clears the will-not-draw flag so this frame's onDraw is called.
        setWillNotDraw(false);
        // 初始化TabScrollView
        tabScrollView = new TabScrollView(context, attrs, defStyleAttr);
        // The scroll view needs an id for the framework to save and restore its state, and that
        // state carries currentPosition.
        tabScrollView.setId(Ids.tab_scroll_view);
        // Fill-viewport stretches the row to the scroll view's width when the tabs are narrower,
        // so weight-based tab widths divide the visible width.
        tabScrollView.setFillViewport(true);
        // Added before the mask views, so the masks, added later, are drawn above the strip.
        addView(tabScrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // 初始化LinearLayout
        tabContainer = new LinearLayout(context);
        tabContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        tabScrollView.addView(tabContainer);

        // 获取自定义属性
        Resources resources = getResources();
        // Each dimension below uses the attribute when it is present and otherwise falls back to a
        // resource default.
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableRes.UPHomeTabLayout);

        if (a.hasValue(StyleableRes.UPHomeTabLayout_tabHeight)) {
            tabHeight = a.getDimensionPixelSize(StyleableRes.UPHomeTabLayout_tabHeight, 0);
        } else {
            tabHeight = resources.getDimensionPixelSize(Dimens.tab_height);
        }
        if (a.hasValue(StyleableRes.UPHomeTabLayout_textSize)) {
            textSize = a.getDimensionPixelSize(StyleableRes.UPHomeTabLayout_textSize, 0);
        } else {
            textSize = resources.getDimensionPixelSize(Dimens.tab_text_size);
        }
        if (a.hasValue(StyleableRes.UPHomeTabLayout_indicatorHeight)) {
            indicatorHeight = a.getDimensionPixelSize(StyleableRes.UPHomeTabLayout_indicatorHeight, 0);
        } else {
            indicatorHeight = resources.getDimensionPixelSize(Dimens.tab_indicator_height);
        }
        if (a.hasValue(StyleableRes.UPHomeTabLayout_indicatorRadius)) {
            indicatorRadius = a.getDimensionPixelSize(StyleableRes.UPHomeTabLayout_indicatorRadius, 0);
        } else {
            indicatorRadius = resources.getDimensionPixelSize(Dimens.tab_indicator_radius);
        }
        tabMode = a.getDimensionPixelSize(StyleableRes.UPHomeTabLayout_indicatorWidth, 0);
        if (a.hasValue(StyleableRes.UPHomeTabLayout_tabPadding)) {
            tabPadding = a.getDimensionPixelSize(StyleableRes.UPHomeTabLayout_tabPadding, 0);
        } else {
            tabPadding = resources.getDimensionPixelSize(Dimens.tab_padding);
        }
        if (a.hasValue(StyleableRes.UPHomeTabLayout_selectedTextSize)) {
            selectedTextSize = a.getDimensionPixelSize(StyleableRes.UPHomeTabLayout_selectedTextSize, textSize);
            selectedScale = (float) textSize / selectedTextSize;
        } else {
            selectedTextSize = textSize;
            selectedScale = 1.0f;
        }
        // Left padding of the first tab only; it defaults to tabPadding.
        firstTabPadding = a.getDimensionPixelSize(StyleableRes.UPHomeTabLayout_firstTabPadding, tabPadding);
        // Each color defaults to opaque white when the attribute is unset.
        textColor = a.getColor(StyleableRes.UPHomeTabLayout_textColor, 0xFFFFFFFF);
        selectedTextColor = a.getColor(StyleableRes.UPHomeTabLayout_selectedTextColor, 0xFFFFFFFF);
        indicatorColor = a.getColor(StyleableRes.UPHomeTabLayout_indicatorColor, 0xFFFFFFFF);
        scrollableMode = a.getInteger(StyleableRes.UPHomeTabLayout_scrollableMode, 0);
        selectedTextStyle = a.getInteger(StyleableRes.UPHomeTabLayout_selectedTextStyle, Typeface.NORMAL);
        maxVisibleTabs = a.getInt(StyleableRes.UPHomeTabLayout_maxVisibleTabs, 0);

        int leftMaskWidth;
        int rightMaskWidth;

        if (a.hasValue(StyleableRes.UPHomeTabLayout_leftMaskWidth)) {
            leftMaskWidth = a.getDimensionPixelSize(StyleableRes.UPHomeTabLayout_leftMaskWidth, 0);
        } else {
            leftMaskWidth = resources.getDimensionPixelSize(Dimens.tab_mask_width);
        }
        if (a.hasValue(StyleableRes.UPHomeTabLayout_rightMaskWidth)) {
            rightMaskWidth = a.getDimensionPixelSize(StyleableRes.UPHomeTabLayout_rightMaskWidth, 0);
        } else {
            rightMaskWidth = resources.getDimensionPixelSize(Dimens.tab_mask_width);
        }

        if (a.hasValue(StyleableRes.UPHomeTabLayout_leftMaskDrawable)) {
            // 初始化左侧渐变遮罩
            Drawable leftMaskDrawable = a.getDrawable(StyleableRes.UPHomeTabLayout_leftMaskDrawable);
            leftMaskView = new View(context);
            leftMaskView.setBackgroundDrawable(leftMaskDrawable);
            addView(leftMaskView, new LayoutParams(leftMaskWidth, LayoutParams.MATCH_PARENT, Gravity.LEFT));
        }
        if (a.hasValue(StyleableRes.UPHomeTabLayout_rightMaskDrawable)) {
            // 初始化右侧渐变遮罩
            Drawable rightMaskDrawable = a.getDrawable(StyleableRes.UPHomeTabLayout_rightMaskDrawable);
            rightMaskView = new View(context);
            rightMaskView.setBackgroundDrawable(rightMaskDrawable);
            addView(rightMaskView, new LayoutParams(rightMaskWidth, LayoutParams.MATCH_PARENT, Gravity.RIGHT));
        }
        // 初始化子View的选中样式
        tabSelectedDrawable = a.getDrawable(StyleableRes.UPHomeTabLayout_tabSelectedDrawable);
        // The TypedArray must not be read after recycle, so every attribute is fetched above this
        // line.
        a.recycle();
        // 初始化指示器画笔，设置抗锯齿，填充样式
        indicatorPaint = new Paint();
        indicatorPaint.setAntiAlias(true);
        indicatorPaint.setStyle(Paint.Style.FILL);

        indicatorRect = new RectF();
        // 初始化tab的宽度和高度
        tabLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
    }

    /**
     * Inserts the tab at index position using tabLayoutParams, which take the place of any params
     * the tab view already carries, and routes its click to onTabClick with that index.
     */
    private void addTab(final int position, View tabView) {
        // 设置tab的点击事件
        tabView.setFocusable(true);

        tabView.setOnClickListener(v -> onTabClick(position, v));

        tabContainer.addView(tabView, position, tabLayoutParams);
    }

    // 设置遮罩显示, 在滚动、布局完成的时候调用
    private void setMaskViewVisible(int scrollX) {
        // Keeps the right mask shown until the strip can scroll no further right, and shows the
        // left mask once the strip has scrolled past the first tab's left padding.
        if (tabCount == 0) return;
        View tabView = tabContainer.getChildAt(0);
        View lastTabView = tabContainer.getChildAt(tabCount - 1);

        // Example: if the last tab ends at 1200 in a 1080-wide view, the right mask hides at a
        // scroll of 120 or more.
        boolean isScrollToEnd = scrollX >= lastTabView.getRight() - getWidth();
        if (rightMaskView != null) rightMaskView.setVisibility(isScrollToEnd ? View.GONE : View.VISIBLE);

        boolean isScrollToStart = tabScrollView.getScrollX() <= tabView.getPaddingLeft();
        if (leftMaskView != null) leftMaskView.setVisibility(isScrollToStart ? View.GONE : View.VISIBLE);
    }

    // 创建子view
    private void createTabView(int position, String pageTitle) {

        // Each tab is a lineLayout holding a RelativeLayout (selected marker at child 0, label at
        // child 1) followed by a decorate view. updateTabStyles looks these up by index, so this
        // order must stay.
        LinearLayout lineLayout = new LinearLayout(getContext());
        lineLayout.setGravity(Gravity.CENTER);
        lineLayout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        //添加一个RelativeLayout布局
        RelativeLayout relativeLayout = new RelativeLayout(getContext());
        RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        LinearLayout.LayoutParams  childRelativeLayoutParams= new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        //添加选中指示View
        View selectedImageView = new View(getContext());
        selectedImageView.setBackground(getResources().getDrawable(DrawableRes2.tab_selected_view_bg));
        RelativeLayout.LayoutParams headViewLayoutParams = new RelativeLayout.LayoutParams(getResources().getDimensionPixelOffset(DimenRes2.tab_selected_view_width), getResources().getDimensionPixelOffset(DimenRes2.tab_selected_view_height));
        // This margin is in raw pixels, so it is not scaled by screen density.
        headViewLayoutParams.bottomMargin = 60;
        headViewLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        headViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        selectedImageView.setLayoutParams(headViewLayoutParams);
        relativeLayout.addView(selectedImageView);

        // 创建tab的TextView
        TextView textView = new TextView(getContext());
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setSingleLine();
        textView.setText(pageTitle);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(textColor);
        RelativeLayout.LayoutParams textLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        textView.setLayoutParams(textLayoutParams);
        // 设置textview的padding
        if (position == 0) {
            // 第一个tab特殊处理
            textView.setPadding(firstTabPadding, 0, tabPadding, 0);
        } else {
            textView.setPadding(tabPadding, 0, tabPadding, 0);
        }
        // The params passed here take the place of textLayoutParams, so the label fills the
        // RelativeLayout and its CENTER gravity centres the text.
        relativeLayout.addView(textView, relativeLayoutParams);
        textView.setGravity(Gravity.CENTER);
        lineLayout.addView(relativeLayout, childRelativeLayoutParams);

        View decorateView = new View(getContext());
        decorateView.setBackground(getResources().getDrawable(DrawableRes2.tab_decorate_view_bg));
        decorateView.setLayoutParams(new LinearLayout.LayoutParams(getResources().getDimensionPixelOffset(DimenRes2.tab_decorate_view_width), getResources().getDimensionPixelOffset(DimenRes2.tab_decorate_view_height)));
        lineLayout.addView(decorateView);
        // These params are superseded, because addTab below adds the tab with tabLayoutParams.
        lineLayout.setLayoutParams(params);
        addTab(position, lineLayout);
    }

    // tab点击事件
    private void onTabClick(int position, View tabView) {
        // Jumps to the page without animation; when the page changes, the pager calls
        // onPageSelected, which restyles the tabs and scrolls the strip.
        viewPager.setCurrentItem(position, false);
    }

    //滚动到选中的Tab
    private void smoothScrollToTab(int position) {
        // Scrolls by whole tab widths, measured on the tab at lastScrolledPage, rather than to the
        // target tab's exact offset.
        if (tabCount == 0 || lastScrolledPage == position) {
            return;
        }
        View tabView = tabContainer.getChildAt(lastScrolledPage);
        if (tabView == null) {
            lastScrolledPage = position;
            return;
        }
        // Number of tab widths to move: the jump distance minus two, but at least one. For
        // example, 0 to 5 moves 3 widths, and 2 to 3 moves 1.
        int scrollPixels = Math.max(Math.abs(position - lastScrolledPage) - 2, 1);
        // Moving right to either of the first two tabs never scrolls the strip; moving left to
        // either of the last two never does.
        if (lastScrolledPage < position) {
            // 向右滑动
            if (position > 1) {
                tabScrollView.smoothScrollTo(tabScrollView.getScrollX() + scrollPixels * tabView.getWidth(), 0);
            }
        } else {
            // 向左滑动
            if (position < tabCount - 2) {
                tabScrollView.smoothScrollTo(tabScrollView.getScrollX() - scrollPixels * tabView.getWidth(), 0);
            }
        }
        // Recorded even when no scroll happened, so the next call measures from this page.
        lastScrolledPage = position;
    }

    // 设置字体缩放
    private void applyTextScale(TextView currentTextView, float offset) {
        if (currentTextView != null) {
            // Goes from selectedScale at offset 0 to full size at offset 1; with selectedScale
            // 0.75, an offset of 0.5 gives 0.875.
            float scale = selectedScale + (1 - selectedScale) * offset;
            currentTextView.setScaleX(scale);
            currentTextView.setScaleY(scale);
        }
    }

    // 刷新各个子View的选中状态
    private void updateTabStyles(int selectedPosition) {
        // Every row child must be a tab built by createTabView, because the casts below rely on
        // its layout.
        for (int i = 0; i < tabCount; i++) {

            LinearLayout lineLayout = (LinearLayout) tabContainer.getChildAt(i);
            RelativeLayout tab = (RelativeLayout) lineLayout.getChildAt(0);
            View childView0 = tab.getChildAt(0);
            View childView = tab.getChildAt(1);
            if (childView instanceof TextView) {
                boolean isSelected = (i == selectedPosition);
                TextView textView = (TextView) childView;
                //所有tab统一使用选中字号，未选中的通过缩放变小
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, selectedTextSize);
                // With a null typeface, the default family is used in the given style.
                textView.setTypeface(typeface, isSelected ? selectedTextStyle : Typeface.NORMAL);
                textView.setTextColor(isSelected ? selectedTextColor : textColor);
                applyTextScale(textView, isSelected ? 1f : 0f);
                // The marker view at child 0 is visible only on the selected tab.
                childView0.setVisibility(isSelected ? VISIBLE : GONE);
            }
        }
    }

    public int getTextColor() {
        return textColor;
    }

    public int getTextSize() {
        return textSize;
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
    }

    public void setSelectedTextColor(int color) {
        this.selectedTextColor = color;
        updateTabStyles(currentPosition);
    }

    public void setTabMode(int mode) {
        // Mode 1 sizes tabs to their content, and any other mode splits the width equally.
        // populateTabs replaces these params, so the choice lasts only until the next population.
        if (mode == 1) {
            tabLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        } else {
            tabLayoutParams = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
        }
    }

    public void setTabSelectedDrawable(Drawable drawable) {
        tabSelectedDrawable = drawable;
        updateTabStyles(currentPosition);
    }

    public void setTextColor(int color) {
        textColor = color;
        updateTabStyles(currentPosition);
    }

    public void setTextSize(int size) {
        // When there is no separate selected size, the two sizes move together and the scale stays
        // 1; otherwise only the unselected size changes. For example, 30 and 40 set to 36 gives a
        // scale of 0.9.
        if (selectedTextSize == textSize) {
            selectedTextSize = size;
        }
        textSize = size;
        selectedScale = (float) textSize / selectedTextSize;
        updateTabStyles(currentPosition);
    }

    // 设置ViewPager
    public void setupWithViewPager(ViewPager pager) {
        // The pager must already have an adapter, because the tabs are built right away from its
        // count and titles.
        viewPager = pager;
        if (pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        pager.addOnPageChangeListener(pageChangeListener);
        populateTabs();
    }

    // 填充各个Tab子View
    public void populateTabs() {
        // Rebuilds the row from scratch, so calling this again after the adapter changes replaces
        // every tab.
        tabContainer.removeAllViews();

        // Must run after setupWithViewPager, since viewPager is read here.
        tabCount = viewPager.getAdapter().getCount();
        //判断是否是滚动模式
        if (scrollableMode == 1) {
            // With maxVisibleTabs set, up to that many tabs share the width equally; beyond that,
            // each tab gets width / maxVisibleTabs, so 1080 and 4 give 270 px per tab.
            if (maxVisibleTabs > 0) {
                // tab 数量 <= maxVisibleTabs, 平分宽度
                if (tabCount <= maxVisibleTabs) {
                    tabLayoutParams = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
                } else {
                    // 根据maxVisibleTabs设置宽度
                    tabLayoutParams = new LinearLayout.LayoutParams(getWidth() / maxVisibleTabs, LayoutParams.MATCH_PARENT);
                }
            } else {
                // Scrollable mode with no limit sizes each tab to its content.
                tabLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            }
        } else {
            // Any other mode divides the width equally using weight 1.
            tabLayoutParams = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
        }
        // 为每个Tab创建View
        for (int i = 0; i < tabCount; i++) {
            // The adapter must return a non-null title for every page, since toString is called on
            // it.
            createTabView(i, viewPager.getAdapter().getPageTitle(i).toString());
        }
        // 更新样式
        updateTabStyles(currentPosition);
        // 布局完成后同步当前位置、滚动位置和遮罩显示
        getViewTreeObserver().

                addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    @SuppressLint("NewApi")
                    public void onGlobalLayout() {
                        // The listener removes itself first, so it runs once per populateTabs
                        // call.
                        getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        // Before the first layout getWidth() is 0, so the fixed width above came
                        // out as 0 with no weight. This pass writes the real width into the same
                        // params object the tabs were added with, then lays out the row again.
                        if (scrollableMode == 1 && maxVisibleTabs > 0 && tabCount > maxVisibleTabs
                                && tabLayoutParams.width == 0 && tabLayoutParams.weight == 0) {
                            tabLayoutParams.width = getWidth() / maxVisibleTabs;
                            tabContainer.requestLayout();
                        }
                        // Takes the pager's current page, replacing whatever currentPosition held,
                        // then scrolls the strip and updates the masks for it.
                        currentPosition = viewPager.getCurrentItem();
                        smoothScrollToTab(currentPosition);
                        setMaskViewVisible(tabScrollView.getScrollX());
                    }
                });

    }

    // 自定义ScrollView
    private class TabScrollView extends HorizontalScrollView {
        /**
         * Receives the outer view's attrs and style, so those attributes also apply to the scroll
         * view.
         */
        public TabScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
        }

        // 查找冲突View
        private View findConflictView(View view) {
            // Follows only the first child at each level down from the given view, returning the
            // first view whose id equals this scroll view's id, or null.
            if (view != null) {
                if (view.getId() == getId()) {
                    return view;
                } else if (view instanceof ViewGroup) {
                    ViewGroup viewGroup = (ViewGroup) view;
                    if (viewGroup.getChildCount() > 0) {
                        return findConflictView(viewGroup.getChildAt(0));
                    }
                }
            }
            return null;
        }

        // 绘制指示器
        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // Draws no indicator in the layout editor or when there are no tabs.
            if (isInEditMode() || tabCount == 0) {
                return;
            }

            // The indicator is drawn on the scroll view's canvas, so it scrolls with the tabs;
            // onDraw runs before children draw, so tab views paint over it.
            final int height = getHeight();
            indicatorPaint.setColor(indicatorColor);

            View currentTab = tabContainer.getChildAt(currentPosition);
            float indicatorLeft;
            float indicatorWidth;
            if (tabMode == 0) {
                // Despite its name, indicatorWidth holds the bar's right edge, because RectF.set
                // takes left, top, right, bottom.
                indicatorLeft = currentTab.getLeft() + currentTab.getPaddingLeft();
                indicatorWidth = currentTab.getRight() - currentTab.getPaddingRight();
            } else {
                // Example: a 200 px tab with a 60 px bar gives padding 70 and a centred 60 px bar;
                // a tab narrower than 60 px gets padding 0 and a full-width bar.
                int padding = (currentTab.getWidth() - tabMode) / 2;
                if (padding < 0) {
                    padding = 0;
                }
                indicatorLeft = currentTab.getLeft() + padding;
                indicatorWidth = currentTab.getRight() - padding;
            }

            // While dragging toward the next tab, both edges are blended linearly; at offset 0.25,
            // a left edge at 0 moving toward one at 200 lands at 50.
            if (positionOffset > 0 && currentPosition < tabCount - 1) {
                View nextTab = tabContainer.getChildAt(currentPosition + 1);
                float nextIndicatorLeft;
                float nextIndicatorWidth;
                if (tabMode == 0) {
                    nextIndicatorLeft = nextTab.getLeft() + nextTab.getPaddingLeft();
                    nextIndicatorWidth = nextTab.getRight() - nextTab.getPaddingLeft();
                } else {
                    int padding = (nextTab.getWidth() - tabMode) / 2;
                    if (padding < 0) {
                        padding = 0;
                    }
                    nextIndicatorLeft = nextTab.getLeft() + padding;
                    nextIndicatorWidth = nextTab.getRight() - padding;
                }
                indicatorLeft = indicatorLeft * (1 - positionOffset) + nextIndicatorLeft * positionOffset;
                indicatorWidth = indicatorWidth * (1 - positionOffset) + nextIndicatorWidth * positionOffset;
            }

            // The bar sits on the bottom edge: a height of 120 and an indicatorHeight of 6 give a
            // top of 114.
            indicatorRect.set(indicatorLeft, height - indicatorHeight, indicatorWidth, height);
            canvas.drawRoundRect(indicatorRect, indicatorRadius, indicatorRadius, indicatorPaint);
        }

        @Override
        public void onRestoreInstanceState(Parcelable state) {
            // Only this class's saved state carries a position; it is unwrapped so the superclass
            // receives its own part.
            if (state instanceof TabSavedState) {
                TabSavedState tabState = (TabSavedState) state;
                super.onRestoreInstanceState(tabState.getSuperState());
                currentPosition = tabState.savedPosition;
                requestLayout();
            } else {
                // Any other state type is only logged, together with a root-view search for a view
                // that shares this id; the superclass is not called, so no scroll state is
                // restored.
                StringBuilder sb = new StringBuilder(128);
                sb.append("[UPTabLayout] onRestoreInstanceState error: ");
                sb.append("state=").append(state.getClass().getName());
                View conflictView = findConflictView(getRootView());
                if (conflictView != null) {
                    sb.append(" ").append("conflict=").append("[").append(conflictView.getId()).append("]").append(conflictView.getClass().getSimpleName());
                }
                AppLog.log(sb.toString());
            }
        }

        @Override
        public Parcelable onSaveInstanceState() {
            // Wraps the superclass state and adds currentPosition, so the tab position is restored
            // along with it.
            Parcelable superState = super.onSaveInstanceState();
            TabSavedState tabState = new TabSavedState(superState);
            tabState.savedPosition = currentPosition;
            return tabState;
        }

        //HorizontalScrolView滚动事件回调
        @Override
        protected void onScrollChanged(int l, int t, int oldl, int oldt) {
            // Updates the masks on every scroll change, with l as the new horizontal offset.
            super.onScrollChanged(l, t, oldl, oldt);
            // 设置遮罩显示
            setMaskViewVisible(l);
        }
    }

    // 实现Parcelable接口实现该控件的状态保存，方便独立保存当前的Tab位置
    private static class TabSavedState extends BaseSavedState {
        /**
         * Tab index, written after the superclass state.
         */
        int savedPosition;

        @Override
        public void writeToParcel(Parcel out, int flags) {
            // The int is written after the superclass data, and the Parcel constructor reads it
            // back in that same order; the two must stay matched.
            super.writeToParcel(out, flags);
            out.writeInt(savedPosition);
        }

        /**
         * The framework recreates the saved state through this creator.
         */
        public static final Creator<TabSavedState> CREATOR = new Creator<TabSavedState>() {
            @Override
            public TabSavedState createFromParcel(Parcel in) {
                return new TabSavedState(in);
            }

            @Override
            public TabSavedState[] newArray(int size) {
                return new TabSavedState[size];
            }
        };

        private TabSavedState(Parcelable superState) {
            super(superState);
        }

        private TabSavedState(Parcel in) {
            super(in);
            savedPosition = in.readInt();
        }
    }
}
