/*
 * Two plain public counters, both zero until something sets them.
 */
package com.velrodor.common.dataCenter.entity;

/**
 * Counts of the new stocks and new bonds open for subscription today.
 */
public class UPNewStockInfo {
    public int newStockNum;
    public int newBondNum;
}
