/*
 * Plain holder for a text with an offset, length and positions array.
 */
package app.news.feed;

public class NewsFeedItem {

    public String text = "";
    public int offset = 0;
    public int[] positions = null;
    public int length = 0;
}
