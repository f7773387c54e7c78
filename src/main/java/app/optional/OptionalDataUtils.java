/*
 * Builds and persists the watchlist structures around the gateway: the group list shown to the
 * user, the held-stock list kept as one delimited string, display tags, and section visibility
 * flags. Group lists come from OptionalDataGateway.getGroupsWithDefault. loadGroups renames the
 * id-0 group and moves it to the front, and getAllGroups then inserts the visible default sections
 * after it. Held stocks live under the key hold_datas in the UP_OPTIONAL_DATA preferences, read
 * through PreferenceHelper and parsed by parseHoldRecords or parseHoldPositions. The serialize
 * methods produce strings in the same market_code_name_position form. The static sections array is
 * state shared across calls.
 */
package app.optional;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.quote.api.BaseConfig;
import app.quote.model.Messenger;
import app.user.model.OptionalStock;
import app.user.model.RecordInfo;
import com.velrodor.common.StringIds;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 自选数据工具类
 */
public class OptionalDataUtils {
    /**
     * Title string ids kept in step with marketCodes: entry i titles the section whose group id is
     * marketCodes[i], so both arrays must keep the same length and order.
     */
    public static final int[] sourceTypes = { // 自选分区类型
            StringIds.UP_OPTIONAL_DATA_HOLD_TITLE,
            StringIds.UP_OPTIONAL_DATA_STOCK_FUTURES_TITLE,
            StringIds.UP_OPTIONAL_DATA_OPTION_TITLE,
    };

    /**
     * Group ids of the default sections. The last one, -2003, is also the sourceType that
     * createPosition gives to parsed held stocks.
     */
    public static final int[] marketCodes = {2000, 2001, -2003};

    /**
     * Accepts only the listed code values for markets 2000 and 2001, and any other market returns
     * false whatever the code. For example, (2001, 16) is true and (2000, 2) is false.
     */
    public static boolean isAllowedCode(int market, int code) {
        if (market == 2000) {
            return code == 1 || code == 0 || code == 7;
        } else if (market == 2001) {
            return code == 2
				|| code == 16
				|| code == 64
				|| code == 69;
        }
        return false;
    }

    /** The default sections, one per market code, kept so that indexOf finds them across calls. */
    private static final RecordInfo[] sections = new RecordInfo[marketCodes.length];

    /**
     * The groups as the watchlist shows them: 我的自选, then each default section (marketCodes)
     * that the edit screen leaves visible, then the custom groups.
     */
    public static List<RecordInfo> getAllGroups(Context context) {
        List<RecordInfo> records = new ArrayList<>();
        records.addAll(loadGroups(context));
        // Sections go right after the id-0 group when it leads the list, or at the very start
        // otherwise. For example, groups [0, 5, 9] with all sections visible become [0, 2000,
        // 2001, -2003, 5, 9].
        int at = records.isEmpty() || records.get(0).groupId != 0 ? 0 : 1;
        for (int i = 0; i < marketCodes.length; i++) {
            if (isSectionVisible(context, marketCodes[i])) {
                // Each section object is built once and then reused, so later calls return the
                // same instance and its name keeps the string read on first use.
                if (sections[i] == null) {
                    sections[i] = new RecordInfo();
                    sections[i].groupId = marketCodes[i];
                    sections[i].groupName = context.getString(sourceTypes[i]);
                }
                // at++ keeps the inserted sections in marketCodes order.
                records.add(at++, sections[i]);
            }
        }
        return records;
    }


    /**
     * Leaves out the group with id 0, which loadGroups always puts first.
     */
    public static List<RecordInfo> getGroupsWithoutDefault(Context context) {
        List<RecordInfo> records = new ArrayList<>();
        List<RecordInfo> groups = loadGroups(context);

        if (!groups.isEmpty()) {
            for (int i = 0; i < groups.size(); i++) {
                // Every group with id 0 is dropped, not only the first one.
                if (groups.get(i).groupId != 0) {
                    records.add(groups.get(i));
                }
            }
        }

        return records;

    }

    public static List<RecordInfo> loadGroups(Context context) {
        // A null result from the gateway becomes an empty list, so the loops below and the callers
        // never see null.
        List<RecordInfo> groups = OptionalDataGateway.getGroupsWithDefault(context);
        if (groups == null) {
            groups = new ArrayList<>();
        }
        for (RecordInfo group : groups) {
            // Only the first group with id 0 gets the localized default title.
            if (group.groupId == 0) {
                group.groupName = context.getString(StringIds.UP_OPTIONAL_DATA_DEFAULT_TITLE);
                break;
            }
        }
        List<RecordInfo> sorted = new ArrayList<>();
        for (int i = 0; i < groups.size(); i++) {
            // Inserting at index 0 moves groups with id 0 to the front. If there are several, the
            // later ones end up earlier. Other groups keep their order.
            if (groups.get(i).groupId == 0){
                sorted.add(0,groups.get(i));
            }  else {
                sorted.add(groups.get(i));
            }
        }
        return sorted;
    }

