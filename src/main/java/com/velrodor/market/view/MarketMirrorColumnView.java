/*
 * A list with two horizontally scrolling header strips, left and right, kept as mirror images:
 * scrolling one moves the other to scrollRange minus its offset. Touches are sorted into vertical
 * gestures, which go to the list as usual, and horizontal ones, which go to whichever strip sits
 * under the starting point. The content is built in onFinishInflate, so the view must come from
 * XML before any setter is called. setLeftTitles and setRightTitles build the header cells and
 * pass the same column setup to MarketMirrorAdapter, which also receives the left strip.
 */
package com.velrodor.market.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util3.ScreenUtils;
import com.velrodor.base2.ui.refresh.UPRefreshLayout;
import com.velrodor.common.widget.UPDividerItemDecoration;
import com.velrodor.common.widget.UPHScrollView;
import app.res.ColorRes2;
import com.velrodor.market.MarketLayoutIds;
import com.velrodor.market.SecondaryResIds;
import com.velrodor.market.ViewIds;
import com.velrodor.market.adapter.MarketMirrorAdapter;

import java.util.List;

/**
 * 左右两侧表头镜像联动滚动的列表控件
 *
 */
public class MarketMirrorColumnView<T> extends FrameLayout {
	protected RecyclerView listView;
	protected UPHScrollView leftScroll;
	protected UPHScrollView rightScroll;
	protected TextView titleView;
	private UPRefreshLayout refreshLayout;
	private MarketMirrorAdapter<T> adapter;
	/**
	 * The right strip's content width minus its visible width, measured at its first layout. For
	 * example, content 1200 px in an 800 px view gives 400, so a left offset of 100 maps to a
	 * right offset of 300.
	 */
	private int scrollRange;

	private float downX;
	private float downY;
	/**
	 * 0 means the gesture is not yet classified, 1 means vertical and 2 means horizontal; it is
	 * reset to 0 on up or cancel.
	 */
	private int gestureState = 0;
	private boolean isLeftTouch;
	private int touchSlop;

	public MarketMirrorColumnView(@NonNull Context context) {
		this(context, null);
	}
	public MarketMirrorColumnView(@NonNull Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MarketMirrorColumnView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		ViewConfiguration configuration = ViewConfiguration.get(context);
		// The distance a finger must move before dispatchTouchEvent classifies the gesture.
		touchSlop = configuration.getScaledTouchSlop();
	}

	private ViewGroup.LayoutParams createColumnParams(float widthRatio) {
		// The width is a fraction of the full screen width, e.g. a ratio of 0.25 on a 1080 px
		// screen gives 270 px.
		int width = (int)(ScreenUtils.getScreenWidth(getContext()) * widthRatio);
		return new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
	}

	/**
	 * Removes the old cells, then puts every title into one horizontal row created on the first
	 * title. ratios and align must be at least as long as titles, and an empty titles array leaves
	 * the strip empty.
	 */
	private void addColumns(UPHScrollView parent, String[] titles, float[] ratios, int[] align, boolean isLeft) {
		parent.removeAllViews();
		LinearLayout layout = null;
		for(int i = 0; i < titles.length; i++) {
			if(layout == null) {
				layout = new LinearLayout(getContext());
				layout.setOrientation(LinearLayout.HORIZONTAL);
				parent.addView(layout);
			}
			layout.addView(createCell(titles[i], align[i]), createColumnParams(ratios[i]));
		}
	}

	private View createCell(String title, int align) {
		TextView cell = (TextView)LayoutInflater.from(getContext()).inflate(
				MarketLayoutIds.mirrorTitleCell, null);
		cell.setText(title);
		cell.setPadding(0, 0, 0, 0);
		cell.setGravity(align);
		cell.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
		return cell;
	}


