/*
 * Supplies the display text for market filters and stock type tags. Static tables map each filter
 * view id to a full and a short label resource, and a list fixes the order in which filters are
 * shown. getStockTypeLabels builds up to three tags for a Session2, and getMarketTypeLabel fills
 * the first tag when nothing more specific applies. matchesFilter tests a session against one of
 * the same filter ids, using the same codes that the label methods read. The rest are small
 * formatting and state checks used alongside them.
 */
package app.market.chip;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseIntArray;

import androidx.annotation.NonNull;

import com.velrodor.common.util.StockUtils;
import com.velrodor.market.MarketSettings;
import com.velrodor.market.MarketStringRes;
import com.velrodor.market.MarketViewIds;
import com.velrodor.market.stock.MarketStockLandActivity;

import app.util3.DoubleUtils;
import app.util3.NumberFormatter;
import app.quote.model.Session2;
import app.quote.model.StatusCodes;

import java.util.ArrayList;
import java.util.List;

public final class StockTextUtil {

    /**
     * Maps a filter view id to its full label string resource; an id that was never added reads as
     * the SparseIntArray default of 0.
     */
    public static final SparseIntArray nameTextIds = new SparseIntArray();
    /**
     * Same keys as nameTextIds, mapped to the compact label used where space is short.
     */
    public static final SparseIntArray shortTextIds = new SparseIntArray();
    /**
     * Order in which filter ids are presented. It differs from the order used to fill the maps;
     * for example, filter_flagged sits right after filter_kind2 here.
     */
    public static final List<Integer> displayOrder = new ArrayList<>();
    static {
        // Filled once at class load; the maps and list are public and mutable, so any caller that
        // changes them changes them for every user.
        nameTextIds.append(MarketViewIds.filter_code27, MarketStringRes.label_code27);
        nameTextIds.append(MarketViewIds.filter_code80, MarketStringRes.label_code80);
        nameTextIds.append(MarketViewIds.filter_type_one, MarketStringRes.label_type_one);
        nameTextIds.append(MarketViewIds.filter_kind4, MarketStringRes.label_kind4);
        nameTextIds.append(MarketViewIds.filter_kind2, MarketStringRes.label_kind2);
        nameTextIds.append(MarketViewIds.filter_code7, MarketStringRes.label_code7);
        nameTextIds.append(MarketViewIds.filter_kind9_type1, MarketStringRes.label_kind9_type1);
        nameTextIds.append(MarketViewIds.filter_kind9_type0, MarketStringRes.label_kind9_type0);
        nameTextIds.append(MarketViewIds.filter_lof, MarketStringRes.label_lof);
        nameTextIds.append(MarketViewIds.filter_etf, MarketStringRes.label_etf);
        nameTextIds.append(MarketViewIds.filter_reits, MarketStringRes.label_reits);
        nameTextIds.append(MarketViewIds.filter_kind17_type1, MarketStringRes.label_kind17_type1);
        nameTextIds.append(MarketViewIds.filter_kind17_type0, MarketStringRes.label_kind17_type0);
        nameTextIds.append(MarketViewIds.filter_kind17_type7, MarketStringRes.label_kind17_type7);
        nameTextIds.append(MarketViewIds.filter_kind17_type47, MarketStringRes.label_kind17_type47);
        nameTextIds.append(MarketViewIds.filter_type47, MarketStringRes.label_type47);
        nameTextIds.append(MarketViewIds.filter_category2, MarketStringRes.label_category2);
        nameTextIds.append(MarketViewIds.filter_category1, MarketStringRes.label_category1);
        nameTextIds.append(MarketViewIds.filter_category3, MarketStringRes.label_category3);
        nameTextIds.append(MarketViewIds.filter_exchange4, MarketStringRes.label_exchange4);
        nameTextIds.append(MarketViewIds.filter_exchange3, MarketStringRes.label_exchange3);
        nameTextIds.append(MarketViewIds.filter_exchange2, MarketStringRes.label_exchange2);
        nameTextIds.append(MarketViewIds.filter_heart_rate10, MarketStringRes.label_heart_rate10);
        nameTextIds.append(MarketViewIds.filter_heart_rate1, MarketStringRes.label_heart_rate1);
        nameTextIds.append(MarketViewIds.filter_kind20, MarketStringRes.label_kind20);
        nameTextIds.append(MarketViewIds.filter_kind21, MarketStringRes.label_kind21);
        nameTextIds.append(MarketViewIds.filter_type2, MarketStringRes.label_type2);
        nameTextIds.append(MarketViewIds.filter_kind5, MarketStringRes.label_kind5);
        nameTextIds.append(MarketViewIds.filter_kind15, MarketStringRes.label_kind15);
        nameTextIds.append(MarketViewIds.filter_code6_to8, MarketStringRes.label_code6_to8);
        nameTextIds.append(MarketViewIds.filter_kind23, MarketStringRes.label_kind23);
        nameTextIds.append(MarketViewIds.filter_disabled, MarketStringRes.label_disabled);
        nameTextIds.append(MarketViewIds.filter_suspended, MarketStringRes.label_suspended);
        nameTextIds.append(MarketViewIds.filter_halted, MarketStringRes.label_halted);
        nameTextIds.append(MarketViewIds.filter_code13_to15, MarketStringRes.label_code13_to15);
        nameTextIds.append(MarketViewIds.filter_pending, MarketStringRes.label_pending);
        nameTextIds.append(MarketViewIds.filter_flagged, MarketStringRes.label_flagged);
        nameTextIds.append(MarketViewIds.filter_marked, MarketStringRes.label_marked);

        // Built entry by entry in parallel with nameTextIds, so an id added to one table needs a
        // matching entry in the other and in displayOrder.
        shortTextIds.append(MarketViewIds.filter_code27, MarketStringRes.short_code27);
        shortTextIds.append(MarketViewIds.filter_code80, MarketStringRes.short_code80);
        shortTextIds.append(MarketViewIds.filter_type_one, MarketStringRes.short_type_one);
        shortTextIds.append(MarketViewIds.filter_code7, MarketStringRes.short_code7);
        shortTextIds.append(MarketViewIds.filter_kind4, MarketStringRes.short_kind4);
        shortTextIds.append(MarketViewIds.filter_kind2, MarketStringRes.short_kind2);
        shortTextIds.append(MarketViewIds.filter_kind9_type1, MarketStringRes.short_kind9_type1);
        shortTextIds.append(MarketViewIds.filter_kind9_type0, MarketStringRes.short_kind9_type0);
        shortTextIds.append(MarketViewIds.filter_lof, MarketStringRes.short_lof);
        shortTextIds.append(MarketViewIds.filter_etf, MarketStringRes.short_etf);
        shortTextIds.append(MarketViewIds.filter_reits, MarketStringRes.short_reits);
        shortTextIds.append(MarketViewIds.filter_kind17_type1, MarketStringRes.short_kind17_type1);
        shortTextIds.append(MarketViewIds.filter_kind17_type0, MarketStringRes.short_kind17_type0);
        shortTextIds.append(MarketViewIds.filter_kind17_type7, MarketStringRes.short_kind17_type7);
        shortTextIds.append(MarketViewIds.filter_kind17_type47, MarketStringRes.short_kind17_type47);
        shortTextIds.append(MarketViewIds.filter_type47, MarketStringRes.short_type47);
        shortTextIds.append(MarketViewIds.filter_category2, MarketStringRes.short_category2);
        shortTextIds.append(MarketViewIds.filter_category1, MarketStringRes.short_category1);
        shortTextIds.append(MarketViewIds.filter_category3, MarketStringRes.short_category3);
        shortTextIds.append(MarketViewIds.filter_exchange3, MarketStringRes.label_exchange3);
        shortTextIds.append(MarketViewIds.filter_exchange4, MarketStringRes.short_exchange4);
        shortTextIds.append(MarketViewIds.filter_exchange2, MarketStringRes.short_exchange2);
        shortTextIds.append(MarketViewIds.filter_heart_rate10, MarketStringRes.short_heart_rate10);
        shortTextIds.append(MarketViewIds.filter_heart_rate1, MarketStringRes.short_heart_rate1);
        shortTextIds.append(MarketViewIds.filter_kind20, MarketStringRes.short_kind20);
        shortTextIds.append(MarketViewIds.filter_kind21, MarketStringRes.short_kind21);
        shortTextIds.append(MarketViewIds.filter_type2, MarketStringRes.short_type2);
        shortTextIds.append(MarketViewIds.filter_kind5, MarketStringRes.short_kind5);
        shortTextIds.append(MarketViewIds.filter_kind15, MarketStringRes.short_kind15);
        shortTextIds.append(MarketViewIds.filter_code6_to8, MarketStringRes.short_code6_to8);
        shortTextIds.append(MarketViewIds.filter_kind23, MarketStringRes.short_kind23);
        shortTextIds.append(MarketViewIds.filter_disabled, MarketStringRes.short_disabled);
        shortTextIds.append(MarketViewIds.filter_suspended, MarketStringRes.short_suspended);
        shortTextIds.append(MarketViewIds.filter_halted, MarketStringRes.short_halted);
        shortTextIds.append(MarketViewIds.filter_code13_to15, MarketStringRes.short_code13_to15);
        shortTextIds.append(MarketViewIds.filter_pending, MarketStringRes.short_pending);
        shortTextIds.append(MarketViewIds.filter_flagged, MarketStringRes.short_flagged);
        shortTextIds.append(MarketViewIds.filter_marked, MarketStringRes.short_marked);

        // List position alone sets the display position, so reordering these lines reorders the
        // filters.
        displayOrder.add(MarketViewIds.filter_code27);
        displayOrder.add(MarketViewIds.filter_code80);
        displayOrder.add(MarketViewIds.filter_type_one);
        displayOrder.add(MarketViewIds.filter_code7);
        displayOrder.add(MarketViewIds.filter_kind4);
        displayOrder.add(MarketViewIds.filter_kind2);
        displayOrder.add(MarketViewIds.filter_flagged);
        displayOrder.add(MarketViewIds.filter_kind9_type1);
        displayOrder.add(MarketViewIds.filter_kind9_type0);
        displayOrder.add(MarketViewIds.filter_lof);
        displayOrder.add(MarketViewIds.filter_etf);
        displayOrder.add(MarketViewIds.filter_reits);
        displayOrder.add(MarketViewIds.filter_kind17_type1);
        displayOrder.add(MarketViewIds.filter_kind17_type0);
        displayOrder.add(MarketViewIds.filter_kind17_type7);
        displayOrder.add(MarketViewIds.filter_kind17_type47);
        displayOrder.add(MarketViewIds.filter_type47);
        displayOrder.add(MarketViewIds.filter_category2);
        displayOrder.add(MarketViewIds.filter_category1);
        displayOrder.add(MarketViewIds.filter_category3);
        displayOrder.add(MarketViewIds.filter_exchange4);
        displayOrder.add(MarketViewIds.filter_exchange3);
        displayOrder.add(MarketViewIds.filter_exchange2);
        displayOrder.add(MarketViewIds.filter_heart_rate10);
        displayOrder.add(MarketViewIds.filter_heart_rate1);
        displayOrder.add(MarketViewIds.filter_kind20);
        displayOrder.add(MarketViewIds.filter_kind21);
        displayOrder.add(MarketViewIds.filter_type2);
        displayOrder.add(MarketViewIds.filter_kind5);
        displayOrder.add(MarketViewIds.filter_kind15);
        displayOrder.add(MarketViewIds.filter_code6_to8);
        displayOrder.add(MarketViewIds.filter_kind23);
        displayOrder.add(MarketViewIds.filter_disabled);
        displayOrder.add(MarketViewIds.filter_suspended);
        displayOrder.add(MarketViewIds.filter_halted);
        displayOrder.add(MarketViewIds.filter_code13_to15);
        displayOrder.add(MarketViewIds.filter_pending);
        displayOrder.add(MarketViewIds.filter_marked);
    }

