/*
 * Plain mutable record with public fields; DefaultProvider.getItems fills one for each built-in
 * indicator id.
 */
package app.indexchart;

/**
 * One indicator offered in the index settings: visible marks a main-chart indicator, checked one
 * the user has hidden.
 */
public class IndexItem {
    public int indexId;
    public String indexName;
    public String description;
    public boolean visible;
    public boolean checked;
}
