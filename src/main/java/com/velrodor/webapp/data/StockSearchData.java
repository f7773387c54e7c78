/*
 * Holds the results of a data request in one mutable object: a status code plus protocol responses
 * and model lists. Each is stored and returned by reference through plain setters and getters,
 * with no copying or checking. Callers test isOk() first, then null-check the field they need,
 * because any field the request never set stays null. A few fields (page size, page index, config,
 * selected ids) are public and have no accessors.
 */
package com.velrodor.webapp.data;

import com.velrodor.taf.protocol.DFD.CombinationRsp;
import com.velrodor.taf.protocol.DFD.FSearchFactor;
import com.velrodor.taf.protocol.DFD.FuzzySearchRsp;
import com.velrodor.taf.protocol.DFD.ListCombinationRsp;
import com.velrodor.taf.protocol.DGN.GetFactorListRsp;
import com.velrodor.taf.protocol.GarlaZo.FBlkStormListRsp;
import com.velrodor.taf.protocol.IndicatorSys.RankingListRsp;
import com.velrodor.taf.protocol.News.RasingReasonRes;
import com.velrodor.taf.protocol.QtAst.FPoolData;

import java.util.List;

import app.model3.QuoteInfo;
import app.model3.StockDetail;
import app.model3.IndexItem;
import app.model3.ItemRef;
import app.model3.TradeOrder;
import app.model3.FullDetail;
import app.model3.Section;
import app.model3.Envelope;

public class StockSearchData {

    /**
     * Result code where zero means success. An int field starts at 0, so isOk() returns true until
     * setStatus stores a nonzero value.
     */
    private int status;
    /**
     * Public paging values with no getters or setters; this class only holds them and never reads
     * them itself.
     */
    public int pageSize;
    public int pageIndex;

    private FuzzySearchRsp fuzzySearch;
    /**
     * Fully qualified because the simple name FPoolData is already imported from the QtAst
     * package. The two pool types are kept apart in dgnPoolData and poolData.
     */
    private com.velrodor.taf.protocol.DGN.FPoolData dgnPoolData;
    private FBlkStormListRsp blkStormList;
    private FPoolData poolData;
    private CombinationRsp combinationRsp;
    /**
     * An array rather than a list, stored as given, so later changes the caller makes to the array
     * show through getSearchFactors().
     */
    private FSearchFactor[] searchFactors;
    private GetFactorListRsp factorList;

    private List<ItemRef> results;
    public Envelope config;
    public List<Integer> selectedIds;

    private List<IndexItem> plans;
    /**
     * The combination-list screen reads this only after isOk() is true, and uses its list array
     * only when both this object and the array are non-null.
     */
    private ListCombinationRsp combination;
    private List<TradeOrder> stocks;
    private List<StockDetail> charts;
    private List<QuoteInfo> reports;
    private List<Section> labels;
    private List<FullDetail> tags;
    private RasingReasonRes raisingReason;
    private RankingListRsp rankingList;

    public void setFuzzySearch(FuzzySearchRsp fuzzySearch) {
        this.fuzzySearch = fuzzySearch;
    }

    public void setFactorList(GetFactorListRsp factorList) {
        this.factorList = factorList;
    }

    public void setStocks(List<TradeOrder> stocks) {
        this.stocks = stocks;
    }

    public void setPlans(List<IndexItem> plans) {
        this.plans = plans;
    }

    public void setCombination(ListCombinationRsp combination) {
        this.combination = combination;
    }

    public void setRankingList(RankingListRsp rankingList) {
        this.rankingList = rankingList;
    }

    public void setRaisingReason(RasingReasonRes raisingReason) {
        this.raisingReason = raisingReason;
    }

    /**
     * Package-private, so only code in the data package can set the status that isOk() reports.
     */
    void setStatus(int status) {
        this.status = status;
    }

    public void setTags(List<FullDetail> tags) {
        this.tags = tags;
    }

    public void setLabels(List<Section> labels) {
        this.labels = labels;
    }

    public List<QuoteInfo> getReports() {
        return reports;
    }

    public List<StockDetail> getCharts() {
        return charts;
    }

    public CombinationRsp getCombinationRsp() {
        return combinationRsp;
    }

    public com.velrodor.taf.protocol.DGN.FPoolData getDgnPoolData() {
        return dgnPoolData;
    }

    public FBlkStormListRsp getBlkStormList() {
        return blkStormList;
    }

    public FPoolData getPoolData() {
        return poolData;
    }

    public FSearchFactor[] getSearchFactors() {
        return searchFactors;
    }

    public List<ItemRef> getResults() {
        return results;
    }

    public FuzzySearchRsp getFuzzySearch() {
        return fuzzySearch;
    }

    public GetFactorListRsp getFactorList() {
        return factorList;
    }

    public List<TradeOrder> getStocks() {
        return stocks;
    }

    public List<IndexItem> getPlans() {
        return plans;
    }

    public ListCombinationRsp getCombination() {
        return combination;
    }

    public RankingListRsp getRankingList() {
        return rankingList;
    }

    public RasingReasonRes getRaisingReason() {
        return raisingReason;
    }

    public List<FullDetail> getTags() {
        return tags;
    }

    public List<Section> getLabels() {
        return labels;
    }

    /**
     * True only for a status of exactly 0; for example, -1 and 1 both give false.
     */
    public boolean isOk() {
        return status == 0;
    }

    public void setReports(List<QuoteInfo> reports) {
        this.reports = reports;
    }

    public void setCharts(List<StockDetail> charts) {
        this.charts = charts;
    }

    public void setCombinationRsp(CombinationRsp combinationRsp) {
        this.combinationRsp = combinationRsp;
    }

    public void setDgnPoolData(com.velrodor.taf.protocol.DGN.FPoolData dgnPoolData) {
        this.dgnPoolData = dgnPoolData;
    }

    public void setBlkStormList(FBlkStormListRsp blkStormList) {
        this.blkStormList = blkStormList;
    }

    public void setPoolData(FPoolData poolData) {
        this.poolData = poolData;
    }

    public void setSearchFactors(FSearchFactor[] searchFactors) {
        this.searchFactors = searchFactors;
    }

    public void setResults(List<ItemRef> results) {
        this.results = results;
    }
}
