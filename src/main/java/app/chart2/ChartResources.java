/*
 * Supplies the pixel sizes, colors and bitmaps that the chart drawing code asks for, loading each
 * one on its first request and handing back the stored value afterwards. Pixel sizes sit in static
 * fields shared by every instance and are read from dimension resources through whatever Context
 * the caller passes. Colors and bitmaps sit in instance fields, so each instance resolves its own
 * set. Each color getter asks ThemeConfig for a skin color under a fixed key and falls back to a
 * default color resource when the skin returns 0. Zero (or null for bitmaps) marks an entry as not
 * yet loaded, so a lookup that yields 0 or null is repeated on every later call.
 */
package app.chart2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import androidx.core.content.ContextCompat;

import app.market.TextFormats;
import com.velrodor.common.DimenRes2;
import res.DrawableRes;
import theme.ThemeColorRes;
import theme.ThemeConfig;

/**
 * 图表使用的颜色、尺寸和位图资源，首次使用时加载并缓存。
 * 颜色优先取皮肤配置，未配置时使用默认颜色资源。
 */
public final class ChartResources {
    /**
     * Static pixel-size caches shared by all instances and filled from whichever Context first
     * reaches each getter. There is no separate loaded flag: 0 means not loaded, so a dimension
     * that resolves to 0 px is read from resources again on every call.
     */
    private static int cachedTimeLabelHeight;
    private static int cachedCandleWidth;
    private static int cachedCandleSpacing;
    private static int cachedMaTextSize;
    private static int cachedMaTextPadding;
    private static int cachedTrendStrokeWidth;
    private static int cachedKlineWidth;
    private static int cachedKlineSpacing;
    private static int cachedVolumeBarWidth;
    private static int cachedVolumeBarSpacing;
    private static int cachedAxisTextSize;
    private static int cachedAxisLabelPadding;
    private static int cachedCrossLineWidth;
    private static int cachedRiseTextSize;
    private static int cachedFallTextSize;
    private static int cachedEqualTextSize;
    private static int cachedTrendTextSize;
    private static int cachedTrendSmallTextSize;
    private static int cachedTrendLabelSize;
    private static int cachedTrendLabelPadding;
    private static int cachedLockPaddingSize;
    private static int cachedLockIconPadding;
    private static int cachedLockIconRadius;
    /**
     * Per-instance ARGB color caches where 0 means not resolved yet. Since 0 is also fully
     * transparent black, a default resource color of 0x00000000 can never be kept and both lookups
     * repeat each time that getter runs.
     */
    private int auctionMaskColor;
    private int riseColor;
    private int fallColor;
    private int equalColor;
    private int trendBaseTextColor;
    private int trendBorderColor;
    private int trendAxisLineColor;
    private int trendCrossRectColor;
    private int trendDayKlineCrossRectColor;
    private int trendCrossTextColor;
    private int trendIndexNameColor;
    private int trendQxRectColor;
    private int trendQxTextColor;
    private int trendLightTextColor;
    private int trendLockTextColor;
    private int trendLockViewBgColor;
    private int trendCrossColor;
    private int trendIndexNameRectColor;
    private int trendIndexNameBorderColor;
    private int nowPriceLineColor;
    private int nowPriceShaderStartColor;
    private int nowPriceShaderEndColor;
    private int avgPriceLineColor;
    private int maskLineColor;
    private int maskCandleColor;
    private int ma1Color;
    private int ma2Color;
    private int ma3Color;
    private int ma4Color;
    private int ma5Color;
    private int ma6Color;
    private int ma7Color;
    private int ma8Color;
    private int klineGapColor;
    private int holdCostLineColor;
    private int holdCostRowColor;
    private int intervalStatsRectColor;
    /**
     * Per-instance bitmap caches where null means not decoded yet. The three scaled fields come
     * from their own drawable resources, not from arrowBitmap, dotBitmap or markerBitmap, and
     * their size is fixed by the target height of the call that first builds them.
     */
    private Bitmap arrowBitmap;
    private Bitmap dotBitmap;
    private Bitmap markerBitmap;
    private Bitmap scaledArrowBitmap;
    private Bitmap scaledDotBitmap;
    private Bitmap scaledMarkerBitmap;
    private Bitmap upBitmap;
    private Bitmap downBitmap;
    private Bitmap lockBitmap;
    /**
     * Filled only when the skin supplies a lock icon drawable; otherwise it stays null and
     * getLockIcon returns null.
     */
    private Bitmap lockIcon;
    /**
     * Reads DimenRes2.trendTextSize once through getDimensionPixelSize, which rounds to whole
     * pixels, then returns the stored value regardless of which Context later calls pass.
     * Package-private, like the label size and padding getters below.
     */
    static int getTrendTextSize(Context context) {
        // This zero test is the pattern every dimension getter in this class repeats; only the
        // resource id and the field differ.
        if (0 == cachedTrendTextSize) {
            cachedTrendTextSize = context.getResources().getDimensionPixelSize(DimenRes2.trendTextSize);
        }
        return cachedTrendTextSize;
    }
    /**
     * Label size and label padding are separate resources with separate caches, so changing one
     * resource leaves the other value untouched.
     */
    static int getTrendLabelSize(Context context) {
        if (0 == cachedTrendLabelSize) {
            cachedTrendLabelSize = context.getResources().getDimensionPixelSize(DimenRes2.trendLabelSize);
        }
        return cachedTrendLabelSize;
    }

