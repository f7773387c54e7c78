/*
 * A mutable bean whose fields reuse quote-style names for list-record data, read by the mapping in
 * the class comment. Each getter returns exactly what its setter last stored, with no checks or
 * conversions, so null strings and negative or zero numbers pass through unchanged. Fields never
 * set stay at 0 or null.
 */
package app.model3;

/**
 * A listed stock with its list reason: market (seq), code (exchange), name (symbol), reasons
 * (sector), reason analysis (industry), change ratio (low), price (high), rise ratio (lotSize),
 * main cost (open), industry name (currency), institution net buy (close), net buy ratio
 * (prevClose), net buy (avgPrice), buying and selling institution seats (tradeCount, dealCount),
 * capital flags (region), list times (bidCount), reason type (askCount), selling and buying hot-
 * money tags (remark, note).
 */
public class FullDetail {

    private int seq;
    private String exchange;
    private String symbol;
    private String sector;
    private String industry;
    private double low;
    private double high;
    /**
     * Stored as an int, so setLotSize takes only whole numbers; any fractional part must be
     * rounded or dropped by the caller before the call.
     */
    private int lotSize;
    private double open;
    private String currency;
    /**
     * close, prevClose and avgPrice are all doubles but hold three different net-buy figures
     * (institution amount, ratio, amount), so passing one in place of another still compiles.
     */
    private double close;
    private double prevClose;
    private double avgPrice;
    /**
     * tradeCount is the buying side and dealCount the selling side; nothing checks that either
     * count is non-negative.
     */
    private int tradeCount;
    private int dealCount;
    private String region;
    /**
     * Counts as ints, though the list-times and reason-type values they hold are not range-checked
     * here.
     */
    private int bidCount;
    private int askCount;
    /**
     * Selling tags go in remark and buying tags in note, the reverse of the buy-then-sell order of
     * tradeCount and dealCount; swapping them mixes up the two sides without any error.
     */
    private String remark;
    private String note;

    public int getSeq() {
        return seq;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public String getExchange() {
        return exchange;
    }

    public void setExchange(String exchange) {
        this.exchange = exchange;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public String getSector() {
        return sector;
    }

    public void setSector(String sector) {
        this.sector = sector;
    }

    public String getIndustry() {
        return industry;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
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

    public int getLotSize() {
        return lotSize;
    }

    public void setLotSize(int lotSize) {
        this.lotSize = lotSize;
    }

    public double getOpen() {
        return open;
    }

    public void setOpen(double open) {
        this.open = open;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public double getClose() {
        return close;
    }

    public void setClose(double close) {
        this.close = close;
    }

    public double getPrevClose() {
        return prevClose;
    }

    public void setPrevClose(double prevClose) {
        this.prevClose = prevClose;
    }

    public double getAvgPrice() {
        return avgPrice;
    }

    public void setAvgPrice(double avgPrice) {
        this.avgPrice = avgPrice;
    }

    public int getTradeCount() {
        return tradeCount;
    }

    public void setTradeCount(int tradeCount) {
        this.tradeCount = tradeCount;
    }

    public int getDealCount() {
        return dealCount;
    }

    public void setDealCount(int dealCount) {
        this.dealCount = dealCount;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public int getBidCount() {
        return bidCount;
    }

    public void setBidCount(int bidCount) {
        this.bidCount = bidCount;
    }

    public int getAskCount() {
        return askCount;
    }

    public void setAskCount(int askCount) {
        this.askCount = askCount;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
