/*
 * Concatenates zero-padded, fixed-width fields into keys; the two builders split KEY_LENGTH
 * differently (4+6+8+10 and 18+10), but both always fill all 28 characters.
 */
package app.util2;

/**
 * Builds the fixed-length unique suffix that the position library needs for a new position:
 * each part is left-padded with '0' to its own width (a longer part keeps its last characters),
 * so every key has KEY_LENGTH characters.
 */
public final class PaddedKeyBuilder {
    public static final int KEY_LENGTH = 28;

    private PaddedKeyBuilder() {
    }

    /**
     * Key of a stock in a group: market, group id, code and user id.
     */
    public static String buildKey(String market, String groupId, String code, String uid) {
        StringBuilder sb = new StringBuilder(KEY_LENGTH);
        pad(sb, market, 4);
        pad(sb, groupId, 6);
        pad(sb, code, 8);
        pad(sb, uid, 10);
        return sb.toString();
    }

    /**
     * Key of a group: group id and user id.
     */
    public static String buildShortKey(String groupId, String uid) {
        StringBuilder sb = new StringBuilder(KEY_LENGTH);
        pad(sb, groupId, 18);
        pad(sb, uid, 10);
        return sb.toString();
    }

    /**
     * Null counts as empty; "42" at width 6 gives "000042", and "1234567" at width 4 keeps only
     * "4567", so long parts are told apart by their last width characters alone.
     */
    private static void pad(StringBuilder sb, String part, int width) {
        String s = part == null ? "" : part;
        if (s.length() >= width) {
            sb.append(s, s.length() - width, s.length());
            return;
        }
        for (int i = s.length(); i < width; i++) {
            sb.append('0');
        }
        sb.append(s);
    }
}
