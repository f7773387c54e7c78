/*
 * Mutable data holder for one announcement, filled field by field through setters and read back
 * through getters; it makes no checks, so every field keeps its default (0 or null) until set.
 */
package config;

/**
 * An announcement as the config server sends it (announcement list or important announcement).
 */
public class AnnouncementItem {
    /**
     * Identifier as sent by the server; 0 until set.
     */
    private int announcementId;
    private String title;
    private String content;
    private String contentUrl;
    private String summary;
    private int major;
    private int businessType;
    /**
     * Start and end of the announcement's window as raw longs; nothing here checks that beginTime
     * comes before endTime.
     */
    private long beginTime;
    private long endTime;
    /**
     * Kept as the server's raw int; no value is interpreted here.
     */
    private int onSelfStatus;
    private String userGroup;
    private int[] pageCode;
    private String pageUrl;

    public int getAnnouncementId() {
        return announcementId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public int getBusinessType() {
        return businessType;
    }

    public int getOnSelfStatus() {
        return onSelfStatus;
    }

    public void setAnnouncementId(int announcementId) {
        this.announcementId = announcementId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setMajor(int major) {
        this.major = major;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setOnSelfStatus(int onSelfStatus) {
        this.onSelfStatus = onSelfStatus;
    }

    public void setUserGroup(String userGroup) {
        this.userGroup = userGroup;
    }

    /**
     * Stores the caller's array itself, not a copy, so later changes to that array show through
     * here.
     */
    public void setPageCode(int[] pageCode) {
        this.pageCode = pageCode;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }
}
