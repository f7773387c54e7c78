/*
 * Holds a tag's type, value, title and optional style map, copied from either protocol tag record
 * or set directly as parseTags does.
 */
package app.news.feed;

import com.velrodor.taf.protocol.News.TagInfo;
import com.velrodor.taf.protocol.CNewsInterface.NewsTagInfo;

import java.util.Map;

/**
 * 标签
 */
public class TagItem {
    public int type = 0;
    public int value = 0;
    public String title = "";
    public Map<String, String> style;

    public TagItem() {
    }

    /**
     * A null record keeps the defaults; only this source supplies style.
     */
    public TagItem(TagInfo tagInfo) {
        if (tagInfo != null) {
            type = tagInfo.type;
            value = tagInfo.value;
            title = tagInfo.tittle;
            style = tagInfo.style;
        }
    }

    /**
     * tagInfo must be non-null, since its fields are read without a check; style stays null.
     */
    public TagItem(NewsTagInfo tagInfo) {
        this.type = tagInfo.type;
        this.value = tagInfo.value;
        this.title = tagInfo.tittle;
    }
}
