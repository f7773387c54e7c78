/*
 * Holds fixed sets of integer market codes and answers membership questions about them. Each
 * isGroup method scans its array linearly and returns true at the first equal entry, false
 * otherwise, so order and duplicates inside an array do not change the result. The remaining
 * checks compare against single literal codes.
 */
package app.market.chip;

public class MarketCodeSets {
    public static final int[] groupA = new int[]{44, 45, 46, 47, 48, 49, 51, 52, 53, 56, 57};
    public static final int[] groupB = new int[]{116, 98, 99, 120};
    public static final int[] groupC = new int[]{82};
    public static final int[] groupD = new int[]{14, 15, 16, 17, 18, 20, 21, 114, 115};
    public static final int[] groupE = new int[]{58, 59, 60, 124, 31, 62, 63, 64, 65, 123, 125, 137};
    public static final int[] groupF = new int[]{83, 84, 5, 6, 28, 26, 27, 40, 127};
    /**
     * groupG is not final, so isGroupG reads whatever array this field holds at call time; 124
     * also appears in groupE, so a code can belong to several sets.
     */
    public static int[] groupG = new int[]{67, 68, 74, 71, 72, 69, 70, 100, 101, 97, 96, 124, 73};
    public static final int[] groupH = new int[]{2999};
    public static final int[] groupI = new int[]{119, 108, 109};
    public static final int[] groupJ = new int[]{53, 53, 53, 53, 117, 88};

    /**
     * Any code not listed, including negatives and zero, yields false.
     */
    public static boolean isGroupB(int code) {
        int[] codes = groupB;
        int count = codes.length;

        for (int index = 0; index < count; ++index) {
            int value = codes[index];
            if (code == value)
                return true;
        }
        return false;
    }


    public static boolean isGroupE(int code) {
        int[] codes = groupE;
        int count = codes.length;

        for (int index = 0; index < count; ++index) {
            int value = codes[index];
            if (code == value)
                return true;
        }
        return false;
    }

    /**
     * 123 and 125 are also in groupE, but 66 is not, so this check and isGroupE disagree only for
     * 66.
     */
    public static boolean isCode66Or123Or125(int code) {
        return code == 66 || code == 125 || code == 123;
    }

    public static boolean isGroupD(int code) {
        int[] codes = groupD;
        int count = codes.length;

        for (int index = 0; index < count; ++index) {
            int value = codes[index];
            if (code == value) {
                return true;
            }
        }
        return false;
    }

    public static boolean isGroupF(int code) {
        int[] codes = groupF;
        int count = codes.length;

        for (int index = 0; index < count; ++index) {
            int value = codes[index];
            if (code == value) {
                return true;
            }
        }

        return false;
    }

    public static boolean isGroupA(int code) {
        int[] codes = groupA;
        int count = codes.length;

        for (int index = 0; index < count; ++index) {
            int value = codes[index];
            if (code == value) {
                return true;
            }
        }

        return false;
    }

    /**
     * 53 is in groupA, so every code that passes this check also passes isGroupA.
     */
    public static boolean isCode53(int code) {
        return code == 53;
    }

    public static boolean isGroupG(int code) {
        int[] codes = groupG;
        int count = codes.length;

        for (int index = 0; index < count; ++index) {
            int value = codes[index];
            if (code == value) {
                return true;
            }
        }

        return false;
    }

    /**
     * 67 is the first entry of groupG as initialised, so it also passes isGroupG unless that field
     * is reassigned.
     */
    public static boolean isCode67(int code) {
        return code == 67;
    }
}
