/*
 * A description whose seven values are set once by the constructor; weight is the only value that
 * can change afterwards.
 */
package model;

public class Target2 {
    private String name;
    private double weight;
    private int kind;
    private int limit;
    private int step;
    private int max;
    private String note;

    public Target2(String name, double weight, int kind, int limit, int step, int max, String note) {
        this.name = name;
        this.weight = weight;
        this.kind = kind;
        this.limit = limit;
        this.step = step;
        this.max = max;
        this.note = note;
    }
    public String getNote(){return note;}
    public int getMax(){return max;}
    public String getName() { return name;}
    public double getWeight() { return weight; }
    public int  getKind() { return kind; }
    public int getLimit() { return limit; }

    /**
     * Replaces the weight given at construction; no other field can change after the constructor
     * runs.
     */
    public  void  setWeight(double weight){ this.weight=weight;}
}
