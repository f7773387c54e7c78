/*
 * Draws buy, sell and trade marks above or below candles in a sub-chart. setKLineData copies each
 * bar's date and prices, onMarkersChanged looks up a marker by each bar's date to set its signal
 * and a flag, and drawIndicator paints a dot, a dashed stem, a circle and a letter for every
 * visible bar whose signal is non-zero. The marker map and the Session2 config are shared state.
 * setKLineData and onEventChanged both re-run onMarkersChanged with the stored map, so signals
 * survive a data reload and are recomputed when the config category changes.
 */
package app.chart4;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.util.SparseArray;

import androidx.core.content.ContextCompat;

import com.velrodor.sdk.market.data.UPMarketKLineData;

import java.util.List;

import app.chart2.BaseIndexChart;
import app.chart2.ChartPaints;
import app.model.TileInfo;
import app.quote.model.Session2;
import com.velrodor.common.DimenRes2;
import theme.ThemeColorRes;

public class SignalChart extends BaseIndexChart<SignalChart.SignalPoint> {
    /**
     * Dash pattern of 5 pixels drawn and 2 skipped, used for the stem between the dot and the
     * circle.
     */
    private static final PathEffect dashEffect = new DashPathEffect(new float[]{5, 2}, 0);

    /**
     * Markers keyed by bar date; it starts empty so setKLineData can run before any markers
     * arrive.
     */
    private SparseArray<TileInfo> states = new SparseArray<>();

    private Session2 config;

    private int normalColor;
    private int sellColor;
    private int tradeColor;
    private int textSize;
    private int radius;
    private int lineLength;
    private int offset;

    public SignalChart(Context context, BaseIndexChart.ChartCallback callback) {
        super(context, callback, true);

        normalColor = ContextCompat.getColor(context, ThemeColorRes.signalNormal);
        sellColor = ContextCompat.getColor(context, ThemeColorRes.signalSell);
        tradeColor = ContextCompat.getColor(context, ThemeColorRes.signalTrade);
        textSize = context.getResources().getDimensionPixelSize(DimenRes2.signalTextSize);
        radius = context.getResources().getDimensionPixelSize(DimenRes2.signalRadius);
        lineLength = context.getResources().getDimensionPixelSize(DimenRes2.signalLineLength);
        offset = context.getResources().getDimensionPixelSize(DimenRes2.signalOffset);
    }

    @Override
    public void drawIndicator(Canvas canvas, Paint paint, float cr, double scaleRate, int sectionTop, int sectionHeight) {
        if (items.size() == 0) {
            return;
        }

        float itemWidth = callback.getItemWidth();
        float half = (cr + itemWidth) / 2;

        paint.setStrokeWidth(3F);
        paint.setTextSize(textSize);
        // The bounds of B are measured once and used to centre every label, including S and T.
        paint.getTextBounds("B", 0, 1, ChartPaints.tempRect);

        int start = callback.getStartIndex();
        int end = callback.getEndIndex();
        for (int i = start; i < end; i++) {
            SignalPoint point = items.get(i);

            // Bars without a matching marker have signal 0 and are not drawn.
            if (point == null || point.signal == 0) {
                continue;
            }

            // 假定candleTop和candleBottom都没有超出绘图区
            float candleTop = (float) ((callback.getScale() - point.high) * scaleRate);
            float candleBottom = (float) ((callback.getScale() - point.low) * scaleRate);

            // 根据文字的 布局在下方还是上方
            boolean hasInsufficientSpace = false;
            boolean showMarkAtBottom = false;
            // candle 上面的空间是否足够
            if (candleTop - offset - 10 - lineLength - radius * 2 < 0) {
                hasInsufficientSpace = true;
            }

            // 绘制的文字是否超出绘图区的上下限
            boolean isOutOfScope = false;
            // The check below the candle also adds itemWidth to the needed height.
            if (candleBottom + itemWidth + 10 + lineLength + radius * 2 > sectionHeight) {
                // candle 下面的空间是否足够
                isOutOfScope = true;
            }

            float x = (i - start) * cr + half;
            int color = normalColor;

            // && binds tighter than ||, so a flagged point goes below only if it fits there, while
            // a lack of room above forces the mark below whatever the room below.
            if (point.flagged && !isOutOfScope || hasInsufficientSpace) {
                showMarkAtBottom = true;
            }

            String label;
            // Signal 2 is S and 3 is T; 1 or any other non-zero value falls back to B in the
            // normal colour.
            if (point.signal == 2) {
                color = sellColor;
                label = "S";
            } else if (point.signal == 3) {
                color = tradeColor;
                label = "T";
            } else {
                label = "B";
            }

            // Below the candle: a dot centred 5 pixels under candleBottom plus offset, then the
            // dashed stem, then the circle and letter further down.
            if (showMarkAtBottom) {
                float y = candleBottom + offset;
                paint.setColor(color);
                canvas.drawCircle(x, y + 5, 5, paint);

                y += 10;
                // The path effect is cleared again before the circle, so only the stem is dashed.
                paint.setPathEffect(dashEffect);
                paint.setStrokeWidth(1F);
                canvas.drawLine(x, y, x, y + lineLength, paint);

                y += lineLength;
                paint.setPathEffect(null);
                canvas.drawCircle(x, y + radius / 2F, radius, paint);

                y += radius / 2F;
                paint.setColor(Color.WHITE);
                // The text is shifted left by half the measured width and its baseline down by
                // half the height, which centres the letter on the point y reached here.
                canvas.drawText(label, x - ChartPaints.tempRect.width() / 2F, y + ChartPaints.tempRect.height() / 2F, paint);
            } else {
                // Above the candle: mirrors the branch below, stepping y upward from candleTop
                // minus offset.
                float y = candleTop - offset;
                paint.setColor(color);
                canvas.drawCircle(x, y - 5, 5, paint);

                y -= 10;
                paint.setPathEffect(dashEffect);
                paint.setStrokeWidth(1F);
                canvas.drawLine(x, y, x, y - lineLength, paint);

                y -= lineLength;
                paint.setPathEffect(null);
                canvas.drawCircle(x, y - radius / 2F, radius, paint);

                y -= radius / 2F;
                paint.setColor(Color.WHITE);
                canvas.drawText(label, x - ChartPaints.tempRect.width() / 2F, y + ChartPaints.tempRect.height() / 2F, paint);
            }
        }
    }

