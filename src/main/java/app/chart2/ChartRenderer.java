/*
 * Renders one chart panel and its header strip, leaving subclasses to supply the series drawing,
 * the item lookup and the price labels. The header is drawn through drawTextWithBitmaps, which
 * calls drawTitleArea, drawRightIcon, drawSettingsButton and drawLabelButton in turn. Each button
 * places its rectangle just left of the previous one: markRect from contentRect, settingsRect from
 * markRect and toggleRect from settingsRect. The isTouchOn methods then hit-test those rectangles,
 * so they reflect the most recent draw. Crosshair labels, the mark line and the lock overlay
 * convert view coordinates into graph-local ones by subtracting graphRect.left and graphRect.top.
 * Header content is drawn at negative y, above the canvas origin.
 */
package app.chart2;

import app.chart3.KLineChart;
import app.market.TextFormats;
import app.model.TileInfo;
import app.quote.api.AuthInfo;
import app.quote.api.Batch;
import app.quote.api.Curve;
import app.quote.api.Schedule;
import app.quote.api.Zone;
import app.quote.model.Session2;
import app.util3.NumberFormatter;
import app.util3.ScreenUtils;
import chart.TimeLineChart;
import text.span.CenteredImageSpan;
import resources.StringRes2;
import theme.ThemeColorRes;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.velrodor.sdk.market.data.UPMarketIndexData;
import com.velrodor.sdk.market.data.UPMarketKLineData;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * T is the type of the entries in itemList. Subclasses map a touch index to a position among those
 * entries through findItemIndex.
 */
public abstract class ChartRenderer<T> {

    /**
     * Cached layout for drawSpannableText. It is rebuilt only when the available width or the
     * plain text changes.
     */
    private StaticLayout titleLayout;

    /**
     * Dash pattern of 5 px drawn and 2 px gap. It is shared by every renderer and applied to the
     * dashed part of drawMarkLine.
     */
    public static final PathEffect DASH_EFFECT = new DashPathEffect(new float[]{5, 2}, 0);
    /**
     * The single padding entry that setSeriesWithSize inserts at the front of short series lists.
     * Every pad slot refers to this same instance.
     */
    private static Zone EMPTY_SERIES;

    static {
        // Gives the placeholder non-null north, center and south parts, so a padded slot carries
        // empty AuthInfo objects rather than nulls.
        EMPTY_SERIES = new Zone();
        EMPTY_SERIES.north = new AuthInfo();
        EMPTY_SERIES.center = new AuthInfo();
        EMPTY_SERIES.south = new AuthInfo();
    }

    public final Context context;
    public final ChartCallback callback;

    /**
     * Rejects a null callback because many methods below call it without a check. The flag
     * argument becomes the initial bit set that hasFlag8 and the other bit tests read.
     */
    public ChartRenderer(Context context, ChartCallback callback, int flag) {
        if (callback == null) {
            throw new IllegalArgumentException("callback cannot be null !");
        }
        this.context = context;
        this.callback = callback;
        this.flags = flag;
    }

    /**
     * Holds the last list passed to setSeriesWithSize after it has been padded or trimmed. That
     * list is the caller's own list, changed in place.
     */
    protected List<Zone> seriesList;

    protected List<UPMarketKLineData> klineList;
    protected List<Schedule> signalList;
    public List<Curve> indicatorData;
    protected Batch indicator;

    public Session2 settings;

    /**
     * Builds one info line from a band, or returns an empty string. Each positive value adds a
     * formatted fragment with two decimals followed by a comma. When anything was added,
     * band.level is read as yyyyMMdd, rewritten as yyyy-MM-dd and put at the front with a "\b"
     * separator. The final trailing comma is then dropped. For example, low 10.5 with every other
     * field zero gives the date, the qx_base_and text and the qx_low text holding "10.50".
     */
    @NonNull
    private String buildInfoText(Curve.Band band) {
        if (band == null) return "";
        boolean hasLow = band.low > 0;
        boolean hasHigh = band.high > 0;
        boolean hasLast = band.mid > 0;
        // Both values of a pair must be positive for the pair to be shown. hasHm does not trigger
        // the qx_base_and prefix, and its format arguments go in as offset then scale.
        boolean hasOpen = band.spread > 0 && band.gain > 0;
        boolean hasHm = band.scale > 0 && band.offset > 0;
        StringBuilder builder = new StringBuilder();
        if (hasLow || hasHigh || hasLast || hasOpen) {
            builder.append(context.getResources().getString(StringRes2.qx_base_and));
        }
        if (hasLow) {
            builder.append(context.getResources().getString(StringRes2.qx_low, NumberFormatter.formatDecimal(band.low, 2)));
            builder.append(",");
        }
        if (hasHigh) {
            builder.append(context.getResources().getString(StringRes2.qx_high, NumberFormatter.formatDecimal(band.high, 2)));
            builder.append(",");
        }
        if (hasLast) {
            builder.append(context.getResources().getString(StringRes2.qx_last, NumberFormatter.formatDecimal(band.mid, 2)));
            builder.append(",");
        }
        if (hasOpen) {
            builder.append(context.getResources().getString(StringRes2.qx_open, NumberFormatter.formatDecimal(band.spread, 2), NumberFormatter.formatDecimal(band.gain, 2)));
            builder.append(",");
        }
        if (hasHm) {
            builder.append(context.getResources().getString(StringRes2.qx_hm, NumberFormatter.formatDecimal(band.offset, 2), NumberFormatter.formatDecimal(band.scale, 2)));
        }
        // The date prefix is added only when some fragment was appended. If band.level does not
        // parse as yyyyMMdd, the stack trace is printed and the line is kept without a date.
        if (!TextUtils.isEmpty(builder.toString())) {
            try {
                builder.insert(0, dayFormat.format(compactDayFormat.parse(String.valueOf(band.level))) + "\b");
            } catch (ParseException e) {
                e.printStackTrace();
                builder.append("");
            }
        }
        // On an empty builder, lastIndexOf gives -1, which equals length - 1. The second test
        // stops deleteCharAt(-1) in that case.
        if (builder.lastIndexOf(",") == builder.length() - 1 && builder.length() - 1 >= 0) {
            builder.deleteCharAt(builder.length() - 1);
        }
        return builder.toString();
    }

