/*
 * One day of a hot-money tag, holding its Item list by reference, the same as Section. The list
 * passed to setEntries is the one getEntries hands back, so changes to it are shared.
 */
package app.model3;

import java.util.List;

/**
 * One day of a hot-money tag: the date yyyyMMdd (count), the tag (name) and the stocks traded that
 * day (entries).
 */
public class SectionGroup {

    /**
     * The date is stored in count as an int yyyyMMdd, so sorting groups by count puts them in date
     * order.
     */
    private int count;
    private String name;
    private List<Item> entries;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the stored list itself, or null if none was set.
     */
    public List<Item> getEntries() {
        return entries;
    }

    public void setEntries(List<Item> entries) {
        this.entries = entries;
    }
}