    static int getTrendLabelPadding(Context context) {
        if (0 == cachedTrendLabelPadding) {
            cachedTrendLabelPadding = context.getResources().getDimensionPixelSize(DimenRes2.trendLabelPadding);
        }
        return cachedTrendLabelPadding;
    }
    /**
     * Delegates with isLand set to true; because the flag is ignored, this and
     * getTrendStrokeWidthFor return the same cached value.
     */
    public static int getTrendStrokeWidth(Context context) {
        return getTrendStrokeWidthFor(context, true);
    }
    // isLand 不参与计算，横竖屏返回同一个值
    public static int getTrendStrokeWidthFor(Context context, boolean isLand) {
        if (0 == cachedTrendStrokeWidth) {
            cachedTrendStrokeWidth = context.getResources().getDimensionPixelSize(DimenRes2.trendStrokeWidth);
        }
        return cachedTrendStrokeWidth;
    }
    /**
     * Delegates with isLand set to true, giving the same cached height as any call to
     * getTimeLabelHeightFor.
     */
    public static int getTimeLabelHeight(Context context) {
        return getTimeLabelHeightFor(context, true);
    }
    // isLand 不参与计算，横竖屏返回同一个值
    public static int getTimeLabelHeightFor(Context context, boolean isLand) {
        if (0 == cachedTimeLabelHeight) {
            cachedTimeLabelHeight = context.getResources().getDimensionPixelSize(DimenRes2.timeLabelHeight);
        }
        return cachedTimeLabelHeight;
    }
    /**
     * Kline width and spacing come from resources of their own, distinct from candleWidth and
     * candleSpacing below; the two pairs are cached independently and the caller chooses which
     * pair it uses.
     */
    public static int getKlineWidth(Context context) {
        if (0 == cachedKlineWidth) {
            cachedKlineWidth = context.getResources().getDimensionPixelSize(DimenRes2.klineWidth);
        }
        return cachedKlineWidth;
    }
    /**
     * Read once from DimenRes2.klineSpacing; the first Context to arrive decides the density the
     * pixel value is computed for.
     */
    public static int getKlineSpacing(Context context) {
        if (0 == cachedKlineSpacing) {
            cachedKlineSpacing = context.getResources().getDimensionPixelSize(DimenRes2.klineSpacing);
        }
        return cachedKlineSpacing;
    }
    //K线图 K 柱宽度。
    public static int getCandleWidth(Context context) {
        if (0 == cachedCandleWidth) {
            cachedCandleWidth = context.getResources().getDimensionPixelSize(DimenRes2.candleWidth);
        }
        return cachedCandleWidth;
    }
    //K线图 K 柱间距。
    public static int getCandleSpacing(Context context) {
        if (0 == cachedCandleSpacing) {
            cachedCandleSpacing = context.getResources().getDimensionPixelSize(DimenRes2.candleSpacing);
        }
        return cachedCandleSpacing;
    }
    /**
     * Text size for the MA labels, loaded once into the shared static cache.
     */
    public static int getMaTextSize(Context context) {
        if (0 == cachedMaTextSize) {
            cachedMaTextSize = context.getResources().getDimensionPixelSize(DimenRes2.maTextSize);
        }
        return cachedMaTextSize;
    }
    /**
     * Padding around the MA labels; cached separately from the MA text size, so the two can be
     * tuned independently in resources.
     */
    public static int getMaTextPadding(Context context) {
        if (0 == cachedMaTextPadding) {
            cachedMaTextPadding = context.getResources().getDimensionPixelSize(DimenRes2.maTextPadding);
        }
        return cachedMaTextPadding;
    }
    //K线图 柱状图宽度。
    public static int getVolumeBarWidth(Context context) {
        if (0 == cachedVolumeBarWidth) {
            cachedVolumeBarWidth = context.getResources().getDimensionPixelSize(DimenRes2.volumeBarWidth);
        }
        return cachedVolumeBarWidth;
    }
    //K线图 柱状图间距。
    public static int getVolumeBarSpacing(Context context) {
        if (0 == cachedVolumeBarSpacing) {
            cachedVolumeBarSpacing = context.getResources().getDimensionPixelSize(DimenRes2.volumeBarSpacing);
        }
        return cachedVolumeBarSpacing;
    }
    /**
     * Axis text size and axis label padding follow the same load-once pattern, each with its own
     * static field.
     */
    public static int getAxisTextSize(Context context) {
        if (0 == cachedAxisTextSize) {
            cachedAxisTextSize = context.getResources().getDimensionPixelSize(DimenRes2.axisTextSize);
        }
        return cachedAxisTextSize;
    }
    public static int getAxisLabelPadding(Context context) {
        if (0 == cachedAxisLabelPadding) {
            cachedAxisLabelPadding = context.getResources().getDimensionPixelSize(DimenRes2.axisLabelPadding);
        }
        return cachedAxisLabelPadding;
    }
    /**
     * Cross line width in whole pixels; a resource that rounds to 0 px is read again every time.
     */
    public static int getCrossLineWidth(Context context) {
        if (0 == cachedCrossLineWidth) {
            cachedCrossLineWidth = context.getResources().getDimensionPixelSize(DimenRes2.crossLineWidth);
        }
        return cachedCrossLineWidth;
    }
    /**
     * Unlike its neighbours this is an instance method, yet it reads and writes the static
     * cachedLockIconRadius, so a radius loaded through one instance is seen by all. The int pixel
     * value is widened to float on return: a radius of 6 px comes back as 6.0f.
     */
    public float getLockIconRadius(Context context) {
        if (0 == cachedLockIconRadius) {
            cachedLockIconRadius = context.getResources().getDimensionPixelSize(DimenRes2.lockIconRadius);
        }
        return cachedLockIconRadius;
    }
    /**
     * Lock padding size and lock icon padding are two separate static caches loaded the same way.
     */
    public static int getLockPaddingSize(Context context) {
        if (0 == cachedLockPaddingSize) {
            cachedLockPaddingSize = context.getResources().getDimensionPixelSize(DimenRes2.lockPaddingSize);
        }
        return cachedLockPaddingSize;
    }
    public static int getLockIconPadding(Context context) {
        if (0 == cachedLockIconPadding) {
            cachedLockIconPadding = context.getResources().getDimensionPixelSize(DimenRes2.lockIconPadding);
        }
        return cachedLockIconPadding;
    }
    /**
     * Smaller companion to getTrendTextSize, read from its own resource and cache.
     */
    public static int getTrendSmallTextSize(Context context) {
        if (0 == cachedTrendSmallTextSize) {
            cachedTrendSmallTextSize = context.getResources().getDimensionPixelSize(DimenRes2.trendSmallTextSize);
        }
        return cachedTrendSmallTextSize;
    }
    /**
     * Rise, fall and equal text sizes are three resources with three caches, so they can differ
     * even though each is loaded the same way.
     */
    public static int getRiseTextSize(Context context) {
        if (0 == cachedRiseTextSize) {
            cachedRiseTextSize = context.getResources().getDimensionPixelSize(DimenRes2.riseTextSize);
        }
        return cachedRiseTextSize;
    }
    public static int getFallTextSize(Context context) {
        if (0 == cachedFallTextSize) {
            cachedFallTextSize = context.getResources().getDimensionPixelSize(DimenRes2.fallTextSize);
        }
        return cachedFallTextSize;
    }
    public static int getEqualTextSize(Context context) {
        if (0 == cachedEqualTextSize) {
            cachedEqualTextSize = context.getResources().getDimensionPixelSize(DimenRes2.equalTextSize);
        }
        return cachedEqualTextSize;
    }
    /**
     * Every color getter below follows this order: return the cached color if nonzero; otherwise
     * ask ThemeConfig.getColor for the skin key and keep a nonzero result; else load the default
     * from ThemeColorRes through ContextCompat.getColor. Once a nonzero color is stored, later
     * skin changes are not seen by this instance.
     */
    public int getTrendIndexNameColor(Context context) {
        if (0 == trendIndexNameColor) {
            // A 0 from the skin lookup counts as no skin value, so a skin cannot set this color to
            // fully transparent black; control falls through to the default resource.
            int colorFromSkin = ThemeConfig.getColor(context, "up_marketui_sdk_trend_index_name_color");
            if (0 != colorFromSkin) {
                trendIndexNameColor = colorFromSkin;
            } else {
                // The default is read through the passed Context, so the Context of the first call
                // that reaches this branch fixes the color for the life of this instance.
                trendIndexNameColor = ContextCompat.getColor(context, ThemeColorRes.trendIndexNameColor);
            }
        }
        return trendIndexNameColor;
    }
    /**
     * Same skin-then-default resolution for the interval statistics rectangle color, with its own
     * skin key and cache.
     */
    public int getIntervalStatsRectColor(Context context) {
        if (0 == intervalStatsRectColor) {
            int colorFromSkin = ThemeConfig.getColor(context, "up_marketui_sdk_interval_stats_rect_color");
            if (0 != colorFromSkin) {
                intervalStatsRectColor = colorFromSkin;
            } else {
                intervalStatsRectColor = ContextCompat.getColor(context, ThemeColorRes.intervalStatsRectColor);
            }
        }
        return intervalStatsRectColor;
    }
    /**
     * Color for gaps between klines, resolved from the skin first and the default resource second.
     */
    public int getKlineGapColor(Context context) {
        if (0 == klineGapColor) {
            int colorFromSkin = ThemeConfig.getColor(context, "up_marketui_sdk_kline_gap_color");
            if (0 != colorFromSkin) {
                klineGapColor = colorFromSkin;
            } else {
                klineGapColor = ContextCompat.getColor(context, ThemeColorRes.klineGapColor);
            }
        }
        return klineGapColor;
    }
    /**
     * Line and row colors for the hold cost display use separate skin keys, so a skin may override
     * one and leave the other on its default.
     */
    public int getHoldCostLineColor(Context context) {
        if (0 == holdCostLineColor) {
            int colorFromSkin = ThemeConfig.getColor(context, "up_marketui_sdk_hold_cost_line_color");
            if (0 != colorFromSkin) {
                holdCostLineColor = colorFromSkin;
            } else {
                holdCostLineColor = ContextCompat.getColor(context, ThemeColorRes.holdCostLineColor);
            }
        }
        return holdCostLineColor;
    }
    public int getHoldCostRowColor(Context context) {
        if (0 == holdCostRowColor) {
            int colorFromSkin = ThemeConfig.getColor(context, "up_marketui_sdk_hold_cost_row_color");
            if (0 != colorFromSkin) {
                holdCostRowColor = colorFromSkin;
            } else {
                holdCostRowColor = ContextCompat.getColor(context, ThemeColorRes.holdCostRowColor);
            }
        }
        return holdCostRowColor;
    }
    /**
     * Package-private, unlike the border color getter that follows; loading is otherwise
     * identical.
     */
    int getTrendIndexNameRectColor(Context context) {
        if (0 == trendIndexNameRectColor) {
            int colorFromSkin = ThemeConfig.getColor(context, "up_marketui_sdk_trend_index_name_rect_color");
            if (0 != colorFromSkin) {
                trendIndexNameRectColor = colorFromSkin;
            } else {
                trendIndexNameRectColor = ContextCompat.getColor(context, ThemeColorRes.trendIndexNameRectColor);
            }
        }
        return trendIndexNameRectColor;
    }
    public int getTrendIndexNameBorderColor(Context context) {
        if (0 == trendIndexNameBorderColor) {
            int colorFromSkin = ThemeConfig.getColor(context, "up_marketui_sdk_trend_index_name_border_color");
            if (0 != colorFromSkin) {
                trendIndexNameBorderColor = colorFromSkin;
            } else {
                trendIndexNameBorderColor = ContextCompat.getColor(context, ThemeColorRes.trendIndexNameBorderColor);
            }
        }
        return trendIndexNameBorderColor;
    }
    /**
     * Now-price line color, resolved once per instance by the skin-then-default order.
     */
    public int getNowPriceLineColor(Context context) {
        if (0 == nowPriceLineColor) {
            int colorFromSkin = ThemeConfig.getColor(context, "up_marketui_sdk_now_price_line_color");
            if (0 != colorFromSkin) {
                nowPriceLineColor = colorFromSkin;
            } else {
                nowPriceLineColor = ContextCompat.getColor(context, ThemeColorRes.nowPriceLineColor);
            }
        }
        return nowPriceLineColor;
    }

