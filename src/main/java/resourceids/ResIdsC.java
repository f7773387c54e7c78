/*
 * Four int constants fixed at compile time, named only by position.
 */
package resourceids;

public final class ResIdsC {
    public static final int first = 2131230833;

    public static final int second = 2131231700;

    public static final int third = 2131231701;

    public static final int fourth = 2131231707;
}
