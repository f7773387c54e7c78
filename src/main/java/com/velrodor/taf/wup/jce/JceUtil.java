package com.velrodor.taf.wup.jce;

import java.util.Arrays;

/**
 * Comparison, equality and hash helpers for struct fields. Comparisons order nulls first.
 */
public final class JceUtil {

    /** Multiplier for combining field hashes. */
    public static final int HASH_MULTIPLIER = 37;

    private JceUtil() {
    }

    public static int compare(boolean a, boolean b) {
        return a == b ? 0 : (a ? 1 : -1);
    }

    public static int compare(byte a, byte b) {
        return a < b ? -1 : (a == b ? 0 : 1);
    }

    public static int compare(short a, short b) {
        return a < b ? -1 : (a == b ? 0 : 1);
    }

    public static int compare(int a, int b) {
        return a < b ? -1 : (a == b ? 0 : 1);
    }

    public static int compare(long a, long b) {
        return a < b ? -1 : (a == b ? 0 : 1);
    }

    public static int compare(float a, float b) {
        return Float.compare(a, b);
    }

    public static int compare(double a, double b) {
        return Double.compare(a, b);
    }

    /** Compares Comparable values (strings, boxed numbers, comparable structs); nulls first. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <T extends Comparable> int compare(T a, T b) {
        if (a == b) {
            return 0;
        }
        if (a == null) {
            return -1;
        }
        if (b == null) {
            return 1;
        }
        return a.compareTo(b);
    }

    public static int compareShort(short a, short b) {
        return compare(a, b);
    }

    public static int compareInt(int a, int b) {
        return compare(a, b);
    }

    public static int compareLong(long a, long b) {
        return compare(a, b);
    }

    public static int compareBoolean(boolean a, boolean b) {
        return compare(a, b);
    }

    public static int compareByte(byte a, byte b) {
        return compare(a, b);
    }

    public static int compareFloat(float a, float b) {
        return compare(a, b);
    }

    public static int compareDouble(double a, double b) {
        return compare(a, b);
    }

    public static int compareString(String a, String b) {
        return compare(a, b);
    }

    public static boolean equals(boolean a, boolean b) {
        return a == b;
    }

    public static boolean equals(byte a, byte b) {
        return a == b;
    }

    public static boolean equals(short a, short b) {
        return a == b;
    }

    public static boolean equals(int a, int b) {
        return a == b;
    }

    public static boolean equals(long a, long b) {
        return a == b;
    }

    public static boolean equals(float a, float b) {
        return Float.compare(a, b) == 0;
    }

    public static boolean equals(double a, double b) {
        return Double.compare(a, b) == 0;
    }

    /** Null-safe equality that compares arrays (also nested ones) by content. */
    public static boolean equals(Object a, Object b) {
        if (a == b) {
            return true;
        }
        if (a == null || b == null) {
            return false;
        }
        if (a.getClass().isArray() && b.getClass().isArray()) {
            return Arrays.deepEquals(new Object[] {a}, new Object[] {b});
        }
        return a.equals(b);
    }

    public static int hashCode(boolean v) {
        return HASH_MULTIPLIER + (v ? 0 : 1);
    }

    public static int hashCode(byte v) {
        return HASH_MULTIPLIER + v;
    }

    public static int hashCode(short v) {
        return HASH_MULTIPLIER + v;
    }

    public static int hashCode(int v) {
        return HASH_MULTIPLIER + v;
    }

    public static int hashCode(long v) {
        return HASH_MULTIPLIER + (int) (v ^ (v >>> 32));
    }

    public static int hashCode(float v) {
        return HASH_MULTIPLIER + Float.floatToIntBits(v);
    }

    public static int hashCode(double v) {
        return hashCode(Double.doubleToLongBits(v));
    }

    /** Null-safe hash that hashes arrays (also nested ones) by content. */
    public static int hashCode(Object v) {
        if (v == null) {
            return HASH_MULTIPLIER;
        }
        if (v.getClass().isArray()) {
            return HASH_MULTIPLIER + Arrays.deepHashCode(new Object[] {v});
        }
        return HASH_MULTIPLIER + v.hashCode();
    }
}
