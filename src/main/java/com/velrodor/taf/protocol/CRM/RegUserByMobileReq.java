/*
 * Holds a registration request keyed by mobile number as nine tagged fields at tags 0 to 8: six
 * strings, a nested ClientInfo, a string map and a BranchData array. Static template objects built
 * once when the class loads are passed to the decoder for the struct, map and array fields.
 * readFrom and writeTo visit the tags in the same ascending order, and writeTo leaves out any null
 * field, so an encoded record holds only the fields that were set.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/** 注册请求
 *
 */
public final class RegUserByMobileReq extends JceStruct {
    /** 用户手机号 */
    public String mobile = "";
    /** 用户登录密码 */
    public String password = "";
    /** 用户渠道 */
    public String ch = "";
    /** 客户端信息 */
    static ClientInfo defaultClient = new ClientInfo();
    /**
     * Null after the no-argument constructor, so tag 3 is not written until a ClientInfo is
     * assigned.
     */
    public ClientInfo client = null;
    /** 预留扩展字段 */
    static Map<String, String> defaultExtInfo;
    public Map<String, String> extInfo = null;

    static {
        // The shared template map gets exactly one entry in this static block, which finishes when
        // the class loads and therefore before any readFrom can run.
        defaultExtInfo = new HashMap<String, String>();
        defaultExtInfo.put("", "");
    }
    /** 验证码 */
    public String code = "";
    /** 验证码id */
    public String codeID = "";
    /** 用户名 */
    public String username = "";
    static BranchData[] defaultBranchInfo;
    /** 分支信息 */
    public BranchData[] branchInfo = null;

    static {
        // One-element template array holding a fresh BranchData, shared by all instances and
        // passed to readArray for tag 8.
        defaultBranchInfo = new BranchData[1];
        BranchData data = new BranchData();
        defaultBranchInfo[0] = data;
    }

    public RegUserByMobileReq() {
    }

    @Override
    public void display(StringBuilder display, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        // The string reads take no default argument, so after readFrom each string field holds
        // what readString returned, not its "" initializer.
        this.mobile = jceDecoder.readString(0, false);
        this.password = jceDecoder.readString(1, false);
        this.ch = jceDecoder.readString(2, false);
        this.client = jceDecoder.readStruct(defaultClient, 3, false);
        // readMap's result is cast to the raw Map type, so assigning it to the Map<String, String>
        // field is an unchecked conversion and the key and value types are not checked here.
        this.extInfo = (Map) jceDecoder.readMap(defaultExtInfo, 4, false);
        this.code = jceDecoder.readString(5, false);
        this.codeID = jceDecoder.readString(6, false);
        this.username = jceDecoder.readString(7, false);
        this.branchInfo = jceDecoder.readArray(defaultBranchInfo, 8, false);
        // Saved so that writeTo can pass the same precision setting back to the encoder before
        // writing.
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);

        if (null != this.mobile) {
            jceEncoder.writeString(this.mobile, 0);
        }

        if (null != this.password) {
            jceEncoder.writeString(this.password, 1);
        }

        if (null != this.ch) {
            jceEncoder.writeString(this.ch, 2);
        }

        if (null != this.client) {
            jceEncoder.writeStruct(this.client, 3);
        }

        if (null != this.extInfo) {
            jceEncoder.writeMap(this.extInfo, 4);
        }

        if (null != this.code) {
            jceEncoder.writeString(this.code, 5);
        }

        if (null != this.codeID) {
            jceEncoder.writeString(this.codeID, 6);
        }

        if (null != this.username) {
            jceEncoder.writeString(this.username, 7);
        }

        // Only null is tested, so an empty array or map is still written under its tag.
        if (null != this.branchInfo) {
            jceEncoder.writeArray(this.branchInfo, 8);
        }
        jceEncoder.endWrite();
    }

    /**
     * The map and array are stored by reference, so later changes the caller makes to them show up
     * in this object and in what writeTo encodes.
     */
    public RegUserByMobileReq(String mobile, String password, String ch, ClientInfo client, Map<String, String> extInfo, String code, String codeID, String username, BranchData[] branchInfo) {
        this.mobile = mobile;
        this.password = password;
        this.ch = ch;
        this.client = client;
        this.extInfo = extInfo;
        this.code = code;
        this.codeID = codeID;
        this.username = username;
        this.branchInfo = branchInfo;
    }
}