    public static List<HoldRecord> loadHoldRecords(Context context) {
        String key = "hold_datas";
        // An absent key yields the empty default, which the parser turns into an empty list.
        String data = PreferenceHelper.readPreference(context, "UP_OPTIONAL_DATA", key, "");
        return parseHoldRecords(context, data);
    }

    public static List<HoldRecord> parseHoldRecords(Context context, String data) {
        List<HoldRecord> holdDatas = new ArrayList<>();
        if (!TextUtils.isEmpty(data)) {
            // Records look like market_code_name_position and are joined by commas. A name may
            // contain "_". A name that contains "," splits its record, and a record with fewer
            // than four parts is skipped.
            String[] datas = data.split(",");
            for (String dataInfo : datas) {
                // The limit -1 keeps trailing empty parts, so a record with an empty position
                // still has four parts.
                String[] infos = dataInfo.split("_", -1);
                if (infos.length < 4) {
                    continue;
                }
                // Everything between the code and the last part is the name. For example,
                // 1_X_AB_C_9 gives market 1, code X, name AB_C and position 9.
                String name = TextUtils.join("_", Arrays.copyOfRange(infos, 2, infos.length - 1));
                OptionalStock stock = createPosition(-2003, infos[0], infos[1], name, infos[infos.length - 1]);
                if (stock != null) {
                    // When Messenger reports support and flags this market and code as disabled,
                    // the market is replaced by 7 before the record is built.
                    if (Messenger.isSupported(context) && Messenger.isDisabled(stock.setCode, stock.code)) {
                        stock.setCode = 7;
                    }
                    HoldRecord holdInfo = new HoldRecord();
                    holdInfo.stock = stock;
                    holdDatas.add(holdInfo);
                }
            }
        }
        return holdDatas;
    }

    public static String serializeHoldRecords(List<HoldRecord> datas) {
        if (datas == null || datas.isEmpty()) {
            return "";
        }
        StringBuilder str = new StringBuilder("");
        for (HoldRecord data : datas) {
            // A record is skipped when its market_code_name text already appears anywhere in the
            // output so far. This is a substring match, so it can also match inside a longer
            // earlier record.
            if (str.toString().contains(data.stock.setCode + "_" + data.stock.code + "_" + data.stock.name)) {
                continue;
            }
            // A comma goes before every item except the one whose indexOf is 0. indexOf uses
            // equals and returns the first equal element's index.
            if (datas.indexOf(data) != 0) {
                str.append(",");
            }
            str.append(data.stock.setCode);
            str.append("_");
            str.append(data.stock.code);
            str.append("_");
            str.append(data.stock.name);
            str.append("_");
            str.append(data.stock.position);
        }
        return str.toString();
    }

    public static String serializeHoldPositions(List<OptionalStock> datas) {
        if (datas == null || datas.isEmpty()) {
            return "";
        }
        StringBuilder str = new StringBuilder("");
        for (OptionalStock data : datas) {
            // Unlike serializeHoldRecords, this method skips no duplicates.
            if (datas.indexOf(data) != 0) {
                str.append(",");
            }
            str.append(data.setCode);
            str.append("_");
            str.append(data.code);
            str.append("_");
            str.append(data.name);
            str.append("_");
            str.append(data.position);
        }
        return str.toString();
    }

    public static List<OptionalStock> loadHoldPositions(Context context) {
        String key = "hold_datas";
        String data = PreferenceHelper.readPreference(context, "UP_OPTIONAL_DATA", key, "");
        // Reads the same key as loadHoldRecords, but returns bare stocks without the Messenger
        // market adjustment.
        return parseHoldPositions(data);
    }

    public static List<OptionalStock> parseHoldPositions(String data) {
        List<OptionalStock> holdDatas = new ArrayList<>();
        if (!TextUtils.isEmpty(data)) {
            String[] datas = data.split(",");
            for (String dataInfo : datas) {
                String[] infos = dataInfo.split("_", -1);
                if (infos.length < 4) {
                    continue;
                }
                // Rebuilds the name the same way as parseHoldRecords, joining the middle parts
                // with "_".
                String name = TextUtils.join("_", Arrays.copyOfRange(infos, 2, infos.length - 1));
                OptionalStock stock = createPosition(-2003, infos[0], infos[1], name, infos[infos.length - 1]);
                if (stock != null) {
                    holdDatas.add(stock);
                }
            }
        }
        return holdDatas;
    }

