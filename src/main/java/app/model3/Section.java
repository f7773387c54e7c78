/*
 * A hot-money tag with a description and the stocks it traded. setItems keeps the given list
 * itself rather than a copy, and getItems returns that same list, so changes made through either
 * reference appear in the section.
 */
package app.model3;

import java.util.List;

/**
 * A hot-money tag with its description (summary) and the stocks it traded (items).
 */
public class Section {

    private String title;
    private String summary;
    private List<Item> items;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    /**
     * Returns the stored list, not a copy; null if setItems was never called.
     */
    public List<Item> getItems() {
        return items;
    }

    /**
     * Stores the reference as given, so the caller and this section share one list afterwards.
     */
    public void setItems(List<Item> items) {
        this.items = items;
    }
}
