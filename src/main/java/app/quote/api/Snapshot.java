/*
 * Groups many small value holders as nested classes and keeps at most one of each in a field,
 * together with id, revision, count, name, description, status and string-keyed maps. Every
 * nested-object field starts null, so each part is optional and readers must check before use.
 * Several fields are named differently from their types: catalog holds a Stamp, credential a
 * Point2, header a Limits and zone a Weights, so go by the declared type.
 */
package app.quote.api;

import java.util.Map;

public final class Snapshot {

    /**
     * Minimum and maximum with their counts and indices, plus step, low and high counts; held by
     * the header field.
     */
    public static final class Limits {
        public double min = 0.0;
        public double max = 0.0;
        public int minCount = 0;
        public int maxCount = 0;
        public int minIndex = 0;
        public int maxIndex = 0;
        public int stepCount = 0;
        public int lowCount = 0;
        public int highCount = 0;
    }
    /**
     * Length, midpoint and extent are stored, not computed from begin and finish, so nothing keeps
     * them consistent.
     */
    public static final class Span {
        public double begin = 0.0;
        public double finish = 0.0;
        public double length = 0.0;
        public double midpoint = 0.0;
        public double extent = 0.0;
    }
    /**
     * Start and end values, from and to ints, a weight, a deal count, a volume and a net amount;
     * held by edge.
     */
    public static final class Edge {
        public double start = 0.0;
        public double end = 0.0;
        public int from = 0;
        public int to = 0;
        public double weight = 0.0;
        public int dealCount = 0;
        public double volume = 0.0;
        public double netAmount = 0.0;
    }
    /**
     * index and label have no initializer, so label starts null, unlike the empty-string names
     * elsewhere.
     */
    public static final class Anchor {
        public int index;
        public String label;
        public double x = 0.0;
        public double y = 0.0;
    }
    public static final class Area {
        public int kind = 0;
        public double x = 0.0;
        public double y = 0.0;
        public String name = "";
    }
    /**
     * Holds retry and timing values only; no code here counts retries or enforces limit.
     */
    public static final class Gate {
        public boolean open = false;
        public boolean locked = false;
        public int retries = 0;
        public int limit = 0;
        public double timeout = 0.0;
        public double delay = 0.0;
        public double jitter = 0.0;
        public double backoff = 0.0;
        public int stage = 0;
    }
    public static final class Window2 {
        public int start = 0;
        public int end = 0;
        public double low = 0.0;
        public double high = 0.0;
        public double center = 0.0;
        public double spanValue = 0.0;
        public int kind = 0;
    }
    public static final class Offsets {
        public int dx = 0;
        public int dy = 0;
        public double angle = 0.0;
        public double distance = 0.0;
    }
    /**
     * Separate from Curve.Point2; this one has a tag but no index, and it is held by credential.
     */
    public static final class Point2 {
        public double x = 0.0;
        public double y = 0.0;
        public int tag = 0;
    }
    public static final class Vector {
        public double x = 0.0;
        public double y = 0.0;
        public double z = 0.0;
    }
    /**
     * labelMap has no initializer, so it starts null while the other fields start at zero or
     * false.
     */
    public static final class Options {
        public int mode = 0;
        public double minX = 0.0;
        public double minY = 0.0;
        public double maxX = 0.0;
        public double maxY = 0.0;
        public double padding = 0.0;
        public int depth = 0;
        public double fade = 0.0;
        public double spread = 0.0;
        public double sharpness = 0.0;
        public double tint = 0.0;
        public double bloom = 0.0;
        public boolean invert = false;
        public boolean smooth = false;
        public boolean cache = false;
        public double quality = 0.0;
        public Map<Integer, String> labelMap;
    }
    /**
     * Wraps a single int value.
     */
    public static final class Token {
        public int value = 0;
    }
    public static final class Weights {
        public double w1 = 0.0;
        public double w2 = 0.0;
        public int count = 0;
    }
    public static final class Bias {
        public double first = 0.0;
        public double second = 0.0;
        public double third = 0.0;
    }
    public static final class Scale {
        public double scaleX = 0.0;
        public double scaleY = 0.0;
        public double scaleZ = 0.0;
    }
    public static final class Stamp {
        public int sequence = 0;
        public double time = 0.0;
        public double delta = 0.0;
        public double offset = 0.0;
        public int source = 0;
    }

    /**
     * ticks, extras and labels have no initializer; both maps start null, as does metrics.
     */
    public int ticks;
    public Map<String, Double> extras;
    public Map<String, String> labels;
    public int id = 0;
    public int revision = 0;
    public int count = 0;
    public String name = "";
    public String description = "";
    public int status = 0;
    public Stamp catalog = null;
    public Point2 credential = null;
    public Anchor anchor = null;
    public Edge edge = null;
    public Span span = null;
    public Limits header = null;
    public Window2 window = null;
    public Scale scale = null;
    public Bias bias = null;
    public Weights zone = null;
    public Token token = null;
    public Vector vector = null;
    public Offsets offsets = null;
    public Gate gate = null;
    public Area area = null;
    public Options options = null;
    public Map<String, Double> metrics = null;
    /**
     * LightData, FundData and StrategyData are separate optional parts; each of their fields
     * starts null until set.
     */
    public static final class LightData {
        public double price = 0.0;
        public double changeRatio = 0.0;
        public long time = 0L;
        public int flag = 0;
        public int count = 0;
        public int firstStars = 0;
        public int secondStars = 0;
        public int thirdStars = 0;
        public int fourthStars = 0;
    }
    public static final class FundData {
        public double price = 0.0;
        public double changeRatio = 0.0;
        public double netInflow = 0.0;
        public double firstPercent = 0.0;
        public double secondPercent = 0.0;
    }
    public static final class StrategyData {
        public double changeRatio = 0.0;
        public int minutes = 0;
        public int signalType = 0;
        public double laterChangeRatio = 0.0;
    }
    public LightData lightData = null;
    public FundData fundData = null;
    public StrategyData strategyData = null;
}
