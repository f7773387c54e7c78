/*
 * Groups a tag's text with its per-day SectionGroup list; all three fields are public and null
 * until set.
 */
package app.model3;

import java.util.List;

/**
 * The history of one hot-money tag: its description, the short names of its seats, and one
 * SectionGroup per trading day.
 */
public class Envelope {

    public String description;
    public String orgShortNames;
    public List<SectionGroup> sections;
}
