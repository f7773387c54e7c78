/*
 * Draws a candlestick price chart with moving-average lines, gap bands, high and low price
 * markers, chip markers, an optional overlay series and an interval-selection band.
 * onKLineDataLoaded turns raw k-line records into Candle objects in itemList, computing averages,
 * previous-close values, chip maps and gap bands. onResetState then scans the visible window to
 * set maxValue and minValue, and every draw method maps a price to y as (maxValue - price) *
 * scale. A second series from onKLineDataChanged is kept in candleCache under the same date key
 * and drawn over the bars on its own highestPrice/lowestPrice scale. Overlay charts in indicators
 * receive the same data, settings, signals and markers, and may supply the legend and widen the
 * price range.
 */
package app.chart3;

import app.chart2.BaseIndexChart;
import app.chart2.ChartPaints;
import app.chart2.ChartRenderer;
import app.chart2.ChartResources;
import app.chart2.IndicatorSettingsStore;
import app.chart4.BollChart;
import app.chart4.SignalChart;
import app.market.ChangeColors;
import app.market.SeriesMath;
import app.market.TextFormats;
import app.model.TileInfo;
import app.quote.api.Curve;
import app.quote.api.Zone;
import app.quote.model.Session2;
import app.quote.model.StatusCodes;
import app.util3.DoubleUtils;
import app.util3.NumberFormatter;
import app.util3.ScreenUtils;
import com.velrodor.common.DimenRes2;
import theme.ThemeColorRes;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.SparseArray;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.velrodor.sdk.market.data.UPMarketIndexData;
import com.velrodor.sdk.market.data.UPMarketKLineData;

import java.util.ArrayList;
import java.util.List;

/**
 * Candle is the element type of the inherited itemList. Fields not declared here, such as
 * maxValue, minValue, itemList, settings, dataStart, graphRect and callback, come from
 * BaseIndicatorChart.
 */
public class KLineChart extends BaseIndicatorChart<KLineChart.Candle> {

    /**
     * Overlay charts built by initIndicators. Data, settings, signal, marker and period changes
     * are forwarded to each of them in list order. For legends, the first chart that returns
     * non-null labels wins.
     */
    protected final ArrayList<BaseIndexChart> indicators = new ArrayList<>();
    // 线条样式
    public final ChartResources stylePalette = new ChartResources();
    // 拖动按钮的绘制区域
    public final Rect dragRect = new Rect();
    // 区间统计开始点和结束点
    private PointF touchPointA;
    private PointF touchPointB;

    /**
     * Moving-average settings: eight periods, each with its own enable flag. The field is assigned
     * after initIndicators runs in the constructor.
     */
    private final IndicatorSettingsStore.MaSettings indicatorParams;

    /**
     * initIndicators runs before indicatorParams is assigned. It does not read indicatorParams
     * itself, but a subclass createExtraIndicators called from it would still see the field as
     * null.
     */
    public KLineChart(Context context, ChartRenderer.ChartCallback callback, int textSize, int styleMode, int flags) {
        super(context, callback, styleMode, flags);
        initIndicators(textSize);
        indicatorParams = IndicatorSettingsStore.createMaSettings(context, supportsSpecialDraw(), textSize, 2, true);
    }

    /**
     * Maps the touch offset to a candle index and asks each overlay chart for labels at that
     * index. If no chart answers, it builds up to eight moving-average labels for the candle.
     * Either set of texts and colors goes to the inherited drawTextWithBitmaps.
     */
    private void drawIndicatorLegend(Canvas canvas, Paint paint, int offset) {
        int index = findItemIndex(itemList, offset);

        KLineChart.Candle candle = null;
        if (index >= 0 && index < itemList.size()) {
            candle = itemList.get(index);
        }

        BaseIndexChart.IndicatorLabels indicatorLabels = null;
        for (BaseIndexChart chart : indicators) {
            BaseIndexChart.IndicatorLabels labels = chart.getLabels(index, callback.getPrecise());
            if (labels != null) {
                indicatorLabels = labels;
                break;
            }
        }

        String[] texts;
        int[] colors;
        Bitmap[] icons = null;

        // Fallback to moving-average labels. The arrays always have eight slots, and slots left by
        // disabled averages stay null and zero.
        if (indicatorLabels == null) {
            texts = new String[8];
            colors = new int[8];
            int i = 0;

            // Each enabled average takes the next free slot. A value is shown only once
            // candle.index reaches the period, matching buildCandle, which leaves the field at 0
            // until then. For example, a period of 5 on the candle with index 3 gives "5:--".
            if (indicatorParams.ma1Enabled) {
                texts[i] = indicatorParams.ma1Period + ":" + (candle != null && candle.index >= indicatorParams.ma1Period ?
                        NumberFormatter.formatDecimal(candle.ma1, callback.getPrecise()) : "--");
                colors[i] = stylePalette.getMa1Color(context);
                i++;
            }
            if (indicatorParams.ma2Enabled && i < 8) {
                texts[i] = indicatorParams.ma2Period + ":" + (candle != null && candle.index >= indicatorParams.ma2Period ?
                        NumberFormatter.formatDecimal(candle.ma2, callback.getPrecise()) : "--");
                colors[i] = stylePalette.getMa2Color(context);
                i++;
            }
            if (indicatorParams.ma3Enabled && i < 8) {
                texts[i] = indicatorParams.ma3Period + ":" + (candle != null && candle.index >= indicatorParams.ma3Period ?
                        NumberFormatter.formatDecimal(candle.ma3, callback.getPrecise()) : "--");
                colors[i] = stylePalette.getMa3Color(context);
                i++;
            }
            if (indicatorParams.ma4Enabled && i < 8) {
                texts[i] = indicatorParams.ma4Period + ":" + (candle != null && candle.index >= indicatorParams.ma4Period ?
                        NumberFormatter.formatDecimal(candle.ma4, callback.getPrecise()) : "--");
                colors[i] = stylePalette.getMa4Color(context);
                i++;
            }
            if (indicatorParams.ma5Enabled && i < 8) {
                texts[i] = indicatorParams.ma5Period + ":" + (candle != null && candle.index >= indicatorParams.ma5Period ?
                        NumberFormatter.formatDecimal(candle.ma5, callback.getPrecise()) : "--");
                colors[i] = stylePalette.getMa5Color(context);
                i++;
            }
            if (indicatorParams.ma6Enabled && i < 8) {
                texts[i] = indicatorParams.ma6Period + ":" + (candle != null && candle.index >= indicatorParams.ma6Period ?
                        NumberFormatter.formatDecimal(candle.ma6, callback.getPrecise()) : "--");
                colors[i] = stylePalette.getMa6Color(context);
                i++;
            }
            if (indicatorParams.ma7Enabled && i < 8) {
                texts[i] = indicatorParams.ma7Period + ":" + (candle != null && candle.index >= indicatorParams.ma7Period ?
                        NumberFormatter.formatDecimal(candle.ma7, callback.getPrecise()) : "--");
                colors[i] = stylePalette.getMa7Color(context);
                i++;
            }
            // Last possible slot, so i is not advanced.
            if (indicatorParams.ma8Enabled && i < 8) {
                texts[i] = indicatorParams.ma8Period + ":" + (candle != null && candle.index >= indicatorParams.ma8Period ?
                        NumberFormatter.formatDecimal(candle.ma8, callback.getPrecise()) : "--");
                colors[i] = stylePalette.getMa8Color(context);
            }
        } else {
            texts = indicatorLabels.labels;
            colors = indicatorLabels.colors;
            icons = indicatorLabels.icons;
        }

        super.drawTextWithBitmaps(canvas, paint, texts, colors, icons);
    }

