/*
 * Plain holder for a grid's column and row counts and its x and y offsets.
 */
package app.model;

public class TileInfo {
    public int columns;
    public int rows;
    public double offsetX;
    public double offsetY;
}
