/*
 * Holds the market SDK's settings, read from the up_market_sdk_config.xml asset, plus built-in
 * trading-session tables. All values live in static fields with defaults. loadConfig overwrites
 * them while it walks the XML, and within this class only getAddresses triggers that load. The
 * other getters read the fields as they stand, so before the first getAddresses call they return
 * the defaults or their fallback strings. The session tables are separate and have no link to the
 * XML: each one is built on first use behind a lock on the class.
 */
package app.hq.request;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.Xml;

import androidx.annotation.NonNull;

import app.hq.protocol.MarketLogger;
import app.hq.protocol.ResponseConverter;
import app.hq.protocol.StringUtils;
import app.quote.api.ServerInfo;
import ixtanex.CacheDatabase;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.xmlpull.v1.XmlPullParser;

public final class SdkConfig {

    // up_market_sdk_config.xml的配置内容
    private static String businessName = "";
    private static String indexServantName = "";
    private static String stockChangeServantName = "";
    /**
     * Stock quote servers from default-address tags whose addressType is not "1", in file order.
     * Stays null until loadConfig meets such a tag.
     */
    private static List<ServerInfo> defaultAddresses;
    /**
     * Index servers from default-address tags with addressType "1". Stays null if the file has
     * none.
     */
    private static List<ServerInfo> defaultIndexAddresses;
    // up_market_sdk_config.xml code-config的配置内容
    private static Boolean disableLocalCode = false;
    /**
     * Batch size exposed by getCodeReqNum. Keeps 500 when the codeReqNum attribute is missing or
     * not numeric.
     */
    private static Integer codeReqNum = 500;
    private static String codeRebuildKey = "";
    private static Boolean supportSearchLocalCode = false;

    // up_market_sdk_config.xml index-servant的配置内容
    private static Boolean supportIndex = true;

    // up_market_sdk_config.xml shy-sdk-config的配置内容
    private static Boolean supportShySdk = false;
    private static Boolean shyDebug = false;
    private static Boolean useL1 = false;
    private static String shyAppKey = "";
    /**
     * Filled by parseShyReqs, which only adds entries, so parsing the file again adds to the
     * earlier entries rather than replacing them.
     */
    private static Set<Integer> shyReqTypes = new HashSet<>();


    /**
     * Reads the field without loading the file, so it is false until getAddresses has triggered
     * loadConfig.
     */
    public static boolean isDisableLocalCode() {
        return disableLocalCode;
    }

    /**
     * A null or empty name, which covers a missing business attribute and a name that was never
     * loaded, is replaced by "mobile" and stored.
     */
    public static String getBusinessName() {
        if (TextUtils.isEmpty(businessName)) {
            businessName = "mobile";
        }
        return businessName;
    }

    public static boolean isSupportIndex() {
        return supportIndex;
    }

    /**
     * A code-config tag without rebuildKey leaves the field null, and TextUtils.isEmpty treats
     * null as empty, so the result is then "REBUILD_DB_V3".
     */
    public static String getCodeRebuildKey() {
        return TextUtils.isEmpty(codeRebuildKey) ? "REBUILD_DB_V3" : codeRebuildKey;
    }

    public static int getCodeReqNum() {
        return codeReqNum;
    }

    /**
     * Fixed value that does not depend on the XML.
     */
    public static String getRebuildDbFlag() {
        return "F_REBUILD_DB_V1";
    }


    /**
     * Returns the index list for type 1 and the stock list for any other type. The file is parsed
     * only while both lists are null. If it defines no addresses at all, each call parses it again
     * and returns null. If it defines only one kind, the other kind returns null.
     */
    static List<ServerInfo> getAddresses(Context context, int type) {
        if (defaultAddresses == null && defaultIndexAddresses == null) {
            synchronized (SdkConfig.class) {
                if (defaultAddresses == null && defaultIndexAddresses == null) {
                    loadConfig(context);
                }
            }
        }
        if (type == 1) {
            return defaultIndexAddresses;
        }
        return defaultAddresses;

    }

    // 交易时段：{开始, 结束, 标志}，以分钟计
    private static SparseArray<short[][]> marketSessions;

