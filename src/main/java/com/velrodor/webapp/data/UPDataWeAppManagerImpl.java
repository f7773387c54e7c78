/*
 * Runs market-data and watch-list requests against several remote services on a small background
 * pool and reports each outcome through a WeAppCallback. Each public ...Async method only queues a
 * lambda that calls a private worker method. The worker builds a request, executes it on the pool
 * thread, checks the reply at three levels and fills a new StockSearchData with either the parsed
 * payload or a status of -1. deliverResult then passes that object on through
 * ThreadUtils.runOnMain. The service clients belong to the single instance built by getInstance,
 * while the pool, its queue and its rejection policy are static and shared.
 */
package com.velrodor.webapp.data;

import android.content.Context;

import androidx.annotation.NonNull;

import com.velrodor.taf.protocol.DFD.CombinationApi;
import com.velrodor.taf.protocol.DFD.CombinationApi.AddCombinationResult;
import com.velrodor.taf.protocol.DFD.CombinationApi.ListCombinationResult;
import com.velrodor.taf.protocol.DFD.CombinationReq;
import com.velrodor.taf.protocol.DFD.CombinationRsp;
import com.velrodor.taf.protocol.DFD.FuzzySearchApi;
import com.velrodor.taf.protocol.DFD.FuzzySearchApi.FuzzySearchResult;
import com.velrodor.taf.protocol.DFD.FuzzySearchReq;
import com.velrodor.taf.protocol.DFD.FuzzySearchRsp;
import com.velrodor.taf.protocol.DFD.GetFactorListReq;
import com.velrodor.taf.protocol.DFD.GetFactorListRsp;
import com.velrodor.taf.protocol.DFD.ListCombinationRsp;
import com.velrodor.taf.protocol.DFD.QClientInfo;
import com.velrodor.taf.protocol.DFD.SearchApi;
import com.velrodor.taf.protocol.DFD.SearchApi.FactorListResult;
import com.velrodor.taf.protocol.DFD.SearchApi.PoolDataResult;
import com.velrodor.taf.protocol.DFD.SearchApi.SearchDataResult;
import com.velrodor.taf.protocol.DFD.SearchData;
import com.velrodor.taf.protocol.DFD.SearchReq;
import com.velrodor.taf.protocol.DGN.DgnRequestFactory;
import com.velrodor.taf.protocol.DataCenter.StockApi;
import com.velrodor.taf.protocol.GarlaZo.FBlkFengkouListReq;
import com.velrodor.taf.protocol.GarlaZo.FBlkStormListRsp;
import com.velrodor.taf.protocol.GarlaZo.GarlaZoRequestFactory;
import com.velrodor.taf.protocol.GarlaZo.GarlaZoRequestFactory.BlkFengkouListResult;
import com.velrodor.taf.protocol.IndicatorSys.IndicatorSysApi;
import com.velrodor.taf.protocol.IndicatorSys.IndicatorSysApi.RankingListResult;
import com.velrodor.taf.protocol.IndicatorSys.PoolIDInfo;
import com.velrodor.taf.protocol.IndicatorSys.RankingListReq;
import com.velrodor.taf.protocol.IndicatorSys.RankingListRsp;
import com.velrodor.taf.protocol.News.RasingReasonReq;
import com.velrodor.taf.protocol.News.RasingReasonRes;
import com.velrodor.taf.protocol.News.RasingReasonRpcFactory;
import com.velrodor.taf.protocol.News.RasingReasonRpcFactory.RasingReasonResult;
import com.velrodor.taf.protocol.QtAst.FPoolData;
import com.velrodor.taf.protocol.QtAst.QtAstRequestFactory;
import com.velrodor.taf.protocol.QtAst.QtAstRequestFactory.LhzySearchResult;
import com.velrodor.taf.protocol.QtAst.QtAstRequestFactory.SearchResult;
import com.velrodor.taf.protocol.QtAst.ServiceConfig;

import rpc.Response;

import java.util.Calendar;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import device.DeviceInfo;
import app.util.ThreadUtils;

/**
 * UPDataWeAppManager 的实现类
 */
class UPDataWeAppManagerImpl {

    //单例类
    private static UPDataWeAppManagerImpl instance;

    //请求数据信息
    private StockApi dataCenterService;
    /**
     * Client for the combination calls. saveCombination, deleteCombination, updateCombination and
     * queryCombinationList all use it, and every one except deleteCombination sends the fixed
     * scene LHZY_DZXG.
     */
    private CombinationApi userStrategyService;
    /**
     * Used only by queryRaisingReasons.
     */
    private com.velrodor.taf.protocol.News.RasingReasonRpcFactory newsService;
    /**
     * Shared by queryTopStocks, queryStockReasons, queryReasonRecent, queryStockReasonDetail and
     * queryStockReasonByOptions, which call search, and by queryStockReasonPage, which calls
     * lhzySearch.
     */
    private QtAstRequestFactory qtAstService;
    /**
     * Built with the same service name, "dgfactor_data", as dgFactorService, but it sends
     * DGN-protocol requests. Only queryDgnSeat and queryDgnFactorList use it.
     */
    private com.velrodor.taf.protocol.DGN.DgnRequestFactory dgnService;

    /**
     * The busiest client. getFactorList calls listFactors; queryTopSeats and queryCapitalTop call
     * search; querySeats, queryReviewPlates, queryCapitalDesc, queryCapitalList and
     * queryCapitalDates call searchData.
     */
    private SearchApi dgFactorService;
    /**
     * Used only by fuzzySearch.
     */
    private FuzzySearchApi hotDataService;

    private ServiceConfig rtRankService;

    /**
     * Used only by queryFengkouStorm.
     */
    private GarlaZoRequestFactory garlaZoService;
    /**
     * Used only by queryRankingList.
     */
    private IndicatorSysApi indicatorService;

    //创建多线程运行
    private static final BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<>(256);
    /**
     * Gives pool threads readable names so they can be told apart in thread dumps and logs.
     */
    private static final ThreadFactory threadFactory = new ThreadFactory() {

        // Starts at 1 and is atomic, so two threads created at the same moment never get the same
        // number.
        private final AtomicInteger threadCounter = new AtomicInteger(1);

        @Override
        public Thread newThread(@NonNull Runnable r) {
            // The first thread is named UPDataCenterManager-thread-1 and the second
            // UPDataCenterManager-thread-2. A thread that dies and is replaced takes the next
            // number, for example 3.
            return new Thread(r, "UPDataCenterManager-thread-" + threadCounter.getAndIncrement());
        }
    };
    /**
     * ThreadPoolExecutor calls this on the thread that called execute, and only when the queue is
     * full. The work itself is delegated to retryRejected.
     */
    private static final RejectedExecutionHandler rejectedHandler = (r, executor) -> retryRejected(r, executor);
    /**
     * Core and maximum size are both 2, so at most two requests run at once. The rest wait in
     * workQueue in FIFO order, up to 256 tasks. The 10-second keep-alive only affects threads
     * above the core size, and here there are none. The pool is static, so every instance shares
     * it, and nothing in this class shuts it down.
     */
    private static final Executor executor = new ThreadPoolExecutor(2, 2, 10, TimeUnit.SECONDS, workQueue, threadFactory, rejectedHandler);

    /**
     * Each client gets the Context and a service name. Only the context from the first getInstance
     * call ever reaches here, because later calls return the existing instance.
     */
    public UPDataWeAppManagerImpl(Context context) {
        dataCenterService = new StockApi(context, "DNLhbLogicServer");
        garlaZoService = new GarlaZoRequestFactory(context, "hq_garlazo");
        newsService = new RasingReasonRpcFactory(context, "crawlerDataInterface");

        qtAstService = new QtAstRequestFactory(context, "super_list");
        dgnService = new DgnRequestFactory(context, "dgfactor_data");
        hotDataService = new FuzzySearchApi(context, "hot_data");
        dgFactorService = new SearchApi(context, "dgfactor_data");
        userStrategyService = new CombinationApi(context, "user_strategy");
        rtRankService = new ServiceConfig(context, "rtrank");
        indicatorService = new IndicatorSysApi(context, "pool_stat");

    }

