/*
 * Turns one drawing configuration item into a drawable chart indicator. It also evaluates the
 * small expression language that the item's condition and value fields use. The constructor parses
 * the item's comma-separated colour list once. create and buildIndicators choose a concrete
 * subclass from the item's func code. At draw time, isConditionMet and getFieldValue resolve
 * values through evaluate and parseValue. Those read bar prices from the callback, named variables
 * from the data's otherData map, or numeric literals. draw wraps each subclass's drawContent so
 * that alpha and shader changes do not carry over on a shared Paint.
 */
package app.chart5;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.text.TextUtils;
import android.util.SparseArray;

import app.chart2.BaseIndexChart;
import app.util3.DoubleUtils;
import app.util3.ScreenUtils;
import com.dg.index.protocol.IndexConfigInfo;
import com.dg.index.protocol.IndexDrawlineItem;
import com.dg.index.protocol.IndexField;
import com.velrodor.sdk.market.data.UPMarketIndexData;
import color.ColorParser;

import java.util.ArrayList;
import java.util.List;

/**
 * 画法指示器。根据画法数据绘制相应的内容
 */
public abstract class Indicator {
    /**
     * Passed as the previous-day data when a type 2 condition is evaluated, so ISLASTBAR and
     * CURRBARSCOUNT only take effect after setMarketData has been called.
     */
    protected UPMarketIndexData marketData;
    protected Shader shader;
    protected Context context;
    protected IndexDrawlineItem item;
    protected IndicatorCallback callback;
    /**
     * Stays null unless at least one entry parsed, so a non-null array always has at least one
     * element.
     */
    protected int[] colors; // 配置的指标绘制颜色
    /**
     * Zero means the width has not been computed yet; getBarWidth fills it on first use.
     */
    private int cachedWidth;

    public Indicator(Context context, IndexDrawlineItem item, IndicatorCallback callback) {
        this.context = context;
        this.item = item;
        this.callback = callback;

        // 解析出指标的颜色信息
        if (!TextUtils.isEmpty(item.color)) {
            // For example, "#FF0000,,12" yields two colours: the hex entry goes through
            // Color.parseColor, the empty entry is skipped, and 12 is mapped by ColorParser.
            String[] strings = item.color.split(",");
            List<Integer> list = new ArrayList<>();
            for (String colorString : strings) {
                if (TextUtils.isEmpty(colorString)) {
                    continue;
                }
                // Any entry that fails to parse is dropped without error, so the array can hold
                // fewer colours than the string has entries.
                try {
                    int color = 0;
                    if (colorString.contains("#")) {
                        color = Color.parseColor(colorString);
                    } else {
                        color = ColorParser.parseColor(Integer.parseInt(colorString));
                    }
                    list.add(color);
                } catch (Exception e) { }
            }
            if (!list.isEmpty()) {
                colors = new int[list.size()];
                for (int i = 0; i < list.size(); i++) {
                    colors[i] = list.get(i);
                }
            }
        }
    }

