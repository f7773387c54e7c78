/*
 * Maps integer indicator type codes to what a chart screen needs: settings entries with
 * description text, chart renderers, lists of codes for main and secondary charts, and permission
 * checks. Known codes are handled by explicit branches. Any other code is looked up through
 * IndexManager.getIndexConfig, whose description, view factory or permission list then decides the
 * result. getAccountFlag reads the stored K-line style and is passed to the formula charts and to
 * config-built views.
 */
package app.market.chip;

import android.content.Context;
import android.text.TextUtils;

import com.dg.index.protocol.IndexConfigInfo;
import com.dg.index.protocol.IndexDescInfo;
import com.velrodor.common.util.FeatureSwitch;
import com.velrodor.market.KLineStyle;
import com.velrodor.market.MarketSettings;
import com.velrodor.market.MarketStringRes;
import com.velrodor.market.setting.MarketSettingItem;

import app.chart2.ChartRenderer;
import app.chart3.BiasChart;
import app.chart3.CciChart;
import app.chart3.CrChart;
import app.chart3.DmaChart;
import app.chart3.KdjChart;
import app.chart3.MacdChart;
import app.chart3.ObvChart;
import app.chart3.RsiChart;
import app.chart3.VolumeChart;
import app.chart3.VrChart;
import app.chart3.WrChart;
import chart.TimeLineChart;
import app.indexchart.FormulaIndexChart;
import app.indexchart.IndexManager;
import app.quote.model.Session2;
import app.quote.model.StatusCodes;
import chart.DealVolumeChart;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class MarketFactory {

    /**
     * Fills a MarketSettingItem for one type. Types 1 and 2 share I3, 101/14 and 15/102 each pick
     * one of two strings by checked, and every other listed code has its own string. Anything else
     * takes the index config's description, leaving value unset when there is no config or
     * description.
     */
    public static MarketSettingItem createSettingItem(Context context, boolean locked, boolean checked, int position, int iconShowType) {
        MarketSettingItem item = new MarketSettingItem();
        item.name = IndexManager.getIndexName(context, iconShowType);
        item.code = iconShowType;
        item.checked = checked;
        item.locked = locked;
        item.position = position;
        if (iconShowType == 2 || iconShowType == 1) {
            item.value = context.getString(MarketStringRes.I3);
        } else if (iconShowType == 3) {
            item.value = context.getString(MarketStringRes.H3);
        } else if (iconShowType != 101 && iconShowType != 14) {
            // Likewise excludes 15 and 102, which take the checked-dependent string below.
            if (iconShowType != 15 && iconShowType != 102) {
                if (iconShowType == 103) {
                    item.value = context.getString(MarketStringRes.N3);
                } else if (iconShowType == 104) {
                    item.value = context.getString(MarketStringRes.Q3);
                } else if (iconShowType == 108) {
                    item.value = context.getString(MarketStringRes.J3);
                } else if (iconShowType == 109) {
                    item.value = context.getString(MarketStringRes.S3);
                } else if (iconShowType == 110) {
                    item.value = context.getString(MarketStringRes.P3);
                } else if (iconShowType == 116) {
                    item.value = context.getString(MarketStringRes.K3);
                } else if (iconShowType == 111) {
                    item.value = context.getString(MarketStringRes.T3);
                } else if (iconShowType == 112) {
                    item.value = context.getString(MarketStringRes.L3);
                } else if (iconShowType == 113) {
                    item.value = context.getString(MarketStringRes.M3);
                } else if (iconShowType == 114) {
                    item.value = context.getString(MarketStringRes.W3);
                } else if (iconShowType == 5) {
                    item.value = context.getString(MarketStringRes.V3);
                } else if (iconShowType == 4) {
                    item.value = context.getString(MarketStringRes.U3);
                } else {
                    IndexConfigInfo indexConfig = IndexManager.getIndexConfig(iconShowType);
                    if (indexConfig != null && indexConfig.indexDescInfo != null) {
                        item.value = indexConfig.indexDescInfo.desc;
                    }
                }
            } else {
                item.value = context.getString(checked ? MarketStringRes.O3 : MarketStringRes.X3);
            }
        } else {
            item.value = context.getString(checked ? MarketStringRes.R3 : MarketStringRes.Y3);
        }

        return item;
    }

    /**
     * A null list counts as true; otherwise the result is true as soon as any key has a feature
     * long value above 0, and an empty list gives false. hasNext is checked before each next, so
     * an empty iterator is never advanced.
     */
    public static boolean hasAnyInstalled(Context context, List<String> infos) {
        if (infos == null) {
            return true;
        } else {
            Iterator<String> iterator = infos.iterator();

            String info;
            do {
                if (!iterator.hasNext()) {
                    return false;
                }

                info = iterator.next();
            } while (FeatureSwitch.getFeatureLongValue(context, info) <= 0L);

            return true;
        }
    }

    /**
     * Codes 1, 2, 3 and the listed indicator codes get fixed chart classes; 15 and 102 both build
     * a MacdChart, but from different packages. Any other code, 14 and 101 included, is built from
     * its index config when one exists. Without a config it falls back to VolumeChart when
     * iconShowName is true and to DealVolumeChart when false.
     */
    public static ChartRenderer createLoader(Context context, ChartRenderer.ChartCallback callback, int mode, int iconShowType, boolean iconShowName) {
        if (iconShowType == 1) {
            return new TimeLineChart(context, callback, 3);
        } else if (iconShowType == 2) {
            return new FormulaIndexChart(context, callback, mode, 4, getAccountFlag(context));
        } else if (iconShowType == 3) {
            return new FormulaIndexChart(context, callback, mode, 16, getAccountFlag(context));
        } else if (iconShowType == 102) {
            return new MacdChart(context, callback, mode);
        } else if (iconShowType == 15) {
            return new chart.MacdChart(context, callback, mode);
        } else if (iconShowType == 103) {
            return new KdjChart(context, callback, mode);
        } else if (iconShowType == 104) {
            return new RsiChart(context, callback, mode);
        } else if (iconShowType == 108) {
            return new BiasChart(context, callback, mode);
        } else if (iconShowType == 109) {
            return new VrChart(context, callback, mode);
        } else if (iconShowType == 110) {
            return new ObvChart(context, callback, mode);
        } else if (iconShowType == 116) {
            return new CciChart(context, callback, mode);
        } else if (iconShowType == 111) {
            return new WrChart(context, callback, mode);
        } else if (iconShowType == 112) {
            return new CrChart(context, callback, mode);
        } else if (iconShowType == 113) {
            return new DmaChart(context, callback, mode);
        } else if (iconShowType == 114) {
            return new DealVolumeChart(context, callback);
        } else {
            IndexConfigInfo indexConfig = IndexManager.getIndexConfig(iconShowType);
            if (indexConfig != null) {
                return IndexManager.createIndexView(context, callback, mode, iconShowName, getAccountFlag(context), indexConfig);
            }

            return iconShowName ? new VolumeChart(context, callback, mode, 4) : new DealVolumeChart(context, callback);
        }
    }

    /**
     * Four combinations: main with formula gives 2,3; main without formula gives eleven codes from
     * 101 to 116 in the insertion order below; secondary with formula gives 1; secondary without
     * gives 14, 15, 114.
     */
    public static List<Integer> getTypeCodes(boolean mainChart, boolean formula) {
        List<Integer> list = new ArrayList();
        if (mainChart) {
            if (formula) {
                list.add(Integer.valueOf(2));
                list.add(Integer.valueOf(3));
            } else {
                list.add(Integer.valueOf(101));
                list.add(Integer.valueOf(102));
                list.add(Integer.valueOf(103));
                list.add(Integer.valueOf(104));
                list.add(Integer.valueOf(108));
                list.add(Integer.valueOf(109));
                list.add(Integer.valueOf(112));
                list.add(Integer.valueOf(111));
                list.add(Integer.valueOf(113));
                list.add(Integer.valueOf(110));
                list.add(Integer.valueOf(116));
            }
        } else if (formula) {
            list.add(Integer.valueOf(1));
        } else {
            list.add(Integer.valueOf(14));
            list.add(Integer.valueOf(15));
            list.add(Integer.valueOf(114));
        }

        return list;
    }

    private static int getAccountFlag(Context context) {
        // 1 only for KLineStyle.alternateStyle, 0 for any other style.
        return MarketSettings.getKLineStyle(context) == KLineStyle.alternateStyle ? 1 : 0;
    }

    public static boolean isFutureCode(int code) {
        return code == 105 || code == 106 || code == 107 || code == 115;
    }

    /**
     * Accepts 15 codes; 14 and 114, which getTypeCodes returns for secondary charts, are not among
     * them.
     */
    public static boolean isSupportedCode(int code) {
        return code == 2 || code == 1
                || code == 101
                || code == 102
                || code == 15
                || code == 103
                || code == 104
                || code == 3
                || code == 108
                || code == 113 || code == 109
                || code == 110
                || code == 111
                || code == 112
                || code == 116;
    }

    /**
     * True when there is no config, no permission array, or every entry is null or empty; the
     * first non-empty entry makes it false.
     */
    public static boolean hasNoPermissions(int type) {
        IndexConfigInfo info = IndexManager.getIndexConfig(type);
        if (info != null && info.indexDescInfo != null && info.indexDescInfo.vPermissions != null) {
            String[] vPermissions = info.indexDescInfo.vPermissions;
            int count = vPermissions.length;

            for (int index = 0; index < count; ++index) {
                String s = vPermissions[index];
                if (!TextUtils.isEmpty(s)) {
                    return false;
                }
            }
        }
        return true;
    }

    public static boolean isSpecialStock(Session2 stock) {
        // stock must be non-null; it is special when StatusCodes.isCode1Or3 accepts its category,
        // or when setCode is 7 and category is 27.
        return StatusCodes.isCode1Or3(stock.category)
                || stock.setCode == 7 && stock.category == 27;
    }

    /**
     * False when the type has no permission array; otherwise true unless at least one listed
     * feature is active, so an empty array gives true.
     */
    public static boolean hasMissingPermission(Context context, int type) {
        IndexConfigInfo info = IndexManager.getIndexConfig(type);
        if (info != null
                && info.indexDescInfo != null
                && info.indexDescInfo.vPermissions != null) {
            String[] permissions = info.indexDescInfo.vPermissions;
            int count = permissions.length;

            for (int index = 0; index < count; ++index) {
                String permission = permissions[index];
                if (FeatureSwitch.isFeatureActive(context, permission)) {
                    return false;
                }
            }

            return true;
        } else {
            return false;
        }
    }


    public static boolean isFutureType(int iconShowType) {
        return isFutureCode(iconShowType);
    }

    public static boolean hasPermissions(int type) {
        IndexConfigInfo info = IndexManager.getIndexConfig(type);
        // Only checks that the array is non-empty, so an array of empty strings makes both this
        // and hasNoPermissions return true.
        return info != null
                && info.indexDescInfo != null
                && info.indexDescInfo.vPermissions != null
                && info.indexDescInfo.vPermissions.length > 0;
    }


    public static boolean requiresPermission(int type) {
        return IndexManager.isSpecialIndex(type);
    }

    /**
     * Checks only the first len entries, so len must not exceed types.length; a len of 0 or below
     * gives false.
     */
    public static boolean anyRequiresPermission(int[] types, int len) {
        for (int i = 0; i < len; ++i) {
            if (requiresPermission(types[i])) {
                return true;
            }
        }

        return false;
    }

    public static boolean needsExtraPermission(int type) {
        return IndexManager.needsIndexData(type);
    }

}
