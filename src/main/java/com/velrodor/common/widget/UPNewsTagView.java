/*
 * Turns news tag codes into a TagInfo holding label text and a colour. The static getTagInfo picks
 * between sentimentTag and ratingTag and is usable without a view. setTagType applies the result
 * to this view as text, text colour and a rounded background tinted with the same colour at low
 * alpha. Any code that yields empty text hides the view.
 */
package com.velrodor.common.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Small coloured tag in a news row. Tag type 1 is a sentiment (1 positive, 2 negative, 3
 * neutral); type 2 is a rating (1 buy, 2 overweight, 3 neutral, 4 underweight, 5 sell), or when the
 * rating is 0 a sentiment given as the second value. Red marks good news, green bad, grey neutral.
 */
public class UPNewsTagView extends AppCompatTextView {
    private static final int COLOR_UP = 0xFFE63A3A;
    private static final int COLOR_DOWN = 0xFF1AA34A;
    /**
     * getTagInfo recognises a neutral tag by comparing the colour with COLOR_NEUTRAL, so unknown
     * codes, which also get this colour, are treated as neutral.
     */
    private static final int COLOR_NEUTRAL = 0xFF999999;

    public UPNewsTagView(Context context) {
        this(context, null);
    }

    public UPNewsTagView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public UPNewsTagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
        setSingleLine(true);
        // The rounded background is created only when XML or a style supplied none. setTagType
        // tints only a GradientDrawable, so any other background keeps its own colour.
        if (getBackground() == null) {
            GradientDrawable background = new GradientDrawable();
            background.setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics()));
            setBackground(background);
        }
    }

    /**
     * Text and colour of a tag; empty text means no tag.
     */
    public static class TagInfo {
        public String text;
        public int color;

        public TagInfo() {
        }

        TagInfo(String text, int color) {
            this.text = text;
            this.color = color;
        }
    }

    /**
     * @param type        1 sentiment, 2 rating
     * @param value       the sentiment (type 1) or rating (type 2)
     * @param sentiment   for type 2 with no rating, the sentiment to show instead
     * @param showNeutral whether neutral values get a tag
     */
    public static TagInfo getTagInfo(Context context, int type, int value, int sentiment, boolean showNeutral) {
        TagInfo info;
        if (type == 1) {
            info = sentimentTag(value);
        } else if (type == 2) {
            // A rating of 0 or below falls back to the sentiment value.
            info = value > 0 ? ratingTag(value) : sentimentTag(sentiment);
        } else {
            info = new TagInfo("", COLOR_NEUTRAL);
        }
        // Only the text is cleared and the colour is kept. For example, type 1 with value 3 and
        // showNeutral false gives empty grey text.
        if (!showNeutral && info.color == COLOR_NEUTRAL) {
            info.text = "";
        }
        return info;
    }

    private static TagInfo sentimentTag(int value) {
        switch (value) {
            case 1:
                return new TagInfo("利好", COLOR_UP);
            case 2:
                return new TagInfo("利空", COLOR_DOWN);
            case 3:
                return new TagInfo("中性", COLOR_NEUTRAL);
            default:
                return new TagInfo("", COLOR_NEUTRAL);
        }
    }

    private static TagInfo ratingTag(int value) {
        switch (value) {
            case 1:
                return new TagInfo("买入", COLOR_UP);
            case 2:
                return new TagInfo("增持", COLOR_UP);
            case 3:
                return new TagInfo("中性", COLOR_NEUTRAL);
            case 4:
                return new TagInfo("减持", COLOR_DOWN);
            case 5:
                return new TagInfo("卖出", COLOR_DOWN);
            default:
                return new TagInfo("", COLOR_NEUTRAL);
        }
    }

    public void setTagType(int type, int value) {
        // An agency of -1 means none, so value is used.
        setTagType(type, value, -1);
    }

    /**
     * Shows the tag for type and value; for a rating tag a non-negative agency rating takes the
     * place of value. With no tag text the view is hidden.
     */
    public void setTagType(int type, int value, int agency) {
        // setTagType passes 0 as the sentiment, so a type 2 tag needs a rating. (2, 0, 4) shows
        // the rating 4 tag in COLOR_DOWN, (2, 3, -1) shows neutral because showNeutral is true
        // here, and (2, 0, -1) gets sentiment 0, giving empty text and GONE.
        TagInfo info = getTagInfo(getContext(), type, type == 2 && agency >= 0 ? agency : value, 0, true);
        if (TextUtils.isEmpty(info.text)) {
            // The text is cleared so a hidden, reused view keeps no old label.
            setText("");
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        setText(info.text);
        setTextColor(info.color);
        if (getBackground() instanceof GradientDrawable) {
            // mutate gives this view its own drawable state, so changing the colour does not
            // affect other views that share the same drawable.
            GradientDrawable background = (GradientDrawable) getBackground().mutate();
            background.setColor(info.color);
            // Alpha 0x1A out of 255 is about 10%, so the fill is a faint version of the text
            // colour.
            background.setAlpha(0x1A);
        }
    }
}