    /**
     * Evaluates an expression recursively. It returns a number, uses 1 or 0 for boolean results,
     * and returns null when the expression cannot be resolved. AND and OR are split first, then
     * the special bar keywords are handled, then a single operator, and finally a plain operand.
     */
    private Double evaluate(String expression, UPMarketIndexData data, UPMarketIndexData prevDayData) {
        if (expression.contains(" AND ")) {
            boolean ret = true;
            // The pieces keep their surrounding spaces, for example "C>O " and " V>0"; parseValue
            // trims them later. AND stops at the first piece that is null or not positive.
            String[] items = expression.split("AND");
            for (String item : items) {
                Double value = evaluate(item, data, prevDayData);
                if (value == null || value <= 0) {
                    ret = false;
                    break;
                }
            }
            return ret ? 1d : 0d;
        } else if (expression.contains(" OR ")) {
            boolean ret = false;
            // OR returns 1 as soon as one piece evaluates to a positive value, and 0 otherwise,
            // including when every piece is null.
            String[] items = expression.split("OR");
            for (String item : items) {
                Double value = evaluate(item, data, prevDayData);
                if (value != null && value > 0) {
                    ret = true;
                    break;
                }
            }
            return ret ? 1d : 0d;
        } else if (prevDayData != null && expression.contains("ISLASTBAR")) {
            // 日期相同时取ISLASTBAR的值，否则为0
            if (data.date == prevDayData.date) {
                return data.otherData.get("ISLASTBAR");
            }
            return 0d;
        } else if (prevDayData != null && expression.contains("CURRBARSCOUNT")) {
            // 没有回调时按普通表达式继续解析
            if (callback != null) {
                return callback.countBarsBetween(data, prevDayData);
            }
        }
        // The operator checks run in this fixed order, and only the first operator found applies.
        // A comparison binds looser than arithmetic, so an expression holding one skips the
        // arithmetic checks: "C*2>O" splits on ">" and each side is evaluated on its own.
        final boolean comparison = expression.contains(">") || expression.contains("<") || expression.contains("=");
        // Each arithmetic branch handles exactly two operands. "A*B*C" splits into three items,
        // matches no case and ends in the final null.
        if (!comparison && expression.contains("*")) {
            String[] items = expression.split("\\*");
            if (items != null && items.length == 2) {
                Double value1 = parseValue(items[0], data);
                Double value2 = parseValue(items[1], data);
                if (value1 != null && value2 != null) {
                    return value1 * value2;
                }
            }
        } else if (!comparison && expression.contains("+")) {
            String[] items = expression.split("\\+");
            if (items != null && items.length == 2) {
                Double value1 = parseValue(items[0], data);
                Double value2 = parseValue(items[1], data);
                if (value1 != null && value2 != null) {
                    return value1 + value2;
                }
            }
        } else if (!comparison && expression.contains("-")) {
            // "-5" splits to "" and "5", so the empty left side counts as 0 and the result is -5.
            // "5-" splits to the single item "5" and also gives -5.
            String[] items = expression.split("-");
            if (items != null) {
                if (items.length == 2) {
                    Double value1 = 0d;
                    if (!TextUtils.isEmpty(items[0])) {
                        value1 = parseValue(items[0], data);
                    }
                    Double value2 = parseValue(items[1], data);
                    if (value1 != null && value2 != null) {
                        return value1 - value2;
                    }
                } else if (items.length == 1) {
                    // This unboxes, so a null from parseValue throws a NullPointerException.
                    return -parseValue(items[0], data);
                }
            }
        } else if (!comparison && expression.contains("/")) {
            String[] items = expression.split("/");
            if (items != null && items.length == 2) {
                Double value1 = parseValue(items[0], data);
                Double value2 = parseValue(items[1], data);
                if (value1 != null && value2 != null) {
                    return value1 / value2;
                }
            }
        } else if (expression.contains(">=")) {
            // ">=" is tested before ">" because a split on ">" would leave "=" in the right
            // operand. For example, "C>=O" with C=10 and O=10 gives 1.
            String[] items = expression.split(">=");
            if (items != null && items.length == 2) {
                Double value1 = evaluate(items[0], data, prevDayData);
                Double value2 = evaluate(items[1], data, prevDayData);
                if (value1 != null && value2 != null) {
                    return value1 >= value2 ? 1d : 0d;
                }
            }
        } else if (expression.contains(">")) {
            String[] items = expression.split(">");
            if (items != null && items.length == 2) {
                Double value1 = evaluate(items[0], data, prevDayData);
                Double value2 = evaluate(items[1], data, prevDayData);
                if (value1 != null && value2 != null) {
                    return value1 > value2 ? 1d : 0d;
                }
            }
        } else if (expression.contains("<=")) {
            // "<=" is tested before "<" for the same reason that ">=" is tested before ">".
            String[] items = expression.split("<=");
            if (items != null && items.length == 2) {
                Double value1 = evaluate(items[0], data, prevDayData);
                Double value2 = evaluate(items[1], data, prevDayData);
                if (value1 != null && value2 != null) {
                    return value1 <= value2 ? 1d : 0d;
                }
            }
        } else if (expression.contains("<")) {
            String[] items = expression.split("<");
            if (items != null && items.length == 2) {
                Double value1 = evaluate(items[0], data, prevDayData);
                Double value2 = evaluate(items[1], data, prevDayData);
                if (value1 != null && value2 != null) {
                    return value1 < value2 ? 1d : 0d;
                }
            }
        } else if (expression.contains("!=")) {
            // "!=" must come before the plain "=" test, because every "!=" expression also
            // contains "=".
            String[] items = expression.split("!=");
            if (items != null && items.length == 2) {
                Double value1 = evaluate(items[0], data, prevDayData);
                Double value2 = evaluate(items[1], data, prevDayData);
                if (value1 != null && value2 != null) {
                    // Double.equals compares exact values, so results that differ only by
                    // floating-point rounding count as unequal.
                    return !value1.equals(value2) ? 1d : 0d;
                }
            }
        } else if (expression.contains("=")) {
            String[] items = expression.split("=");
            if (items != null && items.length == 2) {
                Double value1 = evaluate(items[0], data, prevDayData);
                Double value2 = evaluate(items[1], data, prevDayData);
                if (value1 != null && value2 != null) {
                    return value1.equals(value2) ? 1d : 0d;
                }
            }
        } else {
            // Reached only when no operator or keyword matched, so the whole text is one operand.
            return parseValue(expression, data);
        }

        return null;
    }

