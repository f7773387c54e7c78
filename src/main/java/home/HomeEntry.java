/*
 * Plain data holder whose shared entries list starts empty with initial capacity 4 and is not
 * filled here.
 */
package home;

import java.util.ArrayList;
import java.util.List;

public class HomeEntry {

    public static List<HomeEntry> entries;

    public String key;
    public String label;
    public String value;
    public String description;
    public int type;
    public String url;

    static {
        entries = new ArrayList<>(4);
    }
}
