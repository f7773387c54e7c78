/*
 * Maps side 1 to 2, and every other value, such as 2 or 0, to 1.
 */
package app.market.request;

public class FlipHelper {
    public static int flip(int side) {
        return side == 1 ? 2 : 1;
    }
}
