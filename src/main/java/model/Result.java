/*
 * Holds a name, score, rank, count and comment set by the full constructor; afterwards only score
 * can change, through setScore.
 */
package model;

public class Result {
    private String name;
    private double score;
    private int rank;
    private int count;

    private String comment;

    public Result(String name, double score, int rank, int count, String comment) {
        this.name = name;
        this.score = score;
        this.rank = rank;
        this.count = count;
        this.comment = comment;
    }
    public String getComment(){return comment;}
    public String getName() { return name; }
    public double getScore() { return score; }
    public int getCount() { return count; }
    public int getRank() { return rank; }

    public void setScore(double score) { this.score = score; }
    /**
     * Leaves the strings null and the numbers at 0.
     */
    public Result() { }
}
