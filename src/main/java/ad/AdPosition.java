/*
 * Holds the fixed slot code strings sent as an ad request's position.
 */
package ad;

/**
 * Ad slot codes sent to the ad server as "position".
 */
public final class AdPosition {
    /** The start screen picture. */
    public static final String LAUNCH = "launch";

    private AdPosition() {
    }
}