    /**
     * Writes the first and last visible dates at the left and right ends of the date strip, then a
     * border line along its bottom. Every y value subtracts graphRect.top, so drawing happens in
     * coordinates local to the graph.
     */
    private void drawDateLabels(Canvas canvas, Paint paint, int width) {
        // The guard is required because itemList.get(start) would throw on an empty list.
        if (itemList.isEmpty()) {
            return;
        }
        int start = getStartIndex();
        int end = getEndIndex();
        paint.setTextSize(ChartResources.getTrendStrokeWidth(context) + textSizeOffset);
        paint.setColor(stylePalette.getTrendBaseTextColor(context));
        KLineChart.Candle first = itemList.get(start);
        KLineChart.Candle last;
        // The end index is exclusive, so end - 1 is the last visible candle. When end is 0 no last
        // candle exists and the date labels are skipped.
        if (end >= 1) {
            last = itemList.get(end - 1);
        } else {
            last = null;
        }
        if (first != null && last != null) {
            String firstDate = TextFormats.formatDate(first.date);
            String lastDate = TextFormats.formatDate(last.date);
            Rect bounds = ChartPaints.tempRect;
            paint.getTextBounds(firstDate, 0, firstDate.length(), bounds);
            // Centers the text vertically in the date strip. For example, dateRect.top 400,
            // graphRect.top 20, strip height 30 and text height 10 give 380 + 20 = 400.
            float baseline = dateRect.top - graphRect.top + (dateRect.height() + bounds.height()) / 2.0f;
            canvas.drawText(firstDate, 0.0f, baseline, paint);
            paint.getTextBounds(lastDate, 0, lastDate.length(), bounds);
            // Right-aligns the last date with a 2px margin from the chart edge.
            canvas.drawText(lastDate, width - bounds.width() - 2, baseline, paint);
        }
        paint.setColor(stylePalette.getTrendBorderColor(context));
        paint.setStrokeWidth(1.0f);
        int lineY = dateRect.bottom - graphRect.top;
        canvas.drawLine(dateRect.left, lineY, dateRect.right, lineY, paint);
    }

    /**
     * With stepY at half the height, the loop visits y = 0, height/2 and height, and draws only
     * the middle one. A height of 300 therefore yields one line at y = 150.
     */
    private void drawGridLines(Canvas canvas, Paint paint, int width, int height) {
        float stepY = height / 2f;

        paint.setColor(stylePalette.getTrendAxisLineColor(context));
        paint.setStrokeWidth(1);

        for (int i = 0; i < 3; i++) {
            float y = i * stepY;
            if (i > 0 && i < 2) {
                canvas.drawLine(0, y, width, y, paint);
            }
        }
    }

    @Override
    public void drawBackground(Canvas canvas, Paint paint, int width, int height) {
        drawPriceAxis(canvas, paint, width, height);
    }

    @Override
    public boolean hasPriceAxis() {
        return true;
    }

    private double highestPrice;
    private double lowestPrice;
    private int highIndex;
    private int lowIndex;

    private SparseArray<KLineChart.Candle> candleCache = new SparseArray<>();

    /**
     * Crosshair support needs all of the following: the callback reports chip support twice over,
     * settings is loaded, and settings.category passes StatusCodes.isCode1Or3.
     */
    @Override
    public boolean isCrosshairEnabled() {
        if (callback.supportChip() && callback.isSupportedChip() && settings != null) {
            return StatusCodes.isCode1Or3(settings.category);
        }
        return false;
    }

    @Override
    public boolean isBarSelectable() {
        return callback.supportIntervalStats();
    }

    /**
     * Returns how many averages are enabled when the moving-average flag (hasFlag4) is on, and -1
     * otherwise.
     */
    public int getIndicatorIndex() {
        return (indicatorParams != null && hasFlag4()) ? IndicatorSettingsStore.countEnabledMa(indicatorParams) : -1;
    }

    /**
     * Hook for extra overlay charts. initIndicators appends the result only when it is non-null
     * and non-empty, so returning null adds nothing.
     */
    public ArrayList<BaseIndexChart> createExtraIndicators() {
        return null;
    }

    @Override
    public boolean supportsSpecialDraw() {
        return true;
    }

    /**
     * Painting order sets the layering: grid, then gap bands and candles, then average lines, mark
     * line and overlay charts, and last the cached overlay candles on top. ratio is used as pixels
     * per price unit, so y = (maxValue - price) * ratio.
     */
    @Override
    public void drawMainSeries(Canvas canvas, Paint paint, int width, int offset) {
        float itemWidth = getItemWidth(width);
        double ratio = getScaledValue(offset);

        drawGridLines(canvas, paint, width, offset);
        drawKLineBars(canvas, paint, itemWidth, ratio, width, offset);

        if (hasFlag4()) {
            drawIndicatorLines(canvas, paint, itemWidth, ratio);
        }
        if (hasFlag1024()) {
            drawMarkLine(canvas, paint, ratio, width, offset);
        }

        for (BaseIndexChart chart : indicators) {
            chart.drawIndicator(canvas, paint, itemWidth, ratio, width, offset);
        }
        drawCandles(canvas, paint, itemWidth, offset);
    }


    @Override
    public void drawSeries(Canvas canvas, Paint paint, int width, int height) {
        drawIndicatorLegend(canvas, paint, width);
        drawDateLabels(canvas, paint, width);
    }



    @Override
    public void drawXLabel(Canvas canvas, Paint paint, float xPosition) {
        if (!callback.isSupportedChip() && dataStart == 1) {
            if (xPosition >= graphRect.left && xPosition <= graphRect.right) {
                // Converts xPosition to graph-local x, because all the rectangles below are drawn
                // relative to the graph's left edge.
                xPosition -= graphRect.left;
                KLineChart.Candle candle = getItemAt(itemList, graphRect.width() - 2);
                String data = getItemText(candle);
                if (data == null) {
                    return;
                }
                paint.setTextSize(ChartResources.getKlineSpacing(context) + textSizeOffset);
                paint.getTextBounds(data, 0, data.length(), ChartPaints.tempRect);
                Rect rect = ChartPaints.tempRect;
                paint.setColor(stylePalette.getTrendCrossColor(context));

                // The box is centered on x with 10px padding per side, and is shifted back inside
                // when it crosses either edge. For example, x 5 with text width 40 gives startX
                // -25; if that is below getLeftOffset(), startX becomes the left offset and endX
                // that plus 60.
                int startX = (int) (xPosition - rect.width() / 2.0f - 10.0f);
                int endX = (int) (xPosition + rect.width() / 2.0f + 10.0f);
                if (startX < getLeftOffset()) {
                    startX = getLeftOffset();
                    endX = startX + rect.width() + 20;
                } else if (endX > graphRect.width()) {
                    endX = graphRect.width();
                    startX = endX - rect.width() - 20;
                }

                int top = graphRect.height();
                int bottom = top + rect.height() + 10;
                // tipRect is stored in screen coordinates, adding graphRect.left and top, while
                // the drawing calls below use graph-local coordinates.
                tipRect.set(graphRect.left + startX, graphRect.height() + graphRect.top, graphRect.left + endX,
                        graphRect.top + bottom);
                paint.setColor(stylePalette.getTrendDayKlineCrossRectColor(context));
                canvas.drawRect(startX, graphRect.height(), endX, bottom, paint);
                paint.setColor(stylePalette.getTrendBorderColor(context));
                paint.setStyle(Paint.Style.STROKE);
                canvas.drawRoundRect(new RectF(startX, graphRect.height(), endX, bottom), 5, 5, paint);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(stylePalette.getTrendCrossTextColor(context));
                canvas.drawText(data, startX + 10, graphRect.height() + rect.height() + 5, paint);
                paint.setTextSize(ChartResources.getTrendStrokeWidth(context) + textSizeOffset);

                // The button is centered horizontally on the date text and sits just above the
                // graph bottom.
                int txtX = startX + 10 + rect.width() / 2;
                int txtY = graphRect.height() - 4;
                String label = "查看历史分时";
                paint.getTextBounds(label, 0, label.length(), ChartPaints.tempRect);

                // 绘制按钮背景并保存点击区域
                hitRectF.set(txtX - ChartPaints.tempRect.width() / 2 - 7, txtY - ChartPaints.tempRect.height() - 14,
                        txtX - ChartPaints.tempRect.width() / 2 + ChartPaints.tempRect.width() + 7, txtY);
                paint.setColor(Color.RED);
                canvas.drawRoundRect(hitRectF, 5, 5, paint);
                paint.setColor(Color.WHITE);
                canvas.drawText("查看历史分时", txtX - ChartPaints.tempRect.width() / 2,
                        txtY - 7 - 3, paint);

            }
        } else {
            super.drawXLabel(canvas, paint, xPosition);
        }
    }

