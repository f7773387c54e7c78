/*
 * Compares and generates ordering strings for positions. It uses a native library when that
 * library loads and otherwise falls back to UniquePositionCodec in Java. Each public method
 * screens out empty inputs first, then routes to the native or Java path that the static
 * initializer picked once.
 */
package com.velrodor.sdk.user.internal;

import android.text.TextUtils;

/**
 * 唯一位置的NDK调用库
 */
public class UPUniquePositionJNI {
    /**
     * 比较s和t, 返回-1, 0或1
     */
    public static int comparePosition(String s, String t) {
        // Equal strings give 0, and two nulls count as equal. An empty s sorts after anything and
        // an empty t before; for example, s "" and t "a" returns 1.
        if (TextUtils.equals(s, t)) {
            return 0;
        } else if (TextUtils.isEmpty(s)) {
            return 1;
        } else if (TextUtils.isEmpty(t)) {
            return -1;
        }
        // Either comparer's boolean maps true to -1 and false to 1, so 0 can only come from the
        // equality check above.
        return (sNative ? compare(s, t) : UniquePositionCodec.compare(s, t)) ? -1 : 1;
    }

    /**
     * 两者都非空时返回getAfter的结果, 否则返回空串
     */
    public static String getAfterPosition(String s, String t) {
        // Empty input returns an empty string without calling either implementation.
        if (TextUtils.isEmpty(s) || TextUtils.isEmpty(t)) {
            return "";
        } else {
            return sNative ? getAfter(s, t) : UniquePositionCodec.after(s, t);
        }
    }

    /**
     * 两者都非空时返回getBefore的结果, 否则返回空串
     */
    public static String getBeforePosition(String s, String t) {
        if (TextUtils.isEmpty(s) || TextUtils.isEmpty(t)) {
            return "";
        } else {
            return sNative ? getBefore(s, t) : UniquePositionCodec.before(s, t);
        }
    }

    /**
     * 三者都非空时返回getBetween的结果, 否则返回空串
     */
    public static String getBetweenPosition(String s, String t, String e) {
        if (TextUtils.isEmpty(s) || TextUtils.isEmpty(t) || TextUtils.isEmpty(e)) {
            return "";
        } else {
            return sNative ? getBetween(s, t, e) : UniquePositionCodec.between(s, t, e);
        }
    }

    /**
     * 根据传进来的字符串获取初始化的值
     */
    public static String getInitialPosition(String e) {
        if (TextUtils.isEmpty(e)) {
            return "";
        } else {
            // Without the native library, the input itself is returned as the initial position.
            return sNative ? initialPosition(e) : e;
        }
    }

    // 加载NDK调用的so文件
    private static boolean sNative;

    static {
        // Loaded when the class is first initialized. Without the library the same ordering is
        // computed in Java by UniquePositionCodec.
        try {
            System.loadLibrary("UniquePosition");
            sNative = true;
        } catch (UnsatisfiedLinkError e) {
            // Catching the link error keeps class initialization from failing and sends every
            // method down the Java path.
            sNative = false;
        }
    }

    /**
     * These native entry points are called only when sNative is true.
     */
    public static native boolean compare(String s, String t);
    public static native String getAfter(String s, String t);
    public static native String getBefore(String s, String t);
    public static native String getBetween(String s, String t, String e);
    public static native String initialPosition(String s);
}