    /**
     * Start and end colors of the now-price shader are resolved independently; if the skin defines
     * only one, the other comes from its default resource, so the gradient can mix skin and
     * default colors.
     */
    public int getNowPriceShaderStartColor(Context context) {
        if (0 == nowPriceShaderStartColor) {
            int colorFromSkin = ThemeConfig.getColor(context, "up_marketui_sdk_now_price_shader_start_color");
            if (0 != colorFromSkin) {
                nowPriceShaderStartColor = colorFromSkin;
            } else {
                nowPriceShaderStartColor = ContextCompat.getColor(context, ThemeColorRes.nowPriceShaderStartColor);
            }
        }
        return nowPriceShaderStartColor;
    }

    /**
     * End color of the now-price shader; see the start color for how the pair is resolved.
     */
    public int getNowPriceShaderEndColor(Context context) {
        if (0 == nowPriceShaderEndColor) {
            int colorFromSkin = ThemeConfig.getColor(context, "up_marketui_sdk_now_price_shader_end_color");
            if (0 != colorFromSkin) {
                nowPriceShaderEndColor = colorFromSkin;
            } else {
                nowPriceShaderEndColor = ContextCompat.getColor(context, ThemeColorRes.nowPriceShaderEndColor);
            }
        }
        return nowPriceShaderEndColor;
    }

