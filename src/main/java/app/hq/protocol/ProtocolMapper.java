/*
 * Translates the app's numeric codes into the values the quote, extended-quote and indicator
 * protocols expect, and builds the request headers those protocols carry. Nearly every method is a
 * stateless chain of equality tests: the first match wins, and a per-method default covers
 * everything else. The test order therefore matters only where two tests could accept the same
 * input. The only shared state is the device guid and xua, loaded once and reused by every
 * ClientInfo and IndexHeaderInfo header. buildFactorHeader is the one builder that skips that
 * cache.
 */
package app.hq.protocol;

import android.content.Context;

import com.velrodor.taf.protocol.HQSys.ClientInfo;
import com.velrodor.taf.protocol.HQSys.FHeaderInfo;
import com.velrodor.taf.protocol.HQSys.HTypeSubType;
import com.velrodor.taf.protocol.HQExtend.HeaderInfo;
import com.velrodor.taf.protocol.IndicatorSys.IndexClientInfo;
import com.velrodor.taf.protocol.IndicatorSys.IndexHeaderInfo;

import java.util.HashMap;
import java.util.Map;

import device.DeviceInfo;

/**
 * All members are static and the class has no instance fields, so it does not matter which
 * instance, if any, is used.
 */
public final class ProtocolMapper {
    // Device identifiers, fetched once and cached for all request headers
    private static byte[] guid;
    /**
     * Written only inside the class lock in getXua; null means it is not loaded yet.
     */
    private static String xua;

    /**
     * 3 and 20 both map to 2. Unmatched values give 0.
     */
    static byte toByteType(int status) {
        // Package-private, so only code in app.hq.protocol can call it. Of inputs 1 to 8 only 3 is
        // not mapped one to one: 1 gives 1, 2 gives 4, 4 to 6 give 5 to 7, 7 gives 9 and 8 gives
        // 8.
        if (status == 1) {
            return (byte) 1;
        }
        if (status == 2) {
            return (byte) 4;
        }
        // The 3 and 20 case is reached by falling out of this negated block. toByteType(20) skips
        // every inner test and returns 2, while toByteType(9) runs them all and returns 0.
        if (status != 3 && status != 20) {
            if (status == 4) {
                return (byte) 5;
            }
            if (status == 5) {
                return (byte) 6;
            }
            if (status == 6) {
                return (byte) 7;
            }
            if (status == 7) {
                return (byte) 9;
            }
            if (status == 8) {
                return (byte) 8;
            }
            return (byte) 0;
        }
        return (byte) 2;
    }

    /**
     * Unmatched values give 4.
     */
    public static int mapTypeCode(int level) {
        // 6 gives 3. Levels 100 to 117 map in pairs: an even level n gives 6 + 12 * ((n - 100) /
        // 2) and the next odd level gives one more. For example, 104 gives 6 + 24 = 30 and 105
        // gives 31, and 116 gives 102.
        if (level == 6) {
            return 3;
        }
        if (level == 100) {
            return 6;
        }
        if (level == 101) {
            return 7;
        }
        if (level == 102) {
            return 18;
        }
        if (level == 103) {
            return 19;
        }
        if (level == 104) {
            return 30;
        }
        if (level == 105) {
            return 31;
        }
        if (level == 106) {
            return 42;
        }
        if (level == 107) {
            return 43;
        }
        if (level == 108) {
            return 54;
        }
        if (level == 109) {
            return 55;
        }
        if (level == 110) {
            return 66;
        }
        if (level == 111) {
            return 67;
        }
        if (level == 112) {
            return 78;
        }
        if (level == 113) {
            return 79;
        }
        if (level == 114) {
            return 90;
        }
        if (level == 115) {
            return 91;
        }
        if (level == 116) {
            return 102;
        }
        if (level == 117) {
            return 103;
        }
        return 4;
    }

    /**
     * Unmatched values, including 1, give 32.
     */
    public static int toFlag(int code) {
        // Codes 2 to 4 give 64, 128 and 256, code 5 gives 8192, 6 gives 16384 and 7 gives 32768.
        // Every result, including the default 32, has a single bit set, so two different codes
        // never share a bit.
        if (code == 2) {
            return 64;
        }
        if (code == 3) {
            return 128;
        }
        if (code == 4) {
            return 256;
        }
        if (code == 6) {
            return 16384;
        }
        if (code == 5) {
            return 8192;
        }
        if (code == 7) {
            return 32768;
        }
        return 32;
    }

    /**
     * 1 maps to 10 and 0 maps to 12. Everything else maps to 0.
     */
    public static int mapRecordType(int market) {
        // For example, 1 gives 10 and 0 gives 12, while any other market, such as 7, gives 0.
        if (market == 1) {
            return 10;
        }
        return market == 0 ? 12 : 0;
    }

    /**
     * The partial inverse of mapRecordType: 10 goes back to 1 and 12 back to 0. Every other value
     * passes through unchanged, whereas mapRecordType sends unknowns to 0.
     */
    public static int fromRecordType(int recordType) {
        // Because mapRecordType turns unknowns into 0 and 0 passes through here,
        // fromRecordType(mapRecordType(x)) gives x back only for x of 0 or 1; x = 7 comes back as
        // 0.
        if (recordType == 10) {
            return 1;
        }
        return recordType == 12 ? 0 : recordType;
    }

    /**
     * Maps the single-bit values 1, 16, 2, 4 and 8 to the indexes 1 to 5 in that order, so 16
     * gives 2, not 5. Zero, a combined value such as 3 or any other input gives 0.
     */
    public static byte toFlagIndex(int i) {
        if (i == 1) {
            return (byte) 1;
        }
        if (i == 16) {
            return (byte) 2;
        }
        if (i == 2) {
            return (byte) 3;
        }
        if (i == 4) {
            return (byte) 4;
        }
        return i == 8 ? (byte) 5 : (byte) 0;
    }

    /**
     * Keeps only 0, 1, 2 and 6. Any other value collapses to 0.
     */
    public static int normalizeMode(int slot) {
        if (slot == 0) {
            return 0;
        }
        if (slot == 2) {
            return 2;
        }
        if (slot == 1) {
            return 1;
        }
        // For example, 3, 4 and 5 all give 0, the same result as a real 0.
        return slot == 6 ? 6 : 0;
    }

    /**
     * 521 to 530 map to 2 to 11. Everything else gives 1.
     */
    public static int toPeriodIndex(int level) {
        // Inside that range the result is level minus 519, e.g. 525 gives 6. Neighbours such as
        // 520 and 531 fall to the default 1.
        if (level == 521) {
            return 2;
        }
        if (level == 522) {
            return 3;
        }
        if (level == 523) {
            return 4;
        }
        if (level == 524) {
            return 5;
        }
        if (level == 525) {
            return 6;
        }
        if (level == 526) {
            return 7;
        }
        if (level == 527) {
            return 8;
        }
        if (level == 528) {
            return 9;
        }
        if (level == 529) {
            return 10;
        }
        return level == 530 ? 11 : 1;
    }

