package com.dg.index.calc;

import com.velrodor.sdk.market.data.UPMarketIndexData;

import java.util.List;

/**
 * Result holder returned by the native kernel: the computed index data for one security.
 */
public class DGCalcOutput {
    public short setCode; // 市场代码
    public String code; // 证券代码
    public List<UPMarketIndexData> indexDataList; // 指标数组
}
