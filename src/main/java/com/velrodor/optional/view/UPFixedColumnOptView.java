/*
 * Shows a list whose first columns stay fixed while the remaining columns scroll sideways together
 * with a header row, and draws a right-edge mask while more columns lie off screen.
 * onFinishInflate builds the header row, the refresh layout, the RecyclerView, the adapter and the
 * mask, so setColumns, setData and the other accessors only work after inflation. setColumns hands
 * the header's horizontal scroller to the adapter. dispatchTouchEvent then decides per gesture
 * whether a drag is vertical, which goes to the list, or horizontal, which goes to that scroller.
 * The scroll listener hides the mask once the header reaches its right end.
 */
package com.velrodor.optional.view;

import android.content.Context;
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
import com.velrodor.common.widget.UPDividerItemDecoration;
import com.velrodor.common.widget.UPHScrollView;
import com.velrodor.common.DimenRes2;
import resources.LayoutRes2;
import com.velrodor.optional.OptionalViewIds;

import java.util.List;

/**
 * 前几列固定、其余列可横向滚动的列表视图
 */

public class UPFixedColumnOptView<T> extends FrameLayout {

    /**
     * 触摸滑动方向：0未确定，1垂直，2水平
     */
    private int scrollState = 0;
    /**
     * 蒙层是否启用
     */
    private boolean maskEnabled = true;

    /**
     * Filled in onFinishInflate from the inflated layout; setColumns places fixed headers straight
     * into titleLayout and scrollable ones into a nested scroller inside it.
     */
    private LinearLayout titleLayout;
    private UPRefreshLayout refreshLayout;
    private RecyclerView listView;

    /**
     * Created in onFinishInflate; it owns the header scroll view that the touch routing and the
     * mask listener read back.
     */
    private UPFixedColumnOptAdapter<T> adapter;

    /**
     * Saved here and only handed to the adapter on the next setData call.
     */
    private UPFixedColumnOptAdapter.FixedColumnCallback<T> adapterItemListener;
    private ItemClickCallback itemClickCallback;

    /**
     * Position of the last ACTION_DOWN, used to measure drag distance on each move.
     */
    private float downX, downY;
    private ImageView maskView;

    private int touchSlop;
    /**
     * Pixel margin that lets the mask disappear slightly before the scroller's true right end.
     */
    private int maskOffset;