    /**
     * 23 and 100 both give 24, 24 and 101 both give 25, and 7 is tested late and gives 48.
     * Unmatched values, including 1, give 14.
     */
    public static int toKlineType(int level) {
        // Levels 2 to 22 are tested one by one first, e.g. 9 gives 1, 12 gives 12 and 6 gives 7.
        // Further down, 33 to 36 give 3 to 6, 37 to 43 pass through unchanged, 44 gives 47 and 45
        // gives 49.
        if (level == 2) {
            return 15;
        }
        if (level == 3) {
            return 23;
        }
        if (level == 4) {
            return 20;
        }
        if (level == 5) {
            return 11;
        }
        if (level == 6) {
            return 7;
        }
        if (level == 8) {
            return 26;
        }
        if (level == 9) {
            return 1;
        }
        if (level == 10) {
            return 13;
        }
        if (level == 11) {
            return 10;
        }
        if (level == 12) {
            return 12;
        }
        if (level == 13) {
            return 28;
        }
        if (level == 14) {
            return 29;
        }
        if (level == 15) {
            return 30;
        }
        if (level == 16) {
            return 31;
        }
        if (level == 17) {
            return 27;
        }
        if (level == 18) {
            return 32;
        }
        if (level == 19) {
            return 33;
        }
        if (level == 20) {
            return 34;
        }
        if (level == 21) {
            return 35;
        }
        if (level == 22) {
            return 36;
        }
        // The two paired cases come from falling out of the negated blocks. toKlineType(100) skips
        // both and returns 24. toKlineType(101) enters the outer block, skips the inner one and
        // returns 25.
        if (level != 23 && level != 100) {
            if (level != 24 && level != 101) {
                if (level == 33) {
                    return 3;
                }
                if (level == 34) {
                    return 4;
                }
                if (level == 35) {
                    return 5;
                }
                if (level == 36) {
                    return 6;
                }
                if (level == 37) {
                    return 37;
                }
                if (level == 38) {
                    return 38;
                }
                if (level == 39) {
                    return 39;
                }
                if (level == 40) {
                    return 40;
                }
                if (level == 41) {
                    return 41;
                }
                if (level == 42) {
                    return 42;
                }
                if (level == 43) {
                    return 43;
                }
                if (level == 7) {
                    return 48;
                }
                if (level == 44) {
                    return 47;
                }
                return level == 45 ? 49 : 14;
            }
            return 25;
        }
        return 24;
    }

    /**
     * 1 and 2 are kept as they are, and every other mode, including 0 and negatives, gives 0.
     */
    public static int toStatusCode(int mode) {
        if (mode == 1) {
            return 1;
        }
        return mode == 2 ? 2 : 0;
    }

    /**
     * When type is 200 the arguments shift left: subType takes type's place and the third argument becomes
     * 0. For example, (1, 200, 7) is read as mapCategory(1, 7, 0) and returns 2.
     */
    public static int resolveTypeCode(int market, int type, int subType) {
        // When type is 200, the market == 47 rule in mapCategory sees subType 0 and cannot match.
        // For example, (47, 200, 21) becomes mapCategory(47, 21, 0), which returns 0 because 21 is
        // in no type list.
        return type == 200 ? mapCategory(market, subType, 0) : mapCategory(market, type, subType);
    }

    /**
     * The checks run in order and the first match wins. market usually matters only together with
     * specific type values, except that market == 47 with subType of 20, 21 or 23 yields 17 whatever type is, as
     * long as no earlier type branch matched. Anything unmatched returns 0.
     */
    public static int mapCategory(int market, int type, int subType) {
        // No type value appears in more than one list. Among the type-only checks, order therefore
        // has no effect; it matters only against the clauses that also test market.
        if (type == 6 || type == 17 || type == 13 || type == 80) {
            return 1;
        }
        if (type == 7) {
            return 2;
        }
        if (type == 2 || type == 27) {
            return 3;
        }
        if (type == 3) {
            return 4;
        }
        if (type == 1 || type == 5 || type == 15 || type == 16 || type == 204 || type == 36 || type == 37 || type == 44 || type == 84) {
            return 5;
        }
        if (type == 22) {
            return 6;
        }
        if (type == 23) {
            return 7;
        }
        if (type == 24) {
            return 8;
        }
        // The market == 47 clause is checked after the type groups for 1 to 8, so for example (47, 7, 21)
        // still returns 2.
        if (type == 4 || type == 8 || type == 28 || type == 29 || type == 72 || type == 57 || type == 58 || type == 38 || type == 39 || type == 43 || type == 85 || type == 87 || (market == 47 && (subType == 21 || subType == 20 || subType == 23))) {
            return 17;
        }
        if (type == 31 || type == 165 || type == 166 || type == 167 || type == 168 || type == 169 || type == 170 || type == 202 || type == 33) {
            return 13;
        }
        if (type == 9 || type == 10 || type == 14 || type == 205 || type == 63 || type == 64 || type == 66 || type == 67 || type == 68 || type == 69) {
            return 9;
        }
        if (type == 20) {
            return 10;
        }
        if (type == 88) {
            return 28;
        }
        // The result 11 needs both market == 2 and a type of 101 or 206. Any other market with those type
        // values falls through and, unless a later branch matches, returns 0.
        if (market == 2 && (type == 101 || type == 206)) {
            return 11;
        }
        // Needs market 13, 14 or 15 together with type 207. (14, 207, 0) gives 12, while (2, 207,
        // 0) matches nothing further and gives 0.
        if ((market == 15 || market == 14 || market == 13) && type == 207) {
            return 12;
        }
        if (type == 203) {
            return 14;
        }
        if (type == 201) {
            return 15;
        }
        if (type == 81 || type == 208) {
            return 16;
        }
        if (type == 209) {
            return 18;
        }
        if (type == 25) {
            return 19;
        }
        if (type == 51) {
            return 20;
        }
        if (type == 52) {
            return 21;
        }
        if (type == 53) {
            return 22;
        }
        // Types 172 to 174 share 23 and sit apart from 165 to 170, which give 13 above.
        if (type == 172 || type == 173 || type == 174) {
            return 23;
        }
        if (type == 210) {
            return 24;
        }
        if (type == 30) {
            return 25;
        }
        if (type == 35) {
            return 26;
        }
        // For example, (0, 48, 0) gives 27. Any type not in some list, such as 21, reaches the
        // final 0 unless the market rules matched.
        if (type == 45 || type == 46 || type == 47 || type == 48 || type == 49 || type == 50 || type == 83) {
            return 27;
        }
        return 0;
    }

    /**
     * Maps 1, 4, 5 and 3 to the bytes 100, 101, 102 and 103 in that order. 2 and every other value
     * give 0.
     */
    public static byte toStockStatus(int i) {
        if (i == 1) {
            return (byte) 100;
        }
        if (i == 4) {
            return (byte) 101;
        }
        if (i == 5) {
            return (byte) 102;
        }
        return i == 3 ? (byte) 103 : (byte) 0;
    }

