/*
 * Remembers which push ids have been received, each with the time it was first seen. It holds at
 * most 128 records and serialises them as a JCE list under tag 0. checkExistsOrAdd reports
 * duplicates and records new ids; evict drops records that are seven or more days old.
 */
package com.velrodor.taf.push.internal.model;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 已收到的推送消息记录
 */
public class PushMsgInfo extends JceStruct {
    public static final String FILE_NAME = "push_msg_v4.dat";

    private static final int MAX_COUNT = 128;

    private static final long MAX_TIME = 7 * 24 * 60 * 60 * 1000L; // 保留7天内的推送记录

    private final List<Msg> mMsgList = new ArrayList<>(MAX_COUNT);

    /**
     * 查看推送数据是否存在，如果不存在，自动添加
     *
     * @param pushId 推送ID
     * @return 存在true，不存在false
     */
    public boolean checkExistsOrAdd(int pushId) {
        for (Msg msg : mMsgList) {
            if (msg.pushId == pushId) {
                return true;
            }
        }

        Msg msg = new Msg();
        msg.pushId = pushId;
        msg.time = System.currentTimeMillis();
        mMsgList.add(msg);
        // The list keeps arrival order, so once the 129th record is added, removing index 0 drops
        // the oldest.
        if (mMsgList.size() > MAX_COUNT) {
            mMsgList.remove(0);
        }
        return false;
    }

    /**
     * 检查时间数据是否需要删除
     */
    public boolean evict() {
        boolean ret = false;
        long time = System.currentTimeMillis();

        Iterator<Msg> itr = mMsgList.iterator();
        while (itr.hasNext()) {
            Msg msg = itr.next();
            // Because the difference is absolute, records stamped seven or more days in the future
            // are also removed. The method returns true if anything was removed.
            if (Math.abs(time - msg.time) >= MAX_TIME) {
                itr.remove();
                ret = true;
            }
        }
        return ret;
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        List<Msg> cacheinfoList = new ArrayList<>();
        // The single sample Msg tells readList the element type.
        cacheinfoList.add(new Msg());
        List<Msg> cacheList = jceDecoder.readList(cacheinfoList, 0, false);
        if (cacheList != null && !cacheList.isEmpty()) {
            // Decoded records are appended after any already held, and MAX_COUNT is not applied
            // here.
            mMsgList.addAll(cacheList);
        }
    }

    @Override
    public void display(StringBuilder stringBuilder, int level) {

    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.writeList(mMsgList, 0);
    }

    /**
     * One received push: its id and its receive time in milliseconds, under tags 0 and 1.
     */
    public static class Msg extends JceStruct {
        public int pushId;
        public long time;

        @Override
        public void readFrom(JceDecoder jceDecoder) {
            pushId = jceDecoder.readInt(pushId, 0, false);
            time = jceDecoder.readLong(time, 1, false);
        }

        @Override
        public void display(StringBuilder stringBuilder, int level) {

        }

        @Override
        public void writeTo(JceEncoder jceEncoder) {
            jceEncoder.writeInt(pushId, 0);
            jceEncoder.writeLong(time, 1);
        }
    }
}