    /**
     * Returned by TextFormats.fitTextLayout. drawTextLines uses first as the text size and second
     * as the gap between labels.
     */
    public static class IntPair {

        public IntPair(int first, int second) {
            this.first = first;
            this.second = second;
        }

        public int first;
        public int second;
    }

    public static class LabelData {
        public double scale;
        public double minValue;
        public double maxValue;
        public String[] texts;
        public int[] colors;
        public boolean visible;
        public int precision = 2;
    }

    protected boolean showSubtitle = false;

    /**
     * Supplied by the host view. It provides the current touch x, feature switches and the decimal
     * precision used by drawMarkLine.
     */
    public interface ChartCallback {
        float getTouchX();

        boolean isAnyEnabled();

        boolean isSupportedChip();

        void onMaxMinChanged(double min, double max, int count);

        boolean supportChip();

        boolean supportSettings();

        boolean supportIntervalStats();

        int getPrecise();
    }

    protected boolean selected = false;
    /**
     * A dedicated paint for the StaticLayout, so building and drawing the layout never changes the
     * size of the caller's paint.
     */
    private TextPaint spanTextPaint = new TextPaint();

    /**
     * Computed once by drawTitleArea through formatAxisLabel on the first draw with items. It is
     * only filled while null, so later changes to the item count do not change it.
     */
    private String unitText;

    private int iconRes = 0;

    public double minValue;
    public double maxValue;
    protected double markValue;

    private boolean useAltBitmap;

    public void drawExtra(Canvas canvas, Paint textPaint, int spacing, int y) {
    }

