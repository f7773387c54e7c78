/*
 * A mutable bean for one fuzzy-search hit. Two fields, code and date, are public, so they can be
 * written directly as well as through their setters, and both routes reach the same storage.
 */
package app.model3;

/**
 * A fuzzy search hit: market (rank), code, name, change ratio (price), selling and buying hot-money
 * tags (market, remark), capital flags (tag), main cost (ratio), net buy (change) and the last
 * listed date yyyyMMdd (date).
 */
public class Row {

    /**
     * rank holds the market, not a result position.
     */
    private int rank;
    /**
     * Public and backed by getCode and setCode, so a direct write here is what getCode returns
     * next.
     */
    public String code;
    private String name;
    private double price;
    /**
     * market holds the selling tags and remark the buying tags, so read them by this mapping
     * rather than by name.
     */
    private String market;
    private String remark;
    private String tag;
    private double ratio;
    private double change;
    /**
     * yyyyMMdd as an int, so numeric order matches date order and a newer listing always compares
     * greater.
     */
    public int date;

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getMarket() {
        return market;
    }

    public void setMarket(String market) {
        this.market = market;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public double getRatio() {
        return ratio;
    }

    public void setRatio(double ratio) {
        this.ratio = ratio;
    }

    public double getChange() {
        return change;
    }

    public void setChange(double change) {
        this.change = change;
    }

    public int getDate() {
        return date;
    }

    public void setDate(int date) {
        this.date = date;
    }
}
