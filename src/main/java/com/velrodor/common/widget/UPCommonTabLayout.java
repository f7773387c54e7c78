/*
 * A horizontal tab strip bound to a ViewPager, with one tab per adapter page titled from the page
 * titles. The constructor reads styled attributes into size, color and mask fields, then builds
 * this FrameLayout from an inner HorizontalScrollView holding a LinearLayout of tabs, plus
 * optional left and right edge mask views on top. setupWithViewPager must run first: it registers
 * the page listener and calls populateTabs, which rebuilds the tabs. Page callbacks keep
 * currentPosition and positionOffset current, restyle the tabs and scroll the strip. The inner
 * scroll view draws a bar that slides between tabs, saves and restores currentPosition, and shows
 * or hides the masks as it scrolls.
 */
package com.velrodor.common.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import app.util3.ScreenUtils;

import com.velrodor.base2.ui.font.UPFontScaleTextView;
import com.velrodor.common.CommonIds;
import com.velrodor.common.DimenRes2;
import com.velrodor.common.DrawableRes2;
import resources.LayoutRes2;
import com.velrodor.common.StyleableRes;

import logging.AppLog;

/**
 * 自定义的Indicator。支持平分屏幕的和各种Tab宽度不等的样式；字体默认颜色，默认大小</br>
 * <p>配置属性：</p>
 * <p>1. {@link StyleableRes#UPCommonTabLayout_upct_tabHeight} tab标签的高度</p>
 * <p>2. {@link StyleableRes#UPCommonTabLayout_upct_textSize} tab字体的大小</p>
 * <p>3. {@link StyleableRes#UPCommonTabLayout_upct_indicatorHeight} tab指示器的高度</p>
 * <p>4. {@link StyleableRes#UPCommonTabLayout_upct_tabMinWidth} tab标签的最小宽度</p>
 * <p>5. {@link StyleableRes#UPCommonTabLayout_upct_indicatorWidth} tab指示器的宽度</p>
 * <p>6. {@link StyleableRes#UPCommonTabLayout_upct_tabPadding} tab标签文字内边距</p>
 * <p>7. {@link StyleableRes#UPCommonTabLayout_upct_tabMode} 平分屏幕或各tab宽度不等</p>
 * <p>8. {@link StyleableRes#UPCommonTabLayout_upct_selectedTextSize} 选中tab字体的大小</p>
 * <p>9. {@link StyleableRes#UPCommonTabLayout_upct_selectedTextColor} 选中tab字体颜色值</p>
 * <p>10. {@link StyleableRes#UPCommonTabLayout_upct_textColor} tab字体颜色值</p>
 * <p>11. {@link StyleableRes#UPCommonTabLayout_upct_indicatorColor} tab指示器颜色值</p>
 * <p>12. {@link StyleableRes#UPCommonTabLayout_upct_typefaceStyle} 字体风格</p>
 */

public class UPCommonTabLayout extends FrameLayout {

    public interface OnTabScrollChangeListener {
    }

    /**
     * Callback receiving the tapped tab's index, run after the optional ViewPager switch in
     * addTab's click handler.
     */
    public interface OnTabClickListener {
        void onTabClick (int index);
    }

    // 当前索引
    private int currentPosition = 0;
    /**
     * Fraction from 0 to 1 of the way from currentPosition toward the next page, as reported by
     * onPageScrolled; onDraw blends the indicator with it, and onPageScrolled compares each new
     * value with this stored one to decide whether to restyle.
     */
    private float positionOffset = 0.0f;
    //tab的数量
    private int tabCount;
    // Indicator的高度
    private int indicatorHeight;
    //标签的高度
    private int tabHeight;
    //标签字体尺寸
    private int textSize;
    //标签最小宽度
    private int tabMinWidth;
    //Indicator宽
    private int indicatorWidth;
    //字体风格
    private Typeface typeface = null;
    // tab的样式：1时tab根据其内容自适应宽度，否则平均屏幕
    private int tabMode;
    // 底指示器
    private Paint indicatorPaint;
    /**
     * Reused by every onDraw call rather than allocated per frame.
     */
    private RectF indicatorRect;
    // tab左右边距
    private int tabPadding;
    // ViewPager
    private ViewPager viewPager;
    // 当前选中tab的字体大小
    private int selectedTextSize;
    // 缩放系数
    private float textScale;