    /**
     * Rebuilds the overlay list from the current flags: a Bollinger chart when hasFlag10, a signal
     * chart when hasFlag2048, then any extras. clear() comes first so a repeated call from
     * addFlags does not stack duplicate charts.
     */
    private void initIndicators(int textSize) {
        indicators.clear();
        if (hasFlag10()) {
            indicators.add(new BollChart(context, this, textSize));
        }
        if (hasFlag2048()) {
            indicators.add(new SignalChart(context, this));
        }
        ArrayList<BaseIndexChart> additional = createExtraIndicators();
        if (additional != null && !additional.isEmpty()) {
            indicators.addAll(additional);
        }
    }

    // 从最新K线向前标记跳空缺口区间，最多三个
    private void markTurningPoints(List<KLineChart.Candle> candles) {
        // Fewer than two candles cannot form a gap.
        if (candles.size() < 2) {
            return;
        }

        // maxHigh and minLow hold the extremes of the candles newer than the one being tested. A
        // gap is marked only where those later candles have not fully filled it. Starting values
        // keep the first gap found untrimmed.
        double maxHigh = 0.0;
        double minLow = 2.147483647E9;
        int turningPointCount = 0;

        // Walks from the newest candle back to index 1, comparing each candle with the one before
        // it.
        int index = candles.size() - 1;
        while (index > 0) {
            double prevLow = candles.get(index - 1).lowPrice;
            double prevHigh = candles.get(index - 1).highPrice;
            double currentLow = candles.get(index).lowPrice;
            double currentHigh = candles.get(index).highPrice;

            // Upward gap: this low is above the previous high. It is trimmed to minLow when later
            // candles dipped into it. For example, previous high 10, current low 12 and later
            // minimum low 11 give the band 10 to 11.
            if (currentLow > prevHigh) {
                if (currentLow < minLow) {
                    candles.get(index).hasTurningPoint = true;
                    candles.get(index).turnLow = prevHigh;
                    candles.get(index).turnHigh = currentLow;
                } else if (currentLow >= minLow && prevHigh < minLow) {
                    candles.get(index).hasTurningPoint = true;
                    candles.get(index).turnLow = prevHigh;
                    candles.get(index).turnHigh = minLow;
                }
            } else if (currentHigh < prevLow) {
                if (currentHigh > maxHigh) {
                    candles.get(index).hasTurningPoint = true;
                    candles.get(index).turnLow = currentHigh;
                    candles.get(index).turnHigh = prevLow;
                } else if (currentHigh <= maxHigh && prevLow > maxHigh) {
                    candles.get(index).hasTurningPoint = true;
                    candles.get(index).turnLow = maxHigh;
                    candles.get(index).turnHigh = prevLow;
                }
            }

            // Counting happens after marking, so the third gap is still recorded before the walk
            // stops.
            if (candles.get(index).hasTurningPoint) {
                turningPointCount++;
            }
            if (turningPointCount >= 3) {
                return;
            }

            // Extremes are updated only after testing, so a candle never counts as filling its own
            // gap. hasTurningPoint starts false because onKLineDataLoaded builds every candle
            // fresh.
            maxHigh = Math.max(maxHigh, candles.get(index).highPrice);
            minLow = Math.min(minLow, candles.get(index).lowPrice);
            index--;
        }
    }

    /**
     * Key shared by candleCache writes and lookups. For period types flagged by isSpecialIndex the
     * minutes are folded in as date * 1000 + minutes, so intraday bars on one date stay distinct.
     * Otherwise candles on the same date share one key, and the later one replaces the earlier one
     * in the cache.
     */
    private int candleKey(KLineChart.Candle candle) {
        if (ChangeColors.isSpecialIndex(dataStart)) {
            return candle.date * 1000 + candle.minutes;
        }
        return candle.date;
    }

    /**
     * Copies one raw record into a Candle. The caller has already appended this record's close to
     * closesSoFar, so index is a 1-based count; the first candle gets index 1. That makes index >=
     * period mean at least that many closes exist for SeriesMath.average.
     */
    private KLineChart.Candle buildCandle(UPMarketKLineData data, SparseArray<Curve.Band> chipMap,
            double prevClose, double prevSettlement, List<Double> closesSoFar) {
        KLineChart.Candle candle = new KLineChart.Candle();
        candle.index = closesSoFar.size();
        candle.date = data.date;
        candle.minutes = data.minutes;
        candle.prevClose = prevClose;
        candle.prevSettlement = prevSettlement;
        candle.dealVol = data.dealVol;
        candle.dealAmount = data.dealAmount;
        candle.afterDealVol = data.afterDealVol;
        candle.afterDealAmount = data.afterDealAmount;
        candle.openPrice = data.openPrice;
        candle.closePrice = data.closePrice;
        candle.highPrice = data.highPrice;
        candle.lowPrice = data.lowPrice;
        candle.turnoverRate = data.turnoverRate;
        candle.swingRatio = data.swingRatio;
        candle.chipMap = chipMap;

        // Averages are computed only when the moving-average flag is on. Otherwise, and before a
        // period is reached, each average stays 0. The legend and range code check index against
        // the period for this reason.
        if (hasFlag4()) {
            if (candle.index >= indicatorParams.ma1Period) {
                candle.ma1 = SeriesMath.average(closesSoFar, indicatorParams.ma1Period);
            }
            if (candle.index >= indicatorParams.ma2Period) {
                candle.ma2 = SeriesMath.average(closesSoFar, indicatorParams.ma2Period);
            }
            if (candle.index >= indicatorParams.ma3Period) {
                candle.ma3 = SeriesMath.average(closesSoFar, indicatorParams.ma3Period);
            }
            if (candle.index >= indicatorParams.ma4Period) {
                candle.ma4 = SeriesMath.average(closesSoFar, indicatorParams.ma4Period);
            }
            if (candle.index >= indicatorParams.ma5Period) {
                candle.ma5 = SeriesMath.average(closesSoFar, indicatorParams.ma5Period);
            }
            if (candle.index >= indicatorParams.ma6Period) {
                candle.ma6 = SeriesMath.average(closesSoFar, indicatorParams.ma6Period);
            }
            if (candle.index >= indicatorParams.ma7Period) {
                candle.ma7 = SeriesMath.average(closesSoFar, indicatorParams.ma7Period);
            }
            if (candle.index >= indicatorParams.ma8Period) {
                candle.ma8 = SeriesMath.average(closesSoFar, indicatorParams.ma8Period);
            }
        }

        return candle;
    }

