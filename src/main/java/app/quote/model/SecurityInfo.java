/*
 * Carries a code and a market string plus flags, an int type and up to four sets of integers, all
 * in public fields with no checks. The short constructor delegates with tradable true and every
 * set null. The full constructor stores its fourth argument in delisted and its fifth in type. It
 * keeps the passed sets themselves rather than copies of them.
 */
package app.quote.model;

import java.util.HashSet;

public final class SecurityInfo {
    public String code;
    public boolean active;
    public String market;
    public boolean delisted;
    public int type;
    public boolean tradable;
    public HashSet<Integer> groupA;
    public HashSet<Integer> groupB;
    public HashSet<Integer> groupC;
    public HashSet<Integer> groupD;

    public SecurityInfo(final String code, final boolean active, final String market, final boolean canBuy, final int bucket) {
        this(code, active, market, canBuy, bucket, true, null, null, null, null);
    }

    public SecurityInfo(final String code, final boolean active, final String market, final boolean canBuy, final int bucket, final boolean available, final HashSet<Integer> offerA, final HashSet<Integer> offerB, final HashSet<Integer> offerC, final HashSet<Integer> offerD) {
        this.code = code;
        this.active = active;
        this.market = market;
        this.delisted = canBuy;
        this.type = bucket;
        this.tradable = available;
        this.groupA = offerA;
        this.groupB = offerB;
        this.groupC = offerC;
        this.groupD = offerD;
    }
}
