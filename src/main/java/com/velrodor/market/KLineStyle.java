/*
 * Holds the two K-line candle style codes as int constants; the private constructor keeps the
 * class from being instantiated.
 */
package com.velrodor.market;

/**
 * Candle styles of the K-line chart, as stored by MarketSettings ("1" for the alternate style).
 */
public final class KLineStyle {
    public static final int defaultStyle = 0;
    public static final int alternateStyle = 1;

    private KLineStyle() {
    }
}