    // 选中字体的样式
    private int selectedTypefaceStyle;

    // tab容器
    private TabScrollView tabScrollView;
    /**
     * Child of tabScrollView holding the tab views in page order, so a child index equals a page
     * index; every getChildAt(position) lookup relies on this.
     */
    private LinearLayout tabContainer;
    /**
     * Shared by every tab added in addTab; populateTabs and setTabMode switch it between equal
     * weighted width (width 0, weight 1) and wrap-content.
     */
    private LinearLayout.LayoutParams tabLayoutParams;
    /**
     * Tab most recently handled by scrollToTab, starting at 0; compared with the requested tab to
     * pick the scroll direction and distance.
     */
    private int lastTabIndex;
    /**
     * When false, tapping a tab only notifies onTabClickListener and leaves the ViewPager page as
     * it is.
     */
    private boolean tabClickCallViewPagerEnable = true;
    /**
     * Chooses plain text tabs with the drawn indicator bar, or inflated common_tab_item views that
     * show their own indicator view; createTab reads it, so it must be set before populateTabs.
     */
    private boolean enableUserCommonIndicator = false;
    //tab没被选中时的颜色
    private int textColor;
    // 指示器颜色
    private int indicatorColor;
    // tab被选中时的颜色
    private int selectedTextColor;
    // 左右mask
    private View leftMaskView;
    /**
     * Each mask stays null unless its drawable attribute is set, which is why setMaskViewVisible
     * checks for null.
     */
    private View rightMaskView;

    // 第一个tab内边距；默认0，用于设置第一个tab边空
    private int firstTabPadding;
    // 是否固定每页个数；
    // 如果大于0，当tab数量不超过fixedTabCount时均分展示；
    // 否则按内容宽度展示。
    private int fixedTabCount;

    /**
     * Also settable through setOnTabClickListener; while null, a tap only drives the ViewPager.
     */
    public OnTabClickListener onTabClickListener;

    public UPCommonTabLayout (Context context) {
        this(context, null);
    }