	public void setTitle(String title) {
		titleView.setText(title);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// With an empty list there is nothing to scroll, so events go through normal dispatch.
		if(adapter.getItemCount() == 0) {
			return super.dispatchTouchEvent(ev);
		}
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				downX = ev.getX();
				downY = ev.getY();
				// Which strip to drive is chosen by comparing the touch x with half the screen
				// width.
				isLeftTouch = downX <= ScreenUtils.getScreenWidth(getContext()) / 2;
				if (isLeftTouch) leftScroll.onTouchEvent(ev);
				else rightScroll.onTouchEvent(ev);
				break;
			case MotionEvent.ACTION_MOVE:
				float xDistance = Math.abs(ev.getX() - downX); // 滑动的距离
				float yDistance = Math.abs(ev.getY() - downY);// 滑动的距离
				// Once the gesture is vertical, moves go only to normal dispatch and the headers
				// are not fed.
				if (gestureState == 1) return super.dispatchTouchEvent(ev);
				else if (gestureState == 2) {
					if (isLeftTouch) leftScroll.onTouchEvent(ev);
					else rightScroll.onTouchEvent(ev);
					return true;
				} else {
					// The larger axis decides once it passes touchSlop; for example, with a slop
					// of 16, dx 20 and dy 5 mark the gesture horizontal.
					if (yDistance > xDistance && yDistance > touchSlop) {
						gestureState = 1;
					} else if (xDistance > yDistance && xDistance > touchSlop) {
						gestureState = 2;
						if (isLeftTouch) leftScroll.onTouchEvent(ev);
						else rightScroll.onTouchEvent(ev);
						// The same event object is changed into a cancel and dispatched, so
						// children such as the list drop any press or scroll in progress. Parents
						// are asked not to intercept the rest of the gesture.
						ev.setAction(MotionEvent.ACTION_CANCEL);
						requestDisallowInterceptTouchEvent(true);
						super.dispatchTouchEvent(ev);
						return true;
					}
				}
				break;
			case MotionEvent.ACTION_UP:
				// Up and cancel go to both strips so whichever one was driven can end its touch.
				leftScroll.onTouchEvent(ev);
				rightScroll.onTouchEvent(ev);
				gestureState = 0;
				break;
			case MotionEvent.ACTION_CANCEL:
				leftScroll.onTouchEvent(ev);
				rightScroll.onTouchEvent(ev);
				gestureState = 0;
				break;
		}
		return super.dispatchTouchEvent(ev);
	}

	public void setLeftTitles(String[] titles, float[] ratios, int[] align, boolean[] sorts) {
		addColumns(leftScroll, titles, ratios, align, true);
		adapter.initLeftTitle(titles, ratios, align, sorts);
	}

	public void setRightTitles(String[] titles, float[] ratios, int[] align, boolean[] sorts) {
		addColumns(rightScroll, titles, ratios, align, false);
		adapter.initRightTitle(titles, ratios, align, sorts);
	}

	public RecyclerView getListView() {
		return listView;
	}

	public UPRefreshLayout getRefreshLayout() {
		return refreshLayout;
	}


	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The layout is inflated into this FrameLayout here rather than in a constructor, so every
		// field below exists only after inflation from XML.
		LayoutInflater.from(getContext()).inflate(MarketLayoutIds.mirrorColumnView, this, true);

		leftScroll = (UPHScrollView)findViewById(ViewIds.mirrorLeftScroll);
		titleView = (TextView)findViewById(ViewIds.mirrorTitle);
		titleView.setTextColor(getResources().getColor(ColorRes2.mirrorTitleTextColor));
		int textSize = getContext().getResources().getDimensionPixelSize(SecondaryResIds.mirrorTitleTextSize);
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		rightScroll = (UPHScrollView)findViewById(ViewIds.mirrorRightScroll);
		leftScroll.addScrollListener(new UPHScrollView.ScrollListener() {
			@Override
			public void onScrollChanged(int x, int y, int oldX, int oldY) {
				// Each strip's listener moves the other to the mirrored offset. Because mirroring
				// twice returns the original offset, the feedback settles instead of drifting.
				rightScroll.smoothScrollTo(scrollRange - leftScroll.getScrollX(), y);
			}
		});
		rightScroll.addScrollListener(new UPHScrollView.ScrollListener() {
			@Override
			public void onScrollChanged(int x, int y, int oldX, int oldY) {
				leftScroll.smoothScrollTo(scrollRange - rightScroll.getScrollX(), y);
			}
		});
		rightScroll.addOnLayoutChangeListener(new OnLayoutChangeListener() {
			@Override
			public void onLayoutChange(View v, int left, int top, int right
					, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
				// Removes itself so scrollRange is measured once, from the first layout of the
				// right strip.
				rightScroll.removeOnLayoutChangeListener(this);
				scrollRange = rightScroll.getChildAt(0).getMeasuredWidth() - rightScroll.getWidth();
			}
		});

		rightScroll.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				rightScroll.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				// After the first layout the left strip is scrolled fully right, which through the
				// mirror listener moves the right strip toward offset 0.
				leftScroll.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
			}
		});

		leftScroll.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				leftScroll.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				leftScroll.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
			}
		});

		listView = (RecyclerView)findViewById(ViewIds.mirrorList);
		refreshLayout = (UPRefreshLayout)findViewById(ViewIds.mirrorRefreshLayout);
		// The adapter receives the left strip as well as the context.
		adapter = new MarketMirrorAdapter<>(getContext(), leftScroll);
		listView.setLayoutManager(new LinearLayoutManager(getContext()));
		listView.addItemDecoration(new UPDividerItemDecoration(getContext()));
		listView.setAdapter(adapter);
		// Allows up to 15 recycled rows of view type 0 to be pooled.
		listView.getRecycledViewPool().setMaxRecycledViews(0, 15);
	}

	public void setCallback(MarketMirrorAdapter.MirrorCallback<T> callback) {
		adapter.setCallback(callback);
	}

	public void setDatas(List<T> datas) {
		adapter.setDatas(datas);
	}

	public void setOnMirrorClickListener(MarketMirrorAdapter.MirrorClickListener listener) {
		adapter.setOnMirrorClickListener(listener);
	}
}