    /**
     * Average-price line color, cached per instance after the first nonzero result.
     */
    public int getAvgPriceLineColor(Context context) {
        if (0 == avgPriceLineColor) {
            int colorFromSkin = ThemeConfig.getColor(context, "up_marketui_sdk_avg_price_line_color");
            if (0 != colorFromSkin) {
                avgPriceLineColor = colorFromSkin;
            } else {
                avgPriceLineColor = ContextCompat.getColor(context, ThemeColorRes.avgPriceLineColor);
            }
        }
        return avgPriceLineColor;
    }

    /**
     * Mask line and mask candle colors have separate keys and caches even though both feed the
     * masking drawn over the chart.
     */
    public int getMaskLineColor(Context context) {
        if (0 == maskLineColor) {
            int colorFromSkin = ThemeConfig.getColor(context, "up_marketui_sdk_mask_line_color");
            if (0 != colorFromSkin) {
                maskLineColor = colorFromSkin;
            } else {
                maskLineColor = ContextCompat.getColor(context, ThemeColorRes.maskLineColor);
            }
        }
        return maskLineColor;
    }

    public int getMaskCandleColor(Context context) {
        if (0 == maskCandleColor) {
            int colorFromSkin = ThemeConfig.getColor(context, "up_marketui_sdk_mask_candle_color");
            if (0 != colorFromSkin) {
                maskCandleColor = colorFromSkin;
            } else {
                maskCandleColor = ContextCompat.getColor(context, ThemeColorRes.maskCandleColor);
            }
        }
        return maskCandleColor;
    }

