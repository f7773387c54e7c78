/*
 * Draws a candlestick for each bar whose condition holds, taking open, close, high and low from
 * callback.getBar for the bar's date and minutes rather than from the index fields. The body spans
 * the higher to the lower of open and close, and wicks run above and below it from the slot
 * centre. A multi-color item paints the body with a vertical gradient held in the inherited shader
 * field. That gradient is built on first use and cleared by reset, so the next pass rebuilds it.
 */
package app.chart5;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.dg.index.protocol.IndexDrawlineItem;
import com.velrodor.sdk.market.data.UPMarketIndexData;

public class CandleBarDrawer extends Indicator {

    public CandleBarDrawer(Context context, IndexDrawlineItem drawItem, IndicatorCallback callback) {
        super(context, drawItem, callback);
    }

    @Override
    public int getType() {
        return 18;
    }

    @Override
    public void reset() {
        super.reset();
        this.shader = null;
    }

    @Override
    public void drawContent(Canvas canvase, Paint paint, int pos, RenderParams params, UPMarketIndexData bar) {
        if (!isConditionMet(bar)) {
            return;
        }
        Indicator.Bar itemBar = this.callback.getBar(bar.date, bar.minutes);
        if (itemBar == null) {
            return;
        }
        RectF rect = new RectF();

        float leftOffset = this.callback.getLeftOffset();
        float pixelScale = params.pixelScale;

        float xPos = leftOffset + (pos * pixelScale) + (pixelScale + this.callback.getItemWidth()) / 2.0f;
        // openY is always the body top and closeY the body bottom, whichever of open and close is
        // larger. With scale 110, baseValue 2, open 100 and close 105, openY is 10 and closeY is
        // 20.
        float openY = (float) ((this.callback.getScale() - Math.max(itemBar.open, itemBar.close)) * params.baseValue);
        float closeY = (float) ((this.callback.getScale() - Math.min(itemBar.open, itemBar.close)) * params.baseValue);
        float highY = (float) ((this.callback.getScale() - itemBar.high) * params.baseValue);
        float lowY = (float) ((this.callback.getScale() - itemBar.low) * params.baseValue);

        paint.setStrokeWidth(3.0f);
        paint.setColor(getFirstColor());

        // Body width is item.width tenths of the gap between bars, so width 10 with pixelScale 12
        // and itemWidth 2 gives 10 px. It is then clipped to 0 on the left and to params.lineColor
        // on the right.
        float itemWidth = (this.item.width / 10f) * (pixelScale - this.callback.getItemWidth());
        float leftX = xPos - (itemWidth / 2.0f);
        float rightX = leftX + itemWidth;

        if (leftX < 0) {
            leftX = 0;
        }
        if (rightX > params.lineColor) {
            rightX = params.lineColor;
        }

        // A body under 2 px tall is drawn as a flat line at its midpoint, so an equal open and
        // close still shows.
        if (closeY - openY < 2.0f) {
            paint.setStyle(Paint.Style.FILL);
            float halfY = (openY + closeY) / 2.0f;
            canvase.drawLine(leftX, halfY, rightX, halfY, paint);
        } else {
            if (this.item.type == 0) {
                paint.setStyle(Paint.Style.FILL);
            } else {
                paint.setStyle(Paint.Style.STROKE);
            }

            rect.set(leftX, openY, rightX, closeY);

            if (hasMultipleColors()) {
                if (this.shader == null) {
                    // The gradient's size comes from the first body drawn after reset, and later
                    // bodies reuse it.
                    this.shader = new LinearGradient(rect.width() / 2.0f, 0.0f, rect.width() / 2.0f, rect.height(), this.colors, null, Shader.TileMode.MIRROR);
                }
                paint.setShader(this.shader);
            }

            canvase.drawRect(rect, paint);
            // Restores fill and drops the shader so the wicks below draw as solid lines in the
            // first color.
            paint.setStyle(Paint.Style.FILL);
            paint.setShader(null);
        }

        if (highY < openY) {
            canvase.drawLine(xPos, highY, xPos, openY, paint);
        }
        if (lowY > closeY) {
            canvase.drawLine(xPos, closeY, xPos, lowY, paint);
        }
    }
}