    public UPCommonTabLayout (Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UPCommonTabLayout (Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // FrameLayout skips onDraw by default; this turns drawing back on for this layout.
        setWillNotDraw(false);

        // Gets the same attrs and a fixed id; the id is what ties its saved state, the current
        // position, to this view on restore.
        tabScrollView = new TabScrollView(context, attrs, defStyleAttr);
        tabScrollView.setId(CommonIds.tab_scroll_view);
        // Stretches the container to the viewport, so equal weighted tabs fill the whole width
        // when their content is narrower than the screen.
        tabScrollView.setFillViewport(true);
        LayoutParams tabContainerParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(tabScrollView, tabContainerParams);

        tabContainer = new LinearLayout(context);
        tabContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabContainer.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        tabScrollView.addView(tabContainer);

        Resources resource = getResources();
        // Most dimensions below prefer the XML attribute and fall back to a shared dimension
        // resource; hasValue keeps an explicit 0 from XML rather than replacing it.
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableRes.UPCommonTabLayout);
        if (a.hasValue(StyleableRes.UPCommonTabLayout_upct_tabHeight)) {
            tabHeight = a.getDimensionPixelSize(StyleableRes.UPCommonTabLayout_upct_tabHeight, 0);
        } else {
            tabHeight = resource.getDimensionPixelSize(DimenRes2.tab_height);
        }
        if (a.hasValue(StyleableRes.UPCommonTabLayout_upct_textSize)) {
            textSize = a.getDimensionPixelSize(StyleableRes.UPCommonTabLayout_upct_textSize, 0);
        } else {
            textSize = resource.getDimensionPixelSize(DimenRes2.tab_text_size);
        }
        if (a.hasValue(StyleableRes.UPCommonTabLayout_upct_indicatorHeight)) {
            indicatorHeight = a.getDimensionPixelSize(StyleableRes.UPCommonTabLayout_upct_indicatorHeight, 0);
        } else {
            indicatorHeight = resource.getDimensionPixelSize(DimenRes2.tab_indicator_height);
        }
        if (a.hasValue(StyleableRes.UPCommonTabLayout_upct_tabMinWidth)) {
            tabMinWidth = a.getDimensionPixelSize(StyleableRes.UPCommonTabLayout_upct_tabMinWidth, 0);
        } else {
            tabMinWidth = resource.getDimensionPixelSize(DimenRes2.tab_min_width);
        }

        // No resource fallback: 0 means the bar spans the tab between its paddings (see onDraw).
        indicatorWidth = a.getDimensionPixelSize(StyleableRes.UPCommonTabLayout_upct_indicatorWidth, 0);
        if (a.hasValue(StyleableRes.UPCommonTabLayout_upct_tabPadding)) {
            tabPadding = a.getDimensionPixelSize(StyleableRes.UPCommonTabLayout_upct_tabPadding, 0);
        } else {
            tabPadding = resource.getDimensionPixelSize(DimenRes2.tab_padding);
        }
        if (a.hasValue(StyleableRes.UPCommonTabLayout_upct_selectedTextSize)) {
            // Text is always laid out at selectedTextSize, and unselected tabs are scaled down by
            // textScale; e.g. 14px normal and 16px selected give 0.875.
            selectedTextSize = a.getDimensionPixelSize(StyleableRes.UPCommonTabLayout_upct_selectedTextSize, textSize);
            // 缩放系数
            textScale = (float) textSize / (float) selectedTextSize;
        } else {
            selectedTextSize = textSize;
            textScale = 1.0f;
        }
        // Left padding of the first tab, read from the color_line_color attribute and defaulting
        // to tabPadding, so an unset value makes the first tab match the rest.
        firstTabPadding = a.getDimensionPixelSize(StyleableRes.UPCommonTabLayout_color_line_color, tabPadding);
        textColor = a.getColor(StyleableRes.UPCommonTabLayout_upct_textColor, Color.WHITE);
        selectedTextColor = a.getColor(StyleableRes.UPCommonTabLayout_upct_selectedTextColor, Color.WHITE);
        indicatorColor = a.getColor(StyleableRes.UPCommonTabLayout_upct_indicatorColor, Color.WHITE);

        // 1 sizes tabs to their content, subject to fixedTabCount in populateTabs; any other value
        // splits the width equally.
        tabMode = a.getInteger(StyleableRes.UPCommonTabLayout_upct_tabMode, 0);
        // Style flag passed to setTypeface for the selected tab only; unselected tabs get style 0.
        selectedTypefaceStyle = a.getInteger(StyleableRes.UPCommonTabLayout_upct_typefaceStyle, 0);

        // 0 turns this off; only populateTabs reads it, and only in mode 1.
        fixedTabCount = a.getInt(StyleableRes.UPCommonTabLayout_upct_fixedTabCount, 0);

        // 设置mask间隔
        int maskWidth = a.hasValue(StyleableRes.UPCommonTabLayout_upct_maskWidth) ?
                a.getDimensionPixelSize(StyleableRes.UPCommonTabLayout_upct_maskWidth, 0) : resource.getDimensionPixelSize(DimenRes2.tab_mask_width);
        // Both masks fall back to the same tab_mask_width resource when their width attribute is
        // absent.
        int rightMaskWidth = a.hasValue(StyleableRes.UPCommonTabLayout_upct_rightMaskWidth) ?
                a.getDimensionPixelSize(StyleableRes.UPCommonTabLayout_upct_rightMaskWidth, 0) : resource.getDimensionPixelSize(DimenRes2.tab_mask_width);

        // Masks are added after the scroll view so they draw above it, pinned to the left and
        // right edges at full height.
        if (a.hasValue(StyleableRes.UPCommonTabLayout_upct_leftMask)) {
            Drawable drawable = a.getDrawable(StyleableRes.UPCommonTabLayout_upct_leftMask);
            leftMaskView = new View(context);
            leftMaskView.setBackgroundDrawable(drawable);
            LayoutParams leftMaskLayoutParams = new LayoutParams(maskWidth,
                    ViewGroup.LayoutParams.MATCH_PARENT, Gravity.LEFT);
            addView(leftMaskView, leftMaskLayoutParams);
        }
        if (a.hasValue(StyleableRes.UPCommonTabLayout_upct_rightMask)) {
            Drawable drawable = a.getDrawable(StyleableRes.UPCommonTabLayout_upct_rightMask);
            rightMaskView = new View(context);
            rightMaskView.setBackgroundDrawable(drawable);
            LayoutParams rightMaskLayoutParams = new LayoutParams(rightMaskWidth,
                    ViewGroup.LayoutParams.MATCH_PARENT, Gravity.RIGHT);
            addView(rightMaskView, rightMaskLayoutParams);
        }

        // Every attribute read happens above this point; the TypedArray must not be used after
        // recycling.
        a.recycle();

        indicatorPaint = new Paint();
        indicatorPaint.setAntiAlias(true);
        indicatorPaint.setStyle(Paint.Style.FILL);
        indicatorRect = new RectF();
        // Starting params; populateTabs replaces them according to tabMode before any tab is
        // built.
        tabLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Returns the tab textColor
     */
    public int getTextColor () {
        return textColor;
    }

    public int getTextSize () {
        return textSize;
    }

    /**
     * index is captured by the click listener, so each tab reports its own page; the view is also
     * inserted at that child position.
     */
    private void addTab (final int index, View tabView) {
        tabView.setFocusable(true);
        tabView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick (View v) {
                if (tabClickCallViewPagerEnable) {
                    // Switches without animation; viewPager is set by setupWithViewPager before
                    // any tab exists.
                    viewPager.setCurrentItem(index, false);
                }

                if (onTabClickListener != null) {
                    onTabClickListener.onTabClick(index);
                }
            }
        });