    @Override
    public void onMarkersChanged(SparseArray<TileInfo> markers) {
        super.onMarkersChanged(markers);

        // The given map is kept by reference; a null clears the current map, so every bar's signal
        // becomes 0 below.
        if (markers != null) {
            states = markers;
        } else {
            states.clear();
        }

        if (items.isEmpty()) {
            return;
        }

        for (SignalPoint point : items) {
            // A bar is matched by its exact date, and the marker's columns field supplies its
            // signal.
            TileInfo state = states.get(point.date);
            if (state != null) {
                point.signal = state.columns;

                // A match on the trade date skips only this point; later points are still updated.
                if (config != null && config.tradeDate == state.rows) {
                    point.flagged = false;
                    continue;
                }

                // For signal 1, offsetX is compared with the close. Example with close 10: offsetX
                // 9 sets flagged, 11 clears it, and exactly 10 sets it only when the bar closed at
                // or below its open.
                if (point.signal == 1) {
                    if (state.offsetX < point.close) {
                        point.flagged = true;
                    } else if (state.offsetX > point.close) {
                        point.flagged = false;
                    } else {
                        // 与收盘价相等时，比较收盘价与开盘价
                        point.flagged = point.close <= point.open;
                    }
                } else if (point.signal == 2) {
                    // Same rule as signal 1, using offsetY instead of offsetX.
                    if (state.offsetY < point.close) {
                        point.flagged = true;
                    } else if (state.offsetY > point.close) {
                        point.flagged = false;
                    } else {
                        // 与收盘价相等时，比较收盘价与开盘价
                        point.flagged = point.close <= point.open;
                    }
                } else if (point.signal == 3) {
                    // 卖点评分大于买点评分
                    point.flagged = state.offsetX < state.offsetY;
                }
            } else {
                // The flag keeps its old value, but signal 0 keeps the bar from being drawn.
                point.signal = 0;
            }
        }
    }

    @Override
    public void onEventChanged(Session2 config) {
        // Markers are recomputed only when minLevel changes. The new config is stored before the
        // recompute, so it uses the new config.
        Session2 oldConfig = this.config;
        this.config = config;

        // Recomputes for the first config or when category differs; a change in any other field
        // only replaces the stored config.
        if (oldConfig == null || oldConfig.category != config.category) {
            onMarkersChanged(states);
        }
    }

    @Override
    public void setKLineData(List<UPMarketKLineData> items) {
        if (items == null) {
            return;
        }

        // 存储的数据
        this.items.clear();

        // Each bar starts with signal 0 and no flag until the markers are applied below.
        for (int i = 0; i < items.size(); i++) {
            UPMarketKLineData src = items.get(i);

            SignalPoint dest = new SignalPoint();

            // 指标所在日期
            dest.date = src.date;

            dest.close = src.closePrice;
            dest.high = src.highPrice;
            dest.low = src.lowPrice;
            dest.open = src.openPrice;

            this.items.add(dest);
        }

        // Re-applies the stored markers so signals are rebuilt for the new bars.
        onMarkersChanged(states);
    }

    /**
     * Prices copied from one bar plus the signal and flag set from its marker; flagged moves the
     * mark below the candle when there is room.
     */
    final class SignalPoint {
        /**
         * 指标所在日期
         */
        int date;
        /**
         * 买卖信号
         */
        int signal;

        /**
         * 标记是否需要反转
         */
        boolean flagged;

        /**
         * 收盘价
         */
        double close;
        /**
         * 最高价
         */
        double high;
        /**
         * 最低价
         */
        double low;
        /**
         * 开盘价
         */
        double open;
    }
}