    /**
     * Keys are either plain market numbers such as 0 or 4, or values built by
     * ResponseConverter.makeCompositeKey from two numbers. A key with no entry gives null.
     */
    static short[][] getDefaultTable(int market) {
        if (marketSessions == null) {
            synchronized (SdkConfig.class) {
                if (marketSessions == null) {
                    initMarketSessions();
                }
            }
        }
        return marketSessions.get(market);
    }

    private static Map<String, short[][]> sessionsByKey;

    /**
     * String keys come from ResponseConverter.buildTripleKey. Only two keys are present, and any
     * other key gives null.
     */
    static short[][] getDefaultTableByKey(String key) {
        if (sessionsByKey == null) {
            synchronized (SdkConfig.class) {
                if (sessionsByKey == null) {
                    initSessionsByKey();
                }
            }
        }
        return sessionsByKey.get(key);
    }

    private static SparseArray<short[]> sessionsById;

    /**
     * Returns a list of market numbers that are also keys of the session table (90 to 97). Only
     * ids 4, 5 and 6 have an entry; other ids give null.
     */
    static short[] getSessionsById(int id) {
        if (sessionsById == null) {
            synchronized (SdkConfig.class) {
                if (sessionsById == null) {
                    initSessionsById();
                }
            }
        }
        return sessionsById.get(id);
    }


    /**
     * Also covers an index-servant tag with no servantName attribute, which sets the field to
     * null.
     */
    static String getIndexServantName() {
        if (TextUtils.isEmpty(indexServantName)) {
            indexServantName = "ic_index";
        }
        return indexServantName;
    }

    /**
     * Splits a comma-separated list of integers after removing spaces. Pieces that are not
     * integers are dropped, and the TreeSet sorts the values and removes duplicates. Example: "3,
     * 1,x,1" gives {1, 3}. Null, empty or all-space input gives an empty set, never null.
     */
    @NonNull
    private static TreeSet<Integer> parseIntegerSet(String text) {
        TreeSet<Integer> result = new TreeSet<>();
        // The second check rejects text made only of spaces, such as "  ", which would otherwise
        // split into one empty piece.
        if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty((text.replaceAll(" ", "")))) {
            String[] parts = text.replaceAll(" ", "").split(",");
            if (parts != null && parts.length != 0) {
                for (String part : parts) {
                    try {
                        // An empty piece, as in "1,,2", also fails to parse and is skipped.
                        result.add(Integer.parseInt(part));
                    } catch (Exception ignored) {
                    }
                }
            }
        }

