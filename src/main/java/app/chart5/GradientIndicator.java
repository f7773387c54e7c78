/*
 * Paints a full-height vertical gradient behind the chart, chosen per data point from configured
 * conditions. updateGradients runs buildGradient over each data point's otherData and stores the
 * result under a key packed from its date and minutes. setIndexes supplies the list that maps
 * chart positions to those keys. drawGradient then takes the first usable gradient in the visible
 * range and fills the whole area with it. drawContent and expandRange do nothing, so this
 * indicator draws nothing per bar and leaves the value range alone.
 */
package app.chart5;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.SparseArray;

import app.chart2.BaseIndexChart;
import app.indexchart.IndexUtils;
import drawing.DrawContext;
import draw.GradientColors;
import color.ColorParser;

import com.dg.index.protocol.IndexDrawlineItem;
import com.velrodor.sdk.market.data.UPMarketIndexData;

import java.util.List;
import java.util.Map;

public class GradientIndicator extends Indicator {

    /** 索引集合，用来做索引和时间的对应 */
    protected List<Integer> indexes;
    /** key: 索引 - 渐变色 */
    protected SparseArray<GradientColors> gradients;

    public GradientIndicator(Context context, IndexDrawlineItem item, IndicatorCallback callback) {
        super(context, item, callback);
    }

    @Override
    public void expandRange(BaseIndexChart.ValueRange range, UPMarketIndexData data) {

    }

    @Override
    public void drawContent(Canvas canvas, Paint paint, int index, RenderParams params, UPMarketIndexData data) {

    }

    @Override
    public void reset() {

    }

    @Override
    public int getType() {
        return 12;
    }

    /**
     * 生成渐变色
     *
     * @param drawLines 渐变配置
     * @param values 渐变条件数据
     * @return 渐变色
     */
    protected GradientColors buildGradient(List<IndexDrawlineItem> drawLines, Map<String, Double> values) {
        // Stays null when no line matches, and updateGradients stores that null as well.
        GradientColors result = null;
        if (drawLines != null && !drawLines.isEmpty()) {
            // Wraps the raw map in a fresh data object so getFieldValue can resolve the condition
            // against it.
            UPMarketIndexData data = new UPMarketIndexData();
            data.otherData = values;
            for (int j = 0; j < drawLines.size(); j++) {
                IndexDrawlineItem drawLine = drawLines.get(j);
                // Lines are tried in list order, and only lines with func 12 take part.
                if (drawLine != null && drawLine.func == 12) {
                    Double condition = getFieldValue(drawLine.condition, data);
                    // A missing field yields a null condition, which is skipped. Only a nonzero
                    // result selects this line.
                    if (condition != null && condition != 0.0) {
                        // 渐变颜色
                        if (drawLine.vL2RMagicColors != null && drawLine.vL2RMagicColors.length != 0) {
                            result = new GradientColors();
                            result.type = drawLine.type;
                            result.colors = new int[drawLine.vL2RMagicColors.length];
                            for (int i = 0; i < drawLine.vL2RMagicColors.length; i++) {
                                int color = drawLine.vL2RMagicColors[i];
                                result.colors[i] = ColorParser.parseColor(color);
                            }
                            // Stops at the first match, so later lines never override it; a line
                            // whose condition holds but which has no colors does not stop the
                            // search.
                            break;
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * 绘制渐变色
     *
     * @param dc DrawContext
     * @param left 第一根K线的索引
     * @param right 最后一根K线的索引
     */
    public void drawGradient(DrawContext dc, int left, int right) {
        // Nothing is drawn until both setIndexes and updateGradients have supplied data. left and
        // right must lie within indexes, with right excluded.
        if (indexes != null && gradients != null && gradients.size() > 0) {
            GradientColors gradient = null;
            // Scans the visible bars from the left for the first gradient with at least two
            // colors; if none qualifies, the check below fails and nothing is drawn.
            for (int i = left; i < right; i++) {
                int index = indexes.get(i);
                gradient = gradients.get(index);
                if (gradient != null && gradient.colors != null && gradient.colors.length >= 2) {
                    break;
                }
            }
            if (gradient != null && gradient.colors != null && gradient.colors.length >= 2) {
                LinearGradient shader;
                // Type 0 spreads every color evenly from top to bottom; any other type uses only
                // the first two colors.
                if (gradient.type == 0) {
                    shader = new LinearGradient(0, 0, 0, dc.height, gradient.colors, null, Shader.TileMode.CLAMP);
                } else {
                    shader = new LinearGradient(0, 0, 0, dc.height, gradient.colors[0], gradient.colors[1], Shader.TileMode.CLAMP);
                }
                dc.paint.setShader(shader);
                dc.paint.setStyle(Paint.Style.FILL);
                dc.canvas.drawRect(0, 0, dc.width, dc.height, dc.paint);
                // Removes the shader so later drawing with the shared paint is not tinted.
                dc.paint.setShader(null);
            }
        }
    }

    /**
     * 设置索引集合
     *
     * @param indexes 索引（时间）集合
     */
    public void setIndexes(List<Integer> indexes) {
        this.indexes = indexes;
    }

    /**
     * 更新渐变色
     *
     * @param dataList 历史数据
     * @param drawLines 渐变配置
     */
    public void updateGradients(List<UPMarketIndexData> dataList, List<IndexDrawlineItem> drawLines) {
        if (dataList != null && drawLines != null && !drawLines.isEmpty()) {
            // Rebuilt from scratch on each call; when dataList is null or no lines are given, the
            // earlier gradients are kept.
            if (gradients == null) {
                gradients = new SparseArray<>();
            } else {
                gradients.clear();
            }
            for (UPMarketIndexData data : dataList) {
                int index = IndexUtils.packKey(data.date, data.minutes);
                // Data points whose packed key is 0 are not stored.
                if (index != 0) {
                    GradientColors gradient = buildGradient(drawLines, data.otherData);
                    gradients.put(index, gradient);
                }
            }
        }
    }
}
