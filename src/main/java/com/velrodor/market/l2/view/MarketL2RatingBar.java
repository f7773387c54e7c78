/*
 * Draws a row of starCount empty stars and paints a filled star image over them up to the current
 * rating, with a partial star for a fractional part. setStarNumber rounds the rating, either up to
 * a whole number or to tenths depending on integerMark, then stores it and invalidates. onDraw
 * lays the empty stars first and the filled ones over them with a BitmapShader paint. starSize,
 * read once in init, sets both the bitmap size and the measured height.
 */
package com.velrodor.market.l2.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.velrodor.market.SecondaryResIds;
import com.velrodor.market.TertiaryResIds;

public class MarketL2RatingBar extends View {

    private Paint starPaint;
    private Bitmap starBitmap;
    private Drawable starDrawable;
    private int starSpacing = 0;//星星间距
    private int starCount = 3;//星星个数

    /**
     * Rating as already rounded by setStarNumber. Only setStarNumber schedules a redraw; the other
     * setters take effect on the next draw.
     */
    private float starNumber = 0.0f;
    private int starSize;//星星尺寸
    private boolean integerMark = true;//是否以整数打分，否则以小数打分
    /**
     * Only a horizontal RIGHT value moves the stars; any other gravity draws from x = 0.
     */
    private int gravity = Gravity.LEFT;

    public MarketL2RatingBar(Context context) {
        super(context);
        this.init(context);
    }

    private Bitmap drawableToBitmap(Drawable drawable) {
        if (null == drawable) {
            return null;
        }
        // The bitmap is starSize square and is what the shader samples, so a rect of starSize
        // drawn at the canvas origin covers exactly one filled star.
        Bitmap bitmap = Bitmap.createBitmap(this.starSize, this.starSize, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, this.starSize, this.starSize);
        drawable.draw(canvas);
        return bitmap;
    }

    private void init(Context context) {
        this.setClickable(true);

        //默认配置
        this.starSpacing = context.getResources().getDimensionPixelSize(SecondaryResIds.ratingStarSpacing);
        this.starSize = context.getResources().getDimensionPixelSize(SecondaryResIds.ratingStarSize);

        this.starDrawable = ContextCompat.getDrawable(context, TertiaryResIds.ratingStarEmpty);
        // starSize must already be read at this point, because drawableToBitmap sizes the bitmap
        // with it.
        this.starBitmap = this.drawableToBitmap(ContextCompat.getDrawable(context, TertiaryResIds.ratingStarFilled));
        this.starPaint = new Paint();
        this.starPaint.setAntiAlias(true);
        this.starPaint.setShader(new BitmapShader(this.starBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
    }

    public float getStarNumber() {
        return this.starNumber;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (null == this.starBitmap || this.starDrawable == null) {
            return;
        }

        //去掉padding后的起始点
        int xStart = 0;
        if ((this.gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.RIGHT) {
            // Right-aligns the row. With width 300, no right padding, starSize 40 and spacing 10
            // over 3 stars, xStart = 300 - 50 * 3 + 10 = 160, and the last star ends at 160 + 2 *
            // 50 + 40 = 300.
            xStart = (getWidth() - this.getPaddingRight()) - (this.starSize + this.starSpacing) * this.starCount + this.starSpacing;
        }

        for (int i = 0; i < this.starCount; i++) {
            this.starDrawable.setBounds(xStart + (this.starSpacing + this.starSize) * i, 0, xStart + (this.starSpacing + this.starSize) * i + this.starSize, this.starSize);
            this.starDrawable.draw(canvas);
        }
        // The shader is placed in the canvas's current coordinates, so the canvas is translated to
        // each star and every rect is drawn from 0,0. That keeps the filled bitmap aligned with
        // the empty star under it.
        canvas.translate(xStart, 0);
        // Ratings above 1 fill the first star whole. For a rating of 2.5, the fractional branch
        // draws one more full star (i = 1 < 1.5) and then a partial third one.
        if (this.starNumber > 1) {
            canvas.drawRect(0.0f, 0.0f, (float) this.starSize, (float) this.starSize, this.starPaint);
            if (this.starNumber - ((int) this.starNumber) == 0) {
                //整数
                for (int i = 1; i < this.starNumber; i++) {
                    canvas.translate(this.starSpacing + this.starSize, 0);
                    canvas.drawRect(0.0f, 0.0f, (float) this.starSize, (float) this.starSize, this.starPaint);
                }
            } else {
                //小数
                //绘制多余的满星
                for (int i = 1; i < this.starNumber - 1; i++) {
                    canvas.translate(this.starSpacing + this.starSize, 0);
                    canvas.drawRect(0.0f, 0.0f, (float) this.starSize, (float) this.starSize, this.starPaint);
                }

                //绘制不满的星星
                canvas.translate(this.starSpacing + this.starSize, 0);
                // Rounds the fraction to tenths: 0.5 gives decimalSize 5 and a fill width of half
                // of starSize.
                int decimalSize = Math.round((this.starNumber - ((int) this.starNumber)) * 10);
                float clipWidth = decimalSize * 1.0f / 10 * this.starSize;
                canvas.drawRect(0.0f, 0.0f, clipWidth, (float) this.starSize, this.starPaint);
            }
        } else {
            // Ratings up to 1 fill a share of the first star: 0.7 fills 70% of its width, and 0
            // draws a zero-width rect.
            canvas.drawRect(0.0f, 0.0f, this.starNumber * this.starSize, (float) this.starSize, this.starPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //计算高度
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), this.starSize);
    }




    //-------------------- External api -------------------

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setIntegerMark(boolean mark) {
        this.integerMark = mark;
    }

    public void setStarCount(int count) {
        this.starCount = count;
    }

    public void setStarNumber(float number) {
        // Integer mode rounds up, so 2.1 becomes 3; decimal mode rounds to tenths, so 2.46 becomes
        // 2.5. Changing integerMark later does not re-round a value already stored.
        if (this.integerMark) {
            //整数打分
            this.starNumber = (int) Math.ceil(number);
        } else {
            //小数打分
            this.starNumber = Math.round(number * 10) * 1.0f / 10;
        }
        invalidate();
    }
}
