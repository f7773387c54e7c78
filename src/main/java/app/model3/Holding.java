/*
 * A mutable bean for one seat row that also carries the stock name, code and reason type of the
 * stock it appeared on. Setters store values as given, and getters return them unchanged.
 */
package app.model3;

/**
 * One of the top five seats of a listed stock: seat short name (code), buy amount (cost), sell
 * amount (shares), hot-money tags (currency), stock name and code and reason type.
 */
public class Holding {

    private String code;
    /**
     * cost is the buy amount and shares the sell amount, both doubles; the net amount is cost
     * minus shares, so 5.0 bought and 2.0 sold gives 3.0.
     */
    private double cost;
    private double shares;
    /**
     * Tags are kept as one string; this class does not split or parse them.
     */
    private String currency;
    private String stockName;
    private String stockCode;
    /**
     * Copied from the stock's list reason as a plain int; this class gives its values no meaning.
     */
    private int reasonType;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public double getCost() {
        return cost;
    }

    public void setCost(double cost) {
        this.cost = cost;
    }

    public double getShares() {
        return shares;
    }

    public void setShares(double shares) {
        this.shares = shares;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getStockName() {
        return stockName;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    public String getStockCode() {
        return stockCode;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }

    public int getReasonType() {
        return reasonType;
    }

    public void setReasonType(int reasonType) {
        this.reasonType = reasonType;
    }
}
