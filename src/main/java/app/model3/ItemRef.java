/*
 * A mutable bean for one plate of the review ranking; values pass through the setters unchecked.
 */
package app.model3;

/**
 * A plate of the review ranking: trade date (page), plate name (key) and number of stocks (size).
 */
public class ItemRef {

    /**
     * The trade date is stored in page as an int, so comparing pages compares dates.
     */
    private int page;
    private String key;
    /**
     * A count of stocks, never checked to be non-negative.
     */
    private int size;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
