/*
 * Holds one parsed news reply: a status code plus lists of news, banners, feed items and protocol
 * items, with a paging cursor. The parse methods turn protocol arrays into NewsItem or
 * ProtocolItem lists, and the setters store values passed in by the caller. isSuccess reads only
 * the code.
 */
package app.news.feed;

import com.velrodor.taf.protocol.CNews.ProtocolData;
import com.velrodor.taf.protocol.News.AgreementDetail;
import com.velrodor.taf.protocol.News.NewsBannerInfo;
import com.velrodor.taf.protocol.News.NewsListInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NewsResponse {

    private int code = 0;
    private List<NewsItem> newsList = null;
    private List<NewsFeedItem> feedItems;
    private List<NewsItem> banners = null;
    private List<ProtocolItem> protocolItems;
    private Map<Integer, AgreementDetail> agreements = null;
    public Map<String, NewsListInfo[]> newsByKey = null;
    private String cursor = "";
    private String label = "";

    public List<NewsItem> getBanners() {
        return banners;
    }

    public String getCursor() {
        return cursor;
    }

    public List<NewsFeedItem> getItems() {
        return feedItems;
    }

    public List<NewsItem> getNewsList() {
        return newsList;
    }

    public List<ProtocolItem> getProtocolItems() {
        return protocolItems;
    }

    /**
     * Code starts at 0, so a new instance reports success until setCode stores another value.
     */
    public boolean isSuccess() {
        return code == 0;
    }

    public void setBanners(List<NewsItem> list) {
        banners = list;
    }

    /**
     * A null or empty array leaves banners as it was, which is null unless set earlier; otherwise
     * it replaces any earlier list with one NewsItem per entry, in array order.
     */
    public void parseBanners(NewsBannerInfo[] bannerInfoArr) {
        if (bannerInfoArr != null && bannerInfoArr.length > 0) {
            banners = new ArrayList<>(bannerInfoArr.length);
            for (int i = 0; i < bannerInfoArr.length; i++) {
                NewsItem newsItem = new NewsItem(bannerInfoArr[i]);
                banners.add(newsItem);
            }
        }
    }

    public void setCursor(String str) {
        cursor = str;
    }

    public void setItems(List<NewsFeedItem> list) {
        feedItems = list;
    }

    public void setCode(int value) {
        code = value;
    }

    public void setNewsList(List<NewsItem> list) {
        newsList = list;
    }

    /**
     * Same rule as parseBanners: null or empty input keeps the current list, and otherwise a new
     * list is built.
     */
    public void parseNewsList(NewsListInfo[] newsListInfoArr) {
        if (newsListInfoArr != null && newsListInfoArr.length > 0) {
            newsList = new ArrayList<>(newsListInfoArr.length);
            for (int i = 0; i < newsListInfoArr.length; i++) {
                NewsItem newsItem = new NewsItem(newsListInfoArr[i]);
                newsList.add(newsItem);
            }
        }
    }

    /**
     * Null or empty input leaves protocolItems untouched, and it starts out null, so
     * getProtocolItems can return null.
     */
    public void parseProtocolData(ProtocolData[] protocolDataArr) {
        if (protocolDataArr != null && protocolDataArr.length > 0) {
            protocolItems = new ArrayList<>(protocolDataArr.length);
            for (ProtocolData protocolData : protocolDataArr) {
                protocolItems.add(new ProtocolItem(protocolData));
            }
        }
    }

}