    /**
     * Checks run in a fixed order (the 1/80/1 triple, then category of 11, 12, market == 47, category of 17, 24, 9,
     * 20 to 22). A case that does not match its block falls through to the next check rather than
     * returning, and the final fallback is 0.
     */
    public static int toProductCode(int market, int category, int type, int subType) {
        // All three values must match. (0, 1, 80, 2) finds no later block keyed on category 1 and
        // returns 0. With market 47 the same triple returns 3002 from the market block.
        if (category == 1 && type == 80 && subType == 1) {
            return 6001;
        }
        // Inside the category 11 and 12 blocks only subType decides, so (0, 11, 0, 70) gives 1003
        // while (0, 12, 0, 70) gives 2002. An unlisted subType carries on to the market test.
        if (category == 11) {
            if (subType == 77) {
                return 1001;
            }
            if (subType == 71) {
                return 1002;
            }
            if (subType == 66) {
                return 1004;
            }
            if (subType == 70) {
                return 1003;
            }
            if (subType == 87) {
                return 1005;
            }
            if (subType == 67) {
                return 1006;
            }
        }
        if (category == 12) {
            if (subType == 83) {
                return 2001;
            }
            if (subType == 70) {
                return 2002;
            }
            if (subType == 66) {
                return 2003;
            }
            if (subType == 79) {
                return 2004;
            }
        }
        // This block keys on market, not category, so it can match after a category of 11 or 12 found no subType match.
        // subType of 18 deliberately shares 3001 with subType of 1, and subType values 20 and 22 fall through.
        if (market == 47) {
            // Example: (47, 11, 0, 5) returns 3005, because the category 11 block has no entry for
            // 5. From subType 19 upward the result is no longer 3000 + subType: 19 gives 3018, 21
            // gives 3019 and 23 gives 3020.
            if (subType == 1) {
                return 3001;
            }
            if (subType == 2) {
                return 3002;
            }
            if (subType == 3) {
                return 3003;
            }
            if (subType == 4) {
                return 3004;
            }
            if (subType == 5) {
                return 3005;
            }
            if (subType == 6) {
                return 3006;
            }
            if (subType == 7) {
                return 3007;
            }
            if (subType == 8) {
                return 3008;
            }
            if (subType == 9) {
                return 3009;
            }
            if (subType == 10) {
                return 3010;
            }
            if (subType == 11) {
                return 3011;
            }
            if (subType == 12) {
                return 3012;
            }
            if (subType == 13) {
                return 3013;
            }
            if (subType == 14) {
                return 3014;
            }
            if (subType == 15) {
                return 3015;
            }
            if (subType == 16) {
                return 3016;
            }
            if (subType == 17) {
                return 3017;
            }
            if (subType == 18) {
                return 3001;
            }
            if (subType == 19) {
                return 3018;
            }
            if (subType == 21) {
                return 3019;
            }
            if (subType == 23) {
                return 3020;
            }
        }
        // A market 47 request whose subType found no match above can still end here. For example,
        // (47, 17, 0, 20) returns 4020.
        if (category == 17) {
            // When type is 85, subType of 1 to 3 gives the 4021 to 4023 codes. Any other subType continues
            // into the general subType table below.
            if (type == 85) {
                if (subType == 1) {
                    return 4021;
                }
                if (subType == 2) {
                    return 4022;
                }
                if (subType == 3) {
                    return 4023;
                }
            }
            // A type of 87 returns 4006 regardless of subType. That code is also reachable through subType of
            // 6 or 87.
            if (type == 87) {
                return 4006;
            }
            // Apart from the type 85 and 87 cases, subType 1 to 14 gives 4000 + subType, e.g. (0,
            // 17, 4, 9) gives 4009, and 20 gives 4020. subType 15 to 19 matches nothing here.
            if (subType == 1) {
                return 4001;
            }
            if (subType == 2) {
                return 4002;
            }
            if (subType == 3) {
                return 4003;
            }
            if (subType == 4) {
                return 4004;
            }
            if (subType == 5) {
                return 4005;
            }
            if (subType == 6 || subType == 87) {
                return 4006;
            }
            if (subType == 7) {
                return 4007;
            }
            if (subType == 8) {
                return 4008;
            }
            if (subType == 9) {
                return 4009;
            }
            if (subType == 10) {
                return 4010;
            }
            if (subType == 11) {
                return 4011;
            }
            if (subType == 12) {
                return 4012;
            }
            if (subType == 13) {
                return 4013;
            }
            if (subType == 14) {
                return 4014;
            }
            if (subType == 20) {
                return 4020;
            }
        }
        // Covers subType 1 to 3 only, each giving 5000 + subType; the order of the three tests has
        // no effect.
        if (category == 24) {
            if (subType == 2) {
                return 5002;
            }
            if (subType == 3) {
                return 5003;
            }
            if (subType == 1) {
                return 5001;
            }
        }
        if (category == 9) {
            // These are checked before the range test, so subType = 5 gives 7002 and subType = 6 to 14 gives
            // 7001. Note that 15 sits just outside that range.
            if (subType == 5 || subType == 15) {
                return 7002;
            }
            if (subType == 3 || (subType >= 6 && subType <= 14)) {
                return 7001;
            }
            // These last two cases also need a matching type. (0, 9, 9, 20) gives 7003, while (0,
            // 9, 10, 20) matches neither and returns 0.
            if (type == 9 && subType == 20) {
                return 7003;
            }
            if (type == 10 && (subType == 17 || subType == 19)) {
                return 7004;
            }
        }
        // Categories 20, 21 and 22 share one code and only with subType 4, so (0, 21, 52, 4) gives
        // 7005 and (0, 21, 52, 3) gives 0.
        if ((category == 20 || category == 21 || category == 22) && subType == 4) {
            return 7005;
        }
        return 0;
    }

    /**
     * Returns null for any code not listed, so callers must handle null. Entries built without
     * vecSubType (for 87) leave that field at whatever HTypeSubType's default is.
     */
    public static HTypeSubType[] buildSubTypes(int code) {
        // Each call builds new objects and arrays, so a caller that edits the result affects no
        // other caller. Every code handled here also appears in mapDataType: 126 and 131 map to
        // 12002 there and the rest to 12001.
        if (code == 114) {
            HTypeSubType hTypeSubType = new HTypeSubType();
            hTypeSubType.shtType = (short) 9;
            hTypeSubType.vecSubType = new short[]{(short) 20};
            return new HTypeSubType[]{hTypeSubType};
        } else if (code == 115) {
            HTypeSubType hTypeSubType = new HTypeSubType();
            hTypeSubType.shtType = (short) 10;
            hTypeSubType.vecSubType = new short[]{(short) 19};
            return new HTypeSubType[]{hTypeSubType};
        } else if (code == 128) {
            // 128 gives the two entries of 114 and 115 together, in that order.
            HTypeSubType hTypeSubType = new HTypeSubType();
            hTypeSubType.shtType = (short) 9;
            hTypeSubType.vecSubType = new short[]{(short) 20};
            HTypeSubType hTypeSubType2 = new HTypeSubType();
            hTypeSubType2.shtType = (short) 10;
            hTypeSubType2.vecSubType = new short[]{(short) 19};
            return new HTypeSubType[]{hTypeSubType, hTypeSubType2};
        } else if (code == 121) {
            HTypeSubType hTypeSubType = new HTypeSubType();
            hTypeSubType.shtType = (short) 87;
            return new HTypeSubType[]{hTypeSubType};
        } else if (code == 123) {
            // 123 is the only code with five entries: types 4 and 8 with subType 6, type 87 with
            // no sub type list set, and types 38 and 39 with subType 0.
            HTypeSubType hTypeSubType = new HTypeSubType();
            hTypeSubType.shtType = (short) 4;
            hTypeSubType.vecSubType = new short[]{(short) 6};
            HTypeSubType hTypeSubType2 = new HTypeSubType();
            hTypeSubType2.shtType = (short) 8;
            hTypeSubType2.vecSubType = new short[]{(short) 6};
            HTypeSubType hTypeSubType3 = new HTypeSubType();
            hTypeSubType3.shtType = (short) 87;
            HTypeSubType hTypeSubType4 = new HTypeSubType();
            hTypeSubType4.shtType = (short) 38;
            hTypeSubType4.vecSubType = new short[]{(short) 0};
            HTypeSubType hTypeSubType5 = new HTypeSubType();
            hTypeSubType5.shtType = (short) 39;
            hTypeSubType5.vecSubType = new short[]{(short) 0};
            return new HTypeSubType[]{hTypeSubType, hTypeSubType2, hTypeSubType3, hTypeSubType4, hTypeSubType5};
        } else if (code == 126) {
            HTypeSubType hTypeSubType = new HTypeSubType();
            hTypeSubType.shtType = (short) 22;
            hTypeSubType.vecSubType = new short[]{(short) 22};
            return new HTypeSubType[]{hTypeSubType};
        } else if (code == 127) {
            HTypeSubType hTypeSubType = new HTypeSubType();
            hTypeSubType.shtType = (short) 53;
            hTypeSubType.vecSubType = new short[]{(short) 4};
            return new HTypeSubType[]{hTypeSubType};
        } else if (code == 131) {
            // 131 uses 201 as both type and sub type.
            HTypeSubType hTypeSubType = new HTypeSubType();
            hTypeSubType.shtType = (short) 201;
            hTypeSubType.vecSubType = new short[]{(short) 201};
            return new HTypeSubType[]{hTypeSubType};
        } else if (code != 139) {
            return null;
        } else {
            HTypeSubType hTypeSubType = new HTypeSubType();
            hTypeSubType.shtType = (short) 85;
            hTypeSubType.vecSubType = new short[]{(short) 3};
            return new HTypeSubType[]{hTypeSubType};
        }
    }