    /**
     * 格式化double值，保留两位小数点
     *
     * @param value     值
     * @return 格式化后的字符串
     */
    public static String formatDouble(final double value) {
        // Negative values are formatted like any other number here; use formatDoubleOrNa to
        // replace them with a placeholder.
        return NumberFormatter.formatDecimal(value, 2);
    }

    /**
     * 格式化double值，保留两位小数点, 负值返回占位文字
     *
     * @param context   上下文
     * @param value     值
     * @return 格式化后的字符串
     */
    public static String formatDoubleOrNa(final Context context, final double value) {
        String result;
        // Only strictly negative values are replaced, so -0.5 shows the invalid-value label while
        // 0 formats as a number.
        if (value < 0) {
            result = context.getString(MarketStringRes.label_invalid_value);
        } else {
            result = NumberFormatter.formatDecimal(value, 2);
        }
        return result;
    }

    /**
     * 获取股票类别的string数组
     *
     * @param context   上下文
     * @param session   股票
     * @return string数组
     */
    public static String[] getStockTypeLabels(final Context context, final Session2 session) {
        // Always three slots; any slot no rule fills stays null, and a null session returns three
        // nulls.
        String[] labels = new String[3];
        if (session == null) {
            return labels;
        }
        // Code 47 takes its tags from flags. When flags is null the first two slots stay null and
        // are filled by the fallbacks below.
        if (session.setCode == 47) {
            if (session.flags != null) {
                // A type of 1 or 10 takes slot 0 and leaves slot 1 empty. The block
                // below then fills slot 1 from the exchange label when one exists.
                if (session.flags.type == 1) {
                    labels[0] = context.getString(MarketStringRes.label_heart_rate1);
                } else if (session.flags.type == 10) {
                    labels[0] = context.getString(MarketStringRes.label_heart_rate10);
                } else {
                    labels[0] = getExchangeLabel(context, session.flags.transferType);
                    labels[1] = getCategoryLabel(context, session.flags.tier);
                }

                // An unknown transferType yields "--", which is not empty, so slot 1 can become
                // "--" here; the slot 1 fallback below treats "--" as empty. Example: type 1 with
                // transferType 3 gives heart_rate1 and exchange3.
                String trackExchange = getExchangeLabel(context, session.flags.transferType);
                if (TextUtils.isEmpty(labels[1]) && (!TextUtils.isEmpty(trackExchange))) {
                    labels[1] = trackExchange;
                }
            }
        } else if (session.category == 22) {
            // Category 22 carries both the kind20 and kind21 tags, matching matchesFilter, where
            // 22 passes both filters; subCode 7005 is the only case that sets slot 2.
            labels[0] = context.getString(MarketStringRes.label_kind20);
            labels[1] = context.getString(MarketStringRes.label_kind21);
            if (session.subCode == 7005) {
                labels[2] = "ETF";
            }
        } else if (session.category == 20) {
            labels[0] = context.getString(MarketStringRes.label_kind20);
        } else if (session.category == 21) {
            labels[0] = context.getString(MarketStringRes.label_kind21);
        } else if (session.category == 13) {
            labels[0] = context.getString(MarketStringRes.label_kind13);
        }
        // When slot 0 is empty or "--", the market type label fills it. That label can itself be
        // "", so slot 0 may end as an empty string.
        if (TextUtils.isEmpty(labels[0]) || "--".equals(labels[0])) {
            labels[0] = getMarketTypeLabel(context, session);
        }

        // The slot 1 fallback takes the first match: suspended, then halted (flag or category 19),
        // then fund subCodes. When none match, slot 1 keeps its null or "--".
        if (TextUtils.isEmpty(labels[1]) || "--".equals(labels[1])) {
            if (session.suspended) {
                labels[1] = context.getString(MarketStringRes.label_suspended);
            } else if (session.halted || session.category == 19) {
                labels[1] = context.getString(MarketStringRes.label_halted);
            } else {
                if (session.subCode == 7001 || session.subCode == 7005) {
                    // The subCode groups here match those of filter_etf, filter_lof and
                    // filter_reits in matchesFilter.
                    labels[1] = "ETF";
                } else if (session.subCode == 7002) {
                    labels[1] = "LOF";
                } else if (session.subCode == 7003 || session.subCode == 7004) {
                    labels[1] = "REITs";
                }
            }
        }
        return labels;
    }

