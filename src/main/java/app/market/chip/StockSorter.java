/*
 * Sorts a list of sessions in place by one numeric column chosen by a field code, ascending when
 * order is 1 and descending otherwise. Doubles are compared with a small tolerance, so values
 * within 1e-9 count as equal, while longs are compared exactly. Fields read from details2 treat a
 * null details2 as zero, and unknown field codes make every pair compare equal.
 */
package app.market.chip;

import app.quote.model.Session2;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class StockSorter {

    private static final double EPSILON = Math.pow(10, -9);

    /**
     * Passing 0 decimal places selects the fixed EPSILON tolerance of 1e-9.
     */
    private static int compareDouble(double a, double b) {
        return compareWithDecimals(a, b, 0);
    }

    /**
     * A difference of at least eps counts as greater, at most -eps as less, and anything strictly
     * between as equal. For example, with eps 1e-9, comparing 1.0 with 1.0000000005 returns 0.
     */
    private static int compareWithTolerance(double a, double b, double eps) {
        double diff = a - b;
        if (diff >= eps) {
            return 1;
        }
        if (diff <= -eps) {
            return -1;
        }
        return 0;
    }

    private static int compareWithDecimals(double a, double b, int decimalPlaces) {
        if (decimalPlaces > 0) {
            // The tolerance is one digit finer than the decimals asked for: 2 places give 10^-3,
            // so 1.234 and 1.2345 compare equal because their difference of 0.0005 is below it.
            double eps = Math.pow(10, -(decimalPlaces + 1));
            return compareWithTolerance(a, b, eps);
        } else {
            return compareWithTolerance(a, b, EPSILON);
        }
    }

    /**
     * Uses explicit comparisons instead of subtraction, because a - b could overflow an int result
     * for far-apart longs.
     */
    private static int compareLong(long a, long b) {
        if (a > b) {
            return 1;
        }
        if (a < b) {
            return -1;
        }
        return 0;
    }

    public static void sortStocks(List<Session2> stocks, final int sortField, final int order) {
        // A null list is ignored. Elements must be non-null, since the comparator reads their
        // fields directly.
        if (stocks == null) {
            return;
        }
        // Collections.sort is stable, so sessions that compare equal, including every pair under
        // an unknown field, keep their input order.
        Collections.sort(stocks, new Comparator<Session2>() {
            @Override
            public int compare(Session2 s1, Session2 s2) {
                int result;
                // The chain maps field codes to session fields, and some codes read the same
                // field: 2 and 34 use open price, 3 and 18 use amplitude, and 4 and 8 use amount.
                if (sortField == 6) {
                    result = compareDouble(s1.nowPrice, s2.nowPrice);
                } else if (sortField == 1) {
                    result = compareDouble(s1.changeRatio, s2.changeRatio);
                } else if (sortField == 10) {
                    result = compareDouble(s1.change, s2.change);
                } else if (sortField == 2) {
                    result = compareDouble(s1.openPrice, s2.openPrice);
                } else if (sortField == 3) {
                    result = compareDouble(s1.amplitude, s2.amplitude);
                } else if (sortField == 33) {
                    result = compareDouble(s1.refPrice, s2.refPrice);
                } else if (sortField == 34) {
                    result = compareDouble(s1.openPrice, s2.openPrice);
                } else if (sortField == 35) {
                    result = compareDouble(s1.highPrice, s2.highPrice);
                } else if (sortField == 36) {
                    result = compareDouble(s1.lowPrice, s2.lowPrice);
                } else if (sortField == 10001) {
                    double avg1 = (s1.details2 == null) ? 0 : s1.details2.avgPrice;
                    double avg2 = (s2.details2 == null) ? 0 : s2.details2.avgPrice;
                    result = compareDouble(avg1, avg2);
                } else if (sortField == 10002) {
                    double buy1 = (s1.details2 == null) ? 0 : s1.details2.buyAvgPrice;
                    double buy2 = (s2.details2 == null) ? 0 : s2.details2.buyAvgPrice;
                    result = compareDouble(buy1, buy2);
                } else if (sortField == 4) {
                    result = compareDouble(s1.amount, s2.amount);
                } else if (sortField == 5) {
                    result = compareDouble(s1.volume, s2.volume);
                } else if (sortField == 8) {
                    result = compareDouble(s1.amount, s2.amount);
                } else if (sortField == 11) {
                    // Open interest is a long, so it uses the exact long comparison rather than
                    // the tolerance.
                    result = compareLong(s1.openInterest, s2.openInterest);
                } else if (sortField == 12) {
                    result = compareDouble(s1.positionIncrease, s2.positionIncrease);
                } else if (sortField == 13) {
                    result = compareDouble(s1.outerValue, s2.outerValue);
                } else if (sortField == 14) {
                    result = compareDouble(s1.innerValue, s2.innerValue);
                } else if (sortField == 15) {
                    result = compareDouble(s1.qbValue, s2.qbValue);
                } else if (sortField == 16) {
                    result = compareDouble(s1.wbValue, s2.wbValue);
                } else if (sortField == 17) {
                    // Like fields 10001 and 10002, a missing extData is treated as zero.
                    double ratio1 = (s1.details2 == null) ? 0 : s1.details2.volumeRatio;
                    double ratio2 = (s2.details2 == null) ? 0 : s2.details2.volumeRatio;
                    result = compareDouble(ratio1, ratio2);
                } else if (sortField == 18) {
                    result = compareDouble(s1.amplitude, s2.amplitude);
                } else if (sortField == 19) {
                    result = compareDouble(s1.buyPrice5, s2.buyPrice5);
                } else if (sortField == 20) {
                    result = compareDouble(s1.sellPrice5, s2.sellPrice5);
                } else if (sortField == 21) {
                    result = compareDouble(s1.buyVolume5, s2.buyVolume5);
                } else if (sortField == 22) {
                    result = compareDouble(s1.sellVolume5, s2.sellVolume5);
                } else if (sortField == 23) {
                    result = compareDouble(s1.roe, s2.roe);
                } else {
                    result = 0;
                }
                // order 1 keeps ascending order, anything else reverses it
                return (order == 1) ? result : -result;
            }
        });
    }
}
