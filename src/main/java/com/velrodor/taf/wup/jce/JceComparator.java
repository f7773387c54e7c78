/*
 * Offers one named comparison per JCE field type for use in struct compareTo methods. Each one
 * delegates to the matching JceUtil.compare overload, so both give the same order.
 */
package com.velrodor.taf.wup.jce;

/**
 * Field comparisons for Comparable structs; same behaviour as the compare helpers in
 * {@link JceUtil} (nulls first).
 */
public final class JceComparator {

    /**
     * Private constructor, because the class holds only static helpers.
     */
    private JceComparator() {
    }

    public static int compareBoolean(boolean a, boolean b) {
        return JceUtil.compare(a, b);
    }

    public static int compareByte(byte a, byte b) {
        return JceUtil.compare(a, b);
    }

    public static int compareShort(short a, short b) {
        return JceUtil.compare(a, b);
    }

    public static int compareInt(int a, int b) {
        return JceUtil.compare(a, b);
    }

    public static int compareLong(long a, long b) {
        return JceUtil.compare(a, b);
    }

    public static int compareFloat(float a, float b) {
        return JceUtil.compare(a, b);
    }

    public static int compareDouble(double a, double b) {
        return JceUtil.compare(a, b);
    }

    public static int compareString(String a, String b) {
        return JceUtil.compare(a, b);
    }
}