    /**
     * 获取股票市场
     *
     * @param context   上下文
     * @param session   股票
     * @return 市场名称
     */
    private static String getMarketTypeLabel(final Context context, final Session2 session) {
        // The first matching rule wins, so the order of the checks below decides the label. For
        // example, setCode 2 wins over any category, and category 17 with setCode 47 gives
        // kind17_type47 rather than type47.
        if (null == session) {
            return "";
        }
        int type = session.setCode;
        int kind = session.category;
        if (type == 2) {
            return context.getString(MarketStringRes.label_type2);
        }
        if (type == 69) {
            return context.getString(MarketStringRes.label_flagged);
        }
        // The flagged state replaces only the category 2 and 4 labels; setCode 69 is treated as
        // flagged for every category.
        boolean flag = session.flagged;
        if (kind == 2) {
            return context.getString(flag ? MarketStringRes.label_flagged : MarketStringRes.label_kind2);
        }
        if (kind == 4) {
            return context.getString(flag ? MarketStringRes.label_flagged : MarketStringRes.label_kind4);
        }
        // subCode 3006 gives the kind5 label even when the category is something else, provided no
        // earlier rule matched.
        if (kind == 5 || session.subCode == 3006) {
            return context.getString(MarketStringRes.label_kind5);
        }
        if (StatusCodes.isCode6To8(kind)) {
            return context.getString(MarketStringRes.label_code6_to8);
        }
        if (kind == 17) {
            if (type == 0) {
                return context.getString(MarketStringRes.label_kind17_type0);
            }
            if (type == 1) {
                return context.getString(MarketStringRes.label_kind17_type1);
            }
            if (type == 7) {
                return context.getString(MarketStringRes.label_kind17_type7);
            }
            if (type == 47) {
                return context.getString(MarketStringRes.label_kind17_type47);
            }
            // Category 17 with any other setCode stops here with "" instead of trying the subtype
            // and setCode rules below.
            return "";
        }
        // Category 9 gives kind9_type0 only for setCode 0; every other setCode gives kind9_type1.
        if (kind == 9) {
            if (type == 0) {
                return context.getString(MarketStringRes.label_kind9_type0);
            } else {
                return context.getString(MarketStringRes.label_kind9_type1);
            }
        }
        if (kind == 23) {
            return context.getString(MarketStringRes.label_kind23);
        }
        if (kind == 15) {
            return context.getString(MarketStringRes.label_kind15);
        }
        // code80 is tested before code27, so a subType satisfying both is labelled code80.
        if (StatusCodes.isCode80(session.subType)) {
            return context.getString(MarketStringRes.label_code80);
        }
        if (StatusCodes.isCode27(session.subType)) {
            return context.getString(MarketStringRes.label_code27);
        }
        if (StatusCodes.isCode13To15(session.setCode)) {
            return context.getString(MarketStringRes.label_code13_to15);
        }
        if (session.setCode == 7) {
            return context.getString(MarketStringRes.label_code7);
        }
        if (session.setCode == 47) {
            return context.getString(MarketStringRes.label_type47);
        }
        return "";
    }