    /**
     * Draws a shaft of length horizontalLength from (x, y) with two barbs meeting at its far end.
     * When leftFacing is true the shaft runs right and the tip is at x + horizontalLength;
     * otherwise everything is mirrored to the left. The strokes use fixed spacing dimensions from
     * ChartResources.
     */
    private void drawPriceArrow(Canvas canvas, float x, float y, boolean leftFacing, Paint paint) {
        float horizontalLength = ChartResources.getVolumeBarSpacing(context);
        float verticalHalf = ChartResources.getVolumeBarWidth(context);
        float crossbarLength = ChartResources.getCandleSpacing(context);
        paint.setStrokeWidth(3.0f);
        if (leftFacing) {
            canvas.drawLine(x, y, x + horizontalLength, y, paint);
            canvas.drawLine(x + horizontalLength - verticalHalf, y - crossbarLength, x + horizontalLength, y, paint);
            canvas.drawLine(x + horizontalLength - verticalHalf, y + crossbarLength, x + horizontalLength, y, paint);
        } else {
            canvas.drawLine(x, y, x - horizontalLength, y, paint);
            canvas.drawLine(x - horizontalLength + verticalHalf, y - crossbarLength, x - horizontalLength, y, paint);
            canvas.drawLine(x - horizontalLength + verticalHalf, y + crossbarLength, x - horizontalLength, y, paint);
        }
    }

    /**
     * Labels only the candle at highIndex and the one at lowIndex, as set by onResetState, with an
     * arrow and the formatted price. The gap between candle and arrow doubles when the high equals
     * the body top (or the low equals the body bottom), pushing the arrow clear of the body.
     */
    private void drawHighLowLabels(Canvas canvas, int index, KLineChart.Candle candle, float x, float y, float openY,
            float lowY, float closeY, int width, Paint paint) {
        paint.setColor(stylePalette.getTrendCrossColor(context));
        if (index == highIndex) {
            float horizontalStep = (DoubleUtils.isEqualDoublesScaled(y, openY, 0) ? 2 : 1)
                    * ChartResources.getCandleWidth(context);
            int horizontalGap = ChartResources.getVolumeBarSpacing(context);
            String label = NumberFormatter.formatDecimal(candle.highPrice, callback.getPrecise());
            float labelWidth = paint.measureText(label);
            Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
            // Shifts the baseline by half the font's top and bottom extent so the text is
            // vertically centered on the price line.
            float baseline = y - (metrics.bottom + metrics.top) / 2f;
            // The high label goes to the right of the candle unless its full width would reach the
            // chart width; then the arrow and text flip to the left side.
            if (x + labelWidth + horizontalGap + horizontalStep * 2.0f >= width) {
                drawPriceArrow(canvas, x - horizontalStep - horizontalGap, y, true, paint);
                canvas.drawText(label, x - horizontalGap - labelWidth - 2.0f * horizontalStep, baseline, paint);
            } else {
                drawPriceArrow(canvas, x + horizontalStep + horizontalGap, y, false, paint);
                canvas.drawText(label, x + horizontalGap + 2.0f * horizontalStep, baseline, paint);
            }
        }

        if (index == lowIndex) {
            float horizontalStep = (DoubleUtils.isEqualDoublesScaled(lowY, closeY, 0) ? 2 : 1)
                    * ChartResources.getCandleWidth(context);
            int horizontalGap = ChartResources.getVolumeBarSpacing(context);
            String label = NumberFormatter.formatDecimal(candle.lowPrice, callback.getPrecise());
            float labelWidth = paint.measureText(label);
            Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
            float baseline = lowY - (metrics.bottom + metrics.top) / 2f;
            float left = x - horizontalGap - labelWidth - 2.0f * horizontalStep;
            // The low label prefers the left side and flips to the right only when its left edge
            // would fall at or before x 0.
            if (left <= 0.0f) {
                drawPriceArrow(canvas, x + horizontalStep + horizontalGap, lowY, false, paint);
                canvas.drawText(label, x + horizontalGap + 2.0f * horizontalStep, baseline, paint);
            } else {
                drawPriceArrow(canvas, x - horizontalStep - horizontalGap, lowY, true, paint);
                canvas.drawText(label, left, baseline, paint);
            }
        }
    }

    /**
     * Writes five price labels and draws two quarter lines. The labels are maxValue, three
     * quarters, the midpoint, one quarter and minValue. With max 20 and min 10 they read 20, 17.5,
     * 15, 12.5 and 10. It formats with settings.precision, so settings must already be set.
     */
    public void drawPriceAxis(Canvas canvas, Paint paint, int width, int height) {
        paint.setStrokeWidth(1.0f);
        paint.setColor(stylePalette.getTrendBaseTextColor(context));
        paint.setTextSize(ChartResources.getTrendStrokeWidth(context) + textSizeOffset);
        double high = maxValue;
        double low = minValue;
        double mid = (high - low) / 2.0 + low;
        String highLabel = NumberFormatter.formatDecimal(high, settings.precision);
        String midLowLabel = NumberFormatter.formatDecimal((mid - low) / 2.0 + low, settings.precision);
        String midLabel = NumberFormatter.formatDecimal(mid, settings.precision);
        String midHighLabel = NumberFormatter.formatDecimal((high - mid) / 2.0 + mid, settings.precision);
        String lowLabel = NumberFormatter.formatDecimal(low, settings.precision);
        Rect bounds = ChartPaints.tempRect;
        paint.getTextBounds(highLabel, 0, highLabel.length(), bounds);
        float fullHeight = height;
        float firstLabelHeight = bounds.height();
        float halfHeight = fullHeight / 2f;
        float lowerQuarterY = (fullHeight + halfHeight) / 2f;
        float upperQuarterY = bounds.height() / 2f + (halfHeight + firstLabelHeight) / 2f;

        canvas.drawText(highLabel, bounds.width() - bounds.width(), firstLabelHeight, paint);
        paint.getTextBounds(midLowLabel, 0, midLowLabel.length(), bounds);
        canvas.drawText(midLowLabel, bounds.width() - bounds.width(), lowerQuarterY + bounds.height(), paint);
        paint.setColor(stylePalette.getKlineGapColor(context));
        canvas.drawLine(0, lowerQuarterY, width, lowerQuarterY, paint);
        paint.getTextBounds(midLabel, 0, midLabel.length(), bounds);
        paint.setColor(stylePalette.getTrendBaseTextColor(context));
        canvas.drawText(midLabel, bounds.width() - bounds.width(), halfHeight + bounds.height(), paint);
        paint.getTextBounds(midHighLabel, 0, midHighLabel.length(), bounds);
        canvas.drawText(midHighLabel, bounds.width() - bounds.width(), upperQuarterY, paint);
        paint.setColor(stylePalette.getTrendAxisLineColor(context));
        canvas.drawLine(0, upperQuarterY - bounds.height(), width, upperQuarterY - bounds.height(), paint);
        paint.getTextBounds(lowLabel, 0, lowLabel.length(), bounds);
        canvas.drawLine(0, lowerQuarterY, width, lowerQuarterY, paint);
        paint.setColor(stylePalette.getTrendBaseTextColor(context));
        canvas.drawText(lowLabel, bounds.width() - bounds.width(), fullHeight, paint);
    }

