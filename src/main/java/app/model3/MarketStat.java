/*
 * A mutable bean for one factor-screening hit, with quote-style field names that carry other
 * meanings per the class comment. Every getter returns what its setter last stored, and unset
 * fields stay at 0 or null.
 */
package app.model3;

/**
 * A factor-screening hit: market (rank), code (name), stock name (code), change ratio (prevClose),
 * rise ratio (status), price (low), volume ratio (high), turnover rate (open), amount (close), net
 * buy (avgPrice), main ratio (volume), industry (remark) and reason type (period).
 */
public class MarketStat {

    /**
     * rank holds the market, not a position, so sorting by it groups hits by market.
     */
    private int rank;
    /**
     * name holds the code and code holds the stock name; the getters keep this swap, so getName
     * returns the code.
     */
    private String name;
    private String code;
    private double prevClose;
    /**
     * The rise ratio is stored as an int, so setStatus takes only whole numbers.
     */
    private int status;
    private double low;
    private double high;
    private double open;
    private double close;
    private double avgPrice;
    /**
     * volume holds the main ratio as a double, not a traded quantity.
     */
    private double volume;
    private String remark;
    /**
     * The reason type is a plain int, not checked against any set of values.
     */
    private int period;

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public double getPrevClose() {
        return prevClose;
    }

    public void setPrevClose(double prevClose) {
        this.prevClose = prevClose;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public double getLow() {
        return low;
    }

    public void setLow(double low) {
        this.low = low;
    }

    public double getHigh() {
        return high;
    }

    public void setHigh(double high) {
        this.high = high;
    }

    public double getOpen() {
        return open;
    }

    public void setOpen(double open) {
        this.open = open;
    }

    public double getClose() {
        return close;
    }

    public void setClose(double close) {
        this.close = close;
    }

    public double getAvgPrice() {
        return avgPrice;
    }

    public void setAvgPrice(double avgPrice) {
        this.avgPrice = avgPrice;
    }

    public double getVolume() {
        return volume;
    }

    public void setVolume(double volume) {
        this.volume = volume;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getPeriod() {
        return period;
    }

    public void setPeriod(int period) {
        this.period = period;
    }
}
