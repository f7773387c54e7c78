/*
 * Holds an id, a count and a list of Member entries; count is stored apart from the list, which
 * starts null, and nothing keeps them equal.
 */
package app.quote.api;

import java.util.List;

public class Group2 {
    public static class Member {
        public int index = 0;
        public String name = "";
    }
    public int id = 0;
    public int count = 0;
    public List<Member> members;
}
