/*
 * Plain mutable holder for one advisor product. It is filled either field by field or from a
 * ProductRsp reply, and several fields are renamed on the way.
 */
package product;

import com.velrodor.taf.protocol.Advisor.ProductRsp;
import com.velrodor.taf.protocol.Advisor.QueryAdvisorBasic;

/**
 * One advisor product (live show, course or opinion) as the home lists show it.
 */
public class AdvisorProduct {
    public int productId;
    public int productType;
    public String title;
    public String coverUrl;
    public String jumpUrl;
    /**
     * Comma-separated rights, any one of which opens the product; empty when none is needed.
     */
    public String packIds;
    public String publishTime;
    public String createTime;
    public String liveTime;
    public int liveStatus;
    public int onlineCount;
    public int viewCount;
    public int likeCount;
    public QueryAdvisorBasic advisor;

    public AdvisorProduct() {
    }

    /**
     * rsp must not be null. Copies the reply field by field, renaming as it goes: productName
     * becomes title, imgUrl becomes coverUrl, url becomes jumpUrl, authorityId becomes packIds,
     * startTime becomes liveTime, online becomes onlineCount, readCount becomes viewCount and
     * favorUserCount becomes likeCount. advisor is the same object as in the reply.
     */
    public AdvisorProduct(ProductRsp rsp) {
        productId = rsp.productId;
        productType = rsp.productType;
        title = rsp.productName;
        coverUrl = rsp.imgUrl;
        jumpUrl = rsp.url;
        packIds = rsp.authorityId;
        publishTime = rsp.publishTime;
        createTime = rsp.createTime;
        liveTime = rsp.startTime;
        liveStatus = rsp.liveStatus;
        onlineCount = rsp.online;
        viewCount = rsp.readCount;
        likeCount = rsp.favorUserCount;
        advisor = rsp.advisor;
    }
}
