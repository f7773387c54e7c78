/*
 * A mutable bean for one row of the institution top list; each getter returns what its setter last
 * stored, with no validation.
 */
package app.model3;

/**
 * A stock in the institution top list: market (rank), code (subtitle), change ratio in percent
 * (weight) and name (title).
 */
public class IndexItem {

    /**
     * The market is kept as an int in rank, so sorting by rank orders by market, not by position
     * in the list.
     */
    private int rank;
    private String subtitle;
    /**
     * Already in percent, so 3.5 means 3.5% and must not be multiplied by 100 again for display.
     */
    private double weight;
    private String title;

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
