/*
 * Holds a track id, an array of float Vertex points that starts null, and a count stored apart
 * from the array length.
 */
package app.quote.api;

public class Track {
    public static final class Vertex {
        public float x = 0.0F;
        public float y = 0.0F;
        public float z = 0.0F;
        public short flags = 0;
    }
    public int trackId = 0;
    public Vertex[] vertices = null;
    public int count = 0;
}
