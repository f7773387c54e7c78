/*
 * Links an int id to a target whose Session2 type comes from the model package, not Catalog's
 * nested Session2, with child count, parent id and depth.
 */
package app.quote.api;

import app.quote.model.Session2;

public class Node {
    public int id = 0;
    public Session2 target;
    public int childCount = 0;
    public int parentId = 0;
    public int depth;
}
