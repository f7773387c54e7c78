package com.velrodor.market;

/**
 * Resource ids used by the market module.
 */
public final class MarketAttrIds {
    public static final int primaryAttrId = 2130772011;
    public static final int secondaryAttrId = 2130772012;
}
