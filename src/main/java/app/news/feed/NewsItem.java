/*
 * Builds one news-list entry from either a list record or a banner record, flattening nested
 * protocol objects into public fields and child models such as stocks, tags, live rooms, columns,
 * videos and dynamic items. The list constructor copies base fields first, then derives
 * displayStatus and reads the attribute map, then the assembly data, stock, price and tag arrays,
 * and last the multimedia block, which may add an image and remaps showStyle. Stocks, tags and
 * image URLs can also be round-tripped through semicolon-delimited strings with the parse and
 * serialize or join methods. Parcel support writes and reads a fixed set of scalar and string
 * fields in one order that both sides must share; among the collections only imageUrls is written.
 */
package app.news.feed;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseArray;

import com.velrodor.taf.protocol.News.NewsBannerInfo;
import com.velrodor.taf.protocol.News.NewsListInfo;
import com.velrodor.taf.protocol.News.TagInfo;
import com.velrodor.taf.protocol.CNewsInterface.DynamicData;
import com.velrodor.taf.protocol.CNewsInterface.NewsContentColumn;
import com.velrodor.taf.protocol.CNewsInterface.NewsRecomAssemblyData;
import com.velrodor.taf.protocol.CNewsInterface.NewsRecomTgLive;
import com.velrodor.taf.protocol.CNewsInterface.NewsVedioInfo;
import com.velrodor.taf.protocol.CNewsInterface.OneDynamicData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 新闻列表的每个独立子项
 */
public class NewsItem implements Parcelable {
    /**
     * String fields start as empty strings so an unset field reads as "" rather than null; the
     * constructors below replace them with the source values unchanged.
     */
    public String newsId = "";
    public String title = "";
    public String subtitle = "";
    public String source = "";
    public long timestamp = 0;
    public int listType = 0;
    public int newsPayType = 0;
    public String summary = "";
    public String toUrl = "";
    public String avatar = "";
    public int newsType = 0;
    public int displayStatus = 0;
    /**
     * Initial capacity 3; filled by addImageUrls, the multimedia fallback, the banner constructor
     * and parseImageUrls, each of which appends.
     */
    public List<String> imageUrls = new ArrayList<>(3);
    /**
     * Collection fields stay null, not empty, until a source supplies an array, so readers must
     * null-check them.
     */
    public List<StockItem> stocks = null;
    public List<TagItem> tags = null;
    /**
     * Maps each tag type key from tagType2vTagDetail to its tags; created lazily on the first
     * non-empty entry, so it stays null when every entry is null or empty.
     */
    public SparseArray<List<TagItem>> tagsByType = null;
    public ExpectedPrice price = null;
    public int heat = 0;
    public int likeCount = 0;
    public int shareCount = 0;
    public String extraInfo = "";
    public List<LiveRoom> lives = null;
    public List<NewsContent> columns = null;
    public List<VideoItem> videos = null;
    public List<DynamicItem> dynamicItems = null;

    public String introduction;
    public int srcType;
    public String author;
    public int showStyle;
    public int heatStatus;

    public String stickyNewsId;
    public String shareUrl;
    public String askUrl;
    public String skipUrl;
    public int dataCount;

    public int categoryId;
    public int stationId;

    public String videoUrl;
    public String audioUrl;

    /**
     * Raw attribute map from the list record; applyAttributes copies its known keys into the
     * fields below.
     */
    public Map<String, String> attributes = null;
    public String importance;
    public int type;
    public int tag;
    public int interceptType;
    public String formattedTime;

    public NewsItem() {
    }

