// Stand-in for the real quote servers: the made-up market (securities.csv, and other_markets.csv
// for the US, gold, futures and coin pages) and its price paths.
// Every price, volume and tick is a pure function of the security's seed, the trading day and
// the minute, so two runs at the same clock time answer the same. -Dstandin.now=2024-06-03T14:30
// pins the clock (Asia/Shanghai); without it standin.run.now (the test run's, set by the pom) does,
// and without both the system clock is used. About 3% of A-share days
// close at the limit up and 1.5% at the limit down. On each trading day one A share (day index plus
// seed divisible by 12; the stocks' seeds cover every remainder) touches the limit up in the first
// hour and opens again (炸板), unless that day is one of its limit days. Everything else (funds,
// other markets, indexes) has no limit and moves in a small daily range near its base.
package standin;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class Market {

    /** First trading day of the generated history. */
    static final LocalDate BASE_DATE = LocalDate.of(2023, 1, 2);
    /** Minute points of a day: 9:30..11:30 (121) and 13:01..15:00 (120). */
    static final int POINTS = 241;

    static final class Sec {
        short market;
        String code;
        String name;
        String pinyin;
        int type;
        double base;
        long seed;
        double totalShares;
        double floatShares;
        double eps;
        double netAsset;
        String[] blocks = new String[0];

        boolean isIndex() {
            return type == 1 || type == 5;
        }

        boolean isBlock() {
            return type == 22 || type == 24;
        }

        boolean isStock() {
            return !isIndex() && !isBlock();
        }

        String key() {
            return market + ":" + code;
        }

        /**
         * An A share (Shanghai, Shenzhen, STAR, ChiNext or Beijing): the only kind with a daily price limit. Funds, repos,
         * HK and US shares, the share-transfer system, futures, metals, coins, forex and world indexes move freely.
         */
        boolean hasLimit() {
            return type == 2 || type == 6 || type == 27 || type == 80 || type == 47;
        }

        /** Daily price limit of an A share as a fraction (30% in Beijing, 20% for STAR and ChiNext, 10% otherwise). */
        double limit() {
            return market == 7 ? 0.3 : type == 27 || type == 80 ? 0.2 : 0.1;
        }

        /** Decimals of its prices: 4 for a forex rate (0.0461), 3 for a fund or an HK security (2.845), 2 otherwise. */
        int precise() {
            return market == 39 ? 4 : market == 2 || type == 9 || type == 10 ? 3 : 2;
        }
    }

    /** One trading day of one security: the full minute path and the prior close. */
    static final class Day {
        int date;
        double prevClose;
        final double[] price = new double[POINTS];
        final long[] vol = new long[POINTS];
        /** Turnover of each minute: its volume at its price, for an index or block its stocks' turnover. */
        final double[] amount = new double[POINTS];
    }

    /** A day cut at a number of minute points: what the market shows after that many minutes. */
    static final class Bar {
        int date;
        int points;
        double prevClose;
        double open;
        double high;
        double low;
        double close;
        long volume;
        double amount;
        Day day;

        double chg() {
            return close - prevClose;
        }

        double ratio() {
            return prevClose == 0 ? 0 : (close - prevClose) * 100 / prevClose;
        }
    }

    private static volatile Market instance;

    final List<Sec> all = new ArrayList<>();
    /** Securities of the other markets (other_markets.csv): looked up by key and listed, never in A-share statistics. */
    final List<Sec> others = new ArrayList<>();
    final Map<String, Sec> byKey = new LinkedHashMap<>();
    private final Map<String, double[]> closes = new ConcurrentHashMap<>();
    private final Map<String, Day> days = new ConcurrentHashMap<>();

    static Market get() {
        if (instance == null) {
            synchronized (Market.class) {
                if (instance == null) {
                    instance = new Market(Res.text("securities.csv"), Res.text("other_markets.csv"));
                }
            }
        }
        return instance;
    }

    private Market(String csv, String otherCsv) {
        load(csv, all);
        load(otherCsv, others);
    }

    private void load(String csv, List<Sec> into) {
        for (String[] f : Res.csv(csv, ",")) {
            Sec s = new Sec();
            s.market = Short.parseShort(f[0]);
            s.code = f[1];
            s.name = f[2];
            s.pinyin = f[3];
            s.type = Integer.parseInt(f[4]);
            s.base = Double.parseDouble(f[5]);
            s.seed = Long.parseLong(f[6]);
            s.totalShares = Double.parseDouble(f[7]);
            s.floatShares = Double.parseDouble(f[8]);
            s.eps = Double.parseDouble(f[9]);
            s.netAsset = Double.parseDouble(f[10]);
            if (f.length > 11 && !f[11].isEmpty()) {
                s.blocks = f[11].split("\\|");
            }
            into.add(s);
            byKey.put(s.key(), s);
        }
    }

    Sec find(int market, String code) {
        Sec s = byKey.get(market + ":" + code);
        if (s == null && code != null) {
            for (List<Sec> secs : List.of(all, others)) {
                for (Sec c : secs) {
                    if (c.code.equals(code) && (market < 0 || c.isBlock())) {
                        return c;
                    }
                }
            }
        }
        return s;
    }

    /** The made-up shares (no index, block or fund). */
    List<Sec> stocks() {
        List<Sec> out = new ArrayList<>();
        for (Sec s : all) {
            if (s.isStock()) {
                out.add(s);
            }
        }
        return out;
    }

    List<Sec> members(String blockCode) {
        List<Sec> out = new ArrayList<>();
        for (List<Sec> secs : List.of(all, others)) {
            for (Sec s : secs) {
                for (String b : s.blocks) {
                    if (b.equals(blockCode)) {
                        out.add(s);
                    }
                }
            }
        }
        return out;
    }

    /**
     * The stocks a block or an index is made of: a block's members, an index's stocks of its market (all for 000300;
     * for an index of the other markets, such as 三板成指, its market's stocks there).
     */
    List<Sec> constituents(Sec s) {
        List<Sec> out = s.isBlock() ? members(s.code) : new ArrayList<>();
        if (s.isIndex()) {
            for (Sec m : others.contains(s) ? others : all) {
                if (m.isStock() && (m.market == s.market || "000300".equals(s.code))) {
                    out.add(m);
                }
            }
        }
        return out;
    }

    // ------------------------------------------------------------------ clock and calendar

    static LocalDateTime now() {
        String pinned = System.getProperty("standin.now", System.getProperty("standin.run.now", ""));
        if (!pinned.isEmpty()) {
            return LocalDateTime.parse(pinned);
        }
        return LocalDateTime.now(ZoneId.of("Asia/Shanghai"));
    }

    static boolean isTradingDay(LocalDate d) {
        // Only Saturdays and Sundays are skipped here, so exchange holidays count as trading days
        // and get generated data, unlike the real Shanghai and Shenzhen exchanges, which are
        // closed on public holidays.
        return d.getDayOfWeek() != DayOfWeek.SATURDAY && d.getDayOfWeek() != DayOfWeek.SUNDAY;
    }

    static int ymd(LocalDate d) {
        return d.getYear() * 10000 + d.getMonthValue() * 100 + d.getDayOfMonth();
    }

    static LocalDate date(int ymd) {
        return LocalDate.of(ymd / 10000, ymd / 100 % 100, ymd % 100);
    }

    /** The day whose data the market shows now: today from 9:15 on a trading day, else the last one. */
    static LocalDate sessionDate() {
        LocalDateTime now = now();
        LocalDate d = now.toLocalDate();
        if (!isTradingDay(d) || now.getHour() * 60 + now.getMinute() < 9 * 60 + 15) {
            d = d.minusDays(1);
            while (!isTradingDay(d)) {
                d = d.minusDays(1);
            }
        }
        return d;
    }

    /** Minute points of the session day that have happened (1..241). */
    static int pointsDone() {
        LocalDateTime now = now();
        if (!sessionDate().equals(now.toLocalDate())) {
            return POINTS;
        }
        int t = now.getHour() * 60 + now.getMinute();
        if (t < 9 * 60 + 30) {
            return 1;
        }
        if (t <= 11 * 60 + 30) {
            return t - (9 * 60 + 30) + 1;
        }
        if (t < 13 * 60) {
            return 121;
        }
        if (t < 15 * 60) {
            return 121 + (t - 13 * 60);
        }
        return POINTS;
    }

    /** hhmm of a minute point. */
    static int hhmm(int point) {
        int m = minuteOfDay(point);
        return m / 60 * 100 + m % 60;
    }

    /** The minute of the day (0-1439) of a point, as the app reads minute fields (570 is 09:30). */
    static int minuteOfDay(int point) {
        return point <= 120 ? 9 * 60 + 30 + point : 13 * 60 + (point - 120);
    }

    /** Trading days from BASE_DATE up to and including the session day, as yyyymmdd. */
    static List<Integer> tradingDays() {
        LocalDate end = sessionDate();
        List<Integer> out = new ArrayList<>();
        for (LocalDate d = BASE_DATE; !d.isAfter(end); d = d.plusDays(1)) {
            if (isTradingDay(d)) {
                out.add(ymd(d));
            }
        }
        return out;
    }

    // ------------------------------------------------------------------ deterministic noise

    /** A number in [0, 1) fixed by the three inputs (SplitMix64). */
    static double u(long seed, long a, long b) {
        long z = seed * 0x9E3779B97F4A7C15L + a * 0xBF58476D1CE4E5B9L + b * 0x94D049BB133111EBL + 0x632BE59BD9B4E5L;
        z = (z ^ (z >>> 30)) * 0xBF58476D1CE4E5B9L;
        z = (z ^ (z >>> 27)) * 0x94D049BB133111EBL;
        z = z ^ (z >>> 31);
        return (z >>> 11) / (double) (1L << 53);
    }

    static double round2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static double round(double v, int decimals) {
        double f = Math.pow(10, decimals);
        return Math.round(v * f) / f;
    }

    // ------------------------------------------------------------------ price paths

    /** Closing prices by trading-day index since BASE_DATE (index -1's close is the base price). */
    private double[] closes(Sec s, int count) {
        double[] c = closes.get(s.key());
        if (c != null && c.length >= count) {
            return c;
        }
        c = new double[Math.max(count, 800)];
        double vol = s.hasLimit() ? 0.028 : 0.011;
        double prev = s.base;
        List<Sec> parts = s.isBlock() ? members(s.code) : List.of();
        for (int d = 0; d < c.length; d++) {
            double r = (u(s.seed, d, 1) - 0.5) * 2 * vol + Math.log(s.base / prev) * 0.05;
            double limitDay = u(s.seed, d, 5);
            if (!parts.isEmpty()) {
                // a block's points move by its stocks' mean change of the day
                double sum = 0;
                for (Sec part : parts) {
                    double[] pc = closes(part, c.length);
                    sum += pc[d] / (d == 0 ? part.base : pc[d - 1]) - 1;
                }
                prev = round(prev * (1 + sum / parts.size()), s.precise());
            } else if (s.hasLimit() && (limitDay < 0.03 || limitDay > 0.985)) {
                prev = round2(prev * (limitDay < 0.03 ? 1 + s.limit() : 1 - s.limit()));
            } else {
                if (s.hasLimit()) {
                    r = Math.max(-s.limit() * 0.95, Math.min(s.limit() * 0.95, r));
                }
                prev = round(prev * Math.exp(r), s.precise());
            }
            c[d] = prev;
        }
        closes.put(s.key(), c);
        return c;
    }

    /** The full minute path of trading day number {@code index} (0 = BASE_DATE). */
    Day day(Sec s, int index, int ymd) {
        String key = s.key() + "@" + index;
        Day day = days.get(key);
        if (day != null) {
            return day;
        }
        double[] c = closes(s, index + 1);
        day = new Day();
        day.date = ymd;
        day.prevClose = index == 0 ? s.base : c[index - 1];
        double close = c[index];
        double open = round(day.prevClose * (1 + (u(s.seed, index, 2) - 0.5) * 0.012), s.precise());
        double sigma = day.prevClose * (s.hasLimit() ? 0.0016 : 0.0007);
        double[] walk = new double[POINTS];
        for (int m = 1; m < POINTS; m++) {
            walk[m] = walk[m - 1] + (u(s.seed, index, 100 + m) - 0.5) * 2 * sigma;
        }
        double hi = day.prevClose * (1 + s.limit());
        double lo = day.prevClose * (1 - s.limit());
        double limitDay = u(s.seed, index, 5);
        boolean opened = s.hasLimit() && (index + s.seed) % 12 == 0 && limitDay >= 0.03 && limitDay <= 0.985;
        int peak = 30 + (int) (u(s.seed, index, 6) * 40);
        double lift = hi - (open + (close - open) * peak / 240.0 + walk[peak] - walk[POINTS - 1] * peak / 240.0);
        double baseVol = s.isStock() ? s.floatShares * (0.004 + 0.012 * u(s.seed, index, 3))
                : s.isIndex() ? 2.0e10 * (0.8 + 0.4 * u(s.seed, index, 3)) : 3.0e9 * (0.8 + 0.4 * u(s.seed, index, 3));
        double weightSum = 0;
        double[] w = new double[POINTS];
        for (int m = 0; m < POINTS; m++) {
            double x = m / 240.0;
            w[m] = (0.6 + 1.8 * (x - 0.5) * (x - 0.5) * 4) * (0.6 + 0.8 * u(s.seed, index, 400 + m));
            weightSum += w[m];
        }
        List<Sec> parts = s.isStock() ? List.of() : constituents(s);
        for (int m = 0; m < POINTS; m++) {
            double p = open + (close - open) * m / 240.0 + walk[m] - walk[POINTS - 1] * m / 240.0;
            if (opened) {
                p = m == peak ? hi : p + lift * Math.max(0, 1 - Math.abs(m - peak) / 30.0);
            }
            if (s.isBlock() && !parts.isEmpty()) {
                // a block's points follow its stocks' mean change at that minute
                double sum = 0;
                for (Sec part : parts) {
                    Day d = day(part, index, ymd);
                    sum += d.price[m] / d.prevClose - 1;
                }
                p = day.prevClose * (1 + sum / parts.size());
            }
            if (s.hasLimit()) {
                p = Math.max(lo, Math.min(hi, p));
            }
            day.price[m] = round(Math.max(0.01, p), s.precise());
            long v = (long) (baseVol * w[m] / weightSum);
            day.vol[m] = s.isStock() ? Math.max(100, v / 100 * 100) : v;
        }
        day.price[POINTS - 1] = close;
        for (int m = 0; m < POINTS; m++) {
            day.amount[m] = day.vol[m] * day.price[m];
            if (!parts.isEmpty()) {
                // an index's or block's volume and turnover are its stocks' (its points are no price)
                day.vol[m] = 0;
                day.amount[m] = 0;
                for (Sec part : parts) {
                    Day d = day(part, index, ymd);
                    day.vol[m] += d.vol[m];
                    day.amount[m] += d.amount[m];
                }
            }
        }
        days.put(key, day);
        return day;
    }

    /** Day number {@code index} cut at {@code points} minute points. */
    Bar bar(Sec s, int index, int ymd, int points) {
        Day d = day(s, index, ymd);
        Bar b = new Bar();
        b.day = d;
        b.date = ymd;
        b.points = points;
        b.prevClose = d.prevClose;
        b.open = d.price[0];
        b.high = b.open;
        b.low = b.open;
        for (int m = 0; m < points; m++) {
            b.high = Math.max(b.high, d.price[m]);
            b.low = Math.min(b.low, d.price[m]);
            b.volume += d.vol[m];
            b.amount += d.amount[m];
        }
        b.close = d.price[points - 1];
        return b;
    }

    /** The session day as it stands now. */
    Bar today(Sec s) {
        List<Integer> td = tradingDays();
        return bar(s, td.size() - 1, td.get(td.size() - 1), pointsDone());
    }

    /** Daily bars of all trading days up to now (the last one cut at the current minute). */
    List<Bar> dailyBars(Sec s) {
        List<Integer> td = tradingDays();
        List<Bar> out = new ArrayList<>(td.size());
        for (int i = 0; i < td.size(); i++) {
            out.add(bar(s, i, td.get(i), i == td.size() - 1 ? pointsDone() : POINTS));
        }
        return out;
    }

    /** Index of a yyyymmdd trading day in {@link #tradingDays()}, or -1. */
    static int dayIndex(int ymd) {
        return Collections.binarySearch(tradingDays(), ymd);
    }

    // ------------------------------------------------------------------ data files

    static final class Res {
        private Res() {
        }

        /** A data file from the class path (standin/NAME) or from stubs/server/src/main/resources/standin. */
        static String text(String name) {
            try (InputStream in = Market.class.getResourceAsStream("/standin/" + name)) {
                if (in != null) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buf = new byte[8192];
                    int n;
                    while ((n = in.read(buf)) > 0) {
                        out.write(buf, 0, n);
                    }
                    return new String(out.toByteArray(), StandardCharsets.UTF_8);
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            for (File dir = new File(System.getProperty("user.dir")).getAbsoluteFile(); dir != null; dir = dir.getParentFile()) {
                File f = new File(dir, "stubs/server/src/main/resources/standin/" + name);
                if (f.isFile()) {
                    try {
                        return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
                    } catch (IOException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
            throw new IllegalStateException("stand-in data file not found: " + name);
        }

        /** Non-comment, non-empty lines split on the separator (trailing empty fields kept). */
        static List<String[]> csv(String text, String sep) {
            List<String[]> out = new ArrayList<>();
            for (String line : text.split("\r?\n")) {
                if (line.trim().isEmpty() || line.startsWith("#")) {
                    continue;
                }
                out.add(line.split(java.util.regex.Pattern.quote(sep), -1));
            }
            return out;
        }
    }
}
