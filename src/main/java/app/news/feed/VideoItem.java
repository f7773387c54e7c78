/*
 * Represents one video entry built from a NewsVedioInfo.
 */
package app.news.feed;

import com.velrodor.taf.protocol.CNewsInterface.NewsVedioInfo;

/**
 * A video entry of a recommended-news assembly block.
 */
public class VideoItem {
    public VideoItem(NewsVedioInfo info) {
    }
}
