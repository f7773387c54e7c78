/*
 * A mutable bean for one active stock over a day range, with quote-style names whose meanings
 * follow the class comment. Every field is plain storage behind its getter and setter, with no
 * checks, and unset fields stay at 0 or null.
 */
package app.model3;

/**
 * An active stock over a day range: market (seq), code (exchange), name (symbol), change ratio
 * (high), rise ratio (type), seat and institution net buy (low, open) and the counts of each seat
 * flag.
 */
public class StockDetail {

    /**
     * seq holds the market, exchange the code and symbol the name.
     */
    private int seq;
    private String exchange;
    private String symbol;
    private double high;
    /**
     * The rise ratio as an int, so setType takes only whole numbers, unlike the double change
     * ratio in high.
     */
    private int type;
    /**
     * low is the seat net buy and open the institution net buy; both are doubles and can be
     * negative.
     */
    private double low;
    private double open;
    /**
     * From bidCount through extra, each int counts one seat flag; none is bounded, and their sum
     * is not stored anywhere.
     */
    private int bidCount;
    private int askCount;
    private int lotSize;
    /**
     * An int count despite its name, not a traded amount.
     */
    private int turnover;
    private int tradeCount;
    private int dealCount;
    /**
     * An int flag count here, not a fraction.
     */
    private int ratio;
    private int flag;
    private int level;
    private int extra;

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

    public double getHigh() {
        return high;
    }

    public void setHigh(double high) {
        this.high = high;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public double getLow() {
        return low;
    }

    public void setLow(double low) {
        this.low = low;
    }

    public double getOpen() {
        return open;
    }

    public void setOpen(double open) {
        this.open = open;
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

    public int getLotSize() {
        return lotSize;
    }

    public void setLotSize(int lotSize) {
        this.lotSize = lotSize;
    }

    public int getTurnover() {
        return turnover;
    }

    public void setTurnover(int turnover) {
        this.turnover = turnover;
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

    public int getRatio() {
        return ratio;
    }

    public void setRatio(int ratio) {
        this.ratio = ratio;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getExtra() {
        return extra;
    }

    public void setExtra(int extra) {
        this.extra = extra;
    }
}
