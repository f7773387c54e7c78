/*
 * Pairs a section label with a tag list, both set in the constructor and read through getters; the
 * list reference is stored as passed, not copied.
 */
package app.news.feed;

import java.util.List;

public class NewsSection {

    private String label = "";
    private List<String> tags = null;
    private List<StockItem> items = null;
    private int count = 0;

    public NewsSection(String label, List<String> tags) {
        this.label = label;
        this.tags = tags;
    }

    public List<String> getTags() {
        return tags;
    }

    public String getLabel() {
        return label;
    }

}
