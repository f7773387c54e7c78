/*
 * Plain mutable record of a level, three numeric measures and two text labels.
 */
package app.item;

public class Item {
	public int level;
	public double scale, amount = 0, ratio = 0;
	public String title;
	public String label;
}
