/*
 * Holds one row of a ranking as five private fields with plain getters and setters that neither
 * check nor convert. Strings stay null and numbers zero until they are set.
 */
package app.model3;

/**
 * A stock in the hot-money top list: market (quantity), code (side), change ratio in percent
 * (amount), name (symbol) and the capital list "seat|name|times;..." (status).
 */
public class TradeOrder {

    private int quantity;
    private String side;
    private double amount;
    private String symbol;
    /**
     * Kept as one raw string; no code in this class splits it into its entries.
     */
    private String status;

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getSide() {
        return side;
    }

    public void setSide(String side) {
        this.side = side;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
