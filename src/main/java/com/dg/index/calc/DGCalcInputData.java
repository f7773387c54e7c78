/*
 * Plain holder for one security's K-line series and attributes, passed whole to the native index
 * kernel, which converts its period separately.
 */
package com.dg.index.calc;

import com.velrodor.sdk.market.data.UPMarketKLineData;

import java.util.List;

public class DGCalcInputData {
    public short setCode; // 市场代码
    public String code; // 证券代码
    public double capital; // 流通股本
    public int category;
    public List<UPMarketKLineData> klineDataList;
    public int period; // 周期
}
