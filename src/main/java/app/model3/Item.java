/*
 * A mutable bean for one stock traded by a hot-money seat. The same class serves as the element
 * type for both Section and SectionGroup, and each getter returns exactly what its setter last
 * stored.
 */
package app.model3;

/**
 * One stock traded by a hot-money seat: reason flag (index), stock name (label), seat name (code),
 * seat code (unit), "market_code" key (weight), seat net buy (tag), change ratio in percent
 * (price), buy amount (change) and sell amount (ratio).
 */
public class Item {

    /**
     * The reason flag is an int whose values this class does not check.
     */
    private int index;
    private String label;
    private String code;
    private String unit;
    /**
     * weight is a String key, not a number, so it compares as text and cannot be summed or sorted
     * numerically.
     */
    private String weight;
    /**
     * tag holds the seat's net buy as a double, apart from the separate buy and sell amounts in
     * change and ratio.
     */
    private double tag;
    private double price;
    /**
     * change is the buy amount and ratio the sell amount; their names do not match their contents,
     * so read them by this mapping.
     */
    private double change;
    private double ratio;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public double getTag() {
        return tag;
    }

    public void setTag(double tag) {
        this.tag = tag;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getChange() {
        return change;
    }

    public void setChange(double change) {
        this.change = change;
    }

    public double getRatio() {
        return ratio;
    }

    public void setRatio(double ratio) {
        this.ratio = ratio;
    }
}
