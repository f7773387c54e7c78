/*
 * Carries the outcome of a DataCenterManager query to a ResultCallback: a status code plus one
 * slot for each kind of response, any of which may be null. The eight protocol response fields are
 * public and also have accessors. The stock list, gene, subject and new-stock info are private.
 * Only code in this package can set status, and 0 counts as success.
 */
package app.market.request;

import com.velrodor.common.dataCenter.entity.UPNewStockInfo;
import com.velrodor.common.dataCenter.entity.UPStockGeneInfo;
import com.velrodor.common.dataCenter.entity.UPSubjectBlockInfo;
import com.velrodor.taf.protocol.DGN.GetFactorListRsp;
import com.velrodor.taf.protocol.DataCenter.StockInfo;
import com.velrodor.taf.protocol.GarlaZo.FStockSEHisRsp;
import com.velrodor.taf.protocol.HQSys.FactorDayList;
import com.velrodor.taf.protocol.QtAst.BlockStockListRsp;
import com.velrodor.taf.protocol.QtAst.FPoolData;
import com.velrodor.taf.protocol.QtAst.ZtClassifyRsp;
import com.velrodor.taf.protocol.QtAst.ZtStageDetailRsp;
import com.velrodor.taf.protocol.QtAst.ZtStageStatisticsRsp;

import java.util.List;

public class MarketSnapshot {
    private List<StockInfo> stockList;
    private UPStockGeneInfo stockGeneInfo;
    private UPSubjectBlockInfo subjectBlockInfo;
    private UPNewStockInfo newStockInfo;
    /**
     * Public fields can be written directly, bypassing the setters; both routes hold the same
     * value.
     */
    public GetFactorListRsp rspFL;
    public FPoolData rspFD;
    public FStockSEHisRsp rspHistory;
    public FactorDayList rspFactorDayList;
    public ZtStageStatisticsRsp stageRsp;
    public ZtStageDetailRsp stageDetailRsp;
    public BlockStockListRsp blockStockListRsp;
    public ZtClassifyRsp rspClassifyRsp;
    /**
     * Defaults to 0, so isStatusOk is true until setStatus stores a nonzero code.
     */
    private int status;
    public UPSubjectBlockInfo getSubjectBlockInfo() {
        return this.subjectBlockInfo;
    }

    public void setSubjectBlockInfo(UPSubjectBlockInfo info) {
        this.subjectBlockInfo = info;
    }

    public ZtStageStatisticsRsp getStageRsp() {
        return this.stageRsp;
    }

    public void setStageRsp(ZtStageStatisticsRsp info) {
        this.stageRsp = info;
    }

    public void setClassifyRsp(ZtClassifyRsp rsp) {
        this.rspClassifyRsp = rsp;
    }

    public BlockStockListRsp getBlockStockListRsp() {
        return this.blockStockListRsp;
    }

    public void setBlockStockListRsp(BlockStockListRsp info) {
        this.blockStockListRsp = info;
    }

    public ZtStageDetailRsp getStageDetailRsp() {
        return this.stageDetailRsp;
    }

    public void setStageDetailRsp(ZtStageDetailRsp info) {
        this.stageDetailRsp = info;
    }

    /**
     * The setter's name differs from getNewStockInfo, but both use the newStockInfo field.
     */
    public void setNewsStockInfo(UPNewStockInfo info) {
        this.newStockInfo = info;
    }

    public UPStockGeneInfo getStockGeneInfo() {
        return this.stockGeneInfo;
    }

    public void setStockGeneInfo(UPStockGeneInfo info) {
        this.stockGeneInfo = info;
    }

    /**
     * The FPoolData accessors read and write the rspFD field.
     */
    public FPoolData getFPoolData() {
        return this.rspFD;
    }

    public void setFPoolData(FPoolData rsp) {
        this.rspFD = rsp;
    }

    public GetFactorListRsp getRspFL() {
        return this.rspFL;
    }

    public void setRspFL(GetFactorListRsp rsp) {
        this.rspFL = rsp;
    }

    public FactorDayList getRspFactorDayList() {
        return this.rspFactorDayList;
    }

    public void setRspFactorDayList(FactorDayList rsp) {
        this.rspFactorDayList = rsp;
    }

    public UPNewStockInfo getNewStockInfo() {
        return this.newStockInfo;
    }

    public FStockSEHisRsp getRspHistory() {
        return this.rspHistory;
    }

    public void setRspHistory(FStockSEHisRsp rsp) {
        this.rspHistory = rsp;
    }

    public List<StockInfo> getStockList() {
        return this.stockList;
    }

    /**
     * Stores the list reference itself; later changes to the caller's list show through
     * getStockList.
     */
    public void setStockList(List<StockInfo> list) {
        this.stockList = list;
    }

    public int getStatus() {
        return this.status;
    }

    /**
     * Any nonzero status, negative values included, counts as failure.
     */
    public boolean isStatusOk() {
        return this.status == 0;
    }

    public ZtClassifyRsp getClassifyRsp() {
        return this.rspClassifyRsp;
    }

    /**
     * Package-private, so only classes in app.market.request can change the status.
     */
    void setStatus(int status) {
        this.status = status;
    }
}
