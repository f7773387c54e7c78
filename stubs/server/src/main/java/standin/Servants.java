// Stand-in for the real TAF servers: the table of servant functions the local stand-in answers,
// and the WUP request/reply handling around it.
package standin;

import com.velrodor.taf.wup.WupPacket;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class Servants {

    /** Computes a reply from a decoded request. */
    interface Fn<Q> {
        Object apply(Q req, Call call) throws Exception;
    }

    /** A reply with an explicit return code (a bare struct means return code 0). */
    static final class Reply {
        final int code;
        final Object body;

        Reply(int code, Object body) {
            this.code = code;
            this.body = body;
        }
    }

    static Reply reply(int code, Object body) {
        return new Reply(code, body);
    }

    /** What a function sees of the call besides its request. */
    static final class Call {
        final String servant;
        final String func;
        final Map<String, String> context;

        Call(String servant, String func, Map<String, String> context) {
            this.servant = servant;
            this.func = func;
            this.context = context;
        }
    }

    private static final class Entry {
        String inKey;
        JceStruct template;
        String outKey;
        Fn<JceStruct> fn;
    }

    private final Map<String, Entry> table = new ConcurrentHashMap<>();

    /**
     * Registers servant.func (servant without its module, e.g. "upgrade"): the request is read as
     * {@code template}'s type under {@code inKey}, the reply written under {@code outKey} (null: the
     * client reads only the return code).
     */
    @SuppressWarnings("unchecked")
    <Q extends JceStruct> void on(String servant, String func, String inKey, Q template, String outKey, Fn<Q> fn) {
        Entry e = new Entry();
        e.inKey = inKey;
        e.template = template;
        e.outKey = outKey;
        e.fn = (Fn<JceStruct>) fn;
        table.put(servant + "." + func, e);
    }

    static String shortName(String servant) {
        if (servant == null) {
            return "";
        }
        int dot = servant.lastIndexOf('.');
        return dot >= 0 ? servant.substring(dot + 1) : servant;
    }

    boolean has(String servant, String func) {
        return table.containsKey(shortName(servant) + "." + func);
    }

    /** The request type of servant.func, or null when unknown. */
    JceStruct template(String servant, String func) {
        Entry e = table.get(shortName(servant) + "." + func);
        return e == null ? null : e.template;
    }

    /** Runs servant.func on a decoded request; unknown functions and failures give code -1. */
    Reply invoke(String servant, String func, JceStruct req, Map<String, String> context) {
        Entry e = table.get(shortName(servant) + "." + func);
        if (e == null) {
            return reply(-1, null);
        }
        try {
            Object out = e.fn.apply(req != null ? req : e.template, new Call(shortName(servant), func, context));
            return out instanceof Reply ? (Reply) out : reply(0, out);
        } catch (Exception ex) {
            System.err.println("[standin] " + servant + "." + func + " failed: " + ex);
            return reply(-1, null);
        }
    }

    /** Answers one WUP frame posted to the TAF endpoint. */
    byte[] handleWup(byte[] body) {
        WupPacket in = new WupPacket();
        in.decode(body);
        String servant = in.getServantName();
        String func = in.getFuncName();
        Entry e = table.get(shortName(servant) + "." + func);
        WupPacket out = new WupPacket(servant, func);
        out.setRequestId(in.getRequestId());
        if (e == null) {
            out.put(WupPacket.RETURN_CODE, -1);
            return out.encode();
        }
        JceStruct req;
        try {
            req = in.get(e.inKey, e.template);
        } catch (RuntimeException ex) {
            System.err.println("[standin] bad request for " + servant + "." + func + ": " + ex);
            out.put(WupPacket.RETURN_CODE, -2);
            return out.encode();
        }
        Reply r = invoke(servant, func, req, in.getContext());
        out.put(WupPacket.RETURN_CODE, r.code);
        if (r.body != null && e.outKey != null) {
            out.put(e.outKey, r.body);
        }
        return out.encode();
    }
}
