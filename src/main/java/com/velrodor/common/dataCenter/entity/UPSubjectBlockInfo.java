/*
 * Area and industry reuse UPSubjectStockInfo as single entries, while themes are a list; any of
 * the three may be null.
 */
package com.velrodor.common.dataCenter.entity;

import java.util.List;

/**
 * The plates a stock belongs to: its area, its industry and its themes.
 */
public class UPSubjectBlockInfo {
    public UPSubjectStockInfo areaStockInfo;
    public UPSubjectStockInfo industryInfo;
    public List<UPSubjectInfo> subjectInfoList;
}
