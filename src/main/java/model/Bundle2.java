/*
 * A mutable bean holding a count and a list of Items, where each Item carries a name, tag, rank
 * and weight through plain getters and setters.
 */
package model;

import java.util.List;

public class Bundle2 {
    private int count;
    /**
     * items starts null. count is set on its own and is not computed from items, so callers must
     * keep the two consistent.
     */
    private List<Item> items;

    public List<Item> getItems() { return items; }
    public int getCount() { return count; }
    public void setItems(List<Item> items) { this.items = items; }
    public void setCount(int count) { this.count = count; }

    public static class Item {
        private String name;
        private String tag;
        private int rank;
        private double weight;

        // Getters and Setters
        public String getTag() { return tag; }
        public String getName() { return name; }
        public double getWeight() { return weight; }
        public int getRank() { return rank; }

        public void setTag(String tag) { this.tag = tag; }
        public void setName(String name) { this.name = name; }
        public void setWeight(double weight) { this.weight = weight; }
        public void setRank(int rank) { this.rank = rank; }
    }
}