    /**
     * A null info keeps every default; a null baseInfo skips the base fields, displayStatus,
     * attributes and base images but still reads assembly, stock, price, tag and multimedia data.
     */
    public NewsItem(NewsListInfo info) {
        if (info != null) {
            this.newsPayType = info.newsPayType;
            if (info.baseInfo != null) {
                this.newsId = info.baseInfo.newsId;
                this.title = info.baseInfo.title;
                this.subtitle = info.baseInfo.subtitle;
                this.source = info.baseInfo.source;
                this.timestamp = info.baseInfo.timestamp;
                this.listType = info.baseInfo.listType;
                this.summary = info.baseInfo.summary;
                this.introduction = info.baseInfo.introduction;
                // Falls back to introduction when the summary is null or empty, e.g. summary ""
                // with introduction "abc" leaves summary "abc".
                if (TextUtils.isEmpty(this.summary)) {
                    this.summary = info.baseInfo.introduction;
                }
                this.toUrl = info.baseInfo.toUrl;
                this.avatar = info.baseInfo.avatar;
                this.newsType = info.baseInfo.newsType;
                this.author = info.baseInfo.author;
                // Must run after newsType is set, since resolveStatus branches on it; for newsType
                // 10 it reads mutilmediaInfo, giving 0 when that is null.
                this.displayStatus = resolveStatus(newsType, info);
                this.categoryId = info.baseInfo.categoryId;
                this.attributes = info.attr;
                applyAttributes(this.attributes);
                // Runs before the multimedia block, so the multimedia fallback image is added only
                // when baseInfo gave no non-empty URL.
                addImageUrls(info.baseInfo.imageUrl);
                this.stationId = info.baseInfo.stationId;
            }
            applyAssemblyData(info.newsRecomAssemblyData);
            // vStockList takes priority; stockPool is read only when vStockList is null or empty,
            // so stocks never mixes the two sources.
            if (info.vStockList != null && info.vStockList.length > 0) {
                stocks = new ArrayList<>(info.vStockList.length);
                for (int i = 0; i < info.vStockList.length; i++) {
                    stocks.add(new StockItem(info.vStockList[i]));
                }
            } else if (info.stockPool != null && info.stockPool.length > 0) {
                stocks = new ArrayList<>(info.stockPool.length);
                for (int i = 0; i < info.stockPool.length; i++) {
                    stocks.add(new StockItem(info.stockPool[i]));
                }
            }
            if (info.price != null) {
                this.price = new ExpectedPrice(info.price);
            }
            if (info.vTag != null && info.vTag.length > 0) {
                tags = new ArrayList<>(info.vTag.length);
                for (int i = 0; i < info.vTag.length; i++) {
                    tags.add(new TagItem(info.vTag[i]));
                }
            }

            if (info.tagType2vTagDetail != null) {
                for (Map.Entry<Integer, TagInfo[]> entry : info.tagType2vTagDetail.entrySet()) {
                    TagInfo[] tagInfos = entry.getValue();
                    // Null or empty arrays are skipped, so every stored list has at least one tag.
                    if (tagInfos == null || tagInfos.length == 0) continue;
                    List<TagItem> tagItems = new ArrayList<>();
                    for (TagInfo tagInfo : tagInfos) {
                        tagItems.add(new TagItem(tagInfo));
                    }
                    if (tagsByType == null) {
                        tagsByType = new SparseArray<>();
                    }
                    tagsByType.put(entry.getKey(), tagItems);
                }
            }

            if (info.mutilmediaInfo != null) {
                heat = info.mutilmediaInfo.heat;
                likeCount = info.mutilmediaInfo.like;
                shareCount = info.mutilmediaInfo.share;
                heatStatus = info.mutilmediaInfo.heatStatus;

                // fileUrl is routed by type: 6 sets videoUrl, 5 sets audioUrl, and any other type
                // adds it as the only image when none was collected earlier and it is non-empty.
                if (info.mutilmediaInfo.type == 6) {
                    videoUrl = info.mutilmediaInfo.fileUrl;
                } else if (info.mutilmediaInfo.type == 5) {
                    audioUrl = info.mutilmediaInfo.fileUrl;
                } else {
                    if (imageUrls.isEmpty() && !TextUtils.isEmpty(info.mutilmediaInfo.fileUrl)) {
                        imageUrls.add(info.mutilmediaInfo.fileUrl);
                    }
                }

                // mapShowStyle turns 0, 1, 2 into 1, 2, 3 and anything else into 0; a result of 3
                // (source 2) is then reset to 0 when heatStatus is 2.
                showStyle = mapShowStyle(info.mutilmediaInfo.showStyle);
                if (showStyle == 3 && heatStatus == 2) {
                    showStyle = 0;
                }
            }
        }
    }

