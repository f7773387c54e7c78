/*
 * Sets item offsets so that every gap between grid columns is equal and the outer edges get none.
 * Each cell's share of mColumnSpacing is split between its left and right sides by column index,
 * and every row except the first gets mRowSpacing on top. The column is taken as the adapter
 * position modulo the span count.
 */
package com.velrodor.common.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Even gaps between the cells of a grid of spanCount columns, none along the outer edges.
 */
public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int mSpanCount;
    private final int mRowSpacing;
    private final int mColumnSpacing;

    public GridSpaceItemDecoration(int spanCount, int rowSpacing, int columnSpacing) {
        // The span count is clamped to at least 1 because it is used as a divisor and modulus
        // below.
        mSpanCount = Math.max(1, spanCount);
        mRowSpacing = rowSpacing;
        mColumnSpacing = columnSpacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int column = position % mSpanCount;
        // Example with 3 spans and spacing 12: column 0 gets left 0 and right 8, column 1 gets 4
        // and 4, column 2 gets 8 and 0. Each inner gap is then 12 and both outer edges are 0.
        outRect.left = column * mColumnSpacing / mSpanCount;
        outRect.right = mColumnSpacing - (column + 1) * mColumnSpacing / mSpanCount;
        // The first mSpanCount positions form the first row, so they get no top gap.
        outRect.top = position >= mSpanCount ? mRowSpacing : 0;
    }
}
