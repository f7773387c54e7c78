/*
 * Groups a user's entitlements: an array of Right at tag 0, two strings at tags 1 and 2, and a
 * boolean at tag 4. Neither readFrom nor writeTo touches tag 3, so the two methods stay in step
 * only as long as both skip it.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/** 权益信息
 *
 */
public final class RightInfo extends JceStruct {
    /**
     * One-element template array holding a fresh Right, built in the static block below and shared
     * by all instances.
     */
    static Right[] defaultRights;
    /** 权益列表 */
    public Right[] rights = null;

    static {
        defaultRights = new Right[1];
        Right right = new Right();
        defaultRights[0] = right;
    }
    public String hqRights = "";
    public String rd = "";
    /**
     * Starts true, and readBoolean receives the current value as its first argument, so a freshly
     * built object passes true there.
     */
    public boolean uniqueClient = true;


    public RightInfo() {
    }

    @Override
    public void display(StringBuilder display, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        // readArray's result is cast to Right[] before being stored.
        this.rights = (Right[]) jceDecoder.readArray(defaultRights, 0, false);
        this.hqRights = jceDecoder.readString(1, false);
        this.rd = jceDecoder.readString(2, false);
        this.uniqueClient = jceDecoder.readBoolean(this.uniqueClient, 4, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);

        if (null != this.rights) {
            jceEncoder.writeArray(this.rights, 0);
        }

        if (null != this.hqRights) {
            jceEncoder.writeString(this.hqRights, 1);
        }

        if (null != this.rd) {
            jceEncoder.writeString(this.rd, 2);
        }

        // Written every time, so an encoded RightInfo always carries tag 4, even when every other
        // field is null.
        jceEncoder.writeBoolean(this.uniqueClient, 4);
        jceEncoder.endWrite();
    }

    /**
     * Stores the array by reference, so the caller's later changes to it are encoded too.
     */
    public RightInfo(Right[] rights, String hqRights, String rd, boolean uniqueClient) {
        this.rights = rights;
        this.hqRights = hqRights;
        this.rd = rd;
        this.uniqueClient = uniqueClient;
    }
}
