/*
 * Keeps a fixed-column table's header and rows in step: vertical drags scroll the list, horizontal
 * drags scroll the header's scrollable part. setColumnViews puts the first `index` header cells
 * straight into the title row and the rest into one UPHScrollView, which it hands to the adapter.
 * dispatchTouchEvent uses that scroll view on every gesture: once movement passes the touch slop,
 * the gesture is locked as vertical or horizontal until the finger lifts. A right-aligned mask
 * image shows while more columns lie to the right and hides near the end. onFinishInflate creates
 * the adapter, list and mask that the other methods use, so it must run before them.
 */
package com.velrodor.common.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.base2.ui.refresh.UPRefreshLayout;
import com.velrodor.common.CommonIds;
import com.velrodor.common.DimenRes2;
import com.velrodor.common.DrawableRes2;
import resources.LayoutRes2;

import java.util.List;

/**
 * 标题栏和表格内容联动的自定义控件
 *
 */
public class UPFixedColumnView<T> extends FrameLayout {
    private LinearLayout titleLayout;
    private UPRefreshLayout refreshLayout;
    private RecyclerView listView;
    private UPFixedColumnAdapter<T> adapter;

    private ItemClickListener<T> clickListener;
    private UPFixedColumnAdapter.Callback<T> adapterClickListener;

    private float downX;
    private float downY;

    private float rawDownX;
    private float rawDownY;

    private ImageView maskView;
    /**
     * 0 while a gesture is still undecided, 1 once it is judged vertical, 2 once horizontal; reset
     * to 0 on up or cancel.
     */
    private int dragMode = 0;
    private LinearLayoutManager layoutManager;
    private boolean maskEnable = true;

    /**
     * Reused on each down event to hold the header scroll view's visible bounds.
     */
    private Rect visibleRect = new Rect();
    private int touchSlop;
    /**
     * Pixel slack read from fixed_column_mask_offset; the mask hides once the scrolled right edge
     * comes within this distance of the content's end.
     */
    private int titleOffset;

    private boolean needItemDecoration = true;

    private UPHScrollView.ScrollListener scrollListener = new UPHScrollView.ScrollListener() {
        @Override
        public void onScrollChanged(int l, int t, int oldl, int oldt) {
            UPHScrollView titleScrollView = adapter.getTitleScrollView();
            View vg = titleScrollView.getChildAt(0);
            // Example: scrollX 300, width 400, content width 720, titleOffset 20 gives 700 >= 700,
            // so the mask is GONE; at scrollX 299 it stays VISIBLE. It is always GONE while
            // maskEnable is false.
            maskView.setVisibility(!maskEnable || titleScrollView.getScrollX() + titleScrollView.getWidth() >= vg.getWidth() - titleOffset ? GONE : VISIBLE);
        }
    };

    public UPFixedColumnView(Context context) {
        this(context, null);
    }