    /**
     * 5 and 32 share 9. Unmatched values give 0.
     */
    static byte toProtoCode(int status) {
        // Package-private like toByteType. For example, 0 gives 6, 30 gives 100 and 34 passes
        // through as 34. Inputs 2, 9, 11 to 19 and 29 are among those that give 0.
        if (status == 0) {
            return (byte) 6;
        }
        if (status == 1) {
            return (byte) 1;
        }
        if (status == 3) {
            return (byte) 4;
        }
        if (status == 4) {
            return (byte) 20;
        }
        if (status == 5 || status == 32) {
            return (byte) 9;
        }
        if (status == 6) {
            return (byte) 21;
        }
        if (status == 7) {
            return (byte) 22;
        }
        if (status == 8) {
            return (byte) 3;
        }
        if (status == 10) {
            return (byte) 10;
        }
        if (status == 20) {
            return (byte) 11;
        }
        if (status == 21) {
            return (byte) 12;
        }
        if (status == 22) {
            return (byte) 13;
        }
        if (status == 23) {
            return (byte) 14;
        }
        if (status == 24) {
            return (byte) 15;
        }
        if (status == 25) {
            return (byte) 16;
        }
        if (status == 26) {
            return (byte) 17;
        }
        if (status == 27) {
            return (byte) 18;
        }
        if (status == 28) {
            return (byte) 19;
        }
        if (status == 30) {
            return (byte) 100;
        }
        if (status == 31) {
            return (byte) 5;
        }
        if (status == 33) {
            return (byte) 24;
        }
        return status == 34 ? (byte) 34 : (byte) 0;
    }

    /**
     * 20 and 43 both give 21, and 37 gives 9 like 7 does. Unmatched values give 0.
     */
    static byte toSortCode(int status) {
        // Neighbouring inputs do not give neighbouring outputs: 2 gives 4 and 3 gives 2. Inputs
        // 24, 25 and 26 give 102, 100 and 101. Inputs 11 to 19, 21, 22 and 27 to 30 give 0.
        if (status == 1) {
            return (byte) 1;
        }
        if (status == 3) {
            return (byte) 2;
        }
        if (status == 9) {
            return (byte) 3;
        }
        if (status == 2) {
            return (byte) 4;
        }
        if (status == 4) {
            return (byte) 5;
        }
        if (status == 5) {
            return (byte) 6;
        }
        if (status == 6) {
            return (byte) 7;
        }
        if (status == 8) {
            return (byte) 8;
        }
        if (status == 7) {
            return (byte) 9;
        }
        if (status == 10) {
            return (byte) 10;
        }
        if (status == 23) {
            return (byte) 23;
        }
        if (status == 24) {
            return (byte) 102;
        }
        if (status == 25) {
            return (byte) 100;
        }
        if (status == 20) {
            return (byte) 21;
        }
        if (status == 26) {
            return (byte) 101;
        }
        if (status == 31) {
            return (byte) 11;
        }
        if (status == 32) {
            return (byte) 12;
        }
        if (status == 33) {
            return (byte) 24;
        }
        if (status == 34) {
            return (byte) 20;
        }
        if (status == 35) {
            return (byte) 13;
        }
        if (status == 36) {
            return (byte) 14;
        }
        if (status == 37) {
            return (byte) 9;
        }
        if (status == 38) {
            return (byte) 15;
        }
        if (status == 39) {
            return (byte) 16;
        }
        if (status == 40) {
            return (byte) 17;
        }
        if (status == 41) {
            return (byte) 18;
        }
        if (status == 42) {
            return (byte) 19;
        }
        if (status == 43) {
            return (byte) 21;
        }
        return 0;
    }

    /**
     * Lazily caches the device's xua string. If DeviceInfo returns null, the field stays null and
     * the next call fetches it again.
     */
    private static String getXua(Context context) {
        if (xua == null) {
            // The lock is the class object, which getGuid also uses, so a thread loading one
            // identifier briefly blocks a thread loading the other.
            synchronized (ProtocolMapper.class) {
                if (xua == null) {
                    xua = DeviceInfo.getXua(context);
                }
            }
        }
        return xua;
    }

    public static boolean isIndexCode(int code) {
        // These two codes are the ones toIndexKind tells apart, as 1 and 2, and the ones
        // mapSecurityType maps to 3.
        return code == 75 || code == 105;
    }

    /**
     * Null is accepted and yields false, because equals is called on the literal.
     */
    public static boolean isIndexSymbol(String symbol) {
        // The ten symbols are the same ones symbolToCode maps to 300 to 309, so this returns true
        // exactly when symbolToCode returns a non-zero value.
        return "000001".equals(symbol) || "000002".equals(symbol) || "000003".equals(symbol) || "399001".equals(symbol) || "399002".equals(symbol) || "399003".equals(symbol) || "399005".equals(symbol) || "399006".equals(symbol) || "399107".equals(symbol) || "399108".equals(symbol);
    }

    public static boolean isOptionType(int market) {
        // 10 and 12 are the two non-zero results of mapRecordType, so
        // isOptionType(mapRecordType(m)) is true for m of 0 and 1 only.
        return market == 10 || market == 12;
    }

    /**
     * Uses the cached guid and xua, so repeated calls share the same guid array.
     */
    public static ClientInfo buildClientInfo(Context context) {
        ClientInfo clientInfo = new ClientInfo();
        // If DeviceInfo gave null, vGuid and sXua can be null here, and the header is built
        // without them.
        clientInfo.vGuid = getGuid(context);
        clientInfo.sXua = getXua(context);
        return clientInfo;
    }

