/*
 * Builds string positions that sort into a chosen place among others: each result is a generated
 * prefix followed by the caller's suffix, and compare is plain lexicographic order. after and
 * before look along x for the first character that can move up or down inside DIGITS. between
 * copies the common prefix of a and b and takes a digit halfway between them where they differ,
 * falling back to raising the rest of a or lowering the rest of b. Every digit choice goes through
 * digitBetween's midpoint over DIGITS.
 */
package com.velrodor.sdk.user.internal;

/**
 * Java form of the position library used when its native build is not available. A position is
 * a prefix followed by a unique suffix (PaddedKeyBuilder, 28 characters); positions order by plain
 * string comparison, and new prefixes are drawn from 0-9, A-Z, a-z and a few signs below '0', so a
 * position never holds the ',' or '_' separators of the stored lists.
 */
final class UniquePositionCodec {
    /**
     * Allowed prefix characters in ascending char order; digitBetween's index search depends on
     * this order.
     */
    private static final String DIGITS = "%&()*+-.0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";
    private static final char MIN = '%';
    private static final char MAX = 'z';

    private UniquePositionCodec() {
    }

    static boolean compare(String s, String t) {
        return s.compareTo(t) < 0;
    }

    /** A position after x: suffix > x, or the first digit of x raised, or x itself as prefix. */
    static String after(String x, String suffix) {
        return greaterPrefix(x, suffix) + suffix;
    }

    /** A position before x, ending with suffix. */
    static String before(String x, String suffix) {
        return smallerPrefix(x, suffix) + suffix;
    }

    /** A position between a and b (a before b), ending with suffix. */
    static String between(String a, String b, String suffix) {
        // Equal or reversed bounds fall back to a position after a.
        if (a.compareTo(b) >= 0) {
            return after(a, suffix);
        }
        StringBuilder prefix = new StringBuilder();
        int i = 0;
        // Because a < b, either a is a proper prefix of b or they differ before a ends, so
        // b.charAt(i) is always in range here.
        while (i < a.length() && a.charAt(i) == b.charAt(i)) {
            prefix.append(a.charAt(i));
            i++;
        }
        char cb = b.charAt(i);
        if (i == a.length()) {
            // a has run out, so any digit below b's next character fits; with next character '8',
            // from is -1 and to is 16, giving DIGITS[7] = '.'.
            char m = digitBetween((char) 0, cb);
            if (m != 0) {
                return prefix.append(m) + suffix;
            }
            return prefix + smallerPrefix(b.substring(i), suffix) + suffix;
        }
        char ca = a.charAt(i);
        // For ca '0' (index 8) and cb '9' (index 17), from is 8 and to is 17, so the midpoint 12
        // gives '4'.
        char m = digitBetween(ca, cb);
        if (m != 0) {
            return prefix.append(m) + suffix;
        }
        // Adjacent characters leave no room, so a's character is kept and the rest of a is raised,
        // which keeps the result above a and, since ca < cb, below b.
        return prefix.append(ca) + greaterPrefix(a.substring(i + 1), suffix) + suffix;
    }

    private static String greaterPrefix(String x, String suffix) {
        // A suffix already above x needs no prefix.
        if (suffix.compareTo(x) > 0) {
            return "";
        }
        StringBuilder prefix = new StringBuilder();
        for (int i = 0; i < x.length(); i++) {
            char c = x.charAt(i);
            // MAX + 1 as the upper bound lets any digit above c qualify; only 'z' cannot be raised
            // and is copied.
            char m = digitBetween(c, (char) (MAX + 1));
            if (m != 0) {
                return prefix.append(m).toString();
            }
            prefix.append(c);
        }
        // x is all 'z', so x itself becomes the prefix; with a non-empty suffix the result sorts
        // after x because x is a proper prefix of it.
        return prefix.toString();
    }

    private static String smallerPrefix(String x, String suffix) {
        if (suffix.compareTo(x) < 0) {
            return "";
        }
        StringBuilder prefix = new StringBuilder();
        for (int i = 0; i < x.length(); i++) {
            char c = x.charAt(i);
            // MIN - 1 as the lower bound lets any digit below c qualify; only '%' cannot be
            // lowered and is copied.
            char m = digitBetween((char) (MIN - 1), c);
            if (m != 0) {
                return prefix.append(m).toString();
            }
            prefix.append(c);
        }
        return "";
    }

    /** The digit halfway between lo and hi (both exclusive), or 0 when none lies between. */
    private static char digitBetween(char lo, char hi) {
        int from = -1;
        int to = DIGITS.length();
        for (int i = 0; i < DIGITS.length(); i++) {
            char d = DIGITS.charAt(i);
            if (d <= lo) {
                from = i;
            }
            if (d >= hi && to == DIGITS.length()) {
                to = i;
            }
        }
        // Bounding indexes fewer than two apart leave no digit strictly between them.
        if (to - from < 2) {
            return 0;
        }
        return DIGITS.charAt((from + to) / 2);
    }
}