        tabContainer.addView(tabView, index, tabLayoutParams);
    }

    /**
     * 创建Tab
     */
    private void createTab (int index, String title) {
        // Either branch yields the view added to the container; in the common layout the title is
        // the tab_title child, which updateTabStyles later finds by id.
        View tabView = null;
        if (!enableUserCommonIndicator) {
            UPFontScaleTextView tabTextView = new UPFontScaleTextView(getContext());
            tabTextView.setEllipsize(TextUtils.TruncateAt.END);
            tabTextView.setSingleLine();
            tabTextView.setText(title);
            tabTextView.setGravity(Gravity.CENTER);
            tabTextView.setTextColor(textColor);
            tabView = tabTextView;
        } else {
            // Inflated with no parent, so the root's layout params come from tabLayoutParams when
            // addTab inserts it.
            View commonTabLayout = LayoutInflater.from(getContext()).inflate(LayoutRes2.common_tab_item, null);
            UPFontScaleTextView tabTextView = commonTabLayout.findViewById(CommonIds.tab_title);
            tabTextView.setText(title);
            View indicator = commonTabLayout.findViewById(CommonIds.tab_indicator);
            ConstraintLayout.LayoutParams llp = (ConstraintLayout.LayoutParams) indicator.getLayoutParams();
            // Sets 1dp above and 6dp below the indicator view, converted to pixels.
            llp.setMargins(0, ScreenUtils.dpToPx(1.0f), 0, ScreenUtils.dpToPx(6.0f));
            indicator.setLayoutParams(llp);
            tabView = commonTabLayout;
        }
        // Only the first tab uses firstTabPadding on its left; every tab uses tabPadding on its
        // right.
        if (index == 0) {
            tabView.setPadding(firstTabPadding, 0, tabPadding, 0);
        } else {
            tabView.setPadding(tabPadding, 0, tabPadding, 0);
        }

        addTab(index, tabView);
    }

    /**
     * 根据滚动位置显示或隐藏左右mask
     */
    private void setMaskViewVisible (int scrollX) {
        // With no tabs, the getChildAt calls below would return null.
        if (tabCount == 0) {
            return;
        }
        View view = tabContainer.getChildAt(0);
        // True once the last tab's right edge is within the visible width; e.g. last tab right at
        // 1200 and width 400 means scrollX of 800 or more hides the right mask.
        boolean showRight = scrollX >= tabContainer.getChildAt(tabCount - 1).getRight() - getWidth();
        if (rightMaskView != null) {
            rightMaskView.setVisibility(showRight ? GONE : VISIBLE);
        }
        // The left mask hides while the strip is scrolled no further than the first tab's left
        // padding.
        boolean showLeft = tabScrollView.getScrollX() <= view.getPaddingLeft();
        if (leftMaskView != null) {
            leftMaskView.setVisibility(showLeft ? GONE : VISIBLE);
        }
    }

    /**
     * 设置当前tab文字缩放比例
     *
     * @param tabView        当前tab，如果为空则不生效
     * @param selectedFactor 当前tab选中的因子，范围为0-1
     */
    private void applyTabScale (TextView tabView, float selectedFactor) {
        if (tabView == null) {
            return;
        }

        // Linear blend from textScale at factor 0 to 1 at factor 1; e.g. textScale 0.875 and
        // factor 0.5 give 0.9375. updateTabStyles passes only 0 or 1.
        float curTextScale = textScale + (1.0f - textScale) * selectedFactor;
        tabView.setScaleX(curTextScale);
        tabView.setScaleY(curTextScale);
    }

    /**
     * 设置点击每个tab，viewpager回调
     */
    public void setTabClickCallViewPagerChangeEnable (boolean enable) {
        this.tabClickCallViewPagerEnable = enable;
    }

    /**
     * 更新tab
     */
    public void populateTabs () {
        // Rebuilds from scratch, so viewPager and its adapter must already be set by
        // setupWithViewPager.
        tabContainer.removeAllViews();
        int itemCount = viewPager.getAdapter().getCount();
        tabCount = itemCount;

        // Mode 1 with fixedTabCount 4: 3 pages are split equally, while 5 pages wrap to content
        // and scroll. Mode 1 with fixedTabCount 0 always wraps; any other mode always splits
        // equally.
        if (tabMode == 1) {
            if (fixedTabCount > 0) {
                if (tabCount <= fixedTabCount) {
                    tabLayoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
                } else {
                    tabLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                }
            } else {
                tabLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        } else {
            tabLayoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
        }
        for (int i = 0; i < tabCount; i++) {
            // Each page title must be non-null, since toString is called on it.
            CharSequence title = viewPager.getAdapter().getPageTitle(i);
            createTab(i, title.toString());
        }
        // Styles tabs for the position held before the rebuild; the layout listener then syncs
        // with the pager's actual item.
        updateTabStyles(currentPosition);
        // Scrolling and mask visibility need measured tab widths, so they wait for the next layout
        // pass; the listener removes itself, so it runs once per populateTabs call.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressLint("NewApi")
            @Override
            public void onGlobalLayout () {
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                currentPosition = viewPager.getCurrentItem();
                scrollToTab(currentPosition);
                setMaskViewVisible(tabScrollView.getScrollX());
            }
        });
    }

    public void setEnableUserCommonIndicator (boolean enableUserCommonIndicator) {
        this.enableUserCommonIndicator = enableUserCommonIndicator;
    }

    public void setOnTabClickListener (OnTabClickListener onTabClickListener) {
        this.onTabClickListener = onTabClickListener;
    }

    public void setOnTabScrollChangeListener (OnTabScrollChangeListener onTabScrollChangeListener) {
    }

    public void setSelectedTextColor (int selectedTextColor) {
        this.selectedTextColor = selectedTextColor;
        updateTabStyles(currentPosition);
    }

    /**
     * 设置tab的MODE. 0:  TAB均分屏幕  1：支持TAB大小不一样
     */
    public void setTabMode (int tabMode) {
        // Only affects tabs added later, and ignores fixedTabCount; existing tabs keep their
        // params until populateTabs rebuilds them.
        this.tabMode = tabMode;
        if (tabMode == 1) {
            tabLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            tabLayoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
        }
    }

    public void setTextColor (int textColor) {
        this.textColor = textColor;
        updateTabStyles(currentPosition);
    }

    public void setTextSize (int size) {
        // If no separate selected size was set (the two are equal), the selected size follows the
        // new size so the scale stays 1; otherwise it is kept and the scale is recomputed, e.g.
        // new size 12 against 16 gives 0.75.
        if (selectedTextSize == textSize) {
            selectedTextSize = size;
        }
        this.textSize = size;
        textScale = (float) textSize / (float) selectedTextSize;
        updateTabStyles(currentPosition);
    }

    /**
     * 关联ViewPager
     */
    public void setupWithViewPager (ViewPager viewPager) {
        // The adapter check happens here because populateTabs reads the adapter at once; the
        // listener is added before the first rebuild.
        this.viewPager = viewPager;
        if (viewPager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }

        viewPager.addOnPageChangeListener(pageChangeListener);
        populateTabs();
    }

    public void scrollToTab (int tabPosition) {
        if (tabCount == 0) {
            return;
        }
        // A repeated request, such as the idle callback after onPageSelected already scrolled,
        // does nothing.
        if (lastTabIndex == tabPosition) {
            return;
        }
        // The tab at the previous index gives the scroll step; if it no longer exists, for
        // instance after a rebuild with fewer tabs, only the index is recorded.
        View leftView = tabContainer.getChildAt(lastTabIndex);
        if (leftView == null) {
            lastTabIndex = tabPosition;
            return;
        }

        // Steps are the index distance minus 2, at least 1: moving from tab 1 to tab 5 scrolls 2
        // widths of tab 1, moving from 3 to 4 scrolls 1 width. With unequal tabs the distance
        // follows the previous tab's width.
        int num = Math.max(Math.abs(tabPosition - lastTabIndex) - 2, 1);

        if (lastTabIndex < tabPosition) {
            // Moving right to tab 0 or 1, or left to one of the last two tabs, leaves the scroll
            // unchanged; e.g. with 6 tabs, moving left to tab 4 or 5 does not scroll.
            if (tabPosition > 1) {
                tabScrollView.smoothScrollTo(tabScrollView.getScrollX() + num * leftView.getWidth(), 0);
            }
        } else {
            if (tabPosition < tabCount - 2) {
                tabScrollView.smoothScrollTo(tabScrollView.getScrollX() - num * leftView.getWidth(), 0);
            }
        }
        lastTabIndex = tabPosition;
    }

    /**
     * The parameter shadows the field: styling follows the argument, while onDraw places the
     * indicator at the field's position.
     */
    public void updateTabStyles (int currentPosition) {
        for (int i = 0; i < tabCount; i++) {
            View tabView = tabContainer.getChildAt(i);
            boolean isSelected = (i == currentPosition);

            TextView tabTextView = null;

            // Plain tabs: the selected one is scaled to 1 with the tab_selected_indicator drawable
            // under its text, others are scaled to textScale with no drawable.
            if (!enableUserCommonIndicator) {
                if (tabView instanceof TextView) {
                    tabTextView = (TextView) tabView;
                    applyTabScale(tabTextView, isSelected ? 1.0f : 0.0f);

                    if (isSelected) {
                        tabTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, DrawableRes2.tab_selected_indicator);
                    } else {
                        tabTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    }
                }
            } else {
                // Common layout tabs toggle their own indicator view; INVISIBLE keeps its space in
                // the layout so the tab does not resize.
                tabTextView = tabView.findViewById(CommonIds.tab_title);
                View indicator = tabView.findViewById(CommonIds.tab_indicator);
                if (isSelected) {
                    indicator.setVisibility(View.VISIBLE);
                } else {
                    indicator.setVisibility(View.INVISIBLE);
                }
            }

            // Returns from the whole method, so tabs after a child without a title view keep their
            // previous style.
            if (tabTextView == null) {
                return;
            }

            // Every tab uses the selected size; the visible size difference comes only from
            // applyTabScale.
            tabTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, selectedTextSize);
            // The selected tab gets selectedTypefaceStyle; every other tab gets style 0.
            tabTextView.setTypeface(typeface, isSelected ? selectedTypefaceStyle : 0);
            tabTextView.setTextColor(isSelected ? selectedTextColor : textColor);
        }
    }

    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled (int position, float positionOffset, int positionOffsetPixels) {
            // position is the page to the left of the visible offset, so it changes only when a
            // page boundary is crossed.
            currentPosition = position;
            // Restyles only when the offset is unchanged or has dropped to 0; e.g. going from 0.9
            // to 0 restyles, but 0.3 to 0.5 or 0.5 to 0.3 does not.
            if (!(UPCommonTabLayout.this.positionOffset < positionOffset)
                    && !(UPCommonTabLayout.this.positionOffset > positionOffset && positionOffset > 0)) {
                updateTabStyles(position);
            }
            UPCommonTabLayout.this.positionOffset = positionOffset;
            // Redraws the scroll view so onDraw blends the indicator using the new offset.
            tabScrollView.invalidate();
        }

        @Override
        public void onPageScrollStateChanged (int state) {
            // Once the pager settles, scrolls the strip to the final page; scrollToTab ignores it
            // if onPageSelected already handled that index.
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                scrollToTab(viewPager.getCurrentItem());
            }
        }

        @Override
        public void onPageSelected (int position) {
            updateTabStyles(position);
            scrollToTab(position);
        }
    };

    /**
     * Hosts the tab container, draws the indicator bar over it, keeps currentPosition across saved
     * state, and drives mask visibility from scroll changes.
     */
    private class TabScrollView extends HorizontalScrollView {

        public TabScrollView (Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
        }

        /**
         * Follows only first children, depth first, and returns the first view whose id equals
         * this scroll view's id; used only to build the log message when restored state has an
         * unexpected type.
         */
        private View findMatchingView (View v) {
            if (v == null) {
                return null;
            }
            if (v.getId() == getId()) {
                return v;
            }
            if (v instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) v;
                if (group.getChildCount() > 0) {
                    return findMatchingView(group.getChildAt(0));
                }
            }
            return null;
        }

        @Override
        protected void onDraw (Canvas canvas) {
            super.onDraw(canvas);
            // Edit mode and an empty strip draw nothing, since there would be no current tab to
            // measure.
            if (isInEditMode() || tabCount == 0) {
                return;
            }

            final int height = getHeight();
            // 计算指示器位置
            float indicatorLeft;
            float indicatorRight;
            indicatorPaint.setColor(indicatorColor);

            // currentPosition must be a valid child index; it comes from the page listener or from
            // restored state.
            View currentTab = tabContainer.getChildAt(currentPosition);
            if (indicatorWidth == 0) {
                indicatorLeft = currentTab.getLeft() + currentTab.getPaddingLeft();
                indicatorRight = currentTab.getRight() - currentTab.getPaddingRight();
            } else {
                // Centers a fixed-width bar: a 120px tab with indicatorWidth 40 gets padding 40,
                // so the bar spans left+40 to right-40; a tab narrower than the bar gets padding 0
                // and a bar as wide as the tab.
                int padding = (currentTab.getWidth() - indicatorWidth) / 2;
                if (padding < 0) {
                    padding = 0;
                }
                indicatorLeft = currentTab.getLeft() + padding;
                indicatorRight = currentTab.getRight() - padding;
            }

            // While the pager is between pages, blend toward the next tab's bounds; the last tab
            // has no next tab, so it is skipped.
            if (positionOffset > 0.0f && currentPosition < tabCount - 1) {
                View nextTab = tabContainer.getChildAt(currentPosition + 1);
                float indicatorLeftNext;
                float indicatorRightNext;

                if (indicatorWidth == 0) {
                    indicatorLeftNext = nextTab.getLeft() + nextTab.getPaddingLeft();
                    indicatorRightNext = nextTab.getRight() - nextTab.getPaddingLeft();
                } else {
                    int padding = (nextTab.getWidth() - indicatorWidth) / 2;
                    if (padding < 0) {
                        padding = 0;
                    }
                    indicatorLeftNext = nextTab.getLeft() + padding;
                    indicatorRightNext = nextTab.getRight() - padding;
                }

                // Linear blend by the page offset: left 100, next left 300 and offset 0.25 give
                // 150.
                indicatorLeft = positionOffset * indicatorLeftNext + (1.0f - positionOffset) * indicatorLeft;
                indicatorRight = positionOffset * indicatorRightNext + (1.0f - positionOffset) * indicatorRight;
            }

            // The rect is drawn only when the built-in indicator is in use; the common layout
            // shows its own indicator view.
            if (!enableUserCommonIndicator) {
                // The bar runs along the bottom edge, indicatorHeight pixels tall.
                indicatorRect.set(indicatorLeft, height - indicatorHeight, indicatorRight, height);
                canvas.drawRect(indicatorRect, indicatorPaint);
            }
        }

        @Override
        public void onRestoreInstanceState (Parcelable state) {
            // Restores the tab position and requests layout, so the next layout and draw use it.
            if (state instanceof SavedState) {
                SavedState savedState = (SavedState) state;
                super.onRestoreInstanceState(savedState.getSuperState());
                currentPosition = savedState.position;
                requestLayout();
            } else {
                // Any other state type is logged instead of applied, and the super restore is not
                // called in this branch.
                StringBuilder sb = new StringBuilder(128);
                sb.append("[UPCommonTabLayout] onRestoreInstanceState error: ");
                sb.append("state=").append(state.getClass().getName());
                // 在调用不对的情况下，找到一个疑似情况
                View conflictView = findMatchingView(getRootView());
                if (conflictView != null) {
                    sb.append(" ").append("conflict=").append("[").append(conflictView.getId()).append("]")
                            .append(conflictView.getClass().getSimpleName());
                }
                AppLog.error(sb.toString());
            }
        }

        @Override
        public Parcelable onSaveInstanceState () {
            // Wraps the scroll view's own state together with currentPosition;
            // onRestoreInstanceState reads both back.
            Parcelable superState = super.onSaveInstanceState();
            SavedState saveInstance = new SavedState(superState);
            saveInstance.position = currentPosition;
            return saveInstance;
        }

        @Override
        protected void onScrollChanged (int l, int t, int oldl, int oldt) {
            super.onScrollChanged(l, t, oldl, oldt);

            // Every scroll change re-evaluates which edge masks are visible.
            setMaskViewVisible(l);
        }

    }

    /**
     * Parcel layout is the superclass data followed by one int position; writeToParcel and the
     * Parcel constructor must keep this order.
     */
    private static class SavedState extends BaseSavedState {

        int position;

        /**
         * Lets the framework rebuild SavedState from a Parcel when state is restored.
         */
        public static final Parcelable.Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState[] newArray (int size) {
                return new SavedState[size];
            }

            @Override
            public SavedState createFromParcel (Parcel source) {
                return new SavedState(source);
            }
        };

        @Override
        public void writeToParcel (Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(position);
        }

        private SavedState (Parcelable superState) {
            super(superState);
        }

        private SavedState (Parcel source) {
            super(source);
            position = source.readInt();
        }
    }

}