    /**
     * Unlike buildClientInfo and buildIndexHeader, this reads DeviceInfo directly on every call
     * and skips the cached guid and xua fields.
     */
    public static FHeaderInfo buildFactorHeader(Context context) {
        // Only the guid and xua are set; every other FHeaderInfo field keeps what its constructor
        // gives it.
        FHeaderInfo fHeaderInfo = new FHeaderInfo();
        fHeaderInfo.vGuid = DeviceInfo.getGuidBytes(context);
        fHeaderInfo.sXua = DeviceInfo.getXua(context);
        return fHeaderInfo;
    }

    /**
     * Uses market 0 for headers that carry no market.
     */
    public static HeaderInfo buildHeader(Context context) {
        return buildHeaderWithMarket(context, 0);
    }

    /**
     * market is narrowed to short, so a market above 32767 wraps around. Compression is set to 3 and
     * cancel-by-request-id is enabled on every header built here.
     */
    public static HeaderInfo buildHeaderWithMarket(Context context, int market) {
        HeaderInfo headerInfo = new HeaderInfo();
        headerInfo.stClientInfo = buildClientInfo(context);
        // The narrowing keeps the low 16 bits; for example, market 40000 is stored as 40000 -
        // 65536 = -25536.
        headerInfo.shtMarket = (short) market;
        headerInfo.eCompress = 3;
        headerInfo.bCancelWithReqId = true;
        return headerInfo;
    }

    /**
     * Index-system header carrying the same cached device identity as ClientInfo.
     */
    public static IndexHeaderInfo buildIndexHeader(Context context) {
        IndexHeaderInfo indexHeaderInfo = new IndexHeaderInfo();
        IndexClientInfo indexClientInfo = new IndexClientInfo();
        indexClientInfo.vGuid = getGuid(context);
        indexClientInfo.sXua = getXua(context);
        // Only stClient is filled in; the rest of IndexHeaderInfo keeps its defaults.
        indexHeaderInfo.stClient = indexClientInfo;
        return indexHeaderInfo;
    }

    /**
     * App factor codes are the server's E_FACTOR_TYPE values.
     */
    public static int toFactorType(int code) {
        // No range check, so negative and unknown values are passed on as they are.
        return code;
    }

    /**
     * The argument is ignored and the result is always 1.
     */
    public static int defaultOne(int level) {
        return 1;
    }

    /**
     * Passes 0 to 11 through unchanged. Anything outside that range becomes 0, so 0 is also the
     * out-of-range signal.
     */
    public static int validateIndex(int i) {
        // For example, 7 gives 7, while 12 and -1 give 0, the same as a real 0.
        if (i == 0) {
            return 0;
        }
        if (i == 1) {
            return 1;
        }
        if (i == 2) {
            return 2;
        }
        if (i == 3) {
            return 3;
        }
        if (i == 4) {
            return 4;
        }
        if (i == 5) {
            return 5;
        }
        if (i == 6) {
            return 6;
        }
        if (i == 7) {
            return 7;
        }
        if (i == 8) {
            return 8;
        }
        if (i == 9) {
            return 9;
        }
        if (i == 10) {
            return 10;
        }
        return i == 11 ? 11 : 0;
    }

    /**
     * Compares against raw byte values. Unmatched bytes give 0.
     */
    public static byte toExchangeCode(byte flag) {
        // flag is widened to int for each comparison, so only the bytes 66, 83 and 78 can match,
        // giving 1, 2 and 3.
        if (flag == 66) {
            return (byte) 1;
        }
        if (flag == 83) {
            return (byte) 2;
        }
        return flag == 78 ? (byte) 3 : (byte) 0;
    }

    /**
     * Returns null for any code without an entry.
     */
    public static String getProductCode(int code) {
        // Most results are ten characters long, but codes 81, 82, 110, 112 and 102 give
        // six-character strings, so callers should not assume a fixed length. The tests do not run
        // in numeric order, e.g. 129 is checked between 38 and 39.
        if (code == 7) {
            return "5004310001";
        }
        if (code == 8) {
            return "2060008307";
        }
        if (code == 9) {
            return "2017110001";
        }
        if (code == 113) {
            return "5004310012";
        }
        if (code == 14) {
            return "5004610001";
        }
        if (code == 15) {
            return "5004610002";
        }
        if (code == 16) {
            return "5004610003";
        }
        if (code == 17) {
            return "5004620004";
        }
        if (code == 18) {
            return "5004620005";
        }
        if (code == 19) {
            return "5004620026";
        }
        if (code == 20) {
            return "5004620002";
        }
        if (code == 21) {
            return "5004620010";
        }
        if (code == 22) {
            return "2018012501";
        }
        if (code == 23) {
            return "2018012502";
        }
        if (code == 24) {
            return "2018012503";
        }
        if (code == 25) {
            return "2018012504";
        }
        if (code == 26) {
            return "5004210001";
        }
        if (code == 27) {
            return "5004210002";
        }
        if (code == 28) {
            return "5004210003";
        }
        if (code == 29) {
            return "5004230001";
        }
        if (code == 30) {
            return "5004240001";
        }
        if (code == 31) {
            return "5004230002";
        }
        if (code == 32) {
            return "5004240002";
        }
        if (code == 33) {
            return "2018052201";
        }
        if (code == 34) {
            return "2018053101";
        }
        if (code == 35) {
            return "2018053102";
        }
        if (code == 36) {
            return "2018053103";
        }
        if (code == 37) {
            return "2018053104";
        }
        if (code == 38) {
            return "2018053105";
        }
        if (code == 129) {
            return "2900000001";
        }
        if (code == 39) {
            return "2018053106";
        }
        if (code == 40) {
            return "2018053107";
        }
        if (code == 41) {
            return "2018071703";
        }
        if (code == 42) {
            return "2018071706";
        }
        if (code == 43) {
            return "2018071704";
        }
        if (code == 56) {
            return "5004110018";
        }
        if (code == 57) {
            return "5004110017";
        }
        if (code == 61) {
            return "5004510001";
        }
        if (code == 62) {
            return "5004510002";
        }
        if (code == 63) {
            return "5004510003";
        }
        if (code == 64) {
            return "5004510004";
        }
        if (code == 65) {
            return "5004510005";
        }
        if (code == 66) {
            return "5004510006";
        }
        // The codes mapSecurityType maps to 47 all have entries here except 124 and 125, which
        // return null.
        if (code == 67) {
            return "4700000001";
        }
        if (code == 68) {
            return "4700000002";
        }
        if (code == 69) {
            return "4700000003";
        }
        if (code == 70) {
            return "4700000004";
        }
        if (code == 71) {
            return "4700000005";
        }
        if (code == 72) {
            return "4700000006";
        }
        if (code == 133) {
            return "4700000018";
        }
        if (code == 134) {
            return "4700000019";
        }
        if (code == 135) {
            return "4700000016";
        }
        if (code == 136) {
            return "4700000017";
        }
        if (code == 73) {
            return "4700000007";
        }
        if (code == 74) {
            return "4700000008";
        }
        if (code == 79) {
            return "5004110020";
        }
        if (code == 80) {
            return "5004110021";
        }
        if (code == 81) {
            return "860001";
        }
        if (code == 82) {
            return "860002";
        }
        if (code == 110) {
            return "860003";
        }
        if (code == 112) {
            return "860004";
        }
        if (code == 85) {
            return "2001000001";
        }
        if (code == 86) {
            return "2000399001";
        }
        if (code == 87) {
            return "2001000016";
        }
        if (code == 88) {
            return "2001000905";
        }
        if (code == 89) {
            return "2001000300";
        }
        if (code == 90) {
            return "2000399005";
        }
        if (code == 91) {
            return "2000399006";
        }
        if (code == 106) {
            return "4700000010";
        }
        if (code == 93) {
            return "4700000011";
        }
        if (code == 94) {
            return "4700000014";
        }
        if (code == 99) {
            return "4700000000";
        }
        if (code == 400) {
            return "2060005412";
        }
        if (code == 401) {
            return "2060005414";
        }
        if (code == 402) {
            return "2060011406";
        }
        if (code == 403) {
            return "2060011398";
        }
        if (code == 404) {
            return "2060011400";
        }
        if (code == 405) {
            return "2060011402";
        }
        if (code == 406) {
            return "2060011404";
        }
        if (code == 407) {
            return "2060011570";
        }
        if (code == 408) {
            return "2060011572";
        }
        if (code == 409) {
            return "2060011574";
        }
        if (code == 100) {
            return "4700000009";
        }
        if (code == 101) {
            return "4700000015";
        }
        if (code == 102) {
            return "882135";
        }
        if (code == 103) {
            return "5004110024";
        }
        return code == 137 ? "2023053001" : null;
    }

