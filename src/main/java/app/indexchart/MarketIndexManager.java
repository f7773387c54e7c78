/*
 * Keeps the catalog of chart indicator formulas, server templates and user templates for an
 * Android client. The data is fetched over RPC on a dedicated HandlerThread and cached in private
 * files and SharedPreferences. init starts the worker and queues one MSG_FETCH_ALL, which loads
 * icons, the index list, the KPMS list and the current user's templates in that order; a failed
 * fetch requeues itself with a growing delay. The index list fills indexConfigs and indexOrder
 * under lock, and applyKpms and the query methods read them to filter by period, category,
 * security, hardcoded flags and permissions, then reorder results with saved sort orders. Formula
 * calculations run on the same worker looper and, like template save and delete, report back
 * through callbacks posted to the main thread.
 */
package app.indexchart;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseBooleanArray;

import androidx.annotation.NonNull;

import app.hq.protocol.ProtocolMapper;
import app.quote.model.Session2;
import index.config.IndexConfigs;
import index.config.IndexFlags;

import com.dg.index.calc.DGCalcInputData;
import com.dg.index.calc.DGCompileInfo;
import com.dg.index.calc.DGIndexCalcKernel;
import com.dg.index.protocol.DeleteIndexTemplateReq;
import com.dg.index.protocol.GetDrawIconsReq;
import com.dg.index.protocol.GetIndexListReq;
import com.dg.index.protocol.GetIndexListRsp;
import com.dg.index.protocol.GetIndexTemplateReq;
import com.dg.index.protocol.GetKPMSReq;
import com.dg.index.protocol.GetKPMSRsp;
import com.dg.index.protocol.IconResource;
import com.dg.index.protocol.IndexConfigInfo;
import com.dg.index.protocol.IndexDescInfo;
import com.dg.index.protocol.IndexKPMSItem;
import com.dg.index.protocol.IndexRequestFactory;
import com.dg.index.protocol.IndexTemplate;
import com.dg.index.protocol.IndexTemplateReq;
import com.velrodor.base.log.UPLog;

import rpc.Response;

import device.DeviceInfo;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Serves as the Handler.Callback of the worker handler, so every fetch message below is handled on
 * the "Market-Index" thread.
 */
class MarketIndexManager implements Handler.Callback {
    private static final String TAG = "UPMarketIndexManager";
    /**
     * Message codes for the worker handler; they also key retryStates, so each fetch kind keeps
     * its own retry counter.
     */
    private static final int MSG_FETCH_ALL = 0;
    private static final int MSG_FETCH_INDEX_LIST = 1;
    private static final int MSG_FETCH_DRAW_ICON = 2;
    private static final int MSG_FETCH_KPMS = 3;
    private static final int MSG_FETCH_TEMPLATE = 4;
    /**
     * Icons are stored one file per icon id, and loadIcon rebuilds the same name to read them
     * back.
     */
    private static final String FILE_ICON_CACHE = "icon_%s.png";
    private static final String FILE_INDEX_LIST_CACHE = "index_list.dat";
    private static final String FILE_INDEX_KPMS_CACHE = "index_kpms.dat";

    /**
     * Held while the index list and KPMS results are replaced and while readers walk indexConfigs,
     * indexOrder and kpmsItems, so a query never sees a half-applied list.
     */
    private final Object lock = new Object();
    /**
     * Retry counters per message code, created on first use by getRetryState and never reset.
     */
    private final SparseArray<RetryState> retryStates = new SparseArray<>();
    /**
     * Formula flags per formula id: a fixed table from initFormulaConfigs plus entries that
     * applyIndexList adds for hardcoded formulas missing from it.
     */
    private final SparseArray<IndexFlags> formulaConfigs = new SparseArray<>();
    private final SparseArray<IndexConfigInfo> indexConfigs = new SparseArray<>();
    /**
     * In-memory cache of the per-index hidden flag; isHidden fills it lazily from the
     * "sp_index_hidden" preferences.
     */
    private final SparseBooleanArray hiddenFlags = new SparseBooleanArray();
    /**
     * Formula ids in the order the server listed them, without duplicates; the query methods walk
     * this list rather than the sparse array.
     */
    private final List<Integer> indexOrder = new ArrayList<>();
    /**
     * Saved id orders keyed by IndexUtils.buildCacheKey; an empty or missing list leaves results
     * in their built order.
     */
    private final Map<String, List<Integer>> sortOrders = new HashMap<>();
    /**
     * Server template entries keyed by the original KPMS item id; insertion order is kept, so
     * filtered results follow the server's order.
     */
    private final Map<Integer, IndexTemplateData> kpmsItems = new LinkedHashMap<>();
    private final TemplateCache templateCache = new TemplateCache();

    private IndexRequestFactory service;
    /**
     * Replaced from the provider in init; requests built before init would carry this default.
     */
    private int business = 1;
    private Context context;
    private HandlerThread workerThread;
    private Handler workerHandler;
    private Handler mainHandler;
    private Handler calcHandler;
    private IndexManager.IndexProvider environment;

    /**
     * Must run before any other method, since it creates the handlers, the RPC service and the
     * context that the rest of the class dereferences.
     */
    public void init(final Context context, IndexManager.IndexProvider environment) {
        this.environment = environment;
        business = environment.getBusiness();
        workerThread = new HandlerThread("Market-Index");
        workerThread.start();
        mainHandler = new Handler(Looper.getMainLooper());
        workerHandler = new Handler(workerThread.getLooper(), this);
        this.context = context.getApplicationContext();
        service = new IndexRequestFactory(context, "index_square");
        // The fetch is queued before the sort orders are read, so the worker may start it while
        // the rest of init still runs on the calling thread.
        workerHandler.sendEmptyMessage(MSG_FETCH_ALL);
        // The calculation handler shares the worker looper, so calculations and network fetches
        // run one at a time on the same thread in queue order.
        calcHandler = new Handler(workerHandler.getLooper(), new CalcHandler());
        initFormulaConfigs();
        // Loads the four key variants for each of types 1 to 3; type 4 holds template orders and
        // only uses showMarket false, matching the keys that getTemplates and saveUserSortOrder
        // build.
        loadSortOrders(1);
        loadSortOrders(2);
        loadSortOrders(3);
        loadSortOrder(4, true, false);
        loadSortOrder(4, false, false);
    }

