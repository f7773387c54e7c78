/*
 * A mutable bean for one active trading seat; setters store values as given and getters return
 * them unchanged.
 */
package app.model3;

/**
 * An active trading seat: seat name (code), times on the list (count), times risen (flag), net buy
 * (price) and the raw stock list text (label).
 */
public class QuoteInfo {

    private String code;
    /**
     * count and flag are independent ints; nothing here enforces that the times risen (flag) stay
     * at or below the times listed (count).
     */
    private int count;
    private int flag;
    private double price;
    /**
     * The stock list is kept as raw text, and splitting it is left to the code that reads it.
     */
    private String label;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
