/*
 * Fetches a user's records through Messenger and sorts them in place with one shared static
 * comparator, either on the calling thread (loadStocks) or on AsyncTask's thread pool with the
 * result handed to a StockListCallback (loadStocksAsync). The comparator applies a fixed chain of
 * tie-breaks: presence of settings, a percent of exactly 100, a run of category and subCode
 * groups, then start, percent, matchFlag, type and name. A RecordInfo provider is kept in a static
 * field with a getter and setter and plays no part in the sorting.
 */
package com.velrodor.common.util;

import android.content.Context;
import android.os.AsyncTask;

import app.user.model.RecordInfo;
import app.quote.model.Messenger;
import app.quote.model.Session2;
import app.quote.model.StatusCodes;

import java.text.Collator;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public final class StockSorter {

    /**
     * Receives the list exactly as fetched and sorted, which is null or empty whenever
     * fetchRecords returned that; loadStocksAsync calls it on a pool thread, not the main thread.
     */
    public interface StockListCallback {

        void onStocksLoaded(List<Session2> stocks);
    }

    /**
     * Public and static, so it can be written directly or through setProvider; neither path is
     * synchronized.
     */
    public static RecordInfo provider;

    // Orders by status code and market first, then by the stocks' settings.
    private static final Comparator<Session2> stockComparator = new Comparator<Session2>() {
        // Locale.CHINA collation is used only for the last name tie-break, between two records
        // whose settings.type are both non-zero.
        private Collator collator = Collator.getInstance(Locale.CHINA);

        // Each group check below returns as soon as exactly one of the two records belongs to the
        // group, so a group listed earlier outranks all later ones; when both or neither belong,
        // control falls through to the next check. Both sessions must be non-null, since their
        // fields are read without a check.
        @Override
        public int compare(Session2 session1, Session2 session2) {
            // Records with null settings sort after all others and compare as equal (0) among
            // themselves.
            Session2.Settings settings1 = session1.settings;
            if ((settings1 == null) != (session2.settings == null)) {
                return settings1 == null ? 1 : -1;
            }
            if (settings1 != null) {
                Session2.Settings settings2 = session2.settings;
                if (settings2 != null) {
                    // A percent of exactly 100 outranks every later rule: with percents 100 and
                    // 50, the 100 record sorts first whatever the categories.
                    if (settings1.percent == 100 && settings2.percent != 100) {
                        return -1;
                    }
                    if (settings1.percent != 100 && settings2.percent == 100) {
                        return 1;
                    }
                    if (StatusCodes.isCode1Or3(session1.category) && !StatusCodes.isCode1Or3(session2.category)) {
                        return -1;
                    }
                    if (StatusCodes.isCode1Or3(session2.category) && !StatusCodes.isCode1Or3(session1.category)) {
                        return 1;
                    }
                    if (session1.category == 27 && session2.category != 27) {
                        return -1;
                    }
                    if (session2.category == 27 && session1.category != 27) {
                        return 1;
                    }
                    if (StatusCodes.isCode6To8(session1.category) && !StatusCodes.isCode6To8(session2.category)) {
                        return -1;
                    }
                    if (StatusCodes.isCode6To8(session2.category) && !StatusCodes.isCode6To8(session1.category)) {
                        return 1;
                    }
                    if ((session1.category == 10 || session1.category == 11) && !(session2.category == 10 || session2.category == 11)) {
                        return -1;
                    }
                    if ((session2.category == 10 || session2.category == 11) && !(session1.category == 10 || session1.category == 11)) {
                        return 1;
                    }
                    if (session1.category == 12 && session2.category != 12) {
                        return -1;
                    }
                    if (session2.category == 12 && session1.category != 12) {
                        return 1;
                    }
                    if (StatusCodes.isCode2Or4(session1.category) && !StatusCodes.isCode2Or4(session2.category)) {
                        return -1;
                    }
                    if (StatusCodes.isCode2Or4(session2.category) && !StatusCodes.isCode2Or4(session1.category)) {
                        return 1;
                    }
                    // Two category-5 records are split only by whether subCode passes
                    // isCodeZeroOrOne; if both or neither pass, they fall through to the later
                    // checks rather than returning 0.
                    if ((session1.category == 5) && (session2.category == 5)) {
                        if (StatusCodes.isCodeZeroOrOne(session1.subCode) && !StatusCodes.isCodeZeroOrOne(session2.subCode)) {
                            return -1;
                        } else if (StatusCodes.isCodeZeroOrOne(session2.subCode) && !StatusCodes.isCodeZeroOrOne(session1.subCode)) {
                            return 1;
                        }
                    } else if (session1.category == 5) {
                        return -1;
                    } else if (session2.category == 5) {
                        return 1;
                    }
                    if ((session1.category == 13) && (session2.category != 13)) {
                        return -1;
                    } else if ((session2.category == 13) && (session1.category != 13)) {
                        return 1;
                    }
                    // Among records not separated earlier, subCode 8 is checked before category
                    // 14, so a subCode-8 record ranks ahead of a category-14 one.
                    if ((session1.subCode == 8) && (session2.subCode != 8)) {
                        return -1;
                    } else if ((session2.subCode == 8) && (session1.subCode != 8)) {
                        return 1;
                    }
                    if ((session1.category == 14) && (session2.category != 14)) {
                        return -1;
                    } else if ((session2.category == 14) && (session1.category != 14)) {
                        return 1;
                    }
                    if ((session1.category == 17) && (session2.category != 17)) {
                        return -1;
                    } else if ((session2.category == 17) && (session1.category != 17)) {
                        return 1;
                    }
                    // Reaching here with session1 in category 17 means session2 is too, since a
                    // mismatch returned above; subCode then ranks 0 or 1 first, then 47, then 7.
                    if (session1.category == 17) {
                        if ((session1.subCode == 1 || session1.subCode == 0) && (session2.subCode != 1) && (session2.subCode != 0)) {
                            return -1;
                        } else if ((session2.subCode == 1 || session2.subCode == 0) && (session1.subCode != 1) && (session1.subCode != 0)) {
                            return 1;
                        } else if (session1.subCode == 47 && session2.subCode != 47) {
                            return -1;
                        } else if (session2.subCode == 47 && session1.subCode != 47) {
                            return 1;
                        }
                        else if (session1.subCode == 7 && session2.subCode != 7) {
                            return -1;
                        } else if (session2.subCode == 7 && session1.subCode != 7) {
                            return 1;
                        }
                    }
                    if ((session1.category == 9) && (session2.category != 9)) {
                        return -1;
                    } else if ((session2.category == 9) && (session1.category != 9)) {
                        return 1;
                    }
                    if ((session1.category == 18) && (session2.category != 18)) {
                        return -1;
                    } else if ((session2.category == 18) && (session1.category != 18)) {
                        return 1;
                    }
                    // subCode 47 is checked again for all remaining pairs; for two category-17
                    // records it never decides, because any 47 mismatch between them already
                    // returned above.
                    if ((session1.subCode == 47) && (session2.subCode != 47)) {
                        return -1;
                    } else if ((session2.subCode == 47) && (session1.subCode != 47)) {
                        return 1;
                    }
                    // Within the same group, lower start comes first and, on equal start, higher
                    // percent; e.g. starts 3 and 5 put the 3 record first, and equal starts with
                    // percents 80 and 60 put the 80 record first.
                    if (settings1.start < settings2.start) {
                        return -1;
                    } else if (settings1.start > settings2.start) {
                        return 1;
                    } else {
                        if (settings1.percent > settings2.percent) {
                            return -1;
                        } else if (settings1.percent < settings2.percent) {
                            return 1;
                        } else {
                            // A matchFlag of 0 or 10000 scores 1 and any other value 0; the higher
                            // score sorts first.
                            int defautFields1 = (session1.matchFlag == 0 || session1.matchFlag == 10000) ? 1 : 0;
                            int defautFields2 = (session2.matchFlag == 0 || session2.matchFlag == 10000) ? 1 : 0;
                            if (defautFields1 > defautFields2) {
                                return -1;
                            } else if (defautFields1 < defautFields2) {
                                return 1;
                            } else {
                                // type 0 sorts ahead of any non-zero type; two type-0 names
                                // compare by String.compareTo, which orders by char values, and
                                // two non-zero ones by the collator.
                                if (settings1.type == 0 && (settings2.type != 0)) {
                                    return -1;
                                } else if (settings1.type != 0 && (settings2.type == 0)) {
                                    return 1;
                                } else if (settings1.type == 0) {
                                    return settings1.name.compareTo(settings2.name);
                                } else {
                                    return collator.compare(settings1.name, settings2.name);
                                }
                            }
                        }
                    }
                }
            }
            return 0;
        }
    };

    public static RecordInfo getProvider() {
        return provider;
    }

    public static List<Session2> loadStocks(Context context, String host, String user) {
        // host, the false flag and user go straight to Messenger.fetchRecords; the returned list
        // itself is sorted and returned, so callers get that same instance, reordered.
        List<Session2> stocks = Messenger.fetchRecords(context, host, false, user);
        if (stocks != null && !stocks.isEmpty()) {
            // Sorting is skipped for a null or empty result, which is returned unchanged.
            Collections.sort(stocks, stockComparator);
        }
        return stocks;
    }

    /**
     * Returns at once; the fetch and sort happen later on AsyncTask.THREAD_POOL_EXECUTOR.
     */
    public static void loadStocksAsync(final Context context, final String host, final String user,
                                       final StockListCallback callback) {
        //noinspection deprecation
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                // With a null callback nothing is fetched at all, since the result would have
                // nowhere to go.
                if (callback != null) {
                    List<Session2> stocks = loadStocks(context, host, user);
                    // Runs on the pool thread, so any UI work must be posted to the main thread by
                    // the callback itself.
                    callback.onStocksLoaded(stocks);
                }
            }
        });
    }

    public static void setProvider(RecordInfo provider) {
        StockSorter.provider = provider;
    }
}
