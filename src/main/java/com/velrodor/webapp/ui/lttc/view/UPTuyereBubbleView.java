/*
 * Draws a bubble chart in which each item of a list set through setData becomes a circle placed by
 * its main-money ratio (x, scaled by 100) and its change ratio (y), over labelled axes. setData
 * copies the items, works out padded axis ranges and six tick values per axis, and stores the
 * chart type, which picks the colour scheme; onDraw then draws the axes, the bubbles, the
 * empty-list hint and, last and on top, a callout for the selected bubble. Each draw rebuilds the
 * touch areas, and onTouchEvent matches a press against them by index, which is also the index
 * into blocks. It sets selectedIndex, redraws and reports the item to the listener.
 * setCurrentDialogIndex lets outside code pick the selected item too.
 */
package com.velrodor.webapp.ui.lttc.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.velrodor.common.util.ChangeFormatUtil;
import com.velrodor.taf.protocol.GarlaZo.FBlockStormList202209;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import app.util3.ScreenUtils;
import app.market.ChangeColors;
import app.res.ColorRes2;
import com.velrodor.common.DrawableRes2;

public class UPTuyereBubbleView extends View {
    int axisMargin = 50;  // 坐标轴边距
    TYPE type;
    int bubbleRadius = 80; // 气泡半径
    private final int defaultWidth = 100;
    private final int defaultHeight = 10;
    private final int strokeWidth = 2;

    /**
     * Tick values filled by setData, six per axis in ascending order; drawAxes reads them in
     * reverse.
     */
    private double[] changeRatioValues = new double[6];
    private double[] mainRatioValues = new double[6];

    private Context context;
    private Paint paint, circlePaint;
    private TextPaint textPaint;
    /**
     * Rebuilt on every drawBubbles pass; entry i belongs to blocks.get(i), which onTouchEvent
     * relies on.
     */
    private List<Region> touchRegions = new ArrayList<>(); // 保存气泡的点击区域
    List<FBlockStormList202209> blocks = new ArrayList<>();
    /**
     * Axis bounds after setData's padding; the main-ratio pair is in the item ratio times 100, the
     * change pair in raw dChgRatio units.
     */
    private double mainRatioMax = 0, mainRatioMin = 0, changeRatioMax = 0, changeRatioMin = 0;
    /**
     * -1 means no selection; otherwise an index into blocks and touchRegions.
     */
    int selectedIndex = -1; // 被点击的气泡索引
    DecimalFormat decimalFormat = new DecimalFormat("0.00");
    /**
     * While true, onDraw skips the empty-list hint, so an empty chart shows only axes during a
     * load.
     */
    boolean loading = false;

    public enum TYPE {
        CORE,
        COMM
    }

    public UPTuyereBubbleView(Context context) {
        super(context);
        init(context);
    }

