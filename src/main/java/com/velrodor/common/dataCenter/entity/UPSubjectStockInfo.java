/*
 * Serves both as a theme's leading stock and as a stock's area or industry entry in
 * UPSubjectBlockInfo.
 */
package com.velrodor.common.dataCenter.entity;

/**
 * A stock or plate tied to a theme: its market, code and name, and its change (NaN until a quote
 * fills it).
 */
public class UPSubjectStockInfo {
    public int setCode;
    public String code;
    public String name;
    public double changeValue = Double.NaN;
    public double changeRatio = Double.NaN;
}
