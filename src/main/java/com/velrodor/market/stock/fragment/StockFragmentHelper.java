package com.velrodor.market.stock.fragment;

/**
 * Holds no members or behaviour.
 */
public class StockFragmentHelper {
}