    /**
     * 带正负号的百分比
     *
     * @param value 值
     * @param diff 差值
     * @return 带正负号的百分比字符串
     */
    public static String formatSignedPercent(final double value, final double diff) {
        // The sign from diff is added only when the formatted text is exactly "0.00%". For
        // example, a tiny value with diff 0.3 gives "+0.00%", and diff 0 leaves it unsigned. Any
        // other result is returned as formatPercent produced it.
        String indexPercent = NumberFormatter.formatPercent(value, true);
        if ("0.00%".equals(indexPercent)) {
            if (diff > 0) {
                indexPercent = "+" + indexPercent;
            } else if (diff < 0) {
                indexPercent = "-" + indexPercent;
            }
        }
        return indexPercent;
    }

    /**
     * 带正负号的百分比，basedOn 接近零时直接显示“--”
     *
     * @param value 值
     * @param diff 差值
     * @param basedOn 判断值
     * @return 带正负号的百分比字符串
     */
    public static String formatSignedPercentOrDash(final double value, final double diff, final double basedOn) {
        // The percentage is replaced by "--" whenever basedOn counts as near zero for
        // DoubleUtils.allNearZero, for example basedOn 0.
        return DoubleUtils.allNearZero(basedOn) ? "--" : formatSignedPercent(value, diff);
    }

