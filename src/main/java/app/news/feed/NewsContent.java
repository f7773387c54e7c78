/*
 * Copies the summary, title and target URL of a NewsContentColumn into plain public fields.
 */
package app.news.feed;

import com.velrodor.taf.protocol.CNewsInterface.NewsContentColumn;

public class NewsContent {

    public String summary = "";
    public String title = "";
    public String url = "";

    /**
     * Values are taken from the column as given, and toUrl becomes url; the empty-string defaults
     * are always overwritten here.
     */
    NewsContent(NewsContentColumn newsContentColumn) {
        summary = newsContentColumn.summary;
        title = newsContentColumn.title;
        url = newsContentColumn.toUrl;
    }
}
