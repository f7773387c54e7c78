/*
 * Keeps recent message ids to send feedback on, and pairs of clicked push and message ids, in
 * fixed arrays of 64 slots, along with a uid for each uid type. All of it is serialised as a JCE
 * struct under tags 0 to 3. addFeedbackId and addClickedId call findPosition to skip duplicates or
 * pick a slot, then addToArray to write the value. toFeedbackList turns the stored ids into
 * FeedBackInfo entries. -1 marks an empty slot throughout.
 */
package com.velrodor.taf.push.internal.model;

import android.util.SparseArray;

import com.velrodor.taf.protocol.Push.FeedBackInfo;
import com.velrodor.taf.protocol.Push.ProcessResult;
import com.velrodor.taf.wup.WupPacket;
import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 心跳信息
 */
public class HeartbeatInfo extends JceStruct {
    // 最多存储最近多少条数据，用于反馈
    private static final int COUNT = 64;

    public static final String FILE_NAME = "heartbeat_info.dat";

    /**
     * Sample entry passed to readMap so the decoder knows the map's key and value types.
     */
    private static Map<Integer, String> cache_uidMap = new HashMap<>();

    static {
        cache_uidMap.put(0, "");
    }

    private Map<Integer, String> uidMap;

    private final long[] feedbackIdArray = new long[COUNT];
    /**
     * clickedMsgIdArray and clickedPushIdArray share indexes, so slot i of one pairs with slot i
     * of the other.
     */
    private final long[] clickedMsgIdArray = new long[COUNT];
    private final long[] clickedPushIdArray = new long[COUNT];

    public HeartbeatInfo() {
        clearFeedbackList();
    }

    public String getUid(int uidType) {
        // "" is returned only when no map exists yet; an existing map without this type returns
        // null.
        return uidMap != null ? uidMap.get(uidType) : "";
    }

    public void setUid(String uid, int uidType) {
        if (uidMap == null) {
            uidMap = new HashMap<>(2);
        }

        uidMap.put(uidType, uid != null ? uid : "");
    }

    /**
     * 取出所有可用的反馈
     *
     * @param sAppId 应用ID
     */
    public List<FeedBackInfo> toFeedbackList(String sAppId) {
        List<FeedBackInfo> feedBackInfoList = new ArrayList<>();
        int len = feedbackIdArray.length;
        // Indexes the entries built so far by id, so an id that is both a feedback id and a
        // clicked push id ends up in a single entry.
        SparseArray<FeedBackInfo> feedBackMap = new SparseArray<>();
        for (int i = 0; i < len; i++) {
            // Ids are narrowed to int here; empty slots hold -1 and are skipped.
            int msgId = (int) feedbackIdArray[i];
            if (msgId != -1 && feedBackMap.get(msgId) == null) {
                FeedBackInfo info = new FeedBackInfo();
                info.sAppId = sAppId;
                info.iMsgid = msgId;
                feedBackMap.put(msgId, info);
                feedBackInfoList.add(info);
            }

            int pushId = (int) clickedPushIdArray[i];
            if (pushId != -1) {
                FeedBackInfo info = feedBackMap.get(pushId);
                if (info == null) {
                    info = new FeedBackInfo();
                    info.sAppId = sAppId;
                    info.iMsgid = pushId;
                    feedBackMap.put(pushId, info);
                    feedBackInfoList.add(info);
                }
                // A click fills in lMCMsgID and vResult. For example, feedback id 7 in slot 0 and
                // clicked push id 7 in slot 3 give one entry for 7, carrying slot 3's message id
                // and a result of type 1, return 2.
                info.lMCMsgID = clickedMsgIdArray[i];
                ProcessResult result = new ProcessResult();
                result.iType = 1;
                result.iRet = 2;
                info.vResult = new ProcessResult[]{result};
            }
        }
        return feedBackInfoList;
    }

