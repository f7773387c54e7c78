/*
 * Nested holders: entries maps an int key to a Scene, each Scene lists Session2 objects, and each
 * Session2 refers to Label objects and a list of Reading values. All collections start null, and
 * Session2.phase and Scene.layers start at 1 rather than 0.
 */
package app.quote.api;

import java.util.List;
import java.util.Map;

public final class Catalog {
    public static final class Label {
        public int code = 0;
        /**
         * The only string here with no initializer, so it starts null rather than empty.
         */
        public String text;
        public String color = "";
    }
    public static final class Reading {
        public double value = 0.0;
        public double error = 0.0;
        public int samples = 0;
    }
    public static final class Session2 {
        public int phase = 1;
        public Label start = null;
        public Label end = null;
        public Label current = null;
        public Label previous = null;
        public int index = 0;
        public int repeat = 0;
        public int attempts = 0;
        public double elapsed = 0.0;
        public List<Reading> readings = null;
        public int[] markers = null;
        public Map<String, Label> labels = null;
    }
    public static final class Scene {
        public String title = "";
        public int width = 0;
        public int height = 0;
        public List<Session2> sessions = null;
        public int layers = 1;
        public int ordering = 0;
        public int revision = 0;
    }
    public int[] ids = null;
    public Map<Integer, Scene> entries = null;
}
