/*
 * Holds the reply to one MarketRequest as a plain mutable container. The request stays in the
 * public context field, and each kind of payload has its own slot, mostly lists. Setters fill the
 * slots and getters read them back, returning null for any slot never filled. Status travels
 * beside the payload in mode, resultCode, totalCount and the changed and finished flags. The
 * four-argument constructor is the one place that fills a slot by itself: it turns mode 0 into -3
 * when an error is given, and it routes a raw list into the slot picked by the request's reqType.
 */
package app.quote.model;

import app.hq.request.MarketRequest;

import app.quote.api.BlockInfo;
import app.quote.api.Batch;
import app.quote.api.AuthInfo;
import app.quote.api.BoardInfo;
import app.quote.api.ChipDistribution;
import app.quote.api.Catalog;
import app.quote.api.Credential;
import app.quote.api.Curve;
import app.quote.api.Device;
import app.quote.api.Dimensions;
import app.quote.api.ExtraConfig;
import app.quote.api.FxInfo;
import app.quote.api.Gauge;
import app.quote.api.Group2;
import app.quote.api.Header;
import app.quote.api.Layout2;
import app.quote.api.LimitUpStat;
import app.quote.api.Marker;
import app.quote.api.Measurement;
import app.quote.api.Metrics;
import app.quote.api.MoneyFlowItem;
import app.quote.api.Node;
import app.quote.api.Packet;
import app.quote.api.Parameters;
import app.quote.api.ProfileConfig;
import app.quote.api.Range;
import app.quote.api.Report;
import app.quote.api.Route;
import app.quote.api.Schedule;
import app.quote.api.Segments;
import app.quote.api.Sensor;
import app.quote.api.SimpleConfig;
import app.quote.api.Snapshot;
import app.quote.api.Stats;
import app.quote.api.Summary;
import app.quote.api.Telemetry;
import app.quote.api.Track;
import app.quote.api.TimingConfig;
import app.quote.api.Zone;

import android.util.SparseArray;

import androidx.annotation.Nullable;

import com.velrodor.sdk.market.data.UPMarketIndexData;
import com.velrodor.sdk.market.data.UPMarketKLineData;

import java.util.List;
import java.util.Map;

public final class MarketDataResult {
    /**
     * Starts at 0 from the two-argument constructor and changes only through setTotalCount.
     */
    private int totalCount;
    private int date;
    private List<Schedule> indexList;
    private List<Measurement> accountList;
    private Sensor otherInfo;
    private Summary mainInfo;
    private List<Zone> infoList;
    private Header sectorInfo;
    private Range rankInfo;
    private List<Metrics> sortList;
    /**
     * indexLevels and indexDataList share an element type but are separate slots with separate
     * setters and getters, so filling one leaves the other null.
     */
    private List<UPMarketIndexData> indexLevels;
    private List<FxInfo> minuteList;
    private Batch summaryInfo;
    private List<Dimensions> pledgeList;
    private Marker moneyInfo;
    private List<Layout2> tickList;
    private List<Telemetry> stepList;
    private List<Gauge> holderList;
    /**
     * Stored exactly as passed to setStockMap, keyed by Integer.
     */
    private Map<Integer, LimitUpStat> stockMap;
    private List<Credential> fieldList;
    private Segments tradeInfo;
    private BoardInfo boardInfo;
    private List<UPMarketKLineData> kLineList;
    private List<Report> dayList;
    /**
     * Public and assigned by the constructors from the caller's request, which may be null; the
     * four-argument constructor reads its reqType to choose where a raw list goes.
     */
    public MarketRequest context;
    private List<BlockInfo> blockList;
    private AuthInfo authInfo;
    private List<Curve> memoList;
    /**
     * 0 is the default mode tested by isDefaultMode; the error constructor turns 0 into -3, and
     * setMode stores any value without a check.
     */
    private int mode;
    private List<TimingConfig> fundList;
    private List<ProfileConfig> stockList;
    /**
     * SparseArray maps int keys to values without boxing the keys; noticeMap uses the same kind of
     * map with a whole list per key.
     */
    private SparseArray<Packet> sparseItems;
    private boolean loading;
    private List<Parameters> financeList;
    private Group2 tradeStatus;
    private List<Snapshot> noticeList;
    private List<SimpleConfig> exchangeList;
    /**
     * Filled by setBoardList, or by the four-argument constructor for reqType 6, 15 and 1000; read
     * by getBoardList and getFirstBoard.
     */
    private List<Session2> boardList;
    private List<Route> quoteList;
    private Catalog menuInfo;
    private boolean finished;
    private Stats extraInfo;
    private SparseArray<List<Snapshot>> noticeMap;
    private List<ChipDistribution> summaryList;
    private List<Node> newsList;
    private Track hqInfo;
    private List<UPMarketIndexData> indexDataList;
    private boolean changed;
    private List<MoneyFlowItem> rankList;
    private List<ExtraConfig> limitList;
    private List<Device> planList;
    /**
     * The constructors leave it at Java's default 0; only setResultCode replaces it.
     */
    private int resultCode;