    /**
     * Registered on the header scroller only when the mask is enabled at the time setColumns runs.
     */
    private UPHScrollView.ScrollListener scrollListener = new UPHScrollView.ScrollListener() {

        @Override
        public void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            UPHScrollView titleScrollView = adapter.getTitleScrollView();
            View scrollChild = titleScrollView.getChildAt(0);

            // Example: scrollX 300, width 400, child width 720, maskOffset 20 gives 700 >= 700, so
            // the mask is hidden; at scrollX 250 it stays visible.
            boolean isEnd = titleScrollView.getScrollX() + titleScrollView.getWidth() >= scrollChild.getWidth() - maskOffset;
            maskView.setVisibility(isEnd ? View.GONE : View.VISIBLE);
        }
    };

    /**
     * Receives the whole model list plus the tapped row position, so handlers can index the list
     * directly.
     */
    public interface ItemClickCallback<T> {
        void onItemClick(List<T> models, int pos);

        void onItemLongClick(View v, List<T> models, int pos);
    }


    public UPFixedColumnOptView(Context context) {
        this(context, null);
    }

    public UPFixedColumnOptView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Minimum movement in pixels before a drag is classed as vertical or horizontal.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        maskOffset = context.getResources().getDimensionPixelOffset(DimenRes2.maskOffset);
    }

    /**
     * 设置列表头，前fixedCount列固定，其余列放入可横向滚动的容器
     */
    public void setColumns(View[] columns, ViewGroup.LayoutParams[] layoutParams, int fixedCount) {

        // Clears the header each call, so the column arrays fully replace the previous header;
        // layoutParams must be at least as long as columns.
        titleLayout.removeAllViews();

        LinearLayout scrollableContainer = null;
        for (int i = 0; i < columns.length; i++) {
            // For example, with 6 columns and fixedCount 2, columns 0–1 sit directly in the header
            // and 2–5 go into one shared horizontal scroller.
            if (i < fixedCount) {
                //固定列样式
                titleLayout.addView(columns[i], layoutParams[i]);
            } else {
                //滚动列样式
                if (scrollableContainer == null) {
                    // The scroller is created lazily on the first non-fixed column; if fixedCount
                    // >= columns.length, no scroller is made and the adapter keeps any earlier
                    // one.
                    scrollableContainer = new LinearLayout(getContext());
                    scrollableContainer.setOrientation(LinearLayout.HORIZONTAL);

                    UPHScrollView scrollView = new UPHScrollView(getContext());
                    scrollView.addView(scrollableContainer);

                    titleLayout.addView(scrollView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));

                    // The adapter keeps this scroller so the rows and the touch routing below can
                    // follow its offset.
                    adapter.setTitleScrollView(scrollView);

                    if (maskEnabled) scrollView.addScrollListener(scrollListener);
                }

                scrollableContainer.addView(columns[i], layoutParams[i]);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Routing applies only once a header scroller exists and the list has rows; otherwise
        // events pass through unchanged.
        if (adapter.getTitleScrollView() != null && adapter.getItemCount() != 0) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    downX = ev.getX();
                    downY = ev.getY();
                    // Tripling downY for a press inside the header biases the next moves toward
                    // the vertical branch. Example: press at y=20 in a 60px-tall header stores 60,
                    // and a move to y=22 already gives subY=38.
                    if (titleLayout != null && downY < titleLayout.getHeight()) {
                        // 按下位置在表头区域内时，放大记录的Y坐标
                        downY *= 3;
                    }
                    // The header scroller is fed every event of the gesture so its own fling and
                    // drag state stays consistent.
                    adapter.getTitleScrollView().onTouchEvent(ev);
                }
                break;
                case MotionEvent.ACTION_MOVE: {
                    float subX = Math.abs(ev.getX() - downX);
                    float subY = Math.abs(ev.getY() - downY);

                    // Once a direction is chosen it holds until UP or CANCEL. Vertical drags go to
                    // the children normally; horizontal drags go only to the header scroller.
                    if (scrollState == 1) {
                        return super.dispatchTouchEvent(ev);
                    } else if (scrollState == 2) {
                        adapter.getTitleScrollView().onTouchEvent(ev);
                        return true;
                    } else {
                        // A drag counts only when one axis dominates and exceeds touchSlop;
                        // smaller moves fall through to the children undecided.
                        if (subY > subX && subY > touchSlop) {
                            //垂直滚动
                            scrollState = 1;
                        } else if (subX > subY && subX > touchSlop) {
                            //水平滚动
                            scrollState = 2;
                            adapter.getTitleScrollView().onTouchEvent(ev);

                            //阻止父控件拦截，并取消子View的响应事件
                            requestDisallowInterceptTouchEvent(true);
                            // The event is rewritten to CANCEL and dispatched once so rows drop
                            // pending presses. Later moves return true early, so children no
                            // longer see this gesture.
                            ev.setAction(MotionEvent.ACTION_CANCEL);
                            super.dispatchTouchEvent(ev);
                            return true;
                        }
                    }
                }
                break;
                case MotionEvent.ACTION_UP:
                    adapter.getTitleScrollView().onTouchEvent(ev);
                    // Clearing the state here lets the next gesture decide its direction afresh.
                    scrollState = 0;
                    break;
                case MotionEvent.ACTION_CANCEL:
                    adapter.getTitleScrollView().onTouchEvent(ev);
                    scrollState = 0;
                    break;
            }

            return super.dispatchTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    public void setData(List<T> data) {
        adapter.setData(data, adapterItemListener);
        // The mask is shown only when enabled and there is at least one row, so an empty list
        // never shows it.
        maskView.setVisibility(maskEnabled && adapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
    }

    public void notifyDataChanged() {
        adapter.notifyDataSetChanged();
    }

    public void setItemListeners(UPFixedColumnOptAdapter.FixedColumnCallback<T> adapterItemListener, ItemClickCallback itemClickCallback) {
        this.adapterItemListener = adapterItemListener;
        this.itemClickCallback = itemClickCallback;
        // Before inflation the adapter does not exist yet; onFinishInflate passes the stored click
        // callback once it creates the adapter.
        if (adapter != null) {
            adapter.setOnItemClickListener(itemClickCallback);
        }
    }

    public Object getExpandData() {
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

    public void setMaskEnable(boolean enable) {
        maskEnabled = enable;
        // This sets visibility immediately, whether or not there are rows. The scroll listener is
        // only attached by later setColumns calls.
        maskView.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    public void setTitleViewVisibility(int visibility) {
        titleLayout.setVisibility(visibility);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // The layout is inflated into this view after its own XML children finish inflating, and
        // every field set below depends on it.
        LayoutInflater.from(getContext()).inflate(LayoutRes2.fixedColumnLayout, this, true);
        titleLayout = findViewById(OptionalViewIds.titleLayoutId);
        refreshLayout = findViewById(OptionalViewIds.refreshLayoutId);
        listView = findViewById(OptionalViewIds.listViewId);

        adapter = new UPFixedColumnOptAdapter<>(getContext());
        adapter.setOnItemClickListener(itemClickCallback);

        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        listView.addItemDecoration(new UPDividerItemDecoration(getContext()));
        listView.setAdapter(adapter);
        // Up to 15 spare row views of type 0 are kept for reuse while scrolling.
        listView.getRecycledViewPool().setMaxRecycledViews(0, 15);

        maskView = new ImageView(getContext());
        maskView.setScaleType(ImageView.ScaleType.FIT_XY);
        // The mask is added last, so it draws above the list at the right edge, spanning the full
        // height.
        LayoutParams maskLP = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.RIGHT);

        addView(maskView, maskLP);
    }
}
