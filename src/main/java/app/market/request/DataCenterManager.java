/*
 * Runs market data-center queries on a shared pool of two worker threads and hands each result
 * back to a ResultCallback inside a fresh MarketSnapshot. Callers get the lazily built singleton
 * from getInstance and then call a request method, which only queues a task and returns. Each task
 * builds a protocol request and runs it synchronously through one of the per-service clients made
 * in the constructor. It then copies the wanted part of the reply into the snapshot or marks the
 * snapshot with a status, and passes it to notifyCallback. The pool, its bounded queue and its
 * rejection policy are static, so every instance and request shares them.
 */
package app.market.request;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.velrodor.common.dataCenter.entity.UPNewStockInfo;
import com.velrodor.sdk.market.internal.handler.ConfiguredMarketHandler;
import com.velrodor.common.dataCenter.entity.UPStockGeneInfo;
import com.velrodor.common.dataCenter.entity.UPSubjectBlockInfo;
import com.velrodor.common.dataCenter.entity.UPSubjectInfo;
import com.velrodor.common.dataCenter.entity.UPSubjectStockInfo;
import com.velrodor.taf.protocol.DGN.DgnRequestFactory;
import com.velrodor.taf.protocol.DGN.GetFactorListReq;
import com.velrodor.taf.protocol.DGN.GetFactorListRsp;
import com.velrodor.taf.protocol.DataCenter.BoardApi;
import com.velrodor.taf.protocol.DataCenter.CommStkReq;
import com.velrodor.taf.protocol.DataCenter.GetStockListByThemeReq;
import com.velrodor.taf.protocol.DataCenter.GetThemeListByStockReq;
import com.velrodor.taf.protocol.DataCenter.NewSgReq;
import com.velrodor.taf.protocol.DataCenter.PlateInfo;
import com.velrodor.taf.protocol.DataCenter.RelThemeInfo;
import com.velrodor.taf.protocol.DataCenter.StkCodeInfo;
import com.velrodor.taf.protocol.DataCenter.StockInfoApi;
import com.velrodor.taf.protocol.DataCenter.StockParam;
import com.velrodor.taf.protocol.DataCenter.ThemeApi;
import com.velrodor.taf.protocol.GarlaZo.FStockSEHisReq;
import com.velrodor.taf.protocol.GarlaZo.FStockSEHisRsp;
import com.velrodor.taf.protocol.GarlaZo.GarlaZoRequestFactory;
import com.velrodor.taf.protocol.GarlaZo.StockInfo;
import com.velrodor.taf.protocol.HQSys.ClientInfo;
import com.velrodor.taf.protocol.HQSys.FHeaderInfo;
import com.velrodor.taf.protocol.HQSys.FactorDayList;
import com.velrodor.taf.protocol.HQSys.HStockFactorReq;
import com.velrodor.taf.protocol.HQSys.HStockFactorRsp;
import com.velrodor.taf.protocol.HQExtend.HeaderInfo;
import com.velrodor.taf.protocol.HQSys.StockFactorClient;
import com.velrodor.taf.protocol.QtAst.BlockStockListReq;
import com.velrodor.taf.protocol.QtAst.BlockStockListRsp;
import com.velrodor.taf.protocol.QtAst.FPoolData;
import com.velrodor.taf.protocol.QtAst.FpFilter;
import com.velrodor.taf.protocol.QtAst.PoolSearchClient;
import com.velrodor.taf.protocol.QtAst.QClientInfo;
import com.velrodor.taf.protocol.QtAst.QtAstRequestFactory;
import com.velrodor.taf.protocol.QtAst.SearchReq;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import app.util3.AppUtils;
import app.util.ThreadUtils;
import rpc.Response;
import device.DeviceInfo;

class DataCenterManager {