    /**
     * When the callback is null the request has still run, and its result is simply dropped.
     * Otherwise the result is handed to ThreadUtils.runOnMain instead of being invoked directly on
     * the pool thread.
     */
    private void deliverResult(WeAppCallback callback, StockSearchData stockData) {
        if (callback != null) {
            // The lambda captures the callback and this particular StockSearchData. Each worker
            // builds a new object per request, so no two callbacks share one.
            ThreadUtils.runOnMain(() -> invokeCallback(callback, stockData));
        }
    }

    /**
     * 创建单例对象
     *
     * @param context app参照
     * @return
     */
    static UPDataWeAppManagerImpl getInstance(Context context) {
        // The first check skips the lock once the instance exists. The second check, inside the
        // lock, stops two threads that both saw null from each building an instance.
        if (instance == null) {
            synchronized (UPDataWeAppManagerImpl.class) {
                if (instance == null) {
                    instance = new UPDataWeAppManagerImpl(context);
                }
            }
        }
        // On later calls the context argument is ignored and the instance built from the first
        // context is returned.
        return instance;
    }

    /**
     * 加入自选
     *
     * @param userId
     * @param stockName
     * @param stockCode
     * @param scence
     * @param condition
     * @param callback
     */
    private void saveCombination(String userId, String stockName, String stockCode, String scence, String condition, WeAppCallback callback) {
        // The argument called scence goes into factorIds, while the request's own scence field is
        // always LHZY_DZXG. The stock code goes into content, the name goes into name, and
        // dateType is always 1.
        CombinationReq req = new CombinationReq();
        req.userId = userId;
        req.name = stockName;
        req.content = stockCode;
        req.dateType = 1;
        req.scence = "LHZY_DZXG";
        req.factorIds = scence;
        req.condition = condition;
        // execute returns the Response on this pool thread. If execute, or a parser in any worker
        // below, throws, the task ends before deliverResult and the callback never hears back.
        Response<AddCombinationResult> httpResponse = userStrategyService.addCombination(req).execute();
        StockSearchData stockData = new StockSearchData();
        // Success needs a non-null, successful response whose data has resultCode 0. On that path
        // the returned combinationRsp is stored and the status is left as StockSearchData sets it.
        // Every other case sets -1.
        if (httpResponse != null && httpResponse.isSuccess()) {
            AddCombinationResult result = httpResponse.data;
            if (result != null && result.resultCode == 0) {
                stockData.setCombinationRsp(result.combinationRsp);
            } else {
                stockData.setStatus(-1);
            }
        } else {
            stockData.setStatus(-1);
        }
        deliverResult(callback, stockData);

    }


    /**
     * deliverResult only calls this after checking that the callback is not null.
     */
    private static void invokeCallback(WeAppCallback callback, StockSearchData data) {
        callback.onResult(data);
    }

    private void deleteCombination(int id, WeAppCallback callback) {
        // Only the id is sent. Success needs nothing more than non-null data; no result code is
        // checked. Success sets status 0 explicitly, and failure sets -1.
        CombinationReq req = new CombinationReq();
        req.id = id;
        Response<com.velrodor.taf.protocol.DFD.CombinationApi.DeleteCombinationResult> httpResponse = userStrategyService.deleteCombination(req).execute();
        StockSearchData stockData = new StockSearchData();
        if (httpResponse != null && httpResponse.isSuccess()) {
            com.velrodor.taf.protocol.DFD.CombinationApi.DeleteCombinationResult result = httpResponse.data;
            if (result != null) {
                stockData.setStatus(0);
            } else {
                stockData.setStatus(-1);
            }
        } else {
            stockData.setStatus(-1);
        }
        deliverResult(callback, stockData);
    }

    private void updateCombination(CombinationRsp rsp, WeAppCallback callback) {
        // Copies id, name, content, condition and factorIds from the given rsp, so rsp must not be
        // null. A null rsp throws here on the pool thread. The scene is forced to LHZY_DZXG
        // whatever rsp holds.
        CombinationReq req = new CombinationReq();
        req.id = rsp.id;
        req.name = rsp.name;
        req.content = rsp.content;
        req.condition = rsp.condition;
        req.factorIds = rsp.factorIds;
        req.scence = "LHZY_DZXG";
        // Judged the same way as deleteCombination: any non-null data counts as success and gets
        // status 0.
        Response<com.velrodor.taf.protocol.DFD.CombinationApi.EditCombinationResult> httpResponse = userStrategyService.editCombination(req).execute();
        StockSearchData stockData = new StockSearchData();
        if (httpResponse != null && httpResponse.isSuccess()) {
            com.velrodor.taf.protocol.DFD.CombinationApi.EditCombinationResult result = httpResponse.data;
            if (result != null) {
                stockData.setStatus(0);
            } else {
                stockData.setStatus(-1);
            }
        } else {
            stockData.setStatus(-1);
        }
        deliverResult(callback, stockData);
    }

    /**
     * 龙虎榜 - ---
     *
     * @param context      app参照
     * @param offset       偏移量
     * @param limit        个数
     * @param tradeDate    日期
     * @param options      条件
     * @param sortField    排序
     * @param weAppCallback 回调
     */
    private void querySeats(Context context, int offset, int limit, int tradeDate, String options, String sortField, WeAppCallback weAppCallback) {
        // Reads the "seat" collection. The caller's options string is appended after
        // "date_range=", so an options value X becomes "date_range=X". Rows are always sorted
        // descending by the caller's sortField.
        SearchReq searchReq = new SearchReq();
        searchReq.stClient = new QClientInfo();
        searchReq.stClient.sXua = DeviceInfo.getXua(context);
        searchReq.stClient.vGuid = DeviceInfo.getGuidBytes(context);
        searchReq.collection = "seat";
        searchReq.offset = offset;
        searchReq.limit = limit;
        searchReq.tradeDate = tradeDate;
        searchReq.fields = "seat_name,list_times,up_times,seat_net_buy,stock_info_list";
        searchReq.options = "date_range=" + options;

        searchReq.sortField = sortField;
        searchReq.sortDesc = true;
        // A missing response, a failed call, null data or a null searchData each end in status -1
        // with no parsed rows.
        Response<SearchDataResult> httpResponse = dgFactorService.searchData(searchReq).execute();
        StockSearchData stockData = new StockSearchData();
        if (httpResponse != null && httpResponse.isSuccess()) {
            SearchDataResult result = httpResponse.data;
            if (result != null) {
                SearchData searchData = result.searchData;
                if (searchData != null) {
                    // pageIndex receives the trade date the server answered for, and pageSize
                    // receives the total row count. Neither is a page number, and callers reading
                    // them must expect those values.
                    stockData.pageIndex = searchData.tradeDate;
                    stockData.pageSize = searchData.totalNum;
                    stockData.setReports(StockDataParser.parseSeatRanking(searchData));
                } else {
                    stockData.setStatus(-1);
                }
            } else {
                stockData.setStatus(-1);
            }
        } else {
            stockData.setStatus(-1);
        }
        deliverResult(weAppCallback, stockData);
    }

