package com.velrodor.taf.wup.jce;

/**
 * Wire types held in the low four bits of a JCE head byte. The high four bits hold the tag, or
 * 15 when the tag (0..255) follows in a second byte.
 */
public final class JceType {

    /** int8 value. */
    public static final int BYTE = 0;
    /** int16 value, big-endian. */
    public static final int SHORT = 1;
    /** int32 value, big-endian. */
    public static final int INT = 2;
    /** int64 value, big-endian. */
    public static final int LONG = 3;
    /** IEEE-754 float. */
    public static final int FLOAT = 4;
    /** IEEE-754 double. */
    public static final int DOUBLE = 5;
    /** String with a 1-byte unsigned length. */
    public static final int STRING1 = 6;
    /** String with a 4-byte length. */
    public static final int STRING4 = 7;
    /** Map: size as int at tag 0, then each key at tag 0 and value at tag 1. */
    public static final int MAP = 8;
    /** List: size as int at tag 0, then each element at tag 0. */
    public static final int LIST = 9;
    /** Start of a nested struct. */
    public static final int STRUCT_BEGIN = 10;
    /** End of a nested struct (always written with tag 0). */
    public static final int STRUCT_END = 11;
    /** Numeric zero of any width; no value bytes follow. */
    public static final int ZERO_TAG = 12;
    /** byte[]: a BYTE head at tag 0, the length as int at tag 0, then the raw bytes. */
    public static final int SIMPLE_LIST = 13;

    private JceType() {
    }

    static String name(int type) {
        switch (type) {
            case BYTE: return "byte";
            case SHORT: return "short";
            case INT: return "int";
            case LONG: return "long";
            case FLOAT: return "float";
            case DOUBLE: return "double";
            case STRING1: return "string1";
            case STRING4: return "string4";
            case MAP: return "map";
            case LIST: return "list";
            case STRUCT_BEGIN: return "struct-begin";
            case STRUCT_END: return "struct-end";
            case ZERO_TAG: return "zero";
            case SIMPLE_LIST: return "simple-list";
            default: return "unknown(" + type + ")";
        }
    }
}
