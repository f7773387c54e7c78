/*
 * Carries a list request. Required tags 0 and 1 hold a user info struct and an int list type.
 * Sixteen optional tags, 2 to 17, hold ints, strings, an int-to-string map, int and struct arrays,
 * two range structs, an int-to-string-array map, a boolean and a stock array. readFrom reads each
 * tag into its field in order, and writeTo writes the same tags in the same order. writeTo always
 * emits userInfo and the int and boolean tags, and emits string, array, map and struct tags only
 * when they are non-null.
 */
package com.velrodor.taf.protocol.News;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class NewsIdListReq extends JceStruct
{
  /**
   * cache_indexTypeList is created at its declaration, while the caches declared without an
   * initializer are created in the static block at the end of the class.
   */
  static UserBaseInfo cache_userInfo = new UserBaseInfo();
  static Map<Integer, String> cache_extData;
  static int[] cache_noticeType;
  static ColumnData[] cache_vColumnData;
  static DayTimeRange cache_timeRange = new DayTimeRange();

  static TimestampRange cache_timestampRange = new TimestampRange();

  static Map<Integer, String[]> cache_indexTypeList = new HashMap();
  static StockInfoLite[] cache_vChooseStk;
  public UserBaseInfo userInfo;
  public int listType;
  public String beginId;
  public int direction;
  public int reqNum;
  public Map<Integer, String> extData;
  public String version;
  public int[] noticeType;
  public ColumnData[] vColumnData;
  public DayTimeRange timeRange;
  public TimestampRange timestampRange;
  public Map<Integer, String[]> indexTypeList;
  public int dynamicDataId;
  public String startId;
  public int pullDirection;
  public boolean isChooseType;
  public int curNewsSum;
  public StockInfoLite[] vChooseStk;

  /**
   * reqNum starts at 10 and dynamicDataId at -1 rather than 0. Because writeTo always writes both,
   * a default instance encodes 10 at tag 4 and -1 at tag 12.
   */
  public NewsIdListReq()
  {
    this.userInfo = null;
    this.listType = 0;
    this.beginId = "";

    this.direction = 0;

    this.reqNum = 10;

    this.extData = null;

    this.version = "";

    this.noticeType = null;

    this.vColumnData = null;

    this.timeRange = null;

    this.timestampRange = null;

    this.indexTypeList = null;

    this.dynamicDataId = -1;

    this.startId = "";

    this.pullDirection = 0;

    this.isChooseType = false;

    this.curNewsSum = 0;

    this.vChooseStk = null;
  }
  public NewsIdListReq(UserBaseInfo userInfo, int listType, String beginId, int direction, int reqNum, Map<Integer, String> extData, String version, int[] noticeType, ColumnData[] vColumnData, DayTimeRange timeRange, TimestampRange timestampRange, Map<Integer, String[]> indexTypeList, int dynamicDataId, String startId, int pullDirection, boolean isChooseType, int curNewsSum, StockInfoLite[] vChooseStk) {
    this.userInfo = userInfo;
    this.listType = listType;
    this.beginId = beginId;
    this.direction = direction;
    this.reqNum = reqNum;
    this.extData = extData;
    this.version = version;
    this.noticeType = noticeType;
    this.vColumnData = vColumnData;
    this.timeRange = timeRange;
    this.timestampRange = timestampRange;
    this.indexTypeList = indexTypeList;
    this.dynamicDataId = dynamicDataId;
    this.startId = startId;
    this.pullDirection = pullDirection;
    this.isChooseType = isChooseType;
    this.curNewsSum = curNewsSum;
    this.vChooseStk = vChooseStk;
  }

  public void display(StringBuilder builder, int indent)
  {
  }

  public void readFrom(JceDecoder decoder)
  {
    decoder.beginRead();
    this.userInfo = decoder.readStruct(cache_userInfo, 0, true);
    this.listType = decoder.readInt(this.listType, 1, true);
    this.beginId = decoder.readString(2, false);
    this.direction = decoder.readInt(this.direction, 3, false);
    // readInt receives the field's current value, so for a freshly built instance it gets 10 here
    // and -1 at tag 12.
    this.reqNum = decoder.readInt(this.reqNum, 4, false);
    this.extData = ((Map)decoder.readMap(cache_extData, 5, false));
    this.version = decoder.readString(6, false);
    this.noticeType = decoder.readIntArray(cache_noticeType, 7, false);
    this.vColumnData = decoder.readArray(cache_vColumnData, 8, false);
    this.timeRange = decoder.readStruct(cache_timeRange, 9, false);
    this.timestampRange = decoder.readStruct(cache_timestampRange, 10, false);
    this.indexTypeList = ((Map)decoder.readMap(cache_indexTypeList, 11, false));
    this.dynamicDataId = decoder.readInt(this.dynamicDataId, 12, false);
    this.startId = decoder.readString(13, false);
    this.pullDirection = decoder.readInt(this.pullDirection, 14, false);
    // isChooseType is the only boolean tag; it is read with readBoolean and written with
    // writeBoolean at the same tag.
    this.isChooseType = decoder.readBoolean(this.isChooseType, 15, false);
    this.curNewsSum = decoder.readInt(this.curNewsSum, 16, false);
    this.vChooseStk = decoder.readArray(cache_vChooseStk, 17, false);
    this._jce_double_precision_ = decoder.endRead();
  }

  public void writeTo(JceEncoder encoder)
  {
    encoder.setDoublePrecision(this._jce_double_precision_);
    // userInfo is written with no null check, even though the no-argument constructor leaves it
    // null.
    encoder.writeStruct(this.userInfo, 0);
    encoder.writeInt(this.listType, 1);
    if (this.beginId != null) {
      encoder.writeString(this.beginId, 2);
    }
    // direction and reqNum are ints, so tags 3 and 4 are written on every call, unlike the
    // optional reference tags around them.
    encoder.writeInt(this.direction, 3);
    encoder.writeInt(this.reqNum, 4);
    if (this.extData != null) {
      encoder.writeMap(this.extData, 5);
    }
    if (this.version != null) {
      encoder.writeString(this.version, 6);
    }
    if (this.noticeType != null) {
      encoder.writeIntArray(this.noticeType, 7);
    }
    if (this.vColumnData != null) {
      encoder.writeArray(this.vColumnData, 8);
    }
    if (this.timeRange != null) {
      encoder.writeStruct(this.timeRange, 9);
    }
    if (this.timestampRange != null) {
      encoder.writeStruct(this.timestampRange, 10);
    }
    if (this.indexTypeList != null) {
      encoder.writeMap(this.indexTypeList, 11);
    }
    encoder.writeInt(this.dynamicDataId, 12);
    if (this.startId != null) {
      encoder.writeString(this.startId, 13);
    }
    encoder.writeInt(this.pullDirection, 14);
    encoder.writeBoolean(this.isChooseType, 15);
    encoder.writeInt(this.curNewsSum, 16);
    // This if has no braces, so only the writeArray call depends on the null check; endWrite runs
    // either way.
    if (this.vChooseStk != null)
      encoder.writeArray(this.vChooseStk, 17);
    encoder.endWrite();
  }

  /**
   * This block runs after the field initializers above it, so cache_indexTypeList already exists
   * when an entry is put into it. The same Integer key object is used for both cache maps.
   */
  static
  {
    cache_extData = new HashMap();
    Integer key = Integer.valueOf(0);
    cache_extData.put(key, "");

    // Each cache array has one slot that is filled below, so the decoder gets a non-empty array
    // for tags 7, 8 and 17.
    cache_noticeType = new int[1];
    cache_vColumnData = new ColumnData[1];
    cache_vChooseStk = new StockInfoLite[1];

    cache_noticeType[0] = 0;
    cache_vColumnData[0] = new ColumnData();

    cache_indexTypeList.put(key, new String[] { "" });
    cache_vChooseStk[0] = new StockInfoLite();
  }
}
