/*
 * A tab strip bound to a ViewPager: a horizontally scrolling row of single-line text tabs, with
 * optional edge masks and a rounded indicator under the selected tab. setupWithViewPager must come
 * first, because populateTabs reads the pager and its adapter. It registers the page listener and
 * builds one tab per page title. Page events update selectedPosition and lastPositionOffset,
 * restyle the tabs and scroll the strip. The inner TabScrollView reads those shared fields in
 * onDraw to place the indicator, sliding it between tabs during a swipe, and its scroll changes
 * toggle the masks.
 */
package com.velrodor.base2.ui.widget;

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
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.velrodor.base2.ui.font.UPFontScaleTextView;

import logging.AppLog;

import res.Dimens;
import res.Ids;
import com.velrodor.market.ViewIds;

/**
 * ViewPager指示器，可根据项目需要自定义。
 */
public class UPTabLayout extends FrameLayout {

    /**
     * TAB项点击的监听器。
     */
    public interface OnTabClickListener {
    }

    /**
     * 当前选中的TAB的序号。
     */
    protected int selectedPosition = 0;
    /**
     * 上次滚动到的TAB的序号。
     */
    protected int scrolledPosition;
    /**
     * 总共有多少TAB。
     */
    protected int tabCount;
    /**
     * 当前TAB的模式。
     */
    protected int tabMode;
    /**
     * 当前设置了固定TAB数量的值。
     */
    protected int fixedTabCount;
    /**
     * 当前的ViewPager对象。
     */
    protected ViewPager viewPager;
    /**
     * TAB项的LayoutParams。
     */
    protected LinearLayout.LayoutParams tabLayoutParams;
    /**
     * 当前滚动的ScrollView。
     */
    protected TabScrollView scrollView;
    /**
     * 存放TAB项的容器。
     */
    protected LinearLayout tabContainer;

    /**
     * The fraction from 0 to 1 last reported by onPageScrolled. The listener compares it with the
     * new value, and onDraw uses it to blend the indicator toward the next tab.
     */
    private float lastPositionOffset = 0.0f;
    private int tabPadding;
    private int firstTabPadding;
    private int tabHorizontalPadding;
    private int textSize;
    /**
     * Every tab is drawn at this pixel size. Tabs that are not selected are then scaled down by
     * unselectedScale.
     */
    private int selectedTextSize;
    /**
     * This equals textSize / selectedTextSize. For example, 30 / 40 = 0.75, so an unselected tab
     * looks like textSize while the selected one shows at full size.
     */
    private float unselectedScale;
    private int textColor;
    private int selectedTextColor;
    private Typeface typeface = null;
    /**
     * The Typeface style applied to the selected tab only; other tabs use NORMAL.
     */
    private int selectedTextStyle;
    /**
     * Passed on to each tab only when it is positive.
     */
    private int bigFontDiff = 0;

    private int indicatorColor;
    private int indicatorHeight;
    /**
     * Zero means the indicator spans the tab inside its padding. Any other value is a fixed
     * indicator width centred under the tab.
     */
    private int indicatorWidth;
    private int indicatorRadius;
    private Paint indicatorPaint;
    private RectF indicatorRect;
    private View leftMaskView;
    private View rightMaskView;