    /**
     * 龙虎榜 - 妖股 （表格）
     *
     * @param context   app参照
     * @param tradeDate 日期
     * @param stockName 股票名
     * @param sortField 排序
     * @param offset    偏移量
     * @param limit     个数
     * @param sortDesc  是否按降序排列
     * @param callback  回调
     */
    private void queryTopStocks(Context context, int tradeDate, String stockName, String sortField, int offset, int limit, boolean sortDesc, WeAppCallback callback) {
        // Uses the QtAst variants of SearchReq and QClientInfo, not the DFD ones imported at the
        // top. The two sets are separate types and cannot be mixed.
        com.velrodor.taf.protocol.QtAst.SearchReq searchReq = new com.velrodor.taf.protocol.QtAst.SearchReq();
        searchReq.stClient = new com.velrodor.taf.protocol.QtAst.QClientInfo();
        searchReq.stClient.sXua = DeviceInfo.getXua(context);
        searchReq.stClient.vGuid = DeviceInfo.getGuidBytes(context);
        searchReq.tradeDate = tradeDate;
        // Every occurrence of the LHZY.1dhygg prefix is replaced with stockName. For a stockName
        // of S, the filter becomes "lhzy_top_flag=1 and S.flag_over_num>=0".
        searchReq.options = "lhzy_top_flag=1 and " + "LHZY.1dhygg.flag_over_num>=0".replaceAll("LHZY.1dhygg", stockName);

        // The same replacement retargets each prefixed column to stockName. szzl carries no prefix
        // and is requested unchanged.
        searchReq.fields = "LHZY.1dhygg.stock_name,LHZY.1dhygg.pct_chg,szzl,LHZY.1dhygg.seat_net_buy,LHZY.1dhygg.org_net_buy,LHZY.1dhygg.flag_over_num,LHZY.1dhygg.flag_strong_num,LHZY.1dhygg.flag_week_num,LHZY.1dhygg.flag_big_num,LHZY.1dhygg.flag_explosive_num,LHZY.1dhygg.flag_multibuy_num,LHZY.1dhygg.flag_monopolist_num,LHZY.1dhygg.flag_controlpanel_num,LHZY.1dhygg.flag_hotmoney_num,LHZY.1dhygg.flag_org_hotmoney_num".replaceAll("LHZY.1dhygg", stockName);
        // Here the pattern replaced is LHZY.5dhygg, not LHZY.1dhygg. A sortField containing
        // neither is sent exactly as the caller gave it.
        searchReq.sortField = sortField.replaceAll("LHZY.5dhygg", stockName);
        searchReq.offset = offset;
        searchReq.limit = limit;
        searchReq.sortDesc = sortDesc;

        // Goes through qtAstService.search, and the payload arrives in SearchResult.response.
        Response<SearchResult> httpResponse = qtAstService.search(searchReq).execute();
        StockSearchData stockData = new StockSearchData();

        if (httpResponse != null && httpResponse.isSuccess()) {
            SearchResult result = httpResponse.data;
            if (result != null) {
                FPoolData response = result.response;
                if (response != null) {
                    // As in querySeats, pageSize holds the server's total and pageIndex the
                    // answered trade date. The parsed rows go into charts.
                    stockData.pageSize = response.totalNum;
                    stockData.pageIndex = response.tradeDate;

                    stockData.setCharts(StockDataParser.parsePoolStocks(response));
                } else {
                    stockData.setStatus(-1);
                }
            } else {
                stockData.setStatus(-1);
            }
        } else {
            stockData.setStatus(-1);
        }
        deliverResult(callback, stockData);
    }

    /**
     * 霸榜 - 风口
     *
     * @param factorId 风口对应的ID
     * @param date     日期
     * @param islianbao    0：默认，即全部数据；1:连板数据
     * @param callback 回调
     */
    private void queryFengkouStorm(int factorId, int date, boolean islianbao, WeAppCallback callback) {
        // Always requests the first 50 entries (offset 0, want 50). The caller has no way to page
        // further.
        FBlkFengkouListReq request = new FBlkFengkouListReq();
        request.iReqFengkou = factorId;
        request.iDate = date;
        request.iOffset = 0;
        request.iWantNum = 50;
        // The boolean is sent as 1 when true and 0 otherwise.
        request.iLianzhang = islianbao ? 1 :0;

        // On success the raw FBlkStormListRsp is stored unparsed through setBlkStormList.
        Response<BlkFengkouListResult> httpResponse = garlaZoService.newBlkFengkouListRequest(request).execute();
        StockSearchData stockData = new StockSearchData();
        if (httpResponse != null && httpResponse.isSuccess()) {
            BlkFengkouListResult result = httpResponse.data;
            if (result != null) {
                FBlkStormListRsp response = result.response;
                if (response != null) {
                    //解析数据
                    stockData.setBlkStormList(response);
                } else {
                    stockData.setStatus(-1);
                }
            } else {
                stockData.setStatus(-1);
            }
        } else {
            stockData.setStatus(-1);
        }
        deliverResult(callback, stockData);
    }

    /**
     * 原因 详情
     *
     * @param context   app参照
     * @param tradeDate 日期
     * @param options   条件
     * @param contains  包含
     * @param fields    过滤
     * @param sortField 排序
     * @param sortDesc  是否按降序排列
     * @param callback  回调
     */
    private void queryStockReasons(Context context, int tradeDate, String options, String contains, String fields, String sortField, boolean sortDesc, WeAppCallback callback) {
        // The caller's fields argument is sent as sizeOptions, while the request's fields are the
        // fixed column list below. offset is 0 and limit is -1, passed through as given.
        com.velrodor.taf.protocol.QtAst.SearchReq searchReq = new com.velrodor.taf.protocol.QtAst.SearchReq();
        searchReq.stClient = new com.velrodor.taf.protocol.QtAst.QClientInfo();
        searchReq.stClient.sXua = DeviceInfo.getXua(context);
        searchReq.stClient.vGuid = DeviceInfo.getGuidBytes(context);
        searchReq.tradeDate = tradeDate;
        searchReq.options = options;
        searchReq.contains = contains;
        searchReq.sizeOptions = fields;
        searchReq.fields = "LHZY.0daysReason.stock_name,fChgRatio,szzl,fNowPrice,dLiangBi,fTurnoverRate,fAmount,netBuy,mainRatio,induName";
        searchReq.sortField = sortField;
        searchReq.offset = 0;
        searchReq.limit = -1;
        searchReq.sortDesc = sortDesc;
        // The whole FPoolData is stored through setPoolData, with no parser and no paging fields.
        Response<SearchResult> httpResponse = qtAstService.search(searchReq).execute();
        StockSearchData stockData = new StockSearchData();
        if (httpResponse != null && httpResponse.isSuccess()) {
            SearchResult result = httpResponse.data;
            if (result != null) {
                FPoolData response = result.response;
                if (response != null) {
                    //解析数据
                    stockData.setPoolData(response);
                } else {
                    stockData.setStatus(-1);
                }
            } else {
                stockData.setStatus(-1);
            }
        } else {
            stockData.setStatus(-1);
        }
        deliverResult(callback, stockData);
    }

    /**
     * 因子列表
     *
     * @param date     时间
     * @param callback 回调
     */
    private void getFactorList(int date, WeAppCallback callback) {
        // Asks for the LHZY_DZXG factor list with bReturnNum false. queryDgnFactorList asks for a
        // different scene with bReturnNum true.
        GetFactorListReq req = new GetFactorListReq();
        req.scence = "LHZY_DZXG";
        req.bReturnNum = false;
        req.tradeDate = date;

        // The payload sits in FactorListResult.factorList. Any null along the way gives status -1.
        Response<FactorListResult> httpResponse = dgFactorService.listFactors(req).execute();
        StockSearchData stockData = new StockSearchData();
        if (httpResponse != null && httpResponse.isSuccess()) {
            FactorListResult result = httpResponse.data;
            if (result != null) {
                GetFactorListRsp response = result.factorList;
                if (response != null) {
                    //解析数据
                    stockData.pageIndex = response.tradeDate;
                    // Only the vFactorList part of the reply is kept, plus the trade date in
                    // pageIndex.
                    stockData.setSearchFactors(response.vFactorList);
                } else {
                    stockData.setStatus(-1);
                }
            } else {
                stockData.setStatus(-1);
            }
        } else {
            stockData.setStatus(-1);
        }
        deliverResult(callback, stockData);
    }

