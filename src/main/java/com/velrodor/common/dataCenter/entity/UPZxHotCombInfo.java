/*
 * Plain public fields with no checks; any of them may be null when not set.
 */
package com.velrodor.common.dataCenter.entity;

/**
 * A hot watchlist group shown on the home page: its name, a short introduction, the icon address
 * and the address opened on a tap.
 */
public class UPZxHotCombInfo {
    public String name;
    public String introduce;
    public String fileUrl;
    public String jumpUrl;
}
