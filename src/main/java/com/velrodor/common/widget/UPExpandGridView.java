/*
 * GridView that measures to the full height of its rows, so every row is laid out at once instead
 * of scrolling inside the grid.
 */
package com.velrodor.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 
 * //高度随内容展开的GridView
 * 
 */
public class UPExpandGridView extends GridView {


	public UPExpandGridView(Context context) {
		super(context);
	}

	public UPExpandGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Integer.MAX_VALUE >> 2 is the largest size that fits MeasureSpec's size bits, and
		// AT_MOST lets the grid take as much height as its rows need.
		super.onMeasure(
				widthMeasureSpec,
				MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
						MeasureSpec.AT_MOST));
	}


}