    public UPFixedColumnView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        Resources resources = context.getResources();
        titleOffset = resources.getDimensionPixelOffset(DimenRes2.fixed_column_mask_offset);
    }

    /**
     * views and params are read as parallel arrays, so params needs at least views.length entries.
     * With index 2 and five views, two cells stay fixed and three go into the scroll row. If index
     * >= views.length, no scroll view is built and setTitleScrollView is not called.
     */
    public void setColumnViews(View[] views, ViewGroup.LayoutParams[] params, int index) {
        titleLayout.removeAllViews();
        LinearLayout linearLayout = null;
        for (int i = 0; i < views.length; i++) {
            if (i < index) {
                titleLayout.addView(views[i], params[i]);
            } else {
                // Built on the first scrollable cell only, so each call makes at most one scroll
                // view and every later cell joins the same row.
                if (linearLayout == null) {
                    linearLayout = new LinearLayout(getContext());
                    linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                    UPHScrollView scrollView = new UPHScrollView(getContext());
                    scrollView.addView(linearLayout);
                    titleLayout.addView(scrollView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    adapter.setTitleScrollView(scrollView);
                    if (maskEnable) {
                        // The mask listener is attached only if maskEnable is true at the time of
                        // this call.
                        scrollView.addScrollListener(scrollListener);
                    }
                }
                linearLayout.addView(views[i], params[i]);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // With no header scroll view or no rows, nothing needs syncing, so events take the normal
        // path.
        if (adapter.getTitleScrollView() == null || adapter.getItemCount() == 0) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                rawDownX = ev.getRawX();
                rawDownY = ev.getRawY();
                touchInExpanded = false;
                // Looks at the row one past getExpandPosition(); expandLocation holds its screen
                // x, screen y and measured height. Example: row top 500, height 200, raw down Y
                // 650 gives 500 <= 650 <= 700, so touchInExpanded is true when the expand position
                // is 0 or more.
                View view = layoutManager.findViewByPosition(getExpandPosition() + 1);
                if (view != null) {
                    view.getLocationOnScreen(expandLocation);
                    expandLocation[2] = view.getMeasuredHeight();
                    touchInExpanded = expandLocation[1] <= rawDownY && rawDownY <= expandLocation[1] + expandLocation[2] && getExpandPosition() >= 0;
                } else {
                    expandLocation[0] = 0;
                    expandLocation[1] = 0;
                    expandLocation[2] = 0;
                }
                adapter.getTitleScrollView().getGlobalVisibleRect(visibleRect);
                // Decides once per gesture whether the finger went down on the header's scroll
                // area; the answer is kept until up or cancel.
                titleTouched = visibleRect.contains((int) rawDownX, (int) rawDownY);
                if (titleTouched) {
                    // The event's x is shifted by getScrollX() minus the scroll view's left before
                    // it goes to the header, then shifted back so later handling sees the original
                    // event. Returning true keeps the down away from the list.
                    int x = getScrollX() - adapter.getTitleScrollView().getLeft();
                    ev.offsetLocation(x, 0);
                    adapter.getTitleScrollView().dispatchTouchEvent(ev);
                    ev.offsetLocation(-x, 0);
                    return true;
                } else {
                    // The header scroll view also gets the down here, so it has a start point if
                    // the gesture later turns horizontal, while the children still receive it
                    // normally.
                    adapter.getTitleScrollView().onTouchEvent(ev);
                    return super.dispatchTouchEvent(ev);
                }
            case MotionEvent.ACTION_MOVE:
                float dX = Math.abs(ev.getX() - downX);
                float dY = Math.abs(ev.getY() - downY);
                if (dragMode == 1) {
                    return super.dispatchTouchEvent(ev);
                } else if (dragMode == 2) {
                    if (touchInExpanded) {
                        return super.dispatchTouchEvent(ev);
                    }
                    adapter.getTitleScrollView().onTouchEvent(ev);
                    return true;
                } else if (dY > dX && dY > touchSlop) {
                    dragMode = 1;
                    return super.dispatchTouchEvent(ev);
                } else if (dX > dY && dX > touchSlop) {
                    dragMode = 2;
                    // Outside the row found at down, the header scroll view takes the move and
                    // parents are told not to intercept. The event is rewritten to CANCEL before
                    // reaching the children so they drop their own tracking. Inside that row, the
                    // children get the real move.
                    if (!touchInExpanded) {
                        adapter.getTitleScrollView().onTouchEvent(ev);
                        requestDisallowInterceptTouchEvent(true);
                        ev.setAction(MotionEvent.ACTION_CANCEL);
                    }
                    super.dispatchTouchEvent(ev);
                    return true;
                } else {
                    return super.dispatchTouchEvent(ev);
                }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A header tap with no drag sends up or cancel on to the header with the same x
                // shift as the down, so header children can finish their click.
                if (titleTouched && dragMode == 0) {
                    int x = getScrollX() - adapter.getTitleScrollView().getLeft();
                    ev.offsetLocation(x, 0);
                    adapter.getTitleScrollView().dispatchTouchEvent(ev);
                    ev.offsetLocation(-x, 0);
                } else if (dragMode == 2) {
                    adapter.getTitleScrollView().onTouchEvent(ev);
                }
                dragMode = 0;
                touchInExpanded = false;
                // Header gestures are consumed here; any other gesture falls through to the
                // default branch and the children get the up.
                if (titleTouched) {
                    titleTouched = false;
                    return true;
                }
            default:
                return super.dispatchTouchEvent(ev);
        }
    }

    /**
     * Set on each down and read by the move and up branches; expandLocation is reset to zeros when
     * no row is found.
     */
    boolean touchInExpanded = false;
    boolean  titleTouched = false;
    int expandLocation[] = new int[3];

    public boolean isBottomViewVisible() {
        return adapter.isBottomViewVisible();
    }

    public void notifyDataChanged() {
        adapter.notifyDataSetChanged();
    }

    public void notifyItemChanged(int position) {
        adapter.notifyItemChanged(position);
    }

    public UPFixedColumnAdapter<T> getAdapter() {
        return adapter;
    }

    public T getExpandData() {
        return adapter.getExpandData();
    }

    public int getExpandPosition() {
        return adapter.getExpandPosition();
    }

    public RecyclerView getListView() {
        return listView;
    }

    public UPRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    public void setItemListeners(UPFixedColumnAdapter.Callback<T> adapterClickListener, ItemClickListener<T> clickListener) {
        this.adapterClickListener = adapterClickListener;
        this.clickListener = clickListener;
        if (adapter != null) {
            adapter.setOnItemClickListener(clickListener);
        }
    }

    public void setPageData(List<T> data, int pageIndex, int pageSize) {
        adapter.setPageData(data, pageIndex, pageSize, adapterClickListener);
        // The mask shows only when it is enabled and there is at least one row.
        maskView.setVisibility(maskEnable && adapter.getItemCount() > 0 ? VISIBLE : GONE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The layout is inflated into this view first, so the mask added below draws above the
        // list and header.
        LayoutInflater.from(getContext()).inflate(LayoutRes2.fixed_column_view, this, true);
        titleLayout = (LinearLayout) findViewById(CommonIds.fixed_column_title);
        refreshLayout = (UPRefreshLayout) findViewById(CommonIds.fixed_column_refresh);
        listView = (RecyclerView) findViewById(CommonIds.fixed_column_list);
        adapter = new UPFixedColumnAdapter<>(getContext());
        // clickListener may still be null here; setItemListeners passes it on later because the
        // adapter then exists.
        adapter.setOnItemClickListener(clickListener);
        layoutManager = new LinearLayoutManager(getContext());
        listView.setLayoutManager(layoutManager);
        if (needItemDecoration) {
            listView.addItemDecoration(new UPDividerItemDecoration(getContext()));
        }
        listView.setAdapter(adapter);
        // Lets the pool for view type 0 keep up to 15 recycled rows.
        listView.getRecycledViewPool().setMaxRecycledViews(0, 15);

        maskView = new ImageView(getContext());
        maskView.setScaleType(ImageView.ScaleType.FIT_XY);
        maskView.setImageResource(DrawableRes2.fixed_column_mask);
        // Right-aligned and full height, sized by its drawable's width.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.RIGHT);
        addView(maskView, layoutParams);
    }

    public void setBottomViewVisible(boolean visible) {
        adapter.setBottomViewVisible(visible);
    }

    public void setData(List<T> data) {
        adapter.setData(data, adapterClickListener);
        maskView.setVisibility(maskEnable && adapter.getItemCount() > 0 ? VISIBLE : GONE);
    }

    public void setMaskEnable(boolean enable) {
        this.maskEnable = enable;
        maskView.setVisibility(enable ? VISIBLE : GONE);
    }

    public void setNeedItemDecoration(boolean needItemDecoration) {
        this.needItemDecoration = needItemDecoration;
        // Adds a divider only if the list has none; passing false removes nothing already added.
        if (needItemDecoration && listView.getItemDecorationCount() == 0) {
            listView.addItemDecoration(new UPDividerItemDecoration(getContext()));
        }
    }

    public void setTitleViewBackgroundResource(int titleRes) {
        titleLayout.setBackgroundResource(titleRes);
    }

    public void setTitleViewHeight(int height) {
        ((MarginLayoutParams) refreshLayout.getLayoutParams()).topMargin = height;
        titleLayout.getLayoutParams().height = height;
        titleLayout.requestLayout();
    }

    public void setTitleViewVisibility(int visibility) {
        titleLayout.setVisibility(visibility);
    }

    public interface ItemClickListener<T> {
        void onItemClick(List<T> data, int position);
        void onItemLongClick(View view, List<T> data, int position);
    }
}
