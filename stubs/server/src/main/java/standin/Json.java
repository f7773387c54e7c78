// Stand-in for the real servers: a small JSON reader and a filler that copies parsed values into
// the app's JCE structs by field name, used to turn the data files into replies.
package standin;

import com.velrodor.taf.wup.jce.JceStruct;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Json {

    private final String s;
    private int i;

    private Json(String s) {
        this.s = s;
    }

    /** Parses JSON text into Map (keys in order), List, String, Double/Long, Boolean or null. */
    static Object parse(String text) {
        Json p = new Json(text);
        Object v = p.value();
        p.ws();
        if (p.i < p.s.length()) {
            throw p.err("trailing text");
        }
        return v;
    }

    private RuntimeException err(String what) {
        return new IllegalArgumentException("JSON " + what + " at " + i);
    }

    private void ws() {
        while (i < s.length()) {
            char c = s.charAt(i);
            if (c == ' ' || c == '\n' || c == '\r' || c == '\t') {
                i++;
            } else if (c == '/' && i + 1 < s.length() && s.charAt(i + 1) == '/') {
                // A comment starting with // and running to the end of the line is skipped here as
                // if it were whitespace. Standard JSON has no comments, so a conforming parser
                // would reject such text.
                while (i < s.length() && s.charAt(i) != '\n') {
                    i++;
                }
            } else {
                break;
            }
        }
    }

    private Object value() {
        ws();
        if (i >= s.length()) {
            throw err("end");
        }
        char c = s.charAt(i);
        if (c == '{') {
            i++;
            Map<String, Object> m = new LinkedHashMap<>();
            ws();
            if (s.charAt(i) == '}') {
                i++;
                return m;
            }
            while (true) {
                ws();
                String k = string();
                ws();
                if (s.charAt(i++) != ':') {
                    throw err("':' expected");
                }
                m.put(k, value());
                ws();
                char d = s.charAt(i++);
                if (d == '}') {
                    return m;
                }
                if (d != ',') {
                    throw err("',' expected");
                }
            }
        }
        if (c == '[') {
            i++;
            List<Object> l = new ArrayList<>();
            ws();
            if (s.charAt(i) == ']') {
                i++;
                return l;
            }
            while (true) {
                l.add(value());
                ws();
                char d = s.charAt(i++);
                if (d == ']') {
                    return l;
                }
                if (d != ',') {
                    throw err("',' expected");
                }
            }
        }
        if (c == '"') {
            return string();
        }
        if (s.startsWith("true", i)) {
            i += 4;
            return Boolean.TRUE;
        }
        if (s.startsWith("false", i)) {
            i += 5;
            return Boolean.FALSE;
        }
        if (s.startsWith("null", i)) {
            i += 4;
            return null;
        }
        int st = i;
        // A number is taken as any run of these characters and then handed to Long.parseLong or
        // Double.parseDouble. So a leading plus or leading zeros, such as +07 (read as 7), are
        // accepted here, which standard JSON number syntax does not allow.
        while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) {
            i++;
        }
        String n = s.substring(st, i);
        if (n.isEmpty()) {
            throw err("value expected");
        }
        if (n.indexOf('.') < 0 && n.indexOf('e') < 0 && n.indexOf('E') < 0) {
            return Long.parseLong(n);
        }
        return Double.parseDouble(n);
    }

    private String string() {
        if (s.charAt(i) != '"') {
            throw err("string expected");
        }
        i++;
        StringBuilder b = new StringBuilder();
        while (true) {
            char c = s.charAt(i++);
            if (c == '"') {
                return b.toString();
            }
            if (c == '\\') {
                char e = s.charAt(i++);
                switch (e) {
                    case 'n': b.append('\n'); break;
                    case 't': b.append('\t'); break;
                    case 'r': b.append('\r'); break;
                    case 'b': b.append('\b'); break;
                    case 'f': b.append('\f'); break;
                    case 'u': b.append((char) Integer.parseInt(s.substring(i, i + 4), 16)); i += 4; break;
                    // Any other escaped character is kept as it is. So \/ gives /, as in JSON, but
                    // an escape JSON does not define, such as \x, is also accepted here rather
                    // than rejected.
                    default: b.append(e);
                }
            } else {
                b.append(c);
            }
        }
    }

    /** Writes a value (Map, List, String, Number, Boolean, null) as JSON text. */
    static String write(Object v) {
        StringBuilder b = new StringBuilder();
        write(b, v);
        return b.toString();
    }

    private static void write(StringBuilder b, Object v) {
        if (v == null) {
            b.append("null");
        } else if (v instanceof Map) {
            b.append('{');
            boolean first = true;
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                if (!first) {
                    b.append(',');
                }
                first = false;
                write(b, String.valueOf(e.getKey()));
                b.append(':');
                write(b, e.getValue());
            }
            b.append('}');
        } else if (v instanceof List) {
            b.append('[');
            for (int k = 0; k < ((List<?>) v).size(); k++) {
                if (k > 0) {
                    b.append(',');
                }
                write(b, ((List<?>) v).get(k));
            }
            b.append(']');
        } else if (v instanceof String) {
            b.append('"');
            for (char c : ((String) v).toCharArray()) {
                if (c == '"' || c == '\\') {
                    b.append('\\').append(c);
                } else if (c < 0x20) {
                    b.append(String.format("\\u%04x", (int) c));
                } else {
                    b.append(c);
                }
            }
            b.append('"');
        } else {
            b.append(v);
        }
    }

    // ------------------------------------------------------------------ helpers on parsed values

    @SuppressWarnings("unchecked")
    static Map<String, Object> obj(Object v) {
        return v instanceof Map ? (Map<String, Object>) v : Collections.<String, Object>emptyMap();
    }

    @SuppressWarnings("unchecked")
    static List<Object> list(Object v) {
        return v instanceof List ? (List<Object>) v : Collections.emptyList();
    }

    static String str(Map<String, Object> m, String k, String def) {
        Object v = m.get(k);
        return v == null ? def : String.valueOf(v);
    }

    static long num(Map<String, Object> m, String k, long def) {
        Object v = m.get(k);
        return v instanceof Number ? ((Number) v).longValue() : def;
    }

    // ------------------------------------------------------------------ struct filling

    /** A new struct of the given class with the public fields named in the map set from it. */
    static <T> T to(Class<T> type, Object data) {
        return type.cast(convert(type, data));
    }

    /** An array of structs, one per element of the list. */
    @SuppressWarnings("unchecked")
    static <T> T[] array(Class<T> type, List<?> data) {
        T[] out = (T[]) Array.newInstance(type, data.size());
        for (int k = 0; k < out.length; k++) {
            out[k] = type.cast(convert(type, data.get(k)));
        }
        return out;
    }

    private static Object convert(Type type, Object v) {
        if (v == null) {
            return null;
        }
        if (type instanceof ParameterizedType) {
            ParameterizedType pt = (ParameterizedType) type;
            Class<?> raw = (Class<?>) pt.getRawType();
            Type[] args = pt.getActualTypeArguments();
            if (Map.class.isAssignableFrom(raw)) {
                Map<Object, Object> m = new HashMap<>();
                for (Map.Entry<String, Object> e : obj(v).entrySet()) {
                    m.put(convert(args[0], e.getKey()), convert(args[1], e.getValue()));
                }
                return m;
            }
            List<Object> l = new ArrayList<>();
            for (Object o : list(v)) {
                l.add(convert(args[0], o));
            }
            return l;
        }
        Class<?> c = (Class<?>) type;
        if (c.isArray()) {
            List<Object> src = list(v);
            Object arr = Array.newInstance(c.getComponentType(), src.size());
            for (int k = 0; k < src.size(); k++) {
                Array.set(arr, k, convert(c.getComponentType(), src.get(k)));
            }
            return arr;
        }
        if (c == String.class) {
            return String.valueOf(v);
        }
        if (c == int.class || c == Integer.class) {
            return (int) number(v);
        }
        if (c == long.class || c == Long.class) {
            return (long) number(v);
        }
        if (c == short.class || c == Short.class) {
            return (short) number(v);
        }
        if (c == byte.class || c == Byte.class) {
            return (byte) number(v);
        }
        if (c == double.class || c == Double.class) {
            return number(v);
        }
        if (c == float.class || c == Float.class) {
            return (float) number(v);
        }
        if (c == boolean.class || c == Boolean.class) {
            return v instanceof Boolean ? v : number(v) != 0;
        }
        if (JceStruct.class.isAssignableFrom(c)) {
            try {
                Object out = c.getDeclaredConstructor().newInstance();
                for (Map.Entry<String, Object> e : obj(v).entrySet()) {
                    Field f;
                    try {
                        f = c.getField(e.getKey());
                    } catch (NoSuchFieldException ex) {
                        throw new IllegalArgumentException(c.getSimpleName() + " has no field " + e.getKey());
                    }
                    if (!Modifier.isStatic(f.getModifiers())) {
                        f.set(out, convert(f.getGenericType(), e.getValue()));
                    }
                }
                return out;
            } catch (ReflectiveOperationException ex) {
                throw new IllegalStateException(ex);
            }
        }
        return v;
    }

    private static double number(Object v) {
        if (v instanceof Number) {
            return ((Number) v).doubleValue();
        }
        if (v instanceof Boolean) {
            return ((Boolean) v) ? 1 : 0;
        }
        String t = String.valueOf(v).trim();
        return t.isEmpty() ? 0 : Double.parseDouble(t);
    }
}
