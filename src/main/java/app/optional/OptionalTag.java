/*
 * Holds one display tag's name, enabled flag and order for the tag string format.
 */
package app.optional;

public class OptionalTag {
    public String tag;
    public boolean enabled;
    public int order;
}