    /**
     * 获取股票类别string
     *
     * @param context   上下文
     * @param category      股票分类
     * @return 股票类别string
     */
    public static String getCategoryLabel(final Context context, final int category) {
        // Any category other than 1, 2 or 3, including 0, gives "--", which getStockTypeLabels
        // treats as no label.
        String codeLabel = "--";
        if (category == 1) {
            codeLabel = context.getString(MarketStringRes.label_category1);
        } else if (category == 2) {
            codeLabel = context.getString(MarketStringRes.label_category2);
        } else if (category == 3) {
            codeLabel = context.getString(MarketStringRes.label_category3);
        }
        return codeLabel;
    }

    /**
     * 获取股票交易所string
     *
     * @param context   上下文
     * @param exchange      交易所
     * @return 股票交易所string
     */
    public static String getExchangeLabel(final Context context, final int exchange) {
        // Any exchange value other than 2, 3 or 4 gives "--", the placeholder the callers test
        // for.
        String codeLabel = "--";
        if (exchange == 4) {
            codeLabel = context.getString(MarketStringRes.label_exchange4);
        } else if (exchange == 2) {
            codeLabel = context.getString(MarketStringRes.label_exchange2);
        } else if (exchange == 3) {
            codeLabel = context.getString(MarketStringRes.label_exchange3);
        }
        return codeLabel;
    }