    /**
     * Draws each enabled average as segments joining consecutive visible candles. The previous
     * point of every line is kept in its own PointF between iterations.
     */
    private void drawIndicatorLines(Canvas canvas, Paint paint, float barWidth, double pixelScale) {
        PointF pointMa1 = new PointF();
        PointF pointMa2 = new PointF();
        PointF pointMa3 = new PointF();
        PointF pointMa4 = new PointF();
        PointF pointMa5 = new PointF();
        PointF pointMa6 = new PointF();
        PointF pointMa7 = new PointF();
        PointF pointMa8 = new PointF();

        // getItemWidth() is used as the left inset of a bar, so this centers x between the inset
        // and the bar's right edge. For example, bar width 10 and inset 2 give 6.
        float centerX = (barWidth + getItemWidth()) / 2.0f;
        paint.setStrokeWidth(3.0f);

        int start = getStartIndex();
        int end = getEndIndex();
        for (int i = start; i < end; i++) {
            KLineChart.Candle candle = itemList.get(i);
            // All eight y values are computed for every candle, even for disabled averages, so the
            // next iteration always has a starting point.
            float y1 = (float) ((maxValue - candle.ma1) * pixelScale);
            float y2 = (float) ((maxValue - candle.ma2) * pixelScale);
            float y3 = (float) ((maxValue - candle.ma3) * pixelScale);
            float y4 = (float) ((maxValue - candle.ma4) * pixelScale);
            float y5 = (float) ((maxValue - candle.ma5) * pixelScale);
            float y6 = (float) ((maxValue - candle.ma6) * pixelScale);
            float y7 = (float) ((maxValue - candle.ma7) * pixelScale);
            float y8 = (float) ((maxValue - candle.ma8) * pixelScale);

            if (i > start) {
                // Strictly greater than the period, so the previous candle, with index one lower,
                // also has a computed average. With period 5, the first segment is drawn at index
                // 6 from the point at index 5.
                if (indicatorParams.ma1Enabled && candle.index > indicatorParams.ma1Period) {
                    paint.setColor(stylePalette.getMa1Color(context));
                    canvas.drawLine(pointMa1.x, pointMa1.y, centerX, y1, paint);
                }
                if (indicatorParams.ma2Enabled && candle.index > indicatorParams.ma2Period) {
                    paint.setColor(stylePalette.getMa2Color(context));
                    canvas.drawLine(pointMa2.x, pointMa2.y, centerX, y2, paint);
                }
                if (indicatorParams.ma3Enabled && candle.index > indicatorParams.ma3Period) {
                    paint.setColor(stylePalette.getMa3Color(context));
                    canvas.drawLine(pointMa3.x, pointMa3.y, centerX, y3, paint);
                }
                if (indicatorParams.ma4Enabled && candle.index > indicatorParams.ma4Period) {
                    paint.setColor(stylePalette.getMa4Color(context));
                    canvas.drawLine(pointMa4.x, pointMa4.y, centerX, y4, paint);
                }
                if (indicatorParams.ma5Enabled && candle.index > indicatorParams.ma5Period) {
                    paint.setColor(stylePalette.getMa5Color(context));
                    canvas.drawLine(pointMa5.x, pointMa5.y, centerX, y5, paint);
                }
                if (indicatorParams.ma6Enabled && candle.index > indicatorParams.ma6Period) {
                    paint.setColor(stylePalette.getMa6Color(context));
                    canvas.drawLine(pointMa6.x, pointMa6.y, centerX, y6, paint);
                }
                if (indicatorParams.ma7Enabled && candle.index > indicatorParams.ma7Period) {
                    paint.setColor(stylePalette.getMa7Color(context));
                    canvas.drawLine(pointMa7.x, pointMa7.y, centerX, y7, paint);
                }
                if (indicatorParams.ma8Enabled && candle.index > indicatorParams.ma8Period) {
                    paint.setColor(stylePalette.getMa8Color(context));
                    canvas.drawLine(pointMa8.x, pointMa8.y, centerX, y8, paint);
                }
            }

            // Stored after drawing so the next candle connects back to this one.
            pointMa1.set(centerX, y1);
            pointMa2.set(centerX, y2);
            pointMa3.set(centerX, y3);
            pointMa4.set(centerX, y4);
            pointMa5.set(centerX, y5);
            pointMa6.set(centerX, y6);
            pointMa7.set(centerX, y7);
            pointMa8.set(centerX, y8);
            centerX += barWidth;
        }
    }

    // 叠加绘制 candleCache 中同一日期的K线
    private void drawCandles(Canvas canvas, Paint paint, float barWidth, int height) {
        // The overlay candles use their own scale from highestPrice and lowestPrice, set in
        // onResetState. A zero range gives scale 0, which collapses every overlay point to y 0
        // instead of dividing by zero.
        double valueRange = highestPrice - lowestPrice;
        double pixelScale = valueRange != 0.0 ? (height / valueRange) : 0.0;
        RectF bodyRect = new RectF();
        float offset = getItemWidth();
        float centerX = (barWidth + offset) / 2.0f;
        paint.setStrokeWidth(2.0f);

        int start = getStartIndex();
        int end = getEndIndex();
        float currentX = 0.0f;

        for (int i = start; i < end; i++) {
            KLineChart.Candle candle = itemList.get(i);
            // Lookup is by date key. Visible candles with no cached twin are skipped, but currentX
            // still advances so the overlay stays aligned with the main bars.
            KLineChart.Candle cached = candleCache.get(candleKey(candle));
            if (cached != null) {
                // openY here is the body top (higher of open and close) and closeY the body
                // bottom, whatever the direction.
                float openY = (float) ((highestPrice - Math.max(cached.openPrice, cached.closePrice)) * pixelScale);
                float closeY = (float) ((highestPrice - Math.min(cached.openPrice, cached.closePrice)) * pixelScale);
                float highY = (float) ((highestPrice - cached.highPrice) * pixelScale);
                float lowY = (float) ((highestPrice - cached.lowPrice) * pixelScale);

                paint.setColor(stylePalette.getMaskCandleColor(context));
                // A body thinner than 2px is drawn as a horizontal line so flat bars stay visible.
                // Falling bars (open above close) are filled, rising bars are outlined.
                if (closeY - openY < 2.0f) {
                    float midLineY = (openY + closeY) / 2.0f;
                    canvas.drawLine(offset + currentX, midLineY, currentX + barWidth, midLineY, paint);
                } else if (cached.openPrice > cached.closePrice) {
                    bodyRect.set(offset + currentX, openY, currentX + barWidth, closeY);
                    canvas.drawRect(bodyRect, paint);
                } else {
                    paint.setStyle(Paint.Style.STROKE);
                    bodyRect.set(offset + currentX, openY, currentX + barWidth, closeY);
                    canvas.drawRect(bodyRect, paint);
                    paint.setStyle(Paint.Style.FILL);
                }

                if (highY < openY) {
                    canvas.drawLine(currentX + centerX, highY, currentX + centerX, openY, paint);
                }
                if (lowY > closeY) {
                    canvas.drawLine(currentX + centerX, closeY, currentX + centerX, lowY, paint);
                }
            }
            currentX += barWidth;
        }
    }