    /**
     * Resets the fixed flag table; applyIndexList calls this again before each list, so flags
     * added for unknown hardcoded formulas do not carry over from an earlier list.
     */
    private void initFormulaConfigs() {
        formulaConfigs.clear();
        formulaConfigs.put(1453, new IndexFlags(false));
        formulaConfigs.put(1454, new IndexFlags(false));
        formulaConfigs.put(1455, new IndexFlags(false));
        formulaConfigs.put(1456, new IndexFlags(false));
        formulaConfigs.put(1474, new IndexFlags(true));
        formulaConfigs.put(1475, new IndexFlags(true));
        formulaConfigs.put(1479, new IndexFlags(true));
        formulaConfigs.put(1467, new IndexFlags(true));
        formulaConfigs.put(1477, new IndexFlags(true));
        formulaConfigs.put(1478, new IndexFlags(true));
        formulaConfigs.put(1476, new IndexFlags(true));
        formulaConfigs.put(1503, new IndexFlags(false));
        formulaConfigs.put(1511, new IndexFlags(false));
        formulaConfigs.put(101, new IndexFlags(true));
        formulaConfigs.put(102, new IndexFlags(true));
        formulaConfigs.put(103, new IndexFlags(true));
        formulaConfigs.put(104, new IndexFlags(true));
        formulaConfigs.put(108, new IndexFlags(true));
        formulaConfigs.put(109, new IndexFlags(true));
        formulaConfigs.put(112, new IndexFlags(true));
        formulaConfigs.put(111, new IndexFlags(true));
        formulaConfigs.put(113, new IndexFlags(true));
        formulaConfigs.put(110, new IndexFlags(true));
        formulaConfigs.put(116, new IndexFlags(true));
        formulaConfigs.put(2, new IndexFlags(true));
        formulaConfigs.put(3, new IndexFlags(true));
        formulaConfigs.put(14, new IndexFlags(false));
        formulaConfigs.put(15, new IndexFlags(false));
        formulaConfigs.put(1, new IndexFlags(false));
        formulaConfigs.put(114, new IndexFlags(false));
    }

    /**
     * Reorders indexIds by the saved list for the key built from the period kind of type, whether
     * period is valid, and showMarket; with no saved list the order is left as it is.
     */
    private void sortByStoredOrder(int type, int period, boolean showMarket, List<Integer> indexIds) {
        int kind = IndexUtils.getPeriodKind(type);
        String key = IndexUtils.buildCacheKey(kind, IndexUtils.isValidPeriod(period), showMarket);
        final List<Integer> sortIds = sortOrders.get(key);
        if (sortIds != null && !sortIds.isEmpty()) {
            Collections.sort(indexIds, new Comparator<Integer>() {
                @Override
                public int compare(Integer o1, Integer o2) {
                    // Ids missing from the saved list get index -1 and sort ahead of every listed
                    // id, and the stable sort keeps their relative order; for saved [5, 3] and
                    // input [3, 7, 5] the indices are 1, -1, 0, giving [7, 5, 3].
                    return sortIds.indexOf(o1) - sortIds.indexOf(o2);
                }
            });
        }
    }

    /**
     * Same ordering rule as sortByStoredOrder, applied to IndexItem by indexId; getIndexGroups
     * passes showMarket true for the main group and false for the vice group, so each group keeps
     * its own saved order.
     */
    private void sortGraphItems(int type, boolean debug, boolean showMarket, List<IndexItem> items) {
        int kind = IndexUtils.getPeriodKind(type);
        String key = IndexUtils.buildCacheKey(kind, debug, showMarket);
        final List<Integer> sortIds = sortOrders.get(key);
        if (sortIds != null && !sortIds.isEmpty()) {
            Collections.sort(items, new Comparator<IndexItem>() {
                @Override
                public int compare(IndexItem o1, IndexItem o2) {
                    return sortIds.indexOf(o1.indexId) - sortIds.indexOf(o2.indexId);
                }
            });
        }
    }

    /**
     * Downloads all draw icons and writes each to its own cache file; icons already on disk are
     * overwritten, never deleted.
     */
    private void fetchDrawIcons() {
        GetDrawIconsReq req = new GetDrawIconsReq();
        req.channel = environment.getChannel();
        req.business = business;
        RetryState state = getRetryState(MSG_FETCH_DRAW_ICON);
        // The count is raised before the call, so the first attempt counts as 1 and its retry
        // delay is 3000 ms.
        state.retryCount++;
        try {
            Response<IndexRequestFactory.GetDrawIconsResult> rsp = service.getDrawIcons(req).execute();
            // Only a successful RPC with a non-null body counts as loaded; a loaded result with no
            // icon vector writes nothing but still stops retries.
            state.loaded = rsp != null && rsp.isSuccess() && rsp.data != null && rsp.data.rsp != null;
            if (state.loaded) {
                if (rsp.data.rsp.vIcons != null) {
                    for (IconResource icon : rsp.data.rsp.vIcons) {
                        writeCacheFile(iconFileName(icon.iconId + ""), icon.data);
                    }
                }
                UPLog.d(context, TAG, "GetDrawIcons success!");
            } else {
                UPLog.w(context, TAG, "Get Draw Icon error!");
            }
        } catch (Exception e) {
            UPLog.e(context, TAG, e.toString());
        }
        // Failure or an exception leaves loaded false, and while the counter allows it the same
        // message is requeued with a linear delay.
        if (!state.loaded && state.canRetry()) {
            workerHandler.sendEmptyMessageDelayed(MSG_FETCH_DRAW_ICON, state.retryDelayMs());
        }
    }

    /**
     * Replaces the whole index catalog from one response: configs and order are cleared and the
     * flag table reset before the entries are added again.
     */
    private void applyIndexList(GetIndexListRsp rsp) {
        synchronized (lock) {
            indexConfigs.clear();
            indexOrder.clear();
            // Resetting here drops flags created from a previous list, so only hardcoded ids in
            // this response get generated entries.
            initFormulaConfigs();
            for (IndexConfigInfo item : rsp.vIndex) {
                int id = item.indexDescInfo.formulaID;
                // The first entry for a formula id wins; later duplicates are skipped and do not
                // appear twice in indexOrder.
                if (indexConfigs.get(id) == null) {
                    boolean hasContent = hasContent(item);
                    if (item.indexDescInfo.isHardcoding) {
                        IndexFlags flags = formulaConfigs.get(id);
                        // Hardcoded formulas missing from the fixed table get flags built from
                        // whether they have content and from IndexUtils.isAllInvalid on their
                        // periods; the entry is then reused by later lookups.
                        if (flags == null) {
                            boolean hasPeriod = IndexUtils.isAllInvalid(item.indexDescInfo.vPeriod);
                            flags = new IndexFlags(false, hasContent, hasPeriod);
                            formulaConfigs.put(id, flags);
                        }
                        // Hardcoded content is decrypted once here, so CalcHandler later compiles
                        // the decrypted text straight from the stored config.
                        if (hasContent) {
                            item.indexDescInfo.content = IndexUtils.decryptAes(item.indexDescInfo.content);
                        }
                    }
                    indexConfigs.put(id, item);
                    indexOrder.add(id);
                }
            }
        }
    }

