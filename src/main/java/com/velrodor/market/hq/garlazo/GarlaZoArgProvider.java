/*
 * Declares access to a trade date and time pair and a GarlaZoArg.
 */
package com.velrodor.market.hq.garlazo;

import android.util.Pair;

import fupandata.GarlaZoArg;

/**
 * 复盘数据参数提供接口
 */
public interface GarlaZoArgProvider {

    Pair<Integer, Integer> getTradeDateAndTime();

    GarlaZoArg getMarketFPArg();
}