    /**
     * Draws in two passes over the visible candles. The first paints gap bands, when hasFlag40 is
     * set, from each marked candle to the right edge. The second paints the candles on top of
     * them. It also rebuilds the inherited highValues list with each candle's center x, in visible
     * order.
     */
    private void drawKLineBars(Canvas canvas, Paint paint, float barWidth, double pixelScale, int width, int height) {
        float offset = getItemWidth();
        float centerX = (barWidth + offset) / 2.0f;
        RectF bodyRect = new RectF();
        paint.setStrokeWidth(2.0f);
        highValues.clear();

        int start = getStartIndex();
        int end = getEndIndex();

        float currentX;
        if (hasFlag40()) {
            currentX = 0.0f;
            for (int i = start; i < end; i++) {
                KLineChart.Candle candle = itemList.get(i);
                if (candle.hasTurningPoint) {
                    float turnHighY = (float) ((maxValue - candle.turnHigh) * pixelScale);
                    float turnLowY = (float) ((maxValue - candle.turnLow) * pixelScale);
                    paint.setColor(stylePalette.getKlineGapColor(context));
                    // The band starts half a bar past the candle's inset and runs to the chart
                    // width, spanning the gap's price range.
                    bodyRect.set(currentX + offset + barWidth / 2.0f, turnLowY, width, turnHighY);
                    canvas.drawRect(bodyRect, paint);
                }
                currentX += barWidth;
            }
        }

        currentX = 0.0f;
        for (int i = start; i < end; i++) {
            KLineChart.Candle candle = itemList.get(i);
            float openY = (float) ((maxValue - Math.max(candle.openPrice, candle.closePrice)) * pixelScale);
            float closeY = (float) ((maxValue - Math.min(candle.openPrice, candle.closePrice)) * pixelScale);
            float highY = (float) ((maxValue - candle.highPrice) * pixelScale);
            float lowY = (float) ((maxValue - candle.lowPrice) * pixelScale);

            // Body and wick color come from comparing close with open.
            paint.setColor(ChangeColors.colorForChange(context, candle.closePrice, candle.openPrice));
            if (closeY - openY < 2.0f) {
                float midLineY = (openY + closeY) / 2.0f;
                canvas.drawLine(offset + currentX, midLineY, currentX + barWidth, midLineY, paint);
            } else if (candle.openPrice > candle.closePrice) {
                bodyRect.set(offset + currentX, openY, currentX + barWidth, closeY);
                canvas.drawRect(bodyRect, paint);
            } else if ((mode & 1) != 0) {
                bodyRect.set(offset + currentX, openY, currentX + barWidth, closeY);
                canvas.drawRect(bodyRect, paint);
            } else {
                paint.setStyle(Paint.Style.STROKE);
                bodyRect.set(offset + currentX, openY, currentX + barWidth, closeY);
                canvas.drawRect(bodyRect, paint);
                paint.setStyle(Paint.Style.FILL);
            }

            if (highY < openY) {
                canvas.drawLine(currentX + centerX, highY, currentX + centerX, openY, paint);
            }
            if (lowY > closeY) {
                canvas.drawLine(currentX + centerX, closeY, currentX + centerX, lowY, paint);
            }

            // Text size and color are reset for each candle because drawHighLowLabels changes the
            // paint color. Labels appear only for the high and low indices.
            paint.setTextSize(ChartResources.getTimeLabelHeight(context) + textSizeOffset);
            paint.setColor(stylePalette.getTrendBaseTextColor(context));
            float anchorX = currentX + centerX;
            drawHighLowLabels(canvas, i, candle, anchorX, highY, openY, lowY, closeY, width, paint);
            highValues.add(anchorX);

            // Marks candles that carry chip bands with a glyph 8dp above the bottom. The last
            // visible candle's glyph is right-aligned to its center so it is not clipped at the
            // edge.
            if (hasFlag4096()) {
                SparseArray<Curve.Band> chipMap = candle.chipMap;
                if (chipMap != null && chipMap.size() > 0) {
                    paint.setColor(ContextCompat.getColor(context, ThemeColorRes.chipMarkColor));
                    paint.setTextSize(context.getResources().getDimensionPixelSize(DimenRes2.chipMarkTextSize));
                    Rect labelRect = new Rect();
                    paint.getTextBounds("q", 0, 1, labelRect);
                    if (i == end - 1) {
                        canvas.drawText("q", anchorX - labelRect.width(), height - ScreenUtils.dpToPx(8.0f), paint);
                    } else {
                        canvas.drawText("q", anchorX - labelRect.width() / 2.0f, height - ScreenUtils.dpToPx(8.0f), paint);
                    }
                }
            }

            currentX += barWidth;
        }
    }

    @Override
    public void onKLineDataChanged(List<UPMarketKLineData> klineData) {
        candleCache.clear();
        if (klineData == null) {
            return;
        }

        ArrayList<Double> closes = new ArrayList<>();
        for (int i = 0; i < klineData.size(); i++) {
            UPMarketKLineData item = klineData.get(i);
            closes.add(item.closePrice);
            KLineChart.Candle candle = buildCandle(item, null, 0.0, 0.0, closes);
            candleCache.put(candleKey(candle), candle);
        }
        onResetState();
    }

    @Override
    public String getPriceLabel(float y, int height) {
        return NumberFormatter.formatDecimal(maxValue - ((maxValue - minValue) * y / height), callback.getPrecise());
    }

    @Override
    public boolean isIndexMatch(int flag, List<UPMarketIndexData> list) {
        if (!super.isIndexMatch(flag, list)) {
            return false;
        }
        for (BaseIndexChart chart : indicators) {
            chart.setIndexData(list);
        }
        onResetState();
        return true;
    }

    @Override
    public void onResetState() {
        if (itemList.isEmpty()) {
            return;
        }

        // Earlier bounds are saved so the change check at the end can compare against them.
        double prevHighest = maxValue;
        double prevLowest = minValue;
        double initialMax = -Double.MAX_VALUE;
        highestPrice = -Double.MAX_VALUE;
        maxValue = -Double.MAX_VALUE;
        double initialMin = Double.MAX_VALUE;
        lowestPrice = Double.MAX_VALUE;
        minValue = Double.MAX_VALUE;

        int lastDate = 0;

        int start = getStartIndex();
        int end = getEndIndex();
        for (int i = start; i < end; i++) {
            KLineChart.Candle candle = itemList.get(i);
            lastDate = candle.date;
            KLineChart.Candle cached = candleCache.get(candleKey(candle));

            // A strict comparison makes highIndex the first candle with the top high. The <= below
            // makes lowIndex the last candle with the bottom low.
            if (candle.highPrice > initialMax) {
                highIndex = i;
                initialMax = candle.highPrice;
            }
            if (candle.lowPrice <= initialMin) {
                lowIndex = i;
                initialMin = candle.lowPrice;
            }

            maxValue = Math.max(maxValue, candle.highPrice);
            minValue = Math.min(minValue, candle.lowPrice);

            // The overlay scale counts only visible candles that have a cached twin. With none,
            // highestPrice and lowestPrice stay at their extremes, and drawCandles draws nothing
            // because every lookup is null.
            if (cached != null) {
                highestPrice = Math.max(highestPrice, cached.highPrice);
                lowestPrice = Math.min(lowestPrice, cached.lowPrice);
            }

            if (hasFlag4()) {
                if (candle.index >= indicatorParams.ma1Period && indicatorParams.ma1Enabled) {
                    maxValue = Math.max(maxValue, candle.ma1);
                    minValue = Math.min(minValue, candle.ma1);
                }
                if (candle.index >= indicatorParams.ma2Period && indicatorParams.ma2Enabled) {
                    maxValue = Math.max(maxValue, candle.ma2);
                    minValue = Math.min(minValue, candle.ma2);
                }
                if (candle.index >= indicatorParams.ma3Period && indicatorParams.ma3Enabled) {
                    maxValue = Math.max(maxValue, candle.ma3);
                    minValue = Math.min(minValue, candle.ma3);
                }
                if (candle.index >= indicatorParams.ma4Period && indicatorParams.ma4Enabled) {
                    maxValue = Math.max(maxValue, candle.ma4);
                    minValue = Math.min(minValue, candle.ma4);
                }
                if (candle.index >= indicatorParams.ma5Period && indicatorParams.ma5Enabled) {
                    maxValue = Math.max(maxValue, candle.ma5);
                    minValue = Math.min(minValue, candle.ma5);
                }
                if (candle.index >= indicatorParams.ma6Period && indicatorParams.ma6Enabled) {
                    maxValue = Math.max(maxValue, candle.ma6);
                    minValue = Math.min(minValue, candle.ma6);
                }
                if (candle.index >= indicatorParams.ma7Period && indicatorParams.ma7Enabled) {
                    maxValue = Math.max(maxValue, candle.ma7);
                    minValue = Math.min(minValue, candle.ma7);
                }
                if (candle.index >= indicatorParams.ma8Period && indicatorParams.ma8Enabled) {
                    maxValue = Math.max(maxValue, candle.ma8);
                    minValue = Math.min(minValue, candle.ma8);
                }
            }
        }

        for (BaseIndexChart chart : indicators) {
            BaseIndexChart.ValueRange range = chart.getValueRange();
            if (range != null) {
                maxValue = Math.max(maxValue, range.max);
                minValue = Math.min(minValue, range.min);
            }
        }

        int precision = callback.getPrecise();
        // A flat range at the current precision is widened by a fixed step on both sides, so the
        // padding below and the y scale never work on zero.
        if (DoubleUtils.isEqualDoublesScaled(maxValue, minValue, precision)) {
            maxValue += 0.05000000074505806;
            minValue -= 0.05000000074505806;
        }

        // Pads by 10% of the range, or 14% when textSizeOffset is nonzero, and by at least 0.01.
        // For example, max 20 and min 10 pad by 1, giving 21 and 9.
        double extraScale = !DoubleUtils.allNearZero(textSizeOffset) ? 0.14 : 0.1;
        double delta = Math.max((maxValue - minValue) * extraScale, 0.01);
        maxValue += delta;
        minValue -= delta;

        if (!DoubleUtils.isEqualDoubles(prevHighest, maxValue) || !DoubleUtils.isEqualDoubles(prevLowest, minValue)) {
            callback.onMaxMinChanged(maxValue, minValue, lastDate);
        }
    }

