/*
 * Draws one treemap tile for a LayoutRect and reports clicks on it. setData derives the title (the
 * label, or "" when null), a value from the formatted weight and a subtitle from the signed change
 * percent, and colours the background by that percent. On each draw, every text starts at its
 * configured size and shrinks in 6 px steps until it fits the padded width and a third of the
 * padded height. The tile then draws three, two or one centred lines, depending on how many of the
 * measured heights fit the padded height. Pressing the tile halves its alpha.
 */
package com.velrodor.market.tree;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import app.layout.LayoutRect;
import app.util3.NumberFormatter;

import com.velrodor.common.util.ChangeFormatUtil;
import app.market.chip.StockTextUtil;
import com.velrodor.market.SecondaryResIds;

public class MarketTreeSubView extends View implements View.OnClickListener {
    /**
     * Static, so every tile shares these Rects; each draw refills them through the fit methods
     * before reading them.
     */
    private static final Rect titleBounds = new Rect();
    private static final Rect valueBounds = new Rect();
    private static final Rect subtitleBounds = new Rect();

    private int titleTextSize;
    private int subTextSize;
    private int minTextSize;
    private int padding;
    private int lineSpacing;

    private Paint titlePaint;
    private Paint valuePaint;
    private Paint subtitlePaint;

    private LayoutRect item;
    private String title;
    private String value;
    private String subtitle;
    private ItemClickListener itemClickListener;

    public MarketTreeSubView(Context context) {
        this(context, null);
    }

    public MarketTreeSubView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarketTreeSubView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        titleTextSize = context.getResources().getDimensionPixelSize(SecondaryResIds.treeTitleTextSize);
        subTextSize = context.getResources().getDimensionPixelSize(SecondaryResIds.treeSubTextSize);
        minTextSize = context.getResources().getDimensionPixelSize(SecondaryResIds.treeMinTextSize);
        padding = context.getResources().getDimensionPixelSize(SecondaryResIds.treePadding);
        lineSpacing = context.getResources().getDimensionPixelSize(SecondaryResIds.treeLineSpacing);

        titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        subtitlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        titlePaint.setColor(Color.WHITE);
        valuePaint.setColor(Color.WHITE);
        subtitlePaint.setColor(Color.WHITE);

