/*
 * Carries one display entry: a title, two spannable strings, an array of numbers, a weight and a
 * start/end pair. All of these are fixed at construction and exposed only through getters.
 */
package app.chart.model;

import android.text.SpannableString;

public class RichTextItem {
    private String title;
    private SpannableString spannableText;
    private SpannableString spannableDetail;
    private double[] values;
    private double weight;
    private int spanStart;
    private int spanEnd;

    /**
     * Keeps every argument exactly as passed. The values array and the spannables are not copied,
     * so changes the caller later makes through its own references show up in this item.
     */
    public RichTextItem(String title, SpannableString spannableText, SpannableString spannableDetail,
                        double[] values, double weight, int spanStart, int spanEnd) {
        this.title = title;
        this.spannableText = spannableText;
        this.spannableDetail = spannableDetail;
        this.values = values;
        this.weight = weight;
        this.spanStart = spanStart;
        this.spanEnd = spanEnd;
    }

    public SpannableString getSpannableText() {
        return spannableText;
    }

    public int getSpanEnd() {
        return spanEnd;
    }

    public int getSpanStart() {
        return spanStart;
    }

    public double[] getValues() {
        return values;
    }

    public SpannableString getSpannableDetail() {
        return spannableDetail;
    }

    public double getWeight() {
        return weight;
    }

    /**
     * Returns the title given to the constructor; there is no separate label field.
     */
    public String getLabel() {
        return this.title;
    }
}
