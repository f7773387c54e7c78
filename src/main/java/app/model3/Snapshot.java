/*
 * A mutable bean for one stock's dragon-tiger detail on one day. It holds the day figures in an
 * Ask and the 30-day figures in a Bid, where Bid adds nothing to Ask. The buyer and seller lists
 * are kept as JSON strings that this class never parses, and each getter returns what its setter
 * last stored.
 */
package app.model3;

/**
 * The dragon-tiger detail of one stock on one day: market (version), code (subtitle), name (tag),
 * change ratio (score), main cost (ratio), list reasons (footer), reason analysis (caption), rise
 * ratio (count), 30-day name (title), top-five buyers and sellers as JSON for the day (note,
 * summary) and for 30 days (reference, comment), and the figures of the day (quote) and of 30 days
 * (detail).
 */
public class Snapshot {

    /**
     * The market is kept as an int in version; it is not a revision counter.
     */
    private int version;
    private String subtitle;
    private String tag;
    /**
     * score holds the change ratio, and ratio holds the main cost, so the names do not match the
     * contents.
     */
    private double score;
    private double ratio;
    private String footer;
    /**
     * note and summary are the day's buyers and sellers, and reference and comment the 30-day
     * ones; all four are raw JSON strings that callers must parse themselves.
     */
    private String note;
    private String summary;
    private String reference;
    private String comment;
    private String caption;
    /**
     * The rise ratio as an int, so only whole values can be stored.
     */
    private int count;
    private String title;
    /**
     * Typed as Ask, so it also accepts a Bid; callers cannot tell the day figures from the 30-day
     * ones by type when a Bid is placed here.
     */
    private Ask quote;
    /**
     * Typed as Bid, so a plain Ask cannot be stored here; the 30-day figures must be built as a
     * Bid.
     */
    private Bid detail;

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public double getRatio() {
        return ratio;
    }

    public void setRatio(double ratio) {
        this.ratio = ratio;
    }

    public String getFooter() {
        return footer;
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getReference() {
        return reference;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Ask getQuote() {
        return quote;
    }

    public void setQuote(Ask quote) {
        this.quote = quote;
    }

    public Bid getDetail() {
        return detail;
    }

    public void setDetail(Bid detail) {
        this.detail = detail;
    }

    /**
     * Figures of the day: net buy (price), net buy ratio (volume), institution net buy (amount),
     * buying and selling institution seats (rank, flag), list times (level) and times within 20
     * days (count).
     */
    public static class Ask {

        /**
         * Net buy as a double; the institution net buy is kept apart in amount.
         */
        private double price;
        private double volume;
        private double amount;
        /**
         * rank and flag count the buying and selling institution seats, not a position and not a
         * marker.
         */
        private int rank;
        private int flag;
        private int level;
        /**
         * Times within 20 days, kept apart from the total list times in level; nothing checks that
         * count stays at or below level.
         */
        private int count;

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public double getVolume() {
            return volume;
        }

        public void setVolume(double volume) {
            this.volume = volume;
        }

        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public int getRank() {
            return rank;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }

        public int getFlag() {
            return flag;
        }

        public void setFlag(int flag) {
            this.flag = flag;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }

    /**
     * The same figures over the last 30 days.
     */
    public static class Bid extends Ask {
    }
}
