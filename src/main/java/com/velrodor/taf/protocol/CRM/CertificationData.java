/*
 * Holds nine fields of a record, including two long timestamps and an array of HistoryUserCANode
 * entries, and serializes them under tags 0, 2 to 8 and 10. readFrom reads exactly those tags in
 * the same order, so tags 1 and 9 are left free in both methods. Strings and the array are omitted
 * while null, while the int and long fields are written every time.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class CertificationData extends JceStruct {
    /**
     * A single-slot array filled in the static block; its element is the prototype readArray uses
     * for tag 10.
     */
    static HistoryUserCANode[] cache_actionLog = new HistoryUserCANode[1];
    public String uid = "";
    /**
     * status and validDay start at -1 rather than 0, and because int fields are always written, an
     * unset record sends -1 for both.
     */
    public int status = -1;
    public long finishTime = 0;
    public int validDay = -1;
    public String resultStr = "";
    public long updateTime = 0;
    public int step = 0;
    public String rejectedReason = "";
    public HistoryUserCANode[] actionLog = null;

    public CertificationData() {
    }

    public CertificationData(String uid, int status, long finishTime, int validDay, String resultStr, long updateTime, int step, String rejectedReason, HistoryUserCANode[] actionLog) {
        this.uid = uid;
        this.status = status;
        this.finishTime = finishTime;
        this.validDay = validDay;
        this.resultStr = resultStr;
        this.updateTime = updateTime;
        this.step = step;
        this.rejectedReason = rejectedReason;
        this.actionLog = actionLog;
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        String uid = this.uid;
        if (uid != null) {
            jceEncoder.writeString(uid, 0);
        }
        jceEncoder.writeInt(this.status, 2);
        jceEncoder.writeLong(this.finishTime, 3);
        jceEncoder.writeInt(this.validDay, 4);
        String resultStr = this.resultStr;
        if (resultStr != null) {
            jceEncoder.writeString(resultStr, 5);
        }
        jceEncoder.writeLong(this.updateTime, 6);
        jceEncoder.writeInt(this.step, 7);
        String rejectedReason = this.rejectedReason;
        if (rejectedReason != null) {
            jceEncoder.writeString(rejectedReason, 8);
        }
        HistoryUserCANode[] actionLog = this.actionLog;
        if (actionLog != null) {
            // Tag 10 follows rejectedReason at 8 and skips 9; readFrom reads actionLog from tag 10
            // as well.
            jceEncoder.writeArray(actionLog, 10);
        }
        jceEncoder.endWrite();
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.uid = jceDecoder.readString(0, false);
        this.status = jceDecoder.readInt(this.status, 2, false);
        this.finishTime = jceDecoder.readLong(this.finishTime, 3, false);
        this.validDay = jceDecoder.readInt(this.validDay, 4, false);
        this.resultStr = jceDecoder.readString(5, false);
        this.updateTime = jceDecoder.readLong(this.updateTime, 6, false);
        this.step = jceDecoder.readInt(this.step, 7, false);
        this.rejectedReason = jceDecoder.readString(8, false);
        this.actionLog = jceDecoder.readArray(cache_actionLog, 10, false);
        // Kept so that writeTo later re-applies the precision this decode reported.
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    static {
        HistoryUserCANode node = new HistoryUserCANode();
        cache_actionLog[0] = node;
    }
}