    /**
     * 个股席位
     *
     * @param stockName 股票代码(lhzy参数)
     * @param callback  回调
     */
    private void queryTopSeats(Context context, int tradeDate, String stockName, WeAppCallback callback) {
        // stockName is used as a column prefix, not as a value. For a stockName of P, the filter
        // becomes "lhzy_top_flag=1 and P.org_total>=0" and the columns become
        // "P.pct_chg,P.stock_name,P.buy_num,P.sale_num".
        SearchReq searchReq = new SearchReq();
        searchReq.stClient = new QClientInfo();
        searchReq.stClient.sXua = DeviceInfo.getXua(context);
        searchReq.stClient.vGuid = DeviceInfo.getGuidBytes(context);
        searchReq.tradeDate = tradeDate;
        searchReq.options = "lhzy_top_flag=1 and " + stockName + ".org_total>=0";
        searchReq.fields = stockName + ".pct_chg," + stockName + ".stock_name," + stockName + ".buy_num," + stockName + ".sale_num";
        searchReq.offset = 0;
        // Returns the top three rows by P.pct_chg in descending order.
        searchReq.limit = 3;
        searchReq.sortField = stockName + ".pct_chg";
        searchReq.sortDesc = true;

        //搜索组装条件
        Response<PoolDataResult> httpResponse = dgFactorService.search(searchReq).execute();

        StockSearchData stockData = new StockSearchData();
        if (httpResponse != null && httpResponse.isSuccess()) {
            PoolDataResult result = httpResponse.data;
            if (result != null) {
                com.velrodor.taf.protocol.DFD.FPoolData response = result.poolData;
                if (response != null) {
                    //解析本地数据，为前端数据bean
                    stockData.pageIndex = response.tradeDate;
                    // Only pageIndex is set here; pageSize stays unset, unlike in querySeats.
                    stockData.setPlans(StockDataParser.parseStockChanges(response));
                } else {
                    stockData.setStatus(-1);
                }
            } else {
                stockData.setStatus(-1);
            }
        } else {
            stockData.setStatus(-1);
        }
        deliverResult(callback, stockData);
    }

    /**
     * 板块榜
     *
     * @param context   app参照
     * @param options   条件
     * @param num       个数
     * @param tradeDate 日期
     * @param callback  回调
     */
    private void queryReviewPlates(Context context, String options, int num, int tradeDate, WeAppCallback callback) {
        // Reads the "review" collection. For options A and num 2, the filter becomes "date_range=A
        // and plate_type=2", so num selects the plate type here, not a row count.
        SearchReq searchReq = new SearchReq();
        searchReq.stClient = new QClientInfo();
        searchReq.stClient.sXua = DeviceInfo.getXua(context);
        searchReq.stClient.vGuid = DeviceInfo.getGuidBytes(context);
        searchReq.collection = "review";
        searchReq.fields = "plate_name,num,date";
        searchReq.options = "date_range=" + options + " and plate_type=" + num;
        searchReq.offset = 0;
        // Returns at most three plates, sorted by num in descending order.
        searchReq.limit = 3;
        searchReq.tradeDate = tradeDate;
        searchReq.sortField = "num";
        searchReq.sortDesc = true;

        //搜索组装条件
        Response<SearchDataResult> httpResponse = dgFactorService.searchData(searchReq).execute();

        StockSearchData stockData = new StockSearchData();
        if (httpResponse != null && httpResponse.isSuccess()) {
            SearchDataResult result = httpResponse.data;
            if (result != null) {
                SearchData searchData = result.searchData;
                if (searchData != null) {
                    //解析本地数据，为前端数据bean
                    stockData.pageIndex = searchData.tradeDate;
                    stockData.pageSize = searchData.totalNum;
                    // The parsed plates go into results, with the answered trade date in pageIndex
                    // and the total in pageSize.
                    stockData.setResults(StockDataParser.parsePlates(searchData));
                } else {
                    stockData.setStatus(-1);
                }
            } else {
                stockData.setStatus(-1);
            }
        } else {
            stockData.setStatus(-1);
        }
        deliverResult(callback, stockData);
    }

    /**
     * 游资动向-近5日，近3日
     *
     * @param context   app参照
     * @param tradeDate 日期
     * @param stockName 股票代码
     * @param callback  回调
     */
    private void queryCapitalTop(Context context, int tradeDate, String stockName, WeAppCallback callback) {
        // Built the same way as queryTopSeats, with stockName as the column prefix. Here the
        // filter is P.capital_total>=0, and the top three rows are sorted by that column in
        // descending order.
        SearchReq searchReq = new SearchReq();
        searchReq.stClient = new QClientInfo();
        searchReq.stClient.sXua = DeviceInfo.getXua(context);
        searchReq.stClient.vGuid = DeviceInfo.getGuidBytes(context);
        searchReq.tradeDate = tradeDate;
        searchReq.options = "lhzy_top_flag=1 and " + stockName + ".capital_total>=0";
        searchReq.fields = stockName + ".pct_chg," + stockName + ".stock_name," + stockName + ".capital_list";
        searchReq.offset = 0;
        searchReq.limit = 3;
        searchReq.sortField = stockName + ".capital_total";
        searchReq.sortDesc = true;

        //搜索组装条件
        Response<PoolDataResult> httpResponse = dgFactorService.search(searchReq).execute();

        StockSearchData stockData = new StockSearchData();
        if (httpResponse != null && httpResponse.isSuccess()) {
            PoolDataResult result = httpResponse.data;
            if (result != null) {
                com.velrodor.taf.protocol.DFD.FPoolData response = result.poolData;
                if (response != null) {
                    //解析本地数据，为前端数据bean
                    stockData.pageIndex = response.tradeDate;
                    // The parsed capital flows go into stocks.
                    stockData.setStocks(StockDataParser.parseCapitalFlows(response));
                } else {
                    stockData.setStatus(-1);
                }
            } else {
                stockData.setStatus(-1);
            }
        } else {
            stockData.setStatus(-1);
        }
        deliverResult(callback, stockData);

    }

    /**
     * 模糊查询-搜索
     *
     * @param offset    页码
     * @param limit     个数
     * @param query     查询条件
     * @param callback  回调
     */
    private void fuzzySearch(int offset, int limit, String query, WeAppCallback callback) {
        // The caller's offset is a page index, turned into a row offset here. Page 2 with limit 20
        // becomes row offset 40, and page 0 becomes 0. The product is int arithmetic, so it wraps
        // past Integer.MAX_VALUE.
        FuzzySearchReq req = new FuzzySearchReq();
        req.offset = offset * limit;
        req.limit = limit;
        // date and sceneType are always 0, so only the query text, offset and limit vary between
        // calls.
        req.date = 0;
        req.condition = query;
        req.sceneType = 0;

        // The raw FuzzySearchRsp is stored unparsed through setFuzzySearch.
        Response<FuzzySearchResult> httpResponse = hotDataService.fuzzySearch(req).execute();
        StockSearchData stockData = new StockSearchData();
        if (httpResponse != null && httpResponse.isSuccess()) {
            FuzzySearchResult result = httpResponse.data;
            if (result != null) {
                FuzzySearchRsp response = result.fuzzySearchRsp;
                if (response != null) {
                    //解析数据
                    stockData.setFuzzySearch(response);
                } else {
                    stockData.setStatus(-1);
                }
            } else {
                stockData.setStatus(-1);
            }
        } else {
            stockData.setStatus(-1);
        }
        deliverResult(callback, stockData);
    }