    /**
     * Bounded at 256 waiting tasks. The pool below has two core threads and a maximum of two, so
     * it never grows past two threads. Because core threads do not time out unless
     * allowCoreThreadTimeOut is enabled, the 10-second keep-alive has no effect here. Once both
     * threads are busy and 256 tasks are waiting, new submissions go to rejectHandler.
     */
    private static final BlockingQueue<Runnable> taskQueue = new LinkedBlockingQueue<>(256);
    /**
     * Numbers threads from 1, so the two pool threads are normally named
     * UPDataCenterManager-thread-1 and UPDataCenterManager-thread-2, which helps when reading
     * thread dumps.
     */
    private static final ThreadFactory threadFactory = new ThreadFactory() {
        private final AtomicInteger threadCounter = new AtomicInteger(1);

        @Override
        public Thread newThread(@NonNull Runnable runnable) {
            return new Thread(runnable, "UPDataCenterManager-thread-" + threadCounter.getAndIncrement());
        }
    };
    /**
     * When the queue is full, this drops the task at the head of the queue and queues the new one
     * instead. The dropped request never runs, so its callback is never notified. Callers under
     * heavy load can therefore wait forever for a result.
     */
    private static final RejectedExecutionHandler rejectHandler = new RejectedExecutionHandler() {
        @Override
        public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
            executor.getQueue().poll();//抛弃最旧的任务
            executor.getQueue().add(r);//添加当前最新任务
        }
    };
    /**
     * 线程池
     */
    private static final Executor executor = new ThreadPoolExecutor(2, 2, 10, TimeUnit.SECONDS, taskQueue, threadFactory, rejectHandler);

    /**
     * One client per backend service, each built once in the constructor with a fixed service
     * name. superListClient and superListAltClient both use the name super_list but expose
     * different request builders.
     */
    private ThemeApi themeDataClient;
    private BoardApi labelLogicClient;
    private StockInfoApi stockBasicClient;
    /**
     * Set only by getInstance. Later calls reuse it and ignore the context they are given.
     */
    private static DataCenterManager instance;
    private com.velrodor.taf.protocol.HQSys.StockFactorClient factorQueryClient;
    private com.velrodor.taf.protocol.QtAst.QtAstRequestFactory superListClient;
    private com.velrodor.taf.protocol.DGN.DgnRequestFactory dgFactorClient;
    private com.velrodor.taf.protocol.QtAst.PoolSearchClient superListAltClient;
    private com.velrodor.taf.protocol.GarlaZo.GarlaZoRequestFactory garlaZoClient;

    /**
     * Holds whatever AppUtils.getApplication returns for the constructor's context. Header
     * builders read device identifiers from it.
     */
    private Context context;

    /**
     * The stored field uses the AppUtils.getApplication result, while every API client is built
     * with the raw context passed in.
     */
    private DataCenterManager(Context context) {
        this.context = AppUtils.getApplication(context);
        themeDataClient = new ThemeApi(context, "theme_data");
        labelLogicClient = new BoardApi(context, "stock_label_logic");
        stockBasicClient = new StockInfoApi(context, "stock_basic");
        factorQueryClient = new com.velrodor.taf.protocol.HQSys.StockFactorClient(context, "factor_query");
        superListClient = new com.velrodor.taf.protocol.QtAst.QtAstRequestFactory(context, "super_list");
        dgFactorClient = new com.velrodor.taf.protocol.DGN.DgnRequestFactory(context, "dgfactor_data");
        superListAltClient = new com.velrodor.taf.protocol.QtAst.PoolSearchClient(context, "super_list");
        garlaZoClient = new com.velrodor.taf.protocol.GarlaZo.GarlaZoRequestFactory(context, "hq_garlazo");
    }

    /**
     * This runs synchronously on a pool thread. The callback is always notified. On a null or
     * failed response the snapshot carries status -1.
     */
    private void queryZtClassify(int tradeDate,
                                 boolean isIncludeSha,
                                 boolean isIncludeSzOnly,
                                 boolean isIncludeKakemuOnly,
                                 boolean excludeSt,
                                 boolean excludeNew,
                                 boolean excludeDelist,
                                 boolean excludeResumption,
                                 ResultCallback resultCallback) {
        // Turns the three include flags into sector codes in a fixed order. For example,
        // isIncludeSha true, isIncludeSzOnly false and isIncludeKakemuOnly true give listSector
        // [1, 8]. All three false give an empty array.
        FpFilter filters = new FpFilter();
        filters.tradeDate = tradeDate;
        List<Integer> intList = new ArrayList<>();
        if (isIncludeSha) {
            intList.add(1);
        }
        if (isIncludeSzOnly) {
            intList.add(3);
        }
        if (isIncludeKakemuOnly) {
            intList.add(8);
        }
        // Copies the list into the primitive int array that FpFilter expects, keeping the order 1,
        // 3, 8.
        filters.listSector = new int[intList.size()];
        for (int i = 0; i < intList.size(); i++) {
            filters.listSector[i] = intList.get(i);
        }
        filters.excludeSt = excludeSt;
        filters.excludeNew = excludeNew;
        filters.excludeDelist = excludeDelist;
        filters.excludeResumption = excludeResumption;
        // Blocks the current pool thread until the call completes. That is why this method is only
        // reached through requestZtClassify's executor task.
        Response<com.velrodor.taf.protocol.QtAst.QtAstRequestFactory.ZtClassifyResult> result = superListClient.createZtClassifyTask(filters).execute();
        MarketSnapshot snapshot = new MarketSnapshot();
        if (result != null && result.isSuccess()) {
            QtAstRequestFactory.ZtClassifyResult dataResult = result.data;
            // Both a zero code and a non-null payload are required. Otherwise the caller gets a
            // snapshot with status -1 and no classify data.
            if (dataResult.code == 0 && dataResult.response != null) {
                snapshot.setClassifyRsp(dataResult.response);
            } else {
                snapshot.setStatus(-1);
            }
        } else {
            snapshot.setStatus(-1);
        }
        // 回调，返回结果
        notifyCallback(resultCallback, snapshot);
    }

    /**
     * This follows the same filter building and callback rules as queryZtClassify. Status -1 is
     * reported when the transport fails.
     */
    private void queryZtStageDetail(int tradeDate,
                                    boolean isIncludeSha,
                                    boolean isIncludeSzOnly,
                                    boolean isIncludeKakemuOnly,
                                    boolean excludeSt,
                                    boolean excludeNew,
                                    boolean excludeDelist,
                                    boolean excludeResumption,
                                    ResultCallback resultCallback) {
        // Builds the same sector list and exclusion flags as queryZtClassify. A change to the
        // sector codes there must be mirrored here and in queryZtStageStatistics.
        FpFilter filters = new FpFilter();
        filters.tradeDate = tradeDate;
        List<Integer> intList = new ArrayList<>();
        if (isIncludeSha) {
            intList.add(1);
        }
        if (isIncludeSzOnly) {
            intList.add(3);
        }
        if (isIncludeKakemuOnly) {
            intList.add(8);
        }
        filters.listSector = new int[intList.size()];
        for (int i = 0; i < intList.size(); i++) {
            filters.listSector[i] = intList.get(i);
        }
        filters.excludeSt = excludeSt;
        filters.excludeNew = excludeNew;
        filters.excludeDelist = excludeDelist;
        filters.excludeResumption = excludeResumption;
        Response<com.velrodor.taf.protocol.QtAst.QtAstRequestFactory.ZtStageDetailResult> result = superListClient.createZtStageDetailTask(filters).execute();
        MarketSnapshot snapshot = new MarketSnapshot();
        if (result != null && result.isSuccess()) {
            QtAstRequestFactory.ZtStageDetailResult dataResult = result.data;
            if (dataResult.code == 0 && dataResult.response != null) {
                // Only this snapshot field is filled. Callers of requestZtStageDetail read the
                // stage detail result and nothing else.
                snapshot.setStageDetailRsp(dataResult.response);
            } else {
                snapshot.setStatus(-1);
            }
        } else {
            snapshot.setStatus(-1);
        }
        // 回调，返回结果
        notifyCallback(resultCallback, snapshot);
    }

    /**
     * This follows the same filter building and callback rules as queryZtClassify. Status -1 is
     * reported when the transport fails.
     */
    private void queryZtStageStatistics(int tradeDate,
                                        boolean isIncludeSha,
                                        boolean isIncludeSzOnly,
                                        boolean isIncludeKakemuOnly,
                                        boolean excludeSt,
                                        boolean excludeNew,
                                        boolean excludeDelist,
                                        boolean excludeResumption,
                                        ResultCallback resultCallback) {
        // Same filter construction as the two methods above. Only the task factory and the
        // snapshot setter differ.
        FpFilter filters = new FpFilter();
        filters.tradeDate = tradeDate;
        List<Integer> intList = new ArrayList<>();
        if (isIncludeSha) {
            intList.add(1);
        }
        if (isIncludeSzOnly) {
            intList.add(3);
        }
        if (isIncludeKakemuOnly) {
            intList.add(8);
        }
        filters.listSector = new int[intList.size()];
        for (int i = 0; i < intList.size(); i++) {
            filters.listSector[i] = intList.get(i);
        }
        filters.excludeSt = excludeSt;
        filters.excludeNew = excludeNew;
        filters.excludeDelist = excludeDelist;
        filters.excludeResumption = excludeResumption;
        Response<com.velrodor.taf.protocol.QtAst.QtAstRequestFactory.ZtStageStatisticsResult> result = superListClient.createZtStageStatisticsTask(filters).execute();
        MarketSnapshot snapshot = new MarketSnapshot();
        if (result != null && result.isSuccess()) {
            QtAstRequestFactory.ZtStageStatisticsResult dataResult = result.data;
            if (dataResult.code == 0 && dataResult.response != null) {
                snapshot.setStageRsp(dataResult.response);
            } else {
                snapshot.setStatus(-1);
            }
        } else {
            snapshot.setStatus(-1);
        }
        // 回调，返回结果
        notifyCallback(resultCallback, snapshot);
    }

    /**
     * Like the Zt queries, this always notifies the callback. Unlike them, on a transport failure
     * the snapshot carries neither data nor a -1 status, only whatever MarketSnapshot starts with.
     */
    private void queryFactorList(int tradeDate, ResultCallback resultCallback) {
        // The scene string and bReturnNum are fixed. Only tradeDate comes from the caller.
        GetFactorListReq dgRequest = new GetFactorListReq();
        dgRequest.scence = "BXMX";
        dgRequest.bReturnNum = true;
        dgRequest.tradeDate = tradeDate;
        Response<com.velrodor.taf.protocol.DGN.DgnRequestFactory.GetFactorListResult> result = dgFactorClient.createFactorListRequest(dgRequest).execute();
        MarketSnapshot snapshot = new MarketSnapshot();
        if (result != null && result.isSuccess()) {
            DgnRequestFactory.GetFactorListResult data = result.data;
            // A non-zero retCode or a null payload both give status -1, so a callback cannot tell
            // the two apart.
            if (data.retCode == 0) {
                GetFactorListRsp response = data.response;
                if (response != null) {
                    snapshot.setRspFL(response);
                } else {
                    snapshot.setStatus(-1);
                }
            } else {
                snapshot.setStatus(-1);
            }
        }
        notifyCallback(resultCallback, snapshot);
    }

    /**
     * Uses the context argument for device identifiers rather than the stored field. The caller's
     * context must therefore still be usable when the task runs on the pool thread.
     */
    private void searchStocks(Context context, String options, int tradeDate, int limit, int offset, String sortField, boolean sortDesc, ResultCallback resultCallback) {
        SearchReq request = new SearchReq();

        QClientInfo clientInfo = new QClientInfo();
        clientInfo.sXua = DeviceInfo.getXua(context);
        clientInfo.vGuid = DeviceInfo.getGuidBytes(context);

        request.stClient = clientInfo;
        request.options = options;
        request.tradeDate = tradeDate;
        // One comma-separated string names every column the search returns. Adding or removing a
        // column changes what FPoolData carries to the callback.
        request.fields = "sName,fChgRatio,fNowPrice,BM_hold_amount,BM_hold_ratio,BM_flow," +
                "BM_one_buy_increase_extent,BM_pct_chg," +
                "BM_five_buy_money,BM_five_increase_extent,BM_pct_5_chg," +
                "BM_twenty_buy_money,BM_twenty_increase_extent,BM_pct_20_chg," +
                "induName," +
                "BM_icon_flag";
        request.limit = limit;
        request.offset = offset;
        request.sortField = sortField;
        request.sortDesc = sortDesc;

        Response<com.velrodor.taf.protocol.QtAst.PoolSearchClient.SearchResult> clientResponse = superListAltClient.newSearchRequest(request).execute();
        MarketSnapshot snapshot = new MarketSnapshot();
        // As in queryFactorList, a null or failed transport response skips both branches. The
        // snapshot reaches the callback with no data and no -1 status.
        if (clientResponse != null && clientResponse.isSuccess()) {
            PoolSearchClient.SearchResult searchResult = clientResponse.data;
            if (searchResult.resultCode == 0) {
                FPoolData searchData = searchResult.poolData;
                if (searchData != null) {
                    snapshot.setFPoolData(searchData);
                } else {
                    snapshot.setStatus(-1);
                }
            } else {
                snapshot.setStatus(-1);
            }
        }
        notifyCallback(resultCallback, snapshot);
    }

    /**
     * Every failure level here reports status -1: failed transport, null data, null response or
     * map, and a missing factor entry. This differs from queryFactorList and searchStocks.
     */
    private void queryFactorDays(String strCode, int shtMarket, int startDate, int endDate, ResultCallback resultCallback) {
        HStockFactorReq request = new HStockFactorReq();
        request.strCode = strCode;
        request.shtMarket = (short) shtMarket;
        request.iStartDate = startDate;
        request.iEndDate = endDate;
        // Requests only factor type 2, and the map lookup below reads key 2. If either value
        // changes, the other must change with it, or the lookup misses and the caller gets status
        // -1.
        request.vFactorType = new int[]{2};
        // The header carries the device identifiers from buildHeader, which this is the only
        // caller of.
        request.stHeader = buildHeader();

        Response<com.velrodor.taf.protocol.HQSys.StockFactorClient.StockFactorResult> clientResponse = factorQueryClient.buildStockFactorRequest(request).execute();
        MarketSnapshot snapshot = new MarketSnapshot();
        if (clientResponse != null && clientResponse.isSuccess()) {
            StockFactorClient.StockFactorResult data = clientResponse.data;
            if (data != null) {
                HStockFactorRsp response = data.response;
                if (response != null && response.mapFactor != null) {
                    FactorDayList factorDayList = response.mapFactor.get(2);
                    if (factorDayList != null) {
                        snapshot.setRspFactorDayList(factorDayList);
                    } else {
                        snapshot.setStatus(-1);
                    }
                } else {
                    snapshot.setStatus(-1);
                }
            } else {
                snapshot.setStatus(-1);
            }
        } else {
            snapshot.setStatus(-1);
        }
        notifyCallback(resultCallback, snapshot);
    }

    /**
     * Sends the stock as a market and code pair wrapped in StockInfo. The market int is narrowed
     * to short, so values outside the short range wrap around.
     */
    private void queryStockSeHistory(int iStockMarket, String sStockCode, int iStartTime, ResultCallback resultCallback) {
        FStockSEHisReq request = new FStockSEHisReq();
        StockInfo stockInfo = new StockInfo();
        stockInfo.shtSetcode = (short) iStockMarket;
        stockInfo.sCode = sStockCode;
        request.stStock = stockInfo;
        // Start and end date are both iStartTime, so each call asks for a single day.
        request.iStartDate = iStartTime;
        request.iEndDate = iStartTime;
        HeaderInfo headerInfo = new HeaderInfo();
        headerInfo.stClientInfo = new ClientInfo();
        headerInfo.stClientInfo.sXua = DeviceInfo.getXua(context);
        headerInfo.stClientInfo.vGuid = DeviceInfo.getGuidBytes(context);

        Response<GarlaZoRequestFactory.StockSEHisResult> stockSEHisResultResponse = garlaZoClient.newStockSEHisRequest(request).execute();
        MarketSnapshot snapshot = new MarketSnapshot();
        if (stockSEHisResultResponse != null && stockSEHisResultResponse.isSuccess()) {
            GarlaZoRequestFactory.StockSEHisResult stockSEHisResult = stockSEHisResultResponse.data;
            // The caller gets history data only when the transport succeeds, resultCode is 0 and a
            // response is present.
            if (stockSEHisResult.resultCode == 0) {
                FStockSEHisRsp response = stockSEHisResult.response;
                if (response != null) {
                    snapshot.setRspHistory(response);
                } else {
                    snapshot.setStatus(-1);
                }
            } else {
                snapshot.setStatus(-1);
            }
        } else {
            snapshot.setStatus(-1);
        }
        // The callback is always notified; a failed or null response reports status -1.
        notifyCallback(resultCallback, snapshot);
    }

    /**
     * Requests the theme list for a single stock, asking for its area and industry plates as well.
     * The reply is reduced to one UPSubjectBlockInfo keyed by that stock.
     */
    private void queryStockThemes(int iMarket, String sStockCode, ResultCallback resultCallback) {
        GetThemeListByStockReq request = new GetThemeListByStockReq();
        StockParam stockParam = new StockParam();
        stockParam.iMarket = iMarket;
        stockParam.sStockCode = sStockCode;
        request.vStockParam = new StockParam[]{stockParam};
        // Ordering field 6 and the business id are fixed values. Only the market and code vary per
        // call.
        request.iOrderField = 6;
        request.sBusId = "APPTheme";
        request.iGetAreaPlate = 1;
        request.iGetIndustryPlate = 1;

        Response<ThemeApi.ThemeListByStockResult> themeResult = themeDataClient.createThemeListByStock(request).execute();
        MarketSnapshot snapshot = new MarketSnapshot();
        // themeResult is dereferenced without a null check, unlike most other queries here.
        if (themeResult.isSuccess()) {
            if (themeResult.data.response != null) {
                UPSubjectBlockInfo subjectBlockInfo = new UPSubjectBlockInfo();
                // All three response maps are keyed by this composed string. For example, iMarket
                // 1 and code 600000 give 0100600000, and a two-digit market 12 gives 01200600000.
                String searchKey = "0" + iMarket + "00" + sStockCode;
                // 解析返回的主体信息
                // 地区
                Map<String, PlateInfo> areaPlate = themeResult.data.response.mAreaPlate;
                if (areaPlate != null) {
                    PlateInfo plateInfo = areaPlate.get(searchKey);
                    if (plateInfo != null) {
                        UPSubjectStockInfo subjectStockInfo = new UPSubjectStockInfo();
                        subjectStockInfo.name = plateInfo.sName;
                        subjectStockInfo.setCode = plateInfo.iMarket;
                        subjectStockInfo.code = plateInfo.sPlateCode;
                        // 这里数据统一置为NaN
                        subjectStockInfo.changeRatio = Double.NaN;
                        subjectStockInfo.changeValue = Double.NaN;
                        subjectBlockInfo.areaStockInfo = subjectStockInfo;
                    }
                }
                // 行业
                Map<String, PlateInfo> industryPlate = themeResult.data.response.mIndustryPlate;
                if (industryPlate != null) {
                    PlateInfo plateInfo = industryPlate.get(searchKey);
                    if (plateInfo != null) {
                        UPSubjectStockInfo subjectStockInfo = new UPSubjectStockInfo();
                        subjectStockInfo.name = plateInfo.sName;
                        subjectStockInfo.setCode = plateInfo.iMarket;
                        subjectStockInfo.code = plateInfo.sPlateCode;
                        // 这里数据统一置为NaN
                        subjectStockInfo.changeRatio = Double.NaN;
                        subjectStockInfo.changeValue = Double.NaN;
                        // Area and industry entries are set only when their map holds the key.
                        // Otherwise the field stays as UPSubjectBlockInfo initialised it.
                        subjectBlockInfo.industryInfo = subjectStockInfo;
                    }
                }
                // 主题
                Map<String, RelThemeInfo[]> data = themeResult.data.response.mData;
                if (data != null) {
                    RelThemeInfo[] relThemeInfos = data.get(searchKey);
                    if (relThemeInfos != null) {
                        List<UPSubjectInfo> subjectInfoList = new ArrayList<>(relThemeInfos.length);
                        for (RelThemeInfo relThemeInfo : relThemeInfos) {
                            // Themes without stData are skipped, so subjectInfoList can be shorter
                            // than the returned array, and can even be empty.
                            if (relThemeInfo.stData != null) {
                                UPSubjectInfo subjectInfo = new UPSubjectInfo();
                                subjectInfo.name = relThemeInfo.stData.sName;
                                subjectInfo.code = relThemeInfo.stData.sPlateCode;
                                subjectInfo.setCode = relThemeInfo.stData.iMarket;
                                // 这里数据统一置为NaN
                                subjectInfo.changeRatio = Double.NaN;
                                subjectInfo.changeValue = Double.NaN;
                                subjectInfoList.add(subjectInfo);
                            }
                        }
                        subjectBlockInfo.subjectInfoList = subjectInfoList;
                    }
                }
                // The block is delivered even when none of the maps contained the stock, in which
                // case it holds no area, industry or theme data.
                snapshot.setSubjectBlockInfo(subjectBlockInfo);
            } else {
                // The server's return code, not -1, becomes the status here. Callers can therefore
                // see whatever code the service returned with a null payload.
                snapshot.setStatus(themeResult.data.returnCode);
            }
        } else {
            snapshot.setStatus(-1);
        }
        notifyCallback(resultCallback, snapshot);
    }

    /**
     * A null callback is allowed: the request still runs, but its result is discarded. Otherwise
     * dispatch is handed to ThreadUtils.runOnMain instead of being called directly on the pool
     * thread.
     */
    private void notifyCallback(ResultCallback callback, MarketSnapshot snapshot) {
        if (callback != null) {
            ThreadUtils.runOnMain(() -> dispatchResult(callback, snapshot));
        }
    }

    /**
     * Builds a fresh header on each call from the stored context's device identifiers.
     */
    private FHeaderInfo buildHeader() {
        FHeaderInfo info = new FHeaderInfo();
        info.sXua = DeviceInfo.getXua(context);
        info.vGuid = DeviceInfo.getGuidBytes(context);
        return info;
    }

    /**
     * Double-checked creation under the class lock. Only the first caller's context is used; later
     * contexts are ignored.
     */
    static DataCenterManager getInstance(Context context) {
        if (instance == null) {
            synchronized (DataCenterManager.class) {
                if (instance == null) {
                    instance = new DataCenterManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Returns at once. The result arrives later through notifyCallback.
     */
    void requestStockThemesAsync(int iMarket, String sStockCode, ResultCallback resultCallback) {
        executor.execute(() -> queryStockThemes(iMarket, sStockCode, resultCallback));
    }

    /**
     * Asks for counts of newly listed stocks and bonds and delivers them as UPNewStockInfo. Any
     * failure, including a non-zero returnCode, gives status -1.
     */
    void requestNewStockInfo(ResultCallback backCall) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                NewSgReq request = new NewSgReq();
                // iDate is sent as 0 and is never taken from the caller.
                request.iDate = 0;
                request.sBusId = "APPStockBasic";
                Response<StockInfoApi.NewSgResult> result = stockBasicClient.createNewSg(request).execute();
                MarketSnapshot snapshot = new MarketSnapshot();
                // result is dereferenced without a null check, as in queryStockThemes.
                if (result.isSuccess()) {
                    if (result.data.returnCode == 0 && result.data.response != null) {
                        UPNewStockInfo stockInfo = new UPNewStockInfo();
                        stockInfo.newBondNum = result.data.response.iNewBond;
                        stockInfo.newStockNum = result.data.response.iNewStock;
                        snapshot.setNewsStockInfo(stockInfo);
                    } else {
                        snapshot.setStatus(-1);
                    }
                } else {
                    snapshot.setStatus(-1);
                }
                notifyCallback(backCall, snapshot);
            }
        });
    }

    /**
     * 根据主题代码,获取对应的成份股
     */
    void requestStockListByTheme(String sPlateCode, ResultCallback backCall) {
        // Requests the constituents of one plate, ordered by field 4, and reads back the array
        // stored under the same plate code.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                GetStockListByThemeReq request = new GetStockListByThemeReq();
                request.vPlateCodeList = new String[]{sPlateCode};
                request.iOrderField = 4;
                Response<ThemeApi.StockListByThemeResult> result = themeDataClient.createStockListByTheme(request).execute();
                MarketSnapshot snapshot = new MarketSnapshot();
                if (result != null && result.isSuccess()) {
                    // Stays null when the data, the map or the plate entry is missing, or when the
                    // array is empty. So a successful transport can deliver a null list without
                    // any -1 status.
                    List<com.velrodor.taf.protocol.DataCenter.StockInfo> stockList = null;
                    if (result.data != null && result.data.response != null && result.data.response.mData != null) {
                        com.velrodor.taf.protocol.DataCenter.StockInfo[] stockInfos = result.data.response.mData.get(sPlateCode);
                        if (stockInfos != null && stockInfos.length > 0) {
                            // Arrays.asList returns a fixed-size list backed by the array, so
                            // callers cannot add or remove elements.
                            stockList = Arrays.asList(stockInfos);
                        }
                    }
                    snapshot.setStockList(stockList);
                } else {
                    snapshot.setStatus(-1);
                }
                notifyCallback(backCall, snapshot);
            }
        });
    }

    /**
     * 获取股票的基因内容
     */
    void requestStockGeneInfo(int marketType, String stockCode, ResultCallback backCall) {
        // Checks three levels in order: transport success, then a zero returnCode with a response,
        // then a zero iRet. Only a zero iRet builds gene data.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                CommStkReq stkReq = new CommStkReq();
                stkReq.sBusId = "APPStockBasic";
                stkReq.stStkCodeInfo = new StkCodeInfo();
                // The caller's marketType is translated by ConfiguredMarketHandler.resolveMarket
                // before it is sent.
                stkReq.stStkCodeInfo.iSecMarPar = ConfiguredMarketHandler.resolveMarket(marketType);
                stkReq.stStkCodeInfo.sStkCode = stockCode;
                Response<StockInfoApi.StkGeneInfoResult> res = stockBasicClient.createCommStk(stkReq).execute();
                MarketSnapshot snapshot = new MarketSnapshot();
                if (res.isSuccess()) {
                    if (res.data.returnCode == 0 && res.data.response != null) {
                        if (res.data.response.iRet == 0) {
                            UPStockGeneInfo geneInfo = new UPStockGeneInfo();
                            // Each gene block is filled only when the server sent it, so ztGene or
                            // mainGene can remain unset in a successful result.
                            if (res.data.response.stLimitGene != null) {
                                UPStockGeneInfo.ZTGene ztGene = new UPStockGeneInfo.ZTGene();
                                geneInfo.ztGene = ztGene;
                                ztGene.yearZTCount = res.data.response.stLimitGene.iUpCount1y;
                                ztGene.yearMaxZTDays = res.data.response.stLimitGene.iUpCtnDay1y;
                            }
                            if (res.data.response.stMainGene != null) {
                                UPStockGeneInfo.MainGene mainGene = new UPStockGeneInfo.MainGene();
                                geneInfo.mainGene = mainGene;
                                mainGene.yearLhbCount = res.data.response.stMainGene.iDtlCount1y;
                                mainGene.yearDzjyCount = res.data.response.stMainGene.iSecTradeCount1y;
                                mainGene.yearZjcjCount = res.data.response.stMainGene.iCutCount1y;
                                mainGene.yearYjcjCount = res.data.response.stMainGene.iPremCount1y;

                            }
                            snapshot.setStockGeneInfo(geneInfo);
                        } else {
                            snapshot.setStatus(-1);
                            // Only the iRet failure is logged, with the server's error message.
                            // The other two failure levels set status -1 silently.
                            Log.e("UPDataCenter", "requestStockGeneInfo: - ret:" + res.data.response.iRet + " ,msg:" + res.data.response.sErrorMsg);
                        }
                    } else {
                        snapshot.setStatus(-1);
                    }
                } else {
                    snapshot.setStatus(-1);
                }
                notifyCallback(backCall, snapshot);
            }
        });
    }

    /**
     * Queues queryBlockStockList and returns at once. Paging is controlled by startIndex, with a
     * fixed page size set in that method.
     */
    public void requestBlockStockList(short market,
                                      String blockCode,
                                      String sortField,
                                      boolean sortDesc,
                                      int startIndex,
                                      boolean isBlockDragon,
                                      ResultCallback resultCallback) {
        executor.execute(() ->
                queryBlockStockList(market, blockCode, sortField, sortDesc, startIndex,
                        isBlockDragon, resultCallback));
    }

    /**
     * Queues the classify query. The flag parameters are passed through unchanged to build the
     * sector filter on the pool thread.
     */
    public void requestZtClassify(int tradeDate,
                                  boolean isIncludeSha,
                                  boolean isIncludeSzOnly,
                                  boolean isIncludeKakemuOnly,
                                  boolean excludeSt,
                                  boolean excludeNew,
                                  boolean excludeDelist,
                                  boolean excludeResumption,
                                  ResultCallback resultCallback) {
        executor.execute(() ->
                queryZtClassify(tradeDate, isIncludeSha, isIncludeSzOnly, isIncludeKakemuOnly,
                        excludeSt, excludeNew, excludeDelist, excludeResumption, resultCallback));
    }

    public void requestZtStageDetail(int tradeDate,
                                     boolean isIncludeSha,
                                     boolean isIncludeSzOnly,
                                     boolean isIncludeKakemuOnly,
                                     boolean excludeSt,
                                     boolean excludeNew,
                                     boolean excludeDelist,
                                     boolean excludeResumption,
                                     ResultCallback resultCallback) {
        executor.execute(() ->
                queryZtStageDetail(tradeDate, isIncludeSha, isIncludeSzOnly, isIncludeKakemuOnly,
                        excludeSt, excludeNew, excludeDelist, excludeResumption, resultCallback));
    }

    public void requestZtStageStatistics(int tradeDate,
                                         boolean isIncludeSha,
                                         boolean isIncludeSzOnly,
                                         boolean isIncludeKakemuOnly,
                                         boolean excludeSt,
                                         boolean excludeNew,
                                         boolean excludeDelist,
                                         boolean excludeResumption,
                                         ResultCallback resultCallback) {
        executor.execute(() ->
                queryZtStageStatistics(tradeDate, isIncludeSha, isIncludeSzOnly, isIncludeKakemuOnly,
                        excludeSt, excludeNew, excludeDelist, excludeResumption, resultCallback));
    }

    public void requestFactorList(int tradeDate, ResultCallback resultCallback) {
        executor.execute(() -> queryFactorList(tradeDate, resultCallback));
    }

    /**
     * The public order puts offset before limit, and the lambda reorders them to match
     * searchStocks. Both sides must be updated together.
     */
    public void requestSearchStocks(Context context, String options, int tradeDate, int offset, String sortField, boolean sortDesc, int limit, ResultCallback resultCallback) {
        executor.execute(() ->
                searchStocks(context, options, tradeDate, limit, offset, sortField, sortDesc, resultCallback));
    }

    /**
     * Also reorders arguments, since queryFactorDays takes the code before the market.
     */
    public void requestFactorDays(int shtMarket, String strCode, int startDate, int endDate, ResultCallback resultCallback) {
        executor.execute(() -> queryFactorDays(strCode, shtMarket, startDate, endDate, resultCallback));
    }

    public void requestStockSeHistory(int iStockMarket, String sStockCode, int iStartTime, ResultCallback resultCallback) {
        executor.execute(() -> queryStockSeHistory(iStockMarket, sStockCode, iStartTime, resultCallback));
    }

    /**
     * Fetches one page of a block's stocks with a fixed column list. As in searchStocks, a failed
     * transport delivers a snapshot with no data and no -1 status.
     */
    private void queryBlockStockList(short market,
                                     String blockCode,
                                     String sortField,
                                     boolean sortDesc,
                                     int startIndex,
                                     boolean isBlockDragon,
                                     ResultCallback resultCallback) {
        BlockStockListReq request = new BlockStockListReq();
        request.market = market;
        request.blockCode = blockCode;
        request.sortField = sortField;
        request.sortDesc = sortDesc;
        request.startIndex = startIndex;
        // Each page holds at most 30 rows. Callers advance startIndex by that amount to page
        // through the list.
        request.num = 30;
        request.isBlockDragon = isBlockDragon;
        request.fields = "name,price,chgrate,szzl,dayzt30,leadup30,boardperiod,mainnetbuy,mainratio," +
                "amount,firstzttime,lastzttime,ztreason,dragonheadidx";
        QClientInfo clientInfo = new QClientInfo();
        clientInfo.sXua = DeviceInfo.getXua(context);
        clientInfo.vGuid = DeviceInfo.getGuidBytes(context);
        request.stClient = clientInfo;
        Response<com.velrodor.taf.protocol.QtAst.QtAstRequestFactory.BlockStockResult> clientResponse = superListClient.createBlockStockTask(request).execute();
        MarketSnapshot snapshot = new MarketSnapshot();
        if (clientResponse != null && clientResponse.isSuccess()) {
            QtAstRequestFactory.BlockStockResult blockStockResult = clientResponse.data;
            // A non-zero code or a missing response both give status -1.
            if (blockStockResult.code == 0) {
                BlockStockListRsp response = blockStockResult.response;
                if (response != null) {
                    snapshot.setBlockStockListRsp(response);
                } else {
                    snapshot.setStatus(-1);
                }
            } else {
                snapshot.setStatus(-1);
            }
        }
        notifyCallback(resultCallback, snapshot);
    }

    /**
     * Any exception thrown by onResult, checked or unchecked, is rethrown wrapped in a
     * RuntimeException on the thread that ThreadUtils.runOnMain used to run it.
     */
    private static void dispatchResult(ResultCallback callback, MarketSnapshot snapshot) {
        try {
            callback.onResult(snapshot);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