    /**
     * This listener is the only link from pager events to the tab styles, the scroll position and
     * the indicator redraw.
     */
    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // onDraw reads this to choose which tab the indicator sits under.
            selectedPosition = position;
            if (lastPositionOffset < positionOffset) {
                TextView tvLeft = (TextView) tabContainer.getChildAt(position);
                TextView tvRight = (TextView) tabContainer.getChildAt(position + 1);
            } else if (lastPositionOffset > positionOffset && positionOffset > 0.0f) {
                TextView tvLeft = (TextView) tabContainer.getChildAt(position + 1);
                TextView tvRight = (TextView) tabContainer.getChildAt(position);
            } else {
                // This branch runs when the offset is unchanged or has dropped to 0, as on a
                // settled page. Only then does the tab at position get the selected style.
                updateTabStyles(position);
            }
            // The value is stored after the comparison above, so the next callback can tell the
            // swipe direction.
            lastPositionOffset = positionOffset;
            // This redraw makes TabScrollView.onDraw move the indicator to the new position and
            // offset.
            scrollView.invalidate();
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Scrolling is also re-synced once a drag settles, not only in onPageSelected.
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                scrollToTab(viewPager.getCurrentItem());
            }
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

    public UPTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw(false);

        // The scroll view shares this layout's attrs and defStyle. Its id is what
        // findScrollViewInTree matches when a restored state has the wrong type.
        scrollView = new TabScrollView(context, attrs, defStyle);
        scrollView.setId(Ids.tabScrollView);
        // Fill-viewport stretches tabContainer to at least the scroll view's width. Without it,
        // weighted tabs (width 0, weight 1) could not share the full width.
        scrollView.setFillViewport(true);
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        tabContainer = new LinearLayout(context);
        tabContainer.setOrientation(LinearLayout.HORIZONTAL);
        ViewGroup.LayoutParams lp_content = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        tabContainer.setLayoutParams(lp_content);
        scrollView.addView(tabContainer);


        Resources resources = getResources();
        // Each dimension below takes the XML attribute when it is present and otherwise falls back
        // to the matching Dimens resource.
        TypedArray typeArray = context.obtainStyledAttributes(attrs, ViewIds.UPTabLayout);
        if (typeArray.hasValue(ViewIds.UPTabLayout_tabPadding)) {
            tabPadding = typeArray.getDimensionPixelSize(ViewIds.UPTabLayout_tabPadding, 0);
        } else {
            tabPadding = resources.getDimensionPixelSize(Dimens.tabPadding);
        }

        if (typeArray.hasValue(ViewIds.UPTabLayout_textSize)) {
            textSize = typeArray.getDimensionPixelSize(ViewIds.UPTabLayout_textSize, 0);
        } else {
            textSize = resources.getDimensionPixelSize(Dimens.tabTextSize);
        }


        if (typeArray.hasValue(ViewIds.UPTabLayout_indicatorHeight)) {
            indicatorHeight = typeArray.getDimensionPixelSize(ViewIds.UPTabLayout_indicatorHeight, 0);
        } else {
            indicatorHeight = resources.getDimensionPixelSize(Dimens.indicatorHeight);
        }

        if (typeArray.hasValue(ViewIds.UPTabLayout_indicatorRadius)) {
            indicatorRadius = typeArray.getDimensionPixelSize(ViewIds.UPTabLayout_indicatorRadius, 0);
        } else {
            indicatorRadius = resources.getDimensionPixelSize(Dimens.indicatorRadius);
        }

        // Defaults to 0, which means the padding-bounded indicator is used; there is no resource
        // fallback.
        indicatorWidth = typeArray.getDimensionPixelSize(ViewIds.UPTabLayout_indicatorWidth, 0);

        if (typeArray.hasValue(ViewIds.UPTabLayout_tabHorizontalPadding)) {
            tabHorizontalPadding = typeArray.getDimensionPixelSize(ViewIds.UPTabLayout_tabHorizontalPadding, 0);
        } else {
            tabHorizontalPadding = resources.getDimensionPixelSize(Dimens.tabHorizontalPadding);
        }

        // The scale is only derived when a selected size is given. Without one, both sizes match
        // and tabs are never scaled.
        if (typeArray.hasValue(ViewIds.UPTabLayout_selectedTextSize)) {
            selectedTextSize = typeArray.getDimensionPixelSize(ViewIds.UPTabLayout_selectedTextSize, textSize);
            unselectedScale = (float) textSize / selectedTextSize;
        } else {
            selectedTextSize = textSize;
            unselectedScale = 1.0f;
        }

        if (typeArray.hasValue(ViewIds.UPTabLayout_bigFontDiff)) {
            bigFontDiff = typeArray.getDimensionPixelSize(ViewIds.UPTabLayout_bigFontDiff, 0);
        }

        // Defaults to tabHorizontalPadding, so the first tab matches the others unless the
        // attribute is set.
        firstTabPadding = typeArray.getDimensionPixelSize(ViewIds.UPTabLayout_firstTabPadding, tabHorizontalPadding);
        textColor = typeArray.getColor(ViewIds.UPTabLayout_textColor, 0xffffffff);
        selectedTextColor = typeArray.getColor(ViewIds.UPTabLayout_selectedTextColor, 0xffffffff);
        indicatorColor = typeArray.getColor(ViewIds.UPTabLayout_indicatorColor, 0xffffffff);
        // In populateTabs and setTabMode, mode 1 gives wrap-content tabs and any other value gives
        // equal-weight tabs.
        tabMode = typeArray.getInteger(ViewIds.UPTabLayout_tabMode, 0);
        selectedTextStyle = typeArray.getInteger(ViewIds.UPTabLayout_selectedTextStyle, 0);
        fixedTabCount = typeArray.getInt(ViewIds.UPTabLayout_fixedTabCount, 0);


        int leftMaskViewWidth;
        if (typeArray.hasValue(ViewIds.UPTabLayout_leftMaskWidth)) {
            leftMaskViewWidth = typeArray.getDimensionPixelSize(ViewIds.UPTabLayout_leftMaskWidth, 0);
        } else {
            leftMaskViewWidth = resources.getDimensionPixelSize(Dimens.maskWidth);
        }

        int rightMaskViewWidth;
        if (typeArray.hasValue(ViewIds.UPTabLayout_rightMaskWidth)) {
            rightMaskViewWidth = typeArray.getDimensionPixelSize(ViewIds.UPTabLayout_rightMaskWidth, 0);
        } else {
            rightMaskViewWidth = resources.getDimensionPixelSize(Dimens.maskWidth);
        }

        // A mask is created only when its drawable attribute exists. It is added after the scroll
        // view, so it sits over the strip's edge, and setMaskViewVisible shows or hides it.
        if (typeArray.hasValue(ViewIds.UPTabLayout_leftMask)) {
            Drawable leftShadow = typeArray.getDrawable(ViewIds.UPTabLayout_leftMask);
            leftMaskView = new View(context);
            leftMaskView.setBackgroundDrawable(leftShadow);
            addView(leftMaskView, new LayoutParams(leftMaskViewWidth, LayoutParams.MATCH_PARENT, Gravity.LEFT));
        }

        if (typeArray.hasValue(ViewIds.UPTabLayout_rightMask)) {
            Drawable rightShadow = typeArray.getDrawable(ViewIds.UPTabLayout_rightMask);
            rightMaskView = new View(context);
            rightMaskView.setBackgroundDrawable(rightShadow);
            addView(rightMaskView, new LayoutParams(rightMaskViewWidth, LayoutParams.MATCH_PARENT, Gravity.RIGHT));
        }

        // The TypedArray is recycled only after the last attribute read; reading from it
        // afterwards is not allowed.
        typeArray.recycle();

        indicatorPaint = new Paint();
        indicatorPaint.setAntiAlias(true);
        indicatorPaint.setStyle(Paint.Style.FILL);
        indicatorRect = new RectF();

        // This is the default params object. populateTabs and setTabMode replace it before tabs
        // are created.
        tabLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
    }

    /**
     * The tab is inserted at its page index. A click jumps the pager without animation, and the
     * pager's resulting onPageSelected then restyles the tabs and scrolls the strip.
     */
    private void addTab(final int position, View tabView) {
        tabView.setFocusable(true);
        tabView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(position, false);
            }
        });
        tabContainer.addView(tabView, position, tabLayoutParams);
    }

    /**
     * The scale moves linearly from unselectedScale when the factor is 0 to 1.0 when it is 1. With
     * 0.75 and a factor of 0.5, the result is 0.75 + 0.25 * 0.5 = 0.875. A null tab, such as an
     * index past the last child, is ignored.
     */
    private void applyTabScale(TextView tab, float scaleFactor) {
        if (tab == null) {
            return;
        }
        float scale = unselectedScale + (1.0f - unselectedScale) * scaleFactor;
        tab.setScaleX(scale);
        tab.setScaleY(scale);
    }

    /**
     * Every TextView among the first tabCount children is reset, so only the tab at position keeps
     * the selected colour, style and full scale. Other child types are skipped.
     */
    private void updateTabStyles(int position) {
        for (int i = 0; i < tabCount; i++) {
            View view = tabContainer.getChildAt(i);
            if (view instanceof TextView) {
                boolean isSelected = i == position;
                TextView tab = (TextView) view;
                tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, selectedTextSize);
                tab.setTypeface(typeface, isSelected ? selectedTextStyle : Typeface.NORMAL);
                tab.setTextColor(isSelected ? selectedTextColor : textColor);
                applyTabScale(tab, isSelected ? 1.0f : 0f);
            }
        }
    }

    /**
     * Callers pass the scroll view's current x offset, and nothing happens while there are no
     * tabs.
     */
    private void setMaskViewVisible(int scrollX) {
        if (tabCount == 0) {
            return;
        }
        View first = tabContainer.getChildAt(0);
        View last = tabContainer.getChildAt(tabCount - 1);
        // The right mask hides once the strip is scrolled to its end. For example, with the last
        // tab's right edge at 1500 and a width of 1080, it hides when scrollX is at least 420.
        boolean isStartToLeft = scrollX >= last.getRight() - getWidth();
        if (rightMaskView != null) {
            rightMaskView.setVisibility(isStartToLeft ? View.GONE : View.VISIBLE);
        }
        // The left mask hides while the scroll is at or before the first tab's left padding.
        isStartToLeft = scrollView.getScrollX() <= first.getPaddingLeft();
        if (leftMaskView != null) {
            leftMaskView.setVisibility(isStartToLeft ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * 获取当前TAB项的颜色。
     */
    public int getTextColor() {
        return textColor;
    }

    /**
     * 获取当前TAB项的文字大小。
     */
    public int getTextSize() {
        return textSize;
    }

    /**
     * 创建TAB项的View。
     *
     * @param position TAB的序号
     * @param title    TAB的标题
     */
    protected void createTabView(final int position, String title) {
        // Only the first tab uses firstTabPadding on its left; all other padding is
        // tabHorizontalPadding.
        UPFontScaleTextView tab = new UPFontScaleTextView(getContext());
        tab.setEllipsize(TextUtils.TruncateAt.END);
        tab.setSingleLine();
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setTextColor(textColor);
        if (bigFontDiff > 0) {
            tab.setBigFontDiff(bigFontDiff);
        }
        if (position == 0) {
            tab.setPadding(firstTabPadding, 0, tabHorizontalPadding, 0);
        } else {
            tab.setPadding(tabHorizontalPadding, 0, tabHorizontalPadding, 0);
        }
        addTab(position, tab);
    }

    /**
     * 根据当前设置生成TAB项。
     */
    public void populateTabs() {
        // This requires viewPager and its adapter to be set, and every page title must be non-null
        // because toString is called on it. Old tabs are removed first, so calling this again
        // rebuilds the row.
        tabContainer.removeAllViews();
        selectedPosition = viewPager.getCurrentItem();
        tabCount = viewPager.getAdapter().getCount();

        // With mode 1 and fixedTabCount 4, three pages get equal weighted widths, while six pages
        // wrap their text and scroll.
        if (tabMode == 1 && fixedTabCount > 0) {
            if (tabCount <= fixedTabCount) {
                tabLayoutParams = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            } else {
                tabLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            }
        } else if (tabMode == 1) {
            tabLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        } else {
            tabLayoutParams = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
        }

        for (int i = 0; i < tabCount; i++) {
            createTabView(i, viewPager.getAdapter().getPageTitle(i).toString());
        }
        updateTabStyles(selectedPosition);
        // Child widths are unknown until layout, so scrolling and mask checks wait for the next
        // global layout. The listener removes itself, so this runs once per populate.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressLint("NewApi")
            @Override
            public void onGlobalLayout() {
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                selectedPosition = viewPager.getCurrentItem();
                scrollToTab(selectedPosition);
                setMaskViewVisible(scrollView.getScrollX());
            }
        });
    }

    /**
     * 滑动到选中TAB项的位置。
     */
    protected void scrollToTab(int tabPosition) {
        // scrolledPosition is the last target scrolled to and starts at 0. A repeated target does
        // nothing.
        if (tabCount == 0) {
            return;
        }
        if (scrolledPosition == tabPosition) {
            return;
        }

        // The step size is the width of the tab at the previous target. If no tab exists there,
        // for example after a rebuild with fewer tabs, the target is only recorded.
        final View selectedChild = tabContainer.getChildAt(scrolledPosition);
        if (selectedChild == null) {
            scrolledPosition = tabPosition;
            return;
        }

        // The distance minus 2 is clamped to at least 1. Moving from 0 to 5 scrolls 3 widths, and
        // moving from 2 to 3 scrolls 1 width.
        int offset = Math.abs(tabPosition - scrolledPosition) - 2;
        offset = Math.max(offset, 1);
        // Forward moves scroll only when the target is past index 1. Backward moves scroll only
        // when the target is before the last two tabs.
        if (scrolledPosition < tabPosition) {
            if (tabPosition > 1) {
                scrollView.smoothScrollTo(scrollView.getScrollX() + offset * selectedChild.getWidth(), 0);
            }
        } else if (tabPosition < tabCount - 2) {
            scrollView.smoothScrollTo(scrollView.getScrollX() - offset * selectedChild.getWidth(), 0);
        }
        scrolledPosition = tabPosition;
    }

    /**
     * 设置TAB项点击的监听器（当前不生效）。
     */
    public void setOnTabClickListener(OnTabClickListener onTabClickListener) {
    }

    /**
     * 设置选中项的文本颜色。
     */
    public void setSelectedTextColor(int selectedTextColor) {
        // The new colour is applied immediately to the existing tabs.
        this.selectedTextColor = selectedTextColor;
        updateTabStyles(selectedPosition);
    }

    /**
     * 设置TAB的模式。
     */
    public void setTabMode(int tabMode) {
        // This only changes the params used for tabs created later. Existing tabs keep theirs, and
        // populateTabs recomputes the params again using fixedTabCount.
        this.tabMode = tabMode;
        if (tabMode == 1) {
            tabLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        } else {
            tabLayoutParams = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
        }
    }

    /**
     * 设置TAB项的文本颜色。
     */
    public void setTextColor(int textColor) {
        this.textColor = textColor;
        updateTabStyles(selectedPosition);
    }

    /**
     * 设置TAB项的文本大小。
     */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
        // If there is no separate selected size, both sizes follow the new value. Otherwise the
        // ratio is recomputed against the fixed selected size: for example, 32 / 40 = 0.8.
        if (unselectedScale == 1.0f) {
            selectedTextSize = textSize;
        } else {
            unselectedScale = (float) textSize / selectedTextSize;
        }
        updateTabStyles(selectedPosition);
    }

    /**
     * 和ViewPager关联。
     */
    public void setupWithViewPager(ViewPager viewPager) {
        // The field is assigned before the adapter check. Registering the listener and building
        // the tabs happen only after that check passes.
        this.viewPager = viewPager;
        if (viewPager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        viewPager.addOnPageChangeListener(pageChangeListener);
        populateTabs();
    }

    /**
     * Carries selectedPosition alongside the scroll view's superclass state. The Parcel
     * constructor must read in the same order that writeToParcel writes: super state first, then
     * the int.
     */
    private static class SavedState extends BaseSavedState {
        int selectedPosition;

        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel source) {
                return new SavedState(source);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };

        private SavedState(Parcelable superState) {
            super(superState);
        }

        private SavedState(Parcel in) {
            super(in);
            selectedPosition = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(selectedPosition);
        }
    }

    /**
     * Being an inner class, it shares the outer layout's fields for drawing, saving state and
     * toggling the masks.
     */
    protected class TabScrollView extends HorizontalScrollView {
        public TabScrollView(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
        }

        /**
         * Walks down only the first child at each level, starting from the given view. It returns
         * the first view whose id equals this view's id, or null at a leaf.
         */
        private View findScrollViewInTree(View view) {
            if (view != null) {
                if (view.getId() == getId()) {
                    return view;
                }
                if (view instanceof ViewGroup) {
                    ViewGroup g = (ViewGroup) view;
                    if (g.getChildCount() > 0) {
                        return findScrollViewInTree(g.getChildAt(0));
                    }
                }
            }

            return null;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // Nothing is drawn in the layout editor or while there are no tabs.
            if (isInEditMode() || tabCount == 0) {
                return;
            }

            final int height = getHeight();

            // 绘制指示器
            indicatorPaint.setColor(indicatorColor);
            View currentTab = tabContainer.getChildAt(selectedPosition);
            if (currentTab == null) {
                return;
            }

            float left;
            float right;
            // With indicatorWidth 0, the indicator covers the tab's content area. Otherwise it is
            // centred: a 200-pixel tab with width 40 gives dis = 80. A width larger than the tab
            // clamps dis to 0, so the indicator covers the whole tab.
            if (indicatorWidth == 0) {
                left = currentTab.getLeft() + currentTab.getPaddingLeft();
                right = currentTab.getRight() - currentTab.getPaddingRight();
            } else {
                int dis = Math.max((currentTab.getWidth() - indicatorWidth) / 2, 0);
                left = currentTab.getLeft() + dis;
                right = currentTab.getRight() - dis;
            }
            // During a swipe, each edge is blended toward the next tab. With an offset of 0.25, a
            // current left of 100 and a next left of 300, the result is 0.25 * 300 + 0.75 * 100 =
            // 150.
            if (lastPositionOffset > 0f && selectedPosition < tabCount - 1) {
                View nextTab = tabContainer.getChildAt(selectedPosition + 1);
                float nextTabLeft;
                float nextTabRight;
                if (indicatorWidth == 0) {
                    nextTabLeft = nextTab.getLeft() + nextTab.getPaddingLeft();
                    nextTabRight = nextTab.getRight() - nextTab.getPaddingLeft();
                } else {
                    int dis = Math.max((nextTab.getWidth() - indicatorWidth) / 2, 0);
                    nextTabLeft = nextTab.getLeft() + dis;
                    nextTabRight = nextTab.getRight() - dis;
                }
                left = (lastPositionOffset * nextTabLeft + (1.0f - lastPositionOffset) * left);
                right = (lastPositionOffset * nextTabRight + (1.0f - lastPositionOffset) * right);
            }

            // The indicator is indicatorHeight pixels tall and sits on the bottom edge of the
            // scroll view.
            indicatorRect.set(left, height - indicatorHeight, right, height);
            canvas.drawRoundRect(indicatorRect, indicatorRadius, indicatorRadius, indicatorPaint);
        }

        @Override
        public void onRestoreInstanceState(Parcelable state) {
            // A state of another type is logged with its class name and, when one is found, the id
            // and class of the matching view from findScrollViewInTree. The method then returns
            // without calling super.
            if (!(state instanceof SavedState)) {
                StringBuilder message = new StringBuilder(128);
                message.append("[UPTabLayout] onRestoreInstanceState error: ");
                message.append("state=").append(state.getClass().getName());
                View scrollView = findScrollViewInTree(getRootView());
                if (scrollView != null) {
                    message.append(" ").append("conflict=");
                    message.append("[").append(scrollView.getId()).append("]");
                    message.append(scrollView.getClass().getSimpleName());
                }
                AppLog.log(message.toString());
                return;
            }

            SavedState savedState = (SavedState) state;
            // The superclass state is restored first, then selectedPosition, and requestLayout
            // refreshes the layout for the restored tab.
            super.onRestoreInstanceState(savedState.getSuperState());
            selectedPosition = savedState.selectedPosition;
            requestLayout();
        }

        @Override
        public Parcelable onSaveInstanceState() {
            Parcelable superState = super.onSaveInstanceState();
            SavedState savedState = new SavedState(superState);
            savedState.selectedPosition = selectedPosition;

            return savedState;
        }

        @Override
        protected void onScrollChanged(int l, int t, int oldl, int oldt) {
            super.onScrollChanged(l, t, oldl, oldt);
            // Mask visibility is re-evaluated on every scroll change, using the new x offset.
            setMaskViewVisible(l);
        }

    }
}