    /**
     * If both the skin and the default resource give 0, this getter repeats both lookups on every
     * call instead of caching.
     */
    public int getAuctionMaskColor(Context context) {
        if (0 == auctionMaskColor) {
            int colorFromSkin = ThemeConfig.getColor(context, "up_marketui_sdk_auction_mask_color");
            if (0 != colorFromSkin) {
                auctionMaskColor = colorFromSkin;
            } else {
                auctionMaskColor = ContextCompat.getColor(context, ThemeColorRes.auctionMaskColor);
            }
        }
        return auctionMaskColor;
    }

    /**
     * Eight moving-average colors, ma1 to ma8, each with its own skin key, default resource and
     * cache; setting one in the skin leaves the others on their defaults.
     */
    public int getMa1Color(Context context) {
        if (0 == ma1Color) {
            int colorFromSkin = ThemeConfig.getColor(context, "up_marketui_sdk_ma1_color");
            if (0 != colorFromSkin) {
                ma1Color = colorFromSkin;
            } else {
                ma1Color = ContextCompat.getColor(context, ThemeColorRes.ma1Color);
            }
        }
        return ma1Color;
    }

    /**
     * Second moving-average color, resolved like ma1 but under its own key.
     */
    public int getMa2Color(Context context) {
        if (0 == ma2Color) {
            int colorFromSkin = ThemeConfig.getColor(context, "up_marketui_sdk_ma2_color");
            if (0 != colorFromSkin) {
                ma2Color = colorFromSkin;
            } else {
                ma2Color = ContextCompat.getColor(context, ThemeColorRes.ma2Color);
            }
        }
        return ma2Color;
    }

    public int getMa3Color(Context context) {
        if (0 == ma3Color) {
            int colorFromSkin = ThemeConfig.getColor(context, "up_marketui_sdk_ma3_color");
            if (0 != colorFromSkin) {
                ma3Color = colorFromSkin;
            } else {
                ma3Color = ContextCompat.getColor(context, ThemeColorRes.ma3Color);
            }
        }
        return ma3Color;
    }

    public int getMa4Color(Context context) {
        if (0 == ma4Color) {
            int colorFromSkin = ThemeConfig.getColor(context, "up_marketui_sdk_ma4_color");
            if (0 != colorFromSkin) {
                ma4Color = colorFromSkin;
            } else {
                ma4Color = ContextCompat.getColor(context, ThemeColorRes.ma4Color);
            }
        }
        return ma4Color;
    }

    /**
     * Fifth moving-average color; each of the eight getters is independent, so they may be called
     * in any order.
     */
    public int getMa5Color(Context context) {
        if (0 == ma5Color) {
            int colorFromSkin = ThemeConfig.getColor(context, "up_marketui_sdk_ma5_color");
            if (0 != colorFromSkin) {
                ma5Color = colorFromSkin;
            } else {
                ma5Color = ContextCompat.getColor(context, ThemeColorRes.ma5Color);
            }
        }
        return ma5Color;
    }

    public int getMa6Color(Context context) {
        if (0 == ma6Color) {
            int colorFromSkin = ThemeConfig.getColor(context, "up_marketui_sdk_ma6_color");
            if (0 != colorFromSkin) {
                ma6Color = colorFromSkin;
            } else {
                ma6Color = ContextCompat.getColor(context, ThemeColorRes.ma6Color);
            }
        }
        return ma6Color;
    }