    /**
     * Returns fallback unchanged when code matches no group, so callers pass their default through fallback. The
     * groups 75/105 and 76/107 both map to 3.
     */
    public static int mapSecurityType(int code, int fallback) {
        // For example, mapSecurityType(26, -1) gives 2 and mapSecurityType(50, -1) gives -1.
        if (code == 5 || code == 6 || code == 26 || code == 27 || code == 28 || code == 33 || code == 31 || code == 32) {
            return 2;
        }
        if (code == 7 || code == 8 || code == 9 || code == 113 || code == 34 || code == 35 || code == 36 || code == 37 || code == 38 || code == 39 || code == 40) {
            return 13;
        }
        if (code == 10) {
            return 3;
        }
        if (code == 11) {
            return 4;
        }
        if (code == 12) {
            return 5;
        }
        if (code == 13) {
            return 6;
        }
        if (code == 22 || code == 23 || code == 24 || code == 25) {
            return 52;
        }
        // These codes return a real 0, so a result of 0 means no match only when the caller passed
        // 0 as fallback.
        if (code == 29 || code == 30 || code == 41 || code == 42 || code == 43) {
            return 0;
        }
        if (code == 67 || code == 68 || code == 69 || code == 70 || code == 71 || code == 72 || code == 73 || code == 74 || code == 106 || code == 93 || code == 94 || code == 99 || code == 400 || code == 401 || code == 402 || code == 403 || code == 404 || code == 405 || code == 406 || code == 407 || code == 408 || code == 409 || code == 100 || code == 101 || code == 124 || code == 125 || code == 133 || code == 134 || code == 135 || code == 136) {
            return 47;
        }
        if (code == 83 || code == 84 || code == 111 || code == 127) {
            return 64;
        }
        if (code == 92) {
            return 16;
        }
        if (code == 98) {
            return 1;
        }
        if (code == 104) {
            return 60;
        }
        if (code == 108) {
            return 39;
        }
        if (code == 109) {
            return 48;
        }
        if (code == 75 || code == 105) {
            return 3;
        }
        if (code == 76 || code == 107) {
            return 3;
        }
        // 116, 117, 120 and 121 give 7 and 119 gives 17, while 118 and 122 are not listed and
        // return fallback.
        if (code == 116 || code == 117 || code == 120 || code == 121) {
            return 7;
        }
        return code == 119 ? 17 : fallback;
    }

    /**
     * The specific codes take priority. The market fallback only applies when no code matched: market of 8
     * gives 24, 9 gives 25, 2 gives 36, and anything else gives 6.
     */
    public static int mapDataType(int code, int market) {
        // For example, mapDataType(5, 8) gives 37, because the code matches first;
        // mapDataType(999, 8) gives 24 and mapDataType(999, 3) gives 6.
        if (code == 1) {
            return 32;
        }
        if (code == 2) {
            return 33;
        }
        if (code == 3) {
            return 31;
        }
        if (code == 4) {
            return 30;
        }
        if (code == 5) {
            return 37;
        }
        if (code == 6) {
            return 38;
        }
        if (code == 10) {
            return 23;
        }
        if (code == 11) {
            return 10552;
        }
        if (code == 12) {
            return 10550;
        }
        if (code == 13) {
            return 10551;
        }
        if (code == 45) {
            return 0;
        }
        if (code == 46) {
            return 2;
        }
        if (code == 47) {
            return 7;
        }
        if (code == 48) {
            return 1;
        }
        if (code == 49) {
            return 3;
        }
        if (code == 50) {
            return 12;
        }
        if (code == 51) {
            return 18;
        }
        if (code == 53) {
            return 10422;
        }
        if (code == 54) {
            return 130;
        }
        if (code == 55) {
            return 125;
        }
        if (code == 58) {
            return 8;
        }
        if (code == 59) {
            return 4;
        }
        if (code == 60) {
            return 5;
        }
        if (code == 76) {
            return 129;
        }
        if (code == 77) {
            return 28;
        }
        if (code == 78) {
            return 29;
        }
        if (code == 52) {
            return 131;
        }
        if (code == 83) {
            return 126;
        }
        if (code == 84) {
            return 127;
        }
        if (code == 111) {
            return 128;
        }
        if (code == 92) {
            return 49;
        }
        if (code == 107) {
            return 10580;
        }
        if (code == 98) {
            return 134;
        }
        // Codes 300 to 309 map to code + 1700. These are the values symbolToCode produces, so the
        // symbol "399006" gives 307 there and 2007 here.
        if (code == 300) {
            return 2000;
        }
        if (code == 301) {
            return 2001;
        }
        if (code == 302) {
            return 2002;
        }
        if (code == 303) {
            return 2003;
        }
        if (code == 304) {
            return 2004;
        }
        if (code == 305) {
            return 2005;
        }
        if (code == 306) {
            return 2006;
        }
        if (code == 307) {
            return 2007;
        }
        if (code == 308) {
            return 2008;
        }
        if (code == 309) {
            return 2009;
        }
        if (code == 104) {
            return 10413;
        }
        if (code == 108) {
            return 10410;
        }
        if (code == 109) {
            return 10412;
        }
        if (code == 130) {
            return 10411;
        }
        if (code == 131) {
            return 12002;
        }
        if (code == 114 || code == 115 || code == 128) {
            return 12001;
        }
        if (code == 116) {
            return 60;
        }
        if (code == 117) {
            return 61;
        }
        if (code == 118) {
            return 62;
        }
        if (code == 119) {
            return 10553;
        }
        if (code == 120) {
            return 63;
        }
        if (code == 121) {
            return 12001;
        }
        if (code == 122) {
            return 137;
        }
        if (code == 123) {
            return 12001;
        }
        if (code == 124) {
            return 10446;
        }
        if (code == 125) {
            return 10447;
        }
        if (code == 126) {
            return 12002;
        }
        if (code == 127) {
            return 12001;
        }
        if (code == 132) {
            return 10556;
        }
        if (code == 138) {
            return 70;
        }
        if (code == 139) {
            return 12001;
        }
        // Reached only when no code matched. This includes codes 7 to 9 and 14 to 44, which have
        // no entry above.
        if (market == 8) {
            return 24;
        }
        if (market == 9) {
            return 25;
        }
        return market == 2 ? 36 : 6;
    }

