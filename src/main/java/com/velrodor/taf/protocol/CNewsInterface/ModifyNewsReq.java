/*
 * Request to change a news item: a UserBaseInfo at tag 0, a QueryNewsInfo at tag 1, an operation
 * type at tag 2 and an int array at tag 3. readFrom decodes the two structs against static
 * template instances. writeTo emits the tags in the same order and skips only a null key list.
 */
package com.velrodor.taf.protocol.CNewsInterface;

import com.velrodor.taf.protocol.News.QueryNewsInfo;
import com.velrodor.taf.protocol.News.UserBaseInfo;
import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class ModifyNewsReq extends JceStruct {
    /**
     * The three cache_ fields are shared templates, created once at class load and passed to every
     * readStruct or readIntArray call.
     */
    static UserBaseInfo cache_userInfo = new UserBaseInfo();
    static QueryNewsInfo cache_newsInfo = new QueryNewsInfo();
    static int[] cache_vKeyList = new int[1];
    public QueryNewsInfo newsInfo;
    public int operateType;
    public UserBaseInfo userInfo;
    public int[] vKeyList;

    /**
     * Both struct fields start null here, and writeTo passes them to writeStruct without a check,
     * so set them before encoding.
     */
    public ModifyNewsReq() {
        this.userInfo = null;
        this.newsInfo = null;
        this.operateType = 0;
        this.vKeyList = null;
    }

    public void display(StringBuilder _os, int _level) {
    }

    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.userInfo = _is.readStruct(cache_userInfo, 0, true);
        this.newsInfo = _is.readStruct(cache_newsInfo, 1, true);
        this.operateType = _is.readInt(this.operateType, 2, true);
        this.vKeyList = _is.readIntArray(cache_vKeyList, 3, false);
        this._jce_double_precision_ = _is.endRead();
    }

    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        _os.writeStruct(this.userInfo, 0);
        _os.writeStruct(this.newsInfo, 1);
        _os.writeInt(this.operateType, 2);
        if (null != this.vKeyList) {
            _os.writeIntArray(this.vKeyList, 3);
        }
        _os.endWrite();
    }

    public ModifyNewsReq(UserBaseInfo userInfo, QueryNewsInfo newsInfo, int operateType, int[] vKeyList) {
        this.userInfo = userInfo;
        this.newsInfo = newsInfo;
        this.operateType = operateType;
        this.vKeyList = vKeyList;
    }

    static {
        cache_vKeyList[0] = 0;
    }
}
