// Stand-in for the real watchlist server (PStock.pstockETag): one watchlist per owner kept in
// memory. The owner is the uid sealed in the request's access token (crypto.Encryptor, as the
// client seals it), or the device GUID for a guest. Each accepted update bumps the version; an
// update based on an older version is refused with the server copy (status 1).
package standin;

import com.velrodor.taf.protocol.PStock.GGLReq;
import com.velrodor.taf.protocol.PStock.GGLRsp;
import com.velrodor.taf.protocol.PStock.GPSReq;
import com.velrodor.taf.protocol.PStock.GPSRsp;
import com.velrodor.taf.protocol.PStock.MyStock;
import com.velrodor.taf.protocol.PStock.MyStockGroup;
import com.velrodor.taf.protocol.PStock.UPSReq;
import com.velrodor.taf.protocol.PStock.UPSRsp;

import crypto.Encryptor;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class Watchlists {

    static final int GROUP_LIMIT = 10;

    private static final class Book {
        int version;
        final Map<String, MyStock> stocks = new LinkedHashMap<>();
        final Map<Integer, MyStockGroup> groups = new LinkedHashMap<>();
    }

    private final Map<String, Book> books = new ConcurrentHashMap<>();

    void register(Servants s) {
        s.on("pstockETag", "getMyStock", "req", new GPSReq(), "rsp", (r, c) -> get(r));
        s.on("pstockETag", "updateMyStock", "req", new UPSReq(), "rsp", (r, c) -> update(r));
        s.on("pstockETag", "getGroupLimit", "req", new GGLReq(), "rsp", (r, c) -> new GGLRsp(GROUP_LIMIT));
    }

    /** The owner of a request: the uid sealed in the access token, else the guest's GUID. */
    static String owner(String accessToken, String guid) {
        if (accessToken != null && !accessToken.isEmpty()) {
            try {
                String plain = new Encryptor("YOUR_ENCRYPTION_KEY").decrypt(accessToken);
                if (plain != null) {
                    String uid = plain.split("\\|", -1)[0];
                    if (!uid.isEmpty()) {
                        return "uid:" + uid;
                    }
                }
            } catch (RuntimeException e) {
                // not sealed by the client: fall back to the device
            }
        }
        return "guid:" + (guid == null ? "" : guid);
    }

    private Book book(String owner) {
        return books.computeIfAbsent(owner, k -> new Book());
    }

    private static String key(MyStock s) {
        return s.marketid + ":" + s.scode + ":" + s.groupid;
    }

    private Object get(GPSReq r) {
        Book b = book(owner(r.accessToken, r.sGuid));
        synchronized (b) {
            return new GPSRsp(0, String.valueOf(b.version), b.groups.values().toArray(new MyStockGroup[0]),
                    b.stocks.values().toArray(new MyStock[0]));
        }
    }

    private Object update(UPSReq r) {
        Book b = book(owner(r.accessToken, r.sGuid));
        synchronized (b) {
            int clientVersion;
            try {
                clientVersion = r.version == null || r.version.isEmpty() ? 0 : Integer.parseInt(r.version);
            } catch (NumberFormatException e) {
                clientVersion = 0;
            }
            if (clientVersion < b.version && clientVersion != -1) {
                return new UPSRsp(1, String.valueOf(b.version), b.groups.values().toArray(new MyStockGroup[0]),
                        b.stocks.values().toArray(new MyStock[0]));
            }
            long now = System.currentTimeMillis();
            if (!r.inc) {
                b.stocks.clear();
                b.groups.clear();
            }
            if (r.groupItems != null) {
                int active = 0;
                for (MyStockGroup g : b.groups.values()) {
                    active += g.status == 1 ? 1 : 0;
                }
                for (MyStockGroup g : r.groupItems) {
                    if (g == null) {
                        continue;
                    }
                    boolean isNew = !b.groups.containsKey(g.groupid) || b.groups.get(g.groupid).status != 1;
                    if (g.status == 1 && isNew && active >= GROUP_LIMIT) {
                        return new UPSRsp(2, String.valueOf(b.version), null, null);
                    }
                    g.updatetime = now;
                    b.groups.put(g.groupid, g);
                    active += g.status == 1 && isNew ? 1 : 0;
                }
            }
            if (r.items != null) {
                for (MyStock s : r.items) {
                    if (s != null) {
                        s.updatetime = now;
                        b.stocks.put(key(s), s);
                    }
                }
            }
            b.version++;
            return new UPSRsp(0, String.valueOf(b.version), null, null);
        }
    }

    List<MyStock> stocksOf(String owner) {
        Book b = books.get(owner);
        if (b == null) {
            return new ArrayList<>();
        }
        synchronized (b) {
            return new ArrayList<>(b.stocks.values());
        }
    }
}
