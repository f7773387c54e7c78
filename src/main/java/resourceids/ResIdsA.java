/*
 * Four int constants fixed at compile time, named only by position.
 */
package resourceids;

public final class ResIdsA {
    public static final int first = 2131100184;

    public static final int second = 2131100207;

    public static final int third = 2131100208;

    public static final int fourth = 2131100212;
}
