/*
 * Looks up securities in the local CodeDatabase by code, name or pinyin and returns them as
 * Session2 objects carrying highlight settings. search() normalizes the input and builds a SQL
 * WHERE clause with buildWhereClause and a ranked ORDER BY. It fetches twice the wanted row count,
 * thins rows that share a market and code with filterDuplicates and shouldSkip, and cuts the list
 * to the limit. matchEntries then finds where the text occurs in each row, falling back to
 * matchSegments over the pinyin parts, and drops rows with no match. All methods are static and
 * keep no state between calls.
 */
package app.hq.request;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.hq.protocol.ResponseConverter;
import app.hq.protocol.StringUtils;
import app.profile.CodeEntity;
import app.quote.model.SecurityInfo;
import app.quote.model.Session2;
import app.quote.model.StatusCodes;
import ixtanex.CodeDatabase;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public final class SearchHelper {

    /**
     * Same as findFirstMatch with a null category, so no category filter is passed to findCodes.
     */
    public static Session2 findFirst(Context context, int type, String searchText) {
        return findFirstMatch(context, type, searchText, null);
    }

    /**
     * Returns null for null or empty text or when findCodes yields no rows; otherwise only the
     * first row is converted, so the order findCodes returns decides the pick.
     */
    public static Session2 findFirstMatch(Context context, int type, String searchText, String category) {
        if (TextUtils.isEmpty(searchText)) {
            return null;
        }
        List<CodeEntity> entries = CodeDatabase.getInstance(context).findCodes(type, searchText, category);
        return entries.isEmpty() ? null : ResponseConverter.convertCodeEntity(entries.get(0));
    }

    /**
     * Chooses which columns to LIKE-match by the shape of the text: searchKind limits it to the
     * code column, all-digit text matches code or name, text containing Chinese matches only the
     * name, and anything else also tries both pinyin columns. The text is pasted in as is, so
     * callers must pass it already quote-escaped.
     */
    private static String buildWhereClause(String searchText, boolean searchKind) {
        if (searchKind) {
            return "normalized_code LIKE '%" + searchText + "%'";
        }
        if (StringUtils.isDigits(searchText)) {
            return "normalized_code LIKE '%" + searchText + "%' OR normalized_name LIKE '%" + searchText + "%'";
        }
        if (StringUtils.containsChinese(searchText)) {
            return "normalized_name LIKE '%" + searchText + "%'";
        }

        return "normalized_code LIKE '%" + searchText + "%' " +
            "OR normalized_name LIKE '%" + searchText + "%' " +
            "OR simple_pinyin LIKE '%" + searchText + "%' " +
            "OR normalized_pinyin LIKE '%" + searchText + "%'";
    }

    /**
     * Returns null rather than an empty list when the normalized code is empty or the query finds
     * nothing. Callers must check for null. A non-empty result holds only rows that matchEntries
     * could highlight.
     */
    public static List<Session2> search(Context context, @NonNull SecurityInfo securityInfo) {
        String searchText = StringUtils.normalize(securityInfo.code);
        if (TextUtils.isEmpty(searchText)) {
            return null;
        }

        // quotes are doubled so the text stays inside its SQL string literals
        String sqlText = searchText.replace("'", "''");

        // The active flag is what selects the code-only clause.
        String whereSql = buildWhereClause(sqlText, securityInfo.active);
        String categoryCondition = securityInfo.market;
        // The market string is used as a raw SQL expression and wrapped in parentheses, so its ORs
        // cannot escape the AND with the text clause.
        if (!TextUtils.isEmpty(categoryCondition)) {
            whereSql = "(" + categoryCondition + ") AND (" + whereSql + ")";
        }

        // Ranks rows from 11 down to 0 by how exactly the text hits pinyin initials, code or name.
        // Prefix hits on setcode 0, 1 or 7 rank above other prefix hits, and among those, rows
        // with used_name_id 0 or 10000 rank highest. Weight, status, code and used_name_id break
        // ties in that order. Digit-only or active searches order by weight / 100 instead of raw
        // weight.
        String sortCondition = "(CASE WHEN simple_pinyin = '" + sqlText + "' THEN 11 " +
            "WHEN normalized_code = '" + sqlText + "' THEN 10 " +
            "WHEN normalized_code LIKE '" + sqlText + "%' AND  (setcode=0 OR setcode=1 OR setcode=7)  AND  (used_name_id = 0  OR used_name_id = 10000)  THEN 9 " +
            "WHEN normalized_code LIKE '" + sqlText + "%'  AND  (setcode=0 OR setcode=1 OR setcode=7)  THEN 8 " +
            "WHEN simple_pinyin LIKE '" + sqlText + "%'  AND  (setcode=0 OR setcode=1 OR setcode=7)  AND  (used_name_id = 0  OR used_name_id = 10000)  THEN 7 " +
            "WHEN simple_pinyin LIKE '" + sqlText + "%'  AND  (setcode=0 OR setcode=1 OR setcode=7)  THEN 6 " +
            "WHEN normalized_code LIKE '" + sqlText + "%' THEN 5 " +
            "WHEN simple_pinyin LIKE '" + sqlText + "%' THEN 4 " +
            "WHEN simple_pinyin LIKE '%" + sqlText + "%' THEN 3 " +
            "WHEN normalized_name = '" + sqlText + "' THEN 2 " +
            "WHEN normalized_name LIKE '" + sqlText + "%' THEN 1 ELSE 0 END) DESC, " +
            (StringUtils.isDigits(searchText) || securityInfo.active ?
                "weight / 100  DESC " : "weight DESC ") + ",status ASC,code ASC,used_name_id ASC";

        // A type of zero or below falls back to 50 rows; for example, type 20 fetches 40 rows so
        // that rows dropped by filterDuplicates still leave up to 20.
        int limit = securityInfo.type > 0 ? securityInfo.type : 50;
        List<CodeEntity> entries = CodeDatabase.getInstance(context).queryCodeEntities(whereSql, null, sortCondition, limit * 2);
        if (entries.isEmpty()) {
            return null;
        }

        List<CodeEntity> filtered = filterDuplicates(entries, securityInfo);
        List<CodeEntity> limited = filtered.size() > limit ? filtered.subList(0, limit) : filtered;

        // The unescaped text is passed on, because matching here runs on Java strings, not SQL.
        return matchEntries(limited, searchText);
    }

    /**
     * Rows whose market fails StatusCodes.isCodeZeroOrOne, or whose category is 9, are always
     * skipped. A null group set counts as empty. When tradable is false, a category in groupA or a
     * subCategory in groupB skips the row. When tradable is true, a market in groupC keeps it, and
     * otherwise groupD decides by subCategory.
     */
    private static boolean shouldSkip(@NonNull SecurityInfo securityInfo, @NonNull CodeEntity entity) {
        if (!StatusCodes.isCodeZeroOrOne(entity.market) || entity.category == 9) {
            return true;
        }

        if (!securityInfo.tradable) {
            if (securityInfo.groupA != null && securityInfo.groupA.contains(entity.category)) {
                return true;
            }
            return securityInfo.groupB != null && securityInfo.groupB.contains(entity.subCategory);
        }

        if (securityInfo.groupC != null && securityInfo.groupC.contains(entity.market)) {
            return false;
        }
        if (securityInfo.groupD != null) {
            return securityInfo.groupD.contains(entity.subCategory);
        }
        return false;
    }

    /**
     * Keeps the input order. Rows are grouped by AddressCache.makeCacheKey(market, code), and a
     * first pass records which keys have a usedNameId 0 row and which have a 10000 row. The second
     * pass decides each row against those sets.
     */
    private static List<CodeEntity> filterDuplicates(List<CodeEntity> entries, @NonNull SecurityInfo securityInfo) {
        boolean searchKind = securityInfo.delisted;
        HashSet<Integer> zeroSet = new HashSet<>();
        HashSet<Integer> fallbackSet = new HashSet<>();

        for (CodeEntity entry : entries) {
            if (entry.usedNameId == 0) {
                zeroSet.add(AddressCache.makeCacheKey(entry.market, entry.code));
            } else if (entry.usedNameId == 10000) {
                fallbackSet.add(AddressCache.makeCacheKey(entry.market, entry.code));
            }
        }

        ArrayList<CodeEntity> result = new ArrayList<>();
        for (CodeEntity entry : entries) {
            int key = AddressCache.makeCacheKey(entry.market, entry.code);

            // A 10000 row survives when shouldSkip is true for it or no 0 row shares its key. A 0
            // row survives when shouldSkip is false or no 10000 row shares its key. So when both
            // rows of a key get the same shouldSkip answer, exactly one of them remains.
            if (entry.usedNameId == 10000) {
                if (shouldSkip(securityInfo, entry) || !zeroSet.contains(key)) {
                    result.add(entry);
                }
                continue;
            }

            if (entry.usedNameId == 0) {
                if (!shouldSkip(securityInfo, entry) || !fallbackSet.contains(key)) {
                    result.add(entry);
                }
                continue;
            }

            // Rows with any other usedNameId are all kept unless delisted is set. Then they are
            // kept only when their key has neither a 0 nor a 10000 row.
            if (!searchKind) {
                result.add(entry);
            } else if (!zeroSet.contains(key) && !fallbackSet.contains(key)) {
                result.add(entry);
            }
        }
        return result;
    }

    /**
     * For each row, tries the normalized code first (type 0), then the normalized name (type 1),
     * then pinyin segments (type 2). Rows with no match, or whose range StatusCodes cannot map,
     * are left out of the result.
     */
    private static List<Session2> matchEntries(List<CodeEntity> entries, String searchText) {
        List<Session2> sessions = new ArrayList<>();
        for (CodeEntity entry : entries) {
            Session2.Settings settings = null;

            if (entry.normalizedCode != null) {
                int index = entry.normalizedCode.indexOf(searchText);
                if (index > -1) {
                    settings = new Session2.Settings();
                    settings.type = 0;
                    // Percent is the share of the field covered by the text. For example, "600" in
                    // code "600519" gives 3 * 100 / 6 = 50, with start 0 and end 2, both
                    // inclusive.
                    settings.percent = searchText.length() * 100 / entry.normalizedCode.length();
                    settings.start = index;
                    settings.end = index + searchText.length() - 1;
                }
            }

            if (settings == null && entry.normalizedName != null) {
                int index = entry.normalizedName.indexOf(searchText);
                if (index > -1) {
                    settings = new Session2.Settings();
                    settings.type = 1;
                    settings.percent = searchText.length() * 100 / entry.normalizedName.length();
                    settings.start = index;
                    settings.end = index + searchText.length() - 1;
                }
            }

            if (settings == null) {
                settings = matchSegments(entry, searchText);
            }

            if (settings != null) {
                settings.code = entry.normalizedCode;
                settings.name = entry.normalizedName;

                // Only type 0 maps against the raw code. Types 1 and 2 both map against the raw
                // name, so for type 2 the pinyin part indices are used as the start and end.
                int[] indices = settings.type == 0 ?
                    StringUtils.findCharRange(entry.code, settings.start, settings.end) :
                    StringUtils.findCharRange(entry.name, settings.start, settings.end);

                // A null range from findCharRange drops the row even though it matched.
                if (indices != null) {
                    settings.start = indices[0];
                    settings.end = indices[1];

                    Session2 session = ResponseConverter.convertCodeEntity(entry);
                    session.settings = settings;
                    sessions.add(session);
                }
            }
        }
        return sessions;
    }

    /**
     * Matches the text against the space-split pinyin parts of each alternate name, where names
     * are separated by the star character. Each part consumes a prefix of the remaining text.
     * Start and end are part indices, and percent is the share of parts used. It returns the first
     * full match, or null.
     */
    private static Session2.Settings matchSegments(CodeEntity entry, String searchText) {
        String[] alternateNames = StringUtils.split(entry.pinyin, "\u2606");
        if (alternateNames == null || alternateNames.length == 0) {
            return null;
        }

        Session2.Settings settings = new Session2.Settings();
        settings.type = 2;

        for (String alternateName : alternateNames) {
            String[] parts = StringUtils.split(alternateName, " ");
            // startIndex: first try one character per part, then the longest matching prefixes
            boolean startIndex = false;
            boolean continueLoop = true;

            // One-character-per-part mode is tried first only when the text has no more characters
            // than there are parts. For example, "zgyh" against the parts zhong guo yin hang takes
            // one letter from each part.
            if (searchText.length() <= parts.length) {
                startIndex = true;
                continueLoop = true;
            }

            while (continueLoop) {
                String text = searchText;
                int matchPos = 0;

                for (int partIndex = 0; partIndex < parts.length; ++partIndex) {
                    // In one-character mode only a single character is offered. Otherwise the
                    // longest prefix of the remaining text that the part starts with is taken.
                    int endPos = startIndex ? 1 : text.length();
                    boolean matched = false;

                    for (; endPos > 0; --endPos) {
                        String subText = text.substring(0, endPos);
                        if (parts[partIndex].startsWith(subText)) {
                            text = text.substring(endPos);
                            matched = true;
                            break;
                        }
                    }

                    // Setting partIndex to the old matchPos lets the loop's increment land on the
                    // new matchPos. A failure at part 0 restarts at part 1, and so on.
                    if (!matched) {
                        // restart from the part after the previous starting part
                        text = searchText;
                        partIndex = matchPos++;
                    } else if (text.length() == 0) {
                        // Example: "yh" against zhong guo yin hang fails at parts 0 and 1, so
                        // matchPos becomes 2. "y" then matches yin and "h" matches hang at part 3,
                        // giving (3 + 1 - 2) * 100 / 4 = 50, with start 2 and end 3.
                        settings.percent = (partIndex + 1 - matchPos) * 100 / parts.length;
                        settings.start = matchPos;
                        settings.end = partIndex;
                        return settings;
                    } else if (partIndex == parts.length - 1) {
                        break;
                    }
                }

                // After a one-character pass fails, the same name is retried with longest-prefix
                // matching, unless the text is a single character, where both modes are the same.
                if (startIndex && searchText.length() > 1) {
                    startIndex = false;
                } else {
                    continueLoop = false;
                }
            }
        }

        return null;
    }

    private SearchHelper() {
    }
}