    public int getMa7Color(Context context) {
        if (0 == ma7Color) {
            int colorFromSkin = ThemeConfig.getColor(context, "up_marketui_sdk_ma7_color");
            if (0 != colorFromSkin) {
                ma7Color = colorFromSkin;
            } else {
                ma7Color = ContextCompat.getColor(context, ThemeColorRes.ma7Color);
            }
        }
        return ma7Color;
    }
    /**
     * Last of the eight moving-average colors.
     */
    public int getMa8Color(Context context) {
        if (0 == ma8Color) {
            int colorFromSkin = ThemeConfig.getColor(context, "up_marketui_sdk_ma8_color");
            if (0 != colorFromSkin) {
                ma8Color = colorFromSkin;
            } else {
                ma8Color = ContextCompat.getColor(context, ThemeColorRes.ma8Color);
            }
        }
        return ma8Color;
    }
    /**
     * Rise color; the rise, fall and equal colors are three separate lookups that a skin can
     * override one by one.
     */
    public int getRiseColor(Context context) {
        if (0 == riseColor) {
            int colorFromSkin = ThemeConfig.getColor(context, "up_marketui_sdk_rise_color");
            if (0 != colorFromSkin) {
                riseColor = colorFromSkin;
            } else {
                riseColor = ContextCompat.getColor(context, ThemeColorRes.riseColor);
            }
        }
        return riseColor;
    }
    /**
     * Fall color, resolved independently of the rise color.
     */
    public int getFallColor(Context context) {
        if (0 == fallColor) {
            int colorFromSkin = ThemeConfig.getColor(context, "up_marketui_sdk_fall_color");
            if (0 != colorFromSkin) {
                fallColor = colorFromSkin;
            } else {
                fallColor = ContextCompat.getColor(context, ThemeColorRes.fallColor);
            }
        }
        return fallColor;
    }
    /**
     * Equal color for unchanged values, with its own skin key and default.
     */
    public int getEqualColor(Context context) {
        if (0 == equalColor) {
            int colorFromSkin = ThemeConfig.getColor(context, "up_marketui_sdk_equal_color");
            if (0 != colorFromSkin) {
                equalColor = colorFromSkin;
            } else {
                equalColor = ContextCompat.getColor(context, ThemeColorRes.equalColor);
            }
        }
        return equalColor;
    }
    /**
     * Base text color for trend charts, cached per instance.
     */
    public int getTrendBaseTextColor(Context context) {
        if (0 == trendBaseTextColor) {
            int colorFromSkin = ThemeConfig.getColor(context, "up_marketui_sdk_trend_base_text_color");
            if (0 != colorFromSkin) {
                trendBaseTextColor = colorFromSkin;
            } else {
                trendBaseTextColor = ContextCompat.getColor(context, ThemeColorRes.trendBaseTextColor);
            }
        }
        return trendBaseTextColor;
    }
    /**
     * Border and axis line colors are resolved separately, so a skin can restyle the frame without
     * touching the axis lines.
     */
    public int getTrendBorderColor(Context context) {
        if (0 == trendBorderColor) {
            int colorFromSkin = ThemeConfig.getColor(context, "up_marketui_sdk_trend_border_color");
            if (0 != colorFromSkin) {
                trendBorderColor = colorFromSkin;
            } else {
                trendBorderColor = ContextCompat.getColor(context, ThemeColorRes.trendBorderColor);
            }
        }
        return trendBorderColor;
    }
    public int getTrendAxisLineColor(Context context) {
        if (0 == trendAxisLineColor) {
            int colorFromSkin = ThemeConfig.getColor(context, "up_marketui_sdk_trend_axis_line_color");
            if (0 != colorFromSkin) {
                trendAxisLineColor = colorFromSkin;
            } else {
                trendAxisLineColor = ContextCompat.getColor(context, ThemeColorRes.trendAxisLineColor);
            }
        }
        return trendAxisLineColor;
    }
    /**
     * Color of the cross line itself; the text on it comes from getTrendCrossTextColor.
     */
    public int getTrendCrossColor(Context context) {
        if (0 == trendCrossColor) {
            int colorFromSkin = ThemeConfig.getColor(context, "up_marketui_sdk_trend_cross_color");
            if (0 != colorFromSkin) {
                trendCrossColor = colorFromSkin;
            } else {
                trendCrossColor = ContextCompat.getColor(context, ThemeColorRes.trendCrossColor);
            }
        }
        return trendCrossColor;
    }
    /**
     * Text color used with the cross, cached apart from the cross line color.
     */
    public int getTrendCrossTextColor(Context context) {
        if (0 == trendCrossTextColor) {
            int colorFromSkin = ThemeConfig.getColor(context, "up_marketui_sdk_trend_cross_text_color");
            if (0 != colorFromSkin) {
                trendCrossTextColor = colorFromSkin;
            } else {
                trendCrossTextColor = ContextCompat.getColor(context, ThemeColorRes.trendCrossTextColor);
            }
        }
        return trendCrossTextColor;
    }

