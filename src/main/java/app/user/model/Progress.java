/*
 * Mutable counters with an active flag that starts false.
 */
package app.user.model;

public class Progress {
    public int count;
    public int index;
    public int total;
    public boolean active = false;
}
