/*
 * Draws one horizontal bar split into fall, flat and rise segments from left to right, with each
 * count written in white at the centre of its segment. setCounts stores the three numbers and
 * invalidates, and onDraw computes the widths. Each segment gets a 12.5% minimum plus its share of
 * the remaining 62.5%, so a zero count still leaves room for its label. The paint is created in
 * onFinishInflate, which the code-only constructor also calls.
 */
package com.velrodor.market.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import app.chart2.ChartPaints;
import app.market.ChangeColors;
import com.velrodor.common.util.FontUtils;
import com.velrodor.market.SecondaryResIds;

/**
 * 显示上涨、平盘、下跌的比例
 *
 */
public class MarketRiseFallRateView extends View {
	/**
	 * Created in onFinishInflate; until then onDraw cannot run.
	 */
	private Paint paint;

	private int riseCount;
	private int flatCount;
	private int fallCount;

	public MarketRiseFallRateView(Context context) {
		super(context);
		onFinishInflate();
	}

	public MarketRiseFallRateView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * The parameter order is fall, flat, rise, the same left-to-right order in which the segments
	 * are drawn.
	 */
	public void setCounts(int fallCount, int flatCount, int riseCount) {
		this.fallCount = fallCount;
		this.flatCount = flatCount;
		this.riseCount = riseCount;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int width = getWidth();
		int height = getHeight();
		// Nothing is drawn before the view has a size.
		if(width > 0 && height > 0) {
			int totalCount = fallCount + flatCount + riseCount;
			float fallWidth;
			float flatWidth;
			float riseWidth;
			if(totalCount == 0) {
				// With all counts at zero, the bar is split into equal thirds.
				fallWidth = width / 3.0f;
				flatWidth = fallWidth;
				riseWidth = fallWidth;
			} else {
				// 最小宽度占整体的12.5%，剩余的按实际比例
				flatWidth = width * (0.125f + 0.625f * flatCount / totalCount);
				riseWidth = width * (0.125f + 0.625f * riseCount / totalCount);
				fallWidth = width * (0.125f + 0.625f * fallCount / totalCount);
			}

			// 绘制上涨的颜色区域
			paint.setColor(ChangeColors.getRiseColor(getContext()));
			canvas.drawRect(0, 0, fallWidth, height, paint);

			// 绘制平盘的颜色区域
			paint.setColor(ChangeColors.getEqualColor(getContext()));
			canvas.drawRect(fallWidth, 0, fallWidth + flatWidth, height, paint);

			// 绘制下跌的颜色区域
			paint.setColor(ChangeColors.getFallColor(getContext()));
			canvas.drawRect(fallWidth + flatWidth, 0, fallWidth + flatWidth + riseWidth, height, paint);

			// 添加数值
			paint.setColor(Color.WHITE);
			String valueStr = String.valueOf(fallCount);
			// Reuses the Rect held by ChartPaints for text measuring instead of allocating one on
			// each draw.
			Rect tempRect = ChartPaints.tempRect;
			paint.getTextBounds(valueStr, 0, valueStr.length(), tempRect);
			// 文字的基线位置以第一个数值的高度为准
			float textY = (height + tempRect.height()) / 2.0f;
			// Each label is centred in its own segment by subtracting the measured text width from
			// the segment width.
			canvas.drawText(valueStr, (fallWidth - tempRect.width()) / 2.0f, textY, paint);
			valueStr = String.valueOf(flatCount);
			paint.getTextBounds(valueStr, 0, valueStr.length(), tempRect);
			// The flat and rise labels are shifted 1 px left of their segment centres.
			canvas.drawText(valueStr, fallWidth - 1 + (flatWidth - tempRect.width()) / 2.0f, textY, paint);
			valueStr = String.valueOf(riseCount);
			paint.getTextBounds(valueStr, 0, valueStr.length(), tempRect);
			canvas.drawText(valueStr, fallWidth - 1 + flatWidth + (riseWidth - tempRect.width()) / 2.0f, textY, paint);
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The paint is created here; an instance built in code calls this from its constructor.
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setTypeface(FontUtils.getDefaultTypeface(getContext()));
		// The text size comes from a dimension resource in pixels; the typeface is the default one
		// supplied by FontUtils.
		paint.setTextSize(getResources().getDimensionPixelSize(SecondaryResIds.riseFallRateTextSize));
	}
}