    /**
     * Passes 1 to 8 through unchanged. Anything else becomes 0.
     */
    static int validateCode(int coinType) {
        // Negative values also give 0, so 0 stands for every value outside 1 to 8.
        if (coinType == 1) {
            return 1;
        }
        if (coinType == 2) {
            return 2;
        }
        if (coinType == 3) {
            return 3;
        }
        if (coinType == 4) {
            return 4;
        }
        if (coinType == 5) {
            return 5;
        }
        if (coinType == 6) {
            return 6;
        }
        if (coinType == 7) {
            return 7;
        }
        return coinType == 8 ? 8 : 0;
    }

    /**
     * The two codes isIndexCode accepts give 1 and 2; every other code gives 0.
     */
    public static int toIndexKind(int code) {
        if (code == 75) {
            return 1;
        }
        return code == 105 ? 2 : 0;
    }

    /**
     * Unmatched values give 4.
     */
    public static int mapSortField(int level) {
        // 6 gives 3 and 4 gives 5, and levels 25 to 32 map to level minus 19, e.g. 28 gives 9.
        if (level == 6) {
            return 3;
        }
        if (level == 4) {
            return 5;
        }
        if (level == 25) {
            return 6;
        }
        if (level == 26) {
            return 7;
        }
        if (level == 27) {
            return 8;
        }
        if (level == 28) {
            return 9;
        }
        if (level == 29) {
            return 10;
        }
        if (level == 30) {
            return 11;
        }
        if (level == 31) {
            return 12;
        }
        return level == 32 ? 13 : 4;
    }

    /**
     * For codes 2 to 11 this gives the same results as mapReportType. The only difference is 100,
     * which gives 6 here and 0 there.
     */
    public static int mapChartType(int code) {
        if (code == 2) {
            return 7;
        }
        if (code == 3) {
            return 8;
        }
        if (code == 9) {
            return 9;
        }
        if (code == 10) {
            return 10;
        }
        if (code == 4) {
            return 1;
        }
        if (code == 5) {
            return 2;
        }
        if (code == 6) {
            return 3;
        }
        if (code == 7) {
            return 4;
        }
        if (code == 8) {
            return 5;
        }
        if (code == 100) {
            return 6;
        }
        return code == 11 ? 22 : 0;
    }

    public static int mapTradeType(int code) {
        // 100, 101 and 102 give 2, 9 and 14; every other code gives 0.
        if (code == 100) {
            return 2;
        }
        if (code == 101) {
            return 9;
        }
        return code == 102 ? 14 : 0;
    }

    /**
     * Same double-checked lazy load as getXua. The guid array is shared by every header built
     * through this class, so a caller that writes into the returned array changes it for all later
     * requests.
     */
    private static byte[] getGuid(Context context) {
        // The unsynchronized null check skips the lock once the value is cached. A second check
        // inside the lock keeps two threads from both calling DeviceInfo.
        if (guid == null) {
            synchronized (ProtocolMapper.class) {
                // This second check is needed because another thread may have filled guid while
                // this one waited for the lock.
                if (guid == null) {
                    guid = DeviceInfo.getGuidBytes(context);
                }
            }
        }
        return guid;
    }

    /**
     * Returns the request flag word. A kind of 0 gives a fixed mask and a kind of 2 gives 0, whatever code
     * is. Any other kind starts from 1, which becomes 5 when code is 1 to 4, 126 or 138. For code == 41 bit
     * 1024 is OR-ed in, so code = 41 with kind = 1 gives 1 | 1024 = 1025.
     */
    public static int buildRequestFlags(int code, byte kind) {
        // kind is a byte, so the values are -128 to 127. For example, kind 1 with code 3 gives 5,
        // and kind 5 with code 200 gives 1.
        if (kind == 0) {
            return 132143;
        }
        if (kind == 2) {
            return 0;
        }
        int flags = 1;
        if (code == 1 || code == 2 || code == 3 || code == 4 || code == 126 || code == 138) {
            flags = 5;
        }
        // Only the 41 case adds the extra bit, and 41 is not in the set that gives 5, so the
        // result is never 5 | 1024.
        return code == 41 ? flags | 1024 : flags;
    }

    public static int toSourceType(byte flag) {
        // Same mapping as fromByteFlag: 1 and 2 are kept and every other byte gives 0.
        if (flag == 1) {
            return 1;
        }
        return flag == 2 ? 2 : 0;
    }

    /**
     * The inverse of the symbol list in isIndexSymbol. For example, "399006" gives 307, and an
     * unknown symbol or null gives 0.
     */
    public static int symbolToCode(String symbol) {
        if ("000001".equals(symbol)) {
            return 300;
        }
        if ("000002".equals(symbol)) {
            return 301;
        }
        if ("000003".equals(symbol)) {
            return 302;
        }
        if ("399001".equals(symbol)) {
            return 303;
        }
        if ("399002".equals(symbol)) {
            return 304;
        }
        if ("399003".equals(symbol)) {
            return 305;
        }
        if ("399005".equals(symbol)) {
            return 306;
        }
        if ("399006".equals(symbol)) {
            return 307;
        }
        if ("399107".equals(symbol)) {
            return 308;
        }
        return "399108".equals(symbol) ? 309 : 0;
    }

    public static int toPeriodType(int code) {
        // 52 and 48 both give 1, 53 and 49 both give 2, and every other code gives 0.
        if (code == 52) {
            return 1;
        }
        if (code == 53) {
            return 2;
        }
        if (code == 48) {
            return 1;
        }
        return code == 49 ? 2 : 0;
    }

    /**
     * Unmatched values give 7, not 0. Unlike mapPeriodCode, 11 falls to 7 here and 12 maps to 12.
     */
    public static int mapOrderType(int period) {
        // For example, 2 and 3 give 8 and 9, 9 and 10 give 10 and 11, 4 to 8 give 2 to 6, and 100
        // gives 1, while 1 and 11 give 7.
        if (period == 2) {
            return 8;
        }
        if (period == 3) {
            return 9;
        }
        if (period == 9) {
            return 10;
        }
        if (period == 10) {
            return 11;
        }
        if (period == 4) {
            return 2;
        }
        if (period == 5) {
            return 3;
        }
        if (period == 6) {
            return 4;
        }
        if (period == 7) {
            return 5;
        }
        if (period == 8) {
            return 6;
        }
        if (period == 100) {
            return 1;
        }
        return period == 12 ? 12 : 7;
    }

    public static int fromByteFlag(byte flag) {
        if (flag == 1) {
            return 1;
        }
        return flag == 2 ? 2 : 0;
    }