    /**
     * 近6日上榜原因
     *
     * @param context  app参照
     * @param callback 回调
     */
    private void queryReasonRecent(Context context, WeAppCallback callback) {
        // Takes no query arguments besides the context. It always asks for six rows with tradeDate
        // 0 and a fixed filter, sorted by LHZY.6daysReason.buy_seat_org_num in descending order.
        com.velrodor.taf.protocol.QtAst.SearchReq searchReq = new com.velrodor.taf.protocol.QtAst.SearchReq();
        searchReq.stClient = new com.velrodor.taf.protocol.QtAst.QClientInfo();
        searchReq.stClient.sXua = DeviceInfo.getXua(context);
        searchReq.stClient.vGuid = DeviceInfo.getGuidBytes(context);

        searchReq.offset = 0;
        searchReq.limit = 6;
        searchReq.tradeDate = 0;

        searchReq.options = "lhzy_top_flag=1 and LHZY.6daysReason.flag_over>=0";
        searchReq.fields = "LHZY.6daysReason.stock_name,fChgRatio,LHZY.6daysReason.icon_flag,capital_count";
        searchReq.sortDesc = true;
        searchReq.sortField = "LHZY.6daysReason.buy_seat_org_num";

        // The FPoolData is stored whole through setPoolData.
        Response<SearchResult> httpResponse = qtAstService.search(searchReq).execute();
        StockSearchData stockData = new StockSearchData();

        if (httpResponse != null && httpResponse.isSuccess()) {
            SearchResult result = httpResponse.data;
            if (result != null) {
                FPoolData response = result.response;
                if (response != null) {
                    //解析本地数据，为前端数据bean

                    stockData.setPoolData(response);
                } else {
                    stockData.setStatus(-1);
                }
            } else {
                stockData.setStatus(-1);
            }
        } else {
            stockData.setStatus(-1);
        }

        deliverResult(callback, stockData);
    }

    /**
     * 游资-动向
     *
     * @param context app参照
     * @param stockName   股票名
     * @param callback  回调
     */
    private void queryDgnSeat(Context context, String stockName, WeAppCallback callback) {

        // Uses the device's default time zone and locale calendar.
        Calendar calendar = Calendar.getInstance();
        // 一年前的今天，格式 yyyyMMdd
        int startDate = (calendar.get(Calendar.YEAR) - 1) * 10000 + (calendar.get(Calendar.MONTH) + 1) * 100 + calendar.get(Calendar.DATE);
        // The DGN SearchReq is given a QtAst QClientInfo for its stClient.
        com.velrodor.taf.protocol.DGN.SearchReq searchReq = new com.velrodor.taf.protocol.DGN.SearchReq();
        searchReq.stClient = new com.velrodor.taf.protocol.QtAst.QClientInfo();
        searchReq.stClient.sXua = DeviceInfo.getXua(context);
        searchReq.stClient.vGuid = DeviceInfo.getGuidBytes(context);
        searchReq.tradeDate = -1;
        // For a code C and a start date N, the filter reads "code=C and lhzy_top_flag=1 and
        // date>=N". concat throws on a null stockName before any request is sent.
        searchReq.options = "code=".concat(stockName).concat(" and lhzy_top_flag=1 and date>=").concat(String.valueOf(startDate));
        searchReq.fields = "date";
        searchReq.sortField = "date";
        // Only the date column is fetched, every matching row is requested, and the newest date
        // comes first.
        searchReq.limit = -1;
        searchReq.sortDesc = true;
        // The reply type is DgnRequestFactory.SearchResult, and its poolData is stored through
        // setDgnPoolData.
        Response<DgnRequestFactory.SearchResult> httpResponse = dgnService.createSearchRequest(searchReq).execute();
        StockSearchData stockData = new StockSearchData();
        if (httpResponse != null && httpResponse.isSuccess()) {
            DgnRequestFactory.SearchResult result = httpResponse.data;
            if (result != null) {
                com.velrodor.taf.protocol.DGN.FPoolData response = result.poolData;
                if (response != null) {
                    //解析数据
                    stockData.setDgnPoolData(response);
                } else {
                    stockData.setStatus(-1);
                }
            } else {
                stockData.setStatus(-1);
            }
        } else {
            stockData.setStatus(-1);
        }
        deliverResult(callback, stockData);
    }

    /**
     * --- 个股信息（上榜原因,涨幅榜明细）
     *
     * @param context   app参照
     * @param tradeDate 日期
     * @param stockName 股票代码
     * @param callback  回调
     */
    private void queryStockReasonDetail(Context context, int tradeDate, String stockName, WeAppCallback callback) {
        // With limit 1 and the sort on date in descending order, at most the single newest row for
        // the code is returned.
        com.velrodor.taf.protocol.QtAst.SearchReq searchReq = new com.velrodor.taf.protocol.QtAst.SearchReq();
        searchReq.stClient = new com.velrodor.taf.protocol.QtAst.QClientInfo();
        searchReq.stClient.sXua = DeviceInfo.getXua(context);
        searchReq.stClient.vGuid = DeviceInfo.getGuidBytes(context);
        searchReq.offset = 0;
        searchReq.limit = 1;
        searchReq.tradeDate = tradeDate;
        searchReq.fields = "date, LHZY.3buyTop5, LHZY.3saleTop5, " +
                " LHZY.0daysReason.list_times_within_20, reasons" +
                ",LHZY.0daysReason.stock_name, LHZY.0daysReason.net_buy, " +
                "LHZY.0daysReason.net_buy_ratio" +
                ",LHZY.0daysReason.org_net_buy,LHZY.0daysReason.buy_seat_org_num,LHZY.0daysReason.sale_seat_org_num,LHZY.0daysReason.seat_net_buy," +
                "LHZY.0daysReason.org_net_buy,LHZY.0daysReason.list_times" +
                ", LHZY.6daysReason.list_times_within_20, reasons" +
                ",LHZY.6daysReason.stock_name, LHZY.6daysReason.net_buy, " +
                "LHZY.6daysReason.net_buy_ratio" +
                ",LHZY.6daysReason.org_net_buy,LHZY.6daysReason.buy_seat_org_num,LHZY.6daysReason.sale_seat_org_num,LHZY.6daysReason.seat_net_buy," +
                "LHZY.6daysReason.org_net_buy,LHZY.6daysReason.list_times" +
                ", ,szzl,zlcb,fChgRatio,reason_analysis" +
                ",,LHZY.buyTop5,LHZY.saleTop5";
        // The code is appended after "code =" unquoted. For a code C, the filter reads
        // "lhzy_top_flag=1 and code =C".
        searchReq.options = "lhzy_top_flag=1 and code =" + stockName;
        searchReq.sortField = "date";
        searchReq.sortDesc = true;
        // The FPoolData goes into setPoolData. No paging values are set.
        Response<SearchResult> httpResponse = qtAstService.search(searchReq).execute();
        StockSearchData stockData = new StockSearchData();
        if (httpResponse != null && httpResponse.isSuccess()) {
            SearchResult result = httpResponse.data;
            if (result != null) {
                FPoolData response = result.response;
                if (response != null) {
                    //解析本地数据，为前端数据bean
                    stockData.setPoolData(response);
                } else {
                    stockData.setStatus(-1);
                }
            } else {
                stockData.setStatus(-1);
            }
        } else {
            stockData.setStatus(-1);
        }
        deliverResult(callback, stockData);
    }

    /**
     * 我爱猜龙头-游资动向， 主力动向
     *
     * @param context   app参照
     * @param offset    偏移量
     * @param limit     个数
     * @param tradeDate 日期
     * @param sortField 排序
     * @param callback  回调
     */
    private void queryCapitalDesc(Context context, int offset, int limit, int tradeDate, String sortField, WeAppCallback callback) {
        // Reads the "capital" collection with the caller's paging, always sorted in descending
        // order by the given sortField.
        SearchReq searchReq = new SearchReq();
        searchReq.stClient = new QClientInfo();
        searchReq.stClient.sXua = DeviceInfo.getXua(context);
        searchReq.stClient.vGuid = DeviceInfo.getGuidBytes(context);
        searchReq.offset = offset;
        searchReq.limit = limit;
        searchReq.tradeDate = tradeDate;
        searchReq.fields = "capital_tag,desc,DS.stocklist,total_net_buy,total_list_num";
        searchReq.sortField = sortField;
        searchReq.sortDesc = true;
        searchReq.collection = "capital";

        Response<SearchDataResult> httpResponse = dgFactorService.searchData(searchReq).execute();
        StockSearchData stockData = new StockSearchData();
        if (httpResponse != null && httpResponse.isSuccess()) {
            SearchDataResult result = httpResponse.data;
            if (result != null) {
                SearchData response = result.searchData;
                if (response != null) {
                    //解析本地数据，为前端数据bean
                    stockData.pageSize = response.totalNum;
                    // The parsed capital tags go into labels, and pageSize and pageIndex carry the
                    // total and the answered date.
                    stockData.pageIndex = response.tradeDate;

                    stockData.setLabels(StockDataParser.parseCapitalTags(response));
                } else {
                    stockData.setStatus(-1);
                }
            } else {
                stockData.setStatus(-1);
            }
        } else {
            stockData.setStatus(-1);
        }
        deliverResult(callback, stockData);
    }