    /**
     * 判断股票是否是指数
     *
     * @param session   股票
     * @return 是否是指数
     */
    public static boolean isIndexStock(@NonNull final Session2 session) {
        // Both conditions must hold: the setCode/category test and membership in this fixed list
        // of ten codes. Calling equals on the literals keeps a null code from throwing.
        return StatusCodes.isLevelZeroOrOneWithFive(session.setCode, session.category)
                && ("000001".equals(session.code) || "000002".equals(session.code)
                || "000003".equals(session.code) || "399001".equals(session.code)
                || "399002".equals(session.code) || "399003".equals(session.code)
                || "399005".equals(session.code) || "399006".equals(session.code)
                || "399107".equals(session.code) || "399108".equals(session.code));
    }

    /**
     * 判断是否在横屏股票页面
     *
     * @param context   上下文
     * @return 是否横屏股票页面
     */
    public static boolean isInStockLandActivity(final Context context) {
        // Only an instance of that activity passes, so an application context or a wrapper around
        // the activity returns false.
        return context instanceof MarketStockLandActivity;
    }

    /**
     * typeArray中是否包含1
     *
     * @param typeArray   int[]
     * @return 是否包含
     */
    public static boolean containsTypeOne(final int[] typeArray) {
        // null and empty arrays both return false. The loop stops at the first 1.
        if (typeArray == null || typeArray.length == 0) {
            return false;
        }
        for (int type : typeArray) {
            if (type == 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * 根据市场设置判断是否允许刷新
     */
    public static boolean isRefreshAllowed(final Context context, final Session2 session, final int type, final boolean defaultValue) {
        // A null context or any type other than 1 returns false without reading settings.
        if (context == null || type != 1) {
            return false;
        }
        // Only sessions whose category passes isCategory1Or3 or whose setCode passes isCode7
        // consult the auction setting; a null session or any other kind returns false.
        if (session != null && (StockUtils.isCategory1Or3(session.category) || StatusCodes.isCode7(session.setCode))) {
            int showAuction = MarketSettings.getShowAuction(context);
            // 设置为0且segments2小于120000时沿用默认值
            if (showAuction == 0 && session.tradeTime < 120000) {
                return defaultValue;
            }
            // Otherwise only a setting of exactly 1 allows refresh. For example, setting 0 with
            // tradeTime 130000 gives false, and setting 2 always gives false.
            return 1 == showAuction;
        }
        return false;
    }

    /**
     * 判断股票是否符合指定筛选项
     */
    public static boolean matchesFilter(final int id, final Session2 session) {
        // A null session matches no filter.
        if (session == null) {
            return false;
        } else if ((id == MarketViewIds.filter_kind2 || id == MarketViewIds.filter_kind4 || id == MarketViewIds.filter_flagged)
                && (session.setCode == 69 || session.flagged)) {
            // Flagged sessions (setCode 69 or the flagged flag) match only filter_flagged among
            // these three, so a flagged category 2 session is excluded from filter_kind2,
            // mirroring getMarketTypeLabel. filter_flagged has no other branch, so an unflagged
            // session reaches the final false.
            return id == MarketViewIds.filter_flagged;
        } else if (id == MarketViewIds.filter_code27) {
            return StatusCodes.isCode27(session.subType);
        } else if (id == MarketViewIds.filter_code80) {
            return StatusCodes.isCode80(session.subType);
        } else if (id == MarketViewIds.filter_type_one) {
            return containsTypeOne(session.types);
        } else if (id == MarketViewIds.filter_code7) {
            // Category 17 is excluded because those sessions belong to filter_kind17_type7
            // instead; the same split is applied to filter_type47 below.
            return StatusCodes.isCode7(session.setCode) && session.category != 17;
        } else if (id == MarketViewIds.filter_kind4) {
            return session.category == 4;
        } else if (id == MarketViewIds.filter_kind2) {
            return session.category == 2;
        } else if (id == MarketViewIds.filter_kind9_type1) {
            return session.category == 9 && session.setCode == 1;
        } else if (id == MarketViewIds.filter_kind9_type0) {
            return session.category == 9 && session.setCode == 0;
        } else if (id == MarketViewIds.filter_lof) {
            return session.subCode == 7002;
        } else if (id == MarketViewIds.filter_etf) {
            return session.subCode == 7001 || session.subCode == 7005;
        } else if (id == MarketViewIds.filter_kind17_type1) {
            return session.category == 17 && session.setCode == 1;
        } else if (id == MarketViewIds.filter_kind17_type0) {
            return session.category == 17 && session.setCode == 0;
        } else if (id == MarketViewIds.filter_kind17_type7) {
            return session.category == 17 && session.setCode == 7;
        } else if (id == MarketViewIds.filter_kind17_type47) {
            return session.category == 17 && session.setCode == 47;
        } else if (id == MarketViewIds.filter_type47) {
            return session.setCode == 47 && session.category != 17;
        } else if (id == MarketViewIds.filter_category2) {
            // Every filter based on flags fails when flags is null.
            return session.flags != null && session.flags.tier == 2;
        } else if (id == MarketViewIds.filter_category1) {
            return session.flags != null && session.flags.tier == 1;
        } else if (id == MarketViewIds.filter_category3) {
            return session.flags != null && session.flags.tier == 3;
        } else if (id == MarketViewIds.filter_exchange4) {
            return session.flags != null && session.flags.transferType == 4;
        } else if (id == MarketViewIds.filter_exchange3) {
            return session.flags != null && session.flags.transferType == 3;
        } else if (id == MarketViewIds.filter_exchange2) {
            return session.flags != null && session.flags.transferType == 2;
        } else if (id == MarketViewIds.filter_heart_rate10) {
            return session.flags != null && session.flags.type == 10;
        } else if (id == MarketViewIds.filter_heart_rate1) {
            return session.flags != null && session.flags.type == 1;
        } else if (id == MarketViewIds.filter_kind20) {
            // Category 22 satisfies both filter_kind20 and filter_kind21.
            return session.category == 20 || session.category == 22;
        } else if (id == MarketViewIds.filter_kind21) {
            return session.category == 21 || session.category == 22;
        } else if (id == MarketViewIds.filter_type2) {
            return session.setCode == 2;
        } else if (id == MarketViewIds.filter_kind5) {
            // subCode 3006 counts as kind5, the same rule getMarketTypeLabel uses.
            return session.category == 5 || session.subCode == 3006;
        } else if (id == MarketViewIds.filter_kind15) {
            return session.category == 15;
        } else if (id == MarketViewIds.filter_code6_to8) {
            return StatusCodes.isCode6To8(session.category);
        } else if (id == MarketViewIds.filter_kind23) {
            return session.category == 23;
        } else if (id == MarketViewIds.filter_disabled) {
            // filter_disabled never matches any session.
            return false;
        } else if (id == MarketViewIds.filter_suspended) {
            return session.suspended;
        } else if (id == MarketViewIds.filter_halted) {
            // The same halted test that picks the halted tag in getStockTypeLabels.
            return session.halted || session.category == 19;
        } else if (id == MarketViewIds.filter_pending) {
            return session.pending;
        } else if (id == MarketViewIds.filter_code13_to15) {
            return StatusCodes.isCode13To15(session.setCode);
        } else if (id == MarketViewIds.filter_reits) {
            return session.subCode == 7003 || session.subCode == 7004;
        } else if (id == MarketViewIds.filter_marked) {
            // Marked sessions whose subType is code27 are left out of this filter.
            return !StatusCodes.isCode27(session.subType) && session.marked;
        }
        // Ids with no branch above match nothing.
        return false;
    }
}
