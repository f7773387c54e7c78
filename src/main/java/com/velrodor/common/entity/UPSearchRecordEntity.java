/*
 * Data holder for one search record: market code, stock code and name as strings, plus an access
 * time. It has no logic beyond getters and setters.
 */
package com.velrodor.common.entity;

public class UPSearchRecordEntity {
    private String setCode;
    private String stockCode;
    private String stockName;
    private long accessTime;

    /**
     * Leaves all three strings null and accessTime at 0 until the setters fill them.
     */
    public UPSearchRecordEntity(){}
    /**
     * Stores the four values exactly as given, with no checks for null or range.
     */
    public UPSearchRecordEntity(String setCode, String stockCode, String stockName, long accessTime) {
        this.setCode = setCode;
        this.stockCode = stockCode;
        this.stockName = stockName;
        this.accessTime = accessTime;
    }

    public long getAccessTime() {
        return accessTime;
    }

    public String getSetCode() {
        return setCode;
    }

    public String getStockCode() {
        return stockCode;
    }

    public String getStockName() {
        return stockName;
    }

    public void setAccessTime(long accessTime) {
        this.accessTime = accessTime;
    }

    public void setSetCode(String setCode) {
        this.setCode = setCode;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }
}
