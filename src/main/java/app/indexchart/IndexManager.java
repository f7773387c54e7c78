/*
 * Static entry point over one shared MarketIndexManager. Almost every public method simply
 * forwards to it; getIndexName, needsIndexData and createIndexView add their own logic on top of
 * the index config. init connects the manager to an IndexProvider only once, and later init calls
 * are ignored, provider included. createIndexView picks one of four chart classes from the
 * config's graph type and whether the chart is a K-line. DefaultProvider is the provider used when
 * init gets only a context.
 */
package app.indexchart;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import app.chart2.ChartRenderer;
import app.market.TextFormats;
import app.market.chip.MarketFactory;
import app.quote.model.Session2;

import com.dg.index.calc.DGCalcInputData;
import com.dg.index.protocol.IndexConfigInfo;
import com.velrodor.common.dn.utils.UPDNChannelUtils;
import com.velrodor.common.util.FeatureSwitch;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Entry to the indicators: the built-in ones and the formulas of the index_square server, the
 * user's templates, the stored order and hiding of indicators, and formula calculation. init must
 * run once at start.
 */
public final class IndexManager {

    /**
     * What the host app tells the index service: its channel and business, the user's rights, and
     * its own built-in indicators.
     */
    public interface IndexProvider {
        String getChannel();

        int getBusiness();

        boolean checkPermissions(Context context, String[] permissions);

        /**
         * Built-in indicators of the K-line (isPeriod) or minute chart, main or sub chart.
         */
        List<IndexItem> getItems(Context context, boolean isPeriod, int category, boolean main);

        /**
         * Built-in indicator ids for a chart type (100 for the minute chart), main or sub chart.
         */
        List<Integer> getBuiltInIds(int indexType, int stockType, boolean main);
    }

    /**
     * Created with the class, so calls made before init reach a manager on which init has not yet
     * run.
     */
    private static final MarketIndexManager sManager = new MarketIndexManager();
    /**
     * Read and written only inside the synchronized init methods, and set before sManager.init
     * runs.
     */
    private static boolean sInitialized;

    private IndexManager() {
    }

    public static synchronized void init(Context context) {
        // DefaultProvider keeps the application context, not whatever context the caller passed.
        init(context, new DefaultProvider(context.getApplicationContext()));
    }

    public static synchronized void init(Context context, IndexProvider provider) {
        // Only the first init takes effect; a later call with another provider is dropped without
        // notice.
        if (!sInitialized) {
            sInitialized = true;
            sManager.init(context, provider);
        }
    }

    public static IndexConfigInfo getIndexConfig(int indexId) {
        return sManager.getIndexConfig(indexId);
    }

    /**
     * The server's name for a formula, otherwise the built-in indicator's name. The minute chart's
     * price line (1) is 分时; its volume (14) and MACD (15) are named as their K-line twins 101
     * and 102, which MarketFactory.createSettingItem describes alike.
     */
    public static String getIndexName(Context context, int indexId) {
        IndexConfigInfo config = getIndexConfig(indexId);
        // A server name wins even for a built-in id; an empty server name falls back to the
        // built-in name.
        if (config != null && config.indexDescInfo != null && !TextUtils.isEmpty(config.indexDescInfo.name)) {
            return config.indexDescInfo.name;
        }
        if (indexId == 1) {
            return context.getString(com.znz.goldfinger.R.string.indexFsMode);
        }
        return TextFormats.getIndicatorMode(context, indexId == 14 ? 101 : indexId == 15 ? 102 : indexId, false);
    }

    /**
     * Templates offered for a chart type; type 0 adds the user's own templates.
     */
    public static List<IndexTemplateData> getTemplates(String uid, int usePeriod, int type, Session2 session) {
        return sManager.getTemplates(uid, usePeriod, type, session);
    }

    /**
     * Indicators of a chart kind by graph type: 2 the main chart, 1 the sub chart.
     */
    public static Map<Integer, List<IndexItem>> getIndexGroups(int category, boolean isPeriod) {
        return sManager.getIndexGroups(category, isPeriod);
    }

    /**
     * Ids shown for a chart type, hidden ones left out, in the user's order.
     */
    public static List<Integer> getSelectedIds(int indexType, boolean main, Session2 session) {
        return sManager.getIndexIds(indexType, main, session);
    }

    public static void setHidden(int indexId, boolean hidden) {
        sManager.setHidden(indexId, hidden);
    }

    public static boolean isHidden(int indexId) {
        return sManager.isHidden(indexId);
    }

    /**
     * Stores the order of the indicators of a category and chart kind.
     */
    public static void saveIndexOrder(List<Integer> indexIds, int category, boolean isPeriod, boolean main) {
        sManager.saveSortOrderFor(indexIds, category, isPeriod, main);
    }