    /**
     * Null-safe check used before any compile, so a config without descriptor or with empty
     * content is never handed to the kernel.
     */
    boolean hasContent(IndexConfigInfo item) {
        return item != null && item.indexDescInfo != null && !TextUtils.isEmpty(item.indexDescInfo.content);
    }

    /**
     * Reads a comma-style id list through IndexUtils.splitIds; a missing key reads as "" and
     * stores whatever splitIds returns for it.
     */
    void loadSortOrder(int type, final boolean debug, boolean showMarket) {
        String key = IndexUtils.buildCacheKey(type, debug, showMarket);
        SharedPreferences sp = context.getSharedPreferences("sp_index_sort", Context.MODE_PRIVATE);
        String data = sp.getString(key, "");
        final List<Integer> result = IndexUtils.splitIds(data);
        sortOrders.put(key, result);
    }

    /**
     * With cacheFirst true the file copy is applied before the network call, so queries have data
     * before the server answers; retries pass false and go straight to the network.
     */
    private void fetchIndexList(boolean cacheFirst) {
        GetIndexListReq req = new GetIndexListReq();
        req.channel = environment.getChannel();
        req.clientInfo = DeviceInfo.getXua(context);
        req.business = business;
        RetryState state = getRetryState(MSG_FETCH_INDEX_LIST);
        try {
            // An exception while reading or parsing the cache skips the network call for this
            // round; the retry check below then requeues with the current count's delay.
            if (cacheFirst) {
                byte[] buffer = readCacheFile(FILE_INDEX_LIST_CACHE);
                if (buffer != null) {
                    GetIndexListRsp rsp = new GetIndexListRsp();
                    rsp.readFromBytes(buffer);
                    applyIndexList(rsp);
                }
            }
            // Counted only when the network call is about to run, so cache reading alone does not
            // use up a retry.
            state.retryCount++;
            Response<IndexRequestFactory.GetIndexListResult> rsp = service.getIndexList(req).execute();
            state.loaded = rsp != null && rsp.isSuccess() && rsp.data != null && rsp.data.rsp != null;
            if (state.loaded) {
                // The cache is written only when the response has an index vector, so the cached
                // copy always has one for applyIndexList to iterate.
                if (rsp.data.rsp.vIndex != null) {
                    writeCacheFile(FILE_INDEX_LIST_CACHE, rsp.data.rsp.toByteArray());
                    applyIndexList(rsp.data.rsp);
                }
                UPLog.d(context, TAG, "GetIndexList success!");
            } else {
                UPLog.w(context, TAG, "Get Index List error!");
            }
        } catch (Exception e) {
            UPLog.e(context, TAG, e.toString());
        }
        if (!state.loaded && state.canRetry()) {
            workerHandler.sendEmptyMessageDelayed(MSG_FETCH_INDEX_LIST, state.retryDelayMs());
        }
    }