    /**
     * 添加反馈ID
     *
     * @param msgId 消息ID
     */
    public void addFeedbackId(int msgId) {
        // A negative position means the id is already stored, so repeated calls add nothing.
        int pos = findPosition(msgId, feedbackIdArray);
        if (pos >= 0) {
            addToArray(pos, feedbackIdArray, msgId);
        }
    }

    /**
     * 添加点击数据
     *
     * @param lMCMsgID 消息ID
     * @param pushId   平台的id
     */
    public void addClickedId(long lMCMsgID, int pushId) {
        // The slot is chosen by push id alone and used for both click arrays, which keeps them
        // aligned; a repeated push id is ignored even if its message id differs.
        int pos = findPosition(pushId, clickedPushIdArray);
        if (pos >= 0) {
            addToArray(pos, clickedPushIdArray, pushId);
            addToArray(pos, clickedMsgIdArray, lMCMsgID);
        }
    }

    /**
     * 清除所有数据
     */
    public void clearFeedbackList() {
        Arrays.fill(feedbackIdArray, -1);
        Arrays.fill(clickedMsgIdArray, -1);
        Arrays.fill(clickedPushIdArray, -1);
    }

    private void addToArray(int pos, long[] array, long value) {
        // pos equals the length only when findPosition found no free slot: every entry moves one
        // place left, dropping index 0 (the oldest), and the value goes into the last slot.
        if (pos >= array.length) {
            for (int i = 0; i < array.length - 1; i++) {
                array[i] = array[i + 1];
            }
            pos = array.length - 1;
        }
        array[pos] = value;
    }

    /**
     * Returns -1 if the value is already stored, the index of the first -1 slot, or the length
     * when the array is full. For [3, 5, -1, ...], 5 gives -1 and 8 gives 2. Slots fill in order,
     * so stopping at the first -1 is enough to rule out a duplicate.
     */
    private int findPosition(long value, long[] array) {
        int len = array.length;
        for (int i = 0; i < len; i++) {
            if (array[i] == value) {
                return -1; // 已经有此反馈
            } else if (array[i] == -1) {
                return i;
            }
        }
        return len;
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        uidMap = jceDecoder.readMap(cache_uidMap, 0, false);

        long[] tmpArray = jceDecoder.readLongArray(WupPacket.DEFAULT_LONG_ARRAY, 1, false);
        if (tmpArray != null && tmpArray.length > 0) {
            // At most 64 decoded entries are copied. Slots past a shorter array keep their current
            // values, which are -1 on a new instance.
            System.arraycopy(tmpArray, 0, feedbackIdArray, 0, Math.min(tmpArray.length, COUNT));
        }

        tmpArray = jceDecoder.readLongArray(WupPacket.DEFAULT_LONG_ARRAY, 2, false);
        if (tmpArray != null && tmpArray.length > 0) {
            System.arraycopy(tmpArray, 0, clickedMsgIdArray, 0, Math.min(tmpArray.length, COUNT));
        }

        tmpArray = jceDecoder.readLongArray(WupPacket.DEFAULT_LONG_ARRAY, 3, false);
        if (tmpArray != null && tmpArray.length > 0) {
            System.arraycopy(tmpArray, 0, clickedPushIdArray, 0, Math.min(tmpArray.length, COUNT));
        }
    }

    @Override
    public void display(StringBuilder stringBuilder, int level) {

    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        if (uidMap != null) {
            jceEncoder.writeMap(uidMap, 0);
        }
        if (feedbackIdArray != null) {
            // All 64 slots are written, empty ones as -1, so decoding restores the same layout.
            jceEncoder.writeLongArray(feedbackIdArray, 1);
        }
        if (clickedMsgIdArray != null) {
            jceEncoder.writeLongArray(clickedMsgIdArray, 2);
        }
        if (clickedPushIdArray != null) {
            jceEncoder.writeLongArray(clickedPushIdArray, 3);
        }
    }
}
