/*
 * Four int constants fixed at compile time, named only by position.
 */
package resourceids;

public final class ResIdsB {
    public static final int first = 2131165331;

    public static final int second = 2131165332;

    public static final int third = 2131165333;

    public static final int fourth = 2131166559;
}
