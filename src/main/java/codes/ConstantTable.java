/*
 * Holds one public array of twenty int codes, in ascending order with gaps.
 */
package codes;

public class ConstantTable {
    public final static int[] codes = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9,
            14, 15, 16, 17,
            22, 23, 24, 25, 26, 27
    };
}
