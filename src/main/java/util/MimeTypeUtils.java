/*
 * Small text helpers: a case-insensitive prefix test, null-tolerant equality, and conversion
 * between byte arrays and lower-case hex text.
 */
package util;

import android.text.TextUtils;

/**
 * Text tests for MIME types and URLs, and hex conversion of byte strings.
 */
public final class MimeTypeUtils {

    private static final char[] HEX = "0123456789abcdef".toCharArray();

    private MimeTypeUtils() {
    }

    /**
     * Case-insensitive prefix test; false when either text is null.
     */
    public static boolean startsWith(String text, String prefix) {
        // An empty prefix matches any non-null text, since zero characters are then compared.
        if (text == null || prefix == null || prefix.length() > text.length()) {
            return false;
        }
        return text.regionMatches(true, 0, prefix, 0, prefix.length());
    }

    public static boolean textEquals(String a, String b) {
        return TextUtils.equals(a, b);
    }

    public static String toHexString(byte[] data) {
        if (data == null) {
            return "";
        }
        char[] out = new char[data.length * 2];
        for (int i = 0; i < data.length; i++) {
            // The mask drops the sign bits a negative byte keeps after the shift: byte -1 shifts
            // to -1, masked to 15, so it writes ff.
            out[i * 2] = HEX[(data[i] >> 4) & 0x0F];
            out[i * 2 + 1] = HEX[data[i] & 0x0F];
        }
        return new String(out);
    }

    /**
     * Parses a hex text into bytes; null when the text is null, of odd length or not hex.
     */
    public static byte[] toBytes(String hex) {
        if (hex == null || hex.length() % 2 != 0) {
            return null;
        }
        byte[] out = new byte[hex.length() / 2];
        for (int i = 0; i < out.length; i++) {
            // Character.digit gives -1 for a character that is not a hex digit in either case,
            // which the next check rejects.
            int hi = Character.digit(hex.charAt(i * 2), 16);
            int lo = Character.digit(hex.charAt(i * 2 + 1), 16);
            if (hi < 0 || lo < 0) {
                return null;
            }
            out[i] = (byte) ((hi << 4) | lo);
        }
        return out;
    }
}
