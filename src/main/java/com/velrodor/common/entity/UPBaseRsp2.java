/*
 * Gson response envelope with a success flag, a numeric errcode, a msg string and a typed data
 * payload.
 */
package com.velrodor.common.entity;

import com.google.gson.annotations.SerializedName;

public class UPBaseRsp2<T> extends UPBaseBean{
    public static final String ERR_CODE_SUCCESS = "1000";
    public boolean success;

    @SerializedName("errcode")
    public int code ;
    @SerializedName("msg")
    public String errmsg;

    @SerializedName("data")
    public T data;

    public UPBaseRsp2(){
    }

    /**
     * True when the success flag is set or errcode is 200 or 0. A response with no errcode keeps
     * the int default 0, so it also counts as success.
     */
    public boolean isSuccess() {
        if (success || code == 200 || code == 0) {
            return true;
        }
        return false;
    }

    /**
     * Builds a response with only a code and message, leaving success false and data null.
     */
    public  UPBaseRsp2(int code, String errmsg){
        this.code = code;
        this.errmsg = errmsg;
    }

}