    /**
     * Banner records give only the base text fields and one picture; picturePath is appended as it
     * is, without the emptiness check addImageUrls applies.
     */
    public NewsItem(NewsBannerInfo info) {
        if (info != null) {
            if (info.baseInfo != null) {
                this.newsId = info.baseInfo.newsId;
                this.title = info.baseInfo.title;
                this.subtitle = info.baseInfo.subtitle;
                this.source = info.baseInfo.source;
                this.timestamp = info.baseInfo.timestamp;
                this.listType = info.baseInfo.listType;
                this.summary = info.baseInfo.summary;
                this.toUrl = info.baseInfo.toUrl;
            }
            imageUrls.add(info.picturePath);
        }
    }

    /**
     * Copies known keys, leaving a field null when its key is absent. The numeric keys parse in
     * the order type, tag, intercept_type, SRCTYPE, and the catch ends the block at the first
     * failure: e.g. tag "x" keeps the parsed type but leaves interceptType and srcType at their
     * prior values. The exception is swallowed, so the constructor always continues.
     */
    protected void applyAttributes(Map<String, String> attr) {
        if (attr == null) return;

        this.stickyNewsId = attr.get("STICKYNEWSID");
        this.shareUrl = attr.get("SHAREURL");
        this.askUrl = attr.get("ASKURL");
        this.skipUrl = attr.get("SKIPURL");

        this.importance = attr.get("important");
        try {
            this.type = TextUtils.isEmpty(attr.get("type")) ? 0 : Integer.parseInt(attr.get("type"));
            this.tag = TextUtils.isEmpty(attr.get("tag")) ? 0 : Integer.parseInt(attr.get("tag"));
            this.interceptType = TextUtils.isEmpty(attr.get("intercept_type")) ? 0 : Integer.parseInt(attr.get("intercept_type"));
            this.srcType = !TextUtils.isEmpty(attr.get("SRCTYPE")) ? Integer.parseInt(attr.get("SRCTYPE")) : 0;
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * dataCount is copied even when vDynamicData is null, in which case dynamicItems keeps its
     * prior value; otherwise it is replaced by a new list in array order.
     */
    protected void applyDynamicData(DynamicData data) {
        if (data == null) return;

        this.dataCount = data.dataCount;
        if (data.vDynamicData != null) {
            dynamicItems = new ArrayList<>();
            for (OneDynamicData dynamicData : data.vDynamicData) {
                dynamicItems.add(new DynamicItem(dynamicData));
            }
        }

    }

    /**
     * Skips null and empty entries, so this path adds only non-empty strings to imageUrls.
     */
    protected void addImageUrls(String[] imgUrls) {
        if (imgUrls == null) return;

        for (String imgUrl : imgUrls) {
            if (!TextUtils.isEmpty(imgUrl)) {
                imageUrls.add(imgUrl);
            }
        }
    }

    /**
     * Called from the list constructor whether or not baseInfo was present; each non-null
     * sub-array replaces its list with one built in array order, and a null sub-array leaves that
     * list untouched.
     */
    protected void applyAssemblyData(NewsRecomAssemblyData assemblyData) {
        if (assemblyData == null) return;

        applyLives(assemblyData.vTgLive);
        applyDynamicData(assemblyData.dynamicData);

        if (assemblyData.vContentColumn != null) {
            columns = new ArrayList<>(assemblyData.vContentColumn.length);
            for (NewsContentColumn column : assemblyData.vContentColumn) {
                columns.add(new NewsContent(column));
            }
        }
        if (assemblyData.vVedioInfo != null) {
            videos = new ArrayList<>(assemblyData.vVedioInfo.length);
            for (NewsVedioInfo newsVedioInfo : assemblyData.vVedioInfo) {
                videos.add(new VideoItem(newsVedioInfo));
            }
        }
    }

    /**
     * An empty array still yields an empty, non-null list.
     */
    protected void applyLives(NewsRecomTgLive[] liveRooms) {
        if (liveRooms == null) return;
        lives = new ArrayList<>(liveRooms.length);
        for (NewsRecomTgLive live : liveRooms) {
            lives.add(new LiveRoom(live));
        }
    }

    /**
     * Reads baseInfo.sourceStatus, so baseInfo must be non-null; the constructor only calls this
     * inside its baseInfo check. For newsType 6, 7 or 8, sourceStatus 0 gives 1 and 1 gives 2;
     * newsType 10 with multimedia data uses mapMultimediaStatus; every other case gives 0.
     */
    private int resolveStatus(int newsType, NewsListInfo newsListInfo) {
        if (newsType == 7 || newsType == 8 || newsType == 6) {
            if (newsListInfo.baseInfo.sourceStatus == 0) {
                return 1;
            } else if (newsListInfo.baseInfo.sourceStatus == 1) {
                return 2;
            }
        } else if (newsType == 10 && newsListInfo.mutilmediaInfo != null) {
            return mapMultimediaStatus(newsListInfo.mutilmediaInfo.status);
        }
        return 0;
    }

    /**
     * Shifts 0..4 to 3..7, e.g. 2 gives 5, and any other input gives 0, so these results never
     * overlap the 1 and 2 that resolveStatus returns for source status.
     */
    protected static int mapMultimediaStatus(int multiStatus) {
        if (multiStatus == 0) {
            return 3;
        } else if (multiStatus == 1) {
            return 4;
        } else if (multiStatus == 2) {
            return 5;
        } else if (multiStatus == 3) {
            return 6;
        } else if (multiStatus == 4) {
            return 7;
        }
        return 0;
    }

    /**
     * Shifts 0..2 to 1..3, e.g. 1 gives 2; any other value gives 0.
     */
    protected int mapShowStyle(int origin) {
        if (origin == 0) {
            return 1;
        } else if (origin == 1) {
            return 2;
        } else if (origin == 2) {
            return 3;
        }
        return 0;
    }

    /**
     * 解析以分号分隔的图片地址
     */
    public void parseImageUrls(final String imgUrls) {
        // Appends to any existing URLs rather than replacing them; String.split drops trailing
        // empty pieces but keeps inner ones, so "a;;b" adds "a", "" and "b".
        if (!TextUtils.isEmpty(imgUrls)) {
            final String[] urls = imgUrls.split(";");
            for (String url : urls) {
                imageUrls.add(url);
            }
        }
    }

    /**
     * Joins with ";" and no trailing separator in the form parseImageUrls splits, e.g. [a, b]
     * gives "a;b" and an empty list gives "".
     */
    public String joinImageUrls() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < imageUrls.size(); i++) {
            sb.append(imageUrls.get(i));
            if (i != imageUrls.size() - 1) {
                sb.append(";");
            }
        }
        return sb.toString();
    }