    /**
     * Both formatters are used only by buildInfoText to turn a compact day number into a dashed
     * date. SimpleDateFormat instances are not thread-safe, so they belong to this renderer's
     * drawing calls.
     */
    private SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    private SimpleDateFormat compactDayFormat = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);

    private boolean landscape;
    /**
     * contentRect is the header strip and graphRect is the plot area. Most other rectangles are
     * derived from these two during drawing.
     */
    public final Rect contentRect = new Rect();
    public final Rect priceRect = new Rect();
    public final Rect graphRect = new Rect();
    public final Rect dateRect = new Rect();
    public final Rect tagRect = new Rect();
    public final Rect settingsRect = new Rect();
    public final Rect closeRect = new Rect();
    public final Rect tipRect = new Rect();
    public final RectF hitRectF = new RectF();
    public final Rect markRect = new Rect();
    public final Rect toggleRect = new Rect();
    public final Path pathBuf = new Path();
    /**
     * Per-item highs and lows, read by getHighValueAt and getLowValueAt at the touch index.
     */
    public final ArrayList<Float> highValues = new ArrayList<>();
    public final ArrayList<Float> lowValues = new ArrayList<>();
    public final ArrayList<T> itemList = new ArrayList<>();
    protected float textSizeOffset = 0;
    public final ChartResources iconFactory = new ChartResources();

    /**
     * Draws the boxed unit label at the left of the header and returns its width. It returns 0,
     * drawing nothing, when there are no items or the label is empty. drawTextLines uses the
     * returned width to decide where the first text starts.
     */
    public int drawTitleArea(Canvas canvas, Paint paint) {
        int count = getItemCount();
        if (count <= 0) {
            return 0;
        }
        if (unitText == null) {
            unitText = formatAxisLabel(count);
        }
        if (TextUtils.isEmpty(unitText)) {
            return 0;
        }
        // 调整tagRect的坐标范围，适应contentRect
        int verticalPadding = (contentRect.height() - ChartResources.getTrendTextSize(context)) / 2;
        Rect textBounds = ChartPaints.tempRect;
        paint.setTextSize(ChartResources.getTrendSmallTextSize(context) + textSizeOffset);
        paint.getTextBounds(unitText, 0, unitText.length(), textBounds);
        // The tag is the text width plus 18 dp, which leaves room for the marker icon drawn at its
        // right edge.
        int tagWidth = textBounds.width() + ScreenUtils.dpToPx(18);
        tagRect.set(
                contentRect.left,
                contentRect.top + verticalPadding,
                contentRect.left + tagWidth,
                contentRect.bottom - verticalPadding
        );

        paint.setColor(iconFactory.getTrendIndexNameRectColor(context));
        // Above 100 items the fill is inset 8 px on the left and two vertical border lines are
        // also drawn. Otherwise the inset is 2 px.
        if (count > 100) {
            canvas.drawRect(tagRect.left + 8, tagRect.top - graphRect.top + 8, tagRect.right, tagRect.bottom - graphRect.top - 8, paint);
            paint.setColor(iconFactory.getTrendBorderColor(context));
            paint.setStrokeWidth(1f);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawLine((float) tagRect.left, tagRect.top - graphRect.top, graphRect.left, graphRect.bottom, paint);
            canvas.drawLine(graphRect.right, tagRect.top - graphRect.top, graphRect.right, graphRect.bottom, paint);
        } else {
            canvas.drawRect(tagRect.left + 2, tagRect.top - graphRect.top + 8, tagRect.right, tagRect.bottom - graphRect.top - 8, paint);
        }

        // 底框
        paint.setColor(iconFactory.getTrendIndexNameBorderColor(context));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2f);
        // The outline uses the same left inset as the fill, so the fill and the border line up in
        // both branches.
        canvas.drawRect(tagRect.left + (count > 100 ? 8 : 2), tagRect.top - graphRect.top + 8, tagRect.right, tagRect.bottom - graphRect.top - 8, paint);

        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        paint.getTextBounds(unitText, 0, unitText.length(), textBounds);
        int textX = (tagRect.width() - textBounds.width()) / 2;
        // The baseline is drawn at -textY - fm.bottom, which centres the font's full height in the
        // strip above the origin.
        int textY = (contentRect.height() - (fm.bottom - fm.top)) / 2;

        paint.setColor(iconFactory.getTrendIndexNameColor(context));
        paint.setStyle(Paint.Style.FILL);
        canvas.drawText(unitText, tagRect.left + textX, -textY - fm.bottom, paint);

        Bitmap bitmap = iconFactory.getScaledMarkerBitmap(context, ScreenUtils.dpToPx(3));

        int iconWidth = bitmap.getWidth();
        int iconHeight = bitmap.getHeight();
        // 计算 y 坐标，使图标垂直居中
        int iconX = tagRect.right - iconWidth - ScreenUtils.dpToPx(2);
        // tagRect.height() plus twice the padding is about contentRect.height(), so the icon is
        // centred in the whole strip rather than only in the tag.
        int iconY = (tagRect.height() + 2 * verticalPadding - iconHeight) / 2;

        canvas.drawBitmap(bitmap, iconX, -(iconY + iconHeight), paint);
        return tagRect.width();
    }

    /**
     * Bit 8 turns on the overlay drawn by drawOverlayIfNeeded and the clearing done by trimItems.
     */
    protected boolean hasFlag8() {
        return (flags & 8) == 8;
    }

    /**
     * Bitwise OR into the current flags. For example, flags 8 with addFlags(128) gives 136, and
     * removeFlags(8) then gives 128.
     */
    public void addFlags(int flag) {
        this.flags = flags | flag;
    }

    public void removeFlags(int flag) {
        this.flags = flags & ~flag;
    }

    protected int flags;

    public boolean isLocked() {
        return locked;
    }

    /**
     * Extra width taken out of the space that drawTextLines gives to the header labels.
     */
    private int tagWidth;

    public void setTagWidth(int tagWidth) {
        this.tagWidth = tagWidth;
    }

    /**
     * drawMarkLine draws this value only when it lies strictly between 0 and maxValue.
     */
    public void setMarkValue(double markValue) {
        this.markValue = markValue;
    }

    public abstract void onResetState();

    public abstract void drawSeries(Canvas canvas, Paint paint, int y, int x);

    protected SparseArray<TileInfo> colorArray;

    public void drawBackground(Canvas canvas, Paint paint, int y, int x) {
    }

    /**
     * By default the foreground is just the series. Subclasses can override it to add layers.
     */
    public void drawForeground(Canvas canvas, Paint paint, int y, int xOrigin) {
        drawSeries(canvas, paint, y, xOrigin);
    }

    /**
     * Does nothing when flag 128 is set. Otherwise it draws the labels with no icons.
     */
    public void drawText(Canvas canvas, Paint textPaint, String[] labels, int[] colors) {
        if (hasFlag128()) return;
        drawTextWithBitmaps(canvas, textPaint, labels, colors, null);
    }

    public void drawMain(Canvas canvas, Paint paint, int x, int y) {
        drawMainSeries(canvas, paint, x, y);
    }

    public abstract void drawMainSeries(Canvas canvas, Paint paint, int x, int y);

    public boolean supportsSpecialDraw() {
        return false;
    }

    public boolean hasPriceAxis() {
        return false;
    }

    public void setColors(SparseArray<TileInfo> colors) {
        colorArray = colors;
    }

    public void setUseAltBitmap(boolean useAltBitmap) {
        this.useAltBitmap = useAltBitmap;
    }

    public void setLandscape(boolean landscape) {
        this.landscape = landscape;
    }

    public void onScaleChanged(int xOrigin, int spacing, float maxWidth) {
    }

    // Pads the front with empty entries, or keeps only the last desiredSize entries.
    public void setSeriesWithSize(List<Zone> list, int desiredSize) {
        if (list == null || list.isEmpty()) return;
        if (desiredSize <= 0) {
            list.clear();
        } else {
            // For example, 3 entries with desiredSize 5 insert two placeholders at the front. With
            // 7 entries, paddingNeeded is -2, so entries 2 to 6 are copied and the first two are
            // dropped.
            int paddingNeeded = desiredSize - list.size();
            if (paddingNeeded > 0) {
                List<Zone> padding = new ArrayList<>(paddingNeeded);
                for (int i = 0; i < paddingNeeded; i++) {
                    padding.add(EMPTY_SERIES);
                }
                list.addAll(0, padding);
            } else if (paddingNeeded < 0) {
                List<Zone> trimmed = new ArrayList<>(desiredSize);
                for (int i = -paddingNeeded; i < list.size(); i++) {
                    trimmed.add(list.get(i));
                }
                list.clear();
                list.addAll(trimmed);
            }
        }
        seriesList = list;
    }

    public void setSignals(List<Schedule> signals) {
    }

    public void setSignalsAt(int index, List<Schedule> signals) {
    }

    public void setIndicator(Batch indicator) {
    }

    /**
     * Must return a negative value when the index matches no item. getItemAt turns that into null
     * instead of calling list.get.
     */
    public abstract int findItemIndex(List<T> list, int touchIndex);

    public abstract float getItemWidth(int indexHint);

    public abstract String getPriceLabel(float offsetY, int height);

    public abstract int getItemCount();

    /**
     * A null or empty argument keeps the previous indicator data rather than clearing it.
     */
    public void setIndicatorData(List<Curve> indicatorData) {
        if (indicatorData == null || indicatorData.isEmpty()) return;
        this.indicatorData = indicatorData;
    }

    private boolean locked;

    public void onKLineDataChanged(List<UPMarketKLineData> data) {
    }

    public void onKLineDataLoaded(int index, List<UPMarketKLineData> data) {
    }

    /**
     * offsetY is pixels per value unit measured down from maxValue. For example, maxValue 20,
     * markValue 15 and offsetY 10 give y = 50. The method draws a filled price box with a 15 px
     * arrow tip, the price in white, and a dashed line from the tip to maxWidth.
     */
    public void drawMarkLine(Canvas canvas, Paint paint, double offsetY, int maxWidth, int maxHeight) {
        if (markValue <= 0 || markValue >= maxValue) return;
        float y = (float) ((maxValue - markValue) * offsetY);
        String precision = NumberFormatter.formatDecimal(markValue, callback.getPrecise());
        Rect bounds = ChartPaints.tempRect;
        paint.getTextBounds(precision, 0, precision.length(), bounds);
        int paddingInRectDp = ChartResources.getLockIconPadding(context);
        float paddingInRectPx = ChartResources.getLockPaddingSize(context);
        int rectWidth = bounds.width() + 2 * paddingInRectDp;
        paint.setColor(iconFactory.getHoldCostRowColor(context));
        // A line below maxHeight is skipped. The path effect and style are still reset afterwards,
        // so the caller's paint does not keep the dash.
        if (y <= maxHeight) {
            canvas.drawRect(getLeftOffset(), y - paddingInRectPx / 2, getLeftOffset() + rectWidth, y + paddingInRectPx / 2, paint);
            pathBuf.reset();
            pathBuf.moveTo(getLeftOffset() + rectWidth, y - paddingInRectPx / 2);
            pathBuf.lineTo(getLeftOffset() + rectWidth + 15, y);
            pathBuf.lineTo(getLeftOffset() + rectWidth, y + paddingInRectPx / 2);
            pathBuf.close();
            canvas.drawPath(pathBuf, paint);
            paint.setColor(Color.WHITE);
            canvas.drawText(precision, getLeftOffset() + paddingInRectDp, y + bounds.height() / 2, paint);
            paint.setColor(iconFactory.getHoldCostLineColor(context));
            paint.setStrokeWidth(1);
            paint.setPathEffect(DASH_EFFECT);
            canvas.drawLine(getLeftOffset() + rectWidth + 15, y, maxWidth, y, paint);
        }
        paint.setPathEffect(null);
        paint.setStyle(Paint.Style.FILL);
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setTextSizeOffset(float offset) {
        textSizeOffset = offset;
    }

    public int getAlign() {
        return 0;
    }

    public boolean hasFlag1024() {
        return (flags & 1024) == 1024;
    }

    public boolean hasFlag128() {
        return (flags & 128) == 128;
    }

    public void drawOverlayIfNeeded(Canvas canvas, Paint paint, int x, int y) {
        if (this.hasFlag8()) {
            drawSettingsIcon(canvas, paint);
        }
    }

    /**
     * Covers the right edge of the plot with a strip getTrendLabelPadding wide, extended 2 px
     * above and below, drawn in graph-local y. Its content comes from a decoded iconRes if one is
     * set, otherwise from getLockIcon centred in the strip. If getLockIcon returns null, the lock
     * bitmap is drawn with the pro_tip text centred over it.
     */
    public void drawSettingsIcon(Canvas canvas, Paint paint) {
        Bitmap bitmap = iconFactory.getLockBitmap(context);
        closeRect.set(graphRect.right - ChartResources.getTrendLabelPadding(context), graphRect.top - 2, graphRect.right, graphRect.bottom + 2);
        paint.setColor(iconFactory.getTrendLockViewBgColor(context));

        canvas.drawRect(closeRect.left, closeRect.top - graphRect.top, closeRect.right, closeRect.bottom - graphRect.top, paint);
        if (iconRes != 0) {
            // The resource is decoded and scaled again on every call and is not cached.
            Bitmap icon = BitmapFactory.decodeResource(context.getResources(), iconRes);
            icon = TextFormats.scaleBitmap(closeRect.width(), closeRect.height(), icon);
            float left = (closeRect.width() - icon.getWidth()) / 2.f;
            float top = (closeRect.height() - icon.getHeight()) / 2.f;
            canvas.drawBitmap(icon, closeRect.left + left, closeRect.top - graphRect.top + top, paint);
        } else {
            Bitmap lockIcon = iconFactory.getLockIcon(context, closeRect.width(), closeRect.height());
            if (lockIcon != null) {
                float left = (closeRect.width() - lockIcon.getWidth()) / 2.f;
                float top = (closeRect.height() - lockIcon.getHeight()) / 2.f;
                canvas.drawBitmap(lockIcon, closeRect.left + left, closeRect.top - graphRect.top + top, paint);
            } else {
                canvas.drawBitmap(bitmap, closeRect.left, closeRect.top - graphRect.top, paint);
                String text = context.getResources().getString(StringRes2.pro_tip);

                paint.setTextSize(ChartResources.getTrendLabelSize(context));
                Rect textBounds = ChartPaints.tempRect;
                paint.getTextBounds(text, 0, text.length(), textBounds);
                int x = (closeRect.width() - textBounds.width()) / 2;
                int y = (closeRect.height() + textBounds.height()) / 2;
                paint.setColor(iconFactory.getTrendLockTextColor(context));

                canvas.drawText(text, closeRect.left + x, y, paint);
            }
        }
    }

    /**
     * Lays the header labels out on one row after the title tag and the right-hand buttons. The
     * buttons are drawn first because the space left for labels runs from tagRect.right to
     * settingsRect.left, less tagWidth.
     */
    private void drawTextLines(Canvas textCanvas, Paint paint, String[] texts, int[] colors, Bitmap[] bitmaps) {
        int rectWidth;
        if (showTitle) {
            rectWidth = drawTitleArea(textCanvas, paint);
        } else rectWidth = 0;
        drawRightIcon(textCanvas, paint);
        drawSettingsButton(textCanvas, paint);
        drawLabelButton(textCanvas, paint);
        IntPair sizeAndXY;
        Context context = this.context;
        // A KLineChart without chip support fits only its first four labels. drawTextLines then
        // puts the fifth label on a row above.
        if (!callback.isSupportedChip() && this instanceof KLineChart && texts.length > 4) {
            String[] array = new String[]{texts[0], texts[1], texts[2], texts[3]};
            sizeAndXY = TextFormats.fitTextLayout(context, paint, (int) (ChartResources.getKlineSpacing(context) + textSizeOffset), ChartResources.getMaTextPadding(context),
                    array, bitmaps, settingsRect.left - tagRect.right - tagWidth);
        } else {
            sizeAndXY = TextFormats.fitTextLayout(context, paint, (int) (ChartResources.getKlineSpacing(context) + textSizeOffset), ChartResources.getMaTextPadding(context),
                    texts, bitmaps, settingsRect.left - tagRect.right - tagWidth);
        }

        // With no title tag, text starts at getLeftOffset. Otherwise it starts after the tag plus
        // one label gap.
        int xOffset = rectWidth == 0 ? getLeftOffset() : rectWidth + sizeAndXY.second;

        paint.setTextSize(sizeAndXY.first);
        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
        int y = 0;

        for (int i = 0; i < texts.length; i++) {
            String labelText = texts[i];
            if (labelText != null) {
                Rect bounds = ChartPaints.tempRect;
                paint.getTextBounds(labelText, 0, labelText.length(), bounds);
                // 文本纵向居中
                if (y == 0) y = (contentRect.height() - (fontMetricsInt.bottom - fontMetricsInt.top)) / 2;
                // Starts the upper row at index 4. x goes back to the start, and y grows by the
                // label height plus the gap, which lifts the row since drawing uses -y.
                if (!callback.isSupportedChip() && this instanceof KLineChart && i == 4) {
                    final int stackHeight = sizeAndXY.second;
                    xOffset = rectWidth == 0 ? getLeftOffset() : rectWidth + stackHeight;
                    y -= bounds.height() + stackHeight;
                }
                // A colour of 0, or a null colours array, falls back to the theme text colour for
                // that label.
                if (colors != null && colors[i] != 0) {
                    paint.setColor(colors[i]);
                } else {
                    paint.setColor(getTextColor());
                }
                textCanvas.drawText(texts[i], xOffset, -y - fontMetricsInt.bottom, paint);

                if (bitmaps != null && i < bitmaps.length && bitmaps[i] != null) {
                    // 使用图标，在图标之后绘制下一个文本
                    final int kt = ChartResources.getKlineWidth(context) / 2;
                    final int bitmapX = xOffset + kt + bounds.width();
                    final int bitmapY = -(contentRect.height() + bitmaps[i].getHeight()) / 2;
                    paint.setAlpha(255); // 确保图标不透明
                    textCanvas.drawBitmap(bitmaps[i], bitmapX, bitmapY, paint);
                    xOffset += bounds.width() + sizeAndXY.second + bitmaps[i].getWidth();
                } else {
                    xOffset += bounds.width() + sizeAndXY.second;
                }
            }
        }
    }

    private boolean showTitle = true;

    /**
     * KLineChart and TimeLineChart use the measured single-row layout. Other renderers use the
     * wrapping spannable layout.
     */
    public void drawTextWithBitmaps(Canvas textCanvas, Paint paint, String[] texts, int[] colors, Bitmap[] bitmaps) {
        if (hasFlag128()) return;
        if (this instanceof KLineChart || this instanceof TimeLineChart) {
            drawTextLines(textCanvas, paint, texts, colors, bitmaps);
        } else {
            drawSpannableText(textCanvas, paint, texts, colors, bitmaps);
        }
    }

    /**
     * Joins all labels into one spannable line that may wrap. When there is more than one line, an
     * expand indicator is drawn and the extra lines stay clipped until the renderer is selected.
     * Here colors must be non-null and at least as long as texts.
     */
    private void drawSpannableText(Canvas textCanvas, Paint paint, String[] texts, int[] colors, Bitmap[] bitmaps) {
        drawTitleArea(textCanvas, paint);
        drawRightIcon(textCanvas, paint);
        drawSettingsButton(textCanvas, paint);
        drawLabelButton(textCanvas, paint);

        final float textSize = ChartResources.getKlineSpacing(context) + textSizeOffset;

        final int maxWidth = contentRect.right - tagRect.right;
        paint.setTextSize(textSize);

        SpannableStringBuilder builder = new SpannableStringBuilder();
        int color = getTextColor();

        for (int i = 0; i < texts.length; i++) {
            if (texts[i] != null) {
                // A zero entry keeps the colour of the previous label instead of the default. For
                // example, colours {red, 0} paint both labels red.
                if (colors[i] != 0) {
                    color = colors[i];
                }
                SpannableString span = new SpannableString(texts[i]);
                span.setSpan(new ForegroundColorSpan(color), 0, span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(span);
                builder.append(" ");

                if (bitmaps != null && i < bitmaps.length && bitmaps[i] != null) {
                    SpannableString iconSpan = new SpannableString(" ");
                    Drawable drawable = new BitmapDrawable(context.getResources(), bitmaps[i]);
                    drawable.setBounds(0, 0, bitmaps[i].getWidth(), bitmaps[i].getHeight());
                    // A single space carries the icon, so each icon takes one character in the
                    // text and is centred by CenteredImageSpan.
                    iconSpan.setSpan(new CenteredImageSpan(drawable), iconSpan.length() - 1, iconSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.append(iconSpan);
                }
            }
        }

        spanTextPaint.setTextSize(textSize);

        String textStr = builder.toString();
        Rect bounds = ChartPaints.tempRect;
        spanTextPaint.getTextBounds(textStr, 0, builder.length(), bounds);
        // The layout width is the strip from the tag's right edge to contentRect.right, less the
        // width of priceRect.
        final int width = maxWidth - priceRect.width();

        // The cache key is the plain text and the width, so spans alone are not compared when
        // deciding whether to rebuild.
        if (titleLayout == null || titleLayout.getWidth() != width || !textStr.contentEquals(titleLayout.getText())) {
            // StaticLayout.Builder needs API 23. Older devices use the constructor with the same
            // alignment, 1.0 spacing and no padding.
            if (Build.VERSION.SDK_INT >= 23)
                titleLayout = StaticLayout.Builder.obtain(builder, 0, builder.length(), spanTextPaint, width)
                        .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                        .setLineSpacing(0, 1)
                        .setIncludePad(false)
                        .build();
            else
                titleLayout = new StaticLayout(builder, spanTextPaint, width, Layout.Alignment.ALIGN_NORMAL, 1, 0, false);
        }
        Paint.FontMetrics fm = spanTextPaint.getFontMetrics();
        float offset = (fm.bottom - fm.top) / 2f + fm.descent;
        // The layout is lifted by this amount so that its first line sits inside the strip above
        // the origin.
        float xOffset = contentRect.height() - Math.abs(bounds.height() - offset);
        textCanvas.save();
        textCanvas.translate(tagRect.right + 2, -xOffset);
        // More than one line means the labels wrapped. A dot when selected, or an arrow otherwise,
        // is drawn at priceRect.left to show that state.
        if (titleLayout.getLineCount() > 1) {
            Bitmap bitmap = selected ? iconFactory.getScaledDotBitmap(context, contentRect.height()) : iconFactory.getScaledArrowBitmap(context, contentRect.height());
            float bitmapY = (xOffset - bitmap.getHeight()) / 2f;

            textCanvas.drawBitmap(bitmap, priceRect.left - tagRect.right - 2, bitmapY, paint);
        }
        // Unselected renderers clip to the first strip height. toggleSelectionAt flips selected,
        // and a selected renderer shows every line.
        if (!selected) {
            textCanvas.clipRect(0, 0, priceRect.left, xOffset);
        }
        titleLayout.draw(textCanvas);

        textCanvas.restore();
    }

    public ItemData getDataAt(int x) {
        return null;
    }

    /**
     * Draws the cross in graph-local coordinates. The horizontal line appears only while y lies
     * inside graphRect.
     */
    public void drawCrosshair(Canvas canvas, Paint paint, float x, float y) {
        paint.setColor(iconFactory.getTrendCrossColor(context));
        paint.setStyle(Paint.Style.STROKE);
        pathBuf.reset();

        if (y >= graphRect.top && y <= graphRect.bottom) {
            pathBuf.moveTo(getLeftOffset(), y - graphRect.top);
            pathBuf.lineTo(graphRect.width(), y - graphRect.top);
            canvas.drawPath(pathBuf, paint);
        }

        pathBuf.reset();
        if (x <= graphRect.right || x >= graphRect.left) {
            pathBuf.moveTo(x - graphRect.left + 1f, 0);
            pathBuf.lineTo(x - graphRect.left + 1f, graphRect.height());
            canvas.drawPath(pathBuf, paint);
        }
        paint.setPathEffect(null);
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * x only positions the box. The text comes from the item that findItemIndex returns for index
     * graphRect.width() - 2. The box is clamped to the plot. For example, a text 40 px wide at
     * local x 10 with left offset 0 gives rectLeft -16, which is clamped to 0 with rectRight 52.
     */
    public void drawXLabel(Canvas canvas, Paint paint, float x) {
        if (x < graphRect.left || x > graphRect.right) {
            return;
        }
        x -= graphRect.left;
        String itemText = getItemText(getItemAt(itemList, graphRect.width() - 2));
        if (itemText == null) {
            return;
        }

        paint.setTextSize(ChartResources.getTrendStrokeWidth(context) + textSizeOffset);
        Rect bound = ChartPaints.tempRect;
        paint.getTextBounds(itemText, 0, itemText.length(), bound);
        paint.setColor(iconFactory.getTrendCrossRectColor(context));
        int rectLeft = (int) (x - bound.width() / 2f - 6);
        int rectRight = (int) (x + bound.width() / 2f + 6);

        if (rectLeft < getLeftOffset()) {
            rectLeft = getLeftOffset();
            rectRight = rectLeft + bound.width() + 12;
        } else if (rectRight > graphRect.width()) {
            rectRight = graphRect.width();
            rectLeft = rectRight - bound.width() - 12;
        }
        int rectBottom = graphRect.height() + bound.height() + 6;

        // tipRect keeps the box in view coordinates so that isTouchOnLegend can hit-test it.
        tipRect.set(graphRect.left + rectLeft, graphRect.top + graphRect.height(), graphRect.left + rectRight, graphRect.top + rectBottom);
        canvas.drawRect(rectLeft, graphRect.height(), rectRight, rectBottom, paint);
        paint.setColor(iconFactory.getTrendCrossRectColor(context));
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(rectLeft, graphRect.height(), rectRight, rectBottom, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(iconFactory.getTrendCrossTextColor(context));
        canvas.drawText(itemText, rectLeft + 6, graphRect.height() + bound.height(), paint);
    }

    /**
     * When locked, the label is the item's sub text. Otherwise it is getPriceLabel for the local
     * y. The box moves to the right edge when the touch is left of the centre. For example, with
     * graphRect from 0 to 400 and offset 0, a touch at x 100 is left of 200, so the box goes
     * right.
     */
    public void drawYLabel(Canvas canvas, Paint paint, float x, float y) {
        if (y < graphRect.top || y > graphRect.bottom) {
            return;
        }
        y -= graphRect.top;

        String name = isLocked() ? getItemSubText(getItemAt(itemList, graphRect.width() - 2)) : getPriceLabel(y, graphRect.height());
        if (name == null) {
            return;
        }

        paint.setTextSize(ChartResources.getTrendStrokeWidth(context) + textSizeOffset);
        Rect bound = ChartPaints.tempRect;
        paint.getTextBounds(name, 0, name.length(), bound);
        paint.setColor(iconFactory.getTrendCrossRectColor(context));

        float boxWidth = bound.width() + 12f;
        float left = getLeftOffset();

        if (x < ((float) graphRect.left + getLeftOffset() + graphRect.right) / 2f) {
            left = graphRect.right - boxWidth;
        }

        float rectTop = y - bound.height() / 2f - 6;
        float rectBottom = y + bound.height() / 2f + 6;

        // Keeps the box inside the plot height and preserves its height of the text plus 12.
        if (rectTop < 0) {
            rectTop = 0;
            rectBottom = rectTop + bound.height() + 12;
        } else if (rectBottom > graphRect.height()) {
            rectBottom = graphRect.height();
            rectTop = rectBottom - bound.height() - 12;
        }

        final float rectRight = left + boxWidth;
        canvas.drawRect(left, rectTop, rectRight, rectBottom, paint);

        paint.setColor(iconFactory.getTrendCrossRectColor(context));
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(left, rectTop, rectRight, rectBottom, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(iconFactory.getTrendCrossTextColor(context));

        canvas.drawText(name, left + 6f, rectBottom - 6f, paint);
    }

    public LabelData getLabelInfo(int x) {
        return null;
    }

    /**
     * Returns null for a negative position. Any other value is passed straight to list.get.
     */
    public T getItemAt(List<T> list, int index) {
        int position = findItemIndex(list, index);
        return position < 0 ? null : list.get(position);
    }

    public String getItemSubText(T item) {
        return null;
    }

    public String getItemText(T item) {
        return null;
    }

    public void onDataSet(Object data) {
    }

    public String formatAxisLabel(int count) {
        return TextFormats.getIndicatorMode(context, count, showSubtitle);
    }

    /**
     * Only checks that the list is non-null and that the item count equals position. The list
     * contents are not read.
     */
    public boolean isIndexMatch(int position, List<UPMarketIndexData> list) {
        return list != null && getItemCount() == position;
    }

    /**
     * Uses a slop of 10 px horizontally and 15 px vertically. Each touch inside it flips selected,
     * which drawSpannableText uses to clip or expand the title.
     */
    public boolean toggleSelectionAt(float x, float y) {
        boolean touchOnPrice = x >= priceRect.left - 10 && x <= priceRect.right + 10 && y >= priceRect.top - 15 && y <= priceRect.bottom + 15;
        if (touchOnPrice) {
            selected = !selected;
        }
        return touchOnPrice;
    }

    public boolean isSettingsSupported() {
        return callback.supportSettings();
    }

    /**
     * Reads the data at graphRect.width() - 2 and builds one line per band, walking the map from
     * its last key to its first. Bands that give empty text are skipped. The result is null when
     * there is no data, and may be an empty list.
     */
    public List<String> getTextLines() {
        int width = graphRect.width() - 2;
        ItemData dataAt = getDataAt(width);
        if (dataAt != null && dataAt.valueMap != null && dataAt.valueMap.size() != 0) {
            SparseArray<Curve.Band> sparseArray = dataAt.valueMap;
            List<String> infoLines = new ArrayList<>();
            for (int i = sparseArray.size() - 1; i >= 0; i--) {
                Curve.Band band = sparseArray.valueAt(i);
                String text = buildInfoText(band);
                if (!TextUtils.isEmpty(text)) {
                    infoLines.add(text);
                }
            }
            return infoLines;

        }
        return null;
    }

    public boolean isCrosshairEnabled() {
        return false;
    }

    public boolean isBarSelectable() {
        return false;
    }

    /**
     * When bars are not selectable, toggleRect collapses to zero width at settingsRect.left.
     * Otherwise it fits the label and a pill outline just left of settingsRect, square when the
     * callback reports chip support.
     */
    private void drawLabelButton(Canvas canvas, Paint p) {
        if (!isBarSelectable()) {
            toggleRect.set(settingsRect.left, contentRect.top, settingsRect.left, contentRect.bottom);
            return;
        }
        String label = context.getResources().getString(StringRes2.bar_click_txt);
        p.setTextSize(ChartResources.getKlineSpacing(context));
        int color = landscape ? ThemeColorRes.colorPrimary : ThemeColorRes.titleTextColor;
        p.setColor(ContextCompat.getColor(context, color));
        Rect textBounds = ChartPaints.tempRect;
        p.getTextBounds(label, 0, label.length(), textBounds);

        int kt = ChartResources.getKlineWidth(context);
        int radius = textBounds.height() / 2;

        toggleRect.set(settingsRect.left - kt - textBounds.width() - radius * 2, contentRect.top, settingsRect.left - kt, contentRect.bottom);
        int x = (contentRect.height() - textBounds.height()) / 2;
        canvas.drawText(label, toggleRect.left + radius, -x - 3, p);

        RectF r = new RectF(toggleRect.left, -(textBounds.height() + x + 3), toggleRect.right, -x + 3);
        p.setStyle(Paint.Style.STROKE);
        if (callback.isSupportedChip()) canvas.drawRect(r, p);
        else canvas.drawRoundRect(r, radius, radius, p);
        p.setStyle(Paint.Style.FILL);
    }

    /**
     * Converts the touch x into an item index within the plot. It returns -1 when the callback is
     * disabled or the item width is 0, and 0 for touches left of the plot. For example, touch x
     * 250, graphRect.left 10, offset 0 and width 8 give 240 / 8 = 30. The index is not capped at
     * itemCount.
     */
    protected int getTouchIndex(int itemCount) {
        final ChartCallback callback = this.callback;
        if (!callback.isAnyEnabled()) return -1;
        float touchX = callback.getTouchX() - graphRect.left - getLeftOffset();
        if (touchX < 0) return 0;
        float itemWidth = getItemWidth(itemCount);
        if (itemWidth == 0) return -1;
        return (int) Math.floor(touchX / itemWidth);
    }


    /**
     * Divides x by the value range and returns 0 for a zero range. For example, max 12, min 2 and
     * x 50 give 5.
     */
    public double getScaledValue(int x) {
        double range = maxValue - minValue;
        return range != 0 ? x / range : 0d;
    }

    public int getTextColor() {
        return iconFactory.getTrendBaseTextColor(context);
    }

    /**
     * Draws the marker only when settings are supported, special drawing is on and flag 8192 is
     * clear. Otherwise settingsRect collapses to zero width at markRect.left.
     */
    private void drawSettingsButton(Canvas canvas, Paint p) {
        if (!isSettingsSupported() || !supportsSpecialDraw() || hasFlag8192()) {
            settingsRect.set(markRect.left, contentRect.top, markRect.left, contentRect.bottom);
            return;
        }
        Bitmap bitmapDot;
        bitmapDot = iconFactory.getMarkerBitmap(context);
        int kt = ChartResources.getKlineWidth(context);
        settingsRect.set(markRect.left - kt - bitmapDot.getWidth(), contentRect.top, markRect.left - kt, contentRect.bottom);
        int x = (contentRect.height() - bitmapDot.getHeight()) / 2;

        canvas.drawBitmap(bitmapDot, settingsRect.left, -(x + bitmapDot.getHeight()), p);
    }

    /**
     * Tests toggleRect, the label button, with the same 10 px and 15 px slop as the other touch
     * tests.
     */
    public boolean isTouchOnSettings(float x, float y) {
        return x >= toggleRect.left - 10 && x <= toggleRect.right + 10 && y >= toggleRect.top - 15 && y <= toggleRect.bottom + 15;
    }

    /**
     * pos is passed to getTouchIndex as the item count. An index past the end returns the last
     * high. The result is -1 when the list is empty or there is no touch index.
     */
    public float getHighValueAt(int pos) {
        if (highValues.isEmpty()) return -1;
        int index = getTouchIndex(pos);
        if (index < 0) return -1;
        if (index > highValues.size() - 1) {
            index = highValues.size() - 1;
        }
        return highValues.get(index);
    }

    public float getLowValueAt(int pos) {
        if (lowValues.isEmpty()) return -1;
        int index = getTouchIndex(pos);
        if (index < 0) return -1;
        if (index > lowValues.size() - 1) {
            index = lowValues.size() - 1;
        }
        return lowValues.get(index);
    }

    /**
     * The arrow or dot is drawn only when crosshair mode is on and getAlign() returns 1. When
     * crosshair mode is off, markRect collapses to zero width at contentRect.right.
     */
    private void drawRightIcon(Canvas canvas, Paint paint) {
        if (!isCrosshairEnabled()) {
            markRect.set(contentRect.right, contentRect.top, contentRect.right, contentRect.bottom);
            return;
        }
        Bitmap bitmapDot;
        if (useAltBitmap) {
            bitmapDot = iconFactory.getDotBitmap(context);
        } else bitmapDot = iconFactory.getArrowBitmap(context);
        int kt = ChartResources.getKlineWidth(context);
        if (getAlign() == 1) {
            markRect.set(contentRect.right - kt - bitmapDot.getWidth(), contentRect.top, contentRect.right - kt, contentRect.bottom);
            int x = (contentRect.height() - bitmapDot.getHeight()) / 2;
            canvas.drawBitmap(bitmapDot, markRect.left, -(x + bitmapDot.getHeight()), paint);
        } else {
            markRect.set(contentRect.right, contentRect.top, contentRect.right - kt, contentRect.bottom);
        }
    }

    public boolean hasFlag8192() {
        return (flags & 8192) == 8192;
    }

    /**
     * Only with flag 8 set, replaces the last count entries with null and keeps the list size. For
     * example, 10 items and count 3 null out indices 7 to 9. A count larger than the size nulls
     * every entry.
     */
    public void trimItems(int count) {
        if (hasFlag8()) {
            int startIndex = Math.max(0, itemList.size() - count);
            for (int i = startIndex; i < itemList.size(); i++) {
                itemList.set(i, null);
            }
        }
    }

    public int getLeftOffset() {
        return 0;
    }

    public boolean hasFlag4096() {
        return (flags & 4096) == 4096;
    }

    public boolean hasFlag2048() {
        return ((flags & 2048) == 2048);
    }

    public boolean isHidden() {
        return false;
    }

    public boolean isTouchOnTag(float x, float y) {
        return x >= tagRect.left - 10 && x <= tagRect.right + 10 && y >= tagRect.top - 15 && y <= tagRect.bottom + 15;
    }

    /**
     * Hit-tests settingsRect, the settings marker, despite the method's name.
     */
    public boolean isTouchOnTitle(float x, float y) {
        return x >= settingsRect.left - 10 && x <= settingsRect.right + 10 && y >= settingsRect.top - 15 && y <= settingsRect.bottom + 15;
    }

    /**
     * Hit-tests markRect, the right-hand icon.
     */
    public boolean isTouchOnMain(float x, float y) {
        return x >= markRect.left - 10 && x <= markRect.right + 10 && y >= markRect.top - 15 && y <= markRect.bottom + 15;
    }

    /**
     * Stores the settings and always reports false. Overriding renderers can report a change.
     */
    public boolean setSettings(Session2 settings) {
        this.settings = settings;
        return false;
    }

    /**
     * hitRectF is compared in graph-local y, so graphRect.top is subtracted from y. tipRect from
     * drawXLabel is compared in view coordinates.
     */
    public boolean isTouchOnLegend(int x, int y) {
        return x >= hitRectF.left && x <= hitRectF.right && y - graphRect.top >= hitRectF.top && y - graphRect.top <= hitRectF.bottom || x >= tipRect.left && x <= tipRect.right && y >= tipRect.top && y <= tipRect.bottom;
    }

    /**
     * Draws the info lines as stacked boxes at the top left. The first pass finds the widest text
     * plus 40 so that every box has the same width. Each row then advances by its text height plus
     * 6.
     */
    public void drawTopList(Canvas canvas, Paint paint) {
        List<String> texts = getTextLines();
        if (texts == null || texts.isEmpty()) {
            return;
        }
        final float drawHeight = contentRect.top + ChartPaints.tempRect.height();
        paint.setTextSize(ChartResources.getTrendStrokeWidth(context) + textSizeOffset);

        float maxWidth = 0;
        for (int i = 0; i < texts.size(); i++) {
            String text = texts.get(i);
            Rect bounds = ChartPaints.tempRect;
            paint.getTextBounds(text, 0, texts.get(i).length(), bounds);
            maxWidth = Math.max(bounds.width() + 40, maxWidth);
        }

        float leftHeight = 0f;
        for (int i = 0; i < texts.size(); i++) {
            String text = texts.get(i);
            Rect bounds = ChartPaints.tempRect;
            paint.getTextBounds(text, 0, text.length(), bounds);

            // 绘制背景
            paint.setColor(iconFactory.getTrendQxRectColor(context));
            canvas.drawRect(0, contentRect.top + leftHeight, maxWidth,
                    contentRect.top + bounds.height() + leftHeight + 6f, paint);

            // 绘制文本
            paint.setColor(iconFactory.getTrendQxTextColor(context));
            canvas.drawText(text, 20, drawHeight + leftHeight, paint);
            leftHeight += (float) (bounds.height() + 6);
        }
    }

    /**
     * A per-item snapshot returned by getDataAt. Only valueMap is read in this class, by
     * getTextLines. isActive is fixed at construction.
     */
    public static class ItemData {
        public SparseArray<Curve.Band> valueMap;
        public UPMarketIndexData indexData;
        public int index;
        public int count;
        public int color;
        public double open;
        public double close;
        public double high;
        public double low;
        public long timestamp;
        public long volume;
        public double amount;
        public double average;
        public double change;
        public int rank;
        public double peRatio;
        public double pbRatio;
        public double changePercent;
        public double marketValue;
        public float ratio;
        public float ratioBase;
        public short shortValue;
        public double turnoverRate;
        public boolean flag;
        public int level;
        public boolean hasTag;
        public boolean hasMark;
        public final boolean isActive;
        public int period;
        public int date;
        public short time;
        public int category;
        public int precision;
        public double referencePrice;
        public double prevSettlement;
        public double price;
        public double averagePrice;
        public double changeRatio;
        public double openPrice;
        public double closePrice;
        public double highPrice;
        public double lowPrice;
        public long secondaryVolume;
        public double secondaryAmount;
        public boolean useSecondaryVolume;
        public int hitType;

        public ItemData(boolean isActive) {
            this.isActive = isActive;
        }
    }

}
