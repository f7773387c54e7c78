/*
 * Converts a non-negative int into its Chinese numeral reading, walking the digits left to right
 * and pairing each nonzero digit with its place unit. Zero digits add a 万 or 亿 unit where
 * hasNonZeroInGroup finds a nonzero digit in that four-digit group, and add a single 零 just before
 * the next nonzero digit.
 */
package app.market.chip;

public class ChineseNumberConverter {

    /**
     * Indexed by a digit's place counted from the right, so index 4 is the 万 place and index 8 is
     * the 亿 place.
     */
    private static String[] CHINESE_UNITS = {"", "十", "百", "千", "万", "十", "百", "千", "亿", "十", "百", "千", "万亿"};
    private static char[] CHINESE_DIGITS = {'零', '一', '二', '三', '四', '五', '六', '七', '八', '九'};

    public static String toChinese(int num) {
        char[] chars = String.valueOf(num).toCharArray();
        int len = chars.length;
        StringBuilder ce = new StringBuilder();
        for (int i = 0; i < len; i++) {
            // Each character is parsed as a single digit, so num is expected to be non-negative.
            int numOfChar = Integer.parseInt("" + chars[i]);
            boolean isZero = numOfChar == 0;
            String unit = CHINESE_UNITS[(len - 1 - i)];
            if (isZero) {
                // Becomes true when any digit from here to the end is nonzero.
                boolean isAllZeroAfterThis = false;
                for (int j = i; j < len; j++) {
                    int tmp = Integer.parseInt("" + chars[j]);
                    if (tmp != 0) {
                        isAllZeroAfterThis = true;
                    }
                }
                if (isAllZeroAfterThis) {
                    // At a 万 or 亿 boundary the unit is still required when its group holds a
                    // nonzero digit. For example, 100500 reads 十万零五百.
                    if ((len - 1 - i) % 4 == 0 && hasNonZeroInGroup(chars, i)) {
                        ce.append(unit);
                    }
                    // Only the last of a run of zeros emits 零. A nonzero digit follows, so i + 1
                    // is valid here.
                    if ('0' != chars[i + 1]) {
                        ce.append(CHINESE_DIGITS[numOfChar]);
                    }
                } else {
                    // Only zeros remain, so a group unit with a nonzero group ends the number. In
                    // 1000000 the zero at the 万 place sees the 1 in its group, appends 万 and
                    // stops, giving 一百万.
                    if ((len - 1 - i) % 4 == 0 && hasNonZeroInGroup(chars, i)) {
                        ce.append(unit);
                        break;
                    }
                }
            } else {
                ce.append(CHINESE_DIGITS[numOfChar]);
                ce.append(unit);
            }
        }
        // Drops a leading 一 so 10 reads 十. This matches only when the last 一十 in the text sits at
        // the start.
        if (ce.lastIndexOf("一十") == 0) {
            return ce.substring(1);
        } else if ("".equals(ce.toString())) {
            // The loop appends nothing for 0, so the empty text maps to 零 here.
            return "零";
        } else {
            return ce.toString();
        }
    }

    private static boolean hasNonZeroInGroup(char[] chars, int end) {
        // Checks the digit at end and up to three digits to its left, which form the group that
        // the unit at end closes.
        for (int j = Math.max(0, end - 3); j <= end; j++) {
            if (chars[j] != '0') {
                return true;
            }
        }
        return false;
    }
}