    /**
     * Stores the order of the templates of the K-line (isPeriod) or minute chart.
     */
    public static void saveTemplateOrder(List<Integer> templateIds, boolean isPeriod) {
        sManager.saveUserSortOrder(templateIds, isPeriod);
    }

    public static void saveTemplate(String uid, IndexTemplateData template, IndexCalcCallback callback) {
        sManager.saveTemplate(uid, template, callback);
    }

    /**
     * Deletes the user's templates with these ids.
     */
    public static void deleteTemplates(String uid, List<Integer> templateIds, IndexCalcCallback callback) {
        sManager.deleteTemplatesAsync(uid, templateIds, callback);
    }

    /**
     * Calculates a formula locally on the given bars; only the latest request per formula runs.
     */
    public static void runCalc(int indexId, DGCalcInputData data, IndexCalcCallback callback) {
        sManager.calculate(indexId, data, callback);
    }

    /**
     * The current user changed; the user's templates are fetched again.
     */
    public static void onUserChanged(String uid) {
        sManager.onUserChanged(uid);
    }

    /**
     * A formula calculated locally: known to the server, not hardcoded and not built in.
     */
    public static boolean isSupported(int indexId) {
        return sManager.isSelectable(indexId);
    }

    public static boolean isSpecialIndex(int indexId) {
        return sManager.hasFormulaFlag(indexId);
    }

    /**
     * A hardcoded server formula without a built-in implementation, whose values come from the
     * index server.
     */
    public static boolean needsIndexData(int indexId) {
        IndexConfigInfo config = getIndexConfig(indexId);
        return config != null && config.indexDescInfo != null && config.indexDescInfo.isHardcoding && !sManager.hasFormulaFlag(indexId);
    }

    public static Bitmap loadBitmap(String iconId) {
        return sManager.loadIcon(iconId);
    }

    /**
     * Chart of a server formula: on the K-line a main-chart formula is drawn over the candles and a
     * sub-chart one on its own; likewise over or beside the minute line.
     */
    public static ChartRenderer createIndexView(Context context, ChartRenderer.ChartCallback callback, int mode, boolean isKLine, int accountFlag, IndexConfigInfo config) {
        // Graph type 2 means a main-chart formula; a missing description counts as a sub chart.
        boolean main = config.indexDescInfo != null && config.indexDescInfo.graphType == 2;
        if (isKLine) {
            if (main) {
                return new FormulaIndexChart(context, callback, mode, 4, accountFlag, config);
            }
            return new IndexChartView(context, callback, config);
        }
        if (main) {
            return new FormulaIndexSeries(context, callback, 3, config);
        }
        return new MinuteIndexChart(context, callback, config);
    }

    /**
     * The app's own provider: channel from the DN channel, business 1, rights from the feature
     * switches, built-in indicators from MarketFactory.
     */
    static final class DefaultProvider implements IndexProvider {
        private final Context context;

        DefaultProvider(Context context) {
            this.context = context;
        }

        @Override
        public String getChannel() {
            return UPDNChannelUtils.getDNChannel(context);
        }

        @Override
        public int getBusiness() {
            return 1;
        }

        @Override
        public boolean checkPermissions(Context context, String[] permissions) {
            // A null list means the indicator needs no right.
            if (permissions == null) {
                return true;
            }
            // Records whether any real permission was listed, since blanks are skipped. For
            // example, {"", "vip"} with vip inactive gives false, while {""} or an empty array
            // gives true because nothing was required.
            boolean any = false;
            for (String permission : permissions) {
                if (!TextUtils.isEmpty(permission)) {
                    any = true;
                    // One active right out of the list is enough.
                    if (FeatureSwitch.isFeatureActive(context, permission)) {
                        return true;
                    }
                }
            }
            return !any;
        }

        @Override
        public List<IndexItem> getItems(Context context, boolean isPeriod, int category, boolean main) {
            List<IndexItem> items = new ArrayList<>();
            // Makes one item per built-in type code, with the setting item's value text as its
            // description.
            for (int id : MarketFactory.getTypeCodes(isPeriod, main)) {
                IndexItem item = new IndexItem();
                item.indexId = id;
                item.indexName = getIndexName(context, id);
                item.description = MarketFactory.createSettingItem(context, false, false, 0, id).value;
                // Main-chart items are marked visible, matching IndexItem's meaning of visible.
                item.visible = main;
                items.add(item);
            }
            return items;
        }

        @Override
        public List<Integer> getBuiltInIds(int indexType, int stockType, boolean main) {
            // stockType is unused; the minute chart (100) and untyped tabs (0 or -1) get the
            // non-period codes through isValidPeriod.
            return MarketFactory.getTypeCodes(IndexUtils.isValidPeriod(indexType), main);
        }
    }
}
