/*
 * Keeps a copy of the plates and measures to a fixed 120dp height, or zero when empty. On every
 * draw it turns the plates' sizes into weights and lets SquarifiedLayout split the view into one
 * rectangle per weight. Each rectangle is painted with a colour and two centred text lines, and
 * carries its plate's index as a tag so it can be matched back. The name line shows a mask unless
 * the feature switch reports the feature active.
 */
package com.velrodor.webapp.ui.lhzy.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.velrodor.common.util.FeatureSwitch;

import java.util.ArrayList;
import java.util.List;

import app.layout.LayoutRect;
import app.layout.SquarifiedLayout;
import app.model3.ItemRef;

/**
 * Draws the ranked plates as a treemap: each plate is a block whose area grows with its stock
 * count, labelled with the plate name (masked without the 1003 right) and the count.
 */
public class UPGarlaZoBlockView extends View {
    /**
     * Colours follow list position: indexes 0 and 1 get their own shade, and every later plate
     * gets the third.
     */
    private static final int[] BLOCK_COLORS = {0xFFF54949, 0xFFF77B6B, 0xFFFAA28F};

    private final List<ItemRef> mData = new ArrayList<>();
    private final Paint mBlockPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDensity;

    public UPGarlaZoBlockView(Context context) {
        this(context, null);
    }

    public UPGarlaZoBlockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = context.getResources().getDisplayMetrics().density;
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(13 * mDensity);
    }

    public void setData(List<ItemRef> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        // requestLayout is needed because the measured height depends on whether there is data.
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = mData.isEmpty() ? 0 : (int) (120 * mDensity);
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData.isEmpty() || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // Only positive sizes add to the total, and a negative size gets weight 0 below; sizes 6,
        // 3 and 1 give weights 6, 3 and 1.
        double total = 0;
        for (ItemRef item : mData) {
            total += Math.max(item.getSize(), 0);
        }
        List<LayoutRect> rects = new ArrayList<>();
        for (int i = 0; i < mData.size(); i++) {
            LayoutRect rect = new LayoutRect();
            // equal blocks when no plate has a count, so the weights never sum to zero
            rect.weight = total > 0 ? Math.max(mData.get(i).getSize(), 0) : 1;
            rect.tag = String.valueOf(i);
            rects.add(rect);
        }
        List<LayoutRect> blocks = new SquarifiedLayout(new LayoutRect(0, 0, getWidth(), getHeight()), rects).squarify();
        boolean visible = FeatureSwitch.isFeature1003Active(getContext());
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        float lineHeight = fm.descent - fm.ascent;
        for (LayoutRect block : blocks) {
            // The tag identifies the plate, so the layout may return rectangles in any order.
            int index = Integer.parseInt(block.tag);
            ItemRef item = mData.get(index);
            mBlockPaint.setColor(BLOCK_COLORS[Math.min(index, BLOCK_COLORS.length - 1)]);
            canvas.drawRect(block, mBlockPaint);
            String name = visible ? (TextUtils.isEmpty(item.getKey()) ? "--" : item.getKey()) : "***";
            float cx = block.centerX();
            float cy = block.centerY();
            // The name's baseline sits one descent above the centre, so its glyphs end at the
            // centre line; the count is drawn one line height lower, so the two lines straddle the
            // centre.
            canvas.drawText(name, cx, cy - fm.descent, mTextPaint);
            canvas.drawText(item.getSize() + "\u53ea", cx, cy + lineHeight - fm.descent, mTextPaint);
        }
    }
}