    /**
     * 原因 详情
     *
     * @param tradeDate 日期
     * @param options   条件
     * @param context   app参照
     * @param sortField 排序
     * @param offset    偏移量
     * @param sortDesc  是否按降序排列
     * @param callback  回调
     */
    private void queryStockReasonByOptions(int tradeDate, String options, Context context, String sortField, int offset, int limit, boolean sortDesc, WeAppCallback callback) {
        // Sends the same column list as queryStockReasonPage, but through search rather than
        // lhzySearch. A column change in one should usually be made in both.
        com.velrodor.taf.protocol.QtAst.SearchReq searchReq = new com.velrodor.taf.protocol.QtAst.SearchReq();
        searchReq.tradeDate = tradeDate;
        searchReq.options = options;
        searchReq.stClient = new com.velrodor.taf.protocol.QtAst.QClientInfo();
        searchReq.stClient.sXua = DeviceInfo.getXua(context);
        searchReq.stClient.vGuid = DeviceInfo.getGuidBytes(context);
        searchReq.fields = "zlcb,reason_analysis,fChgRatio,fNowPrice,szzl,induName" +
                ",LHZY.0daysReason.reason_type,LHZY.0daysReason.stock_name,LHZY.0daysReason.org_buy_amount,LHZY.0daysReason.org_sale_amount" +
                ",LHZY.0daysReason.org_net_buy,LHZY.0daysReason.net_buy_ratio,LHZY.0daysReason.net_buy" +
                ",LHZY.0daysReason.buy_seat_org_num,LHZY.0daysReason.sale_seat_org_num,LHZY.0daysReason.icon_flag," +
                " LHZY.0saleCapital.reasons,LHZY.0saleCapital.reason_type,LHZY.0buyCapital.reasons,LHZY.0buyCapital.reason_type,LHZY.0daysReason.list_times";
        searchReq.sortField = sortField;

        searchReq.offset = offset;
        searchReq.limit = limit;
        searchReq.sortDesc = sortDesc;
        // The rows are parsed with parseReasonStocks into tags, the same parser
        // queryStockReasonPage uses.
        Response<SearchResult> httpResponse = qtAstService.search(searchReq).execute();
        StockSearchData stockData = new StockSearchData();
        if (httpResponse != null && httpResponse.isSuccess()) {
            SearchResult result = httpResponse.data;
            if (result != null) {
                FPoolData response = result.response;
                if (response != null) {
                    //解析本地数据，为前端数据bean
                    stockData.pageSize = response.totalNum;
                    stockData.pageIndex = response.tradeDate;
                    stockData.setTags(StockDataParser.parseReasonStocks(response));
                } else {
                    stockData.setStatus(-1);
                }
            } else {
                stockData.setStatus(-1);
            }
        } else {
            stockData.setStatus(-1);
        }
        deliverResult(callback, stockData);
    }

    /**
     * 查询排行榜
     *
     * @param type     池类型
     * @param id       池ID
     * @param callback 回调
     */
    private void queryRankingList(int type, int id, WeAppCallback callback) {
        // The pool is named by type and id. Everything else in the request is fixed: 30 and 5 days
        // before, 5 entries wanted, duplicates removed.
        PoolIDInfo poolInfo = new PoolIDInfo();
        poolInfo.type = type;
        poolInfo.id = id;
        RankingListReq request = new RankingListReq();
        request.maxDaysBefore = 30;
        request.minDaysBefore = 5;
        request.poolId = poolInfo;
        request.wantNum = 5;
        request.removeDuplicate = true;
        // The RankingListRsp is stored unparsed through setRankingList.
        Response<RankingListResult> httpResponse = indicatorService.rankingList(request).execute();

        StockSearchData stockData = new StockSearchData();

        if (httpResponse != null && httpResponse.isSuccess()) {
            RankingListResult result = httpResponse.data;
            if (result != null) {
                RankingListRsp response = result.response;
                if (response != null) {
                    //解析本地数据，为前端数据bean
                    stockData.setRankingList(response);
                } else {
                    stockData.setStatus(-1);
                }
            } else {
                stockData.setStatus(-1);
            }
        } else {
            stockData.setStatus(-1);
        }

        deliverResult(callback, stockData);
    }

    /**
     * 原因
     *
     * @param day       日期-时间
     * @param stockList 股票列表（股票全代码0601992）
     * @param callback  回调
     */
    private void queryRaisingReasons(int day, String[] stockList, WeAppCallback callback) {
        // The caller's array goes into vStockList as given, and isLoadAllData is always false.
        RasingReasonReq searchReq = new RasingReasonReq();
        searchReq.day = day;
        searchReq.vStockList = stockList;
        searchReq.isLoadAllData = false;
        // The payload is read from RasingReasonResult.response and stored through
        // setRaisingReason.
        Response<RasingReasonResult> httpResponse = newsService.newRasingReasonTask(searchReq).execute();
        StockSearchData stockData = new StockSearchData();
        if (httpResponse != null && httpResponse.isSuccess()) {
            RasingReasonResult result = httpResponse.data;
            if (result != null) {
                RasingReasonRes response = result.response;
                if (response != null) {
                    //解析本地数据，为前端数据bean
                    stockData.setRaisingReason(response);
                } else {
                    stockData.setStatus(-1);
                }
            } else {
                stockData.setStatus(-1);
            }
        } else {
            stockData.setStatus(-1);
        }
        deliverResult(callback, stockData);
    }

    private void queryDgnFactorList(int date, WeAppCallback callback) {
        // Uses the DGN request type with scene LHZY_YZGM and bReturnNum true. getFactorList uses
        // the DFD type, scene LHZY_DZXG and false.
        com.velrodor.taf.protocol.DGN.GetFactorListReq request = new com.velrodor.taf.protocol.DGN.GetFactorListReq();
        request.tradeDate = date;
        request.bReturnNum = true;
        request.scence = "LHZY_YZGM";
        // The reply's response is stored unparsed through setFactorList.
        Response<com.velrodor.taf.protocol.DGN.DgnRequestFactory.GetFactorListResult> httpResponse = dgnService.createFactorListRequest(request).execute();

        StockSearchData stockData = new StockSearchData();

        if (httpResponse != null && httpResponse.isSuccess()) {
            com.velrodor.taf.protocol.DGN.DgnRequestFactory.GetFactorListResult result = httpResponse.data;
            if (result != null) {
                com.velrodor.taf.protocol.DGN.GetFactorListRsp response = result.response;
                if (response != null) {
                    //解析本地数据，为前端数据bean
                    stockData.setFactorList(response);
                } else {
                    stockData.setStatus(-1);
                }
            } else {
                stockData.setStatus(-1);
            }
        } else {
            stockData.setStatus(-1);
        }

        deliverResult(callback, stockData);
    }