    @Override
    public int getItemCount() {
        return hasFlag10() ? 3 : 2;
    }

    @Override
    public void setSeriesWithSize(List<Zone> zones, int size) {
        super.setSeriesWithSize(zones, size);
        for (BaseIndexChart chart : indicators) {
            chart.onSignalsChanged(zones, size);
        }
    }

    @Override
    public void setColors(SparseArray<TileInfo> sparseArray) {
        super.setColors(sparseArray);
        for (BaseIndexChart chart : indicators) {
            chart.onMarkersChanged(sparseArray);
        }
    }

    @Override
    public ChartRenderer.LabelData getLabelInfo(int offset) {
        int index = findItemIndex(itemList, offset);
        ChartRenderer.LabelData labelData = new ChartRenderer.LabelData();
        KLineChart.Candle candle = null;
        if (index >= 0 && index < itemList.size()) {
            candle = itemList.get(index);
        }

        BaseIndexChart.IndicatorLabels indicatorLabels = null;
        for (BaseIndexChart chart : indicators) {
            BaseIndexChart.IndicatorLabels labels = chart.getLabels(index, callback.getPrecise());
            if (labels != null) {
                indicatorLabels = labels;
                break;
            }
        }

        String[] texts;
        int[] colors;

        if (indicatorLabels == null) {
            texts = new String[8];
            colors = new int[8];
            int i = 0;

            // Same slot filling as the legend: each enabled average takes the next slot, showing
            // "--" until the candle's index reaches the period.
            if (indicatorParams.ma1Enabled) {
                texts[i] = indicatorParams.ma1Period + ":" + (candle != null && candle.index >= indicatorParams.ma1Period ?
                        NumberFormatter.formatDecimal(candle.ma1, callback.getPrecise()) : "--");
                colors[i] = stylePalette.getMa1Color(context);
                i++;
            }
            if (indicatorParams.ma2Enabled && i < 8) {
                texts[i] = indicatorParams.ma2Period + ":" + (candle != null && candle.index >= indicatorParams.ma2Period ?
                        NumberFormatter.formatDecimal(candle.ma2, callback.getPrecise()) : "--");
                colors[i] = stylePalette.getMa2Color(context);
                i++;
            }
            if (indicatorParams.ma3Enabled && i < 8) {
                texts[i] = indicatorParams.ma3Period + ":" + (candle != null && candle.index >= indicatorParams.ma3Period ?
                        NumberFormatter.formatDecimal(candle.ma3, callback.getPrecise()) : "--");
                colors[i] = stylePalette.getMa3Color(context);
                i++;
            }
            if (indicatorParams.ma4Enabled && i < 8) {
                texts[i] = indicatorParams.ma4Period + ":" + (candle != null && candle.index >= indicatorParams.ma4Period ?
                        NumberFormatter.formatDecimal(candle.ma4, callback.getPrecise()) : "--");
                colors[i] = stylePalette.getMa4Color(context);
                i++;
            }
            if (indicatorParams.ma5Enabled && i < 8) {
                texts[i] = indicatorParams.ma5Period + ":" + (candle != null && candle.index >= indicatorParams.ma5Period ?
                        NumberFormatter.formatDecimal(candle.ma5, callback.getPrecise()) : "--");
                colors[i] = stylePalette.getMa5Color(context);
                i++;
            }
            if (indicatorParams.ma6Enabled && i < 8) {
                texts[i] = indicatorParams.ma6Period + ":" + (candle != null && candle.index >= indicatorParams.ma6Period ?
                        NumberFormatter.formatDecimal(candle.ma6, callback.getPrecise()) : "--");
                colors[i] = stylePalette.getMa6Color(context);
                i++;
            }
            if (indicatorParams.ma7Enabled && i < 8) {
                texts[i] = indicatorParams.ma7Period + ":" + (candle != null && candle.index >= indicatorParams.ma7Period ?
                        NumberFormatter.formatDecimal(candle.ma7, callback.getPrecise()) : "--");
                colors[i] = stylePalette.getMa7Color(context);
                i++;
            }
            // Last possible slot, so i is not advanced.
            if (indicatorParams.ma8Enabled && i < 8) {
                texts[i] = indicatorParams.ma8Period + ":" + (candle != null && candle.index >= indicatorParams.ma8Period ?
                        NumberFormatter.formatDecimal(candle.ma8, callback.getPrecise()) : "--");
                colors[i] = stylePalette.getMa8Color(context);
            }
        } else {
            texts = indicatorLabels.labels;
            colors = indicatorLabels.colors;
        }

        labelData.texts = texts;
        labelData.colors = colors;
        labelData.precision = getItemCount();
        labelData.visible = true;

        return labelData;
    }

    @Override
    public ChartRenderer.ItemData getDataAt(int offset) {
        KLineChart.Candle candle = getItemAt(itemList, offset);
        ChartRenderer.ItemData itemData = new ChartRenderer.ItemData(true);

        itemData.period = dataStart;
        itemData.category = settings != null ? settings.origCategory : 0;
        itemData.precision = callback.getPrecise();

        if (candle != null) {
            itemData.date = candle.date;
            itemData.time = candle.minutes;
            itemData.referencePrice = candle.prevClose;
            itemData.prevSettlement = candle.prevSettlement;
            itemData.volume = candle.dealVol;
            itemData.amount = candle.dealAmount;
            itemData.secondaryVolume = candle.afterDealVol;
            itemData.secondaryAmount = candle.afterDealAmount;
            itemData.openPrice = candle.openPrice;
            itemData.closePrice = candle.closePrice;
            itemData.highPrice = candle.highPrice;
            itemData.lowPrice = candle.lowPrice;
            itemData.price = candle.closePrice;
            // For example, close 11 and previous close 10 give change 1 and changeRatio 0.1. The
            // ratio is skipped when the previous close is 0, which avoids dividing by zero.
            itemData.change = candle.closePrice - candle.prevClose;
            itemData.ratio = candle.turnoverRate;
            itemData.ratioBase = candle.swingRatio;

            if (candle.prevClose != 0.0) {
                itemData.changeRatio = itemData.change / candle.prevClose;
            }

            // The tag and mark flags are true when this candle's date matches the first or the
            // last candle in itemList.
            itemData.hasTag = itemList.get(0).date == itemData.date;
            itemData.hasMark = itemList.get(itemList.size() - 1).date == itemData.date;
            itemData.valueMap = candle.chipMap;
            // hitType is 1 when the candle carries any chip bands and 0 otherwise.
            itemData.hitType = candle.chipMap != null && candle.chipMap.size() > 0 ? 1 : 0;
        }

        return itemData;
    }

    @Override
    public void trimItems(int length) {
        if (hasFlag8()) {
            for (BaseIndexChart chart : indicators) {
                chart.onPeriodChanged(length);
            }
        }
    }

