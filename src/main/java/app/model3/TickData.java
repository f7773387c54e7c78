/*
 * Holds one list row as six private fields, each with a plain getter and setter that neither
 * checks nor converts. The strings stay null and the numbers zero until set. A getter returns
 * exactly what its setter last stored, because nothing in the class reads or derives a field.
 */
package app.model3;

/**
 * A recently listed stock: market (seq), code (name), stock name (code), change ratio (price),
 * flags (remark) and hot-money count (timestamp).
 */
public class TickData {

    private int seq;
    private String name;
    private String code;
    private double price;
    private String remark;
    private long timestamp;

    public int getSeq() {
        return seq;
    }

    public void setSeq(int seq) {
        this.seq = seq;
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

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