    /**
     * 使用画法配置信息创建一个指标
     *
     * @param context
     * @param item
     * @param callback
     * @return
     */
    public static Indicator create(Context context, IndexDrawlineItem item, IndicatorCallback callback) {
        // Maps the configured func code to a concrete drawer. Any code not listed returns null.
        if (item.func == 1) {
            return new LineSegmentDrawer(context, item, callback); // 线段画法
        } else if (item.func == 9) {
            return new IconLabelDrawer(context, item, callback); // 信号画法
        } else if (item.func == 16) {
            return new TextIndicator(context, item, callback); // 文本显示
        } else if (item.func == 7) {
            return new BitmapMarkerDrawer(context, item, callback); // 多空标志
        } else if (item.func == 2) {
            return new TextLabelDrawer(context, item, callback);
        } else if (item.func == 6) {
            return new IndexGradientLine(context, item, callback); // 渐变线画法
        } else if (item.func == 4) {
            return new RangeBarDrawer(context, item, callback); // 竖线画法
        } else if (item.func == 3) {
            return new BarIndicator(context, item, callback); // 柱状画法
        } else if (item.func == 17) {
            return new AreaIndicator(context, item, callback); // 区域画法
        } else if (item.func == 5) {
            return new TooltipDrawer(context, item, callback); // 显示数字
        } else if (item.func == 18) {
            return new CandleBarDrawer(context, item, callback); // K线画法
        } else if (item.func == 19) {
            return new DotDrawer(context, item, callback); // 点画法
        } else if (item.func == 13) {
            return new RibbonDrawer(context, item, callback); // 丝带画法
        } else if (item.func == 15) {        // 新数据序列画法
            return new SeriesIndicator(context, item, callback);
        } else if (item.func == 12) {    // 新渐变颜色分线画法
            return new GradientIndicator(context, item, callback);
        }
        return null;
    }

    /**
     * 使用画法配置信息创建指标
     *
     * @return 一组指标的List对象
     */
    public static List<Indicator> buildIndicators(Context context, IndexConfigInfo configInfo, IndicatorCallback callback) {
        // Returns null when no configuration is present. When a configuration is present it
        // returns a list, which may be empty; items with unsupported func codes are left out.
        if (configInfo == null || configInfo.vDrawItem == null) {
            return null;
        }

        List<Indicator> ret = new ArrayList<>();
        for (IndexDrawlineItem item : configInfo.vDrawItem) {
            Indicator indicator = create(context, item, callback);
            if (indicator != null) {
                ret.add(indicator);
            }
        }
        return ret;
    }

