/*
 * Holds a low and high expected price copied from a ReportPrice; both stay 0 when the source is
 * null.
 */
package app.news.feed;

import com.velrodor.taf.protocol.News.ReportPrice;

/**
 * 预期价格
 */
public class ExpectedPrice {
    public float lowPrice = 0;
    public float highPrice = 0;

    public ExpectedPrice(ReportPrice price) {
        if (price != null) {
            this.lowPrice = price.fLowExpePrice;
            this.highPrice = price.fHighExpePrice;
        }
    }
}
