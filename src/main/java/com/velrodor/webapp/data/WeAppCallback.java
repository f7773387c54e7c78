/*
 * Single-method callback through which every WeAppDataRequests call delivers its StockSearchData.
 */
package com.velrodor.webapp.data;

/**
 * Receives the parsed reply of one web-app data request, on the main thread.
 */
public interface WeAppCallback {

    void onResult(StockSearchData data);
}