        return result;
    }

    /**
     * While the shy-sdk-config enable flag is off, callers get "" even if an appKey was read.
     */
    public static String getShyAppKey() {

        if (supportShySdk) {
            return shyAppKey;
        } else {
            return "";
        }

    }

    /**
     * Returns the live set rather than a copy, so a later loadConfig can change what callers
     * already hold.
     */
    public static Set<Integer> getShyReqTypes() {
        return shyReqTypes;
    }


    /**
     * A stock-change-servant tag without servantName sets the field to null, which also falls back
     * here.
     */
    static String getStockChangeServantName() {
        if (TextUtils.isEmpty(stockChangeServantName)) {
            stockChangeServantName = "stock_anomaly";
        }
        return stockChangeServantName;
    }

    /**
     * Walks the XML with a pull parser and acts only on start tags, reading each known tag's
     * attributes into the static fields. For tags that hold single values, a later tag overwrites
     * an earlier one. default-address tags add to their lists instead. Any exception the parse
     * does not catch itself, such as a bad port, stops the rest of the file. Fields already set
     * keep their new values, and the error is only logged.
     */
    static void loadConfig(Context context) {
        InputStream in = null;
        try {
            in = context.getAssets().open("up_market_sdk_config.xml");
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                switch (event) {
                    case XmlPullParser.START_TAG:
                        String tagName = parser.getName();
                        if ("market-config".equals(tagName)) {
                            // getAttributeValue returns null for a missing attribute, which the
                            // next check turns into "mobile".
                            businessName = parser.getAttributeValue(null, "business");
                            if (TextUtils.isEmpty(businessName)) {
                                businessName = "mobile";
                            }

                            MarketLogger.logError(context, "UPMarketSDKConfig", "sBusinessName=" + businessName);
                        } else if ("default-address".equals(tagName)) {
                            // 取默认地址
                            String serverIp = parser.getAttributeValue(null, "ip");
                            // A missing or non-numeric port throws here. The outer catch then ends
                            // the whole parse, so later tags are never read.
                            int serverPort = Integer.parseInt(parser.getAttributeValue(null, "port"));
                            String servantName = parser.getAttributeValue(null, "servantName");
                            String deviceName = parser.getAttributeValue(null, "displayName");
                            String isL2Text = parser.getAttributeValue(null, "isL2");
                            String addressTypeText = parser.getAttributeValue(null, "addressType");
                            String localIds = parser.getAttributeValue(null, "l1Markets");
                            String serverIds = parser.getAttributeValue(null, "l2Markets");
                            // Stays 0 when isL2 is missing or not numeric.
                            int isL2 = 0;
                            // addressType "1" marks an index server. It is built with fixed 0, 1,
                            // 0 for the last three constructor values and carries no market sets.
                            if ("1".equals(addressTypeText)) {
                                ServerInfo server = new ServerInfo(serverIp, serverPort, servantName, 0, 1, 0);
                                server.local = true;
                                server.deviceName = deviceName;
                                if (defaultIndexAddresses == null) {
                                    defaultIndexAddresses = new ArrayList<>(1);
                                }
                                defaultIndexAddresses.add(server);
                                MarketLogger.logError(context, "UPMarketSDKConfig", "sDefaultIndexAddress=" + server);
                            } else { // 股票行情服务器
                                try {
                                    isL2 = Integer.parseInt(isL2Text);
                                } catch (Exception e) {
                                    // 默认是L1
                                }

                                TreeSet<Integer> ids = parseIntegerSet(localIds);
                                TreeSet<Integer> serverIdSet = parseIntegerSet(serverIds);
                                // 两组市场都为空时沿用isL2的值
                                int hashKey = isL2;
                                if (!ids.isEmpty() || !serverIdSet.isEmpty()) {
                                    hashKey = StringUtils.hashKey(ids, serverIdSet);
                                }
                                ServerInfo server = new ServerInfo(serverIp, serverPort, servantName, isL2, 0, hashKey);
                                server.localIds = ids;
                                server.serverIds = serverIdSet;
                                server.deviceName = deviceName;
                                server.local = true;
                                if (defaultAddresses == null) {
                                    defaultAddresses = new ArrayList<>(4);
                                }
                                defaultAddresses.add(server);
                                MarketLogger.logError(context, "UPMarketSDKConfig", "sDefaultAddress=" + server);
                            }
                        } else if ("index-servant".equals(tagName)) {
                            // 解析index-servant节点
                            indexServantName = parser.getAttributeValue(null, "servantName");
                            // Any value other than "0", including a missing attribute, turns index
                            // support on.
                            String mSupportIndex = parser.getAttributeValue(null, "supportIndex");
                            if ("0".equals(mSupportIndex)) {
                                supportIndex = false;
                            } else {
                                supportIndex = true;
                            }
                            MarketLogger.logError(context, "UPMarketSDKConfig", "sIndexServantName=" + indexServantName + ", supportIndex:" + supportIndex);
                        } else if ("stock-change-servant".equals(tagName)) {
                            // 解析stock-change-servant节点
                            stockChangeServantName = parser.getAttributeValue(null, "servantName");
                            // A missing servantName has already set the field to null, and
                            // getStockChangeServantName falls back from that.
                            MarketLogger.logError(context, "UPMarketSDKConfig", "sStockChangeServantName=" + stockChangeServantName);
                        } else if ("code-config".equals(tagName)) {
                            String disableStr = parser.getAttributeValue(null, "disableLocalCode");
                            // Only the exact string "1" enables a flag. A missing attribute or any
                            // other text resets it to false.
                            if ("1".equals(disableStr)) {
                                disableLocalCode = true;
                            } else {
                                disableLocalCode = false;
                            }
                            String reqNum = parser.getAttributeValue(null, "codeReqNum");
                            try {
                                // A missing or bad value throws NumberFormatException, which is
                                // swallowed, so codeReqNum keeps its previous value.
                                codeReqNum = Integer.parseInt(reqNum);
                            } catch (Exception e) {
                            }
                            String rebuildKey = parser.getAttributeValue(null, "rebuildKey");
                            try {
                                // May store null, and getCodeRebuildKey then returns its fallback.
                                codeRebuildKey = rebuildKey;
                            } catch (Exception e) {
                            }
                            String searchLocal = parser.getAttributeValue(null, "supportSearchLocalCode");
                            if ("1".equals(searchLocal)) {
                                supportSearchLocalCode = true;
                            } else {
                                supportSearchLocalCode = false;
                            }
                            MarketLogger.logError(context, "UPMarketSDKConfig", "sDisableLocalCode=" + disableLocalCode + ", reqNum=" + reqNum
                                + ",sCodeRebuildKey=" + codeRebuildKey + ";sSupportSearchLocalCode=" + supportSearchLocalCode);
                        } else if ("shy-sdk-config".equals(tagName)) {
                            // 解析shy-sdk-config节点
                            String enable = parser.getAttributeValue(null, "enable");
                            // Each of the three flags below is true only for "1" and is reset to
                            // false otherwise.
                            if ("1".equals(enable)) {
                                supportShySdk = true;
                            } else {
                                supportShySdk = false;
                            }

                            String debug = parser.getAttributeValue(null, "debug");
                            if ("1".equals(debug)) {
                                shyDebug = true;
                            } else {
                                shyDebug = false;
                            }

                            String l1 = parser.getAttributeValue(null, "useL1");
                            if ("1".equals(l1)) {
                                useL1 = true;
                            } else {
                                useL1 = false;
                            }
                            String reqs = parser.getAttributeValue(null, "reqs");
                            // Adds to shyReqTypes without clearing it first.
                            parseShyReqs(reqs);

                            shyAppKey = parser.getAttributeValue(null, "appKey");
                            // Set to "" so the length in the log line below cannot throw on null.
                            if (shyAppKey == null) {
                                shyAppKey = "";
                            }
                            // Only the key length is logged, not the key. A missing appKey leaves
                            // shyAppKey empty.
                            MarketLogger.logError(context, "UPMarketSDKConfig", "sSupportSHYSDK:" + supportShySdk + ", debug:" + shyDebug + ", userL1:" + useL1 + ", sSHYSDKAppKey size=" + shyAppKey.length() + ", reqs:" + reqs);
                        }
                        // Events other than START_TAG, such as text and end tags, fall through
                        // without action.
                        break;
                }
                // Must advance on every event, including ignored ones, or the loop would never
                // reach END_DOCUMENT.
                event = parser.next();
            }
        } catch (Exception e) {
            // Parse and I/O failures are only logged. Getters then return whatever was set before
            // the failure, or their defaults.
            MarketLogger.logInfo(context, "UPMarketSDKConfig", "initConfig error:" + e.getMessage());
        } finally {
            // Closes the asset stream on success and on failure. in stays null if the open itself
            // failed.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignore) {
                }
            }
        }
    }

    /**
     * Groups markets by id. Each listed number is also a key in the table built by
     * initMarketSessions.
     */
    private static void initSessionsById() {
        sessionsById = new SparseArray<>();
        sessionsById.put(4, new short[]{90, 91, 92, 93});

        sessionsById.put(5, new short[]{94, 95});

        sessionsById.put(6, new short[]{96, 97});

    }

    /**
     * Each row is {start, end, flag} in minutes since midnight. For example, 9*60+30 = 570 is
     * 09:30. An end above 1440 (24*60) runs past midnight: 26*60+30 = 1590 is 02:30 of the next
     * day. Most rows carry flag 0. The composite-key entries for (0, 80) and (1, 27) add a third
     * row, 15:05 to 15:30, with flag 1.
     */
    private static void initMarketSessions() {
        marketSessions = new SparseArray<>();
        marketSessions.put(0, new short[][]{{9 * 60 + 30, 11 * 60 + 30, 0}, {13 * 60, 15 * 60, 0}});
        marketSessions.put(ResponseConverter.makeCompositeKey(0, 80), new short[][]{{9 * 60 + 30, 11 * 60 + 30, 0}, {13 * 60, 15 * 60, 0}, {15 * 60 + 5, 15 * 60 + 30, 1}});
        marketSessions.put(ResponseConverter.makeCompositeKey(0, 29), new short[][]{{9 * 60 + 30, 11 * 60 + 30, 0}, {13 * 60, 15 * 60 + 30, 0}});
        marketSessions.put(ResponseConverter.makeCompositeKey(0, 37), new short[][]{{9 * 60 + 30, 12 * 60 + 0, 0}, {13 * 60, 16 * 60, 0}});
        marketSessions.put(1, new short[][]{{9 * 60 + 30, 11 * 60 + 30, 0}, {13 * 60, 15 * 60, 0}});
        marketSessions.put(ResponseConverter.makeCompositeKey(1, 27), new short[][]{{9 * 60 + 30, 11 * 60 + 30, 0}, {13 * 60, 15 * 60, 0}, {15 * 60 + 5, 15 * 60 + 30, 1}});
        marketSessions.put(ResponseConverter.makeCompositeKey(1, 28), new short[][]{{9 * 60 + 30, 11 * 60 + 30, 0}, {13 * 60, 15 * 60 + 30, 0}});
        marketSessions.put(2, new short[][]{{9 * 60 + 30, 12 * 60, 0}, {13 * 60, 16 * 60, 0}});
        marketSessions.put(3, new short[][]{{9 * 60 + 15, 11 * 60 + 30, 0}, {13 * 60, 15 * 60 + 15, 0}});
        marketSessions.put(ResponseConverter.makeCompositeKey(3, 168), new short[][]{{9 * 60 + 30, 11 * 60 + 30, 0}, {13 * 60, 15 * 60, 0}});

        // For markets 4 to 6 and 90 to 96, the evening segment comes first, for example 1260 to
        // 1590 (21:00 to 02:30). The day segments follow, so rows are not in clock order within a
        // calendar day.
        marketSessions.put(4, new short[][]{{21 * 60, 26 * 60 + 30, 0}, {9 * 60, 10 * 60 + 15, 0}, {10 * 60 + 30, 11 * 60 + 30, 0}, {13 * 60 + 30, 15 * 60, 0}});
        marketSessions.put(5, new short[][]{{21 * 60, 23 * 60 + 30, 0}, {9 * 60, 10 * 60 + 15, 0}, {10 * 60 + 30, 11 * 60 + 30, 0}, {13 * 60 + 30, 15 * 60, 0}});
        marketSessions.put(6, new short[][]{{21 * 60, 23 * 60 + 30, 0}, {9 * 60, 10 * 60 + 15, 0}, {10 * 60 + 30, 11 * 60 + 30, 0}, {13 * 60 + 30, 15 * 60, 0}});
        marketSessions.put(7, new short[][]{{9 * 60 + 30, 11 * 60 + 30, 0}, {13 * 60, 15 * 60, 0}});
        marketSessions.put(8, new short[][]{{20 * 60, 26 * 60 + 30, 0}, {9 * 60, 11 * 60 + 30, 0}, {13 * 60 + 30, 15 * 60 + 30, 0}});
        // A single session from 360 (06:00) to 1739 (04:59 the next day), almost a full day.
        marketSessions.put(9, new short[][]{{6 * 60, 28 * 60 + 59, 0}});
        marketSessions.put(10, new short[][]{{9 * 60 + 30, 11 * 60 + 30, 0}, {13 * 60, 15 * 60, 0}});
        marketSessions.put(11, new short[][]{{6 * 60, 28 * 60 + 30, 0}});
        marketSessions.put(12, new short[][]{{9 * 60 + 30, 11 * 60 + 30, 0}, {13 * 60, 15 * 60, 0}});
        marketSessions.put(13, new short[][]{{21 * 60 + 30, 28 * 60, 0}});
        marketSessions.put(14, new short[][]{{21 * 60 + 30, 28 * 60, 0}});
        marketSessions.put(15, new short[][]{{21 * 60 + 30, 28 * 60, 0}});
        marketSessions.put(16, new short[][]{{9 * 60 + 30, 12 * 60 + 0, 0}, {13 * 60, 16 * 60, 0}});
        marketSessions.put(17, new short[][]{{21 * 60 + 30, 28 * 60, 0}});
        marketSessions.put(18, new short[][]{{8 * 60, 10 * 60 + 30, 0}, {11 * 60 + 30, 14 * 60, 0}});
        marketSessions.put(19, new short[][]{{8 * 60, 14 * 60, 0}});
        marketSessions.put(20, new short[][]{{9 * 60, 13 * 60 + 45, 0}});
        marketSessions.put(21, new short[][]{{9 * 60, 12 * 60 + 30, 0}, {14 * 60, 17 * 60, 0}});
        marketSessions.put(22, new short[][]{{9 * 60, 12 * 60 + 30, 0}, {14 * 60 + 30, 17 * 60, 0}});
        marketSessions.put(23, new short[][]{{11 * 60, 13 * 60 + 30, 0}, {15 * 60 + 30, 17 * 60 + 30, 0}});
        marketSessions.put(24, new short[][]{{10 * 60, 13 * 60, 0}, {14 * 60 + 30, 17 * 60, 0}});
        marketSessions.put(25, new short[][]{{8 * 60, 14 * 60, 0}});

        marketSessions.put(26, new short[][]{{7 * 60, 13 * 60, 0}});
        marketSessions.put(27, new short[][]{{11 * 60 + 30, 18 * 60 + 30, 0}});
        marketSessions.put(28, new short[][]{{21 * 60 + 30, 28 * 60, 0}});
        marketSessions.put(29, new short[][]{{6 * 60, 28 * 60 + 45, 0}});
        marketSessions.put(30, new short[][]{{15 * 60, 23 * 60 + 30, 0}});
        marketSessions.put(31, new short[][]{{15 * 60, 23 * 60 + 30, 0}});
        marketSessions.put(32, new short[][]{{15 * 60, 23 * 60 + 30, 0}});
        marketSessions.put(33, new short[][]{{15 * 60, 23 * 60, 0}});
        marketSessions.put(34, new short[][]{{15 * 60, 23 * 60 + 30, 0}});
        marketSessions.put(35, new short[][]{{15 * 60, 23 * 60 + 30, 0}});
        marketSessions.put(36, new short[][]{{21 * 60, 28 * 60 + 30, 0}});
        marketSessions.put(37, new short[][]{{14 * 60, 22 * 60 + 45, 0}});
        marketSessions.put(38, new short[][]{{15 * 60, 23 * 60 + 30, 0}});
        marketSessions.put(39, new short[][]{{5 * 60, 28 * 60 + 59, 0}});
        marketSessions.put(40, new short[][]{{15 * 60, 23 * 60 + 30, 0}});
        marketSessions.put(41, new short[][]{{6 * 60, 29 * 60 + 15, 0}});
        marketSessions.put(42, new short[][]{{8 * 60, 26 * 60, 0}});
        marketSessions.put(43, new short[][]{{6 * 60, 29 * 60 + 15, 0}});
        marketSessions.put(44, new short[][]{{8 * 60, 20 * 60 + 45, 0}, {21 * 60 + 30, 26 * 60 + 15, 0}});
        marketSessions.put(45, new short[][]{{9 * 60, 29 * 60, 0}});
        marketSessions.put(46, new short[][]{{9 * 60 + 30, 15 * 60, 0}});
        marketSessions.put(47, new short[][]{{9 * 60 + 30, 11 * 60 + 30, 0}, {13 * 60, 15 * 60, 0}});
        marketSessions.put(48, new short[][]{{9 * 60, 10 * 60 + 30, 0}});
        // From 0 to 1439, the whole calendar day.
        marketSessions.put(51, new short[][]{{0, 23 * 60 + 59, 0}});
        marketSessions.put(52, new short[][]{{0, 23 * 60 + 59, 0}});
        marketSessions.put(53, new short[][]{{0, 23 * 60 + 59, 0}});
        marketSessions.put(53, new short[][]{{0, 23 * 60 + 59, 0}});

        marketSessions.put(64, new short[][]{{9 * 60 + 30, 12 * 60 + 0, 0}, {13 * 60, 16 * 60, 0}});
        marketSessions.put(69, new short[][]{{9 * 60 + 30, 12 * 60 + 0, 0}, {13 * 60, 16 * 60, 0}});
        marketSessions.put(90, new short[][]{{21 * 60, 25 * 60 + 0, 0}, {9 * 60, 10 * 60 + 15, 0}, {10 * 60 + 30, 11 * 60 + 30, 0}, {13 * 60 + 30, 15 * 60, 0}});
        marketSessions.put(91, new short[][]{{21 * 60, 23 * 60, 0}, {9 * 60, 10 * 60 + 15, 0}, {10 * 60 + 30, 11 * 60 + 30, 0}, {13 * 60 + 30, 15 * 60, 0}});
        marketSessions.put(92, new short[][]{{21 * 60, 26 * 60 + 30, 0}, {9 * 60, 10 * 60 + 15, 0}, {10 * 60 + 30, 11 * 60 + 30, 0}, {13 * 60 + 30, 15 * 60, 0}});
        marketSessions.put(93, new short[][]{{21 * 60, 26 * 60 + 30, 0}, {9 * 60, 10 * 60 + 15, 0}, {10 * 60 + 30, 11 * 60 + 30, 0}, {13 * 60 + 30, 15 * 60, 0}});
        marketSessions.put(94, new short[][]{{21 * 60, 23 * 60 + 30, 0}, {9 * 60, 10 * 60 + 15, 0}, {10 * 60 + 30, 11 * 60 + 30, 0}, {13 * 60 + 30, 15 * 60, 0}});
        marketSessions.put(95, new short[][]{{9 * 60, 10 * 60 + 15, 0}, {10 * 60 + 30, 11 * 60 + 30, 0}, {13 * 60 + 30, 15 * 60, 0}});
        marketSessions.put(96, new short[][]{{21 * 60, 23 * 60 + 30, 0}, {9 * 60, 10 * 60 + 15, 0}, {10 * 60 + 30, 11 * 60 + 30, 0}, {13 * 60 + 30, 15 * 60, 0}});
        marketSessions.put(97, new short[][]{{9 * 60, 10 * 60 + 15, 0}, {10 * 60 + 30, 11 * 60 + 30, 0}, {13 * 60 + 30, 15 * 60, 0}});
    }

    /**
     * Same row layout as the market table, but keyed by strings from buildTripleKey.
     */
    private static void initSessionsByKey() {
        sessionsByKey = new HashMap<>();
        sessionsByKey.put(ResponseConverter.buildTripleKey(0, 8, 6), new short[][]{{9 * 60 + 30, 11 * 60 + 30, 0}, {13 * 60, 15 * 60, 0}});
        sessionsByKey.put(ResponseConverter.buildTripleKey(1, 4, 6), new short[][]{{9 * 60 + 30, 11 * 60 + 30, 0}, {13 * 60, 15 * 60, 0}});
    }

    public static boolean isSupportShySdk() {
        return supportShySdk;
    }

    public static boolean isShyDebug() {
        return shyDebug;
    }

    public static boolean isUseL1() {
        return useL1;
    }


    /**
     * Maps each comma-separated name, ignoring case and spaces, to a fixed request-type number.
     * Example: "stockHq, Tick" adds 6 and 7. Unknown names are ignored, and null or empty input
     * adds nothing.
     */
    private static void parseShyReqs(String reqs) {
        if (TextUtils.isEmpty(reqs)) {
            return;
        }
        String[] reqsArray = reqs.replaceAll(" ", "").split(",");
        if (reqsArray.length > 0) {
            for (String req : reqsArray) {
                if ("stockHq".equalsIgnoreCase(req)) {
                    shyReqTypes.add(6);
                } else if ("trans".equalsIgnoreCase(req)) {
                    shyReqTypes.add(8);
                } else if ("tick".equalsIgnoreCase(req)) {
                    shyReqTypes.add(7);
                } else if ("queue".equalsIgnoreCase(req)) {
                    shyReqTypes.add(15);
                } else if ("thousands".equalsIgnoreCase(req)) {
                    shyReqTypes.add(16);
                }
            }
        }
    }

    /**
     * Null means no value has been set in this process yet. It only caches what was last written
     * to the database.
     */
    private static Boolean useLocalDict = null;

    /**
     * Writes to CacheDatabase only when the value changes. The first call always writes, because
     * the cached value starts as null.
     */
    public static void setUseLocalDict(Context context, boolean enabled) {
        if (useLocalDict == null || useLocalDict.booleanValue() != enabled) {
            CacheDatabase.getInstance(context).putConfig("use_local_dict", enabled ? "1" : "0");
            useLocalDict = enabled;
            MarketLogger.logError(context, "SDKConfig", "setUseLocalDict:" + enabled);
        }
    }
}