    @Override
    public boolean setSettings(Session2 settings) {
        int oldItemIndex = (this.settings == null) ? 0 : this.settings.index;
        boolean result = super.setSettings(settings);
        if (oldItemIndex != settings.index && klineList != null && !klineList.isEmpty()) {
            onKLineDataLoaded(dataStart, klineList);
        }

        for (BaseIndexChart indicatorChart : indicators) {
            indicatorChart.onEventChanged(settings);
        }

        return result;
    }

    @Override
    public String getItemText(KLineChart.Candle candle) {
        if (candle != null) {
            if (ChangeColors.isSpecialIndex(dataStart)) {
                return TextFormats.formatDateTime(candle.date, candle.minutes);
            }
            return TextFormats.formatDate(candle.date);
        }
        return null;
    }

    /**
     * Offsets are relative to the first visible candle and the range is inclusive. The method
     * returns the first non-empty chip map found, or null. For example, startIndex 2 with visible
     * start 100 begins scanning at item 102. Only period types 1, 2, 3, 9 and 10 are searched,
     * matching the types that receive chips when data loads.
     */
    public SparseArray<Curve.Band> findChipData(int startIndex, int endIndex) {
        if (!itemList.isEmpty()) {
            int type = dataStart;
            if (type == 1 || type == 2 || type == 3 || type == 9 || type == 10) {
                startIndex += getStartIndex();
                endIndex += getStartIndex();
                for (int i = startIndex; i <= endIndex; i++) {
                    if (i >= 0 && i < itemList.size() && itemList.get(i).chipMap != null && itemList.get(i).chipMap.size() > 0) {
                        return itemList.get(i).chipMap;
                    }
                }
            }
        }
        return null;
    }

    @Override
    public void addFlags(int flag) {
        super.addFlags(flag);
        initIndicators(0);
    }

    /**
     * Copies both points, shifts y up by contentRect.bottom into graph-local coordinates, and
     * clamps y to between 0 and the graph height. If either point is null, both are cleared and
     * drawExtra draws nothing.
     */
    public void setTouchPoints(@Nullable PointF pointA, @Nullable PointF pointB) {
        if (pointA != null && pointB != null) {
            int paddingBottom = contentRect.bottom;
            touchPointA = new PointF(pointA.x, pointA.y - paddingBottom);
            touchPointB = new PointF(pointB.x, pointB.y - paddingBottom);

            if (touchPointA.y < 0.0f) {
                touchPointA.y = 0.0f;
            }
            if (touchPointA.y > graphRect.height()) {
                touchPointA.y = graphRect.height();
            }

            if (touchPointB.y < 0.0f) {
                touchPointB.y = 0.0f;
            }
            if (touchPointB.y > graphRect.height()) {
                touchPointB.y = graphRect.height();
            }
        } else {
            touchPointB = touchPointA = null;
        }
    }

    @Override
    public void drawExtra(Canvas canvas, Paint paint, int width, int height) {
        if (touchPointB != null && touchPointA != null) {
            paint.setColor(stylePalette.getIntervalStatsRectColor(context));
            paint.setStyle(Paint.Style.FILL);
            canvas.drawLine(touchPointA.x, 0.0f, touchPointA.x, height, paint);
            canvas.drawLine(touchPointB.x, 0.0f, touchPointB.x, height, paint);

            Bitmap handleBitmap = stylePalette.getUpBitmap(context);
            int halfHandleSize = ScreenUtils.dpToPx(30.0f) / 2;
            float center = halfHandleSize;
            canvas.drawBitmap(handleBitmap, null,
                    new RectF(touchPointA.x - center, touchPointA.y - center,
                            touchPointA.x + center, touchPointA.y + center), paint);
            canvas.drawBitmap(handleBitmap, null,
                    new RectF(touchPointB.x - center, touchPointB.y - center,
                            touchPointB.x + center, touchPointB.y + center), paint);

            Bitmap dragBitmap = stylePalette.getDownBitmap(context);
            dragRect.set((int) touchPointA.x, 0, (int) (touchPointA.x + ScreenUtils.dpToPx(30.0f)),
                    ScreenUtils.dpToPx(30.0f));
            canvas.drawBitmap(dragBitmap, null, dragRect, paint);

            // The low alpha is set after the opaque lines and bitmaps, so only the fill rectangle
            // is translucent.
            paint.setAlpha(20);
            canvas.drawRect(touchPointA.x, 0.0f, touchPointB.x, height, paint);
        }
    }

    @Override
    public void onKLineDataLoaded(int type, List<UPMarketKLineData> data) {
        super.onKLineDataLoaded(type, data);
        if (data == null) {
            return;
        }

        itemList.clear();
        ArrayList<Double> closeHistory = new ArrayList<>();

        for (int i = 0; i < data.size(); i++) {
            UPMarketKLineData item = data.get(i);
            closeHistory.add(item.closePrice);
            double prevClose;
            double prevSettlement;

            // The first candle has no predecessor. Its previous close and settlement are
            // settings.threshold when its date equals settings.index, and its own open price
            // otherwise.
            if (i == 0) {
                prevSettlement = prevClose = (settings == null || item.date != settings.index) ? item.openPrice : settings.threshold;
            } else {
                prevClose = data.get(i - 1).closePrice;
                prevSettlement = data.get(i - 1).settlementPrice;
            }

            SparseArray<Curve.Band> chipMap = null;
            // Chip bands are attached only for period types 1, 2, 3, 9 and 10, and only once at
            // least one candle is in itemList. The first candle therefore never receives a chip
            // map.
            if ((dataStart == 1 || dataStart == 2 || dataStart == 3 || dataStart == 9 || dataStart == 10)
                    && indicatorData != null && !indicatorData.isEmpty() && indicatorData.get(0) != null &&
                    indicatorData.get(0).bands != null && !itemList.isEmpty()) {

                chipMap = new SparseArray<>();
                SparseArray<Curve.Band> chipBands = indicatorData.get(0).bands;

                // Collects the bands whose key falls after the previous candle's date and on or
                // before this candle's date. For example, with previous date P and current date C,
                // a key t is kept when P < t <= C.
                for (int j = chipBands.size() - 1; j >= 0; j--) {
                    int timestamp = chipBands.keyAt(j);
                    int lowerBound = i <= 0 ? itemList.get(0).date : itemList.get(i - 1).date;
                    if (timestamp > lowerBound && timestamp <= item.date) {
                        chipMap.put(timestamp, chipBands.valueAt(j));
                    }
                }
            }

            KLineChart.Candle candle = buildCandle(item, chipMap, prevClose, prevSettlement, closeHistory);
            itemList.add(candle);
        }

        for (BaseIndexChart chart : indicators) {
            chart.setKLineData(data);
        }

        // Gap marking needs the complete list because it walks back from the newest candle.
        if (hasFlag40()) {
            markTurningPoints(itemList);
        }
        if (hasFlag2048() && colorArray != null && colorArray.size() > 0) {
            setColors(colorArray);
        }

        // Called after the candles and overlay data are in place, so the range includes every
        // average and every overlay range.
        trimItems(5);
        onResetState();
    }

    /**
     * One price bar. index is the 1-based position in the load and gates every average. The ma
     * fields are 0 until their period is reached. turnLow and turnHigh hold a gap band only when
     * hasTurningPoint is true. chipMap is null for candles built without chips.
     */
    final class Candle {
        int date;
        short minutes;
        double prevClose;
        double prevSettlement;
        long dealVol;
        double dealAmount;
        long afterDealVol;
        double afterDealAmount;
        double openPrice;
        double closePrice;
        double highPrice;
        double lowPrice;
        float turnoverRate;
        boolean hasTurningPoint;
        float swingRatio;
        double turnLow;
        double turnHigh;
        double ma1;
        double ma2;
        double ma3;
        double ma4;
        double ma5;
        double ma6;
        double ma7;
        double ma8;
        int index;
        SparseArray<Curve.Band> chipMap;
    }
}