    /**
     * Delegates with mode 0, so the result starts in the default mode with every data slot null.
     */
    public MarketDataResult(final MarketRequest context) {
        this(context, 0);
    }

    public int getTotalCount() {
        return this.totalCount;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show through
     * getMinuteList; every other setter here assigns its argument the same way.
     */
    public void setMinuteList(final List<FxInfo> minuteList) {
        this.minuteList = minuteList;
    }

    @Nullable
    public List<Telemetry> getStepList() {
        return this.stepList;
    }

    public void setTickList(final List<Layout2> tickList) {
        this.tickList = tickList;
    }

    @Nullable
    public List<FxInfo> getMinuteList() {
        return this.minuteList;
    }

    public void setStockMap(final Map<Integer, LimitUpStat> stockMap) {
        this.stockMap = stockMap;
    }

    @Nullable
    public List<Layout2> getTickList() {
        return this.tickList;
    }

    public void setHolderList(final List<Gauge> holderList) {
        this.holderList = holderList;
    }

    public boolean isChanged() {
        return this.changed;
    }

    public boolean isFinished() {
        return this.finished;
    }

    /**
     * True only for mode 0; a result built by the error constructor with mode 0 and a non-null
     * error reports false, because its mode is then -3.
     */
    public boolean isDefaultMode() {
        return this.mode == 0;
    }

    public void setAccountList(final List<Measurement> accountList) {
        this.accountList = accountList;
    }

    public void setSummaryInfo(final Batch summaryInfo) {
        this.summaryInfo = summaryInfo;
    }

    public void setBoardInfo(final BoardInfo boardInfo) {
        this.boardInfo = boardInfo;
    }

    /**
     * The list is kept in the financeList field.
     */
    public void setFinances(final List<Parameters> finances) {
        this.financeList = finances;
    }

    public void setSummaryList(final List<ChipDistribution> summaryList) {
        this.summaryList = summaryList;
    }

    public void setMenuInfo(final Catalog menuInfo) {
        this.menuInfo = menuInfo;
    }

    public void setFieldList(final List<Credential> fieldList) {
        this.fieldList = fieldList;
    }

    public void setInfoList(final List<Zone> infoList) {
        this.infoList = infoList;
    }

    public void setLimitList(final List<ExtraConfig> limitList) {
        this.limitList = limitList;
    }

    public void setBoardList(final List<Session2> boardList) {
        this.boardList = boardList;
    }

    public void setResultCode(final int resultCode) {
        this.resultCode = resultCode;
    }

    public void setFundList(final List<TimingConfig> fundList) {
        this.fundList = fundList;
    }

    public void setMode(final int mode) {
        this.mode = mode;
    }

    /**
     * changed and finished start false and change only through their setters; nothing in the class
     * derives them from the data slots.
     */
    public void setChanged(final boolean changed) {
        this.changed = changed;
    }

    public void setIndexDataList(final List<UPMarketIndexData> indexDataList) {
        this.indexDataList = indexDataList;
    }

    public void setSparseItems(final SparseArray<Packet> sparseItems) {
        this.sparseItems = sparseItems;
    }

    public void setNoticeList(final List<Snapshot> noticeList) {
        this.noticeList = noticeList;
    }

    public void setTradeStatus(final Group2 tradeStatus) {
        this.tradeStatus = tradeStatus;
    }

    public void setNoticeMap(final SparseArray<List<Snapshot>> noticeMap) {
        this.noticeMap = noticeMap;
    }

    @Nullable
    public List<Measurement> getAccountList() {
        return this.accountList;
    }

    public void setKLineList(final List<UPMarketKLineData> kLineList) {
        this.kLineList = kLineList;
    }

    @Nullable
    public Batch getSummaryInfo() {
        return this.summaryInfo;
    }

    public void setStockList(final List<ProfileConfig> stockList) {
        this.stockList = stockList;
    }

    @Nullable
    public List<Zone> getInfoList() {
        return this.infoList;
    }

    public void setPledgeList(final List<Dimensions> pledgeList) {
        this.pledgeList = pledgeList;
    }

    @Nullable
    public List<ExtraConfig> getLimitList() {
        return this.limitList;
    }

    public void setSectorInfo(final Header sectorInfo) {
        this.sectorInfo = sectorInfo;
    }

    @Nullable
    public Session2 getFirstBoard() {
        // Guards both a never-set list and an empty one: boardList null or of size 0 gives null,
        // and a list of three boards gives the one at index 0.
        if (this.boardList != null && this.boardList.size() > 0) {
            return this.boardList.get(0);
        }
        return null;
    }

    public void setMoneyInfo(final Marker moneyInfo) {
        this.moneyInfo = moneyInfo;
    }

    public Marker getMoneyInfo() {
        return this.moneyInfo;
    }

    /**
     * Kept as a plain int with no format or range check.
     */
    public void setDate(final int date) {
        this.date = date;
    }

    public int getDate() {
        return this.date;
    }

    @Nullable
    public List<Session2> getBoardList() {
        return this.boardList;
    }

    public void setIndexList(final List<Schedule> indexList) {
        this.indexList = indexList;
    }

    @Nullable
    public List<TimingConfig> getFundList() {
        return this.fundList;
    }

    public void setIndexLevels(final List<UPMarketIndexData> indexLevels) {
        this.indexLevels = indexLevels;
    }

    @Nullable
    public List<UPMarketIndexData> getIndexDataList() {
        return this.indexDataList;
    }

    public void setAuthInfo(final AuthInfo authInfo) {
        this.authInfo = authInfo;
    }

    @Nullable
    public List<Snapshot> getNoticeList() {
        return this.noticeList;
    }

    public void setRankList(final List<MoneyFlowItem> rankList) {
        this.rankList = rankList;
    }

    public Group2 getTradeStatus() {
        return this.tradeStatus;
    }

    public void setExchangeList(final List<SimpleConfig> exchangeList) {
        this.exchangeList = exchangeList;
    }

    @Nullable
    public List<UPMarketKLineData> getKLineList() {
        return this.kLineList;
    }

    public void setBlockList(final List<BlockInfo> blockList) {
        this.blockList = blockList;
    }

    @Nullable
    public List<ProfileConfig> getStockList() {
        return this.stockList;
    }

    public void setDayList(final List<Report> dayList) {
        this.dayList = dayList;
    }

    @Nullable
    public List<Schedule> getIndexList() {
        return this.indexList;
    }

    public void setFinished(final boolean isFinished) {
        this.finished = isFinished;
    }

    @Nullable
    public List<UPMarketIndexData> getIndexLevels() {
        return this.indexLevels;
    }

    public void setMainInfo(final Summary mainInfo) {
        this.mainInfo = mainInfo;
    }

    @Nullable
    public AuthInfo getAuthInfo() {
        return this.authInfo;
    }

    public void setExtraInfo(final Stats extraInfo) {
        this.extraInfo = extraInfo;
    }

    @Nullable
    public List<MoneyFlowItem> getRankList() {
        return this.rankList;
    }

    public void setMemoList(final List<Curve> memoList) {
        this.memoList = memoList;
    }

    @Nullable
    public List<SimpleConfig> getExchangeList() {
        return this.exchangeList;
    }

    public void setQuoteList(final List<Route> quoteList) {
        this.quoteList = quoteList;
    }

    @Nullable
    public List<BlockInfo> getBlockList() {
        return this.blockList;
    }

    public void setHqInfo(final Track hqInfo) {
        this.hqInfo = hqInfo;
    }

    @Nullable
    public List<Report> getDayList() {
        return this.dayList;
    }

    public void setTradeInfo(final Segments tradeInfo) {
        this.tradeInfo = tradeInfo;
    }

    @Nullable
    public Summary getMainInfo() {
        return this.mainInfo;
    }

    public void setRankInfo(final Range rankInfo) {
        this.rankInfo = rankInfo;
    }

    @Nullable
    public Stats getExtraInfo() {
        return this.extraInfo;
    }

    public void setNewsList(final List<Node> newsList) {
        this.newsList = newsList;
    }

    @Nullable
    public List<Curve> getMemoList() {
        return this.memoList;
    }

    public void setOtherInfo(final Sensor otherInfo) {
        this.otherInfo = otherInfo;
    }

    public List<Route> getQuoteList() {
        return this.quoteList;
    }

    public void setPlanList(final List<Device> planList) {
        this.planList = planList;
    }

    public Segments getTradeInfo() {
        return this.tradeInfo;
    }

    public void setSortList(final List<Metrics> sortList) {
        this.sortList = sortList;
    }

    @Nullable
    public List<Node> getNewsList() {
        return this.newsList;
    }

    /**
     * No check on the value; a negative count is stored as given.
     */
    public void setTotalCount(final int totalCount) {
        this.totalCount = totalCount;
    }

    @Nullable
    public List<Metrics> getSortList() {
        return this.sortList;
    }

    public void setStepList(final List<Telemetry> stepList) {
        this.stepList = stepList;
    }

    /**
     * Every other constructor ends here. It sets the counter and flags to their starting values
     * explicitly and stores the request and mode, leaving every payload slot null.
     */
    public MarketDataResult(final MarketRequest context, final int mode) {
        this.totalCount = 0;
        this.loading = false;
        this.finished = false;
        this.changed = false;
        this.context = context;
        this.mode = mode;
    }

    /**
     * A result whose data came converted from another source than the quote server; the list it
     * fills is chosen by the request type, as the server replies of that type would fill it.
     */
    @SuppressWarnings("unchecked")
    public MarketDataResult(final MarketRequest context, final int mode, final Throwable error, final Object data) {
        this(context, mode);
        // Only a requested mode of 0 is overridden. Mode 0 with a non-null error becomes -3, while
        // mode 2 with an error stays 2 and mode 0 without an error stays 0.
        if (error != null && mode == 0) {
            this.mode = -3;
        }
        // The mode change above runs first, so a failed call that brings no list, for example data
        // null, still yields a result marked -3 with every slot empty. A null context also stops
        // here, since reqType could not be read from it.
        if (!(data instanceof List) || context == null) {
            return;
        }
        // The casts are unchecked. The list object goes into the slot as it is and its element
        // type is never tested, so an element of another type fails with a ClassCastException only
        // where a caller reads it as the slot's type.
        switch (context.reqType) {
            // reqType 6, 15 and 1000 all fill boardList, so getBoardList and getFirstBoard serve
            // each of them.
            case 6:
            case 15:
            case 1000:
                this.boardList = (List<Session2>) data;
                break;
            case 7:
                this.sortList = (List<Metrics>) data;
                break;
            case 8:
                this.stepList = (List<Telemetry>) data;
                break;
            // Both 9 and 10 land in indexList.
            case 9:
            case 10:
                this.indexList = (List<Schedule>) data;
                break;
            case 12:
                this.kLineList = (List<UPMarketKLineData>) data;
                break;
            // Any other request type, for example 11, leaves every slot null even when data is a
            // non-empty list.
            default:
                break;
        }
    }
}
