/*
 * A vertical scrolling container that stacks its visible children top to bottom and moves them as
 * a whole by its own scrollY, clamped to 0..mScrollRangeY. onMeasure sizes the content-id child to
 * fill the viewport and computes mTotalHeight and mScrollRangeY, so the scroll range is only valid
 * after a measure pass. Nested scroll callbacks let the container take a child's drag first
 * (onNestedPreScroll) or take its leftover distance (onNestedScroll). When no nested vertical
 * scroll is running, onInterceptTouchEvent and onTouchEvent drag the container directly. Flings
 * and animated scrolls share one OverScroller that computeScroll steps through scrollTo.
 */
package com.velrodor.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.OvershootInterpolator;
import android.widget.OverScroller;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.NestedScrollingChild2;
import androidx.core.view.NestedScrollingParent2;
import androidx.core.view.NestedScrollingParentHelper;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.common.CommonIds;
import com.velrodor.common.StyleableRes;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 界面滑动容器，比较类似于 {@link androidx.core.widget.NestedScrollView}。
 * 区别在于，NestedScrollLayout中增加了一层头部的View，当滑动的时候，头部View会随着滑动而消失。
 * <p>
 * NestedScrollLayout需要配合几个约束条件才能够使用：
 * <p>
 * 1. 是一个ViewGroup，而不是View，也就是说里面添加了较多的子View。NestedScrollLayout会按照顺序依次摆放子View
 * 2. ID是 {@link CommonIds#contentId}的View会被认为是内容View，它的高度会自动填充整个NestedScrollLayout
 * 3. {@link UPNestedScrollLayout}使用 headerHeight来只指定头部（除了{@link CommonIds#contentId}之外的所有其他子View）的高度，最好是固定高度
 * 4. 例如，某个View的ID是 {@link CommonIds#bottomBarId}，它没有添加到 {@link CommonIds#contentId}的View里面，却显示在页面的底部。
 * 那么这个View的高度也会被计算到头部。否则，{@link CommonIds#contentId}的View的高度自动会填充 {@link UPNestedScrollLayout}，就会越界了
 */
public class UPNestedScrollLayout extends ViewGroup implements NestedScrollingParent2 {

    private static final String TAG = "UPNestedScrollLayout";
    private static final boolean DEBUG = false;

    private static final AtomicInteger sNextGeneratedId = new AtomicInteger(1);

    private final NestedScrollingParentHelper mParentHelper;
    /**
     * Target of the nested scroll in progress, set in onStartNestedScroll and cleared in
     * onStopNestedScroll; canScrollVertically defers to it when the container itself cannot move.
     */
    private View mNestedView;
    private OverScroller mScroller;
    private VelocityTracker mTracker;
    private ScrollListener mScrollListener;

    private View mContentView;
    /**
     * Maps a view id to whether that view lies inside mContentView; cleared in onLayout and on
     * detach so a changed hierarchy is looked up again.
     */
    private SparseArray<Boolean> mViewCache = new SparseArray<>();
    /**
     * Mirrors the disallow flag a child last requested, so onInterceptTouchEvent can respect it;
     * reset on each ACTION_DOWN in dispatchTouchEvent.
     */
    private boolean mDisallowIntercept = false;

    /**
     * Id of the pointer being tracked, or -1 when no gesture is active.
     */
    private int mPointerId = -1;
    /**
     * The slop test measures from mDownY, while mLastY gives the per-event delta used for
     * scrolling.
     */
    private float mDownY;
    private float mLastY;
    private int mTouchSlop;
    private boolean mIsBeingDragged;
    private int mMinVelocity;
    private int mMaxVelocity;
    // 整个容器的高度
    private int mTotalHeight;
    // 容器可滑动的范围高度
    private int mScrollRangeY;
    // 头部的高度
    private int mHeaderHeight;

    public interface ScrollListener {
    }

    public UPNestedScrollLayout(Context context) {
        this(context, null);
    }

    public UPNestedScrollLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UPNestedScrollLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A missing headerHeight attribute gives 0, so the content child is sized to the full
        // container height.
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableRes.NestedScrollLayout);
        mHeaderHeight = a.getDimensionPixelSize(StyleableRes.NestedScrollLayout_headerHeight, 0);
        a.recycle();
        // The overshoot interpolator shapes startScroll animations from scrollDown and scrollUp;
        // fling and springBack use the scroller's own physics.
        mScroller = new OverScroller(context, new OvershootInterpolator(2.0f));
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mParentHelper = new NestedScrollingParentHelper(this);
        mMinVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
        mMaxVelocity = ViewConfiguration.get(context).getScaledMaximumFlingVelocity();
    }

    public void setScrollListener(ScrollListener listener) {
    }

    /**
     * Re-measures MATCH_PARENT-width children with an exact width equal to this layout's measured
     * width. lp.height is pinned to the child's current measured height, which makes the height
     * spec exact, so only the width changes; the original value is restored afterwards.
     */
    private void forceUniformWidth(int count, int heightMeasureSpec) {
        // Pretend that this layout has an exact size.
        int uniformMeasureSpec = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        for (int i = 0; i < count; ++i) {
            final View child = getChildAt(i);
            if (child != null && child.getVisibility() != View.GONE) {
                final MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                if (lp.width == LayoutParams.MATCH_PARENT) {
                    // Temporarily force children to reuse their old measured height
                    int oldHeight = lp.height;
                    lp.height = child.getMeasuredHeight();

                    // Remeasure with new dimensions
                    measureChildWithMargins(child, uniformMeasureSpec, 0, heightMeasureSpec, 0);
                    lp.height = oldHeight;
                }
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        int paddingRight = getPaddingRight();
        int paddingBottom = getPaddingBottom();

        int childCount = getChildCount();
        int maxWidth = 0;
        int maxWidthMeasuredAll = 0;
        int childState = 0;
        int matchMaxWidth = 1;
        int totalChildrenHeight = 0;
        boolean forceUniformWidth = false;
        // totalChildrenHeight is the running height of the children measured so far, including
        // margins; it is also passed as heightUsed so each child sees only the space left below
        // the ones above it.
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child != null && child.getVisibility() != View.GONE) {
                MarginLayoutParams childLP = (MarginLayoutParams) child.getLayoutParams();
                int childHeightMeasureSpec = heightMeasureSpec;
                if (child.getId() == CommonIds.contentId) {
                    // 当前的View为内容View
                    mContentView = child;
                    // 内容的Height自动变成：NestedScrollLayout的高度 - headerHeight，如果没有bottomBar的话
                    int measuredHeight = paddingTop + paddingBottom + childLP.topMargin + childLP.bottomMargin;
                    // Worked example with no padding or margins: heightSize 1000, mHeaderHeight
                    // 200, a bottom bar of 100 and a 300 tall header child already measured gives
                    // availableHeight 700 and a spec of 700 + 0 + 300 = 1000.
                    // measureChildWithMargins then subtracts the 300 heightUsed, so the content
                    // child is measured at exactly 700.
                    int availableHeight = heightSize - mHeaderHeight;
                    // findViewById searches this whole subtree. getMeasuredHeight returns the
                    // bar's latest measurement, so a bar placed after the content child
                    // contributes its height from the previous pass.
                    View bottomBar = findViewById(CommonIds.bottomBarId);
                    if (bottomBar != null && bottomBar.getVisibility() != GONE) {
                        // 如果有bottomBar，需要减去bottomBar的高度
                        availableHeight -= bottomBar.getMeasuredHeight();
                    }
                    childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(availableHeight + measuredHeight + totalChildrenHeight, MeasureSpec.EXACTLY);
                } else if (childLP.height == LayoutParams.WRAP_CONTENT) {
                    // Wrap-content children get an unspecified height, so they can be taller than
                    // the container; that extra height is what produces a scroll range.
                    childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.UNSPECIFIED);
                }
                measureChildWithMargins(child, widthMeasureSpec, 0, childHeightMeasureSpec, totalChildrenHeight);
                totalChildrenHeight += Math.max(0, child.getMeasuredHeight() + childLP.topMargin + childLP.bottomMargin);
                boolean matchParent = false;
                if (widthMode != MeasureSpec.EXACTLY && childLP.width == LayoutParams.MATCH_PARENT) {
                    matchParent = true;
                    forceUniformWidth = true;
                }

                int margin = childLP.leftMargin + childLP.rightMargin;
                int childWidth = child.getMeasuredWidth() + margin;
                maxWidth = Math.max(maxWidth, childWidth);
                childState = combineMeasuredStates(childState, child.getMeasuredState());
                // Stays 1 only while every visible child so far has MATCH_PARENT width; any other
                // width drops it to 0 for the rest of the loop.
                matchMaxWidth = (matchMaxWidth != 0 && childLP.width == LayoutParams.MATCH_PARENT) ? 1 : 0;
                // With a non-exact width, a MATCH_PARENT child adds only its margins here, because
                // its real width is settled later by forceUniformWidth.
                maxWidthMeasuredAll = Math.max(maxWidthMeasuredAll, matchParent ? margin : childWidth);
            }
        }

        int finalWidth = resolveSizeAndState(Math.max(
                (matchMaxWidth != 0 || widthMode == MeasureSpec.EXACTLY ? maxWidth : maxWidthMeasuredAll) + paddingLeft + paddingRight,
                getSuggestedMinimumWidth()), widthMeasureSpec, childState);
        // The container's own height is resolved against the spec, but finalHeight keeps the full
        // stacked height of the children, which becomes the scrollable total.
        int finalHeight = Math.max(totalChildrenHeight + paddingTop + paddingBottom, getSuggestedMinimumHeight());
        setMeasuredDimension(finalWidth, resolveSizeAndState(finalHeight, heightMeasureSpec, 0));

        if (forceUniformWidth) {
            // The widths of one or more children were explicitly set to be
            // the same as the width of this layout. Measure them
            // again to force their width to be the right size now.
            forceUniformWidth(childCount, heightMeasureSpec);
        }
        mTotalHeight = finalHeight;
        // Range is the overflow beyond the viewport: a total of 1200 in a 1000 tall container
        // gives 200; a total smaller than the viewport gives 0.
        mScrollRangeY = Math.max(0, finalHeight - heightSize);
        // Re-applies the clamp in scrollTo so a scroll offset left over from a larger range is
        // pulled back inside the new one.
        scrollTo(0, getScrollY());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();

        int paddingRight = getPaddingRight();
        int paddingBottom = getPaddingBottom();

        int childCount = getChildCount();
        // paddingTop is reused as a running top cursor: each child is placed below the previous
        // child's bottom margin, always at the left padding.
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child != null && child.getVisibility() != View.GONE) {
                int width = child.getMeasuredWidth();
                int height = child.getMeasuredHeight();

                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();

                int childLeft = paddingLeft + lp.leftMargin;
                int childTop = paddingTop + lp.topMargin;
                child.layout(childLeft, childTop, childLeft + width, childTop + height);
                paddingTop += lp.topMargin + height + lp.bottomMargin;
            }
        }
        // Children may have been added or moved, so cached content-membership answers are dropped.
        mViewCache.clear();
    }

    /**
     * 只有当容器还能继续滚动的时候，才会执行下面的fling方法，否则就直接返回false，让内容View自己内部处理
     *
     * @param target    发生fling事件的View
     * @param velocityX X轴的滑动速率
     * @param velocityY Y轴的滑动速率
     * @return 是否由此容器处理fling
     */
    @Override
    public boolean onNestedPreFling(@NonNull View target, float velocityX, float velocityY) {
        // NestedScrollingChild2 children fling themselves and report the motion as TYPE_NON_TOUCH
        // nested scrolls, which onNestedPreScroll and onNestedScroll handle step by step.
        if (target instanceof NestedScrollingChild2) {
            return false;
        }

        // 滚动一定的距离
        int y = (int) velocityY;
        boolean isMoved = canScrollDown(target, y) || canScrollUp(target, y);
        if (isMoved) {
            // The fling is bounded to 0..mScrollRangeY. Returning true keeps the target from
            // flinging, so the whole fling goes to the container.
            mScroller.fling(0, getScrollY(), 0, y, 0, 0, 0, mScrollRangeY, 0, 0);
            ViewCompat.postInvalidateOnAnimation(this);
        }
        return isMoved;
    }

    @Override
    public boolean onNestedFling(@NonNull View target, float velocityX, float velocityY, boolean consumed) {
        return false;
    }

    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int axes, int type) {
        // The target is recorded even for horizontal scrolls, which are then refused by the return
        // value.
        mNestedView = target;
        return (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedScrollAccepted(@NonNull View child, @NonNull View target, int axes, int type) {
        mParentHelper.onNestedScrollAccepted(child, target, axes, type);
    }

    /**
     * 执行滑动事件
     *
     * @param target 发生滑动事件的View
     * @param dx     X轴的滑动距离
     * @param dy     Y轴的滑动距离
     * @param type   滑动事件类型{@link ViewCompat#TYPE_TOUCH}、{@link ViewCompat#TYPE_NON_TOUCH}，默认是触摸事件
     */
    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        // Example: scrollY 150, range 200, dy 80 from a content child; scrollBy asks for 230,
        // scrollTo clamps it to 200, consumed[1] becomes 50 and the child scrolls the remaining
        // 30.
        int oldY = getScrollY();
        boolean isMoved = canScrollDown(target, dy) || canScrollUp(target, dy);
        if (isMoved) {
            scrollBy(0, dy);
            consumed[1] = getScrollY() - oldY;
        }
    }

    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        // 子View未消耗的滑动距离，容器能滚动时由容器处理，否则在惯性滑动到头时停止子View的滚动
        boolean isMoved = canScrollDown(target, dyUnconsumed) || canScrollUp(target, dyUnconsumed);
        if (isMoved) {
            scrollBy(0, dyUnconsumed);
        } else {
            // A fling whose child moved nothing this step while the container cannot move either
            // is stopped, so the child does not keep dispatching empty scroll steps.
            if (dyConsumed == 0 && type == ViewCompat.TYPE_NON_TOUCH) {
                stopTargetScroll(target);
            }
        }
    }

    @Override
    public void onStopNestedScroll(@NonNull View target, int type) {
        // Clearing the target makes canScrollVertically answer from the container's own range
        // alone.
        mNestedView = null;
        mParentHelper.onStopNestedScroll(target, type);
        mParentHelper.onStopNestedScroll(target, ViewCompat.TYPE_NON_TOUCH);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }

    @Override
    public int getNestedScrollAxes() {
        return mParentHelper.getNestedScrollAxes();
    }

    @Override
    protected void onDetachedFromWindow() {
        mViewCache.clear();
        super.onDetachedFromWindow();
    }

    @Override
    public void computeScroll() {
        // Each step passes through the clamped scrollTo, so overshoot past 0 or mScrollRangeY is
        // cut off at the bound.
        if (mScroller.computeScrollOffset()) {
            scrollTo(0, mScroller.getCurrY());
            invalidate();
        }
    }

    /**
     * 拦截没有嵌套滚动时的竖直拖动事件
     *
     * @param ev 触摸事件
     * @return true，在onTouchEvent处理，false不给onTouchEvent
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        // Once a drag is claimed, every further move goes straight to onTouchEvent without the
        // checks below.
        if (action == MotionEvent.ACTION_MOVE && mIsBeingDragged) {
            return true;
        }

        if (super.onInterceptTouchEvent(ev)) {
            return true;
        }

        final int pointerIndex = ev.getActionIndex();
        int actionMode = (action & MotionEvent.ACTION_MASK);
        switch (actionMode) {
            case MotionEvent.ACTION_DOWN: {
                // A touch during a fling or animated scroll stops it where it is.
                if (!mScroller.isFinished()) {
                    mScroller.abortAnimation();
                }
                mPointerId = ev.getPointerId(pointerIndex);
                mDownY = mLastY = ev.getY(pointerIndex);
                mIsBeingDragged = false;
                break;
            }
            case MotionEvent.ACTION_MOVE:
                final int yPointer = ev.findPointerIndex(mPointerId);
                if (yPointer == -1) {
                    Log.d("UPNestedScrollLayout", "Invalid pointerId=" + mPointerId + " in onInterceptTouchEvent");
                    break;
                }
                final float y = ev.getY(yPointer);
                float dy = y - mDownY;
                // The container only claims the drag when the slop is exceeded, no child has
                // disallowed interception, and no nested vertical scroll is active (the helper's
                // axes are non-zero while a child nested-scrolls); otherwise the child keeps the
                // events.
                if (!mDisallowIntercept && Math.abs(dy) > mTouchSlop && (getNestedScrollAxes() & SCROLL_AXIS_VERTICAL) == 0) {
                    mIsBeingDragged = true;
                    final ViewParent parent = getParent();
                    if (parent != null) {
                        // Asks ancestors not to steal the rest of this gesture once the container
                        // owns it.
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                }
                mLastY = ev.getY(yPointer);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                mPointerId = -1;
                mIsBeingDragged = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                mPointerId = ev.getPointerId(pointerIndex);
                mLastY = ev.getY(pointerIndex);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                if (mPointerId == ev.getPointerId(pointerIndex)) {
                    // When the tracked pointer lifts, tracking moves to the other of the first two
                    // pointers, at index 1 or 0.
                    final int newIndex = pointerIndex == 0 ? 1 : 0;
                    mPointerId = ev.getPointerId(newIndex);
                    mLastY = ev.getY(newIndex);
                }
                break;
        }
        return mIsBeingDragged;
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        // Recorded locally as well, since the framework keeps its own flag private.
        this.mDisallowIntercept = disallowIntercept;
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        final int action = ev.getAction();
        if ((action & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN) {
            // A new gesture clears any disallow request left over from the previous one.
            mDisallowIntercept = false;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        final int pointerIndex = ev.getActionIndex();
        boolean isTarget = false;
        // The tracker is created lazily and cleared, not released, after each gesture, so one
        // instance is reused.
        initTracker();
        int actionMasked = ev.getActionMasked();
        switch (actionMasked) {
            case MotionEvent.ACTION_DOWN:
                if (!mScroller.isFinished()) {
                    mScroller.abortAnimation();
                }
                mPointerId = ev.getPointerId(pointerIndex);
                mDownY = mLastY = ev.getY(pointerIndex);
                mIsBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // 移动
                final int pointerPosition = ev.findPointerIndex(mPointerId);
                if (pointerPosition == -1) {
                    Log.d("UPNestedScrollLayout", "Invalid pointer id : " + mPointerId + " in onTouchEvent.");
                    break;
                }
                final float y = ev.getY(pointerPosition);
                final float dy = y - mDownY;
                if (!mIsBeingDragged && Math.abs(dy) > mTouchSlop) {
                    mIsBeingDragged = true;
                }
                if (mIsBeingDragged) {
                    // Scrolls by the distance since the last event; a finger moving up from 500 to
                    // 470 gives scrollBy(0, 30), raising scrollY toward the range.
                    scrollBy(0, (int) (mLastY - ev.getY(pointerPosition)));
                }
                mLastY = ev.getY(pointerPosition);
                break;
            case MotionEvent.ACTION_CANCEL:
                mPointerId = -1;
                mIsBeingDragged = false;
                resetTouch();
                break;
            case MotionEvent.ACTION_UP:
                // The up event is added before computing velocity, and isTarget skips the shared
                // addMovement below so it is not recorded twice.
                mTracker.addMovement(ev);
                mTracker.computeCurrentVelocity(1000, mMaxVelocity);
                if (mIsBeingDragged) {
                    // Runs while mPointerId still holds the lifted pointer, whose velocity
                    // checkIfNeedFling reads; the reset must come after.
                    checkIfNeedFling();
                }
                // 抬起事件已经加入速度追踪
                isTarget = true;
                mPointerId = -1;
                mIsBeingDragged = false;
                resetTouch();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                mPointerId = ev.getPointerId(pointerIndex);
                mLastY = ev.getY(pointerIndex);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                if (mPointerId == ev.getPointerId(pointerIndex)) {
                    final int newIndex = pointerIndex == 0 ? 1 : 0;
                    mPointerId = ev.getPointerId(newIndex);
                    mLastY = ev.getY(newIndex);
                }
                break;
        }
        if (!isTarget) {
            mTracker.addMovement(ev);
        }
        // Always consumes, so the container keeps receiving the rest of a gesture it started
        // handling.
        return true;
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    /**
     * 判断当前UPNestedScrollLayout是否能够滚动，自身无法滚动时由nestedView决定
     *
     * @param direction 滚动方向
     * @return 是否滚动
     */
    @Override
    public boolean canScrollVertically(int direction) {
        final int offset = computeVerticalScrollOffset();
        // computeVerticalScrollRange returns mTotalHeight and the extent is the view height, so
        // range equals the overflow of the stacked children.
        final int range = computeVerticalScrollRange() - computeVerticalScrollExtent();
        if (range == 0) {
            return mNestedView == null ? false : canScrollVertically(mNestedView, direction);
        }
        // Positive direction answers true while offset is above 0; other directions answer true
        // while offset is below range - 1. If neither holds, the nested target's answer is used.
        boolean result = direction > 0 ? offset > 0 : offset < range - 1;
        if (!result) {
            result = mNestedView == null ? false : canScrollVertically(mNestedView, direction);
        }
        return result;
    }

    @Override
    protected int computeVerticalScrollRange() {
        return mTotalHeight;
    }

    @Override
    protected int computeVerticalScrollOffset() {
        // Keeps the reported offset from going negative.
        return Math.max(0, super.computeVerticalScrollOffset());
    }

    /**
     * 滚动回NestedScrollLayout顶部，露出头部。
     */
    public void scrollDown() {
        int scrollY = getScrollY();
        if (scrollY > 0) {
            // Animates scrollY back to 0 with the overshoot interpolator; computeScroll clamps at
            // 0, so the overshoot is not visible.
            mScroller.startScroll(0, scrollY, 0, -scrollY);
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    /**
     * NestedScrollLayout向上滚动到最大范围
     */
    public void scrollUp() {
        int scrollY = getScrollY();
        if (scrollY < mScrollRangeY) {
            // Animates up to mScrollRangeY; the overshoot past the range is clipped by scrollTo in
            // the same way.
            mScroller.startScroll(0, scrollY, 0, mScrollRangeY - scrollY);
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    public void scrollTo(int x, int y) {
        // Every scroll path (scrollBy, computeScroll, onMeasure) ends here, so scrollY always
        // stays within 0..mScrollRangeY.
        if (y < 0) {
            y = 0;
        }
        super.scrollTo(x, y > mScrollRangeY ? mScrollRangeY : y);
    }

    /**
     * 检测当前的UpNestedScrollLayout是否可以继续向下移动
     *
     * @param view UpNestedScrollLayout的nested view
     * @param dy   Y轴的滑动距离
     * @return true 继续滑动，false向下滑动到头
     * <p>
     * 1. 如果nested view已经滑到头部，则自己需要滚动；
     * 2. 否则，nested view滚动
     */
    private boolean canScrollDown(@Nullable View view, int dy) {
        // True only for an upward finger motion (dy < 0) while some offset is left, and, when a
        // target is given, only after that target has reached its own top.
        boolean result = dy < 0 && getScrollY() > 0;
        if (view != null) {
            result = result && !view.canScrollVertically(-1);
        }
        return result;
    }

    private boolean canScrollUp(@Nullable View view, int dy) {
        // True for dy > 0 while range remains. A view inside the content child is ignored here, so
        // the container scrolls first before that view does; any other view must reach its bottom
        // first.
        boolean result = dy > 0 && getScrollY() < mScrollRangeY;
        if (view != null) {
            return isContentChildView(view) ? result : result && !view.canScrollVertically(1);
        }
        return result;
    }

    private boolean canScrollVertically(@NonNull View target, int direction) {
        // Passes the opposite sign to the target, matching the direction convention used in
        // canScrollVertically above.
        return direction > 0 ? target.canScrollVertically(-1) : target.canScrollVertically(1);
    }

    private boolean isContentChildView(View view) {
        if (mContentView == null) {
            return false;
        }
        int id = view.getId();
        if (id == NO_ID) {
            // An id-less view gets a generated id so it can be cached and found with findViewById;
            // this sets the view's id permanently.
            id = generateViewId();
            view.setId(id);
        }
        Boolean result = mViewCache.get(id);
        if (result != null) {
            return result;
        }
        // findViewById also matches mContentView itself, so the content child counts as its own
        // member.
        result = mContentView.findViewById(id) != null;
        mViewCache.put(id, result);
        return result;
    }

    private int getScrollRange() {
        int scrollRange = 0;
        int childCount = getChildCount();
        if (childCount > 0) {
            View child = getChildAt(childCount - 1);
            scrollRange = Math.max(0, child.getBottom() - (getHeight() - getPaddingBottom() - getPaddingTop()));
        }
        return scrollRange;
    }

    private void checkIfNeedFling() {
        int scrollY = getScrollY();
        if (scrollY < 0 || scrollY > mScrollRangeY) { // overScroller
            if (mScroller.springBack(0, scrollY, 0, 0, 0, mScrollRangeY)) {
                ViewCompat.postInvalidateOnAnimation(this);
            }
        } else {
            // The tracker's velocity is positive for a downward finger, while scrollY grows with
            // an upward finger, hence the negation: a flick at -3000 px/s starts a fling at 3000
            // toward mScrollRangeY.
            final int initialVelocity = (int) -mTracker.getYVelocity(mPointerId);
            // Slower releases below the platform minimum fling velocity simply stop where they
            // are.
            if (Math.abs(initialVelocity) >= mMinVelocity) {
                mScroller.fling(0, scrollY, 0, initialVelocity, 0, 0, 0, mScrollRangeY, 0, 0);
                ViewCompat.postInvalidateOnAnimation(this);
            }
        }
    }

    /**
     * 停止被嵌套View的滚动
     *
     * @param view 被嵌套的View
     */
    private void stopTargetScroll(@NonNull View view) {
        // 根据View类型的不同，那么停止的方法也各不相同
        if (view instanceof RecyclerView) {
            ((RecyclerView) view).stopScroll();
        } else if (view instanceof NestedScrollView) {
            // A synthetic ACTION_DOWN makes the NestedScrollView abort its running fling, and the
            // following ACTION_CANCEL ends that fake gesture so no drag state is left behind.
            long downTime = SystemClock.uptimeMillis();
            long eventTime = downTime;
            MotionEvent event = MotionEvent.obtain(downTime, eventTime, MotionEvent.ACTION_DOWN,
                    0, 0, -1);
            view.onTouchEvent(event);
            event.setAction(MotionEvent.ACTION_CANCEL);
            view.onTouchEvent(event);
            event.recycle();
        }
    }

    private void initTracker() {
        if (mTracker == null) {
            mTracker = VelocityTracker.obtain();
        }
    }

    private void resetTouch() {
        // clear keeps the tracker for reuse in the next gesture.
        if (mTracker != null) {
            mTracker.clear();
        }
    }

    public static int generateViewId() {
        // Delegates to the platform's process-wide id generator, so generated ids do not collide
        // with other generated view ids.
        return View.generateViewId();
    }

}
