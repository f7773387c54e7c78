/*
 * r2 is the styleable int array from R.styleable. s2 is the R.styleable.r2_s2 int, which is an
 * index into that array.
 */
package res;

import com.znz.goldfinger.R;

public final class StyleableIds {
    public static final int[] r2 = R.styleable.r2;
    public static final int s2 = R.styleable.r2_s2;
}
