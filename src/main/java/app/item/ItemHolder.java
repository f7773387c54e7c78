/*
 * Mutable box for a single Item reference, null until assigned.
 */
package app.item;

public class ItemHolder {
	public Item item;
}