    private static OptionalStock createPosition(int source, String market, String code, String name, String position) {
        // -1 marks a failed parse, so a market that is not an integer, or is literally -1, yields
        // null and the caller drops the record.
        int codeTmp = -1;
        try {
            codeTmp = Integer.parseInt(market);
        } catch (NumberFormatException ex) {

        }
        OptionalStock stock = null;
        if (codeTmp != -1) {
            stock = new OptionalStock();
            stock.sourceType = source;
            stock.setCode = codeTmp;
            stock.code = code;
            stock.name = name;
            stock.position = position;
        }
        return stock;
    }

    public static RecordInfo findGroupById(Context context, int groupId) {
        // Searches getAllGroups, so visible default sections are found too. The first match wins,
        // and an unknown id returns null.
        List<RecordInfo> groups = getAllGroups(context);
        for (RecordInfo group : groups) {
            if (groupId == group.groupId) {
                return group;
            }
        }
        return null;
    }

    public static int indexOfGroup(Context context, int key, List<RecordInfo> groups) {
        RecordInfo info = findGroupById(context, key);
        int index = 0;
        if (info != null) {
            index = groups.indexOf(info);
        }
        // Falls back to 0 both when the id is unknown and when the found record is not in groups
        // (indexOf gives -1), so a miss looks the same as the first position.
        return index >= 0 ? index : 0;
    }

    public static boolean isSectionVisible(Context context, int type) {
        // The key is the type number as text, so 2001 is stored under "2001"; a missing key counts
        // as visible.
        String key = String.valueOf(type);
        return PreferenceHelper.readPreference(context, "UP_OPTIONAL_DATA", key, true);
    }

    public static void setSectionVisible(Context context, int type, boolean visible) {
        PreferenceHelper.writePreference(context, "UP_OPTIONAL_DATA", String.valueOf(type), visible);
    }

    public static String getExtraTitle(Context context) {
        // A missing title reads as an empty string.
        return PreferenceHelper.readPreference(context, "UP_OPTIONAL_DATA", "extra_optional_title", "");
    }

    public static void setExtraTitle(Context context, String extraTitle) {
        PreferenceHelper.writePreference(context, "UP_OPTIONAL_DATA", "extra_optional_title", extraTitle);
    }

    public static List<OptionalTag> parseOptionalTags(Context context, String data) {
        List<OptionalTag> datas = new ArrayList<>();
        if (!TextUtils.isEmpty(data)) {
            String[] datasSplit = data.split(",");
            for (String dataStr : datasSplit) {
                // Each entry must be tag_enabled_order, such as price_true_2. Without a limit,
                // trailing empty parts are dropped, so an entry with fewer than three parts throws
                // ArrayIndexOutOfBoundsException, and a non-numeric order throws
                // NumberFormatException. Any enabled text other than true, ignoring case, parses
                // as false.
                String[] dataStrSplit = dataStr.split("_");
                OptionalTag tag = new OptionalTag();
                tag.tag = dataStrSplit[0];
                tag.enabled = Boolean.parseBoolean(dataStrSplit[1]);
                tag.order = Integer.parseInt(dataStrSplit[2]);
                datas.add(tag);
            }
        }
        return datas;
    }

    public static String serializeOptionalTags(List<OptionalTag> datas) {
        if (datas == null || datas.isEmpty()) {
            return "";
        }
        StringBuilder str = new StringBuilder("");
        for (OptionalTag data : datas) {
            // Writes the form that parseOptionalTags reads. A tag must not contain "_" or "," to
            // read back unchanged.
            if (datas.indexOf(data) != 0) {
                str.append(",");
            }
            str.append(data.tag);
            str.append("_");
            str.append(data.enabled);
            str.append("_");
            str.append(data.order);
        }
        return str.toString();
    }

    public static List<OptionalStock> loadSortedPositions(Context context, int type) {
        List<OptionalStock> stocks = OptionalDataGateway.getStocksByGroup(context, type);
        if (stocks != null && !stocks.isEmpty()) {
            for (OptionalStock stock : stocks) {
                // fill in missing name or level from the quote data
                if (TextUtils.isEmpty(stock.name) || stock.category == 0) {
                    // Only stocks with an empty name or category 0 trigger a lookup; when
                    // fetchRecord returns null, the stock keeps its values.
                    BaseConfig base = Messenger.fetchRecord(context, stock.setCode, stock.code);
                    if (base != null) {
                        stock.name = base.name;
                        stock.category = base.category;
                    }
                }
            }
            // Order comes entirely from PositionComparator, that is, from the position strings.
            Collections.sort(stocks, new PositionComparator());
            return stocks;
        }
        // A null gateway result and an empty one both become a new empty list.
        return new ArrayList<>();
    }

    /**
     * Compares group ids only; unlike findGroupById, it checks the given list instead of reloading
     * the groups.
     */
    public static boolean containsGroup(int key, @NonNull List<RecordInfo> groups) {
        for (RecordInfo group : groups) {
            if (group.groupId == key) {
                return true;
            }
        }
        return false;
    }
}