    public UPTuyereBubbleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);

    }

    /**
     * 绘制坐标轴及数值
     */
    private void drawAxes(Paint paint, Canvas canvas) {
        //画直角坐标系
        int x = getMeasuredWidth();//宽
        int y = getMeasuredHeight();//高

        //------------x轴-----------
        Path path = new Path();
        paint.setColor(context.getResources().getColor(ColorRes2.axisColor));
        //画x轴的线
        canvas.drawLine(axisMargin, y - axisMargin, x - axisMargin, y - axisMargin, paint);
        //画右端的三角形箭头
        path.moveTo(x - axisMargin, y - axisMargin);
        path.lineTo(x - axisMargin - 15, y - axisMargin - 8);
        path.lineTo(x - axisMargin - 15, y - axisMargin + 8);
        canvas.drawPath(path, paint);
        //加字
        textPaint.setTextSize(30);
        float textWidth = textPaint.measureText("主力占比");//主力占比
        textPaint.setColor(context.getResources().getColor(ColorRes2.axisColor));
        canvas.drawText("主力占比", x - axisMargin - textWidth, y - axisMargin - 30, textPaint);
        //添加x轴数值
        if (mainRatioValues != null && mainRatioValues.length > 0) {
            // Example: width 650 gives (650 - 100) / 6 = 91 px between labels.
            int kdInterval = ((x - (axisMargin * 2)) / mainRatioValues.length);//宽度/数组长度=间隔
            for (int i = 0; i < mainRatioValues.length; i++) {
                // Walks the values from last to first but places each at its own index slot, so
                // the label for value k lands at k * 91 + 50 here and is drawn at 100 + k * 91
                // once axisMargin is added again below.
                int xValue = axisMargin + ((mainRatioValues.length - 1) - i) * kdInterval;//颠倒遍历顺序
                double dataValue = mainRatioValues[(mainRatioValues.length - 1) - i];
                if (dataValue > 0) {
                    textPaint.setColor(Color.parseColor("#F54949"));//红盈
                } else if (dataValue < 0) {//绿亏
                    textPaint.setColor(Color.parseColor("#1BA180"));//绿亏
                } else {//平
                    textPaint.setColor(Color.parseColor("#657180"));
                }
                canvas.drawText(ChangeFormatUtil.format(dataValue), axisMargin + xValue, y - axisMargin + 35, textPaint);
            }
        }
        //----------y轴-------------
        //画y轴的线
        canvas.drawLine(axisMargin, y - axisMargin, axisMargin, axisMargin, paint);
        //画顶部的三角形箭头（沿用x轴的路径）
        path.moveTo(axisMargin, axisMargin);
        path.lineTo(axisMargin - 8, axisMargin + 15);
        path.lineTo(axisMargin + 8, axisMargin + 15);
        canvas.drawPath(path, paint);
        //加字
        textPaint.setTextSize(30);
        textPaint.setColor(context.getResources().getColor(ColorRes2.axisColor));
        canvas.drawText("涨跌幅", 30, 30, textPaint);
        //添加y轴数值
        if (changeRatioValues != null && changeRatioValues.length > 0) {
            // Example: height 400 gives (400 - 100) / 6 = 50 px, so labels sit at y = 100, 150 …
            // 350.
            int jtValue = ((y - (axisMargin * 2)) / changeRatioValues.length);//高度/数组长度=间隔
            for (int j = 0; j < changeRatioValues.length; j++) {
                int yValue = axisMargin * 2 + j * jtValue;
                // The literal 6 assumes the array length set in the field; j = 0 takes the largest
                // value, putting it at the top.
                double dataValue1 = changeRatioValues[(6 - j) - 1];
                NumberFormat z_decimalFormat = new DecimalFormat("0.00");
                // The sign is tested on the value rounded to two decimals, so 0.004 counts as flat
                // and gets the neutral colour.
                if (Double.parseDouble(z_decimalFormat.format(dataValue1)) > 0) {
                    textPaint.setColor(Color.parseColor("#F54949"));//红盈
                } else if (Double.parseDouble(z_decimalFormat.format(dataValue1)) < 0) {//绿亏
                    textPaint.setColor(Color.parseColor("#1BA180"));//绿亏
                } else {//平
                    textPaint.setColor(Color.parseColor("#657180"));
                }
                canvas.drawText(ChangeFormatUtil.format(dataValue1), axisMargin + 18, yValue, textPaint);
            }
        }
    }

    /**
     * 绘制气泡
     */
    private void drawBubbles(Paint paint, Canvas canvas) {
        // 清空之前的气泡区域
        touchRegions.clear();
        // touchRegions is already cleared, so with no data a later tap matches nothing.
        if (blocks == null || blocks.size() == 0)
            return;
        // 绘制气泡
        int width = getWidth();
        int height = getHeight();
        for (int i = 0; i < blocks.size(); i++) {
            //计算变化范围
            double mainRatioChange = mainRatioMax - mainRatioMin;//主力占比变化
            double changeRatioChange = changeRatioMax - changeRatioMin;//涨跌幅变化范围
            FBlockStormList202209 blockStormList202209 = blocks.get(Integer.valueOf(i));//数组数据
            //计算数据对应像素值
            float xLoc = (float) (((blockStormList202209.dDayMainMoneyRatio * 100) - mainRatioMin) / mainRatioChange * (width - axisMargin * 2));//减去axisMargin空出坐标轴位置
            // Inverted so changeRatioMax maps to y = 0 and changeRatioMin to height - 100.
            float yLoc = (float) ((1 - (blockStormList202209.dChgRatio - changeRatioMin) / changeRatioChange) * (height - axisMargin * 2));
            //根据气泡大小重置气泡半径
            if (blockStormList202209.qipaoType == 4) {
                bubbleRadius = 120;
            } else if (blockStormList202209.qipaoType == 3) {
                bubbleRadius = 90;
            } else if (blockStormList202209.qipaoType == 2) {
                bubbleRadius = 75;
            } else {
                bubbleRadius = 55;
            }
            //保证气泡不超出左边界
            double shengyu = xLoc - bubbleRadius - axisMargin;
            if (shengyu < 0) {
                xLoc += -shengyu;
            }
            if (type == TYPE.CORE) {
                circlePaint.setColor(Color.parseColor("#80AD1FF5"));//紫色
            } else {
                circlePaint.setColor(Color.parseColor("#80D16F07"));//橙色
            }
            // The selected bubble replaces the translucent fill with a solid colour of the same
            // hue.
            if (type == TYPE.CORE && i == selectedIndex) {
                circlePaint.setColor(Color.parseColor("#AD1FF5"));//紫色
            } else if (type == TYPE.COMM && i == selectedIndex) {
                circlePaint.setColor(Color.parseColor("#C06300"));//橙色
            }
            //画气泡
            canvas.drawCircle(xLoc, yLoc, bubbleRadius, circlePaint);
            // 保存气泡点击区域
            touchRegions.add(new Region((int) (xLoc - 50), (int) (yLoc - 50), (int) (xLoc + 50), (int) (yLoc + 50)));
            //气泡文字
            textPaint.setColor(Color.parseColor("#FFFFFF"));
            textPaint.setTextSize(ScreenUtils.dpToPx(15));
            String text_content = "";
            // iNatureDayZTNum decides how much of the name fits: 80 and up shows all of it, 60 to
            // 79 the first two characters, below 60 the first character.
            if (blockStormList202209.iNatureDayZTNum >= 80) {
                text_content = blockStormList202209.blk.sName;
            } else if (60 <= blockStormList202209.iNatureDayZTNum && blockStormList202209.iNatureDayZTNum < 80) {
                text_content = blockStormList202209.blk.sName.substring(0, 2);
            } else {
                text_content = blockStormList202209.blk.sName.substring(0, 1);
            }
            float textWidth = textPaint.measureText(text_content);
            // Centred horizontally on the bubble; the +10 pushes the baseline down so the text
            // sits near the vertical centre.
            canvas.drawText(text_content, xLoc - textWidth / 2, yLoc + 10, textPaint);
        }
    }

    /**
     * 画选中气泡
     */
    private void drawSelectedBubble(Paint paint, Canvas canvas) {
        if (blocks == null || blocks.size() == 0)
            return;
        // 没有选中的气泡
        if (selectedIndex == -1)
            return;
        //计算变化范围
        double mainRatioChange = mainRatioMax - mainRatioMin;//主力占比变范围
        double changeRatioChange = changeRatioMax - changeRatioMin;//涨跌幅变化范围
        FBlockStormList202209 blockStormList202209 = blocks.get(selectedIndex);//数组数据
        int width = getWidth();
        int height = getHeight();
        //计算数据对应像素值
        float xLoc = (float) (((blockStormList202209.dDayMainMoneyRatio * 100) - mainRatioMin) / mainRatioChange * (width - axisMargin * 2));//减去axisMargin空出坐标轴位置
        float yLoc = (float) ((1 - (blockStormList202209.dChgRatio - changeRatioMin) / changeRatioChange) * (height - axisMargin * 2));
        //根据连板数重置气泡半径
        if (blockStormList202209.iNatureDayZTNum >= 100) {
            bubbleRadius = 120;
        } else if (80 <= blockStormList202209.iNatureDayZTNum && blockStormList202209.iNatureDayZTNum < 100) {
            bubbleRadius = 90;
        } else if (60 <= blockStormList202209.iNatureDayZTNum && blockStormList202209.iNatureDayZTNum < 80) {
            bubbleRadius = 75;
        } else {
            bubbleRadius = 55;
        }
        //保证气泡不超出左边界
        double shengyu = xLoc - bubbleRadius - axisMargin;
        if (shengyu < 0) {
            xLoc += -shengyu;
        }
        float textHeight = 50;
        // textPaint still carries the 15 dp size set in drawBubbles, which always runs first with
        // non-empty data.
        float textWidth = textPaint.measureText(blockStormList202209.blk.sName);
        float padding = 30;
        RectF roundRect = new RectF();
        roundRect.left = xLoc - textWidth / 2 - padding;
        roundRect.right = xLoc + textWidth / 2 + padding;
        // The box is 110 px tall and ends 20 px below yLoc - bubbleRadius. Example: yLoc 300,
        // radius 55: top 115, bottom 225.
        roundRect.top = yLoc - textHeight - bubbleRadius - textHeight - padding;
        roundRect.bottom = yLoc - textHeight - bubbleRadius + padding;
        // Clipped at the top edge by shifting the whole box down, so its height is kept.
        if (roundRect.top < 0) {
            roundRect.bottom -= roundRect.top;
            roundRect.top = 0;
        }
        Paint rectPaint = new Paint();
        rectPaint.setAntiAlias(true);//抗锯齿
        if (type == TYPE.CORE) {
            rectPaint.setColor(Color.parseColor("#FFFFFF"));
        } else {
            rectPaint.setColor(Color.parseColor("#FFFFFF"));
        }
        rectPaint.setStyle(Paint.Style.FILL);
        float radius = 10;//圆角
        canvas.drawRoundRect(roundRect, radius, radius, rectPaint);
        //绘制三角
        Path trianglePath = new Path();
        // A downward pointer, 20 px wide and 15 px tall, hanging from the centre of the box's
        // bottom edge under xLoc.
        trianglePath.moveTo(xLoc, roundRect.bottom);
        trianglePath.lineTo(xLoc + 10, roundRect.bottom);
        trianglePath.lineTo(xLoc, roundRect.bottom + 15);
        trianglePath.lineTo(xLoc - 10, roundRect.bottom);
        trianglePath.close();
        canvas.drawPath(trianglePath, rectPaint);
        //边框
        RectF roundRect_1 = new RectF();
        roundRect_1.left = roundRect.left;
        roundRect_1.right = roundRect.right;
        // Same bounds and clamping as the filled box, so the outline lines up with it exactly.
        roundRect_1.top = yLoc - textHeight - bubbleRadius - textHeight - padding;
        roundRect_1.bottom = yLoc - textHeight - bubbleRadius + padding;
        if (roundRect_1.top < 0) {
            roundRect_1.bottom -= roundRect_1.top;
            roundRect_1.top = 0;
        }
        if (type == TYPE.CORE) {
            rectPaint.setColor(Color.parseColor("#E1A4FF"));
        } else {
            rectPaint.setColor(Color.parseColor("#DEAD79"));
        }
        rectPaint.setStrokeWidth(2);//线的宽度
        rectPaint.setStyle(Paint.Style.STROKE);//描边
        canvas.drawRoundRect(roundRect_1, radius, radius, rectPaint);
        //绘制三角描边
        Path trianglePath_1 = new Path();
        trianglePath_1.moveTo(xLoc, roundRect_1.bottom);
        trianglePath_1.lineTo(xLoc + 10, roundRect_1.bottom);
        trianglePath_1.lineTo(xLoc, roundRect_1.bottom + 15);
        trianglePath_1.lineTo(xLoc - 10, roundRect_1.bottom);
        trianglePath_1.close();
        canvas.drawPath(trianglePath_1, rectPaint);
        //写字
        textPaint.setColor(Color.parseColor("#606060"));
        // 获取文本的边界
        Rect textBounds = new Rect();
        // Text height is measured with a new Paint at default settings, not with textPaint, so it
        // can differ from the size actually drawn.
        Paint textPaint_temp = new Paint();
        textPaint_temp.getTextBounds(blockStormList202209.blk.sName, 0, blockStormList202209.blk.sName.length(), textBounds);
        float xtextHeight = textBounds.height();
        // The baseline is the box's vertical centre plus the measured text height.
        float yPos = (roundRect_1.bottom - roundRect_1.top) / 2 + roundRect_1.top + xtextHeight;
        canvas.drawText(blockStormList202209.blk.sName, xLoc - textWidth / 2, yPos, textPaint);

    }

    /**
     * Only draws when there is no data; onDraw further skips it while loading.
     */
    private void drawEmptyHint(Paint paint, Canvas canvas) {
        if (blocks == null || blocks.size() == 0) {
            Bitmap bitmap = BitmapFactory.decodeResource(getContext().getResources(), DrawableRes2.emptyImage);
            // 缩小图片
            Matrix matrix = new Matrix();
            // Shrinks the image to 60 % and places it centred horizontally with its bottom edge on
            // the view's vertical centre, directly above the text baseline.
            matrix.postScale(0.6f, 0.6f);
            Bitmap scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            canvas.drawBitmap(scaledBitmap, (getWidth() - scaledBitmap.getWidth()) / 2, getHeight() / 2 - scaledBitmap.getHeight(), paint);
            //字
            textPaint.setColor(ChangeColors.getEqualColor(context));
            textPaint.setTextSize(45);
            float textWidth = textPaint.measureText("暂无入选风口");
            canvas.drawText("暂无入选风口", (getWidth() - textWidth) / 2, getHeight() / 2, textPaint);
        }
    }

    /**
     * 初始化画笔
     */
    private void init(Context context) {
        this.context = context;
        this.paint = new Paint();
        this.textPaint = new TextPaint();
        this.textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(strokeWidth);
        this.circlePaint = new Paint();
    }


    private int measureHeight(int heightMeasureSpec) {
        int result = 0;
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        int size = MeasureSpec.getSize(heightMeasureSpec);
        // EXACTLY takes the given size; otherwise defaultHeight plus padding, capped by an AT_MOST
        // limit, so a wrap_content height stays only 10 px plus padding.
        if (mode == MeasureSpec.EXACTLY) {
            result = size;
        } else {
            result = defaultHeight + getPaddingTop() + getPaddingBottom();
            if (mode == MeasureSpec.AT_MOST) {
                result = Math.min(result, size);
            }
        }
        return result;
    }

    /**
     * Same rule as measureHeight, with defaultWidth of 100.
     */
    private int measureWidth(int widthMeasureSpec) {
        int result = 0;
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        int size = MeasureSpec.getSize(widthMeasureSpec);
        if (mode == MeasureSpec.EXACTLY) {
            result = size;
        } else {
            result = defaultWidth + getPaddingLeft() + getPaddingRight();
            if (mode == MeasureSpec.AT_MOST) {
                result = Math.min(result, size);
            }
        }
        return result;
    }

    public interface OnItemClickListener {
        void onItemClick(FBlockStormList202209 item);
    }

    private OnItemClickListener itemClickListener;

    /**
     * Does not request a redraw; the caller has to cause one, for example through setLoading.
     */
    public void setData(List<FBlockStormList202209> datas, TYPE type) {
        this.blocks.clear();
        this.selectedIndex = -1;
        this.mainRatioMax = 0;
        this.mainRatioMin = 0;
        this.changeRatioMax = 0;
        this.changeRatioMin = 0;
        if (datas != null) {
            this.blocks.addAll(datas);
        }
        for (int i = 0; i < blocks.size(); i++) {
            FBlockStormList202209 blockStormList202209 = blocks.get(i);
            // Both bounds start at 0, so the range always includes zero. Example: ratios 0.03 and
            // -0.01 give max 3, min -1.
            mainRatioMax = Math.max(mainRatioMax, blockStormList202209.dDayMainMoneyRatio * 100);
            mainRatioMin = Math.min(mainRatioMin, blockStormList202209.dDayMainMoneyRatio * 100);
            changeRatioMax = Math.max(changeRatioMax, blockStormList202209.dChgRatio);
            changeRatioMin = Math.min(changeRatioMin, blockStormList202209.dChgRatio);
        }
        // With no data or all-zero values, a default range of -2 .. 2 is used.
        if (mainRatioMax == 0 && mainRatioMin == 0) {
            mainRatioMax = 2;
            mainRatioMin = -2;
        }
        if (changeRatioMin == 0 && changeRatioMax == 0) {
            changeRatioMax = 2;
            changeRatioMin = -2;
        }
        //留出气泡空间
        double mainRatioChange = mainRatioMax - mainRatioMin;
        double changeRatioChangeRatioChange = changeRatioMax - changeRatioMin;
        // Widens each range by a tenth on both sides. Example: 3 and -1 (range 4) become 3.4 and
        // -1.4.
        mainRatioMax += mainRatioChange / 10;
        mainRatioMin -= mainRatioChange / 10;
        changeRatioMax += changeRatioChangeRatioChange / 10;
        changeRatioMin -= changeRatioChangeRatioChange / 10;
        // Continuing: 4.8 / 6 = 0.8, giving ticks -0.6, 0.2, 1.0, 1.8, 2.6, 3.4; the last tick
        // equals the max, and the min itself gets no tick.
        double main_interval = (mainRatioMax - mainRatioMin) / 6;//数值间隔
        double change_interval = (changeRatioMax - changeRatioMin) / 6;
        for (int i = 0; i < 6; i++) {
            mainRatioValues[i] = mainRatioMin + main_interval * (i + 1);
            changeRatioValues[i] = changeRatioMin + change_interval * (i + 1);
        }
        this.type = type;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawAxes(paint, canvas);
        drawBubbles(paint, canvas);
        // The empty hint is drawn only when not loading; the callout comes last so it covers the
        // bubbles.
        if (!loading) {
            drawEmptyHint(paint, canvas);
        }
        drawSelectedBubble(paint, canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        float x = event.getX();
        float y = event.getY();
        // Only a press is handled. The lowest matching index wins, which is the bubble drawn
        // earliest, even where a later bubble overlaps it.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // 遍历所有气泡的点击区域，判断点击位置是否在气泡区域内
            for (int i = 0; i < touchRegions.size(); i++) {
                Region region = touchRegions.get(i);
                if (region.contains((int) x, (int) y)) {
                    // 处理气泡点击事件
                    selectedIndex = i;
                    invalidate();
                    // A listener must be set before a bubble can be tapped, because it is called
                    // here with no null check.
                    itemClickListener.onItemClick(blocks.get(selectedIndex));
                    break;
                }
            }
        }
        return super.onTouchEvent(event);
    }

    // 提供一个方法设置气泡的点击事件监听器
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Matches by reference (==), so only an object from the list passed to setData is found; an
     * unknown item leaves the selection unchanged.
     */
    public void setCurrentDialogIndex(FBlockStormList202209 item) {
        if (item == null) {
            // Clearing calls no invalidate, so the callout disappears only on the next draw.
            selectedIndex = -1;
        } else {
            for (int i = 0; i < blocks.size(); i++) {
                if (blocks.get(i) == item) {
                    selectedIndex = i;
                    invalidate();
                    break;
                }
            }
        }
    }

    /**
     * Redraws at once so the empty hint appears or disappears to match the new state.
     */
    public void setLoading(boolean loading) {
        this.loading = loading;
        invalidate();
    }
}