    /**
     * Kept apart from trendCrossRectColor below, which is package-private; the two cross-rect
     * colors use different skin keys and defaults.
     */
    public int getTrendDayKlineCrossRectColor(Context context) {
        if (0 == trendDayKlineCrossRectColor) {
            int colorFromSkin = ThemeConfig.getColor(context, "up_marketui_sdk_trend_day_kline_cross_rect_color");
            if (0 != colorFromSkin) {
                trendDayKlineCrossRectColor = colorFromSkin;
            } else {
                trendDayKlineCrossRectColor = ContextCompat.getColor(context, ThemeColorRes.trendDayKlineCrossRectColor);
            }
        }
        return trendDayKlineCrossRectColor;
    }
    int getTrendCrossRectColor(Context context) {
        if (0 == trendCrossRectColor) {
            int colorFromSkin = ThemeConfig.getColor(context, "up_marketui_sdk_trend_cross_rect_color");
            if (0 != colorFromSkin) {
                trendCrossRectColor = colorFromSkin;
            } else {
                trendCrossRectColor = ContextCompat.getColor(context, ThemeColorRes.trendCrossRectColor);
            }
        }
        return trendCrossRectColor;
    }
    /**
     * The Qx rect and text colors are resolved as a pair by the same pattern but with independent
     * caches and keys.
     */
    int getTrendQxRectColor(Context context) {
        if (0 == trendQxRectColor) {
            int colorFromSkin = ThemeConfig.getColor(context, "up_marketui_sdk_trend_qx_rect_color");
            if (0 != colorFromSkin) {
                trendQxRectColor = colorFromSkin;
            } else {
                trendQxRectColor = ContextCompat.getColor(context, ThemeColorRes.trendQxRectColor);
            }
        }
        return trendQxRectColor;
    }
    int getTrendQxTextColor(Context context) {
        if (0 == trendQxTextColor) {
            int colorFromSkin = ThemeConfig.getColor(context, "up_marketui_sdk_trend_qx_text_color");
            if (0 != colorFromSkin) {
                trendQxTextColor = colorFromSkin;
            } else {
                trendQxTextColor = ContextCompat.getColor(context, ThemeColorRes.trendQxTextColor);
            }
        }
        return trendQxTextColor;
    }
    /**
     * 走势图留白区域背景颜色
     */
    int getTrendLockViewBgColor(Context context) {
        if (0 == trendLockViewBgColor) {
            // Looked up under its own skin key; a skin that omits it falls back to
            // ThemeColorRes.trendLockViewBgColor.
            int colorFromSkin = ThemeConfig.getColor(context, "up_marketui_sdk_trend_lock_view_bg_color");
            if (0 != colorFromSkin) {
                trendLockViewBgColor = colorFromSkin;
            } else {
                trendLockViewBgColor = ContextCompat.getColor(context, ThemeColorRes.trendLockViewBgColor);
            }
        }
        return trendLockViewBgColor;
    }
    /**
     * 走势图留白区域文字颜色
     */
    int getTrendLockTextColor(Context context) {
        if (0 == trendLockTextColor) {
            // Text color for the same area, resolved independently of its background color.
            int colorFromSkin = ThemeConfig.getColor(context, "up_marketui_sdk_trend_lock_text_color");
            if (0 != colorFromSkin) {
                trendLockTextColor = colorFromSkin;
            } else {
                trendLockTextColor = ContextCompat.getColor(context, ThemeColorRes.trendLockTextColor);
            }
        }
        return trendLockTextColor;
    }
    /**
     * Light text color, the last of the skin-then-default color getters.
     */
    public int getTrendLightTextColor(Context context) {
        if (0 == trendLightTextColor) {
            int colorFromSkin = ThemeConfig.getColor(context, "up_marketui_sdk_trend_light_text_color");
            if (0 != colorFromSkin) {
                trendLightTextColor = colorFromSkin;
            } else {
                trendLightTextColor = ContextCompat.getColor(context, ThemeColorRes.trendLightTextColor);
            }
        }
        return trendLightTextColor;
    }
    /**
     * Decodes DrawableRes.up on the first call and returns that same Bitmap object afterwards, so
     * callers share it and must not recycle or alter it. If decoding yields null, the decode is
     * tried again on the next call.
     */
    public Bitmap getUpBitmap(Context context) {
        if (null == upBitmap) {
            upBitmap = BitmapFactory.decodeResource(context.getResources(), DrawableRes.up);
        }
        return upBitmap;
    }
    /**
     * Same decode-once handling as getUpBitmap, for DrawableRes.down.
     */
    public Bitmap getDownBitmap(Context context) {
        if (null == downBitmap) {
            downBitmap = BitmapFactory.decodeResource(context.getResources(), DrawableRes.down);
        }
        return downBitmap;
    }
    /**
     * Builds the skin lock icon at the given size the first time the skin provides one, then keeps
     * returning that bitmap.
     */
    Bitmap getLockIcon(Context context,float width,float height){
        // The skin drawable id is fetched on every call, even after lockIcon is cached.
        int drawableId = ThemeConfig.getDrawableId(context, "up_marketui_sdk_trend_lock_icon");
        // A 0 id means the skin has no lock icon: nothing is decoded and the current field is
        // returned, null unless an earlier call built it. width and height count only on the
        // building call; later calls with other sizes still get the first-sized bitmap.
        if (null == lockIcon && 0 != drawableId) {
            // The decoded resource goes straight into TextFormats.scaleBitmap and only its result
            // is kept.
            lockIcon = TextFormats.scaleBitmap(width, height, BitmapFactory.decodeResource(context.getResources(), drawableId));
        }
        return lockIcon;
    }
    /**
     * Unlike getLockIcon, this always decodes the built-in DrawableRes.lock and never consults the
     * skin.
     */
    Bitmap getLockBitmap(Context context) {
        if (null == lockBitmap) {
            lockBitmap = BitmapFactory.decodeResource(context.getResources(), DrawableRes.lock);
        }
        return lockBitmap;
    }
    /**
     * Unscaled arrow at resource size, separate from the bitmap that getScaledArrowBitmap builds.
     */
    public Bitmap getArrowBitmap(Context context) {
        if (null == arrowBitmap) {
            arrowBitmap = BitmapFactory.decodeResource(context.getResources(), DrawableRes.arrow);
        }
        return arrowBitmap;
    }
    /**
     * Unscaled dot at resource size, decoded once per instance.
     */
    public Bitmap getDotBitmap(Context context) {
        if (null == dotBitmap) {
            dotBitmap = BitmapFactory.decodeResource(context.getResources(), DrawableRes.dot);
        }
        return dotBitmap;
    }

