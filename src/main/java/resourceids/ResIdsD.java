/*
 * One compile-time int constant; code using it inlines its value.
 */
package resourceids;

public final class ResIdsD {
    public static final int first = 2131756051;
}