        setOnClickListener(this);
    }

    public interface ItemClickListener {
        void onItemClick(LayoutRect item);
    }

    private void drawTexts(Canvas canvas) {
        fitTitle();
        fitValue();
        fitSubtitle();
        // The three-line case needs the summed text heights, without line spacing, to be below the
        // height minus padding; otherwise the code tries two lines, then one.
        int threeBounds = getThreeRectHeight();
        int height = getHeight() - padding;
        if (threeBounds < height) {
            // 绘制三个（title、value、subtitle）
            if (titleBounds.width() > (getWidth() - padding)) {
                // Keeps at most the first 3 characters plus "...", e.g. "Semiconductors" becomes
                // "Sem...", then re-measures. The field itself is overwritten, so redraws start
                // from the shortened text until setData runs again.
                title = title.substring(0, title.length() <= 3 ? title.length() : 3) + "...";
                titlePaint.getTextBounds(title, 0, title.length(), titleBounds);
            }
            if (valueBounds.width() > (getWidth() - padding)) {
                value = value.substring(0, value.length() <= 6 ? value.length() : 6) + "...";
                valuePaint.getTextBounds(value, 0, value.length(), valueBounds);
            }
            if (subtitleBounds.width() > (getWidth() - padding)) {
                subtitle = subtitle.substring(0, subtitle.length() <= 4 ? subtitle.length() : 4) + "...";
                subtitlePaint.getTextBounds(subtitle, 0, subtitle.length(), subtitleBounds);
            }
            // drawText takes a baseline y. For example, a height of 200, padding of 10 and text
            // heights of 30, 24 and 24 give (200 - 78 + 10) / 2 = 66.
            int titleY = (getHeight() - titleBounds.height() - valueBounds.height() - subtitleBounds.height() + padding) / 2;
            int valueY = titleY + titleBounds.height() + lineSpacing;
            int subtitleY = valueY + subtitleBounds.height() + lineSpacing;
            // Each line is centred horizontally as (width - text width) / 2.
            canvas.drawText(title, (getWidth() - titleBounds.width()) / 2, titleY, titlePaint);
            canvas.drawText(value, (getWidth() - valueBounds.width()) / 2, valueY, valuePaint);
            canvas.drawText(subtitle, (getWidth() - subtitleBounds.width()) / 2, subtitleY, subtitlePaint);
        } else {
            if (getTwoRectHeight() < (getHeight() - padding)) {
                // 绘制两个（title、value）
                if (titleBounds.width() > (getWidth() - padding)) {
                    title = title.substring(0, title.length() <= 3 ? title.length() : 3) + "...";
                    titlePaint.getTextBounds(title, 0, title.length(), titleBounds);
                }
                if (valueBounds.width() > (getWidth() - padding)) {
                    value = value.substring(0, value.length() <= 6 ? value.length() : 6) + "...";
                    valuePaint.getTextBounds(value, 0, value.length(), valueBounds);
                }
                // Unlike the three-line case, padding is added after halving, so with a height of
                // 200, padding of 10 and heights of 30 and 24 the result is 10 + 146 / 2 = 83.
                int titleY = padding + (getHeight() - titleBounds.height() - valueBounds.height()) / 2;
                int valueY = titleY + titleBounds.height() + lineSpacing;
                canvas.drawText(title, (getWidth() - titleBounds.width()) / 2, titleY, titlePaint);
                canvas.drawText(value, (getWidth() - valueBounds.width()) / 2, valueY, valuePaint);
            } else {
                // 绘制一个（title）
                if (titleBounds.width() > (getWidth() - padding)) {
                    title = title.substring(0, title.length() <= 3 ? title.length() : 3) + "...";
                    titlePaint.getTextBounds(title, 0, title.length(), titleBounds);
                }
                int titleY = padding + (getHeight() - titleBounds.height()) / 2;
                canvas.drawText(title, (getWidth() - titleBounds.width()) / 2, titleY, titlePaint);
            }
        }
    }

    /**
     * Starts from subTextSize, which shrinkText may already have lowered for the value text.
     */
    private void fitSubtitle() {
        subtitlePaint.setTextSize(subTextSize);
        subtitlePaint.getTextBounds(subtitle, 0, subtitle.length(), subtitleBounds);
        shrinkText(subtitle, subTextSize, subtitleBounds, subtitlePaint);
    }

    private void fitTitle() {
        titlePaint.setTextSize(titleTextSize);
        titlePaint.getTextBounds(title, 0, title.length(), titleBounds);
        shrinkText(title, titleTextSize, titleBounds, titlePaint);
    }

    private void fitValue() {
        // Reloads the resource size on every draw, so shrinking from earlier draws does not pile
        // up. This also discards any size that shrinking the title wrote into subTextSize.
        subTextSize = getResources().getDimensionPixelSize(SecondaryResIds.treeSubTextSize);
        valuePaint.setTextSize(subTextSize);
        valuePaint.getTextBounds(value, 0, value.length(), valueBounds);
        shrinkText(value, subTextSize, valueBounds, valuePaint);
    }

    /**
     * The loop stops once the text fits or the size is no longer above minTextSize, so the result
     * can end up to 5 px below the minimum: starting at 40 with a minimum of 20, a text that never
     * fits goes 34, 28, 22, 16.
     */
    private void shrinkText(String text, int textSize, Rect bounds, Paint textPaint) {
        while (textSize > minTextSize) {
            // Fits means a width of at most the view width minus padding and a height of at most a
            // third of the padded height, leaving room for the three lines.
            if (!(bounds.width() > getWidth() - padding || bounds.height() > (getHeight() - padding) / 3)) {
                break;
            }
            textSize -= 6; // 缩小6
            textPaint.setTextSize(textSize);
            textPaint.getTextBounds(text, 0, text.length(), bounds);
            // Writes back to the shared subTextSize field, so subtitle sizing later in this draw
            // starts from the reduced size.
            subTextSize = textSize;
        }
    }

    /**
     * Strips "%" from the formatted change and parses the rest as a float. Three colours cover
     * falls (below -5, -5 to -2, -2 to 0) and three cover rises (below 2, 2 to 5, 5 and up). For
     * example, "+3.2%" parses to 3.2 and picks the middle rise colour. A change of zero, empty
     * text or text that fails to parse keeps the default colour.
     */
    private int getItemColor() {
        int color = Color.parseColor("#585E69");
        String text = StockTextUtil.formatSignedPercentOrDash(item.changeRatio, item.changeValue, item.changeBase);
        if (text.contains("%")) {
            text = text.replace("%", "");
        }
        if (!TextUtils.isEmpty(text)) {
            try {
                float change = Float.valueOf(text);
                if (change < 0) {
                    if (change < -5) {
                        color = Color.parseColor("#269a59");
                    } else if (change < -2 && change >= -5) {
                        color = Color.parseColor("#2aad64");
                    } else if (change < 0 && change >= -2) {
                        color = Color.parseColor("#30c873");
                    } else {
                        color = Color.parseColor("#585E69");
                    }
                } else if (change > 0) {
                    if (change < 2) {
                        color = Color.parseColor("#fb5f5f");
                    } else if (change >= 2 && change < 5) {
                        color = Color.parseColor("#d84a4a");
                    } else if (change >= 5) {
                        color = Color.parseColor("#bd3939");
                    } else {
                        color = Color.parseColor("#585E69");
                    }
                }
            } catch (Exception ignored) {
            }
        }
        return color;
    }

    private int getThreeRectHeight() {
        return getTwoRectHeight() + subtitleBounds.height();
    }

    /**
     * Sums text heights only; line spacing and padding are not included.
     */
    private int getTwoRectHeight() {
        return titleBounds.height() + valueBounds.height();
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        boolean pressed = false;
        int[] drawableState = getDrawableState();
        if (drawableState != null) {
            for (int state : drawableState) {
                if (state == android.R.attr.state_pressed) {
                    pressed = true;
                    break;
                }
            }
        }
        // Any pressed state in the drawable state dims the whole tile to half opacity; otherwise
        // it is fully opaque.
        setAlpha(pressed ? 0.5f : 1.0f);
    }

    @Override
    public void onClick(View v) {
        // Clicks before setData, or with no listener set, are ignored.
        if (item != null && itemClickListener != null) {
            itemClickListener.onItemClick(item);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until setData has supplied an item, because the text fields are still
        // null.
        if (item == null) {
            return;
        }
        drawTexts(canvas);
    }

    /**
     * The item must not be null, since its fields are read right away. The background colour is
     * computed once here, not on each draw.
     */
    public void setData(LayoutRect item) {
        this.item = item;
        this.title = item.label == null ? "" : item.label;
        this.value = NumberFormatter.formatAmount(item.weight);
        this.subtitle = StockTextUtil.formatSignedPercentOrDash(this.item.changeRatio, this.item.changeValue, this.item.changeBase);
        setBackgroundColor(getItemColor());
    }

    public void setOnItemClick(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
