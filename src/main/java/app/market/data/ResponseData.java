/*
 * Mutable holder for one response: callback names the PendingRequest that produced it, requestType
 * tells a first request (0) from later ones, and the other fields carry whichever payload the
 * request type fills through the setters. RequestManager reads callback and isFirstRequest to
 * route the result and pick the delay before the next request.
 */
package app.market.data;

import app.garlazo.PendingRequest;
import app.model2.ConfigInfo;
import app.model2.FilterInfo;
import app.model2.ItemInfo;
import app.model2.LoadResult;
import app.quote.api.Device;
import app.quote.api.Dimensions;

import com.velrodor.taf.protocol.GarlaZo.FBlkStormListRsp;
import com.velrodor.taf.protocol.GarlaZo.FBlkUnuActFlagRsp;
import com.velrodor.taf.protocol.GarlaZo.FBlockStormEyeInfo;
import com.velrodor.taf.protocol.GarlaZo.FHisFactorData;
import com.velrodor.taf.protocol.QtAst.GetSmartSelectionListRsp;
import com.velrodor.taf.protocol.QtAst.PoolDataRsp;
import com.velrodor.taf.protocol.QtAst.ZtPoolRsp;
import com.velrodor.taf.protocol.QtAst.ZtxyStatisticsRsp;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class ResponseData {
    /**
     * RequestManager reads its tag as the request id and compares it by identity with the current
     * task.
     */
    public final PendingRequest callback;
    /**
     * The one-argument constructor passes 0, so such responses count as first requests.
     */
    private int requestType = 0; // 0-首次请求
    private int index = 0;

    private FilterInfo filter;
    private ConfigInfo config;
    private List<ItemInfo> items;
    private List<LoadResult> groups;
    private List<Dimensions> levels;
    private int page;
    private Map<String, Integer> indexMap;
    private List<Device> days;
    private ResultBundle dragonModel;
    private List<FBlockStormEyeInfo> stormEyes;
    private List<FHisFactorData> factors;
    public FBlkStormListRsp stormList;
    private PoolDataRsp poolData;
    private GetSmartSelectionListRsp smartSelection;
    private ZtPoolRsp ztPool;
    private ZtxyStatisticsRsp ztStatistics;
    private FBlkUnuActFlagRsp unuFlag;

    public ResponseData(PendingRequest callback) {
        this(callback, 0);
    }

    public ResponseData(PendingRequest callback, int requestType) {
        this.callback = callback;
        this.requestType = requestType;
    }

    public void setStormEyes(List<FBlockStormEyeInfo> stormEyes) {
        this.stormEyes = stormEyes;
    }

    public void setIndexMap(Map<String, Integer> indexMap) {
        this.indexMap = indexMap;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setStormList(FBlkStormListRsp stormList) {
        this.stormList = stormList;
    }

    public void setFilter(FilterInfo filter) {
        this.filter = filter;
    }

    public void setItems(List<ItemInfo> items) {
        this.items = items;
    }

    public void setFactors(List<FHisFactorData> factors) {
        this.factors = factors;
    }

    public void setLevels(List<Dimensions> levels) {
        this.levels = levels;
    }

    public void setConfig(ConfigInfo config) {
        this.config = config;
    }

    public void setPoolData(PoolDataRsp poolData) {
        this.poolData = poolData;
    }

    public void setSmartSelection(GetSmartSelectionListRsp smartSelection) {
        this.smartSelection = smartSelection;
    }

    public void setDragonModel(ResultBundle dragonModel) {
        this.dragonModel = dragonModel;
    }

    public void setDays(List<Device> days) {
        this.days = days;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setGroups(List<LoadResult> groups) {
        this.groups = groups;
    }

    public void setZtPool(ZtPoolRsp ztPool) {
        this.ztPool = ztPool;
    }

    public void setZtStatistics(ZtxyStatisticsRsp ztStatistics) {
        this.ztStatistics = ztStatistics;
    }

    public void setUnuFlag(FBlkUnuActFlagRsp unuFlag) {
        this.unuFlag = unuFlag;
    }

    public FBlkStormListRsp getStormList() {
        return stormList;
    }

    public List<ItemInfo> getItems() {
        return items;
    }

    public List<FHisFactorData> getFactors() {
        return factors;
    }

    public ConfigInfo getConfig() {
        return config;
    }

    public GetSmartSelectionListRsp getSmartSelection() {
        return smartSelection;
    }

    public ResultBundle getDragonModel() {
        return dragonModel;
    }

    public List<Device> getDays() {
        return days;
    }

    /**
     * Flattens groups in order, and within each group second, then first, then its items, skipping
     * null parts: a group with first A, second B and items C and D yields B, A, C, D. Null groups
     * give null, and an empty list gives an empty list.
     */
    public List<ItemInfo> getFlatItems() {
        if (groups == null) {
            return null;
        }
        List<ItemInfo> items = new ArrayList<>();
        for (LoadResult group : groups) {
            if (group.second != null) {
                items.add(group.second);
            }

            if (group.first != null) {
                items.add(group.first);
            }
            if (group.items != null) {
                items.addAll(group.items);
            }
        }

        return items;
    }

    public ZtPoolRsp getZtPool() {
        return ztPool;
    }

    public ZtxyStatisticsRsp getZtStatistics() {
        return ztStatistics;
    }

    public FBlkUnuActFlagRsp getUnuFlag() {
        return unuFlag;
    }

    /**
     * Any nonzero requestType counts as a later request.
     */
    public boolean isFirstRequest() {
        return requestType == 0;
    }
}
