/*
 * Mutable query object handed from callers to UPSearchManager and its providers; reqType defaults
 * to ALL, the strings to null and the numbers to 0.
 */
package com.velrodor.search.manager;

/**
 * One search query: the text, the kind of result wanted, the page and an extra condition passed
 * through to the provider.
 */
public class UPSearchRequest {
    public enum ReqType {
        ALL, STOCK, NEWS
    }

    public String query;
    public ReqType reqType = ReqType.ALL;
    public int startNum;
    public int pageSize;
    public String extra;
}