    /**
     * 原因 详情:分页数据
     *
     * @param tradeDate 日期
     * @param options   条件
     * @param context   app参照
     * @param sortField 排序
     * @param offset    偏移量
     * @param sortDesc  是否按降序排列
     * @param callback  回调
     */
    private void queryStockReasonPage(int tradeDate, String options, Context context, String sortField, int offset, int limit, boolean sortDesc, WeAppCallback callback) {
        // Identical to queryStockReasonByOptions except for the service call used below.
        com.velrodor.taf.protocol.QtAst.SearchReq searchReq = new com.velrodor.taf.protocol.QtAst.SearchReq();
        searchReq.tradeDate = tradeDate;
        searchReq.options = options;
        searchReq.stClient = new com.velrodor.taf.protocol.QtAst.QClientInfo();
        searchReq.stClient.sXua = DeviceInfo.getXua(context);
        searchReq.stClient.vGuid = DeviceInfo.getGuidBytes(context);
        //设置过滤信息（字段）
        searchReq.fields = "zlcb,reason_analysis,fChgRatio,fNowPrice,szzl,induName" +
                ",LHZY.0daysReason.reason_type,LHZY.0daysReason.stock_name,LHZY.0daysReason.org_buy_amount,LHZY.0daysReason.org_sale_amount" +
                ",LHZY.0daysReason.org_net_buy,LHZY.0daysReason.net_buy_ratio,LHZY.0daysReason.net_buy" +
                ",LHZY.0daysReason.buy_seat_org_num,LHZY.0daysReason.sale_seat_org_num,LHZY.0daysReason.icon_flag," +
                " LHZY.0saleCapital.reasons,LHZY.0saleCapital.reason_type,LHZY.0buyCapital.reasons,LHZY.0buyCapital.reason_type,LHZY.0daysReason.list_times";
        searchReq.sortField = sortField;
        searchReq.offset = offset;
        searchReq.limit = limit;
        searchReq.sortDesc = sortDesc;
        // Uses lhzySearch, whose LhzySearchResult carries the FPoolData in response, the same as
        // search.
        Response<LhzySearchResult> httpResponse = qtAstService.lhzySearch(searchReq).execute();
        StockSearchData stockData = new StockSearchData();
        if (httpResponse != null && httpResponse.isSuccess()) {
            LhzySearchResult result = httpResponse.data;
            if (result != null) {
                FPoolData response = result.response;
                if (response != null) {
                    //解析本地数据，为前端数据bean
                    stockData.pageSize = response.totalNum;
                    stockData.pageIndex = response.tradeDate;
                    // Fills tags, pageSize and pageIndex exactly as queryStockReasonByOptions
                    // does, so both can feed the same list view.
                    stockData.setTags(StockDataParser.parseReasonStocks(response));
                } else {
                    stockData.setStatus(-1);
                }
            } else {
                stockData.setStatus(-1);
            }
        } else {
            stockData.setStatus(-1);
        }
        deliverResult(callback, stockData);
    }

    /**
     * ---游资介绍
     *
     * @param context   app参照
     * @param capital   游资标签
     * @param date      日期
     * @param offset    偏移量
     * @param limit     个数
     * @param callback  回调
     */
    private void queryCapitalList(Context context, String capital, int date, int offset, int limit, WeAppCallback callback) {
        // Lists records for one capital tag from the "capital" collection, newest date first, with
        // the caller's paging.
        SearchReq searchReq = new SearchReq();
        //设置客户端信息
        searchReq.stClient = new QClientInfo();
        searchReq.stClient.sXua = DeviceInfo.getXua(context);
        searchReq.stClient.vGuid = DeviceInfo.getGuidBytes(context);
        // For a tag T and a date D, the filter reads "capital_tag=T and date<=D". The tag is
        // inserted unquoted.
        searchReq.options = "capital_tag=" + capital + " and date<=" + date;
        searchReq.tradeDate = -1;
        searchReq.fields = "date,capital_tag,desc,org_short_names,DS.stocklist";
        searchReq.sortField = "date";
        searchReq.sortDesc = true;
        searchReq.collection = "capital";
        searchReq.offset = offset;
        searchReq.limit = limit;
        Response<SearchDataResult> httpResponse = dgFactorService.searchData(searchReq).execute();
        StockSearchData stockData = new StockSearchData();
        if (httpResponse != null && httpResponse.isSuccess()) {
            SearchDataResult result = httpResponse.data;
            if (result != null) {
                SearchData response = result.searchData;
                if (response != null) {
                    // The parsed summary goes into config. pageIndex and pageSize are left unset.
                    stockData.config = StockDataParser.parseCapitalSummary(response);
                } else {
                    stockData.setStatus(-1);
                }
            } else {
                stockData.setStatus(-1);
            }
        } else {
            stockData.setStatus(-1);
        }

        deliverResult(callback, stockData);
    }

    /**
     * Lists every date that has a record for one capital tag, up to today.
     */
    private void queryCapitalDates(Context context, String capital, WeAppCallback callback) {
        SearchReq searchReq = new SearchReq();
        searchReq.stClient = new QClientInfo();
        searchReq.stClient.sXua = DeviceInfo.getXua(context);
        searchReq.stClient.vGuid = DeviceInfo.getGuidBytes(context);

        Calendar calendar = Calendar.getInstance();
        // Builds today as a yyyyMMdd integer: year × 10000 + (month + 1) × 100 + day.
        // Calendar.MONTH counts from 0, so without the +1 January would add 0 instead of 100.
        int dTime = calendar.get(Calendar.YEAR) * 10000 + (calendar.get(Calendar.MONTH) + 1) * 100 + calendar.get(Calendar.DATE);
        searchReq.collection = "capital";
        searchReq.tradeDate = -1;
        searchReq.options = "capital_tag=" + capital + " and date<=" + dTime;
        searchReq.fields = "date";
        searchReq.sortField = "date";
        searchReq.sortDesc = true;
        searchReq.offset = 0;
        // With limit -1 and only the date column requested, the reply is a list of dates, newest
        // first.
        searchReq.limit = -1;
        Response<SearchDataResult> httpResponse = dgFactorService.searchData(searchReq).execute();
        StockSearchData stockData = new StockSearchData();
        if (httpResponse != null && httpResponse.isSuccess()) {
            SearchDataResult result = httpResponse.data;
            if (result != null) {
                SearchData searchData = result.searchData;
                // The parsed dates go into selectedIds.
                if (searchData != null) {
                    //解析本地数据，为前端数据bean
                    stockData.selectedIds = StockDataParser.parseDates(searchData);
                } else {
                    stockData.setStatus(-1);
                }
            } else {
                stockData.setStatus(-1);
            }
        } else {
            stockData.setStatus(-1);
        }
        deliverResult(callback, stockData);
    }

    /**
     * 查询自选分组（盯住、地雷）
     *
     * @param userId
     * @param callback
     */
    private void queryCombinationList(String userId, WeAppCallback callback) {
        // Lists the user's combinations in the LHZY_DZXG scene, the same scene saveCombination
        // writes to.
        CombinationReq req = new CombinationReq();
        req.userId = userId;
        req.scence = "LHZY_DZXG";
        // The ListCombinationRsp is stored unparsed through setCombination.
        Response<ListCombinationResult> httpResponse = userStrategyService.listCombination(req).execute();
        StockSearchData stockData = new StockSearchData();
        if (httpResponse != null && httpResponse.isSuccess()) {
            ListCombinationResult result = httpResponse.data;
            if (result != null) {
                ListCombinationRsp response = result.combinationList;
                if (response != null) {
                    //解析本地数据，为前端数据bean
                    stockData.setCombination(response);
                } else {
                    stockData.setStatus(-1);
                }
            } else {
                stockData.setStatus(-1);
            }
        } else {
            stockData.setStatus(-1);
        }
        deliverResult(callback, stockData);
    }

    /**
     * Runs on the thread that called execute, once the 256-slot queue is full. poll drops the
     * oldest waiting task, which then never runs, so its callback never fires. The new task goes
     * to the tail. If another thread refills the freed slot first, add throws
     * IllegalStateException back to that caller.
     */
    private static void retryRejected(Runnable r, ThreadPoolExecutor executor) {
        executor.getQueue().poll();
        executor.getQueue().add(r);
    }