    /**
     * 解析行情字段（高、低、开、收、量）、指标变量或数字的值
     *
     * @param value 需要转换的字符串
     * @param iinfo 当前的指标数据
     * @return 返回解析的值或者变量的值，无法解析的数字返回0
     */
    private Double parseValue(String value, UPMarketIndexData iinfo) {
        // Resolution order: bar price keywords (matched case-insensitively and looked up through
        // the callback by date and minutes), then a variable in otherData, then a numeric literal.
        // A price keyword gives null when there is no bar.
        if (value == null || value.isEmpty()) {
            return null;
        }
        value = value.trim();
        if (value.equalsIgnoreCase("H") || value.equalsIgnoreCase("HIGH")) {
            Bar cline = iinfo != null ? callback.getBar(iinfo.date, iinfo.minutes) : null;
            return (cline != null) ? cline.high : null;
        }
        if (value.equalsIgnoreCase("L") || value.equalsIgnoreCase("LOW")) {
            Bar cline = iinfo != null ? callback.getBar(iinfo.date, iinfo.minutes) : null;
            return (cline != null) ? cline.low : null;
        }
        if (value.equalsIgnoreCase("O") || value.equalsIgnoreCase("OPEN")) {
            Bar cline = iinfo != null ? callback.getBar(iinfo.date, iinfo.minutes) : null;
            return (cline != null) ? cline.open : null;
        }
        if (value.equalsIgnoreCase("C") || value.equalsIgnoreCase("CLOSE")) {
            Bar cline = iinfo != null ? callback.getBar(iinfo.date, iinfo.minutes) : null;
            return (cline != null) ? cline.close : null;
        }
        if (value.equalsIgnoreCase("V") || value.equalsIgnoreCase("VOL")) {
            Bar cline = iinfo != null ? callback.getBar(iinfo.date, iinfo.minutes) : null;
            return (cline != null) ? (double) cline.volume : null;
        }
        // Variable names are matched exactly and case-sensitively against the trimmed text, after
        // the price keywords. A variable named "C" is therefore never reached.
        if (iinfo != null && iinfo.otherData != null && iinfo.otherData.containsKey(value)) {
            return iinfo.otherData.get(value);
        }
        try {
            return Double.parseDouble(value);
        } catch (Exception e) {
        }
        // Text that is neither a keyword, nor a variable, nor a number evaluates to 0 rather than
        // null.
        return (double) 0;
    }

    /**
     * 判断画法的显示条件是否成立
     *
     * @param iinfo
     * @return true    正常显示
     */
    public boolean isConditionMet(UPMarketIndexData iinfo) {
        // The condition type selects the check. Type 0 needs a non-zero variable, type 1 needs a
        // positive numeric constant, and type 2 needs an expression that evaluates above 0. Any
        // other type fails.
        if (this.item.condition == null) {
            // 无显示条件的均返回false
            return false;
        }

        if (this.item.condition.type == 0) {
            Double value = (iinfo != null && iinfo.otherData != null) ? iinfo.otherData.get(this.item.condition.data) : null;
            return (value != null && value != 0);
        } else if (this.item.condition.type == 1) {
            try {
                double v = Double.parseDouble(this.item.condition.data);
                return (v > 0);
            } catch (Exception e) {
            }
            return false;
        } else if (this.item.condition.type == 2) {
            // marketData serves as the previous-day data here, which enables the ISLASTBAR and
            // CURRBARSCOUNT cases in evaluate.
            Double value = evaluate(this.item.condition.data, iinfo, marketData);
            return value != null && value > 0;
        }
        return false;
    }

    /**
     * 展开指标的显示范围（如果有必要的话）
     *
     * @param range 当前的最大值和最小值
     * @param data  待计算的数据对象
     */
    public void expandRange(BaseIndexChart.ValueRange range, UPMarketIndexData data) {
    }

    /**
     * 绘制指标
     *
     * @param canvas    指定的画布对象
     * @param paint     指定的画笔对象
     * @param position  指标绘制的位置
     * @param renderer  指标绘制所用的显示信息
     * @param iinfo     指标的原始数据
     */
    public void draw(Canvas canvas, Paint paint, int position, RenderParams renderer, UPMarketIndexData iinfo) {
        // Alpha is set to 255 before and after drawContent, and the shader is cleared afterwards.
        // The next indicator that shares this Paint therefore starts from opaque and unshaded.
        paint.setAlpha(255);
        drawContent(canvas, paint, position, renderer, iinfo);
        paint.setAlpha(255);
        paint.setShader(null);
    }

    /**
     * 指标的文本显示
     *
     * @param info
     * @param position
     * @return
     */
    public LabelInfo getTooltip(UPMarketIndexData info, int position, boolean isLandscape) {
        return null;
    }

    /**
     * 绘制指标内容。子类覆盖该方法进行实际的绘制。 默认的draw方法中已经处理完Alpha和shader属性。
     *
     * @param canvas   指定的画布对象
     * @param paint    指定的画笔对象
     * @param position 指标绘制的位置
     * @param renderer 指标绘制所用的显示信息
     * @param iinfo    指标的原始数据
     */
    public abstract void drawContent(Canvas canvas, Paint paint, int position, RenderParams renderer, UPMarketIndexData iinfo);