    /**
     * Always returns a new mutable map, which is empty when the (code, slot) pair has no filter. When code
     * is 10, slot is ignored.
     */
    public static Map<String, String> buildFilterParams(int code, int slot) {
        Map<String, String> params = new HashMap<>();
        if (code == 10) {
            params.put("5star", "f7 in (3,4,5)");
            return params;
        }
        // For 32 the key is f2 in both slots and only the value differs. For 60, slots 19 to 22
        // get keys f1 to f4, so a non-empty result always holds exactly one entry. For example,
        // (60, 21) gives {f3 = "f3=1"}, and (32, 3) gives an empty map.
        if (code == 32) {
            if (slot == 1) {
                params.put("f2", "f2=11");
            } else if (slot == 2) {
                params.put("f2", "f2=12");
            }
        } else if (code == 60) {
            if (slot == 19) {
                params.put("f1", "f1=1");
            } else if (slot == 20) {
                params.put("f2", "f2=1");
            } else if (slot == 21) {
                params.put("f3", "f3=1");
            } else if (slot == 22) {
                params.put("f4", "f4=1");
            }
        }
        return params;
    }

    /**
     * Only 1000 selects "RiseMax". Any other value gives "RiseNow".
     */
    public static String getRiseLabel(int level) {
        return level == 1000 ? "RiseMax" : "RiseNow";
    }

    public static int toBoolFlag(int mode) {
        // Only 1 gives 1. Unlike toStatusCode, 2 gives 0 here.
        return mode == 1 ? 1 : 0;
    }

    /**
     * Several inputs share a value: 48 and 49 give 342, 51 to 54 give 236, and 42 is tested after
     * 45 but still maps to 276. Anything unmatched gives 0.
     */
    public static int mapFieldId(int i) {
        // Every input from 1 to 64 has a non-zero result, so 0 comes only from 0, negatives or
        // values above 64. Note that 1 gives 1 and 7 gives 2.
        if (i == 1) {
            return 1;
        }
        if (i == 2) {
            return 127;
        }
        if (i == 3) {
            return 133;
        }
        if (i == 4) {
            return 138;
        }
        if (i == 5) {
            return 139;
        }
        if (i == 6) {
            return 152;
        }
        if (i == 7) {
            return 2;
        }
        if (i == 8) {
            return 160;
        }
        if (i == 9) {
            return 150;
        }
        if (i == 10) {
            return 99;
        }
        if (i == 11) {
            return 164;
        }
        if (i == 12) {
            return 189;
        }
        if (i == 13) {
            return 193;
        }
        if (i == 14) {
            return 207;
        }
        if (i == 15) {
            return 5;
        }
        if (i == 16) {
            return 6;
        }
        if (i == 17) {
            return 7;
        }
        if (i == 18) {
            return 8;
        }
        if (i == 19) {
            return 9;
        }
        if (i == 20) {
            return 10;
        }
        if (i == 21) {
            return 37;
        }
        if (i == 22) {
            return 38;
        }
        if (i == 23) {
            return 39;
        }
        if (i == 24) {
            return 40;
        }
        if (i == 25) {
            return 285;
        }
        if (i == 26) {
            return 229;
        }
        if (i == 27) {
            return 230;
        }
        if (i == 28) {
            return 226;
        }
        if (i == 29) {
            return 227;
        }
        if (i == 30) {
            return 240;
        }
        if (i == 31) {
            return 239;
        }
        if (i == 32) {
            return 250;
        }
        if (i == 33) {
            return 241;
        }
        if (i == 34) {
            return 190;
        }
        if (i == 35) {
            return 191;
        }
        if (i == 36) {
            return 192;
        }
        if (i == 37) {
            return 247;
        }
        if (i == 38) {
            return 248;
        }
        if (i == 39) {
            return 249;
        }
        if (i == 40) {
            return 266;
        }
        if (i == 41) {
            return 269;
        }
        if (i == 43) {
            return 270;
        }
        if (i == 44) {
            return 271;
        }
        if (i == 45) {
            return 272;
        }
        if (i == 42) {
            return 276;
        }
        if (i == 46) {
            return 341;
        }
        if (i == 47) {
            return 343;
        }
        // The shared results come from falling out of the negated blocks. 48 and 49 skip the outer
        // block and return 342, while 51 to 54 enter it, skip the inner one and return 236.
        if (i != 48 && i != 49) {
            if (i == 50) {
                return 281;
            }
            if (i != 51 && i != 52 && i != 53 && i != 54) {
                if (i == 55) {
                    return 260;
                }
                if (i == 56) {
                    return 299;
                }
                if (i == 57) {
                    return 1400;
                }
                if (i == 58) {
                    return 1401;
                }
                if (i == 59) {
                    return 1402;
                }
                if (i == 60) {
                    return 278;
                }
                if (i == 61) {
                    return 277;
                }
                if (i == 62) {
                    return 258;
                }
                if (i == 63) {
                    return 259;
                }
                if (i == 64) {
                    return 223;
                }
                return 0;
            }
            return 236;
        }
        return 342;
    }

    /**
     * This matches mapOrderType except at the tail: 11 gives 13 and every other unmatched value
     * gives 7.
     */
    public static int mapPeriodCode(int period) {
        // For example, mapPeriodCode(11) gives 13 and mapPeriodCode(12) gives 7, where
        // mapOrderType gives 7 and 12 for the same inputs.
        if (period == 2) {
            return 8;
        }
        if (period == 3) {
            return 9;
        }
        if (period == 9) {
            return 10;
        }
        if (period == 10) {
            return 11;
        }
        if (period == 4) {
            return 2;
        }
        if (period == 5) {
            return 3;
        }
        if (period == 6) {
            return 4;
        }
        if (period == 7) {
            return 5;
        }
        if (period == 8) {
            return 6;
        }
        if (period == 100) {
            return 1;
        }
        return period == 11 ? 13 : 7;
    }

    public static int mapReportType(int code) {
        // 4 to 8 give 1 to 5, 2 and 3 give 7 and 8, 9 and 10 pass through, and 11 gives 22.
        if (code == 2) {
            return 7;
        }
        if (code == 3) {
            return 8;
        }
        if (code == 4) {
            return 1;
        }
        if (code == 5) {
            return 2;
        }
        if (code == 6) {
            return 3;
        }
        if (code == 7) {
            return 4;
        }
        if (code == 8) {
            return 5;
        }
        if (code == 9) {
            return 9;
        }
        if (code == 10) {
            return 10;
        }
        return code == 11 ? 22 : 0;
    }

    /**
     * Unmatched values give 1.
     */
    public static int mapSessionType(int code) {
        // 0, 1, negatives and anything above 3 all give 1.
        if (code == 2) {
            return 2;
        }
        return code == 3 ? 3 : 1;
    }

    /**
     * 500 to 508 map to 0 to 8, so 500 and unmatched values both give 0.
     */
    public static int toSessionIndex(int level) {
        // In range the result is level minus 500, e.g. 504 gives 4.
        if (level == 500) {
            return 0;
        }
        if (level == 501) {
            return 1;
        }
        if (level == 502) {
            return 2;
        }
        if (level == 503) {
            return 3;
        }
        if (level == 504) {
            return 4;
        }
        if (level == 505) {
            return 5;
        }
        if (level == 506) {
            return 6;
        }
        if (level == 507) {
            return 7;
        }
        return level == 508 ? 8 : 0;
    }

    public static int toTrendType(int code) {
        // 2 and 3 give 1 and 2; every other code, including 1, gives 0.
        if (code == 2) {
            return 1;
        }
        return code == 3 ? 2 : 0;
    }
}