    /**
     * The parameters arrive as (condition, scence), but the worker takes (scence, condition). The
     * lambda passes them by name, so each value reaches its own request field.
     */
    public void saveCombinationAsync(String userId, String stockName, String stockCode, String condition, String scence, WeAppCallback callback) {
        executor.execute(() -> saveCombination(userId, stockName, stockCode, scence, condition, callback));
    }

    /**
     * Returns at once. The outcome only arrives through the callback, and never arrives if the
     * task is dropped by retryRejected.
     */
    public void deleteCombinationAsync(int id, WeAppCallback callback) {
        executor.execute(() -> deleteCombination(id, callback));
    }

    /**
     * rsp is read on the pool thread, not here, so changes the caller makes to it before the task
     * runs are what get sent.
     */
    public void updateCombinationAsync(CombinationRsp rsp, WeAppCallback callback) {
        executor.execute(() -> updateCombination(rsp, callback));
    }

    /**
     * The public order (tradeDate, options, sortField, offset, limit) is rearranged to the
     * worker's (offset, limit, tradeDate, options, sortField).
     */
    public void querySeatsAsync(Context context, int tradeDate, String options, String sortField, int offset, int limit, WeAppCallback callback) {
        executor.execute(() -> querySeats(context, offset, limit, tradeDate, options, sortField, callback));
    }


    /**
     * Reorders the arguments to the worker's (tradeDate, stockName, sortField, offset, limit,
     * sortDesc).
     */
    public void queryTopStocksAsync(Context context, String stockName, int tradeDate, int offset, int limit, String sortField, boolean sortDesc, WeAppCallback callback) {
        executor.execute(() -> queryTopStocks(context, tradeDate, stockName, sortField, offset, limit, sortDesc, callback));
    }

    /**
     * Takes the date before the factor id, but passes the factor id first to match
     * queryFengkouStorm.
     */
    public void queryFengkouStormAsync(int date, int factorId, boolean islianbao, WeAppCallback callback) {
        executor.execute(() -> queryFengkouStorm(factorId,date, islianbao, callback));
    }

    /**
     * Passes the arguments through in the same order.
     */
    public void queryStockReasonsAsync(Context context, int tradeDate, String options, String contains, String fields, String sortField, boolean sortDesc, WeAppCallback callback) {
        executor.execute(() -> queryStockReasons(context, tradeDate, options, contains, fields, sortField, sortDesc, callback));
    }

    /**
     * Queues getFactorList on the shared pool.
     */
    public void getFactorListAsync(int date, WeAppCallback callback) {
        executor.execute(() -> getFactorList(date, callback));
    }

    /**
     * 个股席位
     */
    public void queryTopSeatsAsync(Context context, String stockName, int tradeDate, WeAppCallback callback) {
        // Swaps stockName and tradeDate into the worker's order.
        executor.execute(() -> queryTopSeats(context, tradeDate, stockName, callback));
    }


    /**
     * 板块榜单
     */
    public void queryReviewPlatesAsync(Context context, int dateType, String options, int num, WeAppCallback callback) {
        // The argument called dateType is sent as the request's tradeDate, and num becomes the
        // plate_type value in the filter.
        executor.execute(() -> queryReviewPlates(context, options, num, dateType, callback));
    }

    /**
     * Swaps stockName and tradeDate into the worker's order.
     */
    public void queryCapitalTopAsync(Context context, String stockName, int tradeDate, WeAppCallback callback) {
        executor.execute(() -> queryCapitalTop(context, tradeDate, stockName, callback));
    }

    /**
     * offset here is a page index; fuzzySearch multiplies it by limit.
     */
    public void fuzzySearchAsync(int offset, int limit, String query, WeAppCallback callback) {
        executor.execute(() -> fuzzySearch(offset, limit, query, callback));
    }

    /**
     * Queues the fixed six-row query.
     */
    public void queryReasonRecentAsync(Context context, WeAppCallback callback) {
        executor.execute(() -> queryReasonRecent(context, callback));
    }

    /**
     * The code argument becomes stockName in queryDgnSeat and ends up in the "code=" filter.
     */
    public void queryDgnSeatAsync(Context context, String code, WeAppCallback callback) {
        executor.execute(() -> queryDgnSeat(context,code,callback));
    }

    /**
     * --- 个股信息（上榜原因,涨幅榜明细）
     *
     * @param context
     * @param date     要查询的日期(指数数据)
     * @param code
     * @param callback 回调
     */
    public void queryStockReasonDetailAsync(Context context, String code,  int date, WeAppCallback callback) {
        // Swaps code and date into the worker's order.
        executor.execute(() -> queryStockReasonDetail(context, date, code, callback));
    }

    /**
     * Rearranges the arguments to the worker's (offset, limit, tradeDate, sortField).
     */
    public void queryCapitalDescAsync(Context context, int tradeDate, String sortField, int offset, int limit, WeAppCallback callback) {
        executor.execute(() -> queryCapitalDesc(context, offset, limit, tradeDate, sortField, callback));
    }

    /**
     * 原因 详情
     *
     * @param context   app参照
     * @param options   选项
     * @param sortField 排序
     * @param offset    偏移量
     * @param limit     结束量
     * @param sortDesc  是否按降序排列
     * @param callback  回调
     */
    public void queryStockReasonByOptionsAsync(Context context, int tradeDate, String options, int offset, int limit, String sortField, boolean sortDesc, WeAppCallback callback) {
        // Moves the context and the sort arguments into the worker's order.
        executor.execute(() -> queryStockReasonByOptions(tradeDate, options, context, sortField, offset, limit, sortDesc, callback));
    }

    /**
     * 查询排行数据
     *
     * @param context
     * @param callback
     */
    public void queryRankingListAsync(Context context, int type, int tid, WeAppCallback callback) {
        // The context parameter is not passed on, and tid becomes the pool id.
        executor.execute(() -> queryRankingList(type, tid, callback));
    }

    /**
     * 原因
     *
     * @param stockList 股票列表（股票全代码0601992）
     * @param day       日期-时间
     * @param callback  回调
     */
    public void queryRaisingReasonsAsync(String[] stockList, int day, WeAppCallback callback) {
        // Swaps the stock list and the day into the worker's order.
        executor.execute(() -> queryRaisingReasons(day, stockList, callback));
    }

    public void queryDgnFactorListAsync(int date, WeAppCallback callback) {
        // Queues the DGN factor-list request.
        executor.execute(() -> queryDgnFactorList(date, callback));
    }

    /**
     * 原因 详情
     *
     * @param tradeDate 日期
     * @param options   条件
     * @param context   app参照
     * @param sortField 排序
     * @param offset    偏移量
     * @param sortDesc  是否按降序排列
     * @param callback  回调
     */
    public void queryStockReasonPageAsync(Context context, int tradeDate, String options, int offset, int limit, String sortField, boolean sortDesc, WeAppCallback callback) {
        // Same argument mapping as queryStockReasonByOptionsAsync, but it reaches lhzySearch.
        executor.execute(() -> queryStockReasonPage(tradeDate, options, context, sortField, offset, limit, sortDesc, callback));
    }

    public void queryCapitalListAsync(Context context, String capital, int date, int offset, int limit, WeAppCallback callback) {
        // Passes the arguments through in the same order.
        executor.execute(() -> queryCapitalList(context, capital, date, offset, limit, callback));
    }

    public void queryCapitalDatesAsync(Context context, String capital, WeAppCallback callback) {
        // The date limit is computed inside the worker when it runs, not at the moment this call
        // is made.
        executor.execute(() -> queryCapitalDates(context, capital, callback));
    }

    public void queryCombinationListAsync(String userId, WeAppCallback callback) {
        // Queues the combination listing for the given user.
        executor.execute(() -> queryCombinationList(userId, callback));
    }
}
