/*
 * Static string helpers that are all stateless. They join arrays, format Session2 lists, convert
 * between sorted integer id sets and "@"-separated text (parseIds reverses joinIds, and hashKey
 * builds on joinIds), map non-space character positions to raw indexes, detect CJK ideographs or
 * digit-only text, and normalize text by folding full-width characters, dropping spaces and
 * lowercasing.
 */
package app.hq.protocol;

import android.text.TextUtils;

import app.quote.model.Session2;

import java.util.List;
import java.util.TreeSet;
import java.util.regex.Pattern;

/**
 * 字符串工具类
 */
public final class StringUtils {

    /**
     * 将字符串列表拼接成一个字符串
     *
     * @param array 字符串列表
     * @return 拼接后的字符串
     */
    public static String join(String[] array, String separator) {
        // A null or empty array gives null, but an array holding only null or empty strings gives
        // "". Such entries are skipped, and a separator is written only once something is already
        // in the builder, so {"a", "", "b"} with "," gives "a,b".
        if (array == null || array.length == 0) {
            return null;
        }

        StringBuilder sb = new StringBuilder();

        for (String str : array) {
            if (!TextUtils.isEmpty(str)) {
                if (sb.length() > 0) {
                    sb.append(separator);
                }
                sb.append(str);
            }
        }

        return sb.toString();
    }

    /**
     * 转换成字符串格式
     */
    public static String formatPairs(List<Session2> result) {
        if (result == null || result.isEmpty()) return "";

        StringBuilder sb = new StringBuilder();
        sb.append("[");
        // Each entry is written with a trailing comma, and the last comma is deleted below; the
        // early return guarantees there is one to delete. For example, entries with setCode A and
        // B and code 1 and 2 give "[A_1,B_2]", and null entries print as NULL.
        for (Session2 point : result) {
            if (point != null) {
                sb.append(point.setCode).append("_").append(point.code).append(",");
            } else {
                sb.append("NULL,");
            }
        }
        sb.deleteCharAt(sb.length() - 1);
        return sb.append("]").toString();
    }

    /**
     * Hashes the text "ids1_ids2" built by joinIds, so {2,1} and {3} hash "1@2_3". TreeSet
     * ordering makes the key independent of insertion order, and a null or empty set contributes
     * "".
     */
    public static int hashKey(TreeSet<Integer> pairIds1, TreeSet<Integer> pairIds2) {
        StringBuilder sb = new StringBuilder();
        sb.append(joinIds(pairIds1)).append("_").append(joinIds(pairIds2));
        return sb.toString().hashCode();
    }

    /**
     * 查找字符串指定范围内的索引范围
     *
     * @param str      字符串
     * @param fromChar 字符起始索引
     * @param toChar   字符结束索引
     * @return 索引范围, example: [0]->8, [1]->9;
     */
    public static int[] findCharRange(String str, int fromChar, int toChar) {
        if (str == null || fromChar < 0 || toChar < 0) return null;

        // i counts only non-space characters while j walks the raw array, so the result gives raw
        // indexes for logical positions. For example, "ab cd" with fromChar 1 and toChar 2 returns
        // {1, 3}. A slot stays -1 if the string ends first.
        int[] range = new int[]{-1, -1};
        char[] charArray = str.toCharArray();
        int i = -1;
        for (int j = 0; j < charArray.length; j++) {
            char ch = charArray[j];
            if (ch == ' ' || ch == '　') // 空格不记入
                continue;
            i++;
            if (range[0] == -1 && i >= fromChar)
                range[0] = j;
            if (i >= toChar) {
                range[1] = j;
                break;
            }
        }
        return range;
    }

    /**
     * 是否包含中文
     */
    public static boolean containsChinese(String str) {
        if (str == null) return false;
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            if (isChinese(c))
                return true;
        }
        return false;
    }

    /**
     * 判断是否为中文
     *
     * @param c char
     * @return true表示为中文
     */
    public static boolean isChinese(char c) {
        // Only the basic CJK Unified Ideographs block counts, so CJK punctuation and full-width
        // letters return false.
        return c >= 0x4E00 && c <= 0x9FA5;// 根据Unicode范围判断
    }

    /**
     * 判断一个字符串是否都为数字
     */
    public static boolean isDigits(String strNum) {
        // The pattern allows zero digits, so an empty string returns true; matches() requires the
        // whole string to be ASCII 0-9.
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(strNum).matches();
    }

    /**
     * 全角转半角, 去掉空格并转为小写
     *
     * @param str
     * @return 新字符串
     */
    public static String normalize(String str) {
        if (str == null) return null;
        StringBuilder builder = new StringBuilder();
        char[] b = str.toCharArray();
        //全角转半角：
        for (int i = 0; i < b.length; i++) {
            // ASCII and ideographic spaces are dropped. Characters from full-width ！ to ～ shift by
            // 0xFEE0 onto ASCII ! to ~ and are then lowercased, so "ＡＢ c" becomes "abc".
            if (b[i] == ' ' || b[i] == '　')
                continue;
            if (b[i] >= '！' && b[i] <= '～') {
                b[i] = (char) (b[i] - 0xFEE0);
            }
            // 大写转小写
            if (Character.isUpperCase(b[i])) {
                b[i] = Character.toLowerCase(b[i]);
            }
            builder.append(b[i]);
        }
        return builder.toString();
    }

    public static String joinIds(TreeSet<Integer> ids) {
        if (ids == null || ids.isEmpty()) return "";
        StringBuilder sb = new StringBuilder();
        for (int id : ids) {
            if (sb.length() > 0) {
                sb.append("@");
            }
            sb.append(id);
        }
        return sb.toString();
    }

    public static String[] split(String str, String split) {
        if (str == null) return null;
        // The separator is a regular expression, so characters such as "." or "|" must be escaped
        // by the caller.
        return str.split(split);
    }

    public static TreeSet<Integer> parseIds(String idsStr) {
        TreeSet<Integer> result = new TreeSet<Integer>();

        if (TextUtils.isEmpty(idsStr)) return result;

        // Tokens that Integer.parseInt rejects, including empty ones from "1@@2", are skipped
        // silently, and duplicates collapse, so "3@1@x@3" yields {1, 3}.
        String[] array = idsStr.split("@");
        if (array.length > 0) {
            for (String s : array) {
                try {
                    result.add(Integer.parseInt(s));
                } catch (Exception e) {
                }
            }
        }
        return result;
    }
}