    /**
     * Returns null when the icon file is missing or cannot be decoded; the failure is only logged.
     */
    Bitmap loadIcon(String id) {
        Bitmap bitmap = null;
        String name = iconFileName(id);
        if (!TextUtils.isEmpty(name)) {
            FileInputStream in = null;
            try {
                in = context.openFileInput(name);
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                UPLog.e(context, TAG, e.toString());
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        UPLog.e(context, TAG, e.toString());
                    }
                }
            }
        }
        return bitmap;
    }

    /**
     * Reads a whole private file into one array, or returns null when the name is empty or the
     * file cannot be opened or read.
     */
    private byte[] readCacheFile(String fileName) {
        byte[] data = null;
        if (!TextUtils.isEmpty(fileName)) {
            FileInputStream in = null;
            FileChannel fileChannel = null;
            try {
                in = context.openFileInput(fileName);
                fileChannel = in.getChannel();
                // The buffer is sized to the file up front, so one pass of reads fills it
                // completely.
                ByteBuffer byteBuffer = ByteBuffer.allocate((int) fileChannel.size());
                // Reads until the channel returns no bytes; data points at the backing array once
                // any bytes arrive, so an empty file leaves data null and callers treat it as no
                // cache.
                while (fileChannel.read(byteBuffer) > 0) {
                    data = byteBuffer.array();
                }
            } catch (Exception e) {
                UPLog.e(context, TAG, e.toString());
            } finally {
                if (fileChannel != null) {
                    try {
                        fileChannel.close();
                    } catch (IOException e) {
                        UPLog.e(context, TAG, e.toString());
                    }
                }
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        UPLog.e(context, TAG, e.toString());
                    }
                }
            }
        }
        return data;
    }

    /**
     * Overwrites the whole file in private mode; a write failure is only logged, leaving the file
     * in whatever state the failed write left it.
     */
    private void writeCacheFile(String fileName, byte[] data) {
        FileOutputStream out = null;
        try {
            out = context.openFileOutput(fileName, Context.MODE_PRIVATE);
            out.write(data);
            out.flush();
        } catch (IOException e) {
            UPLog.e(context, TAG, e.toString());
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    UPLog.e(context, TAG, e.toString());
                }
            }
        }
    }

    /**
     * Same cache-then-network flow as fetchIndexList; it must follow the index list, because
     * applyKpms drops every item whose formulas are not yet in indexConfigs.
     */
    private void fetchKpms(boolean cacheFirst) {
        GetKPMSReq req = new GetKPMSReq();
        req.channel = environment.getChannel();
        req.business = business;
        RetryState state = getRetryState(MSG_FETCH_KPMS);
        try {
            if (cacheFirst) {
                byte[] buffer = readCacheFile(FILE_INDEX_KPMS_CACHE);
                if (buffer != null) {
                    GetKPMSRsp rsp = new GetKPMSRsp();
                    rsp.readFromBytes(buffer);
                    applyKpms(rsp);
                }
            }
            state.retryCount++;
            Response<IndexRequestFactory.GetKpmsResult> rsp = service.getKpms(req).execute();
            state.loaded = rsp != null && rsp.isSuccess() && rsp.data != null && rsp.data.rsp != null;
            // The response is applied before it is cached, so an exception while applying also
            // skips the cache write.
            if (state.loaded) {
                applyKpms(rsp.data.rsp);
                writeCacheFile(FILE_INDEX_KPMS_CACHE, rsp.data.rsp.toByteArray());
                UPLog.d(context, TAG, "GetIndexList success!");
            } else {
                UPLog.w(context, TAG, "Get Index List error!");
            }
        } catch (Exception e) {
            UPLog.e(context, TAG, e.toString());
        }
        if (!state.loaded && state.canRetry()) {
            workerHandler.sendEmptyMessageDelayed(MSG_FETCH_KPMS, state.retryDelayMs());
        }
    }

    /**
     * Rebuilds the server template list: each KPMS item becomes an IndexTemplateData whose
     * formulas must all exist in indexConfigs, or the item is left out.
     */
    private void applyKpms(GetKPMSRsp rsp) {
        synchronized (lock) {
            kpmsItems.clear();
            for (IndexKPMSItem item : rsp.vItem) {
                if (item.vFormulaID == null) {
                    continue;
                }
                IndexTemplateData data = new IndexTemplateData();
                // The stored id is the negation of the item id while the map key keeps the
                // original; item id 7 gives key 7 and data.id -7.
                int id = -item.id;
                data.id = id;
                data.name = item.name;
                data.tag = item.url;
                data.kind = item.type;
                List<String> permissions;
                boolean invalid = false;
                // Holds the labels as the intersection of the permissions of member formulas that
                // declare any; for formulas with {a, b} then {b, c} it ends as {b}.
                Set<String> set = new HashSet<>();
                // Member order is kept in data.indexes even though formulas with other graph types
                // go into neither mainIndex nor viceIndexes.
                for (int formulaId : item.vFormulaID) {
                    IndexConfigInfo info = indexConfigs.get(formulaId);
                    data.indexes.add(formulaId);
                    if (info != null) {
                        if (info.indexDescInfo.vPermissions != null) {
                            if (set.isEmpty()) {
                                set.addAll(Arrays.asList(info.indexDescInfo.vPermissions));
                            } else {
                                Set<String> result = new HashSet<>();
                                for (String v : info.indexDescInfo.vPermissions) {
                                    if (set.contains(v)) {
                                        result.add(v);
                                    }
                                }
                                set = result;
                            }
                        }
                        // graphType 2 marks the main formula, with the last one listed winning,
                        // and graphType 1 adds a vice formula.
                        if (info.indexDescInfo.graphType == 2) {
                            data.mainIndex = formulaId;
                        } else if (info.indexDescInfo.graphType == 1) {
                            data.viceIndexes.add(formulaId);
                        }
                    } else {
                        invalid = true;
                        break;
                    }
                }
                // An item with any unknown formula stops at that formula and is never stored, so
                // its partly filled data is discarded.
                if (!invalid) {
                    permissions = new ArrayList<>(set);
                    data.labels = permissions;
                    kpmsItems.put(item.id, data);
                }
            }
        }
    }

    /**
     * Creates the counter lazily; it is only called from the worker thread, so the sparse array is
     * not guarded.
     */
    private RetryState getRetryState(int type) {
        RetryState state = retryStates.get(type);
        if (state == null) {
            state = new RetryState();
            retryStates.put(type, state);
        }
        return state;
    }

    /**
     * type is the formula id: it rides in msg.what and CalcHandler reads it back as the formula to
     * compile.
     */
    public void calculate(int type, DGCalcInputData input, IndexCalcCallback callback) {
        // Dropping queued messages with the same what keeps only the newest pending input per
        // formula id; a calculation already running still completes and reports.
        calcHandler.removeMessages(type);
        Message msg = Message.obtain();
        msg.what = type;
        msg.obj = new CalcRequest(input, callback);
        calcHandler.sendMessage(msg);
    }

    /**
     * Runs the save on the worker thread and reports a CalcResult on the main thread; the passed
     * data object is updated with the id the server returns.
     */
    public void saveTemplate(final String uid, final IndexTemplateData data, final IndexCalcCallback callback) {
        workerHandler.post(new Runnable() {
            @Override
            public void run() {
                IndexTemplateReq req = new IndexTemplateReq();
                req.uid = uid;
                req.business = business;
                req.stTemplate = new IndexTemplate();
                req.stTemplate.id = data.id;
                req.stTemplate.name = data.name;
                req.stTemplate.mainIndex = data.mainIndex;
                req.stTemplate.maskIndex = data.maskIndex;
                req.stTemplate.viceIndexs = data.getViceIndexes();
                Response<IndexRequestFactory.SaveIndexTemplateResult> rsp = service.saveIndexTemplate(req).execute();
                final CalcResult result = new CalcResult();
                // The transport status comes first and is replaced by the body's ret and message
                // when a body is present.
                if (rsp.isSuccess() && rsp.data != null) {
                    result.status = rsp.data.code;
                    if (rsp.data.rsp == null) {
                        result.message = "服务器内部错误";
                    } else {
                        // The server's template id is copied into data even when it is not
                        // positive.
                        result.status = rsp.data.rsp.ret;
                        result.message = rsp.data.rsp.errorMsg;
                        data.id = rsp.data.rsp.templateId;
                        // Only a positive id is stored locally, and only for the current user; a
                        // fresh fetch is then queued so the cache ends up matching the server.
                        if (data.id > 0) {
                            templateCache.putTemplate(uid, data);
                            scheduleTemplateFetch(uid);
                        }
                    }
                } else {
                    // -100 marks a failed RPC, as opposed to an error code returned by the server.
                    result.status = -100;
                    result.message = "网络错误";
                }
                postResult(result, callback);
            }
        });
    }

    /**
     * Delivers on the main thread; with a null callback the result is dropped.
     */
    private void postResult(final CalcResult result, final IndexCalcCallback callback) {
        if (callback != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    notifyCallback(callback, result);
                }
            });
        }
    }

    private static void notifyCallback(IndexCalcCallback callback, CalcResult result) {
        callback.onResult(result);
    }

    /**
     * Queues the delete on the worker thread so the blocking RPC never runs on the caller's
     * thread.
     */
    public void deleteTemplatesAsync(final String uid, final List<Integer> templateIds, final IndexCalcCallback callback) {
        workerHandler.post(() -> deleteTemplates(uid, templateIds, callback));
    }

    /**
     * Sends all ids in one request; a local copy is changed only when the server reports success.
     */
    private void deleteTemplates(final String uid, final List<Integer> templateIds, final IndexCalcCallback callback) {
        DeleteIndexTemplateReq req = new DeleteIndexTemplateReq();
        req.uid = uid;
        req.templateIds = new int[templateIds.size()];
        for (int i = 0; i < templateIds.size(); ++i) {
            req.templateIds[i] = templateIds.get(i);
        }
        Response<IndexRequestFactory.DeleteIndexTemplateResult> rsp = service.deleteIndexTemplate(req).execute();
        final CalcResult result = new CalcResult();
        // Status handling mirrors saveTemplate: transport code, then the body's ret, or -100 for a
        // failed RPC.
        if (rsp.isSuccess() && rsp.data != null) {
            result.status = rsp.data.code;
            if (rsp.data.rsp == null) {
                result.message = "服务器内部错误";
            } else {
                result.status = rsp.data.rsp.ret;
                result.message = rsp.data.rsp.errorMsg;
                // On ret 0 the ids are removed locally first, so queries drop them at once, and
                // the refetch then brings the cache in line with the server.
                if (result.status == 0) {
                    templateCache.removeTemplates(uid, templateIds);
                    scheduleTemplateFetch(uid);
                }
            }
        } else {
            result.status = -100;
            result.message = "网络错误";
        }
        postResult(result, callback);
    }

    /**
     * Builds the key the same way as sortByStoredOrder, so ids saved here are the order that
     * sorting later applies.
     */
    void saveSortOrderFor(final List<Integer> indexIds, final int type, boolean usePeriod, boolean showMarket) {
        int kind = IndexUtils.getPeriodKind(type);
        String key = IndexUtils.buildCacheKey(kind, usePeriod, showMarket);
        saveSortOrder(key, indexIds);
    }

    /**
     * Updates memory at once and persists asynchronously through apply, so a process kill right
     * after may lose the write.
     */
    void saveSortOrder(String key, List<Integer> indexIds) {
        sortOrders.put(key, indexIds);
        SharedPreferences sp = this.context.getSharedPreferences("sp_index_sort", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, IndexUtils.joinIds(indexIds));
        editor.apply();
    }

    /**
     * Groups visible server indexes by graphType, then merges the provider's built-in items into
     * group 2 (placed first) and group 1 (placed last), marks hidden ones and applies each group's
     * saved order.
     */
    public Map<Integer, List<IndexItem>> getIndexGroups(int type, boolean isPeriod) {
        Map<Integer, List<IndexItem>> result = new HashMap<>();
        synchronized (lock) {
            for (int i = 0; i < indexOrder.size(); ++i) {
                int id = indexOrder.get(i);
                IndexConfigInfo config = indexConfigs.get(id);
                if (config != null && config.indexDescInfo != null && config.indexDescInfo.vPeriod != null) {
                    // Kept only when the index has a period of the requested kind and is not
                    // excluded for this category.
                    if (hasPeriodOfKind(isPeriod, config) && passesCategoryFilter(type, config)) {
                        // Non-hardcoded indexes pass directly, while hardcoded ones also need
                        // active flags in the formula table.
                        if (!config.indexDescInfo.isHardcoding || isFormulaAvailable(config)) {
                            if (environment.checkPermissions(context, config.indexDescInfo.vPermissions)) {
                                IndexItem item = new IndexItem();
                                item.indexName = config.indexDescInfo.name;
                                item.indexId = config.indexDescInfo.formulaID;
                                item.visible = config.indexDescInfo.graphType == 2;
                                item.description = config.indexDescInfo.desc;
                                List<IndexItem> indexItems = result.get(config.indexDescInfo.graphType);
                                if (indexItems == null) {
                                    indexItems = new ArrayList<>();
                                    result.put(config.indexDescInfo.graphType, indexItems);
                                }
                                indexItems.add(item);
                            }
                        }
                    }
                }
            }
        }
        // Built-in items are merged after the lock is released; only the server part needs it.
        IndexManager.IndexProvider environment = this.environment;
        List<IndexItem> base = environment.getItems(context, isPeriod, type, true);
        List<IndexItem> items = result.get(2);
        if (items == null) {
            // With no server main items the provider list becomes the group as it is, possibly
            // null, and the steps below then skip null.
            result.put(2, base);
        } else {
            if (base != null) {
                items.addAll(0, base);
            }
            base = items;
        }
        if (base != null) {
            for (IndexItem item : base) {
                // Despite the field name, checked carries the hidden flag, so the UI marks hidden
                // items.
                item.checked = isHidden(item.indexId);
            }
        }
        sortGraphItems(type, isPeriod, true, base);
        // Vice items from the provider are appended after the server ones, the reverse of the main
        // group.
        List<IndexItem> others = environment.getItems(context, isPeriod, type, false);
        items = result.get(1);
        if (items == null) {
            result.put(1, others);
        } else {
            if (others != null) {
                items.addAll(others);
            }
            others = items;
        }
        if (others != null) {
            for (IndexItem item : others) {
                item.checked = isHidden(item.indexId);
            }
        }
        sortGraphItems(type, isPeriod, false, others);
        return result;
    }

    /**
     * Tells whether any period matches the wanted kind: with flag true a period not mapping to 100
     * counts, with flag false one mapping to 100 counts.
     */
    private boolean hasPeriodOfKind(boolean flag, IndexConfigInfo config) {
        if (config.indexDescInfo.vPeriod != null) {
            for (int period : config.indexDescInfo.vPeriod) {
                if (flag ^ (IndexUtils.mapType(period) == 100)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns true for a null list; otherwise isListedIn decides, and a true answer excludes the
     * index for this category.
     */
    private boolean passesCategoryFilter(int type, IndexConfigInfo config) {
        if (config.indexDescInfo.adaptCategories == null) {
            return true;
        }
        // 不支持指定板块
        if (isListedIn(config.indexDescInfo.adaptCategories, String.valueOf(type))) {
            return false;
        }
        return true;
    }

    /**
     * Returns true only when the list has at least one non-empty entry and none equals marketKey,
     * so the list acts as an allow-list; ["5", "7"] excludes key "6", keeps "5", and [""] keeps
     * every key.
     */
    private boolean isListedIn(String[] values, String marketKey) {
        boolean hasValue = false, isMarket = false;
        for (String v : values) {
            if (!TextUtils.isEmpty(v)) {
                hasValue = true;
            }
            if (TextUtils.equals(v, marketKey)) {
                isMarket = true;
                break;
            }
        }
        if (hasValue && !isMarket) {
            return true;
        }
        return false;
    }

    /**
     * A hardcoded formula is usable only with an entry in the flag table whose isActive() is true.
     */
    private boolean isFormulaAvailable(IndexConfigInfo item) {
        IndexFlags flags = formulaConfigs.get(item.indexDescInfo.formulaID);
        return flags != null && flags.isActive();
    }

    /**
     * Fetches templates for the uid held in the cache at call time; with no user it returns before
     * touching the retry counter.
     */
    private void fetchTemplates() {
        GetIndexTemplateReq req = new GetIndexTemplateReq();
        req.uid = templateCache.uid;
        req.business = business;
        if (TextUtils.isEmpty(req.uid)) {
            return;
        }
        RetryState state = getRetryState(MSG_FETCH_TEMPLATE);
        try {
            state.retryCount++;
            Response<IndexRequestFactory.GetIndexTemplateResult> rsp = service.getIndexTemplate(req).execute();
            state.loaded = rsp != null && rsp.isSuccess() && rsp.data != null && rsp.data.rsp != null;
            if (state.loaded) {
                // The user may have switched while the call ran, so the result is applied only if
                // the cache still holds the same uid.
                if (templateCache.isUser(req.uid) && rsp.data.rsp.vTemplate != null) {
                    Map<Integer, IndexTemplateData> local = new LinkedHashMap<>();
                    for (IndexTemplate tmpl : rsp.data.rsp.vTemplate) {
                        IndexTemplateData data = new IndexTemplateData(tmpl);
                        local.put(tmpl.id, data);
                    }
                    // The whole map is swapped rather than merged, so templates deleted on the
                    // server disappear and server order is kept.
                    templateCache.replaceTemplates(req.uid, local);
                }
                UPLog.d(context, TAG, "GetIndexTemplate success!");
            } else {
                UPLog.w(context, TAG, "GetIndexTemplate List error!");
            }
        } catch (Exception e) {
            UPLog.e(context, TAG, e.toString());
        }
        if (!state.loaded && state.canRetry()) {
            workerHandler.sendEmptyMessageDelayed(MSG_FETCH_TEMPLATE, state.retryDelayMs());
        }
    }

    /**
     * Keeps templates of the requested kind whose every formula is usable for this period and
     * security; a template with no formulas is always dropped.
     */
    private List<IndexTemplateData> filterTemplates(int usePeriod, int type, Session2 session2, Map<Integer, IndexTemplateData> local) {
        List<IndexTemplateData> result = new ArrayList<>();
        boolean isPeriod = IndexUtils.isValidPeriod(usePeriod);
        int period = ProtocolMapper.mapPeriodCode(usePeriod);
        for (Map.Entry<Integer, IndexTemplateData> item : local.entrySet()) {
            IndexTemplateData tuple = item.getValue();
            // For user templates the kind passed in is 0, so only templates of kind 0 can come
            // back from the user cache.
            if (tuple.indexes.isEmpty() || tuple.kind != type) {
                continue;
            }
            boolean invalid = false;
            for (int id : tuple.indexes) {
                int index = formulaConfigs.indexOfKey(id);
                // Formulas in the flag table are judged only by whether their debug flag matches
                // the period mode, without the category or security checks below.
                if (index >= 0) {
                    IndexFlags flags = formulaConfigs.get(id);
                    if (isPeriod != flags.debug) {
                        invalid = true;
                    }
                } else {
                    // Other formulas need a loaded config and must pass the category, security and
                    // period filters; permissions are not checked here.
                    IndexConfigInfo indexConfig = indexConfigs.get(id);
                    if (indexConfig == null || indexConfig.indexDescInfo == null) {
                        invalid = true;
                    } else if (!passesFilters(session2, period, indexConfig, false)) {
                        invalid = true;
                    }
                }
                if (invalid) {
                    break;
                }
            }
            if (!invalid) {
                result.add(tuple);
            }
        }
        return result;
    }

    /**
     * Updates memory and persists asynchronously under the index id as a string key.
     */
    void setHidden(int id, boolean hidden) {
        this.hiddenFlags.put(id, hidden);
        SharedPreferences sp = this.context.getSharedPreferences("sp_index_hidden", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(String.valueOf(id), hidden);
        editor.apply();
    }

    /**
     * Reads memory first and falls back to preferences, caching the result; ids never set read as
     * false.
     */
    boolean isHidden(int indexId) {
        int index = this.hiddenFlags.indexOfKey(indexId);
        if (index >= 0) {
            return this.hiddenFlags.get(indexId);
        }
        SharedPreferences sp = this.context.getSharedPreferences("sp_index_hidden", Context.MODE_PRIVATE);
        boolean hidden = sp.getBoolean(String.valueOf(indexId), false);
        this.hiddenFlags.put(indexId, hidden);
        return hidden;
    }

    /**
     * Looks only at the enabled field, unlike isFormulaAvailable, which asks isActive().
     */
    boolean hasFormulaFlag(int formulaId) {
        IndexFlags conf = formulaConfigs.get(formulaId);
        return conf != null && conf.enabled;
    }

    /**
     * True only for an index whose config is loaded, is not hardcoded, and has no active entry in
     * the flag table.
     */
    boolean isSelectable(int formulaId) {
        IndexFlags conf = formulaConfigs.get(formulaId);
        if (conf != null && conf.isActive()) {
            return false;
        }
        // 非硬编码不锁
        IndexConfigInfo item = getIndexConfig(formulaId);
        if (item == null || item.indexDescInfo.isHardcoding) {
            return false;
        }
        return true;
    }

    /**
     * Locked so callers on any thread, including CalcHandler on the worker, read the map
     * consistently with applyIndexList.
     */
    IndexConfigInfo getIndexConfig(int indexId) {
        synchronized (lock) {
            return indexConfigs.get(indexId);
        }
    }

    /**
     * Loads all four combinations of the two flags for one type, covering every key that
     * saveSortOrderFor can write.
     */
    void loadSortOrders(int type) {
        loadSortOrder(type, true, true);
        loadSortOrder(type, true, false);
        loadSortOrder(type, false, true);
        loadSortOrder(type, false, false);
    }

    /**
     * Same allow-list rule as the category filter, keyed by set code and code; set code 1 with
     * code ABC gives "1:ABC".
     */
    private boolean passesSecurityFilter(Session2 tuple, IndexConfigInfo config) {
        if (config.indexDescInfo.adaptSecurites == null) {
            return true;
        }
        String key = tuple.setCode + ":" + tuple.code;
        // 不支持指定标的
        if (isListedIn(config.indexDescInfo.adaptSecurites, key)) {
            return false;
        }
        return true;
    }

    /**
     * Runs the category, security and period checks in turn and stops at the first failure; the
     * permission check runs last and only on request.
     */
    private boolean passesFilters(Session2 session2, int period, IndexConfigInfo config, boolean checkPermissions) {
        if (!passesCategoryFilter(session2.category, config)) {
            return false;
        }
        if (!passesSecurityFilter(session2, config)) {
            return false;
        }
        // 根据公式判断，没有配置的公式不展示调试
        if (config.indexDescInfo.isHardcoding) {
            IndexFlags flags = formulaConfigs.get(config.indexDescInfo.formulaID);
            // A hardcoded formula is accepted only when its debug flag equals (period != 1), so it
            // needs a table entry; non-hardcoded ones must list the exact period instead.
            boolean expectedDebug = (period != 1);
            if (flags == null || flags.debug != expectedDebug) {
                return false;
            }
        } else {
            if (!supportsPeriod(period, config)) {
                return false;
            }
        }
        // When permissions are checked, the provider's answer becomes the result, because it is
        // the last check.
        String[] perms = config.indexDescInfo.vPermissions;
        if (perms != null && checkPermissions && environment != null) {
            // 权限不满足
            return environment.checkPermissions(context, perms);
        }
        return true;
    }

    /**
     * Exact match against the config's period list; a null list supports no period.
     */
    private boolean supportsPeriod(int period, IndexConfigInfo config) {
        int[] vPeriod = config.indexDescInfo.vPeriod;
        if (vPeriod != null) {
            for (int v : vPeriod) {
                if (v == period) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns null when uid is not the cache's current user, otherwise the filtered templates
     * reversed, so the last inserted comes first.
     */
    public List<IndexTemplateData> getUserTemplates(String uid, int type, Session2 session2) {
        List<IndexTemplateData> r;
        synchronized (lock) {
            r = templateCache.getTemplates(uid, type, session2);
        }
        if (r != null) {
            // Reversing is done outside the lock because the list is a fresh one built by
            // filterTemplates.
            Collections.reverse(r);
        }
        return r;
    }

    /**
     * Server templates of the given kind are always returned; user templates and the saved type 4
     * order are added only when type is 0.
     */
    public List<IndexTemplateData> getTemplates(String uid, int usePeriod, int type, Session2 session2) {
        List<IndexTemplateData> r;
        synchronized (lock) {
            r = filterTemplates(usePeriod, type, session2, kpmsItems);
        }
        if (type == 0) {
            List<IndexTemplateData> userTemplates = getUserTemplates(uid, usePeriod, session2);
            if (userTemplates != null) {
                r.addAll(userTemplates);
            }
            // Key for template order, matching saveUserSortOrder when its showMarket equals the
            // validity of usePeriod.
            String kind = IndexUtils.buildCacheKey(4, IndexUtils.isValidPeriod(usePeriod), false);
            sortByStoredTemplate(kind, r);
        }
        return r;
    }

    /**
     * Returns visible index ids of one graph type: main (graphType 2) when usePeriod is true, vice
     * (graphType 1) otherwise, plus the provider's built-in ids, in saved order. session2 must be
     * non-null, since its category is read below.
     */
    List<Integer> getIndexIds(int indexType, boolean usePeriod, Session2 session2) {
        List<Integer> result = new ArrayList<>();
        // A non-positive indexType skips the server indexes and leaves only the built-in ids.
        if (indexType > 0) {
            int type = ProtocolMapper.mapPeriodCode(indexType);
            synchronized (lock) {
                for (int i = 0; i < indexOrder.size(); ++i) {
                    int id = indexOrder.get(i);
                    if (isHidden(id)) {
                        continue;
                    }
                    IndexConfigInfo config = indexConfigs.get(id);
                    if (config == null || config.indexDescInfo == null || config.indexDescInfo.vPeriod == null) {
                        continue;
                    }
                    // Hardcoded formulas without active flags are skipped before the filters,
                    // which would otherwise judge them only by the debug flag.
                    if (config.indexDescInfo.isHardcoding) {
                        if (!isFormulaAvailable(config)) {
                            continue;
                        }
                    }
                    if (!passesFilters(session2, type, config, true)) {
                        continue;
                    }
                    if (usePeriod) {
                        if (config.indexDescInfo.graphType == 2) {
                            result.add(id);
                        }
                    } else {
                        if (config.indexDescInfo.graphType == 1) {
                            result.add(id);
                        }
                    }
                }
            }
        }
        IndexManager.IndexProvider environment = this.environment;
        if (environment != null) {
            // Built-in ids are filtered by the hidden flag only; no period, category or permission
            // check applies to them.
            List<Integer> others = environment.getBuiltInIds(indexType, session2.category, usePeriod);
            if (others != null) {
                List<Integer> integers = new ArrayList<>();
                for (Integer id : others) {
                    if (!isHidden(id)) {
                        integers.add(id);
                    }
                }
                // Mirrors getIndexGroups: built-ins lead the main list and trail the vice list.
                if (usePeriod) {
                    result.addAll(0, integers);
                } else {
                    result.addAll(integers);
                }
            }
        }
        // The key is built from the session's category kind, whether indexType is a valid period,
        // and usePeriod, which selects the main or vice saved order.
        sortByStoredOrder(session2.category, indexType, usePeriod, result);
        return result;
    }

    /**
     * Saves the template order under the type 4 key that getTemplates reads back.
     */
    void saveUserSortOrder(List<Integer> indexIds, boolean showMarket) {
        saveSortOrder(IndexUtils.buildCacheKey(4, showMarket, false), indexIds);
    }

    /**
     * Sorts templates by their position in the saved id list; an unlisted template compares equal
     * to any other.
     */
    private void sortByStoredTemplate(String key, List<IndexTemplateData> tuples) {
        final List<Integer> templateIds = sortOrders.get(key);
        if (templateIds == null || templateIds.isEmpty()) {
            return;
        }
        Collections.sort(tuples, new Comparator<IndexTemplateData>() {
            @Override
            public int compare(IndexTemplateData o1, IndexTemplateData o2) {
                int index1 = templateIds.indexOf(o1.id), index2 = templateIds.indexOf(o2.id);
                if (index1 < 0 || index2 < 0) {
                    return 0;
                }
                return index1 - index2;
            }
        });
    }

    /**
     * Formats the id into "icon_%s.png"; the same name is used for writing and reading.
     */
    private String iconFileName(String iconId) {
        return String.format(FILE_ICON_CACHE, iconId);
    }

    /**
     * Only a real change of uid clears the cache and refetches; repeating the current uid does
     * nothing.
     */
    public void onUserChanged(String uid) {
        if (!templateCache.isUser(uid)) {
            templateCache.switchUser(uid);
            scheduleTemplateFetch(uid);
        }
    }

    /**
     * Removing any queued fetch first collapses repeated calls into one; an empty uid only
     * cancels.
     */
    public void scheduleTemplateFetch(String uid) {
        if (workerHandler != null) {
            workerHandler.removeMessages(MSG_FETCH_TEMPLATE);
            if (!TextUtils.isEmpty(uid)) {
                workerHandler.sendEmptyMessage(MSG_FETCH_TEMPLATE);
            }
        }
    }

    /**
     * All fetches run here on the worker thread, so they never overlap with each other or with
     * calculations.
     */
    @Override
    public boolean handleMessage(@NonNull Message msg) {
        switch (msg.what) {
            // The initial load reads the file caches first and fetches in dependency order; later
            // retries of single messages skip the cache.
            case MSG_FETCH_ALL:
                fetchDrawIcons();
                fetchIndexList(true);
                fetchKpms(true);
                fetchTemplates();
                break;
            case MSG_FETCH_INDEX_LIST:
                fetchIndexList(false);
                break;
            case MSG_FETCH_DRAW_ICON:
                fetchDrawIcons();
                break;
            case MSG_FETCH_KPMS:
                fetchKpms(false);
                break;
            case MSG_FETCH_TEMPLATE:
                fetchTemplates();
                break;
            default:
                break;
        }
        // Returning false lets the Handler's own handleMessage run, which for a plain Handler does
        // nothing.
        return false;
    }

    /**
     * Carries one calculation's input and callback through Message.obj to CalcHandler.
     */
    static class CalcRequest {
        DGCalcInputData input;
        IndexCalcCallback callback;

        CalcRequest(DGCalcInputData input, IndexCalcCallback callback) {
            this.input = input;
            this.callback = callback;
        }
    }

    /**
     * Compiles and runs one formula per message on the worker looper, with a new kernel each time,
     * and posts the result to the main thread.
     */
    class CalcHandler implements Handler.Callback {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            CalcRequest req = (CalcRequest) msg.obj;
            // msg.what is the formula id set by calculate, which also lets calculate drop older
            // queued requests for the same formula.
            int formulaId = msg.what;
            DGIndexCalcKernel kernel = new DGIndexCalcKernel();
            IndexConfigs.ThresholdMap threshold = IndexConfigs.loadThresholds(context, formulaId);
            IndexConfigInfo config = getIndexConfig(formulaId);
            CalcResult result = new CalcResult();
            // With no config or empty content nothing is compiled, and the result is posted
            // without status or message set here.
            if (hasContent(config)) {
                DGCompileInfo info = kernel.compileFormula(config.indexDescInfo.content, threshold.values);
                result.status = info.isOk ? 0 : -1;
                result.message = info.errMsg;
                // Status is 0 when the compile succeeds and -1 otherwise; output is filled only
                // when the callback accepts the compiled function info for this input.
                if (info.isOk && req.callback.isValid(info.funcORgs, req.input)) {
                    kernel.setInputData(req.input);
                    kernel.calculate();
                    result.output = kernel.getOutput();
                }
            }
            postResult(result, req.callback);
            return false;
        }
    }

    /**
     * Retry bookkeeping for one message type; the count is raised before each network attempt and
     * loaded records the last outcome.
     */
    private static final class RetryState {
        int retryCount = 0;
        boolean loaded = false;

        boolean canRetry() {
            // Attempts 1 to 10 may schedule another, while the failure of attempt 11 stops; the
            // count is never reset, so the limit spans the manager's lifetime for each message
            // type.
            return retryCount <= 10;
        }

        /**
         * Linear delay: 3000 ms after the first failed attempt, 30000 ms after the tenth.
         */
        int retryDelayMs() {
            return retryCount * 3 * 1000;
        }
    }

    /**
     * Holds the templates of one user at a time; every method is a no-op for any uid other than
     * the current one, so late results for a previous user are ignored.
     */
    private final class TemplateCache {

        /**
         * Replaced as a whole by replaceTemplates, so readers must go through the methods that
         * hold the inner lock.
         */
        Map<Integer, IndexTemplateData> templates = new LinkedHashMap<>();

        /**
         * Starts null, and TextUtils.equals treats two nulls as equal, so a null uid counts as the
         * current user until switchUser runs.
         */
        String uid;

        /**
         * Separate from the manager's lock; getUserTemplates takes it nested inside that lock, and
         * no method here takes them in the reverse order.
         */
        final Object lock = new Object();

        /**
         * Adds or replaces one template by its id; the entry goes to the end of the insertion
         * order unless the id already exists.
         */
        void putTemplate(String uid, IndexTemplateData data) {
            synchronized (lock) {
                if (!isUser(uid)) {
                    return;
                }
                templates.put(data.id, data);
            }
        }

        /**
         * Removes each listed id; ids not present are ignored.
         */
        public void removeTemplates(String uid, List<Integer> ids) {
            synchronized (lock) {
                if (!isUser(uid) || templates == null) {
                    return;
                }
                for (int i = 0; i < ids.size(); ++i) {
                    templates.remove(ids.get(i));
                }
            }
        }

        /**
         * Returns null for another user; otherwise the kind 0 templates filtered for this period
         * and security.
         */
        public List<IndexTemplateData> getTemplates(String uid, int usePeriod, Session2 session2) {
            synchronized (lock) {
                if (!isUser(uid)) {
                    return null;
                }
                return filterTemplates(usePeriod, 0, session2, templates);
            }
        }

        /**
         * Plain equality on uid; callers that change state call it under the inner lock.
         */
        boolean isUser(String uid) {
            return TextUtils.equals(this.uid, uid);
        }

        /**
         * Clears the old user's templates; the fetch for the new user is queued separately by
         * onUserChanged.
         */
        void switchUser(String newUid) {
            synchronized (lock) {
                if (!isUser(newUid)) {
                    uid = newUid;
                    templates.clear();
                }
            }
        }

        /**
         * Takes ownership of the passed map rather than copying entries, so the caller must not
         * change it afterwards.
         */
        void replaceTemplates(String uid, @NonNull Map<Integer, IndexTemplateData> userTemplates) {
            synchronized (lock) {
                if (isUser(uid)) {
                    templates = userTemplates;
                }
            }
        }
    }
}
