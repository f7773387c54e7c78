/*
 * Plain data holder for a viewed stock: id, name, integer market code, current price, change ratio
 * and change value, previous close, access time, user id and decimal precision. It has only field
 * accessors and no logic. yClosePrice, uid, changeValue and precise are public, so they can be set
 * directly as well as through the setters.
 */
package com.velrodor.common.entity;

public class UPFootPrintEntity {
    /**
     * 自选code码
     */
    private String stockId;

    /**
     * 自选名称
     */
    private String stockName;
    /**
     * 市场代码
     */
    private int setCode;
    /**
     * 当前价格
     */
    private double nowPrice;
    /**
     * 涨幅
     */
    private double changeRatio;

    private long accessTime;

    /**
     * Public field with matching getYClosePrice and setYClosePrice accessors, so both ways of
     * access read and write the same value.
     */
    public double yClosePrice;

    public String uid;
    /**
     * 涨跌额
     */
    public double changeValue;
    public int precise = 0;//小数后几位，默认 0，如果是2就是2位

    public long getAccessTime() {
        return accessTime;
    }

    public double getChangeRatio() {
        return changeRatio;
    }

    public double getChangeValue() {
        return changeValue;
    }

    public double getNowPrice() {
        return nowPrice;
    }

    public int getPrecise() {
        return precise;
    }

    public int getSetCode() {
        return setCode;
    }

    public String getStockId() {
        return stockId;
    }

    public String getStockName() {
        return stockName;
    }

    public String getUid() {
        return uid;
    }

    public void setAccessTime(long accessTime) {
        this.accessTime = accessTime;
    }

    public void setChangeRatio(double changeRatio) {
        this.changeRatio = changeRatio;
    }

    public void setChangeValue(double changeValue) {
        this.changeValue = changeValue;
    }

    public void setNowPrice(double nowPrice) {
        this.nowPrice = nowPrice;
    }

    public void setPrecise(int precise) {
        this.precise = precise;
    }

    public void setSetCode(int setCode) {
        this.setCode = setCode;
    }

    public void setStockId(String stockId) {
        this.stockId = stockId;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public double getYClosePrice() {
        return yClosePrice;
    }

    public void setYClosePrice(double yClosePrice) {
        this.yClosePrice = yClosePrice;
    }
}