    /**
     * 获取画法函数类型
     *
     * @return 画法类型
     */
    public abstract int getType();

    /**
     * 获取指标中的第一个颜色
     *
     * @return 第一个颜色值，如果颜色为空，则返回0
     */
    public int getFirstColor() {
        // Safe to index [0] because colors is only assigned when the parsed list is non-empty.
        return colors != null ? colors[0] : Color.TRANSPARENT;
    }

    /**
     * Resolves an IndexField. Type 0 reads a variable, which may be null. Type 1 parses a constant
     * and falls back to 0. Type 2 evaluates an expression. A null field, an unknown type, or any
     * exception such as a null map gives null.
     */
    public Double getFieldValue(IndexField field, UPMarketIndexData iinfo) {
        if (field != null) {
            try {
                switch (field.type) {
                    case 0:
                        return iinfo.otherData.get(field.data);
                    case 1:
                        double height = 0;
                        try {
                            height = Double.parseDouble(field.data);
                        } catch (Exception e) {
                        }
                        return height;
                    case 2:
                        // No previous-day data is passed, so the ISLASTBAR and CURRBARSCOUNT
                        // shortcuts never apply here.
                        return evaluate(field.data, iinfo, null);
                }
            } catch (Exception e) {
            }
        }
        return null;
    }

    /**
     * 获取指标线条的宽度
     *
     * @return 线条宽度
     */
    public int getBarWidth() {
        // The configured width is converted from dp. A width that is missing or not positive falls
        // back to 24 px. If dpToPx returns 0, the value is recomputed on every call.
        if (cachedWidth == 0) {
            cachedWidth = item.width > 0 ? ScreenUtils.dpToPx(item.width) : 3 * 8;
        }
        return cachedWidth;
    }

    /**
     * 将指定的值转换成Double.doubeValue()，如果为null，则返回0
     *
     * @param value 输入值。可以为null
     * @return 输入值的double值，null则返回0
     */
    public double toDoubleOrZero(Double value) {
        return (value != null) ? value : 0;
    }

    /**
     * 是否为可以有多种颜色的指标
     *
     * @return true 可以有多种颜色
     */
    public boolean hasMultipleColors() {
        // True only when the constructor parsed two or more colours.
        return (colors != null && colors.length > 1);
    }

    /**
     * 重新设置缓存的指标数据
     */
    public void reset() {

    }

    public void setMarketData(UPMarketIndexData data) {
        marketData = data;
    }

    public static class LabelInfo {
        public int fontSize;
        public String text;
    }

    public static class RenderParams {
        public double baseValue;
        public SparseArray<Float> xPositions = new SparseArray<>();
        public SparseArray<Float> yPositions = new SparseArray<>();
        public float pixelScale;
        public int lineColor;
        public int lineStyle;
        // Y轴上指标上下限
        public double upperBound;
        public double lowerBound;
        public boolean showLabels;
        public boolean fillArea;

        /**
         * 是否为空范围。当UpperBound和LowerBound的值都为0时，返回true
         *
         * @return true - 数据为空
         */
        public boolean isEmptyRange() {
            // Both bounds are compared to 0 through DoubleUtils rather than with ==.
            return DoubleUtils.isEqualDoubles(upperBound, (double) 0) && DoubleUtils.isEqualDoubles(lowerBound, (double) 0);
        }
    }

    /**
     * Price and volume of one bar, as returned by IndicatorCallback.getBar and read by the
     * H/L/O/C/V keywords in parseValue.
     */
    public static class Bar {
        /**
         * 最高价
         */
        public double high;
        /**
         * 最低价
         */
        public double low;
        /**
         * 开盘价
         */
        public double open;
        /**
         * 收盘价
         */
        public double close;
        /**
         * 成交量
         */
        public long volume;
    }

    /**
     * 数据指标获取的请求回调接口
     */
    public interface IndicatorCallback extends BaseIndexChart.ChartCallback {
        /**
         * 获取日期对应的报价信息
         *
         * @param date
         * @param minutes
         * @return 报价信息。没有该日期的报价信息时返回null
         */
        public Bar getBar(int date, int minutes);

        int getLeftOffset();

        /**
         * Used by evaluate for CURRBARSCOUNT expressions when previous-day data is present.
         */
        double countBarsBetween(UPMarketIndexData currData, UPMarketIndexData prevDayData);
    }
}
