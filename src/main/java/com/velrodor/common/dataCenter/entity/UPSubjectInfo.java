/*
 * The change fields start as NaN, so a plate without a quote is told apart from one that is flat;
 * stockInfos may be null.
 */
package com.velrodor.common.dataCenter.entity;

/**
 * A theme (subject) plate with its change, the event that drives it and its leading stocks.
 */
public class UPSubjectInfo {
    public int setCode;
    public String code;
    public String name;
    public double changeValue = Double.NaN;
    public double changeRatio = Double.NaN;
    public String secondTag;
    public String driveEventTitle;
    public long driveEventTime;
    public UPSubjectStockInfo[] stockInfos;
}