    /**
     * Returns "" rather than null when there are no images.
     */
    public String getFirstImageUrl() {
        if (!imageUrls.isEmpty()) {
            return imageUrls.get(0);
        } else {
            return "";
        }
    }

    public void parseStocks(final String stockString) {
        //stockString的格式 stockCode|market|stockName;stockCode|market|stockName;...
        //如果非此格式，则认为解析失败
        if (!TextUtils.isEmpty(stockString)) {
            final String[] strs = stockString.split(";");
            if (strs.length > 0) {
                stocks = new ArrayList<>();
                for (int i = 0; i < strs.length; i++) {
                    if (!TextUtils.isEmpty(strs[i])) {
                        String[] values = strs[i].split("\\|");
                        if (values.length == 3) {
                            StockItem stockItem = new StockItem();
                            try {
                                stockItem.stockCode = values[0];
                                stockItem.market = Integer.parseInt(values[1]);
                                stockItem.stockName = values[2];
                                stocks.add(stockItem);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }

                        }
                    }
                }
            }
        }
    }

    /**
     * Writes stockCode|market|stockName segments joined by ";", the form parseStocks reads, e.g.
     * code ABC, market 1, name Foo gives "ABC|1|Foo"; null or empty stocks give "".
     */
    public String serializeStocks() {
        if (stocks != null && !stocks.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < stocks.size(); i++) {
                StockItem stockItem = stocks.get(i);
                sb.append(stockItem.stockCode).append("|").append(stockItem.market).append("|").append(stockItem.stockName);
                if (i != stocks.size() - 1) {
                    sb.append(";");
                }
            }
            return sb.toString();
        }
        return "";
    }

    public void parseTags(final String tagString) {
        //tagString的格式 type|value|title;type|value|title;...
        if (!TextUtils.isEmpty(tagString)) {
            final String[] strs = tagString.split(";");
            if (strs.length > 0) {
                tags = new ArrayList<>();
                for (int i = 0; i < strs.length; i++) {
                    if (!TextUtils.isEmpty(strs[i])) {
                        String[] values = strs[i].split("\\|");
                        if (values.length == 3) {
                            TagItem tagItem = new TagItem();
                            try {
                                tagItem.type = Integer.parseInt(values[0]);
                                tagItem.value = Integer.parseInt(values[1]);
                                tagItem.title = values[2];
                                tags.add(tagItem);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Writes type|value|title segments joined by ";", readable by parseTags; the style map of each
     * tag is not included.
     */
    public String serializeTags() {
        if (tags != null && !tags.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < tags.size(); i++) {
                TagItem tagItem = tags.get(i);
                sb.append(tagItem.type).append("|").append(tagItem.value).append("|").append(tagItem.title);
                if (i != tags.size() - 1) {
                    sb.append(";");
                }
            }
            return sb.toString();
        }
        return "";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(newsId);
        dest.writeString(title);
        dest.writeString(subtitle);
        dest.writeString(source);
        dest.writeLong(timestamp);
        dest.writeInt(listType);
        dest.writeString(summary);
        dest.writeString(introduction);
        dest.writeString(toUrl);
        dest.writeString(avatar);
        dest.writeInt(newsType);
        dest.writeInt(displayStatus);
        // Paired with createStringArrayList in the reader.
        dest.writeStringList(imageUrls);
        dest.writeInt(heat);
        dest.writeInt(likeCount);
        dest.writeInt(shareCount);
        dest.writeString(extraInfo);
        dest.writeInt(srcType);
        dest.writeString(author);
        dest.writeInt(showStyle);
        dest.writeInt(heatStatus);
        dest.writeString(stickyNewsId);
        dest.writeString(shareUrl);
        dest.writeString(askUrl);
        dest.writeString(skipUrl);
        dest.writeInt(dataCount);
        dest.writeInt(stationId);
        dest.writeString(videoUrl);
        dest.writeString(audioUrl);
    }

    /**
     * Lets Android rebuild items from a Parcel through the protected Parcel constructor.
     */
    public static final Creator<NewsItem> CREATOR = new Creator<NewsItem>() {

        @Override
        public NewsItem createFromParcel(Parcel source) {
            return new NewsItem(source);
        }

        @Override
        public NewsItem[] newArray(int size) {
            return new NewsItem[size];
        }
    };

    /**
     * Reads in the exact order writeToParcel wrote; fields it does not write, such as stocks,
     * tags, price and attributes, keep their declared defaults.
     */
    protected NewsItem(Parcel source) {
        newsId = source.readString();
        title = source.readString();
        subtitle = source.readString();
        // this.source is needed because the parameter named source hides the field.
        this.source = source.readString();
        timestamp = source.readLong();
        listType = source.readInt();
        summary = source.readString();
        introduction = source.readString();
        toUrl = source.readString();
        avatar = source.readString();
        newsType = source.readInt();
        displayStatus = source.readInt();
        // Replaces the initial three-slot list with the list read from the Parcel.
        imageUrls = source.createStringArrayList();
        heat = source.readInt();
        likeCount = source.readInt();
        shareCount = source.readInt();
        extraInfo = source.readString();
        srcType = source.readInt();
        author = source.readString();
        showStyle = source.readInt();
        heatStatus = source.readInt();
        stickyNewsId = source.readString();
        shareUrl = source.readString();
        askUrl = source.readString();
        skipUrl = source.readString();
        dataCount = source.readInt();
        stationId = source.readInt();
        videoUrl = source.readString();
        audioUrl = source.readString();
    }
}
