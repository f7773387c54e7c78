/*
 * Stateless integer predicates that test one or two codes against fixed values. isCode1To4 is
 * built from isCode1Or3 and isCode2Or4, and isLevelZeroOrOneWithFive is built from
 * isCodeZeroOrOne.
 */
package app.quote.model;

public class StatusCodes {
  public static   boolean isCodePair83(int a, int b) {
      return a == 7 && b==83;
  }

  public static   boolean isCode7(int a) {
      return a == 7 ;
  }

     public static   boolean isCodePair49(int a, int b) {
        return a == 7 && b==49;
    }

      public static   boolean isCode6To8(int a) {
        return a == 6 || a==7 || a==8 ;
    }

    public static   boolean isCode80(int a) {
        return a == 80 ;
    }

    public static   boolean isCode6001(int a) {
        return a == 6001 ;
    }

    public static   boolean isCode20To22(int a) {
        return a == 22 || a==20 || a==21 ;
    }
    public static   boolean isCode1Or3(int a) {
        return a == 1 || a==3 ;
    }

    public static   boolean isCode1To4(int a) {
        return isCode1Or3(a) || isCode2Or4(a) ;
    }

    public static   boolean isCode2Or4(int a) {
        return a == 2  || a==4 ;
    }

  /**
   * True only when a is 0 or 1 and value is exactly 5. For example, (1, 5) gives true, while (1,
   * 4) and (2, 5) give false.
   */
  public static   boolean isLevelZeroOrOneWithFive(int a , int value) {
      return  isCodeZeroOrOne(a) && value==5 ;
  }

    public static   boolean isCodeZeroOrOne(int a) {
        return a == 0 || a==1 ;
    }

    public static   boolean isCode27(int a) {
        return a == 27 ;
    }

    public static   boolean isCode13To15(int a) {
        return a == 13 ||
             a == 14 ||
              a == 15 ;
    }
  public static   boolean isCode28Or29(int a) {
        return a == 28 ||
            a == 29 ;
    }
}