    /**
     * Unscaled marker at resource size, package-private and decoded once per instance.
     */
    Bitmap getMarkerBitmap(Context context) {
        if (null == markerBitmap) {
            markerBitmap = BitmapFactory.decodeResource(context.getResources(), DrawableRes.marker);
        }
        return markerBitmap;
    }

    /**
     * 获取缩放到 targetHeight 一半高度的箭头 Bitmap，仅首次调用时创建并缓存。
     */
    Bitmap getScaledArrowBitmap(Context context, float targetHeight) {
        // Half the target height is computed on every call but used only when the bitmap is first
        // built.
        float height = targetHeight/2;
        if (null == scaledArrowBitmap) {
            Bitmap original = BitmapFactory.decodeResource(context.getResources(), DrawableRes.scaledArrow);
            int width = original.getWidth();
            int arrowHeight = original.getHeight();
            // 创建 Matrix 进行缩放
            float scaleRatio = height / arrowHeight;
            Matrix matrix = new Matrix();
            // One ratio for both axes keeps the aspect ratio: a 24x36 px original with
            // targetHeight 48 gives height 24, ratio 24/36 ≈ 0.667, and a result of about 16x24
            // px.
            matrix.postScale(scaleRatio, scaleRatio);
            // The whole source is copied through the matrix, and the final true turns on filtering
            // for smoother scaling; only the scaled result is kept, not the decoded original.
            scaledArrowBitmap = Bitmap.createBitmap(original, 0, 0, width, arrowHeight, matrix, true);
        }
        return scaledArrowBitmap;
    }

    /**
     * 获取指定高度的缩放后标记 Bitmap，仅首次调用时创建并缓存。
     */
    public Bitmap getScaledMarkerBitmap(Context context, float targetHeight) {
        // Scales to the full targetHeight rather than half: a 60 px tall marker with targetHeight
        // 30 gives ratio 0.5, halving both sides. A targetHeight of 0 gives ratio 0, and
        // createBitmap rejects the resulting zero-sized bitmap with an IllegalArgumentException.
        if (null == scaledMarkerBitmap) {
            Bitmap original = BitmapFactory.decodeResource(context.getResources(), DrawableRes.scaledMarker);
            int width = original.getWidth();
            int markerHeight = original.getHeight();
            // 创建 Matrix 进行缩放
            float scaleRatio = targetHeight / markerHeight;
            Matrix matrix = new Matrix();
            matrix.postScale(scaleRatio, scaleRatio);
            // Cached on the first call, so a later call with a different targetHeight gets the
            // bitmap sized for the first one.
            scaledMarkerBitmap = Bitmap.createBitmap(original, 0, 0, width, markerHeight, matrix, true);
        }
        return scaledMarkerBitmap;
    }
    /**
     * 获取缩放到 targetHeight 一半高度的圆点 Bitmap，仅首次调用时创建并缓存。
     */
    Bitmap getScaledDotBitmap(Context context, float targetHeight) {
        // Same half-height rule as the arrow: targetHeight 40 on a 10 px tall dot gives height 20
        // and ratio 2.0, doubling both sides.
        float height = targetHeight/2;
        if (null == scaledDotBitmap) {
            Bitmap original = BitmapFactory.decodeResource(context.getResources(), DrawableRes.scaledDot);
            int width = original.getWidth();
            int dotHeight = original.getHeight();
            // 创建 Matrix 进行缩放
            float scaleRatio = height / dotHeight;
            Matrix matrix = new Matrix();
            // Uniform scale on x and y keeps the dot round if the source is round.
            matrix.postScale(scaleRatio, scaleRatio);
            // Filtered scaling as for the arrow; the result stays fixed at the size from the first
            // call for this instance.
            scaledDotBitmap = Bitmap.createBitmap(original, 0, 0, width, dotHeight, matrix, true);
        }
        return scaledDotBitmap;
    }
}
